/*
 * Holds the views of one mini program row: a round logo, a name and two containers found in the
 * inflated layout. The constructor sizes the first container once from the real screen size, so a
 * holder keeps that size until it is recreated.
 */
package org.welnovel.ui.miniProgram.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.R;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.ui.components.BackupImageView;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    BackupImageView imageView;
    TextView tvName;
    RelativeLayout layoutItem;
    RelativeLayout layoutItem2;

    public ItemViewHolder(View itemView) {
        super(itemView);
        imageView = (BackupImageView) itemView.findViewById(R.id.iv_img);
        // The round radius is 60 dp.
        imageView.setRoundRadius(AndroidUtilities.dp(60));
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        layoutItem = (RelativeLayout) itemView.findViewById(R.id.layoutItem);
        layoutItem2 = (RelativeLayout) itemView.findViewById(R.id.layoutItem2);
        // The integer division happens before the widening to double, so a 1080 px wide screen
        // gives 216, and so does a 1081 px one.
        double widthf = AndroidUtilities.getRealScreenSize().x / 5;
        double heightf;
        if(AndroidUtilities.isLandscapeByXY()) {
            heightf = AndroidUtilities.getRealScreenSize().y / 5;
        }else {
            heightf = widthf;
        }

        // heightf becomes the width: a fifth of the screen width in portrait and a fifth of the
        // screen height in landscape. The height is fixed at 70 dp.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int)heightf, AndroidUtilities.dp(70));
        layoutItem.setLayoutParams(layoutParams);
    }
}
