/*
 * Gives typed access to the theme layout, whose ScrollView root holds a LinearLayout, a
 * RecyclerListView and two TextViews. Both inflate overloads end in bind. bind resolves every
 * child by id and either returns a binding with all fields set or throws, so a returned binding
 * never holds a null field. Code that already has the inflated view can call bind directly.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.RecyclerListView;

public final class LayoutRpmThemeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout themeLayout;

  @NonNull
  public final RecyclerListView themeListView;

  @NonNull
  public final TextView themeText;

  @NonNull
  public final TextView themeTitle;

  private LayoutRpmThemeBinding(@NonNull ScrollView rootView, @NonNull LinearLayout themeLayout,
      @NonNull RecyclerListView themeListView, @NonNull TextView themeText,
      @NonNull TextView themeTitle) {
    this.rootView = rootView;
    this.themeLayout = themeLayout;
    this.themeListView = themeListView;
    this.themeText = themeText;
    this.themeTitle = themeTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRpmThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRpmThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params from
    // parent without adding it. The returned view is then the layout's own root, and attaching is
    // left to the addView step below.
    View root = inflater.inflate(R.layout.layout_rpm_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRpmThemeBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    // Lookups run in the written order, so if themeText and themeTitle are both absent, the
    // message names themeText.
    missingId: {
      id = R.id.themeLayout;
      LinearLayout themeLayout = ViewBindings.findChildViewById(rootView, id);
      if (themeLayout == null) {
        break missingId;
      }

      id = R.id.themeListView;
      RecyclerListView themeListView = ViewBindings.findChildViewById(rootView, id);
      if (themeListView == null) {
        break missingId;
      }

      id = R.id.themeText;
      TextView themeText = ViewBindings.findChildViewById(rootView, id);
      if (themeText == null) {
        break missingId;
      }

      id = R.id.themeTitle;
      TextView themeTitle = ViewBindings.findChildViewById(rootView, id);
      if (themeTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ScrollView; any other root type fails here with
      // ClassCastException, even when all four children were found.
      return new LayoutRpmThemeBinding((ScrollView) rootView, themeLayout, themeListView, themeText,
          themeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
