// Stand-in for the RecyclerView adapter library (com.zhy.adapter.recyclerview): only the members this app calls.
package com.zhy.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public abstract class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

	protected Context mContext;
	protected List<T> mDatas;
	protected OnItemClickListener mOnItemClickListener;

	public MultiItemTypeAdapter(Context context, List<T> datas) {
		mContext = context;
		mDatas = datas;
	}

	protected void setListener(final ViewHolder viewHolder) {
		viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = viewHolder.getAdapterPosition();
				if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
					mOnItemClickListener.onItemClick(v, viewHolder, position);
				}
			}
		});
		viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				int position = viewHolder.getAdapterPosition();
				return mOnItemClickListener != null && position != RecyclerView.NO_POSITION
						&& mOnItemClickListener.onItemLongClick(v, viewHolder, position);
			}
		});
	}

	@Override
	public int getItemCount() {
		return mDatas == null ? 0 : mDatas.size();
	}

	public List<T> getDatas() {
		return mDatas;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		mOnItemClickListener = onItemClickListener;
	}

	public interface OnItemClickListener {
		void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

		boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
	}
}
