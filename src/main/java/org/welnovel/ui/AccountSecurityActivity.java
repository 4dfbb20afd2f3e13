/*
 * Builds the account and security settings screen: a list whose rows show phone, email and Google
 * binding, passwords, devices, auto-delete and account-deletion settings, and open the matching
 * screens or dialogs when tapped. updateRows gives each visible row its position, and
 * AccountAdapter maps positions back to cell types and values, so the two must change together.
 * Account state arrives from loadAccountStatus and from notification-center events; each either
 * rebuilds the rows or refreshes a single item. Google binding runs from the prompt to an access
 * revoke, then the sign-in intent, then onFragmentResult. Deletion either sets an inactivity
 * period through TtlCallback or sends a delete request after a typed confirmation.
 */
package org.welnovel.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

import kotlin.Unit;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.DebugLog;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.HintController;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController2;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.databinding.DialogDeleteAccountBinding;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.ActionBarFragment;
import org.welnovel.ui.ActionBar.AlertDialog;
import org.welnovel.ui.ActionBar.AlertDialog2;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.CheckBoxCell;
import org.welnovel.ui.Cells.DividerTextCell;
import org.welnovel.ui.Cells.EmptyCell;
import org.welnovel.ui.Cells.ShadowSectionCell;
import org.welnovel.ui.Cells.TextDetailSettingsCell;
import org.welnovel.ui.Cells.TextIconCell;
import org.welnovel.ui.TowStep.TwoStepPasswordFragment;
import org.welnovel.ui.components.FooterView;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.SnackView;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.components.dialog.LoadingDialog;
import org.welnovel.ui.logins.BackupMnemonicFragment;
import org.welnovel.ui.logins.WalletLoginFragment;
import org.welnovel.ui.moment.ApiConfig;
import org.welnovel.ui.networkDetect.InviteCodeActivity;

/**
 * @className: AccountSecurityActivity
 */
public class AccountSecurityActivity extends ActionBarFragment implements NotificationCenter.NotificationCenterDelegate {
    
    private RecyclerListView recyclerView;
    
    /**
     * Package-visible so TtlResultRunnable can refresh the list after the delete period changes.
     */
    AccountAdapter adapter;
    
    /**
     * Row positions in list order, where -1 means the row is not shown. updateRows resets most of
     * them and reassigns them in sequence. The adapter and onRowClick compare positions against
     * these fields, so a row left at -1 is neither drawn nor clickable.
     */
    private int securityRow = -1;
    private int accountBindRow;
    private int phoneRow;
    private int emailRow;
    private int thirdPartAuthRow;
    private int appleRow;
    private int googleRow;
    private int networkRow = -1;
    private int deviceRow = -1;
    private int twoStepRow = -1;
    private int autoDeleteRow = -1;
    private int passwordRow = -1;
    private int passcodeRow = -1;

    private int multiDeviceRow = -1;
    private int settingAccountRow = -1;
    private int deleteOfflineRow = -1;
    private int deleteAccountRow = -1;
    private int deleteHelpRow = -1;

    /**
     * Number of list items, set only by updateRows.
     */
    private int rowCount = -1;
    /**
     * Last device count read while binding deviceRow; -1 is shown as an empty value.
     */
    private int deviceCount = -1;

    /**
     * Starts as an empty status so binding and updateRows can read its fields before
     * loadAccountStatus replies. It is replaced as a whole by onAccountInfoUpdated and by the
     * accountStatusUpdated notification.
     */
    private TlObjects.AccountStatus accountInfo = new TlObjects.AccountStatus();

    private static String logTag = "PrivacySettingsActivity ";

    /**
     * Created in createFragmentView and shown while Google sign-in or binding is in progress, so
     * those flows rely on the view having been created.
     */
    private LoadingDialog loadingDialog;
    /**
     * Bottom bar that the typed-confirmation delete dialog uses to run the delete request.
     */
    private SnackView snackView;
    private int ethereumRow;
    private int walletRow;
    private int loginRow;

    /**
     * Both are filled by applyNewSalt from the password-settings reply. pendingSalt keeps the
     * reply, and isLegacyAccount records which password subtype it was.
     */
    private boolean isLegacyAccount;
    private TLRPC.account_Password pendingSalt;

    /**
     * The reply is posted to the UI thread before the dialog is closed or an alert is raised. Only
     * the error is passed on; the response body is not read.
     */
    private void onGoogleBindResponse(TLObject response, TLRPC.RpcError error) {
        AndroidUtilities.runOnUIThread(() -> {
            showBindError(error);
        });
    }

    /**
     * Closes the current dialog first. A null error means the sign-up with the Google token
     * succeeded, and the current session is then logged out. Otherwise the error text is tested in
     * order and the first match picks the localized message. For example, FLOOD_WAIT_30 matches
     * the FLOOD_WAIT prefix. Text that matches nothing is shown exactly as the server sent it.
     */
    private void showBindError(TLRPC.RpcError error) {
        dismissCurrentDialog();
        if (error == null) {
            getAccountManager().logout(true);
            return;
        }
        String errorStr;
        // The phone-code and name checks use contains, so they match anywhere in the text. The
        // later checks match only at the start, or, for PHONE_NUMBER_RESTRICTED, the whole text.
        if (error.text.contains("PHONE_NUMBER_INVALID")) {
            errorStr = LocaleController.getString("InvalidPhoneNumber", org.welnovel.messenger.R.string.InvalidPhoneNumber);
        } else if (error.text.contains("PHONE_CODE_EMPTY") || error.text.contains("PHONE_CODE_INVALID")) {
            errorStr = LocaleController.getString("InvalidCode", org.welnovel.messenger.R.string.InvalidCode);
        } else if (error.text.contains("PHONE_CODE_EXPIRED")) {
            errorStr = LocaleController.getString("CodeExpired", org.welnovel.messenger.R.string.CodeExpired);
        } else if (error.text.contains("FIRSTNAME_INVALID")) {
            errorStr = LocaleController.getString("InvalidFirstName", org.welnovel.messenger.R.string.InvalidFirstName);
        } else if (error.text.contains("LASTNAME_INVALID")) {
            errorStr = LocaleController.getString("InvalidLastName", org.welnovel.messenger.R.string.InvalidLastName);
        } else if (error.text.contains("FIRSTNAME_LASTNAME_EMPTY")) {
            errorStr = LocaleController.getString("EmptyLastName", org.welnovel.messenger.R.string.EmptyLastName);
        } else if (error.text.startsWith("CONTAINS_SENSITIVE_WORDS")) {
            errorStr = LocaleController.getString("SensitiveWords", org.welnovel.messenger.R.string.SensitiveWords);
        } else if (error.text.startsWith("FLOOD_WAIT")) {
            errorStr = LocaleController.getString("FloodWait", org.welnovel.messenger.R.string.FloodWait);
        } else if (error.text.startsWith("PHONE_NUMBER_REPEATED_REG_LIMIT")) {
            errorStr = LocaleController.getString("PhoneNumberRepeatedRegLimit", org.welnovel.messenger.R.string.PhoneNumberRepeatedRegLimit);
        } else if ("PHONE_NUMBER_RESTRICTED".equals(error.text)) {
            errorStr = LocaleController.getString("PhoneNumberBanned", org.welnovel.messenger.R.string.PhoneNumberBanned);
        } else {
            errorStr = error.text;
        }
        getGlobalNotificationCenter().postNotificationName(NotificationCenter.showErrorAlert, errorStr);
    }
    
