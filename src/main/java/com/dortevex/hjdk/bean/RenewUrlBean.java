/*
 * Response whose data object holds only one string, msg.
 */
package com.dortevex.hjdk.bean;

public class RenewUrlBean {

    public Integer code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String msg;
    }
}
