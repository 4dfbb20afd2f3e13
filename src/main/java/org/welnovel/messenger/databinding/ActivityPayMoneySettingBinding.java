/*
 * Binds the pay-money setting layout, whose root is a ScrollView, to thirteen typed fields: an
 * avatar, amount and reason inputs, two reason rows, and several labels including an error text.
 * Both inflate overloads finish in bind, and bind can also be called directly on an already
 * inflated root. bind looks up the children one id at a time in declaration order and builds the
 * object only after all thirteen are found. A missing view stops the search at that point and
 * throws a NullPointerException carrying that view's resource name.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;

public final class ActivityPayMoneySettingBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * BackupImageView is the app's own component class, so the layout must use it or a subclass
     * for this id.
     */
    @NonNull
    public final BackupImageView avatar;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final EditText etAmount;

    @NonNull
    public final EditText etReason;

    @NonNull
    public final LinearLayout layoutAddReason;

    @NonNull
    public final LinearLayout layoutEnterReason;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView tvMoneyIcon;

    @NonNull
    public final TextView tvPayTo;

    @NonNull
    public final TextView tvReson;

    @NonNull
    public final TextView tvWithIn;

    /**
     * Private; only bind calls it, and only after every lookup has returned a non-null view.
     */
    private ActivityPayMoneySettingBinding(@NonNull ScrollView rootView, @NonNull BackupImageView avatar,
                                           @NonNull LinearLayout container, @NonNull EditText etAmount,
                                           @NonNull EditText etReason, @NonNull LinearLayout layoutAddReason,
                                           @NonNull LinearLayout layoutEnterReason, @NonNull TextView tvAmount,
                                           @NonNull TextView tvConfirm, @NonNull TextView tvError,
                                           @NonNull TextView tvMoneyIcon, @NonNull TextView tvPayTo,
                                           @NonNull TextView tvReson, @NonNull TextView tvWithIn) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.container = container;
        this.etAmount = etAmount;
        this.etReason = etReason;
        this.layoutAddReason = layoutAddReason;
        this.layoutEnterReason = layoutEnterReason;
        this.tvAmount = tvAmount;
        this.tvConfirm = tvConfirm;
        this.tvError = tvError;
        this.tvMoneyIcon = tvMoneyIcon;
        this.tvPayTo = tvPayTo;
        this.tvReson = tvReson;
        this.tvWithIn = tvWithIn;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPayMoneySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no parent supplies layout params and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPayMoneySettingBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that LayoutInflater returns the layout's ScrollView rather than
        // parent; attaching, when asked for, happens on the next lines.
        View root = inflater.inflate(R.layout.activity_pay_money_setting, parent, false);
        if (attachToParent) {
            // With attachToParent true the caller must supply a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPayMoneySettingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Every null lookup breaks out of this labeled block with id naming the view that failed;
        // only a pass that finds all thirteen views reaches the return.
        missingId:
        {
            // id is set before each lookup so the error after a break names the right view. For
            // example, a missing etReason leaves id equal to R.id.etReason, and the nine lookups
            // after it are skipped.
            id = R.id.avatar;
            BackupImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            // This id is taken from the com.blankj.utilcode R class, not from the app's R like the
            // other ids.
            id = com.blankj.utilcode.R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.etAmount;
            EditText etAmount = ViewBindings.findChildViewById(rootView, id);
            if (etAmount == null) {
                break missingId;
            }

            id = R.id.etReason;
            EditText etReason = ViewBindings.findChildViewById(rootView, id);
            if (etReason == null) {
                break missingId;
            }

            id = R.id.layoutAddReason;
            LinearLayout layoutAddReason = ViewBindings.findChildViewById(rootView, id);
            if (layoutAddReason == null) {
                break missingId;
            }

            id = R.id.layoutEnterReason;
            LinearLayout layoutEnterReason = ViewBindings.findChildViewById(rootView, id);
            if (layoutEnterReason == null) {
                break missingId;
            }

            id = R.id.tvAmount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvError;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            id = R.id.tvMoneyIcon;
            TextView tvMoneyIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvMoneyIcon == null) {
                break missingId;
            }

            id = R.id.tvPayTo;
            TextView tvPayTo = ViewBindings.findChildViewById(rootView, id);
            if (tvPayTo == null) {
                break missingId;
            }

            id = R.id.tvReson;
            TextView tvReson = ViewBindings.findChildViewById(rootView, id);
            if (tvReson == null) {
                break missingId;
            }

            id = R.id.tvWithIn;
            TextView tvWithIn = ViewBindings.findChildViewById(rootView, id);
            if (tvWithIn == null) {
                break missingId;
            }

            // Casts the root to ScrollView; a different root type throws ClassCastException even
            // after every child has been found.
            return new ActivityPayMoneySettingBinding((ScrollView) rootView, avatar, container, etAmount, etReason,
                                                      layoutAddReason, layoutEnterReason, tvAmount, tvConfirm,
                                                      tvError, tvMoneyIcon, tvPayTo, tvReson, tvWithIn);
        }
        // The int id becomes a package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
