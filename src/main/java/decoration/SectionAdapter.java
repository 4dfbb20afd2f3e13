/*
 * Abstract RecyclerView adapter that maps flat adapter positions onto consecutive sections, each
 * defined by its item count and title. Subclasses supply the counts and titles. The helpers walk
 * the sections in order and sum their counts to find where a section starts, which section a
 * position falls in, and the offset inside that section.
 */
package decoration;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionAdapter extends RecyclerView.Adapter {

    public abstract int getSectionCount();

    public abstract int getSectionItemCount(int section);

    public abstract String getSectionTitle(int section);

    public int getSectionStartPosition(int sectionIndex) {
        int startPosition = 0;
        for (int i = 0 ; i < sectionIndex; i++) {
            startPosition += getSectionItemCount(i);
        }
        return  startPosition;
    }

    /**
     * Defaults to drawing every header. The callers in this document pass -1 for whichever
     * argument they do not know.
     */
    public boolean shouldDrawHeader(int position, int section) {
        return true;
    }

    /**
     * With section counts 3 and 2, absolute position 4 lies in section 1, which starts at 3, so
     * the result is 1. For position -1 the result is -1, not 0.
     */
    public int getPositionInSection(int absPosition) {
        int position = -1;
        int sectionIndex = getSectionForPosition(absPosition);
        if (sectionIndex >= 0) {
            int sectionStart = 0;
            for (int j = 0 ; j < sectionIndex; j++) {
                sectionStart += getSectionItemCount(j);
            }
            position = absPosition - sectionStart;
        }
        return position;
    }

    /**
     * The first section whose running total exceeds the position wins. With counts 3 and 2,
     * position 4 gives running totals 3 and then 5, so the result is section 1. Positions at or
     * past the total fall back to section 0.
     */
    public int getSectionForPosition(int position) {
        int itemCount = 0;
        int start = 0;
        for (int i = start; i < getSectionCount(); i++) {
            itemCount += getSectionItemCount(i);
            if (position < itemCount) {
                return i;
            }
        }
        return 0;
    }

}
