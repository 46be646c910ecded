/*
 * Builds a second-level ranking screen: a tab strip over a ViewPager of RankingThirdFragment
 * pages, with the category taken from the "POSITION" argument. onCreate turns that category into a
 * list of tab labels and marks some as sortable. initUI then builds one page per label, links the
 * tabs to the pages, gives each tab a custom label view, and can jump to a starting page.
 * Selecting a tab recolors its label and logs an analytics event. Reselecting a sortable tab flips
 * its order icon and moves that page's order value up or down by one; startChildNet asks every
 * page to load again.
 */
package fragment;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.BaseFragment;

import been.RankingTabName;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.wx.jzt.R;
import com.wx.jzt.adapter.BaseFragmentPagerAdapter;

import java.util.ArrayList;

import volley.Response;

import xing.tool.ToastUtils;
import xing.util.dialog.DialogUtil;
import xing.view.CheckImageView;

public class RankingSecondFragment extends BaseFragment {

    /**
     * Analytics event ids, one for each category value 1, 2 and 3. The tab-selection listener
     * picks one by showPosition.
     */
    private static final String UM_EVENT_P2P_TAB = "financialAction03";
    private static final String UM_EVENT_BANK_TAB = "financialAction04";
    private static final String UM_EVENT_FINANCE_TAB = "financialAction05";
    @BindView(R.id.tab_table)
            TabLayout tabTable;
    @BindView(R.id.vp_content)
            ViewPager vpContent;
    /**
     * The category: 1, 2 and 3 each pick their own tab labels, endpoints and event id. Any other
     * value leaves tabNames empty, so no pages or tabs are built.
     */
    private int showPosition;
    private ArrayList<RankingTabName> tabNames;
    private ArrayList<Fragment> fragments;
    private int[] counts = new int[7];
    /**
     * 1-based index of the page to open first. 0, which getInt returns when the key is absent,
     * keeps the first page.
     */
    private int line2;

    /**
     * This overload stores no "line2", so onCreate reads 0 and the screen opens on its first page.
     */
    public static RankingSecondFragment newInstance(int showPosition) {
        RankingSecondFragment fragment = new RankingSecondFragment();
        Bundle args = new Bundle();
        args.putInt("POSITION", showPosition);
        fragment.setArguments(args);
        return fragment;
    }

    public static RankingSecondFragment newInstance(int showPosition, int line2) {
        RankingSecondFragment fragment = new RankingSecondFragment();
        Bundle args = new Bundle();
        args.putInt("POSITION", showPosition);
        args.putInt("line2", line2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tabNames is only created inside this branch, so the screen relies on being made through
        // newInstance, which always sets arguments.
        if (getArguments() != null) {
            showPosition = getArguments().getInt("POSITION");
            line2 = getArguments().getInt("line2");

            tabNames = new ArrayList<>();

            String[] names1 = new String[]{"综合排名", "总成交量", "利率", "国资背景", "上市公司", "银行存管"};
            String[] names2 = new String[]{"综合排名", "利率", "国有银行", "城商行"};
            String[] names3 = new String[]{"在售", "利率", "平台实力", "银行", "直销银行", "风险等级", "期限时长"};
            // Tabs flagged hasOrder show a sort icon in initTab. They also take two numbering
            // slots instead of one in initViewPage, so both lists of sortable names must stay in
            // step.
            switch (showPosition){
                case 1:
                    for (String name : names1) {
                        RankingTabName rankingTabName = new RankingTabName();
                        rankingTabName.setName(name);
                        if ("总成交量".equals(name) || "利率".equals(name)) {
                            rankingTabName.setHasOrder(true);
                        }
                        tabNames.add(rankingTabName);
                    }
                    break;
                case 2:
                    for (String name : names2) {
                        RankingTabName rankingTabName = new RankingTabName();
                        rankingTabName.setName(name);
                        if ("利率".equals(name)) {
                            rankingTabName.setHasOrder(true);
                        }
                        tabNames.add(rankingTabName);
                    }
                    break;
                case 3:
                    for (String name : names3) {
                        RankingTabName rankingTabName = new RankingTabName();
                        rankingTabName.setName(name);
                        if ("期限时长".equals(name) || "风险等级".equals(name) || "平台实力".equals(name) || "利率".equals(name)) {
                            rankingTabName.setHasOrder(true);
                        }
                        tabNames.add(rankingTabName);
                    }
                    break;
            }
        }
    }

    @Override
    public void doNetworkInitRequest() {

    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] params) {

    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String errMsg, Object[] params) {
        // Any failed request is reported to the user as a toast of the server's message.
        ToastUtils.showToastNomal(errMsg);
    }

