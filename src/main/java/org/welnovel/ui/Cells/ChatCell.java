/*
 * Builds one 45dp-high list row and fills it with a chat, a user, a bot command, an emoji
 * suggestion or plain text. A horizontal row holds the avatar, title and subtitle, with the arrow
 * beside that row and a divider line below it. Each setter switches the avatar, subtitle and arrow
 * between visible and hidden for its content. The row's onLayout and the subtitle's layout
 * listener work together to cut long text so that both texts fit. setCanPrivateChat must be called
 * before setUser to affect the subtitle.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.Emoji;
import org.welnovel.messenger.EmojiSuggestion;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserObject;
import org.welnovel.messenger.UserUtils;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.MentionHelper;

public class ChatCell extends LinearLayout {

    private BackupImageView avatarView;
    private AvatarDrawable avatarDrawable;
    private TextView titleView;
    private final ImageView arrowView;
    private TextView subtitleView;
    private View dividerView;
    private boolean canPrivateChat;
    private int chatId;

    public ChatCell(Context context) {
        super(context);

        setOrientation(LinearLayout.VERTICAL);

        avatarDrawable = new AvatarDrawable();
        avatarDrawable.setTextSize(AndroidUtilities.dp(12));

        // The row takes weight 1 with width 0, so it gets whatever width the arrow leaves in this
        // outer layout.
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        addView(layout, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        // onLayout depends on the child order avatar (0), title (1), subtitle (2); adding or
        // reordering children breaks the casts below.
        LinearLayout row = new LinearLayout(context) {
            @Override
            protected void onLayout(boolean changed, int l, int t, int r, int b) {
                super.onLayout(changed, l, t, r, b);
                int count = getChildCount();
                int rowWidth = getMeasuredWidth();
                // The adjustment runs only once all three children exist.
                if (count >= 3) {
                    TextView titleText = (TextView) getChildAt(1);
                    TextView subtitleText = (TextView) getChildAt(2);
                    // If the subtitle already ends inside the row, the default LinearLayout
                    // positions are kept.
                    if (subtitleText.getRight() <= rowWidth) {
                        return;
                    }
                    // When the second text overflows the row, shrink the first one so the second stays visible
                    if (subtitleText.getText().toString().length() > 11) {
                        // For a long subtitle, only the width of its first 11 characters plus its
                        // start margin is reserved. The title is pulled in only if it reaches past
                        // that point, and the subtitle then gets the rest of the row. Example: row
                        // 300, prefix 80, margin 36 gives titleRight 184, so a title ending at 250
                        // ends at 184 and the subtitle spans 220..300.
                        String substring = subtitleText.getText().toString().substring(0, 11);
                        int prefixWidth = (int) subtitleText.getPaint().measureText(substring);
                        int subtitleMargin = ((LinearLayout.LayoutParams) subtitleText
                                .getLayoutParams()).getMarginStart();
                        int titleRight = rowWidth - (prefixWidth + subtitleMargin);
                        if (titleRight < titleText.getRight()) {
                            titleText.layout(titleText.getLeft(), titleText.getTop(), titleRight, titleText.getBottom());
                        }
                        subtitleText.layout(titleText.getRight() + subtitleMargin, subtitleText.getTop(),
                                getMeasuredWidth(), subtitleText.getBottom());
                    } else {
                        // A subtitle of 11 characters or fewer keeps its full measured width and
                        // the title always ends just before it. Example: row 300, subtitle 60,
                        // margin 36 gives title right 204 and subtitle 240..300.
                        int subtitleWidth = subtitleText.getMeasuredWidth();
                        int subtitleMargin = ((LinearLayout.LayoutParams) subtitleText
                                .getLayoutParams()).getMarginStart();
                        int titleRight = rowWidth - (subtitleWidth + subtitleMargin);
                        titleText.layout(titleText.getLeft(), titleText.getTop(), titleRight, titleText.getBottom());
                        subtitleText.layout(titleRight + subtitleMargin, subtitleText.getTop(), getMeasuredWidth(),
                                subtitleText.getBottom());
                    }
                }
            }

            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // After LinearLayout shares the width out, each child is measured again against
                // the row's full spec. getMeasuredWidth in onLayout then gives each text's own
                // width, capped by the row, while the row keeps the size super set.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                int count = getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = getChildAt(i);
                    measureChild(child, widthMeasureSpec, heightMeasureSpec);
                }
            }
        };
        row.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(row, LayoutHelper.createLinear(0, LayoutHelper.WRAP_CONTENT, 1.0f, Gravity.BOTTOM));
        avatarView = new BackupImageView(context);
        avatarView.setRoundRadius(AndroidUtilities.dp(16));
        // The avatar is 32 by 32 with a 12 start margin and 6 above and below.
        row.addView(avatarView, LayoutHelper.createLinear(32, 32, 12.0f, 6.0f, 0.0f, 6.0f));
        titleView = new TextView(context);
        titleView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.LEFT);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // This fires when the row's onLayout calls layout() on the title with a narrower right
        // edge. Without it the ellipsis would stay at the old width.
        titleView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Re-apply the text after the layout changed so the ellipsis is recomputed
                titleView.setText(titleView.getText());
            }
        });
        row.addView(titleView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 12, 0, 0, 0));

        // The arrow sits in the outer layout, not in the row, so it does not shift the child
        // indexes that onLayout reads. It stays hidden until setBotCommand shows it.
        arrowView = new ImageView(context);
        arrowView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        arrowView.setImageResource(R.drawable.btn_enter);
        arrowView.setVisibility(View.GONE);
        arrowView.setColorFilter(Theme.getColor("key_chat_mention_cell_arrow_color"));
        layout.addView(arrowView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 13, 0, 13, 0));

        subtitleView = new TextView(context);
        subtitleView.setTextColor(Theme.getColor("windowBackgroundWhiteGrayText3"));
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        subtitleView.setSingleLine(true);
        subtitleView.setGravity(Gravity.LEFT);
        subtitleView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Cut the text to the longest prefix that fits the new width
                String x = subtitleView.getText().toString();
                // Texts of 11 characters or fewer are never cut. Otherwise the first prefix of 11
                // or more characters that is wider than the view is found, and the text is set to
                // that prefix minus its last character; if the whole text fits, nothing changes.
                // The setText starts another layout pass, in which the shorter text fits and the
                // loop ends without a change.
                if (x.length() > 11) {

                    for (int i = 11; i < x.length() + 1; i++) {
                        String substring = x.substring(0, i);
                        int w = (int) subtitleView.getPaint().measureText(substring);
                        if (w > right - left) {
                            String s = x.substring(0, i - 1);
                            subtitleView.setText(s);
                            break;
                        }
                    }

                }
            }
        });
        // The row's onLayout reads this start margin when it places the subtitle after the title.
        row.addView(subtitleView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 12, 0, 8, 0));

        // The divider is 1 pixel high and indented 56dp, which is the 12dp avatar margin plus the
        // 32dp avatar plus the 12dp title margin. It therefore starts under the title.
        dividerView = new View(context);
        dividerView.setBackgroundColor(Theme.getColor(Theme.key_divider));
        LinearLayout.LayoutParams params = new LayoutParams(-1, 1);
        params.setMargins(AndroidUtilities.dp(56), 0, 0, 0);

        addView(dividerView, params);
    }

    /**
     * A null chat clears only the avatar image and leaves the title and subtitle texts as they
     * were. With an empty groupName both texts also keep what an earlier call set.
     */
    public void setChat(TLRPC.Chat chat, String groupName) {
        arrowView.setVisibility(GONE);
        if (chat == null) {
            avatarView.setImageDrawable(null);
            return;
        }
        avatarDrawable.setInfo(chat);
        // The small chat photo loads with avatarDrawable as its placeholder; without a photo, the
        // drawable alone is shown.
        if (chat.photo != null && chat.photo.photo_small != null) {
            avatarView.setImage(chat.photo.photo_small, "50_50", avatarDrawable);
        } else {
            avatarView.setImageDrawable(avatarDrawable);
        }
        if (!TextUtils.isEmpty(groupName)) {
            titleView.setText(groupName);
            subtitleView.setText("@all");
        }
        subtitleView.setVisibility(VISIBLE);
        avatarView.setVisibility(VISIBLE);
    }

    /**
     * With no user, the avatar is set INVISIBLE rather than GONE, so it keeps its space and titles
     * stay aligned with the other rows.
     */
    public void setBotCommand(String botCommand, String botDesc, TLRPC.User tlUser) {
        if (tlUser != null) {
            this.avatarView.setVisibility(VISIBLE);
            avatarDrawable.setInfo(tlUser);
            if (tlUser.photo != null && tlUser.photo.photo_small != null) {
                avatarView.setImage(tlUser.photo.photo_small, "50_50", avatarDrawable);
            } else {
                avatarView.setImageDrawable(avatarDrawable);
            }
        } else {
            this.avatarView.setVisibility(INVISIBLE);
        }

        subtitleView.setSingleLine();
        subtitleView.setMaxLines(1);
        // setChat, setPlainText and setUser hide arrowView again.
        arrowView.setVisibility(VISIBLE);
        subtitleView.setVisibility(VISIBLE);
        titleView.setText(botCommand);
        // Emoji in the description are replaced at 20dp using the subtitle's font metrics.
        subtitleView.setText(Emoji.replaceEmoji(botDesc, subtitleView.getPaint().getFontMetricsInt(), AndroidUtilities.dp(20), false));
    }

    public void setCanPrivateChat(boolean canPrivateChat) {
        this.canPrivateChat = canPrivateChat;
    }

    public void setChatId(int id) {
        this.chatId = id;
    }

    /**
     * The avatar and subtitle become invisible, but arrowView keeps whatever visibility the
     * previous setter left. The builder is sized exactly for emoji, three spaces and label.
     */
    public void setEmojiSuggestion(EmojiSuggestion suggestion) {
        this.avatarView.setVisibility(INVISIBLE);
        subtitleView.setVisibility(INVISIBLE);

        StringBuilder sb = new StringBuilder(3 + suggestion.emoji.length() + suggestion.label.length());
        sb.append(suggestion.emoji);
        sb.append("   ");
        sb.append(suggestion.label);
        titleView.setText(Emoji.replaceEmoji(sb, titleView.getPaint().getFontMetricsInt(), AndroidUtilities.dp(20), false));
    }

    /**
     * Only the title, subtitle and divider colours change; the avatar is untouched.
     */
    public void setDarkTheme(boolean value) {
        if (value) {
            titleView.setTextColor(0xffffffff);
            subtitleView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText));
            dividerView.setBackgroundColor(0xff282828);
        } else {
            titleView.setTextColor(0xff323232);
            subtitleView.setTextColor(0xffb2b2b2);
            dividerView.setBackgroundColor(0xffe6e6e6);
        }
    }

    public void setNickName(String nickName) {
        if (titleView != null) {
            titleView.setText(nickName);
        }
    }

    @Override
    public void invalidate() {
        super.invalidate();
        titleView.invalidate();
    }

    public void setPlainText(String plain) {
        arrowView.setVisibility(GONE);
        avatarView.setVisibility(INVISIBLE);
        subtitleView.setVisibility(INVISIBLE);
        titleView.setText(plain);
    }

    /**
     * A null user clears both texts and the avatar image but leaves every view's visibility
     * unchanged.
     */
    public void setUser(TLRPC.User tlUser) {
        arrowView.setVisibility(GONE);
        if (tlUser == null) {
            titleView.setText("");
            subtitleView.setText("");
            avatarView.setImageDrawable(null);
            return;
        }
        avatarDrawable.setInfo(tlUser);
        if (tlUser.photo != null && tlUser.photo.photo_small != null) {
            avatarView.setImage(tlUser.photo.photo_small, "50_50", avatarDrawable);
        } else {
            avatarView.setImageDrawable(avatarDrawable);
        }
        titleView.setText(UserObject.getUserName(tlUser));
        if (tlUser.username != null && canPrivateChat) {
            // The subtitle is filled through MentionHelper from an "@" builder and the username;
            // without a username, or when canPrivateChat is false, it is empty.
            MentionHelper.appendAndSetText(new StringBuilder().append("@"),tlUser.username,subtitleView);
        } else {
            subtitleView.setText("");
        }
        avatarView.setVisibility(VISIBLE);
        subtitleView.setVisibility(VISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(45), MeasureSpec.EXACTLY));
    }
}
