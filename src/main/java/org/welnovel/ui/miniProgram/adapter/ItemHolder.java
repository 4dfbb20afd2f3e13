/*
 * Holder for one mini program tile that finds the icon, name and two layouts once and sets the
 * tile's size.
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

public class ItemHolder extends RecyclerView.ViewHolder {
	BackupImageView icon;
	TextView nameView;
	RelativeLayout itemLayout;
	RelativeLayout itemLayout2;

	public ItemHolder(View itemView) {
		super(itemView);
		icon = (BackupImageView) itemView.findViewById(R.id.iv_img);
		icon.setRoundRadius(AndroidUtilities.dp( 60));
		nameView = (TextView) itemView.findViewById(R.id.tv_name);
		itemLayout = (RelativeLayout) itemView.findViewById(R.id.layoutItem);
		itemLayout2 = (RelativeLayout) itemView.findViewById(R.id.layoutItem2);

		int width;
		// The width is a fifth of the display width, or of its height in landscape, divided as
		// integers before widening to double; e.g. 1080 px across in portrait gives 216 px, with a
		// fixed 70 dp height.
		double horizontalSize = (AndroidUtilities.getDisplaySize().x / 5);
		double size = AndroidUtilities.isLandscape() ? (AndroidUtilities.getDisplaySize().y / 5) : horizontalSize;
		width = (int) size;

		ViewGroup.LayoutParams itemParams = new ViewGroup.LayoutParams(width,  AndroidUtilities.dp(70));
		itemLayout.setLayoutParams(itemParams);
	}

}
