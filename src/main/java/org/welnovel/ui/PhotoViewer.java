/*
 * Runs one shared full-screen dialog that shows either a single remote picture (openPhoto,
 * openPhotoForCloudDiskMenu) or a list of local media entries (openPhotoForSelect and its
 * variant). createDialog builds the dialog and its views once per parent activity; each opening
 * sets the provider, list and mode, setIndex loads an entry, and updateBars recomputes every
 * button from that state after each change. The mode setters change flags, several followed by
 * updateBars, while openPhotoForSelect clears the edit flags, so edits must be hidden after
 * opening. closePhoto stops video, tells the provider and clears the per-opening state.
 */
package org.welnovel.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.ArrayList;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ImageReceiver;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MediaController;
import org.welnovel.messenger.MessageObject;
import org.welnovel.messenger.R;
import org.welnovel.messenger.VideoEditedInfo;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.LayoutHelper;

/**
 * Full-screen viewer of photos and videos. openPhoto shows one remote picture; openPhotoForSelect
 * shows a list of device media (MediaController entries) to pick from, rotate or mute, caption and
 * send. A provider tells where each picture sits on the screen that opened the viewer and hears
 * what the user does. A horizontal swipe goes to the next or previous item, a downward swipe
 * closes the viewer.
 */
public class PhotoViewer {

    /** Where a picture shows on the calling screen, so the viewer can grow out of it. */
    public static class PlaceProviderObject {
        public ImageReceiver imageReceiver;
        /**
         * Screen position of the picture; show adds half the image size to these for the point the
         * growth starts from.
         */
        public int viewX;
        public int viewY;
        public View parentView;
        public Bitmap thumb;
        public long dialogId;
        public int index;
        public int size;
        public int radius;
        public int orientation;
        /**
         * Multiplies the image width in show when the starting size is worked out.
         */
        public float scale = 1.0f;
        /** Height clipped off the top of the place while the viewer opens or closes over it. */
        public int clipTopAddition;
    }

    /** What the viewer asks of, and tells, the screen that opened it. */
    public interface PhotoViewerProvider {
        /**
         * May return null; openPhoto and show then skip the thumbnail and the growth animation.
         */
        PlaceProviderObject getPlaceForPhoto(MessageObject messageObject, TLRPC.FileLocation fileLocation, int index);

        /**
         * Used by setIndex for the placeholder of each local entry; null there falls back to
         * Theme.noPhotoDrawable.
         */
        Bitmap getThumbForPhoto(MessageObject messageObject, TLRPC.FileLocation fileLocation, int index);

        void willHidePhotoViewer();

        boolean isPhotoChecked(int index);

        /** Toggles the item's selection; returns the number of selected items. */
        int setPhotoChecked(int index, VideoEditedInfo videoEditedInfo);

        /** The item's place in the selection, -1 when not selected. */
        int getSelectIndex(int index);

        /** False keeps the viewer open. */
        boolean cancelButtonPressed();

        /**
         * Called by send with the shown index and the mute edit, or null when there is none; the
         * viewer closes afterwards unless the provider was replaced or cleared meanwhile.
         */
        void sendButtonPressed(int index, VideoEditedInfo videoEditedInfo);

        int getSelectedCount();

        /**
         * Called after a rotation so the calling screen can redraw that item.
         */
        void updatePhotoAtIndex(int index);

        /**
         * One of the conditions updateBars checks before showing the caption field.
         */
        boolean allowCaption();

        /**
         * setIndex passes its negation to the image view's setAspectFit.
         */
        boolean scaleToFill();

        /**
         * Consulted only for a downward swipe; false keeps the viewer open.
         */
        boolean canScrollAway();

        /** Whether the full-size original of the message's photo can still be fetched. */
        boolean showOriginButton(MessageObject messageObject, TLRPC.FileLocation fileLocation, int index);
    }

    /**
     * A provider with no place for the pictures and its own selection of items; subclasses take
     * what they need.
     */
    public static class EmptyPhotoViewerProvider implements PhotoViewerProvider {

