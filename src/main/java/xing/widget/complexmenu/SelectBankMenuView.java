/*
 * A two-tab dropdown filter bar: tapping a tab header opens its option list inside the rl_content
 * container. Picking an entry reports its position to the registered listener, closes the list and
 * writes the entry's text onto that header. init runs in the constructor and builds the two fixed
 * option lists and their ListHolder instances. onFinishInflate reads those lists, inflates the
 * layout, finds the header views and wires the click handlers. Whether a list is open is judged
 * only by whether rl_content has children, and mTabRecorder keeps the tab opened last so its
 * header can be repainted before another opens.
 */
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

public class SelectBankMenuView extends LinearLayout
{
	private View mRootView;						// 自定义组件根布局
	private TextView mSortText;
	private TextView mSortText2;
	private View mSortView;
	private View mSortView2;
	private ImageView mSortArrowImage;
	private ImageView mSortArrowImage2;

	private OnMenuSelectDataChangedListener mOnMenuSelectDataChangedListener;
	
	private ListHolder mListHolder;
	private ListHolder mListHolder2;
	private List<String> mGroupList;			// 排序数据.
	private List<String> mGroupList2;

	private Context mContext;
	/**
	 * Host for the dropdown; whether it holds mPopupWindowView as a child is the only open/closed
	 * state the click handlers check.
	 */
	private RelativeLayout mContentLayout;
	private RelativeLayout mMainContentLayout;	// PopupWindow内容主要布局
	
	/**
	 * Inflated once with no parent and shared by both tabs; only the list inside its rl_main is
	 * swapped.
	 */
	private View mPopupWindowView;
	private View mBackView;
	
	// 记录当前展开的Tab，-1默认代表没有展开。
	private int mTabRecorder = -1;

	// 排序.
	private static final int TAB_SORT = 1;
	/**
	 * Tab ids stored in mTabRecorder and matched by setTabExtend and resetTabExtend; any other
	 * value matches neither branch there.
	 */
	private static final int TAB_SORT2 = 2;

	/**
	 * For creation in code; the header, label and content fields are set only in onFinishInflate,
	 * which must have run before a header is tapped or an entry chosen.
	 */
	public SelectBankMenuView(Context context)
	{
		super(context);
		this.mContext = context;
		this.mRootView = this;
		init();
	}

