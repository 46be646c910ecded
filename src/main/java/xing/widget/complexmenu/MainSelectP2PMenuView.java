/*
 * A filter bar with two tabs, each opening a list of fixed options inside the view's own
 * rl_content area. It builds two option lists and one ListHolder per tab in the constructors, then
 * inflates layout_bank_menu and wires the clicks in onFinishInflate. Opening a tab puts the shared
 * content view into rl_content with that tab's list. Picking an item sends a 1-based number to the
 * listener, closes the list and puts the item's text on the tab. The open or closed state is read
 * from rl_content's child count.
 */
package xing.widget.complexmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wx.jzt.R;

import java.util.ArrayList;
import java.util.List;

import xing.tool.DensityUtil;
import xing.widget.complexmenu.holder.ListHolder;

public class MainSelectP2PMenuView extends LinearLayout {

    private Context mContext;
    private View mRootView;
    private RelativeLayout mContentLayout;

    private TextView mSortText, mSortText2;
    private ImageView mSortArrowImage, mSortArrowImage2;

    private View mSortView, mSortView2;
    private View mPopupWindowView;
    private RelativeLayout mMainContentLayout;
    private View mBackView;

    private ListHolder mListHolder;
    private ListHolder mListHolder2;

    private static final int TAB_SORT = 1;
    private static final int TAB_SORT2 = 2;

    /**
     * Last opened tab, or -1 before the first open. It is used to recolour that tab on the next
     * open and is kept across closes.
     */
    private int mTabRecorder = -1;
    private List<String> mGroupList;
    private List<String> mGroupList2;

    /**
     * Optional; each use checks for null first.
     */
    private OnMenuSelectDataChangedListener mOnMenuSelectDataChangedListener;


    public MainSelectP2PMenuView(Context context) {
        super(context);
        mContext = context;
        mRootView = this;
        init();
    }

