package com.telmeria.hongkong.bean;

import java.util.List;

public class MultilevelListBean {
    private MetaBean meta;
    private DataBean data;

    public MetaBean getMeta() {
        return meta;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One category; its children are of the same type, four levels deep.
         */
        public static class ListBean {
            private String catCode;
            private String catType;
            private String catName;
            private String catUrl;
            private String goodsUrl;
            private List<ListBean> childCatData;

            public String getCatCode() {
                return catCode;
            }

            public String getCatType() {
                return catType;
            }

            public String getCatName() {
                return catName;
            }

            public String getCatUrl() {
                return catUrl;
            }

            public String getGoodsUrl() {
                return goodsUrl;
            }

            public List<ListBean> getChildCatData() {
                return childCatData;
            }
        }
    }
}
