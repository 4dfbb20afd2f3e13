/*
 * Holds fixed integer identifiers for the browser, split into nested classes by kind: animations,
 * colors, drawables, view ids, layouts, a menu and strings. Nothing here is computed or mutable,
 * so callers simply read a field such as BrowserR.Id.btn_back. Because every field is a static
 * final int with a literal value, it is a compile-time constant that javac copies into each class
 * that reads it. Changing a value here therefore reaches a caller only after that caller is
 * recompiled too.
 */
package com.web.browser;

/**
 * 浏览器内部R文件
 */
public final class BrowserR {

    /**
     * The private constructor keeps the holder from being instantiated from outside, since it only
     * groups constants and has no instance state.
     */
    private BrowserR() {
    }

    /**
     * Animation identifiers, listed in ascending name order with values also ascending. Keeping
     * both orders when adding an entry makes a clash easy to spot.
     */
    public static final class Anim {

        /**
         * Each nested holder repeats this private-constructor pattern so that it can only be used
         * through its static fields.
         */
        private Anim() {
        }

        public static final int highlight_by_scale_anim = 2130772023;
        public static final int infinite_fadeinout_anim = 2130772024;
        public static final int right_menu_in_anim = 2130772053;
        public static final int right_menu_out_anim = 2130772054;
    }

    /**
     * Color identifiers, with each field's value distinct from the others here. The suffix on this
     * class name is used as it stands by every caller that names it.
     */
    public static final class Color2 {

        private Color2() {
        }

        public static final int browser_label_item_border_selected = 2131099698;
        public static final int browser_label_item_border_unselect = 2131099699;
        public static final int progressbar_tint = 2131100513;
        public static final int text = 2131100548;
        public static final int text_black = 2131100551;
        public static final int theme_text = 2131100552;
        public static final int window_background = 2131100572;
        public static final int window_background_white = 2131100573;
    }

    /**
     * Drawable identifiers in ascending name order, each value larger than the one before it. Two
     * fields with the same value would make references to them indistinguishable.
     */
    public static final class Drawable2 {

        private Drawable2() {
        }

        public static final int browser_btn_tabs_border = 2131230960;
        public static final int browser_label_item_bg = 2131230961;
        public static final int browser_tabs_popup_bg = 2131230962;
        public static final int close = 2131231302;
        public static final int icon_nav_close = 2131232170;
        public static final int icon_net_add = 2131232184;
        public static final int icon_net_arrow_last = 2131232185;
        public static final int icon_net_arrow_next = 2131232186;
        public static final int icon_net_collection = 2131232187;
        public static final int icon_net_home = 2131232188;
        public static final int icon_net_more = 2131232189;
        public static final int icon_net_newpage = 2131232190;
        public static final int icon_net_openinbrowser = 2131232191;
        public static final int icon_net_reload = 2131232192;
        public static final int icon_net_share = 2131232193;
        public static final int icon_search = 2131232270;
        public static final int icon_suo = 2131232286;
        public static final int inner_browser_bg = 2131232395;
        public static final int more_menu_window_bg = 2131232545;
    }

    /**
     * View identifiers for the browser screens and menus, in ASCII name order, so btnCancel sorts
     * before btn_back because an uppercase letter sorts before an underscore. Values rise in the
     * same order.
     */
    public static final class Id {

        private Id() {
        }