    @Override
    public View createFragmentView(Context context) {
        
        actionBar.setBackButtonImage(org.welnovel.messenger.R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("AccountSecurity", org.welnovel.messenger.R.string.AccountSecurity));
        actionBar.updateTitleLayout();
        // Only id -1 is handled, and it closes this fragment.
        actionBar.setMenuListener(new ActionBar.ActionBarMenuListener() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        
        // The adapter exists before the list, so it can be attached as soon as the list is laid
        // out.
        adapter = new AccountAdapter(context);
        fragmentView = new FrameLayout(context);
        FrameLayout frameLayout = (FrameLayout) fragmentView;
        frameLayout.setBackgroundColor(Theme.getColor("windowBackgroundGray1"));

        RecyclerLayoutHelper.setupLinearLayout(context, 1, false, recyclerView = new RecyclerListView(context, null, null));
        recyclerView.setVerticalScrollBarEnabled(false);
        frameLayout.addView(recyclerView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP, 0, 0, 0, 48));

        // The footer is added after the list at full size; the list stops 48 dp above the foot,
        // where the footer shows the version, so the last rows are not drawn under it.
        FooterView footerView = new FooterView(context);
        frameLayout.addView(footerView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

        recyclerView.setAdapter(adapter);
        // Every tap goes to onRowClick, which decides what to do by position.
        recyclerView.setOnItemClickListener((view, position) -> {
            onRowClick(view, position);
        });
        
        // A device load that is still running is cancelled before loadDevices starts a new one.
        if (getDeviceManager().isLoading()) {
            getDeviceManager().cancelLoading();
        }

        getDeviceManager().loadDevices();
        
        // Asks for the password settings once per view creation; the reply lands in applyNewSalt.
        loadDeleteStatus();

        // Created once here and reused by bindGoogleAccount, onFragmentResult and
        // revokeGoogleAccess.
        loadingDialog = new LoadingDialog(context);

        // Added last, so it draws above both the list and the footer, anchored to the bottom.
        snackView = new SnackView(context);
        frameLayout.addView(snackView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM));
        return fragmentView;
    }
    
