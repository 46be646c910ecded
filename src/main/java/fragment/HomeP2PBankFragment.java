/*
 * Shows one ranking category (p2p, bank or finance, picked by the type argument) as a row of
 * custom tabs above a content frame that holds one child list fragment per tab. newInstance stores
 * the type in the arguments, onCreate reads it back, and initUI builds the tab labels, the tabs
 * and the child fragments in the same order, so a tab position indexes tabNames and fragments
 * alike. Selecting a tab swaps the matching child into the frame, recolors the labels, opens
 * RankingActivity for that category and tab, and logs an analytics event with the tab name.
 * refrush lets a caller reload the first child.
 */
package fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.BaseFragment;

import been.RankingTabName;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.wx.jzt.R;
import com.wx.jzt.RankingActivity;

import java.util.ArrayList;
import java.util.List;

import volley.Response;

import xing.tool.ToastUtils;

public class HomeP2PBankFragment extends BaseFragment {

    /**
     * Values accepted by newInstance; initUI compares the type against string literals equal to
     * these, so renaming one side alone drops that category.
     */
    public static final String TYPE_P2P = "p2p";
    public static final String TYPE_BANK = "bank";
    public static final String TYPE_FINANCE = "finance";
    /**
     * Analytics event ids, one per category; saveUMEvent sends them with the selected tab's name
     * as the label.
     */
    private static final String UM_EVENT_RANKING_P2P_TAB = "homeAction09";
    private static final String UM_EVENT_RANKING_BANK_TAB = "homeAction10";
    private static final String UM_EVENT_RANKING_FINANCE_TAB = "homeAction11";

    private Context context;
    private static final String TYPE = "type";
    private String type;
    @BindView(R.id.tab_title)
    TabLayout tabTitle;

    /**
     * Filled only in initUI, parallel to fragments: index i in both lists belongs to tab i.
     */
    private ArrayList<RankingTabName> tabNames = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();

    /**
     * The type travels in the arguments Bundle, which the framework keeps when it re-creates the
     * fragment, rather than through a constructor.
     */
    public static HomeP2PBankFragment newInstance(String type) {
        HomeP2PBankFragment fragment = new HomeP2PBankFragment();
        Bundle args = new Bundle();
        args.putString(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString(TYPE);
        }
    }

    @Override
    public void doNetworkInitRequest() {

    }

    @Override
    protected View loadRootView(LayoutInflater inflater, ViewGroup container) {
        context = getActivity();
        return inflater.inflate(R.layout.fragment_home_p2_pbank, container, false);
    }

    /**
     * Reloads only the child at index 0 by calling its network request directly, and does nothing
     * before initUI has filled fragments.
     */
    public void refrush(){
        if(fragments!=null && fragments.size()>0 &&fragments.get(0)!=null && fragments.get(0) instanceof HomeP2PBankChildFragment){
            ((HomeP2PBankChildFragment) fragments.get(0)).doNetworkInitRequest();
        }
    }

