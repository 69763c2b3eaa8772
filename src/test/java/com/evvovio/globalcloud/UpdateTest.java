package com.evvovio.globalcloud;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.evvovio.globalcloud.object.CompanyInfo;
import com.evvovio.globalcloud.ui.DownLoadActivity;
import com.evvovio.globalcloud.ui.HostActivity;
import com.evvovio.globalcloud.util.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends StandInBase {
	private HostActivity host;

	@Before
	public void openMainScreen() {
		CompanyInfo info = new CompanyInfo();
		info.setCompanyname("环球云");
		BaseApplication.getInstance().setAppCInfo(info);
		host = Robolectric.buildActivity(HostActivity.class).setup().get();
	}

	@Test
	public void checksAndDownloadsTheNewVersion() throws Exception {
		host.findViewById(R.id.checkupdate).performClick();
		until(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		until(() -> shadowOf(host).peekNextStartedActivity() != null);

		assertEquals("2.0", host.getSharedPreferences("verinfo", Context.MODE_PRIVATE).getString("verinfo", null));
		Intent download = shadowOf(host).getNextStartedActivity();
		assertEquals(DownLoadActivity.class.getName(), download.getComponent().getClassName());
		assertEquals("http://api.example/files/globalcloud-2.0.apk", download.getBundleExtra("bd").getString("url"));

		DownLoadActivity loader = Robolectric.buildActivity(DownLoadActivity.class, download).setup().get();
		until(loader::isFinishing);
		Intent install = shadowOf(loader).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File file = new File(install.getData().getPath());
		assertEquals(new File(loader.getExternalFilesDir(null), "globalcloud-2.0.apk"), file);
		assertArrayEquals(Files.readAllBytes(new File(data, "files/globalcloud-2.0.apk").toPath()), Files.readAllBytes(file.toPath()));
	}

	@Test
	public void tellsUpToDateAndFailures() throws Exception {
		Files.write(new File(data, "version/1001.properties").toPath(), "version=1.0\nurl=http://api.example/files/a.apk\n".getBytes());
		host.findViewById(R.id.checkupdate).performClick();
		until(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);

		Intent missing = new Intent(host, DownLoadActivity.class);
		Bundle bd = new Bundle();
		bd.putString("url", "http://api.example/files/none.apk");
		missing.putExtra("bd", bd);
		DownLoadActivity loader = Robolectric.buildActivity(DownLoadActivity.class, missing).setup().get();
		until(loader::isFinishing);
		assertEquals("下载失败", ShadowToast.getTextOfLatestToast());

		stopServer();
		host.findViewById(R.id.checkupdate).performClick();
		until(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
	}
}
