/*
 * Shows the signed-in user's profile (avatar, display name, sex, birthday, location), read as JSON
 * from shared preferences, and lets each part be edited. Every edit path loads a User from
 * preferences, changes one or more fields, and hands it to requestFistItem, which posts the whole
 * object as JSON under request code 1. Edits come from event-bus messages, a birthday wheel popup,
 * a city dialog, or an avatar image upload to Qiniu. When the server answers with res 0,
 * onRequestSucceed stores the returned "record" as the new user and calls updateUI to redraw.
 * EventBus registration in onCreate is paired with unregistration in onDestroy.
 */
package com.wx.jzt;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.App;
import app.BaseActivity;

import been.eventbus.NickNameMessage;
import been.eventbus.SexChangeMessage;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.entityparse.User;
import volley.resultparse.StringParse;

import xing.city.CityDialog;
import xing.loopview.LoopView;
import xing.loopview.OnItemSelectedListener;
import xing.tool.GetJsonUtil;
import xing.tool.MySharePreference;
import xing.tool.Parameter;
import xing.util.dialog.DialogPhotoUtil;
import xing.util.dialog.DialogUtil;

/**
 * Each row is a RelativeLayout whose click is routed through the single onClick switch by view id;
 * the matching TextView or ImageView shows the stored value.
 */
