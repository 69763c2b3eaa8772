package com.evvovio.globalcloud.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evvovio.framework.net.http.HttpAnsyncTask;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

/**
 * Downloads images into the app's private files, off the main thread, then calls over() once on
 * the main thread.
 */
public class AsyncImageLoader {
	public interface downOver {
		void over();
	}
	private downOver callback;

	public AsyncImageLoader(downOver callback) {
		this.callback = callback;
	}

	/**
	 * For each i where name[i] and imgs[i] are set, GETs imgs[i] and stores it under the file
	 * name[i]; a download that fails is skipped.
	 */
	public void loadDrawable(final String[] name, final String[] imgs) {
		new Thread() {
			@Override
			public void run() {
				for (int i = 0; i < name.length; i++) {
					if (name[i] == null || imgs[i] == null) {
						continue;
					}
					try {
						byte[] data = HttpAnsyncTask.readAll(new URL(imgs[i]).openStream());
						FileOutputStream out = BaseApplication.getInstance().openFileOutput(name[i], Context.MODE_PRIVATE);
						out.write(data);
						out.close();
					} catch (IOException e) {
						// 下载失败的图片跳过
					}
				}
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						callback.over();
					}
				});
			}
		}.start();
	}
}
