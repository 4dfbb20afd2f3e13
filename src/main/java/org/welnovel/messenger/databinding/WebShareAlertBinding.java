/*
 * Binds the web share alert layout, which has a LinearLayout root, to typed fields. The children
 * are a title, a cancel TextView, a divider, a main layout, and four numbered groups, each made of
 * a LinearLayout container, an ImageView, a RelativeLayout and a TextView. inflate creates the
 * layout and passes its root to bind, which looks up all twenty children by id in a fixed order.
 * The binding is constructed only after every child is found. The first child not found stops the
 * lookups and is reported by resource name in a NullPointerException, so a caller never receives a
 * binding with a null field.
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

public final class WebShareAlertBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Filled from the view with id R.id.cancleView, so the layout must keep that id even though
     * the field is named cancelView.
     */
    @NonNull
    public final TextView cancelView;

    /**
     * container1 through container4 match imageViewN, imageViewNBg and textViewN only by number in
     * their names. bind treats each of them as an independent required lookup.
     */
    @NonNull
    public final LinearLayout container1;

    @NonNull
    public final LinearLayout container2;

    @NonNull
    public final LinearLayout container3;

    @NonNull
    public final LinearLayout container4;

    /**
     * Declared as View, so the assignment in bind accepts any view class. Fields typed as TextView
     * or ImageView would instead fail with ClassCastException if the layout used another class for
     * that id.
     */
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

    /**
     * Looked up by id in bind like the other children, so it is a separate field from rootView,
     * which is the view bind receives.
     */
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
    public final TextView tvTitle;

    /**
     * Parameters follow the field declaration order, and cancleView fills cancelView. Swapping two
     * arguments of the same type, such as two containers or two TextViews, would still compile, so
     * the argument order in bind must match this list.
     */
    private WebShareAlertBinding(@NonNull LinearLayout rootView, @NonNull TextView cancleView,
            @NonNull LinearLayout container1, @NonNull LinearLayout container2,
            @NonNull LinearLayout container3, @NonNull LinearLayout container4,
            @NonNull View dividerView, @NonNull ImageView imageView1,
            @NonNull RelativeLayout imageView1Bg, @NonNull ImageView imageView2,
            @NonNull RelativeLayout imageView2Bg, @NonNull ImageView imageView3,
            @NonNull RelativeLayout imageView3Bg, @NonNull ImageView imageView4,
            @NonNull RelativeLayout imageView4Bg, @NonNull LinearLayout mainLayout,
            @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
            @NonNull TextView textView4, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cancelView = cancleView;
        this.container1 = container1;
        this.container2 = container2;
        this.container3 = container3;
        this.container4 = container4;
        this.dividerView = dividerView;
        this.imageView1 = imageView1;
        this.imageView1Bg = imageView1Bg;
        this.imageView2 = imageView2;
        this.imageView2Bg = imageView2Bg;
        this.imageView3 = imageView3;
        this.imageView3Bg = imageView3Bg;
        this.imageView4 = imageView4;
        this.imageView4Bg = imageView4Bg;
        this.mainLayout = mainLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebShareAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebShareAlertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater returns the layout root only because attachment is refused here. Adding the
        // root to parent afterwards requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_web_share_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebShareAlertBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // id tracks the current lookup. For example, if container3 is missing, then cancelView,
        // container1 and container2 have already been found, the exception names container3, and
        // later views such as tvTitle are never checked.
        missingId: {
            id = R.id.cancleView;
            TextView cancelView = ViewBindings.findChildViewById(rootView, id);
            if (cancelView == null) {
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

            id = R.id.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            // Each ImageView is checked just before its background RelativeLayout, so if both
            // views of a group are missing the ImageView is reported.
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

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The argument order mirrors the constructor. The root must be a LinearLayout for this
            // cast, which is checked only after all twenty lookups succeed.
            return new WebShareAlertBinding((LinearLayout) rootView, cancelView, container1,
                    container2, container3, container4, dividerView, imageView1, imageView1Bg,
                    imageView2, imageView2Bg, imageView3, imageView3Bg, imageView4, imageView4Bg,
                    mainLayout, textView1, textView2, textView3, textView4, tvTitle);
        }
        // getResourceName turns the int id into a package:type/entry string for the message. bind
        // never returns null: it either returns a complete binding or throws.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
