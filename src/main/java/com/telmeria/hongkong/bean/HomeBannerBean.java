package com.telmeria.hongkong.bean;

import java.util.List;

public class HomeBannerBean {
    private MetaBean meta;
    private DataBean data;

    public MetaBean getMeta() {
        return meta;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CarouselListBean> carouselList;

        public List<CarouselListBean> getCarouselList() {
            return carouselList;
        }

        public static class CarouselListBean {
            private String imgUrl;
            private String targetUrl;

            public String getImgUrl() {
                return imgUrl;
            }

            public String getTargetUrl() {
                return targetUrl;
            }
        }
    }
}
