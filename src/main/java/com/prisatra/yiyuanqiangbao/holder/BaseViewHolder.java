/*
 * Abstract holder that builds its row view in the constructor and tags that view with itself, so
 * the holder can be recovered through getTag().
 */
package com.prisatra.yiyuanqiangbao.holder;

import android.view.View;

public abstract class BaseViewHolder<T> {

	View rootView;
	public BaseViewHolder(){
		// createView runs before subclass field initializers, so subclass fields assigned inside
		// it must have no initializers of their own.
		rootView = createView();
		//初始化对象的时候，设置Tag
		rootView.setTag(this);
	}

	public View getRootView(){
		return rootView;
	}

	public abstract View createView();
	public abstract void bindData(T data);

}
