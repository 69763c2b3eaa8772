package com.evvovio.globalcloud.util;

import android.app.Application;

import com.evvovio.globalcloud.object.CompanyInfo;
import com.evvovio.globalcloud.object.ThemeInfo;

/**
 * The application: holds the company profile that the screens show, and the theme.
 */
public class BaseApplication extends Application {
	private static BaseApplication instance;
	private CompanyInfo appCInfo;
	private ThemeInfo appTheme;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
	public static BaseApplication getInstance() {
		return instance;
	}
	public CompanyInfo getAppCInfo() {
		return appCInfo;
	}
	public void setAppCInfo(CompanyInfo appCInfo) {
		this.appCInfo = appCInfo;
	}
	public void setAppTheme(ThemeInfo appTheme) {
		this.appTheme = appTheme;
	}
}
