/*
 * Shows a blocking progress dialog from construction until the version-check response arrives, so
 * it must be built where a dialog can be shown. A result code of 1 with version data asks the user
 * whether to update. Confirming stores the new version string in the "verinfo" preferences and
 * opens DownLoadActivity with the download url in a Bundle under "bd". Any other outcome shows a
 * toast.
 */
package com.evvovio.globalcloud.callback;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.evvovio.framework.net.http.HttpReqCallBackHandler;
import com.evvovio.globalcloud.object.VersionResult;
import com.evvovio.globalcloud.ui.DownLoadActivity;

public class VersionCallBack implements HttpReqCallBackHandler{
	private Context context;
	private ProgressDialog pd;
	/**
	 * The progress dialog is shown as soon as the callback is created, before the request runs.
	 */
	public VersionCallBack(Context context){
		this.context = context;
		pd = new ProgressDialog(context);
		pd.setMessage("检查更新中,请稍后…");
		pd.show();
	}
	@Override
	public void onBegin() {		
	}

	@Override
	public void onSucess(Object returnObj) {
		final VersionResult result = (VersionResult)returnObj;
		// A null result skips all messages but still reaches pd.cancel() below.
		if(result!=null){
			if(result.getResult() == 1){
				if(result.getVersion()!=null){
					AlertDialog.Builder dialog = new AlertDialog.Builder(context);
					dialog.setTitle("发型新版本，是否立即更新");
					dialog.setNegativeButton("取消", new DialogInterface.OnClickListener(){

						@Override
						public void onClick(DialogInterface dialog,
								int which) {
						}
					});
					dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int which) {
							// The version string is saved when the user confirms, before the
							// download activity has done anything.
							writePreferences(result.getVersion().getVersion());
							Intent intent = new Intent(context,DownLoadActivity.class);
							Bundle bd = new Bundle();
							bd.putString("url",	result.getVersion().getUrl());
							intent.putExtra("bd", bd);
							context.startActivity(intent);
						}
					});
					dialog.show();
				}else{
					// Result code 1 without version data is reported as a network problem.
					Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(context, result.getError(), Toast.LENGTH_SHORT).show();
			}
		}
		// Runs after any dialog or toast on every success path, so the progress dialog closes in
		// all of them.
		pd.cancel();
	}

	@Override
	public void onFailure(String error) {
		pd.cancel();
		Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onProgressUpdate(Integer progress) {		
	}
	public void writePreferences(String verinfo){
		SharedPreferences spf = context.getSharedPreferences("verinfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = spf.edit();
		ed.putString("verinfo", verinfo);
		// commit() writes synchronously, so the value is on disk before startActivity() runs.
		ed.commit();
	}
}