        /**
         * Item indexes in the order they were checked, so a position in this list is the item's
         * place in the selection.
         */
        private final ArrayList<Integer> selected = new ArrayList<>();

        @Override
        public PlaceProviderObject getPlaceForPhoto(MessageObject messageObject, TLRPC.FileLocation fileLocation, int index) {
            // No place means no thumbnail, no growth animation, and nothing for updatePhotoAtIndex
            // to redraw.
            return null;
        }

        @Override
        public Bitmap getThumbForPhoto(MessageObject messageObject, TLRPC.FileLocation fileLocation, int index) {
            PlaceProviderObject place = getPlaceForPhoto(messageObject, fileLocation, index);
            return place != null ? place.thumb : null;
        }

        @Override
        public void willHidePhotoViewer() {
            // Closing the viewer forgets the selection.
            selected.clear();
        }

        @Override
        public boolean isPhotoChecked(int index) {
            return selected.contains(index);
        }

        @Override
        public int setPhotoChecked(int index, VideoEditedInfo videoEditedInfo) {
            // Integer.valueOf makes this remove the value, not the element at that position; when
            // nothing was removed the index is added, so the same call checks and unchecks.
            // Checking 4, then 1, then 4 again leaves [1] and returns 1.
            if (!selected.remove(Integer.valueOf(index))) {
                selected.add(index);
            }
            return selected.size();
        }

        @Override
        public int getSelectIndex(int index) {
            // -1 when absent; updateBars adds one for the number shown on the check.
            return selected.indexOf(index);
        }

        /** Cancel closes the viewer. */
        @Override
        public boolean cancelButtonPressed() {
            return true;
        }

        @Override
        public void sendButtonPressed(int index, VideoEditedInfo videoEditedInfo) {
            // The selection is cleared after a send, before the viewer closes.
            selected.clear();
        }

        @Override
        public int getSelectedCount() {
            return selected.size();
        }

        @Override
        public void updatePhotoAtIndex(int index) {
            // Redraws the parent view of the item's place; with this class's null place nothing
            // happens, but a subclass that returns places gets the redraw.
            PlaceProviderObject place = getPlaceForPhoto(null, null, index);
            if (place != null && place.parentView != null) {
                place.parentView.invalidate();
            }
        }

        /** A caption may go with the picture. */
        @Override
        public boolean allowCaption() {
            return true;
        }

        /** The whole picture shows, fitted to the screen. */
        @Override
        public boolean scaleToFill() {
            return false;
        }

        /** A downward swipe may close the viewer. */
        @Override
        public boolean showOriginButton(MessageObject messageObject, TLRPC.FileLocation fileLocation, int index) {
            return false;
        }

        @Override
        public boolean canScrollAway() {
            return true;
        }
    }

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built viewer to every
     * thread.
     */
    private static volatile PhotoViewer Instance;

    public static PhotoViewer getInstance() {
        // Reads the field once outside the lock and again inside it, so only the first caller
        // creates the instance.
        PhotoViewer localInstance = Instance;
        if (localInstance == null) {
            synchronized (PhotoViewer.class) {
                localInstance = Instance;
                if (localInstance == null) {
                    Instance = localInstance = new PhotoViewer();
                }
            }
        }
        return localInstance;
    }

    /**
     * The views below belong to the dialog built on this activity and are replaced when
     * createDialog builds one on a new activity.
     */
    private Activity parentActivity;
    private Dialog dialog;
    private BackupImageView imageView;
    private VideoView videoView;
    private TextView cancelButton;
    private TextView counterView;
    private TextView checkView;
    private TextView rotateButton;
    private TextView muteButton;
    private TextView sendButton;
    private EditText captionField;
    private View bottomBar;

