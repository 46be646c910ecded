/*
 * A two-tab dropdown filter bar in which each header opens an option list inside rl_content.
 * Choosing an entry sends a one-based id to the listener, closes the list and writes the entry's
 * text onto that header. Option lists and ListHolder instances are built by init in the
 * constructor. onFinishInflate, which reads those lists, inflates layout_bank_menu, looks up the
 * headers and attaches the click handlers. Open state is inferred from rl_content having children,
 * and mTabRecorder remembers the tab opened last so its header is repainted before another opens.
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

public class SelectP2PMenuView extends LinearLayout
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
	 * Holding mPopupWindowView as a child is what the header handlers treat as the list being
	 * open.
	 */
	private RelativeLayout mContentLayout;
	private RelativeLayout mMainContentLayout;	// PopupWindow内容主要布局
	
	/**
	 * One parentless instance shared by both tabs; only the list inside rl_main changes between
	 * them.
	 */
	private View mPopupWindowView;
	private View mBackView;
	
	// 记录当前展开的Tab，-1默认代表没有展开。
	private int mTabRecorder = -1;

	// 排序.
	private static final int TAB_SORT = 1;
	/**
	 * Values kept in mTabRecorder; setTabExtend and resetTabExtend do nothing for any other value.
	 */
	private static final int TAB_SORT2 = 2;

	/**
	 * For creation in code; labels, headers and rl_content are looked up only in onFinishInflate,
	 * which has to run before any header or entry is used.
	 */
	public SelectP2PMenuView(Context context)
	{
		super(context);
		this.mContext = context;
		this.mRootView = this;
		init();
	}

	/**
	 * Used for XML inflation; init runs here so the option lists exist when onFinishInflate reads
	 * their first entries.
	 */
	public SelectP2PMenuView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.mContext = context;
		this.mRootView = this;
		init();
	}

	private void init()
	{
		// Both lists start with index 0 selected, and their first entries become the initial
		// header labels.
		mGroupList = new ArrayList<String>();
		mGroupList.add("全部");
		mGroupList.add("国有银行");
		mGroupList.add("全国性商业银行");
		mGroupList.add("城市商业银行");
		mGroupList.add("农村金融机构");
		mGroupList.add("政策性银行");
		mGroupList.add("民营银行");
		mGroupList.add("外资银行");

		mGroupList2 = new ArrayList<String>();
		mGroupList2.add("综合理财能力");
		mGroupList2.add("收益能力");
		mGroupList2.add("发行能力");
		mGroupList2.add("风控能力");
		mGroupList2.add("产品丰富性");

		mListHolder = new ListHolder(mContext);
		mListHolder.refreshData(mGroupList, 0);
		mListHolder.setOnRightListViewItemSelectedListener(new ListHolder.OnRightListViewItemSelectedListener()
		{
			@Override
			public void OnRightListViewItemSelected(int index, String subjectString)
			{
				// Callbacks are skipped when no listener is set; the list still closes and the
				// label still changes.
				if (mOnMenuSelectDataChangedListener != null)
				{
					int subjectId = getSubjectId(index);
					// Ids are one-based here: the first entry sends 1 and the third sends 3.
					subjectId = subjectId + 1;
					mOnMenuSelectDataChangedListener.onSubjectChanged(subjectId);
				}
				// Closing resets both headers to the closed colour and down arrow before the
				// chosen text is applied.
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
					// Also one-based, so the fifth entry sends 5 to onSubjectChanged2.
					subjectId = subjectId + 1;
					mOnMenuSelectDataChangedListener.onSubjectChanged2(subjectId);
				}
				dismissPopupWindow();
				mSortText2.setText(subjectString);
			}
		});
	}

	/**
	 * Returns the position unchanged; the one-based shift is applied by the callers.
	 */
	private int getSubjectId(int index)
	{
		return index;
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		// Inflates layout_bank_menu into this view; the lookups below need it in place.
		LayoutInflater.from(mContext).inflate(R.layout.layout_bank_menu, this);
		mSortText = (TextView) this.findViewById(R.id.comprehensive_sorting);
		mSortArrowImage = (ImageView) this.findViewById(R.id.img_cs);
		mSortText2 = (TextView) this.findViewById(R.id.comprehensive_sorting2);
		mSortArrowImage2 = (ImageView) this.findViewById(R.id.img_cs2);
		mSortText.setText(mGroupList.get(0));
		mSortText2.setText(mGroupList2.get(0));
		mContentLayout = (RelativeLayout) this.findViewById(R.id.rl_content);
		// No parent is given, so the popup view is attached to rl_content only while a list is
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
				// Any child in rl_content means some list is open, so this tap only closes it,
				// even if it belongs to the other tab; onViewClicked fires only on the opening
				// path.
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

		// Tapping rl_content around the list closes it.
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
		// rl_main shows one list at a time, so the list currently in it is removed first.
		mMainContentLayout.removeAllViews();
		mMainContentLayout.addView(mListHolder.getRootView(), LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		ViewGroup.LayoutParams params = mMainContentLayout.getLayoutParams();
		// Height is entry count times dip2px(mContext, 36); for example, 8 entries with a dip2px
		// result of 54 give 432.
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
		// mTabRecorder stays set after closing, so the previously opened header is painted
		// R.color.gray before the new one is painted blue.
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
		// Leaves exactly one child in rl_content, the condition the header click handlers test.
		mContentLayout.removeAllViews();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mContentLayout.addView(mPopupWindowView, params);
	}

	private void dismissPopupWindow() {
		// An empty rl_content is the closed state the next header tap checks for.
		mContentLayout.removeAllViews();
		setTabClose();
	}

	/**
	 * A single listener is held; calling again replaces it and passing null stops callbacks.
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
	 * Resets both headers, not just the one that was open.
	 */
	private void setTabClose()
	{
		mSortText.setTextColor(getResources().getColor(R.color.text_color_gey));
		mSortArrowImage.setImageResource(R.mipmap.ic_down);
		
		mSortText2.setTextColor(getResources().getColor(R.color.text_color_gey));
		mSortArrowImage2.setImageResource(R.mipmap.ic_down);
	}

	/**
	 * Returns both lists to index 0 and restores the first labels without closing an open list or
	 * notifying the listener.
	 */
	public void clearAllInfo()
	{
		mListHolder.refreshData(mGroupList, 0);
		mListHolder2.refreshData(mGroupList2, 0);
		
		mSortText.setText("全部");
		mSortText2.setText(mGroupList2.get(0));
	}

	/**
	 * onSubjectChanged and onSubjectChanged2 get the one-based id chosen on the first and second
	 * tab; onViewClicked gets the header view right before its list opens.
	 */
	public interface OnMenuSelectDataChangedListener
	{
		void onSelectedDismissed(String name, String program);
		void onSubjectChanged(int subjectId);
		void onSubjectChanged2(int subjectId);

		void onViewClicked(View v);
	}
}
