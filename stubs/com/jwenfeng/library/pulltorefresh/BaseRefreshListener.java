// Stand-in for the pull-to-refresh library (com.jwenfeng.library.pulltorefresh): only the members this app calls.
package com.jwenfeng.library.pulltorefresh;

public interface BaseRefreshListener {
	void refresh();

	void loadMore();
}
