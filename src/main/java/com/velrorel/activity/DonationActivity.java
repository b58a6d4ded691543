/*
 * Runs a two-step transfer of balance from the signed-in user's card account to another account,
 * chosen by mobile number. The phone watcher enables the confirm button only for an 11-digit
 * number that starts with 1 and differs from the session's own number. Pressing the button while
 * it reads 下一步 sends transFerCheckuserMp, and a successful reply in onSucess swaps the phone panel
 * for the amount panel and relabels the button. The amount watcher keeps the button enabled only
 * while the amount does not exceed acctBal. Pressing it then opens a password dialog; six entered
 * digits trigger donateTransThreeDes, whose MYPREPAYMENT reply either finishes the screen, opens a
 * prompt or shows a toast.
 */
package com.velrorel.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.velrorel.R;
import com.velrorel.data.UserSession;
import com.velrorel.http.HttpManager;
import com.velrorel.http.RequestTag;
import com.velrorel.utils.ActivityCollector;
import com.velrorel.utils.AmountUtils;
import com.velrorel.utils.AppLog;
import com.velrorel.utils.DensityUtils;
import com.velrorel.utils.ScreenUtils;
import com.velrorel.utils.TextWatcherAdapter;
import com.velrorel.view.PasswordInputView;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：一卡通账户转赠
 */

