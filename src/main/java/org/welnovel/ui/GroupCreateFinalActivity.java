/*
 * Final step of creating a group. The user enters a name, can pick an avatar, and sets options
 * such as tags, a place and an auto-delete time, while the selected users and groups are listed
 * below. canKeepAlive reads the arguments and registers for notifications, and createFragmentView
 * builds the views; setupListeners runs only after the option rows and tag sheet exist. Pressing
 * Create either calls createChat at once or, while an avatar is still uploading, sets
 * createPending so UploadResultCallback starts creation when the upload ends.
 * didReceivedNotification handles the result: it resets the busy state on failure, or passes the
 * new chat id on and applies the uploaded photo.
 */
package org.welnovel.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.annotation.SuppressLint;

import java.util.ArrayList;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ChatObject;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.ActionBarFragment;
import org.welnovel.ui.ActionBar.ActionBarMenu;
import org.welnovel.ui.ActionBar.AlertDialog2;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.ActionBar.ThemeDescription;
import org.welnovel.ui.Cells.CheckBoxCell;
import org.welnovel.ui.Cells.GroupCreateSectionCell;
import org.welnovel.ui.Cells.GroupCreateUserCell;
import org.welnovel.ui.components.AlertsCreator;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.EditTextBoldCursor;
import org.welnovel.ui.components.GroupCreateDividerItemDecoration;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.AvatarUpdater;
import org.welnovel.ui.components.RadialProgressView;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.moment.ui.MomentLocationActivity;
import org.welnovel.ui.myviews.TagSelectView;
import org.welnovel.ui.myviews.TagSelectBottom;

public class GroupCreateFinalActivity extends ActionBarFragment implements NotificationCenter.NotificationCenterDelegate, AvatarUpdater.AvatarUpdaterDelegate {

    private static final int MODE_DEFAULT = 1;

    EditTextBoldCursor nameField;
    AvatarDrawable avatarDrawable;
    BackupImageView avatarView;
    /**
     * Location of the uploaded small avatar. While it is non-null the avatar menu offers a delete
     * entry, and that entry clears it together with photoFile.
     */
    TLRPC.FileLocation photoLocation;
    /**
     * Uploaded avatar file. If it is set when chatDidCreated arrives, it is applied to the new
     * chat through changeChatAvatar.
     */
    TLRPC.InputFile photoFile;
    /**
     * User ids from the "result" argument and group ids from "resultGroup". After canKeepAlive
     * neither is null, and together they define the member list rows.
     */
    ArrayList<Integer> selectedUserIds;
    ArrayList<Integer> selectedGroupIds;
    /**
     * Chat type from the arguments. Just before createChat it is overwritten with 5 for super or
     * game groups and 6 for anonymous groups.
     */
    int chatType;
    GroupCreateFinalActivityDelegate delegate;
    /**
     * Set when Create is pressed while an avatar upload is running; UploadResultCallback checks it
     * to start creation after the upload.
     */
    boolean createPending;
    /**
     * Id of the outstanding createChat request, 0 when none; markFinishing cancels a non-zero one.
     */
    private int requestId;
    private boolean isSuperGroup;
    /**
     * Blocks further Create presses until chatDidFailCreate clears it.
     */
    private boolean isCreating;
    private Boolean isGameGroup;
    private Boolean isAnonymousGroup;
    private String gameType;
    /**
     * Tags chosen in tagSelector, null until the first choice; passed to createChat.
     */
    private ArrayList<Integer> groupTags;
    /**
     * Chosen place, null until picked; an EmptyGeoPoint when the picker returned no location.
     */
    private TLRPC.GeoPoint groupPlace;
    /**
     * Bottom sheet for choosing tags; created in createFragmentView before setupListeners sets its
     * delegate.
     */
    private TagSelectBottom tagSelector;
    /**
     * Name restored by onSetArguments before nameField exists; createFragmentView applies it and
     * clears it.
     */
    private String pendingName;
    /**
     * Auto-delete period in seconds. The picker and the user config work in minutes, so values are
     * multiplied or divided by 60 at each boundary.
     */
    private int autoDeleteSeconds;

    private View createMenuItem;
    private TextView createButton;
    private RadialProgressView progressView;
    private AnimatorSet switchAnimator;
    private GroupCreateItemView tagItem;
    private GroupCreateItemView locationItem;
    private GroupCreateItemView autoDeleteItem;
    private RecyclerView memberList;
    /**
     * Handles camera, gallery and upload of the avatar, and reports back through didUploadedPhoto.
     */
    private AvatarUpdater photoUploader = new AvatarUpdater();
    private MemberListAdapter adapter;
    private CheckBoxCell headerCell;

    public GroupCreateFinalActivity(Bundle args) {
        super(args);
    }

