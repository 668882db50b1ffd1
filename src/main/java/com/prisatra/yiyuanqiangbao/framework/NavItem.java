/*
 * Plain holder for one navigation entry: a display title, an integer position and an Android
 * Intent. Both constructors and all setters store values without checks, so any field may be null
 * or zero.
 */
package com.prisatra.yiyuanqiangbao.framework;

import android.content.Intent;

/**
 * 导航项对象
 * 
 */
public class NavItem {
	private String title;
	private int index;
	private Intent intent;

    public NavItem() {
    }
    public NavItem(String title, int index, Intent intent) {
    	this.title = title;
        this.index = index;
        this.intent = intent;
    }
    
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public Intent getIntent() {
		return intent;
	}
	public void setIntent(Intent intent) {
		this.intent = intent;
	}
}