    @Override
    protected void initUI(View rootView) {
        ButterKnife.bind(this, rootView);
        // The three branches differ only in labels, endpoint, child type and which labels step the
        // counter by two; a type matching none leaves the tabs and content frame empty, though the
        // tab listener below is still added.
        if ("p2p".equals(type)) {
            String[] tabs = {"综合排名", "总成交量", "利率", "国资背景", "上市公司", "银行存管"};
            for (String name : tabs) {
                RankingTabName rankingTabName = new RankingTabName();
                rankingTabName.setName(name);
                tabNames.add(rankingTabName);
            }
            for (int i = 0; i < tabNames.size(); i++) {
                RankingTabName rankingTabName = tabNames.get(i);
                TabLayout.Tab tab = tabTitle.newTab();
                tab.setCustomView(R.layout.tab_ranking_second);
                ((TextView) tab.getCustomView().findViewById(R.id.tv_name)).setText(rankingTabName.getName());
                // addTab selects the first tab added to an empty TabLayout, but the listener is
                // registered only after all tabs exist, so no selection callback runs for it; its
                // highlight is set here by hand and no RankingActivity opens at setup.
                if (i == 0) {
                    //第一个字体为蓝色
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_name)).setTextColor(getResources().getColor(R.color.base_blue));
                }
                tabTitle.addTab(tab);
            }
            // Every child receives this endpoint and a counter value as its third argument; the
            // counter grows by one per tab, or by two after 总成交量 and 利率, so the six tabs get 1, 2,
            // 4, 6, 7 and 8.
            String url = "platform/queryappp2ps?order=";
            int thridPosition = 1;
            for (String name : tabs) {
                HomeP2PBankChildFragment homeP2PBankChildFragment = HomeP2PBankChildFragment.newInstance(HomeP2PBankChildFragment.TYPE_P2P, url, thridPosition);
                fragments.add(homeP2PBankChildFragment);
                if ("总成交量".equals(name) || "利率".equals(name)) {
                    thridPosition += 2;
                } else {
                    thridPosition += 1;
                }
            }
            // Shows the first child at once, matching the tab that starts selected.
            getChildFragmentManager().beginTransaction().replace(R.id.fl_content, fragments.get(0)).commit();
        } else if ("bank".equals(type)) {
            // Only the bank row is forced to fixed mode, where its four tabs share the width; the
            // other types keep whatever mode the layout gives them.
            tabTitle.setTabMode(TabLayout.MODE_FIXED);//设置固定模式
            String[] tabs = {"综合排名", "利率", "国有银行", "城商行"};
            for (String name : tabs) {
                RankingTabName rankingTabName = new RankingTabName();
                rankingTabName.setName(name);
                tabNames.add(rankingTabName);
            }
            for (int i = 0; i < tabNames.size(); i++) {
                RankingTabName rankingTabName = tabNames.get(i);
                TabLayout.Tab tab = tabTitle.newTab();
                tab.setCustomView(R.layout.tab_ranking_second);
                ((TextView) tab.getCustomView().findViewById(R.id.tv_name)).setText(rankingTabName.getName());
                if (i == 0) {
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_name)).setTextColor(getResources().getColor(R.color.base_blue));
                }
                tabTitle.addTab(tab);
            }
            // Four children with counter values 1, 2, 4 and 5, since only 利率 steps by two.
            String url = "platform/queryappbanks?order=";
            int thridPosition = 1;
            for (String name : tabs) {
                HomeP2PBankChildFragment homeP2PBankChildFragment = HomeP2PBankChildFragment.newInstance(HomeP2PBankChildFragment.TYPE_BANK, url, thridPosition);
                fragments.add(homeP2PBankChildFragment);
                if ("利率".equals(name)) {
                    thridPosition += 2;
                } else {
                    thridPosition += 1;
                }
            }
            getChildFragmentManager().beginTransaction().replace(R.id.fl_content, fragments.get(0)).commit();
        } else if ("finance".equals(type)) {
            String[] tabs = {"在售", "利率", "平台实力", "银行", "直销银行", "风险等级", "期限时长"};
            for (String name : tabs) {
                RankingTabName rankingTabName = new RankingTabName();
                rankingTabName.setName(name);
                tabNames.add(rankingTabName);
            }
            for (int i = 0; i < tabNames.size(); i++) {
                RankingTabName rankingTabName = tabNames.get(i);
                TabLayout.Tab tab = tabTitle.newTab();
                tab.setCustomView(R.layout.tab_ranking_second);
                ((TextView) tab.getCustomView().findViewById(R.id.tv_name)).setText(rankingTabName.getName());
                if (i == 0) {
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_name)).setTextColor(getResources().getColor(R.color.base_blue));
                }
                tabTitle.addTab(tab);
            }
            // Steps of two after 利率, 平台实力, 风险等级 and 期限时长 give the seven tabs 1, 2, 4, 6, 7, 8 and
            // 10.
            String url = "platform/queryappproduct?order=";
            int thridPosition = 1;
            for (String name : tabs) {
                HomeP2PBankChildFragment homeP2PBankChildFragment = HomeP2PBankChildFragment.newInstance(HomeP2PBankChildFragment.TYPE_FINANCE, url, thridPosition);
                fragments.add(homeP2PBankChildFragment);
                if ("利率".equals(name) || "平台实力".equals(name) || "风险等级".equals(name) || "期限时长".equals(name)) {
                    thridPosition += 2;
                } else {
                    thridPosition += 1;
                }
            }
            getChildFragmentManager().beginTransaction().replace(R.id.fl_content, fragments.get(0)).commit();
        }

        tabTitle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null && tab.getCustomView() != null) {
                    int position = tab.getPosition();
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_name)).setTextColor(getResources().getColor(R.color.base_blue));
                    // A fresh replace transaction per selection leaves only the chosen child
                    // attached to the frame; position is valid in fragments because tabs and
                    // children were added in the same order.
                    getChildFragmentManager().beginTransaction().replace(R.id.fl_content, fragments.get(position)).commit();
                    switch (type) {
                        case "p2p":
                            // The second argument is the category (1 for p2p, 2 for bank, 3 for
                            // finance) and the third the one-based tab index, so selecting tab 0
                            // passes 1. With reselection ignored, tapping the current tab opens
                            // nothing.
                            RankingActivity.start((Activity) context, 1, position + 1);
                            saveUMEvent(UM_EVENT_RANKING_P2P_TAB, tabNames.get(position).getName());
                            break;
                        case "bank":
                            RankingActivity.start((Activity) context, 2, position + 1);
                            saveUMEvent(UM_EVENT_RANKING_BANK_TAB, tabNames.get(position).getName());
                            break;
                        case "finance":
                            RankingActivity.start((Activity) context, 3, position + 1);
                            saveUMEvent(UM_EVENT_RANKING_FINANCE_TAB, tabNames.get(position).getName());
                            break;
                    }
                }
            }

            // Returns the previous label to the neutral color, so only the selected label stays
            // blue once the selection has changed.
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null && tab.getCustomView() != null) {
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_name)).setTextColor(getResources().getColor(R.color.base_middle_color));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }


    private static final String UM_EVENT_RANKING_P2P_ITEM = "homeAction12", UM_EVENT_RANKING_BANK_ITEM = "homeAction13",
            UM_EVENT_RANKING_FINANCE_ITEM = "homeAction14";

    /**
     * Records an Umeng event with the given id and the tab name as its value.
     */
    private void saveUMEvent(String id, String describe) {
        MobclickAgent.onEvent(getActivity(), id, describe);
    }


    @Override
    public void onClick(View v) {


    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {

    }


    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
        // Shows the reported message as a toast; the success callback above does nothing.
        ToastUtils.showToastNomal(message);
    }
}
