package com.prisatra.yiyuanqiangbao.activity.publish;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.activity.bill.BillActivity;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;

/**
 * 最新揭晓 tab. Only what the rest of the code uses: the screen and the network check.
 */
public class PublishActivity extends BaseActivity {

	@Override
	protected void initView() {
		setContentView(R.layout.activity_publish);
		findViewById(R.id.ll_title_back).setVisibility(View.GONE);
		((TextView) findViewById(R.id.tv_title_name)).setText("最新揭晓");
	}

	public static boolean isNetworkAvailable(Context context) {
		return BillActivity.isNetworkAvailable(context);
	}
}
