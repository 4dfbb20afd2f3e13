/*
 * An item of an action bar menu, whose taps all pass through onClick: a search item opens its
 * field, an item with sub items toggles a popup list of rows, and any other item reports its id
 * through parentMenu.onItemClick to the bar. openSearch and closeSearch flip searchOpened, change
 * the item's width and tell the parent bar, so the bar's search state follows this item. The text
 * view, search field, dot, popup layout and popup window are each built the first time they are
 * needed. Click listeners set here are kept in the parent menu's map of MenuItemHelper, not on the
 * item.
 */
package org.welnovel.ui.ActionBar;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.ui.ActionBar.builder.MenuItemHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * One item of an action bar menu: an icon or a word. It can carry sub items, shown in a popup
 * list when it is tapped, or be the bar's search field, which opens in its place.
 */
public class ActionBarMenuItem extends FrameLayout {

    /**
     * Callbacks of a search item. Each does nothing unless a screen overrides it.
     */
    public static abstract class ActionBarMenuItemSearchListener {
        public void onSearchExpand() {
        }

        public void onSearchCollapse() {
        }

        /**
         * closeSearch checks this first, so returning false keeps the field open and skips every
         * later step of closing.
         */
        public boolean canSearchCollapse() {
            return true;
        }

        public void onSearchClear() {
        }

        public void onSearchSubmit() {
        }

        /**
         * This and onTextChanged run one after the other on each text change, both given the field
         * itself.
         */
        public void onSearchTextChanged(EditText editText) {
        }

        public void onTextChanged(EditText editText) {
        }
    }

    /**
     * Its items map stores the click listeners set here, and its parentActionBar, which may be
     * null, receives the taps and search state.
     */
    private final ActionBarMenu2 parentMenu;
    private final int id;
    private ImageView iconView;
    private TextView textView;
    private EditText searchField;
    private View dotView;
    /**
     * 0 means unset: applyIconColor then sets no filter, and a new text view falls back to the
     * theme's icon colour.
     */
    private int iconColor;

    /**
     * When set, a tap opens the search field and never the popup or the id report.
     */
    private boolean isSearchField;
    /**
     * Only the tap path checks this; openSearch called directly still opens the field.
     */
    private boolean searchEnabled = true;
    private boolean searchOpened;
    private ActionBarMenuItemSearchListener searchListener;

    /**
     * Rows by sub id in insertion order; the popup layout holds the same rows.
     */
    private final LinkedHashMap<Integer, View> subItems = new LinkedHashMap<>();
    private LinearLayout popupLayout;
    private PopupWindow popupWindow;
    /**
     * The popup opens on a tap when this is set or the item is an action button, provided sub
     * items exist.
     */
    private boolean showSubMenu = true;
    private Integer subItemsColor;
    private boolean actionButton;
    private boolean hasAnimator;

