/*
 * Gives typed access to the layout_email_twostep view tree: a LinearLayout root with two
 * LinearLayout containers, two TextViews and an EditText. inflate creates the tree and hands it to
 * bind; bind can also wrap a tree built elsewhere. bind resolves the five children in order and
 * throws a NullPointerException naming the first absent ID. The binding sets no text or listeners;
 * it only holds the references.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class LayoutEmailTwostepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emailDescriptionContainer;

  @NonNull
  public final LinearLayout emailTitleContainer;

  @NonNull
  public final TextView emailTitleView;

  /**
   * Text field bound from et_emailaddress. The binding only keeps the reference; it reads and
   * checks nothing in the field.
   */
  @NonNull
  public final EditText etEmailaddress;

  @NonNull
  public final TextView tvMailHint;

  /**
   * Private, so only bind creates instances, after it has confirmed that each view is present.
   */
  private LayoutEmailTwostepBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emailDescriptionContainer, @NonNull LinearLayout emailTitleContainer,
      @NonNull TextView emailTitleView, @NonNull EditText etEmailaddress,
      @NonNull TextView tvMailHint) {
    this.rootView = rootView;
    this.emailDescriptionContainer = emailDescriptionContainer;
    this.emailTitleContainer = emailTitleContainer;
    this.emailTitleView = emailTitleView;
    this.etEmailaddress = etEmailaddress;
    this.tvMailHint = tvMailHint;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmailTwostepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmailTwostepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params for the new root. Attaching
    // happens through the explicit addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_email_twostep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmailTwostepBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds that child's ID.
    int id;
    missingId: {
      // Lookups run in this order, so if emailTitleView and tv_mail_hint are both absent, the
      // error names emailTitleView.
      id = R.id.emailDescriptionContainer;
      LinearLayout emailDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.emailTitleContainer;
      LinearLayout emailTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailTitleContainer == null) {
        break missingId;
      }

      id = R.id.emailTitleView;
      TextView emailTitleView = ViewBindings.findChildViewById(rootView, id);
      if (emailTitleView == null) {
        break missingId;
      }

      id = R.id.et_emailaddress;
      EditText etEmailaddress = ViewBindings.findChildViewById(rootView, id);
      if (etEmailaddress == null) {
        break missingId;
      }

      id = R.id.tv_mail_hint;
      TextView tvMailHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMailHint == null) {
        break missingId;
      }

      // Casting the root to LinearLayout happens only after all five lookups pass; a root of
      // another type throws ClassCastException here.
      return new LayoutEmailTwostepBinding((LinearLayout) rootView, emailDescriptionContainer,
          emailTitleContainer, emailTitleView, etEmailaddress, tvMailHint);
    }
    // Reached only via break. The message carries the full resource name, for example one ending
    // in id/et_emailaddress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
