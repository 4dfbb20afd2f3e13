/*
 * Screen for editing the signed-in user's profile: a RecyclerView list with a header avatar,
 * status and bio cards, name, username, phone, gender, birth date and area rows, the activated
 * accounts and a logout button. recomputeRows gives each row a list position. ProfileAdapter maps
 * positions to view types and binds them from the cached full user plus the local edit fields
 * gender, pendingBirthDate, birthDateText and countryShort. Gender and birth date are picked in
 * dialogs and are only sent when the Done action runs saveProfile; onProfileSaved applies the
 * reply and showSaveError reports failures. Avatar picks from AvatarUpdater go through
 * uploadAvatar. canKeepAlive registers the notification observers that markFinishing removes, and
 * didReceivedNotification refreshes the header or rows when they fire.
 */
package org.welnovel.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.welnovel.PhoneFormat.PhoneFormat;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.Emoji;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.ImageReceiver;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessageObject;
import org.welnovel.messenger.MessagesController2;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.UserDetailInfo;
import org.welnovel.messenger.UserUtils;
import org.welnovel.messenger.config.ConfigPreferences;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.tgnet.TlTypes;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.ActionBarFragment;
import org.welnovel.ui.ActionBar.AlertDialog2;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.AvatarCell;
import org.welnovel.ui.Cells.ArrowRowView;
import org.welnovel.ui.Cells.CharCounterCell;
import org.welnovel.ui.Cells.EmptyCell;
import org.welnovel.ui.Cells.ProfileStatusCell;
import org.welnovel.ui.Cells.SelfAccoutCell;
import org.welnovel.ui.Cells.TextListUtils;
import org.welnovel.ui.Contact.Country;
import org.welnovel.ui.components.AlertsCreator;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.AvatarUpdater;
import org.welnovel.ui.components.ActionCallback;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.DatePicker.DatePickerDialog;
import org.welnovel.ui.components.DatePicker.DatePickerUtils;
import org.welnovel.ui.components.DatePicker.WheelPicker;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.components.dialog.LoadingDialog;
import org.welnovel.ui.components.dialog.qrcodeDialog.QrCodeDialog;
import org.welnovel.ui.settings.EditBioFragment;
import org.welnovel.ui.userguidance.DisplayHighLight;
import org.welnovel.ui.userguidance.HighLightArea;
import org.welnovel.ui.userguidance.UserGuidanceManager;

/**
 * Raw HashMap types are used for the save extras in saveProfile, onSaveResponse and
 * onProfileSaved; the annotation covers their unchecked puts.
 */
@SuppressWarnings("unchecked")
public class ProfileEditFragment extends ActionBarFragment implements NotificationCenter.NotificationCenterDelegate {

    /**
     * ID of the action-bar Done item. The menu listener in createFragmentView routes it to
     * saveProfile, while -1 is the back button.
     */
    private static final int ID_DONE = 1;
    /**
     * Locally chosen gender as an index into genderOptions (0 man, 1 woman, 2 other). -1 means
     * nothing is known yet, and saveProfile then leaves gender out of the request.
     */
    private int gender = -1;
    /**
     * Order matters: the wheel picker's selected position is stored directly as gender, and
     * onBindViewHolder maps 0 and 1 back to these same strings.
     */
    private final String[] genderOptions = new String[]{
            LocaleController.getString("ProfileMan", R.string.ProfileMan),
            LocaleController.getString("ProfileWomen", R.string.ProfileWomen),
            LocaleController.getString("ProfileOther", R.string.ProfileOther)};
    private AvatarUpdater avatarPicker = new AvatarUpdater();
    /**
     * Display text of the birth date, as produced by DatePickerUtils.formatDate from server
     * seconds or copied from pendingBirthDate when the row is bound. It may stay null when no date
     * is known.
     */
    private String birthDateText;
    /**
     * Date chosen in the picker, as zero-padded year-month-day text, that has not been saved yet.
     * When non-empty it wins over birthDateText both in the birth row and in saveProfile.
     */
    private String pendingBirthDate;
    private TlObjects.UserFull userDetail = null;
    /**
     * Maps a list position to an activated account index. recomputeRows fills it in increasing
     * position order, so the last key belongs to the bottom account row.
     */
    private SparseArray<Integer> accountRows = new SparseArray<>();
    private ArrayList<Integer> sectionRows = new ArrayList<>();
    AvatarDrawable imageLoader = new AvatarDrawable();
    /**
     * Number of rows produced by the last recomputeRows; getItemCount returns it directly.
     */
    int itemCount;
    /**
     * Each row field holds its list position, or -1 when the row is absent, so position
     * comparisons never match a missing row.
     */
    private int headerRow, statusRow, bioRow, avatarCellRow, nameRow, usernameRow, phoneRow, genderRow, birthRow, addAccountRow, logoutRow;
    int areaRow;
    private RecyclerListView listView;
    private FrameLayout headerLayout;
    private BackupImageView avatarView;
    private ProfileAdapter adapter;
    /**
     * Tells PhotoViewer where the header avatar sits, with its bitmap, orientation and scale, when
     * the opened file is the user's current big photo. Any other file gets null.
     */
    private PhotoViewer.PhotoViewerProvider photoViewerProvider = new PhotoViewer.EmptyPhotoViewerProvider() {
        @Override
        public PhotoViewer.PlaceProviderObject getPlaceForPhoto(MessageObject messageObject, TLRPC.FileLocation fileLocation, int index) {
            if (fileLocation == null) {
                return null;
            }
            int user_id = getUserConfig().getClientUserId();
            TLRPC.User user = getMessagesController().getUser(user_id);
            if (user != null && user.photo != null && user.photo.photo_big != null) {
                TLRPC.FileLocation photoBig = user.photo.photo_big;
                // Locations are compared field by field (local_id, volume_id, dc_id) rather than
                // by reference, so a FileLocation held in another object still matches the same
                // file.
                if (photoBig.local_id == fileLocation.local_id && photoBig.volume_id == fileLocation.volume_id && photoBig.dc_id == fileLocation.dc_id) {
                    int[] coords = new int[2];
                    avatarView.getLocationInWindow(coords);
                    PhotoViewer.PlaceProviderObject obj = new PhotoViewer.PlaceProviderObject();
                    obj.viewX = coords[0];
                    obj.viewY = coords[1];
                    obj.parentView = avatarView;
                    obj.imageReceiver = avatarView.getImageReceiver();
                    obj.index = getUserConfig().getClientUserId();
                    obj.thumb = obj.imageReceiver.getBitmap();
                    obj.radius = -1;
                    obj.orientation = avatarView.getImageReceiver().getOrientation();
                    obj.scale = avatarView.getScaleX();
                    return obj;
                }
            }
            return null;
        }
    };
    private AvatarCell avatarCell;
    /**
     * Photo-action dialog opened from the avatar cell. It stays non-null while open so a second
     * tap does not stack another one, and its dismiss hook clears it.
     */
    private QrCodeDialog photoActionDialog;
    private LoadingDialog loadingDialog;
    /**
     * Short country name derived from the phone's dialing code in createFragmentView. The area row
     * and the save request fall back to it when countryShort is empty.
     */
    private String phoneCountry;
    /**
     * Country chosen by the user or read from the loaded details; it takes precedence over
     * phoneCountry.
     */
    String countryShort;

