package org.welnovel.ui.ActionBar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.ui.ActionBar.builder.MenuItemHelper;

import java.util.ArrayList;

/**
 * The items on the right of an action bar: icons, words or views of the caller's own, each
 * under an id that the bar's ActionBarMenuOnItemClick receives when it is tapped.
 */
public class ActionBarMenu extends ActionBarMenu2 {

    /**
     * The item click callback under the name some screens use.
     */
    public static abstract class ActionBarMenuListener extends ActionBar.ActionBarMenuListener {
    }

    /**
     * Told when the search field of the bar has closed.
     */
    public static abstract class SearchAnimationListener {
        public abstract void onAnimationFinished();
    }

    private final ArrayList<ActionBarMenuItem> hiddenForSearch = new ArrayList<>();

    public ActionBarMenu(Context context, ActionBar actionBar) {
        super(context, actionBar);
    }

    public static int getActionBarHeight() {
        return ActionBar.getCurrentActionBarHeight();
    }

    public ActionBarMenuItem addItem(int id, Drawable drawable) {
        ActionBarMenuItem item = newItem(id);
        item.setIcon(drawable);
        addView(item, new LinearLayout.LayoutParams(ActionBarMenuItem.defaultWidth(), LayoutParams.MATCH_PARENT));
        return item;
    }

    public ActionBarMenuItem addItem(int id, int icon, int iconColor) {
        ActionBarMenuItem item = addItem(id, icon);
        item.setIconColor(iconColor);
        return item;
    }

    public ActionBarMenuItem addItemWithColor(int id, int icon, int iconColor) {
        return addItem(id, icon, iconColor);
    }

    public ActionBarMenuItem addColoredItem(int id, int icon, int iconColor) {
        return addItem(id, icon, iconColor);
    }

    public ActionBarMenuItem addItemWithWidth(int id, int icon, int width) {
        ActionBarMenuItem item = newItem(id);
        item.setIcon(icon);
        addView(item, new LinearLayout.LayoutParams(width, LayoutParams.MATCH_PARENT));
        return item;
    }

    /**
     * An item showing the drawable, or the icon resource when there is none, tinted in the bar's
     * items colour or, not tinted, in its own colours (a followed coin's star); the caller shows
     * and hides it.
     */
    public ActionBarMenuItem addItem(int id, int icon, Drawable drawable, boolean tinted) {
        ActionBarMenuItem item = drawable != null ? addItem(id, drawable) : addItem(id, icon);
        if (!tinted) {
            item.getIconView().clearColorFilter();
        }
        return item;
    }

    public ActionBarMenuItem addItem(int id, CharSequence text) {
        ActionBarMenuItem item = newItem(id);
        item.setText(text);
        addView(item, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return item;
    }

    public ActionBarMenuItem addItem(int id, CharSequence text, int textColor) {
        ActionBarMenuItem item = addItem(id, text);
        item.getTextView().setTextColor(textColor);
        return item;
    }

    public View addItem(int id, View view) {
        return addItemView(id, view);
    }

    public View addItemView(int id, View view) {
        return addView(id, view);
    }

    /**
     * A word at the end of the row, such as "Done"; the text view itself is returned.
     */
    public TextView addRightItemView(int id, CharSequence text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(parentActionBar != null ? parentActionBar.getItemsColor() : Theme.getColor(Theme.key_actionBarDefaultIcon));
        textView.setPadding(AndroidUtilities.dp(14), 0, AndroidUtilities.dp(14), 0);
        addView(id, textView);
        return textView;
    }

    public TextView addTextItem(int id, CharSequence text) {
        return addRightItemView(id, text);
    }

    public void hide() {
        setVisibility(GONE);
    }

    void setItemsColor(int color) {
        for (MenuItemHelper helper : items.values()) {
            if (helper.getMenuItem() != null) {
                helper.getMenuItem().setIconColor(color);
            }
        }
    }

    /**
     * While the search field shows, the other items step aside; those that were visible before
     * come back when it closes.
     */
    void setSearchFieldVisible(boolean visible) {
        if (visible) {
            hiddenForSearch.clear();
        }
        for (MenuItemHelper helper : items.values()) {
            ActionBarMenuItem item = helper.getMenuItem();
            if (item == null || item.isSearchField()) {
                continue;
            }
            if (visible && item.getVisibility() == VISIBLE) {
                hiddenForSearch.add(item);
                item.setVisibility(GONE);
            } else if (!visible && hiddenForSearch.contains(item)) {
                item.setVisibility(VISIBLE);
            }
        }
        if (!visible) {
            hiddenForSearch.clear();
        }
    }

    void openSearchField() {
        for (MenuItemHelper helper : items.values()) {
            ActionBarMenuItem item = helper.getMenuItem();
            if (item != null && item.isSearchField()) {
                item.openSearch(true);
                return;
            }
        }
    }

    void closeSearchField() {
        for (MenuItemHelper helper : items.values()) {
            ActionBarMenuItem item = helper.getMenuItem();
            if (item != null && item.isSearchField()) {
                item.closeSearch();
            }
        }
    }
}
