/*
 * Binds the call log tab strip, a LinearLayout root holding two TextViews found by id. Both
 * inflate overloads end in bind, which checks the two ids in order. bind throws for the first id
 * that is missing and names it by its resource name.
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

public final class ActivityCallLogTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAllCallLog;

  @NonNull
  public final TextView tvAllMissed;

  private ActivityCallLogTabBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAllCallLog, @NonNull TextView tvAllMissed) {
    this.rootView = rootView;
    this.tvAllCallLog = tvAllCallLog;
    this.tvAllMissed = tvAllMissed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallLogTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallLogTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so the root is never attached twice.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_call_log_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallLogTabBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing one
    int id;
    // The block exits early on the first null lookup. tvAllCallLog is checked before tvAllMissed,
    // so if both are missing the error names tvAllCallLog.
    missingId: {
      id = R.id.tvAllCallLog;
      TextView tvAllCallLog = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCallLog == null) {
        break missingId;
      }

      id = R.id.tvAllMissed;
      TextView tvAllMissed = ViewBindings.findChildViewById(rootView, id);
      if (tvAllMissed == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws a ClassCastException if bind is handed a view of
      // another type.
      return new ActivityCallLogTabBinding((LinearLayout) rootView, tvAllCallLog, tvAllMissed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
