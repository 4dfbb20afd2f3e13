/*
 * RecyclerView adapter base for a banner that pads its item count with extra positions, maps each
 * adapter position back to a data index, and binds through the subclass's onCreateHolder and
 * onBindView. Each bound item view carries its data and real index as view tags, so clicks can
 * report them to the listener. The last bound holder is kept as the current one.
 */
package org.welnovel.ui.banner.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.youth.banner.holder.IViewHolder;

import org.welnovel.messenger.R;

import com.youth.banner.listener.OnBannerListener;

public abstract class BannerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements IViewHolder<T, VH> {
    private OnBannerListener<T> listener;
    private VH currentHolder;
    protected List<T> datas = new ArrayList<>();
    /**
     * Extra adapter positions added when there is more than one item; only the value 2 makes
     * BannerUtils remap positions as multiple.
     */
    private int increaseCount = 2;

    public BannerAdapter(List<T> datas) {
        setDatas(datas);
    }

    private void dispatchItemClick(T t, int pos, View view) {
        listener.OnBannerClick(t, pos);
    }

    private void dispatchHolderClick(RecyclerView.ViewHolder holder, View view) {
        if (listener != null) {
            T data = (T) holder.itemView.getTag(R.id.banner_data_key);
            int pos = (int) holder.itemView.getTag(R.id.banner_pos_key);
            listener.OnBannerClick(data, pos);
        }
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public int getDataCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getRealItem(int position) {
        return datas.get(getRealPosition(position));
    }

    /**
     * isMultiple is true only when increaseCount is 2; BannerUtils combines it with the data count
     * to turn an adapter position into a data index.
     */
    public int getRealPosition(int realPosition) {
        final boolean isMultiple = increaseCount == 2;
        return com.youth.banner.util.BannerUtils.getRealPosition(isMultiple, realPosition, getDataCount());
    }

    public VH getCurrentHolder() {
        return currentHolder;
    }

    public void setDatas(List<T> datas) {
        this.datas = datas == null ? new ArrayList<>() : datas;
        notifyDataSetChanged();
    }

    public void setIncreaseCount(int mIncreaseCount) {
        this.increaseCount = mIncreaseCount;
    }

    public void setOnItemClickListener(OnBannerListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Three items with increaseCount 2 give 5 positions; with one item or none the count is
        // just the data size.
        return getDataCount() > 1 ? getDataCount() + increaseCount : getDataCount();
    }

    @Override
    public final void onBindViewHolder(@NonNull VH holder, int position) {
        currentHolder = holder;
        int realPosition = getRealPosition(position);
        T t = datas.get(realPosition);
        holder.itemView.setTag(R.id.banner_data_key,t);
        holder.itemView.setTag(R.id.banner_pos_key,realPosition);
        onBindView(holder, datas.get(realPosition), realPosition, getDataCount());
        // When a listener is set at bind time, this replaces the holder click from
        // onCreateViewHolder and reports the captured item and index directly.
        if (this.listener != null) {
            holder.itemView.setOnClickListener(view -> dispatchItemClick(t, realPosition, view));
        }
    }

    @Override
    @NonNull
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VH holder = onCreateHolder(parent, viewType);
        holder.itemView.setOnClickListener(view -> dispatchHolderClick(holder, view));
        return holder;
    }
}
