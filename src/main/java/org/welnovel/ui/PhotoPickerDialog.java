/*
 * Shows a bottom-sheet photo picker over a fragment's parent layout. A horizontal strip of gallery
 * photos sits above a send bar, and dragging or flinging the strip opens a full-screen grid of
 * albums and photos whose opacity follows the drag. Selections from the strip, the grid, grid
 * drag-select and the full-screen viewer (through localProvider) all go through onCheckedChange,
 * which keeps selects, selectMap and cantOriginMap in step and refreshes the send bar counter.
 * show() subscribes to albumsDidLoaded and requests a gallery load, hide() unsubscribes, and
 * didReceivedNotification fills both lists from the loaded albums. The send button hands all
 * selections to the delegate; dragging one strip photo up past 40 dp sends that photo at once.
 * animatorStatus blocks new gesture endings while another animation is marked as running.
 */
package org.welnovel.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.dynamicanimation.animation.FlingAnimation;
import androidx.dynamicanimation.animation.FloatValueHolder;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.afollestad.dragselectrecyclerview.DragSelectReceiver;
import com.afollestad.dragselectrecyclerview.DragSelectTouchListener;
import com.afollestad.dragselectrecyclerview.Mode;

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
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.VideoEditedInfo;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Adapters.androidx.LocalPhotoVideoAdapter;
import org.welnovel.ui.Cells.AlbumCell;
import org.welnovel.ui.Cells.LocalPhotoVideoCell;
import org.welnovel.ui.Cells.SharedDocumentCell;
import org.welnovel.ui.components.BottomSendBar;
import org.welnovel.ui.components.GeneralCheckBox;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.myviews.DragImageLayout;

/**
 * Implements the notification delegate so didReceivedNotification can rebuild the album lists. The
 * instance only works after the constructor has found a parent activity, because every view is
 * created after that check.
 */
public class PhotoPickerDialog implements NotificationCenter.NotificationCenterDelegate{
    /**
     * Generated once per dialog and passed to MediaController.loadGalleryPhotosAlbums each time
     * show() runs.
     */
    private int classGuid = ConnectionsManager.getGlobalInstance().generateClassGuid();
    /**
     * Values for animatorStatus. Any value other than IDLE makes endDragLayout and endDragImage
     * return early, and makes the drag handle skip its own gesture tracking.
     */
    private static final int ANIMATOR_STATUS_IDLE = 0;
    private static final int ANIMATOR_STATUS_SHOWING = 1;
    private static final int ANIMATOR_STATUS_HIDING = 2;
    private static final int ANIMATOR_STATUS_TO_ALL = 3;
    private static final int ANIMATOR_STATUS_TO_BROWSE = 4;
    private static final int ANIMATOR_STATUS_DRAGIMAGE = 5;
    /**
     * Set to a non-idle value when an animation starts and back to IDLE in that animation's end
     * callback. resetLayout depends on it already being IDLE when hide's end callback calls it.
     */
    private int animatorStatus = ANIMATOR_STATUS_IDLE;

    private FrameLayout rootLayout;
    private BottomSendBar sendBar;
    private FrameLayout browseLayout;
    private DragImageLayout dragView;
    private BrowsePhotoAdaper browseAdapter;
    private RecyclerView browseListView;
    private LinearLayoutManager browseLayoutManager;
    private LinearLayout allPhotoLayout;
    private FrameLayout hintLayout;
    private TextView hintTextView;

    private ImageView singleOrGroupBtn;
    private LinearLayout originSelectorLayout;
    private GeneralCheckBox originCheckBox;

    private RecyclerView albumListView;
    private AlbumsAdapter albumsAdapter;
    private androidx.recyclerview.widget.RecyclerView photosListView;
    private LocalPhotoVideoAdapter photosAdapter;
    private  GridLayoutManager photosLayoutManager;
    private DragSelectTouchListener touchListener;

    private ActionBar actionBar;
    /**
     * Paths of the chosen items in selection order. An item's index here is the number on its
     * check badge, so removing one item shifts every later number down by one. photosAdapter gets
     * this same list object through setSelected.
     */
    private ArrayList<String> selects = new ArrayList<>();
    /**
     * Maps each path in selects to its entry so send() can build media infos. onCheckedChange,
     * clearData and the missing-file pruning always add or remove a path here together with
     * selects.
     */
    private HashMap<String, MediaController.PhotoEntry> selectMap = new HashMap<>();
    /**
     * Holds selected non-video entries larger than 25 MiB (1024 * 1024 * 25 = 26,214,400 bytes).
     * While it is non-empty, tapping the original selector shows the oversize hint instead of
     * toggling the checkbox.
     */
    private HashMap<String, MediaController.PhotoEntry> cantOriginMap = new HashMap<>();

    private Paint paint;
    private int touchSlop;
    private int minVelocity;
    private int maxVelocity;
    private ViewGroup parentLayout;
    private BaseFragment parentFragment;
    private Context context;
    private Toast hintToast;
    private VelocityTracker velocityTracker;
    private AnimatorSet animatorSet;


    private PhotoPickerDialogDelegate delegate;


    /**
     * True when selections should be sent as a group. It is toggled by singleOrGroupBtn, switched
     * off when the original checkbox is checked and by resetLayout, and passed to the delegate by
     * send().
     */
    private boolean byGroup = false;
    private boolean dragingImage;
    private boolean dragingLayout = false;
    /**
     * Runs from 0 (strip at its default height) to 1 (grid fully open). It is used as the grid's
     * alpha and to choose which way the sheet snaps; checkLayout resets the strip height only
     * while it is below 0.5.
     */
    private float dragProgress;
    /**
     * Running sum of vertical drag steps in pixels. It is negative after an upward drag, which
     * makes the virtual sheet height larger. It is cleared when the sheet settles back in browse
     * mode.
     */
    private int totalOffset;
    /**
     * Counts the finished parts of an image fling. endDragImageFling sets it to 1, and when the
     * vertical fling ends it reaches 2, which sends control back to endDragImage for the final
     * decision.
     */
    private int dragFlingStatus;
    /**
     * 0 after the sheet settles in browse mode and 1 after it settles fully open; written only by
     * processDragLayoutEnd.
     */
    private int currentStatus = 0;

    private int currentAccount = UserConfig.selectedAccount;
    private boolean singleSelectModel;

    public PhotoPickerDialog(BaseFragment parentFragment) {
        this(parentFragment,false);
    }

