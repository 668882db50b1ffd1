/*
 * Holds a Result/Message/Code envelope whose Data carries four version-related strings. toString
 * reports the code and three of them.
 */
package com.prisatra.yiyuanqiangbao.bean;

public class Update {
    /**
     * Reads Data's fields directly when Data is present; otherwise describes only the code.
     */
    @Override
    public String toString() {
        if (Data == null) {
            return "Code: "+ Code + "===Data null";
        }
        // Only versioncode, versionname and updateaddress are printed; versiondesc, Result and
        // Message are left out. Null fields inside Data print as "null".
        return "Code: "+ Code +
                "===Data.versioncode"+Data.versioncode +
                "===Data.versionname"+Data.versionname +
                "====Data.updateaddress"+Data.updateaddress;
    }

    public Boolean Result;
    public String Message;
    public int Code;
    public Data Data;

    public class Data {

        public String versiondesc;
        public String versionname;
        public String versioncode;
        public String updateaddress;
    }
}
