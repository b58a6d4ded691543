/*
 * Loads the user's messages and marks them read. queryMessages, with request code 1, fills
 * messages on start and on pull-to-refresh, replacing the earlier contents. Tapping a row toggles
 * its letterShowing flag and, when readStat is '0', sends readMessage with request code 2.
 * onExchange tells the two replies apart by code; on a successful read reply, it sets readStat to
 * '1' on each message whose id matches the msgId in the reply.
 */
package com.velrorel.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.velrorel.R;
import com.velrorel.adapter.MessageAdapter;
import com.velrorel.bean.MessageBean;
import com.velrorel.data.UserSession;
import com.velrorel.net.http.config.ApiConfig;
import com.velrorel.view.recycler.DividerItemDecoration;
import com.velrorel.view.recycler.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消息：点开一条消息显示内容并标为已读。
 */
public class MessageActivity extends BaseActivity {
    private SuperRecyclerView mRecyclerView;
    private MessageAdapter mAdapter;
    private ArrayList<MessageBean> messages = new ArrayList<MessageBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerView = (SuperRecyclerView) findViewById(R.id.recyclerview);
        mAdapter = new MessageAdapter(this, messages, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, String data) {
                // The adapter position indexes messages directly.
                MessageBean message = messages.get(mRecyclerView.getRecyclerView().getChildAdapterPosition(view));
                // Expanding or collapsing happens only on the device; only an unread message
                // triggers a request.
                message.setLetterShowing(!message.getLetterShowing());
                // Until the reply sets readStat to '1', tapping the same message again sends
                // another read request.
                if ("0".equals(message.getReadStat())) {
                    readMessage(message.getMsgId());
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, R.drawable.list_divider));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                queryMessages();
            }
        });
        // Only the first load shows the blocking dialog; refreshes use the swipe spinner instead.
        dialogRemind("加载中，请稍候", false);
        queryMessages();
    }

    private void queryMessages() {
        String[][] params = new String[2][2];
        params[0][0] = "userId";
        params[0][1] = UserSession.getInstance().getUserId();
        params[1][0] = "chkValue";
        // chkValue is userId + SIGN_KEY passed through md5 and upper-cased.
        params[1][1] = md5(params[0][1] + ApiConfig.SIGN_KEY).toUpperCase();
        sendAsyncHttpRequestPayUrl("queryMessageList", ApiConfig.PAY_URL, getHttpStringNewHttp(params), "post", null,
                1, 20000);
    }

    private void readMessage(String msgId) {
        String[][] params = new String[3][2];
        params[0][0] = "userId";
        params[0][1] = UserSession.getInstance().getUserId();
        params[1][0] = "msgId";
        params[1][1] = msgId;
        params[2][0] = "chkValue";
        // chkValue signs userId + msgId + SIGN_KEY the same way.
        params[2][1] = md5(params[0][1] + params[1][1] + ApiConfig.SIGN_KEY).toUpperCase();
        sendAsyncHttpRequestPayUrl("readMessage", ApiConfig.PAY_URL, getHttpStringNewHttp(params), "post", null, 2,
                20000);
    }

    @Override
    public void onExchange(HashMap<String, String> map, int requestCode) {
        super.onExchange(map, requestCode);
        // Runs for both request codes, so the refresh spinner is stopped even on a read reply.
        dialogDismiss();
        mRecyclerView.setRefreshing(false);
        // Any failed reply, whether for the list or for a read, shows the server's respMsg.
        if (!"S".equals(map.get("transStat"))) {
            showDialogOK(this, "" + map.get("respMsg"), "提示", 0, "确定");
        } else if (requestCode == 1) {
            List<MessageBean> list = new Gson().fromJson(map.get("messageList"),
                    new TypeToken<List<MessageBean>>() {
                    }.getType());
            // Replacing rather than appending keeps refreshes from duplicating rows.
            messages.clear();
            messages.addAll(list);
            findViewById(R.id.tv_nodata).setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
            mAdapter.notifyDataSetChanged();
        } else {
            for (MessageBean message : messages) {
                // The match uses the msgId echoed in the reply, not the tapped row, so the reply
                // must carry msgId for the row to update.
                if (message.getMsgId().equals(map.get("msgId"))) {
                    message.setReadStat("1");
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void httpError() {
        super.httpError();
        mRecyclerView.setRefreshing(false);
    }
}
