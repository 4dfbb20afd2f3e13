/*
 * Draws up to four image thumbnails packed into a 71dp square. One image fills the square; two sit
 * side by side as 35x71 halves; three use a tall left half and two stacked 35dp squares on the
 * right; four or more form a 2x2 grid of the first four. Every cell prefers the item's thumbnail
 * and falls back to its URL, and images load through Glide, centre-cropped to the cell size. A 1dp
 * gap comes from placing cells at 36dp steps.
 */
package org.welnovel.ui.moment.componets;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.R;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.moment.model.FileBean;

public class MultiPictureView extends FrameLayout {


    /**
     * Starts as an empty list so it is not null before setList is called.
     */
    public List<FileBean> list;

    public MultiPictureView(@NonNull Context context) {
        super(context);
        if (list == null) {
            list = new ArrayList<>();
        }
    }

    /**
     * A null list throws IllegalArgumentException. An empty list is accepted but adds no views.
     */
    public void setList(List<FileBean> urlList) throws IllegalArgumentException {
        if (urlList == null) {
            throw new IllegalArgumentException("image url list is null...");
        }
        list = urlList;
        initViews(list);
    }

    /**
     * The URLs are read from the list field, which setList has just set to this same list.
     */
    private void initViews(List<FileBean> imageList) {
        if (imageList == null || imageList.size() == 0) {
            return;
        }
        int size = imageList.size();
        if (size == 1) {
            ImageView imageView = new ImageView(getContext());
            addView(imageView, LayoutHelper.createFrame(71, 71));
            // TextUtils.isEmpty treats a null or empty thumbnail alike, so either case loads the
            // full URL instead.
            setImageUrl(imageView,TextUtils.isEmpty(list.get(0).getThumbnail())?list.get(0).getUrl():list.get(0).getThumbnail(),71,71);
        } else {
            if (size == 2) {
                for (int i = 0; i < size; i++) {
                    ImageView imageView = new ImageView(getContext());
                    // Offsets are i*36, giving 0 and 36; two 35dp cells with the 1dp gap span the
                    // full 71dp.
                    addView(imageView, LayoutHelper.createFrame(35, 71, Gravity.LEFT, i * 36, 0, 0, 0));
                    setImageUrl(imageView, TextUtils.isEmpty(list.get(i).getThumbnail())?list.get(i).getUrl():list.get(i).getThumbnail(),35,71);
                }
            } else if (size == 3) {
                for (int i = 0; i < size; i++) {
                    ImageView imageView = new ImageView(getContext());
                    if (i == 0) {
                        // The first image is the tall left half; images 1 and 2 become the
                        // top-right (0dp top) and bottom-right (36dp top) squares.
                        addView(imageView, LayoutHelper.createFrame(35, 71));
                        setImageUrl(imageView,TextUtils.isEmpty(list.get(i).getThumbnail())?list.get(i).getUrl():list.get(i).getThumbnail(),35,71);
                    } else {
                        if (i == 1) {
                            addView(imageView, LayoutHelper.createFrame(35, 35.0f, Gravity.LEFT, 36, 0, 0, 0));
                            setImageUrl(imageView,TextUtils.isEmpty(list.get(i).getThumbnail())?list.get(i).getUrl():list.get(i).getThumbnail(),35,35);
                        } else if (i == 2) {
                            addView(imageView, LayoutHelper.createFrame(35, 35.0f, Gravity.LEFT, 36, 36, 0, 0));
                            setImageUrl(imageView,TextUtils.isEmpty(list.get(i).getThumbnail())?list.get(i).getUrl():list.get(i).getThumbnail(),35,35);
                        }
                    }
                }
            } else if (size >= 4) {
                for (int i = 0; i < 4; i++) {
                    ImageView imageView = new ImageView(getContext());
                    // The column is i%2*36 and the row is i/2*36: i=0 (0,0), 1 (36,0), 2 (0,36), 3
                    // (36,36). Items past the fourth are not shown.
                    addView(imageView, LayoutHelper.createFrame(35, 35.0f, Gravity.LEFT, i % 2 * 36, i / 2 * 36, 0, 0));
                    setImageUrl(imageView,TextUtils.isEmpty(list.get(i).getThumbnail())?list.get(i).getUrl():list.get(i).getThumbnail(),35,35);
                }
            }
        }
    }

    private void setImageUrl(ImageView imageView, String url,int width,int height) {
        // The dp sizes are converted to pixels so Glide decodes each image at its cell's size. The
        // placeholder shows while the image loads, and DiskCacheStrategy.ALL keeps both source and
        // resized data on disk.
        Glide.with(getContext())
                .load(url)
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.nophotos)
                        .override(AndroidUtilities.dp(width), AndroidUtilities.dp(height))
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }
}
