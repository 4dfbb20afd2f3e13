// Stands in for the android-wheel widget (kankan.wheel), which the registry does not serve.
package kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

/** Gives a WheelView its rows. */
public interface WheelViewAdapter {
    int getItemsCount();

    /** The view of row index; convertView is an old row view that may be reused, or null. */
    View getItem(int index, View convertView, ViewGroup parent);
}
