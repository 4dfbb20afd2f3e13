package com.mh.live_extensions.plugins.utils;

/**
 * What a live plugin answers the page: whether the call succeeded, and a message for the page to
 * show when it cannot be done here. Plugins extend it with their own fields.
 */
public class PluginResponse {
    public boolean success = true;
    public String alert;

    public static PluginResponse success() {
        return new PluginResponse();
    }

    public static PluginResponse failure() {
        PluginResponse response = new PluginResponse();
        response.success = false;
        return response;
    }

    public static PluginResponse alert(String message) {
        PluginResponse response = failure();
        response.alert = message;
        return response;
    }
}
