/*
 * Row holder for grab records: createView inflates one layout with two alternative sections and
 * attaches the detail listener once. bindData fills the shared image, count and title, then picks
 * a section by OrderResult. Values 2 and 3 show the result section, 3 with the winner's data and 2
 * with placeholders. Value 1 shows the in-progress section with progress and remaining amounts.
 * Views are reused, so each branch sets the visibility of both sections instead of relying on
 * their earlier state.
 */
package com.prisatra.yiyuanqiangbao.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.bean.GreatureRecord;
import com.prisatra.yiyuanqiangbao.global.ImageOptions;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.ImageLoader;

public class GrabRecordViewHolder extends BaseViewHolder<GreatureRecord.Data.Record>{

	private ImageView goodsImage;
	private TextView goodsNameText;
	private TextView detailText;
	private TextView resultTimeText;//计算时间
	private TextView resultUserNameText;//中奖者名字
	private TextView resultUserSumCountText;//总次数
	private TextView resultSnatchIdText;//中奖号码

	private TextView sumCountText;
	private TextView priceText;
	private TextView remainPriceText;
	private ProgressBar progressBar;
	private TextView plusButton;

	private LinearLayout ingLayout;
	private LinearLayout otherLayout;



	@Override
	public View createView() {
		View view=View.inflate(YiYuanDuoBaoApplication.appContext, R.layout.item_grabtreature_record, null);
		ingLayout=(LinearLayout) view.findViewById(R.id.ll_ingRecord);		
		otherLayout=(LinearLayout) view.findViewById(R.id.ll_otherRecord);

		goodsImage=(ImageView) view.findViewById(R.id.iv_record_listImg);
		goodsNameText=(TextView) view.findViewById(R.id.tv_record_goodsname);
		detailText=(TextView) view.findViewById(R.id.tv_record_detail);
		resultTimeText=(TextView) view.findViewById(R.id.tv_record_resultTime);
		resultUserNameText=(TextView) view.findViewById(R.id.tv_record_resultUserName);
		resultSnatchIdText=(TextView) view.findViewById(R.id.tv_record_resultUserSnatchId);
		resultUserSumCountText=(TextView) view.findViewById(R.id.tv_record_resultUserSumCount);

		sumCountText=(TextView) view.findViewById(R.id.tv_record_sumCount);
		priceText=(TextView) view.findViewById(R.id.tv_record_price);
		remainPriceText=(TextView) view.findViewById(R.id.tv_record_remianPrice);
		progressBar=(ProgressBar) view.findViewById(R.id.pb_record_rate);
		plusButton=(TextView) view.findViewById(R.id.btn_record_plus);
		// Attached once here, unlike plusButton, because this listener needs only the holder and
		// no record.
		detailText.setOnClickListener(new GrabRecordDetailClickListener(this));
		return view;
	}

	@Override
	public void bindData(GreatureRecord.Data.Record record) {
		
		ImageLoader.displayImage(record.ListImage, goodsImage, ImageOptions.avatarOptions);
		sumCountText.setText(String.valueOf(record.SumCount));
		// The title puts the period number in brackets before the goods name.
		goodsNameText.setText("第("+record.Number+")期"+record.GoodsName);
		
		// An OrderResult other than 1, 2 or 3 changes neither section nor its text, so a recycled
		// row keeps what its previous record showed.
		if(record.OrderResult==3){
			otherLayout.setVisibility(View.VISIBLE);
			ingLayout.setVisibility(View.GONE);

			resultUserSumCountText.setText(String.valueOf(record.ResultUserSumCount));
			resultSnatchIdText.setText(String.valueOf(record.ResultSnatchId));
			resultTimeText.setText(record.ResultTime);
			resultUserNameText.setText(record.ResultUserName);
		}else if(record.OrderResult==2){
			otherLayout.setVisibility(View.VISIBLE);
			ingLayout.setVisibility(View.GONE);

			resultUserSumCountText.setText("--");
			resultSnatchIdText.setText("--");
			resultTimeText.setText("--");
			resultUserNameText.setText("--");
		}else if(record.OrderResult==1){//订单在进行中
			otherLayout.setVisibility(View.GONE);
			ingLayout.setVisibility(View.VISIBLE);

			// Rate is passed as it is, so it is read on the progress bar's own scale.
			progressBar.setProgress(record.Rate);
			priceText.setText(String.valueOf(record.Price)+"人次");
			// Remaining count: Price 200 and Completed 150 show 50人次.
			remainPriceText.setText(String.valueOf(record.Price-record.Completed)+"人次");
			// Set again on each bind of an in-progress record; rows in the other states keep
			// whatever listener was set before.
			plusButton.setOnClickListener(new GrabRecordAddClickListener(this));
		}
	}

}
