package com.evvovio.globalcloud.ui;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evvovio.framework.net.http.HttpAnsyncTask;
import com.evvovio.globalcloud.R;
import com.evvovio.globalcloud.callback.VersionCallBack;
import com.evvovio.globalcloud.object.VersionResult;
import com.evvovio.globalcloud.util.BaseApplication;
import com.evvovio.globalcloud.util.GrobalVar;

import java.util.HashMap;
import java.util.Map;

/**
 * The main screen: the company's name in the theme's text colour, and the update check.
 */
public class HostActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.host);
		TextView companyname = findViewById(R.id.companyname);
		companyname.setText(BaseApplication.getInstance().getAppCInfo().getCompanyname());
		companyname.setTextColor(Color.parseColor(GrobalVar.textColor));
		findViewById(R.id.checkupdate).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkVersion();
			}
		});
	}
	private void checkVersion() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("code", GrobalVar.CODE+"");
		try {
			map.put("version", getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			// 本应用的包总能找到
		}
		HttpAnsyncTask async = new HttpAnsyncTask("JSON", new VersionCallBack(this));
		async.execute("http://api.example/api/company.php?action=getversion","GET",map, null, VersionResult.class);
	}
}
