package com.evvovio.globalcloud.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.evvovio.globalcloud.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the update file named by the Bundle "bd" ("url") into the app's external files
 * folder, showing progress, then hands it to the installer.
 */
public class DownLoadActivity extends Activity {
	private ProgressBar progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download);
		progress = findViewById(R.id.progress);
		String url = getIntent().getBundleExtra("bd").getString("url");
		new DownloadTask().execute(url);
	}

	private class DownloadTask extends AsyncTask<String, Integer, File> {
		@Override
		protected File doInBackground(String... url) {
			File file = new File(getExternalFilesDir(null), Uri.parse(url[0]).getLastPathSegment());
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(url[0]).openConnection();
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return null;
				}
				int length = conn.getContentLength();
				InputStream in = conn.getInputStream();
				FileOutputStream out = new FileOutputStream(file);
				byte[] buf = new byte[8192];
				int total = 0;
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
					total += n;
					if (length > 0) {
						publishProgress(total * 100 / length);
					}
				}
				out.close();
				in.close();
				return file;
			} catch (IOException e) {
				return null;
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			progress.setProgress(values[0]);
		}

		@Override
		protected void onPostExecute(File file) {
			if (file != null) {
				Intent install = new Intent(Intent.ACTION_VIEW);
				install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
				startActivity(install);
			} else {
				Toast.makeText(DownLoadActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
			}
			finish();
		}
	}
}
