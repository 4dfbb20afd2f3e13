/*
 * A press-and-hold voice recording button that shows a timer, a ripple and a drag-to-delete bar
 * while recording. A touch on the round button schedules a start 300 ms later; if the finger is
 * still down and the delegate agrees, MediaController starts recording, startRecord runs the show
 * animation and subscribes to recording notifications. Dragging away from the button raises
 * outOfProgress from 0 to 1, which drives the red border, the delete wave, the ashbin animation
 * and the timer colours. Release, hiding or a notification leads to recordEnd and/or stopRecord,
 * which tear the UI down and unregister the observers. setDelegate must be called before touches
 * arrive, since ACTION_DOWN calls the delegate without a null check.
 */
package org.welnovel.ui.components;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MediaController;
import org.welnovel.messenger.MessageObject;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.ui.ActionBar.Theme;

public class RecordAudioView extends FrameLayout implements NotificationCenter.NotificationCenterDelegate {

	/************************************* static ********************************************/
	private static final String TAG = RecordAudioView.class.getSimpleName();

	/************************************* defined **********************************************/
	private RecordAudioViewDelegate delegate;

	/**
	 * Set by an accepted ACTION_DOWN and cleared only when stopRecord finishes; stopRecord returns
	 * at once while this is false.
	 */
	private boolean pressed;//是否正在按下
	private boolean recording;//是否正在录音中
	/**
	 * Sampled from the delegate on every ACTION_DOWN; while false, MOVE, UP and CANCEL events are
	 * not handled here.
	 */
	private boolean isCanSend;//是否可以录音
	/**
	 * Latches once the drag reaches full progress, so the haptic click fires once per crossing; it
	 * resets when progress falls below 1.
	 */
	private boolean vibrate;//是否超出触发点
	/**
	 * Drag distance beyond the button edge, clamped to 0..1; at exactly 1 a release takes the
	 * second stopRecording branch in recordEnd.
	 */
	private double outOfProgress;
	/**
	 * Milliseconds reported by the last recordProgressChanged; compared with 500 to decide on
	 * completion and the too-short hint, and reset to 0 by stopRecord.
	 */
	private long recordedTime;
	private long dialog_id;

	/**
	 * Last whole second at which a typing action was sent, so each 5-second mark sends only once.
	 */
	private long lastTypingSendTime;
	/**
	 * Delayed start scheduled on touch down; cancelled on release, on an incoming call and when
	 * the time limit is hit.
	 */
	private Runnable startRecordRunnable;

	/************************************* view ************************************************/
	private View borderView;//外边框
	private LottieAnimationView rippleView;//水波纹
	private TextView recordHint;
	private TextView tvTimer;//录制时的计时
	private FrameLayout topView;
	private FrameLayout contentView;//内容布局
	private TextView tvHint;//删除提醒
	private LottieAnimationView topAnimationView;//删除动画
	private LottieAnimationView ashbinAnimationView;//垃圾桶动画
	/************************************* animation ********************************************/
	private int recordHintMaxHeight = -1;
	/**
	 * Non-null while a show or hide animation runs; checkPoint and the delayed start are skipped
	 * while it is set.
	 */
	private AnimatorSet animatorSet;
	/**
	 * Becomes 1 when the show animation ends and 0 after teardown; an incoming call only tears the
	 * UI down when it is 1.
	 */
	private int animateState = 0;//0默认，1开始

	private int currentAccount = UserConfig.selectedAccount;
	private boolean mFromKnock;//是否敲门那里过来

	public RecordAudioView(Context context, MessageObject replyingMessageObject) {
		this(context, replyingMessageObject, false);
	}

