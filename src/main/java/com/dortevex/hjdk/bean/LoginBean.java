/*
 * Login response: a code, a message, and data with Integer user_id and is_new plus a message.
 */
package com.dortevex.hjdk.bean;

public class LoginBean {
    public Integer code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public Integer user_id;
        public String msg;
        public Integer is_new;
    }
}
