/*
 * Carries one message's content, title, msgId, issue time and read state as strings, plus a flag
 * for whether the message is on screen; every accessor passes its value through unchanged.
 */
package com.velrorel.bean;

public class MessageBean {
	private String content;// 具体的消息内容，
	private String issueTime;// 消息下发时间，
	private String msgId;// 后台消息id,
	private String readStat;// 消息是否已读0: 未读1:已读，
	private String title;// 消息标题
	/**
	 * Starts false rather than null, so getLetterShowing returns false on a new bean; as a boxed
	 * Boolean it still becomes null after setLetterShowing(null).
	 */
	private Boolean letterShowing = false;// 该消息是否正在显示中

	public MessageBean() {
		super();
	}

	public String getContent() {
		return content;
	}

	public String getIssueTime() {
		return issueTime;
	}

	public Boolean getLetterShowing() {
		return letterShowing;
	}

	public String getMsgId() {
		return msgId;
	}

	public String getReadStat() {
		return readStat;
	}

	public String getTitle() {
		return title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setIssueTime(String issueTime) {
		this.issueTime = issueTime;
	}

	public void setLetterShowing(Boolean letterShowing) {
		this.letterShowing = letterShowing;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public void setReadStat(String readStat) {
		this.readStat = readStat;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
