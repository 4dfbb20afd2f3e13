/*
 * Concrete binding for the pay-type selection dialog that pushes Profile values and theme and
 * locale lookups into the views. The constructor finds the views once through mapBindings into a
 * five-slot array. After that, setProfile and invalidateAll mark dirty bits and request a rebind,
 * and executeBindings later reads and clears those bits to decide which views to update. Bit 0x1
 * stands for the profile and bit 0x2 for values that depend on no variable. mDirtyFlags is shared
 * by these methods and read or written inside synchronized(this) in each of them.
 */
package org.welnovel.messenger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.welnovel.messenger.R;

public class DialogPayTypeSelectBindingImpl extends DialogPayTypeSelectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only payTypeList is located by its id and stored at slot 4; the other slots are filled
        // from the views' binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.payTypeList, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View mboundView3;

    public DialogPayTypeSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots after mapBindings: 0 root ConstraintLayout, 1 title, 2 closeImg, 3 a plain View
        // used as a divider, 4 payTypeList; 5 is the slot count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogPayTypeSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // The tags used to locate views during mapping are cleared once the views are held in
        // fields.
        this.closeImg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root so it can later be retrieved from the view.
        setRootTag(root);
        // Sets the initial dirty state so the first executeBindings fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x2 alone still makes executeBindings run both update
                // blocks, because the profile block tests the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True after any setProfile or invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the id this binding uses for profile, the same id passed to notifyPropertyChanged;
        // any other id returns false. A value of the wrong class throws ClassCastException at the
        // cast.
        if (13 == variableId) {
            setProfile((org.welnovel.ui.wallet.view.PayTypeSelectDialog.Profile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfile(@Nullable org.welnovel.ui.wallet.view.PayTypeSelectDialog.Profile Profile) {
        this.mProfile = Profile;
        synchronized(this) {
            // Marks only the profile bit, so the next pass updates the close icon and title color
            // but not the divider or the title text.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners for property id 13 before the rebind is scheduled.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered (localFieldCount 0), so no field change can reach here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing together under the lock means a setProfile that arrives during
            // this pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so both getters below see the same profile.
        org.welnovel.ui.wallet.view.PayTypeSelectDialog.Profile profile = mProfile;
        android.graphics.drawable.Drawable profileCloseIcon = null;
        int profileTitleTextColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null profile the defaults stay: the close image gets a null drawable and
                // the title color becomes 0, which is fully transparent.
                if (profile != null) {
                    // read profile.closeIcon
                    profileCloseIcon = profile.getCloseIcon();
                    // read profile.titleTextColor
                    profileTitleTextColor = profile.getTitleTextColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.closeImg, profileCloseIcon);
            this.title.setTextColor(profileTitleTextColor);
        }
        // Example: right after construction the flags are 0x2, so both blocks run; a later
        // setProfile leaves only 0x1, so this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            // The divider color comes from a theme key and the title from a localized string;
            // neither depends on profile, which is why they sit under bit 0x2 only.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, androidx.databinding.adapters.Converters.convertColorToDrawable(org.welnovel.ui.ActionBar.Theme.getColor("key_buy_coin_pay_type_divider1")));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, org.welnovel.messenger.LocaleController.getString("buyCoinSelectPayType", R.string.buyCoinSelectPayType));
        }
    }
    /**
     * Starts as all ones, but invalidateAll in the constructor replaces it with 0x2 before any
     * binding pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profile
        flag 1 (0x2L): null
    flag mapping end*/
}
