/*
 * Rebuilds the activity's "guess you like" strip from a GuessLike response. It replaces the cached
 * list, sizes each item from the screen width, inflates one view per entry and puts spacer views
 * between entries. Each item's click listener holds this callback and the item's index.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.bean.GuessLike;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ImageLoader;

/**
 * 猜你喜欢
 *
 */
class ClassifyGuessLikeCallback implements DataCallback<GuessLike>{
    final ClassifyActivity activity;
    ClassifyGuessLikeCallback(ClassifyActivity activity){
        this.activity = activity;
    }
    @Override
    public void onError(String message) {
    }
    @Override
    public void onSuccess(GuessLike data) {   
        // A failed response or a code other than 1 leaves the old list and views untouched, and
        // onError does nothing either.
        if(!data.Result || data.Code != 1){
            return;
        }
        //数据
        activity.guessLikes.clear();
        activity.guessLikes.addAll(data.Data);
        int[] dpi = ImageLoader.getScreenSize(activity);
        int imgWidth = dpi[0];
        int imgHeight = dpi[1];
        // Three items share the width left after 50 dp. On a 1080 px screen at 3x density that is
        // (1080 - 150) / 3 = 310 px each.
        RelativeLayout.LayoutParams itemParams = 
            new RelativeLayout.LayoutParams(
                    (imgWidth - ImageLoader.dpToPx(activity, 50))/3, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Images are square and narrower than their item, using the width left after 100 dp, split
        // three ways.
        RelativeLayout.LayoutParams imageParams = 
            new RelativeLayout.LayoutParams(
                    (imgWidth - ImageLoader.dpToPx(activity, 100))/3, 
                    (imgWidth - ImageLoader.dpToPx(activity, 100))/3);
        imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The spacer is a square whose side is twice the pixel value of 20 sp.
        RelativeLayout.LayoutParams space = new RelativeLayout.LayoutParams(ImageLoader.spToPx(activity, 20)*2
            , ImageLoader.spToPx(activity, 20)*2);
        activity.inflater = LayoutInflater.from(activity);
        // Old children are cleared first so that repeated responses do not stack duplicate rows.
        activity.guessLikeLayout.removeAllViews();
        for(int i = 0; i< activity.guessLikes.size(); i++) {
            View item_guesslike = activity.inflater.inflate(R.layout.item_detail_guesslike, activity.guessLikeLayout, false);
            RelativeLayout ll_guessLike = (RelativeLayout) item_guesslike.findViewById(R.id.ll_guessLike);
            ll_guessLike.setLayoutParams(itemParams);
            ImageView iv_guessLike = (ImageView) item_guesslike.findViewById(R.id.iv_guessLike);
            iv_guessLike.setLayoutParams(imageParams);
            ImageLoader.displayImage(((GuessLike.LikeTreature) activity.guessLikes.get(i)).ListImage, iv_guessLike, null);
            TextView name = (TextView) item_guesslike.findViewById(R.id.tv_guessLike_name);
            name.setText(((GuessLike.LikeTreature) activity.guessLikes.get(i)).GoodsName);

            ll_guessLike.setOnClickListener(new GuessLikeItemClickListener(this, i));
            TextView space_view = new TextView(activity);
            space_view.setLayoutParams(space);
            activity.guessLikeLayout.addView(item_guesslike);
            // No spacer follows the last item, so n items produce n - 1 spacers.
            if(i != activity.guessLikes.size() - 1) {
                activity.guessLikeLayout.addView(space_view);
            }
        }
    }
}
