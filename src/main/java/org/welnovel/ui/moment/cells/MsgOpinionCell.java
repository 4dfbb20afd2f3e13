/*
 * Shows one row of the moments message list. On the left are the sender's avatar, name, date, and
 * either comment text or a like/dislike icon. On the right is one of: a thumbnail, a video
 * thumbnail with a play overlay, an audio view with a waveform and duration, or the moment's text.
 * The layout is inflated from opinion_msg_item, and each setter switches the visibility of the
 * views it governs. Thumbnails are fetched asynchronously through MomentsProtoController.getFile.
 * currentThumb records the latest request so a callback that arrives after the row has been
 * rebound is dropped. Touches whose screen point lies inside rect are consumed before normal
 * handling.
 */
package org.welnovel.ui.moment.cells;

import android.content.Context;
import android.graphics.Rect;
import androidx.annotation.NonNull;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.Emoji;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.MomentsProtoController;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.moment.componets.EmojiTextView;
import org.welnovel.ui.moment.componets.WaveformView;
import org.welnovel.ui.moment.db.dbmodel.MomentFileDM;

public class MsgOpinionCell extends FrameLayout {

	private   Context                      context;
	private   BackupImageView              avatarImage;
	private EmojiTextView  nameTextView;
	private EmojiTextView cContent;
	private EmojiTextView mContent;
	private   ImageView                    imageView;
	private   ImageView                    opnImage;
	private   TextView                     dateTextViwe;
	private   OpinionDelegate              delegate;
	private   FrameLayout                  rightLayout;
	private   LinearLayout                 textLayout;
	private   ImageView                    rightVideoView;
	private   FrameLayout                  rightAudioView;

	private View divider;
	private FrameLayout audioLayout;
	private TextView durationtext;
	private WaveformView seekBar;

    /**
     * Rectangle in raw screen coordinates checked by onTouchEvent. It starts empty.
     */
    private Rect rect = new Rect();

    /**
     * Token for the latest thumbnail request. Each getFile callback compares it to its own request
     * and does nothing on a mismatch, and setUrl sets it to null.
     */
    private MomentFileDM currentThumb;

    public MsgOpinionCell(@NonNull Context context) {
        super(context);
		setWillNotDraw(false);
		// Child views cannot take focus, so focus stays on the row itself.
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

		// Inflating with this as root attaches the layout and returns this, so
		// rootView.findViewById and findViewById search the same tree.
		View rootView = LayoutInflater.from(context).inflate(R.layout.opinion_msg_item, this);

		avatarImage = rootView.findViewById(R.id.head);
		avatarImage.setRoundRadius(AndroidUtilities.dp(20));
		rightVideoView = findViewById(R.id.rightplayview);
		rightAudioView = findViewById(R.id.rightaudioview);
		durationtext = findViewById(R.id.msg_audio_duration);
		seekBar = findViewById(R.id.msg_audio_wave);
		imageView = rootView.findViewById(R.id.rightImage);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Default picture shown until a thumbnail or URL load replaces it.
		imageView.setImageResource(R.drawable.img_momentdefault);
		mContent = findViewById(R.id.rightContent);
		nameTextView = rootView.findViewById(R.id.name);
		cContent = rootView.findViewById(R.id.comment);
		opnImage = rootView.findViewById(R.id.like);
		dateTextViwe = rootView.findViewById(R.id.date);

		divider = findViewById(R.id.divider);


		nameTextView.setTextColor(org.welnovel.ui.ActionBar.Theme.getColor(org.welnovel.ui.ActionBar.Theme
				.key_actionBarDefaultIcon));
		mContent.setTextColor(org.welnovel.ui.ActionBar.Theme.getColor("moment_contentTextColor"));
		cContent.setTextColor(org.welnovel.ui.ActionBar.Theme.getColor("contactNameText"));
		dateTextViwe.setTextColor(org.welnovel.ui.ActionBar.Theme.getColor(org.welnovel.ui.ActionBar.Theme
				.key_actionBarDefaultSubtitle));

		divider.setBackgroundColor(org.welnovel.ui.ActionBar.Theme.getColor(org.welnovel.ui.ActionBar.Theme
				.key_divider));
    }

	public void setAudioLayoutListener(OnClickListener l) {
	}


    public void setDateTextViwe(String time) {
        dateTextViwe.setText(time);
    }

	public void setContent(String content) {

		cContent.setVisibility(View.VISIBLE);
		// content must not be null, since replace is called on it directly.
		SpannableString str = SpannableString.valueOf(content.replace('\n', '\n'));
		// Emoji in the comment are replaced at dp(14), using the font metrics of the dialog
		// message paint.
		CharSequence mesg = Emoji.replaceEmoji(str, Theme.dialogs_messagePaint.getFontMetricsInt(), AndroidUtilities
				.dp(14), false);

		boolean emoji = Emoji.isEmoji();
		cContent.setText(mesg);
		cContent.setEmoji(emoji);
		cContent.cleanCount();
	}

