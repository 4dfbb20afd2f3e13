/*
 * Shows a list of MiniProgramObject entries as rows, each with a logo image and a name. setData
 * copies the given list into the adapter's own list and redraws everything. getItemCount adds
 * HEAD_VIEW_COUNT, a static offset shared by every instance, and binding subtracts it again to
 * find the data index. A header layout exists as a second view type, but getItemViewType reports
 * only the item type, so every row is an item. addObserver subscribes the adapter to the global
 * landscape and portrait notifications, removeObserver drops both, and the handler sets the offset
 * to 0 for either event.
 */
package org.welnovel.ui.miniProgram.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.ui.miniProgram.MiniProgramObject;

public class ExtendHeadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NotificationCenter.NotificationCenterDelegate{

    /**
     * Owned copy filled by setData; the caller's list is not kept, so later edits to it reach the
     * adapter only through another setData call.
     */
    private final List<MiniProgramObject> datas = new ArrayList<>();
    /**
     * Number of leading header slots before the data. Because it is static, a change made through
     * any instance shifts positions in all of them.
     */
    public static int HEAD_VIEW_COUNT = 0;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * -1 keeps the text color from the layout; any other value is applied to every name during
     * binding.
     */
    private int nameColor = -1;



    /**
     * Replaces the content with a copy of data and redraws the whole list; a null argument makes
     * addAll throw.
     */
    public void setData(List<MiniProgramObject> data) {
        datas.clear();
        datas.addAll(data);
        notifyDataSetChanged();
    }

    public void setNameColor(int nameColor) {
        this.nameColor = nameColor;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // TYPE_HEADER inflates the header layout and TYPE_ITEM the item layout; since
        // getItemViewType only returns TYPE_ITEM, the item branch is the one taken.
        if(i == TYPE_HEADER){
            View headView = LayoutInflater.from(parent.getContext()).inflate(R.layout.miniprogram_recently_list_header, parent, false);
            return new HeaderHolder(headView);
        }else if(i == TYPE_ITEM){
            View HolderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mini_program_item_layout_v212, parent, false);
            return new ItemViewHolder(HolderView);
        }else{
            return null;
        }
    }

    @Override
    public int getItemCount() {
        // datas is final and initialised, so the null check never fires; with an offset of 0, five
        // objects give five rows.
        return datas == null ? 0 : datas.size() + HEAD_VIEW_COUNT;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if(viewHolder instanceof HeaderHolder){
            HeaderHolder holder = (HeaderHolder) viewHolder;
            // The header is 125 dp tall in landscape and 185 dp otherwise, converted to pixels for
            // the screen density.
            RelativeLayout.LayoutParams headParams = (RelativeLayout.LayoutParams) holder.headerText.getLayoutParams();
            if (headParams != null) {
                headParams.height = AndroidUtilities.dp(AndroidUtilities.isLandscapeByXY() ? 125 : 185);
                holder.headerText.setLayoutParams(headParams);
            }
        }else if(viewHolder instanceof ItemViewHolder){
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            // Adapter position i maps to data index i - HEAD_VIEW_COUNT; with an offset of 1,
            // position 3 would show datas[2].
            holder.imageView.setImage(datas.get(i - HEAD_VIEW_COUNT).getLogo(),null,null);
            holder.tvName.setText(datas.get(i - HEAD_VIEW_COUNT).getName());
            if(nameColor != -1){
                holder.tvName.setTextColor(nameColor);
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tvName.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // Only the row at position 0 gets an 18 dp left inset. Every other row is reset to
                // 0, which matters because a recycled holder keeps the params from its last bind.
                layoutParams.leftMargin = (i == 0 ? AndroidUtilities.dp(18) : 0);
                holder.tvName.setLayoutParams(layoutParams);
            }
        }
    }

    public void addObserver() {
        NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.screenOrientationLandscape);
        NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.screenOrientationPortrait);
    }

    public void removeObserver() {
        NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.screenOrientationLandscape);
        NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.screenOrientationPortrait);
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        // Either orientation sets the offset to 0. No redraw is requested here, so the value takes
        // effect on the next bind or data change.
        if (id == NotificationCenter.screenOrientationLandscape) {
            HEAD_VIEW_COUNT = 0;
        }else if(id == NotificationCenter.screenOrientationPortrait){
            HEAD_VIEW_COUNT = 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports TYPE_ITEM, so onCreateViewHolder never builds a HeaderHolder.
        return TYPE_ITEM;
    }
}
