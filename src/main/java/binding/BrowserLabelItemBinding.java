/*
 * Binds the views of a row layout, a close button, an icon and an address text, to typed fields,
 * so callers reach them without repeated lookups. Callers either inflate the layout through one of
 * the two inflate overloads, which both end in bind, or call bind directly on a view already
 * inflated. bind resolves every child view once, and the returned object then only holds those
 * references.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BrowserLabelItemBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvAddress;

  private BrowserLabelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull ImageView ivIcon, @NonNull TextView tvAddress) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivIcon = ivIcon;
    this.tvAddress = tvAddress;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params for the
    // root. Attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(com.web.browser.R.layout.browser_lables_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserLabelItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    // Views are checked in field order, so when several are missing only the first appears in the
    // exception message. For example, with both iv_icon and tv_address absent, the message names
    // iv_icon.
    missingId: {
      id = com.web.browser.R.id.btn_close;
      ImageView btnClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = com.web.browser.R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = com.web.browser.R.id.tv_address;
      TextView tvAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException, even after all three lookups succeeded.
      return new BrowserLabelItemBinding((ConstraintLayout) rootView, btnClose, ivIcon, tvAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
