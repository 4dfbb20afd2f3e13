/*
 * Binds the activity_connect layout to typed fields: inflate builds the view tree from that layout
 * and hands its root to bind. bind looks up five required children by ID and passes them to the
 * private constructor. A missing child stops binding with a NullPointerException naming the absent
 * ID, so each public field of a returned instance is non-null.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class ActivityConnectBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. bind fills it by casting the view it was given,
   * so that view must itself be a LinearLayout or a ClassCastException follows.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton addFavoriteButton;

  @NonNull
  public final ImageButton connectButton;

  @NonNull
  public final TextView empty;

  @NonNull
  public final EditText roomEdittext;

  @NonNull
  public final ListView roomListview;

  private ActivityConnectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton addFavoriteButton, @NonNull ImageButton connectButton,
      @NonNull TextView empty, @NonNull EditText roomEdittext, @NonNull ListView roomListview) {
    this.rootView = rootView;
    this.addFavoriteButton = addFavoriteButton;
    this.connectButton = connectButton;
    this.empty = empty;
    this.roomEdittext = roomEdittext;
    this.roomListview = roomListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attaching is left
    // false here and done below by addView. When attachToParent is true, a null parent fails at
    // that call.
    View root = inflater.inflate(R.layout.activity_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so when a child is absent the break leaves
    // id holding that ID. For example, with add_favorite_button found and connect_button absent,
    // the thrown message names connect_button.
    missingId: {
      id = R.id.add_favorite_button;
      ImageButton addFavoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (addFavoriteButton == null) {
        break missingId;
      }

      id = R.id.connect_button;
      ImageButton connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      // This ID comes from the framework's android.R rather than the app's R, so the TextView in
      // the layout must carry the android namespace ID to be found here.
      id = android.R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.room_edittext;
      EditText roomEdittext = ViewBindings.findChildViewById(rootView, id);
      if (roomEdittext == null) {
        break missingId;
      }

      id = R.id.room_listview;
      ListView roomListview = ViewBindings.findChildViewById(rootView, id);
      if (roomListview == null) {
        break missingId;
      }

      return new ActivityConnectBinding((LinearLayout) rootView, addFavoriteButton, connectButton,
          empty, roomEdittext, roomListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
