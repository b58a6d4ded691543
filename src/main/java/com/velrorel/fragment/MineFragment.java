/*
 * Shows the signed-in user's name and phone and opens the user's own pages from a fixed set of
 * rows. Most rows start an activity directly. The invite, address, student-card and donation rows
 * first send a signed query, and onExchange opens the page with data from the reply, chosen by
 * request code 1 to 4. Name and phone are read again from UserSession on each view creation and
 * resume, so changes made on other pages appear when the user returns.
 */
package com.velrorel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrorel.R;
import com.velrorel.activity.CommodityAddressAddActivity;
import com.velrorel.activity.DonationActivity;
import com.velrorel.activity.HomeNoticeActivity;
import com.velrorel.activity.InviteFriendActivity1;
import com.velrorel.activity.MyCardActivity;
import com.velrorel.activity.MyShopsActivity;
import com.velrorel.activity.MyStudentCardActivity;
import com.velrorel.activity.MyVipActivity;
import com.velrorel.activity.NewSettingActivity;
import com.velrorel.activity.OrderMealActivity;
import com.velrorel.activity.PromotionActivity;
import com.velrorel.data.UserSession;
import com.velrorel.net.http.config.ApiConfig;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashMap;

/**
 * “我的”页：当前用户的信息与自己的各个页面入口。
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
    /**
     * One fragment object is reused across getInstance calls, so onCreateView rebuilds its views
     * while this reference stays the same.
     */
    private static MineFragment instance;
    /**
     * Each id here gets this fragment as its click listener; a row that onClick handles must also
     * be listed here to respond.
     */
    private static final int[] ROWS = {R.id.tv_my_shops, R.id.tv_order_meal, R.id.tv_student_card, R.id.tv_my_vip,
            R.id.tv_donation, R.id.tv_my_card, R.id.tv_invite, R.id.tv_address, R.id.tv_notice, R.id.tv_promotion,
            R.id.tv_setting};
    private TextView userNameText, userMpText;

    public static MineFragment getInstance() {
        if (instance == null) {
            instance = new MineFragment();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        userNameText = (TextView) view.findViewById(R.id.tv_user_name);
        userMpText = (TextView) view.findViewById(R.id.tv_user_mp);
        for (int id : ROWS) {
            view.findViewById(id).setOnClickListener(this);
        }
        refresh();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /** 显示当前用户 */
    public void refresh() {
        // The field is null until the view exists, so a refresh called from outside before
        // onCreateView does nothing.
        if (userNameText != null) {
            userNameText.setText(UserSession.getInstance().getUserName());
            userMpText.setText(UserSession.getInstance().getUserMp());
        }
    }

    @Override
    public void onClick(View v) {
        Class<?> target = null;
        switch (v.getId()) {
            case R.id.tv_my_shops:
                target = MyShopsActivity.class;
                break;
            case R.id.tv_order_meal:
                target = OrderMealActivity.class;
                break;
            case R.id.tv_student_card:
            case R.id.tv_donation:
                // 学生卡页与转赠页显示一卡通卡号和余额，先查询
                String userId = UserSession.getInstance().getUserId();
                query("queryStuCardInfo", new String[][]{{"userId", userId}, {"chkValue", ""}},
                        v.getId() == R.id.tv_donation ? 4 : 3);
                return;
            case R.id.tv_my_vip:
                target = MyVipActivity.class;
                break;
            case R.id.tv_my_card:
                target = MyCardActivity.class;
                break;
            case R.id.tv_invite:
                query("queryMyReward", new String[][]{{"merId", ApiConfig.MER_ID},
                        {"userId", UserSession.getInstance().getUserId()}, {"chkValue", ""}}, 1);
                return;
            case R.id.tv_address:
                query("queryuserAddr", new String[][]{{"merId", ApiConfig.MER_ID},
                        {"userMp", UserSession.getInstance().getUserMp()}, {"userAddrSeq", ""}, {"chkValue", ""}}, 2);
                return;
            case R.id.tv_notice:
                target = HomeNoticeActivity.class;
                break;
            case R.id.tv_promotion:
                target = PromotionActivity.class;
                break;
            case R.id.tv_setting:
                target = NewSettingActivity.class;
                break;
        }
        // Reached only by rows that set a target; the query rows return above before any page
        // opens.
        startActivity(new Intent(getActivity(), target));
    }

    /** 邀请好友页的奖励、收货地址页要修改的地址、学生卡页与转赠页的一卡通账户先向服务器查询；chkValue 为其余各值加密钥的 MD5 */
    private void query(String transName, String[][] params, int requestCode) {
        // For the address row, the values merId, userMp and an empty userAddrSeq are joined in
        // order, so merchant id M and phone P give MP. The uppercased MD5 of MP followed by the
        // signing key becomes chkValue.
        String text = "";
        // Stops before the last pair, which every caller puts last as chkValue and which is filled
        // here instead of being included in the hash.
        for (int i = 0; i < params.length - 1; i++) {
            text += params[i][1];
        }
        // Overwrites the slot in the caller's array, so the encoded params carry the signature.
        params[params.length - 1][1] = digest(text + ApiConfig.SIGN_KEY).toUpperCase();
        showLoading("加载中，请稍候", false);
        // The reply arrives in onExchange on the main thread with this same request code.
        sendRequest(transName, ApiConfig.PAY_URL, encodeRequest(params), "post", null, requestCode, 20000, getActivity());
    }

    @Override
    public void onExchange(HashMap<String, String> map, int requestCode) {
        // The loading dialog opened by query is closed before any branch runs, whether the request
        // succeeded or not.
        dismissLoading();
        // Any transStat other than S, including a missing one, shows the server's message and
        // opens no page.
        if (!"S".equals(map.get("transStat"))) {
            showMessageDialog(getActivity(), "" + map.get("respMsg"), "提示", 100, "确认");
        } else if (requestCode == 1) {
            Intent intent = new Intent(getActivity(), InviteFriendActivity1.class);
            intent.putExtra("rewardAmt", map.get("totalRewardAmt"));
            intent.putExtra("inviteAmt", map.get("inviteAmt"));
            startActivity(intent);
        } else if (requestCode == 2) {
            // 已有收货地址时修改第一条，没有时新增
            Intent intent = new Intent(getActivity(), CommodityAddressAddActivity.class);
            try {
                JSONArray addresses = new JSONArray(map.get("userAddrInfoList"));
                // An empty list leaves isEdit unset so the page opens to add an address; a parse
                // failure has the same result.
                if (addresses.length() > 0) {
                    intent.putExtra("isEdit", true);
                    intent.putExtra("userAddrSeq", addresses.getJSONObject(0).getString("userAddrSeq"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            startActivity(intent);
        } else if (requestCode == 4) {
            Intent intent = new Intent(getActivity(), DonationActivity.class);
            intent.putExtra("acctBal", map.get("avaBalance"));
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), MyStudentCardActivity.class);
            intent.putExtra("certId", map.get("certId"));
            intent.putExtra("avaBalance", map.get("avaBalance"));
            startActivity(intent);
        }
    }

    @Override
    protected void onRequestError() {
        super.onRequestError();
        // After the base class shows the network toast, this also closes the loading dialog that
        // query left open.
        dismissLoading();
    }
}
