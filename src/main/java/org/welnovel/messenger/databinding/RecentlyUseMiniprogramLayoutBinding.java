/*
 * Wraps an inflated layout in an object whose public fields point straight at its child views, so
 * callers skip repeated lookups. Either inflate overload loads the layout resource and hands the
 * new root to bind. bind can also take a view that was inflated elsewhere, and it looks up each
 * required child by id. If any required child is absent, bind throws before an object exists, so a
 * binding never holds a null field.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.components.SearchView;

/**
 * Instances come only from bind, since the constructor is private, and they hold nothing but final
 * view references.
 */
public final class RecentlyUseMiniprogramLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Any change made through headerView, such as padding or visibility, applies to the whole
     * layout, because bind supplies the cast root for this field.
     */
    @NonNull
    public final RelativeLayout headerView;

    @NonNull
    public final ImageView ivRecentUse;

    @NonNull
    public final ImageView ivRecommend;

    @NonNull
    public final LinearLayout layoutRecent;

    @NonNull
    public final RelativeLayout layoutRecentAll;

    @NonNull
    public final LinearLayout layoutRecommend;

    @NonNull
    public final SearchView layoutSearch;

    @NonNull
    public final View line;

    @NonNull
    public final View line2;

    @NonNull
    public final RecyclerListView list;

    @NonNull
    public final TextView tvRecentUse;

    @NonNull
    public final TextView tvRecommend;

    private RecentlyUseMiniprogramLayoutBinding(@NonNull RelativeLayout rootView,
                                               @NonNull RelativeLayout headerView,
                                               @NonNull ImageView ivRecentUse,
                                               @NonNull ImageView ivRecommend,
                                               @NonNull LinearLayout layoutRecent,
                                               @NonNull RelativeLayout layoutRecentAll,
                                               @NonNull LinearLayout layoutRecommend,
                                               @NonNull SearchView layoutSearch,
                                               @NonNull View line,
                                               @NonNull View line2,
                                               @NonNull RecyclerListView list,
                                               @NonNull TextView tvRecentUse,
                                               @NonNull TextView tvRecommend) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.ivRecentUse = ivRecentUse;
        this.ivRecommend = ivRecommend;
        this.layoutRecent = layoutRecent;
        this.layoutRecentAll = layoutRecentAll;
        this.layoutRecommend = layoutRecommend;
        this.layoutSearch = layoutSearch;
        this.line = line;
        this.line2 = line2;
        this.list = list;
        this.tvRecentUse = tvRecentUse;
        this.tvRecommend = tvRecommend;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecentlyUseMiniprogramLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false means the root gets no layout params from a
        // parent and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecentlyUseMiniprogramLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding by hand afterwards means the returned view
        // is always the layout's own root, which bind needs to cast and search; passing parent
        // still lets the inflater build layout params suited to it.
        View root = inflater.inflate(R.layout.recently_use_miniprogram_layout, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecentlyUseMiniprogramLayoutBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so when a lookup fails the code after the block
        // knows which view was missing.
        int id;
        // Any break out of this labeled block skips the return and lands on the exception code
        // below; reaching the end of the block always returns.
        missingId:
        {
            // The header view is the layout's root itself
            RelativeLayout headerView = (RelativeLayout) rootView;

            // Lookups run in a fixed order and stop at the first miss, so if both ivRecentUse and
            // tvRecommend were missing, only ivRecentUse would be named in the error.
            id = R.id.ivRecentUse;
            ImageView ivRecentUse = ViewBindings.findChildViewById(rootView, id);
            if (ivRecentUse == null) {
                break missingId;
            }
            id = R.id.ivRecommend;
            ImageView ivRecommend = ViewBindings.findChildViewById(rootView, id);
            if (ivRecommend == null) {
                break missingId;
            }
            id = R.id.layoutRecent;
            LinearLayout layoutRecent = ViewBindings.findChildViewById(rootView, id);
            if (layoutRecent == null) {
                break missingId;
            }
            id = R.id.layoutRecentAll;
            RelativeLayout layoutRecentAll = ViewBindings.findChildViewById(rootView, id);
            if (layoutRecentAll == null) {
                break missingId;
            }
            id = R.id.layoutRecommend;
            LinearLayout layoutRecommend = ViewBindings.findChildViewById(rootView, id);
            if (layoutRecommend == null) {
                break missingId;
            }
            id = R.id.layoutSearch;
            SearchView layoutSearch = ViewBindings.findChildViewById(rootView, id);
            if (layoutSearch == null) {
                break missingId;
            }
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }
            id = R.id.line2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }
            id = R.id.list;
            RecyclerListView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            id = R.id.tvRecentUse;
            TextView tvRecentUse = ViewBindings.findChildViewById(rootView, id);
            if (tvRecentUse == null) {
                break missingId;
            }
            id = R.id.tvRecommend;
            TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
            if (tvRecommend == null) {
                break missingId;
            }

            // The cast root is passed twice, filling both rootView and headerView with the same
            // view.
            return new RecentlyUseMiniprogramLayoutBinding(headerView, headerView, ivRecentUse, ivRecommend, layoutRecent, layoutRecentAll, layoutRecommend, layoutSearch, line, line2, list, tvRecentUse, tvRecommend);
        }
        // getResourceName gives the package:type/entry form of the id, so the message names the
        // view as written in the layout resource rather than as a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
