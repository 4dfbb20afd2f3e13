/*
 * Shows a button for an original photo: a translucent progress bar behind a label that first shows
 * the file size, then the percentage, then a done message. Its views come from a layout inflated
 * into this frame, so the looked-up ids must exist in that layout.
 */
package org.welnovel.ui.myviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;

public class OriginProgressButton extends FrameLayout {
    private ProgressBar progressBar;
    private TextView progressTextViewHint;
    private TextView textView;

    public OriginProgressButton(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as the root attaches the layout's views directly to the frame.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_origin_button, this);
        progressBar = root.findViewById(R.id.progressView);
        textView = root.findViewById(R.id.progressTextView);
        progressTextViewHint = root.findViewById(R.id.progressTextViewHint);
        progressBar.setBackgroundResource(R.drawable.origin_btn_bg);
        progressBar.setAlpha(0.45f);
    }

    public void setData(int size) {
        // Both labels get the same text, the formatted size placed into the localized pattern.
        textView.setText(String.format(LocaleController.getString("ViewOriginPhoto", R.string.ViewOriginPhoto), AndroidUtilities.formatFileSize(size)));
        progressTextViewHint.setText(String.format(LocaleController.getString("ViewOriginPhoto", R.string.ViewOriginPhoto), AndroidUtilities.formatFileSize(size)));
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        textView.setText(progress + "%");
        // At exactly 100 the percent text is replaced by the downloaded message.
        if (progress == 100) {
            textView.setText(LocaleController.getString("OriginPhotoDownloaded", R.string.OriginPhotoDownloaded));
        }
    }
}
