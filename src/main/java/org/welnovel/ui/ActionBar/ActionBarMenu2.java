package org.welnovel.ui.ActionBar;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import org.welnovel.ui.ActionBar.builder.MenuItemHelper;

import java.util.LinkedHashMap;

/**
 * A row of action bar items kept by id. Icons and views added here forward their taps, with
 * their id, to the action bar that owns the menu.
 */
public class ActionBarMenu2 extends LinearLayout {

    protected ActionBar parentActionBar;
    protected final LinkedHashMap<Integer, MenuItemHelper> items = new LinkedHashMap<>();

    public ActionBarMenu2(Context context, ActionBar actionBar) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        parentActionBar = actionBar;
    }

    public LinkedHashMap<Integer, MenuItemHelper> getItems() {
        return items;
    }

    public ActionBarMenuItem addItem(int id, int icon) {
        ActionBarMenuItem item = newItem(id);
        item.setIcon(icon);
        addView(item, new LinearLayout.LayoutParams(ActionBarMenuItem.defaultWidth(), LayoutParams.MATCH_PARENT));
        return item;
    }

    /**
     * Adds a view of the caller's own under the given id; a tap on it counts as a tap on that item.
     */
    public View addView(int id, View view) {
        view.setOnClickListener(v -> onItemClick(id));
        // the view keeps the layout params it has, its margins from the screen's edge, as high as the bar
        LinearLayout.LayoutParams params = view.getLayoutParams() != null ? generateLayoutParams(view.getLayoutParams()) : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.height = LayoutParams.MATCH_PARENT;
        addView(view, params);
        MenuItemHelper helper = new MenuItemHelper();
        if (view instanceof ActionBarMenuItem) {
            helper.setMenuItem((ActionBarMenuItem) view);
        }
        items.put(id, helper);
        return view;
    }

    /**
     * Creates and registers an item without placing it in the row.
     */
    public ActionBarMenuItem newItemWithoutAddView(int id) {
        return newItem(id);
    }

    protected ActionBarMenuItem newItem(int id) {
        ActionBarMenuItem item = new ActionBarMenuItem(getContext(), this, id);
        item.setOnClickListener(v -> item.onClick());
        if (parentActionBar != null) {
            item.setIconColor(parentActionBar.getItemsColor());
        }
        MenuItemHelper helper = new MenuItemHelper();
        helper.setMenuItem(item);
        items.put(id, helper);
        return item;
    }

    public ActionBarMenuItem getItem(int id) {
        MenuItemHelper helper = items.get(id);
        return helper != null ? helper.getMenuItem() : null;
    }

    /**
     * Hands the tapped id to the bar; a builder listening on the bar runs the click listener
     * that its MenuItemHelper holds for that id.
     */
    void onItemClick(int id) {
        if (parentActionBar != null) {
            parentActionBar.onMenuItemClick(id);
        }
    }

    public void clearItems() {
        removeAllViews();
        items.clear();
    }
}
