/*
 * Holds typed references to the views of delete_contacts_layout. bind looks up the bottom line and
 * the two text views by id and uses the root itself as layoutDeleteContact. If a lookup fails it
 * throws, naming the first missing id. inflate and inflateWithParent inflate the layout without
 * attaching it, attach it only on request, and then call bind.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.welnovel.messenger.R;

public final class DeleteContactsBinding implements androidx.viewbinding.ViewBinding
{
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final View bottomLine;

    @androidx.annotation.NonNull
    public final RelativeLayout layoutDeleteContact;

    @androidx.annotation.NonNull
    public final TextView deleteText;

    @androidx.annotation.NonNull
    public final TextView selectAllText;

    /**
     * rootView and layoutDeleteContact are always the same object, because bind passes the root
     * for both.
     */
    private DeleteContactsBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull View bottomLine, @androidx.annotation.NonNull RelativeLayout layoutDeleteContact, @androidx.annotation.NonNull TextView tvDelete, @androidx.annotation.NonNull TextView tvSelectAll)
    {
        this.rootView = rootView;
        this.bottomLine = bottomLine;
        this.layoutDeleteContact = layoutDeleteContact;
        this.deleteText = tvDelete;
        this.selectAllText = tvSelectAll;
    }

    @androidx.annotation.NonNull
    public static DeleteContactsBinding bind(@androidx.annotation.NonNull View rootView)
    {
        // Each lookup records its id so a missing view can be reported by resource name.
        int id;
        // A failed lookup breaks out with id holding the failing id, which skips the return and
        // reaches the throw.
        missingId:
        {
            id = R.id.bottomLine;
            View bottomLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if(bottomLine == null)
            {
                break missingId;
            }

            // No lookup is done here: the root serves as this view, so it can never be the cause
            // of a missing-view error.
            RelativeLayout layoutDeleteContact = (RelativeLayout) rootView;

            id = R.id.tvDelete;
            TextView tvDelete = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if(tvDelete == null)
            {
                break missingId;
            }

            id = R.id.tvSelectAll;
            TextView tvSelectAll = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if(tvSelectAll == null)
            {
                break missingId;
            }

            // Both casts require the layout root to be a RelativeLayout; any other root type
            // throws ClassCastException.
            return new DeleteContactsBinding((RelativeLayout) rootView, bottomLine, layoutDeleteContact, tvDelete, tvSelectAll);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static DeleteContactsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater)
    {
        return inflateWithParent(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DeleteContactsBinding inflateWithParent(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent
    )
    {
        // Inflating with false returns the layout root that bind needs. When attachToParent is
        // true, parent must be non-null for the addView below.
        View view = inflater.inflate(R.layout.delete_contacts_layout, parent, false);
        if(attachToParent)
        {
            parent.addView(view);
        }

        return bind(view);
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot()
    {
        return rootView;
    }
}
