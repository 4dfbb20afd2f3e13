/*
 * A two-page picker lets the user choose items to send. Page 0 lists what is on the device:
 * gallery photos, videos, documents, music and other files, all taken from MediaController. Page 1
 * lists shared media messages of the dialog whose id is the user's own client id, loaded 50 at a
 * time through MediaDataController2 into one SharedMediaData per media type. Each page keeps its
 * own selection (selectedItems for page 0, selectedFiles for page 1) and clears the other page's
 * selection on every switch. The bottom bar shows the count, and its send button hands the paths
 * or messages to the MediaSelectionDelegate. NotificationCenter events refill the data, and
 * scheduleDataUpdate pushes it into whichever adapter is visible.
 */
package org.welnovel.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.welnovel.messenger.FileLoader;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ChatUtils;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MediaController;
import org.welnovel.messenger.SharedMediaData;
import org.welnovel.messenger.MessageObject;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.VideoEditedInfo;
import org.welnovel.messenger.query.MediaDataController2;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBarMenu;
import org.welnovel.ui.ActionBar.ActionBarMenu2;
import org.welnovel.ui.ActionBar.ActionBarMenuItem;
import org.welnovel.ui.ActionBar.AlertDialog2;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Adapters.MediaGridAdapter;
import org.welnovel.ui.Adapters.MediaListAdapter;
import org.welnovel.ui.Adapters.SharedLinksAdapter;
import org.welnovel.ui.Adapters.SharedMediaAdapter;
import org.welnovel.ui.Adapters.SharedPhotoVideoAdapter;
import org.welnovel.ui.Cells.LocalPhotoVideoCell;
import org.welnovel.ui.Cells.SharedDocumentCell;
import org.welnovel.ui.Cells.SharedLinkCell;
import org.welnovel.ui.Cells.SharedLinkCell_v2;
import org.welnovel.ui.Cells.SharedPhotoVideoCell;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.FragmentContextView;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.EmbedBottomSheet;
import org.welnovel.ui.myviews.EmptyView;
import org.welnovel.ui.myviews.LoadingView;
import org.welnovel.ui.myviews.CustomTabView;

/**
 * The unchecked warnings come from casting the untyped notification args in
 * didReceivedNotification to typed lists.
 */
