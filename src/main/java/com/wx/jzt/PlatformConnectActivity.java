/*
 * Shows a company or platform detail screen built from up to five GET requests whose JSON results
 * are all fed into one RecyclerView adapter. start passes a platform id and a company id as
 * extras; init reads them, wires up the adapter and fires the requests that the present ids allow.
 * Each response is routed by its request code in onRequestSucceed to a fill method that hands the
 * parsed data to the adapter. While the list scrolls, the first visible position compared with the
 * adapter's change log and shareholder counts decides which of two header bars is shown above the
 * list.
 */
package com.wx.jzt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.BaseActivity;

import been.PlatformChangeLog;
import been.PlatformConnect;
import been.PlatformDetail;
import been.PlatformShareholder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wx.jzt.adapter.PlatformConnectShareholderAdapter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.view.CheckImageView;

public class PlatformConnectActivity extends BaseActivity {


	@BindView(R.id.lv_shareholder)
	RecyclerView lvShareholder;
	@BindView(R.id.iv_change_log_detail)
	CheckImageView ivChangeLogDetail;
	@BindView(R.id.ll_change_log_detail)
	LinearLayout llChangeLogDetail;
	@BindView(R.id.iv_shareholder_info)
	CheckImageView ivShareholderInfo;
	@BindView(R.id.ll_shareholder_info)
	LinearLayout llShareholderInfo;
	@BindView(R.id.view_change_log_detail)
	View viewChangeLogDetail;
	@BindView(R.id.view_shareholder_info)
	View viewShareholderInfo;

