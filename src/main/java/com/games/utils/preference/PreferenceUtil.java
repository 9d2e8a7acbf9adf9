/*
 * Reads and writes this app's settings through one shared PreferenceHelper, with a getter and
 * setter pair for each fixed key. Each getter supplies its own default when its key is absent, and
 * getVersion takes that default from the caller.
 */
package com.games.utils.preference;

import android.content.Context;

public class PreferenceUtil {
	final static String PACKAGE_NAME = "packagename";
	final static String KEY_MUST_UPDATE = "key_must_update";
	/**
	 * The update link is stored under this key string, so changing the string would leave values
	 * saved under the old one unread.
	 */
	final static String KEY_LINK_UPDATE = "key_fb_ads_id";
	final static String KEY_VERSION = "key_version_app";
	final static String KEY_LINK = "KEY_LINK";
	
	final static String KEY_Device_mem = "mem_device_4_reg";
	final static String KEY_Status_wdid = "Status_write_did";
	final static String KEY_DeviceId = "deviceId_4_reg";
	final static String KEY_Rate_emu = "rate_c_emu";
	final static String KEY_GAMEID = "keygameid";

	private static PreferenceUtil instance;
	private PreferenceHelper preference;

	private PreferenceUtil(Context context) {
		this.preference = PreferenceHelper.getInstance(context);
	}

	/**
	 * The first caller's context builds the only instance, and contexts passed on later calls are
	 * ignored.
	 */
	public static PreferenceUtil getInstance(Context context) {
		if (instance == null) {
			instance = new PreferenceUtil(context);
		}
		return instance;
	}

	public void clear() {
		this.preference.clear();
	}
	
	
	public String getpkg() {
		return this.preference.getString(PACKAGE_NAME, "");
	}

	public void setpkg(String pkg) {
		this.preference.putString(PACKAGE_NAME, pkg);
	}
	
	public void setGameId(String gId){
		this.preference.putString(KEY_GAMEID, gId);
		
	}
	public String getGameId(){
		return this.preference.getString(KEY_GAMEID, "");
	}
	
	
	
	public void setMustUpdate(int val) {
		this.preference.putInt(KEY_MUST_UPDATE, val);
	}

	public int getMustUpdate() {
		return this.preference.getInt(KEY_MUST_UPDATE, 0);
	}

	public String getVersion(String defaultVersion) {
		return this.preference.getString(KEY_VERSION, defaultVersion);
	}

	public void setVersion(String val) {
		this.preference.putString(KEY_VERSION, val);
	}

	public String getLinkUpdate() {
		return this.preference.getString(KEY_LINK_UPDATE, "");
	}

	public void setLinkUpdate(String val) {
		this.preference.putString(KEY_LINK_UPDATE, val);
	}

	public void setLink(String value){
		this.preference.putString(KEY_LINK, value);
	}
	public String getLink(){
		return this.preference.getString(KEY_LINK, "");
	}
	
	public String getDeviceMem(){
		return this.preference.getString(KEY_Device_mem, "");
	}
	public void setDeviceMem(String dmem){
		this.preference.putString(KEY_Device_mem, dmem);
	}
	
	public String getdeviceId(){
		return this.preference.getString(KEY_DeviceId, "");
	}
	public void setdeviceId(String did){
		this.preference.putString(KEY_DeviceId, did);
	}
	
	/**
	 * Defaults to 1, while the other int settings here default to 0.
	 */
	public int getRate4Emu(){
		return this.preference.getInt(KEY_Rate_emu, 1);
	}
	
	public void setRate4Emu(int rate){
		this.preference.putInt(KEY_Rate_emu, rate);
	}
	/**
	 * Defaults to 0 until setStatusWritedid stores another value.
	 */
	public int getStatusWritedid(){
		return this.preference.getInt(KEY_Status_wdid, 0);
	}
	
	public void setStatusWritedid(int status){
		this.preference.putInt(KEY_Status_wdid, status);
	}
}
