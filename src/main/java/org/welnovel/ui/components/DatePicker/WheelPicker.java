/*
 * Builds a one-wheel choice dialog. The Builder's setters collect the items, the starting index,
 * the button label and the listener, in any order. create() wraps a LoopView in an AlertDialog:
 * the positive button reads the wheel's current index, and the dismiss listener reports onCancel
 * unless a one-element flag shared by both lambdas shows that a pick was already reported.
 */
package org.welnovel.ui.components.DatePicker;

import android.content.Context;
import android.widget.FrameLayout;

import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.AlertDialog;
import org.welnovel.ui.components.LayoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog with one wheel of texts. Its button, labelled with the title, picks the text under the
 * wheel's middle line; Cancel, or leaving the dialog, picks nothing.
 */
public class WheelPicker {

    /**
     * onSelect receives the item text and its index in the list given to setItems.
     */
    public interface OnSelectListener {
        void onSelect(String item, int position);

        void onCancel();
    }

    public static class Builder {

        private final Context context;
        private final ArrayList<String> items = new ArrayList<>();
        private int defaultIndex;
        private String title;
        private OnSelectListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Copies the elements, so later changes to the caller's list do not reach the builder; a
         * second call replaces the earlier items rather than appending.
         */
        public Builder setItems(List<String> items) {
            this.items.clear();
            this.items.addAll(items);
            return this;
        }

        public Builder setDefaultIndex(int index) {
            this.defaultIndex = index;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setOnSelectListener(OnSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public AlertDialog create() {
            LoopView loopView = new LoopView(context);
            loopView.setNotLoop();
            loopView.setArrayList(items);
            loopView.setCurrentItem(defaultIndex);
            FrameLayout container = new FrameLayout(context);
            container.addView(loopView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

            // A one-element array, because the lambdas below can only capture effectively final
            // locals; it becomes true only once onSelect has run.
            boolean[] selected = new boolean[1];
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(container);
            builder.setPositiveButton(title != null ? title : LocaleController.getString("Done", R.string.Done), (dialog, which) -> {
                int position = loopView.getCurrentItem();
                // An index outside the list reports nothing, as does any index when the list is
                // empty; the flag stays false, so a later dismiss reports onCancel instead.
                if (listener != null && position >= 0 && position < items.size()) {
                    selected[0] = true;
                    listener.onSelect(items.get(position), position);
                }
            });
            builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
            builder.setOnDismissListener(dialog -> {
                if (!selected[0] && listener != null) {
                    listener.onCancel();
                }
            });
            return builder.create();
        }
    }
}
