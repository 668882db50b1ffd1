/*
 * Row holder for a bill list: createView inflates the item layout and caches its child views, and
 * bindData fills them from a Bill. bindData also attaches fresh listeners that share this holder
 * and that Bill. Listeners are re-created on every bind, so a recycled row's controls always act
 * on the Bill that was last bound to it.
 */
package com.prisatra.yiyuanqiangbao.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.bean.BillTreature;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.ImageLoader;

/**
 * One bill row. The plus, reduce and all listeners keep the chosen amount in the bill's Count, which
 * numText shows again when the row is bound.
 */
public class BillViewHolder extends BaseViewHolder<BillTreature.Bill>{
	/**
	 * Package-private so the bill click listeners can read and rewrite the chosen amount.
	 */
	TextView numText;
	private ImageView selectImage;
	private ImageView goodsImage;
	private TextView goodsNameText;
	private TextView priceText;
	private TextView remainText;
	private TextView allText;
	private LinearLayout plusLayout;
	private LinearLayout reduceLayout;

	@Override
	public View createView() {
		// Inflated with the application context and no parent view.
		View view=View.inflate(YiYuanDuoBaoApplication.appContext, R.layout.item_tab3_bill, null);
		selectImage=(ImageView) view.findViewById(R.id.iv_bill_listselect);
		goodsImage=(ImageView) view.findViewById(R.id.iv_bill_listImg);
		goodsNameText=(TextView) view.findViewById(R.id.tv_bill_goodsname);
		priceText=(TextView) view.findViewById(R.id.tv_bill_price);
		remainText=(TextView) view.findViewById(R.id.tv_bill_remain);
		allText=(TextView) view.findViewById(R.id.tv_bill_all);
		numText=(TextView) view.findViewById(R.id.tv_bill_num);
		plusLayout=(LinearLayout) view.findViewById(R.id.tv_bill_plus);
		reduceLayout=(LinearLayout) view.findViewById(R.id.tv_bill_reduce);

		return view;
	}

	@Override
	public void bindData(BillTreature.Bill bill) {
		ImageLoader.displayImage(bill.ListImage, goodsImage, null);
		goodsNameText.setText(bill.GoodsName);
		priceText.setText(String.valueOf(bill.Price));
		// Remaining amount: Price 50 and Completed 20 show 30. The plus and all listeners use the
		// same difference as their cap.
		remainText.setText(String.valueOf(bill.Price-bill.Completed));
		// Shows the amount kept in Count, so a rebound row shows what its listeners last stored.
		numText.setText(String.valueOf(bill.Count));
		plusLayout.setOnClickListener(new BillPlusClickListener(this, bill));
		reduceLayout.setOnClickListener(new BillReduceClickListener(this, bill));
		allText.setOnClickListener(new BillAllClickListener(this, bill));
		selectImage.setOnClickListener(new BillSelectClickListener(this));
	}

}
