package xing.widget.complexmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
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

/**
 * Filter bar with one tab for a problem platform's state. Tapping the tab drops the state list
 * into the rl_content overlay; picking an entry closes it, shows the entry as the tab label and
 * reports its 0-based index, where 0 is "全部".
 */
public class SelectProblemMenuView extends LinearLayout {
    private Context mContext;
    private TextView mSortText;
    private ImageView mSortArrowImage;
    private View mSortView;
    private RelativeLayout mContentLayout;
    private View mPopupWindowView;
    private RelativeLayout mMainContentLayout;

    private ListHolder mListHolder;
    private List<String> mGroupList;

    private OnMenuSelectDataChangedListener mOnMenuSelectDataChangedListener;

    public SelectProblemMenuView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public SelectProblemMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        // Index n is sent to the server as state n + 1; index 0 (state 1) means every state.
        mGroupList = new ArrayList<>();
        mGroupList.add("全部");
        mGroupList.add("提现困难");
        mGroupList.add("平台停业");
        mGroupList.add("跑路失联");
        mGroupList.add("平台诈骗");
        mGroupList.add("经侦介入");
        mGroupList.add("主动退出");

        mListHolder = new ListHolder(mContext);
        mListHolder.refreshData(mGroupList, 0);
        mListHolder.setOnRightListViewItemSelectedListener(new ListHolder.OnRightListViewItemSelectedListener() {
            @Override
            public void OnRightListViewItemSelected(int index, String item) {
                if (mOnMenuSelectDataChangedListener != null) {
                    mOnMenuSelectDataChangedListener.onSubjectChanged(index);
                }
                dismissPopupWindow();
                mSortText.setText(item);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater.from(mContext).inflate(R.layout.layout_problem_menu, this);
        mSortText = (TextView) findViewById(R.id.comprehensive_sorting);
        mSortArrowImage = (ImageView) findViewById(R.id.img_cs);
        mSortText.setText(mGroupList.get(0));
        mContentLayout = (RelativeLayout) findViewById(R.id.rl_content);

        mPopupWindowView = LayoutInflater.from(mContext).inflate(R.layout.layout_search_menu_content, null);
        mMainContentLayout = (RelativeLayout) mPopupWindowView.findViewById(R.id.rl_main);

        mSortView = findViewById(R.id.ll_sort);
        mSortView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab toggles: an open list closes, a closed one opens.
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

        // A tap on the overlay outside the list closes it.
        mContentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
    }

    private void handleClickSubjectView() {
        mMainContentLayout.removeAllViews();
        mMainContentLayout.addView(mListHolder.getRootView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ViewGroup.LayoutParams params = mMainContentLayout.getLayoutParams();
        // 36dp per row, so the seven entries take 252dp.
        params.height = mListHolder.getContentCount() * DensityUtil.dip2px(mContext, 36);
        mMainContentLayout.setLayoutParams(params);

        mContentLayout.removeAllViews();
        mContentLayout.addView(mPopupWindowView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mSortText.setTextColor(getResources().getColor(R.color.blue));
        mSortArrowImage.setImageResource(R.mipmap.ic_up_blue);
    }

    private void dismissPopupWindow() {
        mContentLayout.removeAllViews();
        mSortText.setTextColor(getResources().getColor(R.color.text_color_gey));
        mSortArrowImage.setImageResource(R.mipmap.ic_down);
    }

    public void setOnMenuSelectDataChangedListener(OnMenuSelectDataChangedListener onMenuSelectDataChangedListener) {
        mOnMenuSelectDataChangedListener = onMenuSelectDataChangedListener;
    }

    /**
     * onSubjectChanged receives the 0-based index of the picked state; onViewClicked the tab view
     * when the list opens.
     */
    public interface OnMenuSelectDataChangedListener {
        void onSubjectChanged(int grade);

        void onViewClicked(View v);

        void onSelectedDismissed(String grade, String subclass);
    }
}
