/*
 * Builds and drives a bottom sheet for picking local photos and videos and handing them to a
 * delegate for sending. The sheet opens collapsed, with a horizontal strip of one album's photos.
 * Dragging it up, or tapping the expand button, morphs the strip into a grid of the chosen album;
 * the top bar, the album row and the cell sizes are all interpolated from a single progress value.
 * show() asks MediaController for albums, and the albumsDidLoaded notification then fills the
 * strip, grid and album row. Selection is an ordered list of paths plus path-keyed maps, shared by
 * both lists and by PhotoViewer through localProvider. A strip photo can also be dragged upward
 * and released or flung to send it alone.
 */
package org.welnovel.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.dynamicanimation.animation.FlingAnimation;
import androidx.dynamicanimation.animation.FloatValueHolder;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.config.GlobalConfig;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MediaController;
import org.welnovel.messenger.MessageObject;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.SendMessagesHelper;
import org.welnovel.messenger.VideoEditedInfo;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.AlbumCell;
import org.welnovel.ui.Cells.LocalPhotoVideoCell;
import org.welnovel.ui.Cells.SharedDocumentCell;
import org.welnovel.ui.components.BottomSendBar;
import org.welnovel.ui.components.GeneralCheckBox;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.myviews.DragImageLayout;

/**
 * Construction needs a fragment with a live parent activity; otherwise the constructor returns
 * before any view exists, and every later method depends on those views.
 */
@SuppressWarnings("unchecked")
public class PhotoPickerDialog2 implements NotificationCenter.NotificationCenterDelegate {

    /**
     * Receives send requests, the show/hide lifecycle callbacks and the point a dragged image
     * shrinks into; every use checks it for null first.
     */
    private PhotoPickerDialogDelegate delegate;

    private FrameLayout rootLayout;
    private LinearLayout contentLayout;
    private ViewGroup parentLayout;
    private BaseFragment parentFragment;
    private Context context;

    private FrameLayout topBar;

    private AlbumsAdapter albumsAdapter;
    private LinearLayoutManager albumLayoutManager;
    private RecyclerView albumListView;

    /**
     * Frame holding the grid, the strip pinned to its top, and the expand button in the bottom-end
     * corner.
     */
    private FrameLayout listLayout;

    private BrowsePhotoAdaper browseAdapter;
    private LinearLayoutManager browseLayoutManager;
    private RecyclerView browseListView;

    private ImageView btnExpand;

    private BottomSendBar sendBar;
    private LinearLayout originSelectorLayout;
    private GeneralCheckBox originCheckBox;
    private ImageView singleOrGroupBtn;
    private Toast hintToast;
    private FrameLayout hintLayout;
    private TextView hintTextView;

    /**
     * The grid list is shown only while the sheet is dragged or expanded; showWithGrid() reads its
     * visibility to decide which list an index refers to.
     */
    private RecyclerView photosListView;
    private LinearLayoutManager photosLayoutManager;
    private LocalPhotoVideoAdapter photosAdapter;
    private ValueAnimator expandAnimator;
    /**
     * One tracker shared by the sheet, grid and strip touch handlers, obtained lazily, cleared at
     * the end of each gesture and recycled in hide().
     */
    private VelocityTracker velocityTracker;
    private int touchSlop;
    private int minVelocity, maxVelocity;
    /**
     * Counts finished fling end callbacks for a dragged image; endDragImageFling seeds it so that
     * reaching 2 means the fling is over.
     */
    private int dragFlingStatus;
    /**
     * Knock mode limits selection to one photo, removes videos and names ending in "gif" from
     * albums, and hides the group and original-image controls.
     */
    private boolean mFromKnock;

    private static final int ANIMATOR_STATUS_IDLE = 0;
    private static final int ANIMATOR_STATUS_SHOWING = 1;
    private static final int ANIMATOR_STATUS_HIDING = 2;
    private static final int ANIMATOR_STATUS_DRAGING_LAYOUT = 3;
    private static final int ANIMATOR_STATUS_DRAGIMAGE = 4;

    /**
     * Any value other than idle blocks new layout drags, a second show(), ending an image drag,
     * and drag-end handling in endDragLayout.
     */
    private int animatorStatus = ANIMATOR_STATUS_IDLE;
    /**
     * Selected paths in the order they were picked; a path's index is the number shown on its cell
     * and its position in the sent list.
     */
    private ArrayList<String> selects = new ArrayList<>();
    /**
     * Maps each selected path to its entry so send() can rebuild media from paths; kept in step
     * with selects on every add and remove.
     */
    private HashMap<String, MediaController.PhotoEntry> selectMap = new HashMap<>();
    /**
     * Selected non-video entries larger than 26214400 bytes; while it is non-empty the
     * original-image checkbox cannot be toggled.
     */
    private HashMap<String, MediaController.PhotoEntry> cantOriginMap = new HashMap<>();

    /**
     * When true the selection is sent as a group; toggled by singleOrGroupBtn and forced off when
     * the original checkbox is checked or the sheet resets.
     */
    private boolean byGroup = false;
    private AnimatorSet animatorSet;
    /**
     * True between startDragLayout and endDragLayout; while set, the grid and sheet touch handlers
     * feed vertical movement into onDragingLayout.
     */
    private boolean dragingLayout = false;
    private int topBarDefaultHeight = AndroidUtilities.dp(39);
    private TextView tvTitle;
    /**
     * Overlay on rootLayout that carries a copy of a strip cell's bitmap while it is dragged,
     * animated away or sent.
     */
    private DragImageLayout dragView;
    private View dragIcon;
    private float dragProgress;
    /**
     * True from a successful startDragImage until resetDragImageStatus; while set the strip
     * swallows touch events instead of scrolling.
     */
    private boolean dragingImage;

    /**
     * Bridges PhotoViewer to whichever list is visible: it supplies cell positions and thumbnails
     * for the open transition and routes check and send actions back into the shared selection.
     */
    private PhotoViewer.PhotoViewerProvider localProvider = new PhotoViewer.EmptyPhotoViewerProvider() {

        @Override
        public PhotoViewer.PlaceProviderObject getPlaceForPhoto(MessageObject messageObject, TLRPC.FileLocation fileLocation, int index) {
            PhotoViewer.PlaceProviderObject object = null;
            // Indexes from PhotoViewer are positions in the album list when the grid is visible,
            // and positions in the strip otherwise.
            RecyclerView parentView = showWithGrid() ? photosListView : browseListView;
            View cell = getCellByIndex(index);
            if (cell instanceof LocalPhotoVideoCell) {
                LocalPhotoVideoCell localPhotoVideoCell = (LocalPhotoVideoCell) cell;
                int[] coord = new int[2];
                localPhotoVideoCell.imageView.getLocationInWindow(coord);
                object = new PhotoViewer.PlaceProviderObject();
                object.viewX = coord[0];
                // Before Lollipop the window coordinates include the status bar, so it is
                // subtracted to match the viewer's coordinate space.
                object.viewY = coord[1] - (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? AndroidUtilities.statusBarHeight : 0);
                object.parentView = parentView;
                object.imageReceiver = localPhotoVideoCell.imageView.getImageReceiver();
                object.thumb = object.imageReceiver.getBitmap();
                object.scale = localPhotoVideoCell.imageView.getScaleX();
            } else if (cell instanceof SharedDocumentCell) {
                SharedDocumentCell cell1 = (SharedDocumentCell) cell;
                int[] coord = new int[2];
                cell1.thumbImageView.getLocationInWindow(coord);
                object = new PhotoViewer.PlaceProviderObject();
                object.viewX = coord[0];
                object.viewY = coord[1] - (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? AndroidUtilities.statusBarHeight : 0);
                object.parentView = parentView;
                object.imageReceiver = cell1.thumbImageView.getImageReceiver();
                object.thumb = object.imageReceiver.getBitmap();
                object.scale = cell1.thumbImageView.getScaleX();
            }
            return object;
        }

        @Override
        public Bitmap getThumbForPhoto(MessageObject messageObject, TLRPC.FileLocation fileLocation, int index) {
            View view = getCellByIndex(index);
            Bitmap bitmap;
            if (view instanceof LocalPhotoVideoCell) {
                LocalPhotoVideoCell localPhotoVideoCell = (LocalPhotoVideoCell) view;
                bitmap = localPhotoVideoCell.imageView.getImageReceiver().getBitmap();
            } else if (view instanceof SharedDocumentCell) {
                SharedDocumentCell cell1 = (SharedDocumentCell) view;
                bitmap = cell1.thumbImageView.getImageReceiver().getBitmap();
            } else {
                bitmap = null;
            }
            // A recycled bitmap cannot be drawn, so it is reported as no thumbnail.
            return bitmap != null && bitmap.isRecycled() ? null : bitmap;
        }

        @Override
        public boolean isPhotoChecked(int index) {
            MediaController.PhotoEntry photoEntry = showWithGrid() ? photosAdapter.getItemObject(index) : browseAdapter.getItemObject(index);
            return photoEntry != null && selectMap.containsKey(photoEntry.path);
        }

        // Grid rows hold several cells, so a flat index is split into a row and a column; for
        // example, index 7 with 3 columns is row 2, child 1. A row that is off-screen gives null.
        private View getCellByIndex(int index) {
            View view;
            if (showWithGrid()) {
                int row = index / getColums();
                view = photosLayoutManager.findViewByPosition(row);
                if (view instanceof LocalPhotoVideoCellsLayout) {
                    LocalPhotoVideoCellsLayout cellsLayout = (LocalPhotoVideoCellsLayout) view;
                    view = cellsLayout.getChildAt(index % getColums());
                } else {
                    view = null;
                }
            } else {
                view = browseLayoutManager.findViewByPosition(index);
            }
            return view;
        }

        @Override
        public int setPhotoChecked(int index, VideoEditedInfo videoEditedInfo) {
            View cell = getCellByIndex(index);
            MediaController.PhotoEntry object = showWithGrid() ? photosAdapter.getItemObject(index) : browseAdapter.getItemObject(index);
            // onCheckedChange toggles the entry and returns its new selection number, or -1 when
            // it was removed or refused.
            int num = onCheckedChange(object);

            // Removing a selection shifts the numbers of later picks, so every visible cell
            // recomputes its number from selects.
            if (PhotoPickerDialog2.this.showWithGrid()) {
                for (int i = 0; i < photosListView.getChildCount(); i++) {
                    LocalPhotoVideoCellsLayout cellsLayout = (LocalPhotoVideoCellsLayout) photosListView.getChildAt(i);
                    if (cellsLayout != null) {
                        cellsLayout.updateChildCheckedNumber();
                    }
                }
            } else {
                for (int i = 0; i < browseListView.getChildCount(); i++) {
                    LocalPhotoVideoCell photoVideoCell = (LocalPhotoVideoCell) browseListView.getChildAt(i);
                    if (photoVideoCell.getEntry() != null) {
                        photoVideoCell.updateNumber(selects.indexOf(photoVideoCell.getEntry().path));
                    }
                }
            }


            if (cell instanceof LocalPhotoVideoCell) {
                LocalPhotoVideoCell photoPickerPhotoCell = (LocalPhotoVideoCell) cell;
                if (photoPickerPhotoCell != null) {
                    photoPickerPhotoCell.setCheckedNumber(num >= 0, num, true);
                }
            }
            // PhotoViewer receives the total selected count, not the toggled item's number.
            return selects.size();
        }

        @Override
        public boolean allowCaption() {
            return true;
        }

        @Override
        public int getSelectedCount() {
            return selects.size();
        }

        @Override
        public void sendButtonPressed(int index, VideoEditedInfo videoEditedInfo) {
            // Sending from the viewer passes the viewed index, so send() can pick that photo when
            // nothing is selected yet.
            send(index);
        }

        @Override
        public int getSelectIndex(int index) {
            // Returns the photo's position in the selection order, or -1 when it is unselected or
            // the index is out of range.
            MediaController.PhotoEntry photoEntry = showWithGrid() ? photosAdapter.getItemObject(index) : browseAdapter.getItemObject(index);
            int num = -1;
            if (photoEntry != null) {
                num = selects.indexOf(photoEntry.path);
            }
            return num;
        }

        @Override
        public void updatePhotoAtIndex(int index) {
            View pickerPhotoCellObj = getCellByIndex(index);

            if (pickerPhotoCellObj instanceof LocalPhotoVideoCell) {
                LocalPhotoVideoCell photoPickerPhotoCell = (LocalPhotoVideoCell) pickerPhotoCellObj;
                if (PhotoPickerDialog2.this.showWithGrid()) {
                    photoPickerPhotoCell.setData(photoPickerPhotoCell.getEntry());
                } else {
                    photoPickerPhotoCell.setDataForBrowsePhoto(photoPickerPhotoCell.getEntry(), photoPickerPhotoCell.filter);
                }
            } else {
                FileLog.e("PhotoPickerDialog.updatePhotoAtIndex cell is null");
            }
        }

    };
    private int backgroundColor = Theme.getColor("windowBackgroundWhite");
    private Paint paint;
    /**
     * Snapshot of the strip taken when a layout drag starts; null means no drag session, and
     * checkLayout and a collapse clear it.
     */
    private CurrentLayoutStatus currentLayoutStatus;

