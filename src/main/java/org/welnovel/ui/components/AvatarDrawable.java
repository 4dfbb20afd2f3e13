/*
 * Draws a placeholder avatar: a filled circle, or a rounded rectangle when not round, in a colour
 * chosen from the id, with the initials of a name or a path-drawn icon on top. setInfo picks the
 * colour and puts up to two initials (or custom text) into stringBuilder, and buildLayout
 * upper-cases them into a StaticLayout that draw centres. setAvatarType and setDrawPhoto switch
 * the centre to the saved, archived or camera icon, which draw checks before the text; setInfo and
 * clear reset both switches. setAlpha reaches all three paints, while setColorFilter reaches only
 * the background.
 */
package org.welnovel.ui.components;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.tgnet.TLRPC;

/**
 * The placeholder avatar: a coloured disc (or rounded square) with the initials of a user or chat,
 * or an icon for saved messages, archived chats and "set a photo".
 */
public class AvatarDrawable extends Drawable {

    /**
     * Values for setAvatarType; draw picks the icon from them.
     */
    public static final int AVATAR_TYPE_NORMAL = 0;
    public static final int AVATAR_TYPE_SAVED = 1;
    public static final int AVATAR_TYPE_ARCHIVED = 2;

    /**
     * Seven colours indexed by getColorIndex; profileBackgroundColors has the same length and is
     * used instead when isProfile is set.
     */
    private static final int[] backgroundColors = {0xffe56555, 0xfff28c48, 0xff8e85ee, 0xff76c84d, 0xff5fbed5, 0xff549cdd, 0xfff2749a};
    private static final int[] profileBackgroundColors = {0xffd86f65, 0xfff69d61, 0xff8c79d2, 0xff67b35d, 0xff56a2bb, 0xff5c98cd, 0xfff37fa6};

    private final TextPaint namePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path path = new Path();
    private int color;
    private StaticLayout textLayout;
    private float textWidth;
    private float textHeight;
    private float textLeft;
    private boolean isProfile;
    private boolean smallSize;
    private boolean drawPhoto;
    /**
     * Round by default; setRadius turns it off.
     */
    private boolean rounded = true;
    private int radius;
    private int avatarType;
    /**
     * Holds the text to show, two initials at most or the custom string; it is reused between
     * setInfo calls.
     */
    private final StringBuilder stringBuilder = new StringBuilder(5);

    public AvatarDrawable() {
        namePaint.setColor(Color.WHITE);
        namePaint.setTextSize(AndroidUtilities.dp(18));
        iconPaint.setColor(Color.WHITE);
        iconPaint.setStrokeWidth(AndroidUtilities.dp(2));
        iconPaint.setStrokeJoin(Paint.Join.ROUND);
        iconPaint.setStrokeCap(Paint.Cap.ROUND);
        color = backgroundColors[0];
    }

    public AvatarDrawable(TLRPC.User user) {
        this(user, false);
    }

    public AvatarDrawable(TLRPC.Chat chat) {
        this(chat, false);
    }

    public AvatarDrawable(TLRPC.User user, boolean profile) {
        this();
        isProfile = profile;
        if (user != null) {
            setInfo(user.id, user.first_name, user.last_name, false, null);
        }
    }

    /**
     * rounded false gives a square, see setRadius for its corners.
     */
    public AvatarDrawable(TLRPC.User user, boolean profile, boolean rounded) {
        this(user, profile);
        // With rounded false and no setRadius call, radius is 0 and draw fills a square with sharp
        // corners.
        this.rounded = rounded;
    }

    public AvatarDrawable(TLRPC.Chat chat, boolean profile) {
        this();
        isProfile = profile;
        if (chat != null) {
            setInfo(chat.id, chat.title, null, false, null);
        }
    }

    /**
     * Ids 0 to 6 map to themselves. Other ids take the remainder by 7, made positive: 10 gives 3,
     * and -9 gives -2 and then 2.
     */
    public static int getColorIndex(int id) {
        if (id >= 0 && id < 7) {
            return id;
        }
        return Math.abs(id % backgroundColors.length);
    }

    public static int getColorForId(int id) {
        return backgroundColors[getColorIndex(id)];
    }

    public static int getProfileBackColorForId(int id) {
        return profileBackgroundColors[getColorIndex(id)];
    }

