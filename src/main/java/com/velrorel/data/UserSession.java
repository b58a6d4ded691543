/*
 * Keeps the signed-in user's profile in one process-wide instance. getInstance lazily creates an
 * empty session, and setInstance replaces it with one built from login data. Most fields are
 * read-only here, while the name, cert id, pay-password flag, card flag, withdraw flag and
 * bind-from-pay flag can change after login.
 */
package com.velrorel.data;

/**
 * 当前登录用户。登录成功后由服务器返回的用户信息生成，并以 JSON 存入 "UserInfo" 偏好。
 */
public class UserSession {
    private static UserSession instance;

    private String userId;
    private String userMp;
    private String userName;
    private String loginName;
    private String userType;
    private String loginRoleType;
    private String roleType;
    private String cmpsId;
    private String customerId;
    private String orgId;
    private String inviteCode;
    private String certId;
    private String payPwdFlg;
    private String bindCardFlag;
    private String withdrawFlag;
    private boolean bindFromPay;

    public static UserSession getInstance() {
        if (instance == null) {
            // When no session is set yet, callers get an object whose fields are all null rather
            // than a null reference.
            instance = new UserSession();
        }
        return instance;
    }

    public static void setInstance(UserSession session) {
        // Passing null makes the next getInstance call start a new empty session.
        instance = session;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserMp() {
        return userMp;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getUserType() {
        return userType;
    }

    public String getLoginRoleType() {
        return loginRoleType;
    }

    public String getRoleType() {
        return roleType;
    }

    public String getCmpsId() {
        return cmpsId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getCertId() {
        return certId;
    }

    public void setCertId(String certId) {
        this.certId = certId;
    }

    public String getPayPwdFlg() {
        return payPwdFlg;
    }

    public void setPayPwdFlg(String payPwdFlg) {
        this.payPwdFlg = payPwdFlg;
    }

    /** 绑卡标志："1" 已绑卡，"0" 未绑卡 */
    public String getBindCardFlag() {
        return bindCardFlag;
    }

    public void setBankCardFlag(String bindCardFlag) {
        this.bindCardFlag = bindCardFlag;
    }

    public void setCardBound(boolean bound) {
        // Stores the form the getter documents: true becomes "1" and false becomes "0".
        setBankCardFlag(bound ? "1" : "0");
    }

    public String getWithdrawFlag() {
        return withdrawFlag;
    }

    public void setWithdrawFlag(String withdrawFlag) {
        this.withdrawFlag = withdrawFlag;
    }

    public void setBindFromPay(boolean bindFromPay) {
        this.bindFromPay = bindFromPay;
    }
}
