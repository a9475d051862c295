package com.telmeria.hongkong.bean;

import java.util.List;

public class LanguageBean {
    private MetaBean meta;
    private DataBean data;

    public MetaBean getMeta() {
        return meta;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<LangListBean> langList;

        public List<LangListBean> getLangList() {
            return langList;
        }

        public static class LangListBean {
            private String langId;
            private String langName;

            public String getLangId() {
                return langId;
            }

            public String getLangName() {
                return langName;
            }
        }
    }
}
