/*
 * Builds one feed entry as a FrameLayout: an avatar column on the left and, to its right, a
 * vertical stack of name, expandable text, a ViewStub slot, location, a date row with a delete
 * action, like/unlike/comment buttons and a comment box holding a like list and a comment list.
 * Every child view is created once by the constructor through initLayout, and callers then fill
 * the views through the setters. Taps are passed outward through CircleDelegate and
 * NameCickListener. Like and unlike state is kept in parised and downed, so setLike and setUnlike
 * can tell a real change from a repeat and animate only on a change.
 */
package org.welnovel.ui.moment.cells;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import androidx.core.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.moment.componets.CommentListView;
import org.welnovel.ui.moment.componets.ExpandTextView;
import org.welnovel.ui.moment.componets.SupportList;
import org.welnovel.ui.moment.componets.rollingtextview.RollingTextView;
import org.welnovel.ui.moment.componets.rollingtextview.strategy.Direction;
import org.welnovel.ui.moment.componets.rollingtextview.strategy.Strategy;
import org.welnovel.ui.moment.componets.spannable.SpanTouchMovement;
import org.welnovel.ui.moment.componets.spannable.SpannableClickable;
import org.welnovel.ui.moment.messenger.MomentsUtils;
import org.welnovel.ui.moment.view.MomentDeleteCover;

/**
 * The views are built once and only refilled by the setters, so the same instance can be reused
 * for different entries.
 */
public class CircleCell extends FrameLayout {

	public BackupImageView avatarIamge;
	private ViewStub viewStub;
	private DividerLine commentsLine;

	public LinearLayout likeContainer;
	private LinearLayout unlikeContainer;

	private RollingTextView likeRollingNum;
	private RollingTextView unlikeRollingNum;
	public LinearLayout commentContainer;
	private TextView deleteText;
	private LinearLayout commentLayout;
	private TextView nameTextView;
	private TextView timeTextView;
	private LinearLayout momLayout;
	private TextView likeText;
	private TextView loctionText;
	private ExpandTextView contentTextView;
	private LinearLayout dateLayout;
	private ImageView ivSelf;
	private LottieAnimationView likeView;
	private LottieAnimationView dislikeView;

	private DividerLine dividerLine;
	private MomentDeleteCover deleteCover;
	private ImageView imageView;
	private SupportList supportList;
	private CommentListView commentListView;
	private CircleDelegate delegate;
	private NameCickListener nameCickListener;

	/**
	 * Receives taps from three places: the avatar image, the clickable delete text and the ivSelf
	 * icon in the date row.
	 */
	public interface CircleDelegate {
		void didClickUserAvatar();

		void deleteMom();

		void showAllowList();

	}

	/**
	 * Called from the clickable span that setName puts over the whole name text.
	 */
	public interface NameCickListener {
		void onClickName();
	}

	/**
	 * The listener is set before start, so it is already in place when the cover's animation runs.
	 * The x coordinate is the horizontal centre of deleteText in window coordinates. The y
	 * coordinate is the vertical centre of the date row, built by adding the parent's top
	 * (momLayout), the row's top and half the row's height.
	 */
	public void doDeleteAnimate(MomentDeleteCover.AnimationEnd deleteListener) {
		deleteCover.setAnimationEnd(deleteListener);
		int[] tmpLocation = new int[2];
		deleteText.getLocationInWindow(tmpLocation);
		deleteCover.start(tmpLocation[0] + deleteText.getWidth() / 2,
				((View) dateLayout.getParent()).getTop() + dateLayout.getTop() + dateLayout.getHeight() / 2);
	}

	/**
	 * parised and downed hold the last state given to setLike and setUnlike. isLike and isUnlike
	 * return them, and the next set call compares against them.
	 */
	private boolean parised;
	private boolean downed;
	private ValueAnimator valueAnimator;
	private Context context;
	private boolean isNight;
	private Resources resources;

