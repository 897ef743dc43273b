/*
 * A View base class that lets clicks be throttled. isRapidClick reports whether less than 500 ms
 * have passed since the last accepted click, and records the time only when the click was not
 * rapid.
 */
package com.sytadex.go.touchhelperex.theme.darkpro.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * <br>类描述:防止重复被禁止点击帮助类
 */
public class UnConsequentClickView extends View {
	
	/**
	 * The field is static, so the 500 ms window is shared by every instance: a click on one view
	 * blocks rapid clicks on all the others.
	 */
	protected static long lastClickTime = 0;
	
	public UnConsequentClickView(Context context, AttributeSet attrs,
	        int defStyle) {
	    super(context, attrs, defStyle);
	}
	
	public UnConsequentClickView(Context context, AttributeSet attrs) {
	    super(context, attrs);
	}
	
	public UnConsequentClickView(Context context) {
		super(context);
	}
	
	/**
	 * 判断是否为连续点击
	 */
	public boolean isRapidClick(){
		long currentTime = System.currentTimeMillis();
	    if (currentTime - lastClickTime < 500) {
	        return true;
        } else {
        	lastClickTime = System.currentTimeMillis();
	        return false;
        }
	}

}
