package com.garralin.landteam.gas.as.controller.vo;

import java.io.Serializable;

/**
 * 服务提供者
 */
public class Res3ProviderVo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 名称 */
    private String name;
    /** 显示名称 */
    private String text;
    /** 地址 */
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
