package com.evvovio.globalcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.evvovio.globalcloud.ui.HostActivity;
import com.evvovio.globalcloud.ui.LoginActivity;
import com.evvovio.globalcloud.util.BaseApplication;
import com.evvovio.globalcloud.util.GrobalVar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class OfflineStartTest extends StandInBase {

	@Test
	public void startsFromTheCacheWhenTheServerFails() throws Exception {
		// 首次安装且服务器不可用：提示错误，停在启动页
		stopServer();
		LoginActivity login = startApp();
		assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		assertNull(shadowOf(login).getNextStartedActivity());

		startServer();
		assertTrue(startApp().isFinishing());

		// 服务器不可用：用缓存的公司信息和主题
		stopServer();
		forgetProfile();
		login = startApp();
		assertTrue(login.isFinishing());
		assertEquals("#212121", GrobalVar.textColor);
		assertEquals("#FF6F00", GrobalVar.selectColor);
		TextView name = Robolectric.buildActivity(HostActivity.class, shadowOf(login).getNextStartedActivity())
				.setup().get().findViewById(R.id.companyname);
		assertEquals("环球云科技有限公司", name.getText().toString());

		// 服务器没有这家公司的信息 (result 0)：用缓存的公司信息
		startServer();
		new File(data, "company/1001.json").delete();
		forgetProfile();
		login = startApp();
		assertEquals(HostActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertEquals("环球云科技有限公司", BaseApplication.getInstance().getAppCInfo().getCompanyname());
	}

	private void forgetProfile() {
		BaseApplication.getInstance().setAppCInfo(null);
		BaseApplication.getInstance().setAppTheme(null);
		defaultColours();
	}
}