	public void setContentColor(int color) {
		cContent.setTextColor(color);
	}

	public void setAudioDuration(int audioDuration) {
		// audioDuration is in seconds and is split into zero-padded minutes and seconds, for
		// example 125 gives "02:05". Minutes past 99 widen the field, so 6000 gives "100:00".
		durationtext.setText(String.format("%02d:%02d", audioDuration / 60, audioDuration % 60));
	}

	public TextView getDurationView() {
		return durationtext;
	}

    public void setWave(byte[] wave) {
        seekBar.setWaveform(wave);
    }


    public WaveformView getSeekBar() {
        return seekBar;
    }


    public void setShowContent(int status) {
        // 0 shows the comment text, 1 hides both the text and the icon, and 2 shows the icon. Any
        // other value leaves both unchanged.
        if (status == 0) {
            cContent.setVisibility(View.VISIBLE);
            opnImage.setVisibility(View.GONE);
        } else if (status == 1) {
            cContent.setVisibility(View.GONE);
            opnImage.setVisibility(View.GONE);
        } else if (status == 2) {
            cContent.setVisibility(View.GONE);
            opnImage.setVisibility(View.VISIBLE);
        }
    }

    public void setShowTypeMom(int status) {
        // 0 shows the thumbnail and 1 shows the moment text. The video and audio views are not
        // touched, and other values change nothing.
        if (status == 0) {
            imageView.setVisibility(View.VISIBLE);
            mContent.setVisibility(View.GONE);
        } else if (status == 1) {
            imageView.setVisibility(View.GONE);
            mContent.setVisibility(View.VISIBLE);
        }
    }
    //设置右侧播放显示


