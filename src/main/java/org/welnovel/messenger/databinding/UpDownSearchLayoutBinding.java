/*
 * Binds up_down_search_layout: an empty-state view, an included search header and a result list
 * inside a RelativeLayout root. inflate builds the tree and then calls bind. bind finds the empty
 * view, the header root and the list in that order; the header root is wrapped in its own binding
 * before the list is checked. Construction happens only when all three are found; otherwise bind
 * throws naming the first missing ID.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.miniProgram.widget.listview.XRecyclerView;
import org.welnovel.ui.myviews.EmptyView;

public final class UpDownSearchLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EmptyView emptyView;

    /**
     * Held as the included layout's binding object rather than a View, built in bind from the view
     * found under layoutSearchTop.
     */
    @NonNull
    public final SearchMiniprogramLayoutTopBinding layoutSearchTop;

    @NonNull
    public final XRecyclerView resultList;

    /**
     * Private; reached only after bind has found all three children and wrapped the header.
     */
    private UpDownSearchLayoutBinding(@NonNull RelativeLayout rootView, @NonNull EmptyView emptyView,
                                      @NonNull SearchMiniprogramLayoutTopBinding layoutSearchTop,
                                      @NonNull XRecyclerView resultList) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.layoutSearchTop = layoutSearchTop;
        this.resultList = resultList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UpDownSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is detached and has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UpDownSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attachment is handled separately below.
        View root = inflater.inflate(R.layout.up_down_search_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpDownSearchLayoutBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out and its ID is reported.
        int id;
        missingId: {
            id = R.id.emptyView;
            EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.layoutSearchTop;
            // Fetched as a plain View, and only its presence is checked here before it is wrapped.
            View layoutSearchTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutSearchTop == null) {
                break missingId;
            }
            // The nested binding is built before resultList is looked up, so it already exists
            // even if the list turns out to be absent and bind then throws.
            SearchMiniprogramLayoutTopBinding binding_layoutSearchTop = SearchMiniprogramLayoutTopBinding.bind(layoutSearchTop);

            id = R.id.resultList;
            XRecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
            if (resultList == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast to succeed.
            return new UpDownSearchLayoutBinding((RelativeLayout) rootView, emptyView,
                    binding_layoutSearchTop, resultList);
        }
        // Reports the last ID assigned before the break; if only resultList is absent, resultList
        // is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
