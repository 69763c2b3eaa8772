/*
 * Holds one theme's settings as plain String fields, apart from an int id, with getters and
 * setters and no other logic. AppInfoDBHelper.insertTheme copies the image URL and colour fields
 * into the theme table columns of the same names. id, themename, themeType and theme1 to theme5
 * are not written there, so they are absent when theme rows are read back, and those rows come
 * back as HashMaps, not ThemeInfo objects. Colours are kept as text exactly as set, with no
 * parsing or checks.
 */
package com.evvovio.globalcloud.object;

public class ThemeInfo {
	
	/**
	 * insertTheme does not use this value for the theme table's id; it takes its own rowId
	 * argument.
	 */
	private int id;
	private String themename;
 	private String bgimageurl;//背景图片
	/**
	 * homeiconurl, appiconurl, phoneiconurl, mapiconurl and moreiconurl each map one to one to a
	 * theme table column of the same name.
	 */
	private String homeiconurl;
	private String appiconurl;
	private String phoneiconurl;
	private String mapiconurl;
	private String moreiconurl;
	private String titlebgcolor;//标题背景色
	private String titlefontcolor;	//标题字体色
	private String unselmenucolor;
	private String selmenucolor;
	private String fontcolor;//文字颜色
	private String textbgcolor;
	private String tablebgcolor;//表格背景颜色
	private String themeType;   
    private String theme1;
    private String theme2;
    private String theme3;
    private String theme4;
    private String theme5;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getThemename() {
		return themename;
	}
	public void setThemename(String themename) {
		this.themename = themename;
	}
	public String getBgimageurl() {
		return bgimageurl;
	}
	public void setBgimageurl(String bgimageurl) {
		this.bgimageurl = bgimageurl;
	}
	public String getHomeiconurl() {
		return homeiconurl;
	}
	public void setHomeiconurl(String homeiconurl) {
		this.homeiconurl = homeiconurl;
	}
	public String getAppiconurl() {
		return appiconurl;
	}
	public void setAppiconurl(String appiconurl) {
		this.appiconurl = appiconurl;
	}
	public String getPhoneiconurl() {
		return phoneiconurl;
	}
	public void setPhoneiconurl(String phoneiconurl) {
		this.phoneiconurl = phoneiconurl;
	}
	public String getMapiconurl() {
		return mapiconurl;
	}
	public void setMapiconurl(String mapiconurl) {
		this.mapiconurl = mapiconurl;
	}
	public String getMoreiconurl() {
		return moreiconurl;
	}
	public void setMoreiconurl(String moreiconurl) {
		this.moreiconurl = moreiconurl;
	}
	public String getTitlebgcolor() {
		return titlebgcolor;
	}
	public void setTitlebgcolor(String titlebgcolor) {
		this.titlebgcolor = titlebgcolor;
	}
	public String getTitlefontcolor() {
		return titlefontcolor;
	}
	public void setTitlefontcolor(String titlefontcolor) {
		this.titlefontcolor = titlefontcolor;
	}
	public String getUnselmenucolor() {
		return unselmenucolor;
	}
	public void setUnselmenucolor(String unselmenucolor) {
		this.unselmenucolor = unselmenucolor;
	}
	public String getSelmenucolor() {
		return selmenucolor;
	}
	public void setSelmenucolor(String selmenucolor) {
		this.selmenucolor = selmenucolor;
	}
	public String getFontcolor() {
		return fontcolor;
	}
	public void setFontcolor(String fontcolor) {
		this.fontcolor = fontcolor;
	}
	public String getTextbgcolor() {
		return textbgcolor;
	}
	public void setTextbgcolor(String textbgcolor) {
		this.textbgcolor = textbgcolor;
	}
	public String getTablebgcolor() {
		return tablebgcolor;
	}
	public void setTablebgcolor(String tablebgcolor) {
		this.tablebgcolor = tablebgcolor;
	}
	public String getThemeType() {
		return themeType;
	}
	public void setThemeType(String themeType) {
		this.themeType = themeType;
	}
	public String getTheme1() {
		return theme1;
	}
	public void setTheme1(String theme1) {
		this.theme1 = theme1;
	}
	public String getTheme2() {
		return theme2;
	}
	public void setTheme2(String theme2) {
		this.theme2 = theme2;
	}
	public String getTheme3() {
		return theme3;
	}
	public void setTheme3(String theme3) {
		this.theme3 = theme3;
	}
	public String getTheme4() {
		return theme4;
	}
	public void setTheme4(String theme4) {
		this.theme4 = theme4;
	}
	public String getTheme5() {
		return theme5;
	}
	public void setTheme5(String theme5) {
		this.theme5 = theme5;
	}
	
	
}
