/*
 * Runs the user settings screen, with rows to reset the password, toggle push, clear the cache,
 * rate the app, check for updates and log out. onCreate binds the views, shows the installed
 * version name, push state and stored phone, and caches the versionCode and device details that
 * the update flow uses later. A version check is sent with request code 10, and onRequestSucceed
 * compares the server's version with the cached versionCode before showing the update popup. That
 * popup picks its button's action from whether ApkDownloadService is running and whether a
 * downloaded APK matches the server MD5. Logging out clears the stored user, broadcasts reset
 * events and asks the server to drop the push token.
 */
package com.wx.jzt;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.App;
import app.BaseActivity;

import been.CheckUpdate;
import been.eventbus.MainPosition;
import been.eventbus.SystemMessageReadMessage;

import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import services.ApkDownloadService;

import volley.Response;
import volley.entityparse.User;
import volley.resultparse.StringParse;

import xing.tool.FileUtil;
import xing.tool.IconRedSet;
import xing.tool.ImageLoad;
import xing.tool.MD5Utils;
import xing.tool.MySharePreference;
import xing.tool.ToastUtils;

/**
 * 我的设置
 */
public class WoSetActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Logout button; checkLogin hides it for a guest user.
     */
    private Button mOutBtn = null;
    private RelativeLayout mClearCacheRow = null;
    private RelativeLayout mRateAppRow = null;
    private ImageView mImgPush = null;
    private TextView tv_cache_size;    //缓存大小
    private TextView tv_version;    //版本号

    private TextView tv_content;//更新内容提示
    /**
     * Created on the first update result and then reused; onBackPressed dismisses it before it
     * finishes the activity.
     */
    private PopupWindow popup;
    private TextView tvUpdate;
    private View ivClose;

    /**
     * code, phone_type and system_version are filled once in onCreate and sent only in the
     * download-log request from the popup's update button.
     */
    private String code;
    private String phone_type;
    private String system_version;
    /**
     * Installed versionCode; it stays 0 if the package lookup throws, and then any positive server
     * version counts as newer.
     */
    private int version_id;


    private TextView tv_phone;
    private RelativeLayout rl_reset_psw, rl_phone, rl_version;

    public static void start(Activity from) {
        Intent in = new Intent(from, WoSetActivity.class);
        start(from, in);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wo_set);
        initTopBar("设置");

        mOutBtn = (Button) findViewById(R.id.button10);
        mOutBtn.setOnClickListener(this);

        mClearCacheRow = (RelativeLayout) findViewById(R.id.rl_set_3);
        mRateAppRow = (RelativeLayout) findViewById(R.id.rl_set_4);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        rl_reset_psw = (RelativeLayout) findViewById(R.id.rl_reset_psw);
        rl_phone = (RelativeLayout) findViewById(R.id.rl_phone);
        rl_version = (RelativeLayout) findViewById(R.id.rl_version);

        mClearCacheRow.setOnClickListener(this);
        mRateAppRow.setOnClickListener(this);
        rl_reset_psw.setOnClickListener(this);
        rl_version.setOnClickListener(this);

        mImgPush = (ImageView) findViewById(R.id.img_push);
        mImgPush.setOnClickListener(this);

        tv_cache_size = (TextView) findViewById(R.id.tv_cache_size);

        // Needs tv_cache_size bound first, which is why it runs after the lookup above.
        this.notifyCacheSize();
        tv_version = (TextView) findViewById(R.id.tv_version);

        try {
            PackageManager packageManager = this.getPackageManager();

            String packageName = this.getPackageName();

            PackageInfo info = packageManager.getPackageInfo(packageName,

                    PackageManager.GET_CONFIGURATIONS);

            String version = info.versionName;

            tv_version.setText(version);

        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();

        }


        // The push icon's selected state mirrors the stored preference, not the SDK's actual
        // state.
        if (MySharePreference.getOpenPush(this)) {
            mImgPush.setSelected(true);
        } else {
            mImgPush.setSelected(false);
        }
        tv_phone.setText(MySharePreference.getUserClass(getBaseContext()).getPhone());

        try {

            PackageManager pm = getPackageManager();

            PackageInfo pinfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);

            version_id = pinfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        // Device id, brand+model and OS release are read now so the download-log payload can be
        // built later without extra lookups.
        TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

        code = TelephonyMgr.getDeviceId();

        phone_type = Build.BRAND + Build.MODEL;

        system_version = Build.VERSION.RELEASE;


        // Must run after the rows and button are bound, because it hides them.
        checkLogin();
    }

    /**
     * A stored uid of "0" is treated as no logged-in user, and the password, phone and logout
     * controls are hidden; any other uid leaves the layout as is.
     */
    private void checkLogin(){
        String id = MySharePreference.getUserClass(WoSetActivity.this).getUid();
        if ("0".equals(id)){
            rl_reset_psw.setVisibility(View.GONE);
            rl_phone.setVisibility(View.GONE);
            mOutBtn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRequestSucceed(int what, Response response, Object[] parameters) {
        // Only request code 10 (version check) is handled; responses to codes 3 and 100 fall
        // through and are ignored.
        switch (what){
            case 10:
                try {
                    String s = ((String)response.getData());
                    JSONObject j = new JSONObject(s);
                    // The update data sits under the "version" key and is re-serialized so
                    // fastjson can map it onto CheckUpdate.
                    String update = j.getJSONObject("version").toString();
                    CheckUpdate data = com.alibaba.fastjson.JSONObject.parseObject(update, CheckUpdate.class);
                    // Example: installed versionCode 12 with newVersion "13" shows the popup; with
                    // "12" it shows the up-to-date toast.
                    if (version_id<Integer.valueOf(data.getNewVersion())){
                        notifyPopup(data);
                    } else {
                        ToastUtils.showToastNomal("您使用的是最新版本");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onRequestError(int what, int responseCode, String result, Object[] parameters) {

    }

    @Override
    public void onBackPressed() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        } else {

            finishb();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_reset_psw:
                User user = MySharePreference.getUserClass(getBaseContext());
                // With no stored phone the click does nothing, since the reset screen needs the
                // number.
                if (!TextUtils.isEmpty(user.getPhone())) {
                    ResetPSWActivity.start(this, user.getPhone());
                }
                break;
            case R.id.img_push:
                // The flag is flipped first and then read back, so the enable or disable branch
                // and the icon follow the new preference; the SDK callbacks are empty, so a
                // failure leaves preference and icon unchanged.
                MySharePreference.setOpenPush(this, !MySharePreference.getOpenPush(this));
                if (MySharePreference.getOpenPush(this)) {
                    PushAgent.getInstance(this).enable(new IUmengCallback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onFailure(String s, String s1) {

                        }
                    });
                    mImgPush.setSelected(true);
                } else {
                    PushAgent.getInstance(this).disable(new IUmengCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFailure(String s, String s1) {

                        }
                    });
                    mImgPush.setSelected(false);
                }
                break;
            case R.id.rl_set_3://清除缓存
                // The size label is recomputed right after clearing, so it shows what remains on
                // disk.
                App.getInstance().onclearCache();
                Toast.makeText(this, "清空成功！", Toast.LENGTH_SHORT).show();
                notifyCacheSize();
                break;
            case R.id.rl_version:
                doGetRequest(10,"http://api.example/jzt-api/rest/v1/appUpdate/detail/0", StringParse.class);
                break;
            case R.id.rl_set_4:
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent_market = new Intent(Intent.ACTION_VIEW, uri);
                intent_market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent_market);
                break;
            case R.id.button10://退出登录
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("是否确认退出?");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // The stored user is cleared before the events are posted and the activity
                        // finishes.
                        MySharePreference.setUser(getBaseContext(), null);
                        ToastUtils.showToastNomal("退出成功");
                        // Subscribers elsewhere receive a main-tab position of 0 and a message
                        // count of 0.
                        EventBus.getDefault().post(new MainPosition(0));
                        EventBus.getDefault().post(new SystemMessageReadMessage(0));
                        cleanUMToken();
                        // Clears the launcher icon badge count.
                        IconRedSet.setIconRed(0);
                        finishb();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                break;
        }
    }

    /**
     * 清空友盟推送的token
     */
    private void cleanUMToken() {
        // With a null or empty token, no request is sent; otherwise code 100 posts a "para" field
        // holding {"cid": token}.
        String token = MySharePreference.getUmDeviceToken(this);
        if (!TextUtils.isEmpty(token)) {
            try {
                Map<String, String> map = new HashMap<>();
                JSONObject object = new JSONObject();
                object.put("cid", token);
                map.put("para", object.toString());
                doPostRequest(100, "http://api.example/jzt-api/rest/v1/userinformation/deleteCid", map, StringParse.class);
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void notifyCacheSize() {
        // The total is the image-loader cache plus the /WOO/ folder on external storage, e.g. a 3
        // MB cache and 2 MB folder show as about 5 MB.
        long imageCacheSize = FileUtil.getFileSize(ImageLoad.getImageCacheFile(this));
        long wooDirSize = FileUtil.getFileSize(new File(Environment.getExternalStorageDirectory().toString() + "/WOO/"));
        String str = Formatter.formatFileSize(this, imageCacheSize + wooDirSize);
        tv_cache_size.setText(str);
    }

    private void notifyPopup(final CheckUpdate s) {

        // The first call inflates the layout, binds the views and wires the close button; later
        // calls only show the same window again, so the content text stays from the first update
        // shown.
        if (popup == null) {
            View popview = LayoutInflater.from(this).inflate(R.layout.popup_check_update, null);
            popup = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

            tv_content = (TextView) popview.findViewById(R.id.tv_content);

            tvUpdate = (TextView) popview.findViewById(R.id.tv_update);
            ivClose = popview.findViewById(R.id.iv_close);

            tv_content.setText(s.getUpdateContent());
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popup.dismiss();
                }
            });
        } else {
            popup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }

        //        判断是否正在下载服务
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Scans up to 100 running services; if ApkDownloadService is among them, the button reads
        // "downloading" and is disabled.
        List<ActivityManager.RunningServiceInfo> list = manager.getRunningServices(100);
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String name = list.get(i).service.getClassName();
                if (name.equals("services.ApkDownloadService")) {
                    tvUpdate.setText("正在下载");
                    tvUpdate.setEnabled(false);
                    break;
                }
            }
        }

        // Checked after the service scan, so a file whose MD5 matches the server value
        // (case-insensitively) switches the button to install-and-enable even while a download is
        // running.
        final File apkFile = new File(Environment.getExternalStorageDirectory().toString() + "/WOO/apk/", "jzt.apk");
        if (apkFile.exists()) {
            if (MD5Utils.getMd5ByFile(apkFile).equalsIgnoreCase(s.getMd5Value())) {
                tvUpdate.setText("已有安装包 立即安装");
                tvUpdate.setEnabled(true);
            }
        }

        // The listener is reassigned on every call, so it captures the current CheckUpdate and
        // file.
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action is chosen by comparing the button's current label with the install
                // text set above.
                if ("已有安装包 立即安装".equals(tvUpdate.getText())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(Uri.parse("file://" + apkFile.getAbsolutePath()), "application/vnd.android.package-archive");
                    startActivity(intent);
                } else {
                    // A JSONException is only printed, so the log request still goes out with
                    // whatever fields were added.
                    JSONObject object = new JSONObject();
                    try {
                        object.put("versionId", s.getId());
                        object.put("code", code);
                        object.put("phoneType", phone_type);
                        object.put("systemVersion", system_version);
                        object.put("userId", MySharePreference.getUser(WoSetActivity.this).getString("uid"));
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                    Map<String, String> map = new HashMap<>();
                    map.put("para", object.toString());
                    // Request code 3 logs the download; its response is not handled in
                    // onRequestSucceed.
                    doPostRequest(3, "http://api.example/jzt-api/rest/v1/appUpdate/logDetail/", map, StringParse.class);
                    // If the close button is visible, the popup closes; otherwise it stays open
                    // with the button disabled as downloading.
                    if (ivClose.getVisibility() == View.VISIBLE) {
                        popup.dismiss();
                    } else {
                        tvUpdate.setText("正在下载");
                        tvUpdate.setEnabled(false);
                    }
                    // The service gets the download URL and the same /WOO/apk/ directory that the
                    // existing-file check reads.
                    String path = Environment.getExternalStorageDirectory().toString() + "/WOO/apk/";
                    Intent i = new Intent(WoSetActivity.this, ApkDownloadService.class);
                    i.putExtra("url", s.getAppAddress());
                    i.putExtra("path", path);
                    startService(i);
                }
            }
        });
    }
}
