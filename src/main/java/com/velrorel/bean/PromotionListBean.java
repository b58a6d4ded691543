package com.velrorel.bean;

/**
 * One promotion banner: name, image url (icon) and the page it opens (url).
 */
public class PromotionListBean {
	/**
	 * All three are strings that stay null when unset.
	 */
	private String name;
	private String icon;
	private String url;

	public String getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}
}
