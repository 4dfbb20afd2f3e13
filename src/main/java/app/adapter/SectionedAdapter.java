package app.adapter;

import decoration.SectionAdapter;

/**
 * A sectioned list adapter under the names its adapters use (a section's title is its header),
 * so that StickyHeaderDecoration draws its headers.
 */
public abstract class SectionedAdapter extends SectionAdapter {
    public abstract int getSectionCount();

    public abstract int getSectionItemCount(int i);

    public abstract String getSectionHeader(int i);

    @Override
    public String getSectionTitle(int section) {
        return getSectionHeader(section);
    }

    /**
     * Every item counts as enabled unless a subclass overrides this.
     */
    public boolean isItemEnabled(int position, int section) {
        return true;
    }

    /**
     * Sums the counts of all earlier sections: with counts 3, 2 and 4, section 2 starts at 5.
     */
    public int getSectionStartPosition(int sn) {
        int position = 0;
        for (int i = 0; i < sn; i++) {
            position += getSectionItemCount(i);
        }
        return position;
    }

    public int getPositionInSection(int position) {
        int sn = getSectionForPosition(position);
        if (sn < 0) {
            return -1;
        }
        int pn = position;
        for (int start = 0; start < sn; start++) {
            pn -= getSectionItemCount(start);
        }
        return pn;
    }

    /**
     * Linear scan of running totals: with counts 3, 2 and 4, position 4 lands in section 1.
     */
    public int getSectionForPosition(int position) {
        int count = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            count += getSectionItemCount(i);
            if (position < count) {
                return i;
            }
        }
        // positions past the last section fall back to the first one
        return 0;
    }
}
