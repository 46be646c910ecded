/*
 * Contract for a pull-to-refresh loading view that holds a State from the enum below, is told
 * through onPull how far it has been pulled, and reports its content size.
 */
package xing.pullrefresh.ui;

public interface ILoadingLayout {

	enum State {
		/**
		 * 内部枚举类默认值
		 */
		NONE,
		/**
		 * 下拉可以刷新或者加载更多
		 */
		RESET,
		/**
		 * 下拉可以刷新
		 */
		PULL_TO_REFRESH,
		/**
		 * 松手开始刷新
		 */
		RELEASE_TO_REFRESH,
		/**
		 * 正在刷新动画
		 */
		REFRESHING,
		/**
		 * 刷新完成转化成下拉加载更多
		 */
		@Deprecated
		LOADING,

		/**
		 * 没有更多数据了
		 */
		NO_MORE_DATA
	}

	State getState();

	void setState(State state);

	void onPull(float scaleOfLayout);


	int getContentSize();
}
