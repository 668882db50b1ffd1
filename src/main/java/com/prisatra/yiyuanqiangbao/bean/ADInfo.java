/*
 * Holds one image URL string behind a plain getter and setter.
 */
package com.prisatra.yiyuanqiangbao.bean;

/**
 * 轮播图的一项
 */
public class ADInfo {

	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
