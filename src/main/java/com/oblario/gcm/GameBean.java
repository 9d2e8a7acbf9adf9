/*
 * Holds one game listing as plain fields with getters and setters and no logic. The five-argument
 * constructor fills only platform, package, name, image URL and market URL; the flags, message,
 * developer link, id and request time stay null or 0 until set. The flags are kept as strings, and
 * no values are checked here. isDeveloper has two accessor pairs that differ only in
 * capitalization and read and write the same field.
 */
package com.oblario.gcm;

public class GameBean {
	private String platForm;
	private String packageName;
	private String gameName;
	private String urlImage;
	private String marketUrl;
	/**
	 * A long that stays 0 until setTimeRequest is called.
	 */
	private long timeRequest;// thoi gian yeu cau hien thi
	/**
	 * phuong oan quang co hien thi hay ko
	 */
	private String isPromote;
	private String isShortCut;
	/**
	 * qc admob
	 */
	private String isAdmob;
	/**
	 * game developer
	 */
	private String isDeveloper;
	/**
	 * noi dung to len man hinh
	 */
	private String message;
	private String developerLink;
	/**
	 * id game
	 */
	private String gameId;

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

	public GameBean() {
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
	 * Same field as getIsDeveloper, so the two getters always return the same value.
	 */
	public String getisDeveloper() {
		return isDeveloper;
	}

	public void setisDeveloper(String isDeveloper) {
		this.isDeveloper = isDeveloper;
	}

	/**
	 * The inherited super() call adds nothing beyond the Object constructor.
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