    private PhotoViewerProvider provider;
    /** The chat the media goes to; a caption is asked only when there is one. */
    private ChatActivity parentChatActivity;
    /**
     * Local entries of list mode; empty in remote mode, so currentEntry returns null and no
     * counter shows.
     */
    private ArrayList<Object> imagesArrLocals = new ArrayList<>();
    /**
     * Non-null only while a remote picture is open; it marks remote mode for updateBars and blocks
     * horizontal swipes.
     */
    private TLRPC.FileLocation currentFileLocation;
    private int currentIndex;
    /**
     * 0 for checking items, -1 for a remote picture, otherwise the type given to
     * openPhotoForSelect.
     */
    private int selectType;
    /**
     * Reset by each openPhotoForSelect; read by the video's prepared listener and by
     * currentVideoEditedInfo.
     */
    private boolean muted;
    /**
     * -1 means no gesture is under way; onSwipe sets both on touch down and clears them on
     * release.
     */
    private float touchStartX = -1;
    private float touchStartY = -1;

    /** Moments: the send button reads Done. */
    private boolean moments;
    /** The video is taken for a moment: it goes with its sound, so mute is not offered. */
    private boolean momentVideo;
    /** The photo was just taken, for this opening: cancel throws it away to take another (Retake). */
    private boolean cameraPhoto;
    /** A cover is being chosen: the send button reads Done and no caption is asked. */
    private boolean selectingCover;
    private boolean needDismissOnSwipe = true;
    private boolean photoEditHidden;
    private boolean videoEditHidden;
    /** Set by the picker screens that only show and pick media: no edit is offered. */
    private boolean editDisabled;
    /** The cloud disk's kind of media opened next (SharedMediaQuery.MEDIA_PHOTO or MEDIA_VIDEO). */
    private int currentMediaType;
    /** A remote item shown from the cloud disk may be sent on to the chat. */
    private boolean canPrivateChat;

    public void setParentActivity(Activity activity) {
        // The same activity keeps the built dialog; a different one closes what is shown and drops
        // the dialog, so createDialog builds a new one on it at the next opening.
        if (parentActivity == activity) {
            return;
        }
        closePhoto();
        parentActivity = activity;
        dialog = null;
    }

    /**
     * Takes effect at once through updateBars, which does nothing until a dialog exists; the flag
     * then stays until resetEditOptions.
     */
    public void setMoments(boolean value) {
        moments = value;
        updateBars();
    }

    public void setMomentVideo(boolean value) {
        momentVideo = value;
        updateBars();
    }

    public void setCameraPhoto(boolean value) {
        cameraPhoto = value;
        updateBars();
    }

    /** False keeps the item shown from closing on a downward swipe until the viewer closes. */
    public void setNeedDismissOnSwipe(boolean value) {
        needDismissOnSwipe = value;
    }

    public void setSelectingCover(boolean value) {
        selectingCover = value;
        updateBars();
    }

    /** Hides the photo edit (rotation) of the item shown, fading it out when animated. */
    public void hidePhotoEdit(boolean animated) {
        photoEditHidden = true;
        // When fading, updateBars runs only after 150 ms, hiding the button then and restoring its
        // alpha to 1 for later items; otherwise it hides at once.
        if (animated && rotateButton != null && rotateButton.getVisibility() == View.VISIBLE) {
            rotateButton.animate().alpha(0.0f).setDuration(150).withEndAction(this::updateBars).start();
            return;
        }
        updateBars();
    }

    /** Hides the video edit (mute) of the item shown. */
    public void hideVideoEdit() {
        videoEditHidden = true;
        updateBars();
    }

    public void setDisAbleEdit(boolean value) {
        editDisabled = value;
    }

    public void setCurrentMediaType(int type) {
        currentMediaType = type;
    }

    public void setCanPrivateChat(boolean value) {
        canPrivateChat = value;
    }

    /** Device media to pick from, shown with the edits left out when setDisAbleEdit asked so. */
    public void openPhotoForSelectByStyle1(ArrayList<MediaController.PhotoEntry> photos, int index, int type, PhotoViewerProvider provider, ChatActivity chatActivity) {
        // The entries are copied into a list of Object for openPhotoForSelect. The edits are
        // hidden after opening because openPhotoForSelect clears photoEditHidden and
        // videoEditHidden.
        openPhotoForSelect(photos == null ? null : new ArrayList<Object>(photos), index, type, provider, chatActivity);
        if (editDisabled) {
            hidePhotoEdit(false);
            hideVideoEdit();
        }
    }

