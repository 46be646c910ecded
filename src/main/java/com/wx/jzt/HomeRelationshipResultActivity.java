/*
 * Shows the relationship found between two names, and optionally a third, all passed in the
 * launching Intent, above a list of related records. onCreate reads name1, name2 and the JSON
 * array string "record", fills the header text views, and reveals the third name and its image
 * only when a "name3" extra exists. The parsed record array goes to HomeShipReslutAdapter, which
 * backs the ListView inside a pull-to-refresh wrapper whose pull and scroll loading are all
 * switched off. formatDateTime and setLastUpdateTime can write the current time into that
 * wrapper's last-updated label.
 */
package com.wx.jzt;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.BaseActivity;

import com.wx.jzt.adapter.HomeShipReslutAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;

import xing.pullrefresh.ui.PullToRefreshListView;
import xing.tool.DensityUtil;

public class HomeRelationshipResultActivity extends BaseActivity {

    private PullToRefreshListView mRefreshListView = null;
    private ListView mListView = null;
    private HomeShipReslutAdapter mMyAdapter = null;
    /**
     * Month-day and 24-hour time with no year, used only by formatDateTime.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    private JSONArray mJsonarr = new JSONArray();
    private ArrayList<JSONObject> mJsonarrMessage = new ArrayList<>();
    private int mPage = 0;
    private String mName1 = null;
    private String mName2 = null;
    private JSONArray mJsonArr = null;

    private TextView mTxt1 = null;
    private TextView mTxt2 = null;
    private TextView mTxt3 = null;
    private ImageView mImg = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_relationship_result);
        initTopBar("关联关系");

        try {
            // Both names are required; without them finishb is called, but onCreate does not
            // return, so the views below are still set up with null names and a null record array.
            if(getIntent().hasExtra("name1") && getIntent().hasExtra("name2"))
            {
                mName1 = getIntent().getStringExtra("name1");
                mName2 = getIntent().getStringExtra("name2");
                // If "record" is not a valid JSON array, the JSONException is caught below and
                // mJsonArr stays null when it is passed to the adapter.
                mJsonArr = new JSONArray(getIntent().getStringExtra("record"));
                Log.e("RelationResult","mName1 : " + mName1 + " mName2 : " + mName2);
            }
            else
            {
                finishb();
            }
        }catch (JSONException e)
        {
            e.printStackTrace();
        }
        mTxt1 = (TextView) findViewById(R.id.txt1);
        mTxt2 = (TextView) findViewById(R.id.txt2);
        mTxt3 = (TextView) findViewById(R.id.txt3);
        mImg = (ImageView) findViewById(R.id.img1);
        mTxt1.setText(mName1);
        mTxt2.setText(mName2);

        // The third name is optional; its text view and image are only made visible when the extra
        // exists.
        if(getIntent().hasExtra("name3"))
        {
            mImg.setVisibility(View.VISIBLE);
            mTxt3.setVisibility(View.VISIBLE);
            mTxt3.setText(getIntent().getStringExtra("name3"));
        }

        mRefreshListView = (PullToRefreshListView) findViewById(R.id.xListView);
        // All three loading modes are disabled, so the list only shows the records passed in and
        // never asks for more.
        mRefreshListView.setPullLoadEnabled(false);
        mRefreshListView.setPullRefreshEnabled(false);
        mRefreshListView.setScrollLoadEnabled(false);

        mListView = mRefreshListView.getRefreshableView();
        mMyAdapter = new HomeShipReslutAdapter(this);
        mMyAdapter.setJsonarr(mJsonArr);
        mListView.setAdapter(mMyAdapter);
        // A color resource is used as the divider drawable, drawn 1dp high between rows.
        Drawable d =  getResources().getDrawable(R.color.listview_dev);
        mListView.setDivider(d);
        mListView.setDividerHeight(DensityUtil.dip2px(this, 1));
        mListView.setFadingEdgeLength(0);
        // A transparent cache color hint keeps the list from drawing a solid background behind
        // rows while it scrolls.
        mListView.setCacheColorHint(0x00000000);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });

    }

    /**
     * Stamps the refresh wrapper's last-updated label with the current time, in the month-day
     * hour:minute format.
     */
    private void setLastUpdateTime() {
        String text = formatDateTime(System.currentTimeMillis());
        mRefreshListView.setLastUpdatedLabel(text);
    }

    private String formatDateTime(long time) {
        // A zero timestamp yields an empty label instead of a formatted epoch time.
        if (0 == time) {
            return "";
        }

        return mDateFormat.format(new Date(time));
    }

    /**
     * Both request callbacks are empty because every record shown comes from the Intent.
     */
    @Override
    protected void onRequestSucceed(int requestcode, Response response,Object[] parent) {

    }

    @Override
    protected void onRequestError(int requestcode,int error,String msg,Object[] parent) {

    }

}
