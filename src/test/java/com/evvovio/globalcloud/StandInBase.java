package com.evvovio.globalcloud;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evvovio.globalcloud.db.AppInfoDBHelper;
import com.evvovio.globalcloud.ui.LoginActivity;
import com.evvovio.globalcloud.util.GrobalVar;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import stubs.StubServer;

/**
 * Runs the app against the stand-in servers of stubs/, on a copy of stubs/data that a test may
 * change, with a fresh info.db and the default colours.
 */
public abstract class StandInBase {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	protected File data;
	private HttpServer server;

	@Before
	public void setUpStandIn() throws Exception {
		data = tmp.newFolder("data");
		Path from = new File("stubs/data").toPath();
		try (Stream<Path> files = Files.walk(from)) {
			for (Path p : (Iterable<Path>) files::iterator) {
				if (!p.equals(from)) {
					Files.copy(p, data.toPath().resolve(from.relativize(p).toString()));
				}
			}
		}
		startServer();
		Field unique = AppInfoDBHelper.class.getDeclaredField("uniqueInstance");
		unique.setAccessible(true);
		unique.set(null, null);
		AppInfoDBHelper.dbInstance = null;
		defaultColours();
	}

	/** The colours GrobalVar starts with, before a theme sets them. */
	protected static void defaultColours() {
		GrobalVar.textColor = "#000000";
		GrobalVar.selectColor = "#1E88E5";
		GrobalVar.unselectColor = "#9E9E9E";
	}

	@After
	public void tearDownStandIn() {
		server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** Points the app at a new stand-in on data. */
	protected void startServer() throws Exception {
		server = StubServer.start(0, data);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	/** Stops the stand-in; the proxy setting now names a closed port. */
	protected void stopServer() {
		server.stop(0);
	}

	/** Starts the launcher and waits until it has finished or shown a Toast. */
	protected LoginActivity startApp() throws Exception {
		ShadowToast.reset();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		until(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
		return login;
	}

	protected static void until(BooleanSupplier done) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			Thread.sleep(10);
		}
	}
}