	/**
	 * Platform id from the intent; when empty it skips requests 1 and 2 and lets request 5 run if
	 * companyId is present.
	 */
	private String id;
	/**
	 * Company id from the intent; when empty, requests 3, 4 and 5 are all skipped.
	 */
	private String companyId;
	private PlatformConnectShareholderAdapter shareholderAdapter;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_platform_connect);
		ButterKnife.bind(this);
		initTopBar("公司详情");
		init();

	}

	//通过企业的id和平台的id进入详情
	public static void start(Activity activity, String id, String companyId) {
		// Either id may be null; requestUrl checks each with TextUtils.isEmpty, so passing only
		// one still loads part of the screen.
		Intent intent = new Intent(activity, PlatformConnectActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("companyId", companyId);
		activity.startActivity(intent);
		// Called after startActivity so the slide animation applies to this transition.
		activity.overridePendingTransition(R.anim.xing_in_from_right, R.anim.xing_out_to_left);
	}

	private void init() {
		id = getIntent().getStringExtra("id");
		companyId = getIntent().getStringExtra("companyId");
		// The scroll listener casts the layout manager to LinearLayoutManager, so this must stay
		// one.
		lvShareholder.setLayoutManager(new LinearLayoutManager(this));
		// The header bar views go to the adapter as well as being toggled by the scroll listener
		// below.
		shareholderAdapter = new PlatformConnectShareholderAdapter(this, ivChangeLogDetail, llChangeLogDetail, ivShareholderInfo, llShareholderInfo);
		lvShareholder.setAdapter(shareholderAdapter);

		// Requests start only once the adapter exists, since every success handler writes into it.
		requestUrl();

		lvShareholder.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				//获取第一个可见的条目
				LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
				// Sizes are read on every scroll, so data that arrives later takes effect at the
				// next scroll. With a change log size of 3 and a shareholder size of 2, position 0
				// hides both bars, 1 to 3 show the change log bar, 4 and 5 show the shareholder
				// bar, and 6 or later hide both.
				int first = layoutManager.findFirstVisibleItemPosition();
				int changLogSize = shareholderAdapter.getChangeLogSize();
				int shareholderSize = shareholderAdapter.getShateholderSize();
				//所有的都不显示
				if (first == 0) {
					llChangeLogDetail.setVisibility(View.GONE);
					llShareholderInfo.setVisibility(View.GONE);
					viewChangeLogDetail.setVisibility(View.GONE);
					viewShareholderInfo.setVisibility(View.GONE);
				} else if (first <= changLogSize) {
					llChangeLogDetail.setVisibility(View.VISIBLE);
					llShareholderInfo.setVisibility(View.GONE);
					viewChangeLogDetail.setVisibility(View.VISIBLE);
					viewShareholderInfo.setVisibility(View.GONE);
				} else if (first == changLogSize + 1) {
					llChangeLogDetail.setVisibility(View.GONE);
					llShareholderInfo.setVisibility(View.VISIBLE);
					viewChangeLogDetail.setVisibility(View.GONE);
					viewShareholderInfo.setVisibility(View.VISIBLE);
				} else if (first < changLogSize + 1 + shareholderSize) {
					llChangeLogDetail.setVisibility(View.GONE);
					llShareholderInfo.setVisibility(View.VISIBLE);
					viewChangeLogDetail.setVisibility(View.GONE);
					viewShareholderInfo.setVisibility(View.VISIBLE);
				} else {
					// Positions past both groups hide both bars and both companion views.
					llChangeLogDetail.setVisibility(View.GONE);
					llShareholderInfo.setVisibility(View.GONE);
					viewChangeLogDetail.setVisibility(View.GONE);
					viewShareholderInfo.setVisibility(View.GONE);
				}
			}
		});
	}

	private void requestUrl() {
		// Codes 1 and 2 need the platform id; codes 3 and 4 need the company id.
		if (!TextUtils.isEmpty(id)){
			doGetRequest(1, "http://data.example/api/rest/v1/platform/relatePlat/" + id, null, StringParse.class);
			doGetRequest(2, "http://data.example/api/rest/v1/platform/detailModify/" + id + "/0", null, StringParse.class);
		}
		if (!TextUtils.isEmpty(companyId)) {
			doGetRequest(3, "http://data.example/api/rest/v1/company/stockholder/" + companyId, null, StringParse.class);
			doGetRequest(4, "http://data.example/api/rest/v1/company/registeredCapitalChange/" + companyId, null, StringParse.class);
		}

		// Request 5 supplies the detail only when there is no platform id, since otherwise request
		// 2 supplies it through the same fillViewDetail.
		if (TextUtils.isEmpty(id)&&!TextUtils.isEmpty(companyId)){
			//获取公司信息
			doGetRequest(5, "http://data.example/api/rest/v1/company/detail1/" + companyId, StringParse.class);
		}
	}

	@Override
	protected void onRequestSucceed(int requestCode, Response response, Object... objs) {
		switch (requestCode) {
			case 1://插线
				List<PlatformConnect> platformConnects = null;
				// A JSON failure leaves the list null, which fillViewPlatformConnect ignores.
				try {
					platformConnects = com.alibaba.fastjson.JSONObject.parseArray(new JSONObject(response.getData().toString()).getString("platform"), PlatformConnect.class);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				fillViewPlatformConnect(platformConnects);
				break;
			case 2://平台详情
				// If parsing fails, fillViewDetail is skipped and the adapter gets no detail from
				// this response.
				try {
					PlatformDetail platformDetail = com.alibaba.fastjson.JSONObject.parseObject(new JSONObject(response.getData().toString()).getString("platform"), PlatformDetail.class);
					fillViewDetail(platformDetail);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 3://股东人员
				List<PlatformShareholder> platformShareholders=null;
				try {
					platformShareholders = com.alibaba.fastjson.JSONObject.parseArray(new JSONObject(response.getData().toString()).getString("record"), PlatformShareholder.class);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				fillViewShareholder(platformShareholders);
				break;
			case 4://注册资本变更
				// Unlike the other codes, the data is parsed straight as an array with no wrapping
				// key and no JSONException handling.
				List<PlatformChangeLog> changeLogList = com.alibaba.fastjson.JSONObject.parseArray(response.getData().toString(), PlatformChangeLog.class);
				fillViewChangeLog(changeLogList);
				break;
			case 5://公司信息
				try {
					// Same model as code 2, but read from the record key of the company detail
					// response.
					PlatformDetail platformDetail = com.alibaba.fastjson.JSONObject.parseObject(new JSONObject(response.getData().toString()).getString("record"), PlatformDetail.class);
					fillViewDetail(platformDetail);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
		}
	}

	//设置插线信息
	private void fillViewPlatformConnect(List<PlatformConnect> platformConnects) {
		// A null list is skipped, so the adapter keeps whatever connect data it had.
		if (platformConnects != null) {
			shareholderAdapter.setConnect(platformConnects);
		}
	}

	//设置平台信息
	private void fillViewDetail(PlatformDetail platformDetail) {
		shareholderAdapter.setDetail(platformDetail);
	}

	//设置股东信息
	private void fillViewShareholder(List<PlatformShareholder> platformShareholders) {
		// Null or empty lists are skipped, leaving the adapter's shareholder data unchanged.
		if (platformShareholders != null && platformShareholders.size() != 0) {
			shareholderAdapter.setShateholder(platformShareholders);
		}
	}

	private void fillViewChangeLog(List<PlatformChangeLog> changeLogList) {
		// Null or empty lists are skipped, leaving the adapter's change log unchanged.
		if (changeLogList != null && changeLogList.size() != 0) {
			shareholderAdapter.setChangeLog(changeLogList);
		}
	}

	@Override
	protected void onRequestError(int requestCode, int returnCode, String message, Object... objs) {
		// Failures of the registered capital change request stay silent; every other failed
		// request shows the returned message.
		if (requestCode != 4) {
			Toast.makeText(PlatformConnectActivity.this, message, Toast.LENGTH_SHORT).show();
		}
	}


}
