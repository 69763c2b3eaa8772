/*
 * Handles the company-info response from the HTTP task. When the server sends company info,
 * compare() checks the server's main-image list against the stored image rows. It queues downloads
 * for new or changed images, rewrites the stored image and info rows, and publishes the info to
 * BaseApplication. When the image loader calls over(), the theme is requested with a ThemeCallBack
 * on the same context. If the server sends no info or the request fails, setValues() rebuilds the
 * info from the stored row and requests the theme at once; with no stored row, only a toast is
 * shown.
 */
package com.evvovio.globalcloud.callback;

import android.content.Context;
import android.widget.Toast;

import com.evvovio.framework.net.http.HttpAnsyncTask;
import com.evvovio.framework.net.http.HttpReqCallBackHandler;
import com.evvovio.globalcloud.db.AppInfoDBHelper;
import com.evvovio.globalcloud.object.CompanyInfo;
import com.evvovio.globalcloud.object.CompanyResult;
import com.evvovio.globalcloud.object.ThemeResult;
import com.evvovio.globalcloud.util.AsyncImageLoader;
import com.evvovio.globalcloud.util.BaseApplication;
import com.evvovio.globalcloud.util.GrobalVar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginCallBack implements HttpReqCallBackHandler{
	private Context context;
	/**
	 * Stored image rows as maps keyed by column name, reloaded from the database at the start of
	 * each compare() call.
	 */
	private List<HashMap> arraylist;
	/**
	 * Stored company-info rows; only row 0 is ever read, by switchValuse() and setValues().
	 */
	private List<HashMap> arrayinfo;
	/**
	 * name and imgs are parallel arrays with one slot per server image; a slot stays null when
	 * that image's url matches the stored one, so only changed or new images get a download url.
	 */
	String[] name;
	String[] imgs;
	/**
	 * The theme request sits in the loader's finish callback, so it starts only after
	 * loadDrawable() reports it is done; it sends GrobalVar.CODE as the "code" parameter.
	 */
	private AsyncImageLoader asyImg = new AsyncImageLoader(new AsyncImageLoader.downOver(){
		@Override
		public void over(){
			Map<String, String> map = new HashMap<String, String>();
			map.put("code", GrobalVar.CODE+"");
			HttpAnsyncTask async = new HttpAnsyncTask("JSON", new ThemeCallBack(context));
			async.execute("http://api.example/api/company.php?action=gettheme","GET",map, null, ThemeResult.class);
		}
	});
	public LoginCallBack(Context context){
		this.context = context;
	}
	/**
	 * Expects result to carry a non-null main-image list, since its size is read before any check.
	 */
	public void compare(final CompanyInfo result){
		arraylist = AppInfoDBHelper.getInstance(context).getImgsByType();
		arrayinfo = AppInfoDBHelper.getInstance(context).getInfoByType();
		int size = result.getMainimages().size();
		// Set to the server image count in every branch, before the local comparison.
		GrobalVar.size = size;
		int listsize = arraylist.size();
		if(arraylist!=null && listsize!=0){
			// All stored image rows are cleared first, and every server image is reinserted below
			// whether or not its url changed, so the table ends up in server order.
			AppInfoDBHelper.getInstance(context).deleteAllImgs();
			// Example: 5 server images and 3 stored rows give added = 2; the first loop compares
			// indices 0 to 2, and the second appends indices 3 and 4.
			int added = size - arraylist.size();
			if(added>0){
				//图片比本地多：先比较已有的，再追加新增的
				name = new String[size];
				imgs = new String[size];
				// Only indices that exist on both sides are compared by url; a mismatch fills the
				// slot with the download name "home"+i and a thumbnail url built from the image
				// path.
				for(int i=0;i<listsize;i++){
					if(result.getMainimages().get(i).getImageurl().equals(arraylist.get(i).get("imageurl"))){
						AppInfoDBHelper.getInstance(context).insertimgs(result.getMainimages().get(i));
					}else{
						name[i] = "home"+i;
						imgs[i] = "http://thumb.example/imgsmall.php?img=http://api.example"+result.getMainimages().get(i).getImageurl()+"&imgs=600";
						AppInfoDBHelper.getInstance(context).insertimgs(result.getMainimages().get(i));
					}
				}
				// New images have no stored counterpart, so each one is queued for download.
				// Example: listsize 3, added 2, so j = 0 and 1 fill slots 3 and 4.
				for(int j=0;j<added;j++){
					name[listsize+j] = "home"+(listsize+j);
					imgs[listsize+j] = "http://thumb.example/imgsmall.php?img=http://api.example"+result.getMainimages().get(listsize+j).getImageurl()+"&imgs=600";
					AppInfoDBHelper.getInstance(context).insertimgs(result.getMainimages().get(listsize+j));
				}
				switchValuse(result);
			}else{
				// Here the server count is at most the stored count, so the loop runs over the
				// server size only. Example: 2 server images and 3 stored rows reinsert 2 rows,
				// and the third stored row is not restored because the table was cleared.
				name = new String[size];
				imgs = new String[size];
				for(int i=0;i<size;i++){
					if(result.getMainimages().get(i).getImageurl().equals(arraylist.get(i).get("imageurl"))){
						AppInfoDBHelper.getInstance(context).insertimgs(result.getMainimages().get(i));
					}else{	
						name[i] = "home"+i;
						imgs[i] = "http://thumb.example/imgsmall.php?img=http://api.example"+result.getMainimages().get(i).getImageurl()+"&imgs=600";
						AppInfoDBHelper.getInstance(context).insertimgs(result.getMainimages().get(i));
					}		
				}
				switchValuse(result);
			}
		}else{
			// With no stored images there is nothing to compare, so every server image is queued
			// and stored; switchValuse() is not called on this path.
			name = new String[size];
			imgs = new String[size];
			for(int i=0;i<size;i++){
				name[i] = "home"+i;
				imgs[i] = "http://thumb.example/imgsmall.php?img=http://api.example"+result.getMainimages().get(i).getImageurl()+"&imgs=600";
				AppInfoDBHelper.getInstance(context).insertimgs(result.getMainimages().get(i));
			}
		}
		// Replaces the stored info rows with the merged result at index 0, after publishing it to
		// BaseApplication.
		AppInfoDBHelper.getInstance(context).deleteAll();
		BaseApplication.getInstance().setAppCInfo(result);
		AppInfoDBHelper.getInstance(context).insertInfo(0, result);
		// Passes the possibly partly null arrays to the loader; its over() callback then requests
		// the theme.
		asyImg.loadDrawable(name, imgs);
	}
	/**
	 * Fills each string field the server left null from stored info row 0, keeping server values
	 * when present. It needs arrayinfo to hold at least one row.
	 */
	public void switchValuse(CompanyInfo result){
		if(result.getCompanyname()==null && arrayinfo.get(0).get("companyname")!=null){
			result.setCompanyname((String)arrayinfo.get(0).get("companyname"));
		}
		if(result.getShortname()==null && arrayinfo.get(0).get("shortname")!=null){
			result.setShortname((String)arrayinfo.get(0).get("shortname"));
		}
		if(result.getTelephone()==null && arrayinfo.get(0).get("telephone")!=null){
			result.setTelephone((String)arrayinfo.get(0).get("telephone"));				
		}
		if(result.getMobile()==null && arrayinfo.get(0).get("mobile")!=null){
			result.setMobile((String)arrayinfo.get(0).get("mobile"));
		}
		if(result.getCsphone()==null && arrayinfo.get(0).get("csphone")!=null){
			result.setCsphone((String)arrayinfo.get(0).get("csphone"));
		}
		if(result.getFaxphone()==null && arrayinfo.get(0).get("faxphone")!=null){
			result.setFaxphone((String)arrayinfo.get(0).get("faxphone"));
		}
		if(result.getLinkman()==null && arrayinfo.get(0).get("linkman")!=null){
			result.setLinkman((String)arrayinfo.get(0).get("linkman"));
		}
		if(result.getWapurl()==null && arrayinfo.get(0).get("wapurl")!=null){
			result.setWapurl((String)arrayinfo.get(0).get("wapurl"));
		}
		// Coordinates use 0 as the "missing" value; the stored string is parsed only when it is
		// non-null and non-empty, so an empty stored value leaves 0 in place.
		if(result.getLongtitude()==0 && arrayinfo.get(0).get("longtitude")!=null
				&& !"".equals(arrayinfo.get(0).get("longtitude"))){
			result.setLongtitude(Double.parseDouble((String)arrayinfo.get(0).get("longtitude")));
		}
		if(result.getLatitude()==0 && arrayinfo.get(0).get("latitude")!=null
				&& !"".equals(arrayinfo.get(0).get("latitude"))){
			result.setLatitude(Double.parseDouble((String)arrayinfo.get(0).get("latitude")));
		}
	}
	@Override
	public void onBegin() {
	}
	@Override
	public void onSucess(Object returnObj) {
		// A response without company info is handled like a failed request: it falls back to the
		// stored row.
		CompanyResult result = (CompanyResult)returnObj;
		if(result.getCompanyinfo()!=null){
			compare(result.getCompanyinfo());
		}else{
			arrayinfo = AppInfoDBHelper.getInstance(context).getInfoByType();
			if(arrayinfo!=null && arrayinfo.size()!=0){
				setValues(arrayinfo);
			}else{
				Toast.makeText(context, "没有请求到数据", Toast.LENGTH_SHORT).show();
			}
		}
	}
	/**
	 * Rebuilds a CompanyInfo from stored row 0 without any server data and publishes it.
	 */
	public void setValues(List<HashMap> arraylist){
		CompanyInfo info = new CompanyInfo();
		info.setCompanyname((String)arraylist.get(0).get("companyname"));
		info.setShortname((String)arraylist.get(0).get("shortname"));
		info.setCode((String)arraylist.get(0).get("code"));
		info.setKeyword((String)arraylist.get(0).get("keyword"));
		info.setDescription((String)arraylist.get(0).get("description"));
		info.setAddress((String)arraylist.get(0).get("address"));
		info.setTelephone((String)arraylist.get(0).get("telephone"));
		info.setMobile((String)arraylist.get(0).get("mobile"));
		info.setCsphone((String)arraylist.get(0).get("csphone"));
		info.setFaxphone((String)arraylist.get(0).get("faxphone"));
		info.setLinkman((String)arraylist.get(0).get("linkman"));
		info.setWapurl((String)arraylist.get(0).get("wapurl"));
		// Latitude is parsed only when longtitude is present and non-empty; the stored latitude is
		// then expected to be a parsable number too.
		if(!(arraylist.get(0).get("longtitude")==null) && !arraylist.get(0).get("longtitude").equals("")){
			info.setLongtitude(Double.parseDouble((String)arraylist.get(0).get("longtitude")));
			info.setLatitude(Double.parseDouble((String)arraylist.get(0).get("latitude")));
		}
		List<HashMap> imgs = AppInfoDBHelper.getInstance(context).getImgsByType();
		// The image count comes from the stored image rows, since no server list exists on this
		// path.
		GrobalVar.size = imgs.size();
		BaseApplication.getInstance().setAppCInfo(info);
		Map<String, String> map = new HashMap<String, String>();
		map.put("code", GrobalVar.CODE+"");
		// No images are downloaded on this path, so the theme request starts at once instead of
		// waiting for a loader callback.
		HttpAnsyncTask async = new HttpAnsyncTask("JSON", new ThemeCallBack(context));
		async.execute("http://api.example/api/company.php?action=gettheme","GET",map, null, ThemeResult.class);
	}
	@Override
	public void onFailure(String error) {
		// Falls back to the stored info on a network failure; the error text is shown only when
		// nothing is stored.
		arrayinfo = AppInfoDBHelper.getInstance(context).getInfoByType();
		if(arrayinfo!=null && arrayinfo.size()!=0){
			setValues(arrayinfo);
		}else{
			Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	public void onProgressUpdate(Integer progress) {
	}
}