    public ActionBarMenuItem(Context context, ActionBarMenu2 menu, int id) {
        super(context);
        parentMenu = menu;
        this.id = id;
        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.CENTER);
        // The icon fills the item and is centred without scaling.
        addView(iconView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    static int defaultWidth() {
        // 48dp, also the width closeSearch restores.
        return AndroidUtilities.dp(48);
    }

    public int getItemId() {
        return id;
    }

    /**
     * What a tap does: opens the search field, or the sub item list, or reports the item's id.
     */
    void onClick() {
        if (isSearchField) {
            if (searchEnabled && !searchOpened) {
                openSearch(true);
            }
            return;
        }
        if (!subItems.isEmpty() && (showSubMenu || actionButton)) {
            ActionBar.ActionBarMenuOnItemClick listener = parentMenu.parentActionBar != null ? parentMenu.parentActionBar.getActionBarMenuOnItemClick() : null;
            // With no listener on the bar the popup opens; a listener can refuse it through
            // canOpenMenu.
            if (listener == null || listener.canOpenMenu()) {
                toggleSubMenu();
            }
            return;
        }
        parentMenu.onItemClick(id);
    }

    // ---------------------------------------------------------------- look

    public void setIcon(int resource) {
        iconView.setImageResource(resource);
        // Re-applied so a new image takes the current iconColor.
        applyIconColor();
    }

    public void setIcon(Drawable drawable) {
        iconView.setImageDrawable(drawable);
        applyIconColor();
    }

    public ImageView getIconView() {
        return iconView;
    }

    public void setIconColor(int color) {
        iconColor = color;
        applyIconColor();
        // Text, when there is any, follows the icon colour.
        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    private void applyIconColor() {
        if (iconColor != 0) {
            // MULTIPLY multiplies each pixel by the colour, so a white icon takes the colour
            // exactly and transparent areas stay transparent.
            iconView.setColorFilter(new PorterDuffColorFilter(iconColor, PorterDuff.Mode.MULTIPLY));
        }
    }

    public void setText(CharSequence text) {
        getTextView().setText(text);
        // Text replaces the icon rather than sitting beside it.
        iconView.setVisibility(GONE);
    }

    public TextView getTextView() {
        // Built once and added after the icon, so it draws above it.
        if (textView == null) {
            textView = new TextView(getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(AndroidUtilities.dp(14), 0, AndroidUtilities.dp(14), 0);
            textView.setTextColor(iconColor != 0 ? iconColor : Theme.getColor(Theme.key_actionBarDefaultIcon));
            addView(textView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        return textView;
    }

    public void setTextSize(float sizePx) {
        // Pixels, unlike the 15dp size the view starts with.
        getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // A disabled item is drawn at half opacity; the text view only if it exists at this point.
        iconView.setAlpha(enabled ? 1f : 0.5f);
        if (textView != null) {
            textView.setAlpha(enabled ? 1f : 0.5f);
        }
    }

    /**
     * Sets what a tap on this item runs, through the MenuItemHelper kept for its id.
     */
    public ActionBarMenuItem setClickListener(View.OnClickListener listener) {
        setHelperListener(id, listener);
        return this;
    }

    /**
     * Sets what a tap on the sub item with this id runs.
     */
    public ActionBarMenuItem addSubItem(int subId, View.OnClickListener listener) {
        setHelperListener(subId, listener);
        return this;
    }

    private void setHelperListener(int itemId, View.OnClickListener listener) {
        // Sub ids and item ids share this one map, so a sub id equal to an item's id sets that
        // item's listener; a missing entry is created so a listener can be set before its item
        // exists.
        MenuItemHelper helper = parentMenu.getItems().get(itemId);
        if (helper == null) {
            helper = new MenuItemHelper();
            parentMenu.getItems().put(itemId, helper);
        }
        helper.setClickListener(listener);
    }

    public void setActionButton(boolean value) {
        actionButton = value;
    }

    public boolean isActionButton() {
        return actionButton;
    }

    public void setHasAnimator(boolean value) {
        hasAnimator = value;
    }

    // ---------------------------------------------------------------- dot

    public View createDotCounterView() {
        // An 8dp circle in a theme colour at the top right, inset 10dp and 14dp, hidden until
        // shown.
        if (dotView == null) {
            dotView = new View(getContext());
            dotView.setBackground(Theme.createCircleDrawable(AndroidUtilities.dp(8), Theme.getColor("key_red_notice_color")));
            LayoutParams lp = new LayoutParams(AndroidUtilities.dp(8), AndroidUtilities.dp(8), Gravity.RIGHT | Gravity.TOP);
            lp.rightMargin = AndroidUtilities.dp(10);
            lp.topMargin = AndroidUtilities.dp(14);
            dotView.setVisibility(GONE);
            addView(dotView, lp);
        }
        return dotView;
    }

    public void setDotVisible(boolean visible) {
        // Hiding also builds the dot if it did not exist yet.
        createDotCounterView().setVisibility(visible ? VISIBLE : GONE);
    }

    public void showDotView(boolean visible) {
        setDotVisible(visible);
    }

    // ---------------------------------------------------------------- search

    public ActionBarMenuItem setIsSearchField(boolean value) {
        isSearchField = value;
        // The field is built now so it is ready when the search opens; turning the flag off keeps
        // an existing field.
        if (value) {
            getSearchField();
        }
        return this;
    }

    public ActionBarMenuItem enableSearch(boolean value) {
        return setIsSearchField(value);
    }

    public boolean isSearchField() {
        return isSearchField;
    }

    public void setSearchEnabled(boolean enabled) {
        searchEnabled = enabled;
        // Dims the whole item while taps on it cannot open the search.
        setAlpha(enabled ? 1f : 0.5f);
    }

    public ActionBarMenuItem setSearchFieldListener(ActionBarMenuItemSearchListener listener) {
        searchListener = listener;
        return this;
    }

    public ActionBarMenuItem setSearchListener(ActionBarMenuItemSearchListener listener) {
        return setSearchFieldListener(listener);
    }

    public ActionBarMenuItem setActionBarMenuItemSearchListener(ActionBarMenuItemSearchListener listener) {
        return setSearchFieldListener(listener);
    }

    public EditText getSearchField() {
        // Built once and hidden until openSearch shows it.
        if (searchField == null) {
            searchField = new EditText(getContext());
            searchField.setSingleLine(true);
            searchField.setBackground(null);
            searchField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            searchField.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
            searchField.setHintTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteHintText));
            // The keyboard shows a search key and no fullscreen extract view.
            searchField.setImeOptions(EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            searchField.setVisibility(GONE);
            // Any editor action counts as submit, is consumed, and hides the keyboard even without
            // a listener.
            searchField.setOnEditorActionListener((v, actionId, event) -> {
                if (searchListener != null) {
                    searchListener.onSearchSubmit();
                }
                AndroidUtilities.hideKeyboard(searchField);
                return true;
            });
            searchField.addTextChangedListener(new TextWatcher() {
                private boolean hadText;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Remembers whether there was text before the change, so onSearchClear fires
                    // only when text becomes empty: "ab" to "" fires, "" to "" does not.
                    hadText = !TextUtils.isEmpty(s);
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (searchListener != null) {
                        searchListener.onSearchTextChanged(searchField);
                        searchListener.onTextChanged(searchField);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (hadText && s.length() == 0 && searchListener != null) {
                        searchListener.onSearchClear();
                    }
                }
            });
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL);
            lp.leftMargin = AndroidUtilities.dp(6);
            addView(searchField, lp);
        }
        return searchField;
    }

    public EditText getSearchEditText() {
        return getSearchField();
    }

    public boolean isSearchOpened() {
        return searchOpened;
    }

    /**
     * Widens the item over the title and shows the field with the keyboard.
     */
    public void openSearch(boolean showKeyboard) {
        // Repeated calls do nothing while the field is open, and a non-search item never opens.
        if (!isSearchField || searchOpened) {
            return;
        }
        searchOpened = true;
        iconView.setVisibility(GONE);
        getSearchField().setVisibility(VISIBLE);
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            // Screen width less 72dp: a 1080px screen at density 3 gives 1080 - 216 = 864px.
            lp.width = AndroidUtilities.displaySize.x - AndroidUtilities.dp(72);
            setLayoutParams(lp);
        }
        // Only switched when the bar's state differs, so the bar is not told twice.
        if (parentMenu.parentActionBar != null && !parentMenu.parentActionBar.isSearchFieldVisible()) {
            parentMenu.parentActionBar.setSearchFieldVisible(true);
        }
        if (searchListener != null) {
            searchListener.onSearchExpand();
        }
        if (showKeyboard) {
            // The field exists here, since getSearchField ran above.
            searchField.requestFocus();
            AndroidUtilities.showKeyboard(searchField);
        }
    }

    /**
     * Closes the field unless the listener holds it open; the text is cleared.
     */
    public void closeSearch() {
        // Nothing changes when already closed or when the listener refuses.
        if (!searchOpened || (searchListener != null && !searchListener.canSearchCollapse())) {
            return;
        }
        searchOpened = false;
        // Clearing the text runs the text callbacks, and onSearchClear if there was text, all
        // before onSearchCollapse below.
        AndroidUtilities.hideKeyboard(searchField);
        searchField.setText("");
        searchField.setVisibility(GONE);
        iconView.setVisibility(VISIBLE);
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            // Back to the 48dp width that openSearch widened.
            lp.width = defaultWidth();
            setLayoutParams(lp);
        }
        if (parentMenu.parentActionBar != null && parentMenu.parentActionBar.isSearchFieldVisible()) {
            parentMenu.parentActionBar.setSearchFieldVisible(false);
        }
        if (searchListener != null) {
            searchListener.onSearchCollapse();
        }
    }

    // ---------------------------------------------------------------- sub items

    public View addSubItem(int id, Drawable icon, CharSequence text) {
        // Rows added without a colour take the one set by setSubItemsColor, else the theme text
        // colour; icon colour 0 leaves the icon untinted.
        return addSubItem(id, icon, text, subItemsColor != null ? subItemsColor : Theme.getColor(Theme.key_windowBackgroundWhiteBlackText), 0);
    }

    /** Text colour of the popup rows: those added already and those added later without a colour of their own. */
    public void setSubItemsColor(int color) {
        subItemsColor = color;
        for (View row : subItems.values()) {
            ((TextView) row).setTextColor(color);
        }
    }

    /**
     * A row of the popup list: icon (tinted when iconColor is not 0) and text.
     */
    public View addSubItem(int id, Drawable icon, CharSequence text, int textColor, int iconColor) {
        ActionBarMenuSubItem row = new ActionBarMenuSubItem(getContext());
        row.setTextColor(textColor);
        // Rows are at least 196dp wide, which sets the popup's least width.
        row.setMinWidth(AndroidUtilities.dp(196));
        row.setIconColor(iconColor);
        row.setTextAndIcon(text, icon);
        // The tag carries the sub id.
        row.setTag(id);
        // The popup closes before the id goes through the menu to the bar, the same path a plain
        // item's tap takes.
        row.setOnClickListener(v -> {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            parentMenu.onItemClick(id);
        });
        subItems.put(id, row);
        // Each row spans the popup's width and is 48dp high.
        getPopupLayout().addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(48)));
        return row;
    }

    public View addSubItem(int id, CharSequence text) {
        return addSubItem(id, null, text);
    }

    public View addSubIconItem(int id, Drawable icon, CharSequence text) {
        return addSubItem(id, icon, text);
    }

    public View addSubIconItem(int id, Drawable icon, CharSequence text, int textColor, int iconColor) {
        return addSubItem(id, icon, text, textColor, iconColor);
    }

    /**
     * A row with the drawable resource as its icon, tinted with iconColor, and text in the rows' colour.
     */
    public View addSubIconItem(int id, int iconRes, CharSequence text, int iconColor) {
        // mutate gives this row its own drawable state, so tinting it does not change other users
        // of the same resource.
        Drawable icon = getContext().getResources().getDrawable(iconRes).mutate();
        return addSubItem(id, icon, text, subItemsColor != null ? subItemsColor : Theme.getColor(Theme.key_windowBackgroundWhiteBlackText), iconColor);
    }

    public View addSubItemWithIcon(int id, Drawable icon, CharSequence text) {
        return addSubItem(id, icon, text);
    }

    public View getSubItemView(int id) {
        return subItems.get(id);
    }

    public List<Integer> getSubItemIds() {
        // A copy, so changing the list leaves the rows untouched.
        return new ArrayList<>(subItems.keySet());
    }

    public void showSubItem(int id) {
        View view = subItems.get(id);
        // An unknown id is ignored.
        if (view != null) {
            view.setVisibility(VISIBLE);
        }
    }

    public void hideSubItem(int id) {
        View view = subItems.get(id);
        if (view != null) {
            view.setVisibility(GONE);
        }
    }

    public void setShowSubMenu(boolean value) {
        showSubMenu = value;
    }

    private LinearLayout getPopupLayout() {
        // Built with the first row: a vertical list on a rounded 6dp background with 8dp padding
        // above and below.
        if (popupLayout == null) {
            popupLayout = new LinearLayout(getContext());
            popupLayout.setOrientation(LinearLayout.VERTICAL);
            popupLayout.setBackground(Theme.createRoundRectDrawable(AndroidUtilities.dp(6), Theme.getColor(Theme.key_windowBackgroundWhite)));
            popupLayout.setPadding(0, AndroidUtilities.dp(8), 0, AndroidUtilities.dp(8));
        }
        return popupLayout;
    }

    public void updatePopupLayout() {
        // Does nothing before any sub item exists; a showing window is resized to the new layout.
        if (popupLayout != null) {
            popupLayout.requestLayout();
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.update();
            }
        }
    }

    /**
     * The window of the sub items, or null before they were first shown.
     */
    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public boolean isSubMenuShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void toggleSubMenu() {
        // A second tap while the popup shows closes it.
        if (isSubMenuShowing()) {
            popupWindow.dismiss();
            return;
        }
        if (popupWindow == null) {
            // Built on the first show and reused; focusable, so it takes key input such as back
            // while shown.
            popupWindow = new ActionBarPopupWindow(getPopupLayout(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
        }
        // Drops below the item, raised by a quarter of its height and aligned to its right: a
        // 144px item gives an offset of -36px.
        popupWindow.showAsDropDown(this, 0, -getMeasuredHeight() / 4, Gravity.RIGHT);
    }
}
