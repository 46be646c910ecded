/*
 * Shows a list of strings in a RecyclerView that seems endless by reusing the list in a cycle, and
 * colours texts made of two dash-separated parts in two colours. Each bound row reads the entry at
 * position modulo the list size, so rows are only bound while the list is non-empty; getItemCount
 * gives zero for a null or empty list.
 */
package com.wx.jzt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wx.jzt.R;

import java.util.List;

public class ActionSlideAdapter extends RecyclerView.Adapter {
	private Context context;
	private List<String> list;

	public ActionSlideAdapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new Holder(LayoutInflater.from(context).inflate(R.layout.item_action_slide, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder oldHolder, int position) {
		Holder holder = (Holder)oldHolder;
		// Maps the huge virtual position back into the list, e.g. size 3 and position 7 gives
		// index 1.
		String s = list.get(position % list.size());
		TextView tv = holder.tvContent;
		if(!TextUtils.isEmpty(s)) {
			String[] texts = s.split("-");
			// split drops trailing empty pieces, so "a-" counts as one part and is shown plain.
			if(texts.length == 1){
				tv.setText(s);
			}else if(texts.length == 2){
				SpannableStringBuilder builder = new SpannableStringBuilder(s);
				ForegroundColorSpan fSpan = new ForegroundColorSpan(Color.parseColor("#FF9C00"));
				ForegroundColorSpan lSpan = new ForegroundColorSpan(Color.RED);

				// The orange span includes the dash: for "Up-5%" it covers "Up-" (0 to 3) and the
				// red span covers "5%" (3 to 5).
				builder.setSpan(fSpan, 0, texts[0].length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				builder.setSpan(lSpan, texts[0].length() + 1, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tv.setText(builder);
				builder.clearSpans();
			}else{
				tv.setText(s);
			}
		}else{
			tv.setText(s);
		}
	}

	@Override
	public int getItemCount() {
		// Endless scrolling: items repeat cyclically
		return list == null || list.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	class Holder extends RecyclerView.ViewHolder{
		private TextView tvContent;
		public Holder(View itemView) {
			super(itemView);
			tvContent = (TextView)itemView.findViewById(R.id.tv_content);
		}
	}
}