	/**
	 * Builds left_layout with the border, ripple and round button stacked in the centre, adds the
	 * timer directly to this view, and builds topView separately so the host can place it through
	 * getTopView.
	 */
	public RecordAudioView(Context context, MessageObject replyingMessageObject, boolean fromKnock) {
		super(context);

		mFromKnock = fromKnock;
		setClickable(true);

		FrameLayout left_layout = new FrameLayout(context);
		addView(left_layout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

		borderView = new View(context) {
			Paint borderPaint = new Paint();

			{
				borderPaint.setColor(0xFFFF3B30);
				borderPaint.setStrokeWidth(AndroidUtilities.dp(2));
				borderPaint.setAntiAlias(true);
				borderPaint.setStyle(Paint.Style.STROKE);
			}

			@Override
			protected void onDraw(Canvas canvas) {
				super.onDraw(canvas);
				// Border opacity follows the drag: at full progress alpha is 1 * 0.45 * 255 = 114
				// after truncation, and at 0 the circle is invisible.
				borderPaint.setAlpha((int) (outOfProgress * 0.45 * 255));
				canvas.drawCircle(getMeasuredWidth() / 2f, getMeasuredHeight() / 2f, getMeasuredWidth() / 2f - AndroidUtilities.dp(1), borderPaint);
			}
		};
		// The border (180) and ripple (170) are larger than the 113 button so they show around it.
		left_layout.addView(borderView, LayoutHelper.createFrame(180, 180, Gravity.CENTER));

		rippleView = new LottieAnimationView(context);
		try {
			LottieComposition composition ;
			if(Theme.isDarkTheme()){
				composition = LottieCompositionFactory.fromAssetSync(getContext(), "json/anim/recording_night.json").getValue();
			}else {
				composition = LottieCompositionFactory.fromAssetSync(getContext(), "json/anim/recording.json").getValue();
			}
			if (composition != null) {
				rippleView.setComposition(composition);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The ripple loops forever but stays invisible at alpha 0 and scale 0 until startRecord
		// grows it.
		rippleView.setRepeatCount(ValueAnimator.INFINITE);
		rippleView.setAlpha(0f);
		rippleView.setScaleX(0);
		rippleView.setScaleY(0);
		rippleView.playAnimation();
		left_layout.addView(rippleView, LayoutHelper.createFrame(170, 170, Gravity.CENTER));

		GradientDrawable recordBgDrawable = new GradientDrawable();
		if(mFromKnock) {
			recordBgDrawable.setColor(Color.parseColor("#707094"));
		}else{
			recordBgDrawable.setColor(Theme.getColor("key_keyboard_record_button_color"));
		}
		recordBgDrawable.setCornerRadius(AndroidUtilities.dp(56.5f));
		contentView = new FrameLayout(context) {
			MotionEvent downEvent;

			@Override
			public boolean onTouchEvent(final MotionEvent event) {
				int action = event.getActionMasked();
				if (action == MotionEvent.ACTION_DOWN) {
					// If the delegate refuses, the event is consumed and isCanSend stays false, so
					// the rest of this gesture is ignored.
					isCanSend = delegate.isCanRecord();
					if (!isCanSend) {
						return true;
					}
					downEvent = event;
					if(AndroidUtilities.isOnVideoCall()) {
						AndroidUtilities.toastInMiddle(LocaleController.getString("VoIPOnVideoCall", R.string.VoIPOnVideoCall));
					}
					if(AndroidUtilities.isOnVoiceCall()) {
						AndroidUtilities.toastInMiddle(LocaleController.getString("VoIPOnVoiceCall", R.string.VoIPOnVoiceCall));
					}
					// During a video or voice call, the toast is shown and the press is consumed
					// without scheduling a recording.
					if (AndroidUtilities.isOnVideoCall() || AndroidUtilities.isOnVoiceCall()) {//正在通话
						return true;
					}
					// A new start is only built when no press or recording is active.
					if (!pressed && !isRecording()) {//防止视图没有隐藏变成8之前再次点击
						pressed = true;
						final float downRawX = event.getRawX();
						final float downRawY = event.getRawY();
						// When it fires, the runnable needs the finger still down, no running
						// animation, and the original down point still inside the button's current
						// on-screen rect.
						startRecordRunnable = () -> AndroidUtilities.runOnUIThread(() -> {
							if (pressed) {
								Rect rect = new Rect();
								getGlobalVisibleRect(rect);
								if (isRecording() || animatorSet != null) {
									return;
								}
								if (!rect.contains((int) downRawX, (int) downRawY)) {//不在按键上
									return;
								}
								// Audio focus is muted before asking the delegate and unmuted
								// again if onStart returns false.
								MediaController.muteAudioFocus(true);
								if (delegate.onStart()) {
									recording = true;
									vibrateImitation();
									startRecord();
									MediaController.getInstance().startRecording(currentAccount, dialog_id, replyingMessageObject);
								}else{
									MediaController.muteAudioFocus(false);
								}
							}
						});
					}
					// The 300 ms delay separates a hold from a tap; a release before it fires
					// cancels it below, so nothing starts.
					AndroidUtilities.runOnUIThread(startRecordRunnable, 300L);
					return true;
				} else if (action == MotionEvent.ACTION_MOVE) {
					if (isCanSend) {
						// Drag tracking only begins after recording started and the show animation
						// finished.
						if (pressed && isRecording() && animatorSet == null) {
							checkPoint(event);
						}
					}
				} else if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
					// recordEnd first picks the stopRecording mode from outOfProgress, then
					// stopRecord animates the teardown.
					if (isCanSend) {
						AndroidUtilities.cancelRunOnUIThread(startRecordRunnable);
						recordEnd();
						stopRecord(true, false);
						return true;
					}
				}
				return super.onTouchEvent(event);
			}
		};
		contentView.setHapticFeedbackEnabled(true);
		contentView.setSoundEffectsEnabled(false);
		// The click listener exists only to give haptic feedback; vibrateImitation triggers it
		// through performClick, and OPPO devices get the VIRTUAL_KEY constant instead of
		// LONG_PRESS.
		contentView.setOnClickListener(view -> {
			try {
				if (Build.MANUFACTURER.equalsIgnoreCase("OPPO")) {
					view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
				} else {
					view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
				}
			} catch (Exception e) {
				FileLog.e(e);
			}
		});
		contentView.setBackground(recordBgDrawable);
		left_layout.addView(contentView, LayoutHelper.createFrame(113, 113, Gravity.CENTER));

		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		contentView.addView(linearLayout, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER));

		ImageView micImg = new ImageView(context);
		micImg.setImageResource(R.drawable.icon_voice);
		micImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		linearLayout.addView(micImg);

		recordHint = new TextView(context);
		recordHint.setTextColor(Color.WHITE);
		recordHint.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
		recordHint.setText(LocaleController.getString(
				"TouchFoRecord", R.string.TouchFoRecord));
		linearLayout.addView(recordHint, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT,
				0, 6, 0, 0));

		tvTimer = new TextView(context);
		tvTimer.setText("00:00");
		tvTimer.setPadding(0, 0, 0, AndroidUtilities.dp(10));
		Theme.recordTimerBlueBgDrawable.setColorFilter(Theme.getColor("key_keyboard_record_timer_bg_scolor"), PorterDuff.Mode.MULTIPLY);
		if(mFromKnock){//敲门那里使用的灰色
			tvTimer.setBackground(Theme.recordTimerGrayBgDrawable);
		}else{
			tvTimer.setBackground(Theme.recordTimerBlueBgDrawable);
		}
		tvTimer.setGravity(Gravity.CENTER);
		tvTimer.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		tvTimer.setTextColor(Theme.getColor("key_keyboard_record_timer_text_scolor"));
		// With the timer at 90x55, a pivot of (45, 55) is its bottom centre, so the scale
		// animations grow it upward from its base.
		tvTimer.setPivotX(AndroidUtilities.dp(45));
		tvTimer.setPivotY(AndroidUtilities.dp(55));
		// The timer starts hidden with zero height and is revealed by startRecord.
		tvTimer.setScaleY(0f);
		tvTimer.setScaleX(0.6f);
		addView(tvTimer, LayoutHelper.createFrame(90, 55));

		topView = new FrameLayout(context);
		// topView starts shifted down by 35, the height of its hint bar, and slides up during
		// recording.
		topView.setTranslationY(AndroidUtilities.dp(35));

		View hintLine = new View(context);
		hintLine.setBackgroundColor(Theme.getColor("key_keyboard_record_hint_bar_color"));
		topView.addView(hintLine, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 35, Gravity.BOTTOM));

