/*
 * Models a user profile record with a nested Status object, which has its own nested list element
 * and Visible types. All fields are public and mutable, and every class is Serializable. Every
 * class here overrides toString with the same reflective routine, which walks the runtime class's
 * public fields and joins name=value pairs. Adding a public field therefore adds it to the output
 * with no other change. Nested values such as status and the List fields print through their own
 * toString.
 */
package com.prisatra.yiyuanqiangbao.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

/**
 * 用户信息结构体.
 */
public class WeiBoUserInfo implements Serializable {

    public Long id;
    public String idstr;
    public String screen_name;
    public String name;
    public String province;
    public String city;
    public String location;
    public String description;
    public String url;
    public String profile_image_url;
    public String profile_url;
    public String domain;
    public String weihao;
    public String gender;
    public int followers_count;
    public int friends_count;
    public int pagefriends_count;
    public int statuses_count;
    public int mbtype;
    public int mbrank;
    public int urank;
    public String created_at;
    public Boolean allow_all_act_msg;
    public Boolean geo_enabled;
    public Status status;
    public Boolean verified;
    public int verified_type;
    public String avatar_large;
    public String avatar_hd;
    public String verified_reason;
    public String verified_reason_url;
    public String verified_source;
    public String verified_source_url;
    public String remark;
    public int credit_score;
    public int favourites_count;
    public String lang;
    public int bi_followers_count;
    public String verified_trade;
    /**
     * An int field named Class is legal because Java identifiers are case-sensitive and only the
     * lower-case class is reserved.
     */
    public int Class;
    public Boolean allow_all_comment;
    public int star;
    public int user_ability;
    public int ptype;
    /**
     * One statement declares two separate Boolean fields, following and follow_me, and toString
     * lists each of them.
     */
    public Boolean following, follow_me;
    public int block_word;
    public int block_app;
    public int online_status;

    // Lists every public field as name=value via reflection
    @Override
    public String toString() {
        String result = "";
        // objs is used only for the length check below. getFields() returns public fields,
        // including inherited ones, in no guaranteed order, so the output order may differ between
        // runtimes.
        Field[] objs = getClass().getFields();
        for (Field field : getClass().getFields()) {
            // If reading a field throws, that field is skipped silently and leaves no entry.
            try {
                // Each pair ends with "\n,", so the separator falls after the newline. A null
                // value prints as "null", and an object value such as status uses its own
                // toString.
                result += field.getName() + "=" + field.get(this) + "\n,";
            } catch (Exception e) {
            }
        }

        // Only the trailing comma is stripped, so the last newline stays before "]". The length
        // check avoids substring(0, -1), which would throw for a class with no public fields. For
        // example, fields a=1 and b=2 give "X[a=1\n,b=2\n]".
        return getClass().getSimpleName() + "[" + (objs.length != 0 ? result.substring(0, result.length() - 1) : result)
                + "]";
    }

    /**
     * Status is a non-static inner class, so each Status holds a hidden reference to its
     * WeiBoUserInfo. That reference is not public, so the reflective toString does not list it.
     */
    public class Status implements Serializable {
        public String mid;
        public String idstr;
        public String text;
        public int textLength;
        public int source_allowclick;
        public int source_type;
        public Boolean isLongText;
        public String source;
        public Boolean favorited;
        public Boolean truncated;
        public String in_reply_to_status_id;
        public String in_reply_to_user_id;
        public String in_reply_to_screen_name;
        public String thumbnail_pic;
        public String bmiddle_pic;
        public String original_pic;
        public Long id;
        public int attitudes_count;
        public int mlevel;
        public String created_at;
        public int reposts_count;
        public int comments_count;
        public int biz_feature;
        public List<Hot_weibo_tags> hot_weibo_tags;
        public List<Text_tag_tips> text_tag_tips;
        public List<Darwin_tags> darwin_tags;
        public int userType;
        public Visible visible;
        public List<Pic_urls> pic_urls;

        public class Pic_urls implements Serializable {
            public String thumbnail_pic;

            @Override
            public String toString() {
                String result = "";
                Field[] objs = getClass().getFields();
                for (Field field : getClass().getFields()) {
                    try {
                        result += field.getName() + "=" + field.get(this) + "\n,";
                    } catch (Exception e) {
                    }
                }

                // With its single field, an unset Pic_urls prints as
                // "Pic_urls[thumbnail_pic=null\n]".
                return getClass().getSimpleName() + "["
                        + (objs.length != 0 ? result.substring(0, result.length() - 1) : result) + "]";
            }
        }

        public class Visible implements Serializable {
            public int type;
            public int list_id;

            @Override
            public String toString() {
                String result = "";
                Field[] objs = getClass().getFields();
                for (Field field : getClass().getFields()) {
                    try {
                        result += field.getName() + "=" + field.get(this) + "\n,";
                    } catch (Exception e) {
                    }
                }

                // Both ints print even when zero, so a new instance gives
                // "Visible[type=0\n,list_id=0\n]", though the two entries may come out in either
                // order.
                return getClass().getSimpleName() + "["
                        + (objs.length != 0 ? result.substring(0, result.length() - 1) : result) + "]";
            }
        }

        /**
         * This class declares no fields, so getFields() is empty, the substring step is skipped
         * and toString returns "Darwin_tags[]".
         */
        public class Darwin_tags implements Serializable {

            @Override
            public String toString() {
                String result = "";
                Field[] objs = getClass().getFields();
                for (Field field : getClass().getFields()) {
                    try {
                        result += field.getName() + "=" + field.get(this) + "\n,";
                    } catch (Exception e) {
                    }
                }

                return getClass().getSimpleName() + "["
                        + (objs.length != 0 ? result.substring(0, result.length() - 1) : result) + "]";
            }
        }

        /**
         * Also field-free, so toString returns "Text_tag_tips[]".
         */
        public class Text_tag_tips implements Serializable {

            @Override
            public String toString() {
                String result = "";
                Field[] objs = getClass().getFields();
                for (Field field : getClass().getFields()) {
                    try {
                        result += field.getName() + "=" + field.get(this) + "\n,";
                    } catch (Exception e) {
                    }
                }

                return getClass().getSimpleName() + "["
                        + (objs.length != 0 ? result.substring(0, result.length() - 1) : result) + "]";
            }
        }

        /**
         * Also field-free, so toString returns "Hot_weibo_tags[]".
         */
        public class Hot_weibo_tags implements Serializable {

            @Override
            public String toString() {
                String result = "";
                Field[] objs = getClass().getFields();
                for (Field field : getClass().getFields()) {
                    try {
                        result += field.getName() + "=" + field.get(this) + "\n,";
                    } catch (Exception e) {
                    }
                }

                return getClass().getSimpleName() + "["
                        + (objs.length != 0 ? result.substring(0, result.length() - 1) : result) + "]";
            }
        }

        /**
         * Uses the same routine as the outer toString. The three tag lists and pic_urls print
         * through their lists' toString, and visible prints through Visible's.
         */
        @Override
        public String toString() {
            String result = "";
            Field[] objs = getClass().getFields();
            for (Field field : getClass().getFields()) {
                try {
                    result += field.getName() + "=" + field.get(this) + "\n,";
                } catch (Exception e) {
                }
            }

            return getClass().getSimpleName() + "["
                    + (objs.length != 0 ? result.substring(0, result.length() - 1) : result) + "]";
        }
    }
}
