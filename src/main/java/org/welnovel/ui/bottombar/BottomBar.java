package org.welnovel.ui.bottombar;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.annotation.SuppressLint;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;

import java.io.IOException;
import java.util.zip.ZipInputStream;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ContactsController;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController2;
import org.welnovel.messenger.NearbyNotifyData;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.config.ConfigPreferences;
import org.welnovel.messenger.config.DiscoverRedDotConfig;
import org.welnovel.messenger.query.StickersQuery;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.MomentReadStateStore;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.myviews.DotCounterView;
import org.welnovel.ui.nearby.NearbyController;

/**
 * Bottom tab bar with five Lottie tabs and badge dots, kept up to date from NotificationCenter
 * events for the current account.
 */
public class BottomBar extends FrameLayout implements NotificationCenter.NotificationCenterDelegate {

    private static final String TAG = "BottomBar";
    private TextView contactText;
    private TextView chatText;
    private TextView walletText;
    private TextView discoveryText;
    private TextView gameText;
    private int currentPosition = 0;

    private FrameLayout bottomLayout;

    private RelativeLayout contactLayout;
    private RelativeLayout chatLayout;
    private RelativeLayout walletLayout;
    private RelativeLayout discoveryLayout;
    private RelativeLayout gameLayout;

    /**
     * These animators are built without a target; switchTab points them at the tab labels. Only
     * the normal-to-selected ones get a duration, since the reverse ones are only ever ended,
     * never played.
     */
    private ObjectAnimator normalToChatAnimator = ObjectAnimator.ofArgb(null, "textColor", Theme.getColor("bottomBarTextNormal"), Theme.getColor("bottomBarTextSelected"));
    private ObjectAnimator chatToNormalAnimator = ObjectAnimator.ofArgb(null, "textColor", Theme.getColor("bottomBarTextSelected"), Theme.getColor("bottomBarTextNormal"));
    private ObjectAnimator normalToGameAnimator = ObjectAnimator.ofArgb(null, "textColor", Theme.getColor("bottomBarTextNormal"), Theme.getColor("bottomGameCenterTextSelected"));
    private ObjectAnimator gameToNormalAnimator = ObjectAnimator.ofArgb(null, "textColor", Theme.getColor("bottomGameCenterTextSelected"), Theme.getColor("bottomBarTextNormal"));

    private LottieAnimationView contactImage;
    private LottieAnimationView chatImage;
    private LottieAnimationView walletImage;
    private LottieAnimationView discoveryImage;
    private LottieAnimationView gameImage;
    private DotCounterView unreadCountView;
    private DotCounterView chatDotView;
    private DotCounterView momentDotView;
    private LottieAnimationView currentImage = null;
    private View bottomLine;

    /**
     * Last applied showFansX state; refreshFansXAnimation only reloads the discovery tab when this
     * changes or when forced.
     */
    private boolean lastFansX;

    private int currentAccount = 0;

