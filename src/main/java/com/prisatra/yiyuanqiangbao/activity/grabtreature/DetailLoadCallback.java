/*
 * Turns one order-detail response into the state and views of a TreatureDetailActivity and
 * attaches every click listener of the detail screen. onSuccess writes the banner, the order
 * fields, the share fields and the texts into the activity, then picks one result card from two
 * inputs: whether the user is logged in (IsLogin) and the order's result state (IsResult 1, 2 or
 * 3). Listener objects keep this callback and the response, and they read both when clicked.
 * Fields such as orderCount and currentAmount live on the activity, so listeners and later code
 * see the values from the latest successful load.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.text.TextUtils;
import android.view.View;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.bean.ADInfo;
import com.prisatra.yiyuanqiangbao.bean.Treature;
import com.prisatra.yiyuanqiangbao.bean.TreatureDetail;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ImageLoader;
import com.prisatra.yiyuanqiangbao.util.ImageUtil;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;
import com.prisatra.yiyuanqiangbao.widgets.banner.CycleViewPager;

import java.util.ArrayList;

/** Single callback implementing the DataCallback interface */
class DetailLoadCallback implements DataCallback<TreatureDetail> {
    /**
     * Every view and state field that is written belongs to this activity. Listeners reach the
     * activity through owner.activity.
     */
    final TreatureDetailActivity activity;
    DetailLoadCallback(TreatureDetailActivity activity){this.activity = activity;}
    /**
     * Dismisses the loading dialog whenever Detail is non-null. The four screen-wide listeners are
     * attached on every call, even when Detail is null or Result/Code reject the response.
     */
    @Override
    public  void onSuccess (TreatureDetail Detail) {
        //展示UI
        if (null != Detail){
            // Only Result true together with Code 1 fills the screen. Any other response skips all
            // view updates and still dismisses the dialog.
            if (Detail.Result && 1 == Detail.Code) {
                //正常获取详情
                if(Detail.Data != null) {
                    // The banner needs at least one title image, because the code below reads the
                    // first and last entries without a size check.
                    ArrayList<String> title_images = Detail.Data.OrderInfo.TitleImage;//商品图片
                    activity.slingHandler.sendEmptyMessage(0);
                    // The banner fragment is looked up on every load. If it is null, the lists are
                    // still rebuilt but never handed to the pager.
                    activity.bannerPager = (CycleViewPager) activity.getFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content);
                    // Both lists are cleared first so that a second load replaces the previous
                    // images rather than appending to them.
                    activity.bannerInfos.clear();
                    activity.bannerViews.clear();
                    for (int i = 0; i < title_images.size(); i++) {
                        ADInfo info = new ADInfo();
                        info.setUrl(title_images.get(i));
                        activity.bannerInfos.add(info);
                    }
                    //将最后一个ImageView添加进来
                    activity.bannerViews.add(ImageUtil.getImageView(activity, activity.bannerInfos.get(activity.bannerInfos.size() - 1).getUrl()));
                    for (int i = 0; i < activity.bannerInfos.size(); i++) {
                        activity.bannerViews.add(ImageUtil.getImageView(activity, activity.bannerInfos.get(i).getUrl()));
                    }
                    //将第一个ImageView添加进来
                    activity.bannerViews.add(ImageUtil.getImageView(activity, activity.bannerInfos.get(0).getUrl()));
                    if(activity.bannerPager != null) {
                        //设置循环，在调用setData方法前调用
                        activity.bannerPager.setCycle(true);
                        activity.bannerPager.setData(activity.bannerViews, activity.bannerInfos, activity.bannerClickListener);
                        activity.bannerPager.setAutoScroll(true);
                        activity.bannerPager.setScrollInterval(3500);
                    }

                    // treatureInfo takes the order id from activity.orderId, not from the
                    // response. Every other field comes from OrderInfo.
                    activity.treatureInfo = new Treature.Data.TreatureList();
                    activity.treatureInfo.setGoodsName(Detail.Data.OrderInfo.GoodsName);
                    activity.treatureInfo.setListImage(Detail.Data.OrderInfo.ListImage);
                    activity.treatureInfo.setPrice(Detail.Data.OrderInfo.Price);
                    activity.treatureInfo.setCompleted(Detail.Data.OrderInfo.Completed);
                    activity.treatureInfo.setOrderId(activity.orderId);
                    activity.treatureInfo.setVipType(Detail.Data.OrderInfo.VipType);
                    activity.treatureInfo.setGoodsId(Detail.Data.OrderInfo.GoodsId);
                    // currentAmount holds VipType and later picks the area icon. orderCount holds
                    // GoodsId, and the picture-detail and latest-publish listeners send it as
                    // "goodsId".
                    activity.currentAmount = Detail.Data.OrderInfo.VipType;
                    activity.periodId = Detail.Data.OrderInfo.Number;
                    activity.orderCount = Detail.Data.OrderInfo.GoodsId;

                    // The remaining count is Price minus Completed. For example, Price 100 and
                    // Completed 37 give 63, and the same difference is shown in remainPriceText
                    // below.
                    activity.pendingCount = Detail.Data.OrderInfo.Price - Detail.Data.OrderInfo.Completed;

                    activity.shareContent = Detail.Data.SharingInfo.Content;
                    activity.shareTitle = Detail.Data.SharingInfo.Title;
                    activity.shareImageUrl = Detail.Data.SharingInfo.Image;
                    activity.shareUrl = Detail.Data.SharingInfo.Url;

                    // Shown as the period label, with Number placed between 第 and 期.
                    activity.numberText.setText("第" + Detail.Data.OrderInfo.Number + "期");
                    activity.goodsNameText.setText(Detail.Data.OrderInfo.GoodsName);
                    activity.priceText.setText(String.valueOf(Detail.Data.OrderInfo.Price));
                    activity.remainPriceText
                            .setText(String.valueOf(Detail.Data.OrderInfo.Price - Detail.Data.OrderInfo.Completed));
                    // Rate goes to the progress bar as it is, with no scaling.
                    activity.rateBar.setProgress(Detail.Data.OrderInfo.Rate);
                    activity.detailDescText.setText(Detail.Data.OrderInfo.Description);
                    //开奖卡片数据处理
                    if (Detail.Data.IsLogin){
                        //已登录
                        if (Detail.Data.OrderInfo.IsResult == 1){
                            //已公布
                            activity.tip1Layout.setVisibility(View.GONE);
                            // Logged-in, IsResult 1: the winner card is shown, and its period
                            // label uses ResultInfo.OrderNumber. Branch 3 uses OrderInfo.Number
                            // instead.
                            activity.tip2Layout.setVisibility(View.VISIBLE);
                            activity.winnerLayout.setVisibility(View.VISIBLE);
                            // When ResultInfo is null the winner layout is hidden. The listeners
                            // that read ResultInfo on click are created only inside this check.
                            if (null != Detail.Data.ResultInfo) {
                                ImageLoader.displayImage(Detail.Data.ResultInfo.HeadImage, activity.winnerHeadImage, null);
                                activity.winnerHeadImage.setOnClickListener(new LoggedWinnerHeadClickListener(this, Detail));
                                activity.winnerNumText.setText(String.valueOf(Detail.Data.ResultInfo.SnatchCount));
                                activity.winnerLastNumText.setText("第" + String.valueOf(Detail.Data.ResultInfo.OrderNumber) + "期");
                                activity.winnerUserIdText.setText(String.valueOf(Detail.Data.ResultInfo.UserId));
                                activity.winnerUserNameText.setText(Detail.Data.ResultInfo.UserName);
                                activity.winnerProvinceText.setText("("+Detail.Data.ResultInfo.Province + Detail.Data.ResultInfo.City+")");
                                activity.winnerUserNameText.setOnClickListener(new LoggedWinnerNameClickListener(this, Detail));

                                // CreateTime needs at least one "T". The text before the first T
                                // and the text after it are joined with a space, and anything
                                // after a second T is dropped. For example, "xTy" displays as "x
                                // y".
                                String[] split = Detail.Data.ResultInfo.CreateTime.split("T");
                                activity.winnerTimeText.setText(split[0]+ " "+ split[1]);
                                activity.winnerSnatchIdText.setText(String.valueOf(Detail.Data.ResultInfo.SnatchId));
                            }else{
                                activity.winnerLayout.setVisibility(View.GONE);
                            }
                            // Runs after tip2Layout was made visible above, and hides it again.
                            // For a logged-in user with a QbaoNumber, the own-number panel
                            // replaces both tip layouts.
                            if (!TextUtils.isEmpty(Detail.Data.QbaoNumber)) {
                                //显示本人的抢宝号码
                                activity.tip1Layout.setVisibility(View.GONE);
                                activity.tip2Layout.setVisibility(View.GONE);
                                activity.grabNumLayout.setVisibility(View.VISIBLE);
                                activity.ownSnatchCountText.setText(Detail.Data.SnatchCount + "");
                                activity.qBaoNumText.setText("抢宝号码：" + Detail.Data.QbaoNumber);
                            }
                            // This branch leaves countDownView, priceRateLayout and the join
                            // layouts unchanged.
                            activity.lastWinnerImage.setVisibility(View.VISIBLE);
                        }else if(Detail.Data.OrderInfo.IsResult == 2){
                            //揭晓中
                            activity.tip1Layout.setVisibility(View.GONE);
                            // Logged-in, IsResult 2: the progress row and winner card are hidden,
                            // and the countdown replaces them.
                            activity.stateText.setText("倒计时");
                            activity.tip2Layout.setVisibility(View.VISIBLE);
                            activity.priceRateLayout.setVisibility(View.GONE);
                            activity.winnerLayout.setVisibility(View.GONE);
                            //倒计时
                            activity.countDownView.setVisibility(View.VISIBLE);
                            // ResidualTime multiplied by 10 is the countdown's first argument.
                            // CalcRule is passed through unchanged.
                            activity.countDownView.startCountDown(Detail.Data.OrderInfo.ResidualTime * 10, Detail.Data.OrderInfo.CalcRule);
                             if (!TextUtils.isEmpty(Detail.Data.QbaoNumber)) {
                                //显示本人的抢宝号码
                                activity.tip1Layout.setVisibility(View.GONE);
                                activity.tip2Layout.setVisibility(View.GONE);
                                activity.grabNumLayout.setVisibility(View.VISIBLE);
                                activity.ownSnatchCountText.setText(Detail.Data.SnatchCount + "");
                                activity.qBaoNumText.setText("抢宝号码：" + Detail.Data.QbaoNumber);
                            }
                            // The join-next panel with TipMessage replaces the join-this panel.
                            // The IsEnable check after these branches can still hide both.
                            activity.joinThisLayout.setVisibility(View.GONE);
                            activity.joinNextLayout.setVisibility(View.VISIBLE);
                            activity.tipMessageText.setText(Detail.Data.TipMessage);

                            //参与下一期
                            activity.immediateJoinButton2.setOnClickListener(new CountdownNewestOrderClickListener(this, Detail));
                            //计算详情
                            activity.calcDetailButton2.setOnClickListener(new CountdownCalcDetailClickListener(this, Detail));

                            activity.lastWinnerImage.setVisibility(View.VISIBLE);
                        }else if(Detail.Data.OrderInfo.IsResult == 3){
                            //已揭晓
                            activity.tip1Layout.setVisibility(View.GONE);
                            // Logged-in, IsResult 3: countDownView and priceRateLayout are hidden
                            // here, while branch 1 leaves them unchanged. The last-winner image is
                            // hidden too.
                            activity.tip2Layout.setVisibility(View.VISIBLE);
                            activity.winnerLayout.setVisibility(View.VISIBLE);
                            activity.stateText.setText("已揭晓");
                            activity.countDownView.setVisibility(View.GONE);
                            activity.priceRateLayout.setVisibility(View.GONE);
                            activity.lastWinnerImage.setVisibility(View.GONE);
                            if (null != Detail.Data.ResultInfo) {
                                ImageLoader.displayImage(Detail.Data.ResultInfo.HeadImage, activity.winnerHeadImage, null);
                                // The head and name listeners here differ from branch 1 only in
                                // class, and they send the same three winner extras.
                                activity.winnerHeadImage.setOnClickListener(new UserCardClickListener(this, Detail));
                                activity.winnerNumText.setText(String.valueOf(Detail.Data.ResultInfo.SnatchCount));
                                // The period label uses OrderInfo.Number, the current order, and
                                // not ResultInfo.OrderNumber as in branch 1.
                                activity.winnerLastNumText.setText("第" + String.valueOf(Detail.Data.OrderInfo.Number) + "期");
                                activity.winnerUserIdText.setText(String.valueOf(Detail.Data.ResultInfo.UserId));
                                activity.winnerUserNameText.setText(Detail.Data.ResultInfo.UserName);
                                activity.winnerProvinceText.setText("("+Detail.Data.ResultInfo.Province + Detail.Data.ResultInfo.City+")");
                                activity.winnerUserNameText.setOnClickListener(new UserProfileClickListener(this, Detail));

                                String[] split = Detail.Data.ResultInfo.CreateTime.split("T");
                                activity.winnerTimeText.setText(split[0]+ " "+ split[1]);
                                activity.winnerSnatchIdText.setText(String.valueOf(Detail.Data.ResultInfo.SnatchId));
                            }else{
                                activity.winnerLayout.setVisibility(View.GONE);
                            }

                             // As in the other logged-in branches, a non-empty QbaoNumber hides
                             // both tip layouts and shows this user's own snatch count and
                             // numbers.
                             if (!TextUtils.isEmpty(Detail.Data.QbaoNumber)) {
                                //显示本人的抢宝号码
                                activity.tip1Layout.setVisibility(View.GONE);
                                activity.tip2Layout.setVisibility(View.GONE);
                                activity.grabNumLayout.setVisibility(View.VISIBLE);
                                activity.ownSnatchCountText.setText(Detail.Data.SnatchCount + "");
                                activity.qBaoNumText.setText("抢宝号码：" + Detail.Data.QbaoNumber);
                            }
                            // Only immediateJoinButton2 gets a listener in this branch.
                            // calcDetailButton2 keeps whatever listener it already had.
                            activity.joinThisLayout.setVisibility(View.GONE);
                            activity.joinNextLayout.setVisibility(View.VISIBLE);
                            activity.tipMessageText.setText(Detail.Data.TipMessage);

                            //参与下一期
                            activity.immediateJoinButton2.setOnClickListener(new NewestOrderClickListener(this, Detail));
                        }
                        // This applies after any logged-in IsResult branch. An order that cannot
                        // be joined shows the finish layout and gets no calcDetailButton listener.
                        if(Detail.Data.OrderInfo.IsEnable == 0){
                            //不可参与时显示结束布局
                            activity.joinThisLayout.setVisibility(View.GONE);
                            // Runs after the IsResult branch, so it overrides the joinNextLayout
                            // that branches 2 and 3 made visible.
                            activity.joinNextLayout.setVisibility(View.GONE);
                            activity.joinFinishLayout.setVisibility(View.VISIBLE);
                        }else{
                            //计算详情
                            activity.calcDetailButton.setOnClickListener(new CalcDetailClickListener(this, Detail));
                        }
                    }else{
                        //未登录
                        if (Detail.Data.OrderInfo.IsResult == 1){
                            //已公布
                            activity.tip1Layout.setVisibility(View.VISIBLE);
                            // Guest branches show tip1Layout instead of tip2Layout and never show
                            // grabNumLayout, even when QbaoNumber is set.
                            activity.tip2Layout.setVisibility(View.GONE);
                            activity.winnerLayout.setVisibility(View.VISIBLE);
                            activity.lastWinnerImage.setVisibility(View.VISIBLE);
                            if (null != Detail.Data.ResultInfo) {
                                ImageLoader.displayImage(Detail.Data.ResultInfo.HeadImage, activity.winnerHeadImage, null);
                                // The guest IsResult 1 winner card uses the same fields as the
                                // logged-in branch 1, including ResultInfo.OrderNumber for the
                                // period.
                                activity.winnerHeadImage.setOnClickListener(new UserCenterClickListener(this, Detail));
                                activity.winnerNumText.setText(String.valueOf(Detail.Data.ResultInfo.SnatchCount));
                                activity.winnerLastNumText.setText("第" + String.valueOf(Detail.Data.ResultInfo.OrderNumber) + "期");
                                activity.winnerUserIdText.setText(String.valueOf(Detail.Data.ResultInfo.UserId));
                                activity.winnerUserNameText.setText(Detail.Data.ResultInfo.UserName);
                                activity.winnerProvinceText.setText("("+Detail.Data.ResultInfo.Province + Detail.Data.ResultInfo.City+")");
                                activity.winnerUserNameText.setOnClickListener(new GuestWinnerNameClickListener(this, Detail));

                                String[] split = Detail.Data.ResultInfo.CreateTime.split("T");
                                activity.winnerTimeText.setText(split[0]+ " "+ split[1]);
                                activity.winnerSnatchIdText.setText(String.valueOf(Detail.Data.ResultInfo.SnatchId));
                            }else{
                                activity.winnerLayout.setVisibility(View.GONE);
                            }
                        }else if(Detail.Data.OrderInfo.IsResult == 2){
                            //揭晓中
                            activity.tip1Layout.setVisibility(View.VISIBLE);
                            // Guest, IsResult 2: the countdown, join-next panel and listeners
                            // match the logged-in branch, with guest listener classes.
                            activity.tip2Layout.setVisibility(View.GONE);
                            activity.winnerLayout.setVisibility(View.GONE);
                            activity.priceRateLayout.setVisibility(View.GONE);
                            //倒计时
                            activity.countDownView.setVisibility(View.VISIBLE);
                            activity.stateText.setText("倒计时");
                            // Same countdown inputs as the logged-in branch: ResidualTime times
                            // 10, and CalcRule.
                            activity.countDownView.startCountDown(Detail.Data.OrderInfo.ResidualTime * 10, Detail.Data.OrderInfo.CalcRule);
                            activity.joinThisLayout.setVisibility(View.GONE);
                            activity.joinNextLayout.setVisibility(View.VISIBLE);
                            activity.tipMessageText.setText(Detail.Data.TipMessage);
                            //参与下一期
                            activity.immediateJoinButton2.setOnClickListener(new GuestCountdownNewestOrderClickListener(this, Detail));
                            //计算详情
                            activity.calcDetailButton2.setOnClickListener(new GuestCountdownCalcDetailClickListener(this, Detail));

                            activity.lastWinnerImage.setVisibility(View.VISIBLE);
                        }else if(Detail.Data.OrderInfo.IsResult == 3){
                            //已揭晓
                            activity.tip1Layout.setVisibility(View.VISIBLE);
                            // Guest, IsResult 3: hides the countdown, progress row and last-winner
                            // image, and shows the result card.
                            activity.tip2Layout.setVisibility(View.GONE);
                            activity.winnerLayout.setVisibility(View.VISIBLE);
                            activity.stateText.setText("已揭晓");
                            activity.countDownView.setVisibility(View.GONE);
                            activity.priceRateLayout.setVisibility(View.GONE);
                            activity.lastWinnerImage.setVisibility(View.GONE);
                            if (null != Detail.Data.ResultInfo) {
                                ImageLoader.displayImage(Detail.Data.ResultInfo.HeadImage, activity.winnerHeadImage, null);
                                activity.winnerHeadImage.setOnClickListener(new GuestExpiredWinnerHeadClickListener(this, Detail));
                                activity.winnerNumText.setText(String.valueOf(Detail.Data.ResultInfo.SnatchCount));
                                // The period label uses OrderInfo.Number, matching the logged-in
                                // branch 3.
                                activity.winnerLastNumText.setText("第" + String.valueOf(Detail.Data.OrderInfo.Number) + "期");
                                activity.winnerUserIdText.setText(String.valueOf(Detail.Data.ResultInfo.UserId));
                                activity.winnerUserNameText.setText(Detail.Data.ResultInfo.UserName);
                                activity.winnerProvinceText.setText("("+Detail.Data.ResultInfo.Province + Detail.Data.ResultInfo.City+")");
                                activity.winnerUserNameText.setOnClickListener(new GuestExpiredWinnerNameClickListener(this, Detail));

                                String[] split = Detail.Data.ResultInfo.CreateTime.split("T");
                                activity.winnerTimeText.setText(split[0]+ " "+ split[1]);
                                activity.winnerSnatchIdText.setText(String.valueOf(Detail.Data.ResultInfo.SnatchId));
                            }else{
                                activity.winnerLayout.setVisibility(View.GONE);
                            }
                            // Unlike the other guest branches, this one picks between the finish
                            // layout and the join-next panel itself, based on IsEnable.
                            if(Detail.Data.OrderInfo.IsEnable ==0){
                                //不可参与时显示结束布局
                                activity.joinThisLayout.setVisibility(View.GONE);
                                activity.joinNextLayout.setVisibility(View.GONE);
                                activity.joinFinishLayout.setVisibility(View.VISIBLE);
                            }else{
                                // With IsEnable not 0, the join-next panel is shown and
                                // immediateJoinButton2 opens NewestOrder.
                                activity.joinThisLayout.setVisibility(View.GONE);
                                activity.tipMessageText.setText(Detail.Data.TipMessage);
                                //参与下一期
                                activity.joinNextLayout.setVisibility(View.VISIBLE);
                                activity.immediateJoinButton2.setOnClickListener(new GuestExpiredNewestOrderClickListener(this, Detail));
                            }
                        }
                        // When the order can be joined, calcDetailButton gets a listener that reads
                        // ResultInfo.OrderId at click time.
                        if(Detail.Data.OrderInfo.IsEnable == 0){
                            //不可参与时显示结束布局
                            activity.joinThisLayout.setVisibility(View.GONE);
                            // For any guest IsResult, including values other than 1 to 3, IsEnable
                            // 0 ends with only the finish layout showing among the three join
                            // layouts.
                            activity.joinNextLayout.setVisibility(View.GONE);
                            activity.joinFinishLayout.setVisibility(View.VISIBLE);
                        }else{
                            //计算详情
                            activity.calcDetailButton.setOnClickListener(new GuestExpiredCalcDetailClickListener(this, Detail));
                        }
                    }
                }
                //专区图标
                if (activity.currentAmount == 1) {
                    // The icon depends on the currentAmount values 1, 10, 50 and 100. Any other
                    // value leaves prefectureImage as it was. If Data was null, currentAmount
                    // still holds the value from an earlier load.
                    activity.prefectureImage.setVisibility(View.GONE);
                }else if (activity.currentAmount == 10) {
                    activity.prefectureImage.setVisibility(View.VISIBLE);
                    activity.prefectureImage.setBackgroundResource(R.mipmap.prefecture_10);
                }else if (activity.currentAmount == 50) {
                    activity.prefectureImage.setVisibility(View.VISIBLE);
                    activity.prefectureImage.setBackgroundResource(R.mipmap.prefecture_50);
                }else if (activity.currentAmount == 100) {
                    activity.prefectureImage.setVisibility(View.VISIBLE);
                    activity.prefectureImage.setBackgroundResource(R.mipmap.prefecture_100);
                }
                //计算规则为2时显示秒图标
                if(Detail.Data != null && Detail.Data.OrderInfo.CalcRule == 2){
                    // Checked after the area icon, so it overrides it. For example, VipType 10
                    // with CalcRule 2 first sets prefecture_10 and then replaces it with the miao
                    // icon.
                    activity.prefectureImage.setVisibility(View.VISIBLE);
                    activity.prefectureImage.setBackgroundResource(R.mipmap.miao);
                }
            }
            // Reached for every non-null Detail.
            activity.loadingDialog.dismiss();
        }
        //查看抢宝号码
        activity.lookQBaoNumButton.setOnClickListener(new BackClickListener(this));
        //图文详情
        activity.treatureDetailLayout.setOnClickListener(new PictureDetailClickListener(this));
        //最新揭晓
        activity.lastPublishLayout.setOnClickListener(new LastPublishClickListener(this));
        //晒单分享
        activity.billShareLayout.setOnClickListener(new ShareBillClickListener(this));
    }

    /**
     * Only the toast and the dialog are touched on error. Views, state fields and listeners keep
     * their values from any earlier load.
     */
    @Override
    public void onError(String msg) {
        // The message is shown with the application context.
        ToastUtil.show(activity.getApplicationContext(), msg);
        activity.loadingDialog.dismiss();
    }
}
