package com.evvovio.globalcloud.object;

/**
 * The latest app version and the url of its update file.
 */
public class VersionInfo {
	private String version;
	private String url;
	public String getVersion() {
		return version;
	}
	public String getUrl() {
		return url;
	}
}
