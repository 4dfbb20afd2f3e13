/*
 * Everything here is static and shared across the app. The static block fills defaultColors,
 * registers the light and dark ThemeInfo entries, makes the light one current and builds the
 * shared paints and drawables. applyTheme, which loadTheme, applyThemeFile, applyPreviousTheme and
 * reloadTheme all reach, copies a theme's colours into currentColors and rebuilds those paints and
 * drawables, so objects read before a switch keep the old colours. getColor resolves a key through
 * currentColors, the night hex in the key name, defaultColors and the day hex, in that order. The
 * wallpaper drawable is cached and rebuilt lazily once cleared, and the remaining methods are
 * factories that read colours through getColor at the moment they are called.
 */
package org.welnovel.ui.ActionBar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextPaint;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.R;
import org.welnovel.messenger.config.GlobalConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's colours, and the paints and drawables that its views share. A colour is read by its
 * key from one plain light palette; a theme applied from a file, or from its asset (the dark
 * theme's dark.attheme), overrides the keys it names, and the dark theme takes the night colour of
 * keys that name one (key_dayXXXXXX_nightYYYYYY). The shared icons are plain placeholder shapes,
 * one colour each.
 */
public class Theme {

    /**
     * Gives colours in place of the theme's, for views shown in their own colours.
     */
    public interface ResourcesProvider {
        int getColor(String key);
    }

    /**
     * One theme: its name, the asset or file it came from, and the colours it sets.
     */
    public static class ThemeInfo {
        /**
         * Display name; loadTheme sets it from the file name without ".attheme", and
         * applyThemeFile may replace it afterwards.
         */
        public String name;
        /**
         * For built-in themes, the asset that applyTheme opens; for file themes loadTheme stores
         * the bare file name here, but applyTheme never opens it because pathToFile is set.
         */
        public String assetName;
        /**
         * Absolute path for themes read by loadTheme and null for built-ins; it identifies a file
         * theme in the themes list and makes isLegacyTheme return true.
         */
        public String pathToFile;
        /**
         * When true, getColor reads the night hex out of key names before the light defaults; for
         * file themes it is set when the file name contains "dark" or "night".
         */
        public boolean isDark;
        /**
         * The theme's own key-to-colour overrides. applyTheme copies them into currentColors, and
         * setColor(key, c, true) restores a key from here. It stays empty for a built-in theme
         * until its asset has been read.
         */
        public final HashMap<String, Integer> colors = new HashMap<>();

        /**
         * colors starts empty and pathToFile null; only loadTheme fills both for file themes.
         */
        public ThemeInfo(String name, String assetName, boolean isDark) {
            this.name = name;
            this.assetName = assetName;
            this.isDark = isDark;
        }
    }

    // ---------------------------------------------------------------- colour keys
    public static final String key_AlbumLocationText = "AlbumLocationText";
    public static final String key_AlbumShowABackground = "AlbumShowABackground";
    public static final String key_AlbumShowBackground = "AlbumShowBackground";
    public static final String key_AlbumShowBottomBar = "AlbumShowBottomBar";
    public static final String key_AlbumShowBottomText = "AlbumShowBottomText";
    public static final String key_MomentBackTitle = "MomentBackTitle";
    public static final String key_a1_icon = "a1_icon";
    public static final String key_accentText = "accentText";
    /**
     * createResources builds actionBarBackgroundDrawable from this key on every theme switch.
     */
    public static final String key_actionBarBackground = "actionBarBackground";
    public static final String key_actionBarDefaultIcon = "actionBarDefaultIcon";
    public static final String key_actionBarDefaultSubtitle = "actionBarDefaultSubtitle";
    public static final String key_actionBarDefaultTitle = "actionBarDefaultTitle";
    public static final String key_actionBarIcon = "actionBarIcon";
    public static final String key_actionBarItems = "actionBarItems";
    public static final String key_actionTextColor = "actionTextColor";
    public static final String key_arrowTint = "arrowTint";
    public static final String key_black = "black";
    public static final String key_buttonText = "buttonText";
    public static final String key_chat_messagePanelHint = "chat_messagePanelHint";
    public static final String key_clickableText = "clickableText";
    public static final String key_commentText = "commentText";
    public static final String key_confirmButton = "confirmButton";
    public static final String key_confirmButtonText = "confirmButtonText";
    public static final String key_contentText = "contentText";
    public static final String key_copyedTextviewBg = "copyedTextviewBg";
    /**
     * Keys of the dayXXXXXX_nightYYYYYY form carry colours in their names. In the dark theme, with
     * no override, NIGHT_COLOR finds "nightffffff", captures ffffff and getColor returns
     * 0xffffffff; in the light theme the defaultColors entry 0xff000000 answers before the day hex
     * is read.
     */
    public static final String key_day000000_nightffffff = "day000000_nightffffff";
    /**
     * The night part is spelled "nigh"; NIGHT_COLOR's optional t still matches it, so the dark
     * theme gets ffffff as 0xffffffff.
     */
    public static final String key_day007ee5_nighffffff = "day007ee5_nighffffff";
    public static final String key_day222222_nightffffff = "day222222_nightffffff";
    public static final String key_day787878_nigh777777 = "day787878_nigh777777";
    public static final String key_day787878_nighb2b2b2 = "day787878_nighb2b2b2";
    public static final String key_day979799_night787878 = "day979799_night787878";
    public static final String key_day979799_nightbbbbbb = "day979799_nightbbbbbb";
    /**
     * There is no night part, so NIGHT_COLOR finds nothing and the dark theme falls through to
     * defaultColors, getting the same 0xffbbbbbb as the light one unless the dark asset sets the
     * key.
     */
    public static final String key_day_bbbbbb = "day_bbbbbb";
    /**
     * NIGHT_COLOR needs "nig" before its hex, so the trailing 373738 is never read; both themes
     * get the defaultColors value 0xffedede1 unless a theme sets the key.
     */
    public static final String key_day_edede1_373738 = "day_edede1_373738";
    /**
     * DAY_COLOR cannot match because "day_" is followed by "n", not hex, so the light colour comes
     * only from defaultColors (0xff222222), while NIGHT_COLOR captures 979799 for the dark theme.
     */
    public static final String key_day_nigh979799 = "day_nigh979799";
    /**
     * NIGHT_COLOR's optional underscore lets "night_007ee5" match, giving 0xff007ee5 in the dark
     * theme as in the light one.
     */
    public static final String key_day_night_007ee5 = "day_night_007ee5";
    /**
     * The light colour is the defaultColors entry 0xff222222; in the dark theme NIGHT_COLOR reads
     * ffffff and returns 0xffffffff.
     */
    public static final String key_day_nightffffff = "day_nightffffff";
    public static final String key_daybbbbbb_nigh777777 = "daybbbbbb_nigh777777";
    public static final String key_daydddddd_night414141 = "daydddddd_night414141";
    public static final String key_dayf7f7f7_night010101 = "dayf7f7f7_night010101";
    public static final String key_dayff9700_nightffffff = "dayff9700_nightffffff";
    /**
     * Eight-digit hex keeps its own alpha: in the dark theme "ff787878" is parsed as a long and
     * cast to int, giving 0xff787878 with nothing ORed on.
     */
    public static final String key_dayffb2b2b2_nightff787878 = "dayffb2b2b2_nightff787878";
    public static final String key_dayffffff_night000000 = "dayffffff_night000000";
    public static final String key_dialogButton = "dialogButton";
    public static final String key_dialogButtonText = "dialogButtonText";
    public static final String key_dialogIcon = "dialogIcon";
    public static final String key_dialogRedIcon = "dialogRedIcon";
    public static final String key_divider = "divider";
    public static final String key_files_folderIcon = "files_folderIcon";
    public static final String key_files_folderIconBackground = "files_folderIconBackground";
    public static final String key_headerText = "headerText";
    public static final String key_hintText = "hintText";
    public static final String key_hintTextColor = "hintTextColor";
    public static final String key_inputText = "inputText";
    public static final String key_linkText = "linkText";
    public static final String key_momentAudioBackground = "momentAudioBackground";
    public static final String key_momentAudioWave = "momentAudioWave";
    public static final String key_momentAudioplayviewBg = "momentAudioplayviewBg";
    public static final String key_momentCopytextBg = "momentCopytextBg";
    public static final String key_momentLocationTitle = "momentLocationTitle";
    public static final String key_momentNewMsgBg = "momentNewMsgBg";
    public static final String key_momentlocationText = "momentlocationText";
    public static final String key_newMessagesArrow = "newMessagesArrow";
    public static final String key_newMessagesBackground = "newMessagesBackground";
    public static final String key_primaryText = "primaryText";
    public static final String key_rpPwdDigit = "rpPwdDigit";
    public static final String key_secondaryText = "secondaryText";
    public static final String key_sendButtonBackground = "sendButtonBackground";
    public static final String key_settingsValueText = "settingsValueText";
    public static final String key_sharedMedia_startStopLoadIcon = "sharedMedia_startStopLoadIcon";
    public static final String key_showMoreText = "showMoreText";
    public static final String key_strokeColor = "strokeColor";
    public static final String key_tabSelector = "tabSelector";
    public static final String key_tabUnselectedText = "tabUnselectedText";
    public static final String key_themeColor = "themeColor";
    public static final String key_tipText = "tipText";
    public static final String key_titleText = "titleText";
    public static final String key_updowncounterText = "updowncounterText";
    public static final String key_valueText = "valueText";
    public static final String key_walletAccent = "walletAccent";
    public static final String key_walletButtonText = "walletButtonText";
    public static final String key_walletFocusText = "walletFocusText";
    public static final String key_walletGrayText = "walletGrayText";
    public static final String key_walletWaitIcon = "walletWaitIcon";
    public static final String key_waveformColor = "waveformColor";
    public static final String key_windowBackgroundGray = "windowBackgroundGray";
    public static final String key_windowBackgroundWhite = "windowBackgroundWhite";
    public static final String key_windowBackgroundWhiteBlackText = "windowBackgroundWhiteBlackText";
    public static final String key_windowBackgroundWhiteGrayText = "windowBackgroundWhiteGrayText";
    public static final String key_windowBackgroundWhiteGrayText2 = "windowBackgroundWhiteGrayText2";
    public static final String key_windowBackgroundWhiteGrayText3 = "windowBackgroundWhiteGrayText3";
    public static final String key_windowBackgroundWhiteHintText = "windowBackgroundWhiteHintText";
    /**
     * From here on the values start with "key_", so they are different map keys from the similar
     * names above: KEY_TITLE_COLOR is "key_titleText" while key_titleText is "titleText". Each has
     * its own defaultColors entry, so a theme must set both to recolour both.
     */
    public static final String KEY_ACCENT = "key_accentColor";
    public static final String KEY_BADGE_BACKGROUND = "key_badgeBackground";
    public static final String KEY_EXPRESSION_TINT = "key_expressionTint";
    public static final String KEY_FAINT_COLOR = "key_faintText";
    public static final String KEY_MOMENT_INPUT_BACKGROUND = "key_momentInputBackground";
    public static final String KEY_MOMENT_SEND_BACKGROUND = "key_momentSendButtonBg";
    public static final String KEY_MOMENT_SEND_TEXT = "key_momentSendButtonText";
    public static final String KEY_TITLE_COLOR = "key_titleText";
    public static final String TEXT_KEY = "key_nameText";
    public static final String colorBackground = "key_premiumBackground";
    public static final String colorCard = "key_premiumCardBg";
    public static final String colorKey = "key_checkoutText";
    public static final String colorSecondary = "key_premiumSecondaryText";
    public static final String colorTitle = "key_premiumTitleText";
    public static final String keyAccent = "key_loginAccent";
    public static final String keyBackground = "key_currencyItemBg";
    public static final String keyButtonText = "key_loginButtonText";
    public static final String keyChatBottomMenu = "key_chatBottomMenuIcon";
    public static final String keyHeaderColor = "key_currencyHeaderBg";
    public static final String keyIndicator = "key_webIndicatorLink";
    public static final String keyLoginStroke = "key_loginButtonStroke";
    public static final String rightTextColorKey = "key_rightGrayText";
    public static final String moment_highlightBackgroundRed = "moment_highlightBackgroundRed";

    /**
     * A fixed colour, separate from the theme; actionBarBackgroundDrawable uses the
     * key_actionBarBackground colour instead, so the two differ once a theme overrides that key.
     */
    public static final int ACTION_BAR_BACKGROUND = 0xffffffff;

    /**
     * The light palette. It is filled only in the static block and never changed afterwards;
     * getColor falls back to it for keys the running theme does not set, and getDefaultBackground
     * reads it directly.
     */
    private static final HashMap<String, Integer> defaultColors = new HashMap<>();
    /**
     * The running theme's overrides: replaced as a whole by applyTheme and changed key by key by
     * setColor. It is empty until the first applyTheme, so at start-up getColor answers from
     * defaultColors and key names alone.
     */
    private static final HashMap<String, Integer> currentColors = new HashMap<>();
    /**
     * Finds "day", an optional underscore and 8 or 6 hex digits not followed by another hex digit.
     * Eight is tried first, so "dayffb2b2b2_" yields ffb2b2b2; the lookahead stops a run of 7
     * digits from yielding its first 6.
     */
    private static final Pattern DAY_COLOR = Pattern.compile("day_?([0-9a-fA-F]{8}|[0-9a-fA-F]{6})(?![0-9a-fA-F])");
    /**
     * The same rule for the night part, where "nig" may be followed by an optional "h", an
     * optional "t" and an optional underscore, so "night", "nigh" and "night_" all match.
     */
    private static final Pattern NIGHT_COLOR = Pattern.compile("nigh?t?_?([0-9a-fA-F]{8}|[0-9a-fA-F]{6})(?![0-9a-fA-F])");
    /**
     * Fill colours for placeholder(); a given name always picks the same entry because
     * String.hashCode is fixed for a given string.
     */
    private static final int[] PLACEHOLDER_COLORS = {
            0xff007ee5, 0xff34c759, 0xffff9500, 0xffff3b30, 0xffaf52de, 0xff5ac8fa, 0xffffcc00, 0xff8e8e93
    };

    /**
     * Starts with the built-in light and dark entries at indexes 0 and 1; loadTheme replaces the
     * entry with the same pathToFile or appends a new one, and no method here removes entries.
     */
    public static final ArrayList<ThemeInfo> themes = new ArrayList<>();
    /**
     * Never null: set to the light entry in the static block, and applyTheme ignores a null
     * argument. getColor reads its isDark flag on every call.
     */
    private static ThemeInfo currentTheme;
    /**
     * The theme that was current before the latest applyTheme, null until the first one.
     * applyPreviousTheme switches back to it, which in turn makes the theme being left the new
     * previousTheme.
     */
    private static ThemeInfo previousTheme;
    /**
     * Lazily built chat background, where null means it must be rebuilt; applyTheme and setColor
     * on "chat_wallpaper" clear it, and reloadWallpaper replaces it.
     */
    private static Drawable cachedWallpaper;

    /**
     * Shared paints: createResources assigns fresh objects on every theme apply, so code should
     * read these fields when drawing rather than keep the objects across a theme switch.
     */
    public static Paint dividerPaint;
    public static Paint customDividerPaint;
    public static Paint strokePaint;
    public static Paint chat_statusPaint;
    public static Paint chat_transparent;
    public static Paint chat_voiceToTextBackgroudPaint;
    public static Paint chat_voiceUnReadPaint;
    public static Paint composeBackgroundPaint;
    public static Paint contacts_deleteBgPaint;
    public static Paint hintBackgroundPaint;
    public static Paint linkSelectionPaint;
    public static Paint selectedBackground;
    public static Paint statusDotPaint;
    public static Paint statusDotUnreadPaint;
    /**
     * Text sizes are fixed in dp by createResources: 16 for chatTextPaint and helpTextPaint, 15
     * for dialogs_messagePaint, 14 for hintTextPaint and messageTextPaint, 12 for chat_timePaint.
     */
    public static TextPaint chatTextPaint;
    public static TextPaint chat_timePaint;
    public static TextPaint dialogs_messagePaint;
    public static TextPaint helpTextPaint;
    public static TextPaint hintTextPaint;
    public static TextPaint messageTextPaint;
    /**
     * Private, so callers reach them through getDividerPaint_v2 and getDarkDividerPaint_v2, which
     * set the stroke width before handing them out.
     */
    private static Paint dividerPaint_v2;
    private static Paint darkDividerPaint_v2;

    /**
     * A resource id rather than a built drawable, so theme switches leave it unchanged.
     */
    public static int backButtonImage = R.drawable.ic_ab_back;
    /**
     * Every Drawable field below is reassigned by createResources on each theme apply; most are
     * placeholder() shapes whose colour depends only on the field name, while transparent,
     * actionBarBackgroundDrawable and momCommentBackground are ColorDrawables.
     */
    public static Drawable back_button_drawable;
    public static Drawable transparent;
    public static Drawable actionBarBackgroundDrawable;
    /**
     * Ten rows of two. The arrays are created once here and createResources replaces only their
     * elements, so a reference to the array itself stays current across theme switches.
     */
    public static Drawable[][] chat_audioStatesDrawable = new Drawable[10][2];
    /**
     * Five rows of two, filled the same way as chat_audioStatesDrawable.
     */
    public static Drawable[][] fileStatesDrawables = new Drawable[5][2];
    public static Drawable actionItemStyle;
    public static Drawable actionbar_add_contact_drawable;
    public static Drawable actionbar_create_channel_drawable;
    public static Drawable actionbar_create_group_drawable;
    public static Drawable addContactChatIcon;
    public static Drawable add_contact_scan_drawable;
    public static Drawable add_dialog_add_contact_drawable;
    public static Drawable add_dialog_collection_code_drawable;
    public static Drawable add_dialog_new_channel_drawable;
    public static Drawable add_dialog_new_group_drawable;
    public static Drawable add_dialog_new_private_chat_drawable;
    public static Drawable appletsDisDrawable;
    public static Drawable archiveDisplayDrawable;
    public static Drawable archiveDrawable;
    public static Drawable archiveDrawableBlue;
    public static Drawable archiveHiddenDrawable;
    public static Drawable archiveIcon;
    public static Drawable avatarBroadcastDrawable;
    public static Drawable avatarDrawable1;
    public static Drawable avatarDrawable2;
    public static Drawable avatarDrawable3;
    public static Drawable avatarGhostDrawable;
    public static Drawable avatarPlaceholder;
    public static Drawable avatarPrimaryDrawable;
    public static Drawable avatarSavedDrawable;
    public static Drawable avatarSecondaryDrawable;
    public static Drawable avatar_broadcastDrawable;
    public static Drawable avatar_photoDrawable;
    public static Drawable broadcastIcon;
    public static Drawable btc_icon_drawable;
    public static Drawable chat_chainInMsgDrawable;
    public static Drawable chat_chainInMsgDrawable2;
    public static Drawable chat_chainInMsgNightDrawable;
    public static Drawable chat_chainInMsgNightDrawable2;
    public static Drawable chat_msgDocumentApk;
    public static Drawable chat_msgDocumentBgDrawable;
    public static Drawable chat_msgDocumentExcel;
    public static Drawable chat_msgDocumentIpa;
    public static Drawable chat_msgDocumentPDF;
    public static Drawable chat_msgDocumentPPT;
    public static Drawable chat_msgDocumentTxt;
    public static Drawable chat_msgDocumentWord;
    public static Drawable chat_msgInVoiceToTextDrawable;
    public static Drawable chat_msgInVoiceToTextDrawable2;
    public static Drawable chat_msgInVoiceToTextDrawablePlay;
    public static Drawable chat_msgInVoiceToTextDrawablePlay2;
    public static Drawable chat_rpmDetailHeaderBg;
    public static Drawable chat_rpmHistoryHeaderBg;
    public static Drawable chat_shareDrawable;
    public static Drawable chatsMenuClearCacheDrawable;
    public static Drawable chatsMenuQuitGroupOrChannel;
    public static Drawable chatsMenuRemoveDrawable;
    public static Drawable chatsMenuSetToReadDrawable;
    public static Drawable chatsMenuSetToUnReadDrawable;
    public static Drawable clearHistoryCacheIcon;
    public static Drawable clearHistoryIcon;
    public static Drawable cny_icon_drawable;
    public static Drawable coin_default_icon_drawable;
    public static Drawable collectionCodeIcon;
    public static Drawable composeShadowDrawable;
    public static Drawable contacts_index_online_drawabel;
    public static Drawable contacts_index_online_drawabel1;
    public static Drawable contacts_index_search_drawabel;
    public static Drawable contacts_index_search_drawabel1;
    public static Drawable contacts_index_star_drawabel;
    public static Drawable contacts_invite_drawable;
    public static Drawable dialogs_broadcastDrawable;
    public static Drawable dialogs_groupDrawable;
    public static Drawable dialogs_lockDrawable;
    public static Drawable dialogs_superGroupDrawable;
    public static Drawable dialogs_verifiedCheckDrawable;
    public static Drawable dialogs_verifiedDrawable;
    public static Drawable digitalRpmDrawable;
    public static Drawable emojiAnimalsDrawable;
    public static Drawable emojiFaceDrawable;
    public static Drawable emojiFlagsDrawable;
    public static Drawable emojiFoodDrawable;
    public static Drawable emojiRecentDrawable;
    public static Drawable emojiSportsDrawable;
    public static Drawable emojiSymbolsDrawable;
    public static Drawable emojiTabIcon1;
    public static Drawable emojiTabIcon2;
    public static Drawable emojiTabIcon3;
    public static Drawable emojiTabIcon4;
    public static Drawable emojiTabIcon5;
    public static Drawable emojiTabIcon6;
    public static Drawable emojiTabIcon7;
    public static Drawable emojiTabIcon8;
    public static Drawable emojiTabIcon9;
    public static Drawable emojiThingsDrawable;
    public static Drawable emojiTrafficDrawable;
    public static Drawable enterArrowDrawable;
    public static Drawable eth_icon_drawable;
    public static Drawable fileApkIcon;
    public static Drawable fileBaseIcon;
    public static Drawable fileDocIcon;
    public static Drawable fileIpaIcon;
    public static Drawable filePdfIcon;
    public static Drawable filePptIcon;
    public static Drawable fileTxtIcon;
    public static Drawable fileXlsIcon;
    public static Drawable gameCenterDisDrawable;
    public static Drawable gameLeftArrow;
    public static Drawable groupAdminDrawable;
    public static Drawable groupIcon;
    public static Drawable groupOwnerDrawable;
    public static Drawable icon_arrow_right;
    public static Drawable icon_best_luck;
    public static Drawable incomingConvertedBackground;
    public static Drawable incomingConvertingBackground;
    public static Drawable incomingLanguageIcon;
    public static Drawable incomingLanguageIconDark;
    public static Drawable keyboardTabSettingDrawable;
    public static Drawable leaveIcon;
    public static Drawable legalRpmDrawable;
    public static Drawable ltc_icon_drawable;
    public static Drawable megagroupIcon;
    public static Drawable menuIconAddMember;
    public static Drawable menuIconCreateGroup;
    public static Drawable menuIconDelete;
    public static Drawable menuIconLeaveGroup;
    public static Drawable menuIconPin;
    public static Drawable menuIconPrivateChat;
    public static Drawable menuIconReport;
    public static Drawable menuIconToRead;
    public static Drawable menuIconToUnread;
    public static Drawable menuIconTurnOffNotifi;
    public static Drawable menuIconTurnOnNotifi;
    public static Drawable menuIconUnArchive;
    public static Drawable menuIconUnPin;
    public static Drawable momCommentBackground;
    public static Drawable moreDrawable;
    public static Drawable moreNearByDrawable;
    public static Drawable moreStickersDrawable;
    public static Drawable my_qr_code_label_drawable;
    public static Drawable newChannelIcon;
    public static Drawable newGroupIcon;
    public static Drawable newSecretChatIcon;
    public static Drawable noPhotoDrawable;
    public static Drawable outgoingConvertedBackground;
    public static Drawable outgoingConvertingBackground;
    public static Drawable outgoingLanguageIcon;
    public static Drawable outgoingLanguageIconDark;
    public static Drawable personalinfo_album_drawable;
    public static Drawable placeholderDrawable;
    public static Drawable profile_verifiedCheckDrawable;
    public static Drawable profile_verifiedDrawable;
    public static Drawable recordTimerBlueBgDrawable;
    public static Drawable recordTimerGrayBgDrawable;
    public static Drawable recordTimerWhiteBgDrawable;
    public static Drawable redpacketDetailDrawable;
    public static Drawable redpacketHistoryDownRow;
    public static Drawable redpacket_change_icon_money;
    public static Drawable redpacket_read_details_icon;
    public static Drawable redpacket_trend_icon;
    public static Drawable robotsDisDrawable;
    public static Drawable rpmArrowDrawable;
    public static Drawable rpmDigitalDrawable;
    public static Drawable rpmLegalDrawable;
    public static Drawable rpmRightDrawable;
    public static Drawable scanIcon;
    public static Drawable searchIconDrawable;
    public static Drawable search_label_drawabel;
    public static Drawable secretIcon;
    public static Drawable sendIconDrawable;
    public static Drawable setToReadIcon;
    public static Drawable setToUnreadIcon;
    public static Drawable shareIcon1;
    public static Drawable shareIcon2;
    public static Drawable shareIcon3;
    public static Drawable shareIcon4;
    public static Drawable slide_item_delete_drawable;
    public static Drawable slide_item_mute_drawable;
    public static Drawable slide_item_remove_drawable;
    public static Drawable slide_item_unmute_drawable;
    public static Drawable stickerDisAddDrawable;
    public static Drawable stickerDisDrawable;
    public static Drawable unArchiveDrawable;
    public static Drawable unarchiveIcon;
    public static Drawable verifiedDrawable;
    public static Drawable verifiedRightDrawable;
    public static Drawable video_preview_play_drawable;
    public static Drawable voiceIcon;
    public static Drawable webAddToDesktopDrawable;
    public static Drawable webCopyLinkDrawable;
    public static Drawable webReportDrawable;
    public static Drawable webShareFloatingDrawable;
    public static Drawable webShareFriendDrawable;
    public static Drawable webShareLinkDrawable;
    public static Drawable webShareMomentsDrawable;

    static {
        // Light palette entries. A key listed here wins over the day hex in its own name, and in
        // the light theme nothing is read from the name of such a key at all.
        defaultColors.put("actionBarActionModeDefault", 0xff222222);
        defaultColors.put("actionBarActionModeDefaultIcon", 0xff8e8e93);
        defaultColors.put("actionBarDefault", 0xffffffff);
        defaultColors.put("actionBarDefaultIcon", 0xff222222);
        defaultColors.put("actionBarDefaultSelector", 0x0f000000);
        defaultColors.put("actionBarDefaultSubmenuBackground", 0xffffffff);
        defaultColors.put("actionBarDefaultSubtitle", 0xff222222);
        defaultColors.put("actionBarDefaultTitle", 0xff222222);
        defaultColors.put("actionBarIcon", 0xff222222);
        defaultColors.put("avatar_backgroundActionBarBlue", 0xff007ee5);
        defaultColors.put("avatar_backgroundBlue", 0xff007ee5);
        defaultColors.put("background_global", 0xffffffff);
        defaultColors.put("bottomBarDefault", 0xffffffff);
        defaultColors.put("bottomBarLineDefault", 0xff222222);
        defaultColors.put("bottomBarTextNormal", 0xff999999);
        defaultColors.put("bottomBarTextSelected", 0xff007ee5);
        defaultColors.put("bottomGameCenterTextSelected", 0xff007ee5);
        defaultColors.put("calls_callReceivedGreenIcon", 0xff34c759);
        defaultColors.put("calls_callReceivedRedIcon", 0xffff3b30);
        defaultColors.put("chat_botSwitchToInlineText", 0xff222222);
        defaultColors.put("chat_editDoneIcon", 0xff8e8e93);
        defaultColors.put("chat_emojiPanelNewTrending", 0xff222222);
        defaultColors.put("chat_gifSaveHintBackground", 0xffffffff);
        defaultColors.put("chat_gifSaveHintText", 0xffb2b2b2);
        defaultColors.put("chat_inBubble", 0xffffffff);
        defaultColors.put("chat_inTimeText", 0xff999999);
        defaultColors.put("chat_mediaTimeText", 0xff999999);
        defaultColors.put("chat_messageLinkIn", 0xff007ee5);
        defaultColors.put("chat_messageLinkOut", 0xff007ee5);
        defaultColors.put("chat_messagePanelBackground", 0xffffffff);
        defaultColors.put("chat_messagePanelCancelInlineBot", 0xff222222);
        defaultColors.put("chat_messagePanelHint", 0xffb2b2b2);
        defaultColors.put("chat_messagePanelIcons", 0xff222222);
        defaultColors.put("chat_messagePanelSend", 0xff007ee5);
        defaultColors.put("chat_messagePanelText", 0xff222222);
        defaultColors.put("chat_messagePanelVoiceBackground", 0xffffffff);
        defaultColors.put("chat_messagePanelVoiceDelete", 0xffff3b30);
        defaultColors.put("chat_messagePanelVoiceDuration", 0xff222222);
        defaultColors.put("chat_messagePanelVoicePressed", 0xff222222);
        defaultColors.put("chat_messagePanelVoiceShadow", 0xffd9d9d9);
        defaultColors.put("chat_messageTextIn", 0xff222222);
        defaultColors.put("chat_messageTextOut", 0xff222222);
        defaultColors.put("chat_outBubble", 0xffd2e8fc);
        defaultColors.put("chat_outTimeText", 0xff999999);
        defaultColors.put("chat_recordedVoiceBackground", 0xffffffff);
        defaultColors.put("chat_recordedVoiceDot", 0xff007ee5);
        defaultColors.put("chat_recordedVoicePlayPause", 0xff222222);
        defaultColors.put("chat_recordedVoicePlayPausePressed", 0xff222222);
        defaultColors.put("chat_recordedVoiceProgress", 0xff222222);
        defaultColors.put("chat_recordedVoiceProgressInner", 0xff222222);
        defaultColors.put("chat_serviceBackground", 0x99728fa6);
        defaultColors.put("chat_serviceText", 0xffffffff);
        defaultColors.put("chat_topPanelClose", 0xff222222);
        // The colour that reloadWallpaper and getDefaultBackground fall back to; setColor on this
        // key also clears cachedWallpaper.
        defaultColors.put("chat_wallpaper", 0xffeef2f5);
        defaultColors.put("chats_actionBackground", 0xff007ee5);
        defaultColors.put("chats_leftMenuItemText", 0xff222222);
        defaultColors.put("chats_menuItemText", 0xff222222);
        defaultColors.put("chats_name", 0xff222222);
        defaultColors.put("chats_name1", 0xff222222);
        defaultColors.put("chats_nameIcon", 0xff8e8e93);
        defaultColors.put("chats_name_red", 0xffff3b30);
        defaultColors.put("chats_secretName1", 0xff222222);
        defaultColors.put("chats_unreadCounter", 0xff007ee5);
        defaultColors.put("checkbox", 0xff007ee5);
        defaultColors.put("checkboxCheck", 0xffffffff);
        defaultColors.put("checkboxSquareBackground", 0xffffffff);
        defaultColors.put("checkboxSquareCheck", 0xff222222);
        defaultColors.put("checkboxSquareUnchecked", 0xff999999);
        defaultColors.put("contactNameText", 0xff222222);
        defaultColors.put("containerWihteWithBlack", 0xffffffff);
        defaultColors.put("dialogBackground", 0xffffffff);
        defaultColors.put("dialogBackgroundForWallet", 0xffffffff);
        defaultColors.put("dialogButton", 0xff007ee5);
        defaultColors.put("dialogCheckboxSquareBackground", 0xff007ee5);
        defaultColors.put("dialogCheckboxSquareCheck", 0xffffffff);
        defaultColors.put("dialogCheckboxSquareUnchecked", 0xff999999);
        defaultColors.put("dialogDividerLine", 0xffe5e5e5);
        defaultColors.put("dialogIcon2", 0xff8e8e93);
        defaultColors.put("dialogScrollGlow", 0xff222222);
        defaultColors.put("dialogTextBlack", 0xff222222);
        defaultColors.put("dialogTextBlue", 0xff007ee5);
        defaultColors.put("dialogTextBlue2", 0xff007ee5);
        defaultColors.put("dialogTextGray", 0xff999999);
        defaultColors.put("dialogTextHint", 0xffb2b2b2);
        defaultColors.put("discoveryBackground", 0xffffffff);
        defaultColors.put("discoveryItemBackground", 0xffffffff);
        defaultColors.put("divider", 0xffe5e5e5);
        defaultColors.put("divider_global", 0xffe5e5e5);
        defaultColors.put("emptyListPlaceholder", 0xff999999);
        defaultColors.put("fragmentBackground", 0xffffffff);
        defaultColors.put("fragmentWhiteBackground", 0xffffffff);
        defaultColors.put("global_item_background", 0xffffffff);
        defaultColors.put("global_window_background", 0xffffffff);
        defaultColors.put("graySection", 0xfff5f5f5);
        defaultColors.put("groupcreate_offlineText", 0xff999999);
        defaultColors.put("groupcreate_onlineText", 0xff007ee5);
        defaultColors.put("groupcreate_sectionText", 0xff999999);
        // Upper-case hex with no "day" or "nig" text: neither pattern reads it, so both themes use
        // this entry unless the dark asset sets the key.
        defaultColors.put("key_DEEFEA_20322F", 0xffdeefea);
        defaultColors.put("key_FFE1E1_3C262A", 0xffffe1e1);
        defaultColors.put("key_add_contact_label_text_color", 0xff222222);
        defaultColors.put("key_add_contact_user_label_status_bg_color_added", 0xffffffff);
        defaultColors.put("key_add_contact_user_label_status_bg_color_normal", 0xffffffff);
        defaultColors.put("key_album_all_close_icon_color", 0xff8e8e93);
        defaultColors.put("key_album_background_color", 0xfff5f5f5);
        defaultColors.put("key_album_browse_close_icon_color", 0xff8e8e93);
        defaultColors.put("key_album_drag_line_color", 0xff222222);
        defaultColors.put("key_album_photo_default_thumb_icon_color", 0xff8e8e93);
        defaultColors.put("key_album_photo_default_thumb_layout_bg_color", 0xfff5f5f5);
        defaultColors.put("key_album_send_bar_bygroup_btn_normal_color", 0xff007ee5);
        defaultColors.put("key_allfile_main_tab_border_color", 0xff007ee5);
        defaultColors.put("key_allfile_main_tab_checked_bg_color", 0xff007ee5);
        defaultColors.put("key_allfile_main_tab_checked_text_color", 0xffffffff);
        defaultColors.put("key_allfile_main_tab_normal_bg_color", 0xffffffff);
        defaultColors.put("key_allfile_main_tab_normal_text_color", 0xff999999);
        defaultColors.put("key_bottom_dialog_bg", 0xffffffff);
        defaultColors.put("key_buyCoinAssetBgColor", 0xffffffff);
        defaultColors.put("key_buy_coin_button_checked_text", 0xffffffff);
        defaultColors.put("key_buy_coin_button_unchecked_text", 0xff808080);
        defaultColors.put("key_buy_coin_checked_button_bg", 0xff007ee5);
        defaultColors.put("key_buy_coin_container_bg", 0xffffffff);
        defaultColors.put("key_buy_coin_container_selected_bg", 0xff007ee5);
        defaultColors.put("key_buy_coin_count_down_color", 0xff999999);
        defaultColors.put("key_buy_coin_dialog_not_transferred", 0xff222222);
        defaultColors.put("key_buy_coin_dialog_transferred", 0xff222222);
        defaultColors.put("key_buy_coin_edit_underline", 0xffe5e5e5);
        defaultColors.put("key_buy_coin_hint_text", 0xffb2b2b2);
        defaultColors.put("key_buy_coin_main_text", 0xff007ee5);
        defaultColors.put("key_buy_coin_note_text", 0xff999999);
        defaultColors.put("key_buy_coin_otc_or_buy_btn", 0xff222222);
        defaultColors.put("key_buy_coin_pay_type_divider", 0xffe5e5e5);
        defaultColors.put("key_buy_coin_pay_type_divider1", 0xffe5e5e5);
        defaultColors.put("key_buy_coin_prompt_text", 0xff999999);
        defaultColors.put("key_buy_coin_question_text", 0xff999999);
        defaultColors.put("key_buy_coin_selected_text", 0xff007ee5);
        defaultColors.put("key_buy_coin_unchecked_button_bg", 0xffe5e5e5);
        defaultColors.put("key_channel_intro_create", 0xff007ee5);
        defaultColors.put("key_chat_attach_view_icon_bg", 0xff007ee5);
        defaultColors.put("key_chat_attach_view_text_color", 0xff222222);
        defaultColors.put("key_chat_bannedBackgroud", 0xffff3b30);
        defaultColors.put("key_chat_bannedTextColor", 0xffff3b30);
        defaultColors.put("key_chat_bot_menu_bg", 0xffffffff);
        defaultColors.put("key_chat_bot_menu_icon", 0xff8e8e93);
        defaultColors.put("key_chat_bot_menu_text", 0xff222222);
        defaultColors.put("key_chat_mention_cell_arrow_color", 0xff007ee5);
        defaultColors.put("key_chat_potato_rpm_bg_color", 0xffffffff);
        defaultColors.put("key_chat_potato_rpm_button_default_color", 0xff222222);
        defaultColors.put("key_chat_potato_rpm_default_hint_color", 0xffb2b2b2);
        defaultColors.put("key_chat_potato_rpm_default_text_color", 0xff222222);
        defaultColors.put("key_chat_potato_rpm_event_hint_color", 0xffb2b2b2);
        defaultColors.put("key_chat_potato_rpm_event_text_color", 0xff222222);
        defaultColors.put("key_chat_potato_rpm_prompt_color", 0xff999999);
        defaultColors.put("key_chat_potato_rpm_received_hint", 0xffb2b2b2);
        defaultColors.put("key_chat_potato_rpm_white_color", 0xffffffff);
        defaultColors.put("key_chat_tag_background", 0xffffffff);
        defaultColors.put("key_contact_apply_status_text_color", 0xff999999);
        defaultColors.put("key_contacts_count", 0xff999999);
        defaultColors.put("key_contacts_fragment_section_bg", 0xfff5f5f5);
        defaultColors.put("key_contacts_fragment_text_color_1", 0xff222222);
        defaultColors.put("key_contacts_fragment_text_color_2", 0xff222222);
        defaultColors.put("key_create_type_view_bg", 0xffffffff);
        // The light theme gets this entry; the dark theme reads d2d2d2 from the key first and gets
        // 0xffd2d2d2, unless the dark asset sets the key.
        defaultColors.put("key_day007ee5_nightd2d2d2", 0xff007ee5);
        defaultColors.put("key_day007ee5_nightffffff", 0xff007ee5);
        defaultColors.put("key_day1b1b1b_night999999", 0xff1b1b1b);
        defaultColors.put("key_day1b1b1b_nightffffff", 0xff1b1b1b);
        defaultColors.put("key_day252525_nightffffff", 0xff252525);
        defaultColors.put("key_day262626_nightffffff", 0xff262626);
        defaultColors.put("key_day323232_night979799", 0xff323232);
        defaultColors.put("key_day323232_nightb2b2b2", 0xff323232);
        defaultColors.put("key_day323232_nightffffff", 0xff323232);
        defaultColors.put("key_day333333_nightffffff", 0xff333333);
        defaultColors.put("key_day666666_nightbbbbbb", 0xff666666);
        defaultColors.put("key_day676A75_night999999", 0xff676a75);
        defaultColors.put("key_day6c6c6c_night979797", 0xff6c6c6c);
        defaultColors.put("key_day92989c_night777777", 0xff92989c);
        defaultColors.put("key_dayF5F5F5_night323232", 0xfff5f5f5);
        // The light colour is only this entry, since "day_" is followed by "n"; the dark theme
        // reads f9decd from the name and gets 0xfff9decd.
        defaultColors.put("key_day_nightf9decd", 0xff222222);
        defaultColors.put("key_day_nightfcedcf", 0xff222222);
        defaultColors.put("key_dayb2b2b2_night777777", 0xffb2b2b2);
        defaultColors.put("key_dayb2b2b2_night979799", 0xffb2b2b2);
        defaultColors.put("key_dayb2b2b2_nightffffff", 0xffb2b2b2);
        defaultColors.put("key_dayd6edff_night1c1c1e", 0xffd6edff);
        defaultColors.put("key_daye9e9e9_night414141", 0xffe9e9e9);
        defaultColors.put("key_dayededed_night414141", 0xffededed);
        defaultColors.put("key_dayf4f5f5_night010101", 0xfff4f5f5);
        // Hex in a key may be upper case: the patterns accept A-F, so the dark theme gets
        // 0xff1c1c1e here.
        defaultColors.put("key_dayffffff_night1C1C1E", 0xffffffff);
        defaultColors.put("key_dayffffff_night282828", 0xffffffff);
        defaultColors.put("key_dayffffff_night3c3c3e", 0xffffffff);
        defaultColors.put("key_dialog_button_disable", 0xff999999);
        defaultColors.put("key_dialog_edit_bg_color", 0xffffffff);
        defaultColors.put("key_dialog_edit_stroke_color", 0xff222222);
        defaultColors.put("key_dialog_message_text_without_dark", 0xff222222);
        defaultColors.put("key_dialog_select_count_color", 0xff999999);
        defaultColors.put("key_docoment_cell_music_control_icon_color", 0xff8e8e93);
        defaultColors.put("key_fastCreateGroupDot", 0xff007ee5);
        // A bare hex name with no day or night part is only a key to the patterns; its colour
        // comes from this entry alone.
        defaultColors.put("key_ffa94b", 0xffffa94b);
        defaultColors.put("key_ffcb92", 0xffffcb92);
        defaultColors.put("key_ffe051", 0xffffe051);
        defaultColors.put("key_fingerprint_alert_bg", 0xffffffff);
        defaultColors.put("key_fingerprint_alert_divider", 0xffe5e5e5);
        defaultColors.put("key_fingerprint_alert_icon", 0xff8e8e93);
        defaultColors.put("key_fingerprint_alert_text", 0xff222222);
        defaultColors.put("key_global_dark_divider", 0xffd1d1d6);
        defaultColors.put("key_global_disable_theme_color", 0xff007ee5);
        defaultColors.put("key_global_divider", 0xffe5e5e5);
        defaultColors.put("key_global_f7f7f7_1c1c1e", 0xfff7f7f7);
        defaultColors.put("key_global_general_text_color", 0xff222222);
        defaultColors.put("key_global_hint_label_text_color", 0xffb2b2b2);
        defaultColors.put("key_global_hint_text_color", 0xffb2b2b2);
        defaultColors.put("key_global_item_bg", 0xffffffff);
        defaultColors.put("key_global_light_color", 0xff007ee5);
        defaultColors.put("key_global_shader_color", 0x66000000);
        defaultColors.put("key_global_slide_item_delete_bg", 0xffff3b30);
        defaultColors.put("key_global_slide_item_delete_disable_bg", 0xffff3b30);
        defaultColors.put("key_global_slide_item_notify_bg", 0xffffffff);
        defaultColors.put("key_global_slide_item_pin_bg", 0xffffffff);
        defaultColors.put("key_global_theme_color", 0xff007ee5);
        defaultColors.put("key_global_user_item_user_name_color", 0xff222222);
        defaultColors.put("key_graySectionText", 0xff999999);
        defaultColors.put("key_greeter_location_tipcolor", 0xff222222);
        defaultColors.put("key_greeter_nearbypeo_loadRipple", 0xff222222);
        defaultColors.put("key_greeter_nearbypeo_loadbg", 0xffffffff);
        defaultColors.put("key_greeter_nearbypeo_loadcomplete", 0xff222222);
        defaultColors.put("key_greeter_nearbypeo_newtext", 0xff222222);
        defaultColors.put("key_greeter_nearbypeo_sheetbg", 0xffffffff);
        defaultColors.put("key_greeter_notifybg", 0xffffffff);
        defaultColors.put("key_greeter_seticon_defaultcolor", 0xff222222);
        defaultColors.put("key_greeter_setsex_femalecolor", 0xffff6b9a);
        defaultColors.put("key_greeter_setsex_malecolor", 0xff007ee5);
        defaultColors.put("key_greeter_setsex_sexbg", 0xffffffff);
        defaultColors.put("key_greeter_userinfo_bg", 0xffffffff);
        defaultColors.put("key_greeter_userinfo_chatbg", 0xffffffff);
        defaultColors.put("key_greeter_userinfo_chatcontentbg", 0xffffffff);
        defaultColors.put("key_greeter_userinfo_chattext", 0xff222222);
        defaultColors.put("key_greeter_userinfo_dis", 0xff999999);
        defaultColors.put("key_greeter_userinfo_name", 0xff222222);
        defaultColors.put("key_greeter_userinfo_reply", 0xff222222);
        defaultColors.put("key_group_image_title", 0xff222222);
        defaultColors.put("key_group_info_label_bg", 0xffffffff);
        defaultColors.put("key_group_intro_create", 0xff007ee5);
        defaultColors.put("key_group_intro_layout", 0xffffffff);
        defaultColors.put("key_group_intro_text", 0xff222222);
        defaultColors.put("key_group_intro_title", 0xff222222);
        defaultColors.put("key_group_label_divider", 0xffe5e5e5);
        defaultColors.put("key_group_tagSelectButton", 0xff222222);
        defaultColors.put("key_index_view_drop_bg_color", 0xffffffff);
        defaultColors.put("key_index_view_pressed_bg_color", 0xffffffff);
        defaultColors.put("key_index_view_text_color", 0xff222222);
        defaultColors.put("key_item_right_text_gray_color", 0xff999999);
        defaultColors.put("key_keyboard_emoji_tab_icon_color", 0xff007ee5);
        defaultColors.put("key_keyboard_popu_bg_color", 0xffffffff);
        defaultColors.put("key_keyboard_record_button_color", 0xff222222);
        defaultColors.put("key_keyboard_record_hint_bar_color", 0xffb2b2b2);
        defaultColors.put("key_keyboard_record_timer_bg_scolor", 0xffffffff);
        defaultColors.put("key_keyboard_record_timer_text_ecolor", 0xff222222);
        defaultColors.put("key_keyboard_record_timer_text_scolor", 0xff222222);
        defaultColors.put("key_labelCreateGroupDot", 0xff007ee5);
        defaultColors.put("key_linkColor", 0xff007ee5);
        defaultColors.put("key_loaction_cell_icon_bg", 0xffffffff);
        defaultColors.put("key_loading_circle_color_1", 0xff222222);
        defaultColors.put("key_loading_circle_color_2", 0xff222222);
        defaultColors.put("key_loading_rocket_color", 0xff222222);
        defaultColors.put("key_locationCreateGroupDot", 0xff007ee5);
        defaultColors.put("key_location_send_item_bg_color", 0xff007ee5);
        defaultColors.put("key_nearbyInformationBg", 0xffffffff);
        defaultColors.put("key_nearbyWaveDefault", 0xff222222);
        defaultColors.put("key_networkDiagnosis_textColor", 0xff222222);
        defaultColors.put("key_oauthLogin", 0xff007ee5);
        defaultColors.put("key_opt_bar_line_bg", 0xffffffff);
        defaultColors.put("key_opt_bar_line_cover", 0xffe5e5e5);
        defaultColors.put("key_password_box_border", 0xffe5e5e5);
        defaultColors.put("key_pay_password_verify_hint", 0xffb2b2b2);
        defaultColors.put("key_pay_select_done_text_disable", 0xff999999);
        defaultColors.put("key_pay_select_done_text_enable", 0xff222222);
        defaultColors.put("key_pay_select_list_container_bg", 0xfff5f5f5);
        defaultColors.put("key_pay_type_icon_text", 0xff222222);
        defaultColors.put("key_pay_type_text", 0xff222222);
        defaultColors.put("key_pay_view_balance", 0xff222222);
        defaultColors.put("key_pay_view_divider", 0xffe5e5e5);
        defaultColors.put("key_paymentSettingItem", 0xffffffff);
        defaultColors.put("key_personalinfo_hint_color", 0xffb2b2b2);
        defaultColors.put("key_personalinfo_icon_blue_color", 0xff007ee5);
        defaultColors.put("key_personalinfo_icon_glay_color", 0xff8e8e93);
        defaultColors.put("key_personalinfo_icon_red_color", 0xffff3b30);
        defaultColors.put("key_personalinfo_icon_red_delete_color", 0xffff3b30);
        defaultColors.put("key_phoneNumContainer", 0xffffffff);
        defaultColors.put("key_profile_container_bg", 0xffffffff);
        defaultColors.put("key_profile_detail_content", 0xff222222);
        defaultColors.put("key_profile_label_text", 0xff222222);
        defaultColors.put("key_profile_nickname", 0xff222222);
        defaultColors.put("key_profile_sub_text", 0xff999999);
        defaultColors.put("key_rechargeButtonBg", 0xff007ee5);
        defaultColors.put("key_rechargeButtonText", 0xffffffff);
        defaultColors.put("key_rechargeDivider", 0xffe5e5e5);
        defaultColors.put("key_rechargeHelp", 0xff222222);
        defaultColors.put("key_rechargeHintTextColor", 0xffb2b2b2);
        defaultColors.put("key_rechargeStroke", 0xffe5e5e5);
        defaultColors.put("key_rechargeTextColor", 0xff222222);
        defaultColors.put("key_recommend_friends_action_bar_bg", 0xffffffff);
        defaultColors.put("key_recommend_friends_bg", 0xffffffff);
        defaultColors.put("key_red_notice_color", 0xffff3b30);
        defaultColors.put("key_redpacket_coin_label_balance_color", 0xff222222);
        defaultColors.put("key_redpacket_coin_list_unselect_bg_color", 0xfff5f5f5);
        defaultColors.put("key_redpacket_coin_trend_color", 0xff222222);
        defaultColors.put("key_redpacket_from_name_text_color", 0xff222222);
        defaultColors.put("key_redpacket_reddetail_color", 0xff222222);
        defaultColors.put("key_redpacket_wish_text_color", 0xff222222);
        defaultColors.put("key_register_verify_loaddingbg", 0xffffffff);
        defaultColors.put("key_register_verify_seekbarbg", 0xffffffff);
        defaultColors.put("key_register_verify_seekbartext", 0xff007ee5);
        defaultColors.put("key_register_verify_sliderTitle", 0xff007ee5);
        defaultColors.put("key_register_verify_sliderViewBg", 0xffffffff);
        defaultColors.put("key_rewardContainerBg", 0xffffffff);
        defaultColors.put("key_rewardDivider", 0xffe5e5e5);
        defaultColors.put("key_rpm_best_luck_color", 0xff222222);
        defaultColors.put("key_rpm_detail_color", 0xffffffff);
        defaultColors.put("key_rpm_edit_color", 0xfff5f5f5);
        defaultColors.put("key_rpm_theme_color", 0xff007ee5);
        defaultColors.put("key_rpm_type_select_bg_color", 0xffffffff);
        defaultColors.put("key_rpm_type_select_divider_color", 0xffe5e5e5);
        defaultColors.put("key_search_group_item_added_btn_bg_color", 0xff007ee5);
        defaultColors.put("key_search_group_item_added_btn_text_color", 0xffffffff);
        defaultColors.put("key_search_group_item_brief_text_color", 0xff222222);
        defaultColors.put("key_search_group_item_divider_color", 0xffe5e5e5);
        defaultColors.put("key_search_group_item_info_text_color", 0xff222222);
        defaultColors.put("key_search_group_item_unadd_btn_bg_color", 0xff007ee5);
        defaultColors.put("key_search_group_item_unadd_btn_text_color", 0xffffffff);
        defaultColors.put("key_search_view_clear_btn_bg", 0xff007ee5);
        defaultColors.put("key_search_view_clear_btn_x", 0xff8e8e93);
        defaultColors.put("key_search_view_hint_text_color", 0xffb2b2b2);
        defaultColors.put("key_section_text_color1", 0xff222222);
        defaultColors.put("key_section_text_color2", 0xff222222);
        defaultColors.put("key_send_btn_bg_color", 0xff007ee5);
        defaultColors.put("key_send_btn_disable_bg_color", 0xff007ee5);
        defaultColors.put("key_setRewardBg", 0xffffffff);
        defaultColors.put("key_setRewardCurrency", 0xff222222);
        defaultColors.put("key_setRewardErrorBg", 0xffffebea);
        defaultColors.put("key_setRewardErrorContent", 0xffff3b30);
        defaultColors.put("key_setRewardItemBg", 0xffffffff);
        defaultColors.put("key_setRewardItemContent", 0xff222222);
        defaultColors.put("key_setRewardItemContentHint", 0xffb2b2b2);
        defaultColors.put("key_shareGameTitle", 0xff222222);
        defaultColors.put("key_shareToChatSelect", 0xffffffff);
        defaultColors.put("key_shareToChatSelectText", 0xff222222);
        defaultColors.put("key_shareToContactsSelect", 0xffffffff);
        defaultColors.put("key_shareToContactsSelectText", 0xff222222);
        defaultColors.put("key_share_list_bg", 0xfff5f5f5);
        defaultColors.put("key_share_media_tab_color_1", 0xff007ee5);
        defaultColors.put("key_share_media_tab_color_2", 0xffffffff);
        defaultColors.put("key_share_select_bg", 0xffffffff);
        defaultColors.put("key_sms_veri_code_text", 0xff222222);
        defaultColors.put("key_sms_veri_error_text", 0xffff3b30);
        defaultColors.put("key_sms_veri_phone_num_text", 0xff222222);
        defaultColors.put("key_sms_veri_phone_text", 0xff222222);
        defaultColors.put("key_sms_veri_quick_send_text1", 0xff007ee5);
        defaultColors.put("key_sms_veri_send_bg", 0xff007ee5);
        defaultColors.put("key_sms_veri_send_text", 0xffffffff);
        defaultColors.put("key_sms_veri_sent_bg", 0xff999999);
        defaultColors.put("key_sms_veri_timer_bg_disable", 0xffffffff);
        defaultColors.put("key_sms_veri_timer_bg_enable", 0xffffffff);
        defaultColors.put("key_sms_veri_verifying_bg", 0xffffffff);
        defaultColors.put("key_sticker_add_progress_bg_color", 0xfff5f5f5);
        defaultColors.put("key_sticker_addbtn_active_text_color", 0xff007ee5);
        defaultColors.put("key_sticker_addbtn_unactive_bg_color", 0xfff5f5f5);
        defaultColors.put("key_sticker_addbtn_unactive_text_color", 0xff999999);
        defaultColors.put("key_sticker_list_bg_color", 0xfff5f5f5);
        defaultColors.put("key_sticker_preview_close_btn_color", 0xff222222);
        defaultColors.put("key_sticker_preview_divider", 0xffe5e5e5);
        defaultColors.put("key_sticker_section_title_text_color", 0xff222222);
        defaultColors.put("key_sticker_window_bg_color", 0xfff5f5f5);
        defaultColors.put("key_video_shadowcolor", 0x66000000);
        defaultColors.put("key_voiceReplyPopDivider", 0xffe5e5e5);
        defaultColors.put("key_voiceReplyTipText", 0xff999999);
        defaultColors.put("key_walletAddFocusBg", 0xffffffff);
        defaultColors.put("key_walletAddFocusDivider", 0xffe5e5e5);
        defaultColors.put("key_walletAddFocusItemName", 0xff222222);
        defaultColors.put("key_walletAssetDetailContentBg", 0xffffffff);
        defaultColors.put("key_walletAssetDetailCurrentPrice", 0xff222222);
        defaultColors.put("key_walletAssetDetailDivider", 0xffe5e5e5);
        defaultColors.put("key_walletAssetDetailHint", 0xffb2b2b2);
        defaultColors.put("key_walletAssetDetailText", 0xff222222);
        defaultColors.put("key_walletAssetDetailValue", 0xff999999);
        defaultColors.put("key_walletAssetDivider", 0xffe5e5e5);
        defaultColors.put("key_walletAssetText", 0xff222222);
        defaultColors.put("key_walletBg", 0xfff5f5f5);
        defaultColors.put("key_walletBtnText", 0xffffffff);
        defaultColors.put("key_walletChargeAddressBg", 0xffffffff);
        defaultColors.put("key_walletChargeAddressSwitchNormal", 0xff999999);
        defaultColors.put("key_walletChargeAddressSwitchSelected", 0xff007ee5);
        defaultColors.put("key_walletChargeCoinName", 0xff222222);
        defaultColors.put("key_walletChargeCoinTip", 0xff999999);
        defaultColors.put("key_walletChargeCopyBg", 0xffffffff);
        defaultColors.put("key_walletChargeDividerDarker", 0xffe5e5e5);
        defaultColors.put("key_walletChargeMemo", 0xff222222);
        defaultColors.put("key_walletChargeRuleContent", 0xff999999);
        defaultColors.put("key_walletChargeRuleTitle", 0xff222222);
        defaultColors.put("key_walletContainerBg", 0xffffffff);
        defaultColors.put("key_walletFocusAddIconBg", 0xffffffff);
        defaultColors.put("key_walletFocusItemBg", 0xffffffff);
        defaultColors.put("key_walletFocusItemName", 0xff222222);
        defaultColors.put("key_walletFocusItemQuotationGreen", 0xff34c759);
        defaultColors.put("key_walletFocusItemQuotationRed", 0xffff3b30);
        defaultColors.put("key_walletFocusItemValue", 0xff999999);
        defaultColors.put("key_walletFocusTip", 0xff999999);
        defaultColors.put("key_walletKLineAuxPriceColor", 0xff222222);
        defaultColors.put("key_walletKLineTabAreaBg", 0xffffffff);
        defaultColors.put("key_walletKLineTabCheckedBgColor", 0xff007ee5);
        defaultColors.put("key_walletKLineTypeSelectedColor", 0xff007ee5);
        defaultColors.put("key_walletKLineTypeUnSelectedColor", 0xff999999);
        defaultColors.put("key_walletRechargeContainerBg", 0xffffffff);
        defaultColors.put("key_walletSettingIcon", 0xff8e8e93);
        defaultColors.put("key_walletSettingText", 0xff222222);
        defaultColors.put("key_walletSettingTextHint", 0xffb2b2b2);
        defaultColors.put("key_walletTransferDotFrom", 0xff007ee5);
        defaultColors.put("key_walletTransferDotTo", 0xff007ee5);
        defaultColors.put("key_walletTransferInputHint", 0xffb2b2b2);
        defaultColors.put("key_walletTransferTextCoin", 0xff222222);
        defaultColors.put("key_walletTransferTextHint", 0xffb2b2b2);
        defaultColors.put("key_walletTransferTextHintDarker", 0xff999999);
        defaultColors.put("key_walletTransferTextNormal", 0xff999999);
        defaultColors.put("key_walletWithdrawCoinName", 0xff222222);
        defaultColors.put("key_walletWithdrawCoinTip", 0xff222222);
        defaultColors.put("key_walletWithdrawDivider", 0xffe5e5e5);
        defaultColors.put("key_walletWithdrawError", 0xffff3b30);
        defaultColors.put("key_walletWithdrawErrorBg", 0xffffebea);
        defaultColors.put("key_walletWithdrawInputHint", 0xffb2b2b2);
        defaultColors.put("key_walletWithdrawSymbol", 0xff222222);
        defaultColors.put("key_wallet_card_bg", 0xffffffff);
        defaultColors.put("key_wallet_divider", 0xffe5e5e5);
        defaultColors.put("key_webShareCancleText", 0xff222222);
        defaultColors.put("key_webShareDivider", 0xffe5e5e5);
        defaultColors.put("key_webShareIcon2", 0xff8e8e93);
        defaultColors.put("key_white_black_text_color", 0xff222222);
        defaultColors.put("key_windowBackgroundRedText", 0xffff3b30);
        defaultColors.put("listMenuIconColor", 0xff8e8e93);
        defaultColors.put("listSelectorSDK21", 0x0f000000);
        defaultColors.put("location_momentLocationCancle", 0xff222222);
        defaultColors.put("mainColor", 0xff007ee5);
        defaultColors.put("miniProgramRecentActivityBG", 0xffffffff);
        defaultColors.put("miniProgramRecentUserText", 0xff222222);
        defaultColors.put("miniProgramRecentlyAdapterItemBG", 0xffffffff);
        defaultColors.put("miniProgramRecentlyAdapterItemLine", 0xffe5e5e5);
        defaultColors.put("miniProgramSearchViewBG", 0xfff5f5f5);
        defaultColors.put("moment_albumBackgroundGray", 0xfff5f5f5);
        defaultColors.put("moment_albumBackgroundIconColor", 0xfff5f5f5);
        defaultColors.put("moment_albumCameraIconColor", 0xff8e8e93);
        defaultColors.put("moment_blackTextColor", 0xff222222);
        defaultColors.put("moment_commentBackgroundColor", 0xfff5f5f5);
        defaultColors.put("moment_commentContentColor", 0xff222222);
        defaultColors.put("moment_commentNameColor", 0xff222222);
        defaultColors.put("moment_contentTextColor", 0xff222222);
        defaultColors.put("moment_contentTextColorGray", 0xff999999);
        defaultColors.put("moment_dateTextColor", 0xff999999);
        defaultColors.put("moment_deleteTextColor", 0xffff3b30);
        defaultColors.put("moment_itemContentText", 0xff222222);
        defaultColors.put("moment_itemUserNameColor", 0xff222222);
        defaultColors.put("moment_sendTextColor", 0xff007ee5);
        defaultColors.put("moment_supportTextColor", 0xff222222);
        defaultColors.put("moment_textplusColor", 0xff222222);
        defaultColors.put("moment_windowBackgroundColor", 0xffffffff);
        defaultColors.put("qrcode_imageColor", 0xff8e8e93);
        defaultColors.put("sate_itemSubTextColor", 0xff999999);
        defaultColors.put("state_itemTextColor", 0xff222222);
        defaultColors.put("textBlackWithWitle", 0xff222222);
        defaultColors.put("textDescriptionGrayWithWhite", 0xff999999);
        defaultColors.put("text_functional", 0xff222222);
        defaultColors.put("text_important", 0xff222222);
        defaultColors.put("text_subTitle", 0xff999999);
        defaultColors.put("undo_background", 0xff272f38);
        defaultColors.put("undo_cancelColor", 0xff85caff);
        defaultColors.put("undo_infoColor", 0xffffffff);
        defaultColors.put("windowBackgroundGray", 0xfff5f5f5);
        defaultColors.put("windowBackgroundGray1", 0xfff5f5f5);
        defaultColors.put("windowBackgroundGrayShadow", 0xffffffff);
        defaultColors.put("windowBackgroundWhite", 0xffffffff);
        defaultColors.put("windowBackgroundWhiteBlackText", 0xff222222);
        defaultColors.put("windowBackgroundWhiteBlueText", 0xff007ee5);
        defaultColors.put("windowBackgroundWhiteBlueText4", 0xff007ee5);
        defaultColors.put("windowBackgroundWhiteGrayIcon", 0xfff5f5f5);
        defaultColors.put("windowBackgroundWhiteGrayText", 0xff999999);
        defaultColors.put("windowBackgroundWhiteGrayText2", 0xff999999);
        defaultColors.put("windowBackgroundWhiteGrayText3", 0xff999999);
        defaultColors.put("windowBackgroundWhiteGrayText4", 0xff999999);
        defaultColors.put("windowBackgroundWhiteGrayText5", 0xff999999);
        defaultColors.put("windowBackgroundWhiteGrayText6", 0xff999999);
        defaultColors.put("windowBackgroundWhiteHintText", 0xffb2b2b2);
        defaultColors.put("windowBackgroundWhiteHintText2", 0xff999999);
        defaultColors.put("windowBackgroundWhiteLinkText", 0xff007ee5);
        defaultColors.put("windowBackgroundWhiteRedText2", 0xffff3b30);
        defaultColors.put("windowBackgroundWhiteValueText", 0xff999999);
        // This group gives light colours to the short keys and "key_" constants declared at the
        // top of the class, so getColor finds them in defaultColors instead of falling back.
        defaultColors.put("AlbumLocationText", 0xff222222);
        defaultColors.put("AlbumShowABackground", 0xfff5f5f5);
        defaultColors.put("AlbumShowBackground", 0xfff5f5f5);
        defaultColors.put("AlbumShowBottomBar", 0xfff5f5f5);
        defaultColors.put("AlbumShowBottomText", 0xff222222);
        defaultColors.put("MomentBackTitle", 0xff222222);
        defaultColors.put("a1_icon", 0xff8e8e93);
        defaultColors.put("accentText", 0xff007ee5);
        defaultColors.put("actionBarBackground", 0xffffffff);
        defaultColors.put("actionBarItems", 0xff222222);
        defaultColors.put("actionTextColor", 0xff222222);
        defaultColors.put("arrowTint", 0xff8e8e93);
        defaultColors.put("black", 0xff000000);
        defaultColors.put("buttonText", 0xffffffff);
        defaultColors.put("clickableText", 0xff007ee5);
        defaultColors.put("commentText", 0xff222222);
        defaultColors.put("confirmButton", 0xff007ee5);
        defaultColors.put("confirmButtonText", 0xffffffff);
        defaultColors.put("contentText", 0xff222222);
        defaultColors.put("copyedTextviewBg", 0xffffffff);
        // The default equals the day hex here, so this key gives the same light colour whether it
        // comes from defaultColors or from DAY_COLOR.
        defaultColors.put("day000000_nightffffff", 0xff000000);
        defaultColors.put("day007ee5_nighffffff", 0xff007ee5);
        defaultColors.put("day222222_nightffffff", 0xff222222);
        defaultColors.put("day787878_nigh777777", 0xff787878);
        defaultColors.put("day787878_nighb2b2b2", 0xff787878);
        defaultColors.put("day979799_night787878", 0xff979799);
        defaultColors.put("day979799_nightbbbbbb", 0xff979799);
        defaultColors.put("day_bbbbbb", 0xffbbbbbb);
        defaultColors.put("day_edede1_373738", 0xffedede1);
        defaultColors.put("day_nigh979799", 0xff222222);
        defaultColors.put("day_night_007ee5", 0xff007ee5);
        defaultColors.put("day_nightffffff", 0xff222222);
        defaultColors.put("daybbbbbb_nigh777777", 0xffbbbbbb);
        defaultColors.put("daydddddd_night414141", 0xffdddddd);
        defaultColors.put("dayf7f7f7_night010101", 0xfff7f7f7);
        defaultColors.put("dayff9700_nightffffff", 0xffff9700);
        defaultColors.put("dayffb2b2b2_nightff787878", 0xffb2b2b2);
        defaultColors.put("dayffffff_night000000", 0xffffffff);
        defaultColors.put("dialogButtonText", 0xff007ee5);
        defaultColors.put("dialogIcon", 0xff8e8e93);
        defaultColors.put("dialogRedIcon", 0xffff3b30);
        defaultColors.put("files_folderIcon", 0xff8e8e93);
        defaultColors.put("files_folderIconBackground", 0xffffffff);
        defaultColors.put("headerText", 0xff222222);
        defaultColors.put("hintText", 0xffb2b2b2);
        defaultColors.put("hintTextColor", 0xffb2b2b2);
        defaultColors.put("inappPlayerBackground", 0xffffffff);
        defaultColors.put("inappPlayerClose", 0xff8e8e93);
        defaultColors.put("inappPlayerPlayPause", 0xff007ee5);
        defaultColors.put("inappPlayerTitle", 0xff222222);
        defaultColors.put("inputText", 0xff222222);
        defaultColors.put("linkText", 0xff007ee5);
        defaultColors.put("momentAudioBackground", 0xffffffff);
        defaultColors.put("momentAudioWave", 0xff222222);
        defaultColors.put("momentAudioplayviewBg", 0xffffffff);
        defaultColors.put("momentCopytextBg", 0xffffffff);
        defaultColors.put("momentLocationTitle", 0xff222222);
        defaultColors.put("momentNewMsgBg", 0xffffffff);
        defaultColors.put("momentlocationText", 0xff222222);
        defaultColors.put("newMessagesArrow", 0xff8e8e93);
        defaultColors.put("newMessagesBackground", 0xff4c4c4c);
        defaultColors.put("primaryText", 0xff007ee5);
        defaultColors.put("rpPwdDigit", 0xff222222);
        defaultColors.put("secondaryText", 0xff999999);
        defaultColors.put("sendButtonBackground", 0xff007ee5);
        defaultColors.put("settingsValueText", 0xff999999);
        defaultColors.put("sharedMedia_startStopLoadIcon", 0xff8e8e93);
        defaultColors.put("showMoreText", 0xff222222);
        defaultColors.put("strokeColor", 0xff222222);
        defaultColors.put("tabSelector", 0xff007ee5);
        defaultColors.put("tabUnselectedText", 0xff999999);
        defaultColors.put("themeColor", 0xff007ee5);
        defaultColors.put("tipText", 0xff999999);
        defaultColors.put("titleText", 0xff222222);
        defaultColors.put("updowncounterText", 0xff222222);
        defaultColors.put("valueText", 0xff999999);
        defaultColors.put("walletAccent", 0xff007ee5);
        defaultColors.put("walletButtonText", 0xffffffff);
        defaultColors.put("walletFocusText", 0xff222222);
        defaultColors.put("walletGrayText", 0xff999999);
        defaultColors.put("walletWaitIcon", 0xff8e8e93);
        defaultColors.put("waveformColor", 0xff222222);
        // Default for KEY_ACCENT; loadTheme puts a non-zero accentColor argument under this key in
        // the file theme's colours.
        defaultColors.put("key_accentColor", 0xff007ee5);
        defaultColors.put("key_badgeBackground", 0xffff3b30);
        defaultColors.put("key_expressionTint", 0xff8e8e93);
        defaultColors.put("key_faintText", 0xff999999);
        defaultColors.put("key_momentInputBackground", 0xffffffff);
        defaultColors.put("key_momentSendButtonBg", 0xff007ee5);
        defaultColors.put("key_momentSendButtonText", 0xffffffff);
        defaultColors.put("key_titleText", 0xff222222);
        defaultColors.put("key_nameText", 0xff222222);
        defaultColors.put("key_premiumBackground", 0xfff5f5f5);
        defaultColors.put("key_premiumCardBg", 0xffffffff);
        defaultColors.put("key_checkoutText", 0xff222222);
        defaultColors.put("key_premiumSecondaryText", 0xff999999);
        defaultColors.put("key_premiumTitleText", 0xff222222);
        defaultColors.put("key_loginAccent", 0xff007ee5);
        defaultColors.put("key_currencyItemBg", 0xffffffff);
        defaultColors.put("key_loginButtonText", 0xffffffff);
        defaultColors.put("key_chatBottomMenuIcon", 0xff8e8e93);
        defaultColors.put("key_currencyHeaderBg", 0xffffffff);
        defaultColors.put("key_webIndicatorLink", 0xff007ee5);
        defaultColors.put("key_loginButtonStroke", 0xffe5e5e5);
        defaultColors.put("key_rightGrayText", 0xff999999);
        defaultColors.put("moment_highlightBackgroundRed", 0xffff3b30);
        // Index 0 is the light entry and index 1 the dark one; neither asset is read here, since
        // this block never calls applyTheme.
        themes.add(new ThemeInfo("Default", "default.attheme", false));
        themes.add(new ThemeInfo("Dark", "dark.attheme", true));
        // Set before createResources, which calls getColor and so reads currentTheme.isDark. The
        // light theme becomes current without going through applyTheme, so previousTheme stays
        // null and currentColors empty.
        currentTheme = themes.get(0);
        // Runs last because it needs defaultColors filled; PLACEHOLDER_COLORS and the two drawable
        // arrays are already initialised because their declarations come earlier in the class
        // text.
        createResources();
    }

    // ---------------------------------------------------------------- colours

    public static int getColor(String key) {
        // Step 1: an override from the running theme or from setColor; HashMap.get accepts a null
        // key and returns null for it here.
        Integer color = currentColors.get(key);
        // Step 2, dark theme only: the night hex in the key name, ahead of the light defaults. For
        // "key_day323232_night979799" this gives 0xff979799, where the light theme would give
        // 0xff323232.
        if (color == null && currentTheme.isDark && key != null) {
            color = encodedColor(NIGHT_COLOR, key);
        }
        // Step 3: the light palette.
        if (color == null) {
            color = defaultColors.get(key);
        }
        // Step 4: the day hex in the name, for keys missing from defaultColors; an unknown
        // "key_dayabcdef_night123456" gives 0xffabcdef in the light theme.
        if (color == null && key != null) {
            color = encodedColor(DAY_COLOR, key);
        }
        // Step 5: any other key, null included, gets the default black-text colour 0xff222222 from
        // defaultColors rather than the theme's value, so the unboxing below never meets null.
        if (color == null) {
            color = defaultColors.get(key_windowBackgroundWhiteBlackText);
        }
        return color;
    }

    /**
     * Returns null when the pattern does not occur, which sends getColor on to its next step; only
     * the first match in the key counts.
     */
    private static Integer encodedColor(Pattern pattern, String key) {
        Matcher matcher = pattern.matcher(key);
        if (!matcher.find()) {
            return null;
        }
        String hex = matcher.group(1);
        // Parsed as a long because eight hex digits can exceed Integer.MAX_VALUE; Integer.parseInt
        // would throw on "ffb2b2b2".
        long value = Long.parseLong(hex, 16);
        // Eight digits already carry alpha, so the cast keeps the bits as they are; six digits get
        // an opaque alpha ORed on, so 979799 becomes 0xff979799.
        return hex.length() == 8 ? (int) value : (int) (0xff000000L | value);
    }

    /**
     * The same lookup as getColor, step for step.
     */
    public static int getColorByKey(String key) {
        return getColor(key);
    }

    /**
     * "#rrggbb", "#aarrggbb" or the same without the "#".
     */
    public static int getColorByHex(String hex) {
        // Null or empty text gives the theme's white window background instead of an exception.
        if (hex == null || hex.isEmpty()) {
            return getColor(key_windowBackgroundWhite);
        }
        // Adds the "#" that Color.parseColor requires, so "ff0000" is read as "#ff0000" and gives
        // 0xffff0000; other malformed text still makes parseColor throw IllegalArgumentException.
        return Color.parseColor(hex.startsWith("#") ? hex : "#" + hex);
    }

    /**
     * Sets a key's colour for the running theme; useDefault drops it back to the theme's own.
     */
    public static void setColor(String key, int color, boolean useDefault) {
        // The theme's own value comes back if it has one; otherwise the override is removed so
        // getColor falls through to the key name and defaultColors.
        if (useDefault) {
            Integer themeColor = currentTheme.colors.get(key);
            if (themeColor != null) {
                currentColors.put(key, themeColor);
            } else {
                currentColors.remove(key);
            }
        } else {
            // A plain override; it lasts only until the next applyTheme, which clears
            // currentColors.
            currentColors.put(key, color);
        }
        // The cached wallpaper may have been built from this colour, so it is dropped and rebuilt
        // on the next getCachedWallpaper.
        if ("chat_wallpaper".equals(key)) {
            cachedWallpaper = null;
        }
    }

    /**
     * Scales only the alpha channel and truncates: alpha 0xff at 0.2f gives (int) 51.0 = 0x33, and
     * 1f leaves the colour as it was.
     */
    public static int multAlpha(int color, float alpha) {
        return Color.argb((int) (Color.alpha(color) * alpha), Color.red(color), Color.green(color), Color.blue(color));
    }

    // ---------------------------------------------------------------- themes

    public static boolean isDarkTheme() {
        // The single flag behind each of the is...Dark and is...Night methods below; it comes from
        // the ThemeInfo, not from the system's night mode.
        return currentTheme.isDark;
    }

    /**
     * This and the four methods after it all return isDarkTheme().
     */
    public static boolean isCurrentThemeDark() {
        return isDarkTheme();
    }

    public static boolean isCurrentThemeNight() {
        return isDarkTheme();
    }

    public static boolean isDark() {
        return isDarkTheme();
    }

    public static boolean isNightMode() {
        return isDarkTheme();
    }

    public static boolean isNightTheme() {
        return isDarkTheme();
    }

    /**
     * Themes loaded from files use the older key names.
     */
    public static boolean isLegacyTheme() {
        // True only for themes created by loadTheme, the one place pathToFile is set.
        return currentTheme.pathToFile != null;
    }

    public static ThemeInfo getCurrentTheme() {
        // The same object that sits in themes, so changes to its colors take effect on its next
        // applyTheme, not at once.
        return currentTheme;
    }

    public static void applyTheme(ThemeInfo themeInfo) {
        // Null is ignored, leaving the current theme and previousTheme untouched.
        if (themeInfo == null) {
            return;
        }
        // A built-in theme's asset is read only while its colour map is empty, so later applies
        // reuse the map; file themes are never reread here because loadTheme already filled them.
        if (themeInfo.pathToFile == null && themeInfo.colors.isEmpty()) {
            // Try-with-resources closes the reader; a read error part way through leaves the lines
            // already read in colors.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(context().getAssets().open(themeInfo.assetName)))) {
                readColors(reader, themeInfo.colors);
            } catch (IOException ignore) {
                // the light theme ships no asset: its colours are the defaults
            }
        }
        // Recorded even when themeInfo is already current, so reapplying the same theme makes it
        // its own previousTheme; reloadTheme restores the older value afterwards for that reason.
        previousTheme = currentTheme;
        currentTheme = themeInfo;
        // Drops every setColor override along with the old theme's colours before the new ones are
        // copied in.
        currentColors.clear();
        currentColors.putAll(themeInfo.colors);
        // The new theme may set chat_wallpaper differently, so the wallpaper is rebuilt on next
        // use.
        cachedWallpaper = null;
        // Rebuilds the shared paints and drawables from the new colours; objects handed out
        // earlier keep the old colours.
        createResources();
    }

    /**
     * Does nothing before the first applyTheme. Two calls in a row switch back and forth, since
     * each apply records the theme it leaves.
     */
    public static void applyPreviousTheme() {
        if (previousTheme != null) {
            applyTheme(previousTheme);
        }
    }

    /**
     * Reads a theme file of "key=colour" lines; the accent colour, when not 0, is its accent key.
     */
    public static ThemeInfo loadTheme(File file, int accentColor, boolean apply) {
        // A null or missing file gives null and leaves the themes list unchanged.
        if (file == null || !file.exists()) {
            return null;
        }
        String fileName = file.getName();
        // The name drops ".attheme", and the theme counts as dark when the file name contains
        // "dark" or "night" in lower case, as contains is case-sensitive; "blue_night.attheme"
        // gives name "blue_night" with isDark true.
        ThemeInfo themeInfo = new ThemeInfo(fileName.replace(".attheme", ""), fileName, fileName.contains("dark") || fileName.contains("night"));
        // The search below compares this absolute path, so loading the same file again replaces
        // its earlier entry instead of adding another.
        themeInfo.pathToFile = file.getAbsolutePath();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            readColors(reader, themeInfo.colors);
        } catch (IOException e) {
            return null;
        }
        // 0 means no accent, so an accent of exactly 0 cannot be set this way; any other value
        // replaces an accent line from the file.
        if (accentColor != 0) {
            themeInfo.colors.put(KEY_ACCENT, accentColor);
        }
        // A linear search by pathToFile; built-in entries have null paths and never match, since
        // equals(null) is false.
        int existing = -1;
        for (int a = 0; a < themes.size(); a++) {
            if (themeInfo.pathToFile.equals(themes.get(a).pathToFile)) {
                existing = a;
                break;
            }
        }
        // Replacing keeps the entry's index. If the replaced entry is the running theme and apply
        // is false, currentTheme still refers to the old object until a theme is applied.
        if (existing >= 0) {
            themes.set(existing, themeInfo);
        } else {
            themes.add(themeInfo);
        }
        // Applied after the list update, so previousTheme becomes whatever was running before,
        // possibly the entry just replaced.
        if (apply) {
            applyTheme(themeInfo);
        }
        return themeInfo;
    }

    /** Puts each "key=colour" line the reader gives (#rrggbb, #aarrggbb or a decimal int) into colors. */
    private static void readColors(BufferedReader reader, HashMap<String, Integer> colors) throws IOException {
        String line;
        while ((line = reader.readLine()) != null) {
            int index = line.indexOf('=');
            // No '=' gives -1 and a leading '=' gives 0; both lines are skipped, so a stored key
            // is never empty.
            if (index <= 0) {
                continue;
            }
            // Spaces around key and value are trimmed, so the line " chat_wallpaper = #ffeef2f5 "
            // stores 0xffeef2f5 under "chat_wallpaper".
            String key = line.substring(0, index).trim();
            String value = line.substring(index + 1).trim();
            // Integer.parseInt's NumberFormatException is a subclass of IllegalArgumentException,
            // so this one catch covers both parsers.
            try {
                // Decimal values are signed ints, so opaque colours are negative: "-1" stores
                // 0xffffffff. A key that appears twice keeps its last value.
                colors.put(key, value.startsWith("#") ? Color.parseColor(value) : Integer.parseInt(value));
            } catch (IllegalArgumentException ignore) {
                // a line that holds no colour is not a key of the theme
            }
        }
    }

    public static ThemeInfo applyThemeFile(String path, String name, boolean apply) {
        // A null path reaches loadTheme as a null File and gives null; accent 0 means no accent is
        // added.
        ThemeInfo themeInfo = loadTheme(path != null ? new File(path) : null, 0, apply);
        // The name is set after loadTheme has stored and perhaps applied the entry; it is the same
        // object as in themes, so the list shows the new name too.
        if (themeInfo != null && name != null) {
            themeInfo.name = name.replace(".attheme", "");
        }
        return themeInfo;
    }

    // ---------------------------------------------------------------- wallpaper

    public static Drawable getCachedWallpaper() {
        // Built on first use and again after anything sets cachedWallpaper to null.
        if (cachedWallpaper == null) {
            reloadWallpaper();
        }
        return cachedWallpaper;
    }

    public static Drawable getCachedWallpaper(boolean thumb) {
        return getCachedWallpaper();
    }

    /**
     * Looks at the theme's own colours, not currentColors, so a setColor override of
     * chat_wallpaper does not count here.
     */
    public static boolean hasWallpaperFromTheme() {
        return currentTheme.colors.containsKey("chat_wallpaper");
    }

    /**
     * The chat background picked in the chat settings (WallpaperSettingsFragment keeps its id and
     * copies a picture to wallpaper.jpg): that picture, or the colour its colour row keeps as the
     * id; the theme's colour while none is picked (1000001) or the theme's own is not overridden.
     */
    public static void reloadWallpaper() {
        // The selection is read again on every rebuild, so a change takes effect once the cache is
        // cleared.
        int selected = GlobalConfig.INSTANCE.getSelectedBackground();
        File picture = new File(ApplicationLoader.getFilesDirFixed(), "wallpaper.jpg");
        // && binds tighter than ||: the theme colour is used when the selection is 1000001, or
        // when the theme sets chat_wallpaper and the override setting is off.
        boolean themeColour = selected == 1000001 || hasWallpaperFromTheme() && !GlobalConfig.INSTANCE.isOverrideThemeWallpaper();
        // Otherwise an id above 1000001, or -1, means a picture: wallpaper.jpg if it exists, else
        // the chat_wallpaper colour; selection 1000002 with no file and no theme wallpaper in
        // force gives that colour.
        if (!themeColour && (selected > 1000001 || selected == -1)) {
            cachedWallpaper = picture.exists() ? Drawable.createFromPath(picture.getAbsolutePath()) : new ColorDrawable(getColor("chat_wallpaper"));
        } else {
            // Every remaining selection value is used directly as the colour of a ColorDrawable.
            cachedWallpaper = new ColorDrawable(themeColour ? getColor("chat_wallpaper") : selected);
        }
    }

    /**
     * Drops a setColor override of chat_wallpaper back to the theme's value, then rebuilds now
     * instead of waiting for the next getCachedWallpaper.
     */
    public static void resetWallpaperForOther() {
        setColor("chat_wallpaper", 0, true);
        reloadWallpaper();
    }

    /**
     * Always the light palette's chat_wallpaper colour, whatever theme is running.
     */
    public static Drawable getDefaultBackground() {
        return new ColorDrawable(defaultColors.get("chat_wallpaper"));
    }

    // ---------------------------------------------------------------- shared paints and drawables

    public static void createCommonResources(Context context) {
        // This and the following four entry points each rebuild the whole set of shared paints and
        // drawables, not one group alone.
        createResources();
    }

    public static void createRpmResources(Context context) {
        createResources();
    }

    public static void createMomentTheme() {
        createResources();
    }

    public static void initResources() {
        createResources();
    }

    public static void loadWalletTheme() {
        createResources();
    }

    /**
     * Reapplies the running theme to clear setColor overrides and rebuild resources, then puts
     * back previousTheme, which applyTheme would have set to the current theme itself. A built-in
     * theme whose colours are loaded, and any file theme, is not reread.
     */
    public static void reloadTheme() {
        ThemeInfo previous = previousTheme;
        applyTheme(currentTheme);
        previousTheme = previous;
    }

    /**
     * An anti-aliased paint in the given colour, left in Paint's default fill style.
     */
    private static Paint paint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        return paint;
    }

    /**
     * The size goes through AndroidUtilities.dp, so sizeDp is in dp while the paint stores pixels.
     */
    private static TextPaint textPaint(int color, int sizeDp) {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(AndroidUtilities.dp(sizeDp));
        return paint;
    }

    /**
     * A stand-in icon: one solid shape in a colour of its own, round for icons, square for
     * backgrounds.
     */
    private static Drawable placeholder(String name) {
        // Lower-casing lets "Bg" and "Background" both count, so "chat_rpmDetailHeaderBg" and
        // "incomingConvertedBackground" become rectangles.
        String lower = name.toLowerCase();
        GradientDrawable drawable = new GradientDrawable();
        boolean background = lower.contains("bg") || lower.contains("background");
        drawable.setShape(background ? GradientDrawable.RECTANGLE : GradientDrawable.OVAL);
        // Masking the sign bit keeps the index in 0..7 even for a negative hashCode, where % alone
        // would give a negative index.
        drawable.setColor(PLACEHOLDER_COLORS[(name.hashCode() & 0x7fffffff) % PLACEHOLDER_COLORS.length]);
        // Sets the intrinsic size, 48dp for backgrounds and 24dp for icons, which views use when
        // they size the drawable themselves.
        int size = AndroidUtilities.dp(background ? 48 : 24);
        drawable.setSize(size, size);
        return drawable;
    }

    /**
     * Reads colours through getColor, so it must run after currentTheme and currentColors are set;
     * the static block and applyTheme both call it last.
     */
    private static void createResources() {
        dividerPaint = paint(getColor(key_divider));
        // A 1-pixel width until getDividerPaint sets one in dp.
        dividerPaint.setStrokeWidth(1);
        // Unlike strokePaint, this one keeps Paint's default stroke width.
        customDividerPaint = paint(getColor("key_global_divider"));
        strokePaint = paint(getColor("key_global_divider"));
        strokePaint.setStrokeWidth(1);
        dividerPaint_v2 = paint(getColor("key_global_divider"));
        darkDividerPaint_v2 = paint(getColor("key_global_dark_divider"));
        chat_statusPaint = paint(getColor(key_windowBackgroundWhiteGrayText));
        // Colour 0, so drawing with it in the default mode leaves the canvas unchanged.
        chat_transparent = paint(0);
        chat_voiceToTextBackgroudPaint = paint(getColor(key_windowBackgroundGray));
        chat_voiceUnReadPaint = paint(getColor("key_red_notice_color"));
        composeBackgroundPaint = paint(getColor(key_windowBackgroundWhite));
        contacts_deleteBgPaint = paint(getColor("key_global_slide_item_delete_bg"));
        hintBackgroundPaint = paint(getColor(key_windowBackgroundGray));
        // 20% of the link colour's alpha: an opaque 0xff becomes 0x33.
        linkSelectionPaint = paint(multAlpha(getColor("windowBackgroundWhiteLinkText"), 0.2f));
        // 10% of the theme colour's alpha: 255 * 0.1f truncates to 25, 0x19.
        selectedBackground = paint(multAlpha(getColor("key_global_theme_color"), 0.1f));
        statusDotPaint = paint(getColor(key_windowBackgroundWhiteGrayText));
        statusDotUnreadPaint = paint(getColor("key_red_notice_color"));
        // Text paints take their sizes in dp through textPaint.
        chatTextPaint = textPaint(getColor(key_windowBackgroundWhiteBlackText), 16);
        chat_timePaint = textPaint(getColor(key_windowBackgroundWhiteGrayText), 12);
        dialogs_messagePaint = textPaint(getColor(key_windowBackgroundWhiteGrayText), 15);
        helpTextPaint = textPaint(getColor(key_windowBackgroundWhiteBlackText), 16);
        hintTextPaint = textPaint(getColor(key_windowBackgroundWhiteGrayText), 14);
        messageTextPaint = textPaint(getColor(key_windowBackgroundWhiteBlackText), 14);

        // Placeholders are rebuilt on every apply even though their colours never depend on the
        // theme.
        back_button_drawable = placeholder("back_button_drawable");
        transparent = new ColorDrawable(0);
        // One of the few drawables built from a theme colour, so it follows theme switches.
        actionBarBackgroundDrawable = new ColorDrawable(getColor(key_actionBarBackground));
        // Column 0 uses the plain name and column 1 the name plus "s", so the two hash differently
        // and may get different colours.
        for (int a = 0; a < chat_audioStatesDrawable.length; a++) {
            chat_audioStatesDrawable[a][0] = placeholder("chat_audioStatesDrawable" + a);
            chat_audioStatesDrawable[a][1] = placeholder("chat_audioStatesDrawable" + a + "s");
        }
        for (int a = 0; a < fileStatesDrawables.length; a++) {
            fileStatesDrawables[a][0] = placeholder("fileStatesDrawables" + a);
            fileStatesDrawables[a][1] = placeholder("fileStatesDrawables" + a + "s");
        }
        actionItemStyle = placeholder("actionItemStyle");
        actionbar_add_contact_drawable = placeholder("actionbar_add_contact_drawable");
        actionbar_create_channel_drawable = placeholder("actionbar_create_channel_drawable");
        actionbar_create_group_drawable = placeholder("actionbar_create_group_drawable");
        addContactChatIcon = placeholder("addContactChatIcon");
        add_contact_scan_drawable = placeholder("add_contact_scan_drawable");
        add_dialog_add_contact_drawable = placeholder("add_dialog_add_contact_drawable");
        add_dialog_collection_code_drawable = placeholder("add_dialog_collection_code_drawable");
        add_dialog_new_channel_drawable = placeholder("add_dialog_new_channel_drawable");
        add_dialog_new_group_drawable = placeholder("add_dialog_new_group_drawable");
        add_dialog_new_private_chat_drawable = placeholder("add_dialog_new_private_chat_drawable");
        appletsDisDrawable = placeholder("appletsDisDrawable");
        archiveDisplayDrawable = placeholder("archiveDisplayDrawable");
        archiveDrawable = placeholder("archiveDrawable");
        archiveDrawableBlue = placeholder("archiveDrawableBlue");
        archiveHiddenDrawable = placeholder("archiveHiddenDrawable");
        archiveIcon = placeholder("archiveIcon");
        avatarBroadcastDrawable = placeholder("avatarBroadcastDrawable");
        avatarDrawable1 = placeholder("avatarDrawable1");
        avatarDrawable2 = placeholder("avatarDrawable2");
        avatarDrawable3 = placeholder("avatarDrawable3");
        avatarGhostDrawable = placeholder("avatarGhostDrawable");
        avatarPlaceholder = placeholder("avatarPlaceholder");
        avatarPrimaryDrawable = placeholder("avatarPrimaryDrawable");
        avatarSavedDrawable = placeholder("avatarSavedDrawable");
        avatarSecondaryDrawable = placeholder("avatarSecondaryDrawable");
        avatar_broadcastDrawable = placeholder("avatar_broadcastDrawable");
        avatar_photoDrawable = placeholder("avatar_photoDrawable");
        broadcastIcon = placeholder("broadcastIcon");
        btc_icon_drawable = placeholder("btc_icon_drawable");
        chat_chainInMsgDrawable = placeholder("chat_chainInMsgDrawable");
        chat_chainInMsgDrawable2 = placeholder("chat_chainInMsgDrawable2");
        chat_chainInMsgNightDrawable = placeholder("chat_chainInMsgNightDrawable");
        chat_chainInMsgNightDrawable2 = placeholder("chat_chainInMsgNightDrawable2");
        chat_msgDocumentApk = placeholder("chat_msgDocumentApk");
        chat_msgDocumentBgDrawable = placeholder("chat_msgDocumentBgDrawable");
        chat_msgDocumentExcel = placeholder("chat_msgDocumentExcel");
        chat_msgDocumentIpa = placeholder("chat_msgDocumentIpa");
        chat_msgDocumentPDF = placeholder("chat_msgDocumentPDF");
        chat_msgDocumentPPT = placeholder("chat_msgDocumentPPT");
        chat_msgDocumentTxt = placeholder("chat_msgDocumentTxt");
        chat_msgDocumentWord = placeholder("chat_msgDocumentWord");
        chat_msgInVoiceToTextDrawable = placeholder("chat_msgInVoiceToTextDrawable");
        chat_msgInVoiceToTextDrawable2 = placeholder("chat_msgInVoiceToTextDrawable2");
        chat_msgInVoiceToTextDrawablePlay = placeholder("chat_msgInVoiceToTextDrawablePlay");
        chat_msgInVoiceToTextDrawablePlay2 = placeholder("chat_msgInVoiceToTextDrawablePlay2");
        chat_rpmDetailHeaderBg = placeholder("chat_rpmDetailHeaderBg");
        chat_rpmHistoryHeaderBg = placeholder("chat_rpmHistoryHeaderBg");
        chat_shareDrawable = placeholder("chat_shareDrawable");
        chatsMenuClearCacheDrawable = placeholder("chatsMenuClearCacheDrawable");
        chatsMenuQuitGroupOrChannel = placeholder("chatsMenuQuitGroupOrChannel");
        chatsMenuRemoveDrawable = placeholder("chatsMenuRemoveDrawable");
        chatsMenuSetToReadDrawable = placeholder("chatsMenuSetToReadDrawable");
        chatsMenuSetToUnReadDrawable = placeholder("chatsMenuSetToUnReadDrawable");
        clearHistoryCacheIcon = placeholder("clearHistoryCacheIcon");
        clearHistoryIcon = placeholder("clearHistoryIcon");
        cny_icon_drawable = placeholder("cny_icon_drawable");
        coin_default_icon_drawable = placeholder("coin_default_icon_drawable");
        collectionCodeIcon = placeholder("collectionCodeIcon");
        composeShadowDrawable = placeholder("composeShadowDrawable");
        contacts_index_online_drawabel = placeholder("contacts_index_online_drawabel");
        contacts_index_online_drawabel1 = placeholder("contacts_index_online_drawabel1");
        contacts_index_search_drawabel = placeholder("contacts_index_search_drawabel");
        contacts_index_search_drawabel1 = placeholder("contacts_index_search_drawabel1");
        contacts_index_star_drawabel = placeholder("contacts_index_star_drawabel");
        contacts_invite_drawable = placeholder("contacts_invite_drawable");
        dialogs_broadcastDrawable = placeholder("dialogs_broadcastDrawable");
        dialogs_groupDrawable = placeholder("dialogs_groupDrawable");
        dialogs_lockDrawable = placeholder("dialogs_lockDrawable");
        dialogs_superGroupDrawable = placeholder("dialogs_superGroupDrawable");
        dialogs_verifiedCheckDrawable = placeholder("dialogs_verifiedCheckDrawable");
        dialogs_verifiedDrawable = placeholder("dialogs_verifiedDrawable");
        digitalRpmDrawable = placeholder("digitalRpmDrawable");
        emojiAnimalsDrawable = placeholder("emojiAnimalsDrawable");
        emojiFaceDrawable = placeholder("emojiFaceDrawable");
        emojiFlagsDrawable = placeholder("emojiFlagsDrawable");
        emojiFoodDrawable = placeholder("emojiFoodDrawable");
        emojiRecentDrawable = placeholder("emojiRecentDrawable");
        emojiSportsDrawable = placeholder("emojiSportsDrawable");
        emojiSymbolsDrawable = placeholder("emojiSymbolsDrawable");
        emojiTabIcon1 = placeholder("emojiTabIcon1");
        emojiTabIcon2 = placeholder("emojiTabIcon2");
        emojiTabIcon3 = placeholder("emojiTabIcon3");
        emojiTabIcon4 = placeholder("emojiTabIcon4");
        emojiTabIcon5 = placeholder("emojiTabIcon5");
        emojiTabIcon6 = placeholder("emojiTabIcon6");
        emojiTabIcon7 = placeholder("emojiTabIcon7");
        emojiTabIcon8 = placeholder("emojiTabIcon8");
        emojiTabIcon9 = placeholder("emojiTabIcon9");
        emojiThingsDrawable = placeholder("emojiThingsDrawable");
        emojiTrafficDrawable = placeholder("emojiTrafficDrawable");
        enterArrowDrawable = placeholder("enterArrowDrawable");
        eth_icon_drawable = placeholder("eth_icon_drawable");
        fileApkIcon = placeholder("fileApkIcon");
        fileBaseIcon = placeholder("fileBaseIcon");
        fileDocIcon = placeholder("fileDocIcon");
        fileIpaIcon = placeholder("fileIpaIcon");
        filePdfIcon = placeholder("filePdfIcon");
        filePptIcon = placeholder("filePptIcon");
        fileTxtIcon = placeholder("fileTxtIcon");
        fileXlsIcon = placeholder("fileXlsIcon");
        gameCenterDisDrawable = placeholder("gameCenterDisDrawable");
        gameLeftArrow = placeholder("gameLeftArrow");
        groupAdminDrawable = placeholder("groupAdminDrawable");
        groupIcon = placeholder("groupIcon");
        groupOwnerDrawable = placeholder("groupOwnerDrawable");
        icon_arrow_right = placeholder("icon_arrow_right");
        icon_best_luck = placeholder("icon_best_luck");
        incomingConvertedBackground = placeholder("incomingConvertedBackground");
        incomingConvertingBackground = placeholder("incomingConvertingBackground");
        incomingLanguageIcon = placeholder("incomingLanguageIcon");
        incomingLanguageIconDark = placeholder("incomingLanguageIconDark");
        keyboardTabSettingDrawable = placeholder("keyboardTabSettingDrawable");
        leaveIcon = placeholder("leaveIcon");
        legalRpmDrawable = placeholder("legalRpmDrawable");
        ltc_icon_drawable = placeholder("ltc_icon_drawable");
        megagroupIcon = placeholder("megagroupIcon");
        menuIconAddMember = placeholder("menuIconAddMember");
        menuIconCreateGroup = placeholder("menuIconCreateGroup");
        menuIconDelete = placeholder("menuIconDelete");
        menuIconLeaveGroup = placeholder("menuIconLeaveGroup");
        menuIconPin = placeholder("menuIconPin");
        menuIconPrivateChat = placeholder("menuIconPrivateChat");
        menuIconReport = placeholder("menuIconReport");
        menuIconToRead = placeholder("menuIconToRead");
        menuIconToUnread = placeholder("menuIconToUnread");
        menuIconTurnOffNotifi = placeholder("menuIconTurnOffNotifi");
        menuIconTurnOnNotifi = placeholder("menuIconTurnOnNotifi");
        menuIconUnArchive = placeholder("menuIconUnArchive");
        menuIconUnPin = placeholder("menuIconUnPin");
        // A theme-coloured ColorDrawable among the placeholders.
        momCommentBackground = new ColorDrawable(getColor("moment_commentBackgroundColor"));
        moreDrawable = placeholder("moreDrawable");
        moreNearByDrawable = placeholder("moreNearByDrawable");
        moreStickersDrawable = placeholder("moreStickersDrawable");
        my_qr_code_label_drawable = placeholder("my_qr_code_label_drawable");
        newChannelIcon = placeholder("newChannelIcon");
        newGroupIcon = placeholder("newGroupIcon");
        newSecretChatIcon = placeholder("newSecretChatIcon");
        noPhotoDrawable = placeholder("noPhotoDrawable");
        outgoingConvertedBackground = placeholder("outgoingConvertedBackground");
        outgoingConvertingBackground = placeholder("outgoingConvertingBackground");
        outgoingLanguageIcon = placeholder("outgoingLanguageIcon");
        outgoingLanguageIconDark = placeholder("outgoingLanguageIconDark");
        personalinfo_album_drawable = placeholder("personalinfo_album_drawable");
        placeholderDrawable = placeholder("placeholderDrawable");
        profile_verifiedCheckDrawable = placeholder("profile_verifiedCheckDrawable");
        profile_verifiedDrawable = placeholder("profile_verifiedDrawable");
        recordTimerBlueBgDrawable = placeholder("recordTimerBlueBgDrawable");
        recordTimerGrayBgDrawable = placeholder("recordTimerGrayBgDrawable");
        recordTimerWhiteBgDrawable = placeholder("recordTimerWhiteBgDrawable");
        redpacketDetailDrawable = placeholder("redpacketDetailDrawable");
        redpacketHistoryDownRow = placeholder("redpacketHistoryDownRow");
        redpacket_change_icon_money = placeholder("redpacket_change_icon_money");
        redpacket_read_details_icon = placeholder("redpacket_read_details_icon");
        redpacket_trend_icon = placeholder("redpacket_trend_icon");
        robotsDisDrawable = placeholder("robotsDisDrawable");
        rpmArrowDrawable = placeholder("rpmArrowDrawable");
        rpmDigitalDrawable = placeholder("rpmDigitalDrawable");
        rpmLegalDrawable = placeholder("rpmLegalDrawable");
        rpmRightDrawable = placeholder("rpmRightDrawable");
        scanIcon = placeholder("scanIcon");
        searchIconDrawable = placeholder("searchIconDrawable");
        search_label_drawabel = placeholder("search_label_drawabel");
        secretIcon = placeholder("secretIcon");
        sendIconDrawable = placeholder("sendIconDrawable");
        setToReadIcon = placeholder("setToReadIcon");
        setToUnreadIcon = placeholder("setToUnreadIcon");
        shareIcon1 = placeholder("shareIcon1");
        shareIcon2 = placeholder("shareIcon2");
        shareIcon3 = placeholder("shareIcon3");
        shareIcon4 = placeholder("shareIcon4");
        slide_item_delete_drawable = placeholder("slide_item_delete_drawable");
        slide_item_mute_drawable = placeholder("slide_item_mute_drawable");
        slide_item_remove_drawable = placeholder("slide_item_remove_drawable");
        slide_item_unmute_drawable = placeholder("slide_item_unmute_drawable");
        stickerDisAddDrawable = placeholder("stickerDisAddDrawable");
        stickerDisDrawable = placeholder("stickerDisDrawable");
        unArchiveDrawable = placeholder("unArchiveDrawable");
        unarchiveIcon = placeholder("unarchiveIcon");
        verifiedDrawable = placeholder("verifiedDrawable");
        verifiedRightDrawable = placeholder("verifiedRightDrawable");
        video_preview_play_drawable = placeholder("video_preview_play_drawable");
        voiceIcon = placeholder("voiceIcon");
        webAddToDesktopDrawable = placeholder("webAddToDesktopDrawable");
        webCopyLinkDrawable = placeholder("webCopyLinkDrawable");
        webReportDrawable = placeholder("webReportDrawable");
        webShareFloatingDrawable = placeholder("webShareFloatingDrawable");
        webShareFriendDrawable = placeholder("webShareFriendDrawable");
        webShareLinkDrawable = placeholder("webShareLinkDrawable");
        webShareMomentsDrawable = placeholder("webShareMomentsDrawable");
    }

    /**
     * Sets the width on the shared paint and returns that same object, so the last caller's width
     * applies to everyone drawing with dividerPaint.
     */
    public static Paint getDividerPaint(float widthDp) {
        dividerPaint.setStrokeWidth(AndroidUtilities.dp(widthDp));
        return dividerPaint;
    }

    /**
     * The same shared-object rule as getDividerPaint, for the key_global_divider colour.
     */
    public static Paint getDividerPaint_v2(float widthDp) {
        dividerPaint_v2.setStrokeWidth(AndroidUtilities.dp(widthDp));
        return dividerPaint_v2;
    }

    /**
     * The same shared-object rule, for the key_global_dark_divider colour.
     */
    public static Paint getDarkDividerPaint_v2(float widthDp) {
        darkDividerPaint_v2.setStrokeWidth(AndroidUtilities.dp(widthDp));
        return darkDividerPaint_v2;
    }

    // ---------------------------------------------------------------- drawable factories

    public static Drawable createRoundRectDrawable(int rad, int color) {
        // Radius in pixels; createRoundDrawable takes dp instead.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(rad);
        drawable.setColor(color);
        return drawable;
    }

    public static Drawable createRoundRectDrawable(int rad, int defaultColor, int pressedColor) {
        // Two separate shapes, one per state, joined by pressedState.
        return pressedState(createRoundRectDrawable(rad, defaultColor), createRoundRectDrawable(rad, pressedColor));
    }

    public static Drawable createRoundDrawable(int radDp, int color) {
        // Converts the radius from dp and returns a single-state shape.
        return createRoundRectDrawable(AndroidUtilities.dp(radDp), color);
    }

    public static Drawable createRoundRectSelectorDrawable(int radDp, int color) {
        // The pressed colour comes from darker(): 0xff007ee5 becomes 0xff006bc2, since green 126 *
        // 0.85 truncates to 107 (0x6b) and blue 229 * 0.85 to 194 (0xc2).
        return createRoundRectDrawable(AndroidUtilities.dp(radDp), color, darker(color));
    }

    public static Drawable createSimpleSelectorRoundRectDrawable(int radDp, int color) {
        // Same result as createRoundRectSelectorDrawable with the same arguments.
        return createRoundRectSelectorDrawable(radDp, color);
    }

    public static Drawable getRoundRectSelectorDrawable(int radDp, int color) {
        return createRoundRectSelectorDrawable(radDp, color);
    }

    public static Drawable getRoundRectSelectorDrawable() {
        // A 4dp selector over the running theme's white window background.
        return createRoundRectSelectorDrawable(4, getColor(key_windowBackgroundWhite));
    }

    /**
     * Radius and stroke width are in pixels; the fill shows inside the stroke.
     */
    public static Drawable createRoundStrokeDrawable(int rad, int strokeColor, int strokeWidth, int fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(rad);
        drawable.setColor(fillColor);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    public static Drawable getRoundBorderRectDrawable(float rad, int strokeColor, int strokeWidth, int fillColor) {
        // The float radius is truncated, so 7.9 becomes 7 pixels.
        return createRoundStrokeDrawable((int) rad, strokeColor, strokeWidth, fillColor);
    }

    /**
     * size, in pixels, becomes the intrinsic width and height, so a wrap_content view shows the
     * circle at that size.
     */
    public static Drawable createCircleDrawable(int size, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        drawable.setSize(size, size);
        return drawable;
    }

    public static Drawable createCircleDrawable(int size, int defaultColor, int pressedColor) {
        return pressedState(createCircleDrawable(size, defaultColor), createCircleDrawable(size, pressedColor));
    }

    /**
     * A circle in the folder background colour with the icon centred on it.
     */
    public static Drawable createCircleDrawableWithIcon(int size, int iconRes) {
        // mutate() gives this icon its own state, so later changes to it leave other users of the
        // same resource alone.
        Drawable icon = context().getResources().getDrawable(iconRes).mutate();
        // Layer 0 is the circle and layer 1 the icon, the order setCombinedDrawableColor expects.
        LayerDrawable drawable = new LayerDrawable(new Drawable[]{createCircleDrawable(size, getColor(key_files_folderIconBackground)), icon});
        // Centres the icon with one inset on all sides: size 96 with a 48-wide icon gives 24. An
        // icon wider than the circle gets 0 and fills the circle's bounds; the width alone sets
        // the vertical inset too.
        int inset = Math.max(0, (size - icon.getIntrinsicWidth()) / 2);
        drawable.setLayerInset(1, inset, inset, inset, inset);
        return drawable;
    }

    public static Drawable createDialogBackground(boolean pressed) {
        // An 8dp rounded panel in the window white, darkened by darker() when pressed is true.
        return createRoundRectDrawable(AndroidUtilities.dp(8), pressed ? darker(getColor(key_windowBackgroundWhite)) : getColor(key_windowBackgroundWhite));
    }

    /**
     * A line along the bottom, in the theme colour while focused.
     */
    public static Drawable createEditTextDrawable(Context context, boolean focused) {
        // At least one pixel, whatever dp(1) returns.
        int stroke = Math.max(1, AndroidUtilities.dp(1));
        GradientDrawable line = new GradientDrawable();
        // Transparent fill so only the stroke draws.
        line.setColor(0);
        line.setStroke(stroke, getColor(focused ? "key_global_theme_color" : "key_global_divider"));
        // Negative insets push the left, top and right strokes outside the bounds, leaving only
        // the bottom line visible.
        return new InsetDrawable(line, -stroke, -stroke, -stroke, 0);
    }

    public static Drawable createEditTextBackground(Context context, boolean focused) {
        // Same drawable as createEditTextDrawable.
        return createEditTextDrawable(context, focused);
    }

    public static Drawable getButtonBackground() {
        // A 6dp selector in the theme colour, darker() while pressed or selected.
        return createRoundRectSelectorDrawable(6, getColor("key_global_theme_color"));
    }

    public static Drawable getEnableStatusBrawable() {
        // Enabled in key_global_theme_color and disabled in key_global_disable_theme_color, both
        // with 6dp corners; in the light palette both keys give 0xff007ee5.
        return getEnableStatusBrawable(AndroidUtilities.dp(6), getColor("key_global_theme_color"), getColor("key_global_disable_theme_color"));
    }

    public static Drawable getEnableStatusBrawable(float rad, int enabledColor, int disabledColor) {
        StateListDrawable drawable = new StateListDrawable();
        // Disabled comes first: StateListDrawable uses the first matching entry, and the empty
        // state set below matches every state, so it must stay last.
        drawable.addState(new int[]{-android.R.attr.state_enabled}, createRoundRectDrawable((int) rad, disabledColor));
        drawable.addState(new int[]{}, createRoundRectDrawable((int) rad, enabledColor));
        return drawable;
    }

    /**
     * A fixed colour that ignores the theme; the radius is truncated to whole pixels.
     */
    public static Drawable getToastBg(float rad) {
        return createRoundRectDrawable((int) rad, 0xcc000000);
    }

    private static int darker(int color) {
        // Each RGB channel is multiplied by 0.85 and truncated while alpha stays, so black stays
        // black.
        return Color.argb(Color.alpha(color), (int) (Color.red(color) * 0.85f), (int) (Color.green(color) * 0.85f), (int) (Color.blue(color) * 0.85f));
    }

    private static Drawable pressedState(Drawable normal, Drawable pressed) {
        StateListDrawable drawable = new StateListDrawable();
        // Pressed and selected share one drawable; the empty set is the fallback and must stay
        // last.
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        drawable.addState(new int[]{android.R.attr.state_selected}, pressed);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    public static Drawable createSelectorDrawable(int color) {
        // Transparent at rest, the colour only while pressed or selected.
        return pressedState(new ColorDrawable(0), new ColorDrawable(color));
    }

    public static Drawable createSelectorDrawable(int color, int maskType) {
        return createSelectorDrawable(color);
    }

    public static Drawable createSelectorDrawable(boolean whiteBackground) {
        // Delegates to getSelectorDrawable(boolean).
        return getSelectorDrawable(whiteBackground);
    }

    /**
     * The background as it is, darkened while pressed.
     */
    public static Drawable createSelectorDrawable(Drawable background) {
        // Null gives a selector over the item background colour instead.
        if (background == null) {
            return createSelectorDrawable(getColor("key_global_item_bg"));
        }
        // A copy from the constant state lets the filter below darken only the pressed state;
        // without a constant state the one object serves both states.
        Drawable pressed = background.getConstantState() != null ? background.getConstantState().newDrawable().mutate() : background;
        // SRC_ATOP draws the overlay only where the background already has pixels, so transparent
        // corners stay transparent.
        pressed.setColorFilter(new PorterDuffColorFilter(0x1a000000, PorterDuff.Mode.SRC_ATOP));
        return pressedState(background, pressed);
    }

    public static Drawable getSelectorDrawable(boolean whiteBackground) {
        // The pressed colour is the black-text colour at 10% of its alpha.
        int pressed = multAlpha(getColor(key_windowBackgroundWhiteBlackText), 0.1f);
        if (whiteBackground) {
            // With a white background the rest state is the window white; otherwise it is
            // transparent, as in createSelectorDrawable(int).
            return pressedState(new ColorDrawable(getColor(key_windowBackgroundWhite)), new ColorDrawable(pressed));
        }
        return createSelectorDrawable(pressed);
    }

    public static Drawable getSelectorDrawable() {
        // The white-background form.
        return getSelectorDrawable(true);
    }

    public static Drawable getSelectorDrawable(int color) {
        // The colour at rest and darker() of it while pressed or selected.
        return pressedState(new ColorDrawable(color), new ColorDrawable(darker(color)));
    }

    public static Drawable getSelectorDrawable(Drawable background) {
        return createSelectorDrawable(background);
    }

    private static Context context() {
        // The methods that take no Context load resources through the application context.
        return ApplicationLoader.applicationContext;
    }

    public static Drawable createDrawable(Context context, int resId, int color) {
        // Loads the resource and hands it to the Drawable overload for colouring.
        return createDrawable(context.getResources().getDrawable(resId), color);
    }

    public static Drawable createDrawable(Drawable drawable, int color) {
        // Null in, null out.
        if (drawable == null) {
            return null;
        }
        // mutate() keeps the colour filter off other drawables loaded from the same resource.
        Drawable result = drawable.mutate();
        // MULTIPLY multiplies each channel by the colour, so white areas take the colour exactly
        // and black stays black.
        result.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        return result;
    }

    public static Drawable createTintedDrawable(Context context, int resId, int color) {
        // Same result as createDrawable(context, resId, color).
        return createDrawable(context, resId, color);
    }

    public static Drawable createTintedDrawable(int color, int resId) {
        // The argument order is colour first, resource second, the reverse of createDrawable.
        return createDrawable(context(), resId, color);
    }

    public static Drawable getTintedDrawable(Context context, int resId, int color) {
        return createDrawable(context, resId, color);
    }

    public static Drawable getResDrawableWithColorFilter(int color, int resId) {
        return createDrawable(context(), resId, color);
    }

    public static Drawable getResDrawableWithColor(int color, int resId) {
        return createDrawable(context(), resId, color);
    }

    public static Drawable getIconDrawable(int color, int resId) {
        Drawable drawable = createDrawable(context(), resId, color);
        // Bounds are set to the intrinsic size so it can be drawn without the caller setting them,
        // as setCompoundDrawables and spans require.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    public static Drawable getIconDrawable(Context context, int resId, int color) {
        return createDrawable(context, resId, color);
    }

    public static Drawable getThemedDrawable(Context context, int resId, String key) {
        // The colour is resolved from the key at call time; the drawable does not follow later
        // theme switches.
        return createDrawable(context, resId, getColor(key));
    }

    public static Drawable getBackgroundDrawable(Context context, int resId, String key) {
        // Same as getThemedDrawable.
        return getThemedDrawable(context, resId, key);
    }

    /**
     * The shape resource filled with the colour.
     */
    public static Drawable createCornerDrawable(int color, int resId) {
        // Mutated before colouring, so setColor on a shape here leaves other copies of the
        // resource unchanged.
        Drawable drawable = context().getResources().getDrawable(resId).mutate();
        setDrawableColor(drawable, color);
        return drawable;
    }

    public static Drawable createSimpleSelectorDrawable(Context context, int resId, int defaultColor, int pressedColor) {
        // Two separate loads, each mutated by createDrawable, so the two filters stay apart.
        Drawable normal = createDrawable(context, resId, defaultColor);
        Drawable pressed = createDrawable(context, resId, pressedColor);
        return pressedState(normal, pressed);
    }

    // ---------------------------------------------------------------- colouring drawables

    public static void setDrawableColor(Drawable drawable, int color) {
        // Fills rather than strokes shapes.
        setDrawableColor(drawable, color, false);
    }

    /**
     * Fills a shape with the colour (or strokes it with setStroke); other drawables are tinted.
     */
    public static void setDrawableColor(Drawable drawable, int color, boolean setStroke) {
        if (drawable == null) {
            return;
        }
        if (drawable instanceof GradientDrawable) {
            // The stroke width is set to dp(1), at least one pixel, replacing any width the shape
            // had.
            if (setStroke) {
                ((GradientDrawable) drawable).setStroke(Math.max(1, AndroidUtilities.dp(1)), color);
            } else {
                ((GradientDrawable) drawable).setColor(color);
            }
        } else if (drawable instanceof ColorDrawable) {
            ((ColorDrawable) drawable).setColor(color);
        } else {
            // Any other drawable is tinted by multiplication, as createDrawable does.
            drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        }
    }

    /**
     * A drawable made of a background and an icon: colours the icon or the background.
     */
    public static void setCombinedDrawableColor(Drawable drawable, int color, boolean isIcon) {
        // Layer 1 is the icon and layer 0 the background, as createCircleDrawableWithIcon builds
        // them; a drawable of another type or with one layer is coloured as a whole.
        if (drawable instanceof LayerDrawable && ((LayerDrawable) drawable).getNumberOfLayers() > 1) {
            setDrawableColor(((LayerDrawable) drawable).getDrawable(isIcon ? 1 : 0), color);
        } else {
            setDrawableColor(drawable, color);
        }
    }
}
