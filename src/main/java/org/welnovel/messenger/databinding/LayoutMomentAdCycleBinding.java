/*
 * Binds the ad cycle layout, whose RelativeLayout root holds one AdCycleViewPage. inflate expands
 * R.layout.layout_moment_ad_cycle and passes the root to bind, which finds the pager by id before
 * it builds the binding. Because construction waits on that lookup, viewPager is never null in a
 * returned binding.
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
import org.welnovel.ui.moment.viewholder.AdCycleViewPage;

public final class LayoutMomentAdCycleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AdCycleViewPage viewPager;

    private LayoutMomentAdCycleBinding(@NonNull RelativeLayout rootView,
            @NonNull AdCycleViewPage viewPager) {
        this.rootView = rootView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMomentAdCycleBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is left detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMomentAdCycleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root take that parent's layout
        // params, while the addView below decides whether to attach; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_moment_ad_cycle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMomentAdCycleBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // If the pager is missing, the break lands on the throw, which names R.id.viewPager
        // because it is the only id tried.
        missingId: {
            id = R.id.viewPager;
            AdCycleViewPage viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root and throws ClassCastException otherwise.
            return new LayoutMomentAdCycleBinding((RelativeLayout) rootView, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
