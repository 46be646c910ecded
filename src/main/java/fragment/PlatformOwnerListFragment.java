/*
 * Fetches a company's PlatformOwner records from a REST endpoint, shows them in a RecyclerView,
 * and posts an EventBus message whenever the list moves to or away from its top.
 * doNetworkInitRequest sends request code 1. onRequestSucceed takes the "record" array out of the
 * response JSON and, for code 1, replaces the shown rows (fillView) or, for code 2, appends to
 * them (fillViewMore). The adapter holds the same list instance, so rows are changed in place and
 * then announced with notifyDataSetChanged. isTop remembers the last posted state, so a message is
 * posted only when that state changes.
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

import been.PlatformOwner;
import been.eventbus.PlatformOwnerMessage;

import com.wx.jzt.R;
import com.wx.jzt.adapter.PlatformOwnerListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

public class PlatformOwnerListFragment extends BaseFragment {

    /**
     * Argument key for the id, which PlatformOwnerFragment fills with its company id.
     */
    private static final String ID = "id";

    private String id;

    private RecyclerView lvContent;

    private PlatformOwnerListAdapter platformOwnerListAdapter;

    /**
     * Starts true because a fresh list is at its top, so no message is posted until the user first
     * scrolls away.
     */
    private boolean isTop = true;

    private Context context;

    /**
     * Page number placed into the request path. As an int field it starts at 0.
     */
    private int page;

    /**
     * Shared with the adapter and never reassigned, so in-place changes here are what the adapter
     * displays.
     */
    private List<PlatformOwner> list =new ArrayList<>();

    public static PlatformOwnerListFragment newInstance(String id) {
        PlatformOwnerListFragment f = new PlatformOwnerListFragment();
        Bundle args = new Bundle();
        args.putString(ID,id);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            id  = getArguments().getString(ID);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Nothing extra is saved, because the id comes back from the arguments in onCreate.
        super.onSaveInstanceState(outState);
    }

    @Override
    public void doNetworkInitRequest() {
        // Request code 1 selects the replacing branch in onRequestSucceed. The path ends in page,
        // 1000 and id, so with page 0 and id "42" it ends in /list/0/1000/42.
        doGetRequest(1, "http://api.example/rest-api/rest/v1/company/businessman/list/" + page + "/1000/" + id, StringParse.class);
    }

    @Override
    protected View loadRootView(LayoutInflater inflater, ViewGroup container) {
        context = getActivity();
        return inflater.inflate(R.layout.fragment_platform_owner_list, container, false);
    }

    @Override
    protected void initUI(View rootView) {
        lvContent = (RecyclerView) rootView.findViewById(R.id.lv_content);
        lvContent.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets the same list instance and this fragment.
        platformOwnerListAdapter = new PlatformOwnerListAdapter(context,list,PlatformOwnerListFragment.this);
        lvContent.setAdapter(platformOwnerListAdapter);
        baseSet();
    }

    private void baseSet() {
        // Posts whether the list is scrolled to the top whenever that state changes
        lvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The check runs only after scrolling stops, not on every scrolled frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // This returns 0 when the first row is fully shown, and
                    // RecyclerView.NO_POSITION (-1) when no row is fully visible. -1 matches
                    // neither branch, so isTop stays as it was.
                    int position = ((LinearLayoutManager) lvContent.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    // For example, scrolling down until row 3 is the first fully visible row gives
                    // position 3 while isTop is true, so isTop becomes false and false is posted.
                    // Scrolling further to row 7 posts nothing.
                    if (position == 0 && !isTop) {
                        isTop = true;
                        EventBus.getDefault().post(new PlatformOwnerMessage(isTop));
                    } else if (position > 0 && isTop) {
                        isTop = false;
                        EventBus.getDefault().post(new PlatformOwnerMessage(isTop));
                    }
                }
            }
        });
    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] obj) {
        switch (requestCode) {
            case 1:
                List<PlatformOwner> platformOwnerList = null;
                try {
                    // The response text is parsed with org.json only to pull out the "record"
                    // field as a string, and fastjson then maps that string to PlatformOwner
                    // objects. A missing "record" throws JSONException, which leaves the list
                    // null.
                    platformOwnerList = com.alibaba.fastjson.JSONObject.parseArray(new JSONObject(response.getData().toString()).getString("record"), PlatformOwner.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                fillView(platformOwnerList);
                break;
            case 2:
                List<PlatformOwner> platformOwnerListMore = null;
                try {
                    platformOwnerListMore = com.alibaba.fastjson.JSONObject.parseArray(new JSONObject(response.getData().toString()).getString("record"), PlatformOwner.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Code 2 goes through the same parsing as code 1 but appends instead of replacing.
                fillViewMore(platformOwnerListMore);
                break;
            default:
                break;
        }
    }

    private void fillView(List<PlatformOwner> platformOwnerList) {
        // A null or empty result keeps the rows already shown and only tells the adapter there is
        // nothing more.
        if (platformOwnerList == null || platformOwnerList.size() == 0) {
            platformOwnerListAdapter.noMoreMessage();
        } else {
            // The list is cleared and refilled rather than replaced, because the adapter holds
            // this exact instance.
            list.clear();
            list.addAll(platformOwnerList);
            platformOwnerListAdapter.noMoreMessageAndHide();
            platformOwnerListAdapter.notifyDataSetChanged();
        }
    }

    private void fillViewMore(List<PlatformOwner> platformOwnerList) {
        if (platformOwnerList == null || platformOwnerList.size() == 0) {
            platformOwnerListAdapter.noMoreMessage();
        } else {
            // Unlike fillView, existing rows stay and new records are added after them.
            platformOwnerListAdapter.startLoadMore();
            list.addAll(platformOwnerList);
            platformOwnerListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] obj) {
        // Every failed request, whatever its code, only shows the returned message as a short
        // toast.
        Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {

    }
}