    /**
     * Wires the three option rows and the tag sheet's delegate. It dereferences all four, so
     * createFragmentView calls it only after creating them.
     */
    private void setupListeners() {
        tagItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tags cannot be changed for game groups.
                if(isGameGroup) return;
                tagSelector.show();
            }
        });
        locationItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Location can only be picked while connected
                if (getConnectionsManager().getConnectionState() != 3) {
                    AndroidUtilities.showToast(LocaleController.getString("InternetError", R.string.InternetError));
                    return;
                }
                // For game groups this row shows the game type, so picking a place is ignored.
                if(isGameGroup) return;

                // The picker opens with finishAfterSelect false, so the delegate below closes it
                // itself after storing the place.
                final MomentLocationActivity activity = new MomentLocationActivity(null);
                Bundle bundle = new Bundle();
                bundle.putBoolean("finishAfterSelect", false);
                bundle.putBoolean("finishedAfterChatCreated", true);
                activity.setArguments(bundle);
                activity.locationDelegate = new MomentLocationActivity.LocationActivityDelegate() {
                    @Override
                    public void didSelectLocation(MomentLocationActivity.LocationInfo info) {
                        TLRPC.GeoPoint geoPoint;

                        // A null result clears the place with an empty point. Otherwise a venue
                        // point carries the name, address and coordinates.
                        if (info == null) {
                            geoPoint = new TLRPC.EmptyGeoPoint();
                        } else {
                            geoPoint = new TlObjects.GeoPointVenue();
                            ((TlObjects.GeoPointVenue) geoPoint).address = info.address;
                            ((TlObjects.GeoPointVenue) geoPoint).name = info.name;
                            geoPoint._long = info.lng;
                            geoPoint.lat = info.lat;
                        }
                        setGroupPlace(geoPoint);

                        activity.finishFragment();
                    }
                };
                isFragmentInStack(activity);
            }
        });
        autoDeleteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker takes minutes. A stored 3600 seconds opens it at 60, and a choice of
                // 30 minutes is stored as 1800 seconds and shown formatted in the row.
                showDialog(AlertsCreator.createAutoDeletePicker(getParentActivity(), autoDeleteSeconds / 60, new AlertsCreator.DateSelectDelegate() {
                    @Override
                    public void onDateSelected(int autoDeleteMinutes) {
                        autoDeleteSeconds = autoDeleteMinutes * 60;
                        autoDeleteItem.setPlainValue(LocaleController.formatAutoDeleteTime(autoDeleteSeconds));
                        dismissCurrentDialog();
                    }

                    @Override
                    public void onClose() {
                        dismissCurrentDialog();
                    }
                }).create());
            }
        });
        // Choosing tags stores them and updates the tag row before closing the sheet; a plain
        // dismiss keeps the previous tags.
        tagSelector.setDelegate(new TagSelectView.TagSelectActivityDelegate() {
            @Override
            public void onLabelSelected(@androidx.annotation.NonNull ArrayList<Integer> tags) {
                setTags(tags);
                tagSelector.dismiss();
            }

            @Override
            public void dismiss() {
                tagSelector.dismiss();
            }
        });
    }

    /**
     * Cross-fades the Create label and the progress spinner over 150 ms, and disables the menu
     * item while busy so a second tap cannot reach the handler. Returns early if
     * createFragmentView has not built the menu item yet.
     */
    private void setProgressVisible(final boolean isVisible) {
        if (createMenuItem == null) return;
        // Cancelling a running switch first lets its cancel callback clear switchAnimator. Its end
        // callback, which Android still delivers after a cancel, then leaves visibility alone.
        if (switchAnimator != null) {
            switchAnimator.cancel();
        }
        switchAnimator = new AnimatorSet();
        // When showing progress, the spinner is made visible before it grows in, and the label is
        // hidden only when the animation ends.
        if (isVisible) {
            progressView.setVisibility(View.VISIBLE);
            createMenuItem.setEnabled(false);
            switchAnimator.playTogether(
                ObjectAnimator.ofFloat(createButton, "scaleX", 0.1f),
                ObjectAnimator.ofFloat(createButton, "scaleY", 0.1f),
                ObjectAnimator.ofFloat(createButton, "alpha", 0.0f),
                ObjectAnimator.ofFloat(progressView, "scaleX", 1.0f),
                ObjectAnimator.ofFloat(progressView, "scaleY", 1.0f),
                ObjectAnimator.ofFloat(progressView, "alpha", 1.0f)
            );
        } else {
            // Hiding progress mirrors this: the label returns at once, and the spinner becomes
            // invisible at the end.
            createButton.setVisibility(View.VISIBLE);
            createMenuItem.setEnabled(true);
            switchAnimator.playTogether(
                ObjectAnimator.ofFloat(progressView, "scaleX", 0.1f),
                ObjectAnimator.ofFloat(progressView, "scaleY", 0.1f),
                ObjectAnimator.ofFloat(progressView, "alpha", 0.0f),
                ObjectAnimator.ofFloat(createButton, "scaleX", 1.0f),
                ObjectAnimator.ofFloat(createButton, "scaleY", 1.0f),
                ObjectAnimator.ofFloat(createButton, "alpha", 1.0f)
            );
        }
        switchAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                // Only the current animator may clear the field; a stale one is ignored.
                if (switchAnimator != null && switchAnimator.equals(animation)) {
                    switchAnimator = null;
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Final visibility is applied only if this animator was neither cancelled nor
                // replaced.
                if (switchAnimator != null && switchAnimator.equals(animation)) {
                    if (!isVisible) {
                        progressView.setVisibility(View.INVISIBLE);
                    } else {
                        createButton.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        switchAnimator.setDuration(150);
        switchAnimator.start();
    }

    @Override
    public ThemeDescription[] getThemeDescriptions() {
        // Whenever an avatar color changes, redraws the visible member cells and rebuilds the
        // letter avatar from the current name.
        ThemeDescription.ThemeDescriptionDelegate cellDelegate = new ThemeDescription.ThemeDescriptionDelegate() {
            @Override
            public void onColorChanged(String key, int color) {
                int count = memberList.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = memberList.getChildAt(i);
                    if (child instanceof GroupCreateUserCell) {
                        ((GroupCreateUserCell)child).update(0);
                    }
                }

                // Passes type 5 with the name, or null for an empty field, the same call the name
                // watcher makes.
                avatarDrawable.setInfo(5, nameField.length() > 0 ? nameField.getText().toString() : null, null, false);
                avatarView.invalidate();
            }
        };

        // Each entry binds a view or cell class, and optionally a named child field, to a theme
        // color key so a theme switch can recolor it.
        return new ThemeDescription[]{
            new ThemeDescription(fragmentView, ThemeDescription.FLAG_BACKGROUND, null, null, null, null, "windowBackgroundWhite"),
            new ThemeDescription(actionBar, ThemeDescription.FLAG_BACKGROUND, null, null, null, null, "actionBarDefault"),
            new ThemeDescription(memberList, ThemeDescription.FLAG_LISTGLOWCOLOR, null, null, null, null, "actionBarDefault"),
            new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_ITEMS, null, null, null, null, "actionBarDefaultIcon"),
            new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_TITLE, null, null, null, null, "actionBarDefaultTitle"),
            new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_SELECTOR, null, null, null, null, "actionBarDefaultSelector"),

            new ThemeDescription(memberList, ThemeDescription.FLAG_SELECTOR, null, null, null, null, "listSelectorSDK21"),
            new ThemeDescription(memberList, ThemeDescription.FLAG_FASTSCROLL, null, null, null, null, "fastScrollActive"),
            new ThemeDescription(memberList, ThemeDescription.FLAG_FASTSCROLL, null, null, null, null, "fastScrollInactive"),
            new ThemeDescription(memberList, ThemeDescription.FLAG_FASTSCROLL, null, null, null, null, "fastScrollText"),
            new ThemeDescription(memberList, 0, new Class[]{View.class}, Theme.dividerPaint, null, null, "divider"),

            new ThemeDescription(nameField, ThemeDescription.FLAG_TEXTCOLOR, null, null, null, null, "windowBackgroundWhiteBlackText"),
            new ThemeDescription(nameField, ThemeDescription.FLAG_HINTTEXTCOLOR, null, null, null, null, "groupcreate_hintText"),
            new ThemeDescription(nameField, ThemeDescription.FLAG_CURSORCOLOR, null, null, null, null, "groupcreate_cursor"),
            new ThemeDescription(nameField, ThemeDescription.FLAG_BACKGROUNDFILTER, null, null, null, null, "windowBackgroundWhiteInputField"),
            new ThemeDescription(nameField, ThemeDescription.FLAG_BACKGROUNDFILTER | ThemeDescription.FLAG_DRAWABLESELECTEDSTATE, null, null, null, null, "windowBackgroundWhiteInputFieldActivated"),

            new ThemeDescription(memberList, ThemeDescription.FLAG_SECTIONS, new Class[]{GroupCreateSectionCell.class}, null, null, null, "graySection"),
            new ThemeDescription(memberList, 0, new Class[]{GroupCreateSectionCell.class}, new String[]{"drawable"}, null, null, null, "groupcreate_sectionShadow"),
            new ThemeDescription(memberList, ThemeDescription.FLAG_TEXTCOLOR, new Class[]{GroupCreateSectionCell.class}, new String[]{"textView"}, null, null, null, "groupcreate_sectionText"),

            new ThemeDescription(memberList, ThemeDescription.FLAG_TEXTCOLOR, new Class[]{GroupCreateUserCell.class}, new String[]{"textView"}, null, null, null, "groupcreate_sectionText"),
            new ThemeDescription(memberList, ThemeDescription.FLAG_TEXTCOLOR | ThemeDescription.FLAG_CHECKTAG, new Class[]{GroupCreateUserCell.class}, new String[]{"statusTextView"}, null, null, null, "groupcreate_onlineText"),
            new ThemeDescription(memberList, ThemeDescription.FLAG_TEXTCOLOR | ThemeDescription.FLAG_CHECKTAG, new Class[]{GroupCreateUserCell.class}, new String[]{"statusTextView"}, null, null, null, "groupcreate_offlineText"),
            new ThemeDescription(memberList, 0, new Class[]{GroupCreateUserCell.class}, null, new Drawable[]{Theme.avatarBroadcastDrawable, Theme.avatarSavedDrawable, Theme.avatarGhostDrawable}, cellDelegate, "avatar_text"),

            new ThemeDescription(null, 0, null, null, null, cellDelegate, "avatar_backgroundRed"),
            new ThemeDescription(null, 0, null, null, null, cellDelegate, "avatar_backgroundOrange"),
            new ThemeDescription(null, 0, null, null, null, cellDelegate, "avatar_backgroundViolet"),
            new ThemeDescription(null, 0, null, null, null, cellDelegate, "avatar_backgroundGreen"),
            new ThemeDescription(null, 0, null, null, null, cellDelegate, "avatar_backgroundCyan"),
            new ThemeDescription(null, 0, null, null, null, cellDelegate, "avatar_backgroundBlue"),
            new ThemeDescription(null, 0, null, null, null, cellDelegate, "avatar_backgroundPink"),

            new ThemeDescription(progressView, 0, null, null, null, null, "contextProgressInner2"),
            new ThemeDescription(progressView, 0, null, null, null, null, "contextProgressOuter2"),
            new ThemeDescription(nameField, ThemeDescription.FLAG_TEXTCOLOR, null, null, null, null, "windowBackgroundWhiteBlackText"),
            new ThemeDescription(nameField, ThemeDescription.FLAG_HINTTEXTCOLOR, null, null, null, null, "windowBackgroundWhiteHintText"),
        };
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery results go to photoUploader, which later reports back through
        // didUploadedPhoto.
        photoUploader.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean canKeepAlive() {
        getAccountId().addObserver(this, NotificationCenter.updateInterfaces);
        getAccountId().addObserver(this, NotificationCenter.chatDidCreated);
        getAccountId().addObserver(this, NotificationCenter.chatDidFailCreate);
        photoUploader.parentFragment = this;
        photoUploader.delegate = this;

        chatType = getArguments().getInt("chatType", 0);
        isSuperGroup = getArguments().getBoolean("IsSuperGroup");
        isGameGroup = getArguments().getBoolean("IsGameGroup");
        isAnonymousGroup = getArguments().getBoolean("isAnonymousGroup");
        gameType = getArguments().getString("gameType", "");

        avatarDrawable = new AvatarDrawable();
        // Missing id lists become empty lists, so the adapter can count rows without null checks.
        selectedUserIds = getArguments().getIntegerArrayList("result");
        if (selectedUserIds == null) {
            selectedUserIds = new ArrayList<>();
        }
        selectedGroupIds = getArguments().getIntegerArrayList("resultGroup");
        if (selectedGroupIds == null) {
            selectedGroupIds = new ArrayList<>();
        }
        // The user's default auto-delete time is converted from minutes to seconds; for example, 5
        // becomes 300.
        autoDeleteSeconds = getUserConfig().getAutoDeleteMinutes() * 60;

        return true;
    }

    @Override
    public void didUploadedPhoto(final TLRPC.InputFile file, final TLRPC.PhotoSize small, final TLRPC.PhotoSize big) {
        // Posted to the UI thread. Only the file and the small size go into the task; the big size
        // is not used.
        AndroidUtilities.runOnUIThread(new PhotoUploadTask(this, file, small));
    }

    @Override
    public void markFinishing() {
        // Mirrors canKeepAlive by removing its observers. It also releases the uploader and
        // cancels any createChat request still tracked in requestId.
        super.markFinishing();
        getAccountId().removeObserver(this, NotificationCenter.updateInterfaces);
        getAccountId().removeObserver(this, NotificationCenter.chatDidCreated);
        getAccountId().removeObserver(this, NotificationCenter.chatDidFailCreate);
        photoUploader.clear();
        if (requestId != 0) {
            getConnectionsManager().cancelRequest(requestId, true);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View createFragmentView(Context context) {
        // Geo group limit; the location row shows it when it is above 0.
        final int groupLimit = getMessagesController().getGeoGroupLimit();
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("NewGroup", R.string.NewGroup));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuListener() {
            @Override
            public void onItemClick(int id) {
                // -1 is the back button; 1 is the Create item added below.
                if (id == -1) {
                    finishFragment();
                } else if (id == 1) {
                    if (isCreating) return;
                    // An empty name is rejected with a 200 ms vibration and a shake of the field
                    // instead of a request.
                    if (nameField.length() == 0) {
                        Vibrator v = (Vibrator)getActivityFragmentManager().getSystemService(Context.VIBRATOR_SERVICE);
                        if (v != null) {
                            v.vibrate(200);
                        }
                        AndroidUtilities.shakeView(nameField, 2, 0);
                        return;
                    }
                    // From here creation is in progress: the keyboard is hidden and the name
                    // locked, and only chatDidFailCreate unlocks them.
                    isCreating = true;
                    AndroidUtilities.hideKeyboard(nameField);
                    nameField.setEnabled(false);

                    // While an avatar upload is running, no request is sent here and the spinner
                    // is not shown.
                    if (photoUploader.uploadingAvatar != null) {
                        // Creation continues once the photo upload is done
                        createPending = true;
                    } else {
                        setProgressVisible(true);
                        // Super and game groups map to type 5 and anonymous groups to type 6;
                        // otherwise the type from the arguments is sent unchanged.
                        if (isSuperGroup || isGameGroup) {
                            chatType = 5;
                        } else if (isAnonymousGroup) {
                            chatType = 6;
                        }
                        // The returned id is kept so markFinishing can cancel the request; both
                        // result notifications reset it to 0.
                        requestId = getMessagesController().createChat(
                            nameField.getText().toString(), selectedUserIds, selectedGroupIds, null, chatType,
                            GroupCreateFinalActivity.this, groupTags, groupPlace, autoDeleteSeconds
                        );
                    }
                }
            }
        });
        ActionBarMenu menu = actionBar.createMenu();
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout.setPadding(AndroidUtilities.dp(12), 0, AndroidUtilities.dp(12), 0);

        // The Create item is a label and a spinner stacked in one frame. setProgressVisible swaps
        // between them, and the spinner starts invisible.
        createButton = new TextView(context);
        createButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        createButton.setText(LocaleController.getString("Create", R.string.Create));
        createButton.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        createButton.setTextColor(Theme.getColor("actionBarDefaultIcon"));
        createButton.setTag(1);
        createButton.setGravity(Gravity.CENTER);
        frameLayout.addView(createButton, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressView = new RadialProgressView(context, 1);
        frameLayout.addView(progressView, LayoutHelper.createFrame(40, 40, Gravity.CENTER));
        progressView.setVisibility(View.INVISIBLE);
        createMenuItem = menu.addItemView(1, frameLayout);

        fragmentView = new LinearLayout(context) {
            @Override
            protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
                return super.drawChild(canvas, child, drawingTime);
            }
        };
        // The root stacks, from top to bottom: the avatar and name header, the option rows, and
        // the member list.
        LinearLayout linearLayout = (LinearLayout)(fragmentView);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(Theme.getColor("key_contacts_fragment_section_bg"));

        // White header with the avatar at the start edge and the name field inset 96 dp beside it,
        // mirrored for right-to-left layouts.
        FrameLayout layout1 = new FrameLayout(context);
        layout1.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        linearLayout.addView(layout1, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        avatarView = new BackupImageView(context);
        avatarView.setRoundRadius(AndroidUtilities.dp(32));
        // The letter avatar starts without a name; the name watcher fills it in as the user types.
        avatarDrawable.setInfo(5, null, null, chatType == 1);
        avatarView.setImageDrawable(avatarDrawable);
        layout1.addView(avatarView, LayoutHelper.createFrame(57, 57, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 0 : 20, 16, LocaleController.isRTL ? 11 : 0, 16));
        avatarDrawable.setRounded(true);
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivityFragmentManager() == null) {
                    return;
                }

                AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(getActivityFragmentManager());
                // The delete entry exists only when an uploaded photo is shown, so index 2 can be
                // chosen only then.
                builder.setItems(photoLocation != null ? new CharSequence[]{
                        LocaleController.getString("FromCamera", R.string.FromCamera),
                        LocaleController.getString("FromGalley", R.string.FromGalley),
                        LocaleController.getString("DeletePhoto", R.string.DeletePhoto)} : new CharSequence[]{
                        LocaleController.getString("FromCamera", R.string.FromCamera),
                        LocaleController.getString("FromGalley", R.string.FromGalley)}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (i == 0) {
                                    photoUploader.openCamera();
                                } else if (i == 1) {
                                    photoUploader.openGallery();
                                } else if (i == 2) {
                                    // Deleting clears both the preview location and the file, so
                                    // no photo is applied after creation. The view is reset with a
                                    // null location and the letter avatar as placeholder.
                                    photoLocation = null;
                                    photoFile = null;
                                    avatarView.setImage(photoLocation, "50_50", avatarDrawable);
                                }
                            }
                        }
                );
                showDialog(builder.create());
            }
        });

        nameField = new EditTextBoldCursor(context);
        // The hint depends on chatType: 0 gets the group name placeholder, and any other type gets
        // the list name hint.
        nameField.setHint(LocaleController.getString(chatType == 0 ? "EnterGroupNamePlaceholder" : "EnterListName", chatType == 0 ? R.string.EnterGroupNamePlaceholder : R.string.EnterListName));
        // A name restored before the view existed is applied once and then dropped.
        if (pendingName != null) {
            nameField.setText(pendingName);
            pendingName = null;
        }
        nameField.setMaxLines(4);
        nameField.setGravity(Gravity.CENTER_VERTICAL | (!LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT));
        nameField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        nameField.setHintTextColor(Theme.getColor("windowBackgroundWhiteHintText2"));
        nameField.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        nameField.setBackgroundDrawable(Theme.createEditTextDrawable(context, false));
        nameField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        nameField.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        nameField.setPadding(0, 0, 0, AndroidUtilities.dp(5));
        // Names are capped at 32 characters.
        nameField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        nameField.setCursorColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        nameField.setCursorSize(AndroidUtilities.dp(20));
        nameField.setCursorWidth(1.5f);
        layout1.addView(nameField, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, LocaleController.isRTL ? 16 : 96, 0, LocaleController.isRTL ? 96 : 16, 0));
        nameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Leading spaces are deleted one at a time, so "  ab" becomes "ab" before the text
                // is set back on the field.
                if (s.toString().startsWith(" ")) {
                    for (int i = 0; i < s.length(); i++) {
                        if (s.toString().startsWith(" ")) {
                            s.delete(0, 1);
                        } else {
                            break;
                        }
                    }
                    nameField.setText(s);
                }
                // The letter avatar follows the name on every change and shows no letters when the
                // field is empty.
                avatarDrawable.setInfo(5, nameField.length() > 0 ? nameField.getText().toString() : null, null, false);
                avatarView.invalidate();
            }
        });

        // White block holding the tag, location and auto-delete rows.
        LinearLayout itemsView = new LinearLayout(context);
        itemsView.setOrientation(LinearLayout.VERTICAL);
        itemsView.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        // The tag row uses the chip style (type 0) and shows tags that were set before the view
        // was built.
        tagItem = new GroupCreateItemView(context, 0);
        tagItem.setTitle(LocaleController.getString("SetGroupTag", R.string.SetGroupTag));
        if (groupTags != null && !groupTags.isEmpty()) {
            tagItem.setValue(ChatObject.getTagsText(groupTags));
        }

        // Game groups cannot change tags, so the row's arrow is hidden.
        if (isGameGroup) {
            tagItem.arrowView.setVisibility(View.GONE);
        }
        View divider = new View(context);
        divider.setBackgroundColor(Theme.getColor("key_contacts_fragment_section_bg"));
        locationItem = new GroupCreateItemView(context, 1);
        // For game groups this row shows the game type, or the Unbound text when the argument was
        // empty. Otherwise it is the location row, showing the geo group limit when it is above 0.
        if (isGameGroup) {
            locationItem.setTitle(LocaleController.getString("SetGameType", R.string.SetGameType));
            locationItem.setPlainValue(gameType.isEmpty() ?
                LocaleController.getString("Unbound", R.string.Unbound) : gameType);
        } else {
            locationItem.setTitle(LocaleController.getString("SetGroupLocation", R.string.SetGroupLocation));
            if (groupLimit > 0) {
                locationItem.setPlainValue(LocaleController.formatString("GetGeoGroupCountLimit", R.string.GetGeoGroupCountLimit, groupLimit));
            }
        }

        // Anonymous groups hide the location row, and further down the member list as well.
        locationItem.setVisibility(isAnonymousGroup ? View.GONE: View.VISIBLE);

        autoDeleteItem = new GroupCreateItemView(context, 1);
        autoDeleteItem.setTitle(LocaleController.getString("AutoDeleteMessages", R.string.AutoDeleteMessages));
        // A positive auto-delete time is shown formatted; 0 or less shows as off.
        autoDeleteItem.setPlainValue(autoDeleteSeconds > 0 ?
            LocaleController.formatAutoDeleteValue(autoDeleteSeconds, false) :
            LocaleController.getString("AutoDeleteOff", R.string.AutoDeleteOff));

        // The tag sheet and all three rows must exist before setupListeners runs, because it
        // dereferences them.
        tagSelector = new TagSelectBottom(context, this);
        setupListeners();

        itemsView.addView(tagItem, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, 50.0f, Gravity.LEFT, 0, 0, 0, 0));

        // Half-dp divider, indented 20 dp, placed only between the tag row and the location row.
        itemsView.addView(divider, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, 0.5f, Gravity.LEFT, 20, 0, 0, 0));
        itemsView.addView(locationItem, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, 50.0f, Gravity.LEFT, 0, 0, 0, 0));
        itemsView.addView(autoDeleteItem, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, 50.0f, Gravity.LEFT, 0, 0, 0, 0));
        linearLayout.addView(itemsView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT, 0, 15, 0, 0));

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // Member list: a header row with the total count, followed by one row per selected user
        // and group.
        memberList = new RecyclerListView(context, null ,null);
        memberList.setAdapter(adapter = new MemberListAdapter(context));
        memberList.setLayoutManager(layoutManager);
        memberList.setVerticalScrollBarEnabled(false);
        memberList.setVerticalScrollbarPosition(LocaleController.isRTL ? RecyclerView.SCROLLBAR_POSITION_LEFT : RecyclerView.SCROLLBAR_POSITION_RIGHT);
        memberList.addItemDecoration(new GroupCreateDividerItemDecoration());
        linearLayout.addView(memberList, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT, 0, 15, 0, 0));
        memberList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // State 1 is RecyclerView's dragging state, so starting a drag hides the keyboard.
                if (newState == 1) {
                    AndroidUtilities.hideKeyboard(nameField);
                }
            }
        });

        // For anonymous groups the list stays in the layout but invisible, so it still takes its
        // space.
        memberList.setVisibility(isAnonymousGroup ? View.INVISIBLE: View.VISIBLE);
        return fragmentView;
    }

    @Override
    public void resumeFragment() {
        // Rebinds every row on resume so the header count and cells reflect current user and chat
        // data.
        super.resumeFragment();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAnimationPrepared(boolean finished, boolean back) {
        // Once the opening transition has finished, the name field takes focus and the keyboard
        // opens.
        if (finished) {
            nameField.requestFocus();
            AndroidUtilities.showKeyboard(nameField);
        }
    }

    @Override
    public void onSetArguments(Bundle bundle) {
        // Restores what onFragmentCreated saved: the uploader's picture path and the typed name.
        // The name is held in pendingName if nameField does not exist yet.
        if (photoUploader != null) photoUploader.currentPicturePath = bundle.getString("path");
        String text = bundle.getString("nameTextView");
        if (text != null) {
            if (nameField != null) {
                nameField.setText(text);
            } else {
                pendingName = text;
            }
        }
    }

    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {
        // Saves the uploader's picture path and a non-empty name under the keys onSetArguments
        // reads back.
        if (photoUploader != null && photoUploader.currentPicturePath != null) {
            savedInstanceState.putString("path", photoUploader.currentPicturePath);
        }
        if (nameField != null) {
            String text = nameField.getText().toString();
            if (text != null && text.length() != 0) {
                savedInstanceState.putString("nameTextView", text);
            }
        }
    }

    public void setDelegate(GroupCreateFinalActivityDelegate delegate) {
        this.delegate = delegate;
    }

    public void setGroupPlace(TLRPC.GeoPoint groupPlace) {
        // Stores the place for createChat and shows its text in the location row once that row
        // exists. An empty text hides both the value and the arrow.
        this.groupPlace = groupPlace;
        String value = ChatObject.getLocationText(groupPlace);
        if (locationItem != null) locationItem.setValue(value);
    }

    public void setTags(ArrayList<Integer> tags) {
        // Stores the tags for createChat and shows their text in the tag row when it exists.
        this.groupTags = tags;
        if (tagItem != null) {
            String valueText = ChatObject.getTagsText(tags);
            tagItem.setValue(valueText);
        }
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        // Visible member cells are refreshed when the mask has any of bits 1, 2 or 4; other
        // updates are ignored.
        if (id == NotificationCenter.updateInterfaces) {
            if (memberList == null) {
                return;
            }
            int mask = (Integer)args[0];
            if ((mask & 2) != 0 || (mask & 1) != 0 || (mask & 4) != 0) {
                int count = memberList.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = memberList.getChildAt(i);
                    if (child instanceof GroupCreateUserCell) {
                        ((GroupCreateUserCell) child).update(mask);
                    }
                }
            }
        } else if (id == NotificationCenter.chatDidFailCreate) {
            // Failure undoes everything the Create press set: the request id, the busy flag, the
            // spinner and the locked name field. Then the delegate is told.
            requestId = 0;
            isCreating = false;
            setProgressVisible(false);
            if (nameField != null) nameField.setEnabled(true);
            GroupCreateFinalActivityDelegate delegate = this.delegate;
            if (delegate != null) delegate.didFailChatCreation();
        } else if (id == NotificationCenter.chatDidCreated) {
            requestId = 0;
            // The first argument is the new chat's id.
            final int chatId = (Integer)args[0];
            final GroupCreateFinalActivityDelegate delegate = this.delegate;
            // With a delegate, the caller decides what follows. Without one, open chats are closed
            // and a ChatActivity for the new chat is passed to removeFragment.
            if (delegate != null) {
                delegate.didFinishChatCreation(this, chatId);
            } else {
                getAccountId().postNotificationName(NotificationCenter.closeChats);
                Bundle bundle = new Bundle();
                bundle.putInt("chat_id", chatId);
                ChatActivity fragment = new ChatActivity(bundle);
                removeFragment(fragment, true);
            }
            // An avatar uploaded before creation is applied to the new chat now that its id
            // exists.
            if (photoFile != null) {
                getMessagesController().changeChatAvatar(chatId, photoFile);
            }
        }
    }

    /**
     * Callbacks for the owner of this screen: failure, success with the chat id, and
     * didStartChatCreation. The last is called only from UploadResultCallback, when a deferred
     * creation starts after an avatar upload.
     */
    public interface GroupCreateFinalActivityDelegate {
        void didFailChatCreation();
        void didFinishChatCreation(GroupCreateFinalActivity fragment, int chatId);
        void didStartChatCreation();
    }

    /**
     * One option row: a title at the start, a value toward the end, and an arrow that setValue
     * shows together with the value.
     */
    private class GroupCreateItemView extends LinearLayout {
        private TextView titleView;
        private TextView valueView;
        private ImageView arrowView;

        /**
         * dialogType 0 styles the value as a small chip on a rounded tag background; any other
         * type shows plain 15sp text. The value and the arrow start hidden until a value is set.
         */
        public GroupCreateItemView(@NonNull Context context, int dialogType) {
            super(context);
            setBackground(Theme.getSelectorDrawable());
            setPadding(0, 0, AndroidUtilities.dp(6), 0);
            setOrientation(HORIZONTAL);

            titleView = new TextView(context);
            titleView.setTextSize(15);
            titleView.setGravity(Gravity.CENTER_VERTICAL);
            titleView.setMaxLines(1);
            titleView.setPadding(AndroidUtilities.dp(20), 0, 0, 0);
            titleView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
            // Title and value split the width by weights 0.9 and 1.0, so the title gets about 47
            // percent.
            this.addView(titleView, LayoutHelper.createLinear(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.9f));

            ViewGroup layout = new FrameLayout(context);
            addView(layout, LayoutHelper.createLinear(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f, Gravity.CENTER_VERTICAL));

            valueView = new TextView(context);
            valueView.setGravity(Gravity.CENTER);
            if (dialogType == 0) {
                valueView.setTextSize(11);
                valueView.setTextColor(Theme.getColor("mainColor"));
                GradientDrawable background = new GradientDrawable();
                background.setCornerRadius(AndroidUtilities.dp(2));
                background.setColor(Theme.getColor("key_chat_tag_background"));
                valueView.setBackground(background);
                layout.addView(valueView, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, 21, Gravity.END | Gravity.CENTER_VERTICAL));
            } else {
                valueView.setTextSize(15);
                valueView.setTextColor(Theme.getColor("key_dayb2b2b2_nightffffff"));
                layout.addView(valueView, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
            }
            valueView.setPadding(AndroidUtilities.dp(7), 0, AndroidUtilities.dp(7), 0);
            valueView.setMaxLines(1);
            valueView.setVisibility(View.GONE);

            arrowView = new ImageView(context);
            arrowView.setColorFilter(Theme.getColor("mainColor"));
            arrowView.setImageResource(R.drawable.btn_tag_pull);
            arrowView.setVisibility(View.GONE);
            addView(arrowView, LayoutHelper.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 0, 0, 5, 0));
        }

        public void setTitle(String title) {
            titleView.setText(title);
        }

        /**
         * An empty value hides both the value and the arrow. The argument must not be null, since
         * isEmpty is called on it.
         */
        public void setValue(String value) {
            if (value.isEmpty()) {
                valueView.setVisibility(View.GONE);
                arrowView.setVisibility(View.GONE);
            } else {
                valueView.setVisibility(View.VISIBLE);
                arrowView.setVisibility(View.VISIBLE);
                valueView.setText(value);
            }
        }

        /**
         * Like setValue, but it never touches the arrow; used for rows that show a setting rather
         * than a chosen item.
         */
        public void setPlainValue(String value) {
            if (value.isEmpty()) {
                valueView.setVisibility(View.GONE);
            } else {
                valueView.setVisibility(View.VISIBLE);
                valueView.setText(value);
            }
        }
    }

    /**
     * Adapter for the member list. Rows are display only, because isEnabled returns false for
     * every holder.
     */
    public class MemberListAdapter extends RecyclerListView.SelectionAdapter {

        private final int itemPadding = AndroidUtilities.dp(20);

        private Context context;

        public MemberListAdapter(Context ctx) {
            context = ctx;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            return false;
        }

        @Override
        public int getItemCount() {
            // One header row plus one row per user and per group: 2 users and 1 group give 4 rows.
            return 1 + selectedUserIds.size() + selectedGroupIds.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 is the header (type 0); every later position is a member cell (type 1).
            return position == 0 ? 0 : 1;
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            // Member cells release their content when recycled; the header has nothing to release.
            if (holder.getItemViewType() == 1) {
                ((GroupCreateUserCell) holder.itemView).recycle();
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case 0: {
                    GroupCreateSectionCell cell = (GroupCreateSectionCell)holder.itemView;
                    ViewGroup.LayoutParams params = cell.getLayoutParams();
                    if (params != null) {
                        // The header's height is forced to 20 dp at full width.
                        params.height = itemPadding;
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        cell.setLayoutParams(params);
                    }
                    // The total counts each selected user once plus every selected group's
                    // participants: 2 users and a group of 10 show 12. Group ids are negated for
                    // the chat lookup.
                    int size = 0;
                    for (int i = 0; i < selectedGroupIds.size(); i++) {
                        size += getMessagesController().getChat(-selectedGroupIds.get(i)).participants_count;
                    }
                    cell.setSectionText(LocaleController.formatPluralString("Members", selectedUserIds.size() + size));
                    break;
                }
                case 1: {
                    GroupCreateUserCell cell = (GroupCreateUserCell)holder.itemView;
                    // Skips the header, then indexes users first and groups after them. With 2
                    // users, position 3 becomes 2, then group index 0.
                    position--;
                    if (position < selectedUserIds.size()) {
                        cell.setUser(getMessagesController().getUser(selectedUserIds.get(position)), null, null);
                    } else {
                        position -= selectedUserIds.size();
                        if (position < selectedGroupIds.size()) {
                            // Group ids are negated for the chat lookup, as in the header count.
                            TLRPC.Chat chat = getMessagesController().getChat(-selectedGroupIds.get(position));
                            cell.setChat(chat, chat.title, chat.participants_count + LocaleController.getString("GroupMemberCount", R.string.GroupMemberCount));
                        }
                    }
                    break;
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            View view;
            switch (type) {
                case 0:
                    view = new GroupCreateSectionCell(context);
                    break;
                case 1:
                default:
                    // Any type other than 0 gets a member cell on a white background.
                    view = new GroupCreateUserCell(context, false);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;
            }
            return new RecyclerListView.Holder(view);
        }
    }
}
