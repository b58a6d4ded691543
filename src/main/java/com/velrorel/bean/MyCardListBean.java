/*
 * Carries one card record with a status code, card code and password, a balance, bank fields,
 * response fields such as bizCode, message and params, and creation and update stamps; the int
 * fields default to 0 and the strings to null.
 */
package com.velrorel.bean;

/**
 * 此为团餐卡
 * Card record used both for listing cards and for adding one. Not every field is filled in
 * every use.
 */
public class MyCardListBean {
	/**
	 * statusCode is a primitive int, so an unset value reads as 0 and cannot be told apart from a
	 * real 0.
	 */
	private int  statusCode;
	private String cardPwd ;
	//我的团餐卡的时候
	private String avaBalance;
	

	public int getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}
	
	//我的团餐卡的时候
	public String getAvaBalance() {
		return avaBalance;
	}
	public void setAvaBalance(String avaBalance) {
		this.avaBalance = avaBalance;
	}
	
	private String cardCode;
	
	public String getCardCode() {
		return cardCode;
	}
	public void setCardCode(String cardCode) {
		this.cardCode = cardCode;
	}
	//添加团餐卡时，对应密码
	public String getCardPwd() {
		return cardPwd;
	}
	public void setCardPwd(String cardPwd) {
		this.cardPwd = cardPwd;
	}
		
	//我的银行卡的时候
	private String payId;
	private String bankId;
	private String bankName;
	private String userName;

	public String getPayId() {
		return payId;
	}
	public String getBankId() {
		return bankId;
	}
	public String getBankName() {
		return bankName;
	}
	public String getUserName() {
		return userName;
	}

	/**
	 * bizCode, guuid, message and params are plain strings passed through their accessors
	 * unchanged.
	 */
	private String bizCode;
	private String guuid;
	private String message;//文字描述
	private String params;//返回参数
	
	/**
	 * userId is an int, so it reads 0 until set.
	 */
	private int userId;
	/**
	 * priority also defaults to 0; nothing in this class sorts or compares by it.
	 */
	private int priority;//优先级
	/**
	 * isDefault is an int, not a boolean; the class gives its values no meaning, and it reads 0
	 * until set.
	 */
	private int  isDefault;//是否为默认
	
	private String createUser;
	/**
	 * Both time fields are kept as strings exactly as set, with no parsing or format check here.
	 */
	private String createTime;//创建时间
	private String updateUser;
	private String updateTime;
	
	
	public String getBizCode() {
		return bizCode;
	}
	public void setBizCode(String bizCode) {
		this.bizCode = bizCode;
	}
	public String getGuuid() {
		return guuid;
	}
	public void setGuuid(String guuid) {
		this.guuid = guuid;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getParams() {
		return params;
	}
	public void setParams(String params) {
		this.params = params;
	}
	
	
	
	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	
	public int getPriority() {
		return priority;
	}
	public void setPriority(int priority) {
		this.priority = priority;
	}
	public int getIsDefault() {
		return isDefault;
	}
	public void setIsDefault(int isDefault) {
		this.isDefault = isDefault;
	}
	public String getCreateUser() {
		return createUser;
	}
	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getUpdateUser() {
		return updateUser;
	}
	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	
}
