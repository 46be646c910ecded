/*
 * Hosts two child lists, news and reports, in one frame and switches between them with a two-tab
 * bar. initUI binds the views and builds the tab entries. It then either reuses children the child
 * fragment manager already holds under their class-name tags, or adds fresh ones with the report
 * child hidden, so news shows first. The tab listener toggles visibility with hide/show
 * transactions rather than replacing fragments, so each child keeps its own state while hidden.
 * The network callbacks and the click handler do nothing.
 */
package fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.wx.jzt.R;

import java.util.ArrayList;

import volley.Response;

/**
 * 新闻报告（新闻列表页面）
 */
public class NewsFragment extends BaseFragment {
    /**
     * Tab 0 ("新闻") shows newsListFragment and any other tab ("报告") shows reportFragment, following the
     * insertion order of tabEntities. A third tab would need its own branch here.
     */
    @BindView(R.id.tablayout)
    CommonTabLayout tablayout;
    @BindView(R.id.item_list)
    FrameLayout itemList;
    private FragmentManager fragmentManager;
    private Fragment newsListFragment;
    private Fragment reportFragment;


    Unbinder unbinder;

    /**
     * The arguments bundle is empty and onCreate reads nothing from it.
     */
    public static NewsFragment newInstance() {
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public void doNetworkInitRequest() {

    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objects) {

    }

    @Override
    protected void onRequestError(int requestCode, int error, String msg, Object[] objects) {

    }

    @Override
    protected View loadRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    @Override
    protected void initUI(View rootView) {
        // Binding must happen before tablayout is touched further down.
        unbinder = ButterKnife.bind(this, rootView);
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        // Both icon ids are -1 for each tab, so the entries carry only a title.
        CustomTabEntity newsTab = new MyCustomTabEntity("新闻", -1, -1);
        CustomTabEntity reportTab = new MyCustomTabEntity("报告", -1, -1);
        tabEntities.add(newsTab);
        tabEntities.add(reportTab);
        fragmentManager = getChildFragmentManager();
        // The tags are the class simple names, the same strings used when adding below, so
        // children the manager restored after recreation are found here.
        newsListFragment = fragmentManager.findFragmentByTag(NewsListFragment.class.getSimpleName());
        reportFragment = fragmentManager.findFragmentByTag(HomeReportFragment.class.getSimpleName());
        // If either child is missing, both are created again. "listall" becomes the path segment
        // of NewsListFragment's request URL, and "create_time" goes to the HomeReportFragment
        // constructor.
        if (newsListFragment == null || reportFragment == null) {
            newsListFragment = NewsListFragment.newInstance("listall");
            reportFragment = new HomeReportFragment("create_time");
            // Both children share the item_list container. Hiding the report child in the same
            // transaction leaves the news child as the visible one.
            fragmentManager.beginTransaction().add(R.id.item_list, newsListFragment, newsListFragment.getClass().getSimpleName()).add(R.id.item_list, reportFragment, reportFragment.getClass().getSimpleName()).hide(reportFragment).commit();
        }

        // Positions follow list order: 0 is the news tab and 1 is the report tab.
        tablayout.setTabData(tabEntities);
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 0 shows news, and any other position shows the report child.
                if (position == 0) {
                    fragmentManager.beginTransaction().hide(reportFragment).show(newsListFragment).commit();
                } else {
                    fragmentManager.beginTransaction().hide(newsListFragment).show(reportFragment).commit();
                }
            }

            // Reselecting the current tab does nothing.
            @Override
            public void onTabReselect(int position) {
            }
        });

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * An inner class that holds a title and two icon ids and returns them unchanged. Being
     * non-static, it needs an enclosing NewsFragment instance.
     */
    public class MyCustomTabEntity implements CustomTabEntity {
        private String tabTitle;
        private int tabSelectedIcon;
        private int tabUnselectedIcon;

        public MyCustomTabEntity(String title, int selectedIcon, int unSelectedIcon) {
            this.tabTitle = title;
            this.tabSelectedIcon = selectedIcon;
            this.tabUnselectedIcon = unSelectedIcon;
        }


        @Override
        public String getTabTitle() {
            return tabTitle;
        }

        @Override
        public int getTabSelectedIcon() {
            return tabSelectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return tabUnselectedIcon;
        }
    }
}
