/*
 * Inflates the choise_send_media_type layout and binds its ten required child views to public
 * final fields, keeping the LinearLayout root private behind getRoot. Both inflate overloads end
 * in bind. bind looks up every child by id and then either builds the holder in one step or
 * throws, so an instance never has a null field. A caller can use inflate for a new tree or bind
 * for a view that is already inflated.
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

public final class ChoiseSendMediaTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancle;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final LinearLayout layoutCamera;

  @NonNull
  public final TextView tvImageOrVideo;

  @NonNull
  public final TextView useCamera;

  @NonNull
  public final TextView useImage;

  @NonNull
  public final TextView useRecord;

  @NonNull
  public final LinearLayout userRecordContainer;

  private ChoiseSendMediaTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView cancle,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull LinearLayout layoutCamera, @NonNull TextView tvImageOrVideo,
      @NonNull TextView useCamera, @NonNull TextView useImage, @NonNull TextView useRecord,
      @NonNull LinearLayout userRecordContainer) {
    this.rootView = rootView;
    this.cancle = cancle;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.layoutCamera = layoutCamera;
    this.tvImageOrVideo = tvImageOrVideo;
    this.useCamera = useCamera;
    this.useImage = useImage;
    this.useRecord = useRecord;
    this.userRecordContainer = userRecordContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoiseSendMediaTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoiseSendMediaTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root instead of the parent, while
    // parent still supplies layout params. Attaching is done by hand below, so bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.choise_send_media_type, parent, false);
    // A true attachToParent needs a non-null parent, because parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoiseSendMediaTypeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the view that was not found. Lookups run in field order, so if divider2 and useImage were
    // both absent, the message would name divider2.
    missingId: {
      id = R.id.cancle;
      TextView cancle = ViewBindings.findChildViewById(rootView, id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.layoutCamera;
      LinearLayout layoutCamera = ViewBindings.findChildViewById(rootView, id);
      if (layoutCamera == null) {
        break missingId;
      }

      id = R.id.tvImageOrVideo;
      TextView tvImageOrVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvImageOrVideo == null) {
        break missingId;
      }

      id = R.id.useCamera;
      TextView useCamera = ViewBindings.findChildViewById(rootView, id);
      if (useCamera == null) {
        break missingId;
      }

      id = R.id.useImage;
      TextView useImage = ViewBindings.findChildViewById(rootView, id);
      if (useImage == null) {
        break missingId;
      }

      id = R.id.useRecord;
      TextView useRecord = ViewBindings.findChildViewById(rootView, id);
      if (useRecord == null) {
        break missingId;
      }

      id = R.id.userRecordContainer;
      LinearLayout userRecordContainer = ViewBindings.findChildViewById(rootView, id);
      if (userRecordContainer == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast requires the passed root to be a
      // LinearLayout.
      return new ChoiseSendMediaTypeBinding((LinearLayout) rootView, cancle, divider1, divider2,
          divider3, layoutCamera, tvImageOrVideo, useCamera, useImage, useRecord,
          userRecordContainer);
    }
    // getResourceName turns the integer id into its full resource name, for example one ending in
    // id/cancle, so the exception names the absent layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
