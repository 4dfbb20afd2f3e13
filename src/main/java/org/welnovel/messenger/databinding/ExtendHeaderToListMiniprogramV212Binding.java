/*
 * Holds typed references to the views of the extend_header_to_list_miniprogram_v212 layout: a
 * title bar with back and search icons, a title text, an ExpendPoint and an XRecyclerView. inflate
 * builds the tree and passes its root to bind, which resolves six children by ID in field order.
 * bind stops at the first absent child and turns its ID into the message of a
 * NullPointerException. The root RelativeLayout is stored both as rootView and as
 * pullToRefreshHeaderContent.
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
import org.welnovel.ui.miniProgram.widget.listview.XRecyclerView;
import org.welnovel.ui.miniProgram.widget.pullextend.ExpendPoint;

public final class ExtendHeaderToListMiniprogramV212Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpendPoint expendPoint;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final RelativeLayout layoutTitle;

  /**
   * Refers to the same RelativeLayout as rootView; it is not looked up separately.
   */
  @NonNull
  public final RelativeLayout pullToRefreshHeaderContent;

  @NonNull
  public final TextView title;

  @NonNull
  public final XRecyclerView xRecyclerView;

  private ExtendHeaderToListMiniprogramV212Binding(@NonNull RelativeLayout rootView,
      @NonNull ExpendPoint expendPoint, @NonNull ImageView ivBack,
      @NonNull ImageView ivSearchIcon, @NonNull RelativeLayout layoutTitle,
      @NonNull RelativeLayout pullToRefreshHeaderContent, @NonNull TextView title,
      @NonNull XRecyclerView xRecyclerView) {
    this.rootView = rootView;
    this.expendPoint = expendPoint;
    this.ivBack = ivBack;
    this.ivSearchIcon = ivSearchIcon;
    this.layoutTitle = layoutTitle;
    this.pullToRefreshHeaderContent = pullToRefreshHeaderContent;
    this.title = title;
    this.xRecyclerView = xRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtendHeaderToListMiniprogramV212Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtendHeaderToListMiniprogramV212Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is attached only by the explicit addView below,
    // so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.extend_header_to_list_miniprogram_v212, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtendHeaderToListMiniprogramV212Binding bind(@NonNull View rootView) {
    int id;
    // A break from this labelled block leaves id holding the ID whose lookup returned null.
    missingId: {
      id = R.id.expend_point;
      ExpendPoint expendPoint = ViewBindings.findChildViewById(rootView, id);
      if (expendPoint == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivSearchIcon;
      ImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // Assigned before the remaining lookups, so a root that is not a RelativeLayout fails here
      // with ClassCastException even if title or xRecyclerView would also be missing.
      RelativeLayout pullToRefreshHeaderContent = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.xRecyclerView;
      XRecyclerView xRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (xRecyclerView == null) {
        break missingId;
      }

      // Only reached when all six lookups returned a view.
      return new ExtendHeaderToListMiniprogramV212Binding((RelativeLayout) rootView, expendPoint,
          ivBack, ivSearchIcon, layoutTitle, pullToRefreshHeaderContent, title, xRecyclerView);
    }
    // For example, if ivSearchIcon is absent, id still equals R.id.ivSearchIcon and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
