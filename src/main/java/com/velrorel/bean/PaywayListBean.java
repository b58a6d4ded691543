package com.velrorel.bean;

import java.util.List;

/**
 * One payment channel: payTypeId "1" bank card, "2" WeChat, "3" balance, "4" Bestpay; its name,
 * balance, bank-card-bound and pay-password flags, card code and the banners shown after paying.
 */
public class PaywayListBean {
	/**
	 * The id is a string; compare it with "1" to "4" as text.
	 */
	private String payTypeId;
	private String payTypeName;
	private String balance;
	/**
	 * Flags are strings, not booleans, so compare their text.
	 */
	private String bindBankcardFlg;
	private String cardCode;
	private String payPwdFlg;
	/**
	 * Stays null if no banners are given; check before iterating.
	 */
	private List<BannerListEntity> bannerList;

	public String getBalance() {
		return balance;
	}

	public List<BannerListEntity> getBannerList() {
		return bannerList;
	}

	public String getBindBankcardFlg() {
		return bindBankcardFlg;
	}

	public String getCardCode() {
		return cardCode;
	}

	public String getPayPwdFlg() {
		return payPwdFlg;
	}

	public String getPayTypeId() {
		return payTypeId;
	}

	public String getPayTypeName() {
		return payTypeName;
	}

	/**
	 * A banner: image url (icon) and the page it opens (url).
	 */
	public static class BannerListEntity {
		private String icon;
		private String url;

		public String getIcon() {
			return icon;
		}

		public String getUrl() {
			return url;
		}
	}
}
