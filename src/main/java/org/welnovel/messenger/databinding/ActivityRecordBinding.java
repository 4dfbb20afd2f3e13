/*
 * Binds the activity_record layout, rooted in a PercentRelativeLayout, to seven typed fields such
 * as the record ImageView, the RecordWaveView recordWave and the time TextView. Either inflate
 * overload inflates the layout and forwards its root to bind. bind checks each child in a fixed
 * order, throws on the first absent one, and otherwise builds the binding through the private
 * constructor. getRoot gives back the root for display.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentFrameLayout;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.moment.componets.RecordWaveView;

public final class ActivityRecordBinding implements ViewBinding {
  /**
   * Private root, exposed as PercentRelativeLayout by getRoot.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final ImageView cancle;

  @NonNull
  public final ImageView done;

  @NonNull
  public final ImageView record;

  @NonNull
  public final RecordWaveView recordWave;

  @NonNull
  public final PercentFrameLayout recordwaveContainer;

  @NonNull
  public final TextView time;

  /**
   * Private so that bind, which verifies each view first, is the only way to create a binding.
   */
  private ActivityRecordBinding(@NonNull PercentRelativeLayout rootView, @NonNull TextView back,
      @NonNull ImageView cancle, @NonNull ImageView done, @NonNull ImageView record,
      @NonNull RecordWaveView recordWave, @NonNull PercentFrameLayout recordwaveContainer,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.back = back;
    this.cancle = cancle;
    this.done = done;
    this.record = record;
    this.recordWave = recordWave;
    this.recordwaveContainer = recordwaveContainer;
    this.time = time;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the call yields the layout root, which bind needs; a given
    // parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_record, parent, false);
    // Requires a non-null parent when true, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id just before each lookup means a break leaves id on the first missing view; if
    // cancle and time are both absent, the message reports cancle.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cancle;
      ImageView cancle = ViewBindings.findChildViewById(rootView, id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.done;
      ImageView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.record;
      ImageView record = ViewBindings.findChildViewById(rootView, id);
      if (record == null) {
        break missingId;
      }

      id = R.id.recordWave;
      RecordWaveView recordWave = ViewBindings.findChildViewById(rootView, id);
      if (recordWave == null) {
        break missingId;
      }

      id = R.id.recordwaveContainer;
      PercentFrameLayout recordwaveContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordwaveContainer == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root must be a PercentRelativeLayout, otherwise this cast throws ClassCastException.
      return new ActivityRecordBinding((PercentRelativeLayout) rootView, back, cancle, done, record,
          recordWave, recordwaveContainer, time);
    }
    // Looks up the resource name of the missing id so the thrown exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
