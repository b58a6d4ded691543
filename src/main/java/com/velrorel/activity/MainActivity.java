/*
 * Main screen with two tabs in a RadioGroup. Each tab shows a fragment in one container:
 * HomeFragment tagged "flag1" and MineFragment tagged "flag3". Fragments are added once and then
 * shown or hidden, not replaced. On recreation, onCreate removes the fragments the framework
 * restored by tag and then shows a tab again. onNewIntent can switch to the mine tab or show a
 * push alert, and onBackPressed needs two presses within 2000 ms to exit.
 */
package com.velrorel.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.velrorel.R;

import com.velrorel.fragment.HomeFragment;
import com.velrorel.fragment.MineFragment;
import com.velrorel.utils.ActivityCollector;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    private RadioButton walletRdo, mineRdo;
    private RadioGroup mRadioGroup;
    private FragmentManager mFragmentManager;
    private HomeFragment walletFragment;
    private MineFragment mineFragment;
    /**
     * Public static flag that other classes can read or set; this class never reads it.
     */
    public static boolean TORESULT = true;

    /**
     * 获取控件
     */
    private void findView() {
        mRadioGroup = (RadioGroup) findViewById(R.id.main_tabbar);
        walletRdo = (RadioButton) findViewById(R.id.tabbar_home);
        mineRdo = (RadioButton) findViewById(R.id.tabbar_mine);
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Only fragments already in the manager are hidden, so the first call, before anything is
        // added, hides nothing.
        if (walletFragment != null && walletFragment.isAdded()) {
            transaction.hide(walletFragment);
        }
        if (mineFragment != null && mineFragment.isAdded()) {
            transaction.hide(mineFragment);
        }

    }

    /**
     * 初始化Fragment
     *
     */
    private void inintFragment() {
        walletFragment = HomeFragment.getInstance();
        mineFragment = MineFragment.getInstance();

    }

    private int tabIndex = 0;

    /**
     * Hides both fragments, then shows the chosen one, adding it with its tag the first time. Any
     * other index leaves both hidden.
     */
    private void setFragmentSelection(int tabIndex) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        hideFragments(transaction);
        switch (tabIndex) {
            case 0:
                showFragment(walletFragment, transaction, "flag1");
                break;
            case 1:
                showFragment(mineFragment, transaction, "flag3");
                break;
            default:
                break;
        }
        transaction.commit();

    }

    /**
     * 设置Tab参数
     */
    private void setTabParams() {
        setTabParams(walletRdo);
        setTabParams(mineRdo);
    }

    private void setTabParams(RadioButton view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Each of the two tabs gets half the screen width; for example, 1080 px wide gives 540 px
        // per tab.
        params.width = BaseActivity.phoneXY[0] / 2;
        view.setLayoutParams(params);
    }

    /**
     * 展示fragment
     *
     * @param fragment
     */
    private void showFragment(Fragment fragment, FragmentTransaction transaction, String flag) {
        // Adding with the tag is what lets onCreate find the fragment with findFragmentByTag after
        // a recreation.
        if (!fragment.isAdded()) {
            transaction.add(R.id.main_fragment_container, fragment, flag);
            transaction.show(fragment);
        } else {
            transaction.show(fragment);
        }

    }

    @Override
    protected void httpError() {
        super.httpError();
        dialogDismiss();
    }

    /**
     * Static, so the time of the last back press is shared by all MainActivity instances.
     */
    private static long firstTime;

    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms sets firstTime; a press at 11500 ms exits, because 12000 >
        // 11500, while a press at 12500 ms only shows the toast again. Every press resets
        // firstTime.
        if (firstTime + 2000 > System.currentTimeMillis()) {
            finish();
            // finishAll closes every activity registered with ActivityCollector, not just this
            // one.
            ActivityCollector.getInstance().finishAll();
        } else {
            showToast(this, "再按一次退出程序", 3000);
        }
        firstTime = System.currentTimeMillis();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        switch (checkedId) {
            case R.id.tabbar_home:
                tabIndex = 0;
                setFragmentSelection(0);
                break;
            case R.id.tabbar_mine:
                tabIndex = 1;
                setFragmentSelection(1);
                // The mine tab asks its fragment to reload its data each time it is selected.
                mineFragment.refresh();
                break;

            default:
                break;
        }
        transaction.commit();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentManager = getSupportFragmentManager();
        // The flag comes from onSaveInstanceState, so it is only present when the activity is
        // being rebuilt. The restored fragments are removed so that the fresh instances from
        // inintFragment can be added under the same tags.
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean("isMainActivityDestroy",
                    false)) {
                walletFragment = (HomeFragment) mFragmentManager.findFragmentByTag("flag1");
                mineFragment = (MineFragment) mFragmentManager
                        .findFragmentByTag("flag3");

                mFragmentManager.beginTransaction().remove(walletFragment).commit();
                if (mineFragment != null) {
                    mFragmentManager.beginTransaction().remove(mineFragment).commit();
                }

            }
        }
        ActivityCollector.getInstance().addActivity(this);
        setContentView(R.layout.activity_main);
        ActivityCollector.getInstance().addActivity(this);
        findView();
        inintFragment();
        setTabParams();
        Intent intent = getIntent();
        String type = intent.getStringExtra("message");
        if (savedInstanceState == null) {
            setFragmentSelection(0);// 设置默认选择主页
        } else {
            // tabIndex is not stored in the bundle, so this uses the field's value on the new
            // instance.
            setFragmentSelection(tabIndex);
        }

    }

    // 接收到新的intent通知
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null != intent) {
            // A tabIndex extra of 3 selects the mine tab. Checking the button triggers
            // onCheckedChanged, which switches the fragment.
            if (intent.getIntExtra("tabIndex", 0) == 3) {
                mineRdo.setChecked(true);
            }
        }

        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (bundle == null)
                return;
            // The push alert text arrives under this extras key; when there are no extras or the
            // text is empty, no dialog is shown.
            String title = bundle.getString("cn.jpush.android.ALERT");
            if (TextUtils.isEmpty(title))
                return;
            AlertDialog dialog = new AlertDialog.Builder(context).setPositiveButton("确认", new DismissClickListener(this))
                    .setCancelable(false).setTitle("示例食堂管家").setMessage(title).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        String type = intent.getStringExtra("message");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Marks the bundle so that onCreate can tell a recreation from a fresh start.
        outState.putBoolean("isMainActivityDestroy", true);
    }
}
