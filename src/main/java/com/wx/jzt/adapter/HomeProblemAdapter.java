/*
 * Fills list rows from raw JSONObjects: a name, a combined legal-person and capital line, a
 * company, a state, an end time and an icon. Each value is written only when its key is present,
 * and the text "null" is shown as "--" or skipped. A JSONException stops binding for the rest of
 * that row and is only logged. A row click rereads the same object and opens
 * PlatformDetailNewActivity with its id, cid and type.
 */
package com.wx.jzt.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.LoadMoreRecycleAdapter;

import com.wx.jzt.PlatformDetailNewActivity;
import com.wx.jzt.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import xing.tool.ImageLoad;

public class HomeProblemAdapter extends LoadMoreRecycleAdapter {
    private ArrayList<JSONObject> jsonarr;
    private Context mContext;

    public HomeProblemAdapter(Context context, ArrayList<JSONObject> jsonarr) {
        super(context, jsonarr);
        mContext = context;
        this.jsonarr = jsonarr;
    }

    @Override
    protected ViewHolder onLoadMoreCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.problem_list_item, parent, false);
        return new Holder(convertView);
    }


    @Override
    protected void onLoadMoreBindViewHolder(ViewHolder oldHolder, final int position) {
        JSONObject j = jsonarr.get(position);
        Holder holder = (Holder) oldHolder;
        try {
            if (j.has("name")) {
                holder.name.setText(j.getString("name"));
            }
            // When artificial_person is present, registered_capital must be too, or getString
            // throws and the rest of the row stays unbound. For example, person "A" and capital
            // "500" give "A | 500万元".
            if (j.has("artificial_person")) {
                if (j.getString("artificial_person").equals("null"))
                    holder.txt1.setText("--");
                else
                    holder.txt1.setText(j.getString("artificial_person"));
                if (j.getString("registered_capital").equals("null"))
                    holder.txt1.append(" | " + "--");
                else
                    holder.txt1.append(" | " + j.getString("registered_capital") + "万元");
            }
            if (j.has("end_time")) {
                String endTime = j.getString("end_time");
                // An empty or "null" end time leaves the view's earlier text in place.
                if (!TextUtils.isEmpty(endTime) && !"null".equals(endTime)) {
                    holder.txt6.setText(endTime);
                }

            }
            if (j.has("state")) {
                if (j.getString("state").equals("null")) {
                    holder.txt3.setText("--");
                } else {

                    holder.txt3.setText(j.getString("state"));
                }
            }
            if (j.has("company")) {
                if (j.getString("company").equals("null")) {
                    holder.txt2.setText("--");

                } else {
                    holder.txt2.setText("所属公司：" + j.getString("company"));
                }
            }
            if (j.has("icon")) {
                // The fallback drawable is built from name, so a row that has an icon but no name
                // throws here.
                ImageLoad.platformIconLoad(context, j.getString("icon"), holder.img, ImageLoad.getDefaultDrawable(context, j.getString("name")));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the object again at click time through the captured position.
                JSONObject jsonObject = jsonarr.get(position);

                try {
                    String pid = jsonObject.getString("id");
                    String cid = jsonObject.getString("cid");

                    final String type = jsonObject.getString("type");
                    // Only types "0", "1" and "3" navigate. Any other type, or a missing id, cid
                    // or type, does nothing beyond logging.
                    if ("0".equals(type)) {
                        PlatformDetailNewActivity.start((Activity) context, pid, cid, "0");
                    } else if ("1".equals(type)) {
                        PlatformDetailNewActivity.start((Activity) context, pid, cid, "1");
                    } else if ("3".equals(type)) {
                        PlatformDetailNewActivity.start((Activity) context, pid, cid, "3");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected int getLoadMoreItemCount() {
        // A null list counts as empty.
        return jsonarr == null ? 0 : jsonarr.size();
    }

    class Holder extends ViewHolder {
        private ImageView img;
        private TextView name;
        private TextView txt1;
        private TextView txt2;
        private TextView txt3;
        private TextView txt6;

        public Holder(View itemView) {
            super(itemView);
            // Field names are offset from the ids: name binds txt1, txt1 binds txt2, txt2 binds
            // txt3 and txt3 binds txt5.
            img = (ImageView) itemView.findViewById(R.id.imageView29);
            name = (TextView) itemView.findViewById(R.id.txt1);
            txt1 = (TextView) itemView.findViewById(R.id.txt2);
            txt2 = (TextView) itemView.findViewById(R.id.txt3);
            txt3 = (TextView) itemView.findViewById(R.id.txt5);
            txt6 = (TextView) itemView.findViewById(R.id.txt6);

        }
    }
}
