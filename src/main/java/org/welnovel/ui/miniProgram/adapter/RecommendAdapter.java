/*
 * Binds a mixed list whose entries are either RecommendDataItem or MiniProgramAd into one row
 * layout; entries of any other type leave the row unbound. A recommended item, when tapped,
 * records a use with a source code chosen by isInActivity and launches the mini program. An ad,
 * when tapped, opens its external URL in the browser, first posting closeMiniProgramDropdownList
 * unless isInActivity is set. The setters store styling that convert applies to every row, and a
 * color left at -1 keeps the layout's own value.
 */
package org.welnovel.ui.miniProgram.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.browser.Browser;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.miniProgram.MiniProgramAd;
import org.welnovel.ui.miniProgram.MiniProgramObject;
import org.welnovel.ui.miniProgram.MiniProgramUtils;
import org.welnovel.ui.miniProgram.NetworkUtils;
import org.welnovel.ui.miniProgram.RecommendDataItem;

public class RecommendAdapter extends CommonAdapter<Object> {

    private final static String TAG = "RecommendAdapter";
    /**
     * Chooses the fromId sent with a use record, and whether ad taps post the close-dropdown
     * notification.
     */
    private boolean isInActivity;
    /**
     * -1 means no override. Because -1 is also the int value of opaque white (0xFFFFFFFF), passing
     * white leaves the layout's color unchanged.
     */
    private int nameColor = -1;
    private int infoColor = -1;
    private int enterTextColor = -1;
    /**
     * Holds a drawable resource id for setBackgroundResource, not a color value; -1 keeps the
     * layout's background.
     */
    private int enterBg = -1;
    private int bottomLineColor = -1;
    /**
     * Defaults to GONE, so the divider stays hidden unless setBottonLineVisiable is called.
     */
    private int bottomLineVisibility = View.GONE;

    public RecommendAdapter() {
        super(R.layout.mini_program_recommend_item);
    }

    public void setInActivity(boolean inActivity) {
        isInActivity = inActivity;
    }

    public void setNameColor(int nameColor) {
        this.nameColor = nameColor;
    }

    public void setInfoColor(int infoColor) {
        this.infoColor = infoColor;
    }

    public void setEnterTextColor(int enterTextColor) {
        this.enterTextColor = enterTextColor;
    }

    public void setBottomLineColor(int bottomLineColor) {
        this.bottomLineColor = bottomLineColor;
    }

    public void setEnterBg(int enterBg) {
        this.enterBg = enterBg;
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setBottonLineVisiable(int value) {
        bottomLineVisibility = value;
    }

    /**
     * The two branches fill the same views (layoutItem, iv_img, tv_name, tv_memo, tvOpen,
     * bottomLine) and differ in their click action and in which getters supply the name and
     * description.
     */
    @Override
    protected void convert(ViewHolder holder, int position) {
        Object object = getData(position);
        if (object instanceof RecommendDataItem) {
            final RecommendDataItem item = (RecommendDataItem) object;
            if (item == null) {
                return;
            }
            RelativeLayout view = (RelativeLayout) holder.getView(R.id.layoutItem);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // fromId is 17 when isInActivity is set and 2 otherwise; it is sent with the
                    // app id before the launch.
                    int fromId = 0;
                    if (isInActivity) {
                        fromId = 17;
                    } else {
                        fromId = 2;
                    }
                    NetworkUtils.addUseRecord(item.getApp_id(), fromId);
                    // Builds a fresh MiniProgramObject from the item's id, name, logo and icon,
                    // with two empty strings and false for the remaining arguments.
                    MiniProgramUtils.launchMiniProgram(new MiniProgramObject(item.getApp_id(), item.getName(), item.getLogo(), item.getAppIcon(), "", "", false));
                }
            });
            BackupImageView imageView = (BackupImageView) holder.getView(R.id.iv_img);
            imageView.setRoundRadius(AndroidUtilities.dp(60));
            TextView textView = (TextView) holder.getView(R.id.tv_name);
            textView.setText(item.getName());
            if (nameColor != -1)
                textView.setTextColor(nameColor);
            TextView desc = (TextView) holder.getView(R.id.tv_memo);
            if (infoColor != -1)
                desc.setTextColor(infoColor);
            imageView.setImage(item.getLogo(), null, null);
            desc.setText(item.getIntroduction_pro());
            TextView open = (TextView) holder.getView(R.id.tvOpen);
            // The Open button text comes from the localized MiniProgramEntrance string.
            open.setText(LocaleController.getString("MiniProgramEntrance", R.string.MiniProgramEntrance));
            if (enterTextColor != -1)
                open.setTextColor(enterTextColor);
            if (enterBg != -1)
                open.setBackgroundResource(enterBg);

            View bottomLine = holder.getView(R.id.bottomLine);
            // Set on every bind, so a reused row never keeps the visibility of the row it showed
            // before.
            bottomLine.setVisibility(bottomLineVisibility);
            if (bottomLineColor != -1)
                bottomLine.setBackgroundColor(bottomLineColor);
        } else if (object instanceof MiniProgramAd) {
            final MiniProgramAd item = (MiniProgramAd) object;
            if (item == null) {
                return;
            }
            RelativeLayout view = (RelativeLayout) holder.getView(R.id.layoutItem);
            // No use record is sent for ads; the tap only opens the URL.
            view.setOnClickListener(v -> {
                // Outside the activity, the dropdown is asked to close before the browser opens.
                if (!isInActivity) {
                    NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.closeMiniProgramDropdownList);
                }
                Browser.openUrl(v.getContext(), item.getExternal_url());
            });
            BackupImageView imageView = (BackupImageView) holder.getView(R.id.iv_img);
            imageView.setRoundRadius(AndroidUtilities.dp(60));
            TextView textView = (TextView) holder.getView(R.id.tv_name);
            textView.setText(item.getApp_name());
            if (nameColor != -1)
                textView.setTextColor(nameColor);
            TextView desc = (TextView) holder.getView(R.id.tv_memo);
            if (infoColor != -1)
                desc.setTextColor(infoColor);
            imageView.setImage(item.getLogo(), null, null);
            // Ads use getIntroduction, while recommended items use getIntroduction_pro.
            desc.setText(item.getIntroduction());
            TextView open = (TextView) holder.getView(R.id.tvOpen);
            open.setText(LocaleController.getString("MiniProgramEntrance", R.string.MiniProgramEntrance));
            if (enterTextColor != -1)
                open.setTextColor(enterTextColor);
            if (enterBg != -1)
                open.setBackgroundResource(enterBg);

            View bottomLine = holder.getView(R.id.bottomLine);
            bottomLine.setVisibility(bottomLineVisibility);
            if (bottomLineColor != -1)
                bottomLine.setBackgroundColor(bottomLineColor);


        }
    }

}
