/*
 * Wraps a layout whose root is a ConstraintLayout, with no child lookups. bind rejects null and
 * casts, and the root doubles as mainLayout, so getRoot, getRootLayout and mainLayout all return
 * one object.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TestBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainLayout;

  private TestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainLayout) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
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
  public static TestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The id comes from BrowserR.Layout2, and a non-null parent only lends layout params. The
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(com.web.browser.BrowserR.Layout2.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null at runtime; this check makes the failure name
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both arguments are the same view, so a root that is not a ConstraintLayout fails here with a
    // ClassCastException.
    return new TestBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView);
  }
}
