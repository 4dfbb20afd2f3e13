/*
 * A settings-style row that inflates one layout and shows only the parts its setters switch on: a
 * label with a tinted icon, a right-hand value, a centered text, a switch, an editable input, a
 * right arrow, a divider, or a strip of four album thumbnails. Most setters only make parts
 * visible, so a reused row keeps earlier parts until init() hides them again. The album strip is
 * backed by a serialized PhotoEntity kept in the user-album preferences under "album_" plus the
 * user id. savePhotoInfo writes one slot into that entity, and showAlbumOnlyUi reads it back to
 * fill the thumbnails.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.content.SharedPreferences;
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
import java.util.List;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.BitmapUtil;
import org.welnovel.messenger.R;
import org.welnovel.messenger.config.SharedPreferencesController;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.Switch;

public class TextDetailCellReward extends FrameLayout {


    private TextView beforeText;
    private ImageView imageView;
    /**
     * Theme key used to tint the icon when setTextAndValueAndIcon gets a null or empty color.
     */
    String defaultColor="key_global_light_color";
    private TextView tv_lastvalue;
    private final TextView tv_center;
    private ImageView iv_rightarrow;
    private Switch sw_open;
    private final View vi_under_line;
    private EditText input;

    private final LinearLayout llay_album;
    /**
     * These three arrays are parallel and indexed by album slot 0..3, so index i always means the
     * same frame, thumbnail and play-icon overlay.
     */
    private final BackupImageView[] imageViews;
    private final ImageView[] players;
    private final FrameLayout[] frames;
    /**
     * Holds the entity most recently loaded by setImageByCache and is replaced on each load, or
     * set to null when nothing is stored.
     */
    private PhotoEntity cacheEntity;


    boolean isGetedAlbum;
    private final int TOTAL_PICCOUNT=4;
    private int currentPicCount = 0;
    HashMap<String,BackupImageView> netPhotoMap =new HashMap<>();
    ArrayList<String> netFids =new ArrayList<>();

    public TextDetailCellReward(Context context) {
        super(context);
        setBackgroundColor(Theme.getColor("key_setRewardItemBg"));

        {
            // Inflated with a null parent, so the root's XML layout params are dropped and the
            // addView arguments set the size: full width and content height.
            final View view = LayoutInflater.from(getContext()).inflate(R.layout.cell_detail_reward, null);
            this.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            beforeText = view.findViewById(R.id.tv_newcellvalue);
            beforeText.setTextColor(Theme.getColor("key_global_general_text_color"));
            beforeText.setGravity(Gravity.START);
            imageView = view.findViewById(R.id.iv_before);
            iv_rightarrow = view.findViewById(R.id.iv_rightarrow);
            sw_open = view.findViewById(R.id.sw_open);
            tv_lastvalue = view.findViewById(R.id.tv_lastvalue);
            tv_lastvalue.setTextColor(Theme.getColor("key_item_right_text_gray_color"));
            input = view.findViewById(R.id.input);
            input.setTextColor(Theme.getColor("key_setRewardItemContent"));
            input.setHintTextColor(Theme.getColor("key_setRewardItemContentHint"));

            vi_under_line = view.findViewById(R.id.vi_under_line);
            vi_under_line.setBackgroundColor(Theme.getColor("key_global_divider"));


            tv_center = view.findViewById(R.id.tv_center);
            llay_album = view.findViewById(R.id.llay_album);

            FrameLayout fl_0 = view.findViewById(R.id.fl_0);
            FrameLayout fl_1 = view.findViewById(R.id.fl_1);
            FrameLayout fl_2 = view.findViewById(R.id.fl_2);
            FrameLayout fl_3 = view.findViewById(R.id.fl_3);
            // Slot order follows fl_0..fl_3, which matches the integer keys used in
            // PhotoEntity.photoInfo.
            frames =new FrameLayout[4];
            frames[0]=fl_0;
            frames[1]=fl_1;
            frames[2]=fl_2;
            frames[3]=fl_3;
            BackupImageView iv_0 = view.findViewById(R.id.iv_0);
            BackupImageView iv_1 = view.findViewById(R.id.iv_1);
            BackupImageView iv_2 = view.findViewById(R.id.iv_2);
            BackupImageView iv_3 = view.findViewById(R.id.iv_3);
            imageViews =new BackupImageView[4];
            imageViews[0]=iv_0;
            imageViews[1]=iv_1;
            imageViews[2]=iv_2;
            imageViews[3]=iv_3;
            ImageView iv_video_0 = view.findViewById(R.id.iv_video_0);
            ImageView iv_video_1 = view.findViewById(R.id.iv_video_1);
            ImageView iv_video_2 = view.findViewById(R.id.iv_video_2);
            ImageView iv_video_3 = view.findViewById(R.id.iv_video_3);
            players =new ImageView[4];
            players[0]=iv_video_0;
            players[1]=iv_video_1;
            players[2]=iv_video_2;
            players[3]=iv_video_3;
        }
    }

    public Switch getSw_open() {
        return sw_open;
    }

    public void setValueColor(int color)
    {
        tv_lastvalue.setTextColor(color);
    }

    /**
     * Swaps the value text for the editable field, and getInputContent reads from that field;
     * init() hides the field again.
     */
    public void showInput()
    {
        input.setVisibility(VISIBLE);
        tv_lastvalue.setVisibility(GONE);
    }

    public String getInputContent()
    {
        return input.getText().toString();
    }


    public void setInputHint(CharSequence cs)
    {
        input.setHint(cs);
    }

    public void setFilters(InputFilter[] filters)
    {
        input.setFilters(filters);
    }

    /**
     * Listeners are added, not replaced, so calling this twice on one row registers two watchers.
     */
    public void setTextChangeWatcher(TextWatcher textWatcher)
    {
        input.addTextChangedListener(textWatcher);
    }

    /**
     * Shows the album strip with its label, icon and arrow, then fills the thumbnails from what is
     * stored for userId; preferences are read on the calling thread.
     */
    public void showAlbumOnlyUi(String title,Drawable backDrawable,int userId){
        llay_album.setVisibility(VISIBLE);
        setTextAndValueAndIcon(title,backDrawable);
        iv_rightarrow.setVisibility(VISIBLE);

        setImageByCache(userId);


    }

    /**
     * Fills the four album slots from the stored entity. Slots whose key is not stored are
     * cleared. For example, with entries only at keys 0 and 3, slots 1 and 2 are cleared. A null
     * entry or an undecodable file skips that slot without changing it.
     */
    private void setImageByCache(int userId){
        try {
            cacheEntity = getPhotoInfosEntity(userId);
            if (cacheEntity==null){
                for (int index = 0; index < 4; index++) {
                    clearImage(index);
                }
                return;
            }
            HashMap<Integer, PhotoEntity.Data> photoInfo = cacheEntity.photoInfo;
            if (photoInfo == null || photoInfo.isEmpty()) {
                for (int index = 0; index < 4; index++) {
                    clearImage(index);
                }
                return;
            }
            int size = photoInfo.size();
            for (int index = 0; index < 4; index++) {
                if(!photoInfo.containsKey(index)){
                    clearImage(index);
                }else {
                    PhotoEntity.Data data = photoInfo.get(index);
                    if (data == null) {
                        continue;
                    }
                    // Decodes the stored local file for this slot; if decoding fails, the slot
                    // keeps whatever it showed before.
                    Drawable drawable = BitmapUtil.getDrawableFromFile(data.file);
                    if (drawable == null) {
                        continue;
                    }
                    imageViews[index].setImageDrawable(drawable);
                    // Video slots get a shadow background and a visible play icon, and the else
                    // branch resets both so a reused slot does not keep video styling.
                    if (data.isVideo) {
                        frames[index].setBackgroundColor(Theme.getColor("key_video_shadowcolor"));
                        players[index].setVisibility(VISIBLE);

                    } else {
                        frames[index].setBackgroundColor(0);
                        players[index].setVisibility(GONE);
                    }
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Puts one slot back to empty: no image, transparent background, play icon hidden. An index
     * outside 0..3 throws and is caught and logged.
     */
    private void clearImage(int index) {
        try {
            imageViews[index].setImageDrawable(null);
            frames[index].setBackgroundColor(0);
            players[index].setVisibility(GONE);
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * 保存相册数据
     */

    public synchronized void savePhotoInfo(int index, File file, int userId, boolean isVideo, String fid) {
        // Only four slots exist, so other indexes are ignored and nothing is written.
        if (index < 0 || index >=4) {
            return;
        }
        // Read-modify-write of the whole entity: load it, replace one key, store it again. For
        // example, saving index 2 into an entity with keys 0 and 1 gives keys 0, 1, 2, and saving
        // index 1 again replaces that entry. The synchronized lock is per cell instance, so it
        // only orders calls made on the same cell.
        PhotoEntity infosEntity = getPhotoInfosEntity(userId);
        if (infosEntity == null) {
            infosEntity = new PhotoEntity();
        }

        HashMap<Integer, PhotoEntity.Data> photoInfo = infosEntity.photoInfo;
        if (photoInfo == null) {
            photoInfo = new HashMap<>();
        }
        PhotoEntity.Data data = new PhotoEntity.Data(file, isVideo, fid);
        photoInfo.put(index, data);
        infosEntity.photoInfo = photoInfo;
        saveAlbumInfoEntity(userId, infosEntity);
    }


    /**
     * Stores the serialized entity under the same "album_" key that getPhotoInfosEntity reads.
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * following read sees the new value.
     */
    private void saveAlbumInfoEntity(int userId, PhotoEntity photoEntity) {
        SharedPreferences.Editor editor = SharedPreferencesController.Companion.getCurrentInstance().getUserAlbum().edit();
        editor.putString("album_" + userId, AndroidUtilities.serialize(photoEntity));
        editor.apply();
    }

    private synchronized PhotoEntity getPhotoInfosEntity(int userId) {
        SharedPreferences preferences = SharedPreferencesController.Companion.getCurrentInstance().getUserAlbum();
        // The cast requires the stored object to be this class's PhotoEntity.
        return (PhotoEntity) AndroidUtilities.deSerialization(preferences.getString("album_" + userId, null));
    }


    /**
     * Returns null both when no entity is stored and when the stored entity has no map.
     */
    private synchronized HashMap<Integer, PhotoEntity.Data> getPhotoInfosMapByUserId(int userId) {
        PhotoEntity infosEntity = getPhotoInfosEntity(userId);
        if (infosEntity == null) {
            return null;
        }
        return infosEntity.photoInfo;
    }

    public TextDetailCellReward showRightArrow(boolean show){
        // Hiding uses INVISIBLE, so the arrow keeps its space; returns this so calls can be
        // chained.
        iv_rightarrow.setVisibility(show?VISIBLE:INVISIBLE);
        return this;
    }

    /**
     * color is a theme key passed to Theme.getColor, not a color int; showing the centered text
     * also hides the arrow.
     */
    public void setCenterText(String centerTx,String color)
    {
        centerTx=TextUtils.isEmpty(centerTx)?"":centerTx;
        tv_center.setText(centerTx);
        tv_center.setVisibility(VISIBLE);

        tv_center.setTextColor(Theme.getColor(color));
        iv_rightarrow.setVisibility(INVISIBLE);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is forced to exactly the parent's size. Height goes down as UNSPECIFIED, so the
        // 40dp value is only a hint and the row takes its content's height.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(40), MeasureSpec.UNSPECIFIED));
    }

    public void setTextAndValueAndIcon(String text,Drawable drawable){
        setTextAndValueAndIcon(text,drawable,null);
    }
    /**
     * A null or empty text becomes "", so the label is always shown. With a drawable, the icon is
     * tinted by MULTIPLY with the theme color; without one, the icon is removed from layout.
     */
    public void setTextAndValueAndIcon(String text,Drawable drawable,String color) {
        text=TextUtils.isEmpty(text)?"":text;
        beforeText.setText(text);
        beforeText.setVisibility(VISIBLE);




        if(TextUtils.isEmpty(color)){
            color=defaultColor;
        }

        if (drawable!=null){
            imageView.setVisibility(VISIBLE);
            imageView.setImageDrawable(drawable);
            imageView.setColorFilter(new PorterDuffColorFilter(Theme.getColor(color), PorterDuff.Mode.MULTIPLY));
        }else {
            imageView.setVisibility(GONE);
        }




    }

    /**
     * Sets the right-hand value first, then the label and icon with the default tint. The
     * overloads differ only in the order of String and Drawable, so a call with null for both last
     * arguments will not compile without a cast.
     */
    public void setTextAndValueAndIcon(String text,String value,Drawable drawable) {
        value=TextUtils.isEmpty(value)?"":value;
        tv_lastvalue.setText(value);
        tv_lastvalue.setVisibility(VISIBLE);
        setTextAndValueAndIcon(text,drawable);
    }
    
    /**
     * An empty argument leaves that text and its visibility unchanged, while the icon is always
     * hidden.
     */
    public void setTextAndValue(String left, String right) {

        if (!TextUtils.isEmpty(left)) {
            beforeText.setVisibility(VISIBLE);
            beforeText.setText(left);
        }
        if (!TextUtils.isEmpty(right)) {

            tv_lastvalue.setText(right);
            tv_lastvalue.setVisibility(VISIBLE);
        }

        imageView.setVisibility(GONE);
    }

    /**
     * Only toggles the bottom divider: true shows it, false removes it from layout.
     */
    public void setMultiline(boolean needDivider) {
        vi_under_line.setVisibility(needDivider?VISIBLE:GONE);
    }

    public boolean isChecked() {
        return sw_open.isChecked();
    }



    /**
     * Showing the switch hides the arrow so the two do not overlap on the right side.
     */
    public void setChecked(boolean value) {
        iv_rightarrow.setVisibility(INVISIBLE);
        sw_open.setVisibility(VISIBLE);
        sw_open.setChecked(value);
    }
    public void setOnCheckChangeListener(Switch.OnCheckedChangeListener listener){
        sw_open.setOnCheckedChangeListener(listener);
    }

    /**
     * The divider and arrow become INVISIBLE and keep their space, while the other parts become
     * GONE; the switch is also unchecked.
     */
    public void init() {
        vi_under_line.setVisibility(INVISIBLE);
        sw_open.setVisibility(GONE);
        sw_open.setChecked(false);
        imageView.setVisibility(GONE);
        tv_lastvalue.setVisibility(GONE);
        tv_center.setVisibility(GONE);
        input.setVisibility(GONE);
        llay_album.setVisibility(GONE);
        iv_rightarrow.setVisibility(INVISIBLE);
        beforeText.setVisibility(GONE);
    }

    public void setRightImage(Drawable right){
        iv_rightarrow.setVisibility(VISIBLE);
        iv_rightarrow.setImageDrawable(right);
    }

    public void setRightImage(int right){
        iv_rightarrow.setVisibility(VISIBLE);
        iv_rightarrow.setImageResource(right);
    }





    /**
     * Serializable container stored whole in preferences; photoInfo maps slot index 0..3 to one
     * Data entry.
     */
    public static class PhotoEntity implements Serializable {
        public HashMap<Integer, Data> photoInfo;


        /**
         * Follows HashMap key order. A null Data throws inside the try and is skipped, but a
         * non-null Data with a null fid adds null to the list.
         */
        public synchronized List<String> getFidList() {
            List<String> fids = new ArrayList<>();
            if (photoInfo == null || photoInfo.isEmpty()) {
                return new ArrayList<>();
            }
            for (int i : photoInfo.keySet()) {
                try {
                    fids.add(photoInfo.get(i).fid);
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }
            }
            return fids;
        }

        /**
         * Linear scan returning the first entry whose fid matches; if two slots share a fid,
         * HashMap iteration order decides which one is returned.
         */
        public Data getDataByFid(String fid) {
            if (TextUtils.isEmpty(fid)) {
                return null;
            }
            if (photoInfo == null || photoInfo.isEmpty()) {
                return null;
            }
            for (int i : photoInfo.keySet()) {
                Data data = photoInfo.get(i);
                if (data == null) {
                    continue;
                }
                if (fid.equals(data.fid)) {
                    return photoInfo.get(i);
                }
            }
            return null;
        }

        /**
         * file is the local file that setImageByCache decodes for the thumbnail, and isVideo
         * selects the shadow background and play icon.
         */
        public static class Data implements Serializable {
            public Data(File file, boolean isVideo, String fid) {
                this.file = file;
                this.isVideo = isVideo;
                this.fid = fid;
            }

            public String fid;

            public boolean isVideo;
            public File file;
        }
    }
}
