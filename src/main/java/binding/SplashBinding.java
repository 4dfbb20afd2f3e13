/*
 * Wraps a splash screen layout whose root is a ConstraintLayout, without looking up any child
 * views. bind only checks for null and casts. The same root object is exposed through getRoot,
 * getRootLayout and mainLayout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SplashBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainLayout;

  private SplashBinding(@NonNull ConstraintLayout rootView,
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
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id comes from BrowserR.Layout2, not R.layout like the other bindings. It must
    // name a layout whose root is a ConstraintLayout.
    View root = inflater.inflate(com.web.browser.BrowserR.Layout2.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so this check is what turns a null
    // argument into an exception named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Passing the same view twice makes mainLayout and rootView one object. Since no lookup
    // happens, a root of any other type fails only at this cast.
    return new SplashBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView);
  }
}
