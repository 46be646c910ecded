package com.wx.jzt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wx.jzt.R;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Rows of the platforms kept for comparison, each showing the stored "name". The delete view of a
 * row carries the row index as its tag and reports taps to mOnClickListener.
 */
public class HomePlatformPareAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context mContext;

	private View.OnClickListener mOnClickListener = null;

	private ArrayList<JSONObject> jsonarr = new ArrayList<>();

	public HomePlatformPareAdapter(Context mContext) {
		this.mContext = mContext;
		inflater = LayoutInflater.from(this.mContext);
	}

	public void setJsonarr(ArrayList<JSONObject> jsonarr) {
		this.jsonarr = jsonarr;
	}

	public void setmOnClickListener(View.OnClickListener mOnClickListener) {
		this.mOnClickListener = mOnClickListener;
	}

	@Override
	public int getCount() {
		return jsonarr == null ? 0 : jsonarr.size();
	}

	@Override
	public Object getItem(int position) {
		return jsonarr.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_item_platform_pare, parent, false);
			holder.txtName = (TextView) convertView.findViewById(R.id.tv_name);
			holder.viewDel = convertView.findViewById(R.id.iv_del);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.txtName.setText(jsonarr.get(position).optString("name"));
		holder.viewDel.setTag(String.valueOf(position));
		holder.viewDel.setOnClickListener(mOnClickListener);
		return convertView;
	}

	class ViewHolder {
		TextView txtName;
		View viewDel;
	}
}
