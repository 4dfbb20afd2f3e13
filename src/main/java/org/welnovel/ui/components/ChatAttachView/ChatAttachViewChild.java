/*
 * Shows a keyboard-height panel of chat attachment actions as a paged grid, four columns and two
 * rows per page, with a dot indicator that follows the pager as it scrolls. init inflates the
 * layout, adds a bot hint and a media-ban tooltip on top, sizes the pager from the stored keyboard
 * heights, and then calls setData. setData takes the chat, user and secret chat from the
 * ChatActivity, with non-null arguments overriding them. itemDataControl builds the action list
 * and drops entries by key according to chat type, server flags and preferences, and GridAdapter
 * binds the cells. A tap posts clickedChatAttachViewButton with the item's key. Channel updates
 * from NotificationCenter rebuild the list, and onDestroy must be called to remove the observer
 * that init registers.
 */
package org.welnovel.ui.components.ChatAttachView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.ChatObject;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.config.GlobalConfig;
import org.welnovel.messenger.qrcode.util.BitmapUtils;
import org.welnovel.messenger.query.SearchQuery;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.ChatActivity;
import org.welnovel.ui.components.CorrectlyMeasuringTextView;
import org.welnovel.ui.components.LayoutHelper;

/**
 * FrameLayout that hosts the inflated attach layout plus two overlay text views; it forwards the
 * NestedScrollingChild contract to a lazily created helper and listens for updateInterfaces to
 * refresh channel permissions.
 */
public class ChatAttachViewChild extends FrameLayout implements NestedScrollingChild, NotificationCenter.NotificationCenterDelegate {

    private final static String TAG = "ChatAttachViewChild";

    /**
     * Passed to the pager as its column count; together with PAGE_SIZE 8 this gives two rows per
     * page, which is why setLayoutParams makes the pager exactly two item heights tall. Nine
     * items, for example, fill one page of 8 and a second page of 1.
     */
    private final static int NUMS_COLUMNS = 4;
    private final static int PAGE_SIZE = 8;
    private static final int MENU_ITEM_COUNT = 16;

    /**
     * Overwritten from the display size each time getEachItemHeight runs, so it follows the
     * current screen shape rather than only configuration callbacks.
     */
    private boolean isPortrait = true;
    /**
     * Only recomputed for megagroups in itemDataControl; other chat types leave the previous
     * value.
     */
    private boolean mediaEnabled = true;

    private Context context;
    private ChatActivity chatActivity;
    /**
     * Holds a ViewOutlineProvider created only on API 21+, and cast back only under the same API
     * check in onMeasure.
     */
    private Object outlineProvider;
    /**
     * -1 means no background applied yet, 0 the flat keyboard colour, 1 the rounded popup used in
     * multi-window; starting at -1 makes the first onMeasure apply one of them.
     */
    private int currentBackgroundType = -1;
    private NestedScrollingChildHelper mNestedScrollingChildHelper;
    private TLRPC.Chat currentChat;
    private TLRPC.User currentUser;
    private TLRPC.EncryptedChat currentEncryptedChat;

    private View mainView;
    private BottomPagesView bottomPages;
    private GridViewPager viewPager;
    private TextView hintTextView;
    private AnimatorSet currentHintAnimation;
    private CorrectlyMeasuringTextView mediaBanTooltip;
    private DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    /**
     * True only while onMeasure runs, so the layout-params change made there does not queue
     * another layout pass through requestLayout.
     */
    private boolean isLayout;
    /**
     * Also serves as an identity token: a posted runnable acts only if it is still the one stored
     * here.
     */
    private Runnable hideHintRunnable;
    private int lastNotifyWidth;

    public ChatAttachViewChild(@NonNull Context context, ChatActivity chatActivity) {
        super(context);
        init(context, chatActivity);
    }

