package org.welnovel.ui.main;

import android.widget.FrameLayout;

import org.welnovel.messenger.NotificationCenter;
import org.welnovel.ui.ptactivities.MainActivity_V2;

/**
 * One page of the home screen's pager (contacts, chats, discovery, game, wallet). The home screen
 * drives each page through the onPage* calls: observers are added when the page is created and
 * removed when it is destroyed, and the page hears when it becomes the selected one.
 */
public abstract class BaseMainView extends FrameLayout implements NotificationCenter.NotificationCenterDelegate {

    protected final MainActivity_V2 mainActivity;

    /**
     * True while this page is the pager's selected page.
     */
    protected boolean visible;

    public BaseMainView(MainActivity_V2 mainActivity) {
        super(mainActivity.getParentActivity());
        this.mainActivity = mainActivity;
    }

    protected abstract void addObservers();

    protected abstract void removeObservers();

    protected abstract void onNotification(int id, int account, Object... args);

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        onNotification(id, account, args);
    }

    protected void onVisibilityChanged(boolean visible) {
        this.visible = visible;
    }

    public void onPageCreate() {
        addObservers();
    }

    public void onPageDestroy() {
        removeObservers();
    }

    public void onPageSelectionChanged(boolean selected) {
        onVisibilityChanged(selected);
    }

    /**
     * A page that has something of its own to close on back (a search, a selection) closes it and
     * returns false; a page without such state lets the home screen handle the back press.
     */
    public boolean onPageBackPressed() {
        return true;
    }
}