@SuppressWarnings("unchecked")
public class SharedMediaFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    /**
     * Tab indices shared by both MediaTabsView strips. Each value equals a tab's tag, which is the
     * order of the addTab calls in initTabs, so it also arrives as the id in the tab listener. For
     * page 1 it is turned into a MediaDataController2 type through filesTypes.
     */
    private static final int TAB_PHOTOS = 0;
    private static final int TAB_VIDEOS = 1;
    private static final int TAB_FILES = 2;
    private static final int TAB_MUSIC = 3;
    private static final int TAB_LINKS = 4;

    //main
    private RecyclerView filesListView;
    /**
     * Linear manager for filesListView. Its visible-range queries drive the paged loading in the
     * files scroll listener.
     */
    private androidx.recyclerview.widget.LinearLayoutManager filesLayoutManager;
    /**
     * The five page-1 adapters share the selectedFiles arrays and read mediaStates for their type.
     * onFilesTabSelected attaches exactly one of them to filesListView.
     */
    private SharedMediaAdapter filesAdapter;
    private SharedPhotoVideoAdapter videoAdapter;
    private SharedPhotoVideoAdapter photoAdapter;
    private SharedMediaAdapter musicAdapter;
    /**
     * Loading and empty overlays sit on the fragment root, above both pages, so the tab handler of
     * whichever page is active sets their state and text.
     */
    private LoadingView loadingView;
    private SharedLinksAdapter linksAdapter;
    private EmptyView emptyView;
    //bottom bar
    private ImageView sendButton;
    /**
     * Its height is animated between 0 and 40dp by animateBottomBar. It is GONE whenever nothing
     * is selected.
     */
    private FrameLayout bottomBar;
    private TextView selectionCountView;
    private ValueAnimator bottomBarAnimator;
    /**
     * Passed to PhotoViewer when page-0 photos or videos are opened for selection.
     */
    private ChatActivity parentChat;

    /**
     * Receives the result of a send. It may be null, in which case sending does nothing.
     */
    private MediaSelectionDelegate selectionDelegate;
    /**
     * Set in onFragmentCreate to the user's own client id. Messages from this dialog go in
     * selection slot 0 and messages from any other dialog go in slot 1.
     */
    private long dialogId;
    private boolean isPrivateChat;
    /**
     * Set through setChatInfo. It is read in onFragmentCreate, so it must be set before that call
     * for the migrated chat's starting max_id to be seeded.
     */
    private TLRPC.ChatFull chatInfo;
    /**
     * The negated id of the chat this one was migrated from, or 0. When it is non-zero, paging
     * goes on into that chat once the own dialog is exhausted.
     */
    private long migratedChatId;


    //body
    private RecyclerView mediaListView;
    /**
     * Grid with 4 columns, used only by the photos tab. The other page-0 tabs use
     * mediaLayoutManager, and the mediaViewerProvider relies on this split when it finds views by
     * position.
     */
    private androidx.recyclerview.widget.GridLayoutManager mediaGridLayoutManager;
    /**
     * Page-0 adapters. galleryAdapter shows the photo album and mediaAdapter shows list entries
     * for videos, documents, music and other files.
     */
    private MediaGridAdapter galleryAdapter;
    private MediaListAdapter mediaAdapter;
    private androidx.recyclerview.widget.LinearLayoutManager mediaLayoutManager;

    /**
     * The pager never intercepts touches, so pages change only through topTabStrip, which calls
     * onPageSelected.
     */
    private ViewPager viewPager;
    /**
     * Holds the two page roots in order: the media box (index 0) and the files box (index 1). The
     * pager adapter hands out these same views and never creates new ones.
     */
    private List<View> pageViews;
    private MediaTabsView mediaTabs;
    private MediaTabsView filesTabs;

    /**
     * A 45dp-high segmented control with five text tabs. A click highlights the tab and forwards
     * its index as both position and id to the listener set with setOnTabSelectedListener. Each
     * tab's GradientDrawable background is mutated in place to show selection.
     */
    private class MediaTabsView extends FrameLayout {
        private LinearLayout tabsContainer;
        /**
         * Corner radius of the outer border. innerCornerRadius rounds only the outer corners of
         * the first and last tab.
         */
        private int cornerRadius = AndroidUtilities.dp(8);
        private int innerCornerRadius = AndroidUtilities.dp(8);
        /**
         * Hairline stroke around each tab. The container border uses twice this width, and the
         * container padding equals it, so the tabs sit just inside the border.
         */
        int strokeWidth = AndroidUtilities.dp(0.25f);
        private AdapterView.OnItemClickListener tabClickListener;
        /**
         * Index of the tab drawn as selected. highlightTab restores this tab's colors before it
         * moves the highlight.
         */
        private int selectedIndex = 0;
        private ValueAnimator showAnimator;
        private ValueAnimator hideAnimator;
        /**
         * One shared listener that drives the view's height for both showAnimator and
         * hideAnimator.
         */
        private ValueAnimator.AnimatorUpdateListener animatorUpdateListener;

        public MediaTabsView(Context context) {
            super(context);
            initTabs();
        }

        /**
         * The tag is the tab's index at creation (0 for the first tab), and onTabClicked later
         * reads it back as the position. Each tab gets its own drawable, so recoloring one tab
         * does not affect the others.
         */
        private void addTab(String title) {
            TextView textView = new TextView(getContext());
            textView.setTag(tabsContainer.getChildCount());
            textView.setTextColor(Theme.getColor("key_share_media_tab_color_1"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            textView.setGravity(Gravity.CENTER);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AndroidUtilities.dp(67), AndroidUtilities.dp(30));
            GradientDrawable shape = new GradientDrawable();
            shape.setStroke(strokeWidth, Theme.getColor("key_share_media_tab_color_1"));
            shape.setColor(Theme.getColor("key_share_media_tab_color_2"));
            textView.setBackground(shape);
            textView.setText(title);
            tabsContainer.addView(textView, params);
            textView.setOnClickListener(MediaTabsView.this::onTabClicked);
        }

        /**
         * Cancels any running show or hide animation, so that two animators never write the height
         * at the same time.
         */
        private void cancelAnimations() {
            ValueAnimator animator;
            if ((animator = showAnimator) != null) {
                animator.cancel();
            }

            if ((animator = hideAnimator) != null) {
                animator.cancel();
            }
        }

        /**
         * setWillNotDraw(false) is needed, because otherwise a FrameLayout skips onDraw and the
         * divider lines would not appear. The tabs are added in the order that defines the TAB_
         * constants, and updateCornerRadii must run after all tabs exist, because it reads the
         * first and last child.
         */
        private void initTabs() {
            setWillNotDraw(false);
            setBackgroundColor(Theme.getColor("actionBarDefault"));
            tabsContainer = new LinearLayout(getContext());
            addView(tabsContainer, LayoutHelper.createFrame(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(strokeWidth + strokeWidth, Theme.getColor("key_share_media_tab_color_1"));
            border.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
            tabsContainer.setPadding(strokeWidth, strokeWidth, strokeWidth, strokeWidth);
            tabsContainer.setBackground(border);
            addTab(LocaleController.getString("Gallery", R.string.Gallery));
            addTab(LocaleController.getString("MediaVideo", R.string.MediaVideo));
            addTab(LocaleController.getString("Documents", R.string.Documents));
            addTab(LocaleController.getString("MediaMusic", R.string.MediaMusic));
            addTab(LocaleController.getString("Other", R.string.Other));
            updateCornerRadii();
            animatorUpdateListener = this::onHeightAnimationUpdate;
        }


        /**
         * Highlighting happens before the listener runs, so the listener already sees the new tab
         * as selected. selectTab reaches this method through performClick.
         */
        private void onTabClicked(View v) {
            int pos = (Integer) v.getTag();
            highlightTab(pos);
            if (tabClickListener != null) {
                tabClickListener.onItemClick(null, v, pos, pos);
            }
        }

        /**
         * Writes each animated value into the layout params as the view's height. If the view has
         * no params yet, MATCH_PARENT/WRAP_CONTENT params are created first.
         */
        private void onHeightAnimationUpdate(ValueAnimator animator) {
            int val = (Integer) animator.getAnimatedValue();
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            params.height = val;
            setLayoutParams(params);
        }

        // Only the outer corners of the first and last tab are rounded
        private void updateCornerRadii() {
            View firstView = tabsContainer.getChildAt(0);
            GradientDrawable shape = (GradientDrawable) firstView.getBackground();
            shape.setCornerRadii(new float[]{innerCornerRadius, innerCornerRadius, 0, 0, 0, 0, innerCornerRadius, innerCornerRadius});
            firstView.setBackground(shape);

            View lastView = tabsContainer.getChildAt(tabsContainer.getChildCount() - 1);
            shape = (GradientDrawable) lastView.getBackground();
            shape.setCornerRadii(new float[]{0, 0, innerCornerRadius, innerCornerRadius, innerCornerRadius, innerCornerRadius, 0, 0});
            lastView.setBackground(shape);
        }

        /**
         * When animated, the height goes from 45dp to 0 over 200 ms. Otherwise the height is set
         * to 0 at once. Both paths cancel a running animation first.
         */
        public void hide(boolean animated) {
            if (animated) {
                cancelAnimations();
                hideAnimator = ValueAnimator.ofInt(AndroidUtilities.dp(45), 0).setDuration(200);
                hideAnimator.addUpdateListener(animatorUpdateListener);
                hideAnimator.start();
            } else {
                cancelAnimations();
                ViewGroup.LayoutParams params = getLayoutParams();
                if (params == null) {
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                params.height = 0;
                setLayoutParams(params);
            }
        }

        /**
         * The mirror of hide: the height goes from 0 to 45dp, animated over 200 ms or set at once.
         */
        public void show(boolean animated) {
            if (animated) {
                cancelAnimations();
                showAnimator = ValueAnimator.ofInt(0, AndroidUtilities.dp(45)).setDuration(200);
                showAnimator.addUpdateListener(animatorUpdateListener);
                showAnimator.start();
            } else {
                cancelAnimations();
                ViewGroup.LayoutParams params = getLayoutParams();
                if (params == null) {
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                params.height = AndroidUtilities.dp(45);
                setLayoutParams(params);
            }
        }

        /**
         * Clicks the tab so that highlight and listener run exactly as for a user tap. An index
         * outside 0 to childCount-1 is ignored.
         */
        public void selectTab(int index) {
            if (index >= 0 && index < tabsContainer.getChildCount()) {
                View v = tabsContainer.getChildAt(index);
                v.performClick();
            }
        }

        /**
         * The previous tab is reset before the target is colored, so calling this with the current
         * index still leaves that tab highlighted. A selected tab swaps the two theme colors:
         * color 2 text on a color 1 fill.
         */
        public void highlightTab(int index) {
            TextView old = (TextView) tabsContainer.getChildAt(selectedIndex);
            TextView target = (TextView) tabsContainer.getChildAt(index);
            selectedIndex = index;
            old.setTextColor(Theme.getColor("key_share_media_tab_color_1"));
            ((GradientDrawable)old.getBackground()).setColor(Theme.getColor("key_share_media_tab_color_2"));
            target.setTextColor(Theme.getColor("key_share_media_tab_color_2"));
            ((GradientDrawable)target.getBackground()).setColor(Theme.getColor("key_share_media_tab_color_1"));
        }

        public void setOnTabSelectedListener(AdapterView.OnItemClickListener listener) {
            tabClickListener = listener;
        }

        /**
         * Draws hairline dividers half a pixel inside the top and bottom edges, so that each one
         * falls fully within the view.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // top and bottom divider lines
            canvas.drawLine(0, 0.5f, getMeasuredWidth(), 0.5f, Theme.getDividerPaint(1f));
            canvas.drawLine(0, getMeasuredHeight() - 0.5f, getMeasuredWidth(), getMeasuredHeight() - 0.5f, Theme.getDividerPaint(1f));
        }
    }

    /**
     * The menu item with id 1 opens DocumentSelectActivity. It is visible only on page 0.
     */
    private ActionBarMenuItem fileEntranceItem;

    //top bar
    private CustomTabView topTabStrip;

    //----------------- Body data ---------------------
    private String[] tabTitles = new String[]{
            LocaleController.getString("LocalDevice", R.string.LocalDevice),
            LocaleController.getString("CloudDisk", R.string.CloudDisk),
    };
    /**
     * One SharedMediaData per MediaDataController2 media type, indexed by that type and filled in
     * onFragmentCreate. Each holds per-slot max_id and endReached values: slot 0 for the own
     * dialog and slot 1 for the migrated chat.
     */
    private SharedMediaData[] mediaStates = new SharedMediaData[MediaDataController2.MEDIA_COUNT];
    /**
     * The selected tab index on page 0 and on page 1. Both start at the first tab and keep their
     * values across page switches.
     */
    private int currentMediaType = 0;
    private int currentFilesType = 0;
    /**
     * Maps a page-1 tab index to its MediaDataController2 type. For example, currentFilesType 2
     * (TAB_FILES) becomes MEDIA_FILES, which picks the mediaStates entry that is paged and shown.
     */
    private int[] filesTypes = new int[]{
            MediaDataController2.MEDIA_PHOTOS,
            MediaDataController2.MEDIA_VIDEOS,
            MediaDataController2.MEDIA_FILES,
            MediaDataController2.MEDIA_MUSIC,
            MediaDataController2.MEDIA_LINKS
    };
    /**
     * Page-1 selection, keyed 0 for messages of dialogId and 1 for any other dialog. Inside each
     * slot, entries are keyed by message id. Both slots are created in the constructor and later
     * read without null checks.
     */
    private SparseArray<SparseArray<MessageObject>> selectedFiles = new SparseArray<>(2);
    /**
     * Page-0 selection. The photo grid and the viewer store PhotoEntry keys here, while the list
     * adapter stores the clicked entry objects. On send, each one becomes a path string through
     * toString().
     */
    private ArrayList<Object> selectedItems = new ArrayList<>();
    /**
     * Music entries delivered by sharedDocumentsLoaded. They are replaced in full on each delivery
     * while the music tab is open.
     */
    public ArrayList<MediaController.AudioEntry> musicList = new ArrayList<>();
    //--------------- Photo viewer -----------------
    private PhotoViewer.PhotoViewerProvider fileViewerProvider = new PhotoViewer.EmptyPhotoViewerProvider() {
        // Returns null for an index outside the current type's message list, so that the callbacks
        // below can reject stale indices.
        private MessageObject getMessageAt(int index) {
            return index < 0 || index >= mediaStates[filesTypes[currentFilesType]].messages.size() ? null
                    : mediaStates[filesTypes[currentFilesType]].messages.get(index);
        }

        @Override
        public PhotoViewer.PlaceProviderObject getPlaceForPhoto(MessageObject messageObject, TLRPC.FileLocation fileLocation, int index) {
            if (messageObject == null) {
                return null;
            }
            int count;
            if (filesListView != null && (filesTypes[currentFilesType] == MediaDataController2.MEDIA_PHOTOS || filesTypes[currentFilesType] == MediaDataController2.MEDIA_VIDEOS)) {
                count = filesListView.getChildCount();
                for (int i = 0; i < count; i++) {
                    View view = filesListView.getChildAt(i);
                    if (view instanceof SharedPhotoVideoCell) {
                        SharedPhotoVideoCell cell = (SharedPhotoVideoCell) view;
                        int idx;
                        for (idx = 0; idx < 6; idx++) {
                            MessageObject message = cell.getMessageObject(idx);
                            if (message == null) {
                                break;
                            }
                            BackupImageView imageView = cell.getImageView(idx);
                            if (message.getId() == messageObject.getId()) {
                                int[] coords = new int[2];
                                imageView.getLocationInWindow(coords);
                                PhotoViewer.PlaceProviderObject object = new PhotoViewer.PlaceProviderObject();
                                object.viewX = coords[0];
                                object.viewY = coords[1];
                                object.parentView = filesListView;
                                object.imageReceiver = imageView.getImageReceiver();
                                object.thumb = object.imageReceiver.getBitmap();
                                filesListView.getLocationInWindow(coords);
                                // Keeps the viewer's opening animation from drawing over the 40dp
                                // strip above the list.
                                object.clipTopAddition = AndroidUtilities.dp(40);
                                return object;
                            }
                        }
                    }
                }
            }
            return null;
        }

        @Override
        public void sendButtonPressed(int index, VideoEditedInfo videoEditedInfo) {
            sendSelectedFiles();
        }

        @Override
        public boolean showOriginButton(MessageObject messageObject, TLRPC.FileLocation fileLocation, int index) {
            if (messageObject == null) {
                return false;
            }
            File file = FileLoader.getPathToMessage(messageObject.messageOwner, true);
            return MessageObject.isOriginPhoto(messageObject) && MessageObject.getValidOriginPhotoPath(messageObject.messageOwner) == null && file != null && !getFileLoader().isLoadingFile(file.getName());
        }

        @Override
        public int setPhotoChecked(int index, VideoEditedInfo videoEditedInfo) {
            MessageObject message = getMessageAt(index);
            if (message == null) {
                return -1;
            }
            toggleMessageSelection(message);
            if (filesListView.getAdapter() != null) {
                filesListView.getAdapter().notifyDataSetChanged();
            }
            return getSelectedFilesCount();
        }

        @Override
        public boolean isPhotoChecked(int index) {
            MessageObject message = getMessageAt(index);
            if (message == null || message.messageOwner == null) {
                return false;
            }
            SparseArray<MessageObject> messageIds = selectedFiles.get(message.getDialogId() == dialogId ? 0 : 1);
            return messageIds != null && messageIds.get(message.messageOwner.id) != null;
        }

        @Override
        public int getSelectedCount() {
            return getSelectedFilesCount();
        }
    };

    /**
     * Viewer callbacks for page-0 photos and videos. Here indices are positions in the album entry
     * lists and in the list views that show them.
     */
    private PhotoViewer.PhotoViewerProvider mediaViewerProvider = new PhotoViewer.EmptyPhotoViewerProvider() {
        // Videos are shown through the linear manager and photos through the grid, so each tab
        // looks up its views in its own manager. Other tabs, and positions whose views are not
        // laid out, give null.
        private View getViewAt(int index) {
            if (currentMediaType == TAB_VIDEOS) {
                return mediaLayoutManager.findViewByPosition(index);
            } else if (currentMediaType == TAB_PHOTOS) {
                return mediaGridLayoutManager.findViewByPosition(index);
            }
            return null;
        }

        @Override
        public PhotoViewer.PlaceProviderObject getPlaceForPhoto(MessageObject messageObject, TLRPC.FileLocation fileLocation, int index) {
            View selected = getViewAt(index);
            if (selected instanceof LocalPhotoVideoCell) {
                LocalPhotoVideoCell cell = (LocalPhotoVideoCell) selected;
                int[] coords = new int[2];
                cell.imageView.getLocationInWindow(coords);
                PhotoViewer.PlaceProviderObject object = new PhotoViewer.PlaceProviderObject();
                object.viewX = coords[0];
                object.viewY = coords[1];
                object.parentView = mediaListView;
                object.imageReceiver = cell.imageView.getImageReceiver();
                object.thumb = object.imageReceiver.getBitmap();
                object.scale = cell.imageView.getScaleX();
                return object;
            } else if (selected instanceof SharedDocumentCell) {
                SharedDocumentCell cell = (SharedDocumentCell) selected;
                int[] coords = new int[2];
                cell.imageView.getLocationInWindow(coords);
                PhotoViewer.PlaceProviderObject object = new PhotoViewer.PlaceProviderObject();
                object.viewX = coords[0];
                object.viewY = coords[1];
                object.parentView = mediaListView;
                object.imageReceiver = cell.imageView.getImageReceiver();
                object.thumb = object.imageReceiver.getBitmap();
                object.scale = cell.imageView.getScaleX();
                return object;
            }
            return null;
        }

        @Override
        public void sendButtonPressed(int index, VideoEditedInfo videoEditedInfo) {
            sendSelectedItems();
        }

        @Override
        public Bitmap getThumbForPhoto(MessageObject messageObject, TLRPC.FileLocation fileLocation, int index) {
            View selected = getViewAt(index);
            Bitmap bitmap;
            if (selected instanceof LocalPhotoVideoCell) {
                bitmap = ((LocalPhotoVideoCell) selected).imageView.getImageReceiver().getBitmap();
            } else if (selected instanceof SharedDocumentCell) {
                bitmap = ((SharedDocumentCell) selected).imageView.getImageReceiver().getBitmap();
            } else {
                bitmap = null;
            }
            return (bitmap == null || !bitmap.isRecycled()) ? bitmap : null;
        }

        @Override
        public int setPhotoChecked(int index, VideoEditedInfo videoEditedInfo) {
            boolean selected = isPhotoChecked(index);
            View obj = getViewAt(index);
            if (obj instanceof LocalPhotoVideoCell) {
                ((LocalPhotoVideoCell) obj).setChecked(!selected, false);
            } else if (obj instanceof SharedDocumentCell) {
                ((SharedDocumentCell) obj).setChecked(!selected, false);
            }
            MediaController.PhotoEntry entry = null;
            if (currentMediaType == TAB_VIDEOS) {
                entry = MediaController.videoAlbum.entries.get(index);
            } else if (currentMediaType == TAB_PHOTOS) {
                entry = MediaController.photoAlbum.entries.get(index);
            }

            if (entry != null) {
                if (selected) {
                    selectedItems.remove(entry.key);
                } else {
                    selectedItems.add(entry.key);
                }
                updateSelectionTitle(!selected);
            }
            return selectedItems.size();
        }

        @Override
        public boolean isPhotoChecked(int index) {
            if (currentMediaType == TAB_VIDEOS) {
                return selectedItems.contains(MediaController.videoAlbum.entries.get(index).key);
            } else if (currentMediaType == TAB_PHOTOS) {
                return selectedItems.contains(MediaController.photoAlbum.entries.get(index).key);
            } else {
                return false;
            }
        }

        @Override
        public int getSelectedCount() {
            return selectedItems.size();
        }

        public boolean isSelectable() {
            return false;
        }
    };

    /**
     * Creates both selection slots up front, because every later access calls selectedFiles.get(0)
     * and get(1) directly.
     */
    public SharedMediaFragment() {
        selectedFiles.append(0, new SparseArray<MessageObject>());
        selectedFiles.append(1, new SparseArray<MessageObject>());
    }

    /**
     * Handles a tap on a page-1 item, according to the current files tab. Photos and videos open
     * the viewer over the whole message list of that type. Files and music open, download or
     * cancel, depending on the cell's state. Links open an embed sheet or the browser.
     */
    private void onMessageClicked(int position, View view, MessageObject message) {
        if (filesTypes[currentFilesType] == MediaDataController2.MEDIA_PHOTOS || filesTypes[currentFilesType] == MediaDataController2.MEDIA_VIDEOS) {
            PhotoViewer.getInstance().setParentActivity(getParentActivity());
            PhotoViewer.getInstance().setCurrentMediaType(filesTypes[currentFilesType]);
            PhotoViewer.getInstance().setCanPrivateChat(isPrivateChat);
            PhotoViewer.getInstance().openPhotoForCloudDiskMenu(mediaStates[filesTypes[currentFilesType]].messages, position, 0, dialogId, migratedChatId, fileViewerProvider);
        } else if (filesTypes[currentFilesType] == MediaDataController2.MEDIA_FILES || filesTypes[currentFilesType] == MediaDataController2.MEDIA_MUSIC) {
            if (view instanceof SharedDocumentCell) {
                SharedDocumentCell cell = (SharedDocumentCell) view;
                if (cell.isFileAvailable()) {
                    if (message.isMusic()) {
                        // If the player accepts the track, the message list becomes its playlist
                        // and the file is not opened.
                        if (MediaController.getInstance().tryPlayAudio(mediaStates[filesTypes[currentFilesType]].messages, message)) {
                            return;
                        }
                    }
                    // This name is later used only to work out a MIME type from its extension in
                    // openFile. For media-less messages it stays empty.
                    String fileName = message.messageOwner.media != null ? FileLoader.getDocumentFileName(message.getDocument()) : "";
                    File file = null;
                    // A stored attachPath wins if that file still exists. Otherwise the path comes
                    // from FileLoader.getPathToAttach.
                    if (message.messageOwner.attachPath != null && message.messageOwner.attachPath.length() != 0) {
                        file = new File(message.messageOwner.attachPath);
                        if (!file.exists()) {
                            file = null;
                        }
                    }
                    if (file == null) {
                        file = FileLoader.getPathToAttach(message.messageOwner);
                    }
                    if (file != null && file.exists()) {
                        // Files ending in attheme are applied as a theme preview instead of being
                        // opened. A null ThemeInfo means the file could not be applied, and an
                        // error dialog is shown.
                        if (file.getName().endsWith("attheme")) {
                            Theme.ThemeInfo themeInfo = Theme.applyThemeFile(file.getAbsolutePath(), message.getDocumentName(), true);
                            if (themeInfo != null) {
                                presentFragment(new ThemePreviewActivity(file, themeInfo));
                            } else {
                                AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(getParentActivity());
                                builder.setTitle(LocaleController.getString("AppName", R.string.AppName));
                                builder.setMessage(LocaleController.getString("IncorrectTheme", R.string.IncorrectTheme));
                                builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), null);
                                showDialog(builder.create());
                            }
                        } else {
                            if (message.messageOwner.media != null && message.messageOwner.media.document != null) {
                                openFile(null, file, fileName);
                            }
                        }
                    }
                } else if (!cell.isDownloading()) {
                    getFileLoader().startDownload(cell.getMessageObject().getDocument(), true, 0);
                    cell.showProgress();
                    cell.updateStatus();
                } else {
                    getFileLoader().cancelDownload(cell.getMessageObject().getDocument());
                    cell.updateStatus();
                }
            }
        } else if (filesTypes[currentFilesType] == MediaDataController2.MEDIA_LINKS) {
            // A failure anywhere in this block, such as a missing media object or a cast of the
            // view, is logged and the tap does nothing.
            try {
                TLRPC.WebPage webPage = message.messageOwner.media.webpage;
                String link = null;
                // A page with an embed URL opens in EmbedBottomSheet. Otherwise its plain url is
                // used, and failing that the first URL from the cell.
                if (webPage != null && !(webPage instanceof TLRPC.TL_webPageEmpty)) {
                    if (webPage.embed_url != null && webPage.embed_url.length() != 0) {
                        openWebPage(webPage);
                        return;
                    } else {
                        link = webPage.url;
                    }
                }
                if (link == null) {
                    link = ((SharedLinkCell) view).getUrl(0);
                }
                if (link != null) {
                    org.welnovel.messenger.browser.Browser.openUrl(getParentActivity(), link);
                }
            } catch (Exception e) {
                FileLog.e(e);
            }
        }
    }

    /**
     * Total page-1 selection across the own dialog and the migrated chat.
     */
    private int getSelectedFilesCount() {
        int count = selectedFiles.get(0).size();
        count += selectedFiles.get(1).size();
        return count;
    }

    /**
     * Must run after setupListeners, because selectTab fires the tab listener. pendingTabReset
     * forces onMediaTabSelected to run fully, even though currentMediaType already equals the tab
     * index.
     */
    private void setupContent(Context context) {
        setupMediaAdapters();
        createAdapters(context);
        pendingTabReset = true;
        mediaTabs.selectTab(currentMediaType);
    }

    /**
     * Builds the five page-1 adapters. Each routes taps to onMessageClicked and check changes to
     * toggleMessageSelection, and each is bound to the mediaStates entry of its own type and to
     * the shared selectedFiles.
     */
    private void createAdapters(Context context) {
        filesAdapter = new SharedMediaAdapter(context, MediaDataController2.MEDIA_FILES) {
            @Override
            public void onItemClicked(int index, SharedDocumentCell cell, MessageObject message, int dir) {
                onMessageClicked(index, cell, message);
            }

            @Override
            public void onItemCheckChanged(int index, SharedDocumentCell cell, MessageObject message, int dir) {
                // The new state comes from toggleMessageSelection, so the cell always shows what
                // the selection arrays hold.
                boolean selected = toggleMessageSelection(message);
                cell.setChecked(selected, true);
            }
        };
        filesAdapter.setSharedMediaData(mediaStates[MediaDataController2.MEDIA_FILES]);
        filesAdapter.setSelectedFiles(selectedFiles);
        filesAdapter.setSelectMode(true);
        filesAdapter.setDialogId(dialogId);

        videoAdapter = new SharedPhotoVideoAdapter(context, MediaDataController2.MEDIA_VIDEOS) {
            @Override
            public void onItemClick(int index, SharedPhotoVideoCell cell, MessageObject message, int dir) {
                onMessageClicked(index, cell, message);
            }

            @Override
            public void onItemCheckedChange(int index, SharedPhotoVideoCell cell, MessageObject message, int dir) {
                boolean selected = toggleMessageSelection(message);
                // The photo and video cells take the row direction (dir) together with the new
                // state, for the slot that changed.
                cell.setChecked(true, dir, selected, true);
            }
        };
        videoAdapter.setSharedMediaData(mediaStates[MediaDataController2.MEDIA_VIDEOS]);
        videoAdapter.setSelectMode(true);
        videoAdapter.setSelectedFiles(selectedFiles);
        videoAdapter.setDialog_id(dialogId);

        photoAdapter = new SharedPhotoVideoAdapter(context, MediaDataController2.MEDIA_PHOTOS) {
            @Override
            public void onItemClick(int index, SharedPhotoVideoCell cell, MessageObject message, int dir) {
                onMessageClicked(index, cell, message);
            }

            @Override
            public void onItemCheckedChange(int index, SharedPhotoVideoCell cell, MessageObject message, int dir) {
                boolean selected = toggleMessageSelection(message);
                cell.setChecked(true, dir, selected, true);
            }
        };
        photoAdapter.setSharedMediaData(mediaStates[MediaDataController2.MEDIA_PHOTOS]);
        photoAdapter.setSelectMode(true);
        photoAdapter.setSelectedFiles(selectedFiles);
        photoAdapter.setDialog_id(dialogId);

        musicAdapter = new SharedMediaAdapter(context, MediaDataController2.MEDIA_MUSIC) {
            @Override
            public void onItemClicked(int index, SharedDocumentCell cell, MessageObject message, int dir) {
                onMessageClicked(index, cell, message);
            }

            @Override
            public void onItemCheckChanged(int index, SharedDocumentCell cell, MessageObject message, int dir) {
                boolean selected = toggleMessageSelection(message);
                cell.setChecked(selected, true);
            }
        };
        musicAdapter.setSharedMediaData(mediaStates[MediaDataController2.MEDIA_MUSIC]);
        musicAdapter.setSelectMode(true);
        musicAdapter.setSelectedFiles(selectedFiles);
        musicAdapter.setDialogId(dialogId);

        linksAdapter = new SharedLinksAdapter(context) {
            @Override
            public void onItemClick(int index, SharedLinkCell_v2 cell, MessageObject message, int dir) {
                onMessageClicked(index, cell, message);
            }

            @Override
            public void onItemCheckedChange(int index, SharedLinkCell_v2 cell, MessageObject message, int dir) {
                boolean selected = toggleMessageSelection(message);
                cell.setChecked(selected, true);
            }
        };
        linksAdapter.setSharedMediaData(mediaStates[MediaDataController2.MEDIA_LINKS]);
        linksAdapter.setSelectMode(true);
        linksAdapter.setSelectedFiles(selectedFiles);
        linksAdapter.setDialog_id(dialogId);
    }

    /**
     * Wires the action bar, the page and tab strips, the two scroll-based loaders and the send
     * button. It reads views created in createView, so it must run after they exist.
     */
    private void setupListeners() {
        actionBar.setActionBarMenuListener(new ActionBarMenu.ActionBarMenuListener() {
            @Override
            public void onItemClick(int id) {
                // Id -1 is the back button. Id 1 is fileEntranceItem.
                if (id == -1) {
                    finishFragment();
                } else if (id == 1) {
                    DocumentSelectActivity fragment = new DocumentSelectActivity();
                    fragment.setDelegate(new DocumentSelectActivity.DocumentSelectActivityDelegate() {
                        @Override
                        public void didSelectFiles(DocumentSelectActivity activity, ArrayList<String> files) {
                            if (selectionDelegate != null) {
                                if (selectionDelegate.shouldCloseOnSend()) {
                                    parentLayout.closeLastFragments(2);
                                } else {
                                    parentLayout.closeLastFragments(1);
                                }
                                selectionDelegate.onPathsSelected(files);
                            }
                        }

                        @Override
                        public void startDocumentSelectActivity() {
                            try {
                                // Falls back to the system content picker for any type, allowing
                                // several items. Failures to start it are only logged.
                                Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
                                photoPickerIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                                photoPickerIntent.setType("*/*");
                                startActivityForResult(photoPickerIntent, 21);
                            } catch (Exception e) {
                                FileLog.e(e);
                            }
                        }
                    });
                    presentFragment(fragment);
                }
            }
        });

        topTabStrip.setOnTabCheckedChangeListener((position) -> onPageSelected(position));

        mediaTabs.setOnTabSelectedListener((parent, view, position, id) -> onMediaTabSelected(parent, view, position, id));

        // Page 0 loads more only in list mode, when the last item is visible. For example, with 30
        // items a last visible position of 29 is greater than 28 and triggers a load. The check
        // runs both on every scroll and when scrolling stops, so repeated calls go to
        // MediaController.
        mediaListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == 0) {
                    if (mediaListView.getLayoutManager() == mediaLayoutManager) {
                        if (mediaListView.getAdapter() != null) {
                            if (mediaLayoutManager.findLastVisibleItemPosition() > mediaListView.getAdapter().getItemCount() - 2) {
                                loadMoreMedia();
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mediaListView.getLayoutManager() == mediaLayoutManager) {
                    if (mediaListView.getAdapter() != null) {
                        if (mediaLayoutManager.findLastVisibleItemPosition() > mediaListView.getAdapter().getItemCount() - 2) {
                            loadMoreMedia();
                        }
                    }
                }
            }
        });

        filesTabs.setOnTabSelectedListener((parent, view, position, id) -> onFilesTabSelected(parent, view, position, id));

        // Loads the next 50 page-1 messages once the visible range reaches within two items of the
        // end. For example, first 40 plus 9 visible is 49, which is greater than 50 - 2 = 48. The
        // own dialog is paged until endReached[0], and then the migrated chat from max_id[1]. The
        // loading flag blocks a second request until mediaLoaded clears it.
        filesListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int firstVisibleItem = filesLayoutManager.findFirstVisibleItemPosition();
                int visibleItemCount = firstVisibleItem == -1 ? 0 : Math.abs(filesLayoutManager.findLastVisibleItemPosition() - firstVisibleItem) + 1;
                int totalItemCount = recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
                if (visibleItemCount != 0 && firstVisibleItem + visibleItemCount > totalItemCount - 2 && !mediaStates[filesTypes[currentFilesType]].loading) {
                    if (!mediaStates[filesTypes[currentFilesType]].endReached[0]) {
                        mediaStates[filesTypes[currentFilesType]].loading = true;
                        MediaDataController2.getInstance(currentAccount).loadMedia(dialogId, 50, mediaStates[filesTypes[currentFilesType]].max_id[0], filesTypes[currentFilesType], true, classGuid);
                    } else if (migratedChatId != 0 && !mediaStates[filesTypes[currentFilesType]].endReached[1]) {
                        mediaStates[filesTypes[currentFilesType]].loading = true;
                        MediaDataController2.getInstance(currentAccount).loadMedia(migratedChatId, 50, mediaStates[filesTypes[currentFilesType]].max_id[1], filesTypes[currentFilesType], true, classGuid);
                    }
                }
            }
        });

        sendButton.setOnClickListener((v) -> onBottomButtonClick(v));
    }

    /**
     * Builds the page-0 adapters and attaches the grid adapter, so that the grid shows at once
     * before the first tab selection arrives.
     */
    private void setupMediaAdapters() {
        galleryAdapter = new MediaGridAdapter() {
            @Override
            public void onCellSelected(LocalPhotoVideoCell cell, MediaController.PhotoEntry photoEntry) {
                if (cell != null && photoEntry != null) {
                    if (selectedItems.contains(photoEntry.key)) {
                        selectedItems.remove(photoEntry.key);
                        cell.setChecked(false, true);
                        updateSelectionTitle(false);
                    } else {
                        selectedItems.add(photoEntry.key);
                        cell.setChecked(true, true);
                        updateSelectionTitle(true);
                    }
                }
            }

            @Override
            public void onItemSelected(int index, MediaController.PhotoEntry photoEntry) {
                ArrayList<MediaController.PhotoEntry> list;
                if (currentMediaType == TAB_VIDEOS) {
                    list = MediaController.videoAlbum.entries;
                } else if (currentMediaType == TAB_PHOTOS) {
                    list = MediaController.photoAlbum.entries;
                } else {
                    return;
                }
                PhotoViewer.getInstance().setParentActivity(getParentActivity());
                PhotoViewer.getInstance().setDisAbleEdit(true);
                PhotoViewer.getInstance().openPhotoForSelectByStyle1(list, index, 0, mediaViewerProvider, parentChat);
            }
        };
        galleryAdapter.setSelectedItems(selectedItems);

        mediaAdapter = new MediaListAdapter() {
            @Override
            public void onItemClick(SharedDocumentCell cell, Object obj) {
                if (selectedItems.contains(obj)) {
                    selectedItems.remove(obj);
                    cell.setChecked(false, true);
                    updateSelectionTitle(false);
                } else {
                    selectedItems.add(obj);
                    cell.setChecked(true, true);
                    updateSelectionTitle(true);
                }
            }

            @Override
            public void onItemClickAt(SharedDocumentCell cell, Object obj, int position) {
                if (obj instanceof MediaController.DocumentEntry) {
                    MediaController.DocumentEntry doc = (MediaController.DocumentEntry) obj;
                    openFile(doc.mimeType, new File(doc.path), doc.getFileName());
                } else if (obj instanceof MediaController.AudioEntry) {
                    MediaController.AudioEntry audioEntry = (MediaController.AudioEntry) obj;
                    File file = new File(audioEntry.path);
                    openFile(audioEntry.message.messageOwner.media.document.mime_type, file, file.getName());
                } else if (obj instanceof MediaController.PhotoEntry) {
                    ArrayList<MediaController.PhotoEntry> list;
                    if (currentMediaType == TAB_VIDEOS) {
                        list = MediaController.videoAlbum.entries;
                    } else {
                        return;
                    }
                    PhotoViewer.getInstance().setParentActivity(getParentActivity());
                    PhotoViewer.getInstance().setDisAbleEdit(true);
                    PhotoViewer.getInstance().openPhotoForSelectByStyle1(list, position, 0, mediaViewerProvider, parentChat);
                }
            }
        };
        mediaAdapter.setSelects(selectedItems);

        mediaListView.setAdapter(galleryAdapter);
    }

    /**
     * ------------------  State Methods -------------------
     */

    private boolean isFilesPage() {
        // The page tests read the pager's current item: 1 means the cloud files page and 0 means
        // the local media page.
        return viewPager.getCurrentItem() == 1;
    }

    private boolean isMediaPage() {
        return viewPager.getCurrentItem() == 0;
    }

    /**
     * When true, the next tab handler rebuilds its page even if the same tab is reselected. It is
     * set by onPageSelected and setupContent, and cleared by the handler that consumes it.
     */
    private boolean pendingTabReset = false;

    /**
     * Switches pages without animation and reselects the remembered tab of the new page, which
     * also sets the shared empty and loading overlays for that page. The other page's selection is
     * cleared, and the title is recounted; with a count of 0 the bottom bar hides.
     */
    private void onPageSelected(int position) {
        if (position == viewPager.getCurrentItem()) {
            return;
        }
        pendingTabReset = true;
        viewPager.setCurrentItem(position, false);
        if (position == 0) {
            mediaTabs.selectTab(currentMediaType);
            selectedFiles.get(0).clear();
            selectedFiles.get(1).clear();
            fileEntranceItem.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            filesTabs.selectTab(currentFilesType);
            selectedItems.clear();
            fileEntranceItem.setVisibility(View.GONE);
        }
        updateSelectionTitle(false);
    }

    /**
     * Rebuilds page 0 for the chosen tab. It clears the list entries, shows the loading overlay
     * when the source is still empty, starts or refreshes loading, sets the empty text, layout
     * manager and adapter, and then posts a data refresh. Photos and videos reload the gallery
     * every time, while documents and other files load only when nothing is cached.
     */
    private void onMediaTabSelected(AdapterView parent, View view, int position, long id) {
        if (currentMediaType == id && !pendingTabReset) {
            return;
        }
        pendingTabReset = false;
        currentMediaType = (int) id;
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        mediaAdapter.clearEntries();
        switch (currentMediaType) {
            case TAB_PHOTOS:
                if (MediaController.photoAlbum == null || MediaController.photoAlbum.entries.size() == 0) {
                    loadingView.setVisibility(View.VISIBLE);
                } else {
                    loadingView.setVisibility(View.GONE);
                }
                MediaController.loadGallery(classGuid);
                emptyView.setText(LocaleController.getString("NoPicture", R.string.NoPicture));
                mediaListView.setLayoutManager(mediaGridLayoutManager);
                mediaListView.setAdapter(galleryAdapter);
                break;
            case TAB_MUSIC:
                if (musicList.size() == 0) {
                    loadingView.setVisibility(View.VISIBLE);
                } else {
                    loadingView.setVisibility(View.GONE);
                }
                MediaController.loadMusic();
                emptyView.setText(LocaleController.getString("NoMusic", R.string.NoMusic));
                // The icon type goes with the tab: 1 for music and videos, 0 for documents, 2 for
                // other files.
                mediaAdapter.setIconType(1);
                mediaListView.setLayoutManager(mediaLayoutManager);
                mediaListView.setAdapter(mediaAdapter);
                break;
            case TAB_FILES:
                if (MediaController.documentFiles == null || MediaController.documentFiles.size() == 0) {
                    loadingView.setVisibility(View.VISIBLE);
                } else {
                    loadingView.setVisibility(View.GONE);
                }
                if (MediaController.documentFiles == null || MediaController.documentFiles.isEmpty()) {
                    MediaController.loadDocuments(false);
                }
                emptyView.setText(LocaleController.getString("NoDocument", R.string.NoDocument));
                mediaAdapter.setIconType(0);
                mediaListView.setLayoutManager(mediaLayoutManager);
                mediaListView.setAdapter(mediaAdapter);
                break;
            case TAB_LINKS:
                if (MediaController.otherFiles == null || MediaController.otherFiles.size() == 0) {
                    loadingView.setVisibility(View.VISIBLE);
                } else {
                    loadingView.setVisibility(View.GONE);
                }
                if (MediaController.otherFiles == null || MediaController.otherFiles.isEmpty()) {
                    MediaController.loadOtherFiles(false);
                }
                emptyView.setText(LocaleController.getString("NoFile", R.string.NoFile));
                mediaAdapter.setIconType(2);
                mediaListView.setLayoutManager(mediaLayoutManager);
                mediaListView.setAdapter(mediaAdapter);
                break;
            case TAB_VIDEOS:
                if (MediaController.videoAlbum == null || MediaController.videoAlbum.entries.size() == 0) {
                    loadingView.setVisibility(View.VISIBLE);
                } else {
                    loadingView.setVisibility(View.GONE);
                }
                MediaController.loadGallery(classGuid);
                emptyView.setText(LocaleController.getString("NoVideo", R.string.NoVideo));
                mediaAdapter.setIconType(1);
                mediaListView.setLayoutManager(mediaLayoutManager);
                mediaListView.setAdapter(mediaAdapter);
                break;
        }
        scheduleDataUpdate();
    }

    /**
     * Rebuilds page 1 for the chosen tab. The first visit to a type with no messages, no load in
     * progress and no end reached starts a load from max id 0. Otherwise the existing data is
     * refreshed. The loading overlay shows only while a load is running with nothing to display.
     */
    private void onFilesTabSelected(AdapterView parent, View view, int position, long id) {
        if (currentFilesType == id && !pendingTabReset) {
            return;
        }
        pendingTabReset = false;
        currentFilesType = (int) id;
        RecyclerView.Adapter adapter = filesListView.getAdapter();
        if (id == TAB_FILES) {
            adapter = filesAdapter;
            emptyView.setText(LocaleController.getString("NoFilesYet", R.string.NoFilesYet));
        } else if (id == TAB_VIDEOS) {
            adapter = videoAdapter;
            emptyView.setText(LocaleController.getString("NoVideoYet", R.string.NoVideoYet));
        } else if (id == TAB_PHOTOS) {
            adapter = photoAdapter;
            emptyView.setText(LocaleController.getString("NoPhotosYet", R.string.NoPhotosYet));
        } else if (id == TAB_MUSIC) {
            adapter = musicAdapter;
            emptyView.setText(LocaleController.getString("NoMusicYet", R.string.NoMusicYet));
        } else if (id == TAB_LINKS) {
            adapter = linksAdapter;
            emptyView.setText(LocaleController.getString("NoLinksYet", R.string.NoLinksYet));
        }
        filesListView.setAdapter(adapter);
        if (!mediaStates[filesTypes[currentFilesType]].loading && !mediaStates[filesTypes[currentFilesType]].endReached[0] && mediaStates[filesTypes[currentFilesType]].messages.isEmpty()) {
            mediaStates[filesTypes[currentFilesType]].loading = true;
            MediaDataController2.getInstance(currentAccount).loadMedia(dialogId, 50, 0, filesTypes[currentFilesType], true, classGuid);
        } else {
            scheduleDataUpdate();
        }
        if (mediaStates[filesTypes[currentFilesType]].loading && mediaStates[filesTypes[currentFilesType]].messages.isEmpty()) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * One send button serves both pages. The current page decides whether paths or messages go to
     * the delegate.
     */
    private void onBottomButtonClick(View view) {
        if (isMediaPage()) {
            sendSelectedItems();
        } else if (isFilesPage()) {
            sendSelectedFiles();
        }
    }

    /**
     * Applies each animated value as the bottom bar's height. The bar is already laid out here, so
     * its params exist.
     */
    private void onBottomBarAnimationUpdate(ValueAnimator animator) {
        int val = (Integer) animator.getAnimatedValue();
        ViewGroup.LayoutParams params = bottomBar.getLayoutParams();
        params.height = val;
        bottomBar.setLayoutParams(params);
    }

    /**
     * --------------------- Data Manage --------------------
     */

    private void updateMediaAdapterData() {
        switch (currentMediaType) {
            case TAB_PHOTOS:
                galleryAdapter.setAlbumEntry(MediaController.photoAlbum);
                break;
            case TAB_MUSIC:
                mediaAdapter.replaceEntries(musicList);
                break;
            case TAB_FILES:
                mediaAdapter.replaceEntries(MediaController.documentFiles);
                break;
            case TAB_LINKS:
                mediaAdapter.replaceEntries(MediaController.otherFiles);
                break;
            case TAB_VIDEOS:
                mediaAdapter.replaceEntries(MediaController.videoAlbum == null ? new ArrayList<>() : MediaController.videoAlbum.entries);
                break;
        }
    }

    /**
     * Tells the current page-1 adapter to re-read its SharedMediaData after messages were added,
     * removed or renumbered.
     */
    private void updateFilesAdapterData() {
        switch (currentFilesType) {
            case TAB_PHOTOS:
                photoAdapter.update();
                break;
            case TAB_MUSIC:
                musicAdapter.recalculateItemCount();
                break;
            case TAB_FILES:
                filesAdapter.recalculateItemCount();
                break;
            case TAB_LINKS:
                linksAdapter.update();
                break;
            case TAB_VIDEOS:
                videoAdapter.update();
                break;
        }
    }

    /**
     * Only the documents and other-files tabs page their data. The true argument asks
     * MediaController for the next part, so other tabs are ignored here.
     */
    private void loadMoreMedia() {
        if (currentMediaType == TAB_FILES) {
            MediaController.loadDocuments(true);
        } else if (currentMediaType == TAB_LINKS) {
            MediaController.loadOtherFiles(true);
        }
    }

    /**
     * Opens a file in another app. The MIME type comes from the name's extension, falls back to
     * the given mime when the extension is unknown, and is sent as text/plain when no type is
     * found. For example, "report.PDF" gives "pdf" and then application/pdf, while a name with no
     * dot skips the lookup and ignores mime. If no app accepts the resolved type, the intent is
     * retried as text/plain. Any other failure shows a no-handler dialog.
     */
    private void openFile(String mime, File file, String name) {
        try {
            Intent newIntent = new Intent(Intent.ACTION_VIEW);
            newIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            MimeTypeMap myMime = MimeTypeMap.getSingleton();
            String mimeType = null;
            int idx = name.lastIndexOf('.');
            if (idx != -1) {
                String ext = name.substring(idx + 1).toLowerCase();
                mimeType = myMime.getMimeTypeFromExtension(ext);
                if (mimeType == null) {
                    if (mime != null && mime.length() != 0) {
                        mimeType = mime;
                    } else {
                        mimeType = null;
                    }
                }
            }

            if (Build.VERSION.SDK_INT >= 24) {
                newIntent.setDataAndType(FileProvider.getUriForFile(getParentActivity(), "org.welnovel.messenger.provider", file), mimeType != null ? mimeType : "text/plain");
            } else {
                newIntent.setDataAndType(Uri.fromFile(file), mimeType != null ? mimeType : "text/plain");
            }
            if (mimeType != null) {
                try {
                    getParentActivity().startActivityForResult(newIntent, 500);
                } catch (Exception e) {
                    if (Build.VERSION.SDK_INT >= 24) {
                        newIntent.setDataAndType(FileProvider.getUriForFile(getParentActivity(), "org.welnovel.messenger.provider", file), "text/plain");
                    } else {
                        newIntent.setDataAndType(Uri.fromFile(file), "text/plain");
                    }
                    getParentActivity().startActivityForResult(newIntent, 500);
                }
            } else {
                getParentActivity().startActivityForResult(newIntent, 500);
            }
        } catch (Exception e) {
            // No dialog can be shown without an activity, so the error is dropped.
            if (getParentActivity() == null) {
                return;
            }
            AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(getParentActivity());
            builder.setTitle(LocaleController.getString("AppName", R.string.AppName));
            builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), null);
            builder.setMessage(LocaleController.formatString("NoHandleAppInstalled", R.string.NoHandleAppInstalled, mime));
            showDialog(builder.create());
        }
    }

    private void openWebPage(TLRPC.WebPage webPage) {
        EmbedBottomSheet.show(getParentActivity(), webPage.site_name, webPage.description, webPage.url, webPage.embed_url, webPage.embed_width, webPage.embed_height);
    }

    /**
     * Adds the message to, or removes it from, its slot (0 when it belongs to dialogId, 1
     * otherwise) and returns the new state. Selecting starts the file's download and deselecting
     * cancels it, so the selection and the download state change together. A null message returns
     * false and changes nothing.
     */
    private boolean toggleMessageSelection(MessageObject message) {
        if (message == null) {
            return false;
        }
        boolean selected = false;
        int key = message.getDialogId() == dialogId ? 0 : 1;
        if (selectedFiles.get(key).get(message.getId()) != null) {
            selectedFiles.get(key).remove(message.getId());
            getFileLoader().cancelDownload(message.messageOwner);
        } else {
            getFileLoader().startDownload(message.messageOwner);
            selectedFiles.get(key).put(message.getId(), message);
            selected = true;
        }
        updateSelectionTitle(selected);
        return selected;
    }

    /**
     * Converts every non-null page-0 item to a string path and passes them on. The fragment is
     * finished first when the delegate asks for it. The selection itself is left as it is.
     */
    private void sendSelectedItems() {
        if (selectionDelegate != null) {
            if (selectionDelegate.shouldCloseOnSend()) {
                finishFragment();
            }
            ArrayList<String> selectedList = new ArrayList<>();
            for (Object item : selectedItems) {
                if (item != null) {
                    selectedList.add(item.toString());
                }
            }
            selectionDelegate.onPathsSelected(selectedList);
        }
    }

    /**
     * Collects the page-1 selection for sending. Slot 1 (the migrated chat) is taken before slot
     * 0, and each slot is sorted by ascending message id. For example, slot 0 {12, 5} and slot 1
     * {3} give 3, 5, 12. Both slots are emptied even when no delegate is set.
     */
    private void sendSelectedFiles() {
        ArrayList<MessageObject> messageObjects = new ArrayList<>();
        for (int a = 1; a >= 0; a--) {
            SparseArray<MessageObject> messageIds = selectedFiles.get(a);
            ArrayList<Integer> keys = new ArrayList<>();
            for (int b = 0; b < messageIds.size(); b++) {
                keys.add(messageIds.keyAt(b));
            }
            Collections.sort(keys);
            for (int b = 0; b < keys.size(); b++) {
                messageObjects.add(messageIds.get(keys.get(b)));
            }
            messageIds.clear();
        }
        if (selectionDelegate != null) {
            if (selectionDelegate.shouldCloseOnSend()) {
                finishFragment();
            }
            selectionDelegate.onMessagesSelected(messageObjects);
        }
    }

    /**
     * Animates the bar's height from 0 to 40dp, or back. cancel() fires the old animator's end
     * listener, so a cancelled hide sets GONE before a new show sets VISIBLE, never after it. GONE
     * is set only when a hide ends, so the bar takes no space while nothing is selected.
     */
    private void animateBottomBar(final boolean show) {
        if (bottomBarAnimator != null && bottomBarAnimator.isRunning()) {
            bottomBarAnimator.cancel();
        }
        if (show) {
            bottomBarAnimator = ValueAnimator.ofInt(0, AndroidUtilities.dp(40));
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            bottomBarAnimator = ObjectAnimator.ofInt(AndroidUtilities.dp(40), 0);
        }
        bottomBarAnimator.addUpdateListener(this::onBottomBarAnimationUpdate);
        bottomBarAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!show) {
                    bottomBar.setVisibility(View.GONE);
                }
            }
        });
        bottomBarAnimator.start();
    }

    /**
     * Posts the refresh to the visible page's list, so that it runs after the current layout or
     * event pass on the main thread.
     */
    private void scheduleDataUpdate() {
        if (isMediaPage()) {
            mediaListView.post(() -> updateMediaAdapterData());
        } else if (isFilesPage()) {
            filesListView.post(() -> updateFilesAdapterData());
        }
    }

    /**
     * Recounts the selection of the current page and shows it as text. The first countStr.length()
     * characters get the highlight color, which matches the number only when the localized text
     * starts with it. The bar slides in when a selection reaches exactly 1 and slides out at 0.
     * For example, going from 1 to 2 leaves the bar as it is.
     */
    private void updateSelectionTitle(boolean fromSelect) {
        int count;
        if (isMediaPage()) {
            count = selectedItems.size();
        } else if (isFilesPage()) {
            count = selectedFiles.get(0).size() + selectedFiles.get(1).size();
        } else {
            count = 0;
        }
        String countStr = String.valueOf(count);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Counts above 1 use the plural string, and 0 or 1 use the singular one.
        if (count > 1) {
            builder.append(LocaleController.formatString("CountForFile", R.string.CountForFile, countStr));
        } else {
            builder.append(LocaleController.formatString("CountForOneFile", R.string.CountForOneFile, countStr));
        }
        // the number is highlighted, the rest of the text is grey
        builder.setSpan(new ForegroundColorSpan(Theme.getColor("key_global_light_color")), 0, countStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(0xffb2b2b2), countStr.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        selectionCountView.setText(builder);

        if (fromSelect && count == 1) {
            animateBottomBar(true);
        } else if (count == 0) {
            animateBottomBar(false);
        }
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlay(true);
        ActionBarMenu2 menu = actionBar.createMenu();
        topTabStrip = new CustomTabView(context, true) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
                params.bottomMargin = (ActionBarMenu.getActionBarHeight() - getMeasuredHeight()) / 2;
                setLayoutParams(params);
            }
        };
        topTabStrip.setNeedDivider(false);
        topTabStrip.setTabTextColor(Theme.getColor("key_allfile_main_tab_normal_text_color"), Theme.getColor("key_allfile_main_tab_checked_text_color"));
        topTabStrip.setTabBgColor(Theme.getColor("key_allfile_main_tab_normal_bg_color"), Theme.getColor("key_allfile_main_tab_checked_bg_color"));
        topTabStrip.setBorderColor(Theme.getColor("key_allfile_main_tab_border_color"));
        topTabStrip.setTextSize(13);
        topTabStrip.setBorderWidth(AndroidUtilities.dp(0.25f));
        topTabStrip.setCornerRadius(AndroidUtilities.dp(7));
        float maxWidth = 0;
        for (String title : tabTitles) {
            // Each tab is measured as its text plus 20dp. The widest one, multiplied by the number
            // of tabs, sets the strip's width, so that all tabs get equal space.
            maxWidth = Math.max(maxWidth, topTabStrip.addTab(title).getPaint().measureText(title) + AndroidUtilities.dp(20));
        }
        topTabStrip.setCheckedItem(0);
        actionBar.addView(topTabStrip, LayoutHelper.createFrame(AndroidUtilities.getAdjustedWidth(AndroidUtilities.px2dip(maxWidth * tabTitles.length)), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));

        fileEntranceItem = menu.addItem(1, R.drawable.btn_file_fileentrance);

        // Page 0 root: the tabs at the top, with the list placed 45dp below so that it starts
        // under them.
        FrameLayout MediaBox = new FrameLayout(context);

        mediaTabs = new MediaTabsView(context);
        mediaTabs.highlightTab(0);
        MediaBox.addView(mediaTabs, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, 45, Gravity.TOP));

        mediaListView = new RecyclerView(context) {
            @Override
            protected void onLayout(boolean changed, int l, int t, int r, int b) {
                super.onLayout(changed, l, t, r, b);

                if (isMediaPage()) {
                    if (getAdapter() == null || getAdapter().getItemCount() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                }
            }
        };
        // The small side padding offsets the grid cells from the screen edges.
        mediaListView.setPadding(AndroidUtilities.dp(1.5f), 0, AndroidUtilities.dp(1.5f), 0);
        MediaBox.addView(mediaListView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.TOP, 0, 45, 0, 0));

        mediaGridLayoutManager = new androidx.recyclerview.widget.GridLayoutManager(context, 4);
        mediaLayoutManager = new androidx.recyclerview.widget.LinearLayoutManager(context);

        mediaListView.setLayoutManager(mediaGridLayoutManager);

        FrameLayout FilesBox = new FrameLayout(context);

        filesTabs = new MediaTabsView(context);
        filesTabs.highlightTab(0);
        FilesBox.addView(filesTabs, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, 45, Gravity.TOP));

        // Page 1 list. Its onLayout drives the same empty view as the page-0 list, under the same
        // check for the page being shown.
        filesListView = new RecyclerView(context) {
            @Override
            protected void onLayout(boolean changed, int l, int t, int r, int b) {
                super.onLayout(changed, l, t, r, b);

                if (isFilesPage()) {
                    if (getAdapter() == null || getAdapter().getItemCount() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                }
            }
        };
        filesLayoutManager = new androidx.recyclerview.widget.LinearLayoutManager(context);
        filesListView.setLayoutManager(filesLayoutManager);
        FilesBox.addView(filesListView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.TOP, 0, 45, 0, 0));

        pageViews = new ArrayList<>();
        pageViews.add(MediaBox);
        pageViews.add(FilesBox);

        fragmentView = new FrameLayout(context);
        FrameLayout frameLayout = (FrameLayout) fragmentView;
        LinearLayout verticalContainer = new LinearLayout(context);
        verticalContainer.setOrientation(LinearLayout.VERTICAL);
        frameLayout.addView(verticalContainer, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        viewPager = new ViewPager(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                // Returning false keeps swipes from changing pages, so that page changes always go
                // through onPageSelected, which clears selections and resets the tabs.
                return false;
            }
        };
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                View view = (View) object;
                if (view.getParent() == container) {
                    container.removeView(view);
                }
            }

            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = pageViews.get(position);
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view);
                return view;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // The pager takes all height left by the bottom bar, through weight 1 and height 0.
        verticalContainer.addView(viewPager, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));

        loadingView = new LoadingView(context, 1);
        loadingView.setVisibility(View.GONE);
        // The overlays start 40dp down and cover both pages.
        frameLayout.addView(loadingView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.TOP, 0, 40, 0, 0));

        emptyView = new EmptyView(context);
        emptyView.setVisibility(View.GONE);
        frameLayout.addView(emptyView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.TOP, 0, 40, 0, 0));

        bottomBar = new FrameLayout(context);
        bottomBar.setVisibility(View.GONE);
        // Starts at height 0 and GONE. animateBottomBar sets both the height and the visibility.
        verticalContainer.addView(bottomBar, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        View shadow = new View(context);
        shadow.setBackgroundColor(Theme.getColor("key_global_divider"));
        bottomBar.addView(shadow, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout barContainer = new LinearLayout(context);
        bottomBar.addView(barContainer, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, 40));
        barContainer.setOrientation(LinearLayout.HORIZONTAL);
        barContainer.setGravity(Gravity.END);
        barContainer.setPadding(AndroidUtilities.dp(20), 0, AndroidUtilities.dp(20), 0);

        sendButton = new ImageView(context);
        if (Theme.isDarkTheme()) {
            sendButton.setImageResource(R.drawable.btn_send_black);
        } else {
            sendButton.setImageResource(R.drawable.btn_a_send_58x58);
        }
        barContainer.addView(sendButton, LayoutHelper.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));

        selectionCountView = new TextView(context);
        selectionCountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        // Inserted at index 0, so the count sits left of the send button in the end-aligned row,
        // with a 7dp gap.
        barContainer.addView(selectionCountView, 0, LayoutHelper.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 0, 0, 7, 0));

        // On phones, a context bar is added above the content, 39dp high with its top 36dp above
        // the frame.
        if (!AndroidUtilities.isTablet()) {
            FragmentContextView contextView = new FragmentContextView(context, this, false);
            frameLayout.addView(contextView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, 39, Gravity.TOP | Gravity.START, 0, -36, 0, 0));
        }
        setupListeners();
        setupContent(context);
        return fragmentView;
    }

    /**
     * Migrated chats are addressed by the negated chat id, matching how loadMedia is called for
     * them.
     */
    public void setChatInfo(TLRPC.ChatFull chatInfo) {
        this.chatInfo = chatInfo;
        if (chatInfo != null && chatInfo.migrated_from_chat_id != 0) {
            migratedChatId = -chatInfo.migrated_from_chat_id;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Callbacks for sending. onPathsSelected gets page-0 paths and picked documents,
     * onMessagesSelected gets page-1 messages, and shouldCloseOnSend decides whether the fragment
     * finishes before they are delivered.
     */
    public interface MediaSelectionDelegate {
        void onPathsSelected(ArrayList<String> paths);

        boolean shouldCloseOnSend();

        void onMessagesSelected(ArrayList<MessageObject> messages);
    }

    public void setSelectionDelegate(MediaSelectionDelegate delegate) {
        selectionDelegate = delegate;
    }

    public void setParentChat(ChatActivity parentChat) {
        this.parentChat = parentChat;
    }

    /**
     * The arguments bundle must be present, because its isPrivateChat flag is read without a
     * check. Every media state starts at the newest end: max_id[0] is Integer.MAX_VALUE, or
     * Integer.MIN_VALUE when the low 32 bits of dialogId are 0. The migrated slot is seeded only
     * when setChatInfo ran before this call.
     */
    @Override
    public boolean onFragmentCreate() {
        Bundle bundle = getArguments();
        dialogId = getUserConfig().getClientUserId();
        isPrivateChat = bundle.getBoolean("isPrivateChat", false);

        // Every observer added here is removed in onFragmentDestroy. Two of them use the global
        // center rather than the per-account one.
        getNotificationCenter().addObserver(this, NotificationCenter.mediaLoaded);
        getNotificationCenter().addObserver(this, NotificationCenter.chatInfoUpdated);
        getNotificationCenter().addObserver(this, NotificationCenter.newMessagesReceived);
        getNotificationCenter().addObserver(this, NotificationCenter.mediaUpdated);
        getGlobalNotificationCenter().addObserver(this, NotificationCenter.chatChanged);
        getNotificationCenter().addObserver(this, NotificationCenter.sharedDocumentsLoaded);
        getNotificationCenter().addObserver(this, NotificationCenter.sharedLinksLoaded);
        getGlobalNotificationCenter().addObserver(this, NotificationCenter.mediaCacheReset);

        for (int a = 0; a < mediaStates.length; a++) {
            mediaStates[a] = new SharedMediaData(dialogId);

            mediaStates[a].max_id[0] = ((int) dialogId) == 0 ? Integer.MIN_VALUE : Integer.MAX_VALUE;
            if (migratedChatId != 0 && chatInfo != null) {
                mediaStates[a].max_id[1] = chatInfo.migrated_from_max_id;
                mediaStates[a].endReached[1] = false;
            }
        }

        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        getNotificationCenter().removeObserver(this, NotificationCenter.mediaLoaded);
        getNotificationCenter().removeObserver(this, NotificationCenter.mediaUpdated);
        getNotificationCenter().removeObserver(this, NotificationCenter.chatInfoUpdated);
        getNotificationCenter().removeObserver(this, NotificationCenter.newMessagesReceived);
        getGlobalNotificationCenter().removeObserver(this, NotificationCenter.chatChanged);
        getNotificationCenter().removeObserver(this, NotificationCenter.sharedDocumentsLoaded);
        getNotificationCenter().removeObserver(this, NotificationCenter.sharedLinksLoaded);
        getGlobalNotificationCenter().removeObserver(this, NotificationCenter.mediaCacheReset);

        super.onFragmentDestroy();
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.mediaLoaded) {
            // The mediaLoaded args are: dialog id, total count, messages, requesting guid, media
            // type, and end reached. Results for other fragments (another classGuid) are ignored.
            long did = (Long) args[0];
            if ((Integer) args[3] != classGuid) {
                return;
            }
            int loadType = ((Integer) args[4]);
            mediaStates[loadType].loading = false;
            mediaStates[loadType].totalCount = (Integer) args[1];
            ArrayList<MessageObject> arr = (ArrayList<MessageObject>) args[2];
            boolean enc = ((int) dialogId) == 0;
            int key = did == dialogId ? 0 : 1;
            for (int i = 0; i < arr.size(); i++) {
                MessageObject message = arr.get(i);
                mediaStates[loadType].addMessage(message, false, enc);
            }
            mediaStates[loadType].endReached[key] = (Boolean) args[5];
            // Once the own dialog reports its end and a migrated chat exists, the next load from
            // that chat starts at once. Loading stays true, so the overlay stays up until that
            // load reports.
            if (key == 0 && mediaStates[loadType].endReached[key] && migratedChatId != 0) {
                mediaStates[loadType].loading = true;
                MediaDataController2.getInstance(currentAccount).loadMedia(migratedChatId, 50, mediaStates[loadType].max_id[1], loadType, true, classGuid);
            }
            if (!mediaStates[loadType].loading) {
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
            }
            scheduleDataUpdate();
        } else if (id == NotificationCenter.chatInfoUpdated) {
            // This event's args are used as a list of message ids to delete and a channel id. For
            // channels, id 0 with a migrated chat means the migrated slot (1), and a matching
            // channel id means slot 0. Anything else is ignored, and outside channels only 0 is
            // accepted, for slot 0.
            TLRPC.Chat currentChat = null;
            if (((int) dialogId) < 0) {
                currentChat = getMessagesController().getChat(-(int) dialogId);
            }
            int inCurrentType = (Integer) args[1];
            boolean update = false;
            if (ChatUtils.isChannel(currentChat)) {
                if (inCurrentType == 0 && migratedChatId != 0) {
                    inCurrentType = 1;
                } else if (inCurrentType != currentChat.id) {
                    return;
                } else {
                    inCurrentType = 0;
                }
            } else if (inCurrentType != 0) {
                return;
            }
            ArrayList<Integer> mids = (ArrayList<Integer>) args[0];
            for (int a = 0; a < mids.size(); a++) {
                Integer mid = mids.get(a);
                for (int b = 0; b < mediaStates.length; b++) {
                    // An id can be deleted from every media type's state. A refresh is scheduled
                    // only if at least one state actually dropped a message.
                    if (mediaStates[b].deleteMessage(mid, inCurrentType)) {
                        update = true;
                    }
                }
            }
            if (update) {
                scheduleDataUpdate();
            }
        } else if (id == NotificationCenter.newMessagesReceived) {
            long did = (Long) args[0];
            if (did == dialogId) {
                ArrayList<MessageObject> arr = (ArrayList<MessageObject>) args[1];
                boolean enc = ((int) dialogId) == 0;

                boolean update = false;
                for (int a = 0; a < arr.size(); a++) {
                    MessageObject message = arr.get(a);
                    // Only sent messages with media from the own dialog are added, each to the
                    // state of its media type. Messages whose type is -1 are skipped.
                    if (message.messageOwner.media == null || !message.isSent()) {
                        continue;
                    }
                    int type = MediaDataController2.getMediaType(message.messageOwner);
                    if (type == -1) {
                        continue;
                    }
                    if (mediaStates[type].addMessage(message, true, enc)) {
                        update = true;
                    }
                }
                if (update) {
                    scheduleDataUpdate();
                }
            }
        } else if (id == NotificationCenter.mediaUpdated) {
            // Every state is told to replace args[0] with args[1] as a message id. No refresh is
            // scheduled here.
            Integer mid0 = (Integer) args[0];
            Integer mid1 = (Integer) args[1];
            for (SharedMediaData state : mediaStates) {
                state.replaceMid(mid0, mid1);
            }
        } else if (id == NotificationCenter.chatChanged || id == NotificationCenter.sharedDocumentsLoaded
                || id == NotificationCenter.sharedLinksLoaded) {
            // These events only hide the loading overlay while the top strip is on the local page.
            // The videos tab accepts any of the three events, while the other tabs wait for their
            // own: chatChanged for photos, sharedDocumentsLoaded for music, and sharedLinksLoaded
            // type 0 for documents or type 1 for other files.
            if (topTabStrip.getCurrentPosition() == 0) {
                boolean notify = false;
                if (id == NotificationCenter.chatChanged && currentMediaType == TAB_PHOTOS) {
                    notify = true;
                } else if (currentMediaType == TAB_VIDEOS) {
                    notify = true;
                } else if (id == NotificationCenter.sharedDocumentsLoaded && currentMediaType == TAB_MUSIC) {
                    musicList.clear();
                    musicList.addAll((Collection<MediaController.AudioEntry>) args[0]);
                    notify = true;
                } else if (id == NotificationCenter.sharedLinksLoaded && args != null && args.length > 0) {
                    int type = (Integer) args[0];
                    if (type == 0 && currentMediaType == TAB_FILES || type == 1 && currentMediaType == TAB_LINKS) {
                        notify = true;
                    }
                }
                if (notify) {
                    loadingView.setVisibility(View.GONE);
                }
            }
            // Runs for all three events, whatever the page, so new data reaches the visible
            // adapter even when the overlay was not touched.
            scheduleDataUpdate();
        } else if (id == NotificationCenter.mediaCacheReset) {
            MediaController.resetMediaCache();
        }
    }
}
