package com.telmeria.hongkong.bean;

import java.util.List;

public class RegionBean {
    private MetaBean meta;
    private DataBean data;

    public MetaBean getMeta() {
        return meta;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TenantListBean> tenantList;

        public List<TenantListBean> getTenantList() {
            return tenantList;
        }

        public static class TenantListBean {
            private String tenantId;
            private String tenantName;

            public String getTenantId() {
                return tenantId;
            }

            public String getTenantName() {
                return tenantName;
            }
        }
    }
}
