package com.telmeria.hongkong.bean;

public class DefaultInfoBean {
    private MetaBean meta;
    private DataBean data;

    public MetaBean getMeta() {
        return meta;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String tenantId;
        private String langId;

        public String getTenantId() {
            return tenantId;
        }

        public String getLangId() {
            return langId;
        }
    }
}
