/*
 * Holds two goods entries side by side in one object: the unsuffixed fields describe the first
 * entry and the fields ending in 2 describe the second. Each field has a getter and setter that
 * read or write it directly, with no checks. getChildOne and getChildTwo each turn one half back
 * into a standalone Treature.Data.TreatureList by copying the matching set of fields. A caller can
 * fill a group field by field and later split it into two single entries.
 */
package com.prisatra.yiyuanqiangbao.bean;

//夺宝列表组
public class TreatureListGroup {

    /**
     * Every field below comes in a pair, the plain name read by getChildOne and the name ending in
     * 2 read by getChildTwo, so a new field for one entry needs its twin and a line in both copy
     * methods to keep the halves symmetric.
     */
    public int CategoryId;
    public int CategoryId2;
    public int Rate;
    public int Rate2;
    public String TitleImage;
    public String TitleImage2;
    public String CreateTime;
    public String CreateTime2;
    public int IsTen;
    public int IsTen2;
    public int OrderId;
    public int OrderId2;
    public int SortNo;
    public int SortNo2;
    /**
     * Kept as an int here, but both copy methods hand the value on as text.
     */
    public int ResidualTime;
    public int ResidualTime2;
    public String GoodsName;
    public String GoodsName2;

    public int IsEnable;
    public int IsEnable2;
    public int IsResult;
    public int IsResult2;
    public String DetailImage;
    public String DetailImage2;
    public int Number;
    public int Number2;
    public int Price;
    public int Price2;
    public int Completed;
    public int Completed2;
    public int GoodsId;
    public int GoodsId2;
    public String ListImage;
    public String ListImage2;
    /**
     * Not derived from any other field; it holds whatever the caller last stored, false by
     * default, and the copy methods pass it on unchanged.
     */
    public boolean isChecked;
    public boolean isChecked2;

    /**
     * Defaults to 0 like every int field, which is also what a copy carries when the field was
     * never set.
     */
    public int Count;
    public int Count2;
    public int getCategoryId() {
        return CategoryId;
    }

    /**
     * Setters store the value exactly as given, so a null String or a negative int passes straight
     * through to the entries built later.
     */
    public void setCategoryId(int categoryId) {
        CategoryId = categoryId;
    }

    public int getRate() {
        return Rate;
    }

    public void setRate(int rate) {
        Rate = rate;
    }

    public String getTitleImage() {
        return TitleImage;
    }

