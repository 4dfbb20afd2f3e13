/*
 * Wraps another SelectionAdapter and places one extra header view at position 0, whose height is
 * recomputed at each measure pass as blank padding above the wrapped rows. Every position, view
 * type and change notification is translated by one between the two adapters: the item count adds
 * one, lookups subtract one, and a data observer registered on the wrapped adapter adds one before
 * re-notifying. The padding height comes from a fixed value, a PaddingProvider given the parent's
 * height, or zero. Changing either source requests a new layout of the header.
 */
package org.welnovel.ui.Adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.welnovel.ui.components.RecyclerListView;

public class PaddingHeaderAdapter extends RecyclerListView.SelectionAdapter {

    /**
     * View type reported for position 0; a wrapped adapter using this same value for its own rows
     * would have them built as headers.
     */
    private final int headerViewType = -983904;
    public View headerView;
    private int padding;
    /**
     * Once set through setFixedPadding it stays non-null and takes precedence over any provider.
     */
    private Integer fixedPadding = null;
    private PaddingProvider paddingProvider;
    private RecyclerListView.SelectionAdapter wrappedAdapter;
    /**
     * True while the header view is attached to a window, kept current by its attach and detach
     * callbacks.
     */
    public boolean attached = false;

    public PaddingHeaderAdapter(RecyclerListView.SelectionAdapter adapter) {
        wrappedAdapter = adapter;

        wrappedAdapter.registerAdapterDataObserver(dataObserver);
    }

    public PaddingHeaderAdapter(RecyclerListView.SelectionAdapter adapter, PaddingProvider provider) {
        wrappedAdapter = adapter;

        wrappedAdapter.registerAdapterDataObserver(dataObserver);

        paddingProvider = provider;
    }

    @Override
    public boolean isEnabled(RecyclerView.ViewHolder itemView) {
        // The header at position 0 is never selectable; other holders are judged by the wrapped
        // adapter.
        if (itemView.getAdapterPosition() == 0) {
            return false;
        }
        return wrappedAdapter.isEnabled(itemView);
    }

    public interface PaddingProvider {
        int computeHeight(int parentViewHeight);
    }

    /**
     * Fixed padding first, else the provider's value for the parent height, else 0. The result is
     * also stored, so getPadding returns the height from the latest measure, 0 before the first
     * one.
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
     * Relayouts the header if it exists so the new height is applied at the next measure.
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
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == headerViewType) {
            headerView = new View(parent.getContext()) {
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
                    // Uses the parent's measured height as input and forces the header to exactly
                    // the computed padding; a provider returning half of a 1000 px parent gives a
                    // 500 px header.
                    int height = ((View) getParent()).getMeasuredHeight();

                    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(computePadding(height), MeasureSpec.EXACTLY));
                }
            };

            return new RecyclerListView.Holder(headerView);
        }
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // One extra row for the header: a wrapped adapter with 3 items gives 4.
        return 1 + wrappedAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the padding header; the wrapped adapter's items follow it
        if (position == 0) {
            return headerViewType;
        }

        // Shifted by one: position 2 here is the wrapped adapter's position 1.
        return wrappedAdapter.getItemViewType(position - 1);
    }

    @Override
    @NonNull
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case headerViewType: {
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Skips the header, which needs no data, and forwards to the wrapped adapter's
        // two-argument bind with the shifted position; payloads are not passed on.
        if (position > 0) {
            wrappedAdapter.onBindViewHolder(holder, position - 1);
        }
    }

    /**
     * Relays the wrapped adapter's notifications to this adapter with every position raised by one
     * for the header, so an insertion of 2 items at 0 becomes an insertion of 2 at 1.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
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

            // Only the start and end positions are shifted and relayed as a single move; itemCount
            // is not passed on.
            notifyItemMoved(fromPosition + 1, toPosition + 1);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);

            notifyItemRangeRemoved(positionStart + 1, itemCount);
        }
    };
}
