/*
 * Holds one game's details as plain fields with getters and setters and no logic: platform,
 * package and name data, image and market addresses, an id, a message, several flag values kept as
 * strings, a developer link and a request time.
 */
package com.games.helper.gcm;

public class GameBean {
	private String platForm;
	private String packageName;
	private String gameName;
	private String urlImage;
	private String marketUrl;
	private String gameId;
	private String message;
	
	/**
	 * These four flags are stored as strings, so a field can hold any text or null rather than
	 * just true or false.
	 */
	private String isDeveloper;
	private String isShortCut;
	private String isPromote;
	private String isAdmob;
	private String developerLink;
	/**
	 * Stays 0 until setTimeRequest is called, because neither constructor sets it.
	 */
	private long timeRequest;
	
	public String getDeveloperLink() {
		return developerLink;
	}
	public void setDeveloperLink(String developerLink) {
		this.developerLink = developerLink;
	}
	
	public String getGameId() {
		return gameId;
	}
	public void setGameId(String gameId) {
		this.gameId = gameId;
	}
	public String getIsDeveloper() {
		return isDeveloper;
	}
	public void setIsDeveloper(String isDeveloper) {
		this.isDeveloper = isDeveloper;
	}
	public String getIsShortCut() {
		return isShortCut;
	}
	public void setIsShortCut(String isShortCut) {
		this.isShortCut = isShortCut;
	}
	public String getIsPromote() {
		return isPromote;
	}
	public void setIsPromote(String isPromote) {
		this.isPromote = isPromote;
	}
	public String getIsAdmob() {
		return isAdmob;
	}
	public void setIsAdmob(String isAdmob) {
		this.isAdmob = isAdmob;
	}
	/**
	 * Leaves every field null and timeRequest 0.
	 */
	public GameBean() {
		super();
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public long getTimeRequest() {
		return timeRequest;
	}
	public void setTimeRequest(long timeRequest) {
		this.timeRequest = timeRequest;
	}
	/**
	 * getisDeveloper and getIsDeveloper read the same field, and setisDeveloper and setIsDeveloper
	 * both write it, so either pair gives the same result.
	 */
	public String getisDeveloper() {
		return isDeveloper;
	}
	public void setisDeveloper(String isDeveloper) {
		this.isDeveloper = isDeveloper;
	}

	/**
	 * Sets only the five listing fields; the id, message, flags and developer link stay null and
	 * timeRequest stays 0.
	 */
	public GameBean(String platForm, String packageName, String gameName,
			String urlImage, String marketUrl) {
		super();
		this.platForm = platForm;
		this.packageName = packageName;
		this.gameName = gameName;
		this.urlImage = urlImage;
		this.marketUrl = marketUrl;
	}
	
	public String getPlatForm() {
		return platForm;
	}
	public void setPlatForm(String platForm) {
		this.platForm = platForm;
	}
	public String getPackageName() {
		return packageName;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	public String getGameName() {
		return gameName;
	}
	public void setGameName(String gameName) {
		this.gameName = gameName;
	}
	public String getUrlImage() {
		return urlImage;
	}
	public void setUrlImage(String urlImage) {
		this.urlImage = urlImage;
	}
	public String getMarketUrl() {
		return marketUrl;
	}
	public void setMarketUrl(String marketUrl) {
		this.marketUrl = marketUrl;
	}
}
