/*
 * Animates chat list items for a RecyclerView. The animateAdd, animateRemove, animateMove and
 * animateChange calls only set a starting translation (and, for chat cells, bubble position and
 * alpha) and queue the holder in a pending list. runPendingAnimations then starts removals, moves,
 * changes and additions in that order. Every running animator is stored in the animations map
 * under its holder and removed when it ends, so isRunning and dispatchFinishedIfDone can report
 * when all work is finished. Move, change and removal durations scale with lastItemHeight, the
 * offset of the most recent addition, and are capped at DEFAULT_DURATION.
 */
package org.welnovel.ui.components;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.MessageObject;
import org.welnovel.ui.Cells.ChatMessageCell;
import org.welnovel.ui.Cells.NonAnimatedCell;
import org.welnovel.ui.ChatActivity;

public class CellItemAnimator extends SimpleItemAnimator {

	private static final boolean DEBUG = false;

	private ChatActivity activity;

	public CellItemAnimator(ChatActivity activity) {
		this.activity = activity;
		// With change animations off, SimpleItemAnimator's one-argument canReuseUpdatedViewHolder
		// returns true, so the override below lets RecyclerView rebind an updated item in its
		// existing holder.
		setSupportsChangeAnimations(false);
	}

	/**
	 * Holders queued by animateRemove; runPendingAnimations starts a disappear animation for each
	 * one and then clears the list.
	 */
	private ArrayList<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<RecyclerView.ViewHolder>();

	private ArrayList<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<RecyclerView.ViewHolder>();

	/**
	 * A queued move. fromY already includes whatever translation the view had when animateMove was
	 * called.
	 */
	private static class MoveInfo {
		public RecyclerView.ViewHolder holder;
		public int fromX, fromY, toX, toY;

		MoveInfo(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
			this.holder = holder;
			this.fromX = fromX;
			this.fromY = fromY;
			this.toX = toX;
			this.toY = toY;
		}
	}

	private ArrayList<MoveInfo> pendingMoves = new ArrayList<MoveInfo>();

	/**
	 * A queued change. endChangeForHolder nulls each side as that side finishes, and
	 * removeChangeInfosFor drops an entry once both sides are null.
	 */
	private static class ChangeInfo {
		public RecyclerView.ViewHolder oldHolder, newHolder;
		public int fromX, fromY, toX, toY;