	/**
	 * Used when inflated from XML; init runs here, before onFinishInflate, so the option lists
	 * already exist when onFinishInflate reads their first entries.
	 */
	public SelectBankMenuView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.mContext = context;
		this.mRootView = this;
		init();
	}

	private void init()
	{
		// Both lists start with index 0 selected, and their first entries become the initial
		// header labels in onFinishInflate.
		mGroupList = new ArrayList<String>();
		mGroupList.add("全部");
		mGroupList.add("风投");
		mGroupList.add("银行系");
		mGroupList.add("国资系");
		mGroupList.add("上市公司系");
		mGroupList.add("民营系");

		mGroupList2 = new ArrayList<String>();
		mGroupList2.add("总成交量");
		mGroupList2.add("人气");
		mGroupList2.add("平均利率");
		mGroupList2.add("注册资本");
		mGroupList2.add("运营时间");

		mListHolder = new ListHolder(mContext);
		mListHolder.refreshData(mGroupList, 0);
		mListHolder.setOnRightListViewItemSelectedListener(new ListHolder.OnRightListViewItemSelectedListener()
		{
			@Override
			public void OnRightListViewItemSelected(int index, String subjectString)
			{
				// The listener is optional; without one the list still closes and the label still
				// updates.
				if (mOnMenuSelectDataChangedListener != null)
				{
					// getSubjectId returns the index unchanged, so choosing the third entry sends
					// 2 to onSubjectChanged.
					int subjectId = getSubjectId(index);
					mOnMenuSelectDataChangedListener.onSubjectChanged(subjectId);
				}
				// Closing repaints both headers in the closed colour and down arrow before the
				// chosen text is set.
				dismissPopupWindow();
				mSortText.setText(subjectString);
			}
		});

		mListHolder2 = new ListHolder(mContext);
		mListHolder2.refreshData(mGroupList2, 0);
		mListHolder2.setOnRightListViewItemSelectedListener(new ListHolder.OnRightListViewItemSelectedListener()
		{
			@Override
			public void OnRightListViewItemSelected(int index, String subjectString)
			{
				if (mOnMenuSelectDataChangedListener != null)
				{
					int subjectId = getSubjectId(index);
					// Same zero-based position as the first tab, but reported through
					// onSubjectChanged2.
					mOnMenuSelectDataChangedListener.onSubjectChanged2(subjectId);
				}
				dismissPopupWindow();
				mSortText2.setText(subjectString);
			}
		});
	}

	/**
	 * Identity mapping: the position in the list is the id handed to the listener.
	 */
	private int getSubjectId(int index)
	{
		return index;
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		// Adds layout_bank_menu as children of this view; every findViewById below depends on it.
		LayoutInflater.from(mContext).inflate(R.layout.layout_bank_menu, this);
		mSortText = (TextView) this.findViewById(R.id.comprehensive_sorting);
		mSortArrowImage = (ImageView) this.findViewById(R.id.img_cs);
		mSortText2 = (TextView) this.findViewById(R.id.comprehensive_sorting2);
		mSortArrowImage2 = (ImageView) this.findViewById(R.id.img_cs2);
		mSortText.setText(mGroupList.get(0));
		mSortText2.setText(mGroupList2.get(0));
		mContentLayout = (RelativeLayout) this.findViewById(R.id.rl_content);
		// Inflated without a parent so it can be attached to rl_content only while a list is
		// shown.
		mPopupWindowView = LayoutInflater.from(mContext).inflate(R.layout.layout_search_menu_content, null);
		mMainContentLayout = (RelativeLayout) mPopupWindowView.findViewById(R.id.rl_main);
		
		// 排序.
		mSortView = this.findViewById(R.id.ll_sort);

		mSortView2 = this.findViewById(R.id.ll_sort2);

		// 排序.
		mSortView.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// A non-empty rl_content means a list from either tab is open, so tapping any
				// header then only closes it, even if the other tab's list is showing; the
				// listener hears of the click only when a list is about to open.
				if (mContentLayout.getChildCount() != 0)
				{
					
					dismissPopupWindow();
				}
				else
				{
					if (mOnMenuSelectDataChangedListener != null)
					{
						mOnMenuSelectDataChangedListener.onViewClicked(mSortView);
					}
					handleClickSubjectView();
				}
			}
		});

		mSortView2.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if (mContentLayout.getChildCount() != 0)
				{
					
					dismissPopupWindow();
				}
				else
				{
					if (mOnMenuSelectDataChangedListener != null)
					{
						mOnMenuSelectDataChangedListener.onViewClicked(mSortView2);
					}
					handleClickSubjectView2();
				}
			}
		});

		// Taps on rl_content outside the list close it.
		mContentLayout.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismissPopupWindow();
			}
		});
	}

	private void handleClickSubjectView()
	{
		// The shared rl_main holds one list at a time, so the other tab's list is removed first.
		mMainContentLayout.removeAllViews();
		mMainContentLayout.addView(mListHolder.getRootView(), LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		ViewGroup.LayoutParams params = mMainContentLayout.getLayoutParams();
		// Height is the entry count times dip2px(mContext, 36); for example, 6 entries and a
		// dip2px result of 54 give 324.
		params.height = mListHolder.getContentCount() * DensityUtil.dip2px(mContext, 36);
		mMainContentLayout.setLayoutParams(params);
		popUpWindow(TAB_SORT);
	}

	private void handleClickSubjectView2()
	{
		mMainContentLayout.removeAllViews();
		mMainContentLayout.addView(mListHolder2.getRootView(), LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		ViewGroup.LayoutParams params = mMainContentLayout.getLayoutParams();
		params.height = mListHolder2.getContentCount() * DensityUtil.dip2px(mContext, 36);
		mMainContentLayout.setLayoutParams(params);
		popUpWindow(TAB_SORT2);
	}

	private void popUpWindow(int tab)
	{
		// mTabRecorder is never set back to -1, so after the first open the previous header is
		// repainted with R.color.gray before the new one turns blue; reopening the same tab still
		// ends blue.
		if (mTabRecorder != -1)
		{
			resetTabExtend(mTabRecorder);
		}

		extendsContent();
		setTabExtend(tab);

		mTabRecorder = tab;
	}
	
	private void extendsContent()
	{
		// Clearing first keeps a single child in rl_content, which the header click test relies
		// on.
		mContentLayout.removeAllViews();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mContentLayout.addView(mPopupWindowView, params);
	}

	private void dismissPopupWindow() {
		// Emptying rl_content is what marks the list as closed for the next header tap.
		mContentLayout.removeAllViews();
		setTabClose();
	}

	/**
	 * Only one listener is kept; a later call replaces the earlier one, and null turns callbacks
	 * off.
	 */
	public void setOnMenuSelectDataChangedListener(OnMenuSelectDataChangedListener onMenuSelectDataChangedListener)
	{
		this.mOnMenuSelectDataChangedListener = onMenuSelectDataChangedListener;
	}

	private void setTabExtend(int tab) {
		if (tab == TAB_SORT)
		{
			mSortText.setTextColor(getResources().getColor(R.color.blue));
			mSortArrowImage.setImageResource(R.mipmap.ic_up_blue);
		}
		else if (tab == TAB_SORT2)
		{
			mSortText2.setTextColor(getResources().getColor(R.color.blue));
			mSortArrowImage2.setImageResource(R.mipmap.ic_up_blue);
		}
	}
	
	private void resetTabExtend(int tab)
	{
		if (tab == TAB_SORT)
		{
			mSortText.setTextColor(getResources().getColor(R.color.gray));
			mSortArrowImage.setImageResource(R.mipmap.ic_down);
		}
		else if (tab == TAB_SORT2)
		{
			mSortText2.setTextColor(getResources().getColor(R.color.gray));
			mSortArrowImage2.setImageResource(R.mipmap.ic_down);
		}
	}
	
	/**
	 * Repaints both headers whichever one was open.
	 */
	private void setTabClose()
	{
		mSortText.setTextColor(getResources().getColor(R.color.text_color_gey));
		mSortArrowImage.setImageResource(R.mipmap.ic_down);
		
		mSortText2.setTextColor(getResources().getColor(R.color.text_color_gey));
		mSortArrowImage2.setImageResource(R.mipmap.ic_down);
	}

	/**
	 * Reselects index 0 in both lists and restores the first labels; it neither closes an open
	 * list nor calls the listener.
	 */
	public void clearAllInfo()
	{
		mListHolder.refreshData(mGroupList, 0);
		mListHolder2.refreshData(mGroupList2, 0);
		
		mSortText.setText("全部");
		mSortText2.setText(mGroupList2.get(0));
	}

	/**
	 * onSubjectChanged and onSubjectChanged2 receive the chosen id for the first and second tab;
	 * onViewClicked receives the header view just before its list opens.
	 */
	public interface OnMenuSelectDataChangedListener
	{
		void onSelectedDismissed(String name, String program);
		void onSubjectChanged(int subjectId);
		void onSubjectChanged2(int subjectId);

		void onViewClicked(View v);
	}
}
