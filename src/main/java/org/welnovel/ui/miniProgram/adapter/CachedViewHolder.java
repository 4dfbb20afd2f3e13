/*
 * View holder that looks up child views of its row by id and memoizes each lookup in a
 * SparseArray, together with that child's Context, so repeated binds skip findViewById. The static
 * create inflates a layout into a new row without attaching it to the parent.
 */
package org.welnovel.ui.miniProgram.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class CachedViewHolder extends RecyclerView.ViewHolder {
	private View itemView;
	private SparseArray<View> viewCache;
	private SparseArray<Context> contextCache;

	public CachedViewHolder(View itemView) {
		super(itemView);
		this.itemView = itemView;
		viewCache = new SparseArray<>();
		contextCache = new SparseArray<>();
	}

	public static CachedViewHolder create(ViewGroup parent, int layoutId) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
		return new CachedViewHolder(itemView);
	}

	public Context getViewContext(int id){
		Context context = contextCache.get(id);
		if(context == null){
			context = itemView.findViewById(id).getContext();
			contextCache.put(id, context);
		}

		return context;
	}

	/**
	 * The cast is unchecked, so the caller's T must match the view's real class or a
	 * ClassCastException surfaces at the call site.
	 */
	public <T extends View> T findView(int id) {
		View itemView = viewCache.get(id);
		if(itemView == null){
			itemView = this.itemView.findViewById(id);
			viewCache.put(id, itemView);
			Context context = itemView.getContext();
			contextCache.put(id, context);
		}

		return (T) itemView;
	}
}
