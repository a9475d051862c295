package com.telmeria.hongkong.bean;

public class AvatarBean {
    private MetaBean meta;
    private DataBean data;

    public MetaBean getMeta() {
        return meta;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String imgUrl;
        private String phoneBindMailFlag;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getPhoneBindMailFlag() {
            return phoneBindMailFlag;
        }
    }
}
