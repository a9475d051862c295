package com.telmeria.hongkong.api;

/**
 * Every address of the shop backend, built on one base address (here the stand-in in stubs/server).
 */
public class ApiUrls {
    public static final String BASE_URL = "http://127.0.0.1:8088/";

    public static final String siteUrl = BASE_URL;
    public static final String httpSiteUrl = BASE_URL.substring(0, BASE_URL.length() - 1);
    public static final String loginUrl = siteUrl + "login";
    public static final String goodsQueryPath = "/shop/goodsQuery";

    public static final String loginByTokenUrl = siteUrl + "api/user/loginByToken";
    public static final String recordLocationUrl = siteUrl + "api/location/record";
    public static final String quickOperateMenuUrl = siteUrl + "api/menu/quickOperate";
    public static final String tenantUrl = siteUrl + "api/tenant/list";
    public static final String langUrl = siteUrl + "api/lang/list";
    public static final String leftMenuUrl = siteUrl + "api/menu/left";
    public static final String userHeadImgUrl = siteUrl + "api/user/headImg";
    public static final String uploadImgUrl = siteUrl + "api/upload/img";
    public static final String updateUserHeadImgUrl = siteUrl + "api/user/updateHeadImg";
    public static final String homeNoticeUrl = siteUrl + "api/home/notice";
    public static final String appSiteUrl = siteUrl + "api/app/site";
    public static final String menuUrl = siteUrl + "api/home/menu";
    public static final String empressEntranceUrl = siteUrl + "api/home/entrance";
    public static final String carouselUrl = siteUrl + "api/home/carousel";
}
