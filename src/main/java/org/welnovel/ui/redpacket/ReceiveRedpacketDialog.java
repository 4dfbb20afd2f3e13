/*
 * Shows a red packet popup as a full-window overlay on the activity's decor view. The user taps a
 * coin that springs and spins while a receive request runs, and the card then switches to a
 * finished, expired or detail view depending on the reply. One shared instance comes from
 * getInstance and is set up by chaining init, setParentFragment and setData before show. init must
 * run first because setData writes into the views it builds. The receive callback and the spin
 * animation each set a flag (received, animated), and showReceivedResult acts only when both are
 * set, so a reply is shown only after the coin's rotation has repeated twice. dismiss removes the
 * overlay, drops the connection-state observer and clears the shared instance.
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
import android.os.Bundle;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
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

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.RedpacketController;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.UserObject;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.PTRPC2;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.Callback;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.ptactivities.RpmDetailActivity;
import org.welnovel.ui.redpacket.jsondata.DeviceInfoJsonData;
import org.welnovel.ui.redpacket.jsondata.RpmInfoJsonData2;

public class ReceiveRedpacketDialog implements NotificationCenter.NotificationCenterDelegate{
    /**
     * Shared instance; releaseInstance sets it back to null when the overlay is removed, so the
     * next getInstance builds a fresh object.
     */
    private static ReceiveRedpacketDialog instance;
    /**
     * Lock for both creating instance in getInstance and clearing it in releaseInstance.
     */
    private static Object lock = new Object();
    private Activity activity;

    private FrameLayout contentView; // 最外层View（包含弹窗，点击非弹窗区域可关闭）
    private FrameLayout rootView; // 弹窗外层容器
    private ImageView bgIV; // 背景图
    private ImageView topIV; // 拆开后头部背景
    private ImageView bottomIV; // 拆开后底部背景
    private ImageView closeIV;   // 关闭图标
    private BackupImageView avatarImage; // 头像
    private AvatarDrawable avatarDrawable;
    private TextView fromNameTV; // 昵称
    private TextView wishTV;     // 祝福语
    private ImageView openIV;    // 开按钮
    private TextView checkDetailTV; // 查看红包详情

    /**
     * The two springs scale openIV on X and Y when it is tapped; openAnimator3 is the repeating Y
     * rotation that starts when the Y spring ends.
     */
    private SpringAnimation openAnimator1, openAnimator2;
    private ObjectAnimator openAnimator3;

    // 其他
    private RpmInfoJsonData2 data;
    private PTRPC2.PT_MessageMediaRpm mediaRpm;
    private long chatId;
    private TLRPC.InputPeer inputPeer;
    private int messageId;
    public BaseFragment parentFragment;

    private String mid;

    /**
     * Size-growing animators used only by the animated branch of dismiss.
     */
    private ValueAnimator transitionAnimator1, transitionAnimator2;
    /**
     * Arguments handed to the receive callback; element 0 is read either as RpmInfoJsonData2 or as
     * String.
     */
    private Object[] receiveResult;
    /**
     * received and animated form a two-part gate for showReceivedResult; both are reset to false
     * once the result is posted.
     */
    private boolean received = false;
    private boolean animated = false;

    /**
     * Double-checked creation: the outer null check skips the lock on the common path, and the
     * inner check stops two threads that both passed the outer check from each creating an
     * instance.
     */
    public static ReceiveRedpacketDialog getInstance(){
        if (instance == null) {
            synchronized (lock){
                if(instance == null){
                    instance = new ReceiveRedpacketDialog();
                }
            }
        }
        return instance;
    }

    private ReceiveRedpacketDialog(){}

    /**
     * Builds a new overlay on every call and attaches it to the decor view so it covers the whole
     * window. The previous contentView is detached first; without that, a second init on the same
     * instance would leave the old overlay stacked under the new one. Registers for
     * connection-state updates, which dismiss unregisters.
     */
    public ReceiveRedpacketDialog init(Activity activity){
        this.activity = activity;
        // 先清除上次添加的View
        if(contentView != null && contentView.getParent() != null){
            ((ViewGroup)contentView.getParent()).removeView(contentView);
        }
        contentView = new FrameLayout(activity);
        // Semi-transparent black dim behind the card; taps on it reach contentView's listener and
        // close the popup.
        contentView.setBackgroundColor(0x72000000);
        // 构建弹窗内容部分
        initView(activity);

        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(false);
            }
        });

        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.addView(contentView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.didUpdatedConnectionState);
        return this;
    }

    /**
     * Builds a 288 by 377 card, the same size dismiss starts its growth from. Children are stacked
     * by a running top offset: avatar layout at 25, name at 100 (25 + 75), wish at 160 (+60), coin
     * at 230 (+70).
     */
    private void initView(Context context){
        // 外层容器
        rootView = new FrameLayout(context);
        // The card starts at zero scale and stays invisible until showAniamtion grows it.
        rootView.setScaleX(0);
        rootView.setScaleY(0);
        // Clickable so taps on the card are consumed here and do not fall through to contentView's
        // close listener.
        rootView.setClickable(true);
        contentView.addView(rootView, LayoutHelper.createFrame(288, 377, Gravity.CENTER));
        // 初始化底部背景图
        bgIV = new ImageView(context);
        bgIV.setImageResource(R.drawable.bg_envope);
        rootView.addView(bgIV, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 初始化弹窗顶部背景
        topIV = new ImageView(context);
        topIV.setImageResource(R.drawable.bg_cover1);
        topIV.setAdjustViewBounds(true);
        // topIV and bottomIV stay hidden until dismiss(true) shows them for the closing
        // transition.
        topIV.setVisibility(View.GONE);
        rootView.addView(topIV, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // 初始化弹窗底部背景
        bottomIV = new ImageView(context);
        bottomIV.setImageResource(R.drawable.bg_cover2);
        bottomIV.setAdjustViewBounds(true);
        bottomIV.setVisibility(View.GONE);
        rootView.addView(bottomIV, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // 关闭图标
        closeIV = new ImageView(context);
        int pl = AndroidUtilities.dp(12);
        closeIV.setPadding(pl, pl, pl, pl);
        closeIV.setImageResource(R.drawable.btn_redenvelope_close);
        closeIV.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        rootView.addView(closeIV, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));

        float top = 25f;
        // 头像部分
        FrameLayout avatarLayout = new FrameLayout(context);
        rootView.addView(avatarLayout, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER | Gravity.TOP, 0, top, 0, 0));
        avatarDrawable = new AvatarDrawable();
        avatarImage = new BackupImageView(context);
        avatarImage.setRoundRadius(AndroidUtilities.dp(27.5f));
        avatarLayout.addView(avatarImage, LayoutHelper.createFrame(55, 55, Gravity.CENTER_HORIZONTAL, 0, 7, 0, 0));
        // 昵称部分
        fromNameTV = new TextView(context);
        fromNameTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        fromNameTV.setGravity(Gravity.CENTER_HORIZONTAL);
        fromNameTV.setMaxLines(1);
        fromNameTV.setEllipsize(TextUtils.TruncateAt.END);
        fromNameTV.setTextColor(Theme.getColor("key_redpacket_from_name_text_color"));
        top += 75f;
        rootView.addView(fromNameTV, LayoutHelper.createFrame(150, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 16, top, 16, 0));
        // 祝福语部分
        wishTV = new TextView(context);
        wishTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        wishTV.setEllipsize(TextUtils.TruncateAt.END);
        wishTV.setTextColor(Theme.getColor("key_redpacket_wish_text_color"));
        wishTV.setGravity(Gravity.CENTER_HORIZONTAL);
        top += 60f;
        rootView.addView(wishTV, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 16, top, 16, 0));
        // 开红包部分
        openIV = new ImageView(context);
        // Hidden until setData sees result code 1 and calls updateToReceive.
        openIV.setVisibility(View.GONE);
        // The coin image depends on the current locale short name: zh_cn and zh_tw get one
        // drawable, every other locale gets the other.
        String sn = LocaleController.getInstance().getCurrentLocaleInfo().shortName;
        if("zh_cn".equals(sn) || "zh_tw".equals(sn)){
            openIV.setImageResource(R.drawable.coin_china);
        }else{
            openIV.setImageResource(R.drawable.coin_internationnal);
        }
        openIV.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        top += 70f;
        rootView.addView(openIV, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, top, 0, 0));
        // 查看详情文字
        checkDetailTV = new TextView(context);
        checkDetailTV.setGravity(Gravity.CENTER_VERTICAL);
        checkDetailTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        checkDetailTV.setTextColor(Theme.getColor("key_redpacket_reddetail_color"));
        checkDetailTV.setText(LocaleController.getString("ReadRedpacketDetail", R.string.ReadRedpacketDetail));
        checkDetailTV.setCompoundDrawablePadding(AndroidUtilities.dp(4));
        checkDetailTV.setCompoundDrawablesWithIntrinsicBounds(null, null, Theme.redpacket_read_details_icon, null);
        checkDetailTV.setVisibility(View.GONE);
        rootView.addView(checkDetailTV, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER | Gravity.BOTTOM, 0, 0, 0, 40));
        // 设置点击事件
        closeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(false);
            }
        });
        openIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so repeated taps cannot start a second animation and request;
                // only the connection alert in openRedpacket makes it clickable again.
                openIV.setClickable(false);
                openRedpacket();
            }
        });
        checkDetailTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads mediaRpm.rpmData, so this link needs setData to have stored a mediaRpm
                // with rpmData. The overlay is removed before the detail screen is pushed.
                dismiss(false);
                Bundle arguments = new Bundle();
                arguments.putString("data", mid);
                arguments.putInt("from", mediaRpm.rpmData.getFromUid());
                arguments.putString("about", mediaRpm.rpmData.getMessage());
                RpmDetailActivity fragment = new RpmDetailActivity();
                fragment.setArguments(arguments);
                parentFragment.presentFragment(fragment);
            }
        });
    }

    /**
     * 开红包
     */
    private void openRedpacket() {
        // When the connection state equals 2, an InternetError alert is shown instead and the coin
        // becomes clickable again once it closes; no animation or request starts.
        if(ConnectionsManager.getInstance().getConnectionState() == 2){
            parentFragment.showAlertDialog(LocaleController.getString("InternetError", R.string.InternetError), new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    openIV.setClickable(true);
                }
            });
            return;
        }
        // 启动开启动画
        startOpenAnimation();
        // 请求获取红包
        if(data == null){
            AndroidUtilities.toast(LocaleController.getString("RedpacketDataIsNull", R.string.RedpacketDataIsNull));
            return;
        }
        // The request carries the current user's name and mid. The callback stores the reply and
        // sets received, then tries showReceivedResult. If the rotation has not yet repeated
        // twice, nothing shows until it does.
        DeviceInfoJsonData receiveRpmJsonData = new DeviceInfoJsonData();
        receiveRpmJsonData.setName(UserObject.getUserName(UserConfig.getCurrentUser()));
        receiveRpmJsonData.setRPMId(mid);
        RedpacketController.getInstance().receiveRpm(inputPeer, messageId, receiveRpmJsonData, new Callback() {
            @Override
            public void callback(Object... args) {
                receiveResult = args;
                received = true;
                showReceivedResult();
            }
        });
    }

    private void showReceivedResult() {
        // Whichever of the callback and the animation finishes second passes both checks and
        // triggers display.
        if(!received){
            return;
        }
        if(!animated){
            return;
        }
        // Both flags are cleared before posting, so a later call cannot show the same reply twice.
        received = false;
        animated = false;
        // Posted to the UI thread because the branches below touch views and alerts.
        AndroidUtilities.runOnUIThread(() -> {
            // An RpmInfoJsonData2 result updates the popup. A String is shown as an alert that
            // closes the popup. Anything else shows InternalError.
            if(receiveResult != null && receiveResult.length > 0 && receiveResult[0] != null){
                    if(receiveResult[0] instanceof RpmInfoJsonData2){
                        redpacketOpened((RpmInfoJsonData2)receiveResult[0]);
                        return;
                    }
                    if(receiveResult[0] instanceof String){
                        parentFragment.showAlertDialog((String) receiveResult[0], dialog -> dismiss(false));
                        return;
                    }
            }
            parentFragment.showAlertDialog(LocaleController.getString("InternalError", R.string.InternalError), dialog -> dismiss(false));
        });
    }

    /**
     * Stores the message context and fills the card. If data and mediaRpm are both null, it
     * returns with nothing changed. Sender id and message come from data first, else from
     * mediaRpm.rpmData; with neither, fromUid stays 0.
     */
    public ReceiveRedpacketDialog setData(RpmInfoJsonData2 data, PTRPC2.PT_MessageMediaRpm mediaRpm, TLRPC.InputPeer inputPeer, int chatId, int messageId, String mid){
        if(data == null && mediaRpm == null){
            return this;
        }
        this.data = data;
        this.mediaRpm = mediaRpm;
        this.chatId = chatId;
        this.inputPeer = inputPeer;
        this.mid = mid;
        this.messageId = messageId;

        int fromUid = 0;
        String message = null;
        if(data != null){
            fromUid = data.getFromUid();
            message = data.getMessage();
        }else if(mediaRpm != null && mediaRpm.rpmData != null){
            fromUid = mediaRpm.rpmData.getFromUid();
            message = mediaRpm.rpmData.getMessage();
        }
        // 设置头像、昵称信息
        TLRPC.User user = MessagesController.getInstance().getUser(fromUid);
        // If the sender is not found in MessagesController, the avatar, name and wish text are
        // left as they were.
        if(user != null){
            avatarDrawable.setInfo(user);
            TLRPC.UserPhoto userProfilePhoto = user.photo;
            avatarImage.setImage(userProfilePhoto != null ? userProfilePhoto.photo_small : null, "50_50", avatarDrawable);
            fromNameTV.setText("" + UserObject.getUserName(user));
            wishTV.setText(""+ message);
        }
        // The result code picks the view: 1 shows the coin, 3 the expired view, 4 the finished
        // view, and any other code leaves the card as built. With only mediaRpm and no data, the
        // card shows the expired view.
        if (data != null) {
            switch (data.getResultCode()) {
                case 1:
                    updateToReceive();
                    break;
                case 3:
                    updateToExpired();
                    break;
                case 4:
                    updateToFinished();
                    break;
                default:
                    break;
            }
        }else{
            updateToExpired();
        }
        return this;
    }

    private void updateToReceive(){
        openIV.setVisibility(View.VISIBLE);
        // Caps the wish at two lines while the coin sits below it; the other views set no line
        // limit here.
        wishTV.setMaxLines(2);
    }

    /**
     * 弹窗展示动画
     */
    private void showAniamtion(){
        // Bounce-scales the card from 0 to full size on both axes over 250 ms.
        PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f);
        PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f);
        ObjectAnimator openAnimator3 = ObjectAnimator.ofPropertyValuesHolder(rootView, holder1, holder2);
        openAnimator3.setInterpolator(new BounceInterpolator());
        openAnimator3.setDuration(250).start();
    }

    /**
     * 开启动画
     */
    private void startOpenAnimation() {
        // Both axes spring from 0.5 back to 1 with damping ratio 0.5, so the coin overshoots and
        // settles, capped at 1.3.
        openAnimator1 = new SpringAnimation(openIV, DynamicAnimation.SCALE_X, 1f).setStartValue(0.5f).setMaxValue(1.3f);
        openAnimator1.getSpring().setDampingRatio(0.5f);
        openAnimator2 = new SpringAnimation(openIV, DynamicAnimation.SCALE_Y, 1f).setStartValue(0.5f).setMaxValue(1.3f);
        openAnimator2.getSpring().setDampingRatio(0.5f);
        // One full turn about Y every 300 ms, repeating until stopOpenAnimation cancels it.
        openAnimator3 = ObjectAnimator
                .ofFloat(openIV, "rotationY", 0, 359).setDuration(300);
        openAnimator3.setRepeatCount(ValueAnimator.INFINITE);
        openAnimator3.addListener(new AnimatorListenerAdapter() {
            // Each startOpenAnimation call creates a new listener, so this count starts at 0 for
            // every open attempt.
            private int repeatCount = 0;
            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                repeatCount++;
                // The second repeat fires about 600 ms into the rotation (two 300 ms cycles). It
                // marks the animation side of the gate as done.
                if(repeatCount == 2){
                    animated = true;
                    showReceivedResult();
                }
            }
        });
        // The rotation is chained to start only after the Y spring ends.
        openAnimator2.addEndListener((dynamicAnimation, b, v, v1) -> openAnimator3.start());
        openAnimator1.start();
        openAnimator2.start();
    }

    private void stopOpenAnimation(){
        // Each animator is checked for null, so this can run before startOpenAnimation has ever
        // created them.
        if(openAnimator1 != null && openAnimator1.isRunning()){
            openAnimator1.cancel();
        }
        if(openAnimator2 != null && openAnimator2.isRunning()){
            openAnimator2.cancel();
        }
        if(openAnimator3 != null && openAnimator3.isRunning()){
            openAnimator3.cancel();
        }
    }

    /**
     * 红包被拆开
     */
    private void redpacketOpened(RpmInfoJsonData2 data){
        // Stops the coin, then switches on the result code of receiveResult[0], not the parameter.
        // Code 1 shows the finished view. Code 2 opens RpmDetailActivity with the parameter as
        // detailData and closes with the expanding transition. Other codes leave the card with the
        // coin stopped.
        stopOpenAnimation();
        if(receiveResult != null && receiveResult.length > 0 && receiveResult[0] != null){
                if(receiveResult[0] instanceof RpmInfoJsonData2){
                    RpmInfoJsonData2 rrrjd = (RpmInfoJsonData2)receiveResult[0];
                    switch (rrrjd.getResultCode()){
                        case 1:
                            updateToFinished();
                            break;
                        case 2:
                            Bundle arguments = new Bundle();
                            arguments.putString("data", mid);
                            arguments.putSerializable("detailData", data);
                            RpmDetailActivity fragment = new RpmDetailActivity();
                            fragment.setArguments(arguments);
                            // The detail screen is pushed before dismiss(true) starts the
                            // overlay's closing transition.
                            parentFragment.presentFragment(fragment, false, true);
                            dismiss(true);
                            break;
                        default:
                            break;
                    }
                }else if(receiveResult[0] instanceof String){
                    parentFragment.showAlertDialog(String.valueOf(receiveResult[0]));
                }
        }else{
            AndroidUtilities.toast(LocaleController.getString("InternalError", R.string.InternalError));
        }
    }

    /**
     * 更新为手慢了
     */
    private void updateToFinished(){
        // Reached from setData code 4 and from reply code 1. The detail link shows only for
        // packets whose type is RPM_TYPE_RANDOM.
        rootView.setBackgroundResource(R.drawable.bg_fm);
        topIV.setVisibility(View.GONE);
        bottomIV.setVisibility(View.GONE);
        wishTV.setText(LocaleController.getString("RedpacketHasBeenAllReceived", R.string.RedpacketHasBeenAllReceived));
        openIV.setVisibility(View.GONE);
        if(mediaRpm != null && mediaRpm.rpmData != null && mediaRpm.rpmData.getRPMType() == RedpacketController.RPM_TYPE_RANDOM){
            checkDetailTV.setVisibility(View.VISIBLE);
        }else{
            checkDetailTV.setVisibility(View.GONE);
        }
    }

    /**
     * 更新为领取已过期
     */
    private void updateToExpired(){
        // Reached from setData code 3 and when no data is given. The detail link shows only when
        // the current user sent the packet.
        rootView.setBackgroundResource(R.drawable.bg_fm);
        topIV.setVisibility(View.GONE);
        bottomIV.setVisibility(View.GONE);
        wishTV.setText(LocaleController.getString("CantReceivedExpired", R.string.CantReceivedExpired));
        openIV.setVisibility(View.GONE);
        if(mediaRpm != null && mediaRpm.rpmData != null && mediaRpm.rpmData.getFromUid() == UserConfig.getClientUserId()){
            checkDetailTV.setVisibility(View.VISIBLE);
        }else{
            checkDetailTV.setVisibility(View.GONE);
        }
    }

    /**
     * 弹出窗口
     */
    public void show(){
        // Hides the soft keyboard so it does not cover the card, then plays the grow animation.
        // Any exception from the input method is logged and the popup still appears.
        try {
            InputMethodManager imm = (InputMethodManager)this.activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            // The soft input is hidden only when the input method is active. The popup is shown
            // either way.
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(this.activity.getWindow().getDecorView().getWindowToken(), 0);
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
        showAniamtion();
    }

    /**
     * 关闭窗口
     */
    public void dismiss(boolean animate) {
        // Cancels the controller's pending request and stops the coin before the overlay is
        // removed in either branch.
        RedpacketController.getInstance().cancelRequest();
        stopOpenAnimation();
        // The coin and envelope are swapped for the top and bottom covers, and the card grows for
        // 400 ms. Height goes from 377 to twice the display height plus 377, e.g. a 1920 px tall
        // screen gives 3840 px plus dp(377). Width goes from 288 to 1.3 times the display width,
        // e.g. 1404 px on a 1080 px wide screen.
        if(animate){
            openIV.setVisibility(View.GONE);
            bgIV.setVisibility(View.GONE);
            topIV.setVisibility(View.VISIBLE);
            bottomIV.setVisibility(View.VISIBLE);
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
            transitionAnimator2 = ValueAnimator.ofInt(AndroidUtilities.dp(288), (int)(AndroidUtilities.displaySize.x * 1.3)).setDuration(400);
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
            // Removal and instance release wait for the width animation to end; the listener is
            // added right after start, before the 400 ms run can finish.
            transitionAnimator2.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ((ViewGroup)activity.getWindow().getDecorView()).removeView(contentView);
                    releaseInstance();
                }
            });
        }else{
            // Without animation, removal happens only if init has run and set contentView and
            // activity.
            if (contentView != null && activity != null) {
                ((ViewGroup)activity.getWindow().getDecorView()).removeView(contentView);
                releaseInstance();
            }
        }
        // The observer is removed in both branches, even before the animated removal finishes.
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.didUpdatedConnectionState);
    }

    private void releaseInstance(){
        synchronized (lock){
            // Clears the shared instance only if it is still this object, so a late-ending
            // transition from an older dialog cannot clear a newer instance.
            if(instance == this){
                instance = null;
            }
        }
    }

    /**
     * 是否显示
     */
    public boolean showing(){
        // True while the overlay is attached to a parent, that is from init until it is removed.
        return contentView != null && contentView.getParent() != null;
    }

    /**
     * 设置父Fragemnt用于跳转页面
     */
    public ReceiveRedpacketDialog setParentFragment(BaseFragment baseFragment) {
        this.parentFragment = baseFragment;
        return this;
    }

    /**
     * On each connection-state update where the state equals 2, posts an InternetError alert to
     * the UI thread that closes the popup when dismissed. Nothing is shown if no parent fragment
     * is set.
     */
    @Override
    public void didReceivedNotification(int id, Object... args) {
        if(id == NotificationCenter.didUpdatedConnectionState){
            if (ConnectionsManager.getInstance().getConnectionState() == 2) {
                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if(parentFragment != null){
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
}
