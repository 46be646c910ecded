/*
 * Shows one platform's bank score as a set of progress bars with labels. `newInstance` puts the
 * platform id in the arguments and `onCreate` reads it back. `doNetworkInitRequest` then sends
 * request code 1 to the bankscore endpoint. `onRequestSucceed` parses the reply and fills each bar
 * and label, and `onRequestError` shows the message as a toast. Separately, the scroll listener
 * set up in `initUI` posts a `PlatformInfoMessage` on EventBus whenever the scroll view reaches or
 * leaves its top.
 */
package fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.BaseFragment;

import been.PlatformBankScore;
import been.eventbus.PlatformInfoMessage;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.wx.jzt.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.view.ScrollChangeScrollView;

public class PlatformDetailBankSorceFragment extends BaseFragment {

    @BindView(R.id.scrollView)
    ScrollChangeScrollView      scrollView;
    @BindView(R.id.progress_send_power)
    ProgressBar progressSendPower;
    @BindView(R.id.tv_send_power)
    TextView    tvSendPower;
    @BindView(R.id.progress_make_money)
    ProgressBar progressMakeMoney;
    @BindView(R.id.tv_make_money)
    TextView    tvMakeMoney;
    @BindView(R.id.progress_safe)
    ProgressBar progressSafe;
    @BindView(R.id.tv_safe)
    TextView    tvSafe;
    @BindView(R.id.progress_member_count)
    ProgressBar progressMemberCount;
    @BindView(R.id.tv_member_count)
    TextView    tvMemberCount;
    @BindView(R.id.progress_obey_rule)
    ProgressBar progressObeyRule;
    @BindView(R.id.tv_obey_rule)
    TextView    tvObeyRule;
    @BindView(R.id.progress_asking_power)
    ProgressBar progressAskingPower;
    @BindView(R.id.tv_asking_power)
    TextView    tvAskingPower;
    @BindView(R.id.progress_all_power)
    ProgressBar progressAllPower;
    @BindView(R.id.tv_all_power)
    TextView    tvAllPower;
    @BindView(R.id.tv_time)
    TextView    tvTime;


    private Context context;
    /**
     * Arguments key shared by `newInstance` (write) and `onCreate` (read).
     */
    private static final String ID = "id";
    private String                id;

    public static PlatformDetailBankSorceFragment newInstance(String id) {
        PlatformDetailBankSorceFragment fragment = new PlatformDetailBankSorceFragment();
        Bundle args = new Bundle();
        args.putString(ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments `id` stays null. String concatenation then puts the text "null" into
        // the request path.
        if (getArguments() != null) {
            id = getArguments().getString(ID);
        }
    }

    @Override
    public void doNetworkInitRequest() {
        // Request code 1 is the only case `onRequestSucceed` handles.
        doGetRequest(1, "http://data.example/api/rest/v1/platform/bankscore/" + id, StringParse.class);

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected View loadRootView(LayoutInflater inflater, ViewGroup container) {
        // The activity is kept here because `onRequestError` needs a context for its toast.
        context = getActivity();
        return inflater.inflate(R.layout.fragment_platform_detail_bank_sorce, container, false);
    }

    Unbinder unbinder;

    @Override
    protected void initUI(View view) {
        // Binding must come first, because `scrollView` and the other annotated fields are null
        // until ButterKnife fills them.
        unbinder = ButterKnife.bind(this, view);
        scrollView.setOnScrollChangeListener(new ScrollChangeScrollView.OnScrollChangeListener() {
            @Override
            public void onChange(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Only changes of state are posted. Scrolling from 0 to 40 posts false, further
                // scrolling to 80 posts nothing, and returning to 0 posts true.
                if (scrollY == 0 && !isTop) {
                    isTop = true;
                    EventBus.getDefault().post(new PlatformInfoMessage(isTop));
                } else if (scrollY > 0 && isTop) {
                    isTop = false;
                    EventBus.getDefault().post(new PlatformInfoMessage(isTop));
                }
            }
        });
    }

    /**
     * Starts true because the scroll view starts at the top, so the first event is posted only
     * when the user scrolls down.
     */
    private boolean isTop = true;

    @Override
    protected void onRequestSucceed(int requestCode, Response result, Object[] requestParame) {
        switch (requestCode) {
            case 1:
                try {
                    // The body is parsed with org.json only to pull out the "platform" value as a
                    // string, which fastjson then maps onto `PlatformBankScore`.
                    JSONObject object = new JSONObject(result.getData().toString());
                    PlatformBankScore platformBankScore = com.alibaba.fastjson.JSONObject.parseObject(object.getString("platform"), PlatformBankScore.class);
                    // Each bar's maximum is that category's full score, and its label shows the
                    // score as a percentage of that maximum. A release score of 24 gives 24 / 32 ×
                    // 100 = "75.00".
                    progressSendPower.setMax(32);
                    // The int cast truncates, so a score of 23.9 fills the bar only to 23.
                    progressSendPower.setProgress((int) platformBankScore.getRelease_score());
                    tvSendPower.setText(String.format("%.2f", platformBankScore.getRelease_score() / 32d * 100));
                    progressMakeMoney.setMax(24);
                    progressMakeMoney.setProgress((int) platformBankScore.getProfit_score());
                    tvMakeMoney.setText(String.format("%.2f", platformBankScore.getProfit_score() / 24d * 100));
                    progressSafe.setMax(18);
                    progressSafe.setProgress((int) platformBankScore.getRisk_score());
                    tvSafe.setText(String.format("%.2f", platformBankScore.getRisk_score() / 18d * 100));
                    progressMemberCount.setMax(12);
                    progressMemberCount.setProgress((int) platformBankScore.getProduct_rich_score());
                    tvMemberCount.setText(String.format("%.2f", platformBankScore.getProduct_rich_score() / 12d * 100));
                    progressObeyRule.setMax(14);
                    progressObeyRule.setProgress((int) platformBankScore.getInfo_disclosure_score());
                    tvObeyRule.setText(String.format("%.2f", platformBankScore.getInfo_disclosure_score() / 14d * 100));
                    // These two bars keep ProgressBar's default maximum of 100, and their labels
                    // show the raw score rather than a percentage.
                    progressAskingPower.setProgress((int) platformBankScore.getEvaluate_score());
                    tvAskingPower.setText(String.valueOf(platformBankScore.getEvaluate_score()));
                    progressAllPower.setProgress((int) platformBankScore.getTotal_score());
                    tvAllPower.setText(String.valueOf(platformBankScore.getTotal_score()));


                } catch (JSONException e) {
                    // If a JSONException is thrown, the views keep whatever they showed before.
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRequestError(int requestCode, int status, String msg, Object[] requestParame) {
        // The server or network message is shown unchanged, using the activity context captured in
        // `loadRootView`.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

}
