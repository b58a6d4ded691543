package com.velrorel.activity;

import android.os.AsyncTask;

class ChangeCellPhoneActivity$CanClickable extends AsyncTask<Void, Integer, Void> {
  final ChangeCellPhoneActivity activity;

  ChangeCellPhoneActivity$CanClickable(ChangeCellPhoneActivity activity) {
    this.activity = activity;
  }
  
  // Counts down 60 seconds, publishing the remaining time once per second
  protected Void doInBackground(Void... params) {
    int i=60;
	while (i > 0) {
		// Publishes before decrementing, so the values shown run 60 down to 1 and 0 is never
		// published.
		publishProgress(new Integer[] { i });
		i=i-1;
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
			// Stops the countdown early, so the button can become clickable again before the full
			// minute.
			break;
		}
	}
	return null;
  }
  
  protected void onPostExecute(Void result) {
	this.activity.changeCellPhoneTextViewSend.setClickable(true);
	this.activity.changeCellPhoneTextViewSend.setText("重发验证码");	
    super.onPostExecute(result);
  }
  
  protected void onPreExecute() {
	// Keeps the send button from being pressed again while the countdown is running.
	this.activity.changeCellPhoneTextViewSend.setClickable(false);	
    super.onPreExecute();
  }
  
  protected void onProgressUpdate(Integer... values) {
	String showTxt = values[0] + "秒后重发";
	this.activity.msgSend(1, showTxt);
	super.onProgressUpdate(values);
  }
}
