package com.telmeria.hongkong.bean;

import java.util.List;

public class QuickMenuBean {
    private MetaBean meta;
    private List<DataBean> data;

    public MetaBean getMeta() {
        return meta;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String targeturl;
        private String imgurl;

        public String getTitle() {
            return title;
        }

        public String getTargeturl() {
            return targeturl;
        }

        public String getImgurl() {
            return imgurl;
        }
    }
}
