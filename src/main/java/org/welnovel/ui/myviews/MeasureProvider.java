package org.welnovel.ui.myviews;

/**
 * A list of sections laid out one after the other, each a title row followed by its items, seen
 * through flat positions.
 */
public interface MeasureProvider {

    /**
     * The number of sections.
     */
    int getCount();

    /**
     * The number of rows of a section, its title included.
     */
    int measureWidth(int section);

    /**
     * The row of a flat position within its section; 0 is the title.
     */
    int measureHeight(int position);

    /**
     * The flat position of a section's first row.
     */
    int getOffset(int section);

    /**
     * The section of a flat position.
     */
    int getItemType(int position);

    /**
     * Called after the data has changed, to update what depends on the visible section.
     */
    void reset();
}