public class WoUserActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout mRlAvatar;
    private RelativeLayout mRlNickname;
    private RelativeLayout mRlSex;
    private RelativeLayout mRlBirthday;
    private RelativeLayout mRlLocation;
    private ImageView face;
    private TextView mTxtName;
    private TextView mTxtsex;
    private TextView mTxtage;
    private TextView mTxtloc;
    /**
     * Built lazily on the first birthday click and then reused, so the wheel selections and
     * year/month/day persist between openings.
     */
    private PopupWindow popup;
    /**
     * Volatile because it is written on the upload worker thread and read by the upload's
     * cancellation signal, which may run on another thread.
     */
    private volatile boolean isCancelled;


    /**
     * The defaults 2017, 1 and 1 match the wheels' starting positions (last year entry, first
     * month, first day), so pressing done without scrolling yields 2017-1-1.
     */
    public WoUserActivity() {
        mRlAvatar = null;
        mRlNickname = null;
        mRlSex = null;
        mRlBirthday = null;
        mRlLocation = null;
        face = null;
        mTxtName = null;
        mTxtsex = null;
        mTxtage = null;
        mTxtloc = null;
        year = 2017;
        month = 1;
        day = 1;
        isCancelled = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wo_user);
        initTopBar("个人资料");
        // Registration is needed for the @Subscribe methods below to receive messages; onDestroy
        // unregisters to match.
        EventBus.getDefault().register(this);
        mRlAvatar = (RelativeLayout) findViewById(R.id.rl_user_1);
        mRlNickname = (RelativeLayout) findViewById(R.id.rl_user_2);
        mRlSex = (RelativeLayout) findViewById(R.id.rl_user_3);
        mRlBirthday = (RelativeLayout) findViewById(R.id.rl_user_4);
        mRlLocation = (RelativeLayout) findViewById(R.id.rl_user_5);
        mRlAvatar.setOnClickListener(this);
        mRlNickname.setOnClickListener(this);
        mRlSex.setOnClickListener(this);
        mRlBirthday.setOnClickListener(this);
        mRlLocation.setOnClickListener(this);
        face = (ImageView) findViewById(R.id.imageView27);
        mTxtName = (TextView) findViewById(R.id.txtname);
        mTxtsex = (TextView) findViewById(R.id.txtsex);
        mTxtage = (TextView) findViewById(R.id.txtage);
        mTxtloc = (TextView) findViewById(R.id.txtloc);
        // Fills the views from stored data right away; later calls come from onRequestSucceed
        // after each save.
        updateUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // A PopupWindow still showing when the activity is destroyed would leak its window, so it
        // is dismissed first.
        if (popup != null) {
            if (popup.isShowing())
                popup.dismiss();
            popup = null;
        }
    }

    private void updateUI() {
        // With no stored user there is nothing to show, so the screen closes and no view is
        // touched.
        JSONObject user = MySharePreference.getUser(this);
        if (user == null) {
            finishb();
            return;
        }
        try {
            if (user.has("imgpath")) {
                Glide.with(this)
                        .load(user.getString("imgpath"))
                        .centerCrop()
                        .error(R.mipmap.icon_bg)
                        .placeholder(R.mipmap.icon_bg)
                        .into(face);
            }
            // org.json turns a JSON null into the string "null" through getString, so that text is
            // replaced by "--"; a key that is absent leaves the view unchanged.
            if (user.has("userDspName")) {
                if (user.getString("userDspName").equals("null"))
                    mTxtName.setText("--");
                else
                    mTxtName.setText(user.getString("userDspName"));
            }
            if (user.has("sex")) {
                if (user.getString("sex").equals("null"))
                    mTxtsex.setText("--");
                else
                    mTxtsex.setText(user.getString("sex"));
            }
            if (user.has("birthday")) {
                if (user.getString("birthday").equals("null"))
                    mTxtage.setText("--");
                else
                    mTxtage.setText(user.getString("birthday"));
            }
            // Cleared first because the location is built by appending; without this each refresh
            // would add another copy.
            mTxtloc.setText("");
            // Parts are joined with two spaces and the district gets none after it, e.g. province
            // A, city B, district C shows "A  B  C"; a missing key is skipped with no placeholder.
            if (user.has("province")) {
                if (user.getString("province").equals("null"))
                    mTxtloc.append("--  ");
                else
                    mTxtloc.append(user.getString("province") + "  ");
            }
            if (user.has("city")) {
                if (user.getString("city").equals("null"))
                    mTxtloc.append("--  ");
                else
                    mTxtloc.append(user.getString("city") + "  ");
            }
            if (user.has("district")) {
                if (user.getString("district").equals("null"))
                    mTxtloc.append("--  ");
                else
                    mTxtloc.append(user.getString("district"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * ThreadMode.MAIN delivers the message on the main thread, so the request and its later UI
     * update start there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeNickName(NickNameMessage message) {
        // The new name is put into a fresh copy of the whole stored user so the save request
        // carries every other field unchanged.
        User user = MySharePreference.getUserClass(getBaseContext());
        user.setUserDspName(message.getNickName());
        requestFistItem(user);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeSex(SexChangeMessage message) {
        // Same pattern as the nickname handler: only sex changes and the full user is resent.
        User user = MySharePreference.getUserClass(getBaseContext());
        user.setSex(message.getSex());
        requestFistItem(user);
    }

    @Override
    public void onClick(View v) {
        User user;
        switch (v.getId()) {
            case R.id.rl_user_1:
                // The dialog's two buttons choose between picking a local image and using the
                // camera; the chosen bitmap is expected to arrive through the uploadImg override.
                DialogPhotoUtil.getInstance().showDialog(this);
                DialogPhotoUtil.getInstance().setDialogClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.button1:
                                doSelectImageFromLoacal();
                                break;
                            case R.id.button2:
                                cameraMethod();
                                break;
                        }
                    }
                });
                break;
            case R.id.rl_user_2:
                user = MySharePreference.getUserClass(getBaseContext());
                // The current name is passed along so the editing screen can prefill it; the
                // result comes back as a NickNameMessage rather than an activity result.
                ChangeNickNameActivity.start(this, user.getUserDspName());
                break;
            case R.id.rl_user_3:
                User cuser = MySharePreference.getUserClass(getBaseContext());
                ChangeSexActivity.start(this, cuser.getSex());
                break;
            case R.id.rl_user_4:

                // Created only once; on later clicks the same window, with its wheels, is shown
                // again.
                if (popup == null)
                    creatPopupWindow();
                popup.showAtLocation(getWindow().getDecorView(),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.rl_user_5:
                // The popup is anchored to mTopview from the base class; OK sets province, city
                // and district together and sends one save, while Cancel changes nothing.
                CityDialog.getInstance(getBaseContext(), new CityDialog.CityInterface() {
                    @Override
                    public void OK(String provincename, String cityname, String streetname) {
                        User user = MySharePreference.getUserClass(getBaseContext());
                        user.setProvince(provincename);
                        user.setCity(cityname);
                        user.setDistrict(streetname);
                        requestFistItem(user);
                    }

                    @Override
                    public void Cancel() {

                    }
                }).CreateAddressPop(mTopview);
                break;
        }
    }

    //Birth  DATE
    private int year = 2017;
    private int month = 1;
    private int day = 1;

    /**
     * Builds the three-wheel date picker: each wheel is a LoopView with its own list of labels,
     * and the listeners keep year, month and day in step while trimming the day list to the month
     * length.
     */
    private void creatPopupWindow() {
        View popupView = LayoutInflater.from(this)
                .inflate(R.layout.popup_check_birthday, null);

        // 创建PopupWindow对象
        popup = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        //需要设置一下此参数，点击外边可消失
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.update();
        // A background drawable is set alongside focus and outside touch, so the window receives
        // outside touches and can close.
        popup.setBackgroundDrawable(new BitmapDrawable());

        View tv_done = popupView.findViewById(R.id.tv_done);

        final LinearLayout ll_year = (LinearLayout) popupView
                .findViewById(R.id.ll_year);
        final LinearLayout ll_month = (LinearLayout) popupView
                .findViewById(R.id.ll_month);
        final LinearLayout ll_day = (LinearLayout) popupView
                .findViewById(R.id.ll_day);

        final LoopView loopView_year = new LoopView(this);
        final LoopView loopView_month = new LoopView(this);
        final LoopView loopView_day = new LoopView(this);

        final List<String> listYear = new ArrayList<String>();
        final List<String> listMonth = new ArrayList<String>();
        final List<String> listDay = new ArrayList<String>();

        loopView_year.setNotLoop();
        loopView_month.setNotLoop();
        loopView_day.setNotLoop();

        loopView_year.setTextSize(14);
        loopView_month.setTextSize(14);
        loopView_day.setTextSize(14);

        // Each wheel gets a third of the screen width so the three fit side by side across the
        // full-width popup.
        loopView_year.setWidth(App.getInstance().getScreenW() / 3);
        loopView_month.setWidth(App.getInstance().getScreenW() / 3);
        loopView_day.setWidth(App.getInstance().getScreenW() / 3);

        // Years 1900 through 2017 give 118 entries; each label is the number followed by a suffix
        // character.
        for (int i = 1900; i < 2018; i++) {
            listYear.add(i + "年");
        }

        for (int i = 1; i < 13; i++) {
            listMonth.add(i + "月");
        }

        for (int i = 1; i < 32; i++) {
            listDay.add(i + "日");
        }

        loopView_year.setItems(listYear);
        loopView_month.setItems(listMonth);
        loopView_day.setItems(listDay);

        // Starts the year wheel on its last entry, 2017, matching the default year field.
        loopView_year.setInitPosition(listYear.size() - 1);
        loopView_month.setInitPosition(0);
        loopView_day.setInitPosition(0);

        // Each wheel is inserted at child index 1 of its row layout, after the row's first child.
        ll_year.addView(loopView_year, 1);
        ll_month.addView(loopView_month, 1);
        ll_day.addView(loopView_day, 1);

        // 选中某个item的监听
        loopView_year.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The first four characters of the label are the year digits, e.g. "1996年" parses
                // to 1996.
                year = Integer.parseInt(listYear.get(index).substring(0, 4));
                // Gregorian leap test: 2000 passes through %400, 1900 fails because %100 is 0.
                // Only when February is selected does a year change rebuild the days, 1 to 29 in a
                // leap year and 1 to 28 otherwise, and reset day to 1.
                if ((year % 4 == 0 && year % 100 != 0)
                        || (year % 400 == 0)) {
                    if (month == 2) {
                        loopView_day.setInitPosition(0);
                        day = 1;
                        listDay.clear();
                        for (int i = 1; i < 30; i++) {
                            listDay.add(i + "日");
                        }
                        loopView_day.setItems(listDay);
                    }
                } else {
                    if (month == 2) {
                        loopView_day.setInitPosition(0);
                        day = 1;
                        listDay.clear();
                        for (int i = 1; i < 29; i++) {
                            listDay.add(i + "日");
                        }
                        loopView_day.setItems(listDay);
                    }
                }
            }
        });

        loopView_month.setListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index) {
                // Wheel index is zero-based, so index 0 is month 1; the day wheel and day field
                // are reset to the first day because the old day may not exist in the new month.
                month = index + 1;
                loopView_day.setInitPosition(0);
                day = 1;
                listDay.clear();
                // The day list is refilled by month length: loops up to 32 give 31 days, up to 31
                // give 30, and February uses the current year to choose 29 or 28.
                switch (month) {
                    case 1:
                    case 3:
                    case 5:
                    case 7:
                    case 8:
                    case 10:
                    case 12:
                        for (int i = 1; i < 32; i++) {
                            listDay.add(i + "日");
                        }
                        loopView_day.setItems(listDay);
                        break;
                    case 2:
                        if ((year % 4 == 0 && year % 100 != 0)
                                || (year % 400 == 0)) {
                            for (int i = 1; i < 30; i++) {
                                listDay.add(i + "日");
                            }
                        } else {
                            for (int i = 1; i < 29; i++) {
                                listDay.add(i + "日");
                            }
                        }
                        loopView_day.setItems(listDay);
                        break;
                    case 4:
                    case 6:
                    case 9:
                    case 11:
                        for (int i = 1; i < 31; i++) {
                            listDay.add(i + "日");
                        }
                        loopView_day.setItems(listDay);
                        break;
                }
            }
        });

        loopView_day.setListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index) {
                // The day value is always index + 1, kept in range because the list was rebuilt to
                // the month length before any day selection.
                day = index + 1;
            }
        });


        tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
                // The text has no zero padding, e.g. year 1996, month 3, day 7 gives "1996-3-7";
                // that same text is then read back as the birthday sent to the server.
                mTxtage.setText(year + "-" + month + "-" + day);
                User user = MySharePreference.getUserClass(getBaseContext());
                user.setBirthday(mTxtage.getText().toString());
                requestFistItem(user);
            }
        });
    }

    @Override
    protected void uploadImg(final Bitmap bMap) {
        super.uploadImg(bMap);
        DialogPhotoUtil.getInstance().dismissDialog(this);
        DialogUtil.getInstance().showDialog(this, "上传中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Parameter> params = new ArrayList<Parameter>();
                    // The upload token comes from the "data" field of the JSON returned by this
                    // call; any failure here lands in the outer catch, which closes the dialog.
                    String jstr = GetJsonUtil.postNormalForString("qiniu/getUpToken", params);
                    JSONObject object = new JSONObject(jstr);
                    final String uploadToken = object.getString("data");

                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality argument has no effect; the bitmap is
                    // recycled right after and must not be used again.
                    bMap.compress(Bitmap.CompressFormat.PNG, 100, output);
                    bMap.recycle();
                    byte[] data = output.toByteArray();
                    try {
                        output.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    UploadManager uploadManager = new UploadManager();

                    HashMap<String, String> map = new HashMap<String,String>();
                    map.put("x:phone", "12345678");

                    Log.d("qiniu", "click upload");
                    // Reset before each upload so the cancellation signal starts out reporting not
                    // cancelled.
                    isCancelled = false;
                    // The key is passed as null, so the stored object's key is read from the
                    // completion response and used to build the new image path.
                    uploadManager.put(data, null, uploadToken, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            //res包含hash、key等信息，具体字段取决于上传策略的设置。
                            Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                            // a failed upload delivers no response body
                            if (res == null) {
                                DialogUtil.getInstance().dismissDialog(WoUserActivity.this);
                                return;
                            }
                            // After a successful upload the new image path is saved through the
                            // usual profile request, and updateUI then reloads the avatar with
                            // Glide.
                            User user = MySharePreference.getUserClass(getBaseContext());
                            try {
                                user.setImgpath("http://cdn.example/" + res.getString("key"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            requestFistItem(user);
                            DialogUtil.getInstance().dismissDialog(WoUserActivity.this);
                        }
                    }, new UploadOptions(map, null, false, new UpProgressHandler() {
                        @Override
                        public void progress(String key, double percent) {
                            Log.i("qiniu", key + ": " + percent);
                        }
                    }, new UpCancellationSignal() {
                        @Override
                        public boolean isCancelled() {
                            return isCancelled;
                        }
                    }));
                } catch (Exception e) {
                    // Any failure in token fetch, parsing or starting the upload ends here and
                    // closes the progress dialog, leaving the profile unchanged.
                    e.printStackTrace();
                    DialogUtil.getInstance().dismissDialog(WoUserActivity.this);
                }
            }
        }).start();
    }

    @Override
    public void onBackPressed() {
        // The result code 2 with an empty intent is set before super finishes the activity, so the
        // caller receives it.
        Intent intent = new Intent();
        this.setResult(2, intent);
        super.onBackPressed();
    }

    /**
     * Serializes the whole User with Gson into the single form field "para" and posts it with
     * request code 1, which onRequestSucceed uses to recognize the reply.
     */
    private void requestFistItem(User user) {
        Gson gson = new Gson();
        String json = gson.toJson(user);

        Map<String, String> map = new HashMap<String, String>();
        map.put("para", json);
        doPostRequest(1, "http://data.example/app-api/rest/v1/userinformation/saveOrUpdate", map,
                StringParse.class);
    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {
        // The response data is cast to String because the request was made with StringParse.
        String jstr = (String) response.getData();
        if (requestCode == 1) {
            // res 0 means the save succeeded; the "record" object is stored as the new user and
            // the screen redraws from it, while any other res shows the server's message in a
            // toast.
            if (response.getRes() == 0) {
                try {
                    JSONObject json = new JSONObject(jstr);
                    JSONObject user = json.getJSONObject("record");
                    MySharePreference.setUser(this, user);
                    updateUI();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 3) {
            if (response.getRes() == -201) {
            }
        }
    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
        // Errors are only logged, so the shown values stay as they were before the request.
        Log.e("WoUserActivity", message);
    }
}
