/*
 * Edits the nickname. initData fills the field from the userName preference, which is null when
 * absent. The title bar's back control gets FinishClickListener1 and its save control gets
 * SaveNameClickListener, each given this activity.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.umeng.analytics.MobclickAgent;

public class UserInfoNameActivity extends BaseActivity {

    EditText nickEditText;

    private LinearLayout backLayout;
    private TextView titleText;
    private TextView saveButton;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_tab4_userinfo_nick);

        backLayout = (LinearLayout) findViewById(R.id.ll_title_back);
        titleText = (TextView) findViewById(R.id.tv_title_name);
        saveButton = (TextView) findViewById(R.id.btn_title_extend);
        nickEditText = (EditText) findViewById(R.id.et_usernick);

        titleText.setText("昵称");
        backLayout.setOnClickListener(new FinishClickListener1(this));

        // The title bar's extend button is made visible and relabelled 保存 so it can serve as this
        // screen's save action.
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setText("保存");
        saveButton.setOnClickListener(new SaveNameClickListener(this));
    }

    @Override
    protected void initData() {
        String userName = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "userName", null);
        nickEditText.setText(userName);
    }

    @Override
    public void onResume() {
        // onResume does not reload the name, so the field keeps whatever the user typed across
        // pauses.
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
