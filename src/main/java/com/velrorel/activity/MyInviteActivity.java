/*
 * Shows the user's invitation rewards from a single queryMyReward request sent in onCreate. The
 * two totals go into text views, and each invitee becomes a row in an inline adapter. The adapter
 * reads rewards directly, so it shows whatever onExchange has appended once notifyDataSetChanged
 * runs.
 */
package com.velrorel.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velrorel.R;
import com.velrorel.bean.MyReward;
import com.velrorel.data.UserSession;
import com.velrorel.net.http.config.ApiConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的邀请：邀请人数、奖励金额和每位被邀请人的注册奖励。
 */
public class MyInviteActivity extends BaseActivity {
    /**
     * Rows the inline adapter reads; filled only by onExchange.
     */
    private ArrayList<MyReward.RewardInfoList> rewards = new ArrayList<MyReward.RewardInfoList>();
    /**
     * Inline adapter that inflates item_text_pair into a plain anonymous view holder. There is no
     * holder subclass, so the two text views are looked up again on each bind.
     */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public int getItemCount() {
            return rewards.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_text_pair, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The title holds the name and phone, with the registration time on a second line. The
            // content shows the reward as '+' amount '元', for example '+5元'.
            MyReward.RewardInfoList reward = rewards.get(position);
            ((TextView) holder.itemView.findViewById(R.id.title_tv)).setText(reward.userName + " " + reward.userMp
                    + "\n" + reward.registTime);
            ((TextView) holder.itemView.findViewById(R.id.content_tv)).setText("+" + reward.rewardAmt + "元");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invite);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        String[][] params = new String[3][2];
        params[0][0] = "merId";
        params[0][1] = ApiConfig.MER_ID;
        params[1][0] = "userId";
        params[1][1] = UserSession.getInstance().getUserId();
        params[2][0] = "chkValue";
        // chkValue signs merId + userId + SIGN_KEY through md5, upper-cased.
        params[2][1] = md5(params[0][1] + params[1][1] + ApiConfig.SIGN_KEY).toUpperCase();
        dialogRemind("加载中，请稍候", false);
        sendAsyncHttpRequestPayUrl("queryMyReward", ApiConfig.PAY_URL, getHttpStringNewHttp(params), "post", null, 1,
                20000);
    }

    @Override
    public void onExchange(HashMap<String, String> map, int requestCode) {
        super.onExchange(map, requestCode);
        dialogDismiss();
        // The totals are shown as sent, with 人 and 元 appended.
        if ("S".equals(map.get("transStat"))) {
            ((TextView) findViewById(R.id.tv_total_count)).setText(map.get("totalRewardCount") + "人");
            ((TextView) findViewById(R.id.tv_total_amt)).setText(map.get("totalRewardAmt") + "元");
            List<MyReward.RewardInfoList> list = new Gson().fromJson(map.get("rewardInfoList"),
                    new TypeToken<List<MyReward.RewardInfoList>>() {
                    }.getType());
            // Appended without clearing. The request is sent only from onCreate, so the list is
            // filled once per screen.
            rewards.addAll(list);
            // The no-data text shows when the reply held no invitees.
            findViewById(R.id.tv_nodata).setVisibility(rewards.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            // On failure, respMsg is shown and the totals keep their layout defaults.
            showDialogOK(this, "" + map.get("respMsg"), "提示", 0, "确定");
        }
    }
}
