/*
 * Shows a red packet envelope as a full-screen overlay on the activity's decor view, lets the user
 * open it, and then routes the server's answer to a detail screen or an alert. Callers take the
 * single shared instance from getInstance, then call init to build and attach the views,
 * setParentFragment, setData to fill in the sender and choose the receive, finished or expired
 * look, and finally show to play the entry animation. Tapping the open button checks the
 * connection, starts a spin animation and sends the receive request. showReceivedResult acts only
 * once both the request callback and the second spin repeat have happened. The outcome is written
 * back into the stored message media, and dismiss removes the overlay, cancels the request and
 * frees the singleton.
 */
package org.welnovel.ui.redpacket;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;

import org.welnovel.logstatistic.LogStatistic;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.MessagesStorage;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.RedPacketManager;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.UserObject;
import org.welnovel.messenger.redpacket.CNYRedPacketController;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.redpacket.jsondata.RpmNotificationInfo;
import org.welnovel.ui.redpacket.jsondata.SendRpmResultJsonData;

/**
 * Registers as a NotificationCenter delegate so it can react to connection-state changes for as
 * long as the overlay is attached.
 */
public class ReceiveCNYRedpPacketDialog implements NotificationCenter.NotificationCenterDelegate {
    /**
     * Set to the selected account in the constructor and overwritten by init; it picks which
     * per-account NotificationCenter, ConnectionsManager, controller and storage instances are
     * used.
     */
    private int currentAccount;

    /**
     * Shared instance, built lazily by getInstance and cleared by releaseInstance when the overlay
     * goes away, so the next getInstance call builds a fresh one.
     */
    private static ReceiveCNYRedpPacketDialog instance;
    /**
     * Guards both creating and clearing the shared instance.
     */
    private static Object lock = new Object();

    /**
     * Kept as fields so that stopOpenAnimation and dismiss can cancel the open animation from
     * outside startOpenAnimation.
     */
    private SpringAnimation openAnimator1;
    private SpringAnimation openAnimator2;
    private ObjectAnimator openAnimator3;
    /**
     * Drive the envelope's height and width during the transition exit in dismiss(true).
     */
    private ValueAnimator transitionAnimator1;
    private ValueAnimator transitionAnimator2;

    /**
     * Used for every alert and for presenting the detail screen, so it has to be set before the
     * user can open the packet or tap the detail link.
     */
    public BaseFragment parentFragment;
    private Activity activity;
    private Context mContext;

    private FrameLayout rootView;
    private FrameLayout contentView;
    private ImageView bgIV;
    private ImageView topIV;
    private ImageView bottomIV;
    private ImageView closeIV;
    private BackupImageView avatarImage;
    private AvatarDrawable avatarDrawable;
    private TextView fromNameTV;
    private LottieAnimationView animationView;
    private TextView wishTV;
    private ImageView openIV;
    private TextView checkDetailTV;

    /**
     * Packet status that setData uses to choose the look; when it is null the expired look is
     * shown and openRedpacket refuses to send a request.
     */
    private SendRpmResultJsonData.CNYRedPacketInfoJsonData data;
    /**
     * Second source of sender id, wish text and theme, also read by the detail link and by
     * updateToFinished and updateToExpired.
     */
    private TlObjects.RedPacketMessage mediaRpm;
    private long chatId;
    /**
     * Passed with the message id to the receive request; the message's media is also updated with
     * the outcome and saved to storage.
     */
    private TLRPC.InputPeer inputPeer;
    private long rpmId;
    private TLRPC.Message message;
    private String theme;

    /**
     * Filled by the receive callback; its first element is either a packet-info object or an error
     * String.
     */
    private Object[] receiveResult;
    /**
     * Join flags: animated is set on the second spin repeat and received by the request callback,
     * and showReceivedResult needs both to be true.
     */
    private boolean animated;
    private boolean received;

    /**
     * Taken when the views are built and logged, together with the callback time, as the receive
     * duration.
     */
    private long start_timestamp;