    /**
     * Leaves a gap of spacing dp under every row of a list of avatar rows but the last.
     */
    public static RecyclerView.ItemDecoration createItemDecoration(int spacing) {
        final int gap = AndroidUtilities.dp(spacing);
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only the row at the adapter's last position gets no bottom gap; without an
                // adapter every row gets the gap.
                int position = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();
                boolean last = adapter != null && position == adapter.getItemCount() - 1;
                outRect.set(0, 0, 0, last ? 0 : gap);
            }
        };
    }

    public void setProfile(boolean value) {
        isProfile = value;
    }

    public void setSmallSize(boolean value) {
        smallSize = value;
    }

    /**
     * Shows a camera instead of initials, as a prompt to set a photo.
     */
    public void setDrawPhoto(boolean value) {
        drawPhoto = value;
    }

    public void setRounded(boolean value) {
        rounded = value;
    }

    /**
     * Corner radius in pixels used when the avatar is not round.
     */
    public void setRadius(int value) {
        radius = value;
        // Setting a radius forces square mode, so a later setRounded(true) is needed to get a
        // circle again.
        rounded = false;
    }

    public void setAvatarType(int value) {
        avatarType = value;
        // Only these two types change the colour; going back to normal keeps the current colour
        // until setInfo or clear.
        if (avatarType == AVATAR_TYPE_ARCHIVED) {
            color = 0xffa8b6c3;
        } else if (avatarType == AVATAR_TYPE_SAVED) {
            color = 0xff66bffa;
        }
    }

    /**
     * 1 shows the saved messages icon; 0 goes back to initials.
     */
    public void setSavedMessages(int value) {
        setAvatarType(value != 0 ? AVATAR_TYPE_SAVED : AVATAR_TYPE_NORMAL);
    }

    public void setTextSize(int size) {
        namePaint.setTextSize(size);
        // Rebuilds the layout at once, because the measured width and height used for centring
        // depend on the text size.
        buildLayout();
    }

    public int getTextLength() {
        // Counts the chars of the upper-cased laid-out text, or 0 when there is no layout.
        return textLayout != null ? textLayout.getText().length() : 0;
    }

    public void setColor(int value) {
        color = value;
    }

    public int getColor() {
        return color;
    }

    public void setInfo(TLRPC.User user) {
        if (user != null) {
            setInfo(user.id, user.first_name, user.last_name, false, null);
        }
    }

    /**
     * The initials of the user's nickname in the chat chatId, when there is one.
     */
    public void setInfo(TLRPC.User user, int chatId) {
        // A per-group nickname is looked up only with a user and a non-zero chatId, for the
        // selected account.
        String nickName = user != null && chatId != 0 ? org.welnovel.messenger.ChatObject.getNickNameInGroup(org.welnovel.messenger.UserConfig.selectedAccount, chatId, user.id) : null;
        if (nickName != null && nickName.length() > 0) {
            setInfo(user.id, nickName, null, false, null);
        } else {
            setInfo(user);
        }
    }

    public void setInfo(TLRPC.Chat chat) {
        if (chat != null) {
            setInfo(chat.id, chat.title, null, false, null);
        }
    }

    public void setInfo(int id, String firstName, String lastName, boolean isBroadcast) {
        setInfo(id, firstName, lastName, isBroadcast, null);
    }

    /**
     * custom, when given, is shown instead of the initials, as in "+5".
     */
    public void setInfo(int id, String firstName, String lastName, boolean isBroadcast, String custom) {
        // Colour, type and photo flag are reset on every call, so an earlier setAvatarType or
        // setDrawPhoto is undone; call those after setInfo.
        color = isProfile ? getProfileBackColorForId(id) : getColorForId(id);
        avatarType = AVATAR_TYPE_NORMAL;
        drawPhoto = false;
        // An empty first name falls back to the last name: ("", "Lee") gives the single initial L.
        if (firstName == null || firstName.length() == 0) {
            firstName = lastName;
            lastName = null;
        }
        stringBuilder.setLength(0);
        if (custom != null) {
            stringBuilder.append(custom);
        } else {
            if (firstName != null && firstName.length() > 0) {
                // Uses code points, not chars, so an initial outside the BMP keeps both surrogate
                // halves.
                stringBuilder.appendCodePoint(firstName.codePointAt(0));
            }
            if (lastName != null && lastName.length() > 0) {
                stringBuilder.appendCodePoint(lastName.codePointAt(0));
            } else if (firstName != null) {
                // Two-word names without a last name give both initials, "Anna Maria" gives "AM".
                int space = firstName.trim().lastIndexOf(' ');
                // The trimmed name's last space must be past index 0 and have a character after
                // it; "Anna " trims to "Anna" and gives one initial.
                if (space > 0 && space + 1 < firstName.trim().length()) {
                    stringBuilder.appendCodePoint(firstName.trim().codePointAt(space + 1));
                }
            }
        }
        buildLayout();
    }

    /**
     * Forgets the name, leaving an empty disc in the first colour.
     */
    public void clear() {
        stringBuilder.setLength(0);
        // The layout is nulled directly without a rebuild; draw then shows only the disc.
        textLayout = null;
        avatarType = AVATAR_TYPE_NORMAL;
        drawPhoto = false;
        color = backgroundColors[0];
    }

    private void buildLayout() {
        if (stringBuilder.length() == 0) {
            textLayout = null;
            return;
        }
        // Upper-cased here, so "am" built by setInfo shows as AM; the layout is 100 dp wide, and
        // only its first line is measured for centring.
        String text = stringBuilder.toString().toUpperCase();
        try {
            textLayout = new StaticLayout(text, namePaint, AndroidUtilities.dp(100), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            if (textLayout.getLineCount() > 0) {
                textLeft = textLayout.getLineLeft(0);
                textWidth = textLayout.getLineWidth(0);
                textHeight = textLayout.getLineBottom(0);
            }
        } catch (Exception e) {
            // A failed layout leaves textLayout null, and draw then skips the text.
            textLayout = null;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds == null) {
            return;
        }
        int size = bounds.width();
        backgroundPaint.setColor(color);
        // setColor overwrote the background alpha, so the alpha given to setAlpha (kept in
        // namePaint) is mixed back in: colour alpha 255 with setAlpha(128) gives 128.
        backgroundPaint.setAlpha(Color.alpha(color) * namePaint.getAlpha() / 255);
        canvas.save();
        // Everything below draws with the top-left of the bounds at 0,0; restore at the end undoes
        // this and the text transforms.
        canvas.translate(bounds.left, bounds.top);
        rect.set(0, 0, size, bounds.height());
        if (rounded) {
            // The diameter is the shorter side, centred, so non-square bounds still show a circle
            // rather than an oval.
            canvas.drawCircle(size / 2f, bounds.height() / 2f, Math.min(size, bounds.height()) / 2f, backgroundPaint);
        } else {
            canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        }
        float cx = size / 2f;
        float cy = bounds.height() / 2f;
        // Icons are laid out in eighths of the shorter side: with 64 px bounds a unit is 8 px, so
        // the bookmark is 24 px wide and 32 px tall.
        float unit = Math.min(size, bounds.height()) / 8f;
        // Checked in this order, so a saved or archived type wins over drawPhoto, and any icon
        // wins over the text.
        if (avatarType == AVATAR_TYPE_SAVED) {
            // A bookmark: a band with a notch cut into its lower edge.
            path.reset();
            path.moveTo(cx - unit * 1.5f, cy - unit * 2);
            path.lineTo(cx + unit * 1.5f, cy - unit * 2);
            path.lineTo(cx + unit * 1.5f, cy + unit * 2);
            path.lineTo(cx, cy + unit);
            path.lineTo(cx - unit * 1.5f, cy + unit * 2);
            path.close();
            iconPaint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, iconPaint);
        } else if (avatarType == AVATAR_TYPE_ARCHIVED) {
            // A box with a lid and a slot.
            iconPaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(cx - unit * 2, cy - unit * 2, cx + unit * 2, cy - unit, iconPaint);
            canvas.drawRect(cx - unit * 1.6f, cy - unit, cx + unit * 1.6f, cy + unit * 2, iconPaint);
            canvas.drawLine(cx - unit * 0.6f, cy, cx + unit * 0.6f, cy, iconPaint);
        } else if (drawPhoto) {
            // A camera: a body with a lens.
            iconPaint.setStyle(Paint.Style.STROKE);
            canvas.drawRoundRect(cx - unit * 2, cy - unit * 1.3f, cx + unit * 2, cy + unit * 1.5f, unit * 0.4f, unit * 0.4f, iconPaint);
            canvas.drawCircle(cx, cy + unit * 0.1f, unit * 0.8f, iconPaint);
        } else if (textLayout != null) {
            float scale = smallSize ? 0.8f : 1.0f;
            canvas.translate(cx, cy);
            canvas.scale(scale, scale);
            // Centres the first line: move to the middle, scale by 0.8 for small size, then shift
            // back by half the line's width and height, also undoing the line's left offset.
            canvas.translate(-textWidth / 2f - textLeft, -textHeight / 2f);
            textLayout.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        // namePaint's alpha matters most, since draw mixes it into the background colour after
        // overwriting backgroundPaint's own alpha.
        backgroundPaint.setAlpha(alpha);
        namePaint.setAlpha(alpha);
        iconPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // Only the background is filtered; the text and icons keep their white.
        backgroundPaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // Reported as transparent because everything outside the circle or the rounded corners is
        // left undrawn.
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public int getIntrinsicWidth() {
        // No intrinsic size: the drawable fills whatever bounds its owner sets.
        return 0;
    }

    @Override
    public int getIntrinsicHeight() {
        return 0;
    }
}
