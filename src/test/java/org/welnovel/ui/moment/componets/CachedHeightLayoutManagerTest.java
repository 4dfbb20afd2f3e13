package org.welnovel.ui.moment.componets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.TimeUnit;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.welnovel.messenger.ApplicationLoader;

/**
 * A list of rows of different heights, dragged up by a finger and laid out again, tells its scroll
 * bar how far it is scrolled: the heights of the rows above the first one shown, and the part of that
 * row above the top.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationLoader.class)
public class CachedHeightLayoutManagerTest {

    /** Each row is 40 px taller than the one before it. */
    private static int height(int position) {
        return 100 + 40 * position;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aDraggedListOfRowsOfDifferentHeightsTellsHowFarItIsScrolled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new CachedHeightLayoutManager(activity, RecyclerView.VERTICAL, false));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height(position)));
            }

            @Override
            public int getItemCount() {
                return 20;
            }
        });
        activity.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ShadowLooper.idleMainLooper();

        // a finger put down low on the list, drawn up 600 px, held still and lifted, so the list does not fling
        int[] at = new int[2];
        list.getLocationInWindow(at);
        View window = list.getRootView();
        float x = at[0] + list.getWidth() / 2f;
        float y = at[1] + list.getHeight() * 0.8f;
        long time = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int a = 1; a <= 10; a++) {
            window.dispatchTouchEvent(MotionEvent.obtain(time, time + a * 10, MotionEvent.ACTION_MOVE, x, y - 60 * a, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 600, MotionEvent.ACTION_MOVE, x, y - 600, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 610, MotionEvent.ACTION_UP, x, y - 600, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // the list is laid out again where it stands, as when one of its rows changes
        list.requestLayout();
        ShadowLooper.idleMainLooper();

        View first = list.getChildAt(0);
        int position = list.getChildAdapterPosition(first);
        assertTrue(position > 0);
        int scrolled = -first.getTop();
        for (int a = 0; a < position; a++) {
            scrolled += height(a);
        }
        assertEquals(scrolled, list.computeVerticalScrollOffset());
    }
}
