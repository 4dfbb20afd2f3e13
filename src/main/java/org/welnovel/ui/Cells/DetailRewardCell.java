/*
 * A single settings row that callers assemble from an inflated layout: a left label with a tinted
 * icon, a right value, centre text, a switch, an input field, an arrow or image, and a four-slot
 * photo album. Each setter shows the parts it fills, and hideAll resets most of them. Album slots
 * are stored per user in the selected account's SharedPreferences as a serialized AlbumInfo2 under
 * "album_" plus the user id. addPhoto writes one slot, and showAlbumCell reads every slot back and
 * paints the thumbnails, with video slots shaded and marked. onMeasure forces the full available
 * width and lets the content decide the height.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.BitmapUtil;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.config.ConfigPreferences;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.DetailRewardCell.AlbumInfo2.PhotoInfo;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.Switch;

public class DetailRewardCell extends FrameLayout {

	private final TextView centerText;
	private TextView newValueText;
	private TextView lastValueText;

	private ImageView beforeIcon;

	private ImageView rightArrow;
	private Switch openSwitch;
	private EditText inputField;
	private final View underLine;
	private final LinearLayout albumLayout;
	private final FrameLayout[] photoFrames;
	private final BackupImageView[] photoImages;
	private final ImageView[] photoMarks;
	/**
	 * Matches the four frame, image and mark slots; addPhoto ignores any position outside 0..3.
	 */
	private final int maxPhotos = 4;
	private int photoIndex = 0;
	boolean isSelected;

	/**
	 * Tint key used by setBeforeContent when the caller passes no tint.
	 */
	String defaultThemeKey = "key_global_light_color";
	/**
	 * The album most recently read by showAlbum, or null if none was stored for that user.
	 */
	private AlbumInfo2 album;
	HashMap<String, BackupImageView> photoViews = new HashMap<>();
	ArrayList<String> photoIds = new ArrayList<>();

	public DetailRewardCell(Context context) {
		super(context);
		setBackgroundColor(Theme.getColor("key_setRewardItemBg"));
		// Inflated without a root, so the layout's own root params are dropped and replaced by
		// match-parent width and wrap-content height in addView.
		View rootView = LayoutInflater.from(getContext()).inflate(R.layout.cell_detail_reward, null);
		addView(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		newValueText = rootView.findViewById(R.id.tv_newcellvalue);
		newValueText.setTextColor(Theme.getColor("key_global_general_text_color"));
		newValueText.setGravity(Gravity.START);
		beforeIcon = rootView.findViewById(R.id.iv_before);

		rightArrow = rootView.findViewById(R.id.iv_rightarrow);
		openSwitch = rootView.findViewById(R.id.sw_open);
		lastValueText = rootView.findViewById(R.id.tv_lastvalue);
		lastValueText.setTextColor(Theme.getColor("key_item_right_text_gray_color"));
		inputField = rootView.findViewById(R.id.input);
		inputField.setTextColor(Theme.getColor("key_setRewardItemContent"));
		inputField.setHintTextColor(Theme.getColor("key_setRewardItemContentHint"));
		underLine = rootView.findViewById(R.id.vi_under_line);
		underLine.setBackgroundColor(Theme.getColor("key_global_divider"));
		centerText = rootView.findViewById(R.id.tv_center);
		albumLayout = rootView.findViewById(R.id.llay_album);

		// 相册
		FrameLayout frame1 = rootView.findViewById(R.id.fra_1);
		FrameLayout frame2 = rootView.findViewById(R.id.fra_2);
		FrameLayout frame3 = rootView.findViewById(R.id.fra_3);
		FrameLayout frame4 = rootView.findViewById(R.id.fra_4);
		// Index i in photoFrames, photoImages and photoMarks refers to the same slot, and slot i
		// is read from album map key i.
		photoFrames = new FrameLayout[4];
		photoFrames[0] = frame1;
		photoFrames[1] = frame2;
		photoFrames[2] = frame3;
		photoFrames[3] = frame4;

		BackupImageView image1 = rootView.findViewById(R.id.iv_photo1);
		BackupImageView image2 = rootView.findViewById(R.id.iv_photo2);
		BackupImageView image3 = rootView.findViewById(R.id.iv_photo3);
		BackupImageView image4 = rootView.findViewById(R.id.iv_photo4);
		photoImages = new BackupImageView[4];
		photoImages[0] = image1;
		photoImages[1] = image2;
		photoImages[2] = image3;
		photoImages[3] = image4;

		ImageView mark1 = rootView.findViewById(R.id.iv_1);
		ImageView mark2 = rootView.findViewById(R.id.iv_2);
		ImageView mark3 = rootView.findViewById(R.id.iv_3);
		ImageView mark4 = rootView.findViewById(R.id.iv_4);
		photoMarks = new ImageView[4];
		photoMarks[0] = mark1;
		photoMarks[1] = mark2;
		photoMarks[2] = mark3;
		photoMarks[3] = mark4;
	}

	private void clearPhoto(int i) {
		// Returns slot i to the empty state: no image, a transparent frame and a hidden video
		// mark; any exception is only printed.
		try {
			photoImages[i].setImageDrawable(null);
			photoFrames[i].setBackgroundColor(Color.TRANSPARENT);
			photoMarks[i].setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private synchronized DetailRewardCell.AlbumInfo2 loadAlbum(int userId) {
		// Reads the selected account's album preferences, not the preferences of the userId passed
		// in; a missing key passes null to deserialize, and the result is cast to AlbumInfo2.
		SharedPreferences preferences = ConfigPreferences.Companion.getInstance(UserConfig.selectedAccount).getUserAlbumConfig();
		return (DetailRewardCell.AlbumInfo2) AndroidUtilities.deserialize(preferences.getString("album_" + userId, null));
	}

	private synchronized HashMap<Integer, DetailRewardCell.AlbumInfo2.PhotoInfo> getPhotoInfo(int userId) {
		DetailRewardCell.AlbumInfo2 albumInfo2 = loadAlbum(userId);
		if (albumInfo2 == null) {
			return null;
		} else {
			return albumInfo2.photoInfo;
		}
	}

	private void saveAlbum(int userId, DetailRewardCell.AlbumInfo2 albumInfo) {
		// Overwrites the user's whole album with a fresh serialization; apply updates the
		// in-memory preferences at once, so a following loadAlbum already sees the change.
		SharedPreferences preferences = ConfigPreferences.Companion.getInstance(UserConfig.selectedAccount).getUserAlbumConfig();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("album_" + userId, AndroidUtilities.serialize(albumInfo));
		editor.apply();
	}

	private void showAlbum(int userId) {
		try {
			// Caches the loaded album in the field; a null album, or one with a null or empty map,
			// clears all four slots.
			DetailRewardCell.AlbumInfo2 album = loadAlbum(userId);
			this.album = album;
			if (album == null) {
				for (int i = 0; i < 4; i++) {
					clearPhoto(i);
				}
			} else {
				HashMap<Integer, PhotoInfo> photoInfo = album.photoInfo;
				if (photoInfo == null || photoInfo.isEmpty()) {
					for (int i = 0; i < 4; i++) {
						clearPhoto(i);
					}
				} else {
					int size = photoInfo.size();
					// slots with no stored photo are cleared
					for (int i = 0; i < 4; i++) {
						// Slot i is read from map key i. A slot whose key is missing is cleared.
						// A slot whose file does not decode is left as it was rather than
						// cleared.
						if(photoInfo.get(i) == null) {
							clearPhoto(i);
						}else{
							PhotoInfo value = photoInfo.get(i);
							if(value != null){
								// Thumbnails are decoded from the stored file on each showAlbum
								// call, not cached in the cell.
								Drawable drawable = BitmapUtil.getDrawableFromFile(value.file);
								if(drawable != null){
									photoImages[i].setImageDrawable(drawable);
									// Video slots get a shadow-coloured frame and a visible mark;
									// photos get a transparent frame and a hidden mark, so a
									// reused slot does not keep a stale video look.
									if(value.isVideo){
										photoFrames[i].setBackgroundColor(Theme.getColor("key_video_shadowcolor"));
										photoMarks[i].setVisibility(View.VISIBLE);
									}else{
										photoFrames[i].setBackgroundColor(Color.TRANSPARENT);
										photoMarks[i].setVisibility(View.GONE);
									}
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public DetailRewardCell setArrowVisible(boolean visible){
		// INVISIBLE rather than GONE keeps the arrow's space, so the other parts do not shift.
		rightArrow.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		return this;
	}

	public String getInputText(){
		return inputField.getText().toString();
	}

	public Switch getSwitch(){
		return openSwitch;
	}

	public void hideAll(){
		// The underline and arrow become INVISIBLE and keep their space, while the switch, icon,
		// texts and album become GONE; the switch is also unchecked, and the input field is not
		// touched.
		underLine.setVisibility(View.INVISIBLE);
		openSwitch.setVisibility(View.GONE);
		openSwitch.setChecked(false);
		beforeIcon.setVisibility(View.GONE);
		lastValueText.setVisibility(View.GONE);
		centerText.setVisibility(View.GONE);
		albumLayout.setVisibility(GONE);
		rightArrow.setVisibility(INVISIBLE);
		newValueText.setVisibility(GONE);
	}

	public boolean isSwitchOn(){
		return openSwitch.isChecked();
	}

	/**
	 * Loads the stored album, replaces or adds the entry at key pos, and saves it back, e.g. pos 2
	 * fills the third frame; the row is not repainted until showAlbumCell runs again.
	 */
	synchronized public void addPhoto(int pos, File file, int userId, boolean isVideo,String fid) {
		if(pos < 0 || pos >= maxPhotos){
			return;
		}
		DetailRewardCell.AlbumInfo2 album = loadAlbum(userId);
		if(album == null){
			album = new DetailRewardCell.AlbumInfo2();
		}
		HashMap<Integer, PhotoInfo> photoInfo = album.photoInfo;
		if(photoInfo == null){
			photoInfo = new HashMap<>();
		}

		PhotoInfo info = new PhotoInfo(file, isVideo,fid);
		photoInfo.put(pos, info);
		album.photoInfo = photoInfo;
		saveAlbum(userId,album);
	}

	/**
	 * 中间显示文字内容
	 * @param value
	 * @param themeKey
	 */
	public void setCenterText(String value,String themeKey){
		// Null or empty text is shown as an empty string, yet the centre view is still made
		// visible.
		if(TextUtils.isEmpty(value)){
			value = "";
		}
		centerText.setText(value);
		centerText.setVisibility(View.VISIBLE);
		centerText.setTextColor(Theme.getColor(themeKey));
		rightArrow.setVisibility(INVISIBLE);
	}

	public void showSwitch(boolean checked){
		rightArrow.setVisibility(INVISIBLE);
		openSwitch.setVisibility(View.VISIBLE);
		openSwitch.setChecked(checked);
	}

	public void setInputFilters(InputFilter[] filters){
		inputField.setFilters(filters);
	}

	public void setInputHint(CharSequence hint){
		inputField.setHint(hint);
	}

	public void setUnderLineVisible(boolean visible){
		underLine.setVisibility(visible ? VISIBLE : GONE);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = MeasureSpec.getSize(widthMeasureSpec);
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(w,MeasureSpec.EXACTLY);
		// Width is exact, but the height spec is UNSPECIFIED, so the 40dp is only a hint and the
		// row takes the height of its content.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(40), MeasureSpec.UNSPECIFIED);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setSwitchListener(Switch.OnCheckedChangeListener onCheckListener){
		openSwitch.setOnCheckedChangeListener(onCheckListener);
	}

	/**
	 * 设置右边的图片
	 * @param resId
	 */
	public void setRightImageRes(int resId){
		rightArrow.setVisibility(VISIBLE);
		rightArrow.setImageResource(resId);
	}

	public void setRightImageDrawable(Drawable drawable){
		rightArrow.setVisibility(VISIBLE);
		rightArrow.setImageDrawable(drawable);
	}

	public void setValues(String newValue, String lastValue){
		// An empty value leaves that text view's current text and visibility unchanged, while the
		// left icon is always hidden.
		if(!TextUtils.isEmpty(newValue)){
			newValueText.setVisibility(VISIBLE);
			newValueText.setText(newValue);
		}
		if(!TextUtils.isEmpty(lastValue)){
			lastValueText.setText(lastValue);
			lastValueText.setVisibility(VISIBLE);
		}
		beforeIcon.setVisibility(GONE);
	}

	/**
	 * 设置左边值
	 * @param value
	 * @param drawable
	 */
	public void setBeforeItem(String value,Drawable drawable){
		setBeforeContent(value, drawable,null);
	}

	public void setBeforeContent(String value,Drawable drawable,String tintRes){
		if(TextUtils.isEmpty(value)){
			value = "";
		}
		newValueText.setText(value);
		newValueText.setVisibility(VISIBLE);
		if(TextUtils.isEmpty(tintRes)){
			// An empty tint key falls back to defaultThemeKey; the MULTIPLY filter multiplies the
			// drawable's colours by the theme colour, and a null drawable hides the icon.
			tintRes = defaultThemeKey;
		}
		if(drawable != null){
			beforeIcon.setVisibility(VISIBLE);
			beforeIcon.setImageDrawable(drawable);
			beforeIcon.setColorFilter(new PorterDuffColorFilter(Theme.getColor(tintRes), PorterDuff.Mode.MULTIPLY));
		}else{
			beforeIcon.setVisibility(GONE);
		}
	}

	/**
	 * 设置内容
	 * @param value
	 * @param lastValue
	 * @param drawable
	 */
	public void setContent(String value,String lastValue,Drawable drawable){
		// Unlike setValues, the right value is always shown, even when empty, and the left label
		// and icon are set through setBeforeItem.
		if(TextUtils.isEmpty(lastValue)){
			lastValue = "";
		}
		lastValueText.setText(lastValue);
		lastValueText.setVisibility(VISIBLE);
		setBeforeItem(value, drawable);
	}

	public void addInputWatcher(TextWatcher watcher){
		inputField.addTextChangedListener(watcher);
	}

	public void setLastValueColor(int color){
		lastValueText.setTextColor(color);
	}

	public void showAlbumCell(String title, Drawable drawable,int userId){
		// Shows the album row, the left label and the arrow first, then reads the user's slots
		// from preferences and paints them.
		albumLayout.setVisibility(VISIBLE);
		setBeforeItem(title, drawable);
		rightArrow.setVisibility(View.VISIBLE);
		showAlbum(userId);
	}

	public void showInput(){
		// Swaps the right value text for the input field.
		inputField.setVisibility(View.VISIBLE);
		lastValueText.setVisibility(View.GONE);
	}


	/**
	 * Serializable album record keyed by slot index; each PhotoInfo holds the local file, a video
	 * flag and the fid that findPhoto and getPhotoIds match on.
	 */
	public static class AlbumInfo2 implements Serializable{

		public HashMap<Integer, PhotoInfo> photoInfo;

		public static class PhotoInfo implements Serializable {
			public File file;
			public boolean isVideo;
			public String fid;

			public PhotoInfo(File path, boolean isVideo, String fid) {
				this.file = path;
				this.isVideo = isVideo;
				this.fid = fid;
			}
		}

		/**
		 * 获取该相册中用户的照片对象
		 */
		public PhotoInfo findPhoto(String fid) {
			// An empty fid returns null before any scan; otherwise the first entry, in the map's
			// iteration order, whose fid matches is returned.
			if (TextUtils.isEmpty(fid)) {
				return null;
			}
			if (photoInfo == null || photoInfo.isEmpty()) {
				return null;
			} else {
				Iterator<Integer> iterator = photoInfo.keySet().iterator();
				while (iterator.hasNext()) {
					Integer key = iterator.next();
					PhotoInfo value = photoInfo.get(key);
					if (value != null && value.fid.equals(fid)) {
						return photoInfo.get(key);
					}
				}
				return null;
			}
		}

		public synchronized List<String> getPhotoIds() {
			// Collects one fid per entry in the map's iteration order; an entry that throws is
			// printed and skipped, and an empty or null map gives an empty list.
			List<String> photoes = new ArrayList<String>();
			if (photoInfo == null || photoInfo.isEmpty()) {
				return new ArrayList<>();
			} else {
				Iterator<Integer> iterator = photoInfo.keySet().iterator();
				while (iterator.hasNext()) {
					try {
						photoes.add(photoInfo.get(iterator.next()).fid);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return photoes;
			}
		}
	}

}
