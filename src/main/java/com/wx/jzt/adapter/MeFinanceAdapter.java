package com.wx.jzt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.wx.jzt.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Finance preference questionnaire: one row per question ("name") with its options ("options",
 * each {"id","name"}) as radio buttons. Picking an option stores it in the question object under
 * "selectOption", which the screen reads when the answers are submitted.
 */
public class MeFinanceAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context mContext;

	private ArrayList<JSONObject> jsonarr = new ArrayList<>();

	public MeFinanceAdapter(Context mContext) {
		this.mContext = mContext;
		inflater = LayoutInflater.from(this.mContext);
	}

	public void setJsonarr(ArrayList<JSONObject> jsonarr) {
		this.jsonarr = jsonarr;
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
			convertView = inflater.inflate(R.layout.list_item_me_finance, parent, false);
			holder.txtQuestion = (TextView) convertView.findViewById(R.id.tv_question);
			holder.rgOptions = (RadioGroup) convertView.findViewById(R.id.rg_options);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final JSONObject question = jsonarr.get(position);
		holder.txtQuestion.setText((position + 1) + "、" + question.optString("name"));

		holder.rgOptions.clearCheck();
		holder.rgOptions.removeAllViews();
		JSONArray options = question.optJSONArray("options");
		int selectId = -1;
		if (question.has("selectOption")) {
			selectId = question.optJSONObject("selectOption").optInt("id", -1);
		}
		if (options != null) {
			for (int i = 0; i < options.length(); i++) {
				final JSONObject option = options.optJSONObject(i);
				RadioButton rb = (RadioButton) inflater.inflate(R.layout.item_me_finance_option, holder.rgOptions, false);
				rb.setText(option.optString("name"));
				holder.rgOptions.addView(rb);
				if (option.optInt("id", -2) == selectId) {
					rb.setChecked(true);
				}
				rb.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							question.put("selectOption", option);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
			}
		}
		return convertView;
	}

	class ViewHolder {
		TextView txtQuestion;
		RadioGroup rgOptions;
	}
}
