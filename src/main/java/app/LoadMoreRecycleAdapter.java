/*
 * Wraps a subclass's item list in a RecyclerView adapter that always adds one footer row after the
 * items. The footer shows a progress bar, an end-of-list line, or a full-height empty-state panel.
 * Subclasses supply the item count, row creation and row binding through three abstract hooks.
 * This class adds one to the count, sends the last position to the footer and binds the footer
 * itself. Four boolean flags hold the footer state, and each public state method except
 * stopLoadMore sets all four together and calls notifyDataSetChanged so the footer is rebound.
 */
package app;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wx.jzt.R;

import java.util.List;

import xing.tool.DensityUtil;

public abstract class LoadMoreRecycleAdapter extends RecyclerView.Adapter<LoadMoreRecycleAdapter.ViewHolder> {
    protected Context context;
    protected List list;
    protected String message;
    /**
     * Starts true, so a new adapter reports CAN_LOAD_MORE from getLoadState until a state method
     * is called.
     */
    private boolean canLoadMore = true;
    /**
     * Public state codes returned by getLoadState; they are not view types.
     */
    public static final int CAN_LOAD_MORE = 10;
    public static final int NO_MORE_MESSAGE = 11;
    public static final int NO_MESSAGE = 12;
    /**
     * View types: LOAD_MORE marks the footer row, NOMAL every subclass row.
     */
    private static final int LOAD_MORE = 10001;
    private static final int NOMAL = 10000;
    private boolean noMoreMessage = false;
    private boolean noMessage = false;
    /**
     * Custom empty-state content, applied only when the image is non-zero and both strings are
     * non-empty.
     */
    private int imageResource;
    private String bigMessage;
    private String smallMessage;
    /**
     * Together with noMoreMessage, this hides the end-of-list text as well as the progress bar.
     */
    private boolean hideBottom = false;

    public LoadMoreRecycleAdapter(Context context, List list){
        this.context = context;
        this.list = list;
    }


    /**
     * A non-empty message replaces tv_show_message when the footer is inflated. Setting it later
     * does not reach a footer view that already exists.
     */
    public LoadMoreRecycleAdapter(Context context, List list, String message){
        this.context = context;
        this.list = list;
        this.message = message;
    }


    /**
     * 没有更多幄
     */
    public void noMoreMessage(){
        // Puts the footer in the end-of-list state, with no progress bar and the end text visible.
        canLoadMore = false;
        noMoreMessage = true;
        noMessage = false;
        hideBottom = false;
        notifyDataSetChanged();
    }

    /**
     * 没有更多幄
     */
    public void noMoreMessageAndHide(){
        // Same as noMoreMessage except that hideBottom is set, so the footer shows neither the
        // progress bar nor the end text.
        canLoadMore = false;
        noMoreMessage = true;
        noMessage = false;
        hideBottom = true;
        notifyDataSetChanged();
    }
    /**
     * 开始加载
     */
    public void startLoadMore(){
        canLoadMore = true;
        noMoreMessage = false;
        noMessage = false;
        hideBottom = false;
        notifyDataSetChanged();
    }
    /**
     * 没有消息
     */
    public void noMessage(){
        noMessage = true;
        canLoadMore = false;
        hideBottom = false;
        noMoreMessage = false;
        notifyDataSetChanged();
    }

    /**
     * 获取loadState
     * @return
     */
    public int getLoadState(){
        // Checks the flags in priority order, canLoadMore first. It returns 0 when all three are
        // false, for example after startLoadMore followed by stopLoadMore.
        return canLoadMore? CAN_LOAD_MORE : noMoreMessage? NO_MORE_MESSAGE : noMessage? NO_MESSAGE:0;
    }

    /**
     * 没有消息
     * @param imageResource
     * @param bigMessage
     * @param smallMessage
     */
    public void noMessage(int imageResource, String bigMessage, String smallMessage){
        this.imageResource = imageResource;
        this.bigMessage = bigMessage;
        this.smallMessage = smallMessage;
        // The content is stored before noMessage() runs, so the redraw that call triggers already
        // sees it.
        noMessage();
    }

    /**
     * 停止加载更多
     */
    public void stopLoadMore(){
        // Changes only canLoadMore and does not notify, so the footer keeps its look until it is
        // next bound.
        canLoadMore = false;
    }