    /**
     * Holds the geometry needed to morph strip cells into grid cells. sizes is rewritten on every
     * frame and shared with grid rows, while initSizes keeps each cell's starting size.
     */
    private static class CurrentLayoutStatus {
        /**
         * Left edge of the first visible strip item relative to the padding; the grid rows are
         * scrolled by this amount, scaled by 1 - progress, so the rows line up with the strip.
         */
        public int browseOffset = 0;
        public int browseFirst = 0;
        public int browseLast = 0;
        public int allPhotoListInitWidth = 0;
        public ArrayList<Point> sizes = new ArrayList<>();
        public ArrayList<Point> initSizes = new ArrayList<>();
        public ArrayList<View> browseViews = new ArrayList<>();
        /**
         * Target square side for a cell: the content width divided by the column count, for
         * example 1080 / 3 = 360.
         */
        public int gridSize = 0;
        public boolean isExpand = false;
    }

    /**
     * The grid is made visible by startDragLayout and hidden again by a collapse or checkLayout,
     * so its visibility tells which mode the sheet is in.
     */
    private boolean showWithGrid() {
        return photosListView.getVisibility() == View.VISIBLE;
    }

    public PhotoPickerDialog2(BaseFragment parentFragment) {
        this(parentFragment, false);
    }

    /**
     * Reads touch slop and fling limits from ViewConfiguration; they scale the drag-start and
     * fling decisions in all the touch handlers.
     */
    public PhotoPickerDialog2(BaseFragment parentActivity, boolean fromKnock) {
        mFromKnock = fromKnock;
        if (parentActivity == null || parentActivity.getParentActivity() == null) {
            return;
        }

        context = parentActivity.getParentActivity();
        parentFragment = parentActivity;

        final ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minVelocity = config.getScaledMinimumFlingVelocity();
        maxVelocity = config.getScaledMaximumFlingVelocity();

        paint = new Paint();
        paint.setAntiAlias(true);

        parentLayout = parentActivity.getParentLayout();

        // Full-screen backdrop: a press that reaches it, meaning one outside the clickable
        // content, starts hide().
        rootLayout = new FrameLayout(context) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    hide();
                }
                return super.onTouchEvent(event);
            }
        };

        // The sheet itself. Its own touch handling lets a drag anywhere that children do not
        // consume, such as the top bar, resize the sheet.
        contentLayout = new LinearLayout(context) {
            float firstX, firstY, lastX, lastY;
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                // Keeps the parent from intercepting, so vertical drags on the sheet stay here.
                getParent().requestDisallowInterceptTouchEvent(true);
                return super.dispatchTouchEvent(ev);
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                boolean result = false;
                // During an animation, touches are swallowed while a drag is active and otherwise
                // get default handling; new drags start only when idle.
                if (animatorStatus != ANIMATOR_STATUS_IDLE) {
                    if (dragingImage || dragingLayout) {
                        result = true;
                    } else {
                        result = super.onTouchEvent(event);
                    }
                } else {
                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    }
                    velocityTracker.addMovement(event);
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            result = true;
                            firstX = lastX = event.getRawX();
                            firstY = lastY = event.getRawY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            result = true;
                            // Movement is measured from the down point, so the drag begins once
                            // the total travel passes touchSlop in any direction.
                            int orientationX = (int) (event.getRawX() - firstX);
                            int orientationY = (int) (event.getRawY() - firstY);
                            double distance = Math.sqrt(orientationX * orientationX + orientationY * orientationY);
                            if (!dragingLayout && distance > touchSlop) {
                                startDragLayout();
                            }
                            if (dragingLayout) {
                                // lastY minus the current Y is positive when the finger moves up,
                                // which grows the sheet; for example, a 20 px upward move adds 20
                                // px of height.
                                onDragingLayout((int) (lastY - event.getRawY()));
                            }

                            lastX = event.getRawX();
                            lastY = event.getRawY();
                            break;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            result = true;
                            if (dragingLayout) {
                                // Velocity is in pixels per second, capped at the system maximum;
                                // a negative Y velocity means an upward fling.
                                velocityTracker.computeCurrentVelocity(1000, maxVelocity);
                                float yVelocity = velocityTracker.getYVelocity();
                                endDragLayout(yVelocity);
                            }
                            velocityTracker.clear();
                            break;
                        default:
                            result = super.onTouchEvent(event);
                            break;
                    }
                }
                return result;
            }
        };

        // The sheet starts at the collapsed height, pinned to the bottom of the root frame.
        rootLayout.addView(contentLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDefaultHeight(), Gravity.BOTTOM));

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(backgroundColor);
        int cornerRadius = AndroidUtilities.dp(16);
        // Radii come in pairs for top-left, top-right, bottom-right and bottom-left, so only the
        // top corners are rounded.
        gradientDrawable.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0});
        // A clickable sheet consumes its own taps, so they do not reach rootLayout, which would
        // hide the dialog.
        contentLayout.setClickable(true);
        contentLayout.setBackground(gradientDrawable);

        contentLayout.setOrientation(LinearLayout.VERTICAL);


        //top bar
        initTopBar();
        contentLayout.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topBarDefaultHeight));

        //album view
        initAlbumListView();
        //默认没有高度
        contentLayout.addView(albumListView, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        //list view
        listLayout = new FrameLayout(context);
        // Weight 1 gives the list frame all the height left after the top bar, the album row and
        // the send bar.
        contentLayout.addView(listLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        initAllPhotosListView();
        listLayout.addView(photosListView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        initBrowsListView();
        // The strip sits at the top of the same frame as the grid, so during a drag it shrinks and
        // fades over the grid beneath it.
        listLayout.addView(browseListView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getBrowseListViewDefaultHeight(), Gravity.TOP));

        initExpandButton();
        listLayout.addView(btnExpand, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.BOTTOM, 0, 0, 24.5f, 24.5f));

        //sendbar
        initSendBar();
        contentLayout.addView(sendBar, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 41, Gravity.BOTTOM));
        initHintLayout();

        // The drag overlay is added after the content so it draws above the sheet.
        initDragView();
        rootLayout.addView(dragView);
        // Initialises the send button as disabled with an empty count.
        updateSelectCount();
    }

    private void initDragView() {
        dragView = new DragImageLayout(context);
        dragView.setVisibility(View.GONE);
    }

    /**
     * Builds the view that the hint toasts reuse; showGroupMessageHint and showOversizeHint swap
     * its text and width.
     */
    private void initHintLayout() {
        hintLayout = new FrameLayout(context);
        hintTextView = new TextView(context);
        hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        hintTextView.setTextColor(Color.WHITE);
        hintTextView.setMaxLines(1);
        int dp = AndroidUtilities.dp(10);
        hintTextView.setPadding(dp, dp, dp, dp);
        GradientDrawable hintBackgroundDrawable = new GradientDrawable();
        hintBackgroundDrawable.setCornerRadius(AndroidUtilities.dp(6));
        hintBackgroundDrawable.setColor(0xFF323232);
        hintTextView.setBackground(hintBackgroundDrawable);
        hintLayout.addView(hintTextView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER, 10, 0, 10, 0));
    }

    private void initAlbumListView() {
        albumListView = new RecyclerView(context){
            @Override
            public boolean dispatchTouchEvent(MotionEvent e) {
                return super.dispatchTouchEvent(e);
            }

            @Override
            public boolean onTouchEvent(MotionEvent e) {
                return super.onTouchEvent(e);
            }
        };
        // Horizontal row of album cells; its height starts at 0 and grows with drag progress.
        albumLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        albumListView.setLayoutManager(albumLayoutManager);
        albumsAdapter = new AlbumsAdapter();
        albumListView.setAdapter(albumsAdapter);
    }

    private void initAllPhotosListView() {
        // The grid takes over a downward pull to shrink the sheet only while a layout drag is
        // active or the first row is scrolled fully into view.
        photosListView = new RecyclerView(context) {
            PointF last = null;

            @Override
            public boolean onTouchEvent(MotionEvent e) {
                boolean result = false;
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                velocityTracker.addMovement(e);
                int action = e.getActionMasked();
                int pos = photosLayoutManager.findFirstVisibleItemPosition();
                if (dragingLayout || (pos == 0 && photosLayoutManager.findViewByPosition(pos).getTop() >= 0)) {
                    switch (action) {
                        case MotionEvent.ACTION_MOVE:
                            // The first move only records a start point; last advances only during
                            // a drag, so before that diffY is the total downward travel since the
                            // first move.
                            if (last != null) {
                                float diffY = e.getRawY() - last.y;
                                // Only downward travel past touchSlop starts a drag here; upward
                                // movement is left to the list's own scrolling.
                                if (!dragingLayout && diffY > touchSlop) {
                                    startDragLayout();
                                }

                                if (dragingLayout) {
                                    result = true;
                                    // The delta is negated because onDragingLayout treats positive
                                    // values as growth, and a downward pull must shrink the sheet.
                                    onDragingLayout((int) -(diffY));
                                    last.set(e.getRawX(), e.getRawY());
                                }
                            } else {
                                last = new PointF(e.getRawX(), e.getRawY());
                            }
                            break;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            if (dragingLayout) {
                                result = true;
                                velocityTracker.computeCurrentVelocity(1000, maxVelocity);
                                float yVelocity = velocityTracker.getYVelocity();
                                endDragLayout(yVelocity);
                            }
                            last = null;
                            velocityTracker.clear();
                            break;
                    }
                }
                // Events that did not drive the sheet fall through to normal list scrolling.
                if (result == false) {
                    result = super.onTouchEvent(e);
                }
                return result;
            }
        };
        photosListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        photosListView.setBackgroundColor(backgroundColor);
        photosLayoutManager = new LinearLayoutManager(context);
        photosListView.setLayoutManager(photosLayoutManager);
        photosAdapter = new LocalPhotoVideoAdapter() {
            @Override
            public void onItemCheckedChange(LocalPhotoVideoCell cell, MediaController.PhotoEntry photoEntry) {
                int num = onCheckedChange(photoEntry);
                cell.setCheckedNumber(num >= 0, num, true);
                for (int i = 0; i < photosListView.getChildCount(); i++) {
                    LocalPhotoVideoCellsLayout cellsLayout = (LocalPhotoVideoCellsLayout) photosListView.getChildAt(i);
                    cellsLayout.updateChildCheckedNumber();
                }
            }

            @Override
            public void onItemClick(int position, MediaController.PhotoEntry entry) {
                PhotoPickerDialog2.this.onItemClick(position);
            }

            @Override
            public void onItemLongClick(int position, MediaController.PhotoEntry entry) {
                //not handle
            }
        };
        // Style 1 shows numbered checks; the adapter is given the live selects list, so it sees
        // selection changes without copying.
        photosAdapter.setCheckedStyle(1);
        photosAdapter.hidePlayIcon(true);
        photosAdapter.setSelected(selects);
        photosListView.setAdapter(photosAdapter);
        photosListView.setVisibility(View.GONE);
        // The column count depends on orientation: 5 in landscape and 3 in portrait. checkLayout
        // sets it again on every show and configuration change.
        photosAdapter.setColums(getColums());
    }

    private void initExpandButton() {
        btnExpand = new AppCompatImageView(context);
        btnExpand.setImageResource(R.drawable.btn_photo_ablum);
        btnExpand.setColorFilter(0xFF787878);
        btnExpand.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setCornerRadius(AndroidUtilities.dp(40));
        btnExpand.setBackground(gradientDrawable);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            btnExpand.setElevation(AndroidUtilities.dp(4));
        }
        // Tapping the button runs the same expand path as a fast upward drag.
        btnExpand.setOnClickListener(v ->
                showAllPhotoWithBtn()
        );
    }

    private void initBrowsListView() {
        // Decides each gesture's direction once: a mostly vertical move starts dragging the photo
        // under the finger, and a mostly horizontal one is left to the list as a scroll.
        browseListView = new RecyclerView(context) {
            float firstX, firstY, lastX, lastY;
            int scrollStatus = 0;// 1: the gesture was taken as a horizontal scroll
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                velocityTracker.addMovement(ev);
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    firstX = lastX = ev.getRawX();
                    firstY = lastY = ev.getRawY();
                } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {

                    float orientationX = Math.abs(ev.getRawX() - firstX);
                    float orientationY = Math.abs(ev.getRawY() - firstY);

                    double distance = Math.sqrt(orientationX * orientationX + orientationY * orientationY);


                    // scrollStatus stays 1 until the finger lifts, so a gesture that began as a
                    // horizontal scroll cannot later turn into an image drag.
                    if (scrollStatus == 0 && !dragingImage && distance > touchSlop) {
                        if (orientationY > orientationX) {
                            // startDragImage fails when no cell is under the finger, and the
                            // gesture then scrolls normally.
                            dragingImage = startDragImage(ev.getX(), ev.getY());
                        } else {
                            scrollStatus = 1;
                        }
                    }

                    // ddy is the vertical step since the previous event, which moves the overlay
                    // incrementally.
                    float ddy = ev.getRawY() - lastY;

                    lastX = ev.getRawX();
                    lastY = ev.getRawY();

                    if (dragingImage) {
                        onDragingImage(ddy);
                        // Returning true while dragging keeps the list from scrolling under the
                        // dragged image.
                        return true;
                    }
                } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                    // The release hands both velocity axes to endDragImage, which chooses between
                    // fling, send and snap-back.
                    if (dragingImage) {
                        velocityTracker.computeCurrentVelocity(1000, maxVelocity);
                        float xVelocity = velocityTracker.getXVelocity();
                        float yVelocity = velocityTracker.getYVelocity();
                        endDragImage(xVelocity, yVelocity);
                    }
                    scrollStatus = 0;
                    velocityTracker.clear();
                    if (dragingImage) {
                        return true;
                    }
                }
                return super.dispatchTouchEvent(ev);
            }
        };
        browseListView.setScrollBarSize(0);
        browseLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        browseListView.setBackgroundColor(backgroundColor);
        browseListView.setLayoutManager(browseLayoutManager);
        browseAdapter = new BrowsePhotoAdaper();
        browseListView.setAdapter(browseAdapter);
        // Scrolls and flings both reposition the cells' floating checkboxes; returning false
        // leaves the fling itself to the list.
        browseListView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                updateBrowseItem();
                return false;
            }
        });
        browseListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateBrowseItem();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateBrowseItem();
            }
        });
    }

    private void initSendBar() {
        sendBar = new BottomSendBar(context);
        sendBar.setClickable(true);
        sendBar.getSelectCountTV().setTextColor(Theme.getColor("key_global_light_color"));
        // Index -1 means nothing specific was tapped; with no selection, send() then clears the
        // data and sends nothing.
        sendBar.setSendButtonClickListener(v -> send(-1));
        sendBar.setVisibility(View.VISIBLE);

        singleOrGroupBtn = new ImageView(context);
        singleOrGroupBtn.setPadding(AndroidUtilities.dp(2), AndroidUtilities.dp(2), AndroidUtilities.dp(2), AndroidUtilities.dp(2));
        singleOrGroupBtn.setImageResource(R.drawable.btn_photo_split_n);
        singleOrGroupBtn.setColorFilter(Theme.getColor("key_album_send_bar_bygroup_btn_normal_color"));
        // Switching modes recolours the button and may show a one-time hint for the new mode.
        singleOrGroupBtn.setOnClickListener(v -> {
            byGroup = !byGroup;
            if (byGroup) {
                singleOrGroupBtn.setColorFilter(Theme.getColor("key_global_light_color"));
            } else {
                singleOrGroupBtn.setColorFilter(Theme.getColor("key_album_send_bar_bygroup_btn_normal_color"));
            }
            showGroupMessageHint();
        });
        sendBar.addView(singleOrGroupBtn, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL, 18, 0, 0, 0));

        //origin
        originSelectorLayout = new LinearLayout(context);
        originSelectorLayout.setOrientation(LinearLayout.HORIZONTAL);
        originSelectorLayout.setPadding(AndroidUtilities.dp(2), AndroidUtilities.dp(2), AndroidUtilities.dp(2), AndroidUtilities.dp(2));
        sendBar.addView(originSelectorLayout, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        originCheckBox = new GeneralCheckBox(context);
        originCheckBox.setClickable(false);
        originSelectorLayout.addView(originCheckBox, LayoutHelper.createLinear(20, 20, Gravity.CENTER_VERTICAL, 0, 0, 5, 0));

        // Original-image mode cannot be switched on or off while any selected photo is over the
        // size limit; the oversize hint is shown instead.
        originSelectorLayout.setOnClickListener(v -> {
            if (!cantOriginMap.isEmpty()) {
                showOversizeHint();
            } else {
                originCheckBox.setChecked(!originCheckBox.isChecked(), true);
            }
        });

        // Checking original mode hides the group button and, if group mode was on, clicks it once
        // to turn it off.
        originCheckBox.setCheckChangeListener(checked -> {
            if (checked) {
                singleOrGroupBtn.setVisibility(View.GONE);
                if (byGroup) {
                    singleOrGroupBtn.performClick();
                }
            } else {
                singleOrGroupBtn.setVisibility(View.VISIBLE);
            }
        });

        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        textView.setTextColor(Theme.getColor("key_global_general_text_color"));
        textView.setMaxLines(1);
        textView.setGravity(Gravity.CENTER);
        textView.setText(LocaleController.getString("OriginalImage", R.string.OriginalImage));
        originSelectorLayout.addView(textView, LayoutHelper.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        // In knock mode the group button, the checkbox and its label are hidden.
        setButtonVis(textView);
    }

    private void initTopBar() {

        topBar = new FrameLayout(context);
        ImageView imageView = new ImageView(context);
        imageView.setPadding(AndroidUtilities.dp(12), AndroidUtilities.dp(12), AndroidUtilities.dp(12), AndroidUtilities.dp(12));
        imageView.setImageResource(R.drawable.btn_photo_close_30);
        imageView.setColorFilter(Theme.getColor("key_album_browse_close_icon_color"));
        imageView.setOnClickListener(v -> PhotoPickerDialog2.this.hide());
        topBar.addView(imageView, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));


        // Small rounded bar drawn in the collapsed top bar; it fades out as the title fades in
        // during expansion.
        dragIcon = new View(context) {
            RectF rectF = new RectF();

            @Override
            protected void onDraw(Canvas canvas) {
                super.onDraw(canvas);
                paint.setColor(Theme.getColor("key_album_drag_line_color"));
                rectF.left = 0;
                rectF.top = 0;
                rectF.right = getMeasuredWidth();
                rectF.bottom = getMeasuredHeight();
                canvas.drawRoundRect(rectF, AndroidUtilities.dp(1.5f), AndroidUtilities.dp(1.5f), paint);
            }
        };

        topBar.addView(dragIcon, LayoutHelper.createFrame(33, 3, Gravity.CENTER));
        tvTitle = new TextView(context);
        tvTitle.setMaxLines(1);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextColor(Theme.getColor("actionBarDefaultTitle"));
        tvTitle.setTextSize(16);
        // The title starts hidden and becomes opaque only as drag progress reaches 1.
        tvTitle.setAlpha(0);
        topBar.addView(tvTitle, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private void setButtonVis(TextView textView) {
        if (mFromKnock) {
            singleOrGroupBtn.setVisibility(View.GONE);
            originCheckBox.setVisibility(View.GONE);
            if (null != textView) textView.setVisibility(View.GONE);
        }
    }

    /**
     * Each strip cell places its floating checkbox from the list's scroll position and width; this
     * runs after scrolls, flings, show() and drag frames.
     */
    private void updateBrowseItem() {
        for (int i = 0; i < browseListView.getChildCount(); i++) {
            LocalPhotoVideoCell cell = (LocalPhotoVideoCell) browseListView.getChildAt(i);
            cell.updateFloatCheckBoxPosition(browseListView.getScrollX(), browseListView.getMeasuredWidth());
        }
    }

    /**
     * Builds one SendingMediaInfo from the dragged cell's entry: videos keep the path and edit
     * info, while images prefer imagePath over path.
     */
    private void sendByFling() {
        LocalPhotoVideoCell cell = (LocalPhotoVideoCell) dragView.getSourceView();
        SendMessagesHelper.SendingMediaInfo info = new SendMessagesHelper.SendingMediaInfo();
        MediaController.PhotoEntry photoEntry = cell.getEntry();
        if (photoEntry.isVideo) {
            info.path = photoEntry.path;
            info.videoEditedInfo = photoEntry.editedInfo;
        } else if (photoEntry.imagePath != null) {
            info.path = photoEntry.imagePath;
        } else if (photoEntry.path != null) {
            info.path = photoEntry.path;
        }
        info.isVideo = photoEntry.isVideo;
        info.caption = photoEntry.caption != null ? photoEntry.caption.toString() : null;
        info.masks = !photoEntry.stickers.isEmpty() ? new ArrayList<>(photoEntry.stickers) : null;
        info.ttl = photoEntry.ttl;
        if (delegate != null) {
            delegate.onSend(info);
        }
    }

    /**
     * Turns the strip cell under (x, y) into the overlay: the cell is hidden, its bitmap is copied
     * to dragView, and the overlay is placed over the cell's on-screen position. Returns false
     * when no cell is there.
     */
    private boolean startDragImage(float x, float y) {
        View view = browseListView.findChildViewUnder(x, y);
        LocalPhotoVideoCell cell;
        if (view instanceof LocalPhotoVideoCell) {
            cell = (LocalPhotoVideoCell) view;
        } else {
            return false;
        }

        dragView.setSourceView(cell);
        cell.setVisibility(View.INVISIBLE);

        dragView.setVisibility(View.VISIBLE);
        dragView.setImage(cell.imageView.getImageReceiver().getBitmap());

        // createFrame takes dp, so the cell's pixel size is converted back before use.
        dragView.setLayoutParams(LayoutHelper.createFrame(AndroidUtilities.px2dip(cell.getMeasuredWidth()), AndroidUtilities.px2dip(cell.getMeasuredHeight())));

        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        // The overlay's X comes from the cell's visible left edge adjusted by the list's
        // horizontal scroll; its Y is derived from the visible bottom edge minus the cell height,
        // so a cell clipped at the top still lines up.
        int initX = rect.left - browseListView.getScrollX();
        int initY = rect.bottom - cell.getMeasuredHeight();
        dragView.setInitTranslation(new Point(initX, initY));

        dragView.setTranslationX(initX);
        dragView.setTranslationY(initY);
        // Pivoting on the centre makes the later shrink animation collapse toward the middle of
        // the image.
        dragView.setPivotX(cell.getMeasuredWidth() >> 1);
        dragView.setPivotY(cell.getMeasuredHeight() >> 1);

        dragView.showHint(false);

        return true;
    }


    /**
     * Restores the overlay to hidden and unscaled, shows the source cell again and ends the drag
     * state; every image-drag exit ends here.
     */
    private void resetDragImageStatus() {
        dragView.setTranslationX(0);
        dragView.setTranslationY(0);
        dragView.setVisibility(View.GONE);
        dragView.setScaleX(1);
        dragView.setScaleY(1);
        dragView.setAlpha(1);
        dragView.getSourceView().setVisibility(View.VISIBLE);
        dragView.setSourceView(null);
        dragingImage = false;
    }

    /**
     * Release rule: any speed above minVelocity flings. A slow release sends the photo if it was
     * lifted more than 40 dp above its start; otherwise it snaps back. For example, a release 60
     * dp up at low speed is sent.
     */
    private void endDragImage(float xVelocity, float yVelocity) {
        if (animatorStatus != ANIMATOR_STATUS_IDLE) {
            return;
        }
        animatorStatus = ANIMATOR_STATUS_DRAGIMAGE;
        if (Math.sqrt(xVelocity * xVelocity + yVelocity * yVelocity) > minVelocity) {
            endDragImageFling(xVelocity, yVelocity);
        } else {
            if (dragView.getInitTranslation().y - dragView.getTranslationY() > AndroidUtilities.dp(40)) {
                sendByFling();
                endDragImageScale();
            } else {
                resetDragImage();
            }
        }

    }

    /**
     * Shrinks and fades the overlay into the delegate's point, falling back to the screen's
     * bottom-right corner. The translation targets subtract the overlay size, so its bottom-right
     * corner ends on the point.
     */
    private void endDragImageScale() {
        Point point;
        if (delegate != null) {
            point = delegate.getMessageCellRBPoint();
        } else {
            point = null;
        }
        if (null == point) {
            point = new Point(AndroidUtilities.displaySize.x, AndroidUtilities.displaySize.y);
        }
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(dragView, "translationX", dragView.getTranslationX(), point.x - dragView.getMeasuredWidth());
        xAnimator.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(dragView, "translationY", dragView.getTranslationY(), point.y - dragView.getMeasuredHeight());
        yAnimator.setInterpolator(new AccelerateInterpolator());
        animatorSet.playTogether(
                xAnimator,
                yAnimator,
                ObjectAnimator.ofFloat(dragView, "scaleX", 1f, 0f),
                ObjectAnimator.ofFloat(dragView, "scaleY", 1f, 0f),
                ObjectAnimator.ofFloat(dragView, "alpha", 1f, 0f)
        );
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                resetDragImageStatus();
                animatorStatus = ANIMATOR_STATUS_IDLE;
            }
        });
        animatorSet.start();
    }

    /**
     * Continues an image drag with physics: the y animation feeds per-frame value deltas into
     * onDragingImage, and friction 10 slows the motion until it stops.
     */
    private void endDragImageFling(float xVelocity, float yVelocity) {
        FlingAnimation xAnimator = new FlingAnimation(new FloatValueHolder())
                .setStartVelocity(xVelocity)
                .setFriction(10);
        xAnimator.addUpdateListener((animation, value, velocity) -> {
            onDragingImage(0);
        });
        xAnimator.addEndListener((animation, canceled, value, velocity) -> {
            dragFlingStatus++;
            if (dragFlingStatus == 2) {
                animatorStatus = ANIMATOR_STATUS_IDLE;
                endDragImage(0, 0);
            }
        });
        FlingAnimation yAnimator = new FlingAnimation(new FloatValueHolder())
                .setStartVelocity(yVelocity)
                .setFriction(10);
        // Holds the previous fling value so that each update moves the overlay by the change only,
        // not by the running total.
        final float[] lastFlingValue = {0f};
        yAnimator.addUpdateListener((animation, value, velocity) -> {
            onDragingImage(value - lastFlingValue[0]);
            lastFlingValue[0] = value;
        });
        yAnimator.addEndListener((animation, canceled, value, velocity) -> {
            dragFlingStatus++;
            // When the fling finishes, the state is reset to idle first so that endDragImage(0, 0)
            // passes its guard and applies the slow-release rule to the final position.
            if (dragFlingStatus == 2) {
                animatorStatus = ANIMATOR_STATUS_IDLE;
                endDragImage(0, 0);
            }
        });
        // Starting the counter at 1 means the y fling's end callback alone brings it to 2.
        dragFlingStatus = 1;
        yAnimator.start();
    }

    /**
     * Animates the overlay back to its starting translation; only after that is the source cell
     * shown again and the state made idle.
     */
    private void resetDragImage() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(dragView, "translationX", dragView.getTranslationX(), dragView.getInitTranslation().x),
                ObjectAnimator.ofFloat(dragView, "translationY", dragView.getTranslationY(), dragView.getInitTranslation().y)
        );
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animatorStatus = ANIMATOR_STATUS_IDLE;
                resetDragImageStatus();
            }
        });
        animatorSet.start();
    }

    /**
     * Moves the overlay vertically but never more than its own height above the top; the send hint
     * is shown once it is more than 40 dp above its start.
     */
    private void onDragingImage(float dd) {
        float currentTranslationY = dragView.getTranslationY() + dd;
        if (currentTranslationY < -dragView.getMeasuredHeight()) {
            currentTranslationY = -dragView.getMeasuredHeight();
        }
        dragView.setTranslationY(currentTranslationY);
        if (dragView.getInitTranslation().y - currentTranslationY > AndroidUtilities.dp(40)) {
            dragView.showHint(true);
        } else {
            dragView.showHint(false);
        }
    }


    /**
     * Each mode's hint shows at most once, because the flags in GlobalConfig are set as the hint
     * is shown; any previous toast is cancelled so they do not stack.
     */
    private void showGroupMessageHint() {
        if (byGroup) {
            if (GlobalConfig.INSTANCE.isHintSendPhotoByGroup()) {
                return;
            }
            hintTextView.setText(LocaleController.getString("GroupPhotosHelp", R.string.GroupPhotosHelp));
            GlobalConfig.INSTANCE.setHintSendPhotoByGroup(true);
        } else {
            if (GlobalConfig.INSTANCE.isHintSendPhotoBySingle()) {
                return;
            }
            hintTextView.setText(LocaleController.getString("SinglePhotosHelp", R.string.SinglePhotosHelp));
            GlobalConfig.INSTANCE.setHintSendPhotoBySingle(true);
        }

        if (hintToast != null) {
            hintToast.cancel();
        }
        hintTextView.setLayoutParams(LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER, 10, 0, 10, 0));
        hintToast = new Toast(context);
        hintToast.setView(hintLayout);
        hintToast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, AndroidUtilities.dp(50));
        hintToast.setDuration(Toast.LENGTH_SHORT);
        hintToast.show();
    }

    /**
     * Shown whenever an oversize photo blocks a selection or the original-mode toggle; it has no
     * once-only flag.
     */
    private void showOversizeHint() {
        if (hintToast != null) {
            hintToast.cancel();
        }
        hintTextView.setLayoutParams(LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER, 10, 0, 10, 0));
        hintTextView.setText(LocaleController.getString("OriginalImageMaxSizeHint", R.string.OriginalImageMaxSizeHint));
        hintToast = new Toast(context);
        hintToast.setView(hintLayout);
        hintToast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, AndroidUtilities.dp(50));
        hintToast.setDuration(Toast.LENGTH_SHORT);
        hintToast.show();
    }


    /**
     * Sending from a tap with no selection first selects the photo at index; if there is no photo
     * there, the selection is cleared and nothing is sent.
     */
    private void send(int index) {
        if (selects.isEmpty()) {
            MediaController.PhotoEntry photoEntry = showWithGrid() ? photosAdapter.getItemObject(index) : browseAdapter.getItemObject(index);
            if (photoEntry == null) {
                clearData();
                return;
            }
            onCheckedChange(photoEntry);
        }

        ArrayList<SendMessagesHelper.SendingMediaInfo> media = new ArrayList<>();


        // Media is built in selection order, so it follows the numbers shown on the cells.
        for (int i = 0; i < selects.size(); i++) {
            MediaController.PhotoEntry photoEntry = selectMap.get(selects.get(i));
            SendMessagesHelper.SendingMediaInfo info = new SendMessagesHelper.SendingMediaInfo();
            media.add(info);
            if (photoEntry != null) {
                if (photoEntry.isVideo) {
                    info.path = photoEntry.path;
                    info.videoEditedInfo = photoEntry.editedInfo;
                } else if (photoEntry.imagePath != null) {
                    info.path = photoEntry.imagePath;
                } else if (photoEntry.path != null) {
                    info.path = photoEntry.path;
                    // Only images sent by their plain path are marked oversize when they exceed
                    // 26214400 bytes; edited images and videos are not.
                    info.oversize = photoEntry.size > 26214400L;
                }
                info.isVideo = photoEntry.isVideo;
                info.caption = photoEntry.caption != null ? photoEntry.caption.toString() : null;
                info.masks = !photoEntry.stickers.isEmpty() ? new ArrayList<>(photoEntry.stickers) : null;
                info.ttl = photoEntry.ttl;
            }
        }

        if (delegate != null) {
            delegate.onSend(media, byGroup, originCheckBox.isChecked());
        }
    }

    /**
     * Chooses the resting state after a drag. An upward fling faster than half minVelocity
     * expands. Otherwise position decides: an expanded sheet stays expanded when within 30 dp of
     * full height, and a collapsed one expands once pulled more than 30 dp above the default
     * height. For example, with minVelocity 150 a release at -100 px/s expands.
     */
    private void endDragLayout(float velocity) {
        if (animatorStatus != ANIMATOR_STATUS_IDLE) {
            return;
        }
        dragingLayout = false;
        if (Math.abs(velocity) > minVelocity * 0.5f && velocity < 0) {
            animateToEnd(true);
        } else if (currentLayoutStatus.isExpand && getMaxHeight() - contentLayout.getMeasuredHeight() < toggleDistance()) {
            animateToEnd(true);
        } else if (!currentLayoutStatus.isExpand && contentLayout.getMeasuredHeight() - getDefaultHeight() > toggleDistance()) {
            animateToEnd(true);
        } else {
            animateToEnd(false);
        }
    }

    /**
     * Animates the sheet height from its current value to the full or the default height, feeding
     * each frame's progress into updateListWithDrag. A run already in progress is not restarted.
     */
    private void animateToEnd(boolean expandUp) {
        animatorStatus = ANIMATOR_STATUS_DRAGING_LAYOUT;
        if (expandAnimator != null && expandAnimator.isRunning()) {
            return;
        }
        int cy = contentLayout.getMeasuredHeight();
        int ty;
        if (expandUp) {
            ty = getMaxHeight();
        } else {
            ty = getDefaultHeight();
        }
        // The duration scales with the fraction of the full range still to travel; for example,
        // 300 px left of a 600 px range gives 0.5 × 400 = 200 ms.
        float distance = Math.abs(ty - cy) * 1.0f / Math.abs(getMaxHeight() - getDefaultHeight());
        expandAnimator = ValueAnimator.ofInt(cy, ty);
        expandAnimator.setInterpolator(new DecelerateInterpolator());
        expandAnimator.addUpdateListener(valueAnimator -> {
            ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
            params.height = (int) valueAnimator.getAnimatedValue();
            contentLayout.setLayoutParams(params);
            float p = (params.height * 1.0f - getDefaultHeight()) / (getMaxHeight() - getDefaultHeight());
            updateListWithDrag(p);
        });
        expandAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A collapse drops the snapshot and hides the grid, so the next drag takes a fresh
                // snapshot. An expand hides the strip, which is now fully faded.
                currentLayoutStatus.isExpand = expandUp;
                if (!expandUp) {
                    currentLayoutStatus = null;
                    photosListView.setVisibility(View.GONE);
                    btnExpand.setVisibility(View.VISIBLE);
                } else {
                    browseListView.setVisibility(View.GONE);
                }
                animatorStatus = ANIMATOR_STATUS_IDLE;
            }
        });
        expandAnimator.setDuration((int) (distance * 400.0F));
        expandAnimator.start();
    }

    /**
     * fixCurrentLayoutStatus runs after the strip shrinks and before the grid update, so items
     * newly revealed in the strip get sizes the grid rows can copy on this frame.
     */
    private void updateListWithDrag(float progress) {
        updateTopBarWithDrag(progress);
        updateAlbumListWithDrag(progress);
        updateBrowseListWithDrag(progress);
        fixCurrentLayoutStatus();
        updateAllPhotoListWithDrag(progress);
    }

    /**
     * The album row grows from 0 to one AlbumCell height, and its cells scale and fade in with
     * progress.
     */
    private void updateAlbumListWithDrag(float progress) {
        ViewGroup.LayoutParams layoutParams = albumListView.getLayoutParams();
        layoutParams.height = (int) (AlbumCell.height * progress);
        albumListView.setLayoutParams(layoutParams);
        for (int i = 0; i < albumListView.getChildCount(); i++) {
            View cell = albumListView.getChildAt(i);
            cell.setScaleX(progress);
            cell.setScaleY(progress);
            cell.setAlpha(progress);
        }
    }

    /**
     * The top bar grows from its collapsed height to the action bar height as progress goes from 0
     * to 1, swapping the drag handle for the title.
     */
    private void updateTopBarWithDrag(float progress) {
        ViewGroup.LayoutParams layoutParams = topBar.getLayoutParams();
        layoutParams.height = (int) (topBarDefaultHeight + (ActionBar.getCurrentActionBarHeight() - topBarDefaultHeight) * progress);
        topBar.setLayoutParams(layoutParams);
        dragIcon.setAlpha(1 - progress);
        tvTitle.setAlpha(progress);
    }

    /**
     * 开始收起操作的距离
     */
    private int toggleDistance() {
        return AndroidUtilities.dp(30);
    }

    /**
     * The first call of a session records the strip's visible items, its offset and their sizes,
     * hides the expand button and shows the grid. Later calls, for example dragging down from the
     * expanded state, only show the strip again.
     */
    private void startDragLayout() {
        dragingLayout = true;
        if (currentLayoutStatus != null) {
            browseListView.setVisibility(View.VISIBLE);
            return;
        }
        btnExpand.setVisibility(View.GONE);
        browseListView.stopScroll();
        currentLayoutStatus = new CurrentLayoutStatus();
        int f = browseLayoutManager.findFirstVisibleItemPosition();
        int l = browseLayoutManager.findLastVisibleItemPosition();
        // Clamped to 0 because the layout manager returns -1 when nothing is visible.
        currentLayoutStatus.browseFirst = Math.max(f, 0);
        currentLayoutStatus.browseLast = Math.max(l, 0);
        View v = browseLayoutManager.findViewByPosition(currentLayoutStatus.browseFirst);
        if (v != null) {
            currentLayoutStatus.browseOffset = v.getLeft() - browseListView.getPaddingLeft();
        }
        while (f <= l) {
            v = browseLayoutManager.findViewByPosition(f);
            if (v != null) {
                currentLayoutStatus.allPhotoListInitWidth += v.getMeasuredWidth();
                // Two separate Points are stored because sizes is rewritten each frame while
                // initSizes must keep the starting size.
                currentLayoutStatus.sizes.add(new Point(v.getMeasuredWidth(), v.getMeasuredHeight()));
                currentLayoutStatus.initSizes.add(new Point(v.getMeasuredWidth(), v.getMeasuredHeight()));
                currentLayoutStatus.browseViews.add(v);
            }
            f++;
        }
        // With 3 columns on a 1080 px wide sheet each grid cell is 360 px square.
        currentLayoutStatus.gridSize = contentLayout.getMeasuredWidth() / getColums();
        intAllPhotoListStatus();
    }

    /**
     * Re-setting the adapter rebuilds the rows, and the grid starts at the top so its first row
     * can line up with the strip.
     */
    private void intAllPhotoListStatus() {
        photosListView.setVisibility(View.VISIBLE);
        photosListView.setAdapter(photosAdapter);
        photosLayoutManager.scrollToPositionWithOffset(0, 0);
    }

    /**
     * Adds dy to the sheet height within [default, max] and redraws everything at the matching
     * progress. For example, with default 400 and max 1000, a height of 700 gives progress 0.5.
     */
    private void onDragingLayout(int dy) {
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        // No-op when already at the limit in the direction of movement.
        if ((dy > 0 && layoutParams.height >= getMaxHeight()) || (dy < 0 && layoutParams.height <= getDefaultHeight())) {
            return;
        }
        layoutParams.height += dy;
        if (layoutParams.height >= getMaxHeight()) {
            layoutParams.height = getMaxHeight();
        } else if (layoutParams.height <= getDefaultHeight()) {
            layoutParams.height = getDefaultHeight();
        }

        contentLayout.setLayoutParams(layoutParams);
        float p = (layoutParams.height * 1.0f - getDefaultHeight()) / (getMaxHeight() - getDefaultHeight());
        updateListWithDrag(p);
    }

    /**
     * Resizes every row up to the last visible one, then checks once more because resizing can
     * bring another row into view.
     */
    private void updateAllPhotoListWithDrag(float p) {
        int lastVi = photosLayoutManager.findLastVisibleItemPosition();
        for (int i = 0; i <= lastVi; i++) {
            updatePhotoListCellWithProgress(p, i);
        }
        int newLast = photosLayoutManager.findLastVisibleItemPosition();
        if (newLast > lastVi) {
            updatePhotoListCellWithProgress(p, newLast);
        }
    }

    /**
     * Grid cells take the strip's current sizes, and the row is shifted by the strip's offset so
     * that at progress 0 the grid matches the strip cell for cell.
     */
    private void updatePhotoListCellWithProgress(float p, int index) {
        View view = photosLayoutManager.findViewByPosition(index);
        if (view instanceof LocalPhotoVideoCellsLayout) {
            LocalPhotoVideoCellsLayout cellsLayout = (LocalPhotoVideoCellsLayout) view;
            cellsLayout.updateWithSize(currentLayoutStatus.sizes);
            cellsLayout.scrollTo(-(int) (currentLayoutStatus.browseOffset * (1 - p)), 0);
        }
    }

    /**
     * As strip items shrink, more of them become visible. Those are appended, with a starting size
     * computed at the default strip height because their measured size has already been morphed.
     */
    private void fixCurrentLayoutStatus() {
        int browseLastIndex = browseLayoutManager.findLastVisibleItemPosition();
        if (currentLayoutStatus.browseLast < browseLastIndex) {
            int index = currentLayoutStatus.browseLast + 1;
            while (index <= browseLastIndex) {
                View v = browseLayoutManager.findViewByPosition(index);
                if (null != v) {
                    currentLayoutStatus.allPhotoListInitWidth += v.getMeasuredWidth();
                    currentLayoutStatus.initSizes.add(new Point(browseAdapter.calculateLayoutSizeByPhotoEntry(browListItemMaxWidth(), (int) getBrowseListViewDefaultHeight(), ((LocalPhotoVideoCell) v).getEntry())));
                    currentLayoutStatus.sizes.add(new Point(v.getMeasuredWidth(), v.getMeasuredHeight()));
                    currentLayoutStatus.browseViews.add(v);
                }
                index++;
            }
            currentLayoutStatus.browseLast = browseLastIndex;
        }
    }

    /**
     * Keeps the first recorded item anchored while its offset eases to 0, and interpolates each
     * recorded cell from its start size to the grid square. For example, a 300 × 400 cell with a
     * grid size of 360 becomes 330 × 380 at progress 0.5.
     */
    private void updateBrowseListWithDrag(float p) {
        float offset = currentLayoutStatus.browseOffset * (1 - p);
        browseLayoutManager.scrollToPositionWithOffset(currentLayoutStatus.browseFirst, (int) offset);
        int count = currentLayoutStatus.browseViews.size();
        for (int i = 0; i < count; i++) {
            View v = currentLayoutStatus.browseViews.get(i);
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            if (layoutParams == null) {
                continue;
            }
            Point initSize = currentLayoutStatus.initSizes.get(i);
            Point subSize = currentLayoutStatus.sizes.get(i);
            subSize.y = (int) (initSize.y + (currentLayoutStatus.gridSize - initSize.y) * p);
            subSize.x = (int) (initSize.x + (currentLayoutStatus.gridSize - initSize.x) * p);
            layoutParams.width = subSize.x;
            layoutParams.height = subSize.y;

            v.setLayoutParams(layoutParams);
            ((LocalPhotoVideoCell) v).updateFloatCheckBoxPosition(browseListView.getScrollX(), browseListView.getMeasuredWidth());
        }

        ViewGroup.LayoutParams layoutParams = browseListView.getLayoutParams();
        // The strip's height moves from its default height to one grid row, and it fades out as
        // progress rises.
        layoutParams.height = (int) (getBrowseListViewDefaultHeight() + (currentLayoutStatus.gridSize - getBrowseListViewDefaultHeight()) * p);
        browseListView.setLayoutParams(layoutParams);
        browseListView.setAlpha(1 - p);
    }

    /**
     * The full height leaves room for the status bar on Lollipop and later.
     */
    private int getMaxHeight() {
        return rootLayout.getMeasuredHeight() - (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? AndroidUtilities.statusBarHeight : 0);
    }

    /**
     * The negative velocity's size is above half minVelocity, so when the state is idle
     * endDragLayout takes its expand branch.
     */
    private void showAllPhotoWithBtn() {
        startDragLayout();
        endDragLayout(-minVelocity);
    }

    /**
     * Posted so the switch happens after the click. Reselecting the current album does nothing;
     * otherwise the title, the checked album cell and the grid data all change.
     */
    private void changeAlbum(AlbumCell albumCell) {
        photosListView.post(() -> {
            if (albumCell != null && null != albumCell.albumEntry && albumsAdapter.currentAlbumBucketId != albumCell.albumEntry.bucketId) {
                setTitle(albumCell.albumEntry.bucketName);
                albumsAdapter.currentAlbumBucketId = albumCell.albumEntry.bucketId;
                for (int i = 0; i < albumListView.getChildCount(); i++) {
                    AlbumCell cell = (AlbumCell) albumListView.getChildAt(i);
                    cell.setChecked(cell.albumEntry != null && cell.albumEntry.bucketId == albumsAdapter.currentAlbumBucketId);
                }
                // The knock filter removes entries from the album's own photo list, not from a
                // copy.
                if (mFromKnock) {
                    filterKnock(albumCell.albumEntry);
                }

                photosAdapter.update(albumCell.albumEntry);
            }
        });
    }

    private void setTitle(String title) {
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    /**
     * Removes videos and files whose names end in "gif", in place.
     */
    private void filterKnock(MediaController.AlbumEntry albumEntry) {
        Iterator<MediaController.PhotoEntry> iterator = albumEntry.photos.iterator();
        while (iterator.hasNext()) {
            MediaController.PhotoEntry entry = iterator.next();
            if (entry.isVideo || new File(entry.path).getName().endsWith("gif")) {
                iterator.remove();
            }
        }
    }

    /**
     * Grid adapter: each row item is a LocalPhotoVideoCellsLayout holding up to colums photos, and
     * the hook methods at the bottom are overridden by the dialog.
     */
    public class LocalPhotoVideoAdapter extends RecyclerView.Adapter {

        private MediaController.AlbumEntry albumEntry;
        private boolean hidePlayIcon;
        private int checkedStyle = 0;
        private List selected;
        private int colums = 0;

        public LocalPhotoVideoAdapter() {
        }

        public void setColums(int colums) {
            this.colums = colums;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = new LocalPhotoVideoCellsLayout(parent.getContext());
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder.itemView instanceof LocalPhotoVideoCellsLayout) {
                LocalPhotoVideoCellsLayout cellsLayout = (LocalPhotoVideoCellsLayout) holder.itemView;
                // Row position maps to a slice of the album. For example, with 10 photos and 3
                // columns the last row is 9 to 12, clamped to 10, so it holds one photo and its
                // other two cells turn invisible.
                int start = position * colums;
                int end = start + colums;
                if (start <= albumEntry.photos.size()) {
                    if (end > albumEntry.photos.size()) {
                        end = albumEntry.photos.size();
                    }
                    // During a drag the rows receive the shared sizes list, so grid cells match
                    // the morphing strip cells.
                    cellsLayout.setImages(albumEntry.photos.subList(start, end), colums, currentLayoutStatus != null ? currentLayoutStatus.sizes : null);
                } else {
                    cellsLayout.setImages(null, colums, currentLayoutStatus == null ? null : currentLayoutStatus.sizes);
                }
                cellsLayout.setDelegate(new LocalPhotoVideoCellsLayoutDelegate() {
                    @Override
                    public void clickListener(int index, MediaController.PhotoEntry photoEntry) {
                        // Turns the row-local column into a flat album index; for example, row 2,
                        // column 1 with 3 columns is index 7.
                        index = position * colums + index;
                        LocalPhotoVideoAdapter.this.onItemClick(index, photoEntry);
                    }

                    @Override
                    public void onItemCheckedChange(LocalPhotoVideoCell cell, MediaController.PhotoEntry photoEntry) {
                        LocalPhotoVideoAdapter.this.onItemCheckedChange(cell, photoEntry);
                    }

                    @Override
                    public void onItemLongClick(int index, MediaController.PhotoEntry photoEntry) {
                        index = position * colums + index;
                        LocalPhotoVideoAdapter.this.onItemLongClick(index, photoEntry);
                    }
                });
            } else {
                LocalPhotoVideoCell cell = (LocalPhotoVideoCell) holder.itemView;
                cell.setCheckMode(true, checkedStyle);
                MediaController.PhotoEntry photoEntry = albumEntry.photos.get(position);
                if (checkedStyle == 1) {
                    if (selected != null && photoEntry != null && selected.contains(photoEntry.path)) {
                        cell.setCheckedNumber(true, selected.indexOf(photoEntry.path), false);
                    } else {
                        cell.setCheckedNumber(false, -1, false);
                    }
                } else {
                    if (null != selected) {
                        cell.setChecked(selected.contains(photoEntry), false);
                    } else {
                        cell.setChecked(false, false);
                    }
                }
                cell.setData(photoEntry);
            }
        }

        @Override
        public int getItemCount() {
            if (albumEntry == null || albumEntry.photos == null) {
                return 0;
            }
            // Row count is the ceiling of photos divided by columns: 10 photos in 3 columns need 4
            // rows.
            int count = albumEntry.photos.size() / colums;
            if (albumEntry.photos.size() % colums > 0) {
                count++;
            }
            return count;
        }

        public void setSelected(List selected) {
            this.selected = selected;
        }

        public void update(MediaController.AlbumEntry albumEntry) {
            this.albumEntry = albumEntry;
            notifyDataSetChanged();
        }

        public void setCheckedStyle(int checkedStyle) {
            this.checkedStyle = checkedStyle;
        }

        public MediaController.AlbumEntry getAlbumEntry() {
            return albumEntry;
        }

        public void onItemClick(int position, MediaController.PhotoEntry photoEntry) {
        }

        public void onItemCheckedChange(LocalPhotoVideoCell cell, MediaController.PhotoEntry photoEntry) {
        }

        public void onItemLongClick(int index, MediaController.PhotoEntry photoEntry) {
        }

        /**
         * Bounds-checked lookup; returns null for a missing album or an out-of-range index,
         * including -1.
         */
        public MediaController.PhotoEntry getItemObject(int index) {
            if (albumEntry != null && albumEntry.photos != null && index >= 0 && index < albumEntry.photos.size()) {
                return albumEntry.photos.get(index);
            }
            return null;
        }

        public void hidePlayIcon(boolean hidePlayIcon) {
            this.hidePlayIcon = hidePlayIcon;
        }
    }

    interface LocalPhotoVideoCellsLayoutDelegate {
        void clickListener(int index, MediaController.PhotoEntry photoEntry);

        void onItemCheckedChange(LocalPhotoVideoCell cell, MediaController.PhotoEntry photoEntry);

        void onItemLongClick(int index, MediaController.PhotoEntry photoEntry);
    }

    /**
     * One grid row: a horizontal line of photo cells whose sizes come from the shared drag sizes
     * and whose events go to a delegate with row-local indexes.
     */
    private class LocalPhotoVideoCellsLayout extends LinearLayout {

        private LocalPhotoVideoCellsLayoutDelegate delegate;

        public LocalPhotoVideoCellsLayout(Context context) {
            super(context);
            setOrientation(LinearLayout.HORIZONTAL);
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        public void setDelegate(LocalPhotoVideoCellsLayoutDelegate delegate) {
            this.delegate = delegate;
        }

        /**
         * Ensures the row has exactly colums cells, binds the first count of them, and hides the
         * rest without removing them so the row keeps its shape.
         */
        public void setImages(List<MediaController.PhotoEntry> photoEntries, int colums, ArrayList<Point> sizes) {
            checkChild(colums, sizes);
            int count = 0;
            if (null != photoEntries) {
                count = photoEntries.size();
            }
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                if (i < count) {
                    view.setVisibility(View.VISIBLE);
                    LocalPhotoVideoCell cell = (LocalPhotoVideoCell) view;
                    MediaController.PhotoEntry photoEntry = photoEntries.get(i);
                    cell.setData(photoEntry);
                    // The index is copied into a final local so the listeners capture this
                    // column's value.
                    int index = i;
                    cell.setOnClickListener(v -> {
                        if (delegate != null) {
                            delegate.clickListener(index, photoEntry);
                        }
                    });
                    cell.setOnCheckBoxClickListener(v -> {
                        if (delegate != null) {
                            delegate.onItemCheckedChange(cell, photoEntry);
                        }
                    });
                    cell.setOnLongClickListener(v -> {
                        if (delegate != null) {
                            delegate.onItemLongClick(index, photoEntry);
                        }
                        return false;
                    });
                } else {
                    view.setVisibility(View.INVISIBLE);
                    view.setOnClickListener(null);
                }
            }
        }

        /**
         * Drops any non-cell children, creates missing cells up to col, sizes each cell from sizes
         * when an entry exists and 0 × 0 otherwise, and trims extra cells from the end.
         */
        private void checkChild(int col, ArrayList<Point> sizes) {
            for (int i = 0; i < getChildCount(); i++) {
                if (!(getChildAt(i) instanceof LocalPhotoVideoCell)) {
                    removeView(getChildAt(i));
                    i--;
                }
            }
            for (int i = 0; i < col; i++) {
                View childAt = getChildAt(i);
                LocalPhotoVideoCell child;
                if (null == childAt) {
                    child = createCell();
                    addView(child);
                } else {
                    child = (LocalPhotoVideoCell) childAt;
                }
                if (null != sizes && i < sizes.size()) {
                    child.setLayoutParams(new LinearLayout.LayoutParams(sizes.get(i).x, sizes.get(i).y));
                } else {
                    child.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                }
            }
            while (col < getChildCount()) {
                removeViewAt(getChildCount() - 1);
            }
        }

        /**
         * A new cell re-reads its number from selects each time it is attached, so recycled rows
         * show the current order.
         */
        private LocalPhotoVideoCell createCell() {
            LocalPhotoVideoCell localPhotoVideoCell = new LocalPhotoVideoCell(getContext()) {
                @Override
                protected void onAttachedToWindow() {
                    super.onAttachedToWindow();
                    if (selects == null || getEntry() == null) {
                        setCheckedNumber(false, -1, false);
                    } else {
                        int i = selects.indexOf(getEntry().path);
                        setCheckedNumber(i >= 0, i, false);
                    }
                }
            };
            localPhotoVideoCell.setClickable(true);
            localPhotoVideoCell.setCheckMode(true, 1);
            localPhotoVideoCell.hidePlayIcon(true);
            localPhotoVideoCell.setSizeMode(2);
            return localPhotoVideoCell;
        }

        public void updateWithSize(ArrayList<Point> sizes) {
            for (int i = 0; i < getChildCount(); i++) {
                LocalPhotoVideoCell view = (LocalPhotoVideoCell) getChildAt(i);
                if (null != sizes && sizes.size() > i) {
                    view.setSizeMode(2);
                    view.setLayoutParams(new LinearLayout.LayoutParams(sizes.get(i).x, sizes.get(i).y));
                }
            }
        }

        /**
         * Recomputes each cell's displayed number from selects; empty cells get -1.
         */
        public void updateChildCheckedNumber() {
            for (int i = 0; i < getChildCount(); i++) {
                LocalPhotoVideoCell child = (LocalPhotoVideoCell) getChildAt(i);
                if (child.getEntry() != null) {
                    child.updateNumber(selects.indexOf(child.getEntry().path));
                } else {
                    child.updateNumber(-1);
                }
            }
        }
    }

    private int browListItemMaxWidth() {
        return AndroidUtilities.dp(250);
    }

    /**
     * Strip adapter: holds a copy of one album's photos and binds each as a cell with a width
     * taken from the photo's aspect ratio at the strip's height.
     */
    private class BrowsePhotoAdaper extends RecyclerView.Adapter {

        private ArrayList<MediaController.PhotoEntry> photos = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LocalPhotoVideoCell photoVideoCell = new LocalPhotoVideoCell(parent.getContext()) {
                @Override
                protected void onAttachedToWindow() {
                    super.onAttachedToWindow();
                    int index = selects.indexOf(getEntry().path);
                    setCheckedNumber(index >= 0, index, false);
                }
            };
            photoVideoCell.setSizeMode(2);
            photoVideoCell.enableDefaultThumbLayout();
            return new RecyclerView.ViewHolder(photoVideoCell) {
            };
        }

        /**
         * Height stays fixed and width follows the aspect ratio, clamped between height × 9/16 and
         * width. For example, at a height of 320, a 4000 × 3000 photo gives 426, and a 1000 × 4000
         * one gives 80, which is raised to 180.
         */
        public Point calculateLayoutSizeByPhotoEntry(int width, int height, MediaController.PhotoEntry photoEntry) {
            float max = height * 9.0f / 16f;
            float max1 = width;

            long widthL = photoEntry.width;
            long heightL = photoEntry.height;
            // Thumbnail dimensions, when present, take priority over the entry's own size.
            if (photoEntry.thumbnail != null) {
                widthL = photoEntry.thumbnail.width;
                heightL = photoEntry.thumbnail.height;
            }
            int itemWidth = 0;
            // A photo rotated 90 or 270 degrees swaps its ratio; missing dimensions fall back to
            // the narrowest width.
            if (photoEntry.orientation != 90 && photoEntry.orientation != 270) {
                if (heightL > 0 && widthL > 0) {
                    itemWidth = (int) (height * widthL / heightL);
                    if (itemWidth < max) {
                        itemWidth = (int) max;
                    } else if (itemWidth > max1) {
                        itemWidth = (int) max1;
                    }
                } else {
                    itemWidth = (int) max;
                }
            } else {
                if (heightL > 0 && widthL > 0) {
                    itemWidth = (int) (height * heightL / widthL);
                    if (itemWidth < max) {
                        itemWidth = (int) max;
                    } else if (itemWidth > max1) {
                        itemWidth = (int) max1;
                    }
                } else {
                    itemWidth = (int) max;
                }
            }
            return new Point(itemWidth, height);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            MediaController.PhotoEntry photoEntry = photos.get(position);
            // Uses the strip's current measured height, so a bind during a drag sizes the cell for
            // that frame.
            Point subLayoutSize = calculateLayoutSizeByPhotoEntry(browListItemMaxWidth(), browseListView.getMeasuredHeight(), photoEntry);

            LocalPhotoVideoCell photoVideoCell = (LocalPhotoVideoCell) holder.itemView;
            photoVideoCell.hidePlayIcon(true);
            photoVideoCell.setLayoutParams(new ViewGroup.LayoutParams(subLayoutSize.x, subLayoutSize.y));

            // The size string passed as the filter tells cells of different sizes apart.
            photoVideoCell.setDataForBrowsePhoto(photoEntry, String.format("%d_%d", subLayoutSize.x, subLayoutSize.y));
            int index = isSelected(photoEntry);
            photoVideoCell.setCheckedNumber(index >= 0, index, false);
            // Checking in the strip toggles the photo, renumbers the visible cells and, on a
            // successful add, scrolls ahead to the next photo.
            photoVideoCell.setOnCheckBoxClickListener(v -> {
                int num = onCheckedChange(photoEntry);
                photoVideoCell.setCheckedNumber(num >= 0, num, true);
                for (int i = 0; i < browseListView.getChildCount(); i++) {
                    LocalPhotoVideoCell cell = (LocalPhotoVideoCell) browseListView.getChildAt(i);
                    if (cell.getEntry() != null) {
                        cell.updateNumber(selects.indexOf(cell.getEntry().path));
                    }
                }
                if (num >= 0) {
                    showNextItem(position);
                }
            });
            photoVideoCell.setOnClickListener(v -> {
                PhotoPickerDialog2.this.onItemClick(position);
            });
        }

        /**
         * Scrolls to the next photo when the view shows one item or none fully, or when the
         * checked item is at or past the last fully visible one; otherwise the next photo is
         * already in view.
         */
        private void showNextItem(int position) {
            int first = browseLayoutManager.findFirstVisibleItemPosition();
            int last = browseLayoutManager.findLastVisibleItemPosition();
            int firstFull = browseLayoutManager.findLastCompletelyVisibleItemPosition();
            if (first == last || firstFull < 0) {
                if (position + 1 < getItemCount()) {
                    browseLayoutManager.scrollToPosition(position + 1);
                }
                return;
            }
            if (firstFull <= position) {
                if (position + 1 < getItemCount()) {
                    browseLayoutManager.scrollToPosition(position + 1);
                }
            }
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }

        private MediaController.PhotoEntry getItemObject(int index) {
            if (index >= 0 && index < photos.size()) {
                return photos.get(index);
            }
            return null;
        }

        /**
         * The copy is replaced in a posted task on the list's queue, and the adapter is notified
         * there.
         */
        public void update(MediaController.AlbumEntry albumEntry) {
            browseListView.post(() -> {
                photos.clear();
                if (albumEntry != null && albumEntry.photos != null) {
                    photos.addAll(albumEntry.photos);
                }
                notifyDataSetChanged();
            });
        }

        /**
         * Linear search by path; returns -1 for null or unknown paths.
         */
        private int getPositionByPath(String path) {
            if (path == null) {
                return -1;
            }
            for (int i = 0; i < photos.size(); i++) {
                if (path.equals(photos.get(i).path)) {
                    return i;
                }
            }
            return -1;
        }
    }

    private int isSelected(MediaController.PhotoEntry photoEntry) {
        return selects.indexOf(photoEntry.path);
    }

    /**
     * Toggles a photo in the selection. A null entry, or an over-limit image while original mode
     * is on, shows the oversize hint instead. Returns the new index on add and -1 on removal or
     * refusal.
     */
    private int onCheckedChange(MediaController.PhotoEntry photoEntry) {
        int r = -1;
        if (photoEntry == null || !(photoEntry.isVideo || !originCheckBox.isChecked() || !photoEntry.overOriginMaxSize())) {
            showOversizeHint();
        } else {
            int num = selects.indexOf(photoEntry.path);
            if (num != -1) {
                selects.remove(photoEntry.path);
                selectMap.remove(photoEntry.path);
                operationAfterSelected(photoEntry, false);
                updateSelectCount();
            } else {
                // In knock mode a second selection is refused with a toast, and -1 is returned.
                if (mFromKnock && selects.size() > 0) {
                    AndroidUtilities.toast(LocaleController.getString("onlySelectOneImage", R.string.onlySelectOneImage));
                    return -1;
                }
                // The new photo's number is the old count, so the first pick is 0.
                num = selects.size();
                selects.add(photoEntry.path);
                selectMap.put(photoEntry.path, photoEntry);
                operationAfterSelected(photoEntry, true);
                updateSelectCount();
                r = num;
            }
        }
        return r;
    }

    /**
     * Keeps cantOriginMap in step with the selection: adding a non-video over 26214400 bytes
     * records it, and any removal deletes it.
     */
    private void operationAfterSelected(MediaController.PhotoEntry photoEntry, boolean add) {
        if (photoEntry == null) {
            return;
        }
        if (add) {
            if (!photoEntry.isVideo && photoEntry.size > 26214400L) {
                cantOriginMap.put(photoEntry.path, photoEntry);
            }
        } else {
            cantOriginMap.remove(photoEntry.path);
        }
    }

    /**
     * The send button is enabled only with a selection, and the count text is blank at zero.
     */
    private void updateSelectCount() {
        int count = selects.size();
        if (count > 0) {
            sendBar.setSendButtonEnable(true);
        } else {
            sendBar.setSendButtonEnable(false);
        }
        sendBar.getSelectCountTV().setText(String.valueOf(count == 0 ? "" : count));
    }

    /**
     * Opens PhotoViewer on a copy of the visible list at index, with localProvider connecting the
     * viewer to this dialog's cells and selection.
     */
    private void onItemClick(int index) {
        PhotoViewer.getInstance().setParentActivity(parentFragment.getParentActivity());
        ArrayList<Object> photos = null;
        if (showWithGrid()) {
            MediaController.AlbumEntry albumEntry = photosAdapter.getAlbumEntry();
            if (albumEntry != null && albumEntry.photos != null) {
                photos = new ArrayList<>(albumEntry.photos);
            }
        } else if (browseAdapter.photos != null) {
            photos = new ArrayList<>(browseAdapter.photos);
        }
        if (photos != null) {
            PhotoViewer.getInstance().openPhotoForSelect(photos, index, 0, localProvider,
                    parentFragment instanceof ChatActivity ? (ChatActivity) parentFragment : null);
        }
    }

    /**
     * Album row adapter; currentAlbumBucketId marks the album shown in the grid, and -1 means
     * none.
     */
    private class AlbumsAdapter extends RecyclerView.Adapter {
        List<MediaController.AlbumEntry> albums = new ArrayList<>();
        int currentAlbumBucketId = -1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            AlbumCell albumCell = new AlbumCell(parent.getContext()) {
                @Override
                protected void onAttachedToWindow() {
                    super.onAttachedToWindow();
                    if (albumEntry != null && albumEntry.bucketId == AlbumsAdapter.this.currentAlbumBucketId) {
                        setChecked(true);
                    } else {
                        setChecked(false);
                    }
                }
            };
            // The click listener is set once per cell, so changeAlbum reads whatever album the
            // cell is bound to when it is tapped.
            albumCell.setOnClickListener(v -> PhotoPickerDialog2.this.changeAlbum(albumCell));
            return new RecyclerView.ViewHolder(albumCell) {
            };
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position < 0 || position > albums.size()) {
                return;
            }
            AlbumCell albumCell = (AlbumCell) holder.itemView;
            MediaController.AlbumEntry albumEntry = albums.get(position);

            albumCell.setData(albumEntry);
            if (currentAlbumBucketId == albumEntry.bucketId) {
                albumCell.setChecked(true);
            } else {
                albumCell.setChecked(false);
            }
        }

        @Override
        public int getItemCount() {
            return albums.size();
        }

        /**
         * The album list is replaced in a posted task, and the adapter is notified there.
         */
        public void update(List<MediaController.AlbumEntry> data) {
            albumListView.post(() -> {
                albums.clear();
                if (data != null) {
                    albums.addAll(data);
                }
                notifyDataSetChanged();
            });
        }
    }

    /**
     * Callbacks to the host: the one-item onSend comes from an image drag, the list onSend from
     * the send actions, and show, startHide and hide bracket the sheet animations.
     */
    public interface PhotoPickerDialogDelegate {
        void onSend(SendMessagesHelper.SendingMediaInfo info);
        void onSend(ArrayList<SendMessagesHelper.SendingMediaInfo> media, boolean forGroup, boolean original);
        void hide();
        void show();
        void startHide();
        /**
         * The returned point is where a sent drag image shrinks to; null falls back to the
         * display's bottom-right corner.
         */
        Point getMessageCellRBPoint();
    }

    /**
     * Handles album results only while the sheet is shown. Selected files that no longer exist are
     * dropped, the album with bucketId 0 moves to the front, the strip shows the first album, and
     * the grid keeps its current album if it is still present.
     */
    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.albumsDidLoaded) {
            // The album list is expected as the second argument; anything else is ignored.
            if (args == null || args.length <= 1 || !(args[1] instanceof List)) {
                return;
            }
            List list = (List) args[1];
            if (list.size() > 0 && false == (list.get(0) instanceof MediaController.AlbumEntry)) {
                return;
            }

            if (isShow()) {
                // Stepping i back after a removal keeps the next path from being skipped.
                for (int i = 0; i < selects.size(); i++) {
                    String p = selects.get(i);
                    if (!new File(p).exists()) {
                        selects.remove(p);
                        selectMap.remove(p);
                        cantOriginMap.remove(p);
                        i--;
                    }
                }

                ArrayList<MediaController.AlbumEntry> albumEntry = (ArrayList<MediaController.AlbumEntry>) args[1];
                if (null == albumEntry) {
                    return;
                }


                for (int i = 0; i < albumEntry.size(); i++) {
                    MediaController.AlbumEntry entry = albumEntry.get(i);
                    // Only the first album with bucketId 0 is moved; in knock mode it is filtered
                    // before being shown.
                    if (entry != null && entry.bucketId == 0) {
                        if (mFromKnock) {
                            filterKnock(entry);
                        }
                        albumEntry.remove(entry);
                        albumEntry.add(0, entry);
                        break;
                    }
                }

                if (albumEntry.size() > 0) {
                    browseAdapter.update(albumEntry.get(0));
                }
                if (albumEntry.size() > 0) {
                    // index reaches the list size only when no album matches the current id; the
                    // grid then falls back to the first album.
                    if (albumsAdapter.currentAlbumBucketId != -1) {
                        int index = 0;
                        for (int i = 0; i < albumEntry.size(); i++) {
                            if (albumEntry.get(i).bucketId == albumsAdapter.currentAlbumBucketId) {
                                photosAdapter.update(albumEntry.get(i));
                                break;
                            }
                            index++;
                        }
                        if (index == albumEntry.size()) {
                            albumsAdapter.currentAlbumBucketId = albumEntry.get(0).bucketId;
                            photosListView.post(() -> photosAdapter.update(albumEntry.get(0)));
                        }
                    } else {
                        albumsAdapter.currentAlbumBucketId = albumEntry.get(0).bucketId;
                        photosListView.post(() -> photosAdapter.update(albumEntry.get(0)));
                    }
                } else {
                    albumsAdapter.currentAlbumBucketId = -1;
                    photosListView.post(() -> photosAdapter.update(null));
                }
                // The album row and title update after the grid choice, so the title names the
                // grid's album, or a default text when there are none.
                albumsAdapter.update(albumEntry);
                if (albumEntry.isEmpty()) {
                    setTitle(LocaleController.getString("AllPhotos", R.string.AllPhotos));
                } else if (albumsAdapter.currentAlbumBucketId == -1) {
                    setTitle(albumEntry.get(0).bucketName);
                } else {
                    for (int i = 0; i < albumEntry.size(); i++) {
                        MediaController.AlbumEntry entry = albumEntry.get(i);
                        if (entry != null && entry.bucketId == albumsAdapter.currentAlbumBucketId) {
                            setTitle(entry.bucketName);
                            break;
                        }
                    }
                }
            }

        }
        // Runs for every notification, so the count reflects any selections dropped above.
        updateSelectCount();
    }

    /**
     * Generated once per instance and passed with each gallery load request.
     */
    private int classGuid = ConnectionsManager.getGlobalInstance().generateClassGuid();

    /**
     * Attaches the sheet at its collapsed layout and slides it up from its own height while fading
     * it in; the delegate learns of it when the animation ends.
     */
    public void show() {
        // Registers and requests albums before the busy checks, so a load is requested even when
        // an animation makes the call return early.
        NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.albumsDidLoaded);
        MediaController.loadGalleryPhotosAlbums(classGuid);
        if (animatorStatus != ANIMATOR_STATUS_IDLE) {
            return;
        }
        if (animatorSet != null && animatorSet.isRunning()) {
            return;
        }
        animatorStatus = ANIMATOR_STATUS_SHOWING;
        contentLayout.setVisibility(View.VISIBLE);
        checkLayout();

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(contentLayout, "alpha", 0, 1),
                ObjectAnimator.ofFloat(contentLayout, "translationY", getDefaultHeight(), 0));

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animatorStatus = ANIMATOR_STATUS_IDLE;
                updateBrowseItem();
                animatorSet = null;
                if (delegate != null) {
                    delegate.show();
                }
            }
        });
        animatorSet.start();
    }

    /**
     * Hiding clears the selection and the current album immediately, then slides the sheet down
     * for 50 ms and detaches it when done; the delegate gets startHide first and hide at the end.
     */
    public void hide() {
        if (animatorSet != null && animatorSet.isRunning()) {
            if (animatorStatus != ANIMATOR_STATUS_IDLE) {
                return;
            }
        }
        // The observer is removed after the busy check, so a hide that returns early keeps album
        // updates.
        NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.albumsDidLoaded);
        if (delegate != null) {
            delegate.startHide();
        }

        animatorStatus = ANIMATOR_STATUS_HIDING;

        //清楚临时数据
        clearData();

        if(albumsAdapter!=null){
            albumsAdapter.currentAlbumBucketId = -1;
        }

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(contentLayout, "alpha", 1, 0),
                ObjectAnimator.ofFloat(contentLayout, "translationY", 0, contentLayout.getMeasuredHeight()));

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animatorStatus = ANIMATOR_STATUS_IDLE;
                animatorSet = null;
                resetLayout();
                if (delegate != null) {
                    delegate.hide();
                }
            }
        });
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.setDuration(50);
        animatorSet.start();
        // The tracker is released here, and the touch handlers obtain a new one on the next
        // gesture.
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Clears all three selection collections together and refreshes the send bar.
     */
    private void clearData() {
        selects.clear();
        selectMap.clear();
        cantOriginMap.clear();
        updateSelectCount();
    }

    /**
     * Shown means the root is attached to a parent and visible.
     */
    public boolean isShow() {
        return rootLayout.getParent() != null && rootLayout.getVisibility() == View.VISIBLE;
    }

    public void setDelegate(PhotoPickerDialogDelegate delegate) { this.delegate = delegate; }

    private int getColums() {
        if (AndroidUtilities.isLandscape()) {
            return 5;
        } else {
            return 3;
        }
    }

    /**
     * The strip is 80 dp shorter than the collapsed sheet; for example, a 950 px sheet at 3 px per
     * dp gives 710 px.
     */
    private float getBrowseListViewDefaultHeight() {
        return getDefaultHeight() - AndroidUtilities.dp(80);
    }

    /**
     * The collapsed height follows the current keyboard height plus 50 dp.
     */
    private int getDefaultHeight() {
        return AndroidUtilities.getCurrentKeyboardHeight() + AndroidUtilities.dp(50);
    }

    /**
     * Re-lays out for the new orientation and collapses any expansion. In portrait strip mode, the
     * view then scrolls to the most recently selected photo.
     */
    public void onConfigurationChanged() {
        if (isShow()) {
            checkLayout();
            rootLayout.requestLayout();
            if (!showWithGrid() && !AndroidUtilities.isLandscape() && selects.size() > 0) {
                int index = browseAdapter.getPositionByPath(selects.get(selects.size() - 1));
                browseLayoutManager.scrollToPositionWithOffset(Math.max(index, 0), 0);
            }
        }
    }

    /**
     * Resets everything to the collapsed state: snapshot cleared, root attached to the fragment's
     * layout, strip shown at its default height, grid hidden, columns recomputed and both lists
     * scrolled to the start.
     */
    private void checkLayout() {
        currentLayoutStatus = null;
        if (parentLayout != null) {

            // A root attached elsewhere is moved under parentLayout.
            if (rootLayout.getParent() != null && rootLayout.getParent() != parentLayout) {
                ((ViewGroup) rootLayout.getParent()).removeView(rootLayout);
            }
            if (rootLayout.getParent() == null) {
                parentLayout.addView(rootLayout, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

        contentLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDefaultHeight(), Gravity.BOTTOM));

        ViewGroup.LayoutParams layoutParams = topBar.getLayoutParams();
        layoutParams.height = topBarDefaultHeight;
        topBar.setLayoutParams(layoutParams);


        layoutParams = albumListView.getLayoutParams();
        layoutParams.height = 0;
        albumListView.setLayoutParams(layoutParams);


        layoutParams = browseListView.getLayoutParams();
        layoutParams.height = (int) getBrowseListViewDefaultHeight();
        browseListView.setLayoutParams(layoutParams);
        browseAdapter.notifyDataSetChanged();
        browseListView.setVisibility(View.VISIBLE);
        browseListView.setAlpha(1);

        photosAdapter.setColums(getColums());
        photosListView.setLayoutParams(LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        photosListView.setVisibility(View.GONE);
        photosAdapter.notifyDataSetChanged();
        photosListView.requestLayout();

        btnExpand.setVisibility(View.VISIBLE);

        browseLayoutManager.scrollToPositionWithOffset(0, 0);
        photosLayoutManager.scrollToPositionWithOffset(0, 0);
    }

    /**
     * Runs after the hide animation. It detaches the root and restores alpha, translation, title,
     * group mode and the original checkbox, so the next show() starts clean; the title is set to
     * the first loaded album.
     */
    private void resetLayout() {
        if (rootLayout.getParent() != null) {
            ((ViewGroup) rootLayout.getParent()).removeView(rootLayout);
        }
        contentLayout.setAlpha(1);
        contentLayout.setVisibility(View.VISIBLE);
        contentLayout.setTranslationY(0);
        originSelectorLayout.setVisibility(View.VISIBLE);
        tvTitle.setAlpha(0);
        dragIcon.setAlpha(1);
        if (byGroup) {
            byGroup = false;
            singleOrGroupBtn.setColorFilter(Theme.getColor("key_album_send_bar_bygroup_btn_normal_color"));
        }
        sendBar.getSelectCountTV().setText("");
        originCheckBox.setChecked(false, false);
        if (null != albumsAdapter.albums && false == albumsAdapter.albums.isEmpty()) {
            MediaController.AlbumEntry albumEntry = albumsAdapter.albums.get(0);
            if (albumEntry != null) {
                setTitle(albumEntry.bucketName);
            }
        }

    }

}
