/*
 * Lays out the bar's children by hand. Each setter that changes what is shown stores its value and
 * calls updateLayout, which recomputes every child's top margin, height and left offset from the
 * status-bar offset and the content height, then requests a layout; onMeasure then widens the
 * title's right margin to fit a visible menu. Clicks reach the screen along two paths: the back
 * button, back title and avatar go through onBackClick, which first closes an open search field,
 * and the menus go through onMenuItemClick, which is dropped while the bar is disabled. Menus, the
 * action mode, divider, badge, avatar dot and right text button are made on first use and kept.
 * Many public methods are other names for one setter and act the same.
 */
package org.welnovel.ui.ActionBar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.components.SearchView;

/**
 * The bar on top of every screen: a back button (item id -1), an optional back title, a title and
 * a subtitle, and the menus. Every click on the back button or on a menu item is handed to the
 * one ActionBarMenuOnItemClick set on it.
 */
public class ActionBar extends AbsActionBar {

    /**
     * Receives the id of the tapped item; -1 is the back button.
     */
    public static abstract class ActionBarMenuOnItemClick {
        /**
         * Receives BACK_ID (-1) for the back button, the back title or the avatar, and the item's
         * own id for a menu item.
         */
        public abstract void onItemClick(int id);

        /** Whether a menu item's sub items may open now. */
        public boolean canOpenMenu() {
            // Defaults to allowing the sub items to open.
            return true;
        }
    }

    /**
     * The same callback under the name some screens use; a screen may take the id in
     * onMenuItemClick instead.
     */
    public static abstract class ActionBarMenuListener extends ActionBarMenuOnItemClick {
        @Override
        public void onItemClick(int id) {
            // Routes every id to onMenuItemClick; a subclass that overrides onItemClick bypasses
            // it.
            onMenuItemClick(id);
        }

        public void onMenuItemClick(int id) {
            // A listener that takes the id in onItemClick leaves this as it is.
        }
    }

    /**
     * Told when an animated expand has brought the bar back.
     */
    public static abstract class AnimatorCallback {
        /**
         * Called from expand only when it is asked to animate and a callback is set, right after
         * the bar is made visible; no animation runs in between.
         */
        public abstract void expandEnd();
    }

    public static final int BACK_ID = -1;

    private ImageView backButtonImageView;
    /**
     * 0 when the image came from a drawable or none was set; applyDefaultStyle reads it to decide
     * whether to add the default arrow.
     */
    private int backButtonImageResource;
    private TextView backTitleTextView;
    private SimpleTextView titleTextView;
    private SimpleTextView subtitleTextView;
    private SimpleTextView avatarView;
    private View avatarDotView;
    private ActionBarMenu menu;
    private ActionBarMenu secondaryMenu;
    private ActionBarMenu actionMode;
    private TextView rightTextView;
    private View dividerView;
    private View badgeView;
    private SearchView searchView;
    private ActionBarBackground barBackground;

    /**
     * The single receiver for back and item taps; each setter alias replaces it, and release sets
     * it to null.
     */
    private ActionBarMenuOnItemClick actionBarMenuOnItemClick;
    private AnimatorCallback animatorCallback;
    private ActionBarMenu.SearchAnimationListener searchAnimationListener;

    /**
     * When true, every child is pushed down by the status-bar height and the bar grows by the same
     * amount.
     */
    private boolean occupyStatusBar = true;
    private boolean addToContainer = true;
    private boolean allowOverlayTitle;
    private boolean castShadows = true;
    /**
     * Gates only menu item taps; back taps still reach the listener while this is false.
     */
    private boolean actionBarEnabled = true;
    private boolean allowBackgroundAnimation;
    private boolean useCustomTitleHeight;
    private boolean titleCentered;
    /**
     * While true, a back tap closes the search field instead of reaching the listener.
     */
    private boolean searchFieldVisible;
    /**
     * Pixels added to the content height, so children and menus grow by it too.
     */
    private int extraHeight;
    /**
     * 0 means the title wraps its text; setTitle resets it to 0.
     */
    private int titleWidth;
    /**
     * Kept for later use by setBackButtonImage's filter and by createTextMenu; the constructor
     * replaces the black default with the theme colour.
     */
    private int itemsColor = Color.BLACK;
    /**
     * Null means applyTheme uses the default background key.
     */
    private String backgroundColorKey;