    public ChatAttachViewChild(@NonNull Context context, ChatActivity chatActivity, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, chatActivity);
    }

    /**
     * Order matters: mainView must be added before setLayoutParams reads its layout params, and
     * viewPager must exist before setData installs the adapter.
     */
    private void init(Context context, ChatActivity chatActivity) {
        this.context = context;
        this.chatActivity = chatActivity;

        // Rounds the corners by 6dp inside the padding; onMeasure installs it only in multi-window
        // mode.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            outlineProvider = new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(view.getPaddingLeft(), view.getPaddingTop(),
                            view.getMeasuredWidth() - view.getPaddingRight(), view.getMeasuredHeight() - view.getPaddingBottom(), AndroidUtilities.dp(6));
                }
            };
        }
        // Portrait when the display is narrower than it is tall; a square display counts as
        // landscape.
        isPortrait = AndroidUtilities.displaySize.x < AndroidUtilities.displaySize.y;
        mainView = View.inflate(context, R.layout.chat_attach_view_layout, null);
        bottomPages = mainView.findViewById(R.id.bottomPagesView);
        viewPager = mainView.findViewById(R.id.viewPager);
        viewPager.setNumColumns(NUMS_COLUMNS);
        viewPager.setPageSize(PAGE_SIZE);
        // Only scroll offsets are forwarded, so the indicator moves continuously with a drag
        // instead of jumping on selection.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                bottomPages.setPageOffset(i, v);
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        bottomPages.setViewPager(viewPager);
        addView(mainView);

        // Bottom-right hint bubble, 32dp high; it starts invisible and showHint fades it in.
        hintTextView = new TextView(context);
        hintTextView.setBackgroundDrawable(Theme.createRoundRectDrawable(AndroidUtilities.dp(3), Theme.getColor("chat_gifSaveHintBackground")));
        hintTextView.setTextColor(Theme.getColor("chat_gifSaveHintText"));
        hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        hintTextView.setPadding(AndroidUtilities.dp(10), 0, AndroidUtilities.dp(10), 0);
        hintTextView.setText(LocaleController.getString("AttachBotsHelp", R.string.AttachBotsHelp));
        hintTextView.setGravity(Gravity.CENTER_VERTICAL);
        hintTextView.setVisibility(View.INVISIBLE);
        hintTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.scroll_tip, 0, 0, 0);
        hintTextView.setCompoundDrawablePadding(AndroidUtilities.dp(8));
        addView(hintTextView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, 32f, Gravity.BOTTOM | Gravity.RIGHT, 5f, 0, 5f, 5f));

        // Top-left tooltip that stays invisible unless itemDataControl finds media sending banned
        // in a megagroup.
        mediaBanTooltip = new CorrectlyMeasuringTextView(context);
        mediaBanTooltip.setBackgroundDrawable(Theme.createRoundRectDrawable(AndroidUtilities.dp(3), 0xff464646));
        mediaBanTooltip.setPadding(AndroidUtilities.dp(8), AndroidUtilities.dp(8), AndroidUtilities.dp(8), AndroidUtilities.dp(8));
        mediaBanTooltip.setGravity(Gravity.CENTER_VERTICAL);
        mediaBanTooltip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mediaBanTooltip.setTextColor(Color.WHITE);
        mediaBanTooltip.setVisibility(View.INVISIBLE);
        addView(mediaBanTooltip, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT, 14, 0, 14, 0));

        // Runs after addView(mainView), so mainView already carries the default FrameLayout params
        // that setLayoutParams rewrites.
        setLayoutParams();
        // All-null arguments mean the chat, user and secret chat come only from chatActivity.
        setData(null, null, null);
        // Paired with the removeObserver call in onDestroy; without it this view stays registered.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.updateInterfaces);
    }

    /**
     * 获取每个格子的高度
     */
    private int getEachItemHeight() {
        // Row height is half of the stored keyboard height minus 100dp in portrait or 70dp in
        // landscape. For example, an 800px portrait keyboard at density 3 gives (800 - 300) / 2 =
        // 250px per row.
        int keyboardSize = GlobalConfig.INSTANCE.getKbdHeight();
        int landscapeKeyboardSize = GlobalConfig.INSTANCE.getKbdHeightLand();
        isPortrait = AndroidUtilities.displaySize.x < AndroidUtilities.displaySize.y;
        return ((isPortrait ? keyboardSize : landscapeKeyboardSize) - AndroidUtilities.dp(isPortrait ? 100 : 70)) / 2;
    }

    /**
     * 获取每个格子的宽度
     */
    private int getEachItemWidth() {
        // Integer division drops the remainder, so on a 1081px-wide screen each cell is 270px and
        // the pager is 1080px wide.
        return AndroidUtilities.displaySize.x / NUMS_COLUMNS;
    }

    private void showHint() {
        // Nothing is shown when the selected account has no inline bots, or when the "bothint"
        // preference is already set.
        if (SearchQuery.getInstance(UserConfig.selectedAccount).inlineBots.isEmpty()) {
            return;
        }
        boolean showed = ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE).getBoolean("bothint", false);
        if (showed) {
            return;
        }
        hintTextView.setVisibility(VISIBLE);
        currentHintAnimation = new AnimatorSet();
        // Fades in from 0 over 300ms; the view is made visible first so the fade can be seen.
        currentHintAnimation.playTogether(ObjectAnimator.ofFloat(hintTextView, "alpha", 0.0f, 1.0f));
        currentHintAnimation.setInterpolator(decelerateInterpolator);
        currentHintAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Each handler first checks that its animation is still the current one, so a
                // superseded animation cannot clear the field that a newer one now owns.
                if (currentHintAnimation == null || !currentHintAnimation.equals(animation)) {
                    return;
                }
                currentHintAnimation = null;
                // Posted 2000ms after the fade-in ends; when run, it only clears hideHintRunnable
                // if it is still the stored runnable.
                hideHintRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (hideHintRunnable != this) {
                            return;
                        }
                        hideHintRunnable = null;
                    }
                };
                AndroidUtilities.runOnUIThread(hideHintRunnable, 2000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (currentHintAnimation == null || !currentHintAnimation.equals(animation)) {
                    return;
                }
                currentHintAnimation = null;
            }
        });
        currentHintAnimation.setDuration(300);
        currentHintAnimation.start();
    }

    private void hideHint() {
        // A pending runnable is cancelled first so it cannot fire after the hide starts.
        if (hideHintRunnable != null) {
            AndroidUtilities.cancelRunOnUIThread(hideHintRunnable);
            hideHintRunnable = null;
        }
        if (hintTextView == null) {
            return;
        }
        currentHintAnimation = new AnimatorSet();
        // Animates alpha from its current value to 0, so a hint that is partly faded in fades out
        // from where it is.
        currentHintAnimation.playTogether(ObjectAnimator.ofFloat(hintTextView, "alpha", 0.0f));
        currentHintAnimation.setInterpolator(decelerateInterpolator);
        currentHintAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (currentHintAnimation == null || !currentHintAnimation.equals(animation)) {
                    return;
                }
                currentHintAnimation = null;
                // Visibility is switched only on a normal end; a cancelled fade leaves the view
                // visible at whatever alpha it had reached.
                if (hintTextView != null) {
                    hintTextView.setVisibility(INVISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (currentHintAnimation == null || !currentHintAnimation.equals(animation)) {
                    return;
                }
                currentHintAnimation = null;
            }
        });
        currentHintAnimation.setDuration(300);
        currentHintAnimation.start();
    }

    public void onDestroy() {
        // Clearing mainView makes any later setLayoutParams call return early.
        mainView = null;
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.updateInterfaces);
    }

    // 控制或添加组件的内容
    private ArrayList<AttachMenuItem> itemDataControl() {
        // Keyed by the item's index, so removal by key works regardless of order, and iteration
        // yields items in ascending key order. Keys follow the names array: 0 album, 1 camera, 2
        // voice call, 3 video call, 4 red packet, 5 transfer, 6 location, 7 business card, 8
        // music, 9 cloud disk, 10 document, 11 robot.
        TreeMap<Integer, AttachMenuItem> itemDataTM = new TreeMap<>();
        CharSequence[] names = new CharSequence[]{
                LocaleController.getString("Album", R.string.Album),
                LocaleController.getString("ChatCamera", R.string.ChatCamera),
                LocaleController.getString("ChatVoiceCall", R.string.ChatVoiceCall),
                LocaleController.getString("ChatVideoCall", R.string.ChatVideoCall),
                LocaleController.getString("AttachRedpacket", R.string.AttachRedpacket),
                LocaleController.getString("ChatTransfer", R.string.ChatTransfer),
                LocaleController.getString("ChatLocation", R.string.ChatLocation),
                LocaleController.getString("ChatBusinessCard", R.string.ChatBusinessCard),
                LocaleController.getString("ChatMusic", R.string.ChatMusic),
                LocaleController.getString("ChatMyCloudDisk", R.string.ChatMyCloudDisk),
                LocaleController.getString("ChatDocument", R.string.ChatDocument),
                LocaleController.getString("ChatRobot", R.string.ChatRobot)
        };
        int[] values = new int[names.length];
        Drawable[] drawables = new Drawable[]{
                context.getResources().getDrawable(R.drawable.btn_photo),
                context.getResources().getDrawable(R.drawable.btn_potaograph),
                context.getResources().getDrawable(R.drawable.btn_vioce),
                context.getResources().getDrawable(R.drawable.btn_video),
                context.getResources().getDrawable(R.drawable.btn_a_envelope),
                context.getResources().getDrawable(R.drawable.btn_transfer),
                context.getResources().getDrawable(R.drawable.btn_location),
                context.getResources().getDrawable(R.drawable.btn_businesscard),
                context.getResources().getDrawable(R.drawable.btn_music),
                context.getResources().getDrawable(R.drawable.btn_cloud),
                context.getResources().getDrawable(R.drawable.btn_file),
                context.getResources().getDrawable(R.drawable.btn_bot)
        };
        // Each item's value is its array index, which is also the key posted when the item is
        // tapped.
        for (int i = 0; i < values.length; i++) {
            values[i] = i;
        }
        // Items are built only up to the shorter of the two arrays, so a title without an icon, or
        // an icon without a title, is dropped rather than read past the array end.
        int min = Math.min(names.length, drawables.length);
        for (int i = 0; i < min; i++) {
            AttachMenuItem itemData = new AttachMenuItem();
            itemData.setTitle(names[i].toString());
            itemData.setIcon(drawables[i]);
            itemData.setValue(values[i]);
            itemDataTM.put(values[i], itemData);
        }
        // isGroup is true for any chat, so it covers megagroups too; isChannel additionally
        // requires broadcast, so megagroups are not channels here.
        boolean isChat = ChatObject.isMegagroup(currentChat);
        boolean isGroup = currentChat != null;
        boolean isChannel = ChatObject.isChannel(currentChat) && currentChat.broadcast;
        boolean isPotatoServ = ChatObject.isPotatoService(currentUser);
        boolean isRobot = ChatObject.isRobot(currentUser);
        boolean isCloudDisk = ChatObject.isCloudDisk(currentUser);
        boolean isSecretChat = currentEncryptedChat != null;

        if (isChat) {
            mediaEnabled = ChatObject.canSendMedia(currentChat);
            if (!mediaEnabled) {
                // The "forever" text is used when the personal ban never expires, or when the
                // chat's default rights ban media and the user is neither admin nor creator.
                // Otherwise the tooltip shows the personal ban's end date.
                if (currentChat.banned_rights != null && AndroidUtilities.isBannedForever(currentChat.banned_rights.until_date) ||
                        currentChat.default_banned_rights != null && currentChat.default_banned_rights.send_media && currentChat.admin_rights == null && !currentChat.creator) {
                    mediaBanTooltip.setText(LocaleController.formatString("AttachMediaRestrictedForever", R.string.AttachMediaRestrictedForever));
                } else {
                    int date = currentChat.banned_rights.until_date;
                    mediaBanTooltip.setText(LocaleController.formatString("AttachMediaRestricted", R.string.AttachMediaRestricted, LocaleController.formatDateForBan(date)));
                }
            }
            mediaBanTooltip.setVisibility(mediaEnabled ? INVISIBLE : VISIBLE);
        }
        // 群聊、普通群组、系统客服、机器人、云盘或频道时不显示音视频
        if (isGroup || isChat) {
            // Keys 2 and 3 are the voice and video calls; removing an absent key is a no-op, so
            // the overlapping conditions below are harmless.
            itemDataTM.remove(2);
            itemDataTM.remove(3);
        }
        if (isPotatoServ || isChannel || isRobot || isCloudDisk) {
            itemDataTM.remove(2);
            itemDataTM.remove(3);
        }
        // A secret chat loses only the business card, key 7.
        if (isSecretChat) {
            itemDataTM.remove(7);
        }
        //频道、机器人、客服、加密聊天、云盘或 查询是否显示（是否关闭了红包？）
        boolean showRpmCofig = showRpm(isChat);
        // Red packet, key 4, survives only in an ordinary chat or megagroup whose matching server
        // flag is on, and only if the app channel config is absent or allows red packets.
        if (isChannel || isRobot || isPotatoServ || isCloudDisk || isSecretChat || !showRpmCofig ||
                (MessagesController.getInstance().appChannelConfig != null && !MessagesController.getInstance().appChannelConfig.hasRedpacket)) {
            itemDataTM.remove(4);
        }
        boolean showWallet = ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE).getBoolean("showWallet", false);
        // True only for a one-to-one chat with a non-bot user, outside a secret chat, who is not
        // the current account and not id 777000.
        boolean isOther = currentUser != null && !currentUser.bot && currentEncryptedChat == null && currentUser.id != UserConfig.getClientUserId()
                && currentUser.id != 777000;
        // Transfer, key 5, needs that kind of chat, the "showWallet" preference, and a config that
        // exists and has hasDigitalWallet set. A missing config removes it, unlike the red packet.
        if (!isOther || !showWallet ||
                MessagesController.getInstance().appChannelConfig == null || !MessagesController.getInstance().appChannelConfig.hasDigitalWallet) {
            itemDataTM.remove(5);
        }
        // Example: a megagroup with red packets enabled and no wallet loses keys 2, 3 and 5 and
        // returns 9 items, which span two pages.
        ArrayList<AttachMenuItem> list = new ArrayList<>(itemDataTM.size());
        for (Map.Entry<Integer, AttachMenuItem> entry : itemDataTM.entrySet()) {
            list.add(entry.getValue());
        }
        return list;
    }

    private boolean showRpm(boolean isMegagroup) {
        // Megagroups check the chan_rpm flags, and every other case checks the rpm flags; either
        // the v1 or the v2 flag is enough.
        if (isMegagroup) {
            return MessagesController.getInstance().chan_rpm_enabled || MessagesController.getInstance().chan_rpm_enabled_v2;
        }
        return MessagesController.getInstance().rpm_enabled || MessagesController.getInstance().rpm_enabled_v2;
    }

    private void setData(TLRPC.Chat chat, TLRPC.User user, TLRPC.EncryptedChat encryptedChat) {
        // Values from chatActivity are read first and then any non-null argument overrides them; a
        // null argument keeps the chatActivity value, or the previous one when there is no
        // activity.
        if (this.chatActivity != null) {
            currentChat = chatActivity.getCurrentChat();
            currentUser = chatActivity.getCurrentUser();
            currentEncryptedChat = chatActivity.getCurrentEncryptedChat();
        }
        if (chat != null) {
            currentChat = chat;
        }
        if (user != null) {
            currentUser = user;
        }
        if (encryptedChat != null) {
            currentEncryptedChat = encryptedChat;
        }
        ArrayList<AttachMenuItem> data = itemDataControl();
        // A fresh adapter is built on every call, so the item set and the tooltip always reflect
        // the state just resolved.
        GridAdapter adapter = new GridAdapter(R.layout.chat_attach_item_view_layout, data);
        viewPager.setGVPAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void setLayoutParams() {
        // Returns early once onDestroy has cleared mainView.
        if (viewPager == null || mainView == null) {
            return;
        }
        ViewGroup.LayoutParams lp = mainView.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mainView.setLayoutParams(lp);

        // The casts assume the inflated layout places viewPager in a FrameLayout and bottomPages
        // in a LinearLayout; changing those parents in the layout XML throws ClassCastException
        // here.
        FrameLayout.LayoutParams vpLP = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
        vpLP.width = NUMS_COLUMNS * getEachItemWidth();
        // getEachItemHeight refreshes isPortrait from the display size, so the margins on the next
        // lines use that value and not the one set from the Configuration.
        vpLP.height = 2 * getEachItemHeight();
        vpLP.topMargin = AndroidUtilities.dp(isPortrait ? 42 : 32);
        vpLP.bottomMargin = AndroidUtilities.dp(48);
        viewPager.setLayoutParams(vpLP);

        LinearLayout.LayoutParams bpLP = (LinearLayout.LayoutParams) bottomPages.getLayoutParams();
        bpLP.bottomMargin = AndroidUtilities.dp(isPortrait ? 23 : 10);
        bottomPages.setLayoutParams(bpLP);
        // bind reads the current item size, so rebinding is what resizes existing cells after a
        // rotation.
        if(viewPager.getGVPAdapter()!=null){
            viewPager.getGVPAdapter().notifyDataSetChanged();
        }
        viewPager.requestLayout();
        mainView.requestLayout();
        requestLayout();
    }


    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientations other than portrait and landscape leave the field unchanged, but
        // setLayoutParams recomputes it from the display size anyway.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isPortrait = true;
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isPortrait = false;
        }
        setLayoutParams();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Repeated on every event so that an enclosing scrolling parent does not take horizontal
        // swipes meant for the pager.
        if (this.getParent() != null) {
            this.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void requestLayout() {
        if (isLayout) {
            return;
        }
        super.requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        isLayout = true;
        // The background is replaced only when the mode changes, tracked through
        // currentBackgroundType, so repeated measures do not rebuild drawables.
        if (AndroidUtilities.isInMultiwindow) {
            if (currentBackgroundType != 1) {
                if (Build.VERSION.SDK_INT >= 21) {
                    setOutlineProvider((ViewOutlineProvider) outlineProvider);
                    setClipToOutline(true);
                    setElevation(AndroidUtilities.dp(2));
                }
                setBackgroundResource(R.drawable.smiles_popup);
                // MULTIPLY tints the popup drawable with the theme keyboard colour.
                getBackground().setColorFilter(new PorterDuffColorFilter((Theme.getColor("key_keyboard_popu_bg_color")), PorterDuff.Mode.MULTIPLY));
                currentBackgroundType = 1;
            }
        } else {
            if (currentBackgroundType != 0) {
                if (Build.VERSION.SDK_INT >= 21) {
                    setOutlineProvider(null);
                    setClipToOutline(false);
                    setElevation(0);
                }
                setBackgroundColor(Theme.getColor("key_keyboard_popu_bg_color"));
                currentBackgroundType = 0;
            }
        }

        // The cast requires this view's parent to be a LinearLayout. The width is taken from the
        // spec, and both dimensions are then measured EXACTLY.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        layoutParams.width = width;
        super.onMeasure(MeasureSpec.makeMeasureSpec(layoutParams.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY));
        isLayout = false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Only records the width; nothing else in this class reads it.
        if (lastNotifyWidth != right - left) {
            lastNotifyWidth = right - left;
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        if (id == NotificationCenter.updateInterfaces) {
            int mask = (Integer) args[0];
            // 0x2000: channel update mask
            if (this.currentChat != null && (mask & 0x2000) != 0 && ChatObject.isChannel(this.currentChat)) {
                updateCurrentChat();
            }
        }
    }

    private void updateCurrentChat() {
        // Uses the cached chat with the same id; when nothing is cached, the list is left as it
        // is.
        TLRPC.Chat newChat = MessagesController.getInstance().getChat(currentChat.id);
        if (newChat == null)
            return;
        // Passing the refreshed chat overrides the one chatActivity returns, so changed ban rights
        // rebuild the grid and the tooltip.
        setData(newChat, null, null);
    }


    private NestedScrollingChildHelper getScrollingChildHelper() {
        // Created on first use with nested scrolling enabled; each NestedScrollingChild method
        // below forwards to this helper.
        if (mNestedScrollingChildHelper == null) {
            mNestedScrollingChildHelper = new NestedScrollingChildHelper(this);
            mNestedScrollingChildHelper.setNestedScrollingEnabled(true);
        }
        return mNestedScrollingChildHelper;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        getScrollingChildHelper().setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return getScrollingChildHelper().isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return getScrollingChildHelper().startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        getScrollingChildHelper().stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return getScrollingChildHelper().hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return getScrollingChildHelper().dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return getScrollingChildHelper().dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return getScrollingChildHelper().dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return getScrollingChildHelper().dispatchNestedPreFling(velocityX, velocityY);
    }

    /**
     * Binds each cell from an AttachMenuItem; cells are rebound when the adapter is notified,
     * which also resizes them.
     */
    private class GridAdapter extends GVPAdapter<AttachMenuItem> {

        public GridAdapter(@LayoutRes int resource, @NonNull List<AttachMenuItem> objects) {
            super(resource, objects);
        }

        @Override
        public void bind(View v, int position, final AttachMenuItem data) {
            // A null cell or item leaves the view as it was.
            if (data == null || v == null) {
                return;
            }
            // Only the alpha reflects the enabled state; the click listener below is attached
            // either way.
            if(data.isEnabled()){
                v.setAlpha(1f);
            }else {
                v.setAlpha(0.2f);
            }
            // The size comes from the current display and keyboard height, giving each cell a
            // quarter of the screen width and one row height.
            v.setLayoutParams(new ViewGroup.LayoutParams(getEachItemWidth(), getEachItemHeight()));
            ImageView iv = (ImageView) v.findViewById(R.id.iv_img);
            TextView tv = (TextView) v.findViewById(R.id.tv_name);
            tv.setText(data.getTitle());
            tv.setTextColor(Theme.getColor("key_chat_attach_view_text_color"));
            iv.setImageDrawable(data.getIcon());
            // Tints the icon with the theme's icon colour after the drawable is set.
            BitmapUtils.setImageViewColor(iv,Theme.getColor("key_chat_attach_view_icon_bg"));
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts the item's key, for example 4 for the red packet, so the receiver
                    // tells actions apart by that number rather than by position in the grid.
                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.clickedChatAttachViewButton, data.getValue());
                }
            });
        }
    }
}
