/*
 * Finds the close button, message text and report button of the view_fraud_float layout and keeps
 * them as fields. bind returns the binding or throws naming the first absent view.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

/**
 * View binding for view_fraud_float: the fraud warning text with its report and close buttons.
 */
public final class ViewFraudFloatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An ImageView. red_packet_dialog uses the same id name, close_button, but this does no harm
   * because each bind searches only below its own root.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView reportButton;

  /**
   * Private: only bind calls it, after all three lookups have succeeded.
   */
  private ViewFraudFloatBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton,
      @NonNull TextView messageText,
      @NonNull TextView reportButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.messageText = messageText;
    this.reportButton = reportButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFraudFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFraudFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind gets the layout's LinearLayout root; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_fraud_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFraudFloatBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.report_button;
      TextView reportButton = ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another class throws ClassCastException here, after all
      // three children were found.
      return new ViewFraudFloatBinding((LinearLayout) rootView,
          closeButton,
          messageText,
          reportButton);
    }
    // id still holds the id of the lookup that failed, for example report_button if the layout
    // lacks it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
