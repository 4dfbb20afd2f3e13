package org.welnovel.ui.miniProgram.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

/**
 * All rows use the same layoutId; subclasses fill each row by position through convert. It shows
 * the list it was given, not a copy, so changes to that list show at the next notify.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<CommonAdapter.ViewHolder> {
    private final int layoutId;
    private List<T> dataList = new ArrayList<>();

    public CommonAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    protected abstract void convert(ViewHolder holder, int position);

    public T getData(int position) {
        return dataList.get(position);
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList != null ? dataList : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, position);
    }

    public static class ViewHolder extends CachedViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public View getView(int id) {
            return findView(id);
        }

        public Context getContext(int id) {
            return getViewContext(id);
        }
    }
}
