// Stand-in for the pull-to-refresh library (com.jwenfeng.library.pulltorefresh): only the members this app calls.
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PullToRefreshLayout extends FrameLayout {

	private final int touchSlop;
	private final float threshold;
	private BaseRefreshListener refreshListener;
	private float downY;
	// 1 pulling down at the top (refresh), -1 pulling up at the end (load more), 0 neither
	private int pulling;
	private boolean busy;

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		threshold = 60 * getResources().getDisplayMetrics().density;
	}

	public void setRefreshListener(BaseRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	public void finishRefresh() {
		finish();
	}

	public void finishLoadMore() {
		finish();
	}

	private void finish() {
		busy = false;
		offset(0);
	}

	private int direction(float dy) {
		View child = getChildAt(0);
		if (busy || child == null || Math.abs(dy) <= touchSlop) {
			return 0;
		}
		if (dy > 0 && !child.canScrollVertically(-1)) {
			return 1;
		}
		if (dy < 0 && !child.canScrollVertically(1)) {
			return -1;
		}
		return 0;
	}

	/**
	 * Unlike the library, which shows header and footer views while refreshing or loading, this
	 * stub only shifts the first child by its translationY.
	 */
	private void offset(float y) {
		if (getChildCount() > 0) {
			getChildAt(0).setTranslationY(y);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			pulling = 0;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && pulling == 0) {
			pulling = direction(ev.getY() - downY);
		}
		return pulling != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float dy = ev.getY() - downY;
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downY = ev.getY();
				pulling = 0;
				return true;
			case MotionEvent.ACTION_MOVE:
				if (pulling == 0) {
					pulling = direction(dy);
				}
				if (pulling != 0) {
					offset((pulling > 0 ? Math.max(dy, 0) : Math.min(dy, 0)) / 2);
				}
				return true;
			case MotionEvent.ACTION_UP:
				if (pulling != 0 && refreshListener != null && Math.abs(dy) >= threshold && dy * pulling > 0) {
					busy = true;
					offset(pulling * threshold / 2);
					if (pulling > 0) {
						refreshListener.refresh();
					} else {
						refreshListener.loadMore();
					}
				} else if (!busy) {
					offset(0);
				}
				pulling = 0;
				return true;
			case MotionEvent.ACTION_CANCEL:
				if (!busy) {
					offset(0);
				}
				pulling = 0;
				return true;
		}
		return super.onTouchEvent(ev);
	}
}
