/*
 * Pairs one month string and a show flag with a list of TransListEntity rows; each row, built as
 * the nested class, carries a status, type, time and total as set.
 */
package com.velrorel.bean;

import java.util.ArrayList;

public class MyCommisionBean {
	private String month;
	/**
	 * isShow starts false; its accessors are named isShow and setShow, so JavaBeans-style property
	 * naming sees a boolean property called show.
	 */
	private boolean isShow = false;

	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	public String getMonth() {
		return month;
	}

	public ArrayList<TransListEntity> getTransList() {
		return transList;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public void setTransList(ArrayList<TransListEntity> transList) {
		this.transList = transList;
	}

	private ArrayList<TransListEntity> transList;

	/**
	 * TransListEntity is a non-static inner class, so creating one needs an enclosing
	 * MyCommisionBean, as in outer.new TransListEntity().
	 */
	public class TransListEntity {
		private int stat;
		private String statName;
		private String time;
		private String totalCommison;
		private int type;
		private String typeName;
		public int getStat() {
			return stat;
		}
		public String getStatName() {
			return statName;
		}
		public String getTime() {
			return time;
		}
		public String getTotalCommison() {
			return totalCommison;
		}
		public int getType() {
			return type;
		}
		public String getTypeName() {
			return typeName;
		}
		public void setStat(int stat) {
			this.stat = stat;
		}
		public void setStatName(String statName) {
			this.statName = statName;
		}
		public void setTime(String time) {
			this.time = time;
		}
		public void setTotalCommison(String totalCommison) {
			this.totalCommison = totalCommison;
		}
		public void setType(int type) {
			this.type = type;
		}
		public void setTypeName(String typeName) {
			this.typeName = typeName;
		}
	}
}
