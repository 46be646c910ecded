/*
 * Shows the shareholders of one platform in a vertical RecyclerView; the platform id travels from
 * newInstance through the fragment arguments to onCreate. doNetworkInitRequest sends a GET with
 * request code 1, and the parsed "record" array replaces the shown rows. A scroll listener posts a
 * PlatformOwnerMessage through EventBus whenever the list settles onto or off its first item.
 */
package fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.BaseFragment;

import been.PlatformShareholder;
import been.eventbus.PlatformOwnerMessage;

import com.wx.jzt.R;
import com.wx.jzt.adapter.PlatformShareholderAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

/**
 * 平台股东
 */

public class PlatformShareholderFragment extends BaseFragment {

	private RecyclerView lvContent;
	private PlatformShareholderAdapter adapter;
	private Context context;
	/**
	 * Never assigned in this class, so it stays 0 and the request path always asks for page 0.
	 */
	private int page;//跳转页数
	private String id;//平台id
	private static final String ID = "id";
	/**
	 * Rows given to the adapter in initUI; fillView and fillViewMore change this list in place and
	 * then notify the adapter.
	 */
	private List<PlatformShareholder> list = new ArrayList<>();
	//判断当前滑动列表是否在顶部
	private boolean isTop = true;

	public PlatformShareholderFragment() {
	}

	public static PlatformShareholderFragment newInstance(String id) {
		PlatformShareholderFragment fragment = new PlatformShareholderFragment();
		Bundle args = new Bundle();
		args.putString(ID, id);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			id = getArguments().getString(ID);
		}
	}

	@Override
	public void doNetworkInitRequest() {
		// Path is page, a fixed page size of 1000, then the platform id; with id "42" it ends in
		// /0/1000/42.
		doGetRequest(1, "http://data.example/api/rest/v1/company/stockholder/list/" + page
				+ "/" + 1000 + "/" + id, StringParse.class);
	}

	@Override
	protected View loadRootView(LayoutInflater inflater, ViewGroup container) {
		context = getActivity();
		return inflater.inflate(R.layout.fragment_platform_shareholder, container, false);
	}

	@Override
	protected void initUI(View rootView) {
		lvContent = (RecyclerView) rootView.findViewById(R.id.lv_content);
		lvContent.setLayoutManager(new LinearLayoutManager(context));
		adapter = new PlatformShareholderAdapter(context, list);
		lvContent.setAdapter(adapter);
		baseSet();
	}

	private void baseSet() {
		lvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				// Checks only once scrolling settles; a position of -1 (no item fully visible)
				// matches neither branch and leaves isTop unchanged.
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					LinearLayoutManager layoutManager = (LinearLayoutManager) lvContent.getLayoutManager();
					int position = layoutManager.findFirstCompletelyVisibleItemPosition();
					// isTop makes this edge-triggered: a message goes out only when the top state
					// flips, so repeated idles at the same spot post nothing.
					if (position == 0 && !isTop) {
						isTop = true;
						EventBus.getDefault().post(new PlatformOwnerMessage(isTop));
					} else if (position > 0 && isTop) {
						isTop = false;
						EventBus.getDefault().post(new PlatformOwnerMessage(isTop));
					}
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}
		});
	}

	@Override
	protected void onRequestSucceed(int requestCode, Response response,
	                                Object[] objs) {
		switch (requestCode) {
			case 1:
				List<PlatformShareholder> platformShareholders = null;
				try {
					// The "record" field is read as JSON array text and mapped to
					// PlatformShareholder objects; a JSONException leaves the list null, which
					// fillView treats like an empty result.
					platformShareholders = com.alibaba.fastjson.JSONObject.parseArray(new JSONObject(response.getData().toString()).getString("record"), PlatformShareholder.class);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				fillView(platformShareholders);
				break;

			case 2:
				List<PlatformShareholder> platformShareholderMores = null;
				try {
					platformShareholderMores = com.alibaba.fastjson.JSONObject.parseArray(new JSONObject(response.getData().toString()).getString("record"), PlatformShareholder.class);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				fillViewMore(platformShareholderMores);
				break;
		}
	}

	private void fillView(List<PlatformShareholder> platformShareholders) {
		// An empty or failed result keeps the old rows and only puts the adapter in its no-more
		// state.
		if (platformShareholders == null || platformShareholders.size() == 0) {
			adapter.noMoreMessage();
		} else {
			// Replaces rather than appends, then marks no-more at once, since no request in this
			// class asks for a further page.
			list.clear();
			list.addAll(platformShareholders);
			adapter.noMoreMessage();
			adapter.notifyDataSetChanged();
		}
	}


	private void fillViewMore(List<PlatformShareholder> platformShareholders) {
		if (platformShareholders == null || platformShareholders.size() == 0) {
			adapter.noMoreMessage();
		} else {
			adapter.startLoadMore();
			list.addAll(platformShareholders);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
		// Shows the given message as is; the rows are left unchanged.
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

}
