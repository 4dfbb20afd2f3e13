/*
 * Shows a red-envelope overlay on an activity's decor view and drives claiming the packet. Callers
 * get the shared instance, then call attach (builds the views, adds the overlay, listens for
 * connection changes), setParentFragment, setData (fills the sender and picks a visual state) and
 * showDialog (hides the keyboard and scales the envelope in). attach must come first because
 * setData writes into views it creates. Tapping the gold button starts coin animations and sends
 * the receive request, and the result appears only once both the reply and two coin turns have
 * arrived. Dismissal cancels animations and the request, removes the overlay, stops listening and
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

import android.annotation.SuppressLint;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;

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
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlTypes;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.ptactivities.RpmDetailActivity;
import org.welnovel.ui.redpacket.jsondata.DeviceInfoJsonData;
import org.welnovel.ui.redpacket.jsondata.RpmInfoJsonData2;

/**
 * description : Red envelope opening dialog.
 */

public class RedpacketOpenDialog implements NotificationCenter.NotificationCenterDelegate {

    /**
     * Single shared dialog, created lazily by getInstance under lock and cleared by
     * releaseInstance when the overlay is removed.
     */
    private static RedpacketOpenDialog instance;
    private static final Object lock = new Object();

    private LottieAnimationView animationView;
    private BackupImageView avatarView;
    public BaseFragment parentFragment;
    private Activity activity;
    private AvatarDrawable avatarDrawable;
    private FrameLayout rootLayout;
    private TextView fromNameView;
    private TextView promptView;
    private TextView wishView;
    private ImageView goldButton;
    private ImageView closedBackgroundView;
    private ImageView openBackgroundView;
    private TextView detailView;

    /**
     * Account used for every manager lookup; attach replaces it.
     */
    private int currentAccount = UserConfig.selectedAccount;
    private String rpmId;
    private String animationUrl;

    private TLRPC.Message message;
    private TLRPC.InputPeer peer;
    /**
     * Claim info passed to setData; requestRedpacket sends nothing while it is null.
     */
    private RpmInfoJsonData2 redpacketInfo;
    /**
     * Message media for the packet; it is the fallback sender source and feeds the detail screen
     * and the sender and status checks.
     */
    private TlTypes.RedPacketLite mediaRpm;
    private FrameLayout envelopeLayout;
    private SpringAnimation scaleXAnimation;
    private SpringAnimation scaleYAnimation;
    private ObjectAnimator rotateAnimator;

    /**
     * Set when the views are built; checkReady logs the span from here to each of its calls.
     */
    private long openTime;
    /**
     * Two readiness flags: dataReady is set by the receive callback, and animationEnded by the
     * second coin-rotation repeat. checkReady needs both and then clears them.
     */
    private boolean dataReady;
    private boolean animationEnded;
    /**
     * Raw reply of the receive request, read by showResult and handleRedpacketInfo.
     */
    private Object[] args;
    private Context context;
    private ImageView envelopeBackground;

    private RedpacketOpenDialog() {
    }

    /**
     * Both resize helpers change the same params object, which the height and width animators of
     * dismiss(true) share. They set it again on each frame so the envelope lays out at the new
     * size.
     */
    private void applyAnimatedHeight(ViewGroup.LayoutParams params, ValueAnimator animation) {
        params.height = (int) animation.getAnimatedValue();
        envelopeLayout.setLayoutParams(params);
    }

    private void applyAnimatedWidth(ViewGroup.LayoutParams params, ValueAnimator animation) {
        params.width = (int) animation.getAnimatedValue();
        envelopeLayout.setLayoutParams(params);
    }

    private void onCloseClicked(View view) {
        dismiss(false);
    }

    private void onDismissClicked(View view) {
        dismiss(false);
    }

    /**
     * Disabling the button blocks a second request; it is enabled again only when the
     * network-error alert closes.
     */
    private void onGoldClicked(View view) {
        goldButton.setClickable(false);
        requestRedpacket();
    }

