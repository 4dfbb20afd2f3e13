// Stands in for the android-wheel widget (kankan.wheel), which the registry does not serve.
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Shows each item of an array as the text of a row inflated from a layout. */
public class ArrayWheelAdapter<T> extends AbstractWheelAdapter {
    private final Context context;
    private final T[] items;
    private final int itemResource;
    private final int itemTextResource;
    private Integer textColor;

    /**
     * itemResource is the row layout, itemTextResource the id of its TextView (0 when the row
     * itself is the TextView).
     */
    public ArrayWheelAdapter(Context context, T[] items, int itemResource, int itemTextResource) {
        this.context = context;
        this.items = items;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(itemResource, parent, false);
        TextView text = itemTextResource != 0 ? row.findViewById(itemTextResource) : (TextView) row;
        text.setText(String.valueOf(items[index]));
        if (textColor != null) {
            text.setTextColor(textColor);
        }
        return row;
    }
}