    public ActionBar(Context context) {
        super(context);
        setBackgroundColor(Theme.getColor(Theme.key_actionBarBackground));

        backButtonImageView = new ImageView(context);
        backButtonImageView.setScaleType(ImageView.ScaleType.CENTER);
        // Hidden until an image or drawable is set; updateLayout uses this to choose the 54dp or
        // 16dp left start.
        backButtonImageView.setVisibility(GONE);
        backButtonImageView.setOnClickListener(v -> onBackClick());
        addView(backButtonImageView, new LayoutParams(AndroidUtilities.dp(54), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT | Gravity.TOP));

        backTitleTextView = new TextView(context);
        backTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        backTitleTextView.setGravity(Gravity.CENTER_VERTICAL);
        backTitleTextView.setVisibility(GONE);
        backTitleTextView.setOnClickListener(v -> onBackClick());
        addView(backTitleTextView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT | Gravity.TOP));

        avatarView = new SimpleTextView(context);
        avatarView.setTextSize(14);
        avatarView.setTextColor(Color.WHITE);
        avatarView.setGravity(Gravity.CENTER);
        avatarView.setVisibility(GONE);
        // the avatar is the bar's left button, as the back button is
        avatarView.setOnClickListener(v -> onBackClick());
        addView(avatarView, new LayoutParams(AndroidUtilities.dp(32), AndroidUtilities.dp(32), Gravity.LEFT | Gravity.TOP));

