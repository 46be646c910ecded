/*
 * Runs a relationship search screen: the user types or picks a keyword, the screen posts it to a
 * search endpoint and lists the returned records. When the user taps part of a record, it posts a
 * RelationSearchAddMessage on the default EventBus and closes itself. onCreate reads the launch
 * extras, builds the toolbar, the recent-search list and the result list, then asks for hot
 * keywords. Replies arrive in onRequestSucceed or onRequestError, keyed by request code 1 (keyword
 * search) or 3 (hot keywords). doSearch serves the button, the Enter key, recent-search rows, hot
 * labels and the launch flag, and keeps the stored recent searches and their adapter in step.
 */
package com.wx.jzt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.App;
import app.BaseActivity;

import been.RelationshipSearch;
import been.eventbus.RelationSearchAddMessage;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wx.jzt.adapter.RelationshipSearchResultAdapter;
import com.wx.jzt.adapter.SearchCacheAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.MySharePreference;
import xing.util.dialog.DialogUtil;
import xing.view.SearchLabeAddLayout;

public class RelationshipSearchActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.top_head)
    ImageView topHead;
    @BindView(R.id.tv_condition_search)
    TextView tvConditionSearch;
    @BindView(R.id.et_search_content)
    EditText etSearchContent;
    @BindView(R.id.iv_edit_clean)
    ImageView ivEditClean;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_search_directory)
    RelativeLayout llSearchDirectory;
    @BindView(R.id.tv_hot_lab)
    SearchLabeAddLayout tvHotLab;
    @BindView(R.id.tv_last_search_describe)
    TextView tvLastSearchDescribe;
    @BindView(R.id.lv_last_search)
    RecyclerView lvLastSearch;
    @BindView(R.id.tv_clean_last_search)
    TextView tvCleanLastSearch;
    @BindView(R.id.rl_clean_last_search)
    RelativeLayout rlCleanLastSearch;
    @BindView(R.id.tv_result_count)
    TextView tvResultCount;
    @BindView(R.id.lv_result_content)
    RecyclerView lvResultContent;
    @BindView(R.id.ll_after_search)
    LinearLayout llAfterSearch;
    @BindView(R.id.ll_before_search)
    LinearLayout llBeforeSearch;
    @BindView(R.id.iv_search)
    ImageView ivSeaerch;
    /**
     * Declared as a plain View, so the binding looks it up without a type cast; it is shown or
     * hidden together with the result list.
     */
    @BindView(R.id.ll_search_count)
    View llSearchCount;
    //搜索cache
    private SearchCacheAdapter searchCacheAdapter;
    //搜索结果内容
    private List<RelationshipSearch> relationshipSearchList;
    /**
     * Renders relationshipSearchList by reference, so fillViewSearchResult refills that same list
     * object and then notifies this adapter instead of creating a new one.
     */
    private RelationshipSearchResultAdapter resultAdatper;

    private static final String POSITION = "position";
    private static final String CACHE = "cache";
    /**
     * Slot index taken from the launch intent and passed unchanged as the last constructor
     * argument of every message this screen posts, so the receiver can tell which slot the pick
     * belongs to.
     */
    private int index;
    /**
     * When true, onCreate runs a search at once with the text prefilled from cache.
     */
    private boolean doSearch;

    /**
     * Launches without an immediate search; it delegates to the four-argument overload with
     * doSearch set to false.
     */
    public static void start(Activity activity, int index, String cache) {
        start(activity, index, cache, false);
    }

    /**
     * Packs the slot index, the prefill text and the auto-search flag into the intent that
     * onCreate reads back, then plays a right-to-left slide transition.
     */
    public static void start(Activity activity, int index, String cache, boolean doSearch) {
        Intent lIntent = new Intent(activity, RelationshipSearchActivity.class);
        lIntent.putExtra(POSITION, index);
        lIntent.putExtra(CACHE, cache);
        lIntent.putExtra("doSearch", doSearch);
        activity.startActivity(lIntent);
        activity.overridePendingTransition(R.anim.xing_in_from_right, R.anim.xing_out_to_left);
    }


    /**
     * Prefill text from the intent; null or empty leaves the input box untouched.
     */
    private String cache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relationship_search);
        ButterKnife.bind(this);
        index = getIntent().getIntExtra(POSITION, 0);
        cache = getIntent().getStringExtra(CACHE);
        doSearch = getIntent().getBooleanExtra("doSearch", false);
        // Puts the cursor at the end of the prefilled text, so typing continues after it.
        if (!TextUtils.isEmpty(cache)) {
            etSearchContent.setText(cache);
            etSearchContent.setSelection(cache.length());
        }
        // The order matters: initLastSearch must create searchCacheAdapter before doSearch runs,
        // because doSearch calls setData on it and a null adapter would crash.
        initTableBar();
        initLastSearch();
        initResult();
        initNet();
        // Runs only after the prefill text is in the box, because doSearch reads the box contents.
        if (doSearch) {
            doSearch();
        }
        tvSearch.setOnClickListener(this);
        rlCleanLastSearch.setOnClickListener(this);
    }

    /**
     * Sets up the header: back button, search label, clear-text icon and Enter-to-search.
     */
    private void initTableBar() {
        tvSearch.setText("查关系");
        topHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishb();
            }
        });
        ivSeaerch.setVisibility(View.VISIBLE);
        tvConditionSearch.setVisibility(View.GONE);
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Shows the clear icon only while there is text; INVISIBLE keeps the icon's layout
            // space, so the box does not shift when it toggles.
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 0) {
                    ivEditClean.setVisibility(View.INVISIBLE);
                } else {
                    ivEditClean.setVisibility(View.VISIBLE);
                }
            }
        });

        ivEditClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etSearchContent.setText("");
            }
        });

        etSearchContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Reacts only on key release, so one press gives one search; the key-down event
                // returns false and passes on to default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    doSearch();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Loads the stored recent searches into a list; tapping a row copies it into the box and
     * searches at once.
     */
    private void initLastSearch() {
        String[] cache = MySharePreference.getSearchRelationCache(this);
        lvLastSearch.setLayoutManager(new LinearLayoutManager(this));
        searchCacheAdapter = new SearchCacheAdapter(this, cache, new SearchCacheAdapter.OnItemClick() {
            @Override
            public void onItemClick(String name) {
                etSearchContent.setText(name);
                etSearchContent.setSelection(name.length());
                doSearch();
            }
        });
        lvLastSearch.setAdapter(searchCacheAdapter);
    }

    private void initResult() {
        relationshipSearchList = new ArrayList<>();
        lvResultContent.setLayoutManager(new LinearLayoutManager(this));
        // Every callback reads the tapped record by adapter position, fills a
        // RelationSearchAddMessage with the record's platform, company and person fields, sets a
        // click target code, posts it and finishes the screen. The codes are 0 for company name, 1
        // for platform, 2 for the person and 3 for a stockholder or executive row.
        resultAdatper = new RelationshipSearchResultAdapter(this, relationshipSearchList, null, new RelationshipSearchResultAdapter.CallBack() {
            @Override
            public void platformClick(int position) {
                RelationshipSearch lRelationshipSearch = relationshipSearchList.get(position);
                // For a platform tap, the platform name fills the first two constructor arguments,
                // with type "platform" and an empty fourth argument.
                RelationSearchAddMessage lMessage = new RelationSearchAddMessage(lRelationshipSearch.getPlatformName(),
                        lRelationshipSearch.getPlatformName(), "platform", "", lRelationshipSearch.getArtificialPersonCode(), index);
                lMessage.setPlatformName(lRelationshipSearch.getPlatformName());
                lMessage.setPlatformId(lRelationshipSearch.getPlatformId());
                lMessage.setCompanyName(lRelationshipSearch.getCompanyName());
                lMessage.setCompanyId(lRelationshipSearch.getCompanyId());
                lMessage.setArtificialName(lRelationshipSearch.getArtificialPerson());
                lMessage.setClickTarget(1);
                lMessage.setP2pType(lRelationshipSearch.getPlatformType());
                EventBus.getDefault().post(lMessage);
                finishb();
            }

            @Override
            public void companyNameClick(int position) {
                RelationshipSearch lRelationshipSearch = relationshipSearchList.get(position);
                RelationSearchAddMessage lMessage = new RelationSearchAddMessage(lRelationshipSearch.getArtificialPerson(),
                        lRelationshipSearch.getCompanyName(), "people", lRelationshipSearch.getArtificialPersonCode(), lRelationshipSearch.getArtificialPersonCode(), index);
                lMessage.setPlatformName(lRelationshipSearch.getPlatformName());
                lMessage.setPlatformId(lRelationshipSearch.getPlatformId());
                lMessage.setCompanyName(lRelationshipSearch.getCompanyName());
                lMessage.setCompanyId(lRelationshipSearch.getCompanyId());
                lMessage.setArtificialName(lRelationshipSearch.getArtificialPerson());
                lMessage.setClickTarget(0);
                lMessage.setP2pType(lRelationshipSearch.getPlatformType());
                EventBus.getDefault().post(lMessage);
                finishb();
            }

            @Override
            public void artificialClick(int position) {
                RelationshipSearch lRelationshipSearch = relationshipSearchList.get(position);
                RelationSearchAddMessage lMessage = new RelationSearchAddMessage(lRelationshipSearch.getArtificialPerson(),
                        lRelationshipSearch.getArtificialPerson(), "people", lRelationshipSearch.getArtificialPersonCode(), lRelationshipSearch.getArtificialPersonCode(), index);
                lMessage.setPlatformName(lRelationshipSearch.getPlatformName());
                lMessage.setPlatformId(lRelationshipSearch.getPlatformId());
                lMessage.setCompanyName(lRelationshipSearch.getCompanyName());
                lMessage.setCompanyId(lRelationshipSearch.getCompanyId());
                lMessage.setArtificialName(lRelationshipSearch.getArtificialPerson());
                lMessage.setClickTarget(2);
                lMessage.setP2pType(lRelationshipSearch.getPlatformType());
                EventBus.getDefault().post(lMessage);
                finishb();
            }

            // A row with a stockholder name is sent as that stockholder with its certificate; any
            // other row is sent as the businessman with the businessman's certificate.
            @Override
            public void searchResultClick(int position) {
                RelationshipSearch lRelationshipSearch = relationshipSearchList.get(position);
                //如果是股东
                if (!TextUtils.isEmpty(lRelationshipSearch.getStockholderName())) {
                    RelationSearchAddMessage lMessage = new RelationSearchAddMessage(lRelationshipSearch.getStockholderName(),
                            lRelationshipSearch.getStockholderName(), "people", lRelationshipSearch.getStockholderCertificate(), lRelationshipSearch.getArtificialPersonCode(), index);
                    lMessage.setPlatformName(lRelationshipSearch.getPlatformName());
                    lMessage.setPlatformId(lRelationshipSearch.getPlatformId());
                    lMessage.setCompanyName(lRelationshipSearch.getCompanyName());
                    lMessage.setCompanyId(lRelationshipSearch.getCompanyId());
                    lMessage.setArtificialName(lRelationshipSearch.getArtificialPerson());
                    lMessage.setTargetName(lRelationshipSearch.getStockholderName());
                    lMessage.setTatgetIdentity("股东");
                    lMessage.setClickTarget(3);
                    lMessage.setP2pType(lRelationshipSearch.getPlatformType());
                    EventBus.getDefault().post(lMessage);
                } else {
                    RelationSearchAddMessage lMessage =
                            new RelationSearchAddMessage(lRelationshipSearch.getBusinessmanName(),
                                    lRelationshipSearch.getBusinessmanName(), "people",
                                    lRelationshipSearch.getBusinessmanCertifiCate(),
                                    lRelationshipSearch.getArtificialPersonCode(), index);
                    lMessage.setPlatformName(lRelationshipSearch.getPlatformName());
                    lMessage.setPlatformId(lRelationshipSearch.getPlatformId());
                    lMessage.setCompanyName(lRelationshipSearch.getCompanyName());
                    lMessage.setCompanyId(lRelationshipSearch.getCompanyId());
                    lMessage.setArtificialName(lRelationshipSearch.getArtificialPerson());
                    lMessage.setTargetName(lRelationshipSearch.getBusinessmanName());
                    lMessage.setTatgetIdentity("高管");
                    lMessage.setClickTarget(3);
                    lMessage.setP2pType(lRelationshipSearch.getPlatformType());
                    EventBus.getDefault().post(lMessage);
                }
                finishb();
            }
        });
        lvResultContent.setAdapter(resultAdatper);
    }

    /**
     * Fetches up to 8 hot keywords with request code 3; the reply is handled in onRequestSucceed.
     */
    private void initNet() {
        Map<String, String> lParMap = new HashMap<>();
        JSONObject lJSONObject = new JSONObject();
        try {
            lJSONObject.put("type", "relation");
            lJSONObject.put("count", "8");
            lParMap.put("para", lJSONObject.toString());
            doPostRequest(3, "http://data.example/rest/v1/search/hotkeyword", lParMap, StringParse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objects) {
        switch (requestCode) {
            case 1:
                DialogUtil.getInstance().dismissDialog(this);
                // Stays null if the reply has no readable "record" field, which
                // fillViewSearchResult then shows as the empty state.
                List<RelationshipSearch> lRelationshipSearchList = null;
                try {
                    lRelationshipSearchList = com.alibaba.fastjson.JSONObject.parseArray(new JSONObject(response.getData().toString()).getString("record")
                            , RelationshipSearch.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The keyword comes back as the first extra object, because doSearch passes
                // lContent as the trailing argument of doPostRequest; with no extras, the dialog
                // is dismissed but no result is drawn.
                if (objects != null && objects.length > 0) {
                    String lKeyword = (String) objects[0];
                    fillViewSearchResult(lRelationshipSearchList, lKeyword);
                }
                break;
            case 3:
                try {
                    String lRecord = new JSONObject(response.getData().toString()).getString("record");
                    // A length above 1 keeps the substring bounds valid; for example, ["ab","cd"]
                    // becomes ab,cd and then the labels ab and cd. A bare [] passes and yields one
                    // empty label.
                    if (!TextUtils.isEmpty(lRecord) && lRecord.length() > 1) {
                        // strip the surrounding brackets and quotes of the keyword array
                        final String[] datas = lRecord.substring(1, lRecord.length() - 1).replace("\"", "").split(",");
                        // datas is final so the label click can index it by the tapped position.
                        tvHotLab.setData(datas, App.getInstance().getScreenW(), new SearchLabeAddLayout.OnItemClick() {
                            @Override
                            public void onClick(int position) {
                                etSearchContent.setText(datas[position]);
                                etSearchContent.setSelection(datas[position].length());
                                doSearch();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 操作搜索结果界面
     *
     * @param relationshipSearchList
     */
    private void fillViewSearchResult(List<RelationshipSearch> relationshipSearchList, String keyword) {
        // The search panels swap even on an empty result, so the recent-search and hot-keyword
        // area is hidden after any finished search.
        llBeforeSearch.setVisibility(View.GONE);
        llAfterSearch.setVisibility(View.VISIBLE);
        // The empty branch only hides the list, so an earlier search's records stay in
        // relationshipSearchList but are not visible.
        if (relationshipSearchList == null || relationshipSearchList.size() == 0) {
            lvResultContent.setVisibility(View.GONE);
            llSearchCount.setVisibility(View.GONE);
            findViewById(R.id.ll_no_message).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_no_message_line2)).setText("请输入其他关键词试试");
        } else {
            lvResultContent.setVisibility(View.VISIBLE);
            llSearchCount.setVisibility(View.VISIBLE);
            findViewById(R.id.ll_no_message).setVisibility(View.GONE);
            // Copies the new records into the list the adapter holds, so that the callbacks'
            // get(position) reads the same data the rows show.
            this.relationshipSearchList.clear();
            this.relationshipSearchList.addAll(relationshipSearchList);
            resultAdatper.setKeyWord(keyword);
            resultAdatper.notifyDataSetChanged();
            tvResultCount.setText(String.valueOf(relationshipSearchList.size()));
        }
    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objects) {
        // Only the keyword search showed the loading dialog, so only code 1 dismisses it; a failed
        // hot-keyword request skips the dismissal but still shows the toast.
        switch (requestCode) {
            case 1:
                DialogUtil.getInstance().dismissDialog(this);
                break;
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:

                doSearch();

                break;
            // Clears the stored recent searches, then reloads them from storage so the list shows
            // what is actually left.
            case R.id.rl_clean_last_search:
                MySharePreference.cleanSearchRelationCache(this);
                searchCacheAdapter.setData(MySharePreference.getSearchRelationCache(this));
                break;
        }
    }

    private void doSearch() {
        //进行搜索
        String lContent = etSearchContent.getText().toString().trim();
        // Input is trimmed first, so "  a " counts as one character and is rejected with a toast;
        // nothing is stored or sent.
        if (lContent.length() < 2) {
            Toast.makeText(RelationshipSearchActivity.this, "请至少输入两个关键字", Toast.LENGTH_SHORT).show();
        } else {
            MySharePreference.setSearchRelationCache(this, lContent);
            DialogUtil.getInstance().showDialog(RelationshipSearchActivity.this);
            searchCacheAdapter.setData(MySharePreference.getSearchRelationCache(this));
            try {
                JSONObject lJSONObject = new JSONObject();
                lJSONObject.put("keywords", lContent);
                Map<String, String> parMap = new HashMap<>();
                parMap.put("para", lJSONObject.toString());
                // Request code 1 routes the reply to the keyword-search branch; the trailing
                // lContent is what onRequestSucceed later reads back as the highlight keyword.
                doPostRequest(1, "http://data.example/rest/v1/search/addRelation/key", parMap,
                        StringParse.class, lContent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Hides the soft keyboard so the results are not covered; it runs only for a valid
            // search.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etSearchContent.getWindowToken(), 0);
        }
    }
}
