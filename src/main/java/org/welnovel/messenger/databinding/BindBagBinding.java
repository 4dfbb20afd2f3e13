/*
 * Binds the activity_bind_bag view tree to typed references. inflate builds the tree from that
 * layout and hands it to bind. bind finds six required child views by id and packs them, with the
 * RelativeLayout root, into one holder whose fields are all final. Calling inflate on a fresh tree
 * or bind on an existing one ends the same way: if any of the six ids is absent, bind throws a
 * NullPointerException naming the first id that was not found.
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

public final class BindBagBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the same view object that bind received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView nextView;

  @NonNull
  public final RelativeLayout numberContainerView;

  @NonNull
  public final TextView numberTitleView;

  /**
   * The view under R.id.numberView must be an EditTextBoldCursor or a subclass, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final EditTextBoldCursor numberView;

  private BindBagBinding(@NonNull RelativeLayout rootView, @NonNull TextView descriptionView,
      @NonNull ProgressBar loadingView, @NonNull TextView nextView,
      @NonNull RelativeLayout numberContainerView, @NonNull TextView numberTitleView,
      @NonNull EditTextBoldCursor numberView) {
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
  public static BindBagBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root detached and without layout params taken from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindBagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it, and inflation never
    // attaches. Attaching happens by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bind_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindBagBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup. A break therefore leaves id on the first missing
    // view, and lookups after it never run.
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
      EditTextBoldCursor numberView = ViewBindings.findChildViewById(rootView, id);
      if (numberView == null) {
        break missingId;
      }

      return new BindBagBinding((RelativeLayout) rootView, descriptionView, loadingView, nextView,
          numberContainerView, numberTitleView, numberView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
