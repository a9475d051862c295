package com.telmeria.hongkong.bean;

public class UploadAvatarBean {
    private MetaBean meta;

    public MetaBean getMeta() {
        return meta;
    }
}
