/*
 * Builds the profile header for the moments screen: a 320dp frame holds a cropped background
 * image, a cover layer the same size, the user name and a round avatar at the bottom right, and a
 * signature line sits below the frame and stays hidden until text is set. The cell's height is
 * fixed by setCellHeight, because onMeasure forces it. The background can come from a resource, a
 * Bitmap, a local file, a URL through Glide, or setCover. setCover and setBackgroundRes(File) both
 * use the image view's tag to decide whether to load again.
 */
package org.welnovel.ui.moment.cells;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.moment.messenger.MomentsUtils;
import org.welnovel.ui.moment.view.likeView.TagImageView;

public class MomHeaderCell extends FrameLayout {

	private static final String TAG = "MomHeaderCell";
	private BackupImageView avatarImage;
	private TextView nameTextView;
	private TextView signatureTextView;
	private TagImageView backgroundView;
	/**
	 * Exact height in pixels that onMeasure forces on the cell. It starts at 0, so the cell
	 * measures zero tall until setCellHeight is called.
	 */
	private int cellHeight;

	public void setCellHeight(int cellHeight) {
		this.cellHeight = cellHeight;
		// The new height only takes effect on the next measure pass, which requestLayout
		// schedules.
		requestLayout();
	}

	public MomHeaderCell(Context context) {
		this(context, null, null, null);
	}

	public MomHeaderCell(Context context, Bitmap background, Bitmap headBitmap, String name) {
		super(context);
		FrameLayout backLayout = new FrameLayout(context);
		// The frame is 320dp tall while the image and cover are 300dp, so the 76dp avatar, which
		// is aligned to the frame's bottom, spans from 244dp to 320dp and hangs 20dp below the
		// image.
		addView(backLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 320, Gravity.TOP | Gravity.LEFT));

		backgroundView = new TagImageView(context);
		backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		if (background != null) {
			// This calls the overload below that takes a Bitmap, so it sets the image view's
			// bitmap and not this FrameLayout's background drawable.
			setBackground(background);
		}

		backLayout.addView(backgroundView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 300, Gravity.TOP | Gravity.LEFT));

		LinearLayout bgCover = new LinearLayout(context);
		bgCover.setOrientation(LinearLayout.VERTICAL);
		bgCover.setBackgroundResource(R.drawable.layout_momentbgcover);
		// The cover is added after the image and has the same size, so it is drawn on top of the
		// picture.
		backLayout.addView(bgCover,LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 300, Gravity.TOP | Gravity.LEFT));
		nameTextView = new TextView(context);
		if (!TextUtils.isEmpty(name)) nameTextView.setText(name);
		nameTextView.setTextColor(0xffffffff);
		nameTextView.setSingleLine();
		nameTextView.setMaxWidth(400);
		nameTextView.setEllipsize(TextUtils.TruncateAt.END);
		nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, context.getResources().getDimension(R.dimen.px16));
		// The 101dp right margin puts the name to the left of the avatar, which takes 76dp plus a
		// 13dp margin (89dp) from the right edge. The name sits 30dp above the frame's bottom.
		backLayout.addView(nameTextView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT, 0, 0, 101, 30));

		avatarImage = new BackupImageView(context);
		avatarImage.setStroke(true);
		avatarImage.setRoundRadius(38);
		backLayout.addView(avatarImage, LayoutHelper.createFrame(76, 76, Gravity.BOTTOM | Gravity.RIGHT, 0, 0, 13, 0));

		signatureTextView = new TextView(context);
		signatureTextView.setTextSize(12);
		signatureTextView.setSingleLine();
		signatureTextView.setMaxWidth(AndroidUtilities.dip2px(300));
		signatureTextView.setEllipsize(TextUtils.TruncateAt.END);
		signatureTextView.setTextColor(Theme.getColor(Theme.key_chat_messagePanelHint));
		// Added to the cell itself and not to the frame. Its 335dp top margin places it 15dp below
		// the 320dp header.
		addView(signatureTextView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT, 15, 335, 20, 20));
		signatureTextView.setVisibility(GONE);
	}

	/**
	 * 设置头像
	 */
	public void setHead(TLRPC.User user, String filter) {
		TLRPC.FileLocation photo = null;
		if (user != null && user.photo != null) {
			photo = user.photo.photo_small;
		}
		AvatarDrawable avatarDrawable = new AvatarDrawable(user, true);
		avatarImage.setImage(photo, filter, avatarDrawable);
		// Replaces the 38 radius set in the constructor with dp(50). If the user or the user's
		// photo is null, photo stays null and the AvatarDrawable is shown instead.
		avatarImage.setRoundRadius(AndroidUtilities.dp(50));
	}

	/**
	 * 设置用户名称
	 */
	public void setText(CharSequence text) {
		// Switches the name to fake-bold at 16sp, which replaces the size set in the constructor.
		nameTextView.getPaint().setFakeBoldText(true);
		nameTextView.setTextSize(16);
		nameTextView.setText(text);
	}

	public void setBackgroundRes(int rid) {
		backgroundView.setImageResource(rid);
	}

	public void setBackgroundRes(File path) {
		String newTag = path.getName();
		// Decodes the file only when no tag is set or the tag equals this file's name. The tag is
		// never written here, so the check depends on the tag that setCover stores.
		if (backgroundView.getImageTag() == null || newTag.equals(backgroundView.getImageTag())) {
			Bitmap bitmap = MomentsUtils.getInstance().createBitmap(path, 600, 600);
			backgroundView.setImageBitmap(bitmap);
		}
	}

	public void setBackground(Bitmap bitmap) {
		backgroundView.setImageBitmap(bitmap);
	}

	public void setBackgroundUrl(String url) {
		Glide.with(getContext())
				.load(url)
				.apply(new RequestOptions().centerCrop().error(R.drawable.header_bg))
				.into(backgroundView);
	}

	public BackupImageView getAvatarImage() {
		return avatarImage;
	}

	public ImageView getBackgroundView() {
		return backgroundView;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Passes the parent's width spec through unchanged and ignores the height spec.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
	}

	public void setCover(String headUrl) {
		FileLog.d("setCover "+headUrl);
		String tag = (String) backgroundView.getImageTag();
		// Does nothing for an empty path or a path equal to the current tag, so binding the same
		// cover again does not reload it. The tag is stored before loading, so this holds even
		// when the file is missing.
		if (!TextUtils.isEmpty(headUrl) && !headUrl.equals(tag)) {
			backgroundView.setImageTag(headUrl);
			File file = new File(headUrl);
			// headUrl is treated as a local path. If the file exists, Glide shows a
			// half-resolution thumbnail first; otherwise a default cover drawable is set.
			if (file.exists()) {
				int[] wh = MomentsUtils.getInstance().getThumbWh(file, 1000, 1000);
				RequestOptions options = new RequestOptions();
				options.override(wh[0], wh[1]);
				Glide.with(getContext()).load(file).thumbnail(0.5f).into(backgroundView);
			} else {
				backgroundView.setImageResource(R.drawable.crcle_friends_cover_bg);
			}
		}
	}

	public void setSignature(String content) {
		signatureTextView.setVisibility(View.VISIBLE);
		signatureTextView.setText(content);
	}
}
