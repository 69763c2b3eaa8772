package com.evvovio.globalcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import com.evvovio.globalcloud.db.AppInfoDBHelper;
import com.evvovio.globalcloud.ui.HostActivity;
import com.evvovio.globalcloud.ui.LoginActivity;
import com.evvovio.globalcloud.util.GrobalVar;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class StartupTest extends StandInBase {

	@Test
	public void startsOnlineAndOpensMainScreen() throws Exception {
		LoginActivity login = startApp();

		assertTrue(login.isFinishing());
		AppInfoDBHelper db = AppInfoDBHelper.getInstance(login);
		assertEquals("环球云科技有限公司", ((HashMap) db.getInfoByType().get(0)).get("companyname"));
		assertEquals(3, db.getImgsByType().size());
		assertEquals("/upload/theme/home.png", ((HashMap) db.getThemeByType().get(0)).get("homeiconurl"));
		for (String name : new String[] { "home0", "home1", "home2", "six" }) {
			assertEquals(600, ImageIO.read(file(name)).getWidth());
		}
		for (String name : new String[] { "one", "two", "three", "four", "five" }) {
			assertEquals(30, ImageIO.read(file(name)).getWidth());
		}
		assertEquals(Arrays.asList("#212121", "#FF6F00", "#90A4AE"),
				Arrays.asList(GrobalVar.textColor, GrobalVar.selectColor, GrobalVar.unselectColor));

		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(HostActivity.class.getName(), next.getComponent().getClassName());
		TextView name = Robolectric.buildActivity(HostActivity.class, next).setup().get().findViewById(R.id.companyname);
		System.out.println("主屏幕: " + name.getText() + " " + String.format("#%06X", name.getCurrentTextColor() & 0xFFFFFF));
		assertEquals("环球云科技有限公司", name.getText().toString());
		assertEquals(Color.parseColor("#212121"), name.getCurrentTextColor());
	}

	@Test
	public void fetchesOnlyNewAndChangedImages() throws Exception {
		startApp();
		clearFiles();
		// 服务器多了一张图，第二张、首页图标和背景图换了地址
		JsonObject company = read("company/1001.json");
		JsonArray images = company.getAsJsonArray("mainimages");
		JsonObject fourth = images.get(2).deepCopy().getAsJsonObject();
		fourth.addProperty("id", 4);
		fourth.addProperty("imageurl", "/upload/slide4.png");
		images.add(fourth);
		images.get(1).getAsJsonObject().addProperty("imageurl", "/upload/slide2b.png");
		write("company/1001.json", company);
		JsonObject theme = read("theme/1001.json");
		theme.addProperty("homeiconurl", "/upload/theme/home2.png");
		theme.addProperty("bgimageurl", "/upload/theme/bg2.png");
		write("theme/1001.json", theme);
		copy("upload/slide1.png", "upload/slide4.png");
		copy("upload/slide2.png", "upload/slide2b.png");
		copy("upload/theme/home.png", "upload/theme/home2.png");
		copy("upload/theme/bg.png", "upload/theme/bg2.png");

		assertTrue(startApp().isFinishing());
		assertEquals(new TreeSet<>(Arrays.asList("home1", "home3", "one", "six")), files());
		assertEquals(600, ImageIO.read(file("six")).getWidth());
		List<HashMap> rows = AppInfoDBHelper.getInstance(null).getImgsByType();
		assertEquals(4, rows.size());
		assertEquals("/upload/slide2b.png", rows.get(1).get("imageurl"));
		assertEquals("/upload/theme/home2.png", ((HashMap) AppInfoDBHelper.getInstance(null).getThemeByType().get(0)).get("homeiconurl"));

		// 服务器只剩两张图，第一张换了地址
		clearFiles();
		images.remove(3);
		images.remove(2);
		images.get(0).getAsJsonObject().addProperty("imageurl", "/upload/slide4.png");
		write("company/1001.json", company);

		assertTrue(startApp().isFinishing());
		assertEquals(new TreeSet<>(Arrays.asList("home0")), files());
		assertEquals(2, AppInfoDBHelper.getInstance(null).getImgsByType().size());
		assertEquals(2, GrobalVar.size);
	}

	private File file(String name) {
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
	}

	private TreeSet<String> files() {
		return new TreeSet<>(Arrays.asList(RuntimeEnvironment.getApplication().getFilesDir().list()));
	}

	private void clearFiles() {
		for (String name : files()) {
			file(name).delete();
		}
	}

	private JsonObject read(String path) throws Exception {
		return JsonParser.parseString(new String(Files.readAllBytes(new File(data, path).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
	}

	private void write(String path, JsonObject json) throws Exception {
		Files.write(new File(data, path).toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
	}

	private void copy(String from, String to) throws Exception {
		Files.copy(new File(data, from).toPath(), new File(data, to).toPath());
	}
}
