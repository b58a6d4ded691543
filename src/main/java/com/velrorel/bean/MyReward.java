package com.velrorel.bean;

import java.util.List;

/**
 * 我的积分
 * Public fields filled directly, with no accessors. Lists stay null when absent, and toString
 * prints them as null.
 */
public class MyReward {
	public String transStat;
	public String respMsg;
	public String totalRewardCount;
	public String totalRewardAmt;
	public String chkValue;
	//1，推荐会员总人数，
	public List<RewardPeopleInfoList> rewardPeopleInfoList;
	//2，总的引导注册金额，
	public List<RewardInfoList> rewardInfoList;
	@Override
	public String toString() {
		return "MyReward [transStat=" + transStat + ", respMsg=" + respMsg
				+ ", totalRewardCount=" + totalRewardCount + ", totalRewardAmt="
				+ totalRewardAmt + ", chkValue=" + chkValue
				+ ", rewardPeopleInfoList=" + rewardPeopleInfoList
				+ ", rewardInfoList=" + rewardInfoList + "]";
	}

	/**
	 * Non-static inner classes, so creating them needs a MyReward instance.
	 */
	public class RewardInfoList {
		public String registTime;

		public String rewardAmt;

		public String userMp;

		public String userName;
	}

	public class RewardPeopleInfoList {
		public String registTime;

		public String userMp;

		public String userName;
	}
	
}
