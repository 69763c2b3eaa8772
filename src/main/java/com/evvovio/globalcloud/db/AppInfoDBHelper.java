/*
 * Gives the app one shared handle on a local SQLite database and reads and writes its four tables:
 * company info, gallery images, notifications and theme. getInstance builds the single object on
 * its first call, and the constructor opens a writable database through AppInfoSqliteDBHelper and
 * keeps it in the static dbInstance that every insert, query and delete method uses. Each insert
 * copies a model object's getters, or plain arguments, into ContentValues keyed by column name.
 * Each query turns every row into a raw HashMap keyed by column name. deletetotal clears info,
 * theme and imgs but leaves notification untouched.
 */
package com.evvovio.globalcloud.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evvovio.globalcloud.object.CompanyGallery;
import com.evvovio.globalcloud.object.CompanyInfo;
import com.evvovio.globalcloud.object.ThemeInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AppInfoDBHelper {
	private Logger log = Logger.getLogger("EvvovioCompanyShow_"+AppInfoDBHelper.class.getName());
	private Context context;
	private AppInfoSqliteDBHelper SDBHelper;
	/**
	 * Set once by the first getInstance call and then returned to every later caller, so only the
	 * Context from that first call is ever used.
	 */
	private static AppInfoDBHelper uniqueInstance = null;
	private static String table = "info";
	/**
	 * Shared by every method of this class; it is opened only while it is still null, so one
	 * connection serves the whole process.
	 */
	static public SQLiteDatabase dbInstance;
	/**
	 * 实现单例模式
	 */
	private AppInfoDBHelper(Context context) {
		this.context = context;
		// 得到可写的数据库实例
		this.getInstenceWriteDB();
	}

	/**
	 * 得到可写的数据库实例
	 */
	private void getInstenceWriteDB() {
		// When dbInstance already exists, nothing is opened and SDBHelper stays null.
		if (dbInstance == null) {
			// Version 1 is compared with the version stored in info.db; a higher number here makes
			// SQLiteOpenHelper run onUpgrade, which drops and recreates all tables.
			SDBHelper = new AppInfoSqliteDBHelper(context, "info.db",
					1);
			dbInstance = SDBHelper.getWritableDatabase();
		}
		log.log(Level.ALL,"msg");
	}

	/**
	 * Singleton get instance
	 * 
	 * @return AppInfoDBHelper
	 */
	public synchronized static AppInfoDBHelper getInstance(Context context) {
		// The method is synchronized, so two threads making the first call at once cannot build
		// two instances or open the database twice.
		if (null == uniqueInstance) {
			uniqueInstance = new AppInfoDBHelper(context);
		}
		return uniqueInstance;
	}
	

	/**
	 * 公司信息保存
	 * 
	 * @param companyinfo
	 * @return
	 */
	public long insertInfo(long rowId,CompanyInfo companyinfo) {

		// The primary key comes from companyinfo.getId(). SQLiteDatabase.insert returns the new
		// row ID, or -1 when the insert fails, for example when a row with that id already exists.
		ContentValues values = new ContentValues();
		values.put("id", companyinfo.getId());
		values.put("companyname", companyinfo.getCompanyname());
		values.put("shortname", companyinfo.getShortname());
		values.put("code", companyinfo.getCode());
		values.put("keyword", companyinfo.getKeyword());
		values.put("description", companyinfo.getDescription());
		values.put("address", companyinfo.getAddress());
		values.put("telephone", companyinfo.getTelephone());
		values.put("mobile", companyinfo.getMobile());
		values.put("csphone", companyinfo.getCsphone());
		values.put("faxphone", companyinfo.getFaxphone());
		values.put("linkman", companyinfo.getLinkman());
		values.put("wapurl", companyinfo.getWapurl());
		values.put("longtitude", companyinfo.getLongtitude());
		values.put("latitude", companyinfo.getLatitude());
		return dbInstance.insert(table, null, values);
	}

	/**
	 * 公司信息查询
	 * 
	 * @return
	 */
	public ArrayList getInfoByType() {
		ArrayList listInfo = new ArrayList();
		// No WHERE or ORDER BY clause, so every info row is returned in whatever order SQLite
		// yields; an empty table gives an empty list.
		String sql = "select * from info";
		Cursor cursor = dbInstance.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			HashMap infoItem = new HashMap();
			// id is read as an int and every other column as a String, including longtitude and
			// latitude.
			int id = cursor.getInt(cursor.getColumnIndex("id"));
			infoItem.put("id", id);
			infoItem.put("companyname",
					cursor.getString(cursor
							.getColumnIndex("companyname")));
			infoItem.put("shortname",
					cursor.getString(cursor
							.getColumnIndex("shortname")));
			infoItem.put("code",
					cursor.getString(cursor.getColumnIndex("code")));
			infoItem.put("keyword", cursor.getString(cursor
					.getColumnIndex("keyword")));
			infoItem.put("description", cursor.getString(cursor
					.getColumnIndex("description")));
			infoItem.put("address", cursor.getString(cursor
					.getColumnIndex("address")));
			infoItem.put("telephone", cursor.getString(cursor
					.getColumnIndex("telephone")));
			infoItem.put("mobile",
					cursor.getString(cursor
							.getColumnIndex("mobile")));
			infoItem.put("csphone",
					cursor.getString(cursor
							.getColumnIndex("csphone")));
			infoItem.put("faxphone",
					cursor.getString(cursor
							.getColumnIndex("faxphone")));
			infoItem.put("linkman",
					cursor.getString(cursor
							.getColumnIndex("linkman")));
			infoItem.put("wapurl",
					cursor.getString(cursor.getColumnIndex("wapurl")));
			infoItem.put("longtitude", cursor.getString(cursor
					.getColumnIndex("longtitude")));
			infoItem.put("latitude",
					cursor.getString(cursor
							.getColumnIndex("latitude")));
			listInfo.add(infoItem);
		}
		cursor.close();
		return listInfo;
	}
	

	/**
	 * 公司信息删除
	 * 
	 * @param rowId
	 */
	public void delete(int rowId) {
		// rowId is turned into a string bind argument for the id column; if no row matches,
		// nothing is removed and no error is raised.
		dbInstance.delete(table, "id" + "=?",
				new String[] { String.valueOf(rowId) });
	}

	/**
	 * 公司信息全部删除
	 * 
	 */
	public void deleteAll() {
		// A null WHERE clause makes SQLite remove every row of the table.
		dbInstance.delete(table, null, null);
	}
	
	private static String tableimgs= "imgs";
	public long insertimgs(CompanyGallery imgs) {

		// The id comes from imgs.getId(); the imgid column of the imgs table is not set here.
		ContentValues values = new ContentValues();
		values.put("id", imgs.getId());
		values.put("imageurl",imgs.getImageurl());
		values.put("imagedesc", imgs.getImagedesc());
		values.put("linkpageurl", imgs.getLinkpageurl());

		return dbInstance.insert(tableimgs, null, values);
	}

	/**
	 * 图片信息查询
	 * 
	 * @return
	 */
	public ArrayList getImgsByType() {
		ArrayList listImgs = new ArrayList();
		// Sorted by id ascending, so the returned list follows id order, for example ids 3, 1, 2
		// come back as 1, 2, 3.
		String sql = "select * from imgs order by id asc";
		Cursor cursor = dbInstance.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			HashMap imgsItem = new HashMap();
			// The map is keyed by "imgid" and filled from the id column that insertimgs writes.
			int id = cursor.getInt(cursor.getColumnIndex("id"));
			imgsItem.put("imgid", id);
			imgsItem.put("imageurl",
					cursor.getString(cursor.getColumnIndex("imageurl")));
			imgsItem.put("imagedesc",
					cursor.getString(cursor.getColumnIndex("imagedesc")));
			imgsItem.put("linkpageurl", cursor.getString(cursor.getColumnIndex("linkpageurl")));
			listImgs.add(imgsItem);
		}
		cursor.close();
		return listImgs;
	}
	
	/**
	 * 图片信息删除
	 * 
	 * @param rowId
	 */
	public void deleteImgs(int rowId) {
		// Matches the id column of imgs, the same value returned under the imgid key by
		// getImgsByType.
		dbInstance.delete(tableimgs, "id" + "=?",
				new String[] { String.valueOf(rowId) });
	}

	/**
	 * 图片信息全部删除
	 * 
	 */
	public void deleteAllImgs() {
		dbInstance.delete(tableimgs, null, null);
	}

	

	private static String tableNews= "notification";
	public long insertNews(long rowId,String content) {

		ContentValues values = new ContentValues();
		// rowId becomes the _id primary key, so reusing an existing rowId makes insert return -1
		// instead of replacing the row.
		values.put("_id", rowId);
		values.put("content", content);

		return dbInstance.insert(tableNews, null, values);
	}

	/**
	 * 通知信息查询
	 * 
	 * @return
	 */
	public ArrayList getNewsByType() {
		ArrayList listNews = new ArrayList();
		// Sorted by _id descending, so the highest _id comes first; the map stores that value
		// under the key id, not _id.
		String sql = "select * from notification order by _id desc";
		Cursor cursor = dbInstance.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			HashMap notification = new HashMap();
			int id = cursor.getInt(cursor.getColumnIndex("_id"));
			notification.put("id", id);
			
			notification.put("content",
					cursor.getString(cursor
							.getColumnIndex("content")));

			listNews.add(notification);
		}
		cursor.close();
		return listNews;
	}

	/**
	 * 通知信息删除
	 * 
	 * @param rowId
	 */
	public void deleteNotifiy(int rowId) {
		// Matches the _id column, the value getNewsByType returns under the key id.
		dbInstance.delete(tableNews, "_id" + "=?",
				new String[] { String.valueOf(rowId) });
	}

	/**
	 * 通知信息全部删除
	 * 
	 */
	public void deleteAllNotifiy() {
		dbInstance.delete(tableNews, null, null);
	}
	
	private static String tableTheme= "theme";
	public long insertTheme(long rowId,ThemeInfo themeinfo) {

		ContentValues values = new ContentValues();
		// The row id comes from rowId, not from themeinfo.getId(); themename, themeType and theme1
		// to theme5 are not stored.
		values.put("id", rowId);
		values.put("bgimageurl", themeinfo.getBgimageurl());
		values.put("homeiconurl", themeinfo.getHomeiconurl());
		values.put("appiconurl", themeinfo.getAppiconurl());
		values.put("phoneiconurl", themeinfo.getPhoneiconurl());
		values.put("mapiconurl", themeinfo.getMapiconurl());
		values.put("moreiconurl", themeinfo.getMoreiconurl());
		values.put("titlebgcolor", themeinfo.getTitlebgcolor());
		values.put("titlefontcolor", themeinfo.getTitlefontcolor());
		values.put("unselmenucolor", themeinfo.getUnselmenucolor());
		values.put("selmenucolor", themeinfo.getSelmenucolor());
		values.put("fontcolor", themeinfo.getFontcolor());
		values.put("textbgcolor", themeinfo.getTextbgcolor());
		values.put("tablebgcolor", themeinfo.getTablebgcolor());
		return dbInstance.insert(tableTheme, null, values);
	}

	/**
	 * 主题信息查询
	 * 
	 * @return
	 */
	public ArrayList getThemeByType() {
		ArrayList listTheme = new ArrayList();
	
		// Every theme row is returned with no ordering; id is read as an int and every colour and
		// URL column as a String.
		String sql = "select * from theme";
		
		Cursor cursor = dbInstance.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			HashMap infoItem = new HashMap();
			int id = cursor.getInt(cursor.getColumnIndex("id"));
			infoItem.put("id", id);
			infoItem.put("bgimageurl",
					cursor.getString(cursor.getColumnIndex("bgimageurl")));
			infoItem.put("homeiconurl",
					cursor.getString(cursor
							.getColumnIndex("homeiconurl")));
			infoItem.put("appiconurl",
					cursor.getString(cursor.getColumnIndex("appiconurl")));
			infoItem.put("phoneiconurl", cursor.getString(cursor
					.getColumnIndex("phoneiconurl")));
			infoItem.put("mapiconurl", cursor.getString(cursor
					.getColumnIndex("mapiconurl")));
			infoItem.put("moreiconurl", cursor.getString(cursor
					.getColumnIndex("moreiconurl")));
			infoItem.put("titlebgcolor",
					cursor.getString(cursor.getColumnIndex("titlebgcolor")));
			infoItem.put("titlefontcolor",
					cursor.getString(cursor
							.getColumnIndex("titlefontcolor")));
			infoItem.put("unselmenucolor",
					cursor.getString(cursor
							.getColumnIndex("unselmenucolor")));
			infoItem.put("selmenucolor",
					cursor.getString(cursor.getColumnIndex("selmenucolor")));
			infoItem.put("fontcolor",
					cursor.getString(cursor.getColumnIndex("fontcolor")));
			infoItem.put("textbgcolor", cursor.getString(cursor
					.getColumnIndex("textbgcolor")));
			infoItem.put("tablebgcolor", cursor.getString(cursor
					.getColumnIndex("tablebgcolor")));
			listTheme.add(infoItem);
		}
		cursor.close();
		return listTheme;
	}

	/**
	 * 主题信息删除
	 * 
	 * @param rowId
	 */
	public void deleteTheme(int rowId) {
		dbInstance.delete(tableTheme, "id" + "=?",
				new String[] { String.valueOf(rowId) });
	}

	/**
	 * 主题信息全部删除
	 * 
	 */
	public void deleteAllTheme() {
		dbInstance.delete(tableTheme, null, null);
	}
	
	/**
	 * 公司信息、主题和图片全部删除
	 * 
	 */
	public void deletetotal() {
		// Each table is cleared by its own delete call, and notification is not touched.
		dbInstance.delete(table, null, null);
		dbInstance.delete(tableTheme, null, null);
		dbInstance.delete(tableimgs, null, null);
	}
	
}
