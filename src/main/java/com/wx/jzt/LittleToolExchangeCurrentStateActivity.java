/*
 * Shows a list of real-time exchange rates. On creation it requests the rate records over HTTP,
 * and on success it parses the "record" array into currency objects. It then derives letter keys
 * from each name, sorts the list with CurrencyComparator and refreshes the RecyclerView adapter,
 * which shares the same list instance. Request errors show the server message as a toast.
 */
package com.wx.jzt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import app.BaseActivity;

import been.LittleToolExchangeChangeCurrency;

import com.wx.jzt.adapter.LittleToolExchangeCurrentStateAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.CharacterParser;
import xing.tool.CurrencyComparator;
import xing.tool.ToastUtils;

public class LittleToolExchangeCurrentStateActivity extends BaseActivity {
	private RecyclerView rvContent;
	private LittleToolExchangeCurrentStateAdapter adapter;
	private List<LittleToolExchangeChangeCurrency> list;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_little_tool_exchange_current_state);
		initWhiteTopBar("实时汇率");
		rvContent = (RecyclerView) findViewById(R.id.rv_content);
		// The adapter keeps this list instance, so the later clear, addAll and
		// notifyDataSetChanged update the display without building a new adapter.
		list = new ArrayList<>();
		adapter = new LittleToolExchangeCurrentStateAdapter(this, list);
		rvContent.setLayoutManager(new LinearLayoutManager(this));
		rvContent.setAdapter(adapter);
		// Request code 1 routes the reply to the matching case in onRequestSucceed.
		doGetRequest(1, "http://data.example/app-api/rest/v1/tool/calculateRate", StringParse.class);
	}
	public static void start(Activity context) {
		Intent intent = new Intent(context, LittleToolExchangeCurrentStateActivity.class);
		start(context, intent);
	}
	@Override
	protected void onRequestSucceed(int requestCode, Response response, Object[] params) {
		switch (requestCode) {
		case 1:
			try {
				// If the body lacks "record", JSONException is thrown here, before the clear, so
				// the previous contents stay shown.
				String recordJson = new JSONObject(response.getData().toString()).getString("record");
				list.clear();
				list.addAll(com.alibaba.fastjson.JSONObject.parseArray(recordJson,LittleToolExchangeChangeCurrency.class));
				// Pinyin initials of each currency name, used for sorting
				for (LittleToolExchangeChangeCurrency con : list) {
					if (!TextUtils.isEmpty(con.getName())&&con.getName().length()>0) {
						// The first character is converted with CharacterParser and the first
						// letter of the result is upper-cased; anything outside A–Z falls back to
						// "#".
						String substring = CharacterParser.getInstance().convert(con.getName().substring(0, 1)).substring(0, 1).toUpperCase();
						if (substring.matches("[A-Z]")) {
							con.setFirstName(substring);
						}else {
							con.setFirstName("#");
						}
						char[] allchar = con.getName().toCharArray();
						String allName = "";
						for (char c : allchar) {
							if (!TextUtils.isEmpty(CharacterParser.getInstance().convert(String.valueOf(c)))) {
								// Appends the upper-cased first letter of each character's
								// conversion and skips characters that convert to empty, so two
								// characters converting to "mei" and "yuan" give "MY".
								allName = allName + CharacterParser.getInstance().convert(String.valueOf(c)).substring(0,1).toUpperCase();
							}
						}
						con.setAllName(allName);
					}else {
						// Null or empty names get "#" for both keys.
						con.setFirstName("#");
						con.setAllName("#");

					}
				}
				Collections.sort(list,new CurrencyComparator());
				adapter.notifyDataSetChanged();
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
	}
	@Override
	protected void onRequestError(int requestCode, int errorNo, String strMsg, Object[] params) {
		ToastUtils.showToastNomal(strMsg);
	}
}
