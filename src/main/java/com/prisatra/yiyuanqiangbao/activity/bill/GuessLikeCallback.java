/*
 * Fills the "guess you like" strip on BillActivity from a GuessLike reply. On Result true with
 * Code 1, it replaces activity.likeTreatures with the reply's Data and sizes each card from the
 * screen width so three fit across. It then inflates item_detail_guesslike for each entry, sets
 * its progress rate, image and goods name, and wires a GuessLikeClickListener holding the entry's
 * index. Cards are separated by blank fixed-size TextViews, with none after the last; errors are
 * ignored.
 */
package com.prisatra.yiyuanqiangbao.activity.bill;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.bean.GuessLike;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ImageLoader;

class GuessLikeCallback implements DataCallback<GuessLike> {

	final BillActivity activity;

	GuessLikeCallback(BillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(GuessLike result) {

		if (result.Result && result.Code == 1) {
			activity.likeTreatures.clear();
			activity.likeTreatures.addAll(result.Data);
			
			int[] widthAndHeight = ImageLoader.getScreenSize(activity);
			int width = widthAndHeight[0];
			int height = widthAndHeight[1];
			// Card width is the screen width less 50dp, split in three; for example, a 1080px
			// screen at 3x density gives (1080 - 150) / 3 = 310px.
			RelativeLayout.LayoutParams layoutRl = new RelativeLayout.LayoutParams(
					(width - ImageLoader.dpToPx(activity, 50)) / 3,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			// The image is a square with sides of the screen width less 100dp, over three; at the
			// same density that is (1080 - 300) / 3 = 260px.
			RelativeLayout.LayoutParams marginParams = new RelativeLayout.LayoutParams(
					(width - ImageLoader.dpToPx(activity, 100)) / 3,
					(width - ImageLoader.dpToPx(activity, 100)) / 3);

			marginParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			// Spacers are 40sp, converted to pixels, on each side: twice the 20sp value.
			RelativeLayout.LayoutParams startTimeParams = new RelativeLayout.LayoutParams(
					ImageLoader.spToPx(activity, 20) * 2,
					ImageLoader.spToPx(activity, 20) * 2);
			// 猜你喜欢
			activity.inflater = LayoutInflater.from(activity);
			// Old cards are removed first, so repeated replies do not stack duplicates.
			activity.guessLikeLayout.removeAllViews();
			for (int i = 0; i < activity.likeTreatures.size(); i++) {
				View tmpGuessLikeItemView = activity.inflater.inflate(
						R.layout.item_detail_guesslike,
						activity.guessLikeLayout, false);
				RelativeLayout llHotTreature = (RelativeLayout) tmpGuessLikeItemView
						.findViewById(R.id.ll_guessLike);
				llHotTreature.setLayoutParams(layoutRl);
				ImageView ivGuessLikeTreatureImg = (ImageView) tmpGuessLikeItemView
						.findViewById(R.id.iv_guessLike);
				ivGuessLikeTreatureImg.setLayoutParams(marginParams);
				ProgressBar hotProgressBar = (ProgressBar) tmpGuessLikeItemView
						.findViewById(R.id.pb_guessLike_bar);
				hotProgressBar.setProgress(activity.likeTreatures
						.get(i).Rate);
				ImageLoader.displayImage(
						activity.likeTreatures
								.get(i).ListImage,
						ivGuessLikeTreatureImg, null);

				TextView tvHotName = (TextView) tmpGuessLikeItemView
						.findViewById(R.id.tv_guessLike_name);

				tvHotName.setText(activity.likeTreatures
						.get(i).GoodsName);
				// The listener keeps the index, not the item, so it reads likeTreatures at click
				// time.
				llHotTreature.setOnClickListener(new GuessLikeClickListener(this, i));

				TextView tmpTV = new TextView(activity);
				tmpTV.setLayoutParams(startTimeParams);
				activity.guessLikeLayout.addView(tmpGuessLikeItemView);
				// Only the gaps between cards get a spacer; an empty Data list adds no views at
				// all after clearing.
				if (i != activity.likeTreatures.size() - 1) {
					activity.guessLikeLayout.addView(tmpTV);
				}
			}
		}
	}

	@Override
	public void onError(String msg) {
	}
}
