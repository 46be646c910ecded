/*
 * Runs a finance-preference questionnaire. onCreate loads the question list under request code 11
 * and shows it through MeFinanceAdapter, and tapping the submit text sends the answers under code
 * 12. Both replies arrive in onRequestSucceed, which branches on the code. mJsonarrMessage is
 * shared state: the code-11 branch fills it, and requestMyResItem reads the chosen options back
 * from the same objects. A successful save forwards the returned record to MeFavoriteResActivity
 * and closes this screen. The pull-to-refresh list has pull and scroll loading switched off, so it
 * behaves as a plain list.
 */
package com.wx.jzt;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.BaseMiActivity;

import com.wx.jzt.adapter.MeFinanceAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.pullrefresh.ui.PullToRefreshBase;
import xing.pullrefresh.ui.PullToRefreshListView;
import xing.tool.DensityUtil;
import xing.tool.MySharePreference;
import xing.util.dialog.DialogUtil;

public class MeFinanceActivity extends BaseMiActivity {
    private PullToRefreshListView mRefreshListView = null;
    private ListView mListView = null;
    private MeFinanceAdapter mMyAdapter = null;
    /**
     * Formats the last-update label as month-day hour:minute, with no year.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");

    private JSONArray mJsonarr = new JSONArray();
    /**
     * Holds the question objects in server order. The adapter is given this same list, and
     * requestMyResItem reads each question's selectOption from it.
     */
    private  ArrayList<JSONObject> mJsonarrMessage = new ArrayList<>();
    private TextView mTxt = null;
    @Override
    protected void onRequestSucceed(int responseCode, Response response, Object[] obj) {

        Log.e("zhangsan",(String)response.getData());
        String jstr = (String)response.getData();
        // Code 10 is accepted but nothing is done with its data.
        if (responseCode == 10) {

        } else if (responseCode == 11) {
            try {
                // The code-11 reply carries the questions under a "record" array. Clearing the
                // list first keeps a repeated load from doubling it.
                JSONArray jsona = new JSONObject(jstr).getJSONArray("record");
                mJsonarrMessage.clear();
                for(int i=0;i<jsona.length();i++)
                    mJsonarrMessage.add(jsona.getJSONObject(i));
                mMyAdapter.setJsonarr(mJsonarrMessage);
                mMyAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (responseCode == 12) {
            try {
                // The code-12 reply carries the computed grades as a "record" object. It is passed
                // on as a string extra because MeFavoriteResActivity parses it back into a
                // JSONObject.
                JSONObject json = new JSONObject(jstr).getJSONObject("record");
                Intent i = new Intent(MeFinanceActivity.this,MeFavoriteResActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("record",json.toString());
                i.putExtras(bundle);
                startActivity(i);
                overridePendingTransition(R.anim.xing_in_from_right, R.anim.xing_out_to_left);
                // finish removes this screen, so going back from the result screen skips the
                // questionnaire.
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The progress dialog opened by requestMyResItem is closed whether or not parsing
            // succeeded. onRequestError covers the failure path.
            DialogUtil.getInstance().dismissDialog(this);
        }
    }

    @Override
    protected void onRequestError(int responseCode, int errorCode, String msg, Object[] obj) {
        // Only code 12 opens a dialog, so only its failure has one to dismiss. A failed question
        // load just leaves the list empty.
        if (responseCode == 12) {
            DialogUtil.getInstance().dismissDialog(this);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_finance);
        initTopBar("我的理财偏好");

        mRefreshListView = (PullToRefreshListView) findViewById(R.id.xListView);
        mRefreshListView.setPullLoadEnabled(false);
        mRefreshListView.setPullRefreshEnabled(false);
        mRefreshListView.setScrollLoadEnabled(false);
        mListView = mRefreshListView.getRefreshableView();


        mMyAdapter = new MeFinanceAdapter(this);
        mListView.setAdapter(mMyAdapter);
        Drawable d = getResources().getDrawable(R.color.listview_dev);
        mListView.setDivider(d);    // 代替默认的分割线
        mListView.setDividerHeight(DensityUtil.dip2px(MeFinanceActivity.this,1));//设置分割线高度（可以根据需要自己定）

        mListView.setFadingEdgeLength(0);
        mListView.setCacheColorHint(0x00000000);

        // Both callbacks are empty, so a refresh gesture loads nothing.
        mRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        setLastUpdateTime();
        requestMyMessageItem();

        mTxt = (TextView) findViewById(R.id.txt1);
        mTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestMyResItem();
            }
        });

    }

    /**
     * Builds one {uid, oid, fid} object per question: uid comes from the stored user, oid is the
     * question id, and fid is the id of the chosen option. For three questions, the para value is
     * therefore a three-element JSON array. If any question lacks selectOption, a toast asks for
     * every question to be answered and the method returns before the dialog or the request. No
     * partial set is ever sent.
     */
    private void requestMyResItem() {
        try {
            Map<String,String> map = new HashMap<>();
            JSONArray jarr = new JSONArray();
            for(int i=0;i<mJsonarrMessage.size();i++) {
                JSONObject j = mJsonarrMessage.get(i);
                JSONObject json = new JSONObject();
                json.put("uid",MySharePreference.getUser(this).getString("uid"));
                json.put("oid",j.getInt("id"));
                if(!j.has("selectOption")){
                    Toast.makeText(this,"请全部选择！",Toast.LENGTH_SHORT).show();
                    return;
                }
                json.put("fid",j.getJSONObject("selectOption").getInt("id"));
                jarr.put(json);
            }

            // The dialog opens only after every question has passed the check. This matches the
            // code-12 dismiss calls in both callbacks.
            DialogUtil.getInstance().showDialog(this,"打分中");
            map.put("para",jarr.toString());
            doPostRequest(12,"http://api.example/app-api/rest/v1/appUserFinanceFavorite/batchsave",map,StringParse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts with no parameters. The reply is handled by the code-11 branch.
     */
    private void requestMyMessageItem(){
        JSONObject json = new JSONObject();
        Map<String,String> map = new HashMap<>();
        doPostRequest(11,"http://api.example/app-api/rest/v1/appFinanceFavorite/query",map, StringParse.class);
    }


    private void setLastUpdateTime() {
        String text = formatDateTime(System.currentTimeMillis());
        mRefreshListView.setLastUpdatedLabel(text);
    }

    /**
     * A zero time yields an empty label instead of the epoch.
     */
    private String formatDateTime(long time) {
        if (0 == time) {
            return "";
        }
        return mDateFormat.format(new Date(time));
    }
    /**
     * Posts {"receiver":1} as the para field under the request code the caller supplies. The reply
     * is routed by that code through onRequestSucceed.
     */
    private void requestFistItem(int code) {
        JSONObject json = new JSONObject();
        try {
            json.put("receiver",1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String,String> map = new HashMap<>();
        map.put("para",json.toString());
        doPostRequest(code,"http://api.example/app-api/rest/v1/message/list",map, StringParse.class);
    }

    /**
     * Same shape as requestFistItem, but posts {"id":1} to the message-read endpoint.
     */
    private void requestReadItem(int code) {
        JSONObject json = new JSONObject();
        try {
            json.put("id",1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String,String> map = new HashMap<>();
        map.put("para",json.toString());
        doPostRequest(code,"http://api.example/app-api/rest/v1/message/readed",map, StringParse.class);
    }
}
