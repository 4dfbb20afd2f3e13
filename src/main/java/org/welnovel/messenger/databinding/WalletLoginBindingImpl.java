package org.welnovel.messenger.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import filter.TypeSwitcher;
import org.welnovel.messenger.R;
import org.welnovel.messenger.generated.callback.OnClickListener;
import org.welnovel.ui.components.BindingAdapterKt;
import org.welnovel.ui.logins.WalletLoginFragment;

/**
 * Binds WalletLoginFragment.StringResources (texts, colors, icon, background) and a TypeSwitcher
 * (one ObservableBoolean per step, typeOne to typeFive, and the pages the step buttons open) to
 * the wallet login layout: step 1 shows the obtain-key section, 2 the key storage, 3 the mnemonic
 * input, 4 the recovered key and 5 the account binding.
 */
public class WalletLoginBindingImpl extends WalletLoginBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // img_phone takes no expression, so it is found by id, in the last of the 29 slots.
        sViewsWithIds.put(R.id.img_phone, 28);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView9;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final TextView mboundView16;
    @NonNull
    private final TextView mboundView19;
    @NonNull
    private final TextView mboundView20;
    @NonNull
    private final TextView mboundView21;
    @NonNull
    private final TextView mboundView22;
    @NonNull
    private final TextView mboundView23;
    @NonNull
    private final TextView mboundView24;
    @NonNull
    private final TextView mboundView26;
    @NonNull
    private final TextView mboundView27;
    // listeners: 1 generate key, 2 access an existing key, 3 generate a new account, 4 bind
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;

    public WalletLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private WalletLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable local fields, ids 0 to 4: typeFive, typeFour, typeThree, typeOne, typeTwo.
        super(bindingComponent, root, 5
            , (EditText) bindings[15]
            , (ImageView) bindings[28]
            , (LinearLayout) bindings[25]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[17]
            , (TextView) bindings[12]
            );
        this.inputEdit.setTag(null);
        this.layoutBindingPt.setTag(null);
        this.layoutMnemonic.setTag(null);
        this.layoutRecoveryKey.setTag(null);
        this.llObtainSecretKey.setTag(null);
        this.llSecretKeyStorage.setTag(null);
        this.tvAccessExistingSecretKey.setTag(null);
        this.tvMnemonicHint.setTag(null);
        this.tvThisDevice.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = tagless(bindings[2]);
        this.mboundView3 = tagless(bindings[3]);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = tagless(bindings[5]);
        this.mboundView7 = tagless(bindings[7]);
        this.mboundView9 = tagless(bindings[9]);
        this.mboundView10 = tagless(bindings[10]);
        this.mboundView11 = tagless(bindings[11]);
        this.mboundView13 = tagless(bindings[13]);
        this.mboundView16 = tagless(bindings[16]);
        this.mboundView19 = tagless(bindings[19]);
        this.mboundView20 = tagless(bindings[20]);
        this.mboundView21 = tagless(bindings[21]);
        this.mboundView22 = tagless(bindings[22]);
        this.mboundView23 = tagless(bindings[23]);
        this.mboundView24 = tagless(bindings[24]);
        this.mboundView26 = tagless(bindings[26]);
        this.mboundView27 = tagless(bindings[27]);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        invalidateAll();
    }

    private static TextView tagless(Object view) {
        TextView textView = (TextView) view;
        textView.setTag(null);
        return textView;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (org.welnovel.messenger.BR.resources == variableId) {
            setResources((WalletLoginFragment.StringResources) variable);
        } else if (org.welnovel.messenger.BR.viewModel == variableId) {
            setViewModel((TypeSwitcher) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setResources(@Nullable WalletLoginFragment.StringResources resources) {
        this.mResources = resources;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(org.welnovel.messenger.BR.resources);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable TypeSwitcher viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(org.welnovel.messenger.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 4 map to flags 0x1 to 0x10; only a whole-value change (fieldId 0)
        // rebinds.
        if (localFieldId < 0 || localFieldId > 4 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    /**
     * Registers the step's observable in local field slot and returns View.VISIBLE when it is set,
     * else View.GONE (also with no switcher).
     */
    private int stepVisibility(int slot, @Nullable ObservableBoolean step) {
        updateRegistration(slot, step);
        return step != null && step.get() ? View.VISIBLE : View.GONE;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WalletLoginFragment.StringResources resources = mResources;
        TypeSwitcher viewModel = mViewModel;

        // 0xc0 = a new switcher or a full pass; each step also rebinds when its own flag is set.
        if ((dirtyFlags & 0xc1L) != 0) {
            this.layoutBindingPt.setVisibility(stepVisibility(0, viewModel == null ? null : viewModel.getTypeFive()));
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.layoutRecoveryKey.setVisibility(stepVisibility(1, viewModel == null ? null : viewModel.getTypeFour()));
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.layoutMnemonic.setVisibility(stepVisibility(2, viewModel == null ? null : viewModel.getTypeThree()));
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.llObtainSecretKey.setVisibility(stepVisibility(3, viewModel == null ? null : viewModel.getTypeOne()));
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.llSecretKeyStorage.setVisibility(stepVisibility(4, viewModel == null ? null : viewModel.getTypeTwo()));
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            String obtainKey = null, keyTip = null, generateKey = null, fewSeconds = null, accessKey = null;
            String keyStorage = null, keyStorageTip = null, defaultLabel = null, thisDevice = null, thisDeviceTip = null;
            String enterMnemonic = null, enterMnemonicTip = null, enterMnemonicTips = null, keyRecovered = null;
            String keyRecoveredTip = null, generateAccount = null, bindPt = null, accountBinding = null, accountBindingTip = null;
            Drawable keyIcon = null, background = null;
            int textColor = 0, hintColor = 0, faintColor = 0, titleColor = 0;
            if (resources != null) {
                obtainKey = resources.getObtainKeyLabel();
                keyTip = resources.getKeyTip();
                keyIcon = resources.getSecretKeyIcon();
                generateKey = resources.getGenerateKeyLabel();
                background = resources.getBackground();
                fewSeconds = resources.getFewSecondsLabel();
                accessKey = resources.getAccessExistingKeyLabel();
                keyStorage = resources.getKeyStorageLabel();
                keyStorageTip = resources.getKeyStorageTip();
                defaultLabel = resources.getDefaultLabel();
                thisDevice = resources.getThisDeviceLabel();
                thisDeviceTip = resources.getThisDeviceTip();
                enterMnemonic = resources.getEnterMnemonicLabel();
                enterMnemonicTip = resources.getEnterMnemonicTipLabel();
                enterMnemonicTips = resources.getEnterMnemonicTipsLabel();
                keyRecovered = resources.getKeyRecoveredLabel();
                keyRecoveredTip = resources.getKeyRecoveredTip();
                generateAccount = resources.getGenerateAccountLabel();
                bindPt = resources.getBindPtLabel();
                accountBinding = resources.getAccountBindingLabel();
                accountBindingTip = resources.getAccountBindingTip();
                textColor = resources.getWalletSettingTextKey();
                hintColor = resources.getWalletSettingTextHintKey();
                faintColor = resources.getFaintColorKey();
                titleColor = resources.getTitleColorKey();
            }
            // Only the hint is bound, so text typed into the field is kept when the resources change.
            this.inputEdit.setHint(enterMnemonic);
            text(this.mboundView2, obtainKey, textColor);
            text(this.mboundView3, keyTip, hintColor);
            BindingAdapterKt.setImageDrawable(this.mboundView4, keyIcon);
            ViewBindingAdapter.setBackground(this.mboundView5, background);
            TextViewBindingAdapter.setText(this.mboundView5, generateKey);
            text(this.tvAccessExistingSecretKey, accessKey, titleColor);
            text(this.mboundView7, fewSeconds, hintColor);
            text(this.mboundView9, keyStorage, textColor);
            text(this.mboundView10, keyStorageTip, hintColor);
            text(this.mboundView11, defaultLabel, hintColor);
            text(this.tvThisDevice, thisDevice, textColor);
            text(this.mboundView13, thisDeviceTip, hintColor);
            text(this.mboundView16, enterMnemonicTip, hintColor);
            text(this.tvMnemonicHint, enterMnemonicTips, faintColor);
            text(this.mboundView19, keyRecovered, textColor);
            text(this.mboundView20, keyRecoveredTip, hintColor);
            // 21 and 22 take only a color; their text comes from the layout.
            this.mboundView21.setTextColor(textColor);
            this.mboundView22.setTextColor(hintColor);
            TextViewBindingAdapter.setText(this.mboundView23, generateAccount);
            TextViewBindingAdapter.setText(this.mboundView24, bindPt);
            text(this.mboundView26, accountBinding, textColor);
            text(this.mboundView27, accountBindingTip, hintColor);
        }
        // The listeners read mViewModel at click time, so they are attached once, on a full pass.
        if ((dirtyFlags & 0x80L) != 0) {
            this.mboundView5.setOnClickListener(mCallback1);
            this.tvAccessExistingSecretKey.setOnClickListener(mCallback2);
            this.mboundView23.setOnClickListener(mCallback3);
            this.mboundView24.setOnClickListener(mCallback4);
        }
    }

    private static void text(TextView view, String text, int color) {
        TextViewBindingAdapter.setText(view, text);
        view.setTextColor(color);
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        TypeSwitcher viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                viewModel.openTypeTwoPage();
                break;
            case 2:
                viewModel.openTypeThreePage();
                break;
            case 3:
                viewModel.openDefaultPage();
                break;
            case 4:
                viewModel.openTypeFivePage();
                break;
        }
    }

    // dirty flags: 0x1 typeFive, 0x2 typeFour, 0x4 typeThree, 0x8 typeOne, 0x10 typeTwo,
    // 0x20 resources, 0x40 viewModel, 0x80 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;
}
