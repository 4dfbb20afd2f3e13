/*
 * Inflates or binds the item_text_layout_01 layout and holds its LinearLayout root and the single
 * required text view idTv. Both inflate overloads end in bind, which throws with the id's resource
 * name when idTv is absent.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class ItemTextLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView idTv;

    private ItemTextLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView idTv) {
        this.rootView = rootView;
        this.idTv = idTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so a non-null parent only lends layout params. attachToParent true
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_text_layout_01, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTextLayoutBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            TextView idTv = ViewBindings.findChildViewById(rootView, R.id.id_tv);
            if (idTv == null) {
                id = R.id.id_tv;
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws. idTv is searched for among the
            // root's children, not the root itself.
            return new ItemTextLayoutBinding((LinearLayout) rootView, idTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