        titleTextView = new SimpleTextView(context);
        titleTextView.setTextSize(18);
        titleTextView.setTypeface(Typeface.DEFAULT_BOLD);
        titleTextView.setTextColor(Theme.getColor(Theme.key_actionBarDefaultTitle));
        addView(titleTextView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP));

        subtitleTextView = new SimpleTextView(context);
        subtitleTextView.setTextSize(13);
        subtitleTextView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText));
        subtitleTextView.setVisibility(GONE);
        addView(subtitleTextView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP));

        // Runs before any menu exists, so only the back button and back title are coloured here.
        setItemsColor(Theme.getColor(Theme.key_actionBarDefaultIcon), false);
        updateLayout();
    }

    public static int getCurrentActionBarHeight() {
        // 56dp on phones and 64dp on tablets, converted to pixels.
        return AndroidUtilities.dp(AndroidUtilities.isTablet() ? 64 : 56);
    }

    public static int getCurrentActionBarHeightByDp() {
        return AndroidUtilities.isTablet() ? 64 : 56;
    }

    public static int getStatusBarHeight() {
        return AndroidUtilities.statusBarHeight;
    }

    /**
     * An open search field closes first; otherwise the back id goes to the listener.
     */
    private void onBackClick() {
        // An open search field takes the back tap for itself, so the listener does not get -1.
        if (searchFieldVisible && menu != null) {
            closeSearchField();
            return;
        }
        if (actionBarMenuOnItemClick != null) {
            actionBarMenuOnItemClick.onItemClick(BACK_ID);
        }
    }

    /**
     * Called by the menus of this bar when one of their items is tapped.
     */
    void onMenuItemClick(int id) {
        // Taps are dropped when there is no listener or the bar is disabled.
        if (actionBarMenuOnItemClick != null && actionBarEnabled) {
            actionBarMenuOnItemClick.onItemClick(id);
        }
    }

    // ---------------------------------------------------------------- sizes and layout

    private int topOffset() {
        return occupyStatusBar ? AndroidUtilities.statusBarHeight : 0;
    }

    public int getContentHeight() {
        // For example, on a phone with extraHeight 0 the content height is 56dp in pixels.
        return getCurrentActionBarHeight() + extraHeight;
    }

    public int getBarHeight() {
        // For example, a 56dp content height with a 24dp status bar gives an 80dp bar; without the
        // status bar it gives 56dp.
        return getContentHeight() + topOffset();
    }

    public int getActionBarAndStatusBarHeight() {
        return getBarHeight();
    }

    public float getActionBarAndStatusBarHeightWithDp() {
        // Converts the pixel height to dp as a float.
        return getBarHeight() / AndroidUtilities.density;
    }

    /**
     * The top margin, in dp, below which views that hang under the bar are placed.
     */
    public int getContextViewTopMargin() {
        // The same height in dp, truncated to an int.
        return (int) (getBarHeight() / AndroidUtilities.density);
    }

    public void setExtraHeight(int value) {
        extraHeight = value;
        updateLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // a title at the left ends where the menu starts, which may be wider than an icon (a word such as "Done")
        if (menu != null && menu.getVisibility() != GONE && !allowOverlayTitle && !titleCentered) {
            menu.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(getContentHeight(), MeasureSpec.EXACTLY));
            ((LayoutParams) titleTextView.getLayoutParams()).rightMargin = Math.max(AndroidUtilities.dp(56), menu.getMeasuredWidth());
        }
        // The bar's height is forced to the content height plus the status-bar offset, whatever
        // the parent asks.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getBarHeight(), MeasureSpec.EXACTLY));
    }

    public void updateLayout() {
        int top = topOffset();
        int barHeight = getContentHeight();
        boolean backShown = backButtonImageView.getVisibility() != GONE;
        // Where the title, avatar or back title begin: after the 54dp back button, or 16dp from
        // the edge.
        int left = backShown ? AndroidUtilities.dp(54) : AndroidUtilities.dp(16);

        LayoutParams lp = (LayoutParams) backButtonImageView.getLayoutParams();
        // The back button sits below the status bar and is exactly as tall as the content.
        lp.topMargin = top;
        lp.height = barHeight;

        lp = (LayoutParams) backTitleTextView.getLayoutParams();
        lp.topMargin = top;
        lp.height = barHeight;
        // With the back button shown, the back title starts at 40dp, inside the button's 54dp
        // width.
        lp.leftMargin = backShown ? AndroidUtilities.dp(40) : AndroidUtilities.dp(16);
        if (backTitleTextView.getVisibility() != GONE) {
            // The back title is measured unconstrained to learn its width. The left start moves
            // past it plus 8dp: a 60dp title after the back button gives 40 + 60 + 8 = 108dp.
            backTitleTextView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            left = lp.leftMargin + backTitleTextView.getMeasuredWidth() + AndroidUtilities.dp(8);
        }

        lp = (LayoutParams) avatarView.getLayoutParams();
        // The 32dp avatar is centred in the content height: a 56dp bar gives (56 - 32) / 2 = 12dp
        // below the top offset.
        lp.topMargin = top + (barHeight - AndroidUtilities.dp(32)) / 2;
        lp.leftMargin = left;
        if (avatarDotView != null) {
            lp = (LayoutParams) avatarDotView.getLayoutParams();
            lp.topMargin = top + (barHeight - AndroidUtilities.dp(32)) / 2;
            // The 8dp dot starts 24dp into the avatar, so it covers the avatar's top-right corner
            // (24 + 8 = 32).
            lp.leftMargin = left + AndroidUtilities.dp(24);
        }
        if (avatarView.getVisibility() != GONE) {
            // A visible avatar pushes the title right by its 32dp plus an 8dp gap.
            left += AndroidUtilities.dp(40);
        }

        // A subtitle counts only when it is visible and has text.
        boolean hasSubtitle = subtitleTextView.getVisibility() != GONE && !TextUtils.isEmpty(subtitleTextView.getText());
        int titleHeight = AndroidUtilities.dp(24);
        int subtitleHeight = AndroidUtilities.dp(18);
        // The title block is centred vertically. In a 56dp bar, title plus subtitle (42dp) start
        // 7dp down and a title alone (24dp) starts 16dp down.
        int titleTop = top + (barHeight - (hasSubtitle ? titleHeight + subtitleHeight : titleHeight)) / 2;
        int gravity = titleCentered ? Gravity.CENTER_HORIZONTAL | Gravity.TOP : Gravity.LEFT | Gravity.TOP;

        lp = (LayoutParams) titleTextView.getLayoutParams();
        lp.gravity = gravity;
        lp.topMargin = titleTop;
        // A centred title ignores the left offset and is placed by gravity alone.
        lp.leftMargin = titleCentered ? 0 : left;
        lp.width = titleWidth > 0 ? titleWidth : ViewGroup.LayoutParams.WRAP_CONTENT;
        // Overlay titles may run under the menu; others keep 56dp free on the right until
        // onMeasure replaces this.
        lp.rightMargin = allowOverlayTitle ? 0 : AndroidUtilities.dp(56);

        lp = (LayoutParams) subtitleTextView.getLayoutParams();
        lp.gravity = gravity;
        lp.topMargin = titleTop + titleHeight;
        lp.leftMargin = titleCentered ? 0 : left;

        // Every menu-like child sits below the status bar at the content height; the ones not yet
        // made are skipped.
        for (View bar : new View[]{menu, secondaryMenu, actionMode, rightTextView}) {
            if (bar != null) {
                lp = (LayoutParams) bar.getLayoutParams();
                lp.topMargin = top;
                lp.height = barHeight;
            }
        }
        if (dividerView != null) {
            // Once the divider exists, castShadows decides whether it shows.
            dividerView.setVisibility(castShadows ? VISIBLE : GONE);
        }
        // All the margins above take effect only on the next layout pass.
        requestLayout();
    }

    public void updateTitleLayout() {
        updateLayout();
    }

    public void setTitleWidth(int width) {
        titleWidth = width;
        updateLayout();
    }

    public void setUseCustomTitleHeight(boolean value) {
        useCustomTitleHeight = value;
        updateLayout();
    }

    public void setOccupyStatusBar(boolean value) {
        occupyStatusBar = value;
        updateLayout();
    }

    public boolean getOccupyStatusBar() {
        return occupyStatusBar;
    }

    public void setAddToContainer(boolean value) {
        addToContainer = value;
    }

    public boolean getAddToContainer() {
        return addToContainer;
    }

    public void setCastShadows(boolean value) {
        castShadows = value;
        updateLayout();
    }

    public boolean getCastShadows() {
        return castShadows;
    }

    /**
     * Adds a thin divider line along the bottom of the bar.
     */
    public void setDividerLine() {
        if (dividerView == null) {
            dividerView = new View(getContext());
            dividerView.setBackgroundColor(Theme.getColor(Theme.key_divider));
            addView(dividerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, AndroidUtilities.dp(0.5f)), Gravity.BOTTOM));
        }
        dividerView.setVisibility(VISIBLE);
    }

    // ---------------------------------------------------------------- title

    public void setTitle(CharSequence value) {
        titleTextView.setText(value);
        // Only null hides the title; an empty string keeps it visible.
        titleTextView.setVisibility(value != null ? VISIBLE : GONE);
        // a width set for the title fits the text it was set for
        titleWidth = 0;
        updateLayout();
    }

    public CharSequence getTitle() {
        return titleTextView.getText();
    }

    public void updateTitle() {
        // Sets the same text again so the view refreshes, then re-runs the layout.
        titleTextView.setText(titleTextView.getText());
        updateLayout();
    }

    public void setSubtitle(CharSequence value) {
        subtitleTextView.setText(value);
        // Hidden for null or empty text, which also takes it out of the vertical centring.
        subtitleTextView.setVisibility(TextUtils.isEmpty(value) ? GONE : VISIBLE);
        updateLayout();
    }

    public CharSequence getSubtitle() {
        return subtitleTextView.getText();
    }

    public void setTitleColor(int color) {
        titleTextView.setTextColor(color);
    }

    public void setSubtitleColor(int color) {
        subtitleTextView.setTextColor(color);
    }

    public SimpleTextView getTitleTextView() {
        return titleTextView;
    }

    public SimpleTextView getTitleView() {
        return titleTextView;
    }

    public SimpleTextView getSubtitleView() {
        return subtitleTextView;
    }

    public SimpleTextView getSubtitleTextView() {
        return subtitleTextView;
    }

    public void setTitleBoldText() {
        titleTextView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public void setTitleCentered() {
        titleCentered = true;
        updateLayout();
    }

    public void setCenterTitle() {
        setTitleCentered();
    }

    /**
     * Bold title of the default size and colour, left aligned.
     */
    public void applyTitleStyle() {
        titleTextView.setTextSize(18);
        titleTextView.setTypeface(Typeface.DEFAULT_BOLD);
        titleTextView.setTextColor(Theme.getColor(Theme.key_actionBarDefaultTitle));
        titleCentered = false;
        updateLayout();
    }

    /**
     * The bar's default look: theme background, title style and item colour, with a back arrow.
     */
    public void applyDefaultStyle() {
        applyTheme();
        applyTitleStyle();
        // The theme's arrow is added only when neither a resource nor a drawable has been set.
        if (backButtonImageResource == 0 && backButtonImageView.getDrawable() == null) {
            setBackButtonDrawable(Theme.back_button_drawable);
        }
    }

    public void setDefaultStyle() {
        applyDefaultStyle();
    }

    public void setAllowOverlayTitle(boolean value) {
        allowOverlayTitle = value;
        updateLayout();
    }

    public void setAllowOverlayTitle() {
        setAllowOverlayTitle(true);
    }

    public boolean isAllowOverlayTitle() {
        return allowOverlayTitle;
    }

    public void setAllowOverlay(boolean value) {
        setAllowOverlayTitle(value);
    }

    public void setTitleOverlay(boolean value) {
        setAllowOverlayTitle(value);
    }

    // ---------------------------------------------------------------- back button and back title

    public void setBackButtonImage(int resource) {
        backButtonImageResource = resource;
        backButtonImageView.setImageResource(resource);
        // Tinted with the current itemsColor, so the new image matches the other items.
        backButtonImageView.setColorFilter(new PorterDuffColorFilter(itemsColor, PorterDuff.Mode.MULTIPLY));
        // Resource 0 hides the back button, and the title then starts at 16dp.
        backButtonImageView.setVisibility(resource != 0 ? VISIBLE : GONE);
        updateLayout();
    }

    public int getBackButtonImage() {
        return backButtonImageResource;
    }

    public void setBackButtonImageResource(int resource) {
        setBackButtonImage(resource);
    }

    public void setBackImage(int resource) {
        setBackButtonImage(resource);
    }

    public void setBackResource(int resource) {
        setBackButtonImage(resource);
    }

    public void setBackIconResource(int resource) {
        setBackButtonImage(resource);
    }

    public void setIcon(int resource) {
        setBackButtonImage(resource);
    }

    public void setBackButtonDrawable(Drawable drawable) {
        // Clears the resource so getBackButtonImage returns 0 for a drawable-based image.
        backButtonImageResource = 0;
        backButtonImageView.setImageDrawable(drawable);
        backButtonImageView.setVisibility(drawable != null ? VISIBLE : GONE);
        updateLayout();
    }

    public void setBackButtonImage(Drawable drawable) {
        setBackButtonDrawable(drawable);
    }

    public void setBackLeftDrawable(Drawable drawable) {
        setBackButtonDrawable(drawable);
    }

    public void setBackButtonImageColorFilter(int color) {
        // Lasts only until the next setItemsColor, which replaces the back button's filter.
        backButtonImageView.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
    }

    public void setBackButtonContentDescription(CharSequence description) {
        backButtonImageView.setContentDescription(description);
    }

    public View getBackButton() {
        return backButtonImageView;
    }

    public void setBackIconVisible(boolean visible) {
        backButtonImageView.setVisibility(visible ? VISIBLE : GONE);
        updateLayout();
    }

    public void setHomeEnabled(boolean enabled) {
        setBackIconVisible(enabled);
    }

    /**
     * Shows the back button, with the theme's back arrow when no image was set yet.
     */
    public void showBackButton() {
        // An image already set is kept; the theme arrow only fills an empty button.
        if (backButtonImageView.getDrawable() == null) {
            backButtonImageView.setImageDrawable(Theme.back_button_drawable);
        }
        setBackIconVisible(true);
    }

    public boolean isBackButtonShown() {
        return backButtonImageView.getVisibility() == VISIBLE;
    }

    public void setupBackButton() {
        showBackButton();
    }

    public void enableCommonBackButton() {
        showBackButton();
    }

    public void setBackTitle(CharSequence text) {
        backTitleTextView.setText(text);
        // Null or empty text hides the back title, and updateLayout then takes its width out of
        // the left offset.
        backTitleTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        updateLayout();
    }

    public void setBackText(CharSequence text) {
        setBackTitle(text);
    }

    public void setBackTitleColor(int color) {
        backTitleTextView.setTextColor(color);
    }

    public TextView getBackTitleTextView() {
        return backTitleTextView;
    }

    public void setBackTitleClickListener(View.OnClickListener listener) {
        // Replaces the listener the constructor set, so back-title taps no longer go through
        // onBackClick.
        backTitleTextView.setOnClickListener(listener);
    }

    /**
     * Shows the user's initials in a round badge beside the back button.
     */
    public void setUser(TLRPC.User user, boolean visible) {
        // A null user or visible == false hides the badge; the title moves back left on the next
        // layout.
        if (user == null || !visible) {
            avatarView.setVisibility(GONE);
        } else {
            String first = user.first_name != null ? user.first_name : "";
            String last = user.last_name != null ? user.last_name : "";
            // The first letter of each name, upper-cased: "anna" and "lee" give "AL". A missing
            // last name gives one letter, and two empty names give an empty but visible badge.
            String initials = (first.isEmpty() ? "" : first.substring(0, 1)) + (last.isEmpty() ? "" : last.substring(0, 1));
            avatarView.setText(initials.toUpperCase());
            // The 32dp circle is drawn in the theme colour behind the letters.
            avatarView.setBackground(Theme.createCircleDrawable(AndroidUtilities.dp(32), Theme.getColor(Theme.key_themeColor)));
            avatarView.setVisibility(VISIBLE);
        }
        updateLayout();
    }

    public SimpleTextView getAvatarView() {
        return avatarView;
    }

    /**
     * A red dot on the avatar's corner, for news the avatar's menu leads to.
     */
    public void setAvatarDotVisible(boolean visible) {
        if (avatarDotView == null) {
            avatarDotView = new View(getContext());
            avatarDotView.setBackground(Theme.createCircleDrawable(AndroidUtilities.dp(8), Theme.getColor("key_red_notice_color")));
            addView(avatarDotView, new LayoutParams(AndroidUtilities.dp(8), AndroidUtilities.dp(8), Gravity.LEFT | Gravity.TOP));
        }
        // The dot shows only if the avatar is visible at the time of this call.
        avatarDotView.setVisibility(visible && avatarView.getVisibility() != GONE ? VISIBLE : GONE);
        updateLayout();
    }

    /**
     * The view that hints and guides point at: the avatar, the left button that opens Mine, else the back button.
     */
    public View getAnchorView() {
        // Returns null when neither the avatar nor the back button is visible.
        if (avatarView.getVisibility() == VISIBLE) {
            return avatarView;
        }
        return backButtonImageView.getVisibility() == VISIBLE ? backButtonImageView : null;
    }

    public void setBadgeVisible(boolean visible, boolean animated) {
        if (badgeView == null) {
            badgeView = new View(getContext());
            badgeView.setBackground(Theme.createCircleDrawable(AndroidUtilities.dp(8), Theme.getColor("key_red_notice_color")));
            LayoutParams lp = new LayoutParams(AndroidUtilities.dp(8), AndroidUtilities.dp(8), Gravity.LEFT | Gravity.TOP);
            // The badge's position is fixed when it is made, using the status-bar offset of that
            // moment; updateLayout does not move it.
            lp.leftMargin = AndroidUtilities.dp(36);
            lp.topMargin = topOffset() + AndroidUtilities.dp(14);
            addView(badgeView, lp);
        }
        // The animated flag does not change what is done here.
        badgeView.setVisibility(visible ? VISIBLE : GONE);
    }

    // ---------------------------------------------------------------- item click listener

    public void setActionBarMenuOnItemClick(ActionBarMenuOnItemClick listener) {
        actionBarMenuOnItemClick = listener;
    }

    public ActionBarMenuOnItemClick getActionBarMenuOnItemClick() {
        return actionBarMenuOnItemClick;
    }

    public void setActionBarMenuListener(ActionBarMenuOnItemClick listener) {
        setActionBarMenuOnItemClick(listener);
    }

    public void setActionBarMenuOnItemClickListener(ActionBarMenuOnItemClick listener) {
        setActionBarMenuOnItemClick(listener);
    }

    public void setMenuListener(ActionBarMenuOnItemClick listener) {
        setActionBarMenuOnItemClick(listener);
    }

    public void setMenuOnItemClick(ActionBarMenuOnItemClick listener) {
        setActionBarMenuOnItemClick(listener);
    }

    public void setOnMenuItemClickListener(ActionBarMenuOnItemClick listener) {
        setActionBarMenuOnItemClick(listener);
    }

    public void setActionBarEnabled(boolean enabled) {
        actionBarEnabled = enabled;
    }

    // ---------------------------------------------------------------- menus

    public ActionBarMenu createMenu() {
        // Made once and kept. It is added at index 0, so it draws beneath children added later,
        // and it sits at the right end.
        if (menu == null) {
            menu = new ActionBarMenu(getContext(), this);
            addView(menu, 0, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT | Gravity.TOP));
            updateLayout();
        }
        return menu;
    }

    public ActionBarMenu getActionMenu() {
        return createMenu();
    }

    public ActionBarMenu getMenu() {
        return createMenu();
    }

    /**
     * The menu on the left, right after the back button.
     */
    public ActionBarMenu getSecondaryActionMenu() {
        if (secondaryMenu == null) {
            secondaryMenu = new ActionBarMenu(getContext(), this);
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT | Gravity.TOP);
            // Placed just after the 54dp back button.
            lp.leftMargin = AndroidUtilities.dp(54);
            addView(secondaryMenu, lp);
            updateLayout();
        }
        return secondaryMenu;
    }

    /**
     * A second menu laid over the bar for selection modes; it stays hidden until shown.
     */
    public ActionBarMenu createActionMode() {
        if (actionMode == null) {
            actionMode = new ActionBarMenu(getContext(), this);
            // Full width over the bar with the bar's background colour, so when shown it covers
            // the title and the normal menu.
            actionMode.setBackgroundColor(Theme.getColor(Theme.key_actionBarBackground));
            actionMode.setVisibility(GONE);
            addView(actionMode, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT | Gravity.TOP));
            updateLayout();
        }
        return actionMode;
    }

    public boolean isActionModeShowed() {
        // True only after createActionMode and once it has been made visible.
        return actionMode != null && actionMode.getVisibility() == VISIBLE;
    }

    public void clearItems() {
        if (menu != null) {
            menu.clearItems();
        }
        if (secondaryMenu != null) {
            secondaryMenu.clearItems();
        }
    }

    /**
     * Empties the bar: menus, titles and the back button.
     */
    public void clearActionBar() {
        clearItems();
        // A null title also hides the title view, and a null back title and hidden back icon bring
        // the left start back to 16dp.
        setTitle(null);
        setSubtitle(null);
        setBackTitle(null);
        setBackIconVisible(false);
    }

    public void setupMenu() {
        createMenu();
    }

    public void buildActionBarMenu() {
        createMenu();
    }

    /**
     * A text view in the bar's item style, for menus that show a word instead of an icon.
     */
    public TextView createTextMenu(CharSequence text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        // Takes itemsColor as it is now; later setItemsColor calls do not recolour it.
        textView.setTextColor(itemsColor);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(AndroidUtilities.dp(14), 0, AndroidUtilities.dp(14), 0);
        return textView;
    }

    public TextView addSubItem(CharSequence text) {
        return createTextMenu(text);
    }

    /**
     * A text button at the right end of the bar, outside the menu.
     */
    public TextView createRightTextView(CharSequence text, View.OnClickListener listener) {
        // Only one right text view is kept; a new one replaces the old.
        removeRightTextView();
        rightTextView = createTextMenu(text);
        rightTextView.setOnClickListener(listener);
        addView(rightTextView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT | Gravity.TOP));
        updateLayout();
        return rightTextView;
    }

    public void removeRightTextView() {
        if (rightTextView != null) {
            removeView(rightTextView);
            rightTextView = null;
        }
    }

    // ---------------------------------------------------------------- colours

    public void setItemsColor(int color) {
        setItemsColor(color, false);
    }

    public void setItemsColor(int color, boolean isActionMode) {
        // For the action mode only that menu is recoloured; itemsColor and the normal bar stay as
        // they are.
        if (isActionMode) {
            if (actionMode != null) {
                actionMode.setItemsColor(color);
            }
            return;
        }
        // Only menus that exist at this call are recoloured; the stored colour serves text views
        // created later.
        itemsColor = color;
        backButtonImageView.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        backTitleTextView.setTextColor(color);
        if (menu != null) {
            menu.setItemsColor(color);
        }
        if (secondaryMenu != null) {
            secondaryMenu.setItemsColor(color);
        }
    }

    public int getItemsColor() {
        return itemsColor;
    }

    public void setItemsBackground(int color) {
        backButtonImageView.setBackground(Theme.createSelectorDrawable(color));
    }

    public void setBackgroundColorKey(String key) {
        backgroundColorKey = key;
        // Stored so that applyTheme uses the same key again.
        setBackgroundColor(Theme.getColor(key));
    }

    public void setBarBackgroundDrawable(Drawable drawable) {
        setBackground(drawable);
    }

    public void setBarBackgroundImage(ActionBarBackground background) {
        barBackground = background;
        setBackground(background);
    }

    public ActionBarBackground getBarBackgroundImage() {
        return barBackground;
    }

    public void setAllowBackgroundAnimation(boolean value) {
        allowBackgroundAnimation = value;
    }

    /**
     * Takes the theme's colours again: background (or the key set for it), title and items.
     */
    public void applyTheme() {
        // Reads the stored key, or the default background when none is set, and recolours title
        // and items from the theme.
        setBackgroundColor(Theme.getColor(backgroundColorKey != null ? backgroundColorKey : Theme.key_actionBarBackground));
        titleTextView.setTextColor(Theme.getColor(Theme.key_actionBarDefaultTitle));
        setItemsColor(Theme.getColor(Theme.key_actionBarDefaultIcon), false);
    }

    public void updateColors() {
        applyTheme();
    }

    // ---------------------------------------------------------------- search

    public void setIsSearchField(String hint, SearchView.Callback callback) {
        if (searchView == null) {
            // The search view is made and attached once. Later calls only change its hint and
            // callback, and each call marks search as open.
            searchView = new SearchView(getContext(), false, true);
            searchView.addToActionBar(this);
        }
        searchView.setHintText(hint);
        searchView.setCallback(callback);
        searchFieldVisible = true;
    }

    public SearchView getSearchView() {
        return searchView;
    }

    public void setSearchFieldVisible(boolean visible) {
        searchFieldVisible = visible;
        // The menu is told first. The title hides while searching and comes back on close.
        if (menu != null) {
            menu.setSearchFieldVisible(visible);
        }
        titleTextView.setVisibility(visible ? GONE : VISIBLE);
        // The listener hears only of closing, and it hears of it on every close, animated or not.
        if (!visible && searchAnimationListener != null) {
            searchAnimationListener.onAnimationFinished();
        }
    }

    public boolean isSearchFieldVisible() {
        return searchFieldVisible;
    }

    public void openSearchField(boolean animated) {
        if (menu != null) {
            menu.openSearchField();
        }
        setSearchFieldVisible(true);
    }

    public void closeSearchField() {
        if (menu != null) {
            menu.closeSearchField();
        }
        setSearchFieldVisible(false);
    }

    public void closeSearchField(boolean animated) {
        closeSearchField();
    }

    public void setSearchMode(boolean value) {
        if (value) {
            openSearchField(false);
        } else {
            closeSearchField();
        }
    }

    public void setSearchAnimationListener(ActionBarMenu.SearchAnimationListener listener) {
        searchAnimationListener = listener;
    }

    /**
     * Closes an open search field and hides the keyboard when the screen goes to the background.
     */
    public void onPause() {
        // Only the keyboard is hidden here; the search field's state is left as it is.
        if (searchFieldVisible) {
            AndroidUtilities.hideKeyboard(this);
        }
    }

    // ---------------------------------------------------------------- showing and hiding the bar

    public void setAnimatorCallback(AnimatorCallback callback) {
        animatorCallback = callback;
    }

    public void expand(boolean animated) {
        // Resets any vertical offset so the bar is fully in view.
        setVisibility(VISIBLE);
        setTranslationY(0);
        if (animated && animatorCallback != null) {
            animatorCallback.expandEnd();
        }
    }

    public void close(boolean animated) {
        // Only hides the bar; no callback runs and the animated flag is not used.
        setVisibility(GONE);
    }

    public void show(boolean animated) {
        expand(animated);
    }

    public void hide(boolean animated) {
        close(animated);
    }

    /**
     * Drops the listeners, so a closed screen gets no more clicks.
     */
    public void release() {
        // The bar's views keep their click handlers, but with the listeners null no taps or
        // callbacks reach the closed screen.
        actionBarMenuOnItemClick = null;
        animatorCallback = null;
        searchAnimationListener = null;
    }
}