        public static final int address_layout = 2131296376;
        public static final int btnCancel = 2131296508;
        public static final int btnDone = 2131296520;
        public static final int btn_back = 2131296541;
        public static final int btn_close = 2131296544;
        public static final int btn_forward = 2131296545;
        public static final int btn_home = 2131296546;
        public static final int btn_more = 2131296548;
        public static final int btn_search = 2131296556;
        public static final int btn_tabs = 2131296559;
        public static final int btn_tabs_add = 2131296560;
        public static final int btn_tabs_clear_all = 2131296561;
        public static final int btn_tabs_done = 2131296562;
        public static final int content_layout = 2131296692;
        public static final int etTitle = 2131296860;
        public static final int etUrl = 2131296861;
        public static final int iv_icon = 2131297182;
        public static final int main = 2131297402;
        /**
         * These mi-prefixed ids sit together, with consecutive values from 2131297455 to
         * 2131297459 in listed order.
         */
        public static final int miCopyToClipboard = 2131297455;
        public static final int miDownload = 2131297456;
        public static final int miOpenInExternalApp = 2131297457;
        public static final int miOpenInNewTab = 2131297458;
        public static final int miShare = 2131297459;
        public static final int navigation_bar = 2131297525;
        public static final int progress_bar = 2131297666;
        public static final int rvTabs = 2131297851;
        public static final int tabs_layout = 2131298020;
        public static final int tv_address = 2131298341;
        public static final int tv_tabs_count = 2131298507;
        public static final int tv_text = 2131298508;
        /**
         * The two container ids differ by one, 2131298656 and 2131298657, matching their adjacent
         * names.
         */
        public static final int webview_container = 2131298656;
        public static final int webview_container_parent = 2131298657;
    }

    /**
     * Layout identifiers, used as written; the spelling of browser_lables_item_layout and
     * browser_tabs_view_lalyout has to match exactly in any code that names them.
     */
    public static final class Layout2 {

        private Layout2() {
        }

        public static final int activity_splash = 2131492948;
        public static final int activity_test = 2131492949;
        public static final int browser_lables_item_layout = 2131492984;
        public static final int browser_tabs_view_lalyout = 2131492985;
        public static final int dialog_new_favorite_item = 2131493050;
        public static final int fragment_inner_browser_layout = 2131493089;
        public static final int menu_item_layout = 2131493222;
    }

    /**
     * Holds a single menu identifier; as a compile-time constant it can also serve as a case label
     * in a switch.
     */
    public static final class Menu2 {

        private Menu2() {
        }

        public static final int menu_link = 2131623937;
    }

    /**
     * String identifiers in ascending name order, all values distinct and ascending.
     */
    public static final class StringRes {

        private StringRes() {
        }

        public static final int add_to_collect = 2131890660;
        public static final int allow = 2131890681;
        public static final int can_not_create_downloads = 2131890794;
        public static final int cancel = 2131890795;
        public static final int close_all = 2131890828;
        public static final int copied_to_clipboard = 2131890892;
        public static final int copy_to_clipboard = 2131890893;
        public static final int deny = 2131890921;
        public static final int done = 2131890925;
        public static final int download = 2131890927;
        public static final int download_started = 2131890928;
        public static final int downloads = 2131890929;
        public static final int downloads_notifications_description = 2131890930;
        public static final int edit = 2131890934;
        public static final int err_cant_open_file_chooser = 2131890949;
        public static final int err_no_app_to_handle_url = 2131890950;
        public static final int error = 2131890951;
        public static final int external_app_open_error = 2131890967;
        public static final int new_bookmark = 2131891305;
        public static final int new_label = 2131891306;
        public static final int no = 2131891307;
        public static final int open_in_browsser = 2131891346;
        public static final int open_in_external_application = 2131891347;
        public static final int open_in_new_tab = 2131891348;
        public static final int reload = 2131891567;
        public static final int share = 2131891632;
        public static final int share_file = 2131891636;
        public static final int share_url = 2131891637;
        public static final int site_asks_to_open_unknown_url = 2131891641;
        public static final int site_asks_to_open_unknown_url_message = 2131891642;
        /**
         * The four ssl_ entries have consecutive values, 2131891670 to 2131891673, in the listed
         * order.
         */
        public static final int ssl_date_invalid = 2131891670;
        public static final int ssl_expired = 2131891671;
        public static final int ssl_idmismatch = 2131891672;
        public static final int ssl_invalid = 2131891673;
        public static final int storage_not_mounted = 2131891677;
        public static final int title = 2131891686;
        public static final int url = 2131891725;
        public static final int web_perm_request_confirmation = 2131891826;
        public static final int yes = 2131891837;
    }
}
