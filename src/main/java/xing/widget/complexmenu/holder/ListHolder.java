package xing.widget.complexmenu.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.jzt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Option list for a filter bar's dropdown: one 36dp row per entry, the selected entry in blue.
 * Tapping a row selects it and reports its index and text.
 */
public class ListHolder {
    private Context mContext;
    private View mRootView;
    private List<String> mDataList = new ArrayList<>();
    private int mSelectedIndex;
    private ItemAdapter mAdapter;
    private OnRightListViewItemSelectedListener mOnRightListViewItemSelectedListener;

    public ListHolder(Context context) {
        mContext = context;
        mRootView = LayoutInflater.from(context).inflate(R.layout.layout_holder_list, null);
        ListView listView = (ListView) mRootView.findViewById(R.id.lv_holder_content);
        mAdapter = new ItemAdapter();
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelectedIndex = position;
                mAdapter.notifyDataSetChanged();
                if (mOnRightListViewItemSelectedListener != null) {
                    mOnRightListViewItemSelectedListener.OnRightListViewItemSelected(position, mDataList.get(position));
                }
            }
        });
    }

    /**
     * Shows the entries with the one at selectedIndex marked as selected.
     */
    public void refreshData(List<String> data, int selectedIndex) {
        mDataList = data;
        mSelectedIndex = selectedIndex;
        mAdapter.notifyDataSetChanged();
    }

    public View getRootView() {
        return mRootView;
    }

    /**
     * @return the number of rows, which the menus multiply by 36dp for the dropdown's height
     */
    public int getContentCount() {
        return mDataList.size();
    }

    public void setOnRightListViewItemSelectedListener(OnRightListViewItemSelectedListener onRightListViewItemSelectedListener) {
        mOnRightListViewItemSelectedListener = onRightListViewItemSelectedListener;
    }

    private class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return mDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_holder_list, parent, false);
            }
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
            tvName.setText(mDataList.get(position));
            tvName.setTextColor(mContext.getResources().getColor(position == mSelectedIndex ? R.color.blue : R.color.text_color_gey));
            return convertView;
        }
    }

    public interface OnRightListViewItemSelectedListener {
        void OnRightListViewItemSelected(int index, String item);
    }
}
