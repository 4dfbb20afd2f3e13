// Stands in for Tencent's LiteAV player SDK (LiteAVSDK_Player), which the registry does not serve.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

/** The view a TXLivePlayer draws into: a frame holding one TextureView. */
public class TXCloudVideoView extends FrameLayout {
    private TextureView textureView;

    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearLastFrame();
    }

    public TextureView getTextureView() {
        return textureView;
    }

    /** Replaces the picture surface with an empty one. */
    public void clearLastFrame() {
        if (textureView != null) {
            removeView(textureView);
        }
        textureView = new TextureView(getContext());
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Frees the picture surface when the page that shows the view goes away. */
    public void onDestroy() {
        removeAllViews();
    }
}