		private ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder) {
			this.oldHolder = oldHolder;
			this.newHolder = newHolder;
		}

		ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
			this(oldHolder, newHolder);
			this.fromX = fromX;
			this.fromY = fromY;
			this.toX = toX;
			this.toY = toY;
		}

		@Override
		public String toString() {
			return "ChangeInfo{" + "oldHolder=" + oldHolder + ", newHolder=" + newHolder + ", fromX=" + fromX + ", fromY=" + fromY
					+ ", toX=" + toX + ", toY=" + toY + '}';
		}
	}

	/** 目前待处理的变更 */
	private ArrayList<ChangeInfo> pendingChanges = new ArrayList<ChangeInfo>();

	/** 存储正在运行的动画 */
	ArrayList<ArrayList<RecyclerView.ViewHolder>> additionsList = new ArrayList<ArrayList<RecyclerView.ViewHolder>>();
	ArrayList<ArrayList<MoveInfo>> movesList = new ArrayList<ArrayList<MoveInfo>>();
	ArrayList<ArrayList<ChangeInfo>> changesList = new ArrayList<ArrayList<ChangeInfo>>();

	/**
	 * Holds one animator per holder. It is put just before start and removed on end or by
	 * endAnimation; a second put for the same holder replaces the earlier entry.
	 */
	HashMap<RecyclerView.ViewHolder, Animator> animations = new HashMap<RecyclerView.ViewHolder, Animator>();

	/**
	 * When true, canAnimateHolder fails, so every animate call finishes its holder at once and
	 * returns false.
	 */
	public boolean ignoreAnimations = false;

	/**
	 * Set by animateAdd to the added item's starting offset and reset to 0 when an appear
	 * animation ends. While it is 0, moves, changes and removals use DEFAULT_DURATION.
	 */
	private long lastItemHeight;

	public static final long DEFAULT_DURATION = 200;

	private Interpolator interpolator = new AccelerateInterpolator();

	/**
	 * Walks backwards so that removing an entry does not shift indices not yet visited.
	 */
	private void removeChangeInfosFor(List<ChangeInfo> infoList, RecyclerView.ViewHolder item) {
		for (int i = infoList.size() - 1; i >= 0; i--) {
			ChangeInfo changeInfo = infoList.get(i);
			if (endChangeForHolder(changeInfo, item)) {
				if (changeInfo.oldHolder == null && changeInfo.newHolder == null) {
					infoList.remove(changeInfo);
				}
			}
		}
	}

	/**
	 * Returns false when item is on neither side. newHolder is checked first, so a holder that is
	 * on both sides is reported as the new one (oldItem false).
	 */
	private boolean endChangeForHolder(ChangeInfo changeInfo, RecyclerView.ViewHolder item) {
		boolean oldItem = false;
		if (changeInfo.newHolder == item) {
			changeInfo.newHolder = null;
		} else if (changeInfo.oldHolder == item) {
			changeInfo.oldHolder = null;
			oldItem = true;
		} else {
			return false;
		}
		resetViewState(item.itemView);
		dispatchChangeFinished(item, oldItem);
		return true;
	}

	private void clearChangeInfo(ChangeInfo changeInfo) {
		if (changeInfo.oldHolder != null) {
			endChangeForHolder(changeInfo, changeInfo.oldHolder);
		}
		if (changeInfo.newHolder != null) {
			endChangeForHolder(changeInfo, changeInfo.newHolder);
		}
	}

	/**
	 * Drives a 0-to-1 progress value that applyAppearanceFrame maps to translation and alpha. For
	 * example, a height of 120px with dp(10) at 30px gives a distance of 150, so the view slides
	 * up from 150px to 0.
	 */
	void runAppearAnimation(final RecyclerView.ViewHolder holder) {
		int holderHeight = holder.itemView.getMeasuredHeight();
		final long distance = holderHeight + AndroidUtilities.dp(10);
		final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1).setDuration(200);
		// Registered before start so that isRunning already counts this holder when
		// onAnimationStart dispatches.
		animations.put(holder, valueAnimator);
		valueAnimator.setInterpolator(interpolator);
		valueAnimator.addUpdateListener(valueAnimator1 -> applyAppearanceFrame(holder, distance, valueAnimator1));
		valueAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationCancel(Animator animation) {
				super.onAnimationCancel(animation);
				// Android's Animator.cancel also calls onAnimationEnd, so the finish dispatch
				// happens there; this callback only clears the offsets first.
				holder.itemView.setTranslationX(0);
				holder.itemView.setTranslationY(0);
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				View animView = holder.itemView;
				if (animView instanceof ChatMessageCell) {
					((ChatMessageCell) animView).animationState.reset();
				}
				// Later moves and removals fall back to DEFAULT_DURATION until the next addition
				// sets a new height.
				lastItemHeight = 0;
				holder.itemView.setAlpha(1);
				dispatchAddFinished(holder);
				// Removed before dispatchFinishedIfDone so that isRunning can become false for the
				// last animator.
				animations.remove(holder);
				dispatchFinishedIfDone();
			}

			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				dispatchAddStarting(holder);
			}
		});
		valueAnimator.start();
	}

	void runChangeAnimation(final ChangeInfo changeInfo) {

		// Position 0 gets no preset offset in animateChange, so it is not slid here; it finishes
		// in the else branch instead.
		if (canAnimateHolder(changeInfo.newHolder) && changeInfo.newHolder != null
				&& changeInfo.newHolder.getAdapterPosition() != 0) {
			// Starting offset below the final spot. For example, fromY 300 and toY 200 start the
			// view 100px lower, and it slides to 0.
			final int toY = changeInfo.fromY - changeInfo.toY;

			final RecyclerView.ViewHolder newHolder = changeInfo.oldHolder;
			// The duration is proportional to the distance per item height. With lastItemHeight
			// 100 and a distance of 50: 200/100*50 = 100ms. A distance of 300 gives 600, which is
			// capped to 200.
			long duration = lastItemHeight > 0 ? (long) Math.abs((DEFAULT_DURATION / (float) lastItemHeight) * toY)
					: DEFAULT_DURATION;
			if (duration > DEFAULT_DURATION) {
				duration = DEFAULT_DURATION;
			}
			final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(newHolder.itemView, "translationY", toY, 0)
					.setDuration(duration);
			objectAnimator.setInterpolator(interpolator);
			objectAnimator.addUpdateListener(valueAnimator -> updateChangeFrame(newHolder, valueAnimator));
			objectAnimator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationCancel(Animator animation) {
					super.onAnimationCancel(animation);
					newHolder.itemView.setTranslationY(0);
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					dispatchChangeFinished(changeInfo.newHolder, false);
					animations.remove(newHolder);
					dispatchFinishedIfDone();
				}

				@Override
				public void onAnimationStart(Animator animation) {
					super.onAnimationStart(animation);
					dispatchChangeStarting(newHolder, true);

				}
			});
			animations.put(newHolder, objectAnimator);
			objectAnimator.start();
		} else {
			// When nothing is slid, the change finishes at once, or when an animator already
			// running for the holder ends.
			Animator animator = animations.get(changeInfo.newHolder);
			if (animator == null) {
				dispatchChangeFinished(changeInfo.newHolder, false);
				dispatchFinishedIfDone();
			} else {
				animator.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);
						dispatchChangeFinished(changeInfo.newHolder, false);
						dispatchFinishedIfDone();
					}
				});
			}
		}
	}


	/**
	 * Only the Y axis animates; fromX and toX are ignored. The view starts at the offset
	 * animateMove applied and returns to 0.
	 */
	void runMoveAnimation(final RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {

		final int toY_ = fromY - toY;

		long duration = lastItemHeight > 0 ? (long) Math.abs((DEFAULT_DURATION / (float) lastItemHeight) * toY_)
				: DEFAULT_DURATION;
		if (duration > DEFAULT_DURATION) {
			duration = DEFAULT_DURATION;
		}

		ObjectAnimator animator = ObjectAnimator.ofFloat(holder.itemView, "translationY", toY_, 0)
				.setDuration(duration);
		animator.setInterpolator(interpolator);
		animator.addUpdateListener(animation -> updateMoveFrame(holder, animation));
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationCancel(Animator animation) {
				super.onAnimationCancel(animation);
				holder.itemView.setTranslationY(0);
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				dispatchMoveFinished(holder);
				animations.remove(holder);
				dispatchFinishedIfDone();
			}

			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				dispatchMoveStarting(holder);
			}
		});
		animations.put(holder, animator);
		animator.start();
	}

	@Override
	public boolean animateAdd(final RecyclerView.ViewHolder holder) {
		if (!canAnimateHolder(holder)) {
			cancelAnimationsFor(holder);
			dispatchAddFinished(holder);
			dispatchFinishedIfDone();
			return false;
		}
		cancelAnimationsFor(holder);

		long animationHight;
		View animatedView = holder.itemView;

		if (animatedView instanceof ChatMessageCell) {
			ChatMessageCell messageCell = (ChatMessageCell) animatedView;
			MessageObject object = messageCell.getMessageObject();
			messageCell.animationState.outgoing = object.isOutgoing();
			holder.itemView.setAlpha(0);
			// Incoming messages, and outgoing ones whose sendState is non-zero, start at their own
			// bubble X with an offset of the plain height. Outgoing messages with sendState 0
			// start their bubble 50dp from the right edge, with an offset of height plus 10dp,
			// matching runAppearAnimation's distance.
			if (!object.isOutgoing() || object.sendState != 0) {
				animationHight = holder.itemView.getMeasuredHeight();
				messageCell.animationState.bubbleX = messageCell.getBubbleX();
			} else {
				messageCell.animationState.bubbleX = messageCell.getMeasuredWidth()-AndroidUtilities.dp(50);
				messageCell.requestLayout();
				messageCell.invalidate();
				int holderHeight = holder.itemView.getMeasuredHeight();
				animationHight = holderHeight + AndroidUtilities.dp(10);
			}
		} else {
			animationHight = animatedView.getMeasuredHeight();

		}

		// Becomes the reference height for the duration scaling of later moves, changes and
		// removals.
		lastItemHeight = animationHight;
		holder.itemView.setTranslationY(animationHight);

		pendingAdditions.add(holder);
		return true;

	}

	@Override
	public boolean animateRemove(RecyclerView.ViewHolder holder) {
		if (!canAnimateHolder(holder)) {
			cancelAnimationsFor(holder);
			dispatchRemoveFinished(holder);
			dispatchFinishedIfDone();
			return false;
		}
		// cancelAnimationsFor may reset the translation through endAnimation, so the current value
		// is saved and restored; this lets the slide-out start from where the view is visible now.
		float translationY = holder.itemView.getTranslationY();
		cancelAnimationsFor(holder);
		holder.itemView.setTranslationY(translationY);
		pendingRemovals.add(holder);

		View animatedView = holder.itemView;
		if (animatedView instanceof ChatMessageCell) {
			ChatMessageCell messageCell = (ChatMessageCell) animatedView;
			messageCell.animationState.removing = true;
			messageCell.animationState.bubbleX = messageCell.getBubbleX();
		}
		return true;
	}

	private boolean canAnimateHolder(RecyclerView.ViewHolder holder) {
		return holder != null && !(holder.itemView instanceof NonAnimatedCell) && !ignoreAnimations;
	}

	@Override
	public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY,
					 int toX, int toY) {

		// A change that cannot be animated is finished immediately and reported as not needing a
		// later runPendingAnimations call.
		if (!canAnimateHolder(newHolder) || newHolder == null) {
			cancelAnimationsFor(newHolder);
			dispatchChangeFinished(newHolder, false);
			dispatchFinishedIfDone();
			return false;
		} else {
			if (newHolder.getAdapterPosition() != 0) {
				// The old holder's current translation is added so an interrupted slide continues
				// from its visible spot. For example, translation 40 and fromY 300 give 340; with
				// toY 200 the view is offset by 140.
				fromY = (int) (oldHolder.itemView.getTranslationY() + fromY);
				cancelAnimationsFor(oldHolder);
				oldHolder.itemView.setTranslationY(fromY - toY);

				View animatedView = oldHolder.itemView;
				if (animatedView instanceof ChatMessageCell) {
					ChatMessageCell messageCell = (ChatMessageCell) animatedView;
					messageCell.requestLayout();
				}
			}
			pendingChanges.add(new ChangeInfo(oldHolder, newHolder, fromX, fromY, toX, toY));
			return true;
		}
	}

	@Override
	public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
		if (!canAnimateHolder(holder)) {
			cancelAnimationsFor(holder);
			dispatchMoveFinished(holder);
			dispatchFinishedIfDone();
			return false;
		}
		// Same folding of the live translation as in animateChange, so a move interrupted
		// mid-slide does not jump.
		fromY = (int) (holder.itemView.getTranslationY() + fromY);
		cancelAnimationsFor(holder);
		holder.itemView.setTranslationY(fromY - toY);
		View animatedView = holder.itemView;
		if (animatedView instanceof ChatMessageCell) {
			ChatMessageCell messageCell = (ChatMessageCell) animatedView;
			messageCell.requestLayout();
		}
		pendingMoves.add(new MoveInfo(holder, fromX, fromY, toX, toY));
		return true;
	}

	private void resetViewState(View view) {
		view.setTranslationY(0);
		view.setTranslationX(0);
		view.setAlpha(1);
	}

	@Override
	public boolean isRunning() {
		return !pendingAdditions.isEmpty() || !pendingChanges.isEmpty() || !pendingMoves.isEmpty() || !pendingRemovals
				.isEmpty() || !animations.isEmpty() || !movesList.isEmpty() || !additionsList.isEmpty() || !changesList
				.isEmpty();
	}

	@Override
	public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> payloads) {
		// A non-empty payload lets the change be bound in place in the same holder.
		return !payloads.isEmpty() || canReuseUpdatedViewHolder(viewHolder);
	}

	@Override
	public void runPendingAnimations() {

		boolean removalsPending = !pendingRemovals.isEmpty();

		boolean movesPending = !pendingMoves.isEmpty();
		boolean changesPending = !pendingChanges.isEmpty();
		boolean additionsPending = !pendingAdditions.isEmpty();
		if (!removalsPending && !movesPending && !additionsPending && !changesPending) {
			return;
		}

		if (removalsPending) {
			for (RecyclerView.ViewHolder holder : pendingRemovals) {
				runDisappearAnimation(holder);
			}
			pendingRemovals.clear();
		}

		if (movesPending) {
			// Each batch is kept in its list only while its animators are being started. After
			// that, isRunning() tracks them through the animations map.
			final ArrayList<MoveInfo> moves = new ArrayList<MoveInfo>();
			moves.addAll(pendingMoves);
			movesList.add(moves);
			pendingMoves.clear();
			for (MoveInfo moveInfo : moves) {
				runMoveAnimation(moveInfo.holder, moveInfo.fromX, moveInfo.fromY, moveInfo.toX, moveInfo.toY);
			}
			moves.clear();
			movesList.remove(moves);
		}
		if (changesPending) {
			final ArrayList<ChangeInfo> changes = new ArrayList<ChangeInfo>();
			changes.addAll(pendingChanges);
			changesList.add(changes);
			pendingChanges.clear();
			for (ChangeInfo changeInfo : changes) {
				runChangeAnimation(changeInfo);
			}
			changes.clear();
			changesList.remove(changes);
		}
		if (additionsPending) {
			final ArrayList<RecyclerView.ViewHolder> additions = new ArrayList<RecyclerView.ViewHolder>();
			additions.addAll(pendingAdditions);
			additionsList.add(additions);
			pendingAdditions.clear();

			for (RecyclerView.ViewHolder holder : additions) {
				runAppearAnimation(holder);
			}
			additions.clear();
			additionsList.remove(additions);
		}
	}

	/**
	 * Cancels the holder's animator, whose end listener still dispatches its finish. Then it drops
	 * the holder from each pending list and batch, resetting the view and dispatching the matching
	 * finish for each entry found.
	 */
	@Override
	public void endAnimation(RecyclerView.ViewHolder item) {
		View view = item.itemView;
		// Removed from the map before cancel, so the remove in the end listener finds nothing and
		// isRunning already excludes this holder.
		Animator animator = animations.remove(item);
		if (animator != null) {
			animator.cancel();
		}
		for (int i = pendingMoves.size() - 1; i >= 0; i--) {
			MoveInfo moveInfo = pendingMoves.get(i);
			if (moveInfo.holder == item) {
				resetViewState(view);
				dispatchMoveFinished(item);
				pendingMoves.remove(i);
			}
		}
		removeChangeInfosFor(pendingChanges, item);
		if (pendingRemovals.remove(item)) {
			resetViewState(view);
			dispatchRemoveFinished(item);
		}
		if (pendingAdditions.remove(item)) {
			resetViewState(view);
			dispatchAddFinished(item);
		}

		for (int i = changesList.size() - 1; i >= 0; i--) {
			ArrayList<ChangeInfo> changes = changesList.get(i);
			removeChangeInfosFor(changes, item);
			if (changes.isEmpty()) {
				changesList.remove(i);
			}
		}
		for (int i = movesList.size() - 1; i >= 0; i--) {
			ArrayList<MoveInfo> moves = movesList.get(i);
			for (int j = moves.size() - 1; j >= 0; j--) {
				MoveInfo moveInfo = moves.get(j);
				if (moveInfo.holder == item) {
					resetViewState(view);
					dispatchMoveFinished(item);
					moves.remove(j);
					if (moves.isEmpty()) {
						movesList.remove(i);
					}
					break;
				}
			}
		}
		for (int i = additionsList.size() - 1; i >= 0; i--) {
			ArrayList<RecyclerView.ViewHolder> additions = additionsList.get(i);
			if (additions.remove(item)) {
				resetViewState(view);
				dispatchAddFinished(item);
				if (additions.isEmpty()) {
					additionsList.remove(i);
				}
			}
		}

		dispatchFinishedIfDone();
	}

	@Override
	public void endAnimations() {
		for (int i = pendingMoves.size() - 1; i >= 0; i--) {
			MoveInfo moveInfo = pendingMoves.get(i);
			resetViewState(moveInfo.holder.itemView);
			dispatchMoveFinished(moveInfo.holder);
			pendingMoves.remove(i);
		}
		for (int i = pendingRemovals.size() - 1; i >= 0; i--) {
			RecyclerView.ViewHolder holder = pendingRemovals.get(i);
			resetViewState(holder.itemView);
			dispatchRemoveFinished(holder);
			pendingRemovals.remove(i);
		}
		for (int i = pendingAdditions.size() - 1; i >= 0; i--) {
			RecyclerView.ViewHolder holder = pendingAdditions.get(i);
			resetViewState(holder.itemView);
			dispatchAddFinished(holder);
			pendingAdditions.remove(i);
		}
		for (int i = pendingChanges.size() - 1; i >= 0; i--) {
			clearChangeInfo(pendingChanges.get(i));
		}
		pendingChanges.clear();
		if (!isRunning()) {
			return;
		}
		for (int i = movesList.size() - 1; i >= 0; i--) {
			ArrayList<MoveInfo> moves = movesList.get(i);
			for (int j = moves.size() - 1; j >= 0; j--) {
				MoveInfo moveInfo = moves.get(j);
				RecyclerView.ViewHolder item = moveInfo.holder;
				resetViewState(item.itemView);
				dispatchMoveFinished(item);
				moves.remove(j);
				if (moves.isEmpty()) {
					movesList.remove(moves);
				}
			}
		}
		for (int i = additionsList.size() - 1; i >= 0; i--) {
			ArrayList<RecyclerView.ViewHolder> additions = additionsList.get(i);
			for (int j = additions.size() - 1; j >= 0; j--) {
				RecyclerView.ViewHolder item = additions.get(j);
				View view = item.itemView;
				resetViewState(view);
				dispatchAddFinished(item);
				additions.remove(j);
				if (additions.isEmpty()) {
					additionsList.remove(additions);
				}
			}
		}
		for (int i = changesList.size() - 1; i >= 0; i--) {
			ArrayList<ChangeInfo> changes = changesList.get(i);
			for (int j = changes.size() - 1; j >= 0; j--) {
				ChangeInfo changeInfo = changes.get(j);
				clearChangeInfo(changeInfo);
				if (changes.isEmpty()) {
					changesList.remove(changes);
				}
			}
		}

		// Cancelling fires end listeners that remove entries from the animations map, so the loop
		// iterates a copy to avoid a ConcurrentModificationException.
		ArrayList<Animator> animatorsCopy = new ArrayList<Animator>(animations.values());
		for (int i = 0; i < animatorsCopy.size(); i++) {
			Animator animator = animatorsCopy.get(i);
			animator.cancel();
		}
		dispatchAnimationsFinished();
	}

	/**
	 * Clears the view's animation through AnimationHelper, then ends any animator or queued entry
	 * for the holder through endAnimation.
	 */
	private void cancelAnimationsFor(RecyclerView.ViewHolder holder) {
		View view = holder.itemView;
		org.welnovel.messenger.support.animation.AnimationHelper.clearAnimation(view);
		endAnimation(holder);
	}

	private void runDisappearAnimation(final RecyclerView.ViewHolder holder) {
		float translationY = holder.itemView.getTranslationY();
		// Subtracting a negated bottom adds it: toY = translationY + bottom. The view then ends at
		// -bottom, with its bottom edge at the parent's top. For example, bottom 500 and
		// translation 0 give toY 500; with lastItemHeight 100 the duration would be 1000ms, which
		// is capped to 200.
		final float toY = translationY - -holder.itemView.getBottom();

		// scale the duration by the distance relative to the last added item's height
		long duration = lastItemHeight > 0 ? (long) Math.abs((DEFAULT_DURATION / (float) lastItemHeight) * toY)
				: DEFAULT_DURATION;
		if (duration > DEFAULT_DURATION) {
			duration = DEFAULT_DURATION;
		}
		ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1).setDuration(duration);
		valueAnimator.setInterpolator(interpolator);
		valueAnimator.addUpdateListener(valueAnimator1 -> applyDisappearFrame(holder, translationY, toY, valueAnimator1));
		valueAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationCancel(Animator animation) {
				super.onAnimationCancel(animation);
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				holder.itemView.setTranslationY(0);
				dispatchRemoveFinished(holder);
				View animView = holder.itemView;
				if (animView instanceof ChatMessageCell) {
					ChatMessageCell messageCell = (ChatMessageCell) animView;
					messageCell.animationState.reset();
					messageCell.requestLayout();
					messageCell.invalidate();
				}
				animations.remove(holder);
				dispatchFinishedIfDone();
			}

			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				dispatchRemoveStarting(holder);
			}
		});
		animations.put(holder, valueAnimator);
		valueAnimator.start();
	}

	/**
	 * Moves linearly in the interpolated fraction from the starting translation to translationY -
	 * toY.
	 */
	private static void applyDisappearFrame(final RecyclerView.ViewHolder holder, float translationY, float toY, ValueAnimator valueAnimator) {
		float f = (float) valueAnimator.getAnimatedValue();
		holder.itemView.setTranslationY(translationY - toY * f);
	}

	/**
	 * The ObjectAnimator sets translationY itself; this only requests a relayout of chat cells on
	 * each frame.
	 */
	private static void updateMoveFrame(RecyclerView.ViewHolder holder, ValueAnimator animation) {
		View animatedView = holder.itemView;
		if (animatedView instanceof ChatMessageCell) {
			ChatMessageCell messageCell = (ChatMessageCell) animatedView;
			messageCell.requestLayout();
		}
	}

	private static void updateChangeFrame(RecyclerView.ViewHolder holder, ValueAnimator animation) {
		View animatedView = holder.itemView;
		if (animatedView instanceof ChatMessageCell) {
			ChatMessageCell messageCell = (ChatMessageCell) animatedView;
			messageCell.requestLayout();
		}
	}

	/**
	 * Translation shrinks from distance to 0. Chat cells with sendState 13 stay invisible; the
	 * others fade in with f. For sendState 0, bubbleX moves from width-50dp to the real bubble X.
	 * For example, w 450 and bubble X 100 at f 0.5 give 450 - 350*0.5 = 275.
	 */
	private void applyAppearanceFrame(final RecyclerView.ViewHolder holder, final long distance, ValueAnimator animation) {

		float f = (float) animation.getAnimatedValue();
		holder.itemView.setTranslationY((1 - f) * distance);

		View animatedView = holder.itemView;
		if (animatedView instanceof ChatMessageCell) {
			ChatMessageCell messageCell = (ChatMessageCell) animatedView;
			int type = messageCell.getMessageObject().sendState;
			if (type == 13) {
				messageCell.setAlpha(0);
			} else {
				if (type == 0) {
					int w = messageCell.getMeasuredWidth()-AndroidUtilities.dp(50);
					messageCell.animationState.bubbleX = (int) (w - (w - messageCell.getBubbleX()) * f);
				}
				messageCell.setAlpha(f);
			}
			messageCell.requestLayout();
			messageCell.invalidate();
		}
		onAppearanceProgress(holder, f);
	}

	/**
	 * Empty hook called on each appear frame with the interpolated progress, for subclasses to
	 * override.
	 */
	public void onAppearanceProgress(RecyclerView.ViewHolder holder, float progress) {

	}

	/**
	 * Reports the end of all animations only when isRunning finds nothing queued, batched or
	 * registered.
	 */
	void dispatchFinishedIfDone() {
		if (!isRunning()) {
			dispatchAnimationsFinished();
		}
	}
}
