/*
 * Handles the theme response and ends by opening HostActivity and finishing the calling activity,
 * so the context must be an Activity. compare() checks six image urls (five icons and a
 * background) against the stored theme row. It queues downloads only for changed ones, fills
 * missing colours from storage, copies three colours into GrobalVar, and replaces the stored
 * theme. The move to HostActivity waits for the loader's over() callback. A response without theme
 * data goes to nullTheme(), which rebuilds from storage and moves on at once. On failure the same
 * happens, but with nothing stored the user only gets a toast and stays put.
 */
package com.evvovio.globalcloud.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.evvovio.framework.net.http.HttpReqCallBackHandler;
import com.evvovio.globalcloud.db.AppInfoDBHelper;
import com.evvovio.globalcloud.object.ThemeInfo;
import com.evvovio.globalcloud.object.ThemeResult;
import com.evvovio.globalcloud.ui.HostActivity;
import com.evvovio.globalcloud.util.AsyncImageLoader;
import com.evvovio.globalcloud.util.BaseApplication;
import com.evvovio.globalcloud.util.GrobalVar;

import java.util.HashMap;
import java.util.List;

public class ThemeCallBack implements HttpReqCallBackHandler{
	private Context context;
	private List<HashMap> arraylist;
	/**
	 * There are six fixed slots: indices 0 to 4 are the icons and index 5 is the background. A
	 * slot left null means that image did not change.
	 */
	String[] name = new String[6];
	String[] imgs = new String[6];
	/**
	 * Navigation runs only when the loader reports it is done, so the host screen opens after the
	 * queued images have been handled.
	 */
	private AsyncImageLoader asyImg = new AsyncImageLoader(new AsyncImageLoader.downOver(){
		@Override
		public void over(){
			Intent intent = new Intent(context,HostActivity.class);
			context.startActivity(intent);
			((Activity)context).finish();
		}
	});
	public ThemeCallBack(Context context){
		this.context = context;
	}
	/**
	 * Uses only stored row 0 as the previous theme; the server's six image urls are expected to be
	 * non-null, since equals() is called on them.
	 */
	public void compare(ThemeInfo result){
		arraylist = AppInfoDBHelper.getInstance(context).getThemeByType();

		if(arraylist != null && arraylist.size()!=0){
			// The stored rows are cleared here, and the merged theme is written back at the end of
			// compare().
			AppInfoDBHelper.getInstance(context).deleteAllTheme();
			// A changed or unstored icon url gets the slot name "one" and a thumbnail url; an
			// equal url keeps the stored string.
			if(!result.getHomeiconurl().equals(arraylist.get(0).get("homeiconurl"))){
				name[0] = "one";
				imgs[0] = "http://thumb.example/imgsmall.php?img=http://api.example"+result.getHomeiconurl()+"&imgs=30";
			}else{
				result.setHomeiconurl((String)arraylist.get(0).get("homeiconurl"));	
			}
			if(!result.getAppiconurl().equals(arraylist.get(0).get("appiconurl"))){
				name[1] = "two";
				imgs[1] = "http://thumb.example/imgsmall.php?img=http://api.example"+result.getAppiconurl()+"&imgs=30";
			}else{
				result.setAppiconurl((String)arraylist.get(0).get("appiconurl"));
			}
			if(!result.getPhoneiconurl().equals(arraylist.get(0).get("phoneiconurl"))){
				name[2] = "three";
				imgs[2] = "http://thumb.example/imgsmall.php?img=http://api.example"+result.getPhoneiconurl()+"&imgs=30";
			}else{
				result.setPhoneiconurl((String)arraylist.get(0).get("phoneiconurl"));
			}
			if(!result.getMapiconurl().equals(arraylist.get(0).get("mapiconurl"))){
				name[3] = "four";
				imgs[3] = "http://thumb.example/imgsmall.php?img=http://api.example"+result.getMapiconurl()+"&imgs=30";
			}else{
				result.setMapiconurl((String)arraylist.get(0).get("mapiconurl"));
			}
			if(!result.getMoreiconurl().equals(arraylist.get(0).get("moreiconurl"))){
				name[4] = "five";
				imgs[4] = "http://thumb.example/imgsmall.php?img=http://api.example"+result.getMoreiconurl()+"&imgs=30";
			}else{
				result.setMoreiconurl((String)arraylist.get(0).get("moreiconurl"));
			}
			if(!result.getBgimageurl().equals(arraylist.get(0).get("bgimageurl"))){
				name[5] = "six";
				// The background thumbnail is requested with a different size parameter from the
				// icons (600 rather than 30).
				imgs[5] = "http://thumb.example/imgsmall.php?img=http://api.example"+result.getBgimageurl()+"&imgs=600";
			}else{
				result.setBgimageurl((String)arraylist.get(0).get("bgimageurl"));
			}
			// Colour fields are never compared; a stored value is used only when the server sent
			// null.
			if(result.getTitlebgcolor()==null && arraylist.get(0).get("titlebgcolor")!=null){
				result.setTitlebgcolor((String)arraylist.get(0).get("titlebgcolor"));
			}
			if(result.getTitlefontcolor()==null && arraylist.get(0).get("titlefontcolor")!=null){
				result.setTitlefontcolor((String)arraylist.get(0).get("titlefontcolor"));
			}
			if(result.getUnselmenucolor()==null && arraylist.get(0).get("unselmenucolor")!= null){
				result.setUnselmenucolor((String)arraylist.get(0).get("unselmenucolor"));
			}
			if(result.getSelmenucolor()==null && arraylist.get(0).get("selmenucolor")!=null){
				result.setSelmenucolor((String)arraylist.get(0).get("selmenucolor"));
			}
			if(result.getFontcolor()==null && arraylist.get(0).get("fontcolor")!=null){
				result.setFontcolor((String)arraylist.get(0).get("fontcolor"));
			}
			if(result.getTextbgcolor()==null && arraylist.get(0).get("textbgcolor")!=null){
				result.setTextbgcolor((String)arraylist.get(0).get("textbgcolor"));
			}
			if(result.getTablebgcolor()==null && arraylist.get(0).get("tablebgcolor")!=null){
				result.setTablebgcolor((String)arraylist.get(0).get("tablebgcolor"));
			}
		}else{
			//本地没有主题时下载全部图片
			name = new String[]{"one","two","three","four","five","six"};
			imgs = new String[]{"http://thumb.example/imgsmall.php?img=http://api.example"+result.getHomeiconurl()+"&imgs=30",
							  "http://thumb.example/imgsmall.php?img=http://api.example"+result.getAppiconurl()+"&imgs=30",
						      "http://thumb.example/imgsmall.php?img=http://api.example"+result.getPhoneiconurl()+"&imgs=30",
							  "http://thumb.example/imgsmall.php?img=http://api.example"+result.getMapiconurl()+"&imgs=30",
							  "http://thumb.example/imgsmall.php?img=http://api.example"+result.getMoreiconurl()+"&imgs=30",
							  "http://thumb.example/imgsmall.php?img=http://api.example"+result.getBgimageurl()+"&imgs=600"};
		}
		//在本地创建颜色值
		if(result.getFontcolor() != null && !result.getFontcolor().equals("")){
			GrobalVar.textColor = result.getFontcolor();
		}
		if(result.getSelmenucolor()!=null && !result.getSelmenucolor().equals("")){
			GrobalVar.selectColor = result.getSelmenucolor();
		}
		if(result.getUnselmenucolor()!=null && !result.getUnselmenucolor().equals("")){
			GrobalVar.unselectColor = result.getUnselmenucolor();
		}
		// Clears any stored rows before inserting, so the table holds just this theme at index 0
		// whichever branch ran.
		AppInfoDBHelper.getInstance(context).deleteAllTheme();
		BaseApplication.getInstance().setAppTheme(result);
		AppInfoDBHelper.getInstance(context).insertTheme(0,result);
		asyImg.loadDrawable(name, imgs);
	}
	/**
	 * Publishes the stored theme without downloading anything. The background url is not copied
	 * onto the rebuilt theme. When the list is null or empty, no theme is set but HostActivity is
	 * still opened.
	 */
	private void nullTheme(List<HashMap> arraylist){
		if(arraylist!=null && arraylist.size()!=0){
			ThemeInfo theme = new ThemeInfo();
			theme.setHomeiconurl((String)arraylist.get(0).get("homeiconurl"));
			theme.setAppiconurl((String)arraylist.get(0).get("appiconurl"));
			theme.setPhoneiconurl((String)arraylist.get(0).get("phoneiconurl"));
			theme.setMapiconurl((String)arraylist.get(0).get("mapiconurl"));
			theme.setMoreiconurl((String)arraylist.get(0).get("moreiconurl"));
			theme.setTitlebgcolor((String)arraylist.get(0).get("titlebgcolor"));
			theme.setTitlefontcolor((String)arraylist.get(0).get("titlefontcolor"));
			theme.setFontcolor((String)arraylist.get(0).get("fontcolor"));
			theme.setTextbgcolor((String)arraylist.get(0).get("textbgcolor"));
			theme.setTablebgcolor((String)arraylist.get(0).get("tablebgcolor"));
			theme.setUnselmenucolor((String)arraylist.get(0).get("unselmenucolor"));
			theme.setSelmenucolor((String)arraylist.get(0).get("selmenucolor"));
			BaseApplication.getInstance().setAppTheme(theme);
			//本地颜色值赋值
			if(theme.getFontcolor() != null && !theme.getFontcolor().equals("")){
				GrobalVar.textColor = theme.getFontcolor();
			}
			if(theme.getSelmenucolor()!=null && !theme.getSelmenucolor().equals("")){
				GrobalVar.selectColor = theme.getSelmenucolor();
			}
			if(theme.getUnselmenucolor()!=null && !theme.getUnselmenucolor().equals("")){
				GrobalVar.unselectColor = theme.getUnselmenucolor();
			}
		}
		// Unlike compare(), this path navigates right away because no images are loaded.
		Intent intent = new Intent(context,HostActivity.class);
		context.startActivity(intent);
		((Activity)context).finish();
	}
	@Override
	public void onBegin() {
	}
	@Override
	public void onSucess(Object returnObj) {
		ThemeResult result = (ThemeResult)returnObj;
		// A response without theme data still continues to the host screen through nullTheme(),
		// even when nothing is stored.
		if(result.getThemeinfo()!=null){
			compare(result.getThemeinfo());
		}else{
			arraylist = AppInfoDBHelper.getInstance(context).getThemeByType();
			nullTheme(arraylist);
		}
		
	}
	@Override
	public void onFailure(String error) {
		// The failure path navigates only when a stored theme exists; otherwise it shows the error
		// and stays on the current screen.
		arraylist = AppInfoDBHelper.getInstance(context).getThemeByType();
		if(arraylist!=null && arraylist.size()!=0){
			nullTheme(arraylist);
		}else{
			Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
		}
		
	}
	@Override
	public void onProgressUpdate(Integer progress) {
	}
}
