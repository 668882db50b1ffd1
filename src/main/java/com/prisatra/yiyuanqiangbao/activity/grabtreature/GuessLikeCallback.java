/*
 * Fills TreatureDetailActivity's guess-like strip from a GuessLike reply. When Result is true and
 * Code is 1, it copies the items into guessLikeList and sizes each item and image from the screen
 * width. It then inflates one item view per entry into guessLikeLayout, with spacers between them.
 * Any other reply shows bannerDefaultImage instead, and an error shows its message as a toast.
 * Each item gets a GuessLikeItemClickListener2 that holds the item's index.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.bean.GuessLike;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ImageLoader;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class GuessLikeCallback implements DataCallback<GuessLike> {

    final TreatureDetailActivity activity;

    GuessLikeCallback(TreatureDetailActivity treaturedetailactivity) {
        this.activity = treaturedetailactivity;
    }

    @Override
    public void onSuccess(GuessLike result) {
        if (result.Result && result.Code == 1) {
            // The list is cleared and refilled, so a new reply replaces the old items instead of
            // adding to them.
            activity.guessLikeList.clear();
            activity.guessLikeList.addAll(result.Data);
            int[] ai = ImageLoader.getScreenSize(activity);
            int i = ai[0];
            int j = ai[1];
            // Three items share the width minus 50 dp, with WRAP_CONTENT height. If dpToPx gives
            // 150 on a 1080-pixel screen, each item is (1080 - 150) / 3 = 310 pixels wide.
            android.widget.RelativeLayout.LayoutParams itemParams = new android.widget.RelativeLayout.LayoutParams((i - ImageLoader.dpToPx(activity, 50F)) / 3, -2);
            // The image is square, one third of the width minus 100 dp, e.g. (1080 - 300) / 3 =
            // 260 pixels; rule 14 (CENTER_HORIZONTAL) centres it.
            android.widget.RelativeLayout.LayoutParams imageParams = new android.widget.RelativeLayout.LayoutParams((i - ImageLoader.dpToPx(activity, 100F)) / 3, (i - ImageLoader.dpToPx(activity, 100F)) / 3);
            imageParams.addRule(14);
            // Spacers are square, twice the pixel size of 20 sp on each side.
            android.widget.RelativeLayout.LayoutParams spacerParams = new android.widget.RelativeLayout.LayoutParams(ImageLoader.spToPx(activity, 20F) * 2, ImageLoader.spToPx(activity, 20F) * 2);
            activity.layoutInflater = LayoutInflater.from(activity);
            // Old item views are removed so that a repeated reply does not stack a second set of
            // items.
            activity.guessLikeLayout.removeAllViews();
            for (int k = 0; k < activity.guessLikeList.size(); k++) {
                View itemView = activity.layoutInflater.inflate(com.prisatra.yiyuanqiangbao.R.layout.item_detail_guesslike, activity.guessLikeLayout, false);
                RelativeLayout relativelayout = (RelativeLayout) itemView.findViewById(com.prisatra.yiyuanqiangbao.R.id.ll_guessLike);
                relativelayout.setLayoutParams(itemParams);
                ImageView imageview = (ImageView) itemView.findViewById(com.prisatra.yiyuanqiangbao.R.id.iv_guessLike);
                imageview.setLayoutParams(imageParams);
                ProgressBar progressbar = (ProgressBar) itemView.findViewById(com.prisatra.yiyuanqiangbao.R.id.pb_guessLike_bar);
                progressbar.setProgress(((GuessLike.LikeTreature) activity.guessLikeList.get(k)).Rate);
                ImageLoader.displayImage(((GuessLike.LikeTreature) activity.guessLikeList.get(k)).ListImage, imageview, null);
                TextView nameText = (TextView) itemView.findViewById(com.prisatra.yiyuanqiangbao.R.id.tv_guessLike_name);
                nameText.setText(((GuessLike.LikeTreature) activity.guessLikeList.get(k)).GoodsName);
                relativelayout.setOnClickListener(new GuessLikeItemClickListener2(this, k));
                TextView spacerView = new TextView(activity);
                spacerView.setLayoutParams(spacerParams);
                activity.guessLikeLayout.addView(itemView);
                // spacer between items, not after the last one
                if (k != activity.guessLikeList.size() - 1)
                    activity.guessLikeLayout.addView(spacerView);
            }

        } else {
            activity.bannerDefaultImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(String errorMessage) {
        ToastUtil.show(activity.getApplicationContext(), errorMessage);
    }
}
