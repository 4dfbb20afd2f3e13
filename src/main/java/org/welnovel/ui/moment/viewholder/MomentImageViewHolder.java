/*
 * Binds a moment's photo list to a MultiImageView. The view's tag holds a signature of the files
 * shown, so a rebind of the same files skips reloading. The signature joins the files' keys, or
 * their bare file names while keys are missing. Bind reloads images, sets visibility and rewires
 * clicks only when updateImageTag reports a change.
 */
package org.welnovel.ui.moment.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import java.util.ArrayList;
import java.util.List;

import org.welnovel.messenger.R;
import org.welnovel.ui.moment.componets.MultiImageView;
import org.welnovel.ui.moment.db.dbmodel.MomentDM;
import org.welnovel.ui.moment.db.dbmodel.MomentFileDM;

public class MomentImageViewHolder extends MomentViewHolder {

    private String tag;

    public MomentImageViewHolder(View itemView) {
        super(itemView, 1);
    }

    /**
     * Returns true when the images must be reloaded, and stores the new signature on the view.
     * Example: for two files with empty keys and names "a/x.jpg" and "y.jpg", the signature is
     * "x.jpgy.jpg". Once keys "k1" and "k2" arrive, the old tag matches the names, so the tag
     * becomes "k1k2" and false is returned, since the same files are already drawn.
     */
    private boolean updateImageTag(String oldTag, List<MomentFileDM> list, MultiImageView imageView) {
        // With no signature yet, each file adds its key, or its name after the last slash when the
        // key is empty, so one signature may mix keys and names.
        if (TextUtils.isEmpty(oldTag)) {
            StringBuilder newTag = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                String tag = list.get(i).getFileKey();
                if (TextUtils.isEmpty(tag)) {
                    tag = list.get(i).getFileName();
                    if (tag.contains("/")) {
                        tag = tag.substring(tag.lastIndexOf("/") + 1);
                    }
                }
                newTag.append(tag);
            }
            imageView.setTag(newTag.toString());
            return true;
        } else {
            StringBuilder totalTag = new StringBuilder();
            StringBuilder fileNames = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                String tag = list.get(i).getFileKey();
                String fileName = list.get(i).getFileName();
                if (fileName.contains("/")) {
                    fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
                }
                totalTag.append(tag);
                fileNames.append(fileName);
            }

            // Keys count as missing only when all of them are empty, because only then is the
            // joined string empty.
            if (TextUtils.isEmpty(totalTag.toString())) {
                // fileKeys has not been ready
                if (oldTag.equals(fileNames.toString())) {
                    return false;
                }
                imageView.setTag(fileNames.toString());
                return true;
            } else {
                // fileKeys has been ready
                if (oldTag.equals(fileNames.toString())) {
                    imageView.setTag(totalTag.toString());
                    return false;
                }
                if (oldTag.equals(totalTag.toString())) {
                    return false;
                }
                imageView.setTag(totalTag.toString());
                return true;
            }

        }
    }

    @Override
    public void inflateBody(int viewType, ViewStub viewStub) {
        if (viewStub == null) {
            throw new IllegalArgumentException("viewStub is null...");
        }
        viewStub.setLayoutResource(R.layout.viewstub_imgbody);
        View inflatedView = viewStub.inflate();
        imageView = inflatedView.findViewById(R.id.multiImageView);
    }

    public MultiImageView imageView;


    @Override
    public void bind(MomentDM momentDM) {
        // 更新图片
        String tag = imageView.getTag();
        List<MomentFileDM> photos = momentDM.getFiles();
        if (updateImageTag(tag, photos, imageView)) {
            // An empty list hides the view; images and the click listener from an earlier bind
            // stay set but are not shown.
            boolean show = photos.size() > 0;
            imageView.setVisibility(show ? View.VISIBLE : View.GONE);
            if (show) {
                imageView.setImages(photos);
                // The lambda captures this bind's list, so a click reports the photos that were
                // current when the images were set.
                imageView.setOnImageClickListener((view, position) -> onImageClicked(photos, view, position));
            }
        }

    }

    private void onImageClicked(List photos, View view, int position) {
        if (actionListener != null) {
            // Hands the listener a copy of the photo list together with the view's image views and
            // the clicked index.
            ArrayList images = new ArrayList<>(photos);
            actionListener.onImagesClicked(imageView.getImages(), images, position);
        }
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
