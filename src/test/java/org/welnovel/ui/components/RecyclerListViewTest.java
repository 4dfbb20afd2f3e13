/*
 * Each test builds a RecyclerListView with a LinearLayoutManager inside a bare Robolectric
 * Activity. It then measures and lays the view out by hand at a fixed size and idles the main
 * looper, so the rows exist before any check. The tap test counts click callbacks through a
 * hand-made touch down/up pair. The header tests wrap a TextRows adapter in PaddingHeaderAdapter
 * or PaddingHeaderViewAdapter. They read the header at child or adapter position 0 and the wrapped
 * rows at 1..n. The move test changes only the wrapped adapter's list and checks that the wrapper
 * passes the change on to the list.
 */
package org.welnovel.ui.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.welnovel.ui.Adapters.PaddingHeaderAdapter;
import org.welnovel.ui.Adapters.PaddingHeaderViewAdapter;
import org.welnovel.ui.Cells.SingleLineTextCell;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A list of the app's own text cells answers a tap on a row with that row's position and view,
 * and stays silent for a row its adapter disables; a padding header shows above the rows it wraps.
 */
@RunWith(RobolectricTestRunner.class)
public class RecyclerListViewTest {

    /**
     * The tests depend on the length and order of this array. Index 2, "Settings", is the disabled
     * row in the tap test and the row moved to the top in the move test.
     */
    private static final String[] ROWS = {"Chats", "Contacts", "Settings"};

    @Test
    public void tapOnARowIsReportedWithItsPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerListView listView = new RecyclerListView(activity);
        listView.setLayoutManager(new LinearLayoutManager(activity));
        listView.setAdapter(new RecyclerListView.SelectionAdapter() {
            // With three rows, only adapter position 2 returns false; the second tap relies on
            // this.
            @Override
            public boolean isEnabled(RecyclerView.ViewHolder holder) {
                // The last row is disabled.
                return holder.getAdapterPosition() != ROWS.length - 1;
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                SingleLineTextCell cell = new SingleLineTextCell(parent.getContext());
                // Full width and content height, so each row spans the 480 px list and takes its
                // own height.
                cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerListView.Holder(cell);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((SingleLineTextCell) holder.itemView).setText(ROWS[position]);
            }

            @Override
            public int getItemCount() {
                return ROWS.length;
            }
        });
        List<Integer> positions = new ArrayList<>();
        List<View> views = new ArrayList<>();
        // Both lists grow by one per callback, so their sizes count the clicks that were
        // delivered.
        listView.setOnItemClickListener((view, position) -> {
            positions.add(position);
            views.add(view);
        });
        activity.setContentView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // An exact 480x800 measure and layout creates the children at once, without waiting for a
        // frame from the Activity.
        listView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        listView.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
        // This holds only while three cells fit in 800 px, so every row has a child view.
        assertEquals(ROWS.length, listView.getChildCount());

        // Child 1 is bound to ROWS[1], "Contacts".
        tap(listView, listView.getChildAt(1));
        // Idling runs any click handling posted to the looper before the assertions read the
        // lists.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, positions.size());
        assertEquals(1, (int) positions.get(0));
        assertTrue(views.get(0) instanceof SingleLineTextCell);
        assertEquals("Contacts", ((SingleLineTextCell) views.get(0)).getLabel().getText().toString());

        tap(listView, listView.getChildAt(2));
        shadowOf(Looper.getMainLooper()).idle();
        // Still one entry: the tap on the disabled last row produced no callback.
        assertEquals(1, positions.size());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void paddingHeaderShowsAtItsHeightAboveTheRowsItWraps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerListView listView = new RecyclerListView(activity);
        listView.setLayoutManager(new LinearLayoutManager(activity));
        PaddingHeaderAdapter adapter = new PaddingHeaderAdapter(new TextRows(new ArrayList<>(Arrays.asList(ROWS))));
        // The 100 px padding is the height checked on the header and the top offset checked on the
        // first row.
        adapter.setFixedPadding(100);
        listView.setAdapter(adapter);
        activity.setContentView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        listView.layout(0, 0, 720, 1280);
        shadowOf(Looper.getMainLooper()).idle();

