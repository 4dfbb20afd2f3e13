/*
 * Draws section-title headers for a RecyclerView whose adapter is a SectionAdapter. getItemOffsets
 * reserves headerHeight pixels above the first item of each section, and onDraw paints a
 * background strip and the title into that gap for each visible item of that kind. When floating
 * is set and the layout manager is a LinearLayoutManager, onDrawOver pins the current section's
 * header to the top and pushes it up as the next section arrives. Setters return this for
 * chaining, and no offsets or inline headers appear until an adapter is set.
 */
package decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Stories.StoryLayoutMath;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private SectionAdapter adapter;
    private boolean floating = false;
    /**
     * Header strip height in pixels, converted from dp here and in setHeaderHeight.
     */
    private int headerHeight = AndroidUtilities.dp(25);
    private int textMargin = AndroidUtilities.dp(14);

    private final Paint backgroundPaint;
    private final Paint.FontMetrics fontMetrics;
    /**
     * Full line height from descent minus ascent, which is negative. It is used to center the
     * title vertically in the strip.
     */
    private float headerTextHeight;

    private TextPaint textPaint = new TextPaint();

    public StickyHeaderDecoration() {
        textPaint.setTextSize(AndroidUtilities.dp(14));
        textPaint.setAntiAlias(true);
        textPaint.setColor(Theme.getColor("key_contacts_fragment_text_color_1"));

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(Theme.getColor("windowBackgroundWhite"));

        fontMetrics = textPaint.getFontMetrics();
        headerTextHeight = fontMetrics.descent - fontMetrics.ascent;
    }

    public StickyHeaderDecoration setAdapter(SectionAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public StickyHeaderDecoration setHeaderHeight(float headerHeight) {
        this.headerHeight = AndroidUtilities.dp(headerHeight);
        return this;
    }

    public StickyHeaderDecoration setTextMargin(float textMargin) {
        this.textMargin = AndroidUtilities.dp(textMargin);
        return this;
    }

    public StickyHeaderDecoration setFloating(boolean floating) {
        this.floating = floating;
        return this;
    }

    public StickyHeaderDecoration setTextColor(int color) {
        textPaint.setColor(color);
        return this;
    }

    public StickyHeaderDecoration setTextSize(float textSize) {
        textPaint.setTextSize(AndroidUtilities.dp(textSize));
        // Refills the shared metrics object so the descent and line height used when drawing match
        // the new size. Without this the text would sit off-center.
        textPaint.getFontMetrics(fontMetrics);
        headerTextHeight = fontMetrics.descent - fontMetrics.ascent;
        return this;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // For a view being removed this can be NO_POSITION (-1). That maps to an in-section offset
        // of -1, not 0, so no gap is added.
        int position = parent.getChildAdapterPosition(view);
        // Only the first item of a section gets a top inset. The header is drawn into that inset.
        if (adapter != null && adapter.getPositionInSection(position) == 0 && adapter.shouldDrawHeader(position, -1)) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        // Each attached child is checked, so every section start on screen gets its own inline
        // header.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            if (adapter != null && adapter.getPositionInSection(position) == 0 && adapter.shouldDrawHeader(position, -1)) {
                int section = adapter.getSectionForPosition(position);
                String sectionTitle = adapter.getSectionTitle(section);
                if (sectionTitle == null) {
                    continue;
                }
                int left = view.getLeft();
                int right = view.getRight();
                int top = view.getTop();

                // Fills exactly the gap reserved by getItemOffsets, from the item's top minus
                // headerHeight to its top.
                canvas.drawRect(left, top - headerHeight, right, top, backgroundPaint);
                if (LocaleController.isRTL) {
                    // In RTL the title's right edge sits textMargin from the item's right edge, so
                    // the start x is right minus the margin minus the text width.
                    float textMargin = right - this.textMargin - textPaint.measureText(sectionTitle);
                    float textCenterY = StoryLayoutMath.centerTextY(headerHeight, headerTextHeight, 2.0F, top);
                    // The descent is subtracted from the computed y to get the baseline that
                    // drawText expects.
                    canvas.drawText(sectionTitle, textMargin, textCenterY - fontMetrics.descent, textPaint);
                } else {
                    float textMarginLeft = left + textMargin;
                    float textCenterY = StoryLayoutMath.centerTextY(headerHeight, headerTextHeight, 2.0F, top);
                    canvas.drawText(sectionTitle, textMarginLeft, textCenterY - fontMetrics.descent, textPaint);
                }
            }
        }

    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        if (floating && parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            // NO_POSITION means no item is visible, so no pinned header is drawn.
            int firstPosition = layoutManager.findFirstVisibleItemPosition();
            if (firstPosition == RecyclerView.NO_POSITION) {
                return;
            }
            // If the item before still has an attached view, it is treated as the first one.
            if (firstPosition - 1 >= 0 && layoutManager.findViewByPosition(firstPosition - 1) != null) {
                firstPosition -= 1;
            }

            int section = adapter.getSectionForPosition(firstPosition);
            String headerText = adapter.getSectionTitle(section);
            if (headerText != null && adapter.shouldDrawHeader(-1, section)) {
                // The title of the following item's section is compared with the current one to
                // detect a section boundary just below.
                String nextFirstSectionTitle = adapter.getSectionTitle(adapter.getSectionForPosition(firstPosition + 1));
                View firstView = layoutManager.findViewByPosition(firstPosition);
                if (firstView != null) {
                    boolean needRestore = false;

                    // Push the pinned header up when the next section's header reaches it
                    if (nextFirstSectionTitle != null && !headerText.equals(nextFirstSectionTitle) && firstView.getBottom() < headerHeight) {
                        // With headerHeight 70 and firstView bottom 40, the canvas shifts up by
                        // 30. The pinned header then spans -30 to 40, so its bottom meets the top
                        // of the next section's header gap.
                        canvas.save();
                        needRestore = true;
                        canvas.translate(0, firstView.getBottom() - headerHeight);
                    }


                    int left = firstView.getLeft();
                    int right = firstView.getRight();

                    // The pinned strip is drawn in canvas coordinates from 0 to headerHeight, not
                    // relative to any item.
                    canvas.drawRect(left, 0, right, headerHeight, backgroundPaint);
                    if (LocaleController.isRTL) {
                        float textMargin = right - this.textMargin - textPaint.measureText(headerText);
                        // headerHeight is passed where onDraw passes the item top, because in both
                        // cases it is the header's bottom edge.
                        float textCenterY = StoryLayoutMath.centerTextY(headerHeight, headerTextHeight, 2.0F, headerHeight);
                        canvas.drawText(headerText, textMargin, textCenterY - fontMetrics.descent, textPaint);
                    } else {
                        float textMarginLeft = left + textMargin;
                        float textCenterY = StoryLayoutMath.centerTextY(headerHeight, headerTextHeight, 2.0F, headerHeight);
                        canvas.drawText(headerText, textMarginLeft, textCenterY - fontMetrics.descent, textPaint);
                    }


                    // Restore only pairs with the save made when the header was pushed up.
                    if (needRestore) {
                        canvas.restore();
                    }

                }
            }
        }
    }

}
