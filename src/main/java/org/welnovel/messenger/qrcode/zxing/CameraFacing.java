/*
 * The two camera sides. Their order matches the Camera.CameraInfo.facing codes 0 and 1, so
 * values()[facing] converts a code.
 */
package org.welnovel.messenger.qrcode.zxing;

public enum  CameraFacing {
    BACK,
    FRONT
}