    /**
     * 获取CanLoadMore
     * @return
     */
    public boolean getCanLoadMore(){
        return canLoadMore;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = null;
        if(viewType == LOAD_MORE){
            View view = LayoutInflater.from(context).inflate(R.layout.view_load_more, parent, false);
            // A null or empty message keeps the layout's own text.
            if(!TextUtils.isEmpty(message)){
                TextView tvShowMessage = ((TextView)view.findViewById(R.id.tv_show_message));
                tvShowMessage.setText(message);
            }
            viewHolder = new ViewHolder(view);
        }else {
            // Every non-footer type goes to the subclass. That type is NOMAL unless a subclass
            // overrides getItemViewType.
            viewHolder = onLoadMoreCreateViewHolder(parent, viewType);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if(getItemViewType(position) == LOAD_MORE){
            // The empty state stretches the footer to MATCH_PARENT height and swaps the message
            // row for the no-message panel.
            if(noMessage){
                holder.itemView.findViewById(R.id.ll_message).setVisibility(View.GONE);
                holder.itemView.findViewById(R.id.rl_no_message).setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                // If any of the three values is missing, the layout's default image and texts
                // stay.
                if(!TextUtils.isEmpty(bigMessage) && !TextUtils.isEmpty(smallMessage) && imageResource != 0){
                    ((ImageView)holder.itemView.findViewById(R.id.iv_no_message)).setImageResource(imageResource);
                    ((TextView)holder.itemView.findViewById(R.id.tv_show_big_message)).setText(bigMessage);
                    holder.itemView.findViewById(R.id.tv_show_big_message).setVisibility(View.VISIBLE);
                    ((TextView)holder.itemView.findViewById(R.id.tv_show_message)).setText(smallMessage);
                }
                // The params are set back on the view so the changed height takes effect.
                holder.itemView.setLayoutParams(layoutParams);
            }else {
                holder.itemView.findViewById(R.id.ll_message).setVisibility(View.VISIBLE);
                holder.itemView.findViewById(R.id.rl_no_message).setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                // Other states use a fixed 50dp height converted to pixels. This also shrinks a
                // footer view that was bound earlier at full height.
                layoutParams.height = DensityUtil.dip2px(context, 50);
                holder.itemView.setLayoutParams(layoutParams);
            }
            // noMoreMessage is false in both the loading and the empty state, so both show the
            // progress bar with the in-progress text.
            if (!noMoreMessage) {
                holder.itemView.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
                holder.itemView.findViewById(R.id.tv_message).setVisibility(View.VISIBLE);
                ((TextView) holder.itemView.findViewById(R.id.tv_message)).setText("正在加载更多");
            } else {
                holder.itemView.findViewById(R.id.progressBar).setVisibility(View.GONE);
                if(hideBottom){
                    holder.itemView.findViewById(R.id.tv_message).setVisibility(View.GONE);
                }else {
                    holder.itemView.findViewById(R.id.tv_message).setVisibility(View.VISIBLE);
                    ((TextView) holder.itemView.findViewById(R.id.tv_message)).setText("到底了！");
                }
            }
        }else {
            onLoadMoreBindViewHolder(holder, position);
        }
    }


    protected abstract ViewHolder onLoadMoreCreateViewHolder(ViewGroup parent, int viewType);
    /**
     * position runs from 0 to getLoadMoreItemCount()-1; the footer position never reaches this
     * hook.
     */
    protected abstract void onLoadMoreBindViewHolder(ViewHolder holder, final int position);

    protected  abstract int getLoadMoreItemCount();

    @Override
    public int getItemCount() {
        // Example: with 5 items there are 6 rows, positions 0-4 for items and 5 for the footer.
        // With 0 items only the footer remains, which is where the empty state appears.
        return getLoadMoreItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position equal to the item count, which is the last row, is the footer.
        if (position == getLoadMoreItemCount()) {
            return LOAD_MORE;
        } else {
            return NOMAL;
        }
    }

    /**
     * A non-static inner class, so creating one needs an outer adapter instance. Subclasses return
     * it, or a subclass of it, from onLoadMoreCreateViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
