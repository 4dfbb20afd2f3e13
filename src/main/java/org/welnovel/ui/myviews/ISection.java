/*
 * Maps flat list positions to sections and back, gives per-section counts, and refreshes section
 * titles.
 */
package org.welnovel.ui.myviews;

public interface ISection {
    int getSectionCount();

    int getCountForSection(int section);

    int getSectionByPosition(int position);

    int getPositionInSection(int position);

    int getSectionFirstPosition(int section);

    void updateSectionTitle();
}
