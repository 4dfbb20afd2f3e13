/*
 * Builds the bottom panel of an album viewer: up to two lines of moment text, then a 44dp bar with
 * a like toggle and a comment button on the left and like and comment counts on the right.
 * updateView binds a moment; it sets the like animation and counts and installs a click handler
 * that votes or cancels the vote through the account's MomentsProtoController. Each vote change is
 * also broadcast as a momentUpEvent through NotificationCenter. Taps on the comment button or on
 * the right-hand counts go to an optional OnJumpToDetailListener.
 */
package org.welnovel.ui.moment.componets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;

import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MomentsProtoController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.config.GlobalConfig;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.moment.db.dbmodel.CommentDM;
import org.welnovel.ui.moment.db.dbmodel.MomentDM;
import org.welnovel.ui.moment.view.NumberTextView;

public class AlbumBottomLayout extends LinearLayout {
	private LinearLayout likeContainer;
	private TextView     contentTv, upTv, commentTv, downTv;
	private NumberTextView upCountTv, commentCountTv, downCountTv;
	private Context     mContext;
	private LinearLayout rightContainer;
	private LottieAnimationView likeView;
	/**
	 * Computed once at construction from the global theme name; it selects the day or night Lottie
	 * asset for the like animation.
	 */
	private boolean isNight;

	private OnJumpToDetailListener mJumpToDetailListener;

	public void setJumpToDetailListener(OnJumpToDetailListener jumpToDetailListener) {
		mJumpToDetailListener = jumpToDetailListener;
	}

	/**
	 * Captured when the view is created, so every vote, cancel and notification uses this account
	 * even if the selected account changes later.
	 */
	private int cuurentAccount = UserConfig.selectedAccount;

	public AlbumBottomLayout(Context context) {
		super(context);
		mContext = context;
		isNight = GlobalConfig.INSTANCE.getTheme().equals("Dark");
		init();
	}

	/**
	 * Each call replaces the like click handler with one that captures this model, so a rebound
	 * view toggles the newly bound moment. The initial like state is applied without animation.
	 */
	public void updateView(MomentDM model) {
		setLike(model, false);

		likeContainer.setOnClickListener(view -> {
			if(!model.isUpvote()) {
				MomentsProtoController
						.Companion
						.getInstance(cuurentAccount)
						.vote(model, 1, (t) -> {
							// On success the event is posted first, then the vote is recorded on
							// the model through addVote, and only then is the animation played.
							// Setting the like after addVote lets isUpvote() and the upvote count
							// reflect the new vote.
							NotificationCenter.getInstance(cuurentAccount).postNotificationName(NotificationCenter.momentUpEvent
									, 0, t);
							MomentsProtoController
									.Companion
									.getInstance(cuurentAccount)
									.addVote(model, t);
							setLike(model, true);
							return null;
						}, (e) -> {
							NotificationCenter.getInstance(cuurentAccount).postNotificationName(NotificationCenter.momentUpEvent
									, 0, e);
							return null;
						}, (v) -> {
							return null;
						}, false);
			}else {
				// Cancelling returns the vote's CommentDM, whose aid and taskId are needed to
				// delete it. A null result means there is nothing to undo, so no event, deletion
				// or animation follows.
				CommentDM cm = MomentsProtoController
						.Companion
						.getInstance(cuurentAccount)
						.cancelVote(model);
				if(cm != null) {
					NotificationCenter.getInstance(cuurentAccount).postNotificationName(NotificationCenter.momentUpEvent, 1, model.getMid());
					MomentsProtoController
							.Companion
							.getInstance(cuurentAccount)
							.deleteComment(model.getMid(), cm.getAid(), model.getUid(),
									2, cm.getTaskId(), () -> null, (v) -> null);
					// Animated here because cancelVote has already changed the model, so setLike
					// plays the animation in reverse toward the unliked state.
					setLike(model, true);
				}
			}
		});
		setComment(model);
		contentTv.setText(model.getText());
	}


	private void init() {
		this.setOrientation(LinearLayout.VERTICAL);
		LinearLayout contentContainer = new LinearLayout(mContext);
		contentContainer.setOrientation(LinearLayout.VERTICAL);
		contentTv = new TextView(mContext);
		contentTv.setTextSize(15f);
		contentTv.setTextColor(Theme.getColor(Theme.key_AlbumShowBottomText));
		contentTv.setMaxLines(2);
		contentTv.setEllipsize(TextUtils.TruncateAt.END);
		contentContainer.addView(contentTv, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 3f, 3f, 3f, 3f));
		addView(contentContainer, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

		FrameLayout barLayout = new FrameLayout(mContext);
		barLayout.setBackgroundColor(Theme.getColor(Theme.key_AlbumShowBottomBar));
		addView(barLayout, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 44));