    @Override
    public void resumeFragment() {
        // Devices are reloaded each time the screen resumes, and the list is redrawn from the
        // current state. The adapter is null until createFragmentView has run.
        super.resumeFragment();
        getDeviceManager().loadDevices();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
    
    @Override
    public boolean canKeepAlive() {
        // Serves as the setup hook. It starts loading the multi-device flag and the delete TTL,
        // builds the rows, then subscribes to 13 notifications. markFinishing removes the same 13,
        // so both lists must stay in step or an observer is left registered.
        getDeviceManager().loadMultiDeviceSetting();
        getPrivacyController().loadDeleteAccountTtl();
        updateRows();
        getNotificationCenter().addObserver(this, NotificationCenter.accountSettingsChanged);
        getNotificationCenter().addObserver(this, NotificationCenter.privacyRulesUpdated);
        getNotificationCenter().addObserver(this, NotificationCenter.passwordStateUpdated);
        getNotificationCenter().addObserver(this, NotificationCenter.lookupByUsernameChanged);
        getNotificationCenter().addObserver(this, NotificationCenter.multiDeviceLoginChanged);
        getNotificationCenter().addObserver(this, NotificationCenter.connectionStateChanged);
        getNotificationCenter().addObserver(this, NotificationCenter.inviteCodeStateChanged);
        getNotificationCenter().addObserver(this, NotificationCenter.networkDisconnected);
        getNotificationCenter().addObserver(this, NotificationCenter.userInfoDidLoad);
        getNotificationCenter().addObserver(this, NotificationCenter.userInfoChanged);
        getNotificationCenter().addObserver(this, NotificationCenter.devicesLoaded);
        getNotificationCenter().addObserver(this, NotificationCenter.accountStatusUpdated);
        getNotificationCenter().addObserver(this, NotificationCenter.autoDeleteChanged);
        // The reply goes through onAccountInfoUpdated, which rebuilds the rows and refreshes the
        // list on the UI thread.
        getAccountManager().loadAccountStatus(classGuid, results -> {
            onAccountInfoUpdated(results);
        });
        return true;
    }
    
    @Override
    public void markFinishing() {
        super.markFinishing();
        getNotificationCenter().removeObserver(this, NotificationCenter.privacyRulesUpdated);
        getNotificationCenter().removeObserver(this, NotificationCenter.accountSettingsChanged);
        getNotificationCenter().removeObserver(this, NotificationCenter.passwordStateUpdated);
        getNotificationCenter().removeObserver(this, NotificationCenter.lookupByUsernameChanged);
        getNotificationCenter().removeObserver(this, NotificationCenter.multiDeviceLoginChanged);
        getNotificationCenter().removeObserver(this, NotificationCenter.connectionStateChanged);
        getNotificationCenter().removeObserver(this, NotificationCenter.inviteCodeStateChanged);
        getNotificationCenter().removeObserver(this, NotificationCenter.networkDisconnected);
        getNotificationCenter().removeObserver(this, NotificationCenter.userInfoDidLoad);
        getNotificationCenter().removeObserver(this, NotificationCenter.userInfoChanged);
        getNotificationCenter().removeObserver(this, NotificationCenter.devicesLoaded);
        getNotificationCenter().removeObserver(this, NotificationCenter.accountStatusUpdated);
        getNotificationCenter().removeObserver(this, NotificationCenter.autoDeleteChanged);
    }

    /**
     * Adapter over the positions set by updateRows. getItemViewType picks a cell type for each
     * position, and onCreateViewHolder builds that cell. onBindViewHolder then fills it from
     * accountInfo, the user config and the device and privacy controllers.
     */
    class AccountAdapter extends RecyclerListView.SelectionAdapter {
        
        private Context context;
        
        AccountAdapter(Context context) {
            this.context = context;
        }
        
        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            // && binds tighter than ||, so each extra condition applies only to its own row. Phone
            // is enabled only when phone numbers are enabled. Email and Google are enabled only
            // while unbound. Multi-device and the delete period are enabled only when their data
            // is not loading. The Apple row, the header rows and the help row are not enabled.
            int position = holder.getAdapterPosition();
            return position == phoneRow && MessagesController2.phoneNumberEnabled || position == deleteAccountRow //
                    || position == emailRow && TextUtils.isEmpty(accountInfo.email) //
                    || position == googleRow && !accountInfo.bindGoogleId //
                    || position == networkRow || position == deviceRow || position == twoStepRow //
                    || position == passwordRow //
                    || position == passcodeRow || position == multiDeviceRow && !getDeviceManager().isLoading() //
                    || position == deleteOfflineRow && !getPrivacyController().isLoadingDeleteAccountTtl() //
                    || position == ethereumRow || position == loginRow //
                    || position == autoDeleteRow;
        }
        
        @Override
        public int getItemCount() {
            return rowCount;
        }
        
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            // viewType comes from getItemViewType: 0 is a detail row with a value, 1 the help
            // section, 2 a section header, 3 a checkbox, 4 the delete button and 5 an icon row.
            // Any other value yields a 30 dp spacer, but getItemViewType only returns 0 to 5.
            switch (viewType) {
                case 0:
                    view = new TextDetailSettingsCell(context);
                    ((TextDetailSettingsCell) view).setTextColor(Theme.getColor("key_section_text_color2"));
                    ((TextDetailSettingsCell) view).setValueTextColor(Theme.getColor("key_dayb2b2b2_nightffffff"));
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;
                case 1:
                    view = new ShadowSectionCell(context);
                    view.setBackgroundColor(Theme.getColor("key_contacts_fragment_section_bg"));
                    break;
                case 2:
                    view = new DividerTextCell(context);
                    break;
                case 3:
                    view = new CheckBoxCell(context);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;
                case 4:
                    // All text and sizing for the delete button is set here at creation, with a 20
                    // dp gap above a 49 dp row.
                    TextView deleteTextView = new TextView(context);
                    view = deleteTextView;
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    deleteTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    deleteTextView.setTextColor(Theme.getColor("key_personalinfo_icon_red_delete_color"));
                    deleteTextView.setText(LocaleController.getString("deleteAccount", org.welnovel.messenger.R.string.deleteAccount));
                    deleteTextView.setGravity(Gravity.CENTER);
                    RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(49));
                    params.topMargin = AndroidUtilities.dp(20);
                    view.setLayoutParams(params);
                    break;
                case 5:
                    view = new TextIconCell(context);
                    ((TextIconCell) view).setIconColor(Theme.getColor("key_dayb2b2b2_nightffffff"));
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;
                default:
                    view = new EmptyCell(context);
                    ((EmptyCell) view).setHeight(AndroidUtilities.dp(30));
                    view.setBackgroundColor(Theme.getColor("key_contacts_fragment_section_bg"));
                    break;
            }
            return new RecyclerListView.Holder(view);
        }
        
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Switches on the holder's view type rather than on the position, so each branch then
            // checks which row of that type it holds.
            switch (holder.getItemViewType()) {
                case 4: {
                    TextView textView = (TextView) holder.itemView;
                    break;
                }
                case 3: {
                    CheckBoxCell textCell = (CheckBoxCell) holder.itemView;
                    // The checked state is read from the device manager on every bind, so a
                    // multiDeviceLoginChanged refresh shows the stored value.
                    if (position == multiDeviceRow) {
                        textCell.setTextAndCheck(LocaleController.getString("allowMultiDeviceLogin", org.welnovel.messenger.R.string.AllowMultiDeviceLogin), getDeviceManager().isMultiDeviceLogin(), true);
                    }
                    break;
                }
                case 2: {
                    DividerTextCell textCell = (DividerTextCell) holder.itemView;
                    if (position == accountBindRow) {
                        textCell.setText(LocaleController.getString("AccountBind", org.welnovel.messenger.R.string.AccountBind));
                    } else if (position == thirdPartAuthRow) {
                        textCell.setText(LocaleController.getString("ThirdPartAuth", org.welnovel.messenger.R.string.ThirdPartAuth));
                    } else if (position == walletRow) {
                        textCell.setText(LocaleController.getString("walletBinding", org.welnovel.messenger.R.string.walletBinding));
                    } else if (position == securityRow) {
                        textCell.setText(LocaleController.getString("SecurityTitle", org.welnovel.messenger.R.string.SecurityTitle));
                    } else if (position == settingAccountRow) {
                        textCell.setText(LocaleController.getString("SettingAccountTitle", org.welnovel.messenger.R.string.SettingAccountTitle));
                    }
                    break;
                }
                case 1: {
                    ShadowSectionCell sectionCell = (ShadowSectionCell) holder.itemView;
                    if (position == deleteHelpRow) {
                        sectionCell.setText(LocaleController.getString("DeleteAccountHelp", org.welnovel.messenger.R.string.DeleteAccountHelp));
                    }
                    break;
                }
                case 0: {
                    TextDetailSettingsCell textCell = (TextDetailSettingsCell) holder.itemView;
                    if (position == phoneRow) {
                        boolean isBindPhone = getUserConfig().isPhoneBound();
                        // A bound phone is shown as + followed by the stored number, so
                        // 15551234567 becomes +15551234567. Otherwise the row shows the Unbound
                        // text.
                        String phoneValue = isBindPhone
                                ? "+" + getUserConfig().getCurrentUser().phone
                                : LocaleController.getString("Unbound", org.welnovel.messenger.R.string.Unbound);
                        textCell.setTextAndValue(LocaleController.getString("PhoneNum", org.welnovel.messenger.R.string.PhoneNum), //
                                phoneValue, //
                                org.welnovel.messenger.R.drawable.btn_menulist_arrow_r, true);
                    } else if (position == emailRow) {
                        // A non-zero icon is the arrow that marks a row which opens something.
                        // Once an email is bound the icon is 0, which matches isEnabled disabling
                        // the row.
                        boolean isBindEmail = !TextUtils.isEmpty(accountInfo.email);
                        String emailValue = isBindEmail ? accountInfo.email : LocaleController.getString("Unbound", org.welnovel.messenger.R.string.Unbound);
                        textCell.setTextAndValue(LocaleController.getString("Email", org.welnovel.messenger.R.string.Email), //
                                emailValue, //
                                isBindEmail ? 0 : org.welnovel.messenger.R.drawable.btn_menulist_arrow_r, true);
                    } else if (position == appleRow) {
                        // The Apple row exists only when bindAppleId was set at the last
                        // updateRows, so it normally shows Bound with no arrow.
                        boolean isBindApple = accountInfo.bindAppleId;
                        String appleValue = isBindApple
                                ? LocaleController.getString("Bound", org.welnovel.messenger.R.string.Bound)
                                : LocaleController.getString("Unbound", org.welnovel.messenger.R.string.Unbound);
                        textCell.setTextAndValue(LocaleController.getString("APPLE", org.welnovel.messenger.R.string.APPLE), //
                                appleValue, //
                                isBindApple ? 0 : org.welnovel.messenger.R.drawable.btn_menulist_arrow_r, true);
                    } else if (position == googleRow) {
                        boolean isBindGoogle = accountInfo.bindGoogleId;
                        String googleValue = isBindGoogle
                                ? LocaleController.getString("Bound", org.welnovel.messenger.R.string.Bound)
                                : LocaleController.getString("Unbound", org.welnovel.messenger.R.string.Unbound);
                        textCell.setTextAndValue(LocaleController.getString("Google", org.welnovel.messenger.R.string.Google), //
                                googleValue,
                                isBindGoogle ? 0 : org.welnovel.messenger.R.drawable.btn_menulist_arrow_r, true);
                    } else if (position == ethereumRow) {
                        textCell.setTextAndValue(LocaleController.getString("Ethereum", org.welnovel.messenger.R.string.Ethereum), //
                                LocaleController.getString("Unbound", org.welnovel.messenger.R.string.Unbound), //
                                org.welnovel.messenger.R.drawable.btn_menulist_arrow_r, true);
                    } else if (position == deviceRow) {
                        // The count is cached in deviceCount. A value of -1 shows as empty until a
                        // devicesLoaded refresh rebinds this row.
                        deviceCount = getDeviceManager().getDeviceCount();
                        textCell.setTextAndValue(LocaleController.getString("DevideManagement", org.welnovel.messenger.R.string.DevideManagement), //
                                deviceCount != -1 ? String.valueOf(deviceCount) : "", //
                                org.welnovel.messenger.R.drawable.btn_menulist_arrow_r, true);
                    } else if (position == twoStepRow) {
                        textCell.setTextAndIcon(LocaleController.getString("TwoStepVerification", org.welnovel.messenger.R.string.TwoStepVerification), org.welnovel.messenger.R.drawable.btn_menulist_arrow_r, true);
                    } else if (position == passcodeRow) {
                        textCell.setTextAndIcon(LocaleController.getString("Passcode", org.welnovel.messenger.R.string.Passcode), org.welnovel.messenger.R.drawable.btn_menulist_arrow_r, true);
                    } else if (position == autoDeleteRow) {
                        // The stored minutes are multiplied by 60 before formatting, so 1440
                        // becomes 86400. Zero or a negative value shows the off text instead.
                        int ttl = getUserConfig().getAutoDeleteMinutes();
                        String autoDeleteStr = ttl > 0 //
                                ? LocaleController.getInstance().formatDuration(ttl * 60)
                                : LocaleController.getString("AutoDeleteOff", org.welnovel.messenger.R.string.AutoDeleteOff);
                        textCell.setTextAndValue(LocaleController.getString("AutoDeleteMessages", org.welnovel.messenger.R.string.AutoDeleteMessages), //
                                autoDeleteStr, //
                                org.welnovel.messenger.R.drawable.btn_menulist_arrow_r, true);
                    } else if (position == networkRow) {
                        textCell.setTextAndIcon(LocaleController.formatString("NetInviteCode", org.welnovel.messenger.R.string.NetInviteCode, "", ""), org.welnovel.messenger.R.drawable.btn_menulist_arrow_r, true);
                    } else if (position == deleteOfflineRow) {
                        String deleteDaysStr;
                        // While the TTL is still loading, the row shows Loading, and isEnabled
                        // keeps it unclickable.
                        if (getPrivacyController().isLoadingDeleteAccountTtl()) {
                            deleteDaysStr = LocaleController.getString("Loading", org.welnovel.messenger.R.string.Loading);
                        } else {
                            // Days are shown in the coarsest unit that fits. 0 means forever and 1
                            // is shown as one day. Values from 2 to 182 (28*6+14) become whole
                            // months by integer division by 30, so 30→1, 45→1, 90→3 and 182→6.
                            // Exactly 365 is one year, and anything else, such as 200, is shown in
                            // days. All four choices in showDeleteAccountPeriodDialog land on
                            // months or a year.
                            int days = getPrivacyController().getDeleteAccountTtl();
                            if (days == 0) {
                                deleteDaysStr = LocaleController.getString("DeleteAccountTimeForever", org.welnovel.messenger.R.string.DeleteAccountTimeForever);
                            } else if (days == 1) {
                                deleteDaysStr = LocaleController.formatPluralString("Days", days);
                            } else if (days <= 28 * 6 + 14) {
                                deleteDaysStr = LocaleController.formatPluralString("Months", days / 30);
                            } else if (days == 365) {
                                deleteDaysStr = LocaleController.formatPluralString("Years", days / 365);
                            } else {
                                deleteDaysStr = LocaleController.formatPluralString("Days", days);
                            }
                        }
                        textCell.setTextAndValue(LocaleController.getString("DeleteAccountOffline", org.welnovel.messenger.R.string.DeleteAccountOffline), //
                                deleteDaysStr, //
                                org.welnovel.messenger.R.drawable.btn_menulist_arrow_r, false);
                    } else if (position == passwordRow) {
                        // The status comes from accountInfo.hasLoginPassword, which is reloaded
                        // after passwordStateUpdated.
                        String password = LocaleController.getString("PtPassword", org.welnovel.messenger.R.string.PotatoPassword);
                        textCell.setTextAndValue(password, //
                                accountInfo.hasLoginPassword ?
                                        LocaleController.getString("HasBeenSet", org.welnovel.messenger.R.string.HasBeenSet)
                                        : LocaleController.getString("UnSet", org.welnovel.messenger.R.string.UnSet), //
                                org.welnovel.messenger.R.drawable.btn_menulist_arrow_r, true);
                    }
                    break;
                }
                case 5: {
                    TextIconCell textIconCell = (TextIconCell) holder.itemView;
                    // Uses fixed text and icons; no row state is read.
                    textIconCell.setTextIconsAndDivider(LocaleController.getString("backupMnemonic", org.welnovel.messenger.R.string.backupMnemonic),
                            org.welnovel.messenger.R.drawable.book_logo, //
                            org.welnovel.messenger.R.drawable.btn_menulist_arrow_r, true);
                }
            }
        }
        
        @Override
        public int getItemViewType(int i) {
            //显示小箭头
            if (i == phoneRow || i == emailRow || i == googleRow //
                    || i == appleRow || i == passwordRow || i == deleteOfflineRow //
                    || i == deviceRow || i == twoStepRow || i == passcodeRow //
                    || i == networkRow || i == autoDeleteRow) {
                return 0;
            } else if (i == deleteHelpRow) {
                return 1;
            } else if (i == accountBindRow || i == thirdPartAuthRow //
                    || i == securityRow || i == settingAccountRow || i == walletRow) {
                return 2;
            } else if (i == multiDeviceRow) {
                return 3;
            } else if (i == deleteAccountRow) {
                return 4;
            } else if (i == loginRow) {
                return 5;
            }
            // Positions that match no row also get type 0, the detail cell, which then binds no
            // text.
            return 0;
        }
    }

    /**
     * Opens the screen or dialog for a tapped row. The phone and Google rows are handled for every
     * user. For any other row, a visitor returns from the whole method. As a result, the second
     * if-chain below, with passcode, auto-delete and the rest, is reached only by non-visitors.
     */
    private void onRowClick(View view, int position) {
        // The view's own enabled flag is checked too, so a disabled row does nothing even if the
        // listener fires.
        if (!view.isEnabled()) {
            return;
        }
        if (position == phoneRow) {
            // The phone row does nothing when phone numbers are disabled, matching isEnabled.
            if (MessagesController2.phoneNumberEnabled) {
                if (getUserConfig().isPhoneBound()) {
                    //拉起更换手机号界面
                    presentFragment(new ChangePhoneActivity());
                } else {
                    //拉起账号信息绑定页面
                    AccountInfoActivity activity = new AccountInfoActivity(0);
                    activity.setAccountInfo(accountInfo);
                    presentFragment(activity);
                }
            }
        } else if (position == googleRow) {
            // Tapping a bound Google row does nothing; an unbound row starts the sign-in prompt.
            if (!accountInfo.bindGoogleId) {
                showGoogleSignInPrompt();
            }
        } else {
            if (getUserConfig().isVisitor()) {
                return;
            } else if (position == emailRow) {
                //拉起账号信息绑定页面
                AccountInfoActivity activity = new AccountInfoActivity(5);
                activity.setAccountInfo(accountInfo);
                presentFragment(activity);
            } else if (position == deviceRow) {
                presentFragment(new DeviceManagementActivity());
            } else if (position == deleteOfflineRow) {
                showDeleteAccountPeriodDialog();
            } else if (position == twoStepRow) {
                presentFragment(new TwoStepPasswordFragment(0));
            }
        }
        // Reached by non-visitors, and also by the phone and Google positions, which match nothing
        // below.
        if (position == autoDeleteRow) {
            presentFragment(new AutoDeleteActivity());
        } else if (position == passcodeRow) {
            presentFragment(new PasscodeActivity(0));
        } else if (position == networkRow) {
            presentFragment(new InviteCodeActivity());
        } else if (position == multiDeviceRow) {
            if (view instanceof CheckBoxCell) {
                CheckBoxCell checkBox = ((CheckBoxCell) view);
                // The box is flipped locally first and the new value sent to the device manager.
                // The later multiDeviceLoginChanged notification rebinds the row from the stored
                // value.
                checkBox.setChecked(!checkBox.isChecked());
                getDeviceManager().setMultiDeviceLogin(checkBox.isChecked());
            }
        } else if (position == passwordRow) {
            presentFragment(new SetPasswordFragment());
        } else if (position == deleteAccountRow) {
            // Without a host manager no dialog can be built, so the tap is ignored.
            if (getActivityFragmentManager() == null) {
                return;
            }
            AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(getActivityFragmentManager());
            builder.setTitle(LocaleController.getString("ConfirmRemoveAccountTitle", org.welnovel.messenger.R.string.ConfirmRemoveAccountTitle));
            builder.setMessage(LocaleController.getString("ConfirmRemoveAccount", org.welnovel.messenger.R.string.ConfirmRemoveAccount));

            // Confirming hands control to DeleteAccountClickListener with this fragment; Cancel
            // only closes the dialog.
            builder.setPositiveButton(LocaleController.getString("Delete", org.welnovel.messenger.R.string.Delete), new DeleteAccountClickListener(this));
            builder.setNegativeButton(LocaleController.getString("Cancel", org.welnovel.messenger.R.string.Cancel), null);
            builder.setButtonColors(Theme.getColor("text_important"), Theme.getColor("dialogButton"));
            AlertDialog2 dialog = builder.create();
            dialog.show();
            dialog.setCanceledOnTouchOutside(true);
        } else if (position == ethereumRow) {
            ActionBarFragment fragment = new WalletLoginFragment();
            Bundle args = new Bundle();
            args.putInt("types", 1);
            fragment.setArguments(args);
            presentFragment(fragment);
        } else if (position == loginRow) {
            presentFragment(new BackupMnemonicFragment());
        }
    }

    /**
     * Reacts to the notifications registered in canKeepAlive. Ids with no branch here, such as
     * privacyRulesUpdated, userInfoDidLoad or networkDisconnected, are ignored. Full refreshes are
     * used where row positions may move, and single-item refreshes where only one row's value
     * changes.
     */
    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.accountSettingsChanged) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else if (id == NotificationCenter.lookupByUsernameChanged) {
            // Shows the EnableLookupByUsername hint, then redraws all rows.
            HintController.showHint("EnableLookupByUsername",
                    org.welnovel.messenger.R.string.EnableLookupByUsername, ApplicationLoader.applicationContext, 0);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else if (id == NotificationCenter.multiDeviceLoginChanged) {
            if (adapter != null) {
                adapter.notifyItemChanged(multiDeviceRow);
            }
        } else if (id == NotificationCenter.connectionStateChanged) {
            DebugLog.log(new StringBuilder("update ip state ").append(getConnectionsManager().getConnectionState())
                    .append(" progressDialog null = "), progressDialog == null);
            // The shared progressDialog is closed as soon as the connection state is anything
            // other than 1; while it stays 1 the dialog remains.
            if (progressDialog != null && getConnectionsManager().getConnectionState() != 1) {
                FileLog.debug("update ip ConnectionStateConnected");
                progressDialog.dismiss();
                progressDialog = null;
            }
        } else if (id == NotificationCenter.inviteCodeStateChanged) {
            // Only state 2 is acted on, and only while the connection state is 1, the state the
            // handler above waits to leave. A Connecting dialog is then shown, replacing any
            // earlier one so two never stack.
            if ((int) args[0] == 2) {
                FileLog.debug("update ip activeCodeConnecting");
                if (getConnectionsManager().getConnectionState() != 1) {
                    return;
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                progressDialog = new AlertDialog2(getActivityFragmentManager(), 1);
                progressDialog.setMessage(LocaleController.getString("Connecting", org.welnovel.messenger.R.string.Connecting));
                progressDialog.show();
            }
        } else if (id == NotificationCenter.devicesLoaded) {
            // Only the device row is rebound; its count is read again in onBindViewHolder.
            adapter.notifyItemChanged(deviceRow);
        } else if (id == NotificationCenter.accountStatusUpdated) {
            // The payload replaces accountInfo only when it is an AccountStatus. Rows are rebuilt
            // either way, because phone and email state decide which rows exist.
            if (args.length > 0 && args[0] instanceof TlObjects.AccountStatus) {
                accountInfo = (TlObjects.AccountStatus) args[0];
            }
            updateRows();
            adapter.notifyDataSetChanged();
        } else if (id == NotificationCenter.autoDeleteChanged) {
            // Only the auto-delete row's value changes, so only that row is rebound.
            adapter.notifyItemChanged(autoDeleteRow);
        } else if (id == NotificationCenter.passwordStateUpdated) {
            // A login password was set: the password row reads the status asked anew.
            getAccountManager().loadAccountStatus(classGuid, this::onAccountInfoUpdated);
        }
    }

    /**
     * Used for visitors after Google sign-in. It signs up with the Google id token and the current
     * first and last names, sending empty strings in place of null names. Flags 8 go to
     * sendRequestWithFlags. The reply reaches showBindError on the UI thread, which closes the
     * loading dialog and logs out on success.
     */
    private void bindGoogleAccount(GoogleSignInAccount result) {
        showDialog(loadingDialog);
        TlObjects.SignUpRequest signUpRequest = new TlObjects.SignUpRequest();
        signUpRequest.token = result.getIdToken();
        String firstName = getUserConfig().getCurrentUser().first_name;
        signUpRequest.firstName = firstName == null ? "" : firstName;
        String lastName = getUserConfig().getCurrentUser().last_name;
        signUpRequest.lastName = lastName == null ? "" : lastName;
        getConnectionsManager().sendRequestWithFlags(signUpRequest, (response, error) -> {
            onGoogleBindResponse(response, error);
        }, 8);
    }

    /**
     * Shared by the connection-state and invite-code handlers in didReceivedNotification.
     * onDeleteDaysSelected uses its own local dialog of the same name.
     */
    private AlertDialog2 progressDialog;
    
    /**
     * Summarizes privacy rules. Allow-user and disallow-user rules add their user counts to plus
     * or minus, and every other rule sets type, with the last such rule winning. For example,
     * Allow(2 users), Everybody, Disallow(3 users) gives type 0, plus 2, minus 3 and the
     * everybody-minus-3 text. Null or empty rules read as nobody.
     */
    private String getPrivacyRulesText(int rulesType) {
        ArrayList<TLRPC.PrivacyRuleList> rules = getPrivacyController().getPrivacyRules(rulesType);
        if (rules == null || rules.size() == 0) {
            return LocaleController.getString("LastSeenNobody", org.welnovel.messenger.R.string.LastSeenNobody);
        }
        int type = -1;
        int minus = 0;
        int plus = 0;
        for (int a = 0; a < rules.size(); a++) {
            TLRPC.PrivacyRuleList rule = rules.get(a);
            if (rule instanceof TLRPC.PrivacyValueAllowUsers) {
                plus += rule.users.size();
            } else if (rule instanceof TLRPC.PrivacyValueDisallowUsers) {
                minus += rule.users.size();
            } else if (rule instanceof TLRPC.PrivacyValueEverybody) {
                type = 0;
            } else if (rule instanceof TLRPC.PrivacyValueNobody) {
                type = 1;
            } else if (rule instanceof TLRPC.PrivacyValueGroupAndContacts) {
                type = 3;
            } else {
                type = 2;
            }
        }

        if (type == 3) {
            new StringBuilder(LocaleController.getString("GroupAndContact", org.welnovel.messenger.R.string.GroupAndContact));
        } else {
            // A list with only disallowed users and no base rule (type -1) is treated as everybody
            // minus those users.
            if (type == 0 || type == -1 && minus > 0) {
                if (minus == 0) {
                    return LocaleController.getString("LastSeenEverybody", org.welnovel.messenger.R.string.LastSeenEverybody);
                }
                return LocaleController.formatString("LastSeenEverybodyMinus", org.welnovel.messenger.R.string.LastSeenEverybodyMinus, minus);
            }
            if (type == 2) {
                if (plus == 0 && minus == 0) {
                    return LocaleController.getString("LastSeenContacts", org.welnovel.messenger.R.string.LastSeenContacts);
                }
                if (plus != 0 && minus != 0) {
                    return LocaleController.formatString("LastSeenContactsMinusPlus", org.welnovel.messenger.R.string.LastSeenContactsMinusPlus, minus, plus);
                }
                if (minus != 0) {
                    return LocaleController.formatString("LastSeenContactsMinus", org.welnovel.messenger.R.string.LastSeenContactsMinus, minus);
                }
                return LocaleController.formatString("LastSeenContactsPlus", org.welnovel.messenger.R.string.LastSeenContactsPlus, plus);
            }
            // Type -1 with only allowed users is treated as nobody plus those users. Type -1 with
            // no user counts falls through to the fallback text.
            if (type == 1 || plus > 0) {
                if (plus == 0) {
                    return LocaleController.getString("LastSeenNobody", org.welnovel.messenger.R.string.LastSeenNobody);
                }
                return LocaleController.formatString("LastSeenNobodyPlus", org.welnovel.messenger.R.string.LastSeenNobodyPlus, plus);
            }
        }
        return "unknown";
    }

    /**
     * Built once in showGoogleSignInPrompt and reused on later taps.
     */
    private AlertDialog signInDialog;

    /**
     * Method-reference target, so onAccountInfoUpdated can post the refresh to the UI thread.
     */
    private void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Replies without an AccountStatus are ignored, and the previous state is kept. Rows are
     * rebuilt at once on the calling thread, while the notify is posted to the UI thread. The
     * adapter check covers replies that arrive before the view exists.
     */
    private void onAccountInfoUpdated(Object[] response) {
        if (response != null && response.length > 0 && response[0] instanceof TlObjects.AccountStatus) {
            accountInfo = (TlObjects.AccountStatus) response[0];
            updateRows();
            if (adapter != null) {
                AndroidUtilities.runOnUIThread(this::refreshAdapter);
            }
        }
    }

    /**
     * Result of bindGoogleToken for a non-visitor. The loading dialog closes in every case. Only
     * TL_ok marks Google as bound locally, which shows the row as Bound, removes its arrow and
     * disables it through isEnabled. Any other reply leaves the row as it was.
     */
    private void onBindResult(Object[] response) {
        dismissCurrentDialog();
        if (response != null && response.length > 0) {
            if (response[0] instanceof TLRPC.TL_ok) {
                accountInfo.bindGoogleId = true;
                updateRows();
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Request code 1 is the code used when revokeGoogleAccess and launchGoogleSignIn start the
     * sign-in intent.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            // Results that arrive while another fragment is on top are dropped.
            if (!isTopFragment()) {
                return;
            }
            // A cancelled or failed sign-in shows the oauthFailure alert, with -1 passed as the
            // first argument.
            if (resultCode != Activity.RESULT_OK) {
                getGlobalNotificationCenter().postNotificationName(NotificationCenter.showErrorAlert, -1, LocaleController.getString("oauthFailure", org.welnovel.messenger.R.string.oauthFailure));
                return;
            }
            showDialog(loadingDialog);
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            if (task != null) {
                GoogleSignInAccount result = task.getResult();
                // Visitors sign up with the token through bindGoogleAccount. Registered users bind
                // the token to their existing account, and the reply goes to onBindResult.
                if (getUserConfig().isVisitor()) {
                    bindGoogleAccount(result);
                } else {
                    getAccountManager().bindGoogleToken(result.getIdToken(), true, results -> onBindResult(results));
                }
            }
        }
    }

    /**
     * Resets the row positions and numbers the visible rows in screen order, so getItemViewType,
     * onBindViewHolder, isEnabled and onRowClick must stay in step with it. For example, with a
     * bound phone, no email and no Apple binding: accountBind 0, phone 1, email 2, thirdPartAuth
     * 3, google 4, security 5, password 6, passcode 7, twoStep 8, autoDelete 9, multiDevice 10,
     * network 11, settingAccount 12, deleteOffline 13, deleteHelp 14, deleteAccount 15, and
     * rowCount 16.
     */
    private void updateRows() {
        rowCount = 0;
        phoneRow = -1;
        emailRow = -1;
        thirdPartAuthRow = -1;
        appleRow = -1;
        googleRow = -1;
        securityRow = -1;
        autoDeleteRow = -1;
        passwordRow = -1;
        passcodeRow = -1;
        twoStepRow = -1;
        deviceRow = -1;
        multiDeviceRow = -1;
        networkRow = -1;
        settingAccountRow = -1;
        deleteOfflineRow = -1;
        deleteHelpRow = -1;
        deleteAccountRow = -1;
        ethereumRow = -1;
        loginRow = -1;

        // deviceRow, ethereumRow and loginRow get no position below, so those rows are not shown.
        accountBindRow = rowCount++;
        // The phone row also appears for a bound number when phone numbers are disabled; in that
        // case isEnabled keeps it unclickable.
        if (getUserConfig().isPhoneBound() || MessagesController2.phoneNumberEnabled) {
            phoneRow = rowCount++;
        }
        emailRow = rowCount++;

        thirdPartAuthRow = rowCount++;
        // The Apple row exists only once Apple is bound.
        if (accountInfo.bindAppleId) {
            appleRow = rowCount++;
        }
        googleRow = rowCount++;
        securityRow = rowCount++;
        // The login password row needs a bound phone or a bound email.
        if (getUserConfig().isPhoneBound() || !TextUtils.isEmpty(accountInfo.email)) {
            passwordRow = rowCount++;
        }
        passcodeRow = rowCount++;
        twoStepRow = rowCount++;
        autoDeleteRow = rowCount++;
        multiDeviceRow = rowCount++;
        networkRow = rowCount++;
        settingAccountRow = rowCount++;
        deleteOfflineRow = rowCount++;
        deleteHelpRow = rowCount++;

        deleteAccountRow = rowCount++;
    }

    /**
     * Second deletion step: a dialog that enables its confirm button only while the input equals
     * delete exactly, case-sensitive and untrimmed. Confirming shows the snack bar with
     * requestDelete as its action. The delete request uses flags 10 and a fixed reason. Only a
     * null error leads to logout, and any other error is dropped.
     */
    final void showDeleteAccountDialog() {
        AlertDialog2.AlertDialogBuilder dialogBuilder = new AlertDialog2.AlertDialogBuilder(getActivityFragmentManager());
        DialogDeleteAccountBinding binding = DialogDeleteAccountBinding.inflate(LayoutInflater.from(getActivityFragmentManager()));
        binding.questionTextView.setTextColor(Theme.getColor("key_day323232_nightffffff"));
        binding.checkTipView.setTextColor(Theme.getColor("key_day323232_nightffffff"));
        binding.editCheckText.setTextColor(Theme.getColor("key_day323232_nightffffff"));

        binding.questionTextView.setText(LocaleController.getString("accountDeleteSecondaryQuestion", org.welnovel.messenger.R.string.accountDeleteSecondaryQuestion));
        binding.editCheckText.setHint(LocaleController.getString("accountDeleteSecondaryCheckEditHint", org.welnovel.messenger.R.string.accountDeleteSecondaryCheckEditHint));
        SpannableStringBuilder tipBuilder = new SpannableStringBuilder(LocaleController.getString("accountDeleteSecondaryCheckTip", org.welnovel.messenger.R.string.accountDeleteSecondaryCheckTip));
        SpannableString locallySpannableString = new SpannableString("delete");
        // The bold span covers indices 0 to 6, the full length of the word.
        locallySpannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipBuilder.append(locallySpannableString);
        binding.checkTipView.setText(tipBuilder);

        binding.editCheckText.setBackground(Theme.createRoundStrokeDrawable(AndroidUtilities.dp(6.0f), Theme.getColor("key_dialog_edit_stroke_color"),
                AndroidUtilities.dp(0.5f), Theme.getColor("key_dialog_edit_bg_color")));
        dialogBuilder.setView(binding.getRoot())
                .setCustomViewFullWidth(true)
                .setPositiveButton(LocaleController.getString("accountDeleteSecondaryConfirm", org.welnovel.messenger.R.string.accountDeleteSecondaryConfirm), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // requestDelete is handed over as a lambda, so the request is sent only
                        // when the snack bar invokes it.
                        snackView.show(LocaleController.getString("AccountDeleted1",
                                org.welnovel.messenger.R.string.AccountDeleted1), null, null, true,
                                () -> requestDelete(), new AccountDeleteCallback());
                    }

                    private void onDeleteResponse(TLObject response, TLRPC.RpcError error) {
                        AndroidUtilities.runOnUIThread(() -> {
                            handleDeleteError(error);
                        });
                    }

                    // Only success is handled, by logging out; on any error the user stays on this
                    // screen.
                    private void handleDeleteError(TLRPC.RpcError error) {
                        if (error == null) {
                            getAccountManager().logout(true);
                        }
                    }

                    // Declared to return Unit so it fits the Kotlin function type the snack bar
                    // takes.
                    private Unit requestDelete() {
                        TLRPC.TL_accountDeleteAccount req = new TLRPC.TL_accountDeleteAccount();
                        req.reason = "Forgot password";
                        getConnectionsManager().sendRequestWithFlags(req, (response, error) -> {
                            onDeleteResponse(response, error);
                        }, 10);
                        return null;
                    }

                }).setNegativeButton(LocaleController.getString("Cancel", org.welnovel.messenger.R.string.Cancel), null)
                .setButtonColors(Theme.getColor("key_dialog_button_disable"), Theme.getColor("dialogButton"));
        AlertDialog2 dialog = dialogBuilder.create();
        // Checked again on every edit, so adding or deleting a letter disables the button again.
        binding.editCheckText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().equals("delete")) {
                    dialogBuilder.getPositiveButton().setEnabled(true);
                    dialogBuilder.getPositiveButton().setTextColor(Theme.getColor("text_important"));
                } else {
                    dialogBuilder.getPositiveButton().setEnabled(false);
                    dialogBuilder.getPositiveButton().setTextColor(Theme.getColor("key_dialog_button_disable"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Touching outside does not dismiss this confirmation.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The button starts disabled because the field is empty when the dialog appears.
        dialogBuilder.getPositiveButton().setEnabled(false);
    }

    /**
     * Revokes any previous Google grant before launching sign-in. If the revoke task has already
     * succeeded, the intent starts at once. Otherwise the loading dialog shows, and the intent
     * starts when the task completes, whether or not the revoke succeeded.
     */
    private void revokeGoogleAccess() {
        // Requests an id token for ApiConfig's client id; that token is what bindGoogleAccount and
        // bindGoogleToken send.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).
                requestIdToken(ApiConfig.getGoogleClientId()).
                build();
        GoogleSignInClient client = GoogleSignIn.getClient(getActivityFragmentManager(), gso);

        Task<Void> task = client.revokeAccess();
        if (task.isSuccessful()) {
            startActivityForResult2(client.getSignInIntent(), 1);
            return;
        }
        showDialog(loadingDialog);
        task.addOnCompleteListener(task1 -> {
                    launchGoogleSignIn(client, task1);
                }
        );
    }

    /**
     * The task outcome is not read. The dialog closes and sign-in starts with request code 1,
     * which onFragmentResult handles.
     */
    private void launchGoogleSignIn(GoogleSignInClient client, Task<?> task) {
        dismissCurrentDialog();
        startActivityForResult2(client.getSignInIntent(), 1);
    }

    /**
     * OK runs revokeGoogleAccess and Cancel just closes. The dialog is kept in signInDialog after
     * it is first built.
     */
    private void showGoogleSignInPrompt() {
        if (signInDialog == null) {
            signInDialog = (new AlertDialog2.AlertDialogBuilder(getActivityFragmentManager()))
                    .setMessageGravity(Gravity.START)
                    .setMessage(LocaleController.getString("SignInWithGooglePrompt", org.welnovel.messenger.R.string.SignInWithGooglePrompt))
                    .setPositiveButton(LocaleController.getString("OK", org.welnovel.messenger.R.string.OK), (dialog, which) -> {
                        revokeGoogleAccess();
                    })
                    .setNegativeButton(LocaleController.getString("Cancel", org.welnovel.messenger.R.string.Cancel), null).create();
            signInDialog.setCanceledOnTouchOutside(true);
        }
        showDialog(signInDialog);
    }

    // Requests the account's password settings
    private void loadDeleteStatus() {
        // Flags 10 are passed; the reply goes to onNewSaltResponse and is applied on the UI
        // thread.
        TLRPC.GetPasswordRequest request = new TLRPC.GetPasswordRequest();
        getConnectionsManager().sendRequestWithFlags(request, (response, error) -> {
            onNewSaltResponse(response, error);
        }, 10);
    }

    private void onNewSaltResponse(TLObject response, TLRPC.RpcError error) {
        AndroidUtilities.runOnUIThread(() -> {
            applyNewSalt(error, response);
        });
    }

    /**
     * An error leaves pendingSalt and isLegacyAccount as they were. On success the reply is
     * stored, and its new_salt is replaced by an array 8 bytes longer with the old bytes at the
     * front, so 16 bytes become 24. A reply that is not account_Password fails the cast before
     * pendingSalt is set. A reply with no salt is stored but then throws. Both cases are caught
     * and their traces printed.
     */
    private void applyNewSalt(TLRPC.RpcError error, TLObject response) {
        if (error == null) {
            try {
                TLRPC.account_Password accountPasswordInfo = pendingSalt = (TLRPC.account_Password) response;
                byte[] newBytes = pendingSalt.new_salt;
                byte[] bytes = new byte[newBytes.length + 8];
                System.arraycopy(newBytes, 0, bytes, 0, newBytes.length);
                // Written through accountPasswordInfo, which is the same object as pendingSalt, so
                // pendingSalt sees the longer array.
                accountPasswordInfo.new_salt = bytes;
                // HasPasswordInfo sets isLegacyAccount, EmptyPassword clears it, and any other
                // subtype leaves it unchanged.
                if (pendingSalt instanceof TLRPC.EmptyPassword) {
                    isLegacyAccount = false;
                } else if (pendingSalt instanceof TLRPC.HasPasswordInfo) {
                    isLegacyAccount = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Offers four inactivity periods and passes the chosen index to onDeleteDaysSelected. Nothing
     * is shown without a host manager.
     */
    private void showDeleteAccountPeriodDialog() {
        if (getActivityFragmentManager() == null) {
            return;
        }
        AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(getActivityFragmentManager());
        builder.setTitle(LocaleController.getString("DeleteAccountTitle", org.welnovel.messenger.R.string.DeleteAccountTitle));
        builder.setItems(new CharSequence[]{
                LocaleController.formatPluralString("Months", 1),
                LocaleController.formatPluralString("Months", 3),
                LocaleController.formatPluralString("Months", 6),
                LocaleController.formatPluralString("Years", 1)}, (dialog, which) -> {
            onDeleteDaysSelected(dialog, which);
        });
        builder.setNegativeButton(LocaleController.getString("Cancel", org.welnovel.messenger.R.string.Cancel), null);
        AlertDialog2 dialog = builder.create();
        showDialog(dialog);
    }

    /**
     * Maps the index to days: 0→30, 1→90, 2→182 (90+92), 3→365, and anything else to 0. A
     * non-cancelable loading dialog blocks the screen until TtlCallback closes it. This local
     * progressDialog hides the field of the same name.
     */
    private void onDeleteDaysSelected(DialogInterface dialog, int which) {
        int days = which == 0 ? 30 : //
                which == 1 ? 90 : //
                        which == 2 ? 90 + 92 : //
                                which == 3 ? 365 : 0; //
        AlertDialog2 progressDialog = new AlertDialog2(getActivityFragmentManager(), 1);
        progressDialog.setMessage(LocaleController.getString("Loading", org.welnovel.messenger.R.string.Loading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        TLRPC.TL_accountSetTtl request = new TLRPC.TL_accountSetTtl();
        request.ttl = new TLRPC.TTLValue();
        request.ttl.days = days;
        // The request object travels with the callback, so the stored TTL uses exactly the days
        // that were sent.
        getConnectionsManager().sendRequest(request, new TtlCallback(this, progressDialog, request));
    }
}
