package com.telmeria.hongkong.bean;

import java.util.List;

public class HomeEntranceBean {
    private MetaBean meta;
    private DataBean data;

    public MetaBean getMeta() {
        return meta;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<EntranceListBean> entranceList;

        public List<EntranceListBean> getEntranceList() {
            return entranceList;
        }

        public static class EntranceListBean {
            private String title;
            private String imgUrl;
            private String targetUrl;

            public String getTitle() {
                return title;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getTargetUrl() {
                return targetUrl;
            }
        }
    }
}
