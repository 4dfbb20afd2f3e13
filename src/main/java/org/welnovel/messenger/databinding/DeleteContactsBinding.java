package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.welnovel.messenger.R;

/**
 * Holds the views of delete_contacts_layout. The root must be a RelativeLayout, because bind casts
 * it without checking.
 */
public final class DeleteContactsBinding implements f1.c_2
{
    @c.m0_2
    private final RelativeLayout rootView;

    @c.m0_2
    public final View bottomLine;

    @c.m0_2
    public final RelativeLayout layoutDeleteContact;

    @c.m0_2
    public final TextView deleteText;

    @c.m0_2
    public final TextView selectAllText;

    /**
     * Arguments are matched by position, so their order must match the call in bind.
     */
    private DeleteContactsBinding(@c.m0_2 RelativeLayout rootView, @c.m0_2 View bottomLine, @c.m0_2 RelativeLayout layoutDeleteContact, @c.m0_2 TextView tvDelete, @c.m0_2 TextView tvSelectAll)
    {
        this.rootView = rootView;
        this.bottomLine = bottomLine;
        this.layoutDeleteContact = layoutDeleteContact;
        this.deleteText = tvDelete;
        this.selectAllText = tvSelectAll;
    }

    @c.m0_2
    public static DeleteContactsBinding bind(@c.m0_2 View rootView)
    {
        // Each lookup records its id so a missing view can be reported by resource name.
        int id;
        missingId:
        {
            id = R.id.bottomLine;
            View bottomLine = f1.d_2.a(rootView, id);
            if(bottomLine == null)
            {
                break missingId;
            }

            // The root view itself serves as layoutDeleteContact, so this field and getRoot return
            // the same object. No lookup, null check or missing-id report applies to it.
            RelativeLayout layoutDeleteContact = (RelativeLayout) rootView;

            id = R.id.tvDelete;
            TextView tvDelete = f1.d_2.a(rootView, id);
            if(tvDelete == null)
            {
                break missingId;
            }

            id = R.id.tvSelectAll;
            TextView tvSelectAll = f1.d_2.a(rootView, id);
            if(tvSelectAll == null)
            {
                break missingId;
            }

            return new DeleteContactsBinding((RelativeLayout) rootView, bottomLine, layoutDeleteContact, tvDelete, tvSelectAll);
        }
        // id holds the last lookup that failed; the root cast above can never trigger this path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @c.m0_2
    public static DeleteContactsBinding inflate(@c.m0_2 LayoutInflater inflater)
    {
        return inflateWithParent(inflater, null, false);
    }

    @c.m0_2
    public static DeleteContactsBinding inflateWithParent(
            @c.m0_2 LayoutInflater inflater,
            @c.o0_2 ViewGroup parent,
            boolean attachToParent
    )
    {
        // The root is inflated without attaching so that bind gets the layout root; parent only
        // supplies its layout params.
        View view = inflater.inflate(R.layout.delete_contacts_layout, parent, false);
        if(attachToParent)
        {
            parent.addView(view);
        }

        return bind(view);
    }

    @Override
    @c.m0_2
    public RelativeLayout getRoot()
    {
        return rootView;
    }
}
