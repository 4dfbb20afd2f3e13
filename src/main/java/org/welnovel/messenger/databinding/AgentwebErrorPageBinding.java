/*
 * Binds the views of the agentweb_error_page resource: a LinearLayout root with two TextViews. The
 * inflate methods inflate the layout and pass the root to bind. bind looks up each TextView by id
 * and throws NullPointerException, naming the id, for the first one it cannot find.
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

public final class AgentwebErrorPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView webError;

  @NonNull
  public final TextView webErrorDesc;

  private AgentwebErrorPageBinding(@NonNull LinearLayout rootView, @NonNull TextView webError,
      @NonNull TextView webErrorDesc) {
    this.rootView = rootView;
    this.webError = webError;
    this.webErrorDesc = webErrorDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgentwebErrorPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgentwebErrorPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root. Attaching is
    // then done by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.agentweb_error_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgentwebErrorPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of the block with id still holding the failing id. Only that id
    // gets its name resolved, so the success path does no resource-name lookup.
    missingId: {
      id = R.id.webError;
      TextView webError = ViewBindings.findChildViewById(rootView, id);
      if (webError == null) {
        break missingId;
      }

      id = R.id.webErrorDesc;
      TextView webErrorDesc = ViewBindings.findChildViewById(rootView, id);
      if (webErrorDesc == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new AgentwebErrorPageBinding((LinearLayout) rootView, webError, webErrorDesc);
    }
    // getResourceName returns the full package:type/entry form, so the message identifies the
    // exact resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