    /**
     * Dismisses first, then opens the detail screen. mediaRpm and rpmData are dereferenced without
     * checks; the detail link only becomes visible in branches that have checked both are
     * non-null.
     */
    private void onDetailClicked(View view) {
        dismiss(false);
        Bundle args = new Bundle();
        args.putString("data", rpmId);
        args.putInt("from", mediaRpm.rpmData.getFromUid());
        args.putString("about", mediaRpm.rpmData.getMessage());
        BaseFragment fragment = new RpmDetailActivity();
        fragment.setArguments(args);
        parentFragment.presentFragment(fragment);
    }

    private void onNetworkErrorDismissed(DialogInterface dialog) {
        goldButton.setClickable(true);
    }

    /**
     * Receive callback: stores the reply and marks the data half of the two-part readiness check.
     */
    private void onRedpacketResult(Object[] args) {
        this.args = args;
        this.dataReady = true;
        checkReady();
    }

    private void onResultErrorDismissed(DialogInterface dialog) {
        dismiss(false);
    }

    private void onInternalErrorDismissed(DialogInterface dialog) {
        dismiss(false);
    }

    /**
     * Runs on the UI thread through checkReady. A RpmInfoJsonData2 reply goes to
     * handleRedpacketInfo and a String reply is shown as an alert. Anything else (null, empty or
     * another type) shows an internal-error alert. Closing either alert dismisses the overlay.
     */
    private void showResult() {
        if (args != null && args.length > 0 && args[0] != null) {
            if (args[0] instanceof RpmInfoJsonData2) {
                handleRedpacketInfo(((RpmInfoJsonData2) args[0]));
                return;
            } else if (args[0] instanceof String) {
                parentFragment.showAlert(((String) args[0]), dialog -> onResultErrorDismissed(dialog));
                return;
            }
        }
        parentFragment.showAlert(
                LocaleController.getString("InternalError", R.string.InternalError), dialog -> onInternalErrorDismissed(dialog));
    }

