/*
 * Shows a full-screen PopupWindow below an anchor view that lists the caller's strings, and
 * reports the tapped entry through SelectInterface. CreateAddressPop toggles: when the popup is
 * showing it closes it, otherwise it stores the list and callback, builds a new popup with
 * initmPopupWindowView and shows it. Only the first of the layout's three list views is used.
 * Tapping an entry calls SelectOK with its text and index and then closes the popup. The shared
 * instance from getInstance and any separately constructed instance each keep their own popup
 * state.
 */
package xing.util.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.wx.jzt.R;

import java.util.ArrayList;
import java.util.List;

import xing.tool.DensityUtil;

public class DialogSelectUtil {

	/**
	 * Holds the context of the latest getInstance call.
	 */
	private static DialogSelectUtil instance = null;

	private Context mContext = null;

	private ListView lv_province_box;

	private ListView lv_city_box;

	private ListView lv_street_box;
	private PopupWindow popupwindow;

	private SelectInterface mCityInterface = null;
	private List<String> mList=null;
	private ArrayAdapter<String> provinceAdapter;
	private ArrayAdapter<String> adapter;

	private List<String> listType = new ArrayList<String>();

	public DialogSelectUtil(Context context) {
		mContext = context;
	}
	private DialogSelectUtil() {
	}
	/**
	 * Each call replaces the stored context with the one passed. The public constructor still allows separate
	 * instances.
	 */
	public static DialogSelectUtil getInstance(Context context) {
		if (instance == null) {
			instance = new DialogSelectUtil(context);
		} else {
			instance.mContext = context;
		}
		return instance;
	}
 
	/**
	 * Reads mList and mCityInterface, so both must be set first, as CreateAddressPop does; each
	 * call replaces popupwindow with a new window.
	 */
	public void initmPopupWindowView() {
		View customView = LayoutInflater.from(mContext).inflate(
				R.layout.xing_city_dialog, null, false);
		// 创建PopupWindow实例，宽高均为MATCH_PARENT
		popupwindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		popupwindow.setBackgroundDrawable(new BitmapDrawable());

		// 设置触摸事件
		popupwindow.setOutsideTouchable(true);
		popupwindow.setFocusable(true);

		// Any touch that reaches the root view closes the popup and clears the field; returning
		// false leaves the event unconsumed.
		customView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (popupwindow != null && popupwindow.isShowing()) {
					popupwindow.dismiss();
					popupwindow = null;
				}
				return false;
			}
		});
		customView.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Back closes the popup and consumes the key so that nothing else handles it.
				if ((keyCode == KeyEvent.KEYCODE_BACK)) {
					popupwindow.dismiss();
					popupwindow = null;
					return true;
				}
				return false;
			}
		});

		lv_province_box = (ListView) customView.findViewById(R.id.listView1);
		lv_city_box = (ListView) customView.findViewById(R.id.listView2);
		lv_street_box = (ListView) customView.findViewById(R.id.listView3);
		// The second and third lists stay hidden, leaving a single-level list.
		lv_city_box.setVisibility(View.GONE);
		lv_street_box.setVisibility(View.GONE);
		// 一级列表
		provinceAdapter = new ArrayAdapter<String>(mContext,
				R.layout.xing_text_simple_listview_item,
				 mList);
		provinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		lv_province_box.setAdapter(provinceAdapter);
		Drawable d=mContext.getResources().getDrawable(R.color.listview_dev);
		lv_province_box.setDivider(d);
		lv_province_box.setDividerHeight(DensityUtil.dip2px(mContext, 1));
		lv_province_box.setFadingEdgeLength(0);  
		// A zero fading-edge length and a transparent cache color hint keep the list from drawing
		// edge shading or a solid backdrop while it scrolls.
		lv_province_box.setCacheColorHint(0);  
		lv_province_box.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(final AdapterView<?> parent,
							final View view, final int position, long id) { 
						// position indexes mList directly, which matches the adapter because both
						// hold the same list.
						mCityInterface.SelectOK(mList.get(position), position);
						DismissAddressPop();
					}
				});
	}
 
	/**
	 * 回调借口 ，获取选择的条件
	 * 
	 * 
	 */
	public interface SelectInterface {
		void SelectOK(String text,int position);
		void SelectCancel();
	}

	
	public void CreateAddressPop(View v, List<String> list,SelectInterface cityInterface) {
		if (popupwindow != null && popupwindow.isShowing()) {
			popupwindow.dismiss();
		} else {
			mList=list;
			mCityInterface = cityInterface;
			initmPopupWindowView();
			// The popup is anchored under v with a downward offset of 5 pixels.
			popupwindow.showAsDropDown(v, 0, 5);
		}
	}
	
	public void DismissAddressPop(){
		if (popupwindow != null && popupwindow.isShowing()) {
			popupwindow.dismiss();
		}
	}
 
}
