/*
 * Models a paged list of shared posts: a Result/Message/Code envelope whose Data holds CurrentPage
 * and a List of ShareBillList entries. Every ShareBillList field can be reached directly and
 * through a getter/setter pair that reads or writes that same field with no checks, so both routes
 * always see the same value. Every level implements Serializable. The nested classes are
 * non-static, so each ShareBillList keeps a hidden reference to its Data, and each Data keeps one
 * to its ShareBill; serializing an entry writes those outer objects too.
 */
package com.prisatra.yiyuanqiangbao.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ShareBill implements Serializable {

    public Boolean Result;
    public String Message;
    public int Code;
    public Data Data;

    public class Data implements Serializable {

        public int CurrentPage;
        public ArrayList<ShareBillList> List;

        public class ShareBillList implements Serializable {

            public int Number;
            public String Content;
            /**
             * Times are kept as strings, and nothing here parses or validates them.
             */
            public String CreateTime;
            public int NewOrderId;
            public int ResultSnatchId;
            public int OrderId;
            public int ShareId;
            public int PresentGold;
            public String Title;
            public String ShareImage;
            public String UserName;
            /**
             * This is the only field that starts in lower case, and getUserId and setUserId map to
             * it. Code that matches names by exact case sees userId, not UserId.
             */
            public int userId;
            public int LikeCount;
            public int ResultUserSumCount;
            public String GoodsName;
            public int GoodsId;
            public int SnatchCount;
            public String HeadImage;
            /**
             * HasLike is an int rather than a boolean, and no code here limits it to particular
             * values.
             */
            public int HasLike;
            public int Price;
            public String ListImage;
            public String ResultTime;

            /**
             * The getters return the field itself, not a copy, and the setters replace it
             * outright.
             */
            public String getUserName() {
                return UserName;
            }

            public void setUserName(String userName) {
                // The parameter differs from the field only in case, so the plain assignment
                // targets the field. The userId setter below needs this. because its parameter has
                // exactly the field's name.
                UserName = userName;
            }

            public String getResultTime() {
                return ResultTime;
            }

            public void setResultTime(String resultTime) {
                ResultTime = resultTime;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String title) {
                Title = title;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                // this. is required here; without it the parameter would be assigned to itself and
                // the field would stay unchanged.
                this.userId = userId;
            }

            public String getGoodsName() {
                return GoodsName;
            }

            public void setGoodsName(String goodsName) {
                GoodsName = goodsName;
            }

            public int getHasLike() {
                return HasLike;
            }

            public void setHasLike(int hasLike) {
                HasLike = hasLike;
            }

            public int getShareId() {
                return ShareId;
            }

            public void setShareId(int shareId) {
                ShareId = shareId;
            }

            public int getNumber() {
                return Number;
            }

            public void setNumber(int number) {
                Number = number;
            }

            public String getContent() {
                return Content;
            }

            public void setContent(String content) {
                Content = content;
            }

            public int getNewOrderId() {
                return NewOrderId;
            }

            public void setNewOrderId(int newOrderId) {
                NewOrderId = newOrderId;
            }

            public int getPresentGold() {
                return PresentGold;
            }

            /**
             * The setter stores any int unchanged, including negatives.
             */
            public void setPresentGold(int presentGold) {
                PresentGold = presentGold;
            }

            public String getShareImage() {
                return ShareImage;
            }

            public void setShareImage(String shareImage) {
                ShareImage = shareImage;
            }

            /**
             * setLikeCount and setHasLike each change only their own field, and neither adjusts
             * the other.
             */
            public int getLikeCount() {
                return LikeCount;
            }

            public void setLikeCount(int likeCount) {
                LikeCount = likeCount;
            }

            public String getHeadImage() {
                return HeadImage;
            }

            public void setHeadImage(String headImage) {
                HeadImage = headImage;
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

            public int getPrice() {
                return Price;
            }

            public void setPrice(int price) {
                Price = price;
            }

            public int getOrderId() {
                return OrderId;
            }

            public void setOrderId(int orderId) {
                OrderId = orderId;
            }

            public int getResultSnatchId() {
                return ResultSnatchId;
            }

            public void setResultSnatchId(int resultSnatchId) {
                ResultSnatchId = resultSnatchId;
            }

            public int getResultUserSumCount() {
                return ResultUserSumCount;
            }

            public void setResultUserSumCount(int resultUserSumCount) {
                ResultUserSumCount = resultUserSumCount;
            }

            public int getSnatchCount() {
                return SnatchCount;
            }

            public void setSnatchCount(int snatchCount) {
                SnatchCount = snatchCount;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String createTime) {
                CreateTime = createTime;
            }
        }
    }
}
