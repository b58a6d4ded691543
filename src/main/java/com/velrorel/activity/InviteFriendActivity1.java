/*
 * Shows invite reward figures passed in by the caller and links to the user's invite list and to a
 * QR-code invite screen. onCreate reads the "rewardAmt" and "inviteAmt" extras, then initView
 * finds the views, and only after that does initData fill them in, since it writes into those
 * views.
 */
package com.velrorel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrorel.R;

public class InviteFriendActivity1 extends BaseActivity implements View.OnClickListener {
    private ImageView back;
    private LinearLayout myInvite;
    private TextView tv_reward;
    private TextView total_reward;
    private Button inviteFriends;
    private String rewardAmt;
    private String inviteAmt;

    /**
     * Missing or empty extras leave the layout's own text in place; inviteAmt gets a fixed reward
     * suffix appended, while rewardAmt is shown as given.
     */
    private void initData() {
        if(!TextUtils.isEmpty(inviteAmt)){
            tv_reward.setText(inviteAmt+"元奖励");
        }
        if(!TextUtils.isEmpty(rewardAmt)){
            total_reward.setText(rewardAmt);
        }
    }

    private void initView() {
        back = (ImageView)findViewById(R.id.back);
        myInvite = (LinearLayout)findViewById(R.id.my_invite);
        total_reward = (TextView)findViewById(R.id.total_reward);
        tv_reward = (TextView)findViewById(R.id.tv_reward);
        inviteFriends = (Button)findViewById(R.id.invite_friends);

        back.setOnClickListener(this);
        myInvite.setOnClickListener(this);
        inviteFriends.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.my_invite:
                Intent myInviteIntent = new Intent();
                myInviteIntent.setClass(_activity, MyInviteActivity.class);
                startActivity(myInviteIntent);
                break;
            case R.id.invite_friends:
                inviteFriends.setOnClickListener(this);
                Intent inviteIntent = new Intent();
                inviteIntent.setClass(_activity, InviteFriendsActivity2.class);
                startActivity(inviteIntent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);
        rewardAmt = getIntent().getStringExtra("rewardAmt");
        inviteAmt = getIntent().getStringExtra("inviteAmt");

        // Order matters: initData writes to views that initView looks up.
        initView();
        initData();
    }
}
