/*
 * A fixed-height list row that shows a sticker set's cover image, a bold title and a gray
 * subtitle, plus a trailing control chosen by the constructor flag: an add button with progress
 * for 0, an overflow icon for 1. Callers bind it through one of the two setStickerSet overloads.
 * The subtitle is filled either by setPeopleUse from a usage map, or by setStickerAmout from an
 * amount, a cached set or a server reply. The subtitle view's tag marks the latest request so that
 * stale replies are ignored. setAddStatus should run before setAddButtonOnClickListener, because
 * the listener is attached only if the button is active at that moment.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessageObject;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.config.GlobalConfig;
import org.welnovel.messenger.query.StickersQuery;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.PTRPC2;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.myviews.ProgressButton;

public class StickerSetCell_v2 extends FrameLayout {
	
	/**
	 * Read once at construction, so every StickersQuery and ConnectionsManager call from this cell
	 * uses that account even if the selected account changes later.
	 */
	private int currentAccount = UserConfig.selectedAccount;
	private BackupImageView imageView;
	private TextView textView;
	private TextView valueTextView;
	private ProgressButton addButton;
	private ImageView moreMenuButton;
	private boolean needDivider;
	
	/**
	 * Assigned only by the full-set overload of setStickerSet, and setPeopleUse reads its id, so
	 * it must be set before setPeopleUse runs.
	 */
	private TLRPC.TL_messages_stickerSet stickerSet;
	
	/**
	 * The flag picks the trailing control: 0 builds addButton, 1 builds moreMenuButton, and any
	 * other value builds neither, leaving both fields null.
	 */
	public StickerSetCell_v2(Context context, int flag) {
		super(context);
		// FrameLayout skips onDraw by default, and without this line the dividers in onDraw would
		// never be drawn.
		setWillNotDraw(false);
		setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
		setPadding(AndroidUtilities.dp(18), 0, AndroidUtilities.dp(18), 0);
		imageView = new BackupImageView(context);
		imageView.setAspectFit(true);
		addView(imageView, LayoutHelper.createFrame(60, 60, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL));
		
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		// The 78dp leading margin clears the 60dp image, and the 85dp trailing margin leaves room
		// for the trailing control; the two are swapped in RTL.
		addView(linearLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL, LocaleController.isRTL ? 85 : 78, 0, LocaleController.isRTL ? 78 : 85, 0));
		
		textView = new TextView(context);
		textView.setTypeface(Typeface.DEFAULT_BOLD);
		textView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		textView.setLines(1);
		textView.setMaxLines(1);
		textView.setSingleLine(true);
		textView.setEllipsize(TextUtils.TruncateAt.END);
		textView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
		linearLayout.addView(textView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 0, 0, 0, 7));
		
		valueTextView = new TextView(context);
		valueTextView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText2));
		valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		valueTextView.setLines(1);
		valueTextView.setMaxLines(1);
		valueTextView.setSingleLine(true);
		valueTextView.setEllipsize(TextUtils.TruncateAt.END);
		valueTextView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
		linearLayout.addView(valueTextView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT));
		
		if(flag == 0) {
			addButton = new ProgressButton(context);
			addView(addButton, LayoutHelper.createFrame(57, 24, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL));
			addButton.setTextColor(Theme.getColor("key_sticker_addbtn_active_text_color"), Theme.getColor("key_sticker_addbtn_unactive_text_color"));
			addButton.setBGColor(Theme.getColor("key_global_light_color"), Theme.getColor("key_sticker_addbtn_unactive_bg_color"));
			addButton.setText(LocaleController.getString("Add", R.string.Add), LocaleController.getString("Added", R.string.Added));
			addButton.setProgressColor(Theme.getColor("key_global_light_color"));
			addButton.setProgressBGColor(Theme.getColor("key_sticker_add_progress_bg_color"));
		} else if(flag == 1) {
			moreMenuButton = new ImageView(context);
			moreMenuButton.setScaleType(ImageView.ScaleType.CENTER);
			moreMenuButton.setImageResource(R.drawable.ic_ab_other);
			moreMenuButton.setColorFilter(new PorterDuffColorFilter(Theme.getColor("key_global_light_color"), PorterDuff.Mode.MULTIPLY));
			addView(moreMenuButton, LayoutHelper.createFrame(26, 26, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL));
		}
		
	}
	
	public StickerSetCell_v2(Context context) {
		this(context, 0);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height is forced to exactly 80dp whatever the parent offers, while the width spec passes
		// through unchanged.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(80), MeasureSpec.EXACTLY));
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(needDivider) {
			// When needDivider is set, lines are drawn at both the bottom and top edges, from the
			// left padding (18dp) to the full width.
			canvas.drawLine(getPaddingLeft(), getMeasuredHeight() - 0, getMeasuredWidth(), getMeasuredHeight() - 0, Theme.getDarkDividerPaint_v2(0.5f));
			canvas.drawLine(getPaddingLeft(), 0, getMeasuredWidth(), 0, Theme.getDarkDividerPaint_v2(0.5f));
		}
	}
	
	public void setStickerSet(TLRPC.StickerSetCovered set) {
		if(set == null) {
			textView.setText("");
			textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			imageView.setImageDrawable(null);
		} else {
			
			textView.setText(set.set.title);
			textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			// For an animated cover, the full document is loaded only when sticker looping is
			// enabled; otherwise its static thumb is used, and if there is no thumb the image is
			// left as it was.
			if(MessageObject.lottieMimeType(set.cover)) {
				if(GlobalConfig.INSTANCE.getLoopForStickers()) {
					imageView.setImage(set.cover, "60_60", MessageObject.getDocumentThumbFileLocation(set.cover), set.cover.size);
				} else if(set.cover.thumb != null && set.cover.thumb.location != null) {
					imageView.setImage(set.cover.thumb.location, "60_60", "webp", null);
				}
			} else if(set.cover != null && set.cover.thumb != null && set.cover.thumb.location != null) {
				imageView.setImage(set.cover.thumb.location, "60_60", "webp", null);
			} else if(!set.covers.isEmpty()) {
				imageView.setImage(set.covers.get(0).thumb.location, "60_60", "webp", null);
			}
			
			
		}
	}
	
	public void setStickerAmout(long amount, TLRPC.StickerSetCovered stickerSet) {
		// Clearing the tag first means a request still pending from an earlier bind no longer
		// matches, so its reply cannot overwrite this bind's text.
		valueTextView.setTag(null);
		// Only a positive amount is shown directly, after narrowing to int; 0 or a negative value
		// falls through to counting the set's documents instead.
		if(valueTextView != null && amount > 0) {
			valueTextView.setText(StickersQuery.getInstance(currentAccount).formatStickerAmout((int) amount));
		} else {
			TLRPC.InputStickerSet inputStickerSet;
			// A nonzero id selects lookup by id, otherwise by short name; access_hash is copied in
			// both cases.
			if(stickerSet.set.id != 0) {
				inputStickerSet = new TLRPC.TL_inputStickerSetID();
				inputStickerSet.id = stickerSet.set.id;
			} else {
				inputStickerSet = new TLRPC.TL_inputStickerSetShortName();
				inputStickerSet.short_name = stickerSet.set.short_name;
			}
			inputStickerSet.access_hash = stickerSet.set.access_hash;
			// The local cache is checked first, and a network request is sent only on a miss.
			TLRPC.TL_messages_stickerSet set = StickersQuery.getInstance(currentAccount).getMessagesStickerSet(inputStickerSet);
			if(set == null) {
				valueTextView.setText("");
				TLRPC.TL_messages_getStickerSet req = new TLRPC.TL_messages_getStickerSet();
				req.stickerset = inputStickerSet;
				// The tag holds this exact request object, and the reply compares by identity, so
				// a rebind that changes the tag discards the text update.
				valueTextView.setTag(req);
				// The reply is handled on the UI thread because it touches views. The set is
				// cached even when the tag no longer matches, so a later bind can hit the cache.
				ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(new Runnable() {
					@Override
					public void run() {
						if(error == null) {
							TLRPC.TL_messages_stickerSet res = (TLRPC.TL_messages_stickerSet) response;
							StickersQuery.getInstance(currentAccount).putServerStickerSet(res);
							
							if(valueTextView != null && valueTextView.getTag() == req) {
								valueTextView.setText(LocaleController.formatPluralString("Stickers", res.documents.size()));
							}
						} else {
							// On failure the error is only logged, and the subtitle stays empty.
							FileLog.d("TL_messages_getStickerSet " + error.code + " " + error.text);
						}
						
					}
				}));
			} else {
				if(valueTextView != null) {
					valueTextView.setText(LocaleController.formatPluralString("Stickers", set.documents.size()));
				}
			}
			
		}
		
	}
	
	public void setNeedDivider(boolean value) {
		needDivider = value;
	}
	
	/**
	 * Needs a cell built with flag 0, since addButton is used directly. An installed pack wins:
	 * the button is inactive in mode 0. A pack that is not installed but has isInstall set is
	 * inactive in mode 1 with progress fixed at 0.5. Otherwise the button is active in mode 0.
	 */
	public void setAddStatus(long stickerSetId, boolean isInstall) {
		if(StickersQuery.getInstance(currentAccount).isStickerPackInstalled(stickerSetId)) {
			addButton.setActive(false);
			addButton.switchMode(0, false);
		} else {
			if(isInstall) {
				addButton.setActive(false);
				addButton.switchMode(1, false);
				addButton.updateProgress(0.5f);
			} else {
				addButton.setActive(true);
				addButton.switchMode(0, false);
			}
		}
	}
	
	/**
	 * Also clears the subtitle tag, so a count request from an earlier setStickerAmout cannot
	 * replace the usage text set below. The image comes from the first document, using the same
	 * animated and static rules as the other overload.
	 */
	public void setStickerSet(TLRPC.TL_messages_stickerSet set, boolean divider, HashMap<Long, PTRPC2.PT_StickersUsageAmonutInfo> info) {
		needDivider = divider;
		stickerSet = set;
		valueTextView.setTag(null);
		textView.setText(set.set.title);
		
		ArrayList<TLRPC.Document> documents = set.documents;
		if(documents != null && !documents.isEmpty()) {
			TLRPC.Document sticker = documents.get(0);
			if(MessageObject.lottieMimeType(sticker)) {
				if(GlobalConfig.INSTANCE.getLoopForStickers()) {
					imageView.setImage(sticker, "60_60", MessageObject.getDocumentThumbFileLocation(sticker), sticker.size);
				} else if(sticker.thumb != null && sticker.thumb.location != null) {
					imageView.setImage(sticker.thumb.location, "60_60", "webp", null);
				}
			} else if(sticker.thumb != null && sticker.thumb.location != null) {
				imageView.setImage(sticker.thumb.location, "60_60", "webp", null);
			}
		}
		setPeopleUse(info);
	}
	
	/**
	 * A null map leaves the subtitle unchanged, and a set missing from the map shows the formatted
	 * amount for 0.
	 */
	private void setPeopleUse(HashMap<Long, PTRPC2.PT_StickersUsageAmonutInfo> stickersAmont) {
		if(stickersAmont != null) {
			PTRPC2.PT_StickersUsageAmonutInfo infos = stickersAmont.get(stickerSet.set.id);
			if(infos != null) {
				valueTextView.setText(StickersQuery.getInstance(currentAccount).formatStickerAmout(infos.amount));
			} else {
				valueTextView.setText(StickersQuery.getInstance(currentAccount).formatStickerAmout(0));
			}
		}
	}
	
	/**
	 * The choice depends on isActive at call time. An inactive button is made non-clickable
	 * without replacing any earlier listener, while setOnClickListener on an active button makes
	 * it clickable again.
	 */
	public void setAddButtonOnClickListener(View.OnClickListener listener) {
		if(addButton != null) {
			if(addButton.isActive()) {
				addButton.setOnClickListener(v -> listener.onClick(v));
			} else {
				addButton.setClickable(false);
			}
			
		}
	}
	
	/**
	 * Has no effect unless the cell was built with flag 1, because only then does the menu icon
	 * exist.
	 */
	public void setMenuButtonClickListener(View.OnClickListener listener) {
		if(moreMenuButton != null) {
			moreMenuButton.setOnClickListener(listener);
		}
	}
	
}
