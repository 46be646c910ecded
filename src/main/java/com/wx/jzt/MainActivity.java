/*
 * Hosts the app's five-tab bottom navigation and swaps the matching fragments inside one content
 * frame; Home and Mine are created up front and the other three only on first selection. On
 * creation it binds views, registers with EventBus, opens an action detail screen when launched
 * with action extras, asks for storage permissions, builds tabs and fragments, reads device
 * details, starts the update and action check services, and requests a one-time location to store
 * the province. After that, EventBus events drive the screen: CheckUpdate picks between a silent
 * Wi-Fi download and an update popup, MainPosition switches tabs from elsewhere, and
 * SystemMessageReadMessage sets the badge on the last tab. fragmentArrayList and the fragments
 * name array are shared state indexed by tab position, so both must keep the same five-slot order
 * as the tab entries.
 */
package com.wx.jzt;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import app.App;
import app.BaseActivity;

import been.CheckUpdate;
import been.eventbus.MainPosition;
import been.eventbus.SystemMessageReadMessage;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.utils.UnreadMsgUtils;
import com.flyco.tablayout.widget.MsgView;
import com.umeng.analytics.MobclickAgent;

import fragment.FinanceMarketFragment;
import fragment.HomeFragment;
import fragment.MineFragment;
import fragment.NewsReportFragment;
import fragment.RankingNewFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import services.ApkDownloadService;
import services.CheckActionService;
import services.CheckUpdateService;

import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.DensityUtil;
import xing.tool.MD5Utils;
import xing.tool.MySharePreference;
import xing.tool.MyUnreadMsgUtils;
import xing.tool.ScreenManager;
import xing.tool.WifiUtil;

public class MainActivity extends BaseActivity {

    /**
     * Analytics event id sent on every tab selection, with the tab's name as the event value.
     */
    private static final String UM_EVENT_MAIN = "主页";