		LinearLayout leftContainer = new LinearLayout(mContext);
		leftContainer.setOrientation(LinearLayout.HORIZONTAL);
		barLayout.addView(leftContainer, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, 44, Gravity.LEFT));

		likeContainer = new LinearLayout(mContext);
		likeContainer.setOrientation(LinearLayout.HORIZONTAL);
		leftContainer.addView(likeContainer, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.MATCH_PARENT, 10f, 0f, 0f, 0f));

		likeView = new LottieAnimationView(mContext);
		// The composition is loaded synchronously on the calling thread; if loading fails or gives
		// null, likeView is added with no composition.
		try {
			LottieComposition composition = LottieCompositionFactory.fromAssetSync(getContext(),
					!isNight ? "json/anim/zan_day.json" : "json/anim/zan_night.json").getValue();
			if (composition != null) {
				likeView.setComposition(composition);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		likeContainer.addView(likeView, LayoutHelper.createLinear(20, 20, Gravity.CENTER_VERTICAL));

		upTv = new TextView(mContext);
		upTv.setTextSize(12);
		upTv.setText(LocaleController.getString("like", R.string.like));
		upTv.setTextColor(Theme.getColor(Theme.key_AlbumShowBottomText));
		likeContainer.addView(upTv, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 0, 0, 0, 0));

		commentTv = new TextView(mContext);
		commentTv.setTextSize(12);
		commentTv.setText(LocaleController.getString("comment", R.string.comment));
		commentTv.setTextColor(Theme.getColor(Theme.key_AlbumShowBottomText));
		Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.btn_pinglun);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		commentTv.setCompoundDrawables(drawable, null, null, null);
		commentTv.setCompoundDrawablePadding(8);
		commentTv.setGravity(Gravity.CENTER_VERTICAL);
		// The comment label and the whole right-hand count group share the same jump action; with
		// no listener set, taps do nothing.
		commentTv.setOnClickListener((v) -> {
			if (mJumpToDetailListener != null) {
				mJumpToDetailListener.onJump();
			}
		});

		leftContainer.addView(commentTv, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.MATCH_PARENT, 10f, 0f, 0f, 0f));


		rightContainer = new LinearLayout(mContext);
		rightContainer.setOrientation(LinearLayout.HORIZONTAL);
		rightContainer.setOnClickListener((v) -> {
			if (mJumpToDetailListener != null) {
				mJumpToDetailListener.onJump();
			}
		});
		barLayout.addView(rightContainer, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.MATCH_PARENT, Gravity.RIGHT, 0, 0, 10, 0));


		LinearLayout upCountContainer = new LinearLayout(mContext);
		upCountContainer.setOrientation(LinearLayout.HORIZONTAL);
		rightContainer.addView(upCountContainer, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.MATCH_PARENT));
		ImageView upIcon = new ImageView(mContext);
		// This icon is fixed to the unselected drawable; only the Lottie view on the left reflects
		// the like state.
		upIcon.setImageResource(R.drawable.btn_zan_unselect);
		upCountContainer.addView(upIcon, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
		upCountTv = new NumberTextView(mContext);
		upCountTv.setTextSize(12);
		upCountTv.setTextColor(Theme.getColor(Theme.key_AlbumShowBottomText));
		upCountContainer.addView(upCountTv, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 5, 0, 0, 0));

		LinearLayout commentContainer = new LinearLayout(mContext);
		commentContainer.setOrientation(LinearLayout.HORIZONTAL);
		rightContainer.addView(commentContainer, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.MATCH_PARENT, 10f, 0f, 0f, 0f));
		ImageView commentIcon = new ImageView(mContext);
		commentIcon.setImageResource(R.drawable.btn_pinglun);
		commentContainer.addView(commentIcon, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
		commentCountTv = new NumberTextView(mContext);
		commentCountTv.setTextSize(12);
		commentCountTv.setTextColor(Theme.getColor(Theme.key_AlbumShowBottomText));
		commentContainer.addView(commentCountTv, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 5, 0, 0, 0));

	}

	private void setLike(MomentDM model, boolean animate) {

		// Cancelling a running animation first keeps a rapid second toggle from mixing with the
		// one still playing.
		if (likeView.isAnimating()) {
			likeView.cancelAnimation();
		}
		if (animate) {
			// Speed -1 plays the same animation backwards, so unliking runs the like animation in
			// reverse instead of using a separate asset.
			likeView.setSpeed(model.isUpvote() ? 1 : -1);
			likeView.playAnimation();
		} else {
			// Without animation the view jumps straight to the last frame (liked) or the first
			// frame (not liked).
			likeView.setProgress(model.isUpvote() ? 1 : 0);
		}

		// The count shown is the size of the moment's upvote list, formatted by formatNum.
		upCountTv.setNumber(formatNum(model.upvoteList().size()), animate, !model.isUpvote());
	}


	private void setComment(MomentDM model) {
		commentCountTv.setNumber(formatNum(model.getTextComments().size()), false, false);
	}

	/**
	 * 格式化显示的数字
	 */
	private String formatNum(int number) {
		// Zero becomes a single space so no "0" is shown, values below 10000 are printed as is,
		// and larger values are shown in units of ten thousand with the suffix "w".
		String result = "";
		result += number;
		if (number == 0) {
			result = " ";
		} else if (number >= 10000) {
			// Integer division truncates before the float step: 12345 / 1000 = 12, 12 * 1.0f / 10
			// = 1.2, giving "1.2w"; 19999 gives "1.9w".
			result = number / 1000 * 1.0f / 10 + "w";
		}
		return result;
	}

	/**
	 * Called when the user taps the comment button or the right-hand counts.
	 */
	public interface OnJumpToDetailListener {
		void onJump();
	}
}