public class DonationActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back;
    EditText editTextPhoneNumber,editTextAmt;
    TextView TextViewDonationPrompt,textViewAmtPrompt;
    private TextView TextViewConvertibleAmount;
    private LinearLayout donationLinearPhoneNumber,donationLinearDonationAmt;
    TextView donationConfirm;
    /**
     * Recipient number, copied from the phone field when the first-step button is pressed; sent in
     * the check request and later as inMp in the transfer.
     */
    String inuserMp;
    /**
     * Available balance as a decimal string; used as the upper bound for the amount and shown as
     * the transferable amount after the check step.
     */
    String acctBal = "0.00";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donation);
        // Calls the private no-argument overload below rather than a framework lookup; it binds
        // the views and listeners and reads the intent.
        findViewById();

    }

    private void findViewById() {
        donationLinearPhoneNumber = (LinearLayout) findViewById(R.id.donationLinearPhoneNumber);
        donationLinearDonationAmt = (LinearLayout) findViewById(R.id.donationLinearDonationAmt);
        back = (ImageView) findViewById(R.id.imgperson_faschritt_back);
        editTextPhoneNumber = (EditText) findViewById(R.id.editTextPhoneNumber);
        editTextAmt = (EditText) findViewById(R.id.editTextAmt);
        TextViewDonationPrompt = (TextView) findViewById(R.id.TextViewDonationPrompt);
        textViewAmtPrompt = (TextView) findViewById(R.id.textViewAmtPrompt);
        TextViewConvertibleAmount = (TextView) findViewById(R.id.TextViewConvertibleAmount);
        donationConfirm = (TextView) findViewById(R.id.donationConfirm);
        back.setOnClickListener(this);
        donationConfirm.setOnClickListener(this);
        Intent intent = getIntent();
        // The 0.00 default is replaced here; without an acctBal extra the field becomes null, and
        // the amount watcher then applies no balance limit.
        acctBal = intent.getStringExtra("acctBal");
        editTextPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Validation runs only at exactly 11 trimmed characters; any other length, e.g. 10
                // digits, resets the prompt to its hint and leaves the button disabled.
                if (s.toString().trim().length() == 11){
                    if ("1".equals(s.toString().trim().substring(0,1))){
                        // Compares the trimmed input with the session's own number, so entering
                        // one's own 11 digits disables the button and shows the
                        // cannot-transfer-to-self prompt.
                        if (!UserSession.getInstance().getUserMp().trim().equals(editTextPhoneNumber.getText().toString().trim())){
                            donationConfirm.setBackgroundColor(getResources().getColor(R.color.orange));
                            donationConfirm.setEnabled(true);
                        }else {
                            donationConfirm.setBackgroundColor(getResources().getColor(R.color.gray_textColor));
                            donationConfirm.setEnabled(false);
                            TextViewDonationPrompt.setText("不能转给自己");
                            TextViewDonationPrompt.setTextColor(getResources().getColor(R.color.orange));
                        }
                    }else {
                        donationConfirm.setBackgroundColor(getResources().getColor(R.color.gray_textColor));
                        donationConfirm.setEnabled(false);
                        TextViewDonationPrompt.setText("手机号输入有误");
                        TextViewDonationPrompt.setTextColor(getResources().getColor(R.color.orange));
                    }
                }else {
                    TextViewDonationPrompt.setText("请输入已开通一卡通账户的手机号");
                    TextViewDonationPrompt.setTextColor(getResources().getColor(R.color.gray_textColor_new));
                    donationConfirm.setBackgroundColor(getResources().getColor(R.color.gray_textColor));
                    donationConfirm.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editTextAmt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone "." is excluded because Double.parseDouble cannot parse it; empty input
                // disables the button and hides the over-balance prompt.
                if (s.toString().trim().length()>0 && !".".equals(s.toString().trim())) {
                    // With a null balance any amount enables the button; otherwise the values are
                    // compared numerically, e.g. 50.5 against 100.00 enables it, while 120
                    // disables it and shows textViewAmtPrompt.
                    if(acctBal == null || Double.parseDouble(s.toString().trim())<=Double.parseDouble(acctBal)){
                        donationConfirm.setBackgroundColor(getResources().getColor(R.color.orange));
                        donationConfirm.setEnabled(true);
                    }else {
                        donationConfirm.setBackgroundColor(getResources().getColor(R.color.gray_textColor));
                        donationConfirm.setEnabled(false);
                        textViewAmtPrompt.setVisibility(View.VISIBLE);
                    }
                    // This second comparison against the same balance sets the final state: above
                    // acctBal the button stays disabled with the prompt shown, otherwise it is
                    // enabled and the prompt hidden.
                    if (acctBal != null && Double.valueOf(acctBal) < Double.valueOf(editTextAmt.getText().toString())) {
                        donationConfirm.setBackgroundColor(getResources().getColor(R.color.gray_textColor));
                        donationConfirm.setEnabled(false);
                        textViewAmtPrompt.setVisibility(View.VISIBLE);
                    } else {
                        donationConfirm.setBackgroundColor(getResources().getColor(R.color.orange));
                        donationConfirm.setEnabled(true);
                        textViewAmtPrompt.setVisibility(View.VISIBLE);
                        textViewAmtPrompt.setVisibility(View.GONE);
                    }
                }else {
                    donationConfirm.setBackgroundColor(getResources().getColor(R.color.gray_textColor));
                    donationConfirm.setEnabled(false);
                    textViewAmtPrompt.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        editTextAmt.addTextChangedListener(new TextWatcherAdapter() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
            }
        });
    }

    /**
     * transPwd holds the digits taken from the password dialog; bankId is passed to the dialog as
     * bankNo and logged.
     */
    String transPwd, bankId;

    /**
     * Passes this activity as the close-icon listener, so the imgview_Dialogdisss case in onClick
     * dismisses the dialog; the amount text is the formatted transAmt followed by 元.
     */
    private void showPayPasswordDialg() {
        // 弹出支付密码框
        showNewPayPasswordDialg(bankId, "请输入交易密码", AmountUtils.formatAmount(transAmt) + "元", this, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke but does nothing below six characters; at six it closes
                // the dialog, hides the keyboard, stores the digits and submits the transfer.
                if (s == null || s.length() < 6) {
                    return;
                }
                viewdialogdissmiss();
                hindSoftInputMode();
                transPwd = s.toString();
                AppLog.log("bankId" + bankId);
                donateTransThreeDes();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * Relies on three fields being set first: inuserMp from the first step, transAmt from onClick
     * and transPwd from the dialog. The reply arrives in onSucess under MYPREPAYMENT.
     */
    final void donateTransThreeDes() {
        Map<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("ordId", getOrderId());
        hashMap.put("userMp", UserSession.getInstance().getUserMp());
        hashMap.put("inMp", inuserMp);
        // The amount is sent in the form produced by AmountUtils.toTransAmount, while the dialog
        // shows it through formatAmount.
        hashMap.put("transAmt", AmountUtils.toTransAmount(transAmt));
        hashMap.put("transPwd", transPwd);
        dialogRemind("转赠中，请稍候", false);
        // 交易密码不写入日志
        Map<String, String> logMap = new HashMap<String, String>(hashMap);
        logMap.put("transPwd", "******");
        ActivityCollector.getInstance().log("request:" + logMap);
        // The unmasked hashMap is the one sent; logMap only feeds the log line above.
        HttpManager.getInstance().request("transferTransService", hashMap, serviceHelperDelegate,
                RequestTag.MYPREPAYMENT);
    }

    /**
     * Amount text captured when the second-step button is pressed; read by the dialog and by
     * donateTransThreeDes.
     */
    String transAmt;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgperson_faschritt_back:
                finish();
                break;
            case R.id.donationConfirm:
                // The button label tells which step the screen is in: 下一步 before the recipient is
                // checked, 确认转赠 after onSucess relabels it.
                if ("下一步".equals(donationConfirm.getText().toString())) {
                    inuserMp = editTextPhoneNumber.getText().toString();
                    donationConfirm.setBackgroundColor(getResources().getColor(R.color.gray_textColor));
                    // The button stays disabled while the check is pending, so a second tap does
                    // not send another check before the reply.
                    donationConfirm.setEnabled(false);
                    transFerCheckuserMp();
                } else {
                    transAmt = editTextAmt.getText().toString();
                    // The password dialog opens only when permissionValiidate returns false.
                    if (!permissionValiidate(false, true)) {
                        showPayPasswordDialg();
                    }
                }
                break;
            case R.id.imgview_Dialogdisss:
                viewdialogdissmiss();
                break;
        }
    }

    /**
     * Sends the entered recipient number for checking; the reply is handled in onSucess under
     * TRANSFERCHECKUERMP.
     */
    private void transFerCheckuserMp(){
        Map<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("inuserMp", inuserMp);
        dialogRemind("处理中，请稍候", false);
        ActivityCollector.getInstance().log("request:" + hashMap);
        HttpManager.getInstance().request("transFerCheckuserMp", hashMap, serviceHelperDelegate,
                RequestTag.TRANSFERCHECKUERMP);
    }

    @Override
    public void onSucess(RequestTag requestTag, Object o) {
        super.onSucess(requestTag, o);
        // response is an inherited map, read after super.onSucess here and in both cases below.
        AppLog.log("" + response);
        ActivityCollector.getInstance().log("" + response);
        switch (requestTag) {
            case TRANSFERCHECKUERMP:
                // Only transStat S advances to the amount step; any other value shows respMsg in a
                // toast and keeps the phone panel.
                if ("S".equals(response.get("transStat"))) {
                    donationLinearPhoneNumber.setVisibility(View.GONE);
                    donationLinearDonationAmt.setVisibility(View.VISIBLE);
                    textViewAmtPrompt.setVisibility(View.GONE);
                    donationConfirm.setText("确认转赠");
                    String userName = ""+response.get("userName");
                    String string = "";
                    // Concatenating with "" turns a null name into the text "null", hence the
                    // second test. With a name, only its last character follows the asterisk, with
                    // the number in full-width brackets.
                    if (!TextUtils.isEmpty(userName) && !userName.equals("null")){
                        string = "将从您的一卡通账户转赠给账户*"+userName.substring(userName.length()-1,userName.length())+"（"+inuserMp+"）";
                    }else{
                        string = "将从您的一卡通账户转赠给账户"+inuserMp;
                    }
                    SpannableString spannableString = new SpannableString(string);
                    // Index 14 is just past the fixed 14-character prefix 将从您的一卡通账户转赠给账户, so only
                    // the masked name and number are drawn in blue.
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1d84ee")),14, string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    TextViewDonationPrompt.setText(spannableString);
                    String donationAmt = "可转金额："+acctBal;
                    SpannableString spa = new SpannableString(donationAmt);
                    // Index 5 skips the 5-character label 可转金额：, so only the balance figure is
                    // drawn in dark grey.
                    spa.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),5, donationAmt.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    TextViewConvertibleAmount.setText(spa);
                }else{
                    showToast(this,""+response.get("respMsg"),2000);
                }
                break;
            case MYPREPAYMENT:
                // S shows a success toast and finishes; T opens an OK/cancel dialog with respMsg,
                // a forgot-password button and request code 11; anything else shows respMsg with
                // the failure icon.
                if ("S".equals(response.get("transStat"))) {
                    showNewToast(_activity, "转赠成功", 2000, R.mipmap.img_successtoast);
                    finish();
                } else if ("T".equals(response.get("transStat"))) {
                    showDialogOKCancel(_activity, "" + response.get("respMsg"), "提示", 11, "确定", "忘记密码", false);
                } else {
                    showNewToast(_activity, "" + response.get("respMsg"), 2000, R.mipmap.img_failtoast);
                }
                break;
        }
    }
    /**
     * Builds a new AlertDialog into the inherited viewDialog and shows it before setting its
     * content. Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard appear for the password
     * field.
     */
    protected void showNewPayPasswordDialg(String bankNo, String title,
                                           String money, View.OnClickListener onclickListener,
                                           TextWatcher textWatcher) {
        LinearLayout scrollView = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.addallglwx_xh_eximasgw, null);
        viewDialog = new AlertDialog.Builder(this).create();
        viewDialog.show();
        viewDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        viewDialog.getWindow().setContentView(scrollView);

        ImageView _viewdialogdissmiss = (ImageView) scrollView
                .findViewById(R.id.imgview_Dialogdisss);
        ImageView bankImg = (ImageView) scrollView
                .findViewById(R.id.eximas_img);
        TextView titleLable = (TextView) scrollView
                .findViewById(R.id.addalglwx_xhktkk);
        TextView addalglwxXhky = (TextView) scrollView
                .findViewById(R.id.addalglwx_xhky);
        TextView addalglwxXhwk = (TextView) scrollView
                .findViewById(R.id.addalglwx_xhwk);
        TextView addalglwxXhdjfs = (TextView) scrollView
                .findViewById(R.id.addalglwx_xhdjfi);
        final PasswordInputView payPwd = (PasswordInputView) scrollView
                .findViewById(R.id.addalglwx_xh_edit_zfmmkk);

        LayoutParams llp = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // These margins are raw pixels, not dp.
        llp.setMargins(30, 0, 30, 100);
        payPwd.setLayoutParams(llp);

        bankImg.setVisibility(View.GONE);
        addalglwxXhky.setVisibility(View.GONE);
        addalglwxXhwk.setVisibility(View.GONE);
        addalglwxXhdjfs.setText(title);
        titleLable.setText(money);
        // The amount label is kept invisible and its height is shrunk to 4dp, so it takes almost
        // no space; the title text goes into addalglwx_xhdjfi instead.
        titleLable.setVisibility(View.INVISIBLE);
        ScreenUtils.init(this);
        titleLable.getLayoutParams().height = DensityUtils.dp2px(4);

        _viewdialogdissmiss.setOnClickListener(onclickListener);
        payPwd.addTextChangedListener(textWatcher);
    }
}
