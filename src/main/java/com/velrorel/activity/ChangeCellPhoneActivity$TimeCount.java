package com.velrorel.activity;

import android.os.CountDownTimer;

class ChangeCellPhoneActivity$TimeCount extends CountDownTimer {
  final ChangeCellPhoneActivity activity;

  public ChangeCellPhoneActivity$TimeCount(ChangeCellPhoneActivity activity, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.activity = activity;
  }
  
  public void onFinish() {
	this.activity.changeCellPhoneTextViewSendNew.setText("重发验证码");
	this.activity.changeCellPhoneTextViewSendNew.setClickable(true);
  }
  
  public void onTick(long millisUntilFinished) {	  
	// Disabled again on every tick, so the button stays locked until onFinish.
	this.activity.changeCellPhoneTextViewSendNew.setClickable(false);
	// Integer division truncates, so 59999 ms shows as 59.
	this.activity.changeCellPhoneTextViewSendNew.setText(millisUntilFinished / 1000L + "秒后重发");
  }
}