    @Override
    protected View loadRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_ranking_second, container, false);
    }

    @Override
    protected void initUI(View rootView) {
        // Binding must come first, because both init methods use tabTable and vpContent.
        ButterKnife.bind(this,rootView);

        // initViewPage has to run before initTab. setupWithViewPager creates the tabs that initTab
        // then reads with getTabAt, and in the reverse order getTabAt would find no tabs.
        initViewPage();

        initTab();

        // line2 is 1-based. For example, line2 = 3 selects page index 2, the third tab.
        if(line2!=0){
            vpContent.setCurrentItem(line2-1);
        }
    }

    @Override
    public void onClick(View v) {

    }

    private void initTab() {

        // The bank category has only four tabs, so fixed mode spreads them across the width
        // instead of scrolling.
        if(2==showPosition){
            tabTable.setTabMode(TabLayout.MODE_FIXED);
        }

        // Tab i matches tabNames entry i because the pages were built from tabNames in the same
        // order. The first tab is painted blue here since it starts selected and no selection
        // callback fires for it.
        for (int i = 0; i < tabNames.size(); i++) {
            RankingTabName rankingTabName = tabNames.get(i);
            TabLayout.Tab tab = tabTable.getTabAt(i);
            tab.setCustomView(R.layout.tab_ranking_second);
            ((TextView) tab.getCustomView().findViewById(R.id.tv_name)).setText(rankingTabName.getName());
            if (rankingTabName.isHasOrder()) {
                tab.getCustomView().findViewById(R.id.iv_order).setVisibility(View.VISIBLE);
            }
            if (i == 0) {
                ((TextView) tab.getCustomView().findViewById(R.id.tv_name)).setTextColor(getResources().getColor(R.color.base_blue));
            }
        }
        tabTable.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selection and unselection swap the label color and, on sortable tabs only, the
                // order icon image. Together they keep exactly the current tab highlighted.
                if (tab != null && tab.getCustomView() != null) {
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_name)).setTextColor(getResources().getColor(R.color.base_blue));
                    CheckImageView ivOrder = ((CheckImageView) tab.getCustomView().findViewById(R.id.iv_order));
                    if (ivOrder.getVisibility() == View.VISIBLE) {
                        ivOrder.setImageResource(R.drawable.selector_ranking_tab_order);
                    }

                    switch (showPosition){
                        case 1:
                            // The tab's label is sent as the event description, so each tab is
                            // counted separately within its category's event.
                            saveUMEvent(UM_EVENT_P2P_TAB,tabNames.get(tab.getPosition()).getName());
                            break;
                        case 2:
                            saveUMEvent(UM_EVENT_BANK_TAB,tabNames.get(tab.getPosition()).getName());
                            break;
                        case 3:
                            saveUMEvent(UM_EVENT_FINANCE_TAB,tabNames.get(tab.getPosition()).getName());
                            break;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null && tab.getCustomView() != null) {
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_name)).setTextColor(getResources().getColor(R.color.base_middle_color));
                    CheckImageView ivOrder = ((CheckImageView) tab.getCustomView().findViewById(R.id.iv_order));
                    if (ivOrder.getVisibility() == View.VISIBLE) {
                        ivOrder.setImageResource(R.mipmap.ic_ranking_tab_unselect);
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab != null && tab.getCustomView() != null) {
                    CheckImageView ivOrder = ((CheckImageView) tab.getCustomView().findViewById(R.id.iv_order));
                    if (ivOrder.getVisibility() == View.VISIBLE) {
                        // The icon's checked state decides the direction. Checking adds one to the
                        // page's order and unchecking subtracts one, so for example an order of 4
                        // goes to 5 and back to 4. Repeated reselection therefore alternates
                        // between two adjacent values. The page is fetched from the adapter with
                        // instantiateItem for the tab's position.
                        ivOrder.toggle();

                        if (ivOrder.isChecked()) {
                            int order = ((RankingThirdFragment) vpContent.getAdapter().instantiateItem(vpContent, tab.getPosition())).getOrder();
                            ((RankingThirdFragment) vpContent.getAdapter().instantiateItem(vpContent, tab.getPosition())).setOrder(order+1);
                        }else{
                            int order = ((RankingThirdFragment) vpContent.getAdapter().instantiateItem(vpContent, tab.getPosition())).getOrder();
                            ((RankingThirdFragment) vpContent.getAdapter().instantiateItem(vpContent, tab.getPosition())).setOrder(order-1);
                        }

                        // A dialog is shown after every order change on a sortable tab.
                        DialogUtil.getInstance().showDialog(getActivity());

                    }
                }
            }
        });
    }

    private void saveUMEvent(String id,String describe){
        // When the label is null or empty, the event is sent without a description.
        if(TextUtils.isEmpty(describe)){
            MobclickAgent.onEvent(getActivity(),id);
        }else{
            MobclickAgent.onEvent(getActivity(),id,describe);
        }

    }

    private void initViewPage() {
        fragments = new ArrayList<>();
        // Running number passed to each page. It advances by 2 after a sortable tab and by 1 after
        // any other. For category 1 the pages get 1, 2, 4, 6, 7 and 8: 综合排名 1, 总成交量 2, 利率 4, 国资背景
        // 6, 上市公司 7, 银行存管 8.
        int thridPosition =1;
        for (int i = 0; i < tabNames.size(); i++) {
            int type;
            String url = "";
            String searchUrl = "";
            // Each category has its own page type and its own pair of list and search endpoints.
            // Every page in one category shares that pair and differs only in its number and
            // label.
            switch (showPosition) {
                case 1:
                    type = RankingThirdFragment.TYPE_P2P;
                    url = "platform/queryappp2ps?order=";
                    searchUrl = "platform/identifyappp2ps?order=";
                    RankingThirdFragment rankingThirdFragment = RankingThirdFragment.newInstance(type, url, searchUrl, thridPosition, tabNames.get(i).getName());
                    fragments.add(rankingThirdFragment);

                    if("总成交量".equals(tabNames.get(i).getName())||"利率".equals(tabNames.get(i).getName())){
                        thridPosition=thridPosition+2;
                    }else{
                        thridPosition++;
                    }

                    break;
                case 2:
                    type = RankingThirdFragment.TYPE_BANK;
                    url = "platform/queryappbanks?order=";
                    searchUrl = "platform/identifyappbanks?order=";
                    RankingThirdFragment rankingThirdFragment1 = RankingThirdFragment.newInstance(type, url, searchUrl, thridPosition,tabNames.get(i).getName());
                    fragments.add(rankingThirdFragment1);
                    if("利率".equals(tabNames.get(i).getName())){
                        thridPosition=thridPosition+2;
                    }else{
                        thridPosition++;
                    }
                    break;
                case 3:
                    type = RankingThirdFragment.TYPE_FINANCE;
                    url = "platform/queryappproduct?order=";
                    searchUrl = "platform/identifyappproduct?order=";
                    RankingThirdFragment rankingThirdFragment2 = RankingThirdFragment.newInstance(type, url, searchUrl,thridPosition, tabNames.get(i).getName());
                    fragments.add(rankingThirdFragment2);
                    if("利率".equals(tabNames.get(i).getName())||"平台实力".equals(tabNames.get(i).getName())||
                            "风险等级".equals(tabNames.get(i).getName())||"期限时长".equals(tabNames.get(i).getName())){
                        thridPosition=thridPosition+2;
                    }else{
                        thridPosition++;
                    }
                    break;
            }
        }

        // There is one fragment per tab label, so the adapter's page count equals the number of
        // labels that initTab walks through.
        vpContent.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments));


        // This replaces any existing tabs with one tab per adapter page and keeps tab selection
        // and paging in sync. As a result, swiping also fires the tab listeners added in initTab.
        tabTable.setupWithViewPager(vpContent);


        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            // The visible display frame's bottom is compared with the decor view's full height.
            // Any nonzero gap, such as one left by an open keyboard, makes it hide the soft input
            // for the focused view whenever the paging scroll state changes.
            @Override
            public void onPageScrollStateChanged(int state) {
                //隐藏键盘
                Rect r = new Rect();
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = r.bottom;
                int aHeight = getActivity().getWindow().getDecorView().getHeight();
                int heightDiff = aHeight - screenHeight;
                if (heightDiff != 0) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (getActivity().getCurrentFocus() != null) {
                        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });

    }

    /**
     * This does nothing until initViewPage has filled fragments. After that, each page is asked to
     * repeat its network request.
     */
    public void startChildNet() {
        if(fragments!=null){
            for (Fragment fragment:fragments) {
                if(fragment instanceof RankingThirdFragment){
                    ((RankingThirdFragment) fragment).reRequestNet();
                }
            }
        }
    }
}
