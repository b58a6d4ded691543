package com.velrorel.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.a.aj;
import android.support.v4.a.az;
import android.support.v4.a.w;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velrorel.fragment.HomeFragment;
import com.velrorel.fragment.MineFragment;
import com.velrorel.utils.ActivityCollector;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    private RadioButton walletRdo, mineRdo;
    private RadioGroup mRadioGroup;
    private aj mFragmentManager;
    private HomeFragment walletFragment;
    private MineFragment mineFragment;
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
    private void hideFragments(az transaction) {
        if (walletFragment != null || walletFragment.i()) {
            transaction.b(walletFragment);
        }
        if (mineFragment != null || mineFragment.i()) {
            transaction.b(mineFragment);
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

    private void setFragmentSelection(int tabIndex) {
        az transaction = getSupportFragmentManager().a();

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
        transaction.b();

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
        params.width = BaseActivity.phoneXY[0] / 2;
        view.setLayoutParams(params);
    }

    /**
     * 展示fragment
     *
     * @param fragment
     */
    private void showFragment(w fragment, az transaction, String flag) {
        if (!fragment.i()) {
            transaction.a(R.id.main_fragment_container, fragment, flag);
            transaction.c(fragment);
        } else {
            transaction.c(fragment);
        }

    }

    @Override
    protected void httpError() {
        super.httpError();
        dialogDismiss();
    }

    private static long firstTime;

    @Override
    public void onBackPressed() {
        if (firstTime + 2000 > System.currentTimeMillis()) {
            finish();
            ActivityCollector.getInstance().finishAll();
        } else {
            showToast(this, "再按一次退出程序", 3000);
        }
        firstTime = System.currentTimeMillis();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        aj fm = this.getSupportFragmentManager();
        az transaction = fm.a();
        switch (checkedId) {
            case R.id.tabbar_home:
                tabIndex = 0;
                setFragmentSelection(0);
                break;
            case R.id.tabbar_mine:
                tabIndex = 1;
                setFragmentSelection(1);
                mineFragment.refresh();
                break;

            default:
                break;
        }
        transaction.b();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentManager = getSupportFragmentManager();
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean("isMainActivityDestroy",
                    false)) {
                walletFragment = (HomeFragment) mFragmentManager.a("flag1");
                mineFragment = (MineFragment) mFragmentManager
                        .a("flag3");

                mFragmentManager.a().a(walletFragment).b();
                mFragmentManager.a().a(mineFragment).b();

            }
        }
        ActivityCollector.getInstance().addActivity((Activity) this);
        setContentView(R.layout.activity_main);
        ActivityCollector.getInstance().registerActivity(this);
        findView();
        inintFragment();
        setTabParams();
        Intent intent = getIntent();
        String type = intent.getStringExtra("message");
        if (savedInstanceState == null) {
            setFragmentSelection(0);// 设置默认选择主页
        } else {
            setFragmentSelection(tabIndex);
        }

    }

    // 接收到新的intent通知
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null != intent) {
            if (intent.getIntExtra("tabIndex", 0) == 3) {
                mineRdo.setChecked(true);
            }
        }

        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (bundle == null)
                return;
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
    public void onSaveInstanceState(Bundle outState,
                                    PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putBoolean("isMainActivityDestroy", true);
    }
}
