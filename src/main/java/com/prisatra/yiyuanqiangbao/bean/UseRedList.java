/*
 * Holds a Result/Message/Code envelope whose Data is a list of RedInfo entries with no CurrentPage
 * field. Every RedInfo field has a getter and setter that read or write it directly with no
 * checks. RedInfo is a non-static inner class, so each entry holds a hidden reference to its
 * UseRedList.
 */
package com.prisatra.yiyuanqiangbao.bean;

import java.util.ArrayList;

public class UseRedList {

    public Boolean Result;
    public String Message;
    public int Code;
    public ArrayList<RedInfo> Data;

    public class RedInfo {
        /**
         * These booleans default to false. Their accessors are isCanSelect()/setIsCanSelect and
         * isUse()/setIsUse, and a field may share its name with a method because the two live in
         * separate namespaces.
         */
        public boolean isCanSelect;
        public boolean isUse;
        public int Status;
        public String RedName;
        public int RedAmount;
        public int Id;
        public String CreateTime;
        /**
         * CanUse is an int kept apart from the boolean isCanSelect, and nothing here derives one
         * from the other.
         */
        public int CanUse;
        public String OverdueTime;
        public int UseCondition;
        public int ValidDay;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public int getValidDay() {
            return ValidDay;
        }

        public void setValidDay(int validDay) {
            ValidDay = validDay;
        }

        public int getUseCondition() {
            return UseCondition;
        }

        public void setUseCondition(int useCondition) {
            UseCondition = useCondition;
        }

        public int getRedAmount() {
            return RedAmount;
        }

        public void setRedAmount(int redAmount) {
            RedAmount = redAmount;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public String getRedName() {
            return RedName;
        }

        public void setRedName(String redName) {
            RedName = redName;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public String getOverdueTime() {
            return OverdueTime;
        }

        public void setOverdueTime(String overdueTime) {
            OverdueTime = overdueTime;
        }

        public int getCanUse() {
            return CanUse;
        }

        public void setCanUse(int canUse) {
            CanUse = canUse;
        }

        public boolean isCanSelect() {
            return isCanSelect;
        }

        public void setIsCanSelect(boolean isCanSelect) {
            // this. is needed because the parameter shadows the field of the same name.
            this.isCanSelect = isCanSelect;
        }

        public boolean isUse() {
            return isUse;
        }

        public void setIsUse(boolean isUse) {
            this.isUse = isUse;
        }
    }
}
