package com.evvovio.globalcloud.object;

/**
 * One slideshow image of the company: its path on the API host, a text and a link.
 */
public class CompanyGallery {
	private int id;
	private String imageurl;
	private String imagedesc;
	private String linkpageurl;
	public int getId() {
		return id;
	}
	public String getImageurl() {
		return imageurl;
	}
	public String getImagedesc() {
		return imagedesc;
	}
	public String getLinkpageurl() {
		return linkpageurl;
	}
}
