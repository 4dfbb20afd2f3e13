/*
 * View binding for the nearby-people screen layout. inflate loads the layout unattached,
 * optionally adds it to the parent, and passes the root to bind. bind finds six required views by
 * id, a loading frame, a greeting notice, two recycler lists, a background container and a
 * pull-to-refresh layout, and stores them with the RelativeLayout root. The first id that cannot
 * be found, in lookup order, is reported in a NullPointerException.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.RecyclerListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import org.welnovel.ui.nearby.view.GreetNotifyView;

/**
 * Every public field is final and set once by bind, so a screen layout that is missing any of
 * these ids cannot produce a binding.
 */
public final class ActivityNearbyPeopleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout firstLoad;

    @NonNull
    public final GreetNotifyView greeterNotifyView;

    @NonNull
    public final RecyclerListView listView;

    @NonNull
    public final RelativeLayout llBgNearby;

    @NonNull
    public final RecyclerListView rcyAd;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Only bind calls this, and it calls it only after all six lookups succeed.
     */
    private ActivityNearbyPeopleBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout firstLoad, @NonNull GreetNotifyView greeterNotifyView,
            @NonNull RecyclerListView listView, @NonNull RelativeLayout llBgNearby,
            @NonNull RecyclerListView rcyAd, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.firstLoad = firstLoad;
        this.greeterNotifyView = greeterNotifyView;
        this.listView = listView;
        this.llBgNearby = llBgNearby;
        this.rcyAd = rcyAd;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNearbyPeopleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller places getRoot() into a view hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNearbyPeopleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that root is the layout's top view. When attachToParent is
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_nearby_people, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNearbyPeopleBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id of the view being looked up. If a lookup breaks out, the message
        // below names that id.
        missingId: {
            id = R.id.first_load;
            FrameLayout firstLoad = ViewBindings.findChildViewById(rootView, R.id.first_load);
            if (firstLoad == null) {
                break missingId;
            }

            id = R.id.greeterNotifyView;
            GreetNotifyView greeterNotifyView = ViewBindings.findChildViewById(rootView, R.id.greeterNotifyView);
            if (greeterNotifyView == null) {
                break missingId;
            }

            id = R.id.listView;
            // listView and rcyAd have the same type and are told apart only by their ids,
            // R.id.listView and R.id.rcy_ad.
            RecyclerListView listView = ViewBindings.findChildViewById(rootView, R.id.listView);
            if (listView == null) {
                break missingId;
            }

            id = R.id.ll_bg_nearby;
            RelativeLayout llBgNearby = ViewBindings.findChildViewById(rootView, R.id.ll_bg_nearby);
            if (llBgNearby == null) {
                break missingId;
            }

            id = R.id.rcy_ad;
            RecyclerListView rcyAd = ViewBindings.findChildViewById(rootView, R.id.rcy_ad);
            if (rcyAd == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            // The last lookup. If it fails, the error names refresh_layout even when all earlier
            // views were found.
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refresh_layout);
            if (refreshLayout == null) {
                break missingId;
            }

            // The root itself must be a RelativeLayout, or this cast throws ClassCastException.
            return new ActivityNearbyPeopleBinding((RelativeLayout) rootView, firstLoad,
                    greeterNotifyView, listView, llBgNearby, rcyAd, refreshLayout);
        }
        // The id is turned into its resource name so that the message shows a readable name
        // instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
