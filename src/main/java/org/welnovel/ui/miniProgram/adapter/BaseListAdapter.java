/*
 * Generic RecyclerView adapter that keeps a list of items and inflates every row from the one
 * layout resource given to the constructor. Rows are held in CachedViewHolder instances and filled
 * by the subclass's bindItem, which reads data through getItem. Clearing, replacing, setting or
 * removing items each ends with a change notification to the RecyclerView.
 */
package org.welnovel.ui.miniProgram.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<CachedViewHolder> {
	private int layoutId;
	private List<T> items = new ArrayList<>();

	protected OnItemClickListener itemClickListener;


	public interface OnItemClickListener{
		void onItemClick(int position, View view);
	}

	public BaseListAdapter(int layoutId){
		this.layoutId = layoutId;
	}

	public void clearItems(){
		if(items != null){
			items.clear();
			notifyDataSetChanged();
		}
	}

	protected abstract void bindItem(CachedViewHolder holder, final int position);

	protected T getItem(int position){
		return items.get(position);
	}

	@Override
	public void onBindViewHolder(CachedViewHolder holder, final int position) {
		bindItem(holder, position);
	}

	@Override
	public CachedViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
		return CachedViewHolder.create(parent, layoutId);
	}

	public void removeItem(int position) {
		// Positions at or past the end are ignored: with 3 items, removeItem(3) returns without
		// touching the list.
		if(items == null || items.size() <= position){
			return;
		}
		items.remove(position);
		notifyItemRemoved(position);
		notifyItemRangeChanged(position, getItemCount());
	}

	public void replaceItems(List<T> dataList) {
		int beforeSize = items.size();
		items.clear();
		notifyItemRangeRemoved(0, beforeSize);

		items.addAll(dataList);
		notifyDataSetChanged();
	}

	/**
	 * Returns whether addAll changed the list; a null collection leaves the adapter empty and
	 * returns false.
	 */
	public boolean setItems(Collection<T> collection) {
		items.clear();
		boolean ret = false;
		if(collection != null){
			ret = items.addAll(collection);
		}
		notifyDataSetChanged();
		return ret;
	}

	@Override
	public int getItemCount() {
		return items == null ? 0 : items.size();
	}

	/**
	 * Returns the adapter itself so the call can be chained.
	 */
	public BaseListAdapter setOnItemClickListener(OnItemClickListener listener){
		this.itemClickListener = listener;
		return this;
	}

}
