/*
 * Declares an item count plus per-index width, height, color and offset, and a reset hook.
 */
package org.welnovel.ui.myviews;

public interface ItemLayoutProvider {

    int getItemCount2();

    int getItemWidth(int index);

    int getItemHeight(int index);

    int getItemColor(int index);

    int getItemOffset(int index);

    void onReset();
}
