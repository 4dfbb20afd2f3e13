/*
 * Shows the state of an original-photo download in an inflated layout with a progress bar and two
 * labels. setTotalSize fills both labels from the same localized format string, one with the short
 * file size and one with the detailed file size. setProgress moves the bar and replaces the main
 * label with a percentage, or with a localized finished message at 100.
 */
package org.welnovel.ui.myviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import org.welnovel.messenger.R;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;

public class OriginPhotoProgressView extends FrameLayout {

    private ProgressBar progressBar;
    private TextView progressText;
    private TextView hintText;

    public OriginPhotoProgressView(@NonNull Context context) {
        super(context);
        initViews(context);
    }


    private void initViews(Context context) {
        // Inflating with this view as root attaches the layout's views directly to this
        // FrameLayout, so the lookups below find them.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_origin_button, this);
        progressBar = root.findViewById(R.id.progressView);
        progressText = root.findViewById(R.id.progressTextView);
        hintText = root.findViewById(R.id.progressTextViewHint);
        progressBar.setBackgroundResource(R.drawable.origin_btn_bg);
        progressBar.setAlpha(0.45f);
    }

    public void setTotalSize(int totalSize) {
        progressText.setText(String.format(LocaleController.getString("ViewOriginPhoto", R.string.ViewOriginPhoto), AndroidUtilities.formatFileSize(totalSize)));
        hintText.setText(String.format(LocaleController.getString("ViewOriginPhoto", R.string.ViewOriginPhoto), AndroidUtilities.formatFileSizeDetailed(totalSize, false, false)));
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        progressText.setText(progress + "%");
        // Only exactly 100 switches to the finished text; for example 99 still shows "99%".
        if (progress == 100) {
            progressText.setText(LocaleController.getString("OriginPhotoDownloaded", R.string.OriginPhotoDownloaded));
        }
    }
}