	public void setAudioVisiable() {
		// The audio view takes the whole right slot, so the image, video overlay and text are
		// hidden.
		imageView.setVisibility(View.GONE);
		rightVideoView.setVisibility(View.GONE);
		mContent.setVisibility(View.GONE);
		rightAudioView.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置渲染的视频
	 */
	public void setVideoImage(String thumbFileKey, String filename) {
		// A video shows its thumbnail in imageView with the play overlay on top, so both are made
		// visible.
		imageView.setVisibility(View.VISIBLE);

		rightVideoView.setVisibility(View.VISIBLE);
		mContent.setVisibility(View.GONE);
		rightAudioView.setVisibility(View.GONE);
		final MomentFileDM imgDm = new MomentFileDM();
		// Set before the request starts, so a later bind replaces it and this request's result is
		// ignored.
		currentThumb = imgDm;
		imgDm.setThumbnailFileKey(thumbFileKey);
		imgDm.setFileName(filename);
		imgDm.setType(1);
		MomentsProtoController.Companion.getInstance().getFile(imgDm, new Function1<File, Unit>() {
			@Override
			public Unit invoke(File file) {
				// Drops the result if the cell has been bound to something else since this request
				// began.
				if (currentThumb != imgDm) {
					return null;
				}
				// Loads the fetched file center-cropped at dp(60) square, with a placeholder and a
				// cross-fade, caching both source and result on disk.
				Glide.with(getContext()).load(file)
						.apply(new RequestOptions()
								.centerCrop()
								.placeholder(R.drawable.nophotos)
								.override(AndroidUtilities.dp(60), AndroidUtilities.dp(60))
								.diskCacheStrategy(DiskCacheStrategy.ALL)).transition(new DrawableTransitionOptions().crossFade())
						.into(imageView);
				return null;
			}
		}, new Function1<Throwable, Unit>() {
			// Errors and progress are ignored, so on failure the image keeps its placeholder or
			// previous picture.
			@Override
			public Unit invoke(Throwable throwable) {
				return null;
			}
		}, new Function1<Float, Unit>() {
			@Override
			public Unit invoke(Float aFloat) {
				return null;
			}
		},1);

	}

    public void setDelegate(OpinionDelegate delegate) {
        this.delegate = delegate;
    }

	public void setMomText(String text) {
		SpannableString str = SpannableString.valueOf(text);
		CharSequence mesg = Emoji.replaceEmoji(str, Theme.dialogs_messagePaint.getFontMetricsInt(), AndroidUtilities
				.dp(14), false);

		boolean emoji = Emoji.isEmoji();
		mContent.setText(mesg);
		mContent.setEmoji(emoji);
		mContent.cleanCount();
		mContent.setVisibility(View.VISIBLE);
		rightAudioView.setVisibility(View.GONE);
		rightVideoView.setVisibility(View.GONE);
		imageView.setVisibility(View.GONE);
	}

	/**
	 * 设置朋友圈渲染的图片
	 */
	public void setMomImage(final String thumbFileKey, final String filename) {
		mContent.setVisibility(View.GONE);
		rightAudioView.setVisibility(View.GONE);
		rightVideoView.setVisibility(View.GONE);
		imageView.setVisibility(View.VISIBLE);
		final MomentFileDM imgDm = new MomentFileDM();
		// Same stale-result guard as setVideoImage. Only the newest request may write to
		// imageView.
		currentThumb = imgDm;
		imgDm.setThumbnailFileKey(thumbFileKey);
		imgDm.setType(1);
		imgDm.setFileName(filename);

		MomentsProtoController.Companion.getInstance().getFile(imgDm, new Function1<File, Unit>() {
            @Override
            public Unit invoke(File file) {
                FileLog.d("msg imgae suc");
				if (currentThumb != imgDm) {
					return null;
				}
				Glide.with(getContext()).load(file)
					 .apply(new RequestOptions()
 							.centerCrop()
							.placeholder(R.drawable.nophotos)
							.override(AndroidUtilities.dp(60), AndroidUtilities.dp(60))
							.diskCacheStrategy(DiskCacheStrategy.ALL)).transition(new DrawableTransitionOptions().crossFade())
					 .into(imageView);
				return null;
			}
		}, new Function1<Throwable, Unit>() {
			@Override
			public Unit invoke(Throwable throwable) {
				// Logs the failure message; the image is left as it was.
				FileLog.d("msg imgae err"+throwable.getMessage());
				return null;
			}
		}, new Function1<Float, Unit>() {
			@Override
			public Unit invoke(Float aFloat) {
				return null;
			}
		},1);
	}

	public ImageView getImageView() {
		return imageView;
	}

    /**
     * 设置点赞or踩
     *
     * @param isPrise 是否是赞
     */
    public void setOpnImage(boolean isPrise) {
        // Hides the comment text, because the icon takes its place.
        cContent.setVisibility(View.GONE);
        opnImage.setVisibility(VISIBLE);
        // true shows the like icon and false the dislike icon, matching isPrise.
        if (isPrise) {
            opnImage.setImageResource(R.drawable.btn_zan_unselect);
        } else {
            opnImage.setImageResource(R.drawable.btn_cai_unselect);
        }
    }

    /**
     * 设置评论的内容
     */
    public void setcContent(CharSequence str) {
		// Shows the given text as the comment and hides the like/dislike icon. setDelete below
		// does the same for a SpannableString.
		opnImage.setVisibility(View.GONE);
		cContent.setVisibility(VISIBLE);
		cContent.setText(str);
	}

	public void setDelete(SpannableString str) {
        opnImage.setVisibility(View.GONE);
		cContent.setVisibility(VISIBLE);
		cContent.setText(str);
    }

    public void setUserPhoto(TLRPC.User user) {
		TLRPC.FileLocation photo = null;
		// photo stays null if any link is missing, and the AvatarDrawable built from the user is
		// shown.
		if (user != null && user.photo != null && user.photo.photo_small != null) {
			photo = user.photo.photo_small;
		}
		AvatarDrawable avatarDrawable = new AvatarDrawable(user);
		avatarImage.setImage(photo, "50_50", avatarDrawable);
    }

    public void setUsername(String name) {
        nameTextView.setText(name);
    }

    public void setUrl(String url) {
        // Clearing the token makes any pending getFile callback drop its result, so it cannot
        // overwrite the URL image.
        currentThumb = null;
        // Unlike the getFile loads there is no size override, so Glide sizes the image to the
        // view.
        Glide.with(getContext()).load(url).apply(new RequestOptions()
				.centerCrop()
				.placeholder(R.drawable.nophotos)
				.diskCacheStrategy(DiskCacheStrategy.ALL))
				.into(imageView);
    }

    public void setImageVisible(boolean isVisible) {
        if (isVisible) {
            imageView.setVisibility(VISIBLE);
        } else {
            imageView.setVisibility(GONE);
        }
        // Requests a redraw after the visibility change.
        postInvalidate();
    }

				public BackupImageView getAvatarImage() {
					return avatarImage;
				}


				@Override
				public boolean onTouchEvent(MotionEvent event) {
					// Raw coordinates are in screen space, matching how rect is kept.
					float rX = event.getRawX();
					float rY = event.getRawY();
					// A point inside rect is consumed without the default handling.
					if (rect.contains((int) rX, (int) rY)) {
						return true;
					}
					return super.onTouchEvent(event);
				}


				/**
				 * Callback type for a click on the row; setDelegate stores it in delegate.
				 */
				public interface OpinionDelegate {
					void didCliclItem();
				}
}
