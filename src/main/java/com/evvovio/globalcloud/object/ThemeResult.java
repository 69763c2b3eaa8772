/*
 * Extends BaseResponse with one ThemeInfo field, read and written through a plain getter and
 * setter.
 */
package com.evvovio.globalcloud.object;

import com.evvovio.framework.vo.BaseResponse;

public class ThemeResult extends BaseResponse{

     private ThemeInfo themeinfo;

	public ThemeInfo getThemeinfo() {
		return themeinfo;
	}

	public void setThemeinfo(ThemeInfo themeinfo) {
		this.themeinfo = themeinfo;
	}
     
     
}