    /**
     * The cloud disk's media message at index: its photo, or its video's thumbnail, as the kind
     * set by setCurrentMediaType. The provider is asked for its place by the message.
     */
    public void openPhotoForCloudDiskMenu(ArrayList<MessageObject> messages, int index, int type, long dialogId, long mergeDialogId, PhotoViewerProvider provider) {
        // A null list or an index out of range opens nothing.
        if (messages == null || index < 0 || index >= messages.size()) {
            return;
        }
        TLRPC.MessageMedia media = messages.get(index).messageOwner.media;
        TLRPC.FileLocation location = null;
        // In photo mode the photo size closest to AndroidUtilities.getPhotoSize() is shown; in any
        // other mode, or when the message has no photo, the document's thumbnail is used. With no
        // location found nothing opens.
        if (currentMediaType == org.welnovel.messenger.query.SharedMediaQuery.MEDIA_PHOTO && media != null && media.photo != null) {
            TLRPC.PhotoSize size = org.welnovel.messenger.FileLoader.getClosestPhotoSizeWithSize(media.photo.sizes, AndroidUtilities.getPhotoSize());
            location = size == null ? null : size.location;
        } else if (media != null && media.document != null) {
            location = media.document.thumb;
        }
        if (location != null) {
            // The message is passed so the provider finds the picture's place by message and
            // index.
            openPhoto(messages.get(index), location, provider, index);
        }
    }

    /** Back to a plain viewer: no moment, camera or cover mode, every edit offered. */
    public void resetEditOptions() {
        moments = false;
        momentVideo = false;
        cameraPhoto = false;
        selectingCover = false;
        photoEditHidden = false;
        videoEditHidden = false;
        updateBars();
    }

    private boolean isVisible() {
        return dialog != null && dialog.isShowing();
    }

    /** Whether the viewer shows this remote picture now. */
    public boolean isImageOpened(TLRPC.FileLocation location) {
        // Two locations match when local_id, volume_id and dc_id are all equal, whatever the
        // objects.
        return isVisible() && location != null && currentFileLocation != null
                && currentFileLocation.local_id == location.local_id
                && currentFileLocation.volume_id == location.volume_id
                && currentFileLocation.dc_id == location.dc_id;
    }

    /** Shows one remote picture, such as a profile photo. */
    public void openPhoto(TLRPC.FileLocation fileLocation, PhotoViewerProvider provider) {
        openPhoto(null, fileLocation, provider, 0);
    }

    private void openPhoto(MessageObject messageObject, TLRPC.FileLocation fileLocation, PhotoViewerProvider provider, int index) {
        // Returns silently without a location, a provider, or an activity to build the dialog on.
        if (fileLocation == null || provider == null || !createDialog()) {
            return;
        }
        this.provider = provider;
        // Remote mode: no chat, an empty list, selectType -1 and currentIndex 0, so updateBars
        // hides the check, counter and caption.
        parentChatActivity = null;
        imagesArrLocals = new ArrayList<>();
        currentFileLocation = fileLocation;
        currentIndex = 0;
        selectType = -1;
        PlaceProviderObject place = provider.getPlaceForPhoto(messageObject, fileLocation, index);
        // The place's bitmap, when there is one, becomes the placeholder passed to setImage.
        Drawable thumb = place != null && place.thumb != null ? new BitmapDrawable(parentActivity.getResources(), place.thumb) : null;
        // Any video from an earlier opening is stopped and hidden.
        showVideo(null);
        imageView.setAspectFit(true);
        imageView.setImage(fileLocation, null, thumb);
        updateBars();
        show(place);
    }

