/*
 * Binds the views of the activity_set_passwrod_layout layout, whose root is a ScrollView, to typed
 * public fields. inflate builds the tree and passes its root to bind. bind looks up fourteen child
 * ids one after another and calls the private constructor only when every lookup succeeds.
 * Otherwise it throws a NullPointerException naming the first id it could not find, so a built
 * instance never holds a null view.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.myviews.pwlib.PasswordInput;

public final class ActivitySetPasswrodLayoutBinding implements ViewBinding {
  /**
   * Private root reference, returned by getRoot. The cast in bind requires it to be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout codeContainer;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final TextView getCode;

  @NonNull
  public final TextView infoAboutEmail;

  @NonNull
  public final TextView infoAboutPaypassword;

  /**
   * Typed as the project's PasswordInput view, so the layout element with this id must be that
   * class or a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final PasswordInput inputPassword;

  @NonNull
  public final EditText inputVertifyCode;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final TextView paypasswordPromt;

  @NonNull
  public final TextView verifyPwdTip1;

  @NonNull
  public final TextView verifyPwdTip2;

  /**
   * Stores the references only. It is reachable only through bind, which guarantees that every
   * argument is non-null.
   */
  private ActivitySetPasswrodLayoutBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout codeContainer, @NonNull Button doneButton, @NonNull EditText emailInput,
      @NonNull LinearLayout emailLayout, @NonNull TextView getCode,
      @NonNull TextView infoAboutEmail, @NonNull TextView infoAboutPaypassword,
      @NonNull PasswordInput inputPassword, @NonNull EditText inputVertifyCode,
      @NonNull ProgressBar loadingView, @NonNull LinearLayout passwordLayout,
      @NonNull TextView paypasswordPromt, @NonNull TextView verifyPwdTip1,
      @NonNull TextView verifyPwdTip2) {
    this.rootView = rootView;
    this.codeContainer = codeContainer;
    this.doneButton = doneButton;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.getCode = getCode;
    this.infoAboutEmail = infoAboutEmail;
    this.infoAboutPaypassword = infoAboutPaypassword;
    this.inputPassword = inputPassword;
    this.inputVertifyCode = inputVertifyCode;
    this.loadingView = loadingView;
    this.passwordLayout = passwordLayout;
    this.paypasswordPromt = paypasswordPromt;
    this.verifyPwdTip1 = verifyPwdTip1;
    this.verifyPwdTip2 = verifyPwdTip2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPasswrodLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching; the caller must place the returned
    // root in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPasswrodLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to produce the root's layout params. Attaching is left
    // to the step below, so the View returned here is always the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_set_passwrod_layout, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must pass
    // a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPasswrodLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, on failure, it still holds the id that returned null.
    int id;
    // The labeled block works as a single exit for failures: any break skips the return and lands
    // on the throw after the block.
    missingId: {
      id = R.id.codeContainer;
      FrameLayout codeContainer = ViewBindings.findChildViewById(rootView, id);
      if (codeContainer == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.emailInput;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      LinearLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.getCode;
      TextView getCode = ViewBindings.findChildViewById(rootView, id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.infoAboutEmail;
      TextView infoAboutEmail = ViewBindings.findChildViewById(rootView, id);
      if (infoAboutEmail == null) {
        break missingId;
      }

      id = R.id.infoAboutPaypassword;
      TextView infoAboutPaypassword = ViewBindings.findChildViewById(rootView, id);
      if (infoAboutPaypassword == null) {
        break missingId;
      }

      id = R.id.inputPassword;
      // The generic result of findChildViewById is inferred from the declared type. A view with
      // this id that is not a PasswordInput throws ClassCastException rather than returning null.
      PasswordInput inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.inputVertifyCode;
      EditText inputVertifyCode = ViewBindings.findChildViewById(rootView, id);
      if (inputVertifyCode == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      LinearLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.paypasswordPromt;
      TextView paypasswordPromt = ViewBindings.findChildViewById(rootView, id);
      if (paypasswordPromt == null) {
        break missingId;
      }

      id = R.id.verifyPwdTip1;
      TextView verifyPwdTip1 = ViewBindings.findChildViewById(rootView, id);
      if (verifyPwdTip1 == null) {
        break missingId;
      }

      id = R.id.verifyPwdTip2;
      TextView verifyPwdTip2 = ViewBindings.findChildViewById(rootView, id);
      if (verifyPwdTip2 == null) {
        break missingId;
      }

      // The rootView cast is checked only here, after all child lookups, so a non-ScrollView root
      // fails with ClassCastException instead of the missing-view message.
      return new ActivitySetPasswrodLayoutBinding((ScrollView) rootView, codeContainer, doneButton,
          emailInput, emailLayout, getCode, infoAboutEmail, infoAboutPaypassword, inputPassword,
          inputVertifyCode, loadingView, passwordLayout, paypasswordPromt, verifyPwdTip1,
          verifyPwdTip2);
    }
    // Example: with getCode absent, the first three lookups succeed, id is left at R.id.getCode,
    // and the message ends with its package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
