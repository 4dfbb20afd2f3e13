/*
 * Looks up the six views of the activity_bind_bag layout and keeps them in public final fields
 * under a RelativeLayout root. inflate builds the layout and passes its root, never parent, to
 * bind. bind looks up each id in a fixed order and either constructs the binding or throws, naming
 * the first missing view. The private constructor means instances come only from bind.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.EditTextBoldCursor;

public final class ActivityBindBagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView nextView;

  /**
   * Looked up by id in bind, unlike the root, which bind takes as given.
   */
  @NonNull
  public final RelativeLayout numberContainerView;

  @NonNull
  public final TextView numberTitleView;

  @NonNull
  public final EditTextBoldCursor numberView;

  private ActivityBindBagBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView descriptionView, @NonNull ProgressBar loadingView,
      @NonNull TextView nextView, @NonNull RelativeLayout numberContainerView,
      @NonNull TextView numberTitleView, @NonNull EditTextBoldCursor numberView) {
    this.rootView = rootView;
    this.descriptionView = descriptionView;
    this.loadingView = loadingView;
    this.nextView = nextView;
    this.numberContainerView = numberContainerView;
    this.numberTitleView = numberTitleView;
    this.numberView = numberView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindBagBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is detached and has no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to build layout parameters for the root; attachment happens below.
    View root = inflater.inflate(R.layout.activity_bind_bag, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or it throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindBagBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If descriptionView and loadingView are found but nextView is not, the break leaves id as
    // R.id.nextView and the exception names it. numberContainerView, numberTitleView and
    // numberView are then never checked.
    missingId: {
      id = R.id.descriptionView;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.nextView;
      TextView nextView = ViewBindings.findChildViewById(rootView, id);
      if (nextView == null) {
        break missingId;
      }

      id = R.id.numberContainerView;
      RelativeLayout numberContainerView = ViewBindings.findChildViewById(rootView, id);
      if (numberContainerView == null) {
        break missingId;
      }

      id = R.id.numberTitleView;
      TextView numberTitleView = ViewBindings.findChildViewById(rootView, id);
      if (numberTitleView == null) {
        break missingId;
      }

      id = R.id.numberView;
      // Assigned directly from the lookup, so the view with this id must be an EditTextBoldCursor
      // or a subclass, else ClassCastException.
      EditTextBoldCursor numberView = ViewBindings.findChildViewById(rootView, id);
      if (numberView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed, and the root cast requires a RelativeLayout.
      return new ActivityBindBagBinding((RelativeLayout) rootView, descriptionView, loadingView,
          nextView, numberContainerView, numberTitleView, numberView);
    }
    // Builds the message from the full resource name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
