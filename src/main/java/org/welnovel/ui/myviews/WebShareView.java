/*
 * Builds a share sheet that inflates a fixed layout, pairs each label with its icon into menu
 * items and shows them in a grid pager. The grid has NUMS_COLUMNS columns and two rows per page,
 * and each cell is sized from the current display width with a fixed height of 90 dp. The pager
 * size is recomputed at setup and again when the orientation changes. Theme colors and drawables
 * are applied in setAllColor. A cell tap goes to a caller-supplied listener for its position if
 * such an array was given, or otherwise to the deprecated delegate's numbered callbacks. The
 * cancel button notifies both delegates.
 */
package org.welnovel.ui.myviews;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.ChatAttachView.GVPAdapter;
import org.welnovel.ui.components.ChatAttachView.GridViewPager;
import org.welnovel.ui.components.ChatAttachView.AttachMenuItem;

/***
 * 网页分享的底部弹框
 */
public class WebShareView extends FrameLayout {

    /**
     * Both fields are static, so every instance shares them. initView overwrites the column count,
     * and eachItemWidth is recomputed from the current display width on each use.
     */
    private static int NUMS_COLUMNS = 4;
    private static int eachItemWidth = 0;
    private LinearLayout layoutMenu, layoutTitle;//底部菜单
    private TextView tvTitle;
    private BackupImageView ivIcon;
    private View dividerView;
    private GridViewPager viewPager;
    private TextView cancleView;
    private View view;
    private WebShareViewCancelDelegate cancelDelegate;
    private WebShareViewDelegate delegate;
    private Context mContext;
    private boolean isPortrait = true;
    private String[] items;
    private Drawable[] icons;
    private boolean hiddenCancelBtn;
    private View topLine;
    /**
     * Indexed by the same position as the items; when the array is non-null it fully replaces the
     * delegate dispatch in the adapter.
     */
    private View.OnClickListener[] clickListeners;

    /**
     * Uses the three default share entries with their matching theme icons, and leaves the cancel
     * button shown.
     */
    public WebShareView(Context context) {
        super(context);
        items = new String[]{
                LocaleController.getString("webShareFriend", R.string.webShareFriend),
                LocaleController.getString("webShareLink", R.string.webShareLink),
                LocaleController.getString("webShareMoments", R.string.webShareMoments)
        };
        icons = new Drawable[]{
                Theme.webShareFriendDrawable,
                Theme.webShareLinkDrawable,
                Theme.webShareMomentsDrawable
        };
        init(context);
    }

    public WebShareView(Context context, String[] items, Drawable[] icons, boolean hiddenCancelBtn) {
        // A null items or icons array falls back to the same defaults as the one-argument
        // constructor, so items is never null after construction.
        super(context);
        this.items = items;
        this.icons = icons;
        this.hiddenCancelBtn = hiddenCancelBtn;
        if(this.items == null) {
            this.items = new String[]{
                    LocaleController.getString("webShareFriend", R.string.webShareFriend),
                    LocaleController.getString("webShareLink", R.string.webShareLink),
                    LocaleController.getString("webShareMoments", R.string.webShareMoments)
            };
        }
        if(this.icons == null) {
            this.icons = new Drawable[]{
                    Theme.webShareFriendDrawable,
                    Theme.webShareLinkDrawable,
                    Theme.webShareMomentsDrawable
            };
        }
        init(context);
    }

