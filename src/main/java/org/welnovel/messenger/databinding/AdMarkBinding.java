/*
 * Binds the ad_mark layout and gives callers the label text view and the option button as final
 * fields. inflate defers to bind. bind finds both views by id and builds the binding, or throws
 * NullPointerException naming the first id it could not find.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

/**
 * View binding for ad_mark: the "AD" label and the button that opens the ad options.
 */
public final class AdMarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adMarkText;

  @NonNull
  public final ImageView adOptionButton;

  private AdMarkBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView adMarkText,
      @NonNull ImageView adOptionButton) {
    this.rootView = rootView;
    this.adMarkText = adMarkText;
    this.adOptionButton = adOptionButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdMarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView below, not by the inflater. A true flag with a
    // null parent throws there.
    View root = inflater.inflate(R.layout.ad_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdMarkBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // ad_mark_text is checked before ad_option_button, which fixes which id the error names when
      // both are absent.
      id = R.id.ad_mark_text;
      TextView adMarkText = ViewBindings.findChildViewById(rootView, id);
      if (adMarkText == null) {
        break missingId;
      }

      id = R.id.ad_option_button;
      ImageView adOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (adOptionButton == null) {
        break missingId;
      }

      // The root must be the layout's RelativeLayout. getRoot later returns this same instance.
      return new AdMarkBinding((RelativeLayout) rootView,
          adMarkText,
          adOptionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
