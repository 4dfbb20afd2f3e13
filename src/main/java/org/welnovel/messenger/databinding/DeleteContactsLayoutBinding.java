/*
 * Inflates delete_contacts_layout under a RelativeLayout root and binds a View bottomLine plus
 * three TextViews: tvDelete, tvSelectAll and tvSelected. layoutDeleteContact is not a separate
 * child: bind takes the root itself for it, so it and getRoot return the same view. inflate hands
 * the new root to bind. bind returns a full holder or throws NullPointerException naming the first
 * child id that is absent.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class DeleteContactsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final RelativeLayout layoutDeleteContact;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSelected;

  private DeleteContactsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomLine, @NonNull RelativeLayout layoutDeleteContact,
      @NonNull TextView tvDelete, @NonNull TextView tvSelectAll, @NonNull TextView tvSelected) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.layoutDeleteContact = layoutDeleteContact;
    this.tvDelete = tvDelete;
    this.tvSelectAll = tvSelectAll;
    this.tvSelected = tvSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteContactsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteContactsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is the layout root that bind expects. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.delete_contacts_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteContactsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      // layoutDeleteContact is the root view itself, so it is cast here instead of looked up, has
      // no id check and can never be missing. The cast requires a RelativeLayout root.
      RelativeLayout layoutDeleteContact = (RelativeLayout) rootView;

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvSelectAll;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tvSelected;
      TextView tvSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvSelected == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as layoutDeleteContact.
      return new DeleteContactsLayoutBinding((RelativeLayout) rootView, bottomLine,
          layoutDeleteContact, tvDelete, tvSelectAll, tvSelected);
    }
    // Reached only through a break. id then holds whichever of bottomLine, tvDelete, tvSelectAll
    // or tvSelected failed first, in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
