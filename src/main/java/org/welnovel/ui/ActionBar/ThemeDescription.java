/*
 * Maps one theme colour key onto a set of targets and pushes that key's current colour into them.
 * A description is built with a flag mask, an optional view, optional child classes with optional
 * field names, paints, drawables and a delegate. applyColor reads the colour through
 * Theme.getColor and hands it to setColor. setColor colours the paints and drawables first, then
 * the view or its matching direct children, invalidates the views it touched, and tells the
 * delegate last.
 */
package org.welnovel.ui.ActionBar;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * Tells which colour key a view (or the views of some classes inside it, or some paints and
 * drawables) takes, and how: as background, text colour, image tint ... applyColor puts the
 * key's current colour there.
 */
public class ThemeDescription {

    /**
     * Told when the description's colour changes, for views it cannot reach itself.
     */
    public interface ThemeDescriptionDelegate {
        /**
         * Forwards to onColorChanged, so a delegate may override either method; setColor only ever
         * calls this one.
         */
        default void didSetColor(String key, int color) {
            onColorChanged(key, color);
        }

        /**
         * Does nothing by default, so a delegate that overrides neither method ignores the call.
         */
        default void onColorChanged(String key, int color) {
            // A delegate overrides the name it knows.
        }
    }

    /**
     * Each flag is its own power of two, so flags can be OR'd into one mask and tested with &. For
     * example, FLAG_BACKGROUND | FLAG_TEXTCOLOR is 5, and applyToView then sets both the
     * background and the text colour.
     */
    public static final int FLAG_BACKGROUND = 1;
    public static final int FLAG_LINKCOLOR = 2;
    public static final int FLAG_TEXTCOLOR = 4;
    public static final int FLAG_IMAGECOLOR = 8;
    public static final int FLAG_CELLBACKGROUNDCOLOR = 16;
    public static final int FLAG_BACKGROUNDFILTER = 32;
    public static final int FLAG_AB_ITEMSCOLOR = 64;
    public static final int FLAG_AB_TITLECOLOR = 128;
    public static final int FLAG_AB_SELECTORCOLOR = 256;
    public static final int FLAG_AB_AM_ITEMSCOLOR = 512;
    public static final int FLAG_HINTTEXTCOLOR = 1024;
    public static final int FLAG_CURSORCOLOR = 2048;
    public static final int FLAG_FASTSCROLL = 4096;
    public static final int FLAG_LISTGLOWCOLOR = 8192;
    public static final int FLAG_SELECTOR = 16384;
    public static final int FLAG_CHECKBOX = 32768;
    public static final int FLAG_CHECKBOXCHECK = 65536;
    public static final int FLAG_CHECKTAG = 131072;
    public static final int FLAG_USEBACKGROUNDDRAWABLE = 262144;
    public static final int FLAG_PROGRESSBAR = 524288;
    public static final int FLAG_SECTIONS = 1048576;
    public static final int FLAG_DRAWABLESELECTEDSTATE = 2097152;
    public static final int FLAG_CONTAINER_BACKGROUND = 4194304;
    public static final int FLAG_SHADOW = 8388608;
    public static final int FLAG_BACKGROUND_GRAY = 16777216;

    /**
     * Aliases carry no bit of their own. FLAG_ACTIONBAR and FLAG_LIST_BACKGROUND are both 1, so a
     * mask built from an alias acts exactly like one built from its base flag.
     */
    public static final int FLAG_AB_ICONS = FLAG_AB_ITEMSCOLOR;
    public static final int FLAG_AB_ITEMS = FLAG_AB_ITEMSCOLOR;
    public static final int FLAG_AB_SELECTOR = FLAG_AB_SELECTORCOLOR;
    public static final int FLAG_AB_TITLE = FLAG_AB_TITLECOLOR;
    public static final int FLAG_ACTIONBAR = FLAG_BACKGROUND;
    public static final int FLAG_ACTIVATED = FLAG_CHECKTAG;
    public static final int FLAG_BACKGROUND_FILTER = FLAG_BACKGROUNDFILTER;
    public static final int FLAG_HINT_TEXT_COLOR = FLAG_HINTTEXTCOLOR;
    public static final int FLAG_ICON_COLOR = FLAG_IMAGECOLOR;
    public static final int FLAG_LISTSELECTOR = FLAG_SELECTOR;
    public static final int FLAG_LIST_BACKGROUND = FLAG_BACKGROUND;
    public static final int FLAG_LIST_GLOW = FLAG_LISTGLOWCOLOR;
    public static final int FLAG_LIST_SELECTOR = FLAG_SELECTOR;
    public static final int FLAG_PROGRESS = FLAG_PROGRESSBAR;
    public static final int FLAG_SECTION_BACKGROUND = FLAG_SECTIONS;
    public static final int FLAG_SELECTOR_LIST = FLAG_SELECTOR;
    public static final int FLAG_TEXT_COLOR = FLAG_TEXTCOLOR;
    public static final int FLAG_TITLECOLOR = FLAG_AB_TITLECOLOR;
    public static final int FLAG_TITLE_COLOR = FLAG_AB_TITLECOLOR;

    private final View viewToInvalidate;
    private final int changeFlags;
    /**
     * When set, the colour goes to the matching direct children of viewToInvalidate instead of to
     * that view itself.
     */
    private final Class[] listClasses;
    /**
     * When set along with listClasses, the named declared fields of matching children are coloured
     * rather than the children.
     */
    private final String[] listClassesFieldName;
    private final Paint[] paintToUpdate;
    private final Drawable[] drawablesToUpdate;
    private final ThemeDescriptionDelegate delegate;
    private final String currentKey;