    public BottomBar(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public BottomBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void registerNotifications() {
        NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.globalStateChanged);
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.contactsUnreadCountChanged);
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.momentsUpdated);
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.nearbyNotifyUpdated);
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.stickersUpdated);
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.bottomBarHiddenChanged);
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.discoverRedDotUpdated);
    }

    /**
     * Recolors tab labels. The previous selection is snapped back to normal at once, and only the
     * new label is animated.
     */
    private void switchTab(View v, boolean animated) {
        // End any running animation first so retargeting below does not leave a label halfway
        // between colors.
        if (chatToNormalAnimator.isRunning()) {
            chatToNormalAnimator.end();
        }
        if (normalToChatAnimator.isRunning()) {
            normalToChatAnimator.end();
        }
        if (gameToNormalAnimator.isRunning()) {
            gameToNormalAnimator.end();
        }
        if (normalToGameAnimator.isRunning()) {
            normalToGameAnimator.end();
        }


        // Point the reverse animators at the previously selected labels, so ending them jumps
        // those labels to the normal color.
        chatToNormalAnimator.setTarget(normalToChatAnimator.getTarget());
        gameToNormalAnimator.setTarget(normalToGameAnimator.getTarget());

        chatToNormalAnimator.end();
        gameToNormalAnimator.end();

        // The game tab uses its own selected color; every other tab shares the chat animator.
        if (v == gameText) {
            normalToGameAnimator.setTarget(v);

            if (animated) {
                normalToGameAnimator.start();
            } else {
                // Ending an animator that has not started jumps straight to its end value, the
                // selected color.
                normalToGameAnimator.end();
            }
        } else {
            normalToChatAnimator.setTarget(v);
            if (animated) {
                normalToChatAnimator.start();
            } else {
                normalToChatAnimator.end();
            }
        }

    }

    private boolean hidden;

    private int getMomentUnreadCount() {
        return ConfigPreferences.Companion.getDefault().getMainConfig().getInt("momentUnreadMessageCount", 0);
    }

    private int getChatUnreadCount() {
        // Count of nearby notifications; no data counts as 0.
        NearbyNotifyData notifyData = NearbyController.Companion.getInstance(currentAccount).getPeopleNearbyUnreadNum();
        return notifyData == null ? 0 : notifyData.getCount();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews(Context context) {
        // Only forward animations need a duration; see the note on the animators.
        normalToChatAnimator.setDuration(500);
        normalToGameAnimator.setDuration(500);

        bottomLayout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.module_bottom_layout, null);
        addView(bottomLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT,LayoutHelper.WRAP_CONTENT));

        chatDotView = (DotCounterView) bottomLayout.findViewById(R.id.dot_chat);
        chatDotView.setSize(AndroidUtilities.dp(12));

        bottomLine = bottomLayout.findViewById(R.id.bottom_line);
        bottomLine.setBackgroundColor(Theme.getColor("bottomBarLineDefault"));

        chatLayout = (RelativeLayout) bottomLayout.findViewById(R.id.bottom_layout_chat);
        contactLayout = (RelativeLayout) bottomLayout.findViewById(R.id.layout_contact);
        gameLayout = (RelativeLayout) bottomLayout.findViewById(R.id.bottom_layout_game);
        discoveryLayout = (RelativeLayout) bottomLayout.findViewById(R.id.layout_dicovery);
        walletLayout = (RelativeLayout) bottomLayout.findViewById(R.id.layout_digital_wallet);

        contactText = (TextView) bottomLayout.findViewById(R.id.text_contact);
        contactText.setText(LocaleController.getString("AttachContact", R.string.AttachContact));
        chatText = (TextView) bottomLayout.findViewById(R.id.text_chat);
        chatText.setText(LocaleController.getString("CustomChat", R.string.CustomChat));
        gameText = (TextView) bottomLayout.findViewById(R.id.text_game);
        gameText.setText(LocaleController.getString("Game", R.string.Game));
        discoveryText = (TextView) bottomLayout.findViewById(R.id.text_discovery);
        discoveryText.setText(LocaleController.getString("AttachDiscovery", R.string.AttachDiscovery));
        walletText = (TextView) bottomLayout.findViewById(R.id.text_digital_wallet);
        walletText.setText(LocaleController.getString("Wallet", R.string.Wallet));
        contactText.setTextColor(Theme.getColor("bottomBarTextNormal"));
        chatText.setTextColor(Theme.getColor("bottomBarTextNormal"));
        gameText.setTextColor(Theme.getColor("bottomBarTextNormal"));
        discoveryText.setTextColor(Theme.getColor("bottomBarTextNormal"));
        walletText.setTextColor(Theme.getColor("bottomBarTextNormal"));


        contactImage = (LottieAnimationView) bottomLayout.findViewById(R.id.image_contact);
        chatImage = (LottieAnimationView) bottomLayout.findViewById(R.id.image_chat);
        discoveryImage = (LottieAnimationView) bottomLayout.findViewById(R.id.image_discovery);
        gameImage = (LottieAnimationView) bottomLayout.findViewById(R.id.image_game);
        walletImage = (LottieAnimationView) bottomLayout.findViewById(R.id.image_digital_wallet);

        unreadCountView = (DotCounterView) bottomLayout.findViewById(R.id.unReadCount);
        unreadCountView.setSize(AndroidUtilities.dp(12));
        momentDotView = (DotCounterView) bottomLayout.findViewById(R.id.unReadCount_moment);
        // Set here only when there are unread contacts; onAttachedToWindow sets it every time.
        if (ContactsController.getInstance(currentAccount).unreadCount > 0) {
            unreadCountView.setCount(ContactsController.getInstance(currentAccount).unreadCount);
            unreadCountView.useCountStyle();
            unreadCountView.setTextColor(Color.parseColor("#ffffff"));
        }

        //set tab item's image
        if(Theme.isNightTheme()){
            // Assets that fail to parse yield a null composition and leave the layout's own image
            // in place. The game tab uses the same asset in both themes.
            try {
                LottieComposition contactComposition = LottieCompositionFactory.fromAssetSync(getContext(), "json/anim/LXR_night.json").getValue();
                if (contactComposition != null) {
                    contactImage.setComposition(contactComposition);
                }
                LottieComposition chatComposition = LottieCompositionFactory.fromAssetSync(getContext(), "json/anim/LT_night.json").getValue();;
                if (chatComposition != null) {
                    chatImage.setComposition(chatComposition);
                }
                LottieComposition walletComposition = LottieCompositionFactory.fromAssetSync(getContext(), "json/anim/QB_night.json").getValue();;
                if (walletComposition != null) {
                    walletImage.setComposition(walletComposition);
                }
                LottieComposition gameComposition = LottieCompositionFactory.fromAssetSync(getContext(), "json/anim/tab_games_day.json").getValue();
                if (gameComposition != null) {
                    gameImage.setComposition(gameComposition);
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            try {
                LottieComposition contactComposition = LottieCompositionFactory.fromAssetSync(getContext(), "json/anim/LXR.json").getValue();
                if (contactComposition != null) {
                    contactImage.setComposition(contactComposition);
                }
                LottieComposition chatComposition = LottieCompositionFactory.fromAssetSync(getContext(), "json/anim/LT.json").getValue();;
                if (chatComposition != null) {
                    chatImage.setComposition(chatComposition);
                }
                LottieComposition walletComposition = LottieCompositionFactory.fromAssetSync(getContext(), "json/anim/QB.json").getValue();;
                if (walletComposition != null) {
                    walletImage.setComposition(walletComposition);
                }
                LottieComposition gameComposition = LottieCompositionFactory.fromAssetSync(getContext(), "json/anim/tab_games_day.json").getValue();
                if (gameComposition != null) {
                    gameImage.setComposition(gameComposition);
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Forced so the discovery tab's label and animation are set on first build, whatever
        // lastFansX holds.
        refreshFansXAnimation(context, true);

        // The game tab animation plays at double speed.
        gameImage.setSpeed(2);
    }

    private void unregisterNotifications() {
        NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.globalStateChanged);
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.contactsUnreadCountChanged);
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.momentsUpdated);
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.nearbyNotifyUpdated);
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.stickersUpdated);
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.bottomBarHiddenChanged);
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.discoverRedDotUpdated);
    }

    /**
     * Switches the moment badge to a plain small dot with no number.
     */
    private void resetMomentDot(){
        momentDotView.useDotStyle();
        momentDotView.setSize(AndroidUtilities.dp(5));
        momentDotView.setText("");
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) momentDotView.getLayoutParams();
    }

    public RelativeLayout getChatTab() {
        return chatLayout;
    }

    public RelativeLayout getContactsTab() {
        return contactLayout;
    }

    public RelativeLayout getWalletTab() {
        return walletLayout;
    }
    public RelativeLayout getDiscoveryTab() {
        return discoveryLayout;
    }
    public RelativeLayout getGameTab() {
        return gameLayout;
    }

    /**
     * Positions 0 to 4 select contact, chat, discovery, game and wallet.
     */
    public void selectTab(int position, boolean animated) {
        if (currentImage != null) {
            currentImage.cancelAnimation();
            // The discovery tab is played backwards to deselect; the others jump straight to their
            // first frame.
            if (currentImage == discoveryImage) {
                currentImage.setSpeed(-1);
                currentImage.playAnimation();
            } else {
                currentImage.setProgress(0f);
            }
        }
        currentPosition = position;
        View targetView = null;
        switch (position) {
            case 0:
                targetView = contactText;
                currentImage = contactImage;
                break;
            case 1:
                targetView = chatText;
                currentImage = chatImage;
                break;
            case 2:
                targetView = discoveryText;
                currentImage = discoveryImage;
                break;
            case 3:
                targetView = gameText;
                currentImage = gameImage;
                break;
            case 4:
                targetView = walletText;
                currentImage = walletImage;
                break;
        }
        switchTab(targetView, animated);
        // Stops any reverse playback left on this image before the forward run.
        currentImage.cancelAnimation();
        if (animated) {
            if(currentImage==discoveryImage){
                // Undo the negative speed used when the discovery tab was last deselected.
                currentImage.setSpeed(1);
            }
            currentImage.playAnimation();
        } else {
            // Without animation the icon is shown at its final frame.
            currentImage.setProgress(1f);
        }
    }

    public void setBackgroundColor2(int color) {
        bottomLayout.setBackgroundColor(color);
    }

    public void setChatProgress(float progress) {
        chatImage.setProgress(progress);
    }

    public void setContactProgress(float progress) {
        contactImage.setProgress(progress);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Observers are registered only while attached and are removed in onDetachedFromWindow.
        registerNotifications();
        unreadCountView.setCount(ContactsController.getInstance(currentAccount).unreadCount);
        unreadCountView.useCountStyle();
        unreadCountView.setTextColor(Color.parseColor("#ffffff"));

        // Badges are refreshed here because events sent while detached were missed.
        updateBadges();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterNotifications();
    }

    public void setAccount(int account) {
        // Unregister before changing currentAccount, since unregistering uses the account id to
        // find the old observers.
        unregisterNotifications();
        currentAccount = account;
        registerNotifications();
    }

    /**
     * Updates the moment badge: a number when there are unread moment messages, otherwise a dot if
     * any other badge source is pending.
     */
    public void updateBadges() {
        if (momentDotView == null) {
            return;
        }
        // 隐藏时不显示任何红点
        if (hidden) {
            return;
        }
        int chatUnreadCount = getChatUnreadCount();
        // Pending when moments are unread, nearby notifications exist or sticker sets are unread;
        // otherwise the pending discover cascade decides.
        boolean chatVisible = !(MomentReadStateStore.isMomentRead(currentAccount)
                && chatUnreadCount == 0
                && StickersQuery.getInstance(currentAccount).getUnreadStickerSets().size() == 0);
        if (!chatVisible) {
            chatVisible = DiscoverRedDotConfig.Companion.getInstance(currentAccount).hasPendingCascade();
        }
        int momentUnreadCount = getMomentUnreadCount();
        // A count takes priority over the plain dot.
        if (momentUnreadCount > 0) {
            momentDotView.setCount(momentUnreadCount);//更新消息总数
            momentDotView.setSize(AndroidUtilities.dp(9));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) momentDotView.getLayoutParams();
        } else {
            if (chatVisible) {
                resetMomentDot();
            } else {
                momentDotView.setCount(0);
            }
        }
    }

    public void setLineColor(int color){
        bottomLine.setBackgroundColor(color);
    }

    public void setDiscoveryProgress(float progress) {
        discoveryImage.setProgress(progress);
    }

    /**
     * 设置底部栏「聊天」Tab 的未读数字角标。
     */
    public void setUnreadCount(int count) {
        if (chatDotView == null) {
            return;
        }
        // Negative counts are shown as 0.
        chatDotView.setCount(count <= 0 ? 0 : count);
        chatDotView.useCountStyle();
        chatDotView.setTextColor(Color.parseColor("#ffffff"));
    }

    public void setWalletProgress(float progress) {
        walletImage.setProgress(progress);
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        // Events are read for currentAccount; the account argument is not checked.
        if (id == NotificationCenter.contactsUnreadCountChanged) {
            unreadCountView.setCount(ContactsController.getInstance(currentAccount).unreadCount);
            unreadCountView.useCountStyle();
            unreadCountView.setTextColor(Color.parseColor("#ffffff"));
        } else if (id == NotificationCenter.momentsUpdated) {
             updateBadges();
        }else if(id==NotificationCenter.nearbyNotifyUpdated){
            updateBadges();
        }else if(id==NotificationCenter.globalStateChanged){

        }else if(id==NotificationCenter.stickersUpdated){
            updateBadges();
        }else if(id==NotificationCenter.bottomBarHiddenChanged){
            // The hidden flag is expected as a Boolean in args[0]; a missing argument leaves the
            // state unchanged.
            if(args==null || args.length<=0){
                return;
            }
            this.hidden=(boolean)args[0];
            if (momentDotView == null) {
                return;
            }
            // Refresh badges after the hidden flag changes.
            updateBadges();
        } else if (id == NotificationCenter.discoverRedDotUpdated) {
            updateBadges();
        }
    }

    private void loadFansXAnim(Context context) {
        try {
            // The animation is read from entry 1.json in the zip and applied when the factory
            // reports a result. A missing asset only logs the exception.
            LottieCompositionFactory.fromZipStream(new ZipInputStream(context.getAssets().open("json/tab_fansx.zip")), "1.json").addListener(new LottieListener<LottieComposition>() {
                @Override
                public void onResult(LottieComposition result) {
                    discoveryImage.setComposition(result);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public void refreshFansXAnimation(Context context, boolean force) {
        boolean fansXShow = MessagesController2.getInstance().showFansX;
        boolean changed = fansXShow != lastFansX;
        if( force || changed) {
            lastFansX = fansXShow;
            if (lastFansX) {
                discoveryText.setText(LocaleController.getString("FansX", R.string.FansX));
                // grow animation size
                discoveryImage.setPadding(
                        AndroidUtilities.dp(-4),
                        AndroidUtilities.dp(-4),
                        AndroidUtilities.dp(-4),
                        AndroidUtilities.dp(-4));
                loadFansXAnim(context);
            } else {
                // reset animation size on discovery image
                discoveryImage.setPadding(0, 0, 0, 0);

                discoveryText.setText(LocaleController.getString("AttachDiscovery", R.string.AttachDiscovery));

                LottieComposition composition;
                try {
                    if(Theme.isNightTheme()){
                        composition = LottieCompositionFactory.fromAssetSync(getContext(), "json/anim/FX_night.json").getValue();;
                    }else{
                        composition = LottieCompositionFactory.fromAssetSync(getContext(), "json/anim/FX.json").getValue();;
                    }
                    if (composition != null) {
                        discoveryImage.setComposition(composition);
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
