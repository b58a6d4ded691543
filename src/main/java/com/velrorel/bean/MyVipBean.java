/*
 * Holds four strings for one benefit entry, a benefitName, title, content and guuid, each read and
 * written through a plain getter and setter with no checks or defaults.
 */
package com.velrorel.bean;

public class MyVipBean {
	private String benefitName;
	private String content;
	private String guuid;
	private String title;

	public String getBenefitName() {
		return benefitName;
	}

	public String getContent() {
		return content;
	}

	public String getGuuid() {
		return guuid;
	}

	public String getTitle() {
		return title;
	}

	public void setBenefitName(String benefitName) {
		this.benefitName = benefitName;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setGuuid(String guuid) {
		this.guuid = guuid;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
