// Stands in for the web-app SDK (com.jalvivo.mh.webapps), code of the app's maker that is not in
// the tree. Written from its callers.
package com.jalvivo.mh.webapps.listener;

/**
 * Where a web app lives: url is its page directory online, zipUrl its packed files (both may
 * be null), with its version, title, icon and loading screen.
 */
public class AppResponse {
    public String version;
    public String title;
    public String imageUrl;
    public String zipUrl;
    public String url;
    public String loadingBgImg;
    public String loadingBgColor;
    public LoadingImgBean loadingImg;

    /** The image shown while the app loads. */
    public static class LoadingImgBean {
        public String imgPath;
    }
}