    /**
     * Shows device media to choose from. type 0 lets the user check items for a selection; other
     * types send the item shown.
     */
    public void openPhotoForSelect(ArrayList<Object> photos, int index, int type, PhotoViewerProvider provider, ChatActivity chatActivity) {
        // A null or empty list opens nothing.
        if (photos == null || photos.isEmpty() || provider == null || !createDialog()) {
            return;
        }
        this.provider = provider;
        parentChatActivity = chatActivity;
        imagesArrLocals = photos;
        currentFileLocation = null;
        selectType = type;
        // Each list opening starts unmuted, with both edits offered and an empty caption field.
        muted = false;
        photoEditHidden = false;
        videoEditHidden = false;
        captionField.setText("");
        // The start index is clamped into the list: 7 with five items gives 4, and -2 gives 0.
        setIndex(Math.max(0, Math.min(index, photos.size() - 1)));
        // The place is asked after setIndex, for the clamped index.
        show(provider.getPlaceForPhoto(null, null, currentIndex));
    }

    /** Closes the viewer; the provider hears it first. */
    public void closePhoto() {
        // Nothing happens unless the dialog is showing, so a second call does nothing.
        if (!isVisible()) {
            return;
        }
        if (videoView != null) {
            videoView.stopPlayback();
        }
        // The field is cleared before the callback, with the old provider kept in a local; buttons
        // and swipes after this see no provider, and send uses the change to know the viewer was
        // closed.
        PhotoViewerProvider closing = provider;
        provider = null;
        if (closing != null) {
            closing.willHidePhotoViewer();
        }
        dialog.dismiss();
        currentFileLocation = null;
        parentChatActivity = null;
        // cameraPhoto and needDismissOnSwipe last one opening; the other mode flags stay until
        // resetEditOptions or their setters.
        cameraPhoto = false;
        needDismissOnSwipe = true;
    }

    private boolean createDialog() {
        if (parentActivity == null) {
            return false;
        }
        // Built once per activity and reused by every later opening; setParentActivity clears it.
        if (dialog != null) {
            return true;
        }
        dialog = new Dialog(parentActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(parentActivity) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                // Touches no child takes reach onSwipe; it returns true on touch down, which is
                // what lets the root receive the release of the same gesture.
                return onSwipe(event);
            }
        };
        root.setBackgroundColor(0xff000000);

        imageView = new BackupImageView(parentActivity);
        root.addView(imageView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        videoView = new VideoView(parentActivity);
        videoView.setVisibility(View.GONE);
        // The volume follows muted as it stands when the video is prepared.
        videoView.setOnPreparedListener(mp -> mp.setVolume(muted ? 0 : 1, muted ? 0 : 1));
        root.addView(videoView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.CENTER));

