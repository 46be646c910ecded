package com.wx.jzt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.BaseActivity;

import been.SystemMessageCount;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.MySharePreference;

public class MineAboutActivity extends BaseActivity {

    @BindView(R.id.ll_system_message)
    View llSystemMessage;
    @BindView(R.id.tv_system_message)
    TextView tvSystemMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_about);
        ButterKnife.bind(this);
        initTopBar("关于示例理财");
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MineAboutActivity.class);
        start(activity, intent);
    }

    @OnClick({R.id.ll_call_us, R.id.ll_system_message, R.id.ll_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_call_us:
                CallUsActivity.start(this);
                break;
            case R.id.ll_system_message:
                SQMessageActivity.start(this);
                break;
            case R.id.ll_about:
                MineAboutAboutActivity.start(this);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String uid = MySharePreference.getUserClass(this).getUid();
        if (!"0".equals(uid)) {
            doGetRequest(1, "http://api.example/app-api/rest/v1/messageInfo/count/" + uid, StringParse.class);
        } else {
            llSystemMessage.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRequestSucceed(int responseCode, Response response, Object[] obj) {
        switch (responseCode) {
            case 1:
                SystemMessageCount count = JSONObject.parseObject((String) response.getData(), SystemMessageCount.class);
                int systemCount = count.getCount0();
                if (systemCount > 0) {
                    tvSystemMessage.setVisibility(View.VISIBLE);
                    if (systemCount > 99) {
                        tvSystemMessage.setText("...");
                    } else {
                        tvSystemMessage.setText(String.valueOf(systemCount));
                    }
                } else {
                    tvSystemMessage.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    protected void onRequestError(int responseCode, int errorCode, String msg, Object[] obj) {

    }
}
