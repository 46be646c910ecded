/*
 * Shows a short ranking list of one of three kinds inside the home screen, followed by a centred
 * "see more" button. newInstance packs type, url and order into the fragment arguments, and
 * onCreate reads them back. loadRootView keeps the activity as context, and initUI finds the
 * LinearLayout that receives the rows. doNetworkInitRequest sends request 1 once that layout
 * exists. onRequestSucceed then clears the layout, parses the JSON array for the type and renders
 * each entry through the matching list adapter's view holder as a direct child. It attaches a
 * click that opens a detail screen and logs an analytics event, then appends the "see more"
 * button.
 */
package fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.App;
import app.BaseFragment;
import app.LoadMoreRecycleAdapter;

import been.RankingFinance;
import been.RankingP2PBank;

import com.umeng.analytics.MobclickAgent;
import com.wx.jzt.FinanceDetailActivity;
import com.wx.jzt.FinanceDetailBankActivity;
import com.wx.jzt.PlatformDetailNewActivity;
import com.wx.jzt.R;
import com.wx.jzt.RankingActivity;
import com.wx.jzt.adapter.RankingFinanceAdapter;
import com.wx.jzt.adapter.RankingP2PBankAdapter;

import java.util.List;

import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.DensityUtil;

/**
 * p2p ，银行，理财排行的子 Fragment
 */
public class HomeP2PBankChildFragment extends BaseFragment {

    /**
     * These three values match the literals 1, 2 and 3 that onRequestSucceed and the click
     * handlers compare against, so changing one means changing those comparisons too.
     */
    public static final int TYPE_P2P = 1;

    public static final int TYPE_BANK = 2;

    public static final int TYPE_FINANCE = 3;

    /**
     * Stays null until initUI runs. doNetworkInitRequest uses that null to skip loading, and every
     * row and the more button are added here.
     */
    private LinearLayout llContent;

    /**
     * Taken from getActivity in loadRootView. It is used to build adapters and views, to size
     * values in dp and to show toasts, and it is cast to Activity when opening detail screens.
     */
    private Context context;

    /**
     * Read from arguments in onCreate. Without arguments it stays 0, which matches no branch in
     * onRequestSucceed, so only the more button is shown.
     */
    private int type;

    /**
     * Appended straight after url in the request and also passed to each adapter when rendering a
     * row.
     */
    private int order;

    //请求 URL
    private String url;

    //友盟-事件
    private static final String UM_EVENT_MORE_RANKING = "homeAction07";

    /**
     * The item events are logged with the row's zero-based position as label, so the first row
     * logs "0".
     */
    private static final String UM_EVENT_RANKING_P2P_ITEM = "homeAction12";

    private static final String UM_EVENT_RANKING_BANK_ITEM = "homeAction13";

    private static final String UM_EVENT_RANKING_FINANCE_ITEM = "homeAction14";


    /**
     * @param type  TYPE_P2P   TYPE_BANK   TYPE_FINANCE
     */
    public static HomeP2PBankChildFragment newInstance(int type, String url, int order) {
        // Values travel in the argument Bundle rather than in fields, so Android restores them
        // when it recreates the fragment, and onCreate reads them back.
        HomeP2PBankChildFragment fragment = new HomeP2PBankChildFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("url", url);
        args.putInt("order", order);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View loadRootView(LayoutInflater inflater, ViewGroup container) {
        // Captured before initUI runs, so context is set by the time any request result arrives.
        context = getActivity();
        return inflater.inflate(R.layout.fragment_home_p2_pbank_child, container, false);
    }

    @Override
    protected void initUI(View rootView) {
        llContent = (LinearLayout) rootView.findViewById(R.id.ll_content);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keys must match those written in newInstance. An unknown key leaves the default, which
        // is 0 or null.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            url = getArguments().getString("url");
            order = getArguments().getInt("order");
        }
    }


