/*
 * Shows a moment's attachments in one box. Depending on the type of the first file, setDatas
 * builds up to four image tiles, a video cover with a play badge, or an audio placeholder. Each
 * setter clears the old children before adding new ones. onMeasure stores the box size in width
 * and height. creatImage uses that size for tile layout params, and onLayout uses it to place one
 * to four children itself after the normal FrameLayout pass. Image files and video covers are
 * fetched asynchronously through MomentsProtoController and drawn with Glide when their callbacks
 * run.
 */
package org.welnovel.ui.moment.view.likeView;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.MomentsProtoController;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.moment.db.dbmodel.MomentFileDM;
import org.welnovel.ui.moment.messenger.MomentsUtils;

public class AlbumImageView extends FrameLayout {

    /**
     * Last list passed to setImageList; creatImage reads each tile's file from it by position.
     */
    private List<MomentFileDM> images;
    /**
     * Number of tiles shown, min(size, 4). It must be set before the tiles are built, because
     * creatImage picks layout params from it; a list of 7 gives 4, and items past index 3 are not
     * shown.
     */
    int count = 0;
    /**
     * Size from the latest onMeasure; both stay 0 until the first measure pass.
     */
    int width;
    int height;
    /**
     * Half the gap between tiles in pixels; each split leaves 2 * lineWidth, i.e. 4 px, between
     * neighbours.
     */
    int lineWidth = 2;

    private static final String TAG = "AlbumImageView";

    public AlbumImageView(Context context) {
        super(context);
    }

    /**
     * Rebuilds the tiles from scratch; an empty list leaves the view with no children.
     */
    public void setImageList(List<MomentFileDM> images) {
        this.images = images;
        removeAllViews();
        count = (images.size() <= 4) ? images.size() : 4;
        for (int i = 0; i < count; i++) {
            addView(creatImage(i));
        }
    }

