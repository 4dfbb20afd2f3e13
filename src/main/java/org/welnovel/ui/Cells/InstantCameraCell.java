/*
 * A fixed-size tile that shows the instant camera icon centered on an 80 by 80 black square.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.R;
import org.welnovel.ui.components.LayoutHelper;

@android.annotation.SuppressLint("NewApi")
public class InstantCameraCell extends FrameLayout {

    public InstantCameraCell(Context context) {
        super(context);

        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setImageResource(R.drawable.instant_camera);
        imageView.setBackgroundColor(0xff000000);
        addView(imageView, LayoutHelper.createFrame(80, 80));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always 86dp wide and 80dp tall, whatever the parent offers, which leaves 6dp of width
        // beyond the 80dp image.
        super.onMeasure(MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(86), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(80), MeasureSpec.EXACTLY));
    }
}