    /**
     * Reports guidance step 10 as done and broadcasts userGuidanceDone. showGuidanceTips uses the
     * same id 10 for its highlights.
     */
    private void dismissProfileGuidance() {
        UserGuidanceManager.sendGuidanceDone(currentAccount, 10);
        getNotificationCenter().postNotificationName(NotificationCenter.userGuidanceDone);
    }

    /**
     * Builds the single header view that onCreateViewHolder reuses for view type 0, so it must run
     * before the adapter is set. refreshHeader then loads the picture into avatarView.
     */
    private void buildHeader(Context context) {
        imageLoader.setTextSize(AndroidUtilities.dp(28));
        headerLayout = new FrameLayout(context);
        avatarView = new BackupImageView(context);
        avatarView.setRoundRadius(AndroidUtilities.dp(50));
        avatarView.setPivotX(0);
        avatarView.setPivotY(0);
        // Every image load on the header avatar is mirrored into the avatar cell through
        // onAvatarImageLoaded.
        avatarView.getImageReceiver().setDelegate(this::onAvatarImageLoaded);
        headerLayout.addView(avatarView, LayoutHelper.createFrame(92, 92, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 24, 0, 20));
        avatarView.setOnClickListener(view -> showAvatarOptions());
        ImageView cameraImg = new ImageView(context);
        cameraImg.setPadding(AndroidUtilities.dp(8), AndroidUtilities.dp(8), AndroidUtilities.dp(8), AndroidUtilities.dp(8));
        cameraImg.setColorFilter(Theme.getColor("key_global_theme_color"));
        cameraImg.setImageResource(R.drawable.icon_mine_camera);
        cameraImg.setBackground(Theme.createRoundRectDrawable(AndroidUtilities.dp(20), Color.WHITE));
        cameraImg.setElevation(AndroidUtilities.dp(4));
        // The 40dp camera badge is placed 78dp from the top, so it spans 78dp to 118dp. That puts
        // it over the lower edge of the 92dp avatar, which spans 24dp to 116dp.
        headerLayout.addView(cameraImg, LayoutHelper.createFrame(40, 40, Gravity.CENTER_HORIZONTAL, 30, 78, 0, 0));
    }

