/*
 * Loads the shareholders of the company whose id comes in the launching intent and shows them in a
 * RecyclerView. onCreate hands the adapter the list field and sends one GET request with code 1.
 * onRequestSucceed parses the "record" array, and fillView puts the rows into that list. Errors
 * only show a toast.
 */
package com.wx.jzt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.BaseActivity;

import been.PlatformShareholder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wx.jzt.adapter.PlatformShareholderAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.ToastUtils;

public class ShareholderActivity extends BaseActivity {
    @BindView(R.id.lv_content)
    RecyclerView lvContent;

    /**
     * Intent extra key that start() writes and onCreate reads.
     */
    private static final String COMPANY_ID = "company";

    private String companyId;
    private PlatformShareholderAdapter adapter;
    /**
     * This same instance is given to the adapter, so fillView changes its contents instead of
     * replacing it.
     */
    private List<PlatformShareholder> list = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shareholder);
        ButterKnife.bind(this);
        initTopBar("股东");
        companyId = getIntent().getStringExtra(COMPANY_ID);
        lvContent.setLayoutManager(new LinearLayoutManager(this));
        adapter=new PlatformShareholderAdapter(this,list);
        lvContent.setAdapter(adapter);

        // The path holds the fixed values 0 and 1000 ahead of the company id, and this screen
        // sends no other request.
        doGetRequest(1, "http://api.example/jzt-api/rest/v1/company/stockholder/list/0/" + 1000 + "/" + companyId, null, StringParse.class);

    }

    public static void start(Activity activity,String companyId){
        Intent intent=new Intent(activity,ShareholderActivity.class);
        intent.putExtra(COMPANY_ID,companyId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.xing_in_from_right,
                R.anim.xing_out_to_left);
    }
    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {
        switch (requestCode) {
            case 1:
                List<PlatformShareholder> platformShareholders = null;
                try {
                    // If the data is not JSON or has no "record", the JSONException is caught and
                    // fillView receives null.
                    platformShareholders = com.alibaba.fastjson.JSONObject.parseArray(new JSONObject(response.getData().toString()).getString("record"), PlatformShareholder.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                fillView(platformShareholders);
                break;
            default:
                break;
        }
    }

    private void fillView(List<PlatformShareholder> platformShareholders) {
        // A null or empty result leaves the current rows alone and only marks the footer as having
        // no more. Otherwise the rows are replaced and the footer is set before notifying the
        // adapter.
        if(platformShareholders==null||platformShareholders.size()==0){
            adapter.noMoreMessage();
        }else {
            list.clear(); list.addAll(platformShareholders);
            adapter.noMoreMessage();
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
        ToastUtils.showToastNomal(message);
    }
}
