/*
 * Extends CommonAction with app details (id, star, apk, size, intro, describe, fee, picture URLs),
 * sets action code 6, and converts them to and from JSON. fromJSON builds the base through the
 * data constructor and then copies each key that is present. toJSON adds the same keys to the base
 * object. doAction opens the app by package and name and, when clip text is set, copies it to the
 * clipboard.
 */
package com.calrorix.android.data.bubbleAction;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.calrorix.android.data.BubbleEntity;
import com.calrorix.sdk.bubble.BubbleUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppAction extends CommonAction{
	private static final String APP_ID = "id";
	private static final String APP_STAR = "star";
	private static final String APP_APK = "apk";
	private static final String APP_SIZE = "size";
	private static final String APP_INTRO = "intro";
	private static final String APP_DESCRIBE = "describe";
	private static final String APP_FEE = "fee";
	/**
	 * Unlike the other keys this one is upper case, and JSON keys are case-sensitive, so the data
	 * must say "PIC".
	 */
	private static final String APP_PIC = "PIC";
	
	public String appId = "";
	public int appStar = 0;
	public String appApk = "";
	public String[] appPIC;
	public String appSize = "";
	public String appIntro = "";
	public String appDescribe = "";
	public int appFee = 0;
	
	public AppAction(BubbleEntity entity) {
		super(entity);
		action = 6;
	}
	
	public AppAction(BubbleEntity entity, String data) throws JSONException {
		super(entity, data);
		action = 6;
	}
	
	/**
	 * A missing key keeps the field default; e.g. {"star":4} gives appStar 4, appId "" and appPIC
	 * null. getInt or getString throw JSONException when a present value cannot be converted.
	 */
	public static CommonAction fromJSON(BubbleEntity entity, String data) throws JSONException {
		JSONObject json = new JSONObject(data);
		AppAction action = new AppAction(entity, data);
		if (json.has(APP_ID)) {
			action.appId = json.getString(APP_ID);
		}
		if (json.has(APP_STAR)) {
			action.appStar = json.getInt(APP_STAR);
		}
		if (json.has(APP_APK)) {
			action.appApk = json.getString(APP_APK);
		}
		if (json.has(APP_SIZE)) {
			action.appSize = json.getString(APP_SIZE);
		}
		if (json.has(APP_INTRO)) {
			action.appIntro = json.getString(APP_INTRO);
		}
		if (json.has(APP_DESCRIBE)) {
			action.appDescribe = json.getString(APP_DESCRIBE);
		}
		if (json.has(APP_FEE)) {
			action.appFee = json.getInt(APP_FEE);
		}
		if(json.has(APP_PIC)){
			JSONArray picArray=json.getJSONArray(APP_PIC);
			// An empty array leaves appPIC null, so toJSON later leaves the key out.
			if(picArray!=null&&picArray.length()>0){
				action.appPIC=new String[picArray.length()];
				for (int i = 0; i < picArray.length(); i++) {
					String url=picArray.getString(i);
					action.appPIC[i]=url;
				}
			}
		}
		return action;
	}

	@Override
	public boolean doAction(Context context) {
		BubbleUtils.openApp(context, packageName, appName);
		if (!TextUtils.isEmpty(clip)) {
			BubbleUtils.setClipboard(context, clip);
			// The toast appears only when clip text was copied and the package name contains
			// "tencent".
			if (!TextUtils.isEmpty(packageName) && packageName.contains("tencent")) {
				Toast.makeText(context, "商家名复制至剪贴板，请在微信公众号中搜索", Toast.LENGTH_SHORT).show();
			}
		}
		return true;
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = super.toJSON();
		if (!TextUtils.isEmpty(appId)) {
			json.put(APP_ID, appId);
		}
		// star and fee are written even when 0, while empty strings are skipped, so a missing
		// string field reads back as "".
		json.put(APP_STAR, appStar);

		if (!TextUtils.isEmpty(appApk)) {
			json.put(APP_APK, appApk);
		}
		if (!TextUtils.isEmpty(appSize)) {
			json.put(APP_SIZE, appSize);
		}
		if (!TextUtils.isEmpty(appIntro)) {
			json.put(APP_INTRO, appIntro);
		}
		if (!TextUtils.isEmpty(appDescribe)) {
			json.put(APP_DESCRIBE, appDescribe);
		}
		json.put(APP_FEE, appFee);
		if(appPIC!=null&&appPIC.length>0){
			JSONArray array=new JSONArray();
			for (String str : appPIC) {
				array.put(str);
			}
			json.put(APP_PIC, array);
		}

		return json;
	}

	@Override
	public String toString() {
		return "buttonText: "+ buttonText + " " + appId + " " + appStar + " " + appApk + " " + appSize + " " + appIntro + " "
				+ appDescribe + " " + appFee+ " "+appPIC+"  Action:"+action;
	}
}
