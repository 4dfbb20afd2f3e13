/*
 * Banner adapter base whose holders are plain image views; subclasses still supply onBindView to
 * put each item's image in.
 */
package org.welnovel.ui.banner.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import com.youth.banner.holder.BannerImageHolder;

public abstract class ImageBannerAdapter<T> extends BannerAdapter<T, BannerImageHolder> {

    public ImageBannerAdapter(List<T> mData) {
        super(mData);
    }

    @Override
    public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Each image fills the whole page and is center-cropped, so its aspect ratio is kept and
        // the overflow is trimmed.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerImageHolder(imageView);
    }

}
