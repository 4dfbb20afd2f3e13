/*
 * Binds a dialog layout for entering a favorite, with title and URL edit fields and cancel and
 * done buttons, to typed fields on a LinearLayout root. The inflate overloads create the view tree
 * and delegate to bind. bind checks the four views in order and either returns a complete holder
 * or throws naming the first absent id. The holder itself adds no behavior, and the edit fields
 * carry whatever text the user types.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NewFavoriteDialogBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final EditText etUrl;

  private NewFavoriteDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnDone, @NonNull EditText etTitle, @NonNull EditText etUrl) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.etTitle = etTitle;
    this.etUrl = etUrl;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewFavoriteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewFavoriteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the explicit addView below attaches the root, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(com.web.browser.R.layout.dialog_new_favorite_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewFavoriteDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    // The ids in this layout are camelCase, such as btnCancel, rather than the snake_case used by
    // the other bindings. The R.id names looked up here must match the layout exactly. With
    // etTitle and etUrl both missing, the message names etTitle, since it is checked first.
    missingId: {
      id = com.web.browser.R.id.btnCancel;
      Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = com.web.browser.R.id.btnDone;
      Button btnDone = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = com.web.browser.R.id.etTitle;
      EditText etTitle = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = com.web.browser.R.id.etUrl;
      EditText etUrl = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etUrl == null) {
        break missingId;
      }

      // The dialog layout's root must be a LinearLayout for this cast to succeed.
      return new NewFavoriteDialogBinding((LinearLayout) rootView, btnCancel, btnDone, etTitle,
          etUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
