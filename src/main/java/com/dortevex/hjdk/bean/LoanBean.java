/*
 * Response whose data is a list of loan entries. GlideImageLoader receives these entries as banner
 * items and shows each one's icon URL. Numeric-looking fields are strings.
 */
package com.dortevex.hjdk.bean;

import java.util.List;

public class LoanBean {

    public Integer code;
    public String msg;
    public List<DataBean> data;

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