    public void setTitleImage(String titleImage) {
        TitleImage = titleImage;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getIsTen() {
        return IsTen;
    }

    public void setIsTen(int isTen) {
        IsTen = isTen;
    }

    public int getOrderId() {
        return OrderId;
    }

    public void setOrderId(int orderId) {
        OrderId = orderId;
    }

    public int getSortNo() {
        return SortNo;
    }

    public void setSortNo(int sortNo) {
        SortNo = sortNo;
    }

    public int getResidualTime() {
        return ResidualTime;
    }

    public void setResidualTime(int residualTime) {
        ResidualTime = residualTime;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    public int getIsEnable() {
        return IsEnable;
    }

    public void setIsEnable(int isEnable) {
        IsEnable = isEnable;
    }

    public int getIsResult() {
        return IsResult;
    }

    public void setIsResult(int isResult) {
        IsResult = isResult;
    }

    public String getDetailImage() {
        return DetailImage;
    }

    public void setDetailImage(String detailImage) {
        DetailImage = detailImage;
    }

    public int getNumber() {
        return Number;
    }

    public void setNumber(int number) {
        Number = number;
    }

    public int getPrice() {
        return Price;
    }

    public void setPrice(int price) {
        Price = price;
    }

    public int getCompleted() {
        return Completed;
    }

    public void setCompleted(int completed) {
        Completed = completed;
    }

    public int getGoodsId() {
        return GoodsId;
    }

    public void setGoodsId(int goodsId) {
        GoodsId = goodsId;
    }

    public String getListImage() {
        return ListImage;
    }

    public void setListImage(String listImage) {
        ListImage = listImage;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    /**
     * Accessors for the second entry mirror those above one to one, each touching only its field
     * ending in 2.
     */
    public int getCategoryId2() {
        return CategoryId2;
    }

    public void setCategoryId2(int categoryId2) {
        CategoryId2 = categoryId2;
    }

    public int getRate2() {
        return Rate2;
    }

    public void setRate2(int rate2) {
        Rate2 = rate2;
    }

    public String getTitleImage2() {
        return TitleImage2;
    }

    public void setTitleImage2(String titleImage2) {
        TitleImage2 = titleImage2;
    }

    public String getCreateTime2() {
        return CreateTime2;
    }

    public void setCreateTime2(String createTime2) {
        CreateTime2 = createTime2;
    }

    public int getIsTen2() {
        return IsTen2;
    }

    public void setIsTen2(int isTen2) {
        IsTen2 = isTen2;
    }

    public int getOrderId2() {
        return OrderId2;
    }

    public void setOrderId2(int orderId2) {
        OrderId2 = orderId2;
    }

    public int getSortNo2() {
        return SortNo2;
    }

    public void setSortNo2(int sortNo2) {
        SortNo2 = sortNo2;
    }

    public int getResidualTime2() {
        return ResidualTime2;
    }

    public void setResidualTime2(int residualTime2) {
        ResidualTime2 = residualTime2;
    }

    public String getGoodsName2() {
        return GoodsName2;
    }

    public void setGoodsName2(String goodsName2) {
        GoodsName2 = goodsName2;
    }

    public int getIsEnable2() {
        return IsEnable2;
    }

    public void setIsEnable2(int isEnable2) {
        IsEnable2 = isEnable2;
    }

    public int getIsResult2() {
        return IsResult2;
    }

    public void setIsResult2(int isResult2) {
        IsResult2 = isResult2;
    }

    public String getDetailImage2() {
        return DetailImage2;
    }

    public void setDetailImage2(String detailImage2) {
        DetailImage2 = detailImage2;
    }

    public int getNumber2() {
        return Number2;
    }

    public void setNumber2(int number2) {
        Number2 = number2;
    }

    public int getPrice2() {
        return Price2;
    }

    public void setPrice2(int price2) {
        Price2 = price2;
    }

    public int getCompleted2() {
        return Completed2;
    }

    public void setCompleted2(int completed2) {
        Completed2 = completed2;
    }

    public int getGoodsId2() {
        return GoodsId2;
    }

    public void setGoodsId2(int goodsId2) {
        GoodsId2 = goodsId2;
    }

    public String getListImage2() {
        return ListImage2;
    }

    public void setListImage2(String listImage2) {
        ListImage2 = listImage2;
    }

    public boolean isChecked2() {
        return isChecked2;
    }

    public void setIsChecked2(boolean isChecked2) {
        this.isChecked2 = isChecked2;
    }

    public int getCount2() {
        return Count2;
    }

    public void setCount2(int count2) {
        Count2 = count2;
    }

    //第一个孩子
    public Treature.Data.TreatureList getChildOne() {
        // A new object is built on every call, so the result is a snapshot: changing this group's
        // fields afterwards does not alter an entry already returned, and two calls give two
        // distinct objects.
        Treature.Data.TreatureList oTreatureList = new Treature.Data.TreatureList();
        oTreatureList.setCount(Count);
        oTreatureList.setOrderId(OrderId);
        oTreatureList.setTitleImage(TitleImage);
        oTreatureList.setCompleted(Completed);
        oTreatureList.setSortNo(SortNo);
        oTreatureList.setCategoryId(CategoryId);
        oTreatureList.setCreateTime(CreateTime);
        oTreatureList.setDetailImage(DetailImage);
        oTreatureList.setGoodsName(GoodsName);
        oTreatureList.setGoodsId(GoodsId);
        oTreatureList.setIsChecked(isChecked);
        oTreatureList.setIsEnable(IsEnable);
        oTreatureList.setIsResult(IsResult);
        oTreatureList.setListImage(ListImage);
        oTreatureList.setPrice(Price);
        // The int is turned into its decimal text for the target setter, e.g. 3600 becomes "3600"
        // and an unset 0 becomes "0", so this value is never null.
        oTreatureList.setResidualTime(String.valueOf(ResidualTime));
        oTreatureList.setNumber(Number);
        oTreatureList.setRate(Rate);
        oTreatureList.setIsTen(IsTen);

        return oTreatureList;
    }

    //第二个孩子
    public Treature.Data.TreatureList getChildTwo() {
        // Same copy as getChildOne but drawing only on the fields ending in 2, so a group whose
        // second half was never filled yields an entry of zeros, false and null strings.
        Treature.Data.TreatureList oTreatureList = new Treature.Data.TreatureList();
        oTreatureList.setCount(Count2);
        oTreatureList.setOrderId(OrderId2);
        oTreatureList.setTitleImage(TitleImage2);
        oTreatureList.setCompleted(Completed2);
        oTreatureList.setSortNo(SortNo2);
        oTreatureList.setCategoryId(CategoryId2);
        oTreatureList.setCreateTime(CreateTime2);
        oTreatureList.setDetailImage(DetailImage2);
        oTreatureList.setGoodsName(GoodsName2);
        oTreatureList.setGoodsId(GoodsId2);
        oTreatureList.setIsChecked(isChecked2);
        oTreatureList.setIsEnable(IsEnable2);
        oTreatureList.setIsResult(IsResult2);
        oTreatureList.setListImage(ListImage2);
        oTreatureList.setPrice(Price2);
        // Converted the same way as in getChildOne, e.g. 45 becomes "45".
        oTreatureList.setResidualTime(String.valueOf(ResidualTime2));
        oTreatureList.setNumber(Number2);
        oTreatureList.setRate(Rate2);
        oTreatureList.setIsTen(IsTen2);

        return oTreatureList;
    }
}