    /**
     * Replaces the content with one frame holding a default cover and a 30-size play badge, added
     * after the cover so it draws on top.
     */
    public void setVideo(MomentFileDM video){
        removeAllViews();
        TagImageView backgroundIv = new TagImageView(getContext());
        FrameLayout backgroud = new FrameLayout(getContext());
        addView(backgroud,LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT,LayoutHelper.MATCH_PARENT));
        backgroundIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        backgroundIv.setImageResource(R.drawable.img_momentdefault);
        backgroud.addView(backgroundIv, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT,LayoutHelper.MATCH_PARENT,Gravity.LEFT |Gravity.TOP));
        // On success Glide shows a 10% size thumbnail first, then the full cover, in backgroundIv;
        // the error callback does nothing, so the default image stays.
        MomentsProtoController.Companion.getInstance().getVideoCover(video, new Function1<File, Unit>() {
            @Override
            public Unit invoke(File path) {
                Glide.with(ApplicationLoader.applicationContext)
                        .load(path)
                        .thumbnail(0.1f)
                        .into(backgroundIv);
                return null;
            }
        }, new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable throwable) {
                return null;
            }
        });
        TagImageView imageView = new TagImageView(getContext());
        backgroud.addView(imageView,LayoutHelper.createFrame(30,30,Gravity.CENTER));
        imageView.setImageResource(R.drawable.playvideo_pressed);

    }

    /**
     * Replaces the content with one themed frame with a rounded play button centred in it; no
     * audio data is read.
     */
    public void setAudio(){
        removeAllViews();
        FrameLayout background = new FrameLayout(getContext());
        background.setBackgroundColor(Theme.getColor(Theme.key_momentAudioBackground));
        addView(background, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT,LayoutHelper.MATCH_PARENT));
        ImageView icon = new ImageView(getContext());
        FrameLayout playView = new FrameLayout(getContext());
        GradientDrawable playviewBg = new GradientDrawable();
        playviewBg.setColor(Theme.getColor(Theme.key_momentAudioplayviewBg));
        playviewBg.setCornerRadius(AndroidUtilities.dp(14));
        playView.setBackground(playviewBg);
        background.addView(playView, LayoutHelper.createFrame(28,28,Gravity.CENTER));
        icon.setImageResource(R.drawable.icon_play);
        playView.addView(icon, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT,LayoutHelper.WRAP_CONTENT,Gravity.CENTER));
    }

    /**
     * Builds one tile: default image first, layout params chosen by count, then an async fetch of
     * images.get(position). It relies on count and images having been set by setImageList.
     */
    private ImageView creatImage(final int position) {
        TagImageView image = new TagImageView(getContext());
        WeakReference<TagImageView> imageViewWeakReference = new WeakReference<>(image);
        final TagImageView iv = imageViewWeakReference.get();
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setImageResource(R.drawable.img_momentdefault);
        FrameLayout.LayoutParams lp = null;
        switch (count) {
            case 1:
                lp = new FrameLayout.LayoutParams(width, height);
                break;
            case 2:
                lp = new FrameLayout.LayoutParams(width / 2 - lineWidth, height);
                break;
            case 3:
                if (position == 3) {
                    lp = new FrameLayout.LayoutParams(width / 2 - lineWidth, height - 2);
                } else {
                    lp = new FrameLayout.LayoutParams(width / 2 - lineWidth, height / 2);
                }
                break;
            case 4:
                lp = new FrameLayout.LayoutParams(width / 2 - lineWidth, height / 2 - lineWidth);
                break;
        }
        iv.setLayoutParams(lp);
        // The thumbnail key is stored on the tile so the file callback can check that the returned
        // file belongs to this tile before drawing it.
        iv.setImageTag(images.get(position).getThumbnailFileKey());
        MomentsProtoController.Companion.getInstance().getFile(images.get(position), new Function1<File, Unit>() {
            @Override
            public Unit invoke(File path) {
                // Tag is the file name up to its first dot, e.g. "k42.jpg" gives "k42"; a name
                // without a dot makes indexOf return -1 and substring throw.
                String fileTag = path.getName().substring(0, path.getName().indexOf("."));
                if (fileTag.equals(iv.getImageTag())) {
                    // Glide decodes at the size getThumbWh returns for this file with 200, 200
                    // arguments, and dontAnimate turns off the transition.
                    int[] wh = MomentsUtils.getInstance().getThumbWh(path, 200, 200);
                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.drawable.nophotos);
                    options.override(wh[0], wh[1]);
                    options.dontAnimate();
                    Glide.with(ApplicationLoader.applicationContext)
                            .load(path)
                            .thumbnail(0.1f)
                            .apply(options)
                            .into(iv);
                }
                return null;
            }
        }, new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable e) {
                // On fetch failure the tile goes back to the default image.
                iv.setImageResource(R.drawable.img_momentdefault);
                return null;
            }
        }, new Function1<Float, Unit>() {
            @Override
            public Unit invoke(Float aFloat) {
                return null;
            }
        }, 1);
        return iv;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getMeasuredWidth and getMeasuredHeight are only valid after super has set the measured
        // dimension.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Child positions are overridden only for 1 to 4 children; any other count keeps
        // FrameLayout's own layout.
        super.onLayout(changed, left, top, right, bottom);
        int childCount = getChildCount();
        Log.d(TAG, "onLayout: " + childCount + " " + width + " " + height);
        switch (childCount) {
            case 1:
                getChildAt(0).layout(0, 0, width, height);
                break;
            case 2:
                // Example with width 300, height 200: the first child spans x 0..148, then l and r
                // move so the second spans 152..300, both full height.
                for (int i = 0, l = 0, r = width / 2 - lineWidth; i < childCount; i++) {
                    View child = getChildAt(i);
                    child.layout(l, 0, r, height);
                    l = width / 2 + lineWidth;
                    r = width;
                }
                break;
            case 3:
                // With width 300, height 200: the first two children stack in the left column (y
                // 0..98 and 102..200), and the third fills the right column, x 152..300.
                for (int i = 0; i < childCount; i++) {
                    View child = getChildAt(i);
                    if (i == 0) {
                        child.layout(0, 0, width / 2 - lineWidth, height / 2 - lineWidth);
                    } else if (i == 1) {
                        child.layout(0, height / 2 + lineWidth, width / 2 - lineWidth, height);
                    } else {
                        child.layout(width / 2 + lineWidth, 0, width, height);
                    }
                }
                break;
            case 4:
                // A 2x2 grid in the order left top, left bottom, right top, right bottom, with a 4
                // px gap between cells.
                for (int i = 0; i < childCount; i++) {
                    View child = getChildAt(i);
                    if (i == 0) {
                        child.layout(0, 0, width / 2 - lineWidth, height / 2 - lineWidth);
                    } else if (i == 1) {
                        child.layout(0, height / 2 + lineWidth, width / 2 - lineWidth, height);
                    } else if (i == 2) {
                        child.layout(width / 2 + lineWidth, 0, width, height / 2 - lineWidth);
                    } else {
                        child.layout(width / 2 + lineWidth, height / 2 + lineWidth, width, height);
                    }
                }
                break;
        }
    }

    /**
     * Only the first entry's type is read, so the list must be non-empty; any type other than 1, 2
     * or 3 leaves the current children unchanged.
     */
    public void setDatas(List<MomentFileDM> fileUrls){
        int type = fileUrls.get(0).getType();
        // 1 = image, 2 = video, 3 = audio
        if (type == 1){
            setImageList(fileUrls);
        }else if (type == 2){
            setVideo(fileUrls.get(0));
        }else if (type == 3){
            setAudio();
        }
    }
}
