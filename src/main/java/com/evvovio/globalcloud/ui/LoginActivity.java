package com.evvovio.globalcloud.ui;

import android.app.Activity;
import android.os.Bundle;

import com.evvovio.framework.net.http.HttpAnsyncTask;
import com.evvovio.globalcloud.callback.LoginCallBack;
import com.evvovio.globalcloud.object.CompanyResult;
import com.evvovio.globalcloud.util.GrobalVar;

import java.util.HashMap;
import java.util.Map;

/**
 * The launcher: requests the company's profile; LoginCallBack and ThemeCallBack take it from there
 * to HostActivity.
 */
public class LoginActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Map<String, String> map = new HashMap<String, String>();
		map.put("code", GrobalVar.CODE+"");
		HttpAnsyncTask async = new HttpAnsyncTask("JSON", new LoginCallBack(this));
		async.execute("http://api.example/api/company.php?action=getcompany","GET",map, null, CompanyResult.class);
	}
}
