/*
 * Models a paged list of items: a Result/Message/Code envelope whose Data holds CurrentPage and a
 * List of TreatureList entries. TreatureList adds getter/setter pairs for most fields, each
 * reading or writing the field directly with no checks, plus an isChecked flag. Both nested types
 * are static, and every level implements Serializable.
 */
package com.prisatra.yiyuanqiangbao.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Treature implements Serializable {

    public Boolean Result;
    public String Message;
    public int Code;
    public Data Data;

    /**
     * Declared static, unlike the inner Data classes in the other envelopes. A Data or
     * TreatureList can therefore be created without an enclosing instance and carries no hidden
     * outer reference when serialized.
     */
    public static class Data implements Serializable {

        public int CurrentPage;
        public ArrayList<TreatureList> List;

        public static class TreatureList implements Serializable {
            public int IsEnable;
            /**
             * ResidualTime is a String here, while Publish and TreatureDetail hold it as an int,
             * so moving values between them needs a conversion.
             */
            public String ResidualTime;
            public int IsResult;
            public String GoodsName;
            public String DetailImage;
            public String ListImage;
            public int GoodsId;
            public int Price;
            public int Completed;
            public int OrderId;
            public int Number;
            public int Count;
            public String CreateTime;
            public String UpdateTime;
            public int VipType;
            public int Rate;
            public int CategoryId;
            public  String TitleImage;
            public int SortNo;
            /**
             * CalcRule has no accessors and is reached only through the public field.
             */
            public int CalcRule;
            public int IsTen;
            /**
             * A boolean flag that is false until set, with accessors isChecked() and setIsChecked.
             * The field and the method may share the name because Java keeps field and method
             * names in separate namespaces.
             */
            public boolean isChecked;

            public boolean isChecked(){
                return isChecked;
            }

            public void setIsChecked(boolean isChecked){
                this.isChecked = isChecked;
            }

            public int getCount() {
                return Count;
            }

            public void setCount(int count) {
                Count = count;
            }

            public int getCategoryId() {
                return CategoryId;
            }

            public void setCategoryId(int categoryId) {
                CategoryId = categoryId;
            }

            public int getVipType() {
                return VipType;
            }

            public void setVipType(int vipType) {
                VipType = vipType;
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

            /**
             * OrderId and GoodsId are separate fields, and setting one leaves the other unchanged.
             */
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

            public String getResidualTime() {
                return ResidualTime;
            }

            public void setResidualTime(String residualTime) {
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

            public String getUpdateTime() {
                return UpdateTime;
            }

            public void setUpdateTime(String updateTime) {
                UpdateTime = updateTime;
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

            /**
             * IsTen has a setter but no getter, so reads go through the public field.
             */
            public void setIsTen(int isTen) {
                IsTen = isTen;
            }
        }
    }
}
