/*
 * Binds a JSONArray to list rows, where each element is itself an array of one or two JSON entity
 * objects. getView reads index 0 of that inner array into the first block of a row: its image,
 * texts and relation lines. When the inner array holds a second object, getView shows and fills
 * the second block (ly, txt12 to txt14, img11) too. Each inflated row keeps a ViewHolder in its
 * tag so recycled rows skip the view lookups. setJsonarr swaps the whole data set that getCount
 * and getView read.
 */
package com.wx.jzt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wx.jzt.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xing.tool.ImageLoad;

public class HomeShipReslutAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context mContext;
	
	private View.OnClickListener mOnClickListener = null;
	
	/**
	 * Starts as an empty array, so getCount returns 0 until setJsonarr supplies data.
	 */
	private JSONArray jsonarr = new JSONArray();
	
	public HomeShipReslutAdapter(Context mContext) {
		this.mContext = mContext;
		
		inflater = LayoutInflater.from(this.mContext);
	}

	@Override
	public int getCount() {
		
		// One row per inner array, not per entity object.
		return jsonarr.length();
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A row is inflated only when no recycled view is offered; the holder saved with setTag
		// lets later binds reuse the looked-up views.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_item_ship_res, null);
			
			holder.img = (ImageView) convertView.findViewById(R.id.img1);
			holder.txt1 = (TextView) convertView.findViewById(R.id.txt1);
			holder.txt2 = (TextView) convertView.findViewById(R.id.txt2);
			holder.txt3 = (TextView) convertView.findViewById(R.id.txt3);
			holder.txt4 = (TextView) convertView.findViewById(R.id.txt4);
			
			holder.img11 = (ImageView) convertView.findViewById(R.id.img11);
			holder.txt12 = (TextView) convertView.findViewById(R.id.txt12);
			holder.txt13 = (TextView) convertView.findViewById(R.id.txt13);
			holder.txt14 = (TextView) convertView.findViewById(R.id.txt14);
			
			holder.ly = (LinearLayout) convertView.findViewById(R.id.ly2);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		
		JSONArray jarr;
		JSONObject j;
		try {
			// The element at position must be a JSONArray whose index 0 is an object; if either
			// lookup throws, the outer catch skips all binding and a recycled row keeps its
			// previous content.
			jarr = jsonarr.getJSONArray(position);
			j = jarr.getJSONObject(0);
		
			try {
				// Vertical label text followed by the 1-based row number, e.g. position 0 ends in
				// "1".
				holder.txt1.setText("关\n系\n" + (position + 1));
				if (j.has("platformName")) {
					holder.txt2.setText(j.getString("platformName"));
					// platformId is read only when platformName exists; if it is absent, getString
					// throws and the inner catch stops the rest of the first block.
					holder.txt2.setTag(j.getString("platformId"));
					holder.txt2.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
						}
					});
				}
				if (j.has("companyName")) {
					holder.txt3.setText(j.getString("companyName"));
				}
				
				// Cleared before appending because a recycled row still holds the previous row's
				// lines; entries whose text reads "null" are skipped.
				holder.txt4.setText("");
				if (j.has("stockholder") && !j.getString("stockholder").equals("null")) {
					holder.txt4.append("股东" + ":" + j.getString("stockholder") + "\n");
				}
				if (j.has("businessman") && !j.getString("businessman").equals("null")) {
					holder.txt4.append("高管" + ":" + j.getString("businessman") + "\n");
				}
				if (j.has("artificialPerson") && !j.getString("artificialPerson").equals("null")) {
					holder.txt4.append("法人" + ":" + j.getString("artificialPerson") + "\n");
				}
				
				if (j.has("icon")) {
					ImageLoad.loadImage(mContext, j.getString("icon"), holder.img,
							R.mipmap.icon_bg, R.mipmap.icon_bg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// Hidden on every bind so a recycled row that showed a second entity does not keep it;
			// only an inner array longer than one makes it visible, and elements past index 1 are
			// not shown.
			holder.ly.setVisibility(View.GONE);
			holder.txt14.setVisibility(View.GONE);
			if(jarr.length() > 1){
				// This read sits outside the inner try, so a failure here lands in the outer
				// catch.
				j = jarr.getJSONObject(1);
				
				holder.ly.setVisibility(View.VISIBLE);
				holder.txt14.setVisibility(View.VISIBLE);
				try {
					if (j.has("platformName")) {
						holder.txt12.setText(j.getString("platformName"));
						holder.txt12.setTag(j.getString("platformId"));
						holder.txt12.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
							}
						});
					}
					if (j.has("companyName")) {
						holder.txt13.setText(j.getString("companyName"));
					}
					
					holder.txt14.setText("");
					if (j.has("stockholder") && !j.getString("stockholder").equals("null")) {
						holder.txt14.append("股东" + ":" + j.getString("stockholder") + "\n");
					}
					if (j.has("businessman") && !j.getString("businessman").equals("null")) {
						holder.txt14.append("高管" + ":" + j.getString("businessman") + "\n");
					}
					if (j.has("artificialPerson") && !j.getString("artificialPerson").equals("null")) {
						holder.txt14.append("法人" + ":" + j.getString("artificialPerson") + "\n");
					}
					
					if (j.has("icon")) {
						ImageLoad.loadImage(mContext, j.getString("icon"), holder.img11,
								R.mipmap.icon_bg, R.mipmap.icon_bg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				
			}
			
			
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		

		
		return convertView;
	}
	
	/**
	 * Holds the views found once per inflated row: img and txt1 to txt4 for the first entity,
	 * img11, txt12 to txt14 and ly for the second.
	 */
	static class ViewHolder {

		private TextView time;
		private ImageView img;
		private TextView txt1;
		private TextView txt2;
		private TextView txt3;
		private TextView txt4;
		private TextView name;
		private TextView content;
		private TextView txt5;
		
		private TextView txt11;
		private ImageView img11;
		private TextView txt12;
		private TextView txt13;
		private TextView txt14;
		
		private LinearLayout ly;
	}
	
	
	
	public View.OnClickListener getmOnClickListener() {
		return mOnClickListener;
	}

	public void setmOnClickListener(View.OnClickListener mOnClickListener) {
		this.mOnClickListener = mOnClickListener;
	}


	public JSONArray getJsonarr() {
		return jsonarr;
	}

	/**
	 * Stores the given array reference; getCount and getView read it directly on their next call.
	 */
	public void setJsonarr(JSONArray jsonarr) {
		this.jsonarr = jsonarr;
	}
	
	
	
}
