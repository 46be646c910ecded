package xing.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.LoadMoreRecycleAdapter;

/**
 * Load-more trigger for a RecyclerView with a LinearLayoutManager and a LoadMoreRecycleAdapter.
 * Whenever the list scrolls or its visible rows change after a layout (onScrolled(0, 0)), and the
 * adapter's footer row is on screen while the adapter can load more, loading is stopped in the
 * adapter and onLoadMore is called once. The screen re-arms it with startLoadMore() (or ends it
 * with noMoreMessage()/noMessage()) when the reply arrives. An empty list shows only the footer,
 * so the first page is asked for right after the first layout.
 */
public abstract class RecycleLoadMoreListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LoadMoreRecycleAdapter adapter = (LoadMoreRecycleAdapter) recyclerView.getAdapter();
        if (!adapter.getCanLoadMore()) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // The footer is the adapter's last position.
        if (layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
            adapter.stopLoadMore();
            onLoadMore();
        }
    }

    public abstract void onLoadMore();
}
