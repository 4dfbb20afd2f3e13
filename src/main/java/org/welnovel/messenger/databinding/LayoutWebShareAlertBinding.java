/*
 * Wraps the view tree inflated from R.layout.layout_web_share_alert, whose root is a LinearLayout,
 * and exposes 24 of its descendant views as public final fields. A caller either inflates the
 * layout through one of the inflate overloads or passes an already inflated tree to bind. Both
 * paths end in bind, which looks up every required id in a fixed order and fails on the first one
 * absent. Only when all 24 lookups succeed does it run the private constructor, so a returned
 * object never holds a null field. After that the object only hands out the references it was
 * given.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class LayoutWebShareAlertBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed LinearLayout because bind casts the
   * view it receives to that class before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancleView;

  /**
   * container1 to container5 form numbered sets with imageView1 to imageView5, imageView1Bg to
   * imageView5Bg and textView1 to textView5; the code links members of a set only by their shared
   * digit.
   */
  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final LinearLayout container2;

  @NonNull
  public final LinearLayout container3;

  @NonNull
  public final LinearLayout container4;

  @NonNull
  public final LinearLayout container5;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final RelativeLayout imageView1Bg;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final RelativeLayout imageView2Bg;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final RelativeLayout imageView3Bg;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final RelativeLayout imageView4Bg;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final RelativeLayout imageView5Bg;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling this.
   */
  private LayoutWebShareAlertBinding(@NonNull LinearLayout rootView, @NonNull TextView cancleView,
      @NonNull LinearLayout container1, @NonNull LinearLayout container2,
      @NonNull LinearLayout container3, @NonNull LinearLayout container4,
      @NonNull LinearLayout container5, @NonNull View dividerView, @NonNull ImageView imageView1,
      @NonNull RelativeLayout imageView1Bg, @NonNull ImageView imageView2,
      @NonNull RelativeLayout imageView2Bg, @NonNull ImageView imageView3,
      @NonNull RelativeLayout imageView3Bg, @NonNull ImageView imageView4,
      @NonNull RelativeLayout imageView4Bg, @NonNull ImageView imageView5,
      @NonNull RelativeLayout imageView5Bg, @NonNull LinearLayout mainLayout,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cancleView = cancleView;
    this.container1 = container1;
    this.container2 = container2;
    this.container3 = container3;
    this.container4 = container4;
    this.container5 = container5;
    this.dividerView = dividerView;
    this.imageView1 = imageView1;
    this.imageView1Bg = imageView1Bg;
    this.imageView2 = imageView2;
    this.imageView2Bg = imageView2Bg;
    this.imageView3 = imageView3;
    this.imageView3Bg = imageView3Bg;
    this.imageView4 = imageView4;
    this.imageView4Bg = imageView4Bg;
    this.imageView5 = imageView5;
    this.imageView5Bg = imageView5Bg;
    this.mainLayout = mainLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebShareAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params generated for a parent and is
    // never attached here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebShareAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params that
    // suit the parent's class, while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.layout_web_share_alert, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, otherwise
    // parent.addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same root goes to bind whether or not it was attached, so both inflate paths bind
    // identically.
    return bind(root);
  }

  @NonNull
  public static LayoutWebShareAlertBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each successful lookup falls through to the next, ending in the return; a break jumps past
    // the block with id still naming the view that was not found.
    missingId: {
      // id is set before each lookup so that on a break it holds the failing id; the order of
      // these checks decides which id is reported when several are missing.
      id = R.id.cancleView;
      // findChildViewById returns null when no descendant has this id; a descendant of another
      // class fails with ClassCastException at this assignment instead of reaching the null check.
      TextView cancleView = ViewBindings.findChildViewById(rootView, id);
      if (cancleView == null) {
        break missingId;
      }

      id = R.id.container1;
      LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.container2;
      LinearLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = R.id.container3;
      LinearLayout container3 = ViewBindings.findChildViewById(rootView, id);
      if (container3 == null) {
        break missingId;
      }

      id = R.id.container4;
      LinearLayout container4 = ViewBindings.findChildViewById(rootView, id);
      if (container4 == null) {
        break missingId;
      }

      id = R.id.container5;
      LinearLayout container5 = ViewBindings.findChildViewById(rootView, id);
      if (container5 == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView1Bg;
      RelativeLayout imageView1Bg = ViewBindings.findChildViewById(rootView, id);
      if (imageView1Bg == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView2Bg;
      RelativeLayout imageView2Bg = ViewBindings.findChildViewById(rootView, id);
      if (imageView2Bg == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView3Bg;
      RelativeLayout imageView3Bg = ViewBindings.findChildViewById(rootView, id);
      if (imageView3Bg == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView4Bg;
      RelativeLayout imageView4Bg = ViewBindings.findChildViewById(rootView, id);
      if (imageView4Bg == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView5Bg;
      RelativeLayout imageView5Bg = ViewBindings.findChildViewById(rootView, id);
      if (imageView5Bg == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reaching here means all 24 lookups returned non-null views; the cast throws
      // ClassCastException if the root passed to bind is not a LinearLayout.
      return new LayoutWebShareAlertBinding((LinearLayout) rootView, cancleView, container1,
          container2, container3, container4, container5, dividerView, imageView1, imageView1Bg,
          imageView2, imageView2Bg, imageView3, imageView3Bg, imageView4, imageView4Bg, imageView5,
          imageView5Bg, mainLayout, textView1, textView2, textView3, textView4, textView5, tvTitle);
    }
    // For example, if only container3 is missing, id holds R.id.container3 and the message reads
    // "Missing required view with ID: " followed by its resource name in package:type/entry form,
    // ending in id/container3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
