/*
 * Shares a card (name, description, thumbnail, link, source) by starting an activity with action
 * android.intent.action.SHARESDK. Its extras carry the card as "Info", a category, IsGame false
 * and, when one is found, the user id as "Myuid". The user id comes from AuthHelper.database,
 * keyed by the current appId. appId and appKey are static: each construction overwrites them, and
 * other classes read them through the getters. When launching fails, a toast and a download dialog
 * appear, and the dialog's buttons run DownloadClickListener2 and CancelClickListener5.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class FetionApiImpl implements FetionApi {
    private final Context context;
	private static String appId = "";
    private static String appKey = "";
    private AlertDialog dialog;
    
	public FetionApiImpl(Context context, String appId,String appKey) {
		// Toasts and the package lookup use this application context, while AuthHelper.init, the
		// share launches and the dialog use the context passed in.
		this.context = context.getApplicationContext();
		FetionApiImpl.appId = appId;
		FetionApiImpl.appKey = appKey;
		AuthHelper.init(context);
	}

    
    private void showDownloadDialog(Context context) {
    	dialog = new AlertDialog.Builder(context)
    	.setTitle("下载飞信").setMessage("未安装飞信或当前版本太低，下载飞信？")
    	.setPositiveButton("确定", new DownloadClickListener2(FetionApiImpl.this,context))
    	.setNegativeButton("取消", new CancelClickListener5(FetionApiImpl.this)).create();
    	dialog.show();
    }
    
    public static String getAppId() {
        return appId;
    }


    public static String getAppKey() {
        return appKey;
    }
    
    
    /**
     * Falls back to "1.0.0" when package cn.com.fetion is not installed. An installed versionName
     * may still be null, which getVersionCode turns into 0.
     */
    private String getVersionName() {
        PackageManager pm = context.getPackageManager();
        String version = "1.0.0";
        try {
            PackageInfo pi = pm.getPackageInfo("cn.com.fetion", 0);
            version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
    
    /**
     * Reads up to three dot-separated numbers as major*100 + minor*10 + patch, with minor and
     * patch capped at 9, so "5.4.3" becomes 543 and the fallback becomes 100. Text after the
     * leading digits of a part is ignored, and a null name gives 0.
     */
    private int getVersionCode() {
    	int version = 0;
    	String versionName = getVersionName();
    	if(versionName == null){
    		return version;
    	}
    	String[] parts = versionName.trim().split("\\.");
    	int[] weights = {100, 10, 1};
    	for(int i=0;i<parts.length && i<weights.length;i++){
    		int n = 0;
    		String p = parts[i];
    		for(int j=0;j<p.length() && p.charAt(j)>='0' && p.charAt(j)<='9';j++){
    			n = n*10 + (p.charAt(j)-'0');
    		}
    		if(i>0 && n>9){
    			n = 9;
    		}
    		version += n*weights[i];
    	}
    	return version;
    }
    
    
    /**
     * Returns the userid column of the first row stored for the current appId. It returns null
     * when the database cannot be opened, when no row exists or when the value is empty, and it
     * closes the cursor and the database first.
     */
    private static String getUserId() {
    	String userId = null;
		try {
			AuthHelper.database.open();
		} catch (Exception e) {
			Log.d("FetionApiImpl", e.toString());
			return userId;
		}
    	Cursor cursor = AuthHelper.database.query(appId);
	    if(cursor!=null && cursor.getCount()>0){
	    	if(cursor.moveToFirst()){
	    		userId = cursor.getString(cursor.getColumnIndex("userid"));
	    	}
	    }
	    if(cursor!=null){
	    	cursor.close();
	    }
		AuthHelper.database.close();
	    if(userId != null && userId.length()==0){
	    	userId = null;
	    }
	    
	    return userId;
    }
	/**
	 * Launches the friend-share activity with the card as an attribute string. The result is true
	 * whenever the method returns, so it does not report whether the launch worked; a failing
	 * startActivity turns into the toast plus the download dialog.
	 */
	@Override
	public boolean shareToFriends(Context context,String name, String oem, String description,String thumb,String url) {
		Log.d("FetionApiImpl","shareApptoFriends");
		Intent intent = new Intent();
		StringBuffer strBuf = new StringBuffer();
		
		String myUid = getUserId();
		
		// url, name and thumb are left out when null, but source and desc are always written, so a
		// null there becomes the text null. E.g. name A, oem B and description C with the rest
		// null give <object type="OUT_CARD" name="A" source="B" desc="C"></object>.
		strBuf.append("<object");
		strBuf.append(" type=\"OUT_CARD\"");
		if(url!=null){
			strBuf.append(" url=\"").append(url).append("\"");
		}
		if(name!=null){
			strBuf.append(" name=\"").append(name).append("\"");
		}
		if(thumb!=null){
			strBuf.append(" thumb=\"").append(thumb).append("\"");
		}
		strBuf.append(" source=\"").append(oem).append("\"");
		strBuf.append(" desc=\"").append(description).append("\"");
		strBuf.append(">");
		strBuf.append("</object>");

		Log.d("FetionApiImpl",strBuf.toString());
		intent.putExtra("Info", strBuf.toString());      	
        LogUtil2.debug("FetionApiImpl","shareApptoFriends, Info:"+strBuf.toString() );
        LogUtil2.debug("FetionApiImpl","shareApptoFriends, myUid:"+myUid+", friendUid:"+ null);
        LogUtil2.debug("FetionApiImpl","shareApptoFriends, isGame:"+String.valueOf(false));
        // Myuid is added only for a non-empty id, and that id must be numeric for
        // Integer.parseInt, which here runs outside the try.
        if (myUid != null && myUid.length() != 0) {
        	intent.putExtra("Myuid", Integer.parseInt(myUid));
        }
        intent.putExtra("cn.com.fetion.action.EXTRA_SHARESDK_CATEGROY", "cn.com.fetion.action.SATFRIENDS");
        intent.putExtra("IsGame", false);
        intent.setData(Uri.parse("http://share.sdk.fetion.com.cn"));
        intent.setAction("android.intent.action.SHARESDK");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil2.debug("shareAppToFriends, myUid:", "未安装飞信或者飞信版本太低");
			Toast.makeText(this.context, "未安装飞信或者飞信版本太低", Toast.LENGTH_SHORT).show();
			showDownloadDialog(context);
		}
		return true;
	}


	/**
	 * Works like shareToFriends but with the broadcast category, and only when
	 * AuthHelper.isFetionAvailable reports true; otherwise nothing is sent and true is still
	 * returned. Any exception inside the try, including a non-numeric user id, leads to the toast
	 * and the download dialog.
	 */
	@Override
	public boolean shareToBeside(Context context,String name, String oem, String description,String thumb,String url) {
		Intent intent = new Intent();
		String myUid = getUserId();
		
		try {
			if(AuthHelper.isFetionAvailable(context)){
				// Versions above 542 (e.g. "5.4.3" gives 543) get the card as an ArrayList holding
				// one map with only the non-null fields. Older ones get a semicolon-separated
				// string.
				if(getVersionCode()>542){
					Map<String, String> map = new HashMap<String, String>();
					ArrayList<Map<String, String>> mInfo = new ArrayList<Map<String,String>>();
					if(url!=null){
						map.put("url",url);
					}
					if(name!=null){
						map.put("name",name);
					}
					if(thumb!=null){
						map.put("thumb",thumb);
					}
					if(description!=null){
						map.put("desc",description);
					}
					if(oem!=null){
						map.put("source", oem);
					}
					mInfo.add(map);
					intent.putExtra("Info", mInfo);		
					LogUtil2.debug("FetionApiImpl","shareAppToBeside, mInfo:"+(mInfo).toString() );
				}else{
					StringBuffer strBuf = new StringBuffer();
					strBuf.append("type=\"OUT_CARD\"");
					if(url!=null){
						strBuf.append(";url=\"").append(url).append("\"");
					}
					if(name!=null){
						strBuf.append(";name=\"").append(name).append("\"");
					}
					if(thumb!=null){
						strBuf.append(";thumb=\"").append(thumb).append("\"");
					}
					// source is always written, so a null oem becomes null. desc is added only
					// when non-null and then ends with a trailing semicolon, e.g.
					// type="OUT_CARD";name="A";source="B";desc="C"; for name A, oem B and
					// description C.
					strBuf.append(";source=\"").append(oem).append("\"");
					if(description!=null){
						strBuf.append(";desc=\"").append(description).append("\";");
					}				
			        intent.putExtra("Info", strBuf.toString());      	
			        LogUtil2.debug("FetionApiImpl","shareAppToBeside, Info:"+strBuf.toString() );
				}
		        if (myUid != null && myUid.length() != 0) {
		        	LogUtil2.debug("shareAppToBeside, myUid:", myUid);
					intent.putExtra("Myuid", Integer.parseInt(myUid));
				}
		        LogUtil2.debug("FetionApiImpl","shareAppToBeside, isGame:"+String.valueOf(false));
				intent.putExtra("cn.com.fetion.action.EXTRA_SHARESDK_CATEGROY", "cn.com.fetion.action.STBROADCAST");
				intent.putExtra("IsGame", false);
				intent.setData(Uri.parse("http://share.sdk.fetion.com.cn"));
				intent.setAction("android.intent.action.SHARESDK");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				context.startActivity(intent);
			}  						
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil2.debug("shareAppToBeside, myUid:", "未安装飞信或者飞信版本太低");
			Toast.makeText(this.context, "未安装飞信或者飞信版本太低", Toast.LENGTH_SHORT).show();
			showDownloadDialog(context);
			
		}
				
		return true;
	}
}
