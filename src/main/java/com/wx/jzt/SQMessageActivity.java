/*
 * Shows the user's system messages as a paged list with pull-to-refresh, load-more and an edit
 * mode for deleting several messages at once. The refresh listener sets the page counter to 0 and
 * the scroll listener increments it, and each then calls requestMyMessageItem. onRequestSucceed
 * dispatches on request codes 11 (list page), 12 (delete), 13 (unread counts) and 14 (mark as
 * read). The adapter is built over the same list instance, so changes to the list and to each
 * item's checked flag are what it displays. After a delete or a mark-as-read succeeds, a count
 * request follows, and its totals set the icon badge through IconRedSet.
 */
package com.wx.jzt;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.BaseActivity;

import been.MessageList;
import been.SystemMessageCount;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wx.jzt.adapter.MessageAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.IconRedSet;
import xing.tool.MySharePreference;
import xing.tool.ToastUtils;
import xing.util.dialog.DialogUtil;
import xing.view.RecycleLoadMoreListener;

public class SQMessageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Sent as pageSize, and also used to detect the last page: a page shorter than this means
     * there is nothing more to load.
     */
    private static final int PAGE_SIZE = 20;
    private MessageAdapter mMyAdapter = null;

    @BindView(R.id.tv_edit_cancel)
    TextView tvEditCancel;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.cb_check)
    CheckBox cbCheck;
    @BindView(R.id.tv_check_describe)
    TextView tvCheckDescribe;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    /**
     * Runs the 500 ms delayed enable and disable steps of edit mode; onDestroy clears it.
     */
    private Handler handler = new Handler();
    private ArrayList<MessageList> list = new ArrayList<>();

    /**
     * onCreate sends no request, so this stays -1 until the refresh listener sets it to 0 or the
     * first load-more raises it to 0.
     */
    private int page = -1;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SQMessageActivity.class);
        start(activity, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sqmessage);
        ButterKnife.bind(this);
        initTopBar("系统消息");
        tvEditCancel.setOnClickListener(this);
        ivEdit.setOnClickListener(this);
        llSelect.setOnClickListener(this);
        tvDel.setOnClickListener(this);

        srlRefresh.setColorSchemeColors(getResources().getColor(R.color.base_blue));
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 0 tells the response handler to clear the list before adding the new rows.
                page = 0;
                requestMyMessageItem();
            }
        });

        rvContent.setLayoutManager(new LinearLayoutManager(this));
        mMyAdapter = new MessageAdapter(this, list, new MessageAdapter.MessageCallBack() {
            @Override
            public void setIsRead(String id) {
                // If reading the uid throws JSONException, nothing is sent. Otherwise GET request
                // 14 carries the message id and uid as path segments, and its success triggers a
                // count refresh.
                try {
                    String uid = MySharePreference.getUser(SQMessageActivity.this).getString("uid");
                    doGetRequest(14, "http://api.example/jzt-api/rest/v1/messageInfo/state/" + id + "/" + uid, StringParse.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void setCheckBox(boolean isAll) {
                cbCheck.setChecked(isAll);
                if (isAll) {
                    tvCheckDescribe.setText("取消全选");
                    tvCheckDescribe.setTextColor(getResources().getColor(R.color.base_blue));
                } else {
                    tvCheckDescribe.setText("全选");
                    tvCheckDescribe.setTextColor(Color.parseColor("#999999"));
                }
            }
        });

        rvContent.setAdapter(mMyAdapter);
        rvContent.setOnScrollListener(new RecycleLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The startPage sent is the incremented value: after page 0 has loaded, the next
                // load-more asks for page 1.
                page++;
                requestMyMessageItem();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending edit-mode Runnables so they do not run against views of a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * Builds "para" from the stored uid, the current page, PAGE_SIZE and type 0, then posts it as
     * request 11.
     */
    private void requestMyMessageItem() {
        JSONObject json = new JSONObject();
        Map<String, String> map = new HashMap<>();
        try {
            json.put("userId", MySharePreference.getUser(this).getString("uid"));
            json.put("startPage", page);
            json.put("pageSize", PAGE_SIZE);
            json.put("type", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("para", json.toString());
        doPostRequest(11, "http://api.example/jzt-api/rest/v1/messageInfo/queryList", map, StringParse.class);
    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {
        String jstr = (String) response.getData();
        if (requestCode == 11) {
            try {
                // The payload must be an object holding a "record" array; if parsing fails, the
                // exception is caught before the list is touched.
                JSONArray jsona = new JSONObject(jstr).getJSONArray("record");
                // Only a refresh (page 0) replaces the list contents; any other page is appended.
                if (page == 0) {
                    list.clear();
                    srlRefresh.setRefreshing(false);
                }
                List<MessageList> requestList = com.alibaba.fastjson.JSONObject.parseArray(jsona.toString(), MessageList.class);
                list.addAll(requestList);
                // The footer state follows the sizes: an empty total list shows the no-message
                // state, a page of 12 rows (fewer than 20) shows no-more, and a full page of 20
                // keeps load-more on.
                if (list.size() == 0) {
                    mMyAdapter.noMessage();
                } else if (requestList.size() < PAGE_SIZE) {
                    mMyAdapter.noMoreMessage();
                } else mMyAdapter.startLoadMore();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 12) {
            ToastUtils.showToastNomal("删除成功");
            DialogUtil.getInstance().dismissDialog(this);
            // Removal goes through the iterator so the list can change during traversal. The items
            // removed are those still checked when the response arrives, not the id list that was
            // sent.
            for (Iterator<MessageList> iterator = list.iterator(); iterator.hasNext(); ) {
                MessageList message = iterator.next();
                if (message.isChecked()) {
                    iterator.remove();
                }
            }
            // Deleting every item leaves edit mode and shows the empty state.
            if (list.size() == 0) {
                closeEdit();
                mMyAdapter.noMessage();
            } else {
                mMyAdapter.notifyDataSetChanged();
            }
            // Fetches the unread counts again so the badge matches the list after deletion.
            doGetRequest(13, "http://api.example/jzt-api/rest/v1/messageInfo/count/" + MySharePreference.getUserClass(this).getUid(), StringParse.class);
        } else if (requestCode == 13) {
            SystemMessageCount count = com.alibaba.fastjson.JSONObject.parseObject((String) response.getData(), SystemMessageCount.class);
            int noteCount = count.getCount1();
            int investCount = count.getCount2();
            int messageCount = count.getCount0();
            // The badge shows the sum of the three counts; for example, counts of 2, 1 and 0 give
            // 3.
            IconRedSet.setIconRed(noteCount + investCount + messageCount);
        } else if (requestCode == 14) {
            // A mark-as-read success only refreshes the counts and leaves the list as it is.
            doGetRequest(13, "http://api.example/jzt-api/rest/v1/messageInfo/count/" + MySharePreference.getUserClass(this).getUid(), StringParse.class);
        }
    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
        ToastUtils.showToastNomal(message);
        // Only the list and delete requests need extra cleanup here; errors from requests 13 and
        // 14 only show the toast.
        switch (requestCode) {
            case 11:
                srlRefresh.setRefreshing(false);
                if (mMyAdapter != null) {
                    mMyAdapter.noMoreMessage();
                }
                break;
            case 12:
                DialogUtil.getInstance().dismissDialog(this);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_edit_cancel:
                if (mMyAdapter != null) {
                    closeEdit();
                }
                break;

            case R.id.iv_edit:
                if (mMyAdapter != null) {
                    openEdit();
                }
                break;
            case R.id.ll_select:
                // The label is set from the state before the change, and then toggle() flips the
                // box. So a checked box clears every item and shows "全选".
                if (cbCheck.isChecked()) {
                    removeAllChecked();
                    tvCheckDescribe.setText("全选");
                    tvCheckDescribe.setTextColor(Color.parseColor("#999999"));
                } else {
                    addAllChecked();
                    tvCheckDescribe.setText("取消全选");
                    tvCheckDescribe.setTextColor(getResources().getColor(R.color.base_blue));
                }
                cbCheck.toggle();
                break;
            case R.id.tv_del:
                delItem();
                break;
        }
    }

    /**
     * Undoes openEdit: it hides the bottom bar, clears every selection, turns pull-to-refresh back
     * on and resets the select-all controls. The enabled states of the two edit buttons switch
     * after 500 ms through the handler.
     */
    private void closeEdit() {
        tvEditCancel.setVisibility(View.GONE);
        ivEdit.setVisibility(View.VISIBLE);
        llBottom.setVisibility(View.GONE);
        mMyAdapter.closeEdit();
        removeAllChecked();
        beginLoadMore();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ivEdit.setEnabled(true);
                tvEditCancel.setEnabled(false);
            }
        }, 500);

        cbCheck.setChecked(false);
        tvCheckDescribe.setText("全选");
        tvCheckDescribe.setTextColor(Color.parseColor("#999999"));
    }

    /**
     * Pull-to-refresh is disabled while editing, so a refresh, which clears the list at page 0,
     * cannot run while items are selected.
     */
    private void openEdit() {
        tvEditCancel.setVisibility(View.VISIBLE);
        ivEdit.setVisibility(View.GONE);
        llBottom.setVisibility(View.VISIBLE);
        mMyAdapter.openEdit();
        cancelLoadMore();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ivEdit.setEnabled(false);
                tvEditCancel.setEnabled(true);
            }
        }, 500);
    }

    /**
     * 关闭下拉刷新
     */
    private void cancelLoadMore() {
        srlRefresh.setEnabled(false);
    }

    /**
     * 打开下拉刷新
     */
    private void beginLoadMore() {
        srlRefresh.setEnabled(true);
    }

    private void addAllChecked() {
        if (list != null) {
            // Sets each item's flag and then tells the adapter, so its own select-all state
            // follows.
            for (MessageList message : list) {
                message.setChecked(true);
            }
            mMyAdapter.setAllChecked(true);
        }
    }

    private void removeAllChecked() {
        if (list != null) {
            for (MessageList message : list) {
                message.setChecked(false);
            }
            mMyAdapter.setAllChecked(false);
        }
    }

    /**
     * Collects the ids of the checked items into midList. If none are checked, it returns without
     * sending a request or showing the dialog. Otherwise it posts request 12 and shows a dialog
     * that is dismissed on success or on error.
     */
    private void delItem() {
        try {
            JSONArray messageIds = new JSONArray();
            for (MessageList message : list) {
                if (message.isChecked()) {
                    messageIds.put(message.getId());
                }
            }
            if (messageIds.length() == 0) return;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", MySharePreference.getUserClass(this).getUid());
            jsonObject.put("midList", messageIds);
            Map<String, String> map = new HashMap<>();
            map.put("para", jsonObject.toString());
            doPostRequest(12, "http://api.example/jzt-api/rest/v1/messageInfo/deleteMessage", map, StringParse.class);
            DialogUtil.getInstance().showDialog(this);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
