// Stand-in for the RecyclerView adapter library (com.zhy.adapter.recyclerview): only the members this app calls.
package com.zhy.adapter.recyclerview.base;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class ViewHolder extends RecyclerView.ViewHolder {

	private final SparseArray<View> mViews = new SparseArray<>();

	public ViewHolder(View itemView) {
		super(itemView);
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		View view = mViews.get(viewId);
		if (view == null) {
			view = itemView.findViewById(viewId);
			mViews.put(viewId, view);
		}
		return (T) view;
	}

	public void setText(int viewId, String text) {
		TextView tv = getView(viewId);
		tv.setText(text);
	}

	public void setVisible(int viewId, boolean visible) {
		getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setTextColorRes(int viewId, int textColorRes) {
		TextView tv = getView(viewId);
		tv.setTextColor(ContextCompat.getColor(itemView.getContext(), textColorRes));
	}

	public void setOnClickListener(int viewId, View.OnClickListener listener) {
		getView(viewId).setOnClickListener(listener);
	}
}
