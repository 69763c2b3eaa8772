/*
 * Defines the schema of the database that AppInfoDBHelper opens. SQLiteOpenHelper calls onCreate
 * the first time the file is opened, which creates the info, imgs, notification and theme tables,
 * and calls onUpgrade when the constructor's version is higher than the stored one. Column names
 * here must match the string keys AppInfoDBHelper uses in ContentValues and in getColumnIndex
 * calls.
 */
package com.evvovio.globalcloud.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AppInfoSqliteDBHelper extends SQLiteOpenHelper {

	/**
	 * Reused for each create statement; it is replaced by a new buffer before each table so that
	 * no statement carries text from the one before.
	 */
	private StringBuffer tableCreate;
	public AppInfoSqliteDBHelper(Context context, String name, int version) {
		// A null CursorFactory makes queries return the default cursor type.
		super(context, name, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		tableCreate = new StringBuffer();
		tableCreate.append("create table info").append(" (")
				.append("id integer primary key,")
				.append("companyname text,")
				.append("shortname text,")
				.append("code text,")
				.append("keyword text,")
				.append("description text,")
				.append("address text,")
				.append("telephone text,")
				.append("mobile text,")
				.append("csphone text,")
				.append("faxphone text,")
				.append("linkman text,")
				.append("wapurl text,")
				.append("longtitude text,")
				.append("latitude text")
				.append(")");

		db.execSQL(tableCreate.toString());

		
		tableCreate = new StringBuffer();
		// With AUTOINCREMENT, SQLite never hands out an id again after its row is deleted, when an
		// insert gives no id of its own.
		tableCreate.append("create table imgs").append(" (")
				.append("id integer primary key  autoincrement,")
				.append("imgid varchar(50),")
				.append("imageurl text,")
				.append("imagedesc text,")
				.append("linkpageurl text")
				.append(")");

		db.execSQL(tableCreate.toString());

		
		tableCreate = new StringBuffer();
		tableCreate.append("create table notification").append(" (")
				.append("_id integer primary key,")
				.append("content text")
				.append(")");

		db.execSQL(tableCreate.toString());
		
		tableCreate = new StringBuffer();
		tableCreate.append("create table theme").append(" (")
				.append("id integer primary key,")
				.append("bgimageurl text,")
				.append("homeiconurl text,")
				.append("appiconurl text,")
				.append("phoneiconurl text,")
				.append("mapiconurl text,")
				.append("moreiconurl text,")
				.append("titlebgcolor text,")
				.append("titlefontcolor text,")
				.append("unselmenucolor text,")
				.append("selmenucolor text,")
				.append("fontcolor text,")
				.append("textbgcolor text,")
				.append("tablebgcolor text")
				.append(")");

		db.execSQL(tableCreate.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade throws away the cached rows of info, imgs, theme and notification instead of
		// migrating them. onCreate then runs all four create statements again.
		if (newVersion > oldVersion) {
			db.execSQL("drop table if exists info;");
			db.execSQL("drop table if exists imgs;");
			db.execSQL("drop table if exists theme;");
			db.execSQL("drop table if exists notification;");
			onCreate(db);
		}

	}
}