    /**
     * The coin spin begins only when the vertical scale spring settles, so the pop-in and the spin
     * run one after the other.
     */
    private void onSpringEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        rotateAnimator.start();
    }

    /**
     * When the connection state equals 2, an internet-error alert is shown and no request is sent;
     * closing the alert makes the gold button clickable again.
     */
    private void requestRedpacket() {
        if (ConnectionsManager.getInstance(currentAccount).getConnectionState() == 2) {
            parentFragment.showAlert(LocaleController.getString("InternetError", R.string.InternetError), dialog -> onNetworkErrorDismissed(dialog));
            return;
        }
        // The coin animations start before the data check below.
        setupAnimations();
        if (redpacketInfo == null) {
            AndroidUtilities.showToast(LocaleController.getString("RedpacketDataIsNull", R.string.RedpacketDataIsNull));
            return;
        }

        // The request carries the current user's display name and this packet's id; message must
        // be non-null here because its id is read.
        DeviceInfoJsonData deviceInfoJsonData = new DeviceInfoJsonData();
        deviceInfoJsonData.setName(UserObject.getUserName(UserConfig.getInstance(currentAccount).getCurrentUser()));
        deviceInfoJsonData.setRPMId(rpmId);

        RedPacketManager.getInstance(currentAccount).receiveRpm(peer, message.id, deviceInfoJsonData, os -> onRedpacketResult(os));
    }

    private void playReceiveSound() {
        // The player releases itself when playback completes, so no reference to it is kept.
        MediaPlayer player = MediaPlayer.create(context, R.raw.rpm_receive_sound);
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }

    /**
     * Stops the coin animations, then branches on the result code of args[0], not of data; data is
     * only the payload passed to the detail screen.
     */
    private void handleRedpacketInfo(RpmInfoJsonData2 data) {
        cancelAnimations();
        if (args != null && args.length > 0 && args[0] != null) {
            if (args[0] instanceof RpmInfoJsonData2) {
                switch (((RpmInfoJsonData2) args[0]).getResultCode()) {
                    case 1://all rec
                        showAllReceived();
                        // Codes 1 and 3 also write the new state into the message media and store
                        // the message, so the stored copy reflects it.
                        if (message != null) {
                            if (message.media instanceof TlTypes.RedPacketLite) {
                                TlTypes.RedPacketLite redPacketLite = (TlTypes.RedPacketLite) message.media;
                                redPacketLite.markAllReceived();
                                MessagesStorage.getInstance(currentAccount).updateMessage(message);
                            }
                        }
                        break;
                    case 2:// rec
                        playReceiveSound();
                        // This local Bundle shadows the args field for the rest of this case.
                        Bundle args = new Bundle();
                        args.putString("data", rpmId);
                        args.putSerializable("detailData", data);
                        BaseFragment fragment = new RpmDetailActivity();
                        fragment.setArguments(args);
                        // Presented before dismiss(true), whose expand animation removes the
                        // overlay only after its 400 ms run.
                        parentFragment.presentFragment(fragment, false, true);
                        dismiss(true);
                        break;
                    case 3://lately
                        if (message != null) {
                            if (message.media instanceof TlTypes.RedPacketLite) {
                                TlTypes.RedPacketLite redPacketLite = (TlTypes.RedPacketLite) message.media;
                                redPacketLite.markExpired();
                                MessagesStorage.getInstance(currentAccount).updateMessage(message);
                                // Only this branch updates the envelope, so a message without
                                // RedPacketLite media leaves the view unchanged.
                                showExpired();
                            }
                        }
                        break;
                    // Code 4 only shows an alert. Other codes match no case and change nothing
                    // beyond the stopped animations.
                    case 4:
                        parentFragment.showAlert(LocaleController.getString("OpenInOther", R.string.OpenInOther));
                        break;
                }
            } else if (args[0] instanceof String) {
                parentFragment.showAlert(String.valueOf(args[0]));
            }
        } else {
            AndroidUtilities.showToast(LocaleController.getString("InternalError", R.string.InternalError));
        }
    }

    /**
     * The envelope starts at scale 0 (set in initViews), so it stays invisible until this 250 ms
     * bounce from 0 to 1 runs; the Lottie animation starts at the same time.
     */
    private void animateEnter() {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f);
        ObjectAnimator bounce = ObjectAnimator.ofPropertyValuesHolder(
                envelopeLayout,
                scaleX,
                scaleY);
        bounce.setInterpolator(new BounceInterpolator());
        bounce.setDuration(250).start();
        playLottie();
    }

    /**
     * Called by both the receive callback and the rotation listener. It logs timing on every call
     * but shows the result only once both flags are set. Clearing the flags before posting keeps a
     * later trigger from showing the result twice.
     */
    private void checkReady() {
        LogStatistic.redPacketReceiveLog(openTime,System.currentTimeMillis());
        if (dataReady && animationEnded) {
            dataReady = false;
            animationEnded = false;
            AndroidUtilities.runOnUIThread(() -> showResult());
        }
    }

    /**
     * With a theme path, loads that asset composition synchronously and loops it forever; a failed
     * load is printed and the view keeps its current content. Without a path nothing is loaded or
     * looped. playAnimation runs in both cases.
     */
    private void playLottie() {
        String path = RedPacketManager.getInstance(currentAccount)
                .getThemeAnimationPath(animationUrl);
        if (path != null) {
            try {
                LottieComposition result = LottieCompositionFactory.fromAssetSync(activity, path).getValue();
                if (result != null) {
                    animationView.setComposition(result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            animationView.setRepeatCount(LottieDrawable.INFINITE);
        }
        animationView.playAnimation();
    }

    /**
     * Builds fresh animators on each tap. Both springs pull the coin's scale from 0.5 toward 1
     * with damping 0.5 and a cap of 1.3, and the 300 ms Y-axis spin is queued to start when the Y
     * spring ends.
     */
    private void setupAnimations() {
        scaleXAnimation = new SpringAnimation(
                goldButton,
                DynamicAnimation.SCALE_X, 1f)
                .setStartValue(0.5F)
                .setMaxValue(1.3f);
        scaleXAnimation.getSpring().setDampingRatio(0.5f);

        scaleYAnimation = new SpringAnimation(
                goldButton,
                DynamicAnimation.SCALE_Y, 1f)
                .setStartValue(0.5F)
                .setMaxValue(1.3f);
        scaleYAnimation.getSpring().setDampingRatio(0.5f);

        rotateAnimator = ObjectAnimator.ofFloat(goldButton, "rotationY", 0, 359).setDuration(300);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.addListener(new AnimatorListenerAdapter() {

            // The counter belongs to this listener, so each tap counts from zero. The second
            // repeat comes after two full 300 ms turns, about 600 ms after the spin starts.
            private int repeatCount = 0;

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                repeatCount += 1;
                if (repeatCount == 2) {
                    animationEnded = true;
                    checkReady();
                }
            }
        });
        scaleYAnimation.addEndListener((animation, canceled, value, velocity) -> onSpringEnd(animation, canceled, value, velocity));
        scaleXAnimation.start();
        scaleYAnimation.start();
    }

    /**
     * The null and running checks let this run before setupAnimations has ever run and after the
     * animations have finished.
     */
    private void cancelAnimations() {
        if (scaleXAnimation != null && scaleXAnimation.isRunning()) {
            scaleXAnimation.cancel();
        }
        if (scaleYAnimation != null && scaleYAnimation.isRunning()) {
            scaleYAnimation.cancel();
        }
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
        }
    }

    /**
     * Exclusive state: hides the envelope art, wish, coin and animation, and shows a prompt naming
     * the receiver. The detail link appears only for the sender.
     */
    private void showExclusive() {
        envelopeLayout.setBackgroundResource(R.drawable.bg_fm);
        closedBackgroundView.setVisibility(View.GONE);
        openBackgroundView.setVisibility(View.GONE);
        wishView.setVisibility(View.GONE);
        goldButton.setVisibility(View.GONE);
        animationView.setVisibility(View.GONE);
        // mediaRpm.rpmData is read here before the null checks below, so this state needs mediaRpm
        // to be set.
        TLRPC.User u = MessagesController.getInstance(currentAccount).getUser(mediaRpm.rpmData.getReceiverUid());
        promptView.setVisibility(View.VISIBLE);
        promptView.setText(String.format(LocaleController.getString("RedpacketExclusivePrompt",
                R.string.RedpacketExclusivePrompt), UserObject.getUserName(u)));
        if (mediaRpm != null
                && mediaRpm.rpmData != null
                && mediaRpm.rpmData.getFromUid() == UserConfig.getInstance(currentAccount).getClientUserId()) {
            detailView.setVisibility(View.VISIBLE);
        } else {
            detailView.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by setData and handleRedpacketInfo; the wish view is reused for the expiry text with
     * up to 3 lines.
     */
    private void showExpired() {
        envelopeLayout.setBackgroundResource(R.drawable.bg_fm);
        closedBackgroundView.setVisibility(View.GONE);
        openBackgroundView.setVisibility(View.GONE);
        wishView.setMaxLines(3);
        wishView.setText(LocaleController.getString("CantReceivedExpired", R.string.CantReceivedExpired));
        goldButton.setVisibility(View.GONE);
        if (mediaRpm != null
                && mediaRpm.rpmData != null
                && mediaRpm.rpmData.getFromUid() == UserConfig.getInstance(currentAccount).getClientUserId()) {
            detailView.setVisibility(View.VISIBLE);
        } else {
            detailView.setVisibility(View.GONE);
        }
    }

    /**
     * All-received state. Unlike the other two end states, the detail link depends on rpmData
     * status 3, not on who sent the packet.
     */
    private void showAllReceived() {
        envelopeLayout.setBackgroundResource(R.drawable.bg_fm);
        closedBackgroundView.setVisibility(View.GONE);
        openBackgroundView.setVisibility(View.GONE);
        wishView.setMaxLines(3);
        wishView.setText(LocaleController.getString("RedpacketHasBeenAllReceived", R.string.RedpacketHasBeenAllReceived));
        goldButton.setVisibility(View.GONE);
        if (mediaRpm != null
                && mediaRpm.rpmData != null
                && mediaRpm.rpmData.getStatus() == 3) {
            detailView.setVisibility(View.VISIBLE);
        } else {
            detailView.setVisibility(View.GONE);
        }
    }

    /**
     * Only the coin and the line limit change; the wish text set by setData stays.
     */
    private void showAvailable() {
        goldButton.setVisibility(View.VISIBLE);
        wishView.setMaxLines(1);
    }

    /**
     * Double-checked creation under lock; the same instance is returned until releaseInstance
     * clears it.
     */
    public static RedpacketOpenDialog getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new RedpacketOpenDialog();
                }
            }
        }
        return instance;
    }

    /**
     * A missing mediaRpm or rpmData gives null.
     */
    private String getAnimationUrl() {
        String url = null;
        if (mediaRpm != null && mediaRpm.rpmData != null) {
            url = mediaRpm.rpmData.getAnimationUrl();
        }
        return url;
    }

    /**
     * Builds the envelope tree inside rootLayout, which attach must create first. Sizes are in dp:
     * a 288×377 envelope centred on screen, with children placed by top margin (avatar 25+7, name
     * 100, prompt 126, animation 133, wish 198, coin 230) and the detail link 40 above the bottom.
     */
    private void initViews(Context context) {
        this.context = context;

        envelopeLayout = new FrameLayout(context);
        envelopeLayout.setScaleX(0);
        envelopeLayout.setScaleY(0);
        // Clickable so taps on the envelope are consumed and never reach rootLayout, whose click
        // listener dismisses.
        envelopeLayout.setClickable(true);
        rootLayout.addView(envelopeLayout, LayoutHelper.createFrame(288, 377, Gravity.CENTER));

        envelopeBackground = new ImageView(context);
        envelopeBackground.setImageResource(R.drawable.bg_envope);
        envelopeLayout.addView(envelopeBackground, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        //close to env-top
        closedBackgroundView = new ImageView(context);
        // The top and bottom halves stay hidden until dismiss(true) shows them while the envelope
        // grows.
        closedBackgroundView.setImageResource(R.drawable.icon_redpacket_bg_2);
        closedBackgroundView.setAdjustViewBounds(true);
        closedBackgroundView.setVisibility(View.GONE);
        envelopeLayout.addView(closedBackgroundView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        //close to env-bottom
        openBackgroundView = new ImageView(context);
        openBackgroundView.setImageResource(R.drawable.icon_redpacket_bg_1);
        openBackgroundView.setAdjustViewBounds(true);
        openBackgroundView.setVisibility(View.GONE);
        envelopeLayout.addView(openBackgroundView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        ImageView closeButton = new ImageView(context);
        int dp12 = AndroidUtilities.dp(12);
        closeButton.setPadding(dp12, dp12, dp12, dp12);
        closeButton.setImageResource(R.drawable.btn_redenvelope_close);
        closeButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        envelopeLayout.addView(closeButton, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.TOP));

        FrameLayout avatarLayout = new FrameLayout(context);
        envelopeLayout.addView(avatarLayout, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 25, 0, 0));

        avatarDrawable = new AvatarDrawable();
        avatarView = new BackupImageView(context);
        avatarView.setRoundRadius(AndroidUtilities.dp(27.5F));
        avatarLayout.addView(avatarView, LayoutHelper.createFrame(55, 55, Gravity.CENTER_HORIZONTAL, 0, 7, 0, 0));

        fromNameView = new TextView(context);
        fromNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        fromNameView.setGravity(Gravity.CENTER_HORIZONTAL);
        fromNameView.setMaxLines(1);
        fromNameView.setEllipsize(TextUtils.TruncateAt.END);
        fromNameView.setTextColor(Theme.getColor("key_redpacket_from_name_text_color"));
        ViewGroup.LayoutParams fromNameParams = LayoutHelper.createFrame(150, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 16, 100, 16, 0);
        envelopeLayout.addView(fromNameView, fromNameParams);

        promptView = new TextView(context);
        promptView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        promptView.setGravity(Gravity.CENTER_HORIZONTAL);
        promptView.setTextColor(Theme.getColor("key_redpacket_from_name_text_color"));
        promptView.setVisibility(View.GONE);
        ViewGroup.LayoutParams promptParams = LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 16, 126, 16, 0);
        envelopeLayout.addView(promptView, promptParams);

        animationView = new LottieAnimationView(context);
        animationView.setImageResource(R.drawable.icon_redpacket_blessing);
        ViewGroup.LayoutParams animViewParams = LayoutHelper.createFrame(60, 60, Gravity.CENTER_HORIZONTAL, 0, 133, 0, 0);
        envelopeLayout.addView(animationView, animViewParams);

        wishView = new TextView(context);
        wishView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        wishView.setMaxLines(3);
        wishView.setEllipsize(TextUtils.TruncateAt.END);
        wishView.setTextColor(Theme.getColor("key_redpacket_wish_text_color"));
        wishView.setGravity(Gravity.CENTER_HORIZONTAL);
        ViewGroup.LayoutParams wishParams = LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 16, 198, 16, 0);
        envelopeLayout.addView(wishView, wishParams);

        goldButton = new ImageView(context);
        goldButton.setVisibility(View.GONE);
        goldButton.setImageResource(R.drawable.btn_redpacket_gold);
        goldButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        envelopeLayout.addView(goldButton, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 230, 0, 0));

        detailView = new TextView(context);
        detailView.setGravity(Gravity.CENTER_VERTICAL);
        detailView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        detailView.setTextColor(Theme.getColor("key_redpacket_reddetail_color"));
        detailView.setText(LocaleController.getString("ReadRedpacketDetail", R.string.ReadRedpacketDetail));
        detailView.setCompoundDrawablePadding(AndroidUtilities.dp(4));
        detailView.setCompoundDrawablesWithIntrinsicBounds(null, null, Theme.redpacketDetailDrawable, null);
        detailView.setVisibility(View.GONE);
        ViewGroup.LayoutParams detailParams = LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0, 0, 40);
        envelopeLayout.addView(detailView, detailParams);

        closeButton.setOnClickListener(view -> onCloseClicked(view));
        goldButton.setOnClickListener(view -> onGoldClicked(view));
        detailView.setOnClickListener(view -> onDetailClicked(view));

        openTime = System.currentTimeMillis();
    }

    private void onInternetErrorDismissed(DialogInterface dialog) {
        dismiss(false);
    }

    /**
     * Shows the alert only when a parent fragment is set; closing it dismisses the overlay.
     */
    private void showNetworkError() {
        if (parentFragment != null) {
            parentFragment.showAlert(LocaleController.getString("InternetError", R.string.InternetError), dialog -> onInternetErrorDismissed(dialog));
        }
    }

    /**
     * Returns unchanged when both sources are null. Sender id and wish come from data when
     * present, otherwise from mediaRpm.rpmData; if that is null too they stay 0 and null.
     */
    @SuppressLint("SetTextI18n")
    public RedpacketOpenDialog setData(RpmInfoJsonData2 data, TlTypes.RedPacketLite mediaRpm, TLRPC.InputPeer peer, String rpmId, TLRPC.Message message) {
        if (data == null && mediaRpm == null) return this;
        redpacketInfo = data;
        this.mediaRpm = mediaRpm;
        this.peer = peer;
        this.rpmId = rpmId;
        this.message = message;

        int fromUid  = 0;
        String  wish = null;

        if(data!=null){
            fromUid = data.getFromUid();
            wish = data.getMessage();
        }else if(mediaRpm.rpmData!=null){
            fromUid = mediaRpm.rpmData.getFromUid();
            wish = mediaRpm.rpmData.getMessage();
        }

        animationUrl = getAnimationUrl();

        // Avatar, name and wish are filled only when MessagesController returns the sender;
        // otherwise they keep the empty views from initViews.
        TLRPC.User u = MessagesController.getInstance(currentAccount).getUser(fromUid);
        if (u != null) {
            avatarDrawable.setInfo(u);
            avatarView.setImage(u.photo != null ? u.photo.photo_small : null, "50_50", avatarDrawable);
            fromNameView.setText("" + UserObject.getUserName(u));
            wishView.setText("" + wish);
        }
        if(data!=null) {
            // Maps result codes to states: 1 available, 3 expired, 4 exclusive when the packet
            // type is 4 and all-received otherwise, 5 exclusive. Any other code leaves the coin
            // hidden. With only mediaRpm, the envelope shows as expired.
            int resultCode = data.getResultCode();
            switch (resultCode) {
                case 1:
                    showAvailable();
                    break;
                case 3:
                    showExpired();
                    break;
                case 4:
                    if (data.getRPMType() == 4) {
                        showExclusive();
                    } else {
                        showAllReceived();
                    }
                    break;
                case 5:
                    showExclusive();
                    break;
            }
        }else{
            showExpired();
        }
        return this;
    }

    public RedpacketOpenDialog setParentFragment(BaseFragment fragment) {
        parentFragment = fragment;
        return this;
    }

    /**
     * Needs attach to have set activity. A failure while hiding the soft keyboard is logged and
     * the entry animation still runs.
     */
    public void showDialog() {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
            }
        } catch (Exception e) {
            FileLog.e(e);
        }

        animateEnter();
    }

    /**
     * True while rootLayout is attached to a parent, that is, between attach and its removal in
     * dismiss.
     */
    public boolean isShowing() {
        return (rootLayout != null && rootLayout.getParent() != null);
    }

    /**
     * Reads the state of currentAccount, not the account argument; when it equals 2 the
     * network-error alert is posted to the UI thread.
     */
    @Override
    public void didReceivedNotification(final int id, final int account, final Object... args) {
        if (id == NotificationCenter.didUpdateConnectionState) {
            if (ConnectionsManager.getInstance(currentAccount).getConnectionState() == 2) {
                AndroidUtilities.runOnUIThread(() -> showNetworkError());
            }
        }
    }

    /**
     * Always cancels animations and the pending receive request and stops listening for connection
     * changes. With isRedirect the overlay is removed and the singleton freed only when the width
     * animation ends. Otherwise both happen at once, as long as rootLayout and activity are set.
     */
    public void dismiss(final boolean isRedirect) {
        cancelAnimations();
        RedPacketManager.getInstance(currentAccount).cancelRequest();
        if (isRedirect) {
            goldButton.setVisibility(View.GONE);
            envelopeBackground.setVisibility(View.GONE);
            closedBackgroundView.setVisibility(View.VISIBLE);
            openBackgroundView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = envelopeLayout.getLayoutParams();
            // Grows the envelope for 400 ms so its top and bottom halves move apart past the
            // screen edges. Example: a 1080×2340 px screen at density 3 gives height 1131 →
            // 2×2340+1131 = 5811 px and width 864 → 1.3×1080 = 1404 px.
            ValueAnimator heightAnim = ValueAnimator.ofInt(AndroidUtilities.dp(377),
                    (AndroidUtilities.displaySize.y * 2) + AndroidUtilities.dp(377)).setDuration(400);
            heightAnim.addUpdateListener(animation -> applyAnimatedHeight(layoutParams, animation));
            ValueAnimator widthAnim = ValueAnimator.ofInt(AndroidUtilities.dp(288),
                    (int) (AndroidUtilities.displaySize.x * 1.3)).setDuration(400);
            widthAnim.addUpdateListener(animation -> applyAnimatedWidth(layoutParams, animation));
            heightAnim.start();
            widthAnim.start();
            // The listener is added after start but still receives the end callback when the
            // animation completes.
            widthAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ((ViewGroup) activity.getWindow().getDecorView()).removeView(rootLayout);
                    releaseInstance();
                }
            });
        } else if (rootLayout != null) {
            if(activity!=null) {
                ((ViewGroup) activity.getWindow().getDecorView()).removeView(rootLayout);
                releaseInstance();
            }
        }
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.didUpdateConnectionState);
    }

    /**
     * Clears the shared instance only if it still points here, so a late release from an older
     * dialog cannot drop a newer one.
     */
    private void releaseInstance() {
        synchronized (lock) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    /**
     * Detaches a previous overlay that is still attached, so reusing the singleton never stacks
     * two. It then builds a fresh full-screen root with a black background at alpha 0x72 (114/255,
     * about 45%) that dismisses when clicked.
     */
    public RedpacketOpenDialog attach(int currentAccount, Activity activity) {
        this.activity = activity;
        this.currentAccount = currentAccount;
        if (rootLayout != null && rootLayout.getParent() != null) {
            ((ViewGroup) rootLayout.getParent()).removeView(rootLayout);
        }
        rootLayout = new FrameLayout(activity);
        rootLayout.setBackgroundColor(0x72000000);
        initViews(activity);
        rootLayout.setOnClickListener(v -> onDismissClicked(v));

        ((ViewGroup) activity.getWindow().getDecorView()).addView(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Paired with removeObserver in dismiss.
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.didUpdateConnectionState);
        return this;
    }
}
