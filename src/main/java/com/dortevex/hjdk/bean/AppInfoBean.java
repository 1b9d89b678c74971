/*
 * Response carrying a code, a message and one data object of five text fields describing the app.
 */
package com.dortevex.hjdk.bean;

public class AppInfoBean {
    public Integer code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String app_address;
        public String app_company;
        public String app_mail;
        public String app_name;
        public String version;
    }
}
