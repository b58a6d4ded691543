/*
 * Holds one wealth-product row for a wallet list: names, invested amount, term, yield, countdown,
 * source, delay, state, sequence numbers, total investment and a progress value. It offers only
 * getters and setters, with no checks or derived values.
 */
package com.velrorel.bean;

/**
 * 钱袋中的理财产品列表
 * 
 */
public class WalletfinacinglistItemInfo {

	/**
	 * The first six fields start as empty strings, so their getters return "" when never set.
	 * productSource and the later string fields start as null.
	 */
	private String allProductName = "";// 所名产品
	private String productName = "";// 产品名称
	private String totalamount = "";// 投资金额
	private String timelimit = "";// 投资期限
	private String yield = "";// 年收益
	private String leftof = "";// 筹满倒计时
	private String productSource;// 产品来源
	private String delay;// 期限延后
	private String state;// 状态
	private String examSeq;
	private String productSeq;// 产品编号
	private String totalInvestment;// 总投资
	/**
	 * progress is an int that defaults to 0. Nothing here limits its range.
	 */
	private int progress;

	public int getProgress() {
		return progress;
	}

	/**
	 * Stores any int as given, including negative values or values above any expected maximum.
	 */
	public void setProgress(int progress) {
		this.progress = progress;
	}

	public String getAllProductName() {
		return allProductName;
	}

	public String getDelay() {
		return delay;
	}

	public String getExamSeq() {
		return examSeq;
	}

	public String getLeftof() {
		return leftof;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductSeq() {
		return productSeq;
	}

	public String getProductSource() {
		return productSource;
	}

	public String getState() {
		return state;
	}

	public String getTimelimit() {
		return timelimit;
	}

	public String getTotalInvestment() {
		return totalInvestment;
	}

	public String getTotalamount() {
		return totalamount;
	}

	public String getYield() {
		return yield;
	}

	public void setAllProductName(String allProductName) {
		this.allProductName = allProductName;
	}

	public void setDelay(String delay) {
		this.delay = delay;
	}

	public void setExamSeq(String examSeq) {
		this.examSeq = examSeq;
	}

	public void setLeftof(String leftof) {
		this.leftof = leftof;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductSeq(String productSeq) {
		this.productSeq = productSeq;
	}

	public void setProductSource(String productSource) {
		this.productSource = productSource;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setTimelimit(String timelimit) {
		this.timelimit = timelimit;
	}

	public void setTotalInvestment(String totalInvestment) {
		this.totalInvestment = totalInvestment;
	}

	public void setTotalamount(String totalamount) {
		this.totalamount = totalamount;
	}

	public void setYield(String yield) {
		this.yield = yield;
	}
}
