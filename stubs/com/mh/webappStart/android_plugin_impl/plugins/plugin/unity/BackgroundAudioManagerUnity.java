// Stands in for the web-app SDK's plugin set (com.mh.webappStart), code of the app's maker that is
// not in the tree. Written from its callers.
package com.mh.webappStart.android_plugin_impl.plugins.plugin.unity;

/** The one audio player that goes on playing while the page is hidden. */
public class BackgroundAudioManagerUnity extends InnerAudioContextUnity {
    private static final BackgroundAudioManagerUnity INSTANCE = new BackgroundAudioManagerUnity();

    public static BackgroundAudioManagerUnity getInstance() {
        return INSTANCE;
    }
}
