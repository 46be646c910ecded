package com.wx.jzt;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.BaseActivity;

import been.SystemMessageCount;

import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.wx.jzt.adapter.BaseFragmentPagerAdapter;

import fragment.MinePersonMessageFragment;

import java.util.ArrayList;
import java.util.List;

import volley.Response;
import volley.resultparse.StringParse;

import xing.common.CommonCustomTabEntity;
import xing.tool.IconRedSet;
import xing.tool.MySharePreference;
import xing.tool.ToastUtils;
import xing.view.NoScrollViewPager;

public class MinePersonMessageActivity extends BaseActivity implements View.OnClickListener {
    private CommonTabLayout tabTitle;
    private TextView tvTitle;
    private NoScrollViewPager vpContent;
    private TextView tvNotification;
    private TextView tvInvest;
    private View viewCover;
    private TextView tvEditCancel;
    private ImageView ivEdit;
    private Handler handler = new Handler();

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MinePersonMessageActivity.class);
        start(activity, intent);
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_person_message);
        tabTitle = (CommonTabLayout) findViewById(R.id.tab_title);
        tvTitle = (TextView) findViewById(R.id.title);
        vpContent = (NoScrollViewPager) findViewById(R.id.vp_content);
        vpContent.setCanScroll(false);
        tvNotification = (TextView) findViewById(R.id.tv_notification);
        tvInvest = (TextView) findViewById(R.id.tv_invest);
        viewCover = findViewById(R.id.view_cover);
        tvEditCancel = (TextView) findViewById(R.id.tv_edit_cancel);
        ivEdit = (ImageView) findViewById(R.id.iv_edit);

        initTopBar("通知");

        tvEditCancel.setOnClickListener(this);
        ivEdit.setOnClickListener(this);
        viewCover.setOnClickListener(this);

        CommonCustomTabEntity noteTab = new CommonCustomTabEntity("通知", R.mipmap.ic_person_message_note_checked, R.mipmap.ic_person_message_note_unchecked);
        CommonCustomTabEntity recommendTab = new CommonCustomTabEntity("投资推荐", R.mipmap.ic_person_message_commend_checked, R.mipmap.ic_person_message_commend_unchecked);
        ArrayList<CustomTabEntity> titleDatas = new ArrayList<>();
        titleDatas.add(noteTab);
        titleDatas.add(recommendTab);
        tabTitle.setTabData(titleDatas);
        List<Fragment> personMessageFragments = new ArrayList<>();
        personMessageFragments.add(MinePersonMessageFragment.newInstance(MinePersonMessageFragment.MESSAGE));
        personMessageFragments.add(MinePersonMessageFragment.newInstance(MinePersonMessageFragment.RECOMMEND));

        vpContent.setAdapter(new BaseFragmentPagerAdapter(getFragmentManager(), personMessageFragments));

        tabTitle.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpContent.setCurrentItem(position);
                switch (position) {
                    case 0:
                        tvTitle.setText("通知");
                        break;
                    case 1:
                        tvTitle.setText("投资推荐");
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateNum();
    }

    public void updateNum() {
        String uid = MySharePreference.getUserClass(this).getUid();
        if (!"0".equals(uid)) {
            doGetRequest(14, "http://data.example/api/rest/v1/messageInfo/count/" + uid, StringParse.class);
        }
    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {
        if (requestCode == 14) {
            SystemMessageCount systemMessageCount = JSONObject.parseObject((String) response.getData(), SystemMessageCount.class);
            int noteNum = systemMessageCount.getCount1();
            int commendNum = systemMessageCount.getCount2();
            int messageNum = systemMessageCount.getCount0();
            if (noteNum > 0) {
                tvNotification.setVisibility(View.VISIBLE);
                if (noteNum > 99) {
                    tvNotification.setText("...");
                } else {
                    tvNotification.setText(String.valueOf(noteNum));
                }
            } else {
                tvNotification.setVisibility(View.GONE);
            }
            if (commendNum > 0) {
                tvInvest.setVisibility(View.VISIBLE);
                if (commendNum > 99) {
                    tvInvest.setText("...");
                } else {
                    tvInvest.setText(String.valueOf(commendNum));
                }
            } else {
                tvInvest.setVisibility(View.GONE);
            }

            IconRedSet.setIconRed(noteNum + commendNum + messageNum);
        }
    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String msg, Object[] objs) {
        ToastUtils.showToastNomal(msg);
    }

    public interface CallBack {
        boolean closeEdit();

        boolean openEdit();
    }

    private CallBack messageCallBack;
    private CallBack recommendCallBack;

    public void setMessageCallBack(CallBack messageCallBack) {
        this.messageCallBack = messageCallBack;
    }

    public void setRecommendCallBack(CallBack recommendCallBack) {
        this.recommendCallBack = recommendCallBack;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_edit_cancel:
                if (vpContent.getCurrentItem() == 0) {
                    if (messageCallBack != null && messageCallBack.closeEdit()) {
                        closeEdit();
                    }
                } else {
                    if (recommendCallBack != null && recommendCallBack.closeEdit()) {
                        closeEdit();
                    }
                }
                break;
            case R.id.iv_edit:
                if (vpContent.getCurrentItem() == 0) {
                    if (messageCallBack != null && messageCallBack.openEdit()) {
                        openEdit();
                    }
                } else {
                    if (recommendCallBack != null && recommendCallBack.openEdit()) {
                        openEdit();
                    }
                }
                break;
        }
    }

    public void closeEdit() {
        tvEditCancel.setVisibility(View.GONE);
        ivEdit.setVisibility(View.VISIBLE);
        vpContent.setCanScroll(true);
        viewCover.setVisibility(View.GONE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ivEdit.setEnabled(true);
                tvEditCancel.setEnabled(false);
            }
        }, 300);
    }

    public void openEdit() {
        tvEditCancel.setVisibility(View.VISIBLE);
        ivEdit.setVisibility(View.GONE);
        vpContent.setCanScroll(false);
        viewCover.setVisibility(View.VISIBLE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ivEdit.setEnabled(false);
                tvEditCancel.setEnabled(true);
            }
        }, 300);
    }
}
