/*
 * Implements the backup-mnemonic binding: it maps the ConstraintLayout root and tvOkGoAhead, and
 * writes the profile's colour, background and text into tvOkGoAhead. Setters and invalidateAll set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under a lock and applies only the affected updates. The profile is read at binding time, not
 * when it is set.
 */
package org.welnovel.messenger.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import org.welnovel.ui.logins.BackupMnemonicActivity;

public class BackupMnemonicActivityBindingImpl extends BackupMnemonicActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public BackupMnemonicActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 2 views: index 0 is the root and index 1 is tvOkGoAhead.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BackupMnemonicActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so no observable fields are watched and onFieldChange never has work
        // to do.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the tags removes the binding markers once the views are captured.
        this.mboundView0.setTag(null);
        this.tvOkGoAhead.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first binding pass writes all values, even with a null
        // profile.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. It replaces the all-ones initial value, so only the
                // defined flags remain.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 13 routes to setProfile. Any other id is rejected by returning false.
        if (13 == variableId) {
            setProfile((BackupMnemonicActivity.BackupMnemonicProfile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfile(@Nullable BackupMnemonicActivity.BackupMnemonicProfile Profile) {
        this.mProfile = Profile;
        synchronized(this) {
            // Bit 0x1 records a profile change under the same lock that executeBindings uses to
            // take the flags.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 13 before the rebind runs.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared atomically, so a setter racing with this pass leaves its bit
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BackupMnemonicActivity.BackupMnemonicProfile profile = mProfile;
        java.lang.String profileOkGoAhead = null;
        Drawable profileGenerateSecretKeybg = null;
        int profileTextBlueColor = 0;

        // Mask 0x3 covers both the profile bit and the full-refresh bit. For example, flags 0x1
        // after setProfile pass, and so does 0x2 from invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null profile the defaults apply: background null, text null and text
                // colour 0, which is fully transparent ARGB.
                if (profile != null) {
                    // read profile.textBlueColor
                    profileTextBlueColor = profile.getTextBlueColor();
                    // read profile.generateSecretKeybg
                    profileGenerateSecretKeybg = profile.getGenerateSecretKeybg();
                    // read profile.okGoAhead
                    profileOkGoAhead = profile.getOkGoAhead();
                }
        }
        // All three view updates share one condition, so they are always applied together.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.tvOkGoAhead, profileGenerateSecretKeybg);
            this.tvOkGoAhead.setTextColor(profileTextBlueColor);
            TextViewBindingAdapter.setText(this.tvOkGoAhead, profileOkGoAhead);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profile
        flag 1 (0x2L): null
    flag mapping end*/
}