    public ThemeDescription(View view, int flags, Class[] classes, Paint paint, Drawable[] drawables,
                            ThemeDescriptionDelegate themeDescriptionDelegate, String key) {
        // Wraps a single paint in a one-element array, or passes null so setColor skips paints;
        // this path never names fields.
        this(view, flags, classes, null, paint != null ? new Paint[]{paint} : null, drawables, themeDescriptionDelegate, key);
    }

    /**
     * Stores the references as given; a null view, paint array, drawable array or delegate makes
     * setColor skip that step.
     */
    public ThemeDescription(View view, int flags, Class[] classes, String[] classesFields, Paint[] paint,
                            Drawable[] drawables, ThemeDescriptionDelegate themeDescriptionDelegate, String key) {
        viewToInvalidate = view;
        changeFlags = flags;
        listClasses = classes;
        listClassesFieldName = classesFields;
        paintToUpdate = paint;
        drawablesToUpdate = drawables;
        delegate = themeDescriptionDelegate;
        currentKey = key;
    }

    public String getCurrentKey() {
        return currentKey;
    }

    /**
     * Reads the colour from Theme on every call rather than caching it, so applyColor follows
     * whatever colour the key has now.
     */
    public int getSetColor() {
        return Theme.getColor(currentKey);
    }

    public void applyColor() {
        setColor(getSetColor());
    }

    /**
     * Puts the colour on the paints, drawables and views this description names.
     */
    public void setColor(int color) {
        if (paintToUpdate != null) {
            for (Paint paint : paintToUpdate) {
                // Null entries in the paint array are passed over.
                if (paint != null) {
                    paint.setColor(color);
                }
            }
        }
        if (drawablesToUpdate != null) {
            for (Drawable drawable : drawablesToUpdate) {
                Theme.setDrawableColor(drawable, color);
            }
        }
        if (viewToInvalidate != null) {
            // Without listClasses the flags apply to the view itself.
            if (listClasses == null) {
                applyToView(viewToInvalidate, color);
            } else if (viewToInvalidate instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) viewToInvalidate;
                // Only direct children are checked, not deeper descendants.
                for (int a = 0; a < group.getChildCount(); a++) {
                    View child = group.getChildAt(a);
                    // A child matching several listed classes is handled once per match; for
                    // example, a TextView with both TextView and View listed goes through
                    // applyToView twice.
                    for (Class cls : listClasses) {
                        if (cls.isInstance(child) && listClassesFieldName == null) {
                            applyToView(child, color);
                        } else if (cls.isInstance(child)) {
                            applyToFields(cls, child, color);
                        }
                    }
                    // Each child is redrawn whether or not it matched.
                    child.invalidate();
                }
            }
            viewToInvalidate.invalidate();
        }
        // The delegate runs last, so it sees the paints and views already updated.
        if (delegate != null) {
            delegate.didSetColor(currentKey, color);
        }
    }

    /**
     * Fields are looked up with getDeclaredField on cls alone, so a name declared only in a
     * superclass throws. The catch swallows that and any access failure per name, so one bad name
     * does not stop the rest.
     */
    private void applyToFields(Class cls, View child, int color) {
        for (String name : listClassesFieldName) {
            try {
                Field field = cls.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(child);
                // A null field value, or one of another type, is left alone.
                if (value instanceof View) {
                    applyToView((View) value, color);
                } else if (value instanceof Paint) {
                    ((Paint) value).setColor(color);
                } else if (value instanceof Drawable) {
                    Theme.setDrawableColor((Drawable) value, color);
                }
            } catch (Exception ignore) {
            }
        }
    }

    private void applyToView(View view, int color) {
        // Any of the three background flags sets a plain colour, which replaces whatever
        // background drawable the view had.
        if ((changeFlags & (FLAG_BACKGROUND | FLAG_CELLBACKGROUNDCOLOR | FLAG_CONTAINER_BACKGROUND)) != 0) {
            view.setBackgroundColor(color);
        }
        // The filter needs an existing background; MULTIPLY tints it, so a white background ends
        // up exactly the key's colour.
        if ((changeFlags & FLAG_BACKGROUNDFILTER) != 0 && view.getBackground() != null) {
            view.getBackground().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        }
        // These branches exclude each other, so an ActionBar never gets the text or image flags
        // applied, and a TextView never gets image tinting.
        if (view instanceof ActionBar) {
            ActionBar actionBar = (ActionBar) view;
            if ((changeFlags & FLAG_AB_ITEMSCOLOR) != 0) {
                actionBar.setItemsColor(color, false);
            }
            if ((changeFlags & FLAG_AB_TITLECOLOR) != 0) {
                actionBar.setTitleColor(color);
            }
            if ((changeFlags & FLAG_AB_SELECTORCOLOR) != 0) {
                actionBar.setItemsBackground(color);
            }
        } else if (view instanceof TextView) {
            // The text and hint flags work on any TextView, EditText included.
            if ((changeFlags & FLAG_TEXTCOLOR) != 0) {
                ((TextView) view).setTextColor(color);
            }
            if ((changeFlags & FLAG_HINTTEXTCOLOR) != 0) {
                ((TextView) view).setHintTextColor(color);
            }
            // The cursor flag changes the selection highlight colour on every EditText, and also
            // tints the cursor on newer systems.
            if ((changeFlags & FLAG_CURSORCOLOR) != 0 && view instanceof EditText) {
                ((EditText) view).setHighlightColor(color);
                // getTextCursorDrawable exists only from API 29 (Q). SRC_IN keeps the drawable's
                // shape and fills it with the new colour.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ((EditText) view).getTextCursorDrawable() != null) {
                    ((EditText) view).getTextCursorDrawable().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                }
            }
        } else if (view instanceof ImageView && (changeFlags & FLAG_IMAGECOLOR) != 0) {
            ((ImageView) view).setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        }
    }
}