    @BindView(R.id.tl_table)
    CommonTabLayout tlTable;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.shadow)
    View shadow;

    /**
     * Time of the last back press in milliseconds; starting at 0 makes the first press always fall
     * into the toast branch.
     */
    private Long times = 0L;

    /**
     * One slot per tab in tab order; a null slot means that tab's fragment has not been created
     * yet, or was not found by tag after recreation.
     */
    private ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
    /**
     * Expected fragment class name for each tab position; the same strings are used as fragment
     * tags, so lookups by tag and by class name agree.
     */
    private String[] fragments = new String[]{
            HomeFragment.class.getSimpleName(),
            RankingNewFragment.class.getSimpleName(),
            FinanceMarketFragment.class.getSimpleName(),
            NewsReportFragment.class.getSimpleName(),
            MineFragment.class.getSimpleName(),
    };
    /**
     * Updated whenever a fragment is shown, whether by a tab tap or by a MainPosition event.
     */
    private int lastSelectorPosition;
    /**
     * Built once by showTeachView and reused on later calls.
     */
    private Dialog rankIngDialog;
    /**
     * Installed version code read in initPhoneMessage; it keeps the int default 0 if the package
     * lookup throws.
     */
    private int version_id;
    private View ivClose;
    private TextView tvUpdate;
    /**
     * Created anew for each CheckUpdate event that reaches the popup branch; the click listeners
     * below dismiss this instance.
     */
    private PopupWindow popup;
    private TextView tvContent;
    /**
     * Device id sent with phone type and system version in the update log request.
     */
    private String code;
    private String phone_type;
    private String system_version;
    /**
     * Held in a field so onDestroy can release the location client.
     */
    private AMapLocationClient mLocationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // setStatusBarColor exists only from API 21, so older devices keep the default status bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //添加 flag，取消 黑色的状态栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(getResources().getColor(R.color.base_blue));
        }
        // Paired with unregister in onDestroy; the subscriber methods below all run on the main
        // thread.
        EventBus.getDefault().register(this);
        // Binds tlTable, flContent and shadow, so it must run before initTable and updateLogin
        // touch tlTable.
        ButterKnife.bind(this);
        checkHasAction();
        check();
        // Passing the saved state lets initTable reuse fragments restored by the FragmentManager
        // instead of adding a second copy of each.
        initTable(savedInstanceState);
        // Also starts the update and action check services, after the version code they rely on
        // has been read.
        initPhoneMessage();
        getProvince();
    }

    /**
     * Launches without extras, so checkHasAction in the new instance does nothing.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        BaseActivity.start(activity, intent);
    }

    /**
     * Both extras must be non-empty for checkHasAction to forward them to ActionDetailActivity.
     */
    public static void start(Activity activity, String id, String actionUrl) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("actionUrl", actionUrl);
        intent.putExtra("actionId", id);
        BaseActivity.start(activity, intent);
    }

    /**
     * Asks AMap for a single fix in battery-saving mode; the listener only stores the province on
     * the App singleton and reads nothing else from the result.
     */
    private void getProvince() {
        AMapLocationListener mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                App.getInstance().setProvince(aMapLocation.getProvince());
            }
        };
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);

        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);

        mLocationClient.setLocationOption(mLocationOption);

        // The client lives on in mLocationClient until onDestroy releases it.
        mLocationClient.startLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding the tabs on every resume refreshes the last tab's title after a login or
        // logout elsewhere; false leaves MineFragment untouched.
        updateLogin(false);
    }

    /**
     * Rebuilds all five tab entries, titling the last one by login state, re-shows the news dot if
     * the news tab has not been opened on today's key, and with notiyFragment true also tells
     * MineFragment to refresh.
     */
    public void updateLogin(boolean notiyFragment) {
        String mine;
        // A stored uid of "0" is treated as logged out.
        if ("0".equals(MySharePreference.getUserClass(this).getUid())) {
            mine = "未登录";
        } else {
            mine = "我的";
        }
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        CustomTabEntity customTabEntity1 = new MyCustomTabEntity("首页", R.mipmap.ic_main_home_selector, R.mipmap.ic_main_home_unselector);
        CustomTabEntity customTabEntity2 = new MyCustomTabEntity("排行榜", R.mipmap.ic_main_ranking_selector, R.mipmap.ic_main_ranking_unselector);
        CustomTabEntity customTabEntity3 = new MyCustomTabEntity("理财超市", R.mipmap.ic_main_finance_market_selector, R.mipmap.ic_main_finance_market_unselector);
        CustomTabEntity customTabEntity4 = new MyCustomTabEntity("新闻曝光", R.mipmap.ic_main_news_selector, R.mipmap.ic_main_news_unselector);
        CustomTabEntity customTabEntity5 = new MyCustomTabEntity(mine, R.mipmap.ic_main_me_selector, R.mipmap.ic_main_me_unselector);
        tabEntities.add(customTabEntity1);
        tabEntities.add(customTabEntity2);
        tabEntities.add(customTabEntity3);
        tabEntities.add(customTabEntity4);
        tabEntities.add(customTabEntity5);
        tlTable.setTabData(tabEntities);

        // Day key built from Date's zero-based month and day of month; for example 5 March gives
        // "2-5". It must match the key stored in onTabSelect.
        final String days = new Date().getMonth() + "-" + new Date().getDate();

        // The news tab (index 3) shows a dot until it is selected on a day with this key.
        if (!days.equals(MySharePreference.getNewsDay(MainActivity.this))) {
            tlTable.showDot(3);
            MsgView msgView = tlTable.getMsgView(3);
            if (msgView != null) {
                // Shrinks the dot to 8dp, converted to pixels for the screen density.
                UnreadMsgUtils.setSize(msgView, DensityUtil.dip2px(MainActivity.this, 8));
            }
        }

        // Slot 4 can be null after recreation if no Mine fragment was found by tag, so size and
        // null are checked before the cast.
        if (notiyFragment && fragmentArrayList != null && fragmentArrayList.size()>=5 && fragmentArrayList.get(4) != null) {
            Fragment mineFragment = fragmentArrayList.get(4);
            if (mineFragment instanceof MineFragment) {
                ((MineFragment) mineFragment).updateLogin();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms finish every activity. Example: a press at 10000 shows the
        // toast; a press at 11500 (1500 later) exits; a press at 12500 instead (2500 later) shows
        // the toast again and resets the time.
        long l = System.currentTimeMillis();
        if (l - times < 2000) {
            ScreenManager.getScreenManager().finishAllActivity();
        } else {
            times = l;
            Toast.makeText(this, "再次按返回键退出", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 检测是否需要跳转action页面
     */
    private void checkHasAction() {
        // Extras set by the two-argument start method.
        String actionUrl = getIntent().getStringExtra("actionUrl");
        String actionId = getIntent().getStringExtra("actionId");
        if (!TextUtils.isEmpty(actionId) && !TextUtils.isEmpty(actionUrl)) {
            ActionDetailActivity.start(MainActivity.this, actionId, actionUrl);
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden shadow takes no layout space.
     */
    public void shadowStatus(boolean status) {
        if (status) {
            shadow.setVisibility(View.VISIBLE);
        } else {
            shadow.setVisibility(View.GONE);
        }
    }

    /**
     * Collects only the storage permissions not yet granted and requests them together in one
     * prompt; if both are granted, nothing is requested.
     */
    private void check() {
        List<String> permissions = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!permissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), MY_PERMISSIONS_REQUEST_READ_CONTACTS);
        }
    }

    /**
     * Request code passed with the storage permission request.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 1;

    /**
     * Sets up the tab bar, the initial fragment set and the tab selection listener that drives
     * switchItems.
     */
    private void initTable(Bundle savedInstanceState) {
        //--------------------底部菜单--------------------
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        CustomTabEntity customTabEntity1 = new MyCustomTabEntity("首页", R.mipmap.ic_main_home_selector, R.mipmap.ic_main_home_unselector);
        CustomTabEntity customTabEntity2 = new MyCustomTabEntity("排行榜", R.mipmap.ic_main_ranking_selector, R.mipmap.ic_main_ranking_unselector);
        CustomTabEntity customTabEntity3 = new MyCustomTabEntity("理财超市", R.mipmap.ic_main_finance_market_selector, R.mipmap.ic_main_finance_market_unselector);
        CustomTabEntity customTabEntity4 = new MyCustomTabEntity("新闻曝光", R.mipmap.ic_main_news_selector, R.mipmap.ic_main_news_unselector);
        CustomTabEntity customTabEntity5 = new MyCustomTabEntity("我的", R.mipmap.ic_main_me_selector, R.mipmap.ic_main_me_unselector);
        tabEntities.add(customTabEntity1);
        tabEntities.add(customTabEntity2);
        tabEntities.add(customTabEntity3);
        tabEntities.add(customTabEntity4);
        tabEntities.add(customTabEntity5);
        // Fixed last-tab title here; updateLogin in onResume replaces it with the login-dependent
        // one.
        tlTable.setTabData(tabEntities);

        //--------------------底部菜单--------------------

        //--------------------底部菜单对应的Fragment--------------------
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        //添加部分Fragment
        if (savedInstanceState == null) {
            // On a fresh start only Home and Mine are created; slots 1 to 3 stay null until
            // switchItems creates them on first selection.
            fragmentArrayList.add(HomeFragment.newInstance());
            fragmentArrayList.add(null);
            fragmentArrayList.add(null);
            fragmentArrayList.add(null);
            fragmentArrayList.add(MineFragment.newInstance());
            for (int i = 0; i < fragmentArrayList.size(); i++) {
                Fragment fragment = fragmentArrayList.get(i);
                if (fragment != null) {
                    // Tagged with the simple class name, the same string the restore branch uses
                    // with findFragmentByTag.
                    fragmentTransaction.add(R.id.fl_content, fragment, fragment.getClass().getSimpleName());
                }
            }
            // Leaves only Home visible; Mine is added but hidden.
            for (int i = 0; i < fragmentArrayList.size(); i++) {
                Fragment fragment = fragmentArrayList.get(i);
                if (fragment != null) {
                    if (!fragment.getClass().getSimpleName().equals(HomeFragment.class.getSimpleName())) {
                        fragmentTransaction.hide(fragment);
                    }
                }
            }
        } else {
            // After recreation the FragmentManager already holds the fragments added earlier, so
            // slots are refilled in tab order by tag; tabs never opened come back null.
            Fragment homeNewFragment = getFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName());
            fragmentArrayList.add(homeNewFragment);
            Fragment rankingNewFragment = getFragmentManager().findFragmentByTag(RankingNewFragment.class.getSimpleName());
            fragmentArrayList.add(rankingNewFragment);
            Fragment financeMarketFragment = getFragmentManager().findFragmentByTag(FinanceMarketFragment.class.getSimpleName());
            fragmentArrayList.add(financeMarketFragment);
            Fragment newsReportFragment = getFragmentManager().findFragmentByTag(NewsReportFragment.class.getSimpleName());
            fragmentArrayList.add(newsReportFragment);
            Fragment mineFragment = getFragmentManager().findFragmentByTag(MineFragment.class.getSimpleName());
            fragmentArrayList.add(mineFragment);
        }
        // Allows committing after state has been saved without throwing, at the cost that this
        // change may not be restored.
        fragmentTransaction.commitAllowingStateLoss();

        // Computed once at setup; this is the value stored when the news tab is selected.
        final String days = new Date().getMonth() + "-" + new Date().getDate();

        //--------------------底部菜单对应的Fragment--------------------
        tlTable.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting news clears its dot and stores the day key, so updateLogin will not
                // show the dot again while the key is unchanged.
                if (position==3) {
                    tlTable.hideMsg(3);
                    MySharePreference.setNewsDay(MainActivity.this, days);
                }
                // The ranking tutorial shows only while the stored flag is empty; setRankingTeach
                // stores it right after the first showing.
                if (position == 1) {
                    if (TextUtils.isEmpty(MySharePreference.getRankingTeach(MainActivity.this))) {
                        showTeachView();
                        MySharePreference.setRankingTeach(MainActivity.this);
                    }
                }
                // The fragment swap happens before the analytics event is sent.
                switchItems(position);
                String positionName = "";
                // Tab name for analytics; a position outside 0 to 4 sends an empty name.
                switch (position) {
                    case 0:
                        positionName = "首页";
                        break;
                    case 1:
                        positionName = "排行榜";
                        break;
                    case 2:
                        positionName = "理财超市";
                        break;
                    case 3:
                        positionName = "新闻曝光";
                        break;
                    case 4:
                        positionName = "我的";
                        break;
                }
                saveUMEvent(UM_EVENT_MAIN, positionName);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Sends a Umeng analytics event with the given id and value.
     */
    private void saveUMEvent(String id, String describe) {
        MobclickAgent.onEvent(this, id, describe);
    }

    /**
     * Shows the fragment for a position in one transaction. If no list entry has the expected
     * class name, a fresh instance is created, put into that slot and added with its tag. Then the
     * match is shown and every other non-null fragment is hidden. Example: the first tap on
     * Ranking finds slot 1 null, creates RankingNewFragment with argument 0, adds it and hides
     * Home and Mine.
     */
    private void switchItems(int position) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        if (!hasFragment(fragmentArrayList, fragments[position])) {
            Fragment targetFragment = getTargetFragment(position);
            // Remove then insert at the same index keeps the list at five slots with the other
            // tabs in place.
            fragmentArrayList.remove(position);
            fragmentArrayList.add(position, targetFragment);
            fragmentTransaction.add(R.id.fl_content, targetFragment, targetFragment.getClass().getSimpleName());
        }
        // Matching is by class name, not slot index, so exactly the fragments of the chosen type
        // are shown.
        for (Fragment fragment : fragmentArrayList) {
            if (fragment != null)
                if (fragment.getClass().getSimpleName().equals(fragments[position])) {
                    fragmentTransaction.show(fragment);
                } else {
                    fragmentTransaction.hide(fragment);
                }
        }
        fragmentTransaction.commitAllowingStateLoss();
        lastSelectorPosition = position;
    }

    /**
     * Linear scan that skips null slots and matches on simple class name.
     */
    private boolean hasFragment(List<Fragment> list, String fragmentName) {
        for (Fragment fragment : list) {
            if (fragment != null) {
                if (fragment.getClass().getSimpleName().equals(fragmentName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds a new fragment for a tab position; any position outside 0 to 4 returns null.
     */
    private Fragment getTargetFragment(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = HomeFragment.newInstance();
                break;
            case 1:
                fragment = RankingNewFragment.newInstance(0);
                break;
            case 2:
                fragment = FinanceMarketFragment.newInstance();
                break;
            case 3:
                fragment = NewsReportFragment.newInstance();
                break;
            case 4:
                fragment = MineFragment.newInstance();
                break;
        }
        return fragment;
    }

    /**
     * Full-screen tutorial dialog that the back key or an outside touch cannot close; only the
     * confirm button dismisses it.
     */
    private void showTeachView() {
        if (rankIngDialog == null) {
            rankIngDialog = new Dialog(this, R.style.no_bg_dialog);
            rankIngDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(this).inflate(R.layout.teach_ranking, null);
            rankIngDialog.setContentView(view);
            // The view has layout params here because setContentView has attached it to the
            // dialog; they are then stretched to the screen size held by App.
            android.view.ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.width = App.getInstance().getScreenW();
            lp.height = App.getInstance().getScreenH();
            view.setLayoutParams(lp);
            rankIngDialog.setCancelable(false);
            rankIngDialog.setCanceledOnTouchOutside(false);
            view.findViewById(R.id.iv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rankIngDialog.dismiss();
                }
            });
        }
        rankIngDialog.show();
    }

    //---------------更新用到的方法-------------
    private void initPhoneMessage() {
        //获取包管理器
        try {
            // Reads the installed version code, device id, brand plus model and OS release, then
            // starts both check services. A failed package lookup is only logged.
            PackageManager pm = this.getPackageManager();
            //获取包信息
            PackageInfo packageInfo = pm.getPackageInfo(this.getPackageName(), 16384);
            //获取版本信息
            version_id = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        TelephonyManager TelephonyMgr = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
        code = TelephonyMgr.getDeviceId();
        phone_type = android.os.Build.BRAND + android.os.Build.MODEL;
        system_version = android.os.Build.VERSION.RELEASE;
        // Started last, so version_id and the device fields are set before any CheckUpdate event
        // can compare or send them.
        checkUpdate();
        checkActionInfo();
    }

    /**
     * Starts the update check service; update results are handled in the CheckUpdate subscriber
     * below.
     */
    private void checkUpdate() {
        Intent intent = new Intent(this, CheckUpdateService.class);
        startService(intent);
    }

    private void checkActionInfo() {
        Intent intent = new Intent(this, CheckActionService.class);
        startService(intent);
    }

    /**
     * Starts ApkDownloadService with the URL, target directory and whether to show a notification.
     */
    private void downloadApk(String appAddress, boolean showNotify) {
        String appAdd = appAddress;
        // The CheckUpdate handler looks for jzt.apk in this same directory, so the two paths must
        // stay the same.
        String path = Environment.getExternalStorageDirectory().toString() + "/WOO/apk/";
        Intent intent = new Intent(this, ApkDownloadService.class);
        intent.putExtra("url", appAdd);
        intent.putExtra("path", path);
        intent.putExtra("notify", showNotify);
        startService(intent);
    }

    /**
     * Does nothing unless both version strings are non-empty and the installed version is below
     * the new one; Integer.valueOf throws NumberFormatException on non-numeric strings.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkUpdate(final CheckUpdate event) {
        if (!TextUtils.isEmpty(event.getMinVersion()) && !TextUtils.isEmpty(event.getNewVersion())) {
            int newVersion = Integer.valueOf(event.getNewVersion());
            if (version_id < newVersion) {
                int minVersion = Integer.valueOf(event.getMinVersion());
                // Silent path: at or above the minimum version and on Wi-Fi, a missing or
                // mismatched package is downloaded in the background without notification and the
                // method returns without a popup. A package whose MD5 already matches falls
                // through to the popup instead.
                if (version_id >= minVersion && WifiUtil.isWifi()) {

                    final File apkFile = new File(Environment.getExternalStorageDirectory().toString() + "/WOO/apk/", "jzt.apk");
                    if ((apkFile.exists() && MD5Utils.getMd5ByFile(apkFile).equalsIgnoreCase(event.getMd5Value())) || MD5Utils.getMd5ByFile(apkFile).equalsIgnoreCase(event.getMd5Value())) {

                    } else {
                        ActivityManager myManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                        List<ActivityManager.RunningServiceInfo>
                                infos = myManager.getRunningServices(100);
                        // A running ApkDownloadService, matched by class name among at most 100
                        // running services, means a download is already under way, so nothing new
                        // starts.
                        if (infos.size() > 0) {
                            for (int i = 0; i < infos.size(); i++) {
                                if (infos.get(i).service.getClassName().equals("services.ApkDownloadService")) {
                                    return;
                                }
                            }
                        }
                        downloadApk(event.getAppAddress(), false);
                        return;
                    }

                }
                // Reached when the installed version is below the minimum, when not on Wi-Fi, or
                // when a matching package already exists; the popup covers the whole window.
                View popupView = LayoutInflater.from(this).inflate(R.layout.popup_check_update, null);
                popup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                popup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                tvContent = ((TextView) popupView.findViewById(R.id.tv_content));
                tvUpdate = (TextView) popupView.findViewById(R.id.tv_update);
                ivClose = popupView.findViewById(R.id.iv_close);
                tvContent.setText(event.getUpdateContent());
                // Below the minimum version the close button is hidden, so the update cannot be
                // skipped.
                if (version_id < minVersion) {
                    ivClose.setVisibility(View.GONE);
                }
                // If a download is already running, the button is disabled with a downloading
                // label.
                ActivityManager myManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningServiceInfo> infos = myManager.getRunningServices(100);
                if (infos.size() > 0) {
                    for (int i = 0; i < infos.size(); i++) {
                        if (infos.get(i).service.getClassName().equals("services.ApkDownloadService")) {
                            tvUpdate.setText("正在下载");
                            tvUpdate.setEnabled(false);
                            break;
                        }
                    }
                }
                // Install is offered only when the file exists, its MD5 matches the server value,
                // and it has this app's package name and signatures.
                final File apkFile = new File(Environment.getExternalStorageDirectory().toString() + "/WOO/apk/", "jzt.apk");
                if (apkFile.exists() && MD5Utils.getMd5ByFile(apkFile).equalsIgnoreCase(event.getMd5Value())
                        && hasAppSignature(apkFile)) {
                    tvUpdate.setText("已有安装包 立即安装");
                }
                tvUpdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The signature is checked again at click time. If the install label is
                        // showing, the package opens with the system installer through a file URI.
                        // Otherwise the click is logged to the server and a notified download
                        // starts.
                        if ("已有安装包 立即安装".equals(tvUpdate.getText()) && hasAppSignature(apkFile)) {
                            Intent intent = new Intent(
                                    Intent.ACTION_VIEW);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setDataAndType(Uri.parse("file://" + apkFile.getAbsolutePath()),
                                    "application/vnd.android.package-archive");
                            startActivity(intent);
                        } else {
                            JSONObject json = new JSONObject();
                            try {
                                json.put("versionId", event.getId());
                                json.put("code", code);
                                json.put("phoneType", phone_type);
                                json.put("systemVersion", system_version);
                                // getString throws JSONException when uid is missing; since it is
                                // the last put, the JSON still carries the other four fields.
                                json.put("userId", MySharePreference.getUser(MainActivity.this).getString("uid"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Map<String, String> map = new HashMap<>();
                            map.put("para", json.toString());
                            // Request code 3; the request callbacks below are empty, so the log
                            // result is ignored.
                            doPostRequest(3, "http://api.example/rest/v1/appUpdate/logDetail/", map, StringParse.class);
                            // For an optional update the popup closes and the download continues
                            // in the background; for a mandatory one it stays up with the button
                            // disabled.
                            if (ivClose.getVisibility() == View.VISIBLE) {
                                popup.dismiss();
                            } else {
                                tvUpdate.setText("正在下载");
                                tvUpdate.setEnabled(false);
                            }
                            downloadApk(event.getAppAddress(), true);
                        }
                    }
                });
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popup.dismiss();
                    }
                });
            }
        }
    }

    /**
     * Returns false for an archive that cannot be parsed, has no signatures, has another package
     * name, or when the installed package cannot be looked up.
     */
    private boolean hasAppSignature(File apkFile) {
        PackageManager pm = getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            Signature[] appSignatures = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            // Arrays.equals compares the signatures element by element in order, so the count and
            // order must match too.
            return appSignatures != null && Arrays.equals(appSignatures, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Shows the fragment at the event's position by slot index and creates nothing, so that tab's
     * fragment must already be in the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tablePositionSet(MainPosition event) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        for (Fragment fragment : fragmentArrayList) {
            if (fragment != null) {
                fragmentTransaction.hide(fragment);
            }
        }
        // Every non-null fragment was hidden above, so only this one stays visible.
        fragmentTransaction.show(fragmentArrayList.get(event.getPosition()));
        fragmentTransaction.commitAllowingStateLoss();
        lastSelectorPosition = event.getPosition();
        // Exceptions from moving the tab indicator are swallowed, so the fragment switch above
        // stands either way.
        try {
            tlTable.setCurrentTab(event.getPosition());
        } catch (Exception e) {

        }
    }

    /**
     * Shows the unread count on the Mine tab (index 4) with 9dp text, or hides the badge when the
     * count is zero.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMeRedDot(SystemMessageReadMessage event) {
        if (event.getMessageCount()==0) {
            tlTable.hideMsg(4);
        } else {
            tlTable.showDot(4);
            MsgView msgView = tlTable.getMsgView(4);
            if(msgView != null){
                tlTable.showDot(4);
                MsgView rtvMsg = tlTable.getMsgView(4);
                MyUnreadMsgUtils.show(rtvMsg,event.getMessageCount());
                rtvMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
            }
        }
    }

    /**
     * Callbacks for doPostRequest; both are empty, so neither result affects the screen.
     */
    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {

    }

    @Override
    protected void onRequestError(int requestCode, int errorCode, String msg, Object[] objs) {

    }

    /**
     * Holds a tab's title plus selected and unselected icon resource ids for CommonTabLayout; new
     * entries are built each time the tabs are set.
     */
    public class MyCustomTabEntity implements CustomTabEntity {
        private String tabTitle;
        private int tabSelectedIcon;
        private int tabUnselectedIcon;

        public MyCustomTabEntity(String tabTitle, int tabSelectedIcon, int tabUnselectedIcon) {
            this.tabTitle = tabTitle;
            this.tabSelectedIcon = tabSelectedIcon;
            this.tabUnselectedIcon = tabUnselectedIcon;
        }

        @Override
        public String getTabTitle() {
            return tabTitle;
        }

        @Override
        public int getTabSelectedIcon() {
            return tabSelectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return tabUnselectedIcon;
        }

        public void setTabTitle(String tabTitle) {
            this.tabTitle = tabTitle;
        }

        public void setTabSelectedIcon(int tabSelectedIcon) {
            this.tabSelectedIcon = tabSelectedIcon;
        }

        public void setTabUnselectedIcon(int tabUnselectedIcon) {
            this.tabUnselectedIcon = tabUnselectedIcon;
        }
    }

}
