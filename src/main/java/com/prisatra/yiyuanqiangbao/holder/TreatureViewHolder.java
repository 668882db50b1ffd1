/*
 * Row holder for the treasure list: createView inflates the item layout, caches its views and
 * attaches the add listener once. bindData fills the name, price, remaining amount, progress and
 * image from one entry.
 */
package com.prisatra.yiyuanqiangbao.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.bean.Treature;
import com.prisatra.yiyuanqiangbao.global.ImageOptions;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.ImageLoader;

public class TreatureViewHolder extends BaseViewHolder<Treature.Data.TreatureList>{

	private View itemView;
	/**
	 * Package-private so TreatureAddClickListener can read its screen position.
	 */
	ImageView imageView;
	private TextView goodsNameText;
	private TextView priceText;
	private TextView remainPriceText;
	private ProgressBar progressBar;
	private TextView addButton;


	@Override
	public View createView() {
		itemView = View.inflate(YiYuanDuoBaoApplication.appContext, R.layout.item_tab1_treaturelist, null);
		imageView=(ImageView) itemView.findViewById(R.id.iv_listimage);
		goodsNameText=(TextView) itemView.findViewById(R.id.tv_goodsName);
		priceText=(TextView) itemView.findViewById(R.id.tv_price);
		remainPriceText=(TextView) itemView.findViewById(R.id.tv_remianPrice);
		progressBar=(ProgressBar) itemView.findViewById(R.id.pb_rate);
		addButton=(TextView) itemView.findViewById(R.id.btn_addTreature);
		// Attached in createView, so the listener holds only the holder and no list entry.
		addButton.setOnClickListener(new TreatureAddClickListener(this));
		return itemView;
	}

	@Override
	public void bindData(Treature.Data.TreatureList treature) {
		goodsNameText.setText(treature.GoodsName);
		priceText.setText(String.valueOf(treature.Price));
		// Remaining amount: Price 80 and Completed 60 show 20.
		remainPriceText.setText(String.valueOf(treature.Price-treature.Completed));
		// Rate is turned into a string and parsed back to an Integer, which works only when its
		// text form is a whole number.
		progressBar.setProgress(Integer.valueOf(String.valueOf(treature.Rate)));
		ImageLoader.displayImage(treature.ListImage, imageView, ImageOptions.defaultOptions);
	}

}
