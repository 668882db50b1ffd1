/*
 * Builds a full-width bottom share popup with six share-target entries and an exit button. Unlike
 * the other popups, every control here, exit included, goes to the caller's single listener. That
 * listener tells the controls apart by view id and must dismiss the popup itself if exit should
 * close it. A touch on the root that is released above the share panel closes the popup through
 * ShareTouchListener.
 */
package com.prisatra.yiyuanqiangbao.widgets;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;

public class SharePopup extends PopupWindow {

    private final LinearLayout weixinView;
    private final LinearLayout friendsView;
    private final LinearLayout qqView;
    private final LinearLayout qzoneView;
    private final LinearLayout yixinView;
    private final LinearLayout yxFriendsView;
    private final TextView exitView;

    /**
     * Public so ShareTouchListener can find the share panel and read its top edge.
     */
    public View root;

    public SharePopup(Activity context, View.OnClickListener clickListener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        root = inflater.inflate(R.layout.detail_share, null);
        weixinView = (LinearLayout) root.findViewById(R.id.ll_weixin);
        friendsView = (LinearLayout) root.findViewById(R.id.ll_friends);
        qqView = (LinearLayout) root.findViewById(R.id.ll_qq);
        qzoneView = (LinearLayout) root.findViewById(R.id.ll_qzone);
        yixinView = (LinearLayout) root.findViewById(R.id.ll_yixin);
        yxFriendsView = (LinearLayout) root.findViewById(R.id.ll_yx_friends);
        exitView = (TextView) root.findViewById(R.id.btn_popup_exit);

        weixinView.setOnClickListener(clickListener);
        friendsView.setOnClickListener(clickListener);
        qqView.setOnClickListener(clickListener);
        qzoneView.setOnClickListener(clickListener);
        yixinView.setOnClickListener(clickListener);
        yxFriendsView.setOnClickListener(clickListener);
        exitView.setOnClickListener(clickListener);

        setContentView(root);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup receives key input, such as back, while it is shown.
        setFocusable(true);
        setAnimationStyle(R.style.PopupAnimation);
        // Translucent black background with alpha 0x20, which is 32 of 255.
        ColorDrawable dw = new ColorDrawable(0x20000000);
        setBackgroundDrawable(dw);

        root.setOnTouchListener(new ShareTouchListener(this));

    }

}