        // One header child plus the three wrapped rows.
        assertEquals(ROWS.length + 1, listView.getChildCount());
        View header = listView.getChildAt(0);
        // Identity, not equality: child 0 must be the adapter's own header view.
        assertTrue(header == adapter.headerView);
        assertEquals(100, header.getHeight());
        SingleLineTextCell first = (SingleLineTextCell) listView.getChildAt(1);
        assertEquals("Chats", first.getLabel().getText().toString());
        // The first row starts right below the header: top = 0 + 100.
        assertEquals(100, first.getTop());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void rowMovedUpUnderAPaddingHeaderShowsAtItsNewPlace() {
        TextRows rows = new TextRows(new ArrayList<>(Arrays.asList(ROWS)));
        // The trace is [Chats, Contacts, Settings]; removing index 2 and inserting it at 0 gives
        // [Settings, Chats, Contacts]. Both wrapper kinds must produce that order. The lists are
        // copied into ArrayList because add and remove are needed, which the fixed-size
        // Arrays.asList list rejects.
        assertEquals(Arrays.asList("Settings", "Chats", "Contacts"), shownAfterTheLastRowMovesFirst(rows, new PaddingHeaderAdapter(rows)));
        TextRows twinRows = new TextRows(new ArrayList<>(Arrays.asList(ROWS)));
        assertEquals(Arrays.asList("Settings", "Chats", "Contacts"), shownAfterTheLastRowMovesFirst(twinRows, new PaddingHeaderViewAdapter(twinRows)));
    }

    /** The rows the list shows under the header after the wrapped adapter moves its last row to the first place. */
    private static List<String> shownAfterTheLastRowMovesFirst(TextRows rows, RecyclerView.Adapter<?> header) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerListView listView = new RecyclerListView(activity);
        listView.setLayoutManager(new LinearLayoutManager(activity));
        // With no item animator, the move is applied at the next layout, and views are not left
        // mid-animation when read.
        listView.setItemAnimator(null);
        listView.setAdapter(header);
        activity.setContentView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        listView.layout(0, 0, 720, 1280);
        shadowOf(Looper.getMainLooper()).idle();

        // The move is made on the inner list, and only the wrapped adapter is notified. The list
        // updates only if the header adapter forwards that notification.
        rows.rows.add(0, rows.rows.remove(ROWS.length - 1));
        rows.notifyItemMoved(ROWS.length - 1, 0);
        // A second measure and layout processes the pending move update.
        listView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        listView.layout(0, 0, 720, 1280);
        shadowOf(Looper.getMainLooper()).idle();

        List<String> shown = new ArrayList<>();
        // Reading starts at 1 because adapter position 0 is the header.
        for (int i = 1; i <= ROWS.length; i++) {
            shown.add(((SingleLineTextCell) listView.findViewHolderForAdapterPosition(i).itemView).getLabel().getText().toString());
        }
        return shown;
    }

    /**
     * The app's text cells over a list of labels, as a wrapped adapter's rows.
     */
    private static class TextRows extends RecyclerListView.SelectionAdapter {
        /**
         * The list is kept by reference, so the move test can change it directly and then notify.
         */
        final List<String> rows;

        TextRows(List<String> rows) {
            this.rows = rows;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            return true;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            SingleLineTextCell cell = new SingleLineTextCell(parent.getContext());
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerListView.Holder(cell);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((SingleLineTextCell) holder.itemView).setText(rows.get(position));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }

    private static void tap(View listView, View row) {
        // The tap lands at the centre of the row in the list's coordinates. For a row at top 0
        // with height 100, y = 50.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0);
        // The up event shares the down time and point and comes 50 ms later, so it reads as a tap
        // with no movement.
        MotionEvent up = MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0);
        listView.dispatchTouchEvent(down);
        listView.dispatchTouchEvent(up);
        // Both events are only recycled after both dispatches have returned, since neither is used
        // afterwards.
        down.recycle();
        up.recycle();
    }
}