        LinearLayout topBar = new LinearLayout(parentActivity);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setBackgroundColor(0x7f000000);
        cancelButton = createButton(LocaleController.getString("Cancel", R.string.Cancel));
        cancelButton.setOnClickListener(v -> {
            // Cancel closes unless a provider returns false from cancelButtonPressed; with no
            // provider it always closes.
            if (provider == null || provider.cancelButtonPressed()) {
                closePhoto();
            }
        });
        topBar.addView(cancelButton, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, 48));
        counterView = createButton(null);
        counterView.setGravity(Gravity.CENTER);
        topBar.addView(counterView, LayoutHelper.createLinear(0, 48, 1.0f));
        checkView = createButton(null);
        checkView.setGravity(Gravity.CENTER);
        checkView.setOnClickListener(v -> {
            if (provider != null) {
                // The provider keeps the selection; the viewer only redraws the check and the send
                // count from it.
                provider.setPhotoChecked(currentIndex, currentVideoEditedInfo());
                updateBars();
            }
        });
        topBar.addView(checkView, LayoutHelper.createLinear(48, 48));
        root.addView(topBar, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 48, Gravity.TOP));

        LinearLayout bottom = new LinearLayout(parentActivity);
        bottom.setOrientation(LinearLayout.VERTICAL);
        bottom.setBackgroundColor(0x7f000000);
        captionField = new EditText(parentActivity);
        captionField.setHint(LocaleController.getString("Caption", R.string.Caption));
        captionField.setTextColor(0xffffffff);
        captionField.setHintTextColor(0x99ffffff);
        captionField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        bottom.addView(captionField, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 12, 0, 12, 0));
        LinearLayout buttons = new LinearLayout(parentActivity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        rotateButton = createButton("\u21bb");
        rotateButton.setOnClickListener(v -> rotateCurrent());
        buttons.addView(rotateButton, LayoutHelper.createLinear(48, 48));
        muteButton = createButton(LocaleController.getString("Mute", R.string.Mute));
        muteButton.setOnClickListener(v -> {
            muted = !muted;
            updateBars();
        });
        buttons.addView(muteButton, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, 48));
        buttons.addView(new View(parentActivity), LayoutHelper.createLinear(0, 48, 1.0f));
        sendButton = createButton(null);
        sendButton.setTextColor(Theme.getColor("chats_actionBackground"));
        sendButton.setOnClickListener(v -> send());
        buttons.addView(sendButton, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, 48));
        bottom.addView(buttons, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 48));
        bottomBar = bottom;
        root.addView(bottom, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM));

        dialog.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        if (window != null) {
            // Resize mode shrinks the window when the keyboard opens, so the bottom bar with the
            // caption field stays above it.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        dialog.setOnKeyListener((d, keyCode, event) -> {
            // Only the key's release is taken; consuming it keeps the dialog's own back handling
            // from dismissing it, so a provider that returns false keeps the viewer open. The
            // press is left unconsumed.
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.getAction() == android.view.KeyEvent.ACTION_UP) {
                if (provider == null || provider.cancelButtonPressed()) {
                    closePhoto();
                }
                return true;
            }
            return false;
        });
        return true;
    }

    private TextView createButton(CharSequence text) {
        TextView button = new TextView(parentActivity);
        button.setText(text);
        button.setTextColor(0xffffffff);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        button.setGravity(Gravity.CENTER);
        button.setPadding(AndroidUtilities.dp(12), 0, AndroidUtilities.dp(12), 0);
        button.setBackground(Theme.getSelectorDrawable(false));
        return button;
    }

    /** Grows the viewer out of the picture's place on the calling screen. */
    private void show(PlaceProviderObject place) {
        dialog.show();
        View content = imageView;
        // The start scale is the place's image width times its scale over the screen width: a 270
        // px picture at scale 1 on a 1080 px screen starts at 0.25 and grows to full size in 200
        // ms.
        float from = place != null && place.imageReceiver != null && AndroidUtilities.displaySize.x > 0
                ? place.imageReceiver.getImageWidth() * place.scale / AndroidUtilities.displaySize.x : 0;
        // A start of 0 (no place or no image receiver) or of 1 and above shows the picture at full
        // size at once.
        if (from > 0 && from < 1) {
            // The growth is centred on the middle of the place's image, from viewX and viewY plus
            // half its size.
            content.setPivotX(place.viewX + place.imageReceiver.getImageWidth() / 2f);
            content.setPivotY(place.viewY + place.imageReceiver.getImageHeight() / 2f);
            content.setScaleX(from);
            content.setScaleY(from);
            content.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start();
        }
    }

    private void setIndex(int index) {
        currentIndex = index;
        Object item = imagesArrLocals.get(index);
        // An item that is not a media entry only moves the index; the shown picture and bars stay
        // as they were.
        if (!(item instanceof MediaController.MediaEntry)) {
            return;
        }
        MediaController.MediaEntry entry = (MediaController.MediaEntry) item;
        // Reached only while a provider is set: openPhotoForSelect sets it first and onSwipe
        // checks it.
        Bitmap thumbBitmap = provider.getThumbForPhoto(null, null, index);
        Drawable thumb = thumbBitmap != null ? new BitmapDrawable(parentActivity.getResources(), thumbBitmap) : Theme.noPhotoDrawable;
        imageView.setAspectFit(!provider.scaleToFill());
        imageView.setOrientation(entry.orientation, true);
        // A video shows its thumbnail with the player behind it until tapped; a photo prefers
        // imagePath over the entry's path when it has one.
        if (entry.isVideo) {
            imageView.setImageDrawable(thumb);
            showVideo(entry.path);
        } else {
            showVideo(null);
            String path = entry instanceof MediaController.PhotoEntry && ((MediaController.PhotoEntry) entry).imagePath != null
                    ? ((MediaController.PhotoEntry) entry).imagePath : entry.path;
            imageView.setImage(path, null, thumb);
        }
        // The field shows the entry's own saved caption, so moving between items keeps each one's
        // text.
        if (entry instanceof MediaController.PhotoEntry && ((MediaController.PhotoEntry) entry).caption != null) {
            captionField.setText(((MediaController.PhotoEntry) entry).caption);
        } else {
            captionField.setText("");
        }
        updateBars();
    }

    private void showVideo(String path) {
        if (path == null) {
            // A null path stops any playback and brings the picture back.
            videoView.stopPlayback();
            videoView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            return;
        }
        videoView.setVisibility(View.VISIBLE);
        videoView.setVideoURI(Uri.fromFile(new java.io.File(path)));
        // The picture covers the video until it is tapped and comes back when playback ends.
        videoView.setOnCompletionListener(mp -> imageView.setVisibility(View.VISIBLE));
        videoView.setOnClickListener(v -> {
            imageView.setVisibility(View.GONE);
            videoView.start();
        });
    }

    private MediaController.MediaEntry currentEntry() {
        // Null outside the list or for an item that is not a media entry; in remote mode the list
        // is empty, so it is always null there.
        if (currentIndex < 0 || currentIndex >= imagesArrLocals.size() || !(imagesArrLocals.get(currentIndex) instanceof MediaController.MediaEntry)) {
            return null;
        }
        return (MediaController.MediaEntry) imagesArrLocals.get(currentIndex);
    }

    /** Mute is the one edit a video gets here; without it the video goes as it is. */
    private VideoEditedInfo currentVideoEditedInfo() {
        MediaController.MediaEntry entry = currentEntry();
        // Only a muted video gets an edit, which carries its path and the mute flag.
        if (entry == null || !entry.isVideo || !muted) {
            return null;
        }
        VideoEditedInfo info = new VideoEditedInfo();
        info.originalPath = entry.path;
        info.muted = true;
        info.startTime = -1;
        info.endTime = -1;
        return info;
    }

    private void rotateCurrent() {
        MediaController.MediaEntry entry = currentEntry();
        // Videos and non-media items are not rotated.
        if (entry == null || entry.isVideo) {
            return;
        }
        // Each tap adds 90 degrees modulo 360, so 270 becomes 0; the angle is kept on the entry
        // itself, so it stays when the user swipes away and back.
        entry.orientation = (entry.orientation + 90) % 360;
        imageView.setOrientation(entry.orientation, true);
        if (provider != null) {
            provider.updatePhotoAtIndex(currentIndex);
        }
    }

    private void send() {
        // With no provider, as after closePhoto, the send button does nothing.
        if (provider == null) {
            return;
        }
        MediaController.MediaEntry entry = currentEntry();
        // The caption is stored only while its field is visible; an empty field stores null.
        if (entry instanceof MediaController.PhotoEntry && captionField.getVisibility() == View.VISIBLE) {
            CharSequence caption = captionField.getText();
            ((MediaController.PhotoEntry) entry).caption = TextUtils.isEmpty(caption) ? null : caption.toString();
        }
        VideoEditedInfo info = currentVideoEditedInfo();
        // The mute edit is kept on photo entries only; for other entries it goes just to the
        // provider.
        if (entry instanceof MediaController.PhotoEntry && info != null) {
            ((MediaController.PhotoEntry) entry).editedInfo = info;
        }
        PhotoViewerProvider sending = provider;
        sending.sendButtonPressed(currentIndex, info);
        // If the callback closed the viewer or opened it with another provider, provider no longer
        // equals the local and the viewer is not closed again.
        if (provider == sending) {
            closePhoto();
        }
    }

    /** Left or right goes through the items; down closes the viewer where the provider lets it. */
    private boolean onSwipe(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchStartX = event.getX();
            touchStartY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && touchStartX >= 0) {
            float dx = event.getX() - touchStartX;
            float dy = event.getY() - touchStartY;
            // Clearing the start means a release without a recorded touch down is ignored.
            touchStartX = touchStartY = -1;
            int threshold = AndroidUtilities.dp(80);
            // A horizontal swipe needs more horizontal than vertical travel and over 80 dp, a
            // provider, and list mode. Moving the finger left (dx below 0) goes to the next item;
            // past either end nothing happens.
            if (Math.abs(dx) > Math.abs(dy) && Math.abs(dx) > threshold && provider != null && currentFileLocation == null) {
                int next = currentIndex + (dx < 0 ? 1 : -1);
                if (next >= 0 && next < imagesArrLocals.size()) {
                    MediaController.MediaEntry entry = currentEntry();
                    // The caption typed for the item being left is saved onto it first, as send
                    // does.
                    if (entry instanceof MediaController.PhotoEntry && captionField.getVisibility() == View.VISIBLE) {
                        CharSequence caption = captionField.getText();
                        ((MediaController.PhotoEntry) entry).caption = TextUtils.isEmpty(caption) ? null : caption.toString();
                    }
                    setIndex(next);
                }
            } else if (dy > threshold && needDismissOnSwipe && (provider == null || provider.canScrollAway())) {
                closePhoto();
            }
        }
        // Every event is consumed, moves and cancels included.
        return true;
    }

    private void updateBars() {
        // Mode setters may run before any dialog exists; the bars are then set at the next
        // opening.
        if (dialog == null || sendButton == null) {
            return;
        }
        boolean remote = currentFileLocation != null;
        cancelButton.setText(cameraPhoto ? LocaleController.getString("Retake", R.string.Retake) : LocaleController.getString("Cancel", R.string.Cancel));
        MediaController.MediaEntry entry = currentEntry();
        boolean video = entry != null && entry.isVideo;
        int count = imagesArrLocals.size();
        // The counter shows the 1-based position, so index 2 of 5 reads 3/5; a single item or
        // remote mode shows none.
        counterView.setText(count > 1 ? (currentIndex + 1) + "/" + count : null);
        if (selectType == 0 && provider != null) {
            int number = provider.getSelectIndex(currentIndex);
            checkView.setVisibility(View.VISIBLE);
            // A checked item shows its place in the selection plus one, so getSelectIndex 0 shows
            // 1, falling back to 1 when the provider gives -1; an unchecked item shows a circle.
            checkView.setText(provider.isPhotoChecked(currentIndex) ? String.valueOf(number >= 0 ? number + 1 : 1) : "\u25cb");
        } else {
            checkView.setVisibility(View.GONE);
        }
        // Remote pictures hide the whole bottom bar unless canPrivateChat allows sending them on.
        bottomBar.setVisibility(remote && !canPrivateChat ? View.GONE : View.VISIBLE);
        // The caption needs all of these: a provider that allows it, a chat, no cover selection,
        // and a photo rather than a video.
        captionField.setVisibility(provider != null && provider.allowCaption() && parentChatActivity != null && !selectingCover && !video ? View.VISIBLE : View.GONE);
        rotateButton.setVisibility(!video && !photoEditHidden ? View.VISIBLE : View.GONE);
        // Alpha goes back to 1 because hidePhotoEdit fades the button to 0 before hiding it.
        rotateButton.setAlpha(1.0f);
        muteButton.setVisibility(video && !videoEditHidden && !momentVideo ? View.VISIBLE : View.GONE);
        // Mute is a toggle shown by alpha: full when muted, half otherwise.
        muteButton.setAlpha(muted ? 1.0f : 0.5f);
        String action = moments || selectingCover ? LocaleController.getString("Done", R.string.Done) : LocaleController.getString("Send", R.string.Send);
        int selected = provider != null && selectType == 0 ? provider.getSelectedCount() : 0;
        // The count is added only above one selected item: three checked reads Send (3), or Done
        // (3) in moments or cover mode.
        sendButton.setText(selected > 1 ? action + " (" + selected + ")" : action);
    }
}
