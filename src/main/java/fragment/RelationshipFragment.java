/*
 * Lets the user fill up to three numbered slots with entities and look up the relations between
 * them. At creation the fragment registers with EventBus. doNetworkInitRequest fetches hot
 * keywords under request code 1, onRequestSucceed filters them into logList, and randomLog shows
 * three of them as tappable chips. Tapping a slot or a chip opens the search activity with a slot
 * number; the chosen entity comes back as a RelationSearchAddMessage to messageBack, which stores
 * it in message1, message2 or message3 unless it repeats another slot. Submit gathers the filled
 * slots in order and opens the result list, picking the endpoint by how many slots are filled.
 */
package fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.App;
import app.BaseFragment;

import been.eventbus.RelationClean;
import been.eventbus.RelationSearchAddMessage;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wx.jzt.LoginActivity;
import com.wx.jzt.R;
import com.wx.jzt.RelationshipResultListActivity;
import com.wx.jzt.RelationshipSearchActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.DensityUtil;
import xing.tool.MySharePreference;
import xing.tool.ToastUtils;

public class RelationshipFragment extends BaseFragment {
    /**
     * Set in loadRootView from getActivity() and cast to Activity for every screen launch, so it
     * is null until the root view has been created.
     */
    private Context context;
    @BindView(R.id.view_bg_head)
    ImageView viewBgHead;
    @BindView(R.id.tv_name_1)
    TextView tvName1;
    @BindView(R.id.iv_one_del)
    ImageView ivOneDel;
    @BindView(R.id.tv_name_2)
    TextView tvName2;
    @BindView(R.id.iv_two_del)
    ImageView ivTwoDel;
    @BindView(R.id.rl_add_content_second)
    RelativeLayout rlAddContentSecond;
    @BindView(R.id.tv_name_3)
    TextView tvName3;
    @BindView(R.id.iv_three_del)
    ImageView ivThreeDel;
    @BindView(R.id.rl_add_content_third)
    RelativeLayout rlAddContentThird;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;


    /**
     * Picked entity for slot 1; null means the slot is empty. The digit in the name matches the
     * position that messageBack switches on and the slot number passed to the search activity.
     */
    private RelationSearchAddMessage message1;
    private RelationSearchAddMessage message2;
    private RelationSearchAddMessage message3;
    @BindView(R.id.tv_log_first)
    TextView tvLogFirst;
    @BindView(R.id.tv_log_second)
    TextView tvLogSecond;
    @BindView(R.id.tv_log_third)
    TextView tvLogThird;
    @BindView(R.id.tv_change_log)
    TextView tvChangeLog;
    @BindView(R.id.rl_example)
    RelativeLayout rlExample;
    /**
     * Hot keywords kept after filtering in onRequestSucceed; null until the first successful
     * response, which makes randomLog fall back to its fixed chip texts.
     */
    private List<String> logList;

