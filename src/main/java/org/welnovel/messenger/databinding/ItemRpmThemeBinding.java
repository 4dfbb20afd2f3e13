/*
 * Binds the item_rpm_theme layout, a LinearLayout root with a theme image and a theme name text
 * view, to typed fields. inflate passes the new root to bind, which looks up both children by id
 * and throws a NullPointerException naming the first one that is missing.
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

public final class ItemRpmThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView themeImg;

  @NonNull
  public final TextView themeName;

  private ItemRpmThemeBinding(@NonNull LinearLayout rootView, @NonNull ImageView themeImg,
      @NonNull TextView themeName) {
    this.rootView = rootView;
    this.themeImg = themeImg;
    this.themeName = themeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRpmThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRpmThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView after inflation, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_rpm_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRpmThemeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. At the break it names themeImg if that view is missing,
    // and themeName otherwise.
    missingId: {
      id = R.id.themeImg;
      ImageView themeImg = ViewBindings.findChildViewById(rootView, id);
      if (themeImg == null) {
        break missingId;
      }

      id = R.id.themeName;
      TextView themeName = ViewBindings.findChildViewById(rootView, id);
      if (themeName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ItemRpmThemeBinding((LinearLayout) rootView, themeImg, themeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
