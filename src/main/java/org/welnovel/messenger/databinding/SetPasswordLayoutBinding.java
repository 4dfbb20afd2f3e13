/*
 * Binds the activity_set_passwrod_layout resource to fourteen public view fields under a
 * ScrollView root. The fields are the custom PasswordInput, two EditTexts, a Button, a
 * ProgressBar, two LinearLayouts, a FrameLayout and six TextViews. inflate builds the tree without
 * attaching it, optionally adds it to a parent, and calls bind. bind resolves every child by ID in
 * alphabetical field order and returns a binding only when all fourteen are found. Otherwise it
 * throws a NullPointerException naming the first missing ID.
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

public final class SetPasswordLayoutBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind obtains it by casting the argument, so the layout's root must be a
     * ScrollView.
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
     * Every argument is stored as given. The only caller is bind, which passes each child only
     * after checking it is non-null.
     */
    private SetPasswordLayoutBinding(@NonNull ScrollView rootView,
            @NonNull FrameLayout codeContainer,
            @NonNull Button doneButton,
            @NonNull EditText emailInput,
            @NonNull LinearLayout emailLayout,
            @NonNull TextView getCode,
            @NonNull TextView infoAboutEmail,
            @NonNull TextView infoAboutPaypassword,
            @NonNull PasswordInput inputPassword,
            @NonNull EditText inputVertifyCode,
            @NonNull ProgressBar loadingView,
            @NonNull LinearLayout passwordLayout,
            @NonNull TextView paypasswordPromt,
            @NonNull TextView verifyPwdTip1,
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
    public static SetPasswordLayoutBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the exception after this block.
        int id;
        // Each of the fourteen lookups repeats one pattern: set id, search the children, break on
        // null. Because the search runs in field order, a layout lacking both emailInput and
        // verifyPwdTip2 fails on emailInput, and the message ends with that ID's resource name.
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
            // A view carrying this ID that is not a PasswordInput is not reported as missing. The
            // assignment to the PasswordInput type throws ClassCastException before the null check
            // runs.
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

            // Reached only after all fourteen checks pass. The ScrollView cast is the last point
            // of failure, throwing ClassCastException for any other root type.
            return new SetPasswordLayoutBinding((ScrollView) rootView, codeContainer, doneButton,
                    emailInput, emailLayout, getCode, infoAboutEmail, infoAboutPaypassword,
                    inputPassword, inputVertifyCode, loadingView, passwordLayout, paypasswordPromt,
                    verifyPwdTip1, verifyPwdTip2);
        }
        // Runs only after a break, when id holds the ID of the first absent view. getResourceName
        // throws Resources.NotFoundException instead if that ID has no name in the root's
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SetPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument inflate with a null parent and no attach, so the root comes
        // back without a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SetPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here, even when attaching, keeps inflate's return value the layout root
        // rather than the parent, which bind needs. The explicit addView then does the attaching
        // once.
        View root = inflater.inflate(R.layout.activity_set_passwrod_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
