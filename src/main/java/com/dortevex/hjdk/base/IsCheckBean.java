/*
 * Response with a code, a message and a data object of three Integer flags, each of which may be
 * null.
 */
package com.dortevex.hjdk.base;

public class IsCheckBean {
    public Integer code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public Integer isCheck;
        public Integer isAudit;
        public Integer verifyCode;
    }
}
