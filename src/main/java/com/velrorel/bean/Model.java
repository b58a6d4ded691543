/*
 * Groups twenty-six string fields, among them ids, amounts, times, a subject and a signature, each
 * with a plain getter and setter. Nothing is parsed, checked or computed here, so every value
 * keeps exactly the text it was set to.
 */
package com.velrorel.bean;

public class Model {
	/**
	 * Field names are all upper case and match the accessor suffixes exactly, so getACCOUNTID
	 * reads ACCOUNTID; each field is null until its setter runs.
	 */
	private String ACCOUNTID;
	private String ATTACHAMOUNT;
	private String BACKMERCHANTURL;
	private String BUSITYPE;
	private String CURTYPE;
	private String CUSTOMERID;
	private String INSTITUTIONCODE;
	private String INSTITUTIONTYPE;
	private String MERCHANTID;
	/**
	 * ORDERAMOUNT, like ATTACHAMOUNT and PRODUCTAMOUNT, is held as text, so arithmetic or
	 * comparison on it needs parsing first; an empty or non-numeric string is stored as given.
	 */
	private String ORDERAMOUNT;
	private String ORDERREQTRANSEQ;
	private String ORDERSEQ;
	private String ORDERTIME;
	private String ORDERVALIDITYTIME;
	private String OTHERFLOW;
	private String PRODUCTAMOUNT;
	private String PRODUCTDESC;
	private String PRODUCTID;
	private String SERVICE;
	/**
	 * SIGN and SIGNTYPE are only stored; no method here derives either one from the other fields.
	 */
	private String SIGN;
	private String SIGNTYPE;
	private String SUBJECT;
	private String SUBMERCHANTID;
	/**
	 * SWTICHACC is spelled the same way in the field, getter and setter, so a rename has to change
	 * all three together.
	 */
	private String SWTICHACC;
	private String TRADENO;
	private String USERIP;

	/**
	 * Each getter returns its field as stored, null included.
	 */
	public String getACCOUNTID() {
		return ACCOUNTID;
	}

	public String getATTACHAMOUNT() {
		return ATTACHAMOUNT;
	}

	public String getBACKMERCHANTURL() {
		return BACKMERCHANTURL;
	}

	public String getBUSITYPE() {
		return BUSITYPE;
	}

	public String getCURTYPE() {
		return CURTYPE;
	}

	public String getCUSTOMERID() {
		return CUSTOMERID;
	}

	public String getINSTITUTIONCODE() {
		return INSTITUTIONCODE;
	}

	public String getINSTITUTIONTYPE() {
		return INSTITUTIONTYPE;
	}

	public String getMERCHANTID() {
		return MERCHANTID;
	}

	public String getORDERAMOUNT() {
		return ORDERAMOUNT;
	}

	public String getORDERREQTRANSEQ() {
		return ORDERREQTRANSEQ;
	}

	public String getORDERSEQ() {
		return ORDERSEQ;
	}

	public String getORDERTIME() {
		return ORDERTIME;
	}

	public String getORDERVALIDITYTIME() {
		return ORDERVALIDITYTIME;
	}

	public String getOTHERFLOW() {
		return OTHERFLOW;
	}

	public String getPRODUCTAMOUNT() {
		return PRODUCTAMOUNT;
	}

	public String getPRODUCTDESC() {
		return PRODUCTDESC;
	}

	public String getPRODUCTID() {
		return PRODUCTID;
	}

	public String getSERVICE() {
		return SERVICE;
	}

	public String getSIGN() {
		return SIGN;
	}

	public String getSIGNTYPE() {
		return SIGNTYPE;
	}

	public String getSUBJECT() {
		return SUBJECT;
	}

	public String getSUBMERCHANTID() {
		return SUBMERCHANTID;
	}

	public String getSWTICHACC() {
		return SWTICHACC;
	}

	public String getTRADENO() {
		return TRADENO;
	}

	public String getUSERIP() {
		return USERIP;
	}

	/**
	 * Setter parameters differ from the fields only by a lowercased first letter, which is why the
	 * bare assignment ACCOUNTID = aCCOUNTID reaches the field without this; giving a parameter the
	 * field's exact name would make the assignment write the parameter to itself and leave the
	 * field null.
	 */
	public void setACCOUNTID(String aCCOUNTID) {
		ACCOUNTID = aCCOUNTID;
	}

	public void setATTACHAMOUNT(String aTTACHAMOUNT) {
		ATTACHAMOUNT = aTTACHAMOUNT;
	}

	public void setBACKMERCHANTURL(String bACKMERCHANTURL) {
		BACKMERCHANTURL = bACKMERCHANTURL;
	}

	public void setBUSITYPE(String bUSITYPE) {
		BUSITYPE = bUSITYPE;
	}

	public void setCURTYPE(String cURTYPE) {
		CURTYPE = cURTYPE;
	}

	public void setCUSTOMERID(String cUSTOMERID) {
		CUSTOMERID = cUSTOMERID;
	}

	public void setINSTITUTIONCODE(String iNSTITUTIONCODE) {
		INSTITUTIONCODE = iNSTITUTIONCODE;
	}

	public void setINSTITUTIONTYPE(String iNSTITUTIONTYPE) {
		INSTITUTIONTYPE = iNSTITUTIONTYPE;
	}

	public void setMERCHANTID(String mERCHANTID) {
		MERCHANTID = mERCHANTID;
	}

	public void setORDERAMOUNT(String oRDERAMOUNT) {
		ORDERAMOUNT = oRDERAMOUNT;
	}

	public void setORDERREQTRANSEQ(String oRDERREQTRANSEQ) {
		ORDERREQTRANSEQ = oRDERREQTRANSEQ;
	}

	public void setORDERSEQ(String oRDERSEQ) {
		ORDERSEQ = oRDERSEQ;
	}

	public void setORDERTIME(String oRDERTIME) {
		ORDERTIME = oRDERTIME;
	}

	public void setORDERVALIDITYTIME(String oRDERVALIDITYTIME) {
		ORDERVALIDITYTIME = oRDERVALIDITYTIME;
	}

	public void setOTHERFLOW(String oTHERFLOW) {
		OTHERFLOW = oTHERFLOW;
	}

	public void setPRODUCTAMOUNT(String pRODUCTAMOUNT) {
		PRODUCTAMOUNT = pRODUCTAMOUNT;
	}

	public void setPRODUCTDESC(String pRODUCTDESC) {
		PRODUCTDESC = pRODUCTDESC;
	}

	public void setPRODUCTID(String pRODUCTID) {
		PRODUCTID = pRODUCTID;
	}

	public void setSERVICE(String sERVICE) {
		SERVICE = sERVICE;
	}

	public void setSIGN(String sIGN) {
		SIGN = sIGN;
	}

	public void setSIGNTYPE(String sIGNTYPE) {
		SIGNTYPE = sIGNTYPE;
	}

	public void setSUBJECT(String sUBJECT) {
		SUBJECT = sUBJECT;
	}

	public void setSUBMERCHANTID(String sUBMERCHANTID) {
		SUBMERCHANTID = sUBMERCHANTID;
	}

	public void setSWTICHACC(String sWTICHACC) {
		SWTICHACC = sWTICHACC;
	}

	public void setTRADENO(String tRADENO) {
		TRADENO = tRADENO;
	}

	public void setUSERIP(String uSERIP) {
		USERIP = uSERIP;
	}

}
