package org.welnovel.messenger;

/**
 * One red dot the server announces for a place in the app (loc, e.g. "game_center"): shown always
 * (keepShow), or once per version (firstShow with ver), and passed on to the tab above it when
 * cascade is set. style 2 shows the "new" icon in place of the dot.
 */
public class NotificationDotData {
    private String loc;
    private boolean cascade;
    private int ver;
    private boolean keepShow;
    private boolean firstShow;
    private int style;

    public String getLoc() {
        return loc;
    }

    public boolean getCascade() {
        return cascade;
    }

    public int getVer() {
        return ver;
    }

    public boolean getKeepShow() {
        return keepShow;
    }

    public boolean getFirstShow() {
        return firstShow;
    }

    public int getStyle() {
        return style;
    }
}
