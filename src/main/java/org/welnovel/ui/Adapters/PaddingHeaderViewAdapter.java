/*
 * Puts a blank header view at position 0 in front of another SelectionAdapter's rows, sizing the
 * header at each measure pass to a padding height. The header height comes from a fixed value if
 * one was set, otherwise from a PaddingProvider fed the parent's measured height, otherwise zero.
 * Positions and view types are translated by one in both directions: counts add the header,
 * lookups and binds subtract it. A data observer on the wrapped adapter re-issues its changes here
 * at positions one higher.
 */
package org.welnovel.ui.Adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.welnovel.ui.components.RecyclerListView;

public class PaddingHeaderViewAdapter extends RecyclerListView.SelectionAdapter {

    /**
     * Returned for position 0 only; a wrapped view type equal to this value would be created as a
     * header instead of a wrapped row.
     */
    private final int headerViewType = -983904;

    public View headerView;
    private int padding;
    /**
     * Stays null until setFixedPadding; after that it overrides the provider.
     */
    private Integer fixedPadding = null;
    private PaddingProvider paddingProvider;
    private RecyclerListView.SelectionAdapter wrappedAdapter;
    /**
     * Follows the header's window attachment, set and cleared in its attach and detach callbacks.
     */
    public boolean attached = false;

    public PaddingHeaderViewAdapter(RecyclerListView.SelectionAdapter adapter) {
        super();
        wrappedAdapter = adapter;

        wrappedAdapter.registerAdapterDataObserver(dataObserver);
    }

    public PaddingHeaderViewAdapter(RecyclerListView.SelectionAdapter adapter, PaddingProvider provider) {
        super();
        wrappedAdapter = adapter;

        wrappedAdapter.registerAdapterDataObserver(dataObserver);

        paddingProvider = provider;
    }

    @Override
    public boolean isEnabled(RecyclerView.ViewHolder itemView) {
        // The padding header can never be selected; wrapped rows defer to the wrapped adapter with
        // the unchanged holder.
        if (itemView.getAdapterPosition() == 0) {
            return false;
        }
        return wrappedAdapter.isEnabled(itemView);
    }

    public interface PaddingProvider {
        int computeHeight(int parentViewHeight);
    }

    /**
     * Picks fixed padding, then the provider's height for the parent, then 0, and caches it in
     * padding so getPadding reports the last measured height (0 until the header is measured).
     */
    private int computePadding(int parentHeight) {
        if (fixedPadding != null) {
            padding = fixedPadding;
        } else if (paddingProvider != null) {
            padding = paddingProvider.computeHeight(parentHeight);
        } else {
            padding = 0;
        }

        return padding;
    }

    public int getPadding() {
        return padding;
    }

    /**
     * A header already created is asked to relayout so the new height takes effect on the next
     * measure.
     */
    public void setFixedPadding(int heightPx) {
        fixedPadding = heightPx;

        if (headerView != null) {
            headerView.requestLayout();
        }
    }

    public void setPaddingProvider(PaddingProvider paddingProvider) {
        this.paddingProvider = paddingProvider;

        if (headerView != null) {
            headerView.requestLayout();
        }
    }

    @Override
    public int getItemCount() {
        // Adds the header row: 5 wrapped items yield 6.
        return 1 + wrappedAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int i) {
        // Position 0 is the padding header; the wrapped adapter's items follow it
        if (i == 0) {
            return headerViewType;
        }

        // Position i maps to wrapped position i - 1, so position 1 is the wrapped adapter's first
        // row.
        return wrappedAdapter.getItemViewType(i - 1);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The header holds no data, so only later positions are bound, each at one lower in the
        // wrapped adapter.
        if (i > 0) {
            wrappedAdapter.onBindViewHolder(viewHolder, i - 1);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        switch (i) {
            case headerViewType: {
                headerView = new View(viewGroup.getContext()) {
                    @Override
                    protected void onAttachedToWindow() {
                        super.onAttachedToWindow();
                        attached = true;
                    }

                    @Override
                    protected void onDetachedFromWindow() {
                        super.onDetachedFromWindow();
                        attached = false;
                    }

                    @Override
                    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                        // Reads the parent's measured height and measures the header with an
                        // EXACTLY spec of the computed padding, so a fixed padding of 120 px gives
                        // a 120 px header regardless of the parent.
                        int height = ((View) getParent()).getMeasuredHeight();

                        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(computePadding(height), MeasureSpec.EXACTLY));
                    }
                };

                return new RecyclerListView.Holder(headerView);
            }
            default: {
                return wrappedAdapter.onCreateViewHolder(viewGroup, i);
            }
        }
    }

    /**
     * Forwards each change from the wrapped adapter with positions raised by one, e.g. removing 3
     * items at wrapped position 4 becomes removing 3 at position 5 here.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();

            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);

            notifyItemRangeChanged(positionStart + 1, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);

            notifyItemRangeInserted(positionStart + 1, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);

            // A range move is relayed as one move of the shifted start position to the shifted
            // target; itemCount is not used.
            notifyItemMoved(fromPosition + 1, toPosition + 1);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);

            notifyItemRangeRemoved(positionStart + 1, itemCount);
        }
    };
}