    /**
     * Double-checked creation under lock, so concurrent first calls create a single dialog.
     */
    public static ReceiveCNYRedpPacketDialog getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ReceiveCNYRedpPacketDialog();
                }
            }
        }
        return instance;
    }

    private ReceiveCNYRedpPacketDialog() {
        currentAccount = UserConfig.selectedAccount;
    }

    /**
     * Detaches a scrim left over from an earlier init before building a new one, so reusing the
     * same instance does not stack overlays on the decor view.
     */
    public ReceiveCNYRedpPacketDialog init(int account, Activity activity) {
        this.activity = activity;
        this.currentAccount = account;

        if (contentView != null && contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }

        contentView = new FrameLayout(activity);
        // ARGB colour with a partial alpha, giving a semi-transparent black scrim behind the card.
        contentView.setBackgroundColor(0x72000000);

        initView(activity);
        // A tap on the scrim outside the card closes it with no transition; taps on the card
        // itself are consumed because rootView is clickable.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(false);
            }
        });

        ((ViewGroup) activity.getWindow().getDecorView()).addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Removed again in dismiss on both exit paths.
        NotificationCenter.getInstance(account).addObserver(this, NotificationCenter.didUpdatedConnectionState);

        return this;
    }

    /**
     * Builds the card inside contentView, so it must run after contentView is created in init.
     */
    private void initView(Context context) {
        this.mContext = context;
        rootView = new FrameLayout(context);
        // The card starts at scale zero and stays invisible until showAniamtion scales it up to 1.
        rootView.setScaleX(0);
        rootView.setScaleY(0);
        // Being clickable stops taps on the card from falling through to the scrim's dismiss
        // listener.
        rootView.setClickable(true);
        // Card size of 288 by 377 dp; dismiss(true) starts its size animation from these same
        // values.
        contentView.addView(rootView, LayoutHelper.createFrame(288, 377, Gravity.CENTER));


        bgIV = new ImageView(context);
        bgIV.setImageResource(R.drawable.bg_envope);
        rootView.addView(bgIV, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));


        // The top and bottom cover images stay hidden until dismiss(true) shows them for the exit
        // transition.
        topIV = new ImageView(context);
        topIV.setImageResource(R.drawable.bg_cover1);
        topIV.setAdjustViewBounds(true);
        topIV.setVisibility(View.GONE);
        rootView.addView(topIV, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP));
        bottomIV = new ImageView(context);
        bottomIV.setImageResource(R.drawable.bg_cover2);
        bottomIV.setAdjustViewBounds(true);
        bottomIV.setVisibility(View.GONE);
        rootView.addView(bottomIV, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM));

        closeIV = new ImageView(context);
        int padding = AndroidUtilities.dp(12);
        closeIV.setPadding(padding, padding, padding, padding);
        closeIV.setImageResource(R.drawable.btn_redenvelope_close);
        closeIV.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        rootView.addView(closeIV, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT,LayoutHelper.WRAP_CONTENT,Gravity.TOP|Gravity.LEFT));

        FrameLayout avatarLayout = new FrameLayout(context);
        rootView.addView(avatarLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 25, 0, 0));

        avatarDrawable = new AvatarDrawable();
        avatarImage = new BackupImageView(context);
        avatarImage.setRoundRadius(AndroidUtilities.dp(27.5f));
        avatarLayout.addView(avatarImage, LayoutHelper.createFrame(55, 55, Gravity.CENTER_HORIZONTAL, 0, 7, 0, 0));

        fromNameTV = new TextView(context);
        fromNameTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        fromNameTV.setGravity(Gravity.CENTER_HORIZONTAL);
        fromNameTV.setMaxLines(1);
        fromNameTV.setEllipsize(TextUtils.TruncateAt.END);
        fromNameTV.setTextColor(Theme.getColor("key_redpacket_from_name_text_color"));
        rootView.addView(fromNameTV, LayoutHelper.createFrame(150, -2, Gravity.CENTER_HORIZONTAL, 16, 100, 16, 0));

        // Shows a static drawable until showThemeAnimation may replace it with a Lottie
        // composition.
        animationView = new LottieAnimationView(context);
        animationView.setImageResource(R.drawable.icon_redpacket_blessing);
        rootView.addView(animationView, LayoutHelper.createFrame(60, 60, Gravity.CENTER_HORIZONTAL, 0, 133, 0, 0));

        wishTV = new TextView(context);
        wishTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        wishTV.setMaxLines(3);
        wishTV.setEllipsize(TextUtils.TruncateAt.END);
        wishTV.setTextColor(Theme.getColor("key_redpacket_wish_text_color"));
        wishTV.setGravity(Gravity.CENTER_HORIZONTAL);
        rootView.addView(wishTV, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 16, 198, 16, 0));

        // Hidden by default and made visible only by updateToReceive.
        openIV = new ImageView(context);
        openIV.setVisibility(View.GONE);
        openIV.setImageResource(R.drawable.btn_redpacket_gold);
        openIV.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        rootView.addView(openIV, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 230, 0, 0));

        // Hidden by default; updateToFinished and updateToExpired decide whether it is shown.
        checkDetailTV = new TextView(context);
        checkDetailTV.setGravity(Gravity.CENTER_VERTICAL);
        checkDetailTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        checkDetailTV.setTextColor(Theme.getColor("key_redpacket_reddetail_color"));
        checkDetailTV.setText(LocaleController.getString("ReadRedpacketDetail",R.string.ReadRedpacketDetail));
        checkDetailTV.setCompoundDrawablePadding(AndroidUtilities.dp(4));
        checkDetailTV.setCompoundDrawablesWithIntrinsicBounds(null, null, Theme.redpacket_read_details_icon, null);
        checkDetailTV.setVisibility(View.GONE);
        rootView.addView(checkDetailTV, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0, 0, 40));

        closeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(false);
            }
        });
        // The button is made unclickable before the request, so repeated taps cannot start more
        // requests; it becomes clickable again only when the offline alert is closed.
        openIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openIV.setClickable(false);
                openRedpacket();
            }
        });

        // Closes the overlay and opens the detail screen with the packet id, sender id and wish
        // from mediaRpm. The link is made visible only when mediaRpm and its rpmData are non-null,
        // so these reads are covered on that path.
        checkDetailTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(false);

                Bundle args = new Bundle();
                args.putLong("data", rpmId);
                args.putInt("from", mediaRpm.rpmData.getFromUid());
                args.putString("about", mediaRpm.rpmData.getMessage3());
                CNYRedPacketDetailActivity statusActivity = new CNYRedPacketDetailActivity();
                statusActivity.setArguments(args);
                parentFragment.presentFragment(statusActivity);
            }
        });
        start_timestamp =System.currentTimeMillis();
    }

    /**
     * Connection state 2 is the one answered with the internet-error alert, and closing that alert
     * re-enables the button. Otherwise the spin starts before the data check, then the request
     * carries the current user's name and rpmId.
     */
    private void openRedpacket() {
        if (ConnectionsManager.getInstance(currentAccount).getConnectionState() == 2) {
            parentFragment.showAlertDialog(LocaleController.getString("InternetError", R.string.InternetError), new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    openIV.setClickable(true);
                }
            });
            return;
        }

        startOpenAnimation();
        if (data == null) {
            AndroidUtilities.toast(LocaleController.getString("RedpacketDataIsNull", R.string.RedpacketDataIsNull));
            return;
        }
        RpmNotificationInfo.ReceiveCNYRedPacketJsonData jsonData = new RpmNotificationInfo.ReceiveCNYRedPacketJsonData();
        jsonData.setName(UserObject.getUserName(UserConfig.getInstance(currentAccount).getCurrentUser()));
        jsonData.setRPMId(rpmId);

        // The callback stores the result and raises received. showReceivedResult posts its view
        // work to the UI thread, so the thread the callback runs on does not matter for the views.
        CNYRedPacketController.getInstance(currentAccount).receiveRpm(inputPeer, message.id, jsonData, receiveResult -> {
            this.receiveResult = receiveResult;
            received = true;
            showReceivedResult();
            LogStatistic.redPacketReceiveLog(start_timestamp,System.currentTimeMillis());
        });
    }

    /**
     * Creates a new player for each call and releases it once playback completes.
     */
    private void playAudio() {
        MediaPlayer mediaPlayer = MediaPlayer.create(mContext, R.raw.rpm_receive_sound);
        mediaPlayer.setOnCompletionListener(mp -> mp.release());
        mediaPlayer.start();
    }

    /**
     * Returns until both flags are true, so the caller that arrives second is the one that
     * continues. For example, if the reply comes after the first spin repeat, the callback returns
     * early and the second repeat proceeds. Both flags are then reset so the result is handled
     * only once.
     */
    private void showReceivedResult() {
        if (!received || !animated) {
            return;
        }
        received = false;
        animated = false;
        AndroidUtilities.runOnUIThread(() -> {
            // A packet-info object goes to redpacketOpened, a String is shown as the alert text,
            // and anything else or an empty result gets the internal-error alert. Closing either
            // alert closes the overlay.
            if (receiveResult != null && receiveResult.length > 0 && receiveResult[0] != null) {
                if (receiveResult[0] instanceof SendRpmResultJsonData.CNYRedPacketInfoJsonData) {
                    redpacketOpened((SendRpmResultJsonData.CNYRedPacketInfoJsonData) receiveResult[0]);
                } else if (receiveResult[0] instanceof String) {
                    parentFragment.showAlertDialog((String) receiveResult[0], dialog -> dismiss(false));
                } else {
                    parentFragment.showAlertDialog(LocaleController.getString("InternalError", R.string.InternalError), dialog -> dismiss(false));
                }
            } else {
                parentFragment.showAlertDialog(LocaleController.getString("InternalError", R.string.InternalError), dialog -> dismiss(false));
            }
        });
    }

    /**
     * Needs init to have run, because the views it fills are created there. If data and mediaRpm
     * are both null, it returns and keeps the previous fields.
     */
    public ReceiveCNYRedpPacketDialog setData(SendRpmResultJsonData.CNYRedPacketInfoJsonData data, TlObjects.RedPacketMessage mediaRpm, TLRPC.InputPeer inputPeer, int chatId, long rpmId, TLRPC.Message message) {
        if (data == null && mediaRpm == null) {
            return this;
        }
        this.data = data;
        this.mediaRpm = mediaRpm;
        this.chatId = chatId;
        this.inputPeer = inputPeer;
        this.rpmId = rpmId;
        this.message = message;
        int fromUid = 0;
        String _aboutStr = null;
        // The sender id and wish come from data when it is present, otherwise from
        // mediaRpm.rpmData; if neither applies, fromUid stays 0.
        if (data != null) {
            fromUid = (data.getFromUid());
            _aboutStr = data.getMessage();
        } else if (mediaRpm != null && mediaRpm.rpmData != null) {
            fromUid = (mediaRpm.rpmData.getFromUid());
            _aboutStr = mediaRpm.rpmData.getMessage3();
        }
        theme = getTheme();
        TLRPC.User fromUser = MessagesController.getInstance(currentAccount).getUser(fromUid);
        // The name, avatar and wish are set only when the sender is found in MessagesController's
        // user cache.
        if (fromUser != null) {
            avatarDrawable.setInfo(fromUser);
            avatarImage.setImage(fromUser.photo != null ? fromUser.photo.photo_small : null, "50_50", avatarDrawable);
            fromNameTV.setText(UserObject.getUserName(fromUser) + "");
            String aboutStr = _aboutStr;
            wishTV.setText(aboutStr + "");
        }

        // Chooses the look. Null or invalid data gives expired; neither received nor all received
        // gives receive. For example, isReceived true with isAllReceived false fails the first
        // three tests and gives finished through the isReceived branch.
        if (data == null || data.isInvalid()) {
            updateToExpired();
        } else if (!data.isReceived() && !data.isAllReceived()) {
            updateToReceive();
        } else if (data.isAllReceived()) {
            updateToFinished();
        } else if (data.isReceived()) {
            updateToFinished();
        } else {
            updateToExpired();
        }
        return this;
    }

    /**
     * The theme is taken only from mediaRpm; data has no effect on it.
     */
    private String getTheme() {
        if (mediaRpm != null && mediaRpm.rpmData != null) {
            return mediaRpm.rpmData.getTheme();
        } else {
            return null;
        }
    }

    /**
     * Keeps the wish to one line while the open button shows; the finished and expired looks set
     * it back to three lines.
     */
    private void updateToReceive() {
        openIV.setVisibility(View.VISIBLE);
        wishTV.setMaxLines(1);
    }

    /**
     * Scales the card from 0 to 1 on both axes over 250 ms with a bounce, then starts the theme
     * animation.
     */
    private void showAniamtion() {

        PropertyValuesHolder valuesHolder1 = PropertyValuesHolder.ofFloat("scaleX", 0, 1);
        PropertyValuesHolder valuesHolder2 = PropertyValuesHolder.ofFloat("scaleY", 0, 1);
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(rootView, valuesHolder1, valuesHolder2);
        anim.setInterpolator(new BounceInterpolator());
        anim.setDuration(250).start();

        showThemeAnimation();
    }

    private void showThemeAnimation() {
        // The local variable shadows the field; it holds the asset path looked up from the theme
        // key.
        String theme = RedPacketManager.getInstance(currentAccount).getThemeAnimationPath(this.theme);
        if (theme != null) {
            try {
                // Loads synchronously on the calling thread. If getValue is null or loading
                // throws, the view keeps whatever it already shows.
                LottieComposition composition = LottieCompositionFactory.fromAssetSync(activity, theme).getValue();
                if (composition != null) {
                    animationView.setComposition(composition);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Looping forever is set only when a theme path exists; otherwise the current content
            // plays with its existing repeat setting.
            animationView.setRepeatCount(ValueAnimator.INFINITE);
        }
        animationView.playAnimation();
    }

    /**
     * Two springs scale the button from 0.5 back to 1 with damping 0.5, capped at 1.3. When the Y
     * spring ends, a 300 ms rotationY spin starts and repeats until it is cancelled.
     */
    private void startOpenAnimation() {


        openAnimator1 = (SpringAnimation) new SpringAnimation(openIV, DynamicAnimation.SCALE_X, 1)
                .setStartValue(0.5f)
                .setMaxValue(1.3f);
        openAnimator1.getSpring().setDampingRatio(0.5f);

        openAnimator2 = (SpringAnimation) new SpringAnimation(openIV, DynamicAnimation.SCALE_Y, 1)
                .setStartValue(0.5f)
                .setMaxValue(1.3f);
        openAnimator2.getSpring().setDampingRatio(0.5f);


        openAnimator3 = ObjectAnimator.ofFloat(openIV, "rotationY", 0, 359).setDuration(300);
        openAnimator3.setRepeatCount(ValueAnimator.INFINITE);
        openAnimator3.addListener(new AnimatorListenerAdapter() {
            // Created fresh on each call, so the count restarts for every open attempt.
            private int repeatCount = 0;

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                ++repeatCount;
                // onAnimationRepeat fires at the end of each cycle, so the second repeat comes
                // about 600 ms after the spin starts; this sets the minimum time before the result
                // is shown.
                if (repeatCount == 2) {
                    animated = true;
                    showReceivedResult();
                }
            }
        });
        openAnimator2.addEndListener((animation, canceled, value, velocity) -> {
            openAnimator3.start();
        });
        openAnimator1.start();
        openAnimator2.start();

    }

    /**
     * Null checks are needed because the fields stay empty until the first open; only running
     * animators are cancelled.
     */
    private void stopOpenAnimation() {
        if (openAnimator1 != null && openAnimator1.isRunning()) {
            openAnimator1.cancel();
        }
        if (openAnimator2 != null && openAnimator2.isRunning()) {
            openAnimator2.cancel();
        }
        if (openAnimator3 != null && openAnimator3.isRunning()) {
            openAnimator3.cancel();
        }
    }

    /**
     * Reads the outcome from receiveResult; when called from showReceivedResult this is the same
     * object as detailData. Result codes are handled first, then the received flags. Each branch
     * saves the changed media through updateMessageMedia so the chat message shows the new state.
     */
    private void redpacketOpened(SendRpmResultJsonData.CNYRedPacketInfoJsonData detailData) {
        stopOpenAnimation();
        if (receiveResult != null && receiveResult.length > 0 && receiveResult[0] != null) {

            if (receiveResult[0] instanceof SendRpmResultJsonData.CNYRedPacketInfoJsonData) {
                SendRpmResultJsonData.CNYRedPacketInfoJsonData json = (SendRpmResultJsonData.CNYRedPacketInfoJsonData) receiveResult[0];
                // 1714 marks the message all received and switches to the finished look; 1715
                // shows the controller's error text and marks it received; 1713 marks it expired
                // and switches to the expired look.
                if (json.getResultCode() == 1714) {
                    if (message != null && message.media != null && message.media instanceof TlObjects.RedPacketMessage) {
                        ((TlObjects.RedPacketMessage) message.media).setAllReceived();
                        MessagesStorage.getInstance(currentAccount).updateMessageMedia(message);
                    }
                    updateToFinished();
                } else if (json.getResultCode() == 1715) {
                    parentFragment.showAlertDialog(CNYRedPacketController.getInstance(currentAccount).processErrorCode("rpm_v2 receive", 1715), dialog -> dismiss(false));
                    if (message != null && message.media != null && message.media instanceof TlObjects.RedPacketMessage) {
                        ((TlObjects.RedPacketMessage) message.media).setReceived();
                        MessagesStorage.getInstance(currentAccount).updateMessageMedia(message);
                    }
                } else if (json.getResultCode() == 1713) {
                    if (message != null && message.media != null && message.media instanceof TlObjects.RedPacketMessage) {
                        ((TlObjects.RedPacketMessage) message.media).setExpired();
                        MessagesStorage.getInstance(currentAccount).updateMessageMedia(message);
                    }
                    updateToExpired();
                }

                // A code branch and this flag check can both run for the same reply; for example,
                // 1713 with isInvalid true marks the message expired twice.
                if (json.isReceived()) {
                    if (message != null && message.media != null && message.media instanceof TlObjects.RedPacketMessage) {
                        TlObjects.RedPacketMessage mediaCNYRedPacket = (TlObjects.RedPacketMessage) message.media;
                        // The media is marked all received only when the reply says so and the
                        // sender is the current user; otherwise it is marked received.
                        if (json.isAllReceived() && json.getFromUid() == UserConfig.getInstance(currentAccount).getClientUserId()) {
                            mediaCNYRedPacket.setAllReceived();
                        } else {
                            mediaCNYRedPacket.setReceived();
                        }
                        MessagesStorage.getInstance(currentAccount).updateMessageMedia(message);
                    }
                    playAudio();
                    Bundle args = new Bundle();
                    args.putLong("data", rpmId);
                    args.putSerializable("detailData", detailData);
                    CNYRedPacketDetailActivity statusActivity = new CNYRedPacketDetailActivity();
                    statusActivity.setArguments(args);
                    // The detail screen is presented before dismiss(true). The overlay is a child
                    // of the decor view, so it stays on top while its exit animation plays.
                    parentFragment.presentFragment(statusActivity, false, true);
                    dismiss(true);

                } else {
                    /*
                        领完或者过期
                     */
                    if (json.isAllReceived()) {
                        if (message != null && message.media != null && message.media instanceof TlObjects.RedPacketMessage) {
                            ((TlObjects.RedPacketMessage) message.media).setAllReceived();
                            MessagesStorage.getInstance(currentAccount).updateMessageMedia(message);
                        }
                        playAudio();
                        Bundle args = new Bundle();
                        args.putLong("data", rpmId);
                        args.putSerializable("detailData", detailData);
                        CNYRedPacketDetailActivity statusActivity = new CNYRedPacketDetailActivity();
                        statusActivity.setArguments(args);
                        parentFragment.presentFragment(statusActivity, false, true);
                        dismiss(true);
                    } else if (json.isInvalid()) {//过期
                        if (message != null) {
                            if (message.media != null && message.media instanceof TlObjects.RedPacketMessage) {
                                ((TlObjects.RedPacketMessage) message.media).setExpired();
                                MessagesStorage.getInstance(currentAccount).updateMessageMedia(message);
                            }
                        }
                    }
                }
            } else if (receiveResult[0] instanceof String) {
                String errorInfo = String.valueOf(receiveResult[0]);
                parentFragment.showAlertDialog(errorInfo);
            }
        } else {
            AndroidUtilities.toast(LocaleController.getString("InternalError", R.string.InternalError));
        }
    }

    /**
     * Switches to the plain background, hides the covers and the open button, and shows the
     * all-received text. The detail link shows only for packets of type RPM_TYPE_RANDOM.
     */
    private void updateToFinished() {
        rootView.setBackgroundResource(R.drawable.bg_fm);
        topIV.setVisibility(View.GONE);
        bottomIV.setVisibility(View.GONE);
        wishTV.setMaxLines(3);
        wishTV.setText(LocaleController.getString("RedpacketHasBeenAllReceived", R.string.RedpacketHasBeenAllReceived));
        openIV.setVisibility(View.GONE);

        if (mediaRpm != null && mediaRpm.rpmData != null) {
            if (mediaRpm.rpmData.getRPMType() == CNYRedPacketController.RPM_TYPE_RANDOM) {
                checkDetailTV.setVisibility(View.VISIBLE);
            } else {
                checkDetailTV.setVisibility(View.GONE);
            }
        } else {
            checkDetailTV.setVisibility(View.GONE);
        }
    }

    /**
     * Same layout as the finished look but with the expired text. The detail link shows only when
     * the current user is the sender.
     */
    private void updateToExpired() {
        rootView.setBackgroundResource(R.drawable.bg_fm);
        topIV.setVisibility(View.GONE);
        bottomIV.setVisibility(View.GONE);
        wishTV.setMaxLines(3);
        wishTV.setText(LocaleController.getString("CantReceivedExpired", R.string.CantReceivedExpired));
        openIV.setVisibility(View.GONE);

        if (mediaRpm != null && mediaRpm.rpmData != null) {
            if (mediaRpm.rpmData.getFromUid() == UserConfig.getInstance(currentAccount).getClientUserId()) {
                checkDetailTV.setVisibility(View.VISIBLE);
            } else {
                checkDetailTV.setVisibility(View.GONE);
            }
        } else {
            checkDetailTV.setVisibility(View.GONE);
        }
    }

    /**
     * A failure while hiding the keyboard is logged and does not stop the entry animation.
     */
    public void show() {
        try {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        } catch (Exception e) {
            FileLog.e(e);
        }
        showAniamtion();
    }

    public void dismiss(final boolean transition) {
        // The pending request is cancelled and the spin stopped on both exit paths, before any
        // view changes.
        CNYRedPacketController.getInstance(currentAccount).cancelRequest();
        stopOpenAnimation();
        // The transition grows the card past the screen. For example, on a 1080 by 2340 pixel
        // screen, the height goes from dp(377) to 4680 plus dp(377) pixels and the width from
        // dp(288) to 1404 pixels, both over 400 ms.
        if (transition) {
            openIV.setVisibility(View.GONE);
            bgIV.setVisibility(View.GONE);
            topIV.setVisibility(View.VISIBLE);
            bottomIV.setVisibility(View.VISIBLE);

            // Both animators write into this same LayoutParams object and reapply it on each
            // frame.
            ViewGroup.LayoutParams lp = rootView.getLayoutParams();
            transitionAnimator1 = ValueAnimator.ofInt(AndroidUtilities.dp(377), AndroidUtilities.displaySize.y * 2 + AndroidUtilities.dp(377)).setDuration(400);
            transitionAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    lp.height = value;
                    rootView.setLayoutParams(lp);
                }
            });
            transitionAnimator2 = ValueAnimator.ofInt(AndroidUtilities.dp(288), (int) (AndroidUtilities.displaySize.x * 1.3)).setDuration(400);
            transitionAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    lp.width = value;
                    rootView.setLayoutParams(lp);
                }
            });
            transitionAnimator1.start();
            transitionAnimator2.start();
            // The overlay is removed and the singleton released only when the width animation
            // ends.
            transitionAnimator2.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ((ViewGroup) activity.getWindow().getDecorView()).removeView(contentView);
                    releaseInstance();
                }
            });
        } else {
            // Without a transition the overlay is removed at once, but only when init has attached
            // it to an activity.
            if (contentView != null && activity != null) {
                ((ViewGroup) activity.getWindow().getDecorView()).removeView(contentView);
                releaseInstance();
            }
        }
        // Runs on both paths, even while the transition is still animating.
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.didUpdatedConnectionState);
    }

    /**
     * True while the scrim is attached to a parent, from init until it is removed.
     */
    public boolean showing() {
        return contentView != null && contentView.getParent() != null;
    }

    /**
     * Clears the shared reference only if it still points to this dialog, so it never drops a
     * different instance.
     */
    private void releaseInstance() {
        synchronized (lock) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    /**
     * Returns this so it can be chained with init and setData.
     */
    public ReceiveCNYRedpPacketDialog setParentFragment(BaseFragment parentFragment) {
        this.parentFragment = parentFragment;
        return this;
    }

    /**
     * Reacts only to connection changes for this dialog's account that reach state 2. The alert is
     * posted to the UI thread, and closing it closes the overlay without a transition.
     */
    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.didUpdatedConnectionState && account == currentAccount &&
                ConnectionsManager.getInstance(currentAccount).getConnectionState() == 2) {
            AndroidUtilities.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if (parentFragment != null) {
                        parentFragment.showAlertDialog(LocaleController.getString("InternetError", R.string.InternetError), new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                dismiss(false);
                            }
                        });
                    }
                }
            });
        }
    }
}