    /**
     * Left empty because every click in this fragment is handled by listeners set on individual
     * views in onRequestSucceed.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void doNetworkInitRequest() {

        // Loads whenever the list exists (a pull on the home tab reloads it); a call before initUI
        // is skipped.
        if (llContent != null) {

            // url and order are joined with no separator, so url must end where the order value
            // belongs. For example, url "rank?o=" with order 2 gives
            // "rank?o=2&startRow=0&pageSize=3", which asks for the first three rows.
            String finalUrl = "http://data.example/api/rest/v1/" + url + order + "&startRow=0&pageSize=3";

            // Request code 1 is the only case onRequestSucceed handles, so the two must stay
            // equal.
            doGetRequest(1, finalUrl, true, StringParse.class);
        }
    }


    @Override
    protected void onRequestSucceed(int what, Response response, Object[] objects) {
        // Results for any other request code fall through and change nothing.
        switch (what) {

            case 1:
                if (1 == type || 2 == type) {

                    try {
                        // Rows are removed before parsing so that a reload replaces the list
                        // instead of appending to it. If parsing then throws, the catch leaves the
                        // list empty but the more button is still added below.
                        llContent.removeAllViews();

                        // Type 1 reads the array under "p2pplat" and type 2 reads the one under
                        // "bankplat". A missing key throws into the catch.
                        String json = type == 1 ? new JSONObject(response.getData().toString()).getString("p2pplat") : new JSONObject(response.getData().toString()).getString("bankplat");
                        List<RankingP2PBank> rankingP2PBanks = com.alibaba.fastjson.JSONObject.parseArray(json, RankingP2PBank.class);

                        if (rankingP2PBanks == null) {
                            // A null array returns from the whole method, so in this case the more
                            // button is not added either.
                            return;
                        }

                        for (int i = 0; i < rankingP2PBanks.size(); i++) {

                            final int position = i;
                            final RankingP2PBank rankingP2PBank = rankingP2PBanks.get(i);

                            // A fresh adapter with no data is made for every row and used only as
                            // a factory: create a holder, bind the one entry, and take its item
                            // view.
                            RankingP2PBankAdapter rankingP2PBankAdapter = new RankingP2PBankAdapter(context, null, type, order);

                            LoadMoreRecycleAdapter.ViewHolder viewHolder = rankingP2PBankAdapter.onLoadMoreCreateViewHolder(null, 0);
                            rankingP2PBankAdapter.onLoadMoreBindViewHolder(viewHolder, rankingP2PBank);
                            View item = viewHolder.itemView;
                            // position and the entry are captured as finals for the click. Type 1
                            // opens the platform detail with "0" as last argument, type 2 with
                            // "1".
                            item.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if (type == 1) {
                                        PlatformDetailNewActivity.start((Activity) context, String.valueOf(rankingP2PBank.getId()), String.valueOf(rankingP2PBank.getCompany_id()), "0");
                                        saveUMEvent(UM_EVENT_RANKING_P2P_ITEM, String.valueOf(position));

                                    } else if (type == 2) {
                                        PlatformDetailNewActivity.start((Activity) context, String.valueOf(rankingP2PBank.getId()), String.valueOf(rankingP2PBank.getCompany_id()), "1");
                                        saveUMEvent(UM_EVENT_RANKING_BANK_ITEM, String.valueOf(position));
                                    }
                                }
                            });

                            //最后 一项 item 画线 需要做处理
                            if (i + 1 == rankingP2PBanks.size()) {
                                View viewLine = item.findViewById(R.id.view_line);
                                ViewGroup.LayoutParams lineParams = viewLine.getLayoutParams();
                                // Only the last row has its divider height set to 1 dp. Earlier
                                // rows keep whatever height their layout gives.
                                lineParams.height = DensityUtil.dip2px(context, 1);
                                viewLine.setLayoutParams(lineParams);
                            }

                            // Added before reading its layout params, since addView supplies
                            // default params to a view that has none. The width is then forced to
                            // the screen width.
                            llContent.addView(item);
                            ViewGroup.LayoutParams layoutParams = item.getLayoutParams();
                            layoutParams.width = App.getInstance().getScreenW();
                            item.setLayoutParams(layoutParams);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (3 == type) {

                    try {
                        llContent.removeAllViews();

                        // Finance rankings come from the "products" key, and each entry is
                        // rendered through RankingFinanceAdapter in the same way as above.
                        String json = new JSONObject(response.getData().toString()).getString("products");
                        List<RankingFinance> rankingFinaces = com.alibaba.fastjson.JSONObject.parseArray(json, RankingFinance.class);

                        if (rankingFinaces == null) {
                            return;
                        }

                        for (int i = 0; i < rankingFinaces.size(); i++) {
                            final int position = i;

                            final RankingFinance rankingFinance = rankingFinaces.get(i);
                            RankingFinanceAdapter rankingFinanceAdapter = new RankingFinanceAdapter(context, null, order);
                            LoadMoreRecycleAdapter.ViewHolder viewHolder = rankingFinanceAdapter.onLoadMoreCreateViewHolder(null, 0);
                            rankingFinanceAdapter.onLoadMoreBindViewHolder(viewHolder, rankingFinance);
                            View item = viewHolder.itemView;

                            //设置 事件
                            item.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Product type 1 opens the bank finance detail and type 0 the
                                    // general one. Any other value opens nothing, but the event is
                                    // still logged.
                                    if (rankingFinance.getType() == 1) {
                                        FinanceDetailBankActivity.start((Activity) context, String.valueOf(rankingFinance.getProduct_id()));

                                    } else if (rankingFinance.getType() == 0) {
                                        FinanceDetailActivity.start((Activity) context, String.valueOf(rankingFinance.getProduct_id()));
                                    }

                                    saveUMEvent(UM_EVENT_RANKING_FINANCE_ITEM, String.valueOf(position));
                                }
                            });

                            //最后 一项 item 画线 需要做处理
                            if (i + 1 == rankingFinaces.size()) {
                                View viewLine = item.findViewById(R.id.view_line);
                                ViewGroup.LayoutParams lineParams = viewLine.getLayoutParams();
                                lineParams.height = DensityUtil.dip2px(context, 1);
                                viewLine.setLayoutParams(lineParams);
                            }

                            llContent.addView(item);
                            ViewGroup.LayoutParams layoutParams = item.getLayoutParams();
                            layoutParams.width = App.getInstance().getScreenW();
                            item.setLayoutParams(layoutParams);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                //查看更多 item
                RelativeLayout relativeLayout = new RelativeLayout(context);
                // Added before its params are read, for the same reason as the rows. The resulting
                // bar is screen-wide and 45 dp tall.
                relativeLayout.setBackgroundResource(R.color.white);
                llContent.addView(relativeLayout);

                ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
                layoutParams.width = App.getInstance().getScreenW();
                layoutParams.height = DensityUtil.dip2px(context, 45);
                relativeLayout.setLayoutParams(layoutParams);


                TextView tv = new TextView(context);
                tv.setBackgroundResource(R.drawable.shape_square_line_corner_2);
                tv.setText("查看更多");
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                tv.setTextColor(getResources().getColor(R.color.base_blue));
                tv.setGravity(Gravity.CENTER);
                relativeLayout.addView(tv);

                // The cast holds because the text view was just added to a RelativeLayout, which
                // supplies params of that class, and addRule needs them to centre the 109 by 30 dp
                // button.
                RelativeLayout.LayoutParams tvParams = (RelativeLayout.LayoutParams) tv.getLayoutParams();
                tvParams.width = DensityUtil.dip2px(context, 109);
                tvParams.height = DensityUtil.dip2px(context, 30);
                tvParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                tv.setLayoutParams(tvParams);

                //跳转 更多
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the full ranking screen regardless of the type shown here, and
                        // logs the more event with a fixed label.
                        RankingActivity.start(getActivity());

                        saveUMEvent(UM_EVENT_MORE_RANKING, "底部");
                    }
                });

                break;
        }
    }

    /**
     * Uses getActivity rather than the stored context, so it relies on the fragment still being
     * attached when a click arrives.
     */
    private void saveUMEvent(String event, String label) {
        MobclickAgent.onEvent(getActivity(), event, label);
    }

    @Override
    protected void onRequestError(int what, int responseCode, String message, Object[] objects) {
        // Errors only show a toast. The list is left as it was until the next doNetworkInitRequest.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