    /**
     * Builds the whole view tree once and attaches it to the fragment's parent layout.
     * singleSelectModel limits the picker to one still image: it hides the group and original
     * controls, filters videos and gifs out of albums and refuses a second selection.
     */
    public PhotoPickerDialog(BaseFragment parentFragment,boolean singleSelectModel) {
        this.singleSelectModel = singleSelectModel;
        // Without an activity no view is created and rootLayout stays null; show(), hide() and
        // isShow() check for this and do nothing.
        if (parentFragment == null || parentFragment.getParentActivity() == null) {
            return;
        }
        this.currentAccount = parentFragment.getCurrentAccount();
        this.context = parentFragment.getParentActivity();
        this.parentFragment = parentFragment;
        // Touch slop and fling speeds are scaled for the device. touchSlop decides when a press
        // becomes a drag, and minVelocity separates a fling from a slow release.
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minVelocity = configuration.getScaledMinimumFlingVelocity();
        maxVelocity = configuration.getScaledMaximumFlingVelocity();


        paint = new Paint();
        paint.setAntiAlias(true);

        // 第一层
        parentLayout = parentFragment.getParentLayout();
        // Root overlay that decides, gesture by gesture, who gets touches. While the grid is
        // visible, everything goes to the children. Otherwise only gestures that start below
        // browseLayout's top are delivered, and a press above it closes the picker.
        rootLayout = new FrameLayout(context) {
            boolean usedDown = false;

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                boolean intercept = false;
                boolean dispatch = false;
                // The grid covers the whole sheet, so in grid mode every event is passed down no
                // matter where it started.
                if (allPhotoLayout.getVisibility() == View.VISIBLE) {
                    dispatch = true;
                } else {
                    // usedDown is decided only on ACTION_DOWN and is reused for the moves and the
                    // release of the same gesture.
                    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                        usedDown = false;
                        int locations[] = new int[2];
                        browseLayout.getLocationInWindow(locations);
                        // Compares the raw screen Y with the window Y of browseLayout's top edge.
                        // With the sheet top at 1200, a press at 1300 belongs to the picker and a
                        // press at 900 falls outside it.
                        if (ev.getRawY() > locations[1]) {
                            usedDown = true;
                        } else {
                            intercept = true;
                        }
                    }
                }
                // A press outside the sheet starts the hide animation, and false is returned, so
                // the overlay handles none of that gesture.
                if (intercept) {
                    hide();
                }
                // Stops ancestors from intercepting this gesture and reports it as consumed even
                // if no child handled it, so touches inside the sheet do not reach the views
                // underneath.
                if (dispatch || usedDown) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    super.dispatchTouchEvent(ev);
                    return true;
                }
                return false;
            }
        };
        // Added to cover the whole parent. show() later removes it and adds it again so it becomes
        // the last child.
        parentLayout.addView(rootLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

        // Initialise for sendBar
        sendBar = new BottomSendBar(context);
        // The send button calls send(-1). With a non-empty selection the position is ignored; the
        // button is disabled when nothing is selected, and in browse mode -1 yields no entry
        // anyway.
        sendBar.setClickable(true);
        sendBar.getSelectCountTV().setTextColor(Theme.getColor("key_global_light_color"));
        // 发送按钮点击事件回调
        sendBar.setSendButtonClickListener(view -> send(-1));
        sendBar.setVisibility(View.VISIBLE);
        sendBar.setBackgroundColor(Theme.getColor("dialogBackground"));
        rootLayout.addView(sendBar, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, - 2, Gravity.BOTTOM));

        // 第一层单图分组按钮
        singleOrGroupBtn = new ImageView(context);
        singleOrGroupBtn.setPadding(AndroidUtilities.dp(2), AndroidUtilities.dp(2), AndroidUtilities.dp(2), AndroidUtilities.dp(2));
        singleOrGroupBtn.setImageResource(R.drawable.btn_photo_split_n);
        singleOrGroupBtn.setColorFilter(Theme.getColor("key_album_send_bar_bygroup_btn_normal_color"));
        // Toggles group sending and recolours the icon to match. For each mode, the first switch
        // into it also shows a one-time explanation.
        singleOrGroupBtn.setOnClickListener(v -> {
            byGroup = !byGroup;
            if (byGroup) {
                singleOrGroupBtn.setColorFilter(Theme.getColor("key_global_light_color"));
            } else {
                singleOrGroupBtn.setColorFilter(Theme.getColor("key_album_send_bar_bygroup_btn_normal_color"));
            }
            showGroupMessageHint();
        });
        sendBar.addView(singleOrGroupBtn, LayoutHelper.createFrame(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.START,
                18, 0, 0, 0));

        // 创建原图选择组件
        originSelectorLayout = new LinearLayout(context);
        originSelectorLayout.setOrientation(LinearLayout.HORIZONTAL);
        originSelectorLayout.setPadding(AndroidUtilities.dp(2), AndroidUtilities.dp(2), AndroidUtilities.dp(2), AndroidUtilities.dp(2));
        sendBar.addView(originSelectorLayout, LayoutHelper.createFrame(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL));

        originCheckBox = new GeneralCheckBox(context);
        originCheckBox.setClickable(false);
        originSelectorLayout.addView(originCheckBox, LayoutHelper.createLinear(20, 20, Gravity.CENTER_VERTICAL, 0, 0, 5, 0));

        // 原图选择点击事件控制
        originSelectorLayout.setOnClickListener(v -> {
            // While any selected image is over the size limit, the original option cannot be
            // toggled and the oversize hint appears instead.
            if (!cantOriginMap.isEmpty()) {
                showOversizeHint();
            } else {
                originCheckBox.setChecked(!originCheckBox.isChecked(), true);
            }
        });

        // 原图选择框选择事件控制
        originCheckBox.setCheckChangeListener(checked -> {
            // Original-image sending and grouping exclude each other. Checking the box hides the
            // group button and, if grouping was on, turns it off through the button's own click
            // handler. Unchecking shows the button again.
            if (checked) {
                singleOrGroupBtn.setVisibility(View.GONE);
                if (byGroup) {
                    singleOrGroupBtn.performClick();
                }
            } else {
                singleOrGroupBtn.setVisibility(View.VISIBLE);
            }
        });

        TextView originTv = new TextView(context);
        originTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        originTv.setTextColor(Theme.getColor("key_global_general_text_color"));
        originTv.setMaxLines(1);
        originTv.setGravity(Gravity.CENTER);
        originTv.setText(LocaleController.getString("OriginalImage", R.string.OriginalImage));
        originSelectorLayout.addView(originTv, LayoutHelper.createLinear(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));

        // Called after the original label exists so that the label is hidden too in single-select
        // mode.
        setButtonVis(originTv);

        // Sheet container. Its draw paints a soft shadow along the top edge, then a background
        // whose rounded rect extends one radius below the bottom, so only the top corners look
        // rounded; the children are drawn last.
        browseLayout = new FrameLayout(context) {
            int radius = AndroidUtilities.dp(16);

            @Override
            public void draw(Canvas canvas) {
                final Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setColor(Theme.getColor("key_global_shader_color"));
                paint.setShadowLayer(5, -AndroidUtilities.dp(1), 0, Theme.getColor("key_global_shader_color"));
                // The left and right halves get shadows shifted one dp in opposite directions;
                // each is a rounded strip two radii tall along the top edge.
                final RectF rect = new RectF(0, 0, getMeasuredWidth() / 2, radius * 2);
                canvas.drawRoundRect(rect, radius, radius, paint);
                paint.setShadowLayer(5, AndroidUtilities.dp(1), 0, Theme.getColor("key_global_shader_color"));
                final RectF bottomRect = new RectF(getMeasuredWidth() / 2, 0, getMeasuredWidth(), radius * 2);
                canvas.drawRoundRect(bottomRect, radius, radius, paint);
                final Paint roundPaint = new Paint();
                roundPaint.setColor(Theme.getColor("dialogBackground"));
                roundPaint.setAntiAlias(true);
                final RectF round = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight() + radius);
                canvas.drawRoundRect(round, radius, radius, roundPaint);
                super.draw(canvas);
            }
        };
        // Clears the skip-draw flag so the overridden draw runs; otherwise the framework would
        // draw only the children.
        browseLayout.setWillNotDraw(false);
        rootLayout.addView(browseLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT,
                Gravity.BOTTOM, 0, 0, 0, 40));

        // 添加拖动手柄View
        final FrameLayout dragHandleLayout = new FrameLayout(context) {
            float firstX, firstY;
            float lastX, lastY;

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                // Drag-handle gestures move the sheet between browse and grid modes. While an
                // animation is marked as running, events are swallowed if a drag is in progress
                // and otherwise get default handling.
                if (animatorStatus != ANIMATOR_STATUS_IDLE) {
                    if (dragingImage || dragingLayout) {
                        return true;
                    }
                    return super.onTouchEvent(event);
                }
                // The velocity tracker is shared with browseListView and released by hide(), so it
                // is obtained again here when needed.
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                velocityTracker.addMovement(event);
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    lastX = firstX = event.getRawX();
                    lastY = firstY = event.getRawY();
                    return true;
                } else if (action == MotionEvent.ACTION_MOVE) {
                    int dx = (int) (event.getRawX() - firstX);
                    int dy = (int) (event.getRawY() - firstY);
                    if (!dragingLayout) {
                        // A drag starts once the finger is more than touchSlop away from the down
                        // point in any direction; for example, dx 6 and dy 8 give a distance of
                        // 10.
                        if (Math.sqrt(dx * dx + dy * dy) > touchSlop) {
                            startDragLayout(0);
                        }
                    }
                    if (dragingLayout) {
                        // Passes only the movement since the previous event; onDragingLayout adds
                        // these steps up in totalOffset.
                        onDragingLayout((int) (event.getRawY() - lastY));
                    }
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    return true;
                } else if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                    if (dragingLayout) {
                        // Velocity in pixels per second, capped at maxVelocity. A negative value
                        // means an upward fling toward the grid.
                        velocityTracker.computeCurrentVelocity(1000, maxVelocity);
                        float velocityY = velocityTracker.getYVelocity();
                        endDragLayout(0, velocityY);
                    }
                    velocityTracker.clear();
                    return true;
                }
                return super.onTouchEvent(event);
            }
        };
        // 39 dp tall, matching the top margin of browseListView and the extra height added in
        // getBrowsetLayoutDefaultHeight.
        browseLayout.addView(dragHandleLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 39));

        ImageView upDragImageBtn = new ImageView(context);
        upDragImageBtn.setPadding(AndroidUtilities.dp(12), AndroidUtilities.dp(12), AndroidUtilities.dp(12), AndroidUtilities.dp(12));
        upDragImageBtn.setImageResource(R.drawable.btn_photo_close_30);
        upDragImageBtn.setColorFilter(Theme.getColor("key_album_browse_close_icon_color"));
        // 关闭按钮点击事件
        upDragImageBtn.setOnClickListener(v -> hide());
        dragHandleLayout.addView(upDragImageBtn, LayoutHelper.createFrame(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.START));

        // 拖到手柄
        dragHandleLayout.addView(new View(context) {
            RectF bounds = new RectF();

            @Override
            protected void onDraw(Canvas canvas) {
                super.onDraw(canvas);
                paint.setColor(Theme.getColor("key_album_drag_line_color"));
                bounds.left = 0;
                bounds.top = 0;
                bounds.right = getMeasuredWidth();
                bounds.bottom = getMeasuredHeight();
                canvas.drawRoundRect(bounds, AndroidUtilities.dp(1.5f), AndroidUtilities.dp(1.5f), paint);
            }
        }, LayoutHelper.createFrame(33, 3, Gravity.CENTER));

        // 创建图片浏览RecyclerView
        browseListView = new RecyclerView(context) {
            // Per-gesture state used to choose between scrolling the list sideways and dragging a
            // photo up out of the strip.
            float firstX, firstY;
            float lastX, lastY;
            int scrollStatus = 0; // 0不滚动；1水平滚动

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean dispatchTouchEvent(MotionEvent e) {
                // In grid mode the strip is covered, so it ignores touches completely.
                if (allPhotoLayout.getVisibility() == View.VISIBLE) {
                    return false;
                }
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                velocityTracker.addMovement(e);
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    lastX = firstX = e.getRawX();
                    lastY = firstY = e.getRawY();
                } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
                    float dx = Math.abs(e.getRawX() - firstX);
                    float dy = Math.abs(e.getRawY() - firstY);
                    double dis = Math.sqrt(dx * dx + dy * dy);
                    // The direction is chosen only once per gesture, after the finger has moved
                    // beyond touchSlop. A mostly vertical move tries to lift the touched photo; a
                    // mostly horizontal one locks in list scrolling until the finger lifts.
                    if (scrollStatus == 0 && !dragingImage && dis > touchSlop) {
                        if (dy > dx) {
                            // Passes coordinates local to the list, because startDragImage tests
                            // them against the child cells' bounds.
                            dragingImage = startDragImage((int) e.getX(), (int) e.getY());
                        } else {
                            scrollStatus = 1;
                        }
                    }
                    float dY = e.getRawY() - lastY;
                    lastX = e.getRawX();
                    lastY = e.getRawY();
                    // While a photo is being dragged, moves go to the drag view and are kept from
                    // the RecyclerView, so the list does not scroll.
                    if (dragingImage) {
                        onDragingImage(dY);
                        return true;
                    }
                } else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Both velocity parts are read because endDragImage compares the overall speed
                    // with minVelocity.
                    if (dragingImage) {
                        velocityTracker.computeCurrentVelocity(1000, maxVelocity);
                        float velocityX = velocityTracker.getXVelocity();
                        float velocityY = velocityTracker.getYVelocity();
                        endDragImage(velocityX, velocityY);
                    }
                    scrollStatus = 0;
                    velocityTracker.clear();
                    // dragingImage stays true until the release animation finishes, so the release
                    // event is swallowed as well.
                    if (dragingImage) {
                        return true;
                    }
                }
                return super.dispatchTouchEvent(e);
            }
        };
        browseListView.setScrollBarSize(0);
        browseListView.setPadding(AndroidUtilities.dp(1.5f), 0, AndroidUtilities.dp(1.5f), 0);
        browseLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        browseListView.setLayoutManager(browseLayoutManager);
        browseAdapter = new BrowsePhotoAdaper();
        browseListView.setAdapter(browseAdapter);
        // Flings and every scroll step refresh each visible cell's floating checkbox for the new
        // scroll position. Returning false leaves the fling itself to the RecyclerView.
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
        // The height follows the keyboard height minus 30 dp; for example, 900 px at density 3
        // gives 810 px. checkLayout recomputes it on show and after configuration changes.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getBrowseListViewHeight());
        lp.setMargins(0, AndroidUtilities.dp(39), 0, 0);
        browseLayout.addView(browseListView, lp);

        ImageView showAllPhoto = new AppCompatImageView(context);
        showAllPhoto.setImageResource(R.drawable.btn_photo_ablum);
        showAllPhoto.setColorFilter(0xff787878);
        showAllPhoto.setScaleType(ScaleType.CENTER_INSIDE);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xffffffff);
        drawable.setCornerRadius(AndroidUtilities.dp(40));
        showAllPhoto.setBackground(drawable);
        if (Build.VERSION.SDK_INT >= 21) {
            showAllPhoto.setElevation(AndroidUtilities.dp(4));
        }
        // Opens the grid from the button as if it had been flung upward at full speed.
        showAllPhoto.setOnClickListener(v -> showAllPhotoWithBtn());
        browseLayout.addView(showAllPhoto, LayoutHelper.createFrame(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM, 0, 0, 24.5f, 24.5f));
        // 创建底下全部图片布局
        allPhotoLayout = new LinearLayout(context) {
            int scrollStatus = 0; // 0不滚动；1水平滚动
            float firstX, firstY;
            float lastX, lastY;
            boolean inPhotoListView;

            @Override
            public boolean dispatchTouchEvent(MotionEvent e) {
                // Children see the event first, but their result is ignored and true is returned,
                // so touches on the grid never fall through to the strip beneath.
                super.dispatchTouchEvent(e);
                // 拦截所有向下事件
                return true;
            }
        };
        // The grid starts hidden. startDragLayout(0) shows it at alpha 0, and the collapse
        // animation hides it again.
        allPhotoLayout.setVisibility(View.GONE);
        allPhotoLayout.setOrientation(LinearLayout.VERTICAL);
        allPhotoLayout.setBackgroundColor(Theme.getColor("key_album_background_color"));
        rootLayout.addView(allPhotoLayout, LayoutHelper.createFrame(
                LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP, 0, 0, 0, 40));


        // 创建ActionBar
        actionBar = new ActionBar(context);
        actionBar.setDividerLine();
        allPhotoLayout.addView(actionBar, LayoutHelper.createFrame(LayoutParams.MATCH_PARENT, ActionBar.getCurrentActionBarHeightByDp()));
        actionBar.setTitle(LocaleController.getString("AllPhotos", R.string.AllPhotos));
        actionBar.getTitleTextView().setTextSize(16);
        actionBar.setBackButtonImage(R.drawable.btn_photo_close_40);
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // -1 is the back button's id, so the grid's close icon hides the whole picker, not
                // just the grid.
                if (id == -1) {
                    hide();
                }
            }
        });
        ((ImageView) actionBar.getBackButton()).setColorFilter(Theme.getColor("key_album_all_close_icon_color"));

        // 创建相册RecyclerView
        albumListView = new RecyclerView(context);
        albumListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        albumsAdapter = new AlbumsAdapter();
        albumListView.setAdapter(albumsAdapter);
        allPhotoLayout.addView(albumListView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

        // 初始化图片RecyclerView
        photosListView = new androidx.recyclerview.widget.RecyclerView(context);
        // 5 columns in landscape and 3 in portrait; checkLayout updates the count later.
        photosLayoutManager = new GridLayoutManager(context, getColums());
        photosListView.setLayoutManager(photosLayoutManager);
        photosAdapter = new LocalPhotoVideoAdapter() {
            @Override
            public void onItemCheckedChange(LocalPhotoVideoCell cell, MediaController.PhotoEntry entry) {
                // onCheckedChange returns the new badge index or -1. Afterwards each visible cell
                // looks up its own position in selects again, because removing an item renumbers
                // the ones after it.
                int num = onCheckedChange(entry);
                cell.setCheckedNumber(num >= 0, num, true);

                for (int i = 0; i < photosListView.getChildCount(); i++) {
                    LocalPhotoVideoCell other = (LocalPhotoVideoCell) photosListView.getChildAt(i);
                    if (other.getEntry() != null) {
                        other.updateNumber(selects.indexOf(other.getEntry().path));
                    } else {
                        other.updateNumber(-1);
                    }
                }
            }

            @Override
            public void onItemClick(int index, MediaController.PhotoEntry entry) {
                PhotoPickerDialog.this.onItemClick(index);
            }

            @Override
            public void onItemLongClick(int index, MediaController.PhotoEntry entry) {
                // A long press starts drag selection at that position; DragReceiver then toggles
                // the cells the finger passes over.
                touchListener.setIsActive(true, index);
            }
        };
        photosAdapter.setCheckedStyle(1);
        photosAdapter.hidePlayIcon(true);
        // The adapter gets the same selects list, so it sees later changes without another call.
        photosAdapter.setSelected(selects);
        photosListView.setAdapter(photosAdapter);
        allPhotoLayout.addView(photosListView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, 0, 10, 0, 0));

        // 创建拖动选择工具
        touchListener = DragSelectTouchListener.Companion.create(context, new DragReceiver(), null);
        touchListener.setMode(Mode.PATH);
        photosListView.addOnItemTouchListener(touchListener);

        // 创建Toast
        hintLayout = new FrameLayout(context);
        hintTextView = new TextView(context);
        hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        hintTextView.setTextColor(0xffffffff);
        hintTextView.setMaxLines(1);
        hintTextView.setPadding(AndroidUtilities.dp(10), AndroidUtilities.dp(10),
                AndroidUtilities.dp(10), AndroidUtilities.dp(10));
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(AndroidUtilities.dp(6));
        shape.setColor(0xff323232);
        hintTextView.setBackground(shape);
        hintLayout.addView(hintTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER,
                10, 0, 10, 0));

        // Floating copy of a strip cell, used while a photo is dragged upward. It is a child of
        // rootLayout, so its translations are in rootLayout coordinates.
        dragView = new DragImageLayout(context);
        dragView.setVisibility(View.GONE);
        rootLayout.addView(dragView);
        // Starts with the send button disabled and the counter empty.
        updateSelectCount();
    }

    /**
     * In single-select mode the group button, the original checkbox and its label are hidden; the
     * surrounding selector layout keeps its own visibility.
     */
    private void setButtonVis(TextView originTv) {
        if(singleSelectModel){
            singleOrGroupBtn.setVisibility(View.GONE);
            originCheckBox.setVisibility(View.GONE);
            if(originTv != null)
                originTv.setVisibility(View.GONE);
        }
    }

    /**
     * Called on show, on every scroll step and when a fling starts. Each visible cell receives the
     * list's scroll position and width to place its floating checkbox.
     */
    private void updateBrowseItem() {
        for (int i = 0; i < browseListView.getChildCount(); i++) {
            ((LocalPhotoVideoCell) browseListView.getChildAt(i)).updateFloatCheckBoxPosition(browseListView.getScrollX(), browseListView.getMeasuredWidth());
        }
    }

    // 滑动图片后发送图片
    private void sendByFling() {
        // Sends only the dragged photo through the single-item delegate call, whatever else is
        // selected. A video keeps its path plus edit info; an image uses the edited imagePath when
        // present. Unlike send(), no oversize flag is set.
        LocalPhotoVideoCell view = (LocalPhotoVideoCell) dragView.getSourceView();
        SendMessagesHelper.SendingMediaInfo info = new SendMessagesHelper.SendingMediaInfo();
        MediaController.PhotoEntry entry = view.getEntry();
        if (entry.isVideo) {
            info.path = entry.path;
            info.videoEditedInfo = entry.editedInfo;
        } else {
            if (entry.imagePath != null) {
                info.path = entry.imagePath;
            } else if (entry.path != null) {
                info.path = entry.path;
            }
        }
        info.isVideo = entry.isVideo;
        info.caption = entry.caption != null ? entry.caption.toString() : null;
        info.masks = !entry.stickers.isEmpty() ? new ArrayList<>(entry.stickers) : null;
        info.ttl = entry.ttl;
        if (delegate != null) {
            delegate.onSend(info);
        }
    }



    //   向上弹图片相关代码***********************************************************************************
    private boolean startDragImage(int x, int y) {
        // Hit-tests the visible cells using list-local coordinates. On a hit, the cell is hidden,
        // dragView takes its place with the same image and size, and true is returned so the
        // caller marks an image drag. A press between cells returns false, so later moves can try
        // again.
        Rect rect = new Rect();
        for (int i = 0; i < browseListView.getChildCount(); i++) {
            View child = browseListView.getChildAt(i);
            rect.left = child.getLeft();
            rect.top = child.getTop();
            rect.right = child.getRight();
            rect.bottom = child.getBottom();
            if (rect.contains(x, y) && child instanceof LocalPhotoVideoCell) {
                // Initialise the drag view
                LocalPhotoVideoCell cell = (LocalPhotoVideoCell) child;
                dragView.setSourceView(cell);
                cell.setVisibility(View.INVISIBLE);
                dragView.setVisibility(View.VISIBLE);
                dragView.setImage(cell.imageView.getImageReceiver().getBitmap());
                dragView.setLayoutParams(LayoutHelper.createFrame(AndroidUtilities.px2dip(cell.getMeasuredWidth()),
                        AndroidUtilities.px2dip(cell.getMeasuredHeight())));
                // X is the cell's left edge adjusted for the list's scroll. Y puts the drag view's
                // bottom on the list's bottom inside rootLayout: with the sheet top at 1000, list
                // bottom at 927 and a 700 px cell, Y is 1227.
                int dstX = child.getLeft() - browseListView.getScrollX();
                int dstY = browseLayout.getTop() + browseListView.getBottom() - cell.getMeasuredHeight();
                dragView.setInitTranslation(new Point(dstX, dstY));
                dragView.setTranslationX(dstX);
                dragView.setTranslationY(dstY);
                // A centre pivot makes the scale-down after sending shrink the image toward its
                // middle.
                dragView.setPivotX(cell.getMeasuredWidth() / 2);
                dragView.setPivotY(cell.getMeasuredHeight() / 2);
                dragView.showHint(false);
                return true;
            }
        }
        return false;
    }

    private void onDragingImage(float dY) {
        // dY is the movement since the last event and is negative for upward moves. The view
        // cannot move further up than one full height above rootLayout's top.
        float nextTransY = dragView.getTranslationY() + dY;
        if (nextTransY < -dragView.getMeasuredHeight()) {
            nextTransY = -dragView.getMeasuredHeight();
        }
        dragView.setTranslationY(nextTransY);
        // The hint appears once the image is more than 40 dp above its start, the same distance
        // endDragImage uses to decide whether to send.
        if (dragView.getInitTranslation().y - nextTransY > AndroidUtilities.dp(40)) {
            dragView.showHint(true);
        } else {
            dragView.showHint(false);
        }
    }

    /**
     * Decides what happens when an image drag is released: a fast release becomes a fling, and a
     * slow one either sends or snaps back, depending on distance. The status check blocks a second
     * decision while one is animating; the fling's end sets IDLE again before calling back in with
     * zero velocity.
     */
    private void endDragImage(float velocityX, float velocityY) {
        if (animatorStatus != ANIMATOR_STATUS_IDLE) {
            return;
        }
        animatorStatus = ANIMATOR_STATUS_DRAGIMAGE;

        // Overall speed from both parts; for example, vx 300 and vy -400 give 500 px/s, which is
        // compared with the platform's minimum fling speed.
        if (Math.sqrt(velocityX * velocityX + velocityY * velocityY) > minVelocity) {
            endDragImageFling(velocityX, velocityY);
        } else {
            // 拉动的距离不超过40个DP
            if (dragView.getInitTranslation().y - dragView.getTranslationY() <= AndroidUtilities.dp(40)) {
                // 复位动画
                resetDragImage();
            } else {
                // Reached only when the photo was lifted more than 40 dp: it is sent at once and
                // then animated away. A lift of 40 dp or less, for example 30 dp, takes the branch
                // above and snaps back.
                sendByFling();
                endDragImageScale();
            }
        }
    }

    /**
     * Undoes everything startDragImage changed: the drag view is hidden and untransformed, the
     * source cell is shown and released, and dragingImage is cleared so a new drag can start. It
     * must run after sendByFling, which reads the source view.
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

    // 滑动发送图片后动画
    private void endDragImageScale() {
        // The target is the point supplied by the delegate, or the display's bottom-right corner
        // when there is none. The view's size is subtracted so that its bottom-right corner lands
        // on the target.
        Point point = null;
        if (delegate != null) {
            point = delegate.getMessageCellRBPoint();
        }
        if (point == null) {
            point = new Point(AndroidUtilities.displaySize.x, AndroidUtilities.displaySize.y);
        }
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator translationX = ObjectAnimator.ofFloat(dragView, "translationX",
                new float[]{dragView.getTranslationX(), point.x - dragView.getMeasuredWidth()});
        translationX.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator translationY = ObjectAnimator.ofFloat(dragView, "translationY",
                new float[]{dragView.getTranslationY(), point.y - dragView.getMeasuredHeight()});
        // X decelerates while Y accelerates, so the image moves along a curve as its scale and
        // alpha fall to 0.
        translationY.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(dragView, "scaleX",
                new float[]{1, 0});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(dragView, "scaleY",
                new float[]{1, 0});
        ObjectAnimator alpha = ObjectAnimator.ofFloat(dragView, "alpha",
                new float[]{1, 0});
        set.playTogether(translationX, translationY, scaleX, scaleY, alpha);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                resetDragImageStatus();
                animatorStatus = ANIMATOR_STATUS_IDLE;
            }
        });
        set.start();
    }

    private void endDragImageFling(float velocityX, float velocityY) {
        FlingAnimation flingX = new FlingAnimation(new FloatValueHolder());
        flingX.setStartVelocity(velocityX)
                .setFriction(10);
        flingX.addUpdateListener((animation, value, velocity) -> onDragingImage(0));
        flingX.addEndListener((animation, canceled, value, velocity) -> {
            dragFlingStatus++;
            if (dragFlingStatus == 2) {
                animatorStatus = ANIMATOR_STATUS_IDLE;
                endDragImage(0, 0);
            }
        });
        // The vertical fling moves the image. Each frame, onDragingImage receives the fling's
        // current value as a step, which keeps the upward limit and the hint up to date.
        FlingAnimation flingY = new FlingAnimation(new FloatValueHolder());
        flingY.setStartVelocity(velocityY).setFriction(10);
        flingY.addUpdateListener((animation, value, velocity) -> onDragingImage(value));
        flingY.addEndListener((animation, canceled, value, velocity) -> {
            dragFlingStatus++;
            if (dragFlingStatus == 2) {
                animatorStatus = ANIMATOR_STATUS_IDLE;
                endDragImage(0, 0);
            }
        });
        // The counter starts at 1 and only flingY is started, so its end alone brings the count to
        // 2. The status then returns to IDLE, and endDragImage(0, 0) takes the slow-release path
        // to send or snap back.
        dragFlingStatus = 1;
        flingY.start();
    }


    /**
     * Animates the drag view back to the position recorded by startDragImage; at the end the
     * hidden cell is shown again.
     */
    private void resetDragImage() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(dragView, "translationX",
                        new float[]{dragView.getTranslationX(), dragView.getInitTranslation().x}),
                ObjectAnimator.ofFloat(dragView, "translationY",
                        new float[]{dragView.getTranslationY(), dragView.getInitTranslation().y})
        );
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animatorStatus = ANIMATOR_STATUS_IDLE;
                resetDragImageStatus();
            }
        });
        set.start();
    }

    // 分组/单图发送提示toast
    private void showGroupMessageHint() {
        // Each hint is shown at most once: its GlobalConfig flag is checked, then set before the
        // hint appears.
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
        hintTextView.setLayoutParams(LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER,
                10, 0, 10, 0));
        // A new Toast is built around the shared hintLayout each time; any toast still showing is
        // cancelled first so the two hints never stack.
        hintToast = new Toast(context);
        hintToast.setView(hintLayout);
        hintToast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, AndroidUtilities.dp(50));
        hintToast.setDuration(Toast.LENGTH_SHORT);
        hintToast.show();
    }

    // 原图大小限制toast
    private void showOversizeHint() {
        if (hintToast != null) {
            hintToast.cancel();
        }
        // Both hints share hintTextView, so the width is set on every call: wrap-content here,
        // match-parent in the group hint.
        hintTextView.setLayoutParams(LayoutHelper.createFrame(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER,
                10, 0, 10, 0));
        hintTextView.setText(LocaleController.getString("OriginalImageMaxSizeHint", R.string.OriginalImageMaxSizeHint));
        hintToast = new Toast(context);
        hintToast.setView(hintLayout);
        hintToast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, AndroidUtilities.dp(50));
        hintToast.setDuration(Toast.LENGTH_SHORT);
        hintToast.show();
    }

    /**
     * position is used only when nothing is selected: the item at that position in the visible
     * list is selected first and then sent. sendButtonPressed in localProvider passes the viewer's
     * index here.
     */
    private void send(int position) {
        if (selects.isEmpty()) {
            MediaController.PhotoEntry entry;
            if (allPhotoLayout.getVisibility() == View.VISIBLE) {
                entry = photosAdapter.getItemObject(position);
            } else {
                entry = browseAdapter.getItemObject(position);
            }
            // When there is no item at that position, such as -1 in browse mode, the selection is
            // cleared and nothing is sent. If onCheckedChange refuses the entry, selects stays
            // empty and the delegate receives an empty list.
            if (entry == null) {
                clearData();
                return;
            }
            onCheckedChange(entry);
        }
        ArrayList<SendMessagesHelper.SendingMediaInfo> infos = new ArrayList<>();
        for (int i = 0; i < selects.size(); i++) {
            MediaController.PhotoEntry entry = selectMap.get(selects.get(i));
            SendMessagesHelper.SendingMediaInfo info = new SendMessagesHelper.SendingMediaInfo();
            infos.add(info);
            // One info is added for every selected path, so the list matches the selection order
            // and size; an info whose map entry is missing stays empty.
            if (entry == null) {
                continue;
            }
            if (entry.isVideo) {
                info.path = entry.path;
                info.videoEditedInfo = entry.editedInfo;
            } else {
                // Images use the edited imagePath when present. Only an unedited image gets the
                // oversize flag, which is true above 25 MiB; for example, 30,000,000 bytes sets
                // it.
                if (entry.imagePath != null) {
                    info.path = entry.imagePath;
                } else if (entry.path != null) {
                    info.path = entry.path;
                    info.oversize = entry.size > 1024 * 1024 * 25;
                }
            }
            info.isVideo = entry.isVideo;
            info.caption = entry.caption != null ? entry.caption.toString() : null;
            info.masks = !entry.stickers.isEmpty() ? new ArrayList<>(entry.stickers) : null;
            info.ttl = entry.ttl;
        }
        // The group and original flags are passed as they are; the checkbox listener has already
        // turned grouping off whenever original is checked.
        if (delegate != null) {
            delegate.onSend(infos, byGroup, originCheckBox.isChecked());
        }
    }


    //   上拉全部图片时相关代码***********************************************************************************

    private void endDragLayout(int status, float velocityY) {
        // Settles a layout drag. status 0 means the drag started in browse mode and 1 that it
        // started in the open grid. A fast release runs a fling that keeps feeding
        // onDragingLayout; a slow one goes straight to the snap animation.
        if (animatorStatus != ANIMATOR_STATUS_IDLE) {
            return;
        }
        animatorStatus = status == 0 ? ANIMATOR_STATUS_TO_ALL : ANIMATOR_STATUS_TO_BROWSE;
        if (Math.abs(velocityY) > minVelocity) {
            FlingAnimation flingAnimation = new FlingAnimation(new FloatValueHolder());
            flingAnimation.setStartVelocity(velocityY)
                    .setFriction(2f)
                    .addUpdateListener((animation, value, velocity) -> {
                        // The fling's current value is passed as the step. The fling is cancelled
                        // once the grid is fully open for an upward fling or fully closed for a
                        // downward one.
                        onDragingLayout((int) value);
                        if ((velocityY < 0 && dragProgress == 1) || (velocityY > 0 && dragProgress == 0)) {
                            flingAnimation.cancel();
                        }
                    })
                    .addEndListener((animation, canceled, value, velocity) -> {
                        // Runs when the fling ends or is cancelled. The status is cleared first so
                        // that the call with zero velocity is not ignored and reaches
                        // processDragLayoutEnd.
                        animatorStatus = ANIMATOR_STATUS_IDLE;
                        endDragLayout(status, 0);
                    })
                    .start();
        } else {
            processDragLayoutEnd(status);
        }
    }


    private void processDragLayoutEnd(int status) {
        // The full height is rootLayout minus the send bar and the action bar with the status bar;
        // the grid counts as fully open when the virtual sheet height reaches it.
        int maxHeight = rootLayout.getMeasuredHeight() - sendBar.getMeasuredHeight() - actionBar.getActionBarAndStatusBarHeight();
        ViewGroup.LayoutParams lp = browseLayout.getLayoutParams();
        // The thresholds differ by start mode, so a small movement is enough to switch. Starting
        // from browse, progress above 0.15 opens the grid; starting from the grid, progress must
        // stay above 0.85 to keep it open. For example, 0.2 opens the grid from browse but closes
        // it from the grid.
        double progress = status == 0 ? 0.15 : 0.85;
        if (dragProgress <= progress) {

            // The animated int is a virtual sheet height used only to derive dragProgress and the
            // grid's alpha; browseLayout's layout params are not changed here.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(lp.height, getBrowsetLayoutDefaultHeight());
            valueAnimator.addUpdateListener(animation -> {
                dragProgress = (((int) animation.getAnimatedValue()) - getBrowsetLayoutDefaultHeight()) * 1.0f /
                        (maxHeight - getBrowsetLayoutDefaultHeight()) * 1.0f;
                if (dragProgress < 0) {
                    dragProgress = 0;
                }
                allPhotoLayout.setAlpha(dragProgress);
            });
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(valueAnimator);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    super.onAnimationEnd(animation);
                    allPhotoLayout.setVisibility(View.GONE);
                    animatorStatus = ANIMATOR_STATUS_IDLE;
                    currentStatus = 0;
                    dragingLayout = false;
                    animatorSet = null;
                    totalOffset = 0;
                }
            });
            // Duration scales with the distance left; for example, progress 0.4 gives 120 ms. At
            // progress 0 the duration is 0, so the end callback runs almost at once, hides the
            // grid and clears totalOffset.
            animatorSet.setDuration(dragProgress == 0 ? 0 : (long) (dragProgress * 300));
            animatorSet.start();
        } else {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(lp.height, maxHeight);
            valueAnimator.addUpdateListener(animation -> {
                dragProgress = (((int) animation.getAnimatedValue()) - getBrowsetLayoutDefaultHeight()) * 1.0f /
                        (maxHeight - getBrowsetLayoutDefaultHeight()) * 1.0f;
                if (dragProgress > 1) {
                    dragProgress = 1f;
                }
                allPhotoLayout.setAlpha(dragProgress);
            });

            animatorSet = new AnimatorSet();
            animatorSet.playTogether(valueAnimator);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    super.onAnimationEnd(animation);
                    animatorStatus = ANIMATOR_STATUS_IDLE;
                    currentStatus = 1;
                    dragingLayout = false;
                    animatorSet = null;
                }
            });
            // Opening takes (1 - progress) * 300 ms, for example 240 ms from 0.2, and the grid
            // stays visible at alpha 1.
            animatorSet.setDuration((long) ((1 - dragProgress) * 300));
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.start();
        }
    }

    private void startDragLayout(int status) {
        // status 0 starts from browse mode and shows the grid at alpha 0 so it can fade in; status
        // 1 starts from the open grid at progress 1.
        dragingLayout = true;
        if (status == 0) {
            dragProgress = 0;
            allPhotoLayout.setAlpha(dragProgress);
            allPhotoLayout.setVisibility(View.VISIBLE);
        } else {
            dragProgress = 1;
        }
    }

    private void onDragingLayout(int dragY) {
        int height = rootLayout.getMeasuredHeight() - sendBar.getMeasuredHeight() - actionBar.getActionBarAndStatusBarHeight();
        // The virtual height is browseLayout's measured height minus the accumulated offset, kept
        // between the default and full heights; totalOffset is corrected at each limit. With
        // default 927, full 1800, measured 927 and offset -400, the height is 1327 and progress is
        // 400 / 873, about 0.46.
        totalOffset = totalOffset + dragY;
        int mHeight = browseLayout.getMeasuredHeight() - totalOffset;
        if (mHeight > height) {
            mHeight = height;
            totalOffset = getBrowsetLayoutDefaultHeight() - height;
        } else if (mHeight < getBrowsetLayoutDefaultHeight()) {
            mHeight = getBrowsetLayoutDefaultHeight();
            totalOffset = 0;
        }

        dragProgress = (mHeight - getBrowsetLayoutDefaultHeight()) * 1.0f / (height - getBrowsetLayoutDefaultHeight()) * 1.0f;
        if (dragProgress < 0) {
            dragProgress = 0f;
        } else if (dragProgress > 1) {
            dragProgress = 1f;
        }
        allPhotoLayout.setAlpha(dragProgress);
    }

    private void showAllPhotoWithBtn() {
        // Opens the grid without a gesture: it marks a drag from browse mode and settles with the
        // largest upward speed, so the fling runs until progress reaches 1.
        startDragLayout(0);
        endDragLayout(0, -Integer.MAX_VALUE);
    }

    private void changeAlbum(AlbumCell cell) {
        // Posted to the grid's queue. Tapping the album already shown, or a cell without album
        // data, changes nothing.
        photosListView.post(() -> {
            if (cell == null || cell.albumEntry == null || albumsAdapter.currentAlbumBucketId == cell.albumEntry.bucketId) {
                return;
            }
            actionBar.setTitle(cell.albumEntry.bucketName);
            albumsAdapter.currentAlbumBucketId = cell.albumEntry.bucketId;
            for (int i = 0; i < albumListView.getChildCount(); i++) {
                AlbumCell itemView = (AlbumCell) albumListView.getChildAt(i);
                itemView.setChecked(itemView.albumEntry != null && itemView.albumEntry.bucketId == albumsAdapter.currentAlbumBucketId);
            }
            // In single-select mode, videos and gifs are removed from the chosen album before the
            // grid shows it.
            if (singleSelectModel)
                filterKnock(cell.albumEntry);
            photosAdapter.update(cell.albumEntry);
        });
    }

    private void filterKnock(MediaController.AlbumEntry albumEntry) {
        // Removes videos and files whose names end with "gif" directly from albumEntry.photos, so
        // the album entry itself loses them for every later user.
        Iterator<MediaController.PhotoEntry> iterator = albumEntry.photos.iterator();
        while (iterator.hasNext()) {
            MediaController.PhotoEntry photo = iterator.next();
            if (photo.isVideo || new File(photo.path).getName().endsWith("gif")) {
                iterator.remove();
            }
        }
    }

    /**
     * The entry's badge index, or -1 when it is not selected.
     */
    private int isSelected(MediaController.PhotoEntry entry) {
        return selects.indexOf(entry.path);
    }

    /**
     * Central toggle for every way of selecting. It returns the entry's 0-based position in
     * selects after adding, or -1 when the entry was removed or refused. With [a, b] selected,
     * toggling c returns 2; toggling a returns -1 and b becomes 0.
     */
    private int onCheckedChange(MediaController.PhotoEntry entry) {
        // A null entry, or a still image over the original-size limit while original sending is
        // on, is refused with the oversize hint and changes nothing.
        if (entry == null || (!entry.isVideo && originCheckBox.isChecked() && entry.overOriginMaxSize())) {
            // Image  too big
            showOversizeHint();
            return -1;
        }
        if (selects.indexOf(entry.path) != -1) {
            selects.remove(entry.path);
            selectMap.remove(entry.path);
            operationAfterSelected(entry, false);
            updateSelectCount();
            return -1;
        } else {
            // In single-select mode a second item is refused with a toast; the current choice must
            // be removed first.
            if(singleSelectModel && selects.size() > 0){
                AndroidUtilities.toast(LocaleController.getString("onlySelectOneImage",R.string.onlySelectOneImage));
                return -1;
            }
            int cur = selects.size();
            selects.add(entry.path);
            selectMap.put(entry.path, entry);
            operationAfterSelected(entry, true);
            updateSelectCount();
            return cur;
        }
    }

    /**
     * Keeps cantOriginMap in step with the selection. Added images over 25 MiB are recorded, and a
     * removal drops the path whether or not it was recorded.
     */
    private void operationAfterSelected(MediaController.PhotoEntry entry, boolean add) {
        if (entry == null) {
            return;
        }
        if (add) {
            if (!entry.isVideo && entry.size > 1024 * 1024 * 25) {
                cantOriginMap.put(entry.path, entry);
            }
        } else {
            cantOriginMap.remove(entry.path);
        }
    }

    /**
     * The send button is enabled only when something is selected, and at zero the counter shows
     * empty text rather than "0".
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
     * Opens the full-screen viewer on a copy of the visible list's items, so viewer indexes match
     * the positions that localProvider looks up.
     */
    private void onItemClick(int index) {
        PhotoViewer.getInstance().setParentActivity(parentFragment.getParentActivity());
        if (allPhotoLayout.getVisibility() == View.VISIBLE) {
            MediaController.AlbumEntry entry = photosAdapter.getAlbumEntry();
            if (entry == null || entry.photos == null) {
                return;
            }
            ArrayList<Object> photos = new ArrayList<>(entry.photos);
            PhotoViewer.getInstance().openPhotoForSelect(photos, index, 0,
                    localProvider, parentFragment instanceof ChatActivity ? (ChatActivity) parentFragment : null);
        } else {
            if (browseAdapter.photos == null) {
                return;
            }
            ArrayList<Object> photos = new ArrayList<>(browseAdapter.photos);
            PhotoViewer.getInstance().openPhotoForSelect(photos, index, 0,
                    localProvider, parentFragment instanceof ChatActivity ? (ChatActivity) parentFragment : null);
        }
    }


    /**
     * Links the full-screen viewer to this picker. Indexes are positions in whichever list is
     * visible, and checking an item in the viewer goes through the same onCheckedChange as the
     * lists.
     */
    private PhotoViewer.PhotoViewerProvider localProvider = new PhotoViewer.EmptyPhotoViewerProvider() {
        @Override
        public PhotoViewer.PlaceProviderObject getPlaceForPhoto(MessageObject messageObject, TLRPC.FileLocation fileLocation, int index) {
            ViewGroup parent;
            if (allPhotoLayout.getVisibility() == View.VISIBLE) {
                parent = photosListView;
            } else {
                parent = browseListView;
            }
            // Only cells currently laid out can be found; for any other position the result is
            // null.
            View view = getCellByIndex(index);
            if (view instanceof LocalPhotoVideoCell) {
                LocalPhotoVideoCell cell = (LocalPhotoVideoCell) view;
                int coords[] = new int[2];
                cell.imageView.getLocationInWindow(coords);
                PhotoViewer.PlaceProviderObject object = new PhotoViewer.PlaceProviderObject();
                object.viewX = coords[0];
                // Before API 21 the status bar height is subtracted from the window Y.
                object.viewY = coords[1] - (Build.VERSION.SDK_INT < 21 ? AndroidUtilities.statusBarHeight : 0);
                object.parentView = parent;
                object.imageReceiver = cell.imageView.getImageReceiver();
                object.thumb = object.imageReceiver.getBitmap();
                object.scale = cell.imageView.getScaleX();
                return object;
            } else if (view instanceof SharedDocumentCell) {
                SharedDocumentCell cell = (SharedDocumentCell) view;
                int coords[] = new int[2];
                cell.thumbImageView.getLocationInWindow(coords);
                PhotoViewer.PlaceProviderObject object = new PhotoViewer.PlaceProviderObject();
                object.viewX = coords[0];
                object.viewY = coords[1] - (Build.VERSION.SDK_INT < 21 ? AndroidUtilities.statusBarHeight : 0);
                object.parentView = parent;
                object.imageReceiver = cell.thumbImageView.getImageReceiver();
                object.thumb = object.imageReceiver.getBitmap();
                object.scale = cell.thumbImageView.getScaleX();
                return object;
            }
            return null;
        }

        @Override
        public Bitmap getThumbForPhoto(MessageObject messageObject, TLRPC.FileLocation fileLocation, int index) {
            View view = getCellByIndex(index);
            Bitmap bitmap = null;
            if (view instanceof LocalPhotoVideoCell) {
                LocalPhotoVideoCell cell = (LocalPhotoVideoCell) view;
                bitmap = cell.imageView.getImageReceiver().getBitmap();
            } else if (view instanceof SharedDocumentCell) {
                SharedDocumentCell cell = (SharedDocumentCell) view;
                bitmap = cell.thumbImageView.getImageReceiver().getBitmap();
            }
            // A bitmap that has already been recycled is reported as null and is not handed to the
            // viewer.
            return bitmap == null || !bitmap.isRecycled() ? bitmap : null;
        }

        @Override
        public boolean isPhotoChecked(int index) {
            MediaController.PhotoEntry entry = null;
            if (allPhotoLayout.getVisibility() == View.VISIBLE) {
                entry = photosAdapter.getItemObject(index);
            } else {
                entry = browseAdapter.getItemObject(index);
            }
            // Selection is looked up by path, the same key used by selects and selectMap.
            return entry != null && selectMap.containsKey(entry.path);
        }

        private View getCellByIndex(int index) {
            if (allPhotoLayout.getVisibility() == View.VISIBLE) {
                return photosLayoutManager.findViewByPosition(index);
            }
            return browseLayoutManager.findViewByPosition(index);
        }

        @Override
        public int setPhotoChecked(int index, VideoEditedInfo videoEditedInfo) {
            // cell is null when the position is not laid out; the selection still changes and only
            // the badge update on that cell is skipped.
            LocalPhotoVideoCell cell = (LocalPhotoVideoCell) getCellByIndex(index);

            MediaController.PhotoEntry entry;
            if (allPhotoLayout.getVisibility() == View.VISIBLE) {
                entry = photosAdapter.getItemObject(index);
            } else {
                entry = browseAdapter.getItemObject(index);
            }
            int num = onCheckedChange(entry);

            if (cell != null)
                cell.setCheckedNumber(num >= 0, num, true);
            if (allPhotoLayout.getVisibility() == View.VISIBLE) {
                for (int i = 0; i < photosListView.getChildCount(); i++) {
                    LocalPhotoVideoCell other = (LocalPhotoVideoCell) photosListView.getChildAt(i);
                    if (other.getEntry() != null) {
                        other.updateNumber(selects.indexOf(other.getEntry().path));
                    } else {
                        other.updateNumber(-1);
                    }
                }
            } else {
                for (int i = 0; i < browseListView.getChildCount(); i++) {
                    LocalPhotoVideoCell other = (LocalPhotoVideoCell) browseListView.getChildAt(i);
                    if (other.getEntry() != null) {
                        other.updateNumber(selects.indexOf(other.getEntry().path));
                    }
                }
            }
            // Returns the selection size, not the badge index, after refreshing the badges of the
            // visible list's cells.
            return selects.size();
        }

        @Override
        public int getSelectedCount() {
            return selects.size();
        }

        @Override
        public void sendButtonPressed(int index, VideoEditedInfo videoEditedInfo) {
            send(index);
        }

        @Override
        public boolean allowCaption() {
            return true;
        }

        @Override
        public int getSelectIndex(int index) {
            MediaController.PhotoEntry entry;
            if (allPhotoLayout.getVisibility() == View.VISIBLE) {
                entry = photosAdapter.getItemObject(index);
            } else {
                entry = browseAdapter.getItemObject(index);
            }
            return entry != null ? selects.indexOf(entry.path) : -1;
        }

        @Override
        public void updatePhotoAtIndex(int index) {
            // Rebinds the cell after the viewer changes its entry, reusing the cell's filter
            // string in browse mode.
            LocalPhotoVideoCell cell = (LocalPhotoVideoCell) getCellByIndex(index);
            if (cell != null) {
                if (allPhotoLayout.getVisibility() == View.VISIBLE) {
                    cell.setData(cell.getEntry());
                } else {
                    cell.setDataForBrowsePhoto(cell.getEntry(), cell.filter);
                }
            } else {
                FileLog.e("PhotoPickerDialog.updatePhotoAtIndex cell is null");
            }
        }
    };

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        // Album loads are handled only while the picker is visible. Other ids and malformed
        // payloads skip straight to the counter refresh at the end.
        if (id == NotificationCenter.albumsDidLoaded) {
            // args[1] must be a List whose first element, if there is one, is an AlbumEntry.
            if (args == null || args.length <= 1 || !(args[1] instanceof List)) {
                return;
            }
            List list = ((List) args[1]);
            if (list.size() > 0 && !(list.get(0) instanceof MediaController.AlbumEntry)) {
                return;
            }
            if (isShow()) {
                // Drops selections whose files no longer exist. After each removal i steps back,
                // because the next path has moved into the current slot.
                for (int i = 0; i < selects.size(); i++) {
                    String path = selects.get(i);
                    if (!new File(path).exists()) {
                        selects.remove(path);
                        selectMap.remove(path);
                        cantOriginMap.remove(path);
                        i--;
                    }
                }
                ArrayList<MediaController.AlbumEntry> albums = (ArrayList<MediaController.AlbumEntry>) args[1];
                if (albums == null) {
                    return;
                }
                // The album with bucketId 0 is moved to the front and, in single-select mode,
                // filtered; whatever is at position 0 then fills the strip.
                for (int i = 0; i < albums.size(); i++) {
                    if (albums.get(i) != null && albums.get(i).bucketId == 0) {
                        MediaController.AlbumEntry albumEntry = albums.get(i);
                        if(singleSelectModel)
                        filterKnock(albumEntry);
                        albums.remove(albumEntry);
                        albums.add(0, albumEntry);
                        break;
                    }
                }
                if(albums.size() > 0)
                    browseAdapter.update(albums.get(0));
                if (albums.size() > 0) {
                    // The grid keeps the album the user chose if it is still in the new list.
                    // Otherwise, or when none was chosen (-1), it falls back to the first album.
                    // Grid updates are posted to its message queue.
                    if (albumsAdapter.currentAlbumBucketId != -1) {
                        int i = 0;
                        for (; i < albums.size(); i++) {
                            if (albums.get(i).bucketId == albumsAdapter.currentAlbumBucketId) {
                                break;
                            }
                        }
                        if (i == albums.size()) {
                            albumsAdapter.currentAlbumBucketId = albums.get(0).bucketId;
                            photosListView.post(() -> photosAdapter.update(albums.get(0)));
                        } else {
                            int index = i;
                            photosListView.post(() -> photosAdapter.update(albums.get(index)));
                        }
                    } else {
                        albumsAdapter.currentAlbumBucketId = albums.get(0).bucketId;
                        photosListView.post(() -> photosAdapter.update(albums.get(0)));
                    }
                } else {
                    albumsAdapter.currentAlbumBucketId = -1;
                    photosListView.post(() -> photosAdapter.update(null));
                }
                // The title shows the chosen album's name, or the AllPhotos string when the list
                // is empty.
                albumsAdapter.update(albums);
                if (albums.isEmpty()) {
                    actionBar.setTitle(LocaleController.getString("AllPhotos", R.string.AllPhotos));
                } else {
                    if (albumsAdapter.currentAlbumBucketId == -1) {
                        actionBar.setTitle("" + albums.get(0).bucketName);
                    } else {
                        for (int i = 0; i < albums.size(); i++) {
                            if (albums.get(i) != null && albums.get(i).bucketId == albumsAdapter.currentAlbumBucketId) {
                                actionBar.setTitle("" + albums.get(i).bucketName);
                                break;
                            }
                        }
                    }
                }
            }
        }
        // Runs for every notification, so the counter reflects the pruning above.
        updateSelectCount();
    }

    /**
     * Subscribes and requests a gallery load before the animation check, so a repeat call during a
     * running animation still refreshes the albums. The sheet then fades in while sliding up by
     * its default height.
     */
    public void show() {
        if (rootLayout == null) return;
        NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.albumsDidLoaded);
        MediaController.loadGalleryPhotosAlbums(classGuid);

        // 如果动画有时，不执行动画
        if (animatorSet != null && animatorSet.isRunning()) {
            if (animatorStatus != ANIMATOR_STATUS_IDLE) {
                return;
            }
        }
        animatorStatus = ANIMATOR_STATUS_SHOWING;
        checkLayout();
        rootLayout.setAlpha(0);
        rootLayout.setTranslationY(getBrowsetLayoutDefaultHeight());
        rootLayout.setVisibility(View.VISIBLE);
        // Moving rootLayout to the end of parentLayout's children puts it above any views added
        // since the constructor.
        if (rootLayout.getParent() != null) {
            ((ViewGroup) rootLayout.getParent()).removeView(rootLayout);
        }
        parentLayout.addView(rootLayout);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(rootLayout, "alpha", 0, 1),
                ObjectAnimator.ofFloat(rootLayout, "translationY", getBrowsetLayoutDefaultHeight(), 0)
        );
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // When the animation ends, the floating checkboxes are placed for the final layout
                // and the delegate is told that the picker is showing.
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
     * Unsubscribes, tells the delegate that hiding has started and clears the selection at once.
     * The 100 ms slide-and-fade then ends by resetting the layout and hiding rootLayout.
     */
    public void hide() {
        if (rootLayout == null) return;
        // 如果动画有时，不执行动画
        if (animatorSet != null && animatorSet.isRunning()) {
            if (animatorStatus != ANIMATOR_STATUS_IDLE) {
                return;
            }
        }
        NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.albumsDidLoaded);
        if (delegate != null)
            delegate.startHide();
        animatorStatus = ANIMATOR_STATUS_HIDING;
        clearData();
        if (albumsAdapter != null) {
            albumsAdapter.currentAlbumBucketId = -1;
        }

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(rootLayout, "alpha", 1, -1),
                ObjectAnimator.ofFloat(rootLayout, "translationY", 0, browseLayout.getMeasuredHeight())
        );
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The status becomes IDLE before resetLayout runs; otherwise its collapse of an
                // open grid through endDragLayout would be ignored.
                animatorStatus = ANIMATOR_STATUS_IDLE;
                animatorSet = null;
                resetLayout();
                rootLayout.setVisibility(View.GONE);
                originSelectorLayout.setVisibility(View.VISIBLE);
                if (delegate != null) {
                    delegate.hide();
                }
            }
        });
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.setDuration(100);
        animatorSet.start();

        // Released here; the touch handlers obtain a new tracker whenever the field is null.
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Empties all three selection collections together and refreshes the send bar.
     */
    private void clearData() {
        selects.clear();
        selectMap.clear();
        cantOriginMap.clear();
        updateSelectCount();
    }


    /**
     * False when the constructor returned early without building any views.
     */
    public boolean isShow() {
        return rootLayout != null && rootLayout.getVisibility() == View.VISIBLE;
    }

    private int getColums() {
        return AndroidUtilities.isLandscape() ? 5 : 3;
    }

    /**
     * The strip height follows the current keyboard height minus 30 dp.
     */
    private float getBrowseListViewHeight() {
        return AndroidUtilities.getCurrentKeyboardHeight() - AndroidUtilities.dp(30);
    }

    /**
     * The strip plus the 39 dp drag handle, for example 810 + 117 = 927 px at density 3; this is
     * the sheet height at progress 0.
     */
    private int getBrowsetLayoutDefaultHeight() {
        return (int) (getBrowseListViewHeight() + AndroidUtilities.dp(39));
    }

    /**
     * Called by the owner after a configuration change and acts only while the picker is shown. It
     * applies the new column count and heights; in portrait browse mode it also scrolls the strip
     * to the latest selected photo, or to the start if that photo is not in the strip.
     */
    public void onConfigurationChanged() {
        if (!isShow()) {
            return;
        }
        checkLayout();
        rootLayout.requestLayout();
        if (allPhotoLayout.getVisibility() != View.VISIBLE && !AndroidUtilities.isLandscape() && selects.size() > 0) {
            int index = browseAdapter.getPositionByPath(selects.get(selects.size() - 1));
            browseLayoutManager.scrollToPositionWithOffset(index < 0 ? 0 : index, 0);
        }
    }

    private void checkLayout() {
        int h = (int) getBrowseListViewHeight();
        photosLayoutManager.setSpanCount(getColums());
        photosAdapter.notifyDataSetChanged();
        ViewGroup.LayoutParams lp = browseListView.getLayoutParams();
        lp.height = h;
        browseListView.setLayoutParams(lp);
        // The strip height is reset only while the sheet is closer to browse mode, so an open grid
        // keeps its state.
        if (dragProgress < 0.5) {
            ViewGroup.LayoutParams bLp = browseLayout.getLayoutParams();
            bLp.height = getBrowsetLayoutDefaultHeight();
            browseLayout.setLayoutParams(bLp);
        }
    }

    /**
     * Restores the controls after hiding. Grouping is turned off, the counter is emptied, an open
     * grid collapses with a downward fling, original is unchecked without animation, the title
     * goes back to the first album, and the strip scrolls to the start.
     */
    private void resetLayout() {
        if(byGroup) {
            byGroup = false;
            singleOrGroupBtn.setColorFilter(Theme.getColor("key_album_send_bar_bygroup_btn_normal_color"));
        }
        sendBar.getSelectCountTV().setText("");
        if (allPhotoLayout.getVisibility() == View.VISIBLE) {
            startDragLayout(1);
            endDragLayout(1, Integer.MAX_VALUE);
        }
        originCheckBox.setChecked(false, false);
        if(albumsAdapter.albums != null && !albumsAdapter.albums.isEmpty()){
            MediaController.AlbumEntry entry = albumsAdapter.albums.get(0);
            if(entry != null) {
                actionBar.setTitle("" + entry.bucketName);
            }
        }
        browseLayoutManager.scrollToPositionWithOffset(0,0);
    }

    /**
     * Callbacks to the owner. The list onSend carries all selections with the group and original
     * flags; the single onSend carries a photo dragged out of the strip. startHide fires when
     * hiding begins, hide when it ends, and show after the show animation. getMessageCellRBPoint
     * gives the fly-away target, or null to use the display's bottom-right corner.
     */
    public interface PhotoPickerDialogDelegate {
        void onSend(ArrayList<SendMessagesHelper.SendingMediaInfo> infos, boolean byGroup, boolean original);

        void onSend(SendMessagesHelper.SendingMediaInfo info);

        void hide();

        void show();

        void startHide();

        Point getMessageCellRBPoint();
    }

    public void setDelegate(PhotoPickerDialogDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Horizontal album chooser. currentAlbumBucketId marks the album shown in the grid, and -1
     * means no album has been chosen yet.
     */
    private class AlbumsAdapter extends RecyclerView.Adapter {
        int currentAlbumBucketId = -1;
        List<MediaController.AlbumEntry> albums = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            AlbumCell cell = new AlbumCell(parent.getContext()) {
                @Override
                protected void onAttachedToWindow() {
                    super.onAttachedToWindow();
                    // A cell that is attached again works out its highlight from
                    // currentAlbumBucketId, because changeAlbum only updates cells attached at
                    // that moment.
                    if (this.albumEntry != null && this.albumEntry.bucketId == currentAlbumBucketId) {
                        setChecked(true);
                    } else {
                        setChecked(false);
                    }
                }
            };
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(cell) {
            };
            // The click handler is set once per cell; changeAlbum reads whichever album the cell
            // holds when it is tapped.
            cell.setOnClickListener(v -> {
                changeAlbum(cell);
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (position < 0 || position > albums.size()) {
                return;
            }
            AlbumCell itemView = (AlbumCell) holder.itemView;
            MediaController.AlbumEntry entry = albums.get(position);
            itemView.setData(entry);
            if (currentAlbumBucketId == entry.bucketId) {
                itemView.setChecked(true);
            } else {
                itemView.setChecked(false);
            }
        }

        @Override
        public int getItemCount() {
            return albums.size();
        }

        /**
         * Replaces the contents on the list's queue, copying the given list and treating null as
         * empty, then rebinds everything.
         */
        public void update(List<MediaController.AlbumEntry> albums) {
            albumListView.post(() -> {
                this.albums.clear();
                if (albums != null) {
                    this.albums.addAll(albums);
                }
                notifyDataSetChanged();
            });
        }
    }

    /**
     * Callbacks for the drag-select touch listener; they work only on cells currently laid out in
     * the grid.
     */
    private class DragReceiver implements DragSelectReceiver {

        @Override
        public int getItemCount() {
            return photosAdapter.getItemCount();
        }

        @Override
        public boolean isSelected(int i) {
            // A position with no laid-out cell is reported as selected.
            LocalPhotoVideoCell cell = (LocalPhotoVideoCell) photosLayoutManager.findViewByPosition(i);
            if (cell == null) {
                return true;
            }
            return selects.contains(cell.getEntry().path);
        }

        @Override
        public void setSelected(int position, boolean selected) {
            // Positions above the first visible item are ignored. Otherwise the cell's entry is
            // toggled whatever state was requested, and every item is rebound so the badge numbers
            // stay consistent.
            if (position < photosLayoutManager.findFirstVisibleItemPosition()) {
                return;
            }
            LocalPhotoVideoCell cell = (LocalPhotoVideoCell) photosLayoutManager.findViewByPosition(position);
            if (cell != null) {
                onCheckedChange(cell.getEntry());
            }
            photosAdapter.notifyDataSetChanged();
        }

        @Override
        public boolean isIndexSelectable(int i) {
            return true;
        }
    }

    /**
     * Horizontal strip of the first album's photos; each cell's width comes from the photo's
     * aspect ratio, and each cell has its own checkbox.
     */
    private class BrowsePhotoAdaper extends RecyclerView.Adapter {
        private ArrayList<MediaController.PhotoEntry> photos = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LocalPhotoVideoCell cell = new LocalPhotoVideoCell(parent.getContext()) {
                @Override
                protected void onAttachedToWindow() {
                    super.onAttachedToWindow();
                    // Refreshes the badge without animation when a cell is attached again, since
                    // the selection may have changed while it was off screen.
                    int num = selects.indexOf(getEntry().path);
                    setCheckedNumber(num >= 0, num, false);
                }
            };
            cell.setSizeMode(1);
            cell.enableDefaultThumbLayout();
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(cell) {
            };
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // h is the strip height, maxH is 9/16 of it and minH is 250 dp. The thumbnail's size
            // is used instead of the entry's when a thumbnail exists.
            float h = browseListView.getMeasuredHeight();
            float maxH = h * 9 / 16;
            float minH = AndroidUtilities.dp(250);
            long width = -1, height = -1;
            MediaController.PhotoEntry entry = photos.get(position);
            width = entry.width;
            height = entry.height;
            if (entry.thumbnail != null) {
                width = entry.thumbnail.width;
                height = entry.thumbnail.height;
            }
            float imgH;
            // For 90 and 270 degree rotation, width and height swap. imgH is h times the
            // width-to-height ratio; it is raised to maxH if smaller, lowered to minH if larger,
            // and unknown sizes give maxH. At h 810 and density 3, a 4000x3000 photo gives 1080,
            // which becomes 750, and a 3000x4000 photo gives 607, which stays.
            if (entry.orientation == 90 || entry.orientation == 270) {
                if (height <= 0 || width <= 0) {
                    imgH = maxH;
                } else {
                    imgH = (int) (browseListView.getMeasuredHeight() * height / width);
                    if (imgH < maxH) {
                        imgH = maxH;
                    } else if (imgH > minH) {
                        imgH = minH;
                    }
                }
            } else {
                if (height <= 0 || width <= 0) {
                    imgH = maxH;
                } else {
                    imgH = (int) (browseListView.getMeasuredHeight() * width / height);
                    if (imgH < maxH) {
                        imgH = maxH;
                    } else if (imgH > minH) {
                        imgH = minH;
                    }
                }
            }
            LocalPhotoVideoCell cell = (LocalPhotoVideoCell) holder.itemView;
            cell.hidePlayIcon(true);
            // 注意图片的浏览长宽比
            cell.setAspectRatio(imgH / h);
            // The factor is min(imgH, h) divided by the smallest of width, height and imgH, and
            // the load key divides imgH and h by it. With imgH 750 and h 810, a 200x100 image gets
            // factor 7.5 and key "100_108", and a 4000x3000 image gets factor 1 and key "750_810".
            float scaleFactor = Math.min(Math.min(width, height), imgH);
            scaleFactor = Math.min(imgH, h) / scaleFactor;
            String key = String.format("%d_%d", (int) (imgH / scaleFactor), (int) (h / scaleFactor));
            cell.setDataForBrowsePhoto(entry, key);
            int num = isSelected(entry);
            cell.setCheckedNumber(num >= 0, num, false);
            // Toggling here refreshes every visible badge and, for a new selection, may scroll to
            // the next photo.
            cell.setOnCheckBoxClickListener(view -> {
                int checkNum = onCheckedChange(entry);
                cell.setCheckedNumber(checkNum >= 0, checkNum, true);
                for (int i = 0; i < browseListView.getChildCount(); i++) {
                    LocalPhotoVideoCell other = (LocalPhotoVideoCell) browseListView.getChildAt(i);
                    if (other.getEntry() != null) {
                        other.updateNumber(selects.indexOf(other.getEntry().path));
                    }
                }
                if (checkNum >= 0) {
                    showNextItem(position);
                }
            });
            cell.setOnClickListener(v -> PhotoPickerDialog.this.onItemClick(position));
        }

        /**
         * Scrolls to the next photo when the strip shows only one item, or none completely, or
         * when the selected photo is at or past the last completely visible position. With first
         * 3, last 5 and complete 4, selecting 4 scrolls to 5 and selecting 3 does not.
         */
        private void showNextItem(int position) {
            int first = browseLayoutManager.findFirstVisibleItemPosition();
            int last = browseLayoutManager.findLastVisibleItemPosition();
            int complete = browseLayoutManager.findLastCompletelyVisibleItemPosition();
            if (first == last || complete < 0) {
                if ((position + 1) < getItemCount()) {
                    browseLayoutManager.scrollToPosition(position + 1);
                }
                return;
            }
            if (complete <= position) {
                if ((position + 1) < getItemCount()) {
                    browseLayoutManager.scrollToPosition(position + 1);
                }
            }
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }

        /**
         * Returns null outside 0 to size - 1, so send(-1) and out-of-range viewer indexes find no
         * entry.
         */
        private MediaController.PhotoEntry getItemObject(int index) {
            if (index >= 0 && index < photos.size()) {
                return photos.get(index);
            }
            return null;
        }

        /**
         * Posted so the list swap and the rebind happen together on the strip's queue; a null
         * album or null photo list empties the strip.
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
         * Linear scan by path; a null path or a path not in the strip gives -1.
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


}