    /**
     * Attaches an empty argument bundle, so getArguments() in onCreate is non-null but holds
     * nothing.
     */
    public static RelationshipFragment newInstance() {
        RelationshipFragment fragment = new RelationshipFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
        // Subscribed for the fragment's whole life: picks come back from the search screen, and
        // RelationClean from the result screen's 清空重查.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy to pair with the register call in onCreate, so events stop
        // reaching a destroyed fragment and its views.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Posts under request code 1, the only code onRequestSucceed handles. The JSON is sent as a
     * single form field named para, and count is a string, not a number.
     */
    @Override
    public void doNetworkInitRequest() {
        Map<String, String> map = new HashMap<>();
        JSONObject json = new JSONObject();
        try {
            json.put("type", "relation");
            json.put("count", "20");
            map.put("para", json.toString());
            doPostRequest(1, "http://data.example/api/rest/v1/search/hotkeyword", map, StringParse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected View loadRootView(LayoutInflater inflater, ViewGroup container) {
        context = getActivity();
        return inflater.inflate(R.layout.fragment_relationship, container, false);
    }

    @Override
    protected void initUI(View rootView) {
        ButterKnife.bind(this, rootView);
        ViewGroup.LayoutParams layoutParams = rlExample.getLayoutParams();
        // Keeps the example banner at a 1065:810 width-to-height ratio across the screen width
        // less 30dp. For example, a 1080px screen at density 3 gives (1080 - 90) * 810 / 1065 =
        // 801900 / 1065 = 752px after integer division. Multiplying before dividing avoids
        // truncating the ratio to zero.
        layoutParams.height = (App.getInstance().getScreenW() - DensityUtil.dip2px(context, 30)) * 810 / 1065;
        rlExample.setLayoutParams(layoutParams);
        // The fragment itself is the listener for every tappable view, and onClick tells them
        // apart by view id.
        llAdd.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvName1.setOnClickListener(this);
        tvName2.setOnClickListener(this);
        tvName3.setOnClickListener(this);
        ivThreeDel.setOnClickListener(this);
        ivTwoDel.setOnClickListener(this);
        ivOneDel.setOnClickListener(this);
        tvChangeLog.setOnClickListener(this);
        tvLogFirst.setOnClickListener(this);
        tvLogSecond.setOnClickListener(this);
        tvLogThird.setOnClickListener(this);
        rlExample.setOnClickListener(this);

    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {
        switch (requestCode) {
            case 1:
                String record;
                try {
                    // Expects record to be a JSON array that is read back as a string. For
                    // example, ["ab","cd"] (11 chars) becomes "ab","cd after substring(1, 9) drops
                    // the leading bracket and the trailing quote and bracket. Removing the quotes
                    // leaves ab,cd, which splits into ab and cd.
                    JSONObject jsonObject = new JSONObject(response.getData().toString());
                    record = jsonObject.getString("record");
                    // The length check above 2 keeps the substring end index at least 1. A record
                    // of two or fewer characters leaves logList untouched and skips randomLog, so
                    // the chips keep whatever text they already had.
                    if (!TextUtils.isEmpty(record) && record.length() > 2) {
                        record = record.substring(1, record.length() - 2);
                        record = record.replace("\"", "");
                        String[] datas = record.split(",");
                        logList = new ArrayList<>();
                        for (String log : datas) {
                            // Only non-empty keywords shorter than four characters become chips;
                            // longer ones are dropped silently. If fewer than three survive,
                            // randomLog shows its fixed texts instead.
                            if (!TextUtils.isEmpty(log) && log.length() < 4) {
                                logList.add(log);
                            }
                        }
                        randomLog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
        // Shows the server or network message for any failed request; nothing is retried, and the
        // chips keep their layout text.
        ToastUtils.showToastNomal(message);
    }

    /**
     * Runs on the main thread because it writes to views. The position chooses the slot, and any
     * position other than 1, 2 or 3 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageBack(RelationSearchAddMessage message) {
        switch (message.getPosition()) {
            // A pick is refused, and the slot left unchanged, when another slot holds an entity
            // with the same showName and companyId, or with the same non-empty code and the same
            // showName. The slot's own earlier value is never compared, so re-picking into the
            // same slot always replaces it.
            case 1://第一个
                if (message2 != null) {
                    if (message2.getShowName().equals(message.getShowName()) && message2.getCompanyId().equals(message.getCompanyId())) {
                        ToastUtils.showToastNomal("不能搜索相同的对象");
                        break;
                    }
                    if (!TextUtils.isEmpty(message2.getCode()) && message2.getCode().equals(message.getCode()) && message2.getShowName().equals(message.getShowName())) {
                        ToastUtils.showToastNomal("不能搜索相同的对象");
                        break;
                    }
                }
                if (message3 != null) {
                    if (message3.getShowName().equals(message.getShowName()) && message3.getCompanyId().equals(message.getCompanyId())) {
                        ToastUtils.showToastNomal("不能搜索相同的对象");
                        break;
                    }
                    if (!TextUtils.isEmpty(message3.getCode()) && message3.getCode().equals(message.getCode()) && message3.getShowName().equals(message.getShowName())) {
                        ToastUtils.showToastNomal("不能搜索相同的对象");
                        break;
                    }
                }
                // The text, the stored message and the visible delete icon change together, so the
                // view always mirrors the field. The same pattern repeats for slots 2 and 3.
                tvName1.setText(message.getShowName());
                message1 = message;
                ivOneDel.setVisibility(View.VISIBLE);
                break;
            case 2://第二个
                if (message1 != null) {
                    if (message1.getShowName().equals(message.getShowName()) && message1.getCompanyId().equals(message.getCompanyId())) {
                        ToastUtils.showToastNomal("不能搜索相同的对象");
                        break;
                    }
                    if (!TextUtils.isEmpty(message1.getCode()) && message1.getCode().equals(message.getCode()) && message1.getShowName().equals(message.getShowName())) {
                        ToastUtils.showToastNomal("不能搜索相同的对象");
                        break;
                    }
                }
                if (message3 != null) {
                    if (message3.getShowName().equals(message.getShowName()) && message3.getCompanyId().equals(message.getCompanyId())) {
                        ToastUtils.showToastNomal("不能搜索相同的对象");
                        break;
                    }
                    if (!TextUtils.isEmpty(message3.getCode()) && message3.getCode().equals(message.getCode()) && message3.getShowName().equals(message.getShowName())) {
                        ToastUtils.showToastNomal("不能搜索相同的对象");
                        break;
                    }
                }
                tvName2.setText(message.getShowName());
                message2 = message;
                ivTwoDel.setVisibility(View.VISIBLE);
                break;
            case 3://第三个
                if (message1 != null) {
                    if (message1.getShowName().equals(message.getShowName()) && message1.getCompanyId().equals(message.getCompanyId())) {
                        ToastUtils.showToastNomal("不能搜索相同的对象");
                        break;
                    }
                    if (!TextUtils.isEmpty(message1.getCode()) && message1.getCode().equals(message.getCode()) && message1.getShowName().equals(message.getShowName())) {
                        ToastUtils.showToastNomal("不能搜索相同的对象");
                        break;
                    }
                }
                if (message2 != null) {
                    if (message2.getShowName().equals(message.getShowName()) && message2.getCompanyId().equals(message.getCompanyId())) {
                        ToastUtils.showToastNomal("不能搜索相同的对象");
                        break;
                    }
                    if (!TextUtils.isEmpty(message2.getCode()) && message2.getCode().equals(message.getCode()) && message2.getShowName().equals(message.getShowName())) {
                        ToastUtils.showToastNomal("不能搜索相同的对象");
                        break;
                    }
                }
                tvName3.setText(message.getShowName());
                message3 = message;
                ivThreeDel.setVisibility(View.VISIBLE);
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cleanSearch(RelationClean message) {
        message1 = null;
        message2 = null;
        message3 = null;
        tvName1.setText("");
        tvName2.setText("");
        tvName3.setText("");
        ivOneDel.setVisibility(View.GONE);
        ivTwoDel.setVisibility(View.GONE);
        ivThreeDel.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_name_1:
                // Passes the current slot text so the search screen can start from it; the result
                // comes back through messageBack with position 1.
                RelationshipSearchActivity.start((Activity) context, 1, tvName1.getText().toString());
                break;

            // Clears only slot 1. A row that was revealed stays visible even when its slot is
            // emptied.
            case R.id.iv_one_del:
                ivOneDel.setVisibility(View.GONE);
                tvName1.setText("");
                message1 = null;
                break;
            case R.id.tv_name_2:
                RelationshipSearchActivity.start((Activity) context, 2, tvName2.getText().toString());
                break;

            case R.id.iv_two_del:
                ivTwoDel.setVisibility(View.GONE);
                tvName2.setText("");
                message2 = null;
                break;
            case R.id.tv_name_3:
                RelationshipSearchActivity.start((Activity) context, 3, tvName3.getText().toString());
                break;

            case R.id.iv_three_del:
                ivThreeDel.setVisibility(View.GONE);
                tvName3.setText("");
                message3 = null;
                break;
            // Reveals the second row on the first tap and the third row on the second tap. Hiding
            // the add button once row 3 shows means a third tap cannot happen.
            case R.id.ll_add:
                if (rlAddContentSecond.getVisibility() == View.GONE) {
                    rlAddContentSecond.setVisibility(View.VISIBLE);
                } else if (rlAddContentThird.getVisibility() == View.GONE) {
                    rlAddContentThird.setVisibility(View.VISIBLE);
                    llAdd.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_submit://提交
                // Filled slots are gathered in slot order with empty ones skipped. For example,
                // slots 1 and 3 filled give a two-item list in the order slot 1, slot 3.
                ArrayList<RelationSearchAddMessage> messageList = new ArrayList<>();
                if (message1 != null) {
                    messageList.add(message1);
                }
                if (message2 != null) {
                    messageList.add(message2);
                }
                if (message3 != null) {
                    messageList.add(message3);
                }
                // Only a full three-slot search needs a login: a uid of "0" sends the user to
                // LoginActivity instead. Two or more picks use the relationship1 endpoint with
                // false; a single pick uses companyRel with true. An empty list only shows a
                // prompt toast.
                if (messageList.size() == 3 && "0".equals(MySharePreference.getUserClass(getActivity()).getUid())) {
                    LoginActivity.start(getActivity());
                    ToastUtils.showToastNomal(getString(R.string.no_login_notify));
                } else if (messageList.size() > 1) {
                    RelationshipResultListActivity.start((Activity) context, messageList, "relationshipsearch/relationship1", false);
                } else if (messageList.size() == 1) {
                    RelationshipResultListActivity.start((Activity) context, messageList, "relationshipsearch/companyRel", true);
                } else {
                    ToastUtils.showToastNomal("请输入需要查询的对象");
                }
                break;
            case R.id.tv_log_first:
                // A chip tap fills the first empty slot, revealing its row first so the returned
                // pick is visible. When all three slots are full it targets slot 1, and
                // messageBack then replaces slot 1 unless the pick repeats slot 2 or 3. The
                // trailing true is the extra flag that only chip taps pass.
                if (message1 == null) {
                    RelationshipSearchActivity.start((Activity) context, 1, tvLogFirst.getText().toString(), true);
                } else if (message2 == null) {
                    rlAddContentSecond.setVisibility(View.VISIBLE);
                    RelationshipSearchActivity.start((Activity) context, 2, tvLogFirst.getText().toString(), true);
                } else if (message3 == null) {
                    rlAddContentThird.setVisibility(View.VISIBLE);
                    llAdd.setVisibility(View.GONE);
                    RelationshipSearchActivity.start((Activity) context, 3, tvLogFirst.getText().toString(), true);
                } else {
                    RelationshipSearchActivity.start((Activity) context, 1, tvLogFirst.getText().toString(), true);
                }
                break;
            case R.id.tv_log_second:
                if (message1 == null) {
                    RelationshipSearchActivity.start((Activity) context, 1, tvLogSecond.getText().toString(), true);
                } else if (message2 == null) {
                    rlAddContentSecond.setVisibility(View.VISIBLE);
                    RelationshipSearchActivity.start((Activity) context, 2, tvLogSecond.getText().toString(), true);
                } else if (message3 == null) {
                    rlAddContentThird.setVisibility(View.VISIBLE);
                    llAdd.setVisibility(View.GONE);
                    RelationshipSearchActivity.start((Activity) context, 3, tvLogSecond.getText().toString(), true);
                } else {
                    RelationshipSearchActivity.start((Activity) context, 1, tvLogSecond.getText().toString(), true);
                }
                break;
            case R.id.tv_log_third:
                if (message1 == null) {
                    RelationshipSearchActivity.start((Activity) context, 1, tvLogThird.getText().toString(), true);
                } else if (message2 == null) {
                    rlAddContentSecond.setVisibility(View.VISIBLE);
                    RelationshipSearchActivity.start((Activity) context, 2, tvLogThird.getText().toString(), true);
                } else if (message3 == null) {
                    rlAddContentThird.setVisibility(View.VISIBLE);
                    llAdd.setVisibility(View.GONE);
                    RelationshipSearchActivity.start((Activity) context, 3, tvLogThird.getText().toString(), true);
                } else {
                    RelationshipSearchActivity.start((Activity) context, 1, tvLogThird.getText().toString(), true);
                }
                break;
            case R.id.tv_change_log:
                // Draws a fresh set of three chips from the same logList, which is why randomLog
                // works on a copy.
                randomLog();
                break;
            case R.id.rl_example://示例
                // These locals shadow the fields message1 and message2, so the example opens the
                // result list with two fixed entries without touching the user's slots.
                ArrayList<RelationSearchAddMessage> exampleMessages = new ArrayList<>();
                RelationSearchAddMessage message1 = new RelationSearchAddMessage();
                RelationSearchAddMessage message2 = new RelationSearchAddMessage();
                exampleMessages.add(message1);
                exampleMessages.add(message2);
                message1.setName("米庄理财");
                message1.setShowName("米庄理财");
                message1.setType("platform");
                message1.setP2pType("0");
                message1.setCode("");
                message1.setArtCode("2235892137-c2321274359");
                message1.setPlatformName("米庄理财");
                message1.setPlatformId("89400");
                message1.setCompanyName("杭州信釜资产管理有限公司");
                message1.setCompanyId("89400");
                message1.setArtificialName("张三");
                message1.setClickTarget(1);
                message1.setPosition(1);
                message2.setName("爱又米");
                message2.setShowName("爱又米");
                message2.setType("platform");
                message2.setP2pType("0");
                message2.setCode("");
                message2.setArtCode("2235892137-c2321274359");
                message2.setPlatformName("爱又米");
                message2.setPlatformId("89235");
                message2.setCompanyName("爱财科技有限公司");
                message2.setCompanyId("89235");
                message2.setArtificialName("张三");
                message2.setClickTarget(1);
                message2.setPosition(2);
                RelationshipResultListActivity.start((Activity) context, exampleMessages, "relationshipsearch/relationship1", false);
                break;
        }
    }

    /*随机出日志*/
    private void randomLog() {
        // With fewer than three keywords, or before any response, the chips get fixed texts.
        if (logList == null || logList.size() < 3) {
            tvLogFirst.setText("米庄");
            tvLogSecond.setText("鑫合汇");
            tvLogThird.setText("招商");
        } else {
            // Draws from a copy so that logList keeps every keyword for the next reshuffle.
            // Removing the first two picks makes the three positions distinct; for example, 5
            // keywords give bounds of 5, then 4, then 3. The third pick uses get because nothing
            // is drawn after it. Repeated entries in logList can still show the same text twice.
            List<String> list = new ArrayList<>();
            list.addAll(logList);
            int one = new Random().nextInt(list.size());
            tvLogFirst.setText(list.remove(one));
            int two = new Random().nextInt(list.size());
            tvLogSecond.setText(list.remove(two));
            int three = new Random().nextInt(list.size());
            tvLogThird.setText(list.get(three));
        }
    }
}
