package com.velrorel.bean;

/**
 * Banner of the launch screen: image url (icon) and the page it opens (url).
 */
public class LaunchAdUrl {
	/**
	 * Both are strings that stay null if the reply leaves them out.
	 */
	private String icon;
	private String url;

	public String getIcon() {
		return icon;
	}

	public String getUrl() {
		return url;
	}
}
