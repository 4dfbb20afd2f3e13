/*
 * Finds the views of the red_packet_type layout, a LinearLayout root with three type entries and
 * two dividers under it, and keeps them as fields. bind returns the binding or throws naming the
 * first absent view.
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

/**
 * View binding for red_packet_type: the common, lucky and exclusive red packet types.
 */
public final class RedPacketTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commonType;

  /**
   * Both dividers are typed as plain View, so a view of any class with these ids satisfies bind.
   */
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final TextView exclusiveType;

  @NonNull
  public final TextView luckyType;

  /**
   * Private: reached only from bind after all five lookups have found a view, so no field is null.
   */
  private RedPacketTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commonType,
      @NonNull View dividerBottom,
      @NonNull View dividerTop,
      @NonNull TextView exclusiveType,
      @NonNull TextView luckyType) {
    this.rootView = rootView;
    this.commonType = commonType;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.exclusiveType = exclusiveType;
    this.luckyType = luckyType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedPacketTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedPacketTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the LinearLayout root itself. The addView
    // below does the attaching, and it throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.red_packet_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedPacketTypeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    // The first lookup that returns null breaks out with id naming it. This order decides which
    // view the error names when several are absent; for example, divider_bottom is named before
    // divider_top.
    missingId: {
      id = R.id.common_type;
      TextView commonType = ViewBindings.findChildViewById(rootView, id);
      if (commonType == null) {
        break missingId;
      }

      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.exclusive_type;
      TextView exclusiveType = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveType == null) {
        break missingId;
      }

      id = R.id.lucky_type;
      TextView luckyType = ViewBindings.findChildViewById(rootView, id);
      if (luckyType == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child lookup has succeeded.
      return new RedPacketTypeBinding((LinearLayout) rootView,
          commonType,
          dividerBottom,
          dividerTop,
          exclusiveType,
          luckyType);
    }
    // Converts the failed id into package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