    /**
     * The XML constructor. init runs here, before onFinishInflate, so the holders are ready when
     * the tab clicks are wired.
     */
    public MainSelectP2PMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mRootView = this;
        init();
    }

    /**
     * Both holders start with index 0 selected. The callbacks set mSortText and mSortText2, which
     * exist once onFinishInflate has run, the only place a list can be opened from.
     */
    private void init() {
        mGroupList = new ArrayList<>();
        mGroupList.add("平均利率");
        mGroupList.add("发展指数");
        mGroupList.add("总成交额");

        mGroupList2 = new ArrayList<>();
        mGroupList2.add("全部");
        mGroupList2.add("风险准备金");
        mGroupList2.add("第三方机构担保");
        mGroupList2.add("融资性担保公司");
        mGroupList2.add("平台垫付");
        mGroupList2.add("小贷公司");
        mGroupList2.add("其他");

        mListHolder = new ListHolder(mContext);
        mListHolder.refreshData(mGroupList, 0);
        mListHolder.setOnRightListViewItemSelectedListener(new ListHolder.OnRightListViewItemSelectedListener() {
            @Override
            public void OnRightListViewItemSelected(int index, String item) {
                if (mOnMenuSelectDataChangedListener != null) {
                    // Indices are shifted to start at 1: the first entry 平均利率 sends 1 and the
                    // third sends 3. The second tab does the same, so its 全部 sends 1.
                    int subjectId = index + 1;
                    mOnMenuSelectDataChangedListener.onSubjectChanged(subjectId);
                }
                // Both tabs go back to closed colours before the label is updated with the picked
                // text.
                dismissPopupWindow();
                mSortText.setText(item);
            }
        });

        mListHolder2 = new ListHolder(mContext);
        mListHolder2.refreshData(mGroupList2, 0);
        mListHolder2.setOnRightListViewItemSelectedListener(new ListHolder.OnRightListViewItemSelectedListener() {
            @Override
            public void OnRightListViewItemSelected(int index, String item) {
                if (mOnMenuSelectDataChangedListener != null) {
                    int subjectId = index + 1;
                    mOnMenuSelectDataChangedListener.onSubjectChanged2(subjectId);
                }
                dismissPopupWindow();
                mSortText2.setText(item);
            }
        });
    }

    private int getSubjectId(int position) {
        return position;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Uses the same layout as the bank menu bar. Its children are added to this LinearLayout,
        // and the lookups below need it to have run.
        inflate(mContext, R.layout.layout_bank_menu, this);
        mSortText = (TextView) findViewById(R.id.comprehensive_sorting);
        mSortArrowImage = (ImageView) findViewById(R.id.img_cs);
        // Only the first tab's label is set here; the second shows the layout's text until a pick
        // or clearAllInfo.
        mSortText.setText(mGroupList.get(0));
        mSortText2 = (TextView) findViewById(R.id.comprehensive_sorting2);
        mSortArrowImage2 = (ImageView) findViewById(R.id.img_cs2);

        mContentLayout = (RelativeLayout) findViewById(R.id.rl_content);

        // A single detached content view is used by both tabs. Its rl_main holds whichever list is
        // open, and the view sits in rl_content only while a list is shown.
        mPopupWindowView = View.inflate(mContext, R.layout.layout_search_menu_content, null);
        mMainContentLayout = (RelativeLayout) mPopupWindowView.findViewById(R.id.rl_main);

        mSortView = (View) findViewById(R.id.ll_sort);
        mSortView2 = (View) findViewById(R.id.ll_sort2);

        mSortView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any child in rl_content means a list is open, so either tab closes it; switching
                // to the other list needs a second tap.
                if (mContentLayout.getChildCount() != 0) {
                    dismissPopupWindow();
                } else {
                    if (mOnMenuSelectDataChangedListener != null) {
                        mOnMenuSelectDataChangedListener.onViewClicked(mSortView);
                    }
                    handleClickSubjectView();
                }
            }
        });

        mSortView2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContentLayout.getChildCount() != 0) {
                    dismissPopupWindow();
                } else {
                    if (mOnMenuSelectDataChangedListener != null) {
                        mOnMenuSelectDataChangedListener.onViewClicked(mSortView2);
                    }
                    handleClickSubjectView2();
                }
            }
        });

        // Tapping outside the list closes it.
        mContentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
    }

    private void handleClickSubjectView() {
        mMainContentLayout.removeAllViews();
        // Clearing rl_main first detaches the other holder's root, since a view cannot have two
        // parents.
        mMainContentLayout.addView(mListHolder.getRootView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ViewGroup.LayoutParams layoutParams = mMainContentLayout.getLayoutParams();
        // 36dp per entry. If dip2px maps 36dp to 108 px, the three first-tab entries make 324 px
        // and the seven second-tab entries make 756 px.
        layoutParams.height = DensityUtil.dip2px(mContext, 36)
                * mListHolder.getContentCount();
        mMainContentLayout.setLayoutParams(layoutParams);
        popUpWindow(TAB_SORT);
    }

    private void handleClickSubjectView2() {
        mMainContentLayout.removeAllViews();
        mMainContentLayout.addView(mListHolder2.getRootView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ViewGroup.LayoutParams layoutParams = mMainContentLayout.getLayoutParams();
        layoutParams.height = DensityUtil.dip2px(mContext, 36)
                * mListHolder2.getContentCount();
        mMainContentLayout.setLayoutParams(layoutParams);
        popUpWindow(TAB_SORT2);
    }

    /**
     * Recolour the previous tab, show the content, then highlight and remember the new tab, in
     * that order.
     */
    private void popUpWindow(int tab) {
        if (mTabRecorder != -1) {
            resetTabExtend(mTabRecorder);
        }

        extendsContent();
        setTabExtend(tab);
        mTabRecorder = tab;
    }

    private void extendsContent() {
        mContentLayout.removeAllViews();
        RelativeLayout.LayoutParams menuContentViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mContentLayout.addView(mPopupWindowView, menuContentViewParams);
    }

    /**
     * An empty rl_content is the closed state that the tab clicks test for; both tabs then get the
     * closed colour.
     */
    private void dismissPopupWindow() {
        mContentLayout.removeAllViews();
        setTabClose();
    }

    public void setOnMenuSelectDataChangedListener(OnMenuSelectDataChangedListener onMenuSelectDataChangedListener) {
        mOnMenuSelectDataChangedListener = onMenuSelectDataChangedListener;
    }

    private void setTabExtend(int tab) {
        if (tab == TAB_SORT) {
            mSortText.setTextColor(getResources().getColor(R.color.blue));
            mSortArrowImage.setImageResource(R.mipmap.ic_up_blue);
        } else if (tab == TAB_SORT2) {
            mSortText2.setTextColor(getResources().getColor(R.color.blue));
            mSortArrowImage2.setImageResource(R.mipmap.ic_up_blue);
        }
    }

    /**
     * Because a list opens only after a close, this changes the earlier tab from text_color_gey to
     * gray.
     */
    private void resetTabExtend(int tab) {
        if (tab == TAB_SORT) {
            mSortText.setTextColor(getResources().getColor(R.color.gray));
            mSortArrowImage.setImageResource(R.mipmap.ic_down);
        } else if (tab == TAB_SORT2) {
            mSortText2.setTextColor(getResources().getColor(R.color.gray));
            mSortArrowImage2.setImageResource(R.mipmap.ic_down);
        }
    }

    private void setTabClose() {
        mSortText.setTextColor(getResources().getColor(R.color.text_color_gey));
        mSortArrowImage.setImageResource(R.mipmap.ic_down);
        mSortText2.setTextColor(getResources().getColor(R.color.text_color_gey));
        mSortArrowImage2.setImageResource(R.mipmap.ic_down);
    }

    /**
     * Reselects index 0 in both holders and resets the labels, the second to 全部, matching that
     * list's first entry. It does not close an open list or call the listener, and it must run
     * after onFinishInflate.
     */
    public void clearAllInfo() {
        mListHolder.refreshData(mGroupList, 0);
        mListHolder2.refreshData(mGroupList2, 0);
        mSortText.setText(mGroupList.get(0));
        mSortText2.setText("全部");
    }

    /**
     * onSubjectChanged and onSubjectChanged2 receive the 1-based pick from the first and second
     * tab. onViewClicked receives the tab view just before its list opens.
     */
    public interface OnMenuSelectDataChangedListener {
        void onSubjectChanged(int subjectId);

        void onSubjectChanged2(int subjectId);

        void onViewClicked(View v);

        void onSelectedDismissed(String key, String password);
    }
}