	/**
	 * The order of steps matters here. Theme.createMomentTheme runs before initLayout, which reads
	 * Theme.momCommentBackground. The context field and isNight are assigned first because
	 * initLayout uses the field for ContextCompat and LayoutInflater, and uses isNight to pick the
	 * Lottie files.
	 */
	public CircleCell(Context context) {
		super(context);
		Theme.createMomentTheme();
		this.context = context;
		resources = context.getResources();
		// The night flag is true only when the stored "theme" string equals "Dark". A missing key
		// falls back to an empty string and gives day mode.
		isNight = ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE)
				.getString("theme", "").equals("Dark");
		initLayout(context);
	}

	public void setDelegate(CircleDelegate delegate) {
		this.delegate = delegate;
	}

	/**
	 * The image span covers only the first of the two spaces, so the second space remains as a gap
	 * after the icon.
	 */
	private SpannableString setImageSpan() {
		String text = "  ";
		SpannableString imgSpanText = new SpannableString(text);
		imgSpanText.setSpan(new ImageSpan(ApplicationLoader.applicationContext, R.drawable.moments_unlike_sign, ImageSpan.ALIGN_BASELINE), 0, 1,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return imgSpanText;
	}

	private TextView unlikeText;

	private void initLayout(Context mContext) {
		setPadding(0, AndroidUtilities.dp(5), 0, AndroidUtilities.dp(0));
		FrameLayout leftLayout = new FrameLayout(mContext);
		// The left column is 64 dp wide, and momLayout is placed 65 dp from the left, so the text
		// stack starts just past the avatar column.
		addView(leftLayout, LayoutHelper.createFrame(64, LayoutHelper.MATCH_PARENT, Gravity.LEFT, 0, 17, 0, 0));

		avatarIamge = new BackupImageView(mContext);
		leftLayout.addView(avatarIamge, LayoutHelper.createFrame(44, 44.0f, Gravity.TOP, 10, 0, 0, 0));
		// A radius of 21 dp on a 44 dp image rounds it almost to a circle.
		avatarIamge.setRoundRadius(AndroidUtilities.dp(21));
		avatarIamge.setId(R.id.avatarIamge);
		avatarIamge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (delegate != null) {
					delegate.didClickUserAvatar();
				}
			}
		});
		// right view
		momLayout = new LinearLayout(mContext);
		// Every content row below is added to this vertical layout, so the order of the addView
		// calls sets the order on screen from top to bottom.
		addView(momLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.LEFT, 65, 17, 11, 0));
		momLayout.setOrientation(LinearLayout.VERTICAL);

		// name
		nameTextView = new TextView(mContext);
		momLayout.addView(nameTextView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT, 0, 0, 0, 0));
		nameTextView.setTextColor(Theme.getColor("location_momentLocationCancle"));
		nameTextView.setId(R.id.name);
		nameTextView.setSingleLine();
		nameTextView.setEllipsize(TextUtils.TruncateAt.END);
		nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

		// 内容
		contentTextView = new ExpandTextView(mContext);
		momLayout.addView(contentTextView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 0, 10, 0, 0));
		contentTextView.setId(R.id.content);
		contentTextView.setTextColor(Theme.getColor("moment_itemContentText"));

		viewStub = new ViewStub(mContext);
		// The empty stub holds a slot between the content text and the location row, and has a 50
		// dp right margin.
		momLayout.addView(viewStub, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 12, 50, 0));
		viewStub.setId(R.id.viewStub);

		// 地址
		LinearLayout linearLayout = new LinearLayout(mContext);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		momLayout.addView(linearLayout, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 0, 10, 0, 0));
		loctionText = new TextView(mContext);
		linearLayout.addView(loctionText, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 0, 0, 20, 0));
		loctionText.setTextSize(12);
		loctionText.setSingleLine();
		loctionText.setEllipsize(TextUtils.TruncateAt.END);
		loctionText.setTextColor(Theme.getColor(Theme.key_momentlocationText));
		loctionText.setId(R.id.locationText);

		// date
		dateLayout = new LinearLayout(mContext);
		// Holds the time, then the ivSelf icon, then the delete text in one horizontal row.
		// doDeleteAnimate measures this row to place the delete cover.
		dateLayout.setOrientation(LinearLayout.HORIZONTAL);
		momLayout.addView(dateLayout, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP, 0, 10, 0, 0));
		timeTextView = new TextView(mContext);
		dateLayout.addView(timeTextView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, 20));
		timeTextView.setGravity(Gravity.CENTER_VERTICAL);
		timeTextView.setTextColor(Theme.getColor("moment_dateTextColor"));
		timeTextView.setId(R.id.date);
		timeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

		ivSelf = new ImageView(mContext);
		ivSelf.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_quanxian));
		dateLayout.addView(ivSelf, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 10, 0, 0, 0));
		// Stays hidden until setIvSelfVisiable(true) is called. Once shown, a tap goes to
		// delegate.showAllowList.
		ivSelf.setVisibility(GONE);
		ivSelf.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (delegate != null) {
					delegate.showAllowList();
				}
			}
		});

		deleteText = new TextView(mContext);
		deleteText.setGravity(Gravity.CENTER);
		dateLayout.addView(deleteText, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.MATCH_PARENT, 10, 0, 0, 0));
		SpannableString deleteSpanText = new SpannableString(LocaleController.getString("Delete", R.string.MomentDelete));
		// The delete action is a clickable span over the whole label instead of a click listener
		// on the view. SpanTouchMovement is what sends touches on the text to the span.
		deleteSpanText.setSpan(new SpannableClickable(Theme.getColor("location_momentLocationCancle")) {

			@Override
			public void onClick(View widget) {
				if (delegate != null) {
					delegate.deleteMom();
				}
			}
		}, 0, deleteSpanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		deleteText.setText(deleteSpanText);
		deleteText.setMovementMethod(new SpanTouchMovement(0xffd6d6d6));
		deleteText.setTextColor(Theme.getColor("moment_deleteTextColor"));
		deleteText.setId(R.id.deleteText);
		deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.px22));

		// zan pinglun
		FrameLayout zcpContanierLayout = new FrameLayout(mContext);
		// A 50 dp tall frame places the three action containers at the left, the centre and the
		// right edge.
		momLayout.addView(zcpContanierLayout, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 50, 0, 0, 10, 0));

		// The layout is inflated with a null root, so layout attributes on its root element are
		// not applied. The frame parameters come from the addView call instead.
		likeContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_up_container, null);
		zcpContanierLayout.addView(likeContainer, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, 25, Gravity.CENTER_VERTICAL | Gravity.LEFT));
		likeView = new LottieAnimationView(mContext);
		likeView.setAnimation(isNight ? "zan_night.json" : "zan_day.json");
		likeContainer.addView(likeView, LayoutHelper.createLinear(25, 25, Gravity.CENTER_VERTICAL, 0, 0, 0, 0));

		likeRollingNum = new RollingTextView(context);
		likeRollingNum.setAnimationDuration(500L);
		// The like counter uses the carry-bit strategy and the unlike counter uses the
		// same-direction strategy. Both scroll down over the digits 0 to 9.
		likeRollingNum.setCharStrategy(Strategy.CarryBitAnimation(Direction.SCROLL_DOWN));
		likeRollingNum.addCharOrder("0123456789");
		likeRollingNum.setTextColor(Theme.getColor(Theme.key_updowncounterText));
		likeRollingNum.setAnimationInterpolator(new AccelerateDecelerateInterpolator());

		likeContainer.addView(likeRollingNum, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 5, 0, 0, 0));

		likeContainer.setId(R.id.likeText);

		LinearLayout cai = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_up_container, null);
		zcpContanierLayout.addView(cai, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER));
		unlikeContainer = cai;
		dislikeView = new LottieAnimationView(mContext);
		dislikeView.setAnimation(isNight ? "cai_night.json" : "btn_pyq_cai_day.json");
		LinearLayout.LayoutParams unlikeImagelp = LayoutHelper.createLinear(25, 25, Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
		unlikeContainer.addView(dislikeView, unlikeImagelp);

		unlikeRollingNum = new RollingTextView(context);
		unlikeRollingNum.setAnimationDuration(500L);
		unlikeRollingNum.setCharStrategy(Strategy.SameDirectionAnimation(Direction.SCROLL_DOWN));
		unlikeRollingNum.addCharOrder("0123456789");
		unlikeRollingNum.setTextColor(Theme.getColor(Theme.key_updowncounterText));
		unlikeRollingNum.setAnimationInterpolator(new AccelerateDecelerateInterpolator());
		LinearLayout.LayoutParams unlikeTextlp = LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER, 5, 0, 0, 0);
		unlikeContainer.addView(unlikeRollingNum, unlikeTextlp);

		unlikeContainer.setId(R.id.unlikeText);

		commentContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_up_container, null);
		// The comment button only forwards taps through the public commentContainer field. This
		// cell sets no click handler on it.
		commentContainer.setPadding(5, 5, 0, 5);
		FrameLayout.LayoutParams commentContainerlp = LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER | Gravity.RIGHT);
		zcpContanierLayout.addView(commentContainer, commentContainerlp);
		ImageView commentImage = new ImageView(mContext);
		LinearLayout.LayoutParams commetnImagelp = LayoutHelper.createLinear(20, 20, Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
		commentImage.setImageResource(R.drawable.btn_pinglun);
		commentContainer.addView(commentImage, commetnImagelp);
		commentContainer.setId(R.id.commentText);

		// comment layout
		imageView = new ImageView(mContext);
		// Shows the arrow drawable just above the comment box. setCommmentsLayouVisable shows and
		// hides it together with the box.
		momLayout.addView(imageView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 10, 0, 0, 0));
		imageView.setImageDrawable(Theme.createDrawable(mContext, R.drawable.bg_arrow, Theme.getColor("moment_commentBackgroundColor")));

		commentLayout = new LinearLayout(mContext);
		momLayout.addView(commentLayout, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, 0, 0, 11, 10));
		commentLayout.setOrientation(LinearLayout.VERTICAL);
		commentLayout.setBackgroundDrawable(Theme.momCommentBackground);
		commentLayout.setPadding(AndroidUtilities.dp(0), AndroidUtilities.dp(5), AndroidUtilities.dp(0), AndroidUtilities.dp(5));

		supportList = new SupportList(mContext);
		commentLayout.addView(supportList, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 5, 5, 5, 5));
		supportList.setTextColor(Theme.getColor("moment_itemContentText"));
		supportList.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		supportList.setId(R.id.supportList);
		// Break strategy calls need API level 23, so older devices keep the default line breaking.
		if (Build.VERSION.SDK_INT >= 23) {
			supportList.setBreakStrategy(1);
		}
		supportList.setLineSpacing(0f, 1.1f);

		commentsLine = new DividerLine(mContext);
		commentsLine.setBackgroundColor(Theme.getColor("divider"));
		// A 1 px line between the like list and the comment list. updateCommentLayoutVisiable
		// shows it only when both lists are present.
		commentLayout.addView(commentsLine, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 1, 5, 5, 5, 5));

		commentListView = new CommentListView(mContext);
		commentLayout.addView(commentListView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 5, 0, 5, 0));
		commentListView.setOrientation(LinearLayout.VERTICAL);
		commentListView.setId(R.id.commentListView);

		dividerLine = new DividerLine(mContext);
		// Gravity.BOTTOM pins the entry's 1 px separator to the bottom edge of the cell.
		addView(dividerLine, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 1, Gravity.BOTTOM));
		dividerLine.setBackgroundColor(Theme.getColor("divider"));

		deleteCover = new MomentDeleteCover(mContext);
		// This view is added last, and a FrameLayout draws its children in order, so the cover
		// draws above every other view during the delete animation.
		addView(deleteCover, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
	}

	public void setDividerLineVis(boolean visible) {
		if (visible) {
			commentsLine.setVisibility(VISIBLE);
		} else {
			commentsLine.setVisibility(GONE);
		}
	}

	public void setName(String name) {
		// The name must be non-null and non-empty, because a zero-length SPAN_EXCLUSIVE_EXCLUSIVE
		// span makes setSpan throw. The span reads nameCickListener at click time, so the listener
		// may be set before or after this call.
		SpannableString nameSpanText = new SpannableString(name);
		nameSpanText.setSpan(new SpannableClickable(Theme.getColor("location_momentLocationCancle")) {

			@Override
			public void onClick(View widget) {
				if (nameCickListener != null) {
					nameCickListener.onClickName();
				}
			}
		}, 0, nameSpanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		nameTextView.setText(nameSpanText);
		nameTextView.setMovementMethod(new SpanTouchMovement(0xffd6d6d6));
	}

	public void setNameClickListener(NameCickListener nameClickListener) {
		nameCickListener = nameClickListener;
	}

	public void setDate(long date) {
		// MomentsUtils does all the date formatting, and the cell only displays the result.
		timeTextView.setText(MomentsUtils.getInstance().formatMomentDate(date));
	}

	private boolean isExpand = false;

	public void setExpand(boolean isExpand) {
		// Only stores the flag for callers to read back. Nothing in this cell applies it to
		// contentTextView.
		this.isExpand = isExpand;
	}

	public boolean isExpand() {
		return isExpand;
	}

	public void setContentVisiable(boolean visiable) {
		if (visiable) {
			contentTextView.setVisibility(VISIBLE);
		} else {
			contentTextView.setVisibility(GONE);
		}
	}

	public void setCommmentsLayouVisable(boolean visible) {
		if (visible) {
			commentLayout.setVisibility(VISIBLE);
			imageView.setVisibility(VISIBLE);
		} else {
			commentLayout.setVisibility(GONE);
			imageView.setVisibility(GONE);
		}
	}

	private boolean haveParises;
	private boolean haveComments;
	private boolean havaDown;

	/**
	 * Reads the flags given to setHaveParises and setHaveComments, so those setters must run
	 * first. For example, likes present with no comments shows the box and supportList, and hides
	 * commentListView and the divider. With both present, all three are shown.
	 */
	public void updateCommentLayoutVisiable() {
		if (haveParises || haveComments) {
			setCommmentsLayouVisable(true);
			supportList.setVisibility(haveParises ? VISIBLE : GONE);
			commentListView.setVisibility(haveComments ? VISIBLE : GONE);
			commentsLine.setVisibility(haveParises && haveComments ? VISIBLE : GONE);
		} else {
			setCommmentsLayouVisable(false);
		}
	}

	public void setHavaDown(boolean down) {
		havaDown = down;
	}

	public void setHaveComments(boolean haveComments) {
		this.haveComments = haveComments;
	}

	public void setHaveParises(boolean haveParises) {
		this.haveParises = haveParises;
	}

	public void setIvSelfVisiable(boolean visible) {
		ivSelf.setVisibility(visible ? VISIBLE : GONE);
	}

	public boolean isLike() {
		return parised;
	}

	public boolean isUnlike() {
		return downed;
	}

	public void setLike(boolean like, boolean withAnimate, int likeCount) {
		if (withAnimate) {
			// With animation, Lottie plays only on a real change. Speed 1 plays forward to the
			// liked frame, and speed -1 plays back toward the start. A repeated call with the same
			// state still updates the count.
			if (parised != like) {
				if (like) {
					likeView.setSpeed(1f);
					likeView.playAnimation();
				} else {
					likeView.setSpeed(-1f);
					likeView.playAnimation();
				}
			}

			likeRollingNum.setText(formatNum(likeCount));

		} else {
			if (parised != like) {
				// Without animation, the icon jumps straight to its end frame (1) or its first
				// frame (0), and only when the state differs. The counter is passed false, unlike
				// the animated branch.
				likeView.setProgress(like ? 1f : 0f);
			}
			likeRollingNum.setText(formatNum(likeCount),false);
		}
		// The state is updated last, because both branches above compare the incoming value
		// against the previous state.
		parised = like;

	}

	public void setUnlike(boolean unlike, boolean withAnimate, int unlikeCount) {
		if (withAnimate) {
			// Same rule as setLike: the Lottie clip plays forward on becoming unliked and in
			// reverse on being cleared, and plays only when the state changes.
			if (downed != unlike) {
				if (unlike) {
					dislikeView.setSpeed(1f);
					dislikeView.playAnimation();
				} else {
					dislikeView.setSpeed(-1f);
					dislikeView.playAnimation();
				}
			}
			unlikeRollingNum.setText(formatNum(unlikeCount));

		} else {

			// Unlike setLike, this branch sets the icon frame on every call, whether or not the
			// state changed.
			dislikeView.setProgress(unlike ? 1f : 0f);
			unlikeRollingNum.setText(formatNum(unlikeCount),false);
		}
		downed = unlike;
	}

	// counts from 10000 on are shown in units of ten thousand ("w") with one decimal
	private String formatNum(int count) {
		// Integer division drops digits before scaling, so the value is truncated, not rounded.
		// For example, 12345 / 1000 gives 12, then 12.0 / 10 gives "1.2w", and 19999 gives "1.9w".
		// Values below 10000, including negative ones, are returned as plain digits.
		String result = count + "";
		if (count >= 10000) {
			result = 1.0f * (count / 1000) / 10 + "w";
		}
		return result;
	}
}
