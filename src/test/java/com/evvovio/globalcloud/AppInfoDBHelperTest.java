package com.evvovio.globalcloud;

import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.evvovio.globalcloud.db.AppInfoDBHelper;
import com.evvovio.globalcloud.db.AppInfoSqliteDBHelper;
import com.evvovio.globalcloud.object.CompanyInfo;
import com.evvovio.globalcloud.object.ThemeInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppInfoDBHelperTest extends StandInBase {

	@Test
	public void storesAndReadsBackEachTable() {
		AppInfoDBHelper db = AppInfoDBHelper.getInstance(RuntimeEnvironment.getApplication());
		CompanyInfo info = new Gson().fromJson("{\"id\":7,\"companyname\":\"环球云\",\"longtitude\":113.5,"
				+ "\"mainimages\":[{\"id\":3,\"imageurl\":\"/upload/a.png\",\"imagedesc\":\"楼\"}]}", CompanyInfo.class);
		ThemeInfo theme = new ThemeInfo();
		theme.setFontcolor("#212121");

		assertEquals(7, db.insertInfo(0, info));
		assertEquals(-1, db.insertInfo(0, info));
		assertEquals(3, db.insertimgs(info.getMainimages().get(0)));
		assertEquals(-1, db.insertimgs(info.getMainimages().get(0)));
		assertEquals(0, db.insertTheme(0, theme));
		db.insertNews(1, "旧通知");
		db.insertNews(2, "新通知");
		assertEquals(-1, db.insertNews(2, "重复"));

		List<HashMap> rows = db.getInfoByType();
		assertEquals("环球云", rows.get(0).get("companyname"));
		assertEquals("113.5", rows.get(0).get("longtitude"));
		assertEquals("/upload/a.png", ((HashMap) db.getImgsByType().get(0)).get("imageurl"));
		assertEquals(3, ((HashMap) db.getImgsByType().get(0)).get("imgid"));
		assertEquals("#212121", ((HashMap) db.getThemeByType().get(0)).get("fontcolor"));
		List<HashMap> news = db.getNewsByType();
		assertEquals(2, news.get(0).get("id"));
		assertEquals("旧通知", news.get(1).get("content"));

		db.deletetotal();
		assertEquals(0, db.getInfoByType().size() + db.getImgsByType().size() + db.getThemeByType().size());
		assertEquals(2, db.getNewsByType().size());
		db.deleteNotifiy(2);
		assertEquals(1, db.getNewsByType().size());

		// 升级数据库版本：四张表都重建为空表
		SQLiteDatabase upgraded = new AppInfoSqliteDBHelper(RuntimeEnvironment.getApplication(), "info.db", 2).getWritableDatabase();
		assertEquals(0, DatabaseUtils.queryNumEntries(upgraded, "imgs") + DatabaseUtils.queryNumEntries(upgraded, "notification"));
	}
}