    /**
     * 封装一下用户的每一项的点击事件
     * @param context
     * @param items
     * @param icons
     * @param clickListener
     * @param hiddenCancelBtn
     */
    public WebShareView(Context context, String[] items, Drawable[] icons, OnClickListener[] clickListener, boolean hiddenCancelBtn) {
        // Same fallbacks as above, but also keeps per-position click listeners that take priority
        // over the delegate.
        super(context);
        this.items = items;
        this.icons = icons;
        this.clickListeners = clickListener;
        this.hiddenCancelBtn = hiddenCancelBtn;
        if(this.items == null) {
            this.items = new String[]{
                    LocaleController.getString("webShareFriend", R.string.webShareFriend),
                    LocaleController.getString("webShareLink", R.string.webShareLink),
                    LocaleController.getString("webShareMoments", R.string.webShareMoments)
            };
        }
        if(this.icons == null) {
            this.icons = new Drawable[]{
                    Theme.webShareFriendDrawable,
                    Theme.webShareLinkDrawable,
                    Theme.webShareMomentsDrawable
            };
        }
        init(context);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Other orientation values leave isPortrait unchanged, but the layout is recomputed for
        // every configuration change.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            isPortrait = true;
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            isPortrait = false;
        }
        // The display width may have changed, so cell width and pager width are recomputed.
        setLayoutParams();
    }

    /**
     * Sizes the pager to exactly NUMS_COLUMNS cells wide and enough 90 dp rows for every item,
     * then asks the adapter and the views to lay out again.
     */
    private void setLayoutParams() {
        if (viewPager == null) {
            return;
        }
        // The cast requires the pager's parent in the inflated layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        layoutParams.topMargin = AndroidUtilities.dp(20);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.width = getEachItemWidth() * NUMS_COLUMNS;
        // Rows are found by rounding up: 3 items in 4 columns give (3 + 3) / 4 = 1 row, and 5
        // items give 2 rows.
        layoutParams.height = items == null ? getEachItemHeight() : ((items.length + NUMS_COLUMNS - 1) / NUMS_COLUMNS) * getEachItemHeight();
        viewPager.setLayoutParams(layoutParams);
        // Rebinding makes each cell pick up the new cell width, since bind reads getEachItemWidth
        // again.
        if (viewPager != null && viewPager.getGVPAdapter() != null) {
            viewPager.getGVPAdapter().notifyDataSetChanged();
        }
        if (viewPager != null) {
            viewPager.requestLayout();
        }

        requestLayout();
    }

    private void init(final Context context) {
        initView(context);
    }

    public void setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void setTitleIcon(Drawable d) {
        if (ivIcon != null) {
            ivIcon.setImageDrawable(d);
        }
    }

    public void setAllColor() {
        // Before initView has run, none of the child views exist, so nothing is colored.
        if (view == null) return;
        layoutMenu.setBackgroundColor(Theme.getColor(Theme.key_dayf7f7f7_night010101));
        if (this.cancleView != null) {
            this.cancleView.setTextColor(Theme.getColor("key_day333333_nightffffff"));
            this.cancleView.setBackgroundColor(Theme.getColor("key_dayffffff_night282828"));
            // Hidden with GONE so the cancel button takes no space when the caller asked for no
            // cancel button.
            this.cancleView.setVisibility(hiddenCancelBtn ? View.GONE : View.VISIBLE);
        }
        tvTitle.setTextColor(Theme.getColor("key_day333333_nightffffff"));
        /**
         *   黑暗模式和白色模式的背景不同
         */
        layoutTitle.setBackground(mContext.getResources().getDrawable(Theme.isDarkTheme() ? R.drawable.currency_picker_title_bg_dark : R.drawable.currency_picker_title_bg));
        dividerView.setBackgroundColor(Theme.getColor("key_webShareDivider"));
        topLine.setBackgroundColor(Theme.getColor("key_webShareDivider"));
        // The pager shares the menu background color so the grid blends into the sheet.
        viewPager.setBackgroundColor(Theme.getColor(Theme.key_dayf7f7f7_night010101));
        if (viewPager.getGVPAdapter() != null) {
            viewPager.getGVPAdapter().notifyDataSetChanged();
        }
        viewPager.requestLayout();
        // This later call sets the final cancel text color and overrides the color set earlier in
        // this method.
        this.cancleView.setTextColor(Theme.getColor("key_webShareCancleText"));
        requestLayout();
        invalidate();
    }

    /**
     * Also refreshes isPortrait from the display size as a side effect; the height itself is a
     * fixed 90 dp.
     */
    private int getEachItemHeight() {
        isPortrait = AndroidUtilities.displaySize.x < AndroidUtilities.displaySize.y;
        return AndroidUtilities.dp(90);
    }

    /**
     * Recomputed on every call from the current display width, so size changes are picked up.
     * For example, a display 1080 px wide gives 1080 / 4 = 270.
     */
    private int getEachItemWidth() {
        eachItemWidth = AndroidUtilities.displaySize.x / NUMS_COLUMNS;
        return eachItemWidth;
    }

    /**
     * Builds one menu item for each label and icon pair, with the index as its value, or returns
     * null if either array is missing.
     */
    private ArrayList<AttachMenuItem> itemDataControl() {
        if (items == null || icons == null) {
            return null;
        }
        // Keys are the indices, so iterating the map yields the items in their original order.
        TreeMap<Integer, AttachMenuItem> treeMap = new TreeMap<>();
        // Extra entries in the longer array are dropped, e.g. 3 labels with 2 icons give 2 items.
        int min = Math.min(items.length, icons.length);
        AttachMenuItem itemData;
        for (int i = 0; i < min; i++) {
            itemData = new AttachMenuItem();
            itemData.setTitle(items[i].toString());
            itemData.setIcon(icons[i]);
            itemData.setValue(i);
            treeMap.put(i, itemData);
        }
        ArrayList<AttachMenuItem> itemDatas = new ArrayList<>(treeMap.size());
        for (Map.Entry<Integer, AttachMenuItem> entry : treeMap.entrySet()) {
            itemDatas.add(entry.getValue());
        }
        return itemDatas;
    }

    private void initView(final Context context) {
        mContext = context;
        // Passing this as the root attaches the inflated layout directly to this FrameLayout.
        view = LayoutInflater.from(context).inflate(R.layout.layout_web_share_alert_2, this);
        viewPager = (GridViewPager) view.findViewById(R.id.viewPager);
        // Every constructor leaves items non-null, so this keeps the current column count.
        NUMS_COLUMNS = items == null ? 0 : NUMS_COLUMNS;
        viewPager.setNumColumns(NUMS_COLUMNS);
        // One page holds two rows, e.g. 8 cells with 4 columns.
        viewPager.setPageSize(NUMS_COLUMNS * 2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Null only when items or icons is null; then the pager has no adapter.
        ArrayList<AttachMenuItem> itemDatas = itemDataControl();
        if (itemDatas != null) {
            GridAdapter gridAdapter = new GridAdapter(R.layout.web_share_view_item_layout, (List<AttachMenuItem>) itemDatas);
            viewPager.setGVPAdapter(gridAdapter);
            gridAdapter.notifyDataSetChanged();
        }
        // Runs before the other views are looked up because it only needs the pager.
        setLayoutParams();

        topLine = view.findViewById(R.id.line);
        dividerView = view.findViewById(R.id.dividerView);
        cancleView = (TextView) view.findViewById(R.id.cancleView);
        layoutTitle = (LinearLayout) view.findViewById(R.id.layoutTitle);
        layoutMenu = (LinearLayout) view.findViewById(R.id.layoutMenu);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        ivIcon = (BackupImageView) view.findViewById(R.id.ivIcon);
        ivIcon.setRoundRadius(AndroidUtilities.dp(4));

        // This must follow the lookups above, since setAllColor dereferences every one of those
        // views.
        setAllColor();
        cancleView.setText(LocaleController.getString("Cancel", R.string.Cancel));//取消
        // Cancel notifies the cancel delegate first and then the deprecated delegate; either may
        // be unset.
        cancleView.setOnClickListener(view1 -> {
            if (cancelDelegate != null) {
                cancelDelegate.onCancel();
            }
            if (delegate != null) {
                delegate.onCancle();
            }
        });
    }

    @Deprecated
    public void setDelegate(WebShareViewDelegate delegate1) {
        // Used only when no click listener array was given, for item taps and cancel.
        delegate = delegate1;
    }

    public void setCancelDelegate(WebShareViewCancelDelegate delegate1) {
        cancelDelegate = delegate1;
    }

    public interface WebShareViewCancelDelegate {
        void onCancel();
    }

    @Deprecated
    public interface WebShareViewDelegate {
        void onClick1();
        void onClick2();
        void onClick3();
        void onClick4();
        void onCancle();
    }

    /**
     * Binds each menu item into a cell view: its size, a theme-dependent background, title, icon
     * and click routing.
     */
    private class GridAdapter extends GVPAdapter<AttachMenuItem> {
        public GridAdapter(int id, List<AttachMenuItem> list) {
            super(id, list);
        }

        @Override
        public void bind(final View view, final int position, final AttachMenuItem itemData) {
            if (itemData == null || view == null) {
                return;
            }
            // Disabled items are removed with GONE rather than shown greyed out.
            view.setVisibility(itemData.isEnabled() ? VISIBLE : GONE);
            // Fixes each cell to the same computed size so the grid matches the pager width set in
            // setLayoutParams.
            view.setLayoutParams(new ViewGroup.LayoutParams(getEachItemWidth(), getEachItemHeight()));
            Drawable bg = view.getContext().getResources().getDrawable(Theme.isDarkTheme() ? R.drawable.btn_confirm_white_bg_dark : R.drawable.btn_confirm_white_bg);
            if (bg != null) {
                ((RelativeLayout) view.findViewById(R.id.imageViewBg)).setBackground(bg);
            }
            ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
            TextView tvTitle = view.findViewById(R.id.tvTitle);
            tvTitle.setText(itemData.getTitle());
            tvTitle.setTextColor(Theme.getColor("key_day333333_nightffffff"));
            imageView.setImageDrawable(itemData.getIcon());
            // With a listener array present, the delegate is never used; a null entry leaves that
            // cell without a listener.
            if (clickListeners != null) {
                if(clickListeners[position] != null) {
                    view.setOnClickListener(clickListeners[position]);
                }
                return;
            }
            view.setOnClickListener(view1 -> {
                if (delegate == null) {
                    return;
                }
                // Positions as passed by the adapter map to onClick1 through onClick4; position 4
                // and higher do nothing.
                switch (position) {
                    case 0:
                        delegate.onClick1();
                        break;
                    case 1:
                        delegate.onClick2();
                        break;
                    case 2:
                        delegate.onClick3();
                        break;
                    case 3:
                        delegate.onClick4();
                        break;
                }
            });
        }
    }
}