    /**
     * Collects birth date, gender and country the same way saveProfile builds its extras, except
     * that a pending picker date is not considered and no contact_source is added.
     */
    private HashMap<String, Object> collectProfileFields() {
        HashMap<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(birthDateText)) {
            map.put("birth_date", DatePickerUtils.parseDate(birthDateText));
        }
        if (gender != -1) {
            map.put("gender", gender);
        }
        if (!TextUtils.isEmpty(countryShort)) {
            map.put("country_short2", countryShort);
        } else {
            // phoneCountry may be null here; the key is then still present, with a null value.
            map.put("country_short2", phoneCountry);
        }
        return map;
    }

    /**
     * Copies the header avatar's current bitmap into the avatar cell. Before the cell's view
     * holder exists, avatarCell is null and the update is skipped.
     */
    private void onAvatarImageLoaded(ImageReceiver receiver, boolean set, boolean thumb) {
        if (avatarCell != null) {
            avatarCell.setAvatarBitmap(receiver.getBitmap());
        }
    }


    /**
     * Same action as tapping the avatar: opens the avatar option list.
     */
    private void onHeaderClick(View view) {
        showAvatarOptions();
    }

    private void onItemClick(View view, int position) {
        // The logout row is handled before the logging-out check, so the logout dialog stays
        // reachable while a logout is in progress; every other row is ignored then.
        if (logoutRow == position) {
            showLogoutDialog();
            return;
        }
        if (getUserConfig().isLoggingOut()) {
            return;
        }
        if (position == usernameRow) {
            presentFragment(new UsernameEditFragment());
        } else if (position == nameRow) {
            // The name editor opens only once the full user has been loaded.
            if (getMessagesController().getUserFull() != null) {
                presentFragment(new EditSelfNameActivity());
            }
        } else if (position == phoneRow) {
            // The phone row only reacts when MessagesController2.profileEnabled is set, matching
            // isEnabled in the adapter.
            if (MessagesController2.profileEnabled) {
                presentFragment(new ChangePhoneActivity());
            }
        } else if (genderRow == position) {
            showGenderPicker(Arrays.asList(genderOptions));
        } else if (birthRow == position) {
            // The picker opens on the saved birth date, or on 1 January 1990 when none is stored
            // or the stored value is 0.
            TlObjects.UserFull userFull = getMessagesController().getUserFull();
            long birthdate;
            if (userFull != null && userFull.userDetailInfo != null && userFull.userDetailInfo.getBirth_date() != 0) {
                birthdate = userFull.userDetailInfo.getBirth_date();
            } else {
                Calendar calendar = Calendar.getInstance();
                // clear() zeroes the time fields, so the default is local midnight. Dividing the
                // milliseconds by 1000 gives seconds, the same unit as getBirth_date above.
                calendar.clear();
                calendar.set(Calendar.YEAR, 1990);
                calendar.set(Calendar.MONTH, Calendar.JANUARY);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                birthdate = calendar.getTimeInMillis() / 1000;
            }
            // formatDate turns the seconds into text and splitDate turns that back into year,
            // month and day. showBirthdayPicker subtracts one from the month before handing it to
            // the picker.
            showBirthdayPicker(DatePickerUtils.splitDate("" + DatePickerUtils.formatDate(birthdate)));
        } else if (areaRow == position) {
            AreaPickerFragment pickerFragment = new AreaPickerFragment(false);
            pickerFragment.setOnSelectCallback(new AreaPickerCallback(this));
            presentFragment(pickerFragment);
        } else if (accountRows.indexOfKey(position) >= 0) {
            Integer acccountIndex = accountRows.get(position);
            if (acccountIndex == null) {
                return;
            }
            ((LaunchActivity) getActivityFragmentManager()).switchAccount(acccountIndex);
        }
    }

    /**
     * Only the uploaded file goes into the request. AvatarUploadCallback builds the user's photo
     * from the sizes in the server's reply and receives the request so an error alert can
     * reference it.
     */
    private void uploadAvatar(TLRPC.InputFile photo, TLRPC.PhotoSize smallPhoto, TLRPC.PhotoSize bigPhoto) {
        TLRPC.UploadProfilePhoto request = new TLRPC.UploadProfilePhoto();
        request.file = photo;
        getConnectionsManager().sendRequest(request, new AvatarUploadCallback(this, request));
    }

    /**
     * Rebinds immediately through notifyAdapterChanged, so it is also skipped while the list is
     * computing layout.
     */
    private void refreshListLater() {
        notifyAdapterChanged();
    }

    /**
     * Runs on the UI thread after a successful save. It dismisses the progress dialog, updates the
     * cached user and full user, persists the details, notifies listeners and closes the screen.
     */
    private void onProfileSaved(AlertDialog2 dialog, TLRPC.User newUser, TlTypes.ProfileUpdate updateInfo, HashMap extras) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            FileLog.logException(e);
        }
        // oldUserFull holds the full-user object seen before newUser is stored in it. It is
        // assigned back below and sent with userInfoDidLoad.
        TLRPC.UserFull oldUserFull = null;
        TlObjects.UserFull userFull = getMessagesController().getUserFull();
        if (userFull != null) {
            oldUserFull = userFull.user_full;
            userFull.user_full.user = newUser;
        }
        TLRPC.User currentUser = getMessagesController().getUser(getUserConfig().getClientUserId());
        if (currentUser != null) {
            // The cached user takes its names from the request that was sent, not from the server
            // reply.
            currentUser.first_name = updateInfo.first_name;
            currentUser.last_name = updateInfo.last_name;
        }
        getUserConfig().saveConfig(true);
        TlObjects.UserFull updatedUserFull = getMessagesController().getUserFull();
        if (updatedUserFull != null) {
            updatedUserFull.user_full = oldUserFull;
            if (updatedUserFull.userDetailInfo != null) {
                // The details are rebuilt from the same extras that were sent, and only when
                // details already existed. A missing key becomes 0 for birth date and contact
                // source, 2 for gender (the "other" position in genderOptions) and an empty string
                // for country. For example, extras without gender save a gender of 2.
                updatedUserFull.userDetailInfo = new UserDetailInfo(extras.containsKey("birth_date") ? (long) extras.get("birth_date") : 0, extras.containsKey("contact_source") ? (int) extras.get("contact_source") : 0, extras.containsKey("gender") ? (int) extras.get("gender") : 2, extras.get("country_short2") != null ? "" + extras.get("country_short2") : "");
            }
            if (updatedUserFull.userDetailInfo != null) {
                // The whole full user is serialized into the user preferences under
                // "selfUserInfo", not only the details.
                SharedPreferences.Editor editor = ConfigPreferences.Companion.getDefault().getUserPtConfig().edit();
                editor.putString("selfUserInfo", AndroidUtilities.serialize(updatedUserFull));
                editor.apply();
            }
        }
        getNotificationCenter().postNotificationName(NotificationCenter.mainUserInfoChanged);
        // Mask 1 has a bit that didReceivedNotification checks, so this screen also refreshes its
        // header before finishing.
        getNotificationCenter().postNotificationName(NotificationCenter.updateInterfaces, 1);
        if (currentUser != null && oldUserFull != null) {
            // userInfoDidLoad is only posted when both the cached user and the earlier full-user
            // object exist.
            getNotificationCenter().postNotificationName(NotificationCenter.userInfoDidLoad, currentUser.id, oldUserFull);
        }
        getContactsController().reloadDialogs();
        finishFragment();
    }

    /**
     * Runs on the UI thread after a failed save: dismisses the progress dialog and shows one alert
     * whose text depends on the server error.
     */
    private void showSaveError(AlertDialog2 dialog, TLRPC.RpcError error) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            FileLog.logException(e);
        }
        String errorText = LocaleController.getString("AboutUpdateFailed", R.string.AboutUpdateFailed);
        // ABOUT_TOO_LONG and ABOUT_INVALID must match exactly, while any text starting with
        // CONTAINS_SENSITIVE_WORDS matches. Anything else keeps the generic failure message.
        if (error.text.equals("ABOUT_TOO_LONG")) {
            errorText = LocaleController.getString("AboutLengTooLong", R.string.AboutLengTooLong);
        } else if (error.text.equals("ABOUT_INVALID")) {
            errorText = LocaleController.getString("AboutInvalid", R.string.AboutInvalid);
        } else if (error.text.startsWith("CONTAINS_SENSITIVE_WORDS")) {
            errorText = LocaleController.getString("SensitiveWords", R.string.SensitiveWords);
        }
        AlertsCreator.showSimpleAlert(currentAccount, this, errorText);
    }

    /**
     * Dialog click handler that does nothing.
     */
    public static void noOpDialogClick(DialogInterface dialogInterface, int index) {

    }

    /**
     * Both outcomes move to the UI thread with runOnUIThread because they dismiss a dialog and
     * touch views. On success the reply is cast to TLRPC.User.
     */
    private void onSaveResponse(AlertDialog2 dialog, TlTypes.ProfileUpdate updateInfo,
            HashMap extras, TLObject rawResponse, TLRPC.RpcError error) {
        if (error == null) {
            TLRPC.User user = (TLRPC.User) rawResponse;
            AndroidUtilities.runOnUIThread(() -> onProfileSaved(dialog, user, updateInfo, extras));
        } else {
            AndroidUtilities.runOnUIThread(() -> showSaveError(dialog, error));
        }
    }

    private static void noOpDialogClickStatic(DialogInterface dialogInterface, int index) {

    }

    /**
     * Asks for confirmation before logging out; without an activity nothing is shown. Only OK
     * calls logoutUser, and Cancel has no listener.
     */
    private void showLogoutDialog() {
        if (getActivityFragmentManager() == null) {
            return;
        }
        AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(getActivityFragmentManager());
        builder.setMessage(LocaleController.getString("TerminateSessionQuestion", R.string.TerminateSessionQuestion));
        builder.setTitle(LocaleController.getString("TerminateSessionTitle", R.string.TerminateSessionTitle));
        builder.setPositiveButton(LocaleController.getString("OK", R.string.OK),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int option) {
                        getMessagesController().logoutUser(true);
                    }
                });
        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);

        builder.setButtonColors(Theme.getColor("text_important"), Theme.getColor("dialogButton"));
        AlertDialog2 dialog = builder.create();
        dialog.setDismissDialogByButtons(false);
        showDialog(dialog);
    }

    /**
     * Builds the avatar action list from what is available: camera and gallery always, view and
     * delete only when the user has a big photo.
     */
    private void showAvatarOptions() {
        final int clientUserId = getUserConfig().getClientUserId();
        final TLRPC.User user = getMessagesController().getUser(clientUserId);
        final boolean canOpenPhoto = user != null && user.photo != null && user.photo.photo_big != null;
        AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(getActivityFragmentManager());
        // labels and actions are filled in step by addTextAndId, so the tapped position which maps
        // to actions.get(which). Without a photo, labels are [FromCamera, SelectPic] and actions
        // are [0, 2], so tapping the second entry opens the gallery.
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<Integer> actions = new ArrayList<>();
        TextListUtils.addTextAndId("FromCamera", R.string.FromCamera, labels, 0, actions);
        if (canOpenPhoto) {
            TextListUtils.addTextAndId("OpenPic", R.string.OpenPic, labels, 1, actions);
        }
        TextListUtils.addTextAndId("SelectPic", R.string.SelectPic, labels, 2, actions);
        if (canOpenPhoto) {
            TextListUtils.addTextAndId("DeleteHead", R.string.DeleteHead, labels, 3, actions);
        }

        builder.setItems(labels.toArray(new CharSequence[labels.size()]), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                int action = actions.get(which);
                if (action == 0) {
                    avatarPicker.openCamera();
                } else if (action == 1) {
                    if (canOpenPhoto) {
                        PhotoViewer.getInstance().setParentActivity(getActivityFragmentManager());
                        PhotoViewer.getInstance().openPhoto(user.photo.photo_big, photoViewerProvider);
                    }
                } else if (action == 2) {
                    avatarPicker.openGallery();
                } else if (action == 3) {
                    // Action 3 removes the profile photo by passing null to setProfilePhoto.
                    getMessagesController().setProfilePhoto(null);
                }
            }
        });
        AlertDialog2 dialog = builder.create();
        showDialog(dialog);
        // If showDialog did not display the dialog, it is shown directly.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Opens the bio editor with the current about text under the "sign" argument; when there is no
     * text the key is left out.
     */
    private void openBioEditor() {
        TlObjects.UserFull userFull = getMessagesController().getUserFull();
        EditBioFragment bioEditFragment = new EditBioFragment();
        Bundle args = new Bundle();
        if (userFull != null && userFull.user_full != null && userFull.user_full.about != null) {
            args.putString("sign", userFull.user_full.about);
        }
        bioEditFragment.setArguments(args);
        presentFragment(bioEditFragment);
    }

    /**
     * RecyclerView throws if notified while it computes layout, so the method returns instead.
     * That update is dropped, not queued, and shows only at a later rebind.
     */
    private void notifyAdapterChanged() {
        if (listView.isComputingLayout()) {
            return;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Single-row variant used after pickers and notifications, with the same layout guard.
     */
    final void notifyItemChangedAt(int index) {
        if (listView.isComputingLayout()) {
            return;
        }
        if (adapter != null) {
            adapter.notifyItemChanged(index);
        }
    }

    /**
     * Sends the profile with the current bio, names and edited details. A progress dialog covers
     * the request and cannot be closed by touch or back. An activity and a loaded full user are
     * required.
     */
    private void saveProfile() {
        TlObjects.UserFull userFull = getMessagesController().getUserFull();
        if (getActivityFragmentManager() == null || userFull == null) {
            return;
        }
        AlertDialog2 dialog = new AlertDialog2(getActivityFragmentManager(), 1);
        dialog.setMessage(LocaleController.getString("Loading", R.string.Loading));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TLRPC.User user = getMessagesController().getUser(getUserConfig().getClientUserId());
        TlTypes.ProfileUpdate updateInfo = new TlTypes.ProfileUpdate();
        updateInfo.about = userFull.user_full.about;
        // Null or empty names are sent as empty strings.
        updateInfo.first_name = TextUtils.isEmpty(user.first_name) ? "" : user.first_name;
        updateInfo.last_name = !TextUtils.isEmpty(user.last_name) ? user.last_name : "";
        HashMap extras = new HashMap();
        // A date from the picker takes precedence; birthDateText is only sent when nothing was
        // picked. Both go through DatePickerUtils.parseDate.
        if (!TextUtils.isEmpty(pendingBirthDate)) {
            extras.put("birth_date", DatePickerUtils.parseDate(pendingBirthDate));
        }
        if (TextUtils.isEmpty(pendingBirthDate) && !TextUtils.isEmpty(birthDateText)) {
            extras.put("birth_date", DatePickerUtils.parseDate(birthDateText));
        }
        if (userFull.userDetailInfo != null) {
            extras.put("contact_source", userFull.userDetailInfo.getContact_source());
        }
        if (gender != -1) {
            extras.put("gender", gender);
        }
        if (!TextUtils.isEmpty(countryShort)) {
            extras.put("country_short2", countryShort);
        } else {
            // When no country is chosen the phone's country is sent. If that is null too, Gson by
            // default omits the null map entry from the JSON.
            extras.put("country_short2", phoneCountry);
        }
        TLRPC.TL_dataJSON botCommandArgs = new TLRPC.TL_dataJSON();
        // The extras are serialized to JSON and travel in the request's data field beside about
        // and the names.
        botCommandArgs.data = new Gson().toJson(extras);
        updateInfo.data = botCommandArgs;
        int requestId = getConnectionsManager().sendRequest(updateInfo, (response, error) -> {
            onSaveResponse(dialog, updateInfo, extras, response, error);
        }, ConnectionsManager.RequestFlagFailOnServerErrors);
        // The request is bound to this fragment's classGuid, and requestId is captured so the
        // Cancel button can abort it.
        getConnectionsManager().bindRequest(requestId, classGuid);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, LocaleController.getString("Cancel", R.string.Cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getConnectionsManager().cancelRequest(requestId, true);
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    FileLog.logException(e);
                }
            }
        });
        dialog.show();
    }

    /**
     * Opens a wheel picker over the given gender labels, starting at the current gender or at 0
     * when unset.
     */
    private void showGenderPicker(List<String> genders) {
        WheelPicker.Builder builder = new WheelPicker.Builder(getActivityFragmentManager());
        int defaultGenderIndex = gender;
        if (gender == -1) {
            defaultGenderIndex = 0;
        }
        builder.setItems(genders).setDefaultIndex(defaultGenderIndex).setTitle(LocaleController.getString("Done", R.string.Done)).setOnSelectListener(new WheelPicker.OnSelectListener() {
            @Override
            public void onSelect(String item, int position) {
                // The wheel position becomes the gender directly; picking the second label stores
                // 1. Only the gender row is rebound, and nothing is sent until saveProfile.
                gender = position;
                notifyItemChangedAt(genderRow);
            }

            @Override
            public void onCancel() {

            }
        }).create().show();
    }

    /**
     * Expects birthdate as [year, month, day] with a month that starts at 1, since the picker
     * receives month minus one. Errors while building or showing the dialog are only printed.
     */
    private void showBirthdayPicker(List<Integer> birthdate) {
        try {
            DatePickerDialog.Builder builder = new DatePickerDialog.Builder(getActivityFragmentManager());
            builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
                @Override
                public void onDateSelected(int[] date) {
                    try {
                        // Month and day below 10 get a leading zero, so {1995, 4, 12} becomes
                        // "1995-04-12". Only pendingBirthDate changes; saving happens in
                        // saveProfile.
                        pendingBirthDate = date[0] + "-" + (date[1] > 9 ? date[1] : "0" + date[1]) + "-" + (date[2] > 9 ? date[2] : "0" + date[2]);
                        notifyItemChangedAt(birthRow);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDateSelected(long tick) {
                }

                @Override
                public void onCancel() {

                }
            }).setSelectYear(birthdate.get(0)).setSelectMonth(birthdate.get(1) - 1).setSelectDay(birthdate.get(2));
            DatePickerDialog dialog = builder.create();
            // The dialog itself is the positive button's listener; Cancel uses
            // DatePickerCancelListener.
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, LocaleController.getString("Set", R.string.Set), dialog);
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, LocaleController.getString("Cancel", R.string.Cancel), new DatePickerCancelListener());
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows how many characters remain below limit and keeps the count current after every edit.
     * With limit 70 and 12 characters typed it shows 58; over the limit the count goes negative.
     */
    private void bindCharacterCounter(CharCounterCell cell, final int limit) {
        cell.setCounterText("" + (limit - cell.getEditText().length()));
        cell.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                cell.setCounterText("" + (limit - cell.getEditText().length()));
            }
        });
    }

    /**
     * Shows two tappable highlights over the status and bio cards for guidance step 10. Tapping
     * one opens that editor, and any outcome marks the guidance done.
     */
    private void showGuidanceTips() {
        if (getActivityFragmentManager() == null) {
            return;
        }
        ArrayList<DisplayHighLight> highlightItems = new ArrayList<>(2);
        // Without a header the rectangles start at the screen origin with no 170dp offset.
        int offset = 0;
        int[] location = new int[2];
        if (headerLayout != null) {
            headerLayout.getLocationOnScreen(location);
            offset = AndroidUtilities.dp(170);
        }
        // The width leaves the header's left offset plus 10dp on both sides. On a 1080px screen at
        // density 3 with the header at x 0: 1080 - 2 × 30 = 1020px.
        int rectWidth = AndroidUtilities.getScreenSize().x - (location[0] + AndroidUtilities.dp(10)) * 2;
        int rectHeight = AndroidUtilities.dp(56);
        HighLightArea statusRect = new HighLightArea(location[0] + AndroidUtilities.dp(10), location[1] + offset, rectWidth, rectHeight);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presentFragment(new StatesListActivity());
                dismissProfileGuidance();
            }
        };
        highlightItems.add(new DisplayHighLight(null, onClickListener, 1, statusRect));
        // The bio rectangle starts 95dp below the bottom of the status one, plus another 15dp when
        // getPersonalizedStatus is not null.
        int top = statusRect.getY() + statusRect.getHeight() + AndroidUtilities.dp(95);
        boolean noStatus = getUserConfig().getPersonalizedStatus() != null;
        HighLightArea bioRect = new HighLightArea(location[0] + AndroidUtilities.dp(10), top + (noStatus ? AndroidUtilities.dp(15) : 0), rectWidth, rectHeight);
        View.OnClickListener bioCallback = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBioEditor();
                dismissProfileGuidance();
            }
        };
        highlightItems.add(new DisplayHighLight(null, bioCallback, 1, bioRect));
        // The callback marks guidance done whatever the result; 10 is the same guidance id that
        // dismissProfileGuidance reports.
        UserGuidanceManager.showHighlights(currentAccount, getActivityFragmentManager(), highlightItems, new ActionCallback() {
            @Override
            public void onResult(Object... params) {
                dismissProfileGuidance();
            }
        }, 10, 1);
    }

    /**
     * Resets every row to -1, then numbers the present rows in display order. With a phone row and
     * two activated accounts the positions are: header 0, status 1, bio 2, avatar cell 3, name 4,
     * username 5, phone 6, gender 7, birth 8, area 9, add-account 10, accounts 11 and 12, logout
     * 13, itemCount 14. Without a phone row, every row from gender on moves up by one.
     */
    private void recomputeRows() {
        headerRow = -1;
        statusRow = -1;
        bioRow = -1;
        avatarCellRow = -1;
        nameRow = -1;
        usernameRow = -1;
        phoneRow = -1;
        genderRow = -1;
        birthRow = -1;
        areaRow = -1;
        addAccountRow = -1;
        accountRows.clear();
        logoutRow = -1;
        sectionRows.clear();
        itemCount = 0;
        headerRow = itemCount++;
        statusRow = itemCount++;
        bioRow = itemCount++;
        avatarCellRow = itemCount++;
        nameRow = itemCount++;
        usernameRow = itemCount++;
        // The phone row exists when a number is bound or profileEnabled is set. isEnabled and
        // onItemClick still require profileEnabled before it reacts.
        if (getUserConfig().hasPhoneNumber() || MessagesController2.profileEnabled) {
            phoneRow = itemCount++;
        }
        genderRow = itemCount++;
        birthRow = itemCount++;
        areaRow = itemCount++;
        if (accountRows.size() < 5) {
            addAccountRow = itemCount++;
        }
        // Account rows follow in the order getActivatedAccounts returns them; each position keeps
        // its account index for switching.
        for (Integer index : UserConfig.getActivatedAccounts()) {
            accountRows.append(itemCount++, index);
        }
        logoutRow = itemCount++;
        notifyAdapterChanged();
    }

    /**
     * No-op until the user is cached. The avatar is hidden while PhotoViewer has the big photo
     * open.
     */
    private void refreshHeader() {
        TLRPC.User user = getMessagesController().getUser(getUserConfig().getClientUserId());
        if (user == null) {
            return;
        }
        TLRPC.FileLocation photo = null;
        TLRPC.FileLocation photoBig = null;
        if (user.photo != null) {
            photo = user.photo.photo_small;
            photoBig = user.photo.photo_big;
        }
        // imageLoader is refreshed from the user before setImage receives it, together with the
        // small photo and the "50_50" filter.
        imageLoader.setInfo(user);
        if (avatarView != null) {
            avatarView.setImage(photo, "50_50", imageLoader);
            avatarView.getImageReceiver().setVisible(!PhotoViewer.getInstance().isImageOpened(photoBig), false);
        }
    }

    /**
     * Camera and gallery results go to AvatarUpdater, whose delegate set in createFragmentView
     * passes the picked photo to uploadAvatar.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        avatarPicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfiguration) {
        if (listView != null) {
            // Rebinds the list 200 ms after a configuration change rather than at once.
            listView.postDelayed(() -> notifyAdapterChanged(), 200);
        }
    }

    /**
     * Prepares state before the view exists. It refuses when no current user is stored and seeds
     * country, birth date and gender from the cached details. It then registers the seven
     * observers that markFinishing removes; the two lists must stay in step.
     */
    @Override
    public boolean canKeepAlive() {
        if (getUserConfig().getCurrentUser() == null) {
            FileLog.logDebug("Unable to get current user information");
            return false;
        }
        TlObjects.UserFull userFull = getMessagesController().getUserFull();
        if (userFull != null && userFull.userDetailInfo != null) {
            countryShort = userFull.userDetailInfo.getCountry_short2();
            long birthDate = userFull.userDetailInfo.getBirth_date();
            // A zero birth date leaves birthDateText unchanged, so the birth row shows no value
            // until a date is loaded or picked.
            if (birthDate != 0) {
                birthDateText = DatePickerUtils.formatDate(birthDate);
            }
            gender = userFull.userDetailInfo.getGender();
        }
        getNotificationCenter().addObserver(this, NotificationCenter.selfUserUpdated);
        getNotificationCenter().addObserver(this, NotificationCenter.updateInterfaces);
        getNotificationCenter().addObserver(this, NotificationCenter.userBioChanged);
        getNotificationCenter().addObserver(this, NotificationCenter.usernameChanged);
        getNotificationCenter().addObserver(this, NotificationCenter.phoneNumberChanged);
        getNotificationCenter().addObserver(this, NotificationCenter.userInfoDidLoad);
        getNotificationCenter().addObserver(this, NotificationCenter.userFullReloadRequested);
        return true;
    }

    /**
     * Unregisters the same seven observers added in canKeepAlive, releases the avatar picker and
     * dismisses any dialog still showing.
     */
    @Override
    public void markFinishing() {
        super.markFinishing();
        getNotificationCenter().removeObserver(this, NotificationCenter.selfUserUpdated);
        getNotificationCenter().removeObserver(this, NotificationCenter.updateInterfaces);
        getNotificationCenter().removeObserver(this, NotificationCenter.userBioChanged);
        getNotificationCenter().removeObserver(this, NotificationCenter.usernameChanged);
        getNotificationCenter().removeObserver(this, NotificationCenter.phoneNumberChanged);
        getNotificationCenter().removeObserver(this, NotificationCenter.userInfoDidLoad);
        getNotificationCenter().removeObserver(this, NotificationCenter.userFullReloadRequested);
        avatarPicker.clear();
        if (visibleDialog != null && visibleDialog.isShowing()) {
            visibleDialog.dismiss();
        }
    }

    /**
     * Builds the action bar with back and Done, then the header and the list. buildHeader must run
     * before the adapter, whose header row reuses headerLayout, and before refreshHeader loads the
     * avatar into avatarView.
     */
    @RequiresApi(api = 21)
    @Override
    public View createFragmentView(Context context) {

        actionBar.setTitle(LocaleController.getString("ProfileEdit", R.string.ProfileEdit));
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuListener() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                } else if (id == ID_DONE) {
                    saveProfile();
                }
            }
        });
        actionBar.createMenu().addItemWithWidth(ID_DONE, R.drawable.ic_done, AndroidUtilities.dp(56));
        fragmentView = new FrameLayout(context);
        FrameLayout frameLayout = (FrameLayout) fragmentView;
        frameLayout.setBackgroundColor(Theme.getColor("fragmentBackground"));
        buildHeader(context);
        refreshHeader();
        listView = new RecyclerListView(getActivityFragmentManager(), null, null);
        listView.setPadding(AndroidUtilities.dp(16), 0, AndroidUtilities.dp(16), 0);
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT,
                -1, Gravity.TOP | Gravity.START, 0, 0, 0, 0));

        listView.setVerticalScrollBarEnabled(false);
        listView.setLayoutManager(new LinearLayoutManager(getActivityFragmentManager(), LinearLayoutManager.VERTICAL, false));
        listView.setGlowColor(Theme.getColor("avatar_backgroundActionBarBlue"));
        listView.setAdapter(adapter = new ProfileAdapter(getActivityFragmentManager()));
        listView.setOnItemClickListener((view, position) -> onItemClick(view, position));
        avatarPicker.parentFragment = this;
        // AvatarUpdater reports each picked photo here, and it is uploaded straight away.
        avatarPicker.delegate = (photo, smallPhoto, bigPhoto) -> {
            uploadAvatar(photo, smallPhoto, bigPhoto);
        };

        TLRPC.User user = getMessagesController().getUser(getUserConfig().getClientUserId());
        // phoneCountry comes from the phone's dialing code: the first part returned by
        // splitPhoneCode is looked up as a country code. Without a valid phone it stays null.
        if (UserUtils.hasValidPhone(user)) {
            String phone = user.phone;
            String[] phoneInfo = AndroidUtilities.splitPhoneCode(phone);
            if (phoneInfo != null && phoneInfo.length > 0) {
                Country countryInfo = AndroidUtilities.getCountryByCode(phoneInfo[0]);
                phoneCountry = countryInfo.getShortName();
            }
        }
        // Asks for a fresh full user; this screen rereads the details when userInfoDidLoad
        // arrives.
        getMessagesController().loadUserFull(getUserConfig().getCurrentUser(), 0, true, null, true);
        recomputeRows();
        // The loading dialog is created once here and is shown or hidden through the avatar cell's
        // callback.
        loadingDialog = new LoadingDialog(context);
        return fragmentView;
    }

    /**
     * On each resume it refreshes the avatar, rebinds the list and schedules the guidance
     * highlights 500 ms later. Their rectangles come from the header's screen position at that
     * moment.
     */
    @Override
    public void resumeFragment() {
        super.resumeFragment();
        refreshHeader();
        AndroidUtilities.runOnUIThreadDelayed(new Runnable() {
            @Override
            public void run() {
                showGuidanceTips();
            }
        }, 500);
        notifyAdapterChanged();
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.updateInterfaces) {
            // args[0] is a bit mask, and any mask with bit 1 or bit 2 refreshes the header. Both 1
            // from onProfileSaved and 1535 from AvatarUploadDone qualify; 1535 has both bits set.
            int mask = (Integer) args[0];
            if ((mask & 2) != 0 || (mask & 1) != 0) {
                refreshHeader();
            }
        } else if (id == NotificationCenter.selfUserUpdated) {
            refreshHeader();
        } else if (id == NotificationCenter.userBioChanged) {
            // Bio, username and phone changes rebind only their own row instead of the whole list.
            notifyItemChangedAt(bioRow);
        } else if (id == NotificationCenter.usernameChanged) {
            notifyItemChangedAt(usernameRow);
        } else if (id == NotificationCenter.phoneNumberChanged) {
            notifyItemChangedAt(phoneRow);
        } else if (id == NotificationCenter.userInfoDidLoad) {
            // Rereads country, birth date and gender from the freshly loaded details. A zero birth
            // date keeps the previous text. The rows show them and the loaded bio.
            TlObjects.UserFull userFull = getMessagesController().getUserFull();
            if (userFull != null && userFull.userDetailInfo != null) {
                countryShort = userFull.userDetailInfo.getCountry_short2();
                long birthDate = userFull.userDetailInfo.getBirth_date();
                if (birthDate != 0) {
                    birthDateText = DatePickerUtils.formatDate(birthDate);
                }
                gender = userFull.userDetailInfo.getGender();
            }
            notifyAdapterChanged();
        } else if (id == NotificationCenter.userFullReloadRequested) {
            // Reloads the full user on request, with the same call as createFragmentView.
            getMessagesController().loadUserFull(getUserConfig().getCurrentUser(), 0, true, null, true);
        }
    }

    /**
     * Adapter over the rows laid out by recomputeRows. View types: 0 header, 1 arrow rows, 2
     * section spacer, 4 account, 5 add account, 6 logout, 7 status or bio card, 8 avatar cell.
     */
    private class ProfileAdapter extends RecyclerListView.SelectionAdapter {

        public ProfileAdapter(Context context) {

        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            int position = holder.getAdapterPosition();
            return position == nameRow || position == usernameRow || (position == phoneRow && MessagesController2.profileEnabled) || position == genderRow || position == birthRow
                    || position == areaRow || position == logoutRow || accountRows.indexOfKey(position) >= 0;
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == headerRow) {
                return 0;
            } else if (statusRow == position || bioRow == position) {
                return 7;
            } else if (position == avatarCellRow) {
                return 8;
            } else if (position == nameRow || position == usernameRow
                    || position == phoneRow || position == genderRow || position == birthRow
                    || position == areaRow) {
                return 1;
            } else if (sectionRows.contains(position)) {
                return 2;
            } else if (accountRows.indexOfKey(position) >= 0) {
                return 4;
            } else if (position == addAccountRow) {
                return 5;
            } else if (position == logoutRow) {
                return 6;
            }
            return 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            switch (holder.getItemViewType()) {
                case 1: {
                    ArrowRowView arrow = (ArrowRowView) holder.itemView;
                    TlObjects.UserFull userFull = getMessagesController().getUserFull();
                    TLRPC.User user = getUserConfig().getCurrentUser();
                    // The name row takes top rounded corners and the area row bottom ones, so the
                    // rows from name to area form one card.
                    if (position == nameRow) {
                        arrow.setLabel(LocaleController.getString("Name", R.string.Name)).setValue(UserUtils.getFullName(user)).setBackground(Theme.createCornerDrawable(Theme.getColor("windowBackgroundWhite"), R.drawable.corner_top_left_right_10));
                    } else if (position == usernameRow) {
                        SpannableString usernameLabel = new SpannableString(LocaleController.getString("Username", R.string.Username));
                        String username = LocaleController.getString("Exclusivecustomization", R.string.Exclusivecustomization);
                        // With a username the value becomes "@" plus the name. Otherwise the value
                        // keeps the placeholder string and the label turns red; flag 18 is
                        // Spanned.SPAN_INCLUSIVE_INCLUSIVE.
                        if (user != null && user.username != null && user.username.length() != 0) {
                            username = "@" + user.username;
                        } else {
                            usernameLabel.setSpan(new ForegroundColorSpan(0xffff3e3e), 0, usernameLabel.length(), 18);
                        }
                        arrow.setLabel(usernameLabel).setValue(username).setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    } else if (position == phoneRow) {
                        SpannableString numLabel = new SpannableString(LocaleController.getString("MyPhoneNum", R.string.MyPhoneNum));
                        String phoneValue = LocaleController.getString("BindPhoneNumber", R.string.BindPhoneNumber);
                        String phoneText = "";
                        // A valid phone is shown formatted with a leading "+". Without one the
                        // label turns red and the value keeps the BindPhoneNumber text.
                        if (UserUtils.hasValidPhone(user)) {
                            phoneText = PhoneFormat.getInstance().format("+" + user.phone);
                            phoneValue = phoneText;
                        } else {
                            numLabel.setSpan(new ForegroundColorSpan(0xffff3e3e), 0, numLabel.length(), 18);
                        }
                        arrow.setLabel(numLabel).setValue(phoneValue).setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    } else if (position == genderRow) {
                        int userGender = -1;
                        if (userFull != null && userFull.userDetailInfo != null) {
                            userGender = userFull.userDetailInfo.getGender();
                        }
                        // A local choice that differs from the server value wins, and the result
                        // is written back to gender. So after the first bind gender follows the
                        // server until the picker changes it. Server 1 with gender -1 shows Women
                        // and sets gender to 1; gender 0 from the picker shows Man. -1 and any
                        // value other than 0 or 1 display as Other.
                        if (gender != -1 && userGender != gender) {
                            userGender = gender;
                        }
                        gender = userGender;
                        String genderText = LocaleController.getString("ProfileOther", R.string.ProfileOther);
                        if (userGender != -1) {
                            if (userGender == 0) {
                                genderText = LocaleController.getString("ProfileMan", R.string.ProfileMan);
                            } else if (userGender == 1) {
                                genderText = LocaleController.getString("ProfileWomen", R.string.ProfileWomen);
                            } else {
                                genderText = LocaleController.getString("ProfileOther", R.string.ProfileOther);
                            }
                        }
                        arrow.setLabel(LocaleController.getString("ProfileSex", R.string.ProfileSex)).setValue(genderText).setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    } else if (position == birthRow) {
                        // A pending picker date wins. Otherwise a nonzero server date is
                        // reformatted, and with neither, birthDateText keeps its previous value.
                        if (TextUtils.isEmpty(pendingBirthDate)) {
                            if (userFull != null && userFull.userDetailInfo != null && userFull.userDetailInfo.getBirth_date() != 0) {
                                long birthDate = userFull.userDetailInfo.getBirth_date();
                                if (birthDate != 0) {
                                    birthDateText = DatePickerUtils.formatDate(birthDate);
                                }
                            }
                        } else {
                            birthDateText = pendingBirthDate;
                        }
                        arrow.setLabel(LocaleController.getString("ProfileBrith", R.string.ProfileBrith)).setValue(birthDateText).setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    } else if (position == areaRow) {
                        // An empty countryShort is filled from the loaded details here, so binding
                        // the area row can change what saveProfile sends.
                        if (TextUtils.isEmpty(countryShort)) {
                            if (userFull != null && userFull.userDetailInfo != null) {
                                countryShort = userFull.userDetailInfo.getCountry_short2();
                                try {
                                    Country countryInfo = AndroidUtilities.getCountryByShortName(countryShort);
                                    String countryName = countryInfo.getName();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        SpannableStringBuilder valueBuilder = new SpannableStringBuilder();
                        // The value is the flag emoji, a space, then the country name, with no
                        // space when replaceEmoji returns null. The same is built from
                        // phoneCountry when no country is set. A failure is printed and leaves the
                        // value as far as it got.
                        if (!TextUtils.isEmpty(countryShort)) {
                            try {
                                String flag = AndroidUtilities.getCountryFlag(countryShort);
                                CharSequence emoji = Emoji.replaceEmoji(flag, arrow.getValueView().getPaint().getFontMetricsInt(), AndroidUtilities.dp(20), false);
                                valueBuilder.append(emoji == null ? "" : emoji);
                                Country countryInfo = AndroidUtilities.getCountryByShortName(countryShort);
                                if (countryInfo != null) {
                                    valueBuilder.append((emoji != null ? " " : "") + countryInfo.getName());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (!TextUtils.isEmpty(phoneCountry)) {
                            try {
                                String flag = AndroidUtilities.getCountryFlag(phoneCountry);
                                CharSequence emoji = Emoji.replaceEmoji(flag, arrow.getValueView().getPaint().getFontMetricsInt(), AndroidUtilities.dp(20), false);
                                valueBuilder.append(emoji == null ? "" : emoji);
                                Country countryInfo = AndroidUtilities.getCountryByShortName(phoneCountry);
                                String defaultValue = "";
                                valueBuilder.append((emoji != null ? " " : defaultValue) + countryInfo.getName());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        arrow.setLabel(LocaleController.getString("ProfileArea", R.string.ProfileArea)).setValue(valueBuilder)
                                .setBackground(Theme.createCornerDrawable(Theme.getColor("windowBackgroundWhite"), R.drawable.corner_bottom_left_right_10));

                    }
                    break;
                }
                case 2:
                    EmptyCell cell = (EmptyCell) holder.itemView;
                    cell.setBackgroundColor(Theme.getColor("key_contacts_fragment_section_bg"));
                    cell.setHeight(AndroidUtilities.dp(10));
                    break;
                case 4:
                    SelfAccoutCell accoutCell = (SelfAccoutCell) holder.itemView;
                    Integer acccountIndex = accountRows.get(position);
                    // Keys were appended in ascending position order, so the largest index is the
                    // last account row, which gets bottom rounded corners.
                    if (accountRows.indexOfKey(position) == accountRows.size() - 1) {
                        accoutCell.setBackground(Theme.createCornerDrawable(Theme.getColor("windowBackgroundWhite"), R.drawable.corner_bottom_left_right_10));
                    } else {
                        accoutCell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    }
                    if (acccountIndex != null) {
                        accoutCell.setAccount(acccountIndex);
                    }
                    break;
                case 5:
                    ArrowRowView rowView = (ArrowRowView) holder.itemView;
                    SpannableStringBuilder builder = new SpannableStringBuilder("");
                    // The add-account text shows while fewer than five account rows exist, in the
                    // light theme color; flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                    if (accountRows.size() < 5) {
                        builder.append(LocaleController.getString("addAccount", R.string.addAccount));
                        builder.setSpan(new ForegroundColorSpan(Theme.getColor("key_global_light_color")), 0, builder.length(), 33);
                    }
                    rowView.setLabel(LocaleController.getString("AccountManage", R.string.AccountManage)).setValue(builder)
                            .updateArrow(false);
                    break;
                case 7:
                    ProfileStatusCell statusCell = (ProfileStatusCell) holder.itemView;
                    if (position == statusRow) {
                        // The right-hand text reads Add when there is no status and Edit when
                        // there is one; tapping it opens the status list. The bio branch below
                        // does the same with the bio text and the bio editor.
                        TlObjects.StickerSetInfo currentStatus = getUserConfig().getPersonalizedStatus();
                        statusCell.setLeftRightText(LocaleController.getString("Status", R.string.Status), currentStatus == null ? LocaleController.getString("Add", R.string.Add) : LocaleController.getString("Edit", R.string.Edit)).setStatus(currentStatus).setOnActionClick(() -> {
                            presentFragment(new StatesListActivity());
                            return null;
                        });
                    } else if (position == bioRow) {
                        TlObjects.UserFull userFull = getMessagesController().getUserFull();
                        String bio = "";
                        if (userFull != null && userFull.user_full != null && userFull.user_full.about != null && !TextUtils.isEmpty(userFull.user_full.about)) {
                            bio = userFull.user_full.about;
                        }
                        statusCell.setLeftRightText(LocaleController.getString("UserBio", R.string.UserBio), TextUtils.isEmpty(bio) ? LocaleController.getString("Add", R.string.Add) : LocaleController.getString("Edit", R.string.Edit)).setSignature(bio).setOnActionClick(() -> {
                            openBioEditor();
                            return null;
                        });
                    }
                    break;
                // Pushes the header avatar's current bitmap into the avatar cell each time the
                // cell is bound.
                case 8:
                    ((AvatarCell) holder.itemView).updateAvatarBitmap(avatarView.getImageReceiver().getBitmap());
                default:
                    break;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            switch (viewType) {
                case 1: {
                    ArrowRowView rowView = new ArrowRowView(getActivityFragmentManager());
                    view = rowView;
                    RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(56));
                    view.setLayoutParams(layoutParams);
                    break;
                }
                case 2:
                    view = new EmptyCell(getActivityFragmentManager());
                    break;
                case 0: {
                    // Returns the headerLayout built in buildHeader instead of a new view, so this
                    // type depends on buildHeader having run first.
                    view = headerLayout;
                    view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                    break;
                }
                case 4: {
                    SelfAccoutCell selfAccoutCell = new SelfAccoutCell(getActivityFragmentManager());
                    view = selfAccoutCell;
                    RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(64));
                    view.setLayoutParams(layoutParams);
                    break;
                }
                case 5: {
                    ArrowRowView rowView = new ArrowRowView(getActivityFragmentManager());
                    view = rowView;
                    // Only while fewer than five account rows exist does tapping the value open
                    // SearchFragment in multiple-accounts mode for the active account; a negative
                    // active index does nothing.
                    if (accountRows.size() < 5) {
                        rowView.setValueClickAction(() -> {
                            int currentAccount = UserConfig.getActiveAccountIndex();
                            if (currentAccount >= 0) {
                                SearchFragment contacts = new SearchFragment(currentAccount, true);
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isMultipleAccounts", true);
                                contacts.setArguments(bundle);
                                presentFragment(contacts);
                            }
                            return null;
                        });
                    }
                    view.setBackground(Theme.createCornerDrawable(Theme.getColor("windowBackgroundWhite"), R.drawable.corner_top_left_right_10));
                    RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                    layoutParams.height = AndroidUtilities.dp(44);
                    layoutParams.topMargin += AndroidUtilities.dp(10);
                    view.setLayoutParams(layoutParams);
                    break;
                }
                case 6: {
                    TextView cell = new TextView(getActivityFragmentManager());
                    view = cell;
                    cell.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    cell.setTextColor(0xffff3e3e);
                    cell.setGravity(Gravity.CENTER);
                    cell.setText(LocaleController.getString("LogOut", R.string.LogOut));
                    RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                    layoutParams.height = AndroidUtilities.dp(44);
                    // The 44dp-high pill has a 22dp corner radius, half its height, so its ends
                    // are fully round; it has 67.5dp side margins and 20dp margins above and
                    // below.
                    layoutParams.setMargins(AndroidUtilities.dp(67.5f), AndroidUtilities.dp(20), AndroidUtilities.dp(67.5f), AndroidUtilities.dp(20));
                    view.setBackground(Theme.createRoundRectDrawable(AndroidUtilities.dp(22), Theme.getColor("windowBackgroundWhite")));
                    view.setLayoutParams(layoutParams);
                    break;
                }
                case 7: {
                    view = new ProfileStatusCell(getActivityFragmentManager());
                    RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, 0, AndroidUtilities.dp(10));
                    view.setLayoutParams(layoutParams);
                    break;
                }
                case 8: {
                    // The created cell is kept in avatarCell so onAvatarImageLoaded can push
                    // bitmaps into it. Its callback lets the cell open dialogs and read the header
                    // bitmap.
                    avatarCell = new AvatarCell(getActivityFragmentManager());
                    avatarCell.setCallback(new AvatarCell.Callback() {
                        @Override
                        public void showPhotoActions() {
                            // Only one photo-action dialog exists at a time; its dismiss hook
                            // clears the field so the next request creates a fresh one.
                            if (photoActionDialog == null) {
                                photoActionDialog = new QrCodeDialog.Options.Builder()
                                        .setFragment(ProfileEditFragment.this)
                                        .setType(2).build();
                                photoActionDialog.setCancelable(true);
                                photoActionDialog.setOnDismissed(this::clearPhotoActionDialog);
                                photoActionDialog.show();
                            }
                        }

                        @Override
                        public void showLoadingDialog() {
                            showDialog(loadingDialog);
                        }

                        @Override
                        @Nullable
                        public Bitmap getAvatarBitmap() {
                            // Returns null while the header avatar or its image receiver is
                            // missing.
                            return avatarView == null || avatarView.getImageReceiver() == null ? null : avatarView.getImageReceiver().getBitmap();
                        }

                        @Override
                        public void hideLoadingDialog() {
                            // Dismisses the loading dialog only when it is showing.
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }

                        private void clearPhotoActionDialog() {
                            photoActionDialog = null;
                        }
                    });
                    view = avatarCell;
                    RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, 0, AndroidUtilities.dp(10));
                    view.setLayoutParams(layoutParams);
                    break;
                }
                default:
                    break;
            }
            return new RecyclerListView.Holder(view);
        }
    }

    /**
     * The birthday picker's Cancel button: it cancels the dialog, so its cancel listener runs.
     */
    private static class DatePickerCancelListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    }
}