		tvHint = new TextView(context);
		tvHint.setText(LocaleController.getString("AudioSendHint",R.string.AudioSendHint));
		tvHint.setTextColor(Theme.getColor("key_global_general_text_color"));
		tvHint.setGravity(Gravity.CENTER);
		topView.addView(tvHint, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 35, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

		topAnimationView = new LottieAnimationView(context);
		try {
			LottieComposition composition = LottieCompositionFactory.fromAssetSync(context, "json/anim/delete_wave.json").getValue();
			if (composition != null) {
				topAnimationView.setComposition(composition);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		topAnimationView.setRepeatCount(ValueAnimator.INFINITE);
		// The delete wave loops over frames 29 to 79 only; its alpha, not playback, makes it
		// appear as the drag grows.
		topAnimationView.setMinAndMaxFrame(29, 79);
		topAnimationView.playAnimation();
		topAnimationView.setAlpha(0f);
		topView.addView(topAnimationView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 35, Gravity.BOTTOM));

		ashbinAnimationView = new LottieAnimationView(context);
		try {
			LottieComposition composition ;
			if(Theme.isDarkTheme()){
				composition = LottieCompositionFactory.fromAssetSync(getContext(), "json/anim/ashbin_night.json").getValue();
			}else {
				composition = LottieCompositionFactory.fromAssetSync(getContext(), "json/anim/ashbin.json").getValue();
			}
			if (composition != null) {
				ashbinAnimationView.setComposition(composition);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The ashbin plays once and is driven by setProgress and animators rather than by
		// playback.
		ashbinAnimationView.setRepeatCount(0);
		topView.addView(ashbinAnimationView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 90, Gravity.BOTTOM));
	}

	/**
	 * The click is posted 50 ms later on the button, which runs its click listener and so its
	 * haptic feedback.
	 */
	private void vibrateImitation() {
		contentView.postDelayed(() -> contentView.performClick(), 50);
	}

	/**
	 * 录音键松开
	 */
	public void recordEnd() {
		// Below full drag, onRecordComplete is called only for a real press lasting at least 500
		// ms, and stopRecording gets 1; at full drag it gets 0 and the delegate is not told.
		if (outOfProgress < 1) {
			if (delegate != null && pressed && recordedTime >= 500) {
				delegate.onRecordComplete();
			}
			MediaController.getInstance().stopRecording(1);
		} else {
			MediaController.getInstance().stopRecording(0);
		}
	}

	public View getTopView() {
		return topView;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Captured on the first measure only, before startRecord collapses the hint, so later
		// passes cannot overwrite it with 0.
		if(recordHintMaxHeight < 0){
			recordHintMaxHeight = recordHint.getMeasuredHeight();
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The timer is centred horizontally with its bottom at a quarter of the height; with a
		// 400x600 view and a 180x110 timer it lies at (110, 40)-(290, 150).
		int width = right - left;
		int height = bottom - top;
		int currentX = width / 2;
		int currentY = height / 4;
		int timerViewX = tvTimer.getMeasuredWidth() / 2;

		tvTimer.layout(currentX - timerViewX, currentY - tvTimer.getMeasuredHeight(),
				currentX + timerViewX, currentY);
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		if (visibility == View.VISIBLE) {
			if (delegate != null) {
				delegate.onVisibilityChange();
			}
		} else { //隐藏，再重新点击的时候，不会触发事件，所以要强制停止
			// Once hidden, no UP event will arrive, so a held press is ended here at once without
			// animation.
			if (pressed) {
				recordEnd();
				stopRecord(false, true);
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Stops parent containers from intercepting the gesture, so scrolling parents cannot steal
		// the drag.
		requestDisallowInterceptTouchEvent(true);
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * Progress is the distance from the button centre minus 35dp, divided by 60dp; at density 1 a
	 * touch 65 from the centre gives (65 - 35) / 60 = 0.5, and 95 or more gives 1.
	 */
	private void checkPoint(final MotionEvent event) {
		float centerX = contentView.getMeasuredWidth() / 2f;
		float centerY = contentView.getMeasuredHeight() / 2f;
		//首先计算2个点之间的距离差
		double instance = Math.sqrt(Math.pow(Math.abs(event.getX() - centerX), 2) + Math.pow(Math.abs(event.getY() - centerY), 2)) - AndroidUtilities.dp(35);
		if (instance > 0) { //大于半径
			outOfProgress = instance / AndroidUtilities.dp(60);

			if (outOfProgress > 1) {
				outOfProgress = 1;
			}

			if (outOfProgress < 1) {
				vibrate = false;
			}

			// The haptic click fires only when the drag first reaches 1 since it last dropped
			// below 1.
			if (!vibrate && outOfProgress == 1) {
				vibrate = true;
				try {
					vibrateImitation();
				} catch (Exception e) {
					FileLog.e(e);
				}
			}
		} else {
			outOfProgress = 0;
		}
		updateView();
	}

	private void updateView() {
		if (outOfProgress == 1) {
			tvTimer.setBackground(Theme.recordTimerWhiteBgDrawable);
			tvTimer.setTextColor(Theme.getColor("key_keyboard_record_timer_text_ecolor"));
		} else {
			tvTimer.setBackground(mFromKnock ? Theme.recordTimerGrayBgDrawable : Theme.recordTimerBlueBgDrawable);
			tvTimer.setTextColor(Theme.getColor("key_keyboard_record_timer_text_scolor"));
		}
		borderView.invalidate();
		topAnimationView.setAlpha((float) outOfProgress);
		tvHint.setAlpha((float) (1 - outOfProgress));

		// Maps the drag linearly onto the first part of the ashbin animation; the rest plays in
		// stopRecord when released at full drag.
		float ratio = (float) (outOfProgress * 0.3235294222831726);
		ashbinAnimationView.setProgress(ratio);
	}

	/**
	 * Cancels any running teardown, resets the hint and ashbin, then plays all show animations
	 * together; its end listener clears animatorSet, which enables drag tracking.
	 */
	private void startRecord() {
		if (animatorSet != null) {
			animatorSet.cancel();
		}
		tvHint.setText(LocaleController.getString("AudioSendHint",R.string.AudioSendHint));
		ashbinAnimationView.setProgress(0);
		rippleView.playAnimation();

		Animator[] allAnims = new Animator[]{
				ObjectAnimator.ofFloat(topView, "translationY", AndroidUtilities.dp(35), 0).setDuration(100),//record视图的位置 显示
				ObjectAnimator.ofFloat(tvTimer, "scaleY", 0.0f, 1.2f, 0.9f, 1.1f, 1.0f).setDuration(400),//timer的scaleY
				ObjectAnimator.ofFloat(tvTimer, "scaleX", 0.6f, 1.0f).setDuration(100),//timer的scaleX

				//按住的背景按钮 scaleX
				ObjectAnimator.ofFloat(contentView, "scaleX", 1.0f, 0.8f, 0.85f).setDuration(200),
				//按住的背景按钮 scaleY
				ObjectAnimator.ofFloat(contentView, "scaleY", 1.0f, 0.8f, 0.85f).setDuration(200),
				//waveAnimView alpha
				ObjectAnimator.ofFloat(rippleView, "alpha", 0f, 1f).setDuration(200),
				//waveAnimView scaleX
				ObjectAnimator.ofFloat(rippleView, "scaleX", 0f, 1f).setDuration(200),
				//waveAnimView scaleY
				ObjectAnimator.ofFloat(rippleView, "scaleY", 0f, 1f).setDuration(200),
				ObjectAnimator.ofInt(recordHint, "maxHeight", recordHintMaxHeight, 0).setDuration(200),
		};

		animatorSet = new AnimatorSet();
		animatorSet.setInterpolator(new AccelerateInterpolator());
		animatorSet.playTogether(allAnims);
		animatorSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				animatorSet = null;
				animateState = 1;
			}
		});
		animatorSet.start();
		// These observers stay registered until stopRecord removes them, so progress and stop
		// events only arrive for an active recording.
		NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.recordStartError);
		NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.recordProgressChanged);
		NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.recordDurationTooShort);
		NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.recordStopped);
		NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.audioDidSent);
		NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.didReceiveCall);
	}

	/**
	 * animated chooses an animated or instant teardown; valid chooses whether the hint text is
	 * rewritten and whether topView is snapped back at the end.
	 */
	private void stopRecord(boolean animated, boolean valid) {
		if (!pressed) {
			return;
		}
		MediaController.muteAudioFocus(false);
		if (animatorSet != null) {
			animatorSet.cancel();
			animatorSet = null;
		}

		// Read before outOfProgress is reset, because it picks the ashbin end animation below.
		boolean full = outOfProgress == 1;

		outOfProgress = 0;
		borderView.invalidate();

		if (animated) {
			if(!valid) {
				// An invalid stop shows the normal hint after at least 500 ms of recording and the
				// too-short message otherwise.
				tvHint.setText(recordedTime >= 500
						? LocaleController.getString("AudioSendHint", R.string.AudioSendHint)
						: LocaleController.getString("RecordAudioTooShort", R.string.RecordAudioTooShort));
			}

			Animator[] allAnims = new Animator[]{
					ObjectAnimator.ofFloat(topView, "translationY", 0, AndroidUtilities.dp(35)),//record视图的位置 回收
					ObjectAnimator.ofFloat(tvTimer, "scaleY", 1f, 0f).setDuration(200),//timer的scaleY
					ObjectAnimator.ofFloat(tvTimer, "scaleX", 1.0f, 0.6f).setDuration(200),//timer的scaleX
					//按住的背景按钮 scaleX
					ObjectAnimator.ofFloat(contentView, "scaleX", 0.8f, 1.05f, 1.0f).setDuration(200),
					//按住的背景按钮 scaleY
					ObjectAnimator.ofFloat(contentView, "scaleY", 0.8f, 1.05f, 1.0f).setDuration(200),
					//waveAnimView alpha
					ObjectAnimator.ofFloat(rippleView, "alpha", 1f, 0f).setDuration(200),
					//waveAnimView scaleX
					ObjectAnimator.ofFloat(rippleView, "scaleX", 1f, 0f).setDuration(200),
					//waveAnimView scaleY
					ObjectAnimator.ofFloat(rippleView, "scaleY", 1f, 0f).setDuration(200),
					ObjectAnimator.ofInt(recordHint, "maxHeight", 0, recordHintMaxHeight).setDuration(200),
					ObjectAnimator.ofFloat(ashbinAnimationView, "progress",
							full ? 0.64705884f :
									ashbinAnimationView.getProgress(),
							full ? 1 : 0f).setDuration(200)

			};

			animatorSet = new AnimatorSet();
			animatorSet.playTogether(allAnims);
			animatorSet.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					// State is reset only after the hide animation ends, so pressed stays true and
					// blocks new presses until then.
					animatorSet = null;

					if(!valid) {
						// Posted to the UI thread so topView is placed at its hidden offset after
						// this callback returns.
						AndroidUtilities.runOnUIThread(() -> topView.setTranslationY(AndroidUtilities.dp(35)));
					}
					recording = false;
					tvTimer.setText("00:00");
					ashbinAnimationView.setProgress(0);
					rippleView.cancelAnimation();
					updateView();
					if (delegate != null) {
						delegate.onStop();
					}
					pressed = false;
					animateState = 0;
				}
			});
			animatorSet.start();
		} else {
			// The instant path sets the end values directly and runs the same resets as the
			// animated end listener.
			topView.setTranslationY((float) AndroidUtilities.dp(35));
			tvTimer.setScaleX(0f);
			tvTimer.setScaleY(0.6f);
			contentView.setScaleX(1f);
			contentView.setScaleY(1f);
			rippleView.setAlpha(0f);
			rippleView.setScaleX(0f);
			rippleView.setScaleY(0f);
			animatorSet = null;
			if (recordHint != null) {
				recording = false;
				recordHint.setMaxHeight(recordHintMaxHeight);
			}
			tvTimer.setText("00:00");
			ashbinAnimationView.setProgress(0f);
			pressed = false;
			animateState = 0;
			updateView();
			if (delegate != null) {
				delegate.onStop();
			}
		}
		NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.recordStartError);
		NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.recordProgressChanged);
		NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.recordDurationTooShort);
		NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.recordStopped);
		NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.audioDidSent);
		NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.didReceiveCall);
		// Cleared last so a new press starts the 500 ms check from zero.
		recordedTime = 0;
	}

	public void setDelegate(RecordAudioViewDelegate delegate) {
		this.delegate = delegate;
	}

	public void setDialog_id(long dialog_id) {
		this.dialog_id = dialog_id;
	}

	public boolean isRecording() {
		return recording;
	}

	@Override
	public void didReceivedNotification(int id, int account, Object... args) {
		if (id == NotificationCenter.recordStopped) {//录音停止时调用
			// Only a stop notification whose second argument is 0 triggers the teardown here.
			if (args != null && args.length > 1 && (int) args[1] == 0) {
				stopRecord(true, true);
			}
		} else if (id == NotificationCenter.recordDurationTooShort || id == NotificationCenter.audioDidSent) {
			// A sent audio stops as valid and keeps the hint text; a too-short recording stops as
			// invalid so the hint can show the too-short message.
			if (id == NotificationCenter.audioDidSent) {
				stopRecord(true, true);
			} else {
				stopRecord(true, false);
			}
		} else if (id == NotificationCenter.recordProgressChanged) {//录音中
			// args[0] is the duration in milliseconds; 125400 gives t = 125 and the text "02:05".
			long t = (recordedTime = (long) args[0]) / 1000;
			String timeString = String.format("%02d:%02d", t / 60, t % 60);

			// A typing action is sent each 5 seconds; two events at 10.0 s and 10.3 s both give t
			// = 10, but only the first one sends.
			if (lastTypingSendTime != t && t % 5 == 0) {
				lastTypingSendTime = t;
				MessagesController.getInstance(currentAccount).sendTyping(dialog_id, 1, 0);
			}

			if (tvTimer != null) {
				tvTimer.setText(timeString);
			}

			// Recording is stopped after 300 seconds, or after 60 seconds when opened with
			// fromKnock.
			if (t >= (!mFromKnock ? 5*60 : 60)) {
				AndroidUtilities.cancelRunOnUIThread(startRecordRunnable);
				MediaController.getInstance().stopRecording(1);
			}
		} else if (id == NotificationCenter.recordStartError) {
			stopRecord(true, true);
			// A first argument of 1 shows the busy-microphone toast; any other value shows the
			// general audio error.
			if (args != null && args.length > 0 && (int) args[0] == 1) {
				AndroidUtilities.toast(LocaleController.getString("MicBusy", R.string.MicBusy));
			} else {
				AndroidUtilities.toast(LocaleController.getString("AudioException", R.string.AudioException));
			}
		} else if (id == NotificationCenter.didReceiveCall) {//接电话
			// With no recorder yet, only the UI is torn down, and only after the show animation
			// finished; with a recorder, recordEnd stops it.
			AndroidUtilities.cancelRunOnUIThread(startRecordRunnable);
			if (MediaController.getInstance().getAudioRecorder() == null) {
				if (animateState == 1) {
					stopRecord(true, false);
				}
			} else {
				recordEnd();
			}
		}
	}

	/**
	 * isCanRecord is asked on every touch down, onStart can veto the delayed start,
	 * onRecordComplete comes from recordEnd after at least 500 ms, onStop follows every teardown,
	 * and onVisibilityChange fires when the view becomes visible.
	 */
	public interface RecordAudioViewDelegate{
		/**
		 * 能否录制声音
		 */
		boolean isCanRecord();

		/**
		 * 是否能触发录音
		 */
		boolean onStart();

		/**
		 * 停止录音
		 */
		void onStop();

		void onRecordComplete();

		void onVisibilityChange();
	}
}
