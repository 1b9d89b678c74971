/*
 * Response holding a single loan entry as data. The entry's fields match LoanBean.DataBean, and
 * counts, rates and prices are kept as strings, not numbers.
 */
package com.dortevex.hjdk.bean;

public class LoanAdBean {

    public Integer code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String id;
        public String title;
        public String url;
        public String icon;
        public String desc;
        public String label;
        public String apple_count;
        public String success_rate;
        public String day_rate;
        public String min_price;
        public String max_price;
        public String is_vip;
    }
}
