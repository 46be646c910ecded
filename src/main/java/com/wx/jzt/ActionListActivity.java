/*
 * Shows a themed activity page: a header image, a footer strip with an auto-scrolling list of
 * titles, and a column of child activities that open ActionDetailActivity. initIntentValue reads
 * id, bgUrl and titles from the intent. A non-empty id posts request 1 for the children, and when
 * bgUrl or titles is missing, request 2 fetches the activity's detail to get them. Both paths end
 * in initBg, which splits bgUrl and titles on ';' and starts autoSlide; onDestroy clears the
 * handler callbacks that autoSlide schedules.
 */
package com.wx.jzt;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.App;
import app.BaseMiActivity;

import been.ActionDetail;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.wx.jzt.adapter.ActionSlideAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.DensityUtil;
import xing.tool.ImageLoad;
import xing.tool.ToastUtils;

public class ActionListActivity extends BaseMiActivity implements View.OnClickListener {

    private String id;
    private String bgUrl;
    private String titles;
    private List<ActionDetail> actionList;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.rl_foot)
    RelativeLayout rlFoot;
    @BindView(R.id.rv_up_down)
    RecyclerView rvUpDown;
    @BindView(R.id.iv_head_back)
    ImageView ivHeadBack;
    @BindView(R.id.view_over)
    View viewOver;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_list);
        ButterKnife.bind(this);

        initIntentValue(getIntent());
        ivHeadBack.setOnClickListener(this);
    }

    public static void start(Activity activity, String id, String bgUrl, String titles) {
        Intent intent = new Intent(activity, ActionListActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("bgUrl", bgUrl);
        intent.putExtra("titles", titles);
        start(activity, intent);
    }

    /**
     * Passes only the id, so initIntentValue finds bgUrl and titles empty and fetches them with
     * request 2.
     */
    public static void start(Activity activity, String id) {
        Intent intent = new Intent(activity, ActionListActivity.class);
        intent.putExtra("id", id);
        start(activity, intent);
    }

    @Override
    protected void initIntentValue(Intent intent) {
        super.initIntentValue(intent);
        initValues(intent);
        if (!TextUtils.isEmpty(id)) {
            initNet();
        }
        // Both values must be present to skip the detail request; one alone is not enough.
        if (!TextUtils.isEmpty(bgUrl) && !TextUtils.isEmpty(titles)) {
            initBg();
        } else {
            getBgAndTitle();
        }
    }

    private void initValues(Intent intent) {
        id = intent.getStringExtra("id");

        bgUrl = intent.getStringExtra("bgUrl");
        titles = intent.getStringExtra("titles");
        // Created here, before any request is sent, so the response to request 1 always has a list
        // to clear.
        actionList = new ArrayList<>();
        DensityUtil.setImageEqual(ivHead, App.getInstance().getScreenW(), 1125d, 1488d);
    }

    private void initNet() {
        Map<String, String> map = new HashMap<>();
        map.put("fatherid", id);
        doPostRequest(1, "http://api.example/jzt-api/rest/v1/activityProd/leafActivity", map, StringParse.class);
    }

    private void getBgAndTitle() {
        // The id goes into the path of a GET, unlike request 1, which posts it as fatherid.
        doGetRequest(2, "http://api.example/jzt-api/rest/v1/activityProd/detail/" + id, StringParse.class);
    }

    private void initBg() {
        if (!TextUtils.isEmpty(bgUrl)) {
            // bgUrl holds the header image and the footer image, separated by ';'
            String[] bgs = bgUrl.split(";");
            // Anything other than exactly two parts does nothing. String.split drops trailing
            // empty parts, so "a.png;b.png;" still counts as two, while "a.png" alone is skipped.
            if (bgs.length == 2) {
                ImageLoad.loadImage(this, bgs[0], ivHead);
                // The footer image is loaded as a Bitmap and set as rlFoot's background when Glide
                // delivers it, so the footer stays blank until then.
                Glide.with(this).load(bgs[1]).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        rlFoot.setBackgroundDrawable(new BitmapDrawable(resource));
                    }
                });

                RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) rvUpDown.getLayoutParams());
                // Pushes the title list down by screen width times 1032/1125 in integer math: 1080
                // px gives 1114560 / 1125 = 990.
                layoutParams.setMargins(layoutParams.leftMargin, App.getInstance().getScreenW() * 1032 / 1125, layoutParams.rightMargin, 0);
                rvUpDown.setLayoutParams(layoutParams);
                // The same LayoutParams object is given to viewOver, so it gets the same margins
                // as the title list. Its clicks reach onClick, which has no case for it.
                viewOver.setLayoutParams(layoutParams);
                viewOver.setOnClickListener(this);
                if (!TextUtils.isEmpty(titles)) {
                    List<String> sList = new ArrayList<>();
                    // Each ';'-separated title becomes one row of the sliding list.
                    String[] title = titles.split(";");
                    for (String s : title) {
                        sList.add(s);
                    }
                    rvUpDown.setLayoutManager(new LinearLayoutManager(this));
                    rvUpDown.setAdapter(new ActionSlideAdapter(this, sList));
                }
                autoSlide(0);
            }
        }
    }

    private void autoSlide(final int p) {
        // Every 4000 ms this scrolls the title list down by 60 dp and schedules itself again, so
        // it repeats until onDestroy clears the handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int pp = p + 1;
                rvUpDown.smoothScrollBy(0, DensityUtil.dip2px(ActionListActivity.this, 60));
                autoSlide(pp);
            }
        }, 4000);
    }

    private void notifyDataChange() {
        for (final ActionDetail detail : actionList) {
            // Adds one inflated item per activity to llContent, each with 5 dp of margin above and
            // below.
            View view = getLayoutInflater().inflate(R.layout.item_action, null, false);
            llContent.addView(view);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            param.setMargins(0, DensityUtil.dip2px(this, 5), 0, DensityUtil.dip2px(this, 5));
            view.setLayoutParams(param);
            ImageView iv = (ImageView) view.findViewById(R.id.iv_content);
            TextView tv = (TextView) view.findViewById(R.id.tv_content);
            // The width passed is the screen width less 76 dp, e.g. 1080 px at density 3 gives
            // 1080 - 228 = 852.
            DensityUtil.setImageEqual(iv, App.getInstance().getScreenW() - DensityUtil.dip2px(this, 76), 299d, 140d);
            ImageLoad.loadImage(this, detail.getActPic(), iv);
            tv.setText(detail.getTitle());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the child's detail page by id and link url; ActionDetailActivity.start
                    // sends logged-out users to login instead.
                    ActionDetailActivity.start(ActionListActivity.this, detail.getId(), detail.getLinkUrl());
                }
            });
        }
    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {
        switch (requestCode) {
            case 1:
                try {
                    // Replaces actionList with the parsed record array, then builds the item views
                    // from it.
                    String actionJson = new org.json.JSONObject(response.getData().toString()).getString("record");
                    actionList.clear();
                    actionList.addAll(com.alibaba.fastjson.JSONObject.parseArray(actionJson, ActionDetail.class));
                    notifyDataChange();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    String json = new org.json.JSONObject(response.getData().toString()).getString("record");
                    ActionDetail actionDetail = com.alibaba.fastjson.JSONObject.parseObject(json, ActionDetail.class);
                    // backgroundPic supplies bgUrl and title supplies titles; initBg runs only if
                    // both came back non-empty.
                    bgUrl = actionDetail.getBackgroundPic();
                    titles = actionDetail.getTitle();
                    if (!TextUtils.isEmpty(bgUrl) && !TextUtils.isEmpty(titles)) {
                        initBg();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
        ToastUtils.showToastNomal(message);
    }

    /**
     * Created along with the activity and used only by autoSlide.
     */
    private Handler handler = new Handler();

    @Override
    protected void onDestroy() {
        // Removing every callback before super.onDestroy stops the autoSlide chain, which would
        // otherwise keep scrolling a destroyed view every 4 seconds.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head_back:
                finishb();
                break;
        }
    }
}
