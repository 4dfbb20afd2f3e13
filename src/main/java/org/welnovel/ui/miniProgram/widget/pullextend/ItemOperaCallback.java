/*
 * Callbacks for dragging an item: a long press with its image, position updates, entering and
 * leaving the delete area, release, and clearing.
 */
package org.welnovel.ui.miniProgram.widget.pullextend;

import org.welnovel.ui.components.BackupImageView;

public interface ItemOperaCallback {


    void itemNotInDeleteArea();

    void itemInDeleteArea();

    void releasePressItem(boolean inDeleteArea, int position);

    void longPressItem(BackupImageView itemImage);

    void updateDragingXY(int x, int y);

    void clearedView();
}
