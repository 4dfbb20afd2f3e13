/*
 * A general settings row that inflates one layout and shows a label with a tinted icon, a
 * right-hand value, a centered text, a switch, a right arrow, a divider and a small update dot,
 * each turned on by its own setter and hidden again by init(). setHeight fixes the row height in
 * dp for later measure passes; the default of 0 lets the row wrap its content. The row can also
 * show a contact source with a wider left margin, which resetBeforeText undoes. It carries its own
 * PhotoEntity type plus private readers for the same "album_" preference key used for album data.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UpdateController;
import org.welnovel.messenger.config.SharedPreferencesController;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.Switch;
import org.welnovel.ui.nearby.NearbyUtils;

public class TextDetailCell_New extends FrameLayout {
    /**
     * Height in dp; 0 means no fixed height. setHeight does not request layout, so the value
     * applies at the next measure pass.
     */
    private  int height;
    public void setHeight(int height){
    	this.height=height;}

    private TextView beforeText;
    private ImageView imageView;
    String defaultColor="listMenuIconColor";
    private TextView tv_lastvalue;
    private final TextView tv_center;
    private ImageView iv_rightarrow;
    private Switch sw_open;
    private final View vi_under_line;
    private TextView tv_newversionDot;
    public boolean isSourceCell;

    public TextDetailCell_New(Context context) {
        super(context);
        setBackgroundColor(Theme.getColor("key_global_item_bg"));

        {
            final View view = LayoutInflater.from(getContext()).inflate(R.layout.cell_detail_new, null);
            this.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            beforeText = view.findViewById(R.id.tv_newcellvalue);
            beforeText.setTextColor(Theme.getColor("key_global_general_text_color"));
            beforeText.setGravity(Gravity.START);
            tv_newversionDot = view.findViewById(R.id.tv_newversiondot);
            // Rounded 2dp background for the update dot, colored from the unread-counter theme
            // key.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Theme.getColor("chats_unreadCounter"));
            gradientDrawable.setCornerRadius(AndroidUtilities.dp(2));
            tv_newversionDot.setBackground(gradientDrawable);
            imageView = view.findViewById(R.id.iv_before);
            iv_rightarrow = view.findViewById(R.id.iv_rightarrow);
            sw_open = view.findViewById(R.id.sw_open);
            tv_lastvalue = view.findViewById(R.id.tv_lastvalue);
            tv_lastvalue.setTextColor(Theme.getColor("key_item_right_text_gray_color"));


            vi_under_line = view.findViewById(R.id.vi_under_line);
            vi_under_line.setBackgroundColor(Theme.getColor("key_global_divider"));


            tv_center = view.findViewById(R.id.tv_center);

        }
    }

    public Switch getSw_open() {
        return sw_open;
    }

    /**
     * DIP units scale with screen density but ignore the user's font-size setting.
     */
    public void setBeforeTextSize(int textSize){
        if(beforeText != null)
            beforeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    }


    private synchronized TextDetailCell_New.PhotoEntity getPhotoInfosEntity(int userId) {
        // The cast requires the stored object to be this class's PhotoEntity; the PhotoEntity in
        // TextDetailCellReward has the same shape but is a separate class.
        return (TextDetailCell_New.PhotoEntity) AndroidUtilities.deSerialization(SharedPreferencesController.Companion.getCurrentInstance()
                .getUserAlbum().getString("album_" + userId, null));
    }


    /**
     * Returns null both when nothing is stored and when the entity's map is null.
     */
    private synchronized HashMap<Integer, TextDetailCell_New.PhotoEntity.Data> getPhotoInfosMapByUserId(int userId) {
        TextDetailCell_New.PhotoEntity infosEntity = getPhotoInfosEntity(userId);
        if (infosEntity == null) {
            return null;
        }
        return infosEntity.photoInfo;
    }

    public TextDetailCell_New showRightArrow(boolean show){
        // Always resets the arrow to the default arrow image, replacing any image set through
        // setRightImage.
        iv_rightarrow.setImageResource(R.drawable.btn_menulist_arrow_r);
        iv_rightarrow.setVisibility(show?VISIBLE:INVISIBLE);
        return this;
    }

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
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        // With a fixed height the row is measured at exactly that many dp, for example
        // setHeight(56) gives dp(56) EXACTLY. With height 0 it passes dp(40) as UNSPECIFIED, and
        // the content decides the height.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(height!=0?height:40), (height!=0)?MeasureSpec.EXACTLY:MeasureSpec.UNSPECIFIED));
    }

    public void setTextAndValueAndIcon(String text,Drawable drawable){
        setTextAndValueAndIcon(text,drawable,null);
    }
    /**
     * A null or empty text becomes "". SRC_IN replaces the icon's colors with the theme color
     * while keeping its alpha; a null drawable removes the icon from layout.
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
            imageView.setColorFilter(new PorterDuffColorFilter(Theme.getColor(color), PorterDuff.Mode.SRC_IN));
        }else {
            imageView.setVisibility(GONE);
        }




    }

    /**
     * Sets the right-hand value, then the label and icon with the default tint key.
     */
    public void setTextAndValueAndIcon(String text,String value,Drawable drawable) {
        value=TextUtils.isEmpty(value)?"":value;
        tv_lastvalue.setText(value);
        tv_lastvalue.setVisibility(VISIBLE);
        setTextAndValueAndIcon(text,drawable);
    }

    /**
     * Empty arguments leave that text and its visibility unchanged; the icon is always hidden.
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
    
    public void setMultiline(boolean needDivider) {
        vi_under_line.setVisibility(needDivider?VISIBLE:GONE);
    }

    public boolean isChecked() {
        return sw_open.isChecked();
    }



    /**
     * Showing the switch hides the arrow so only one right-side control is visible.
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
     * Hides every optional part and the update dot, but does not undo setContactSource's color and
     * margin or a fixed height; resetBeforeText restores the label.
     */
    public void init() {
        vi_under_line.setVisibility(INVISIBLE);
        sw_open.setVisibility(GONE);
        sw_open.setChecked(false);
        imageView.setVisibility(GONE);
        tv_lastvalue.setVisibility(GONE);
        tv_center.setVisibility(GONE);
        iv_rightarrow.setVisibility(INVISIBLE);
        beforeText.setVisibility(GONE);
        tv_newversionDot.setVisibility(GONE);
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
     * Changes the label's existing layout params in place, which assumes its parent is a
     * RelativeLayout. It moves the label to a 23dp left margin with a muted color, and this stays
     * until resetBeforeText is called.
     */
    public void setContactSource(int source){
        iv_rightarrow.setVisibility(INVISIBLE);
        imageView.setVisibility(GONE);
        beforeText.setVisibility(VISIBLE);
        beforeText.setTextColor(Theme.getColor("key_greeter_userinfo_dis"));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) beforeText.getLayoutParams();
        layoutParams.leftMargin = AndroidUtilities.dp(23);
        beforeText.setText(NearbyUtils.Companion.getContactSource(source));
    }

    /**
     * Restores the label color and 15dp left margin that setContactSource changed.
     */
    public void resetBeforeText(){
        beforeText.setTextColor(Theme.getColor("key_global_general_text_color"));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) beforeText.getLayoutParams();
        layoutParams.leftMargin = AndroidUtilities.dp(15);
    }

    /**
     * Reads the update state only when called, so the dot does not change later on its own.
     */
    public void setNewVersionDot(){
        if(UpdateController.Companion.isNeedUpdate())
            tv_newversionDot.setVisibility(VISIBLE);
        else
            tv_newversionDot.setVisibility(GONE);
    }

    /**
     * color is a theme key; the value text, arrow and switch are left as they were.
     */
    public void setIconAndText(int iconRes,String color,CharSequence text){
        imageView.setVisibility(VISIBLE);
        beforeText.setVisibility(VISIBLE);
        imageView.setImageResource(iconRes);
        imageView.setColorFilter(Theme.getColor(color), PorterDuff.Mode.SRC_IN);
        beforeText.setText(text);
    }

    /**
     * Same shape as the album entity in TextDetailCellReward: photoInfo maps a slot index to one
     * Data entry.
     */
    public static class PhotoEntity implements Serializable {
        public PhotoEntity() {
        }

        public HashMap<Integer, Data> photoInfo;


        /**
         * Follows HashMap key order. A null Data is skipped through the caught exception, while a
         * null fid is added as null.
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
         * Returns the first entry in HashMap iteration order whose fid equals the argument, or
         * null for an empty fid or empty map.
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
         * Holds the local file, whether it is a video, and its fid; the fields are public and
         * mutable.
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
