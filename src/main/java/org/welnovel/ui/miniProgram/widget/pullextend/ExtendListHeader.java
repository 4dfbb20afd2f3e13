package org.welnovel.ui.miniProgram.widget.pullextend;

import android.content.Context;
import android.util.AttributeSet;

import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.UserConfig;

/**
 * The header pulled down over the chat list: the recently used mini programs. It fades in with
 * the pull, and asks for the recent list each time it opens.
 */
public class ExtendListHeader extends ExtendLayout {

    public ExtendListHeader(Context context) {
        super(context);
    }

    public ExtendListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPull(int offset) {
        int size = getContentSize();
        setAlpha(size <= 0 ? 1f : Math.min(1f, (float) offset / size));
        setState(offset >= size ? State.beyondListHeight : State.startShowList);
    }

    @Override
    public void onOpened() {
        setAlpha(1f);
        setState(State.arrivedListHeight);
        NotificationCenter.getInstance(UserConfig.selectedAccount).postNotificationName(NotificationCenter.loadMiniProgramRecentList);
    }

    @Override
    public void onClosed() {
        setAlpha(0f);
        setState(State.RESET);
    }
}
