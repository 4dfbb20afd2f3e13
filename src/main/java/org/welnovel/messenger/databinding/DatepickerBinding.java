/*
 * Inflates the datepicker layout and binds a Button done and two NumberPicker views, monthView and
 * yearView, under a LinearLayout root. inflate creates the tree and passes its root to bind. bind
 * either returns a holder with all three views set or throws NullPointerException naming the first
 * id it could not find.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import android.widget.NumberPicker;

public final class DatepickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button done;

  @NonNull
  public final NumberPicker monthView;

  @NonNull
  public final NumberPicker yearView;

  private DatepickerBinding(@NonNull LinearLayout rootView, @NonNull Button done,
      @NonNull NumberPicker monthView, @NonNull NumberPicker yearView) {
    this.rootView = rootView;
    this.done = done;
    this.monthView = monthView;
    this.yearView = yearView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatepickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatepickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so bind gets the layout root. A true attachToParent
    // still needs a non-null parent below.
    View root = inflater.inflate(R.layout.datepicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatepickerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be named in the exception.
    int id;
    // Lookups run done, monthView, yearView. The first null one decides which id the exception
    // names.
    missingId: {
      id = R.id.done;
      Button done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.monthView;
      NumberPicker monthView = ViewBindings.findChildViewById(rootView, id);
      if (monthView == null) {
        break missingId;
      }

      id = R.id.yearView;
      NumberPicker yearView = ViewBindings.findChildViewById(rootView, id);
      if (yearView == null) {
        break missingId;
      }

      // Built only when all three lookups succeed. The cast requires the passed root to be a
      // LinearLayout.
      return new DatepickerBinding((LinearLayout) rootView, done, monthView, yearView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
