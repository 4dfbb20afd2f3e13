/*
 * The two orientations that PointTransformer uses to choose its coordinate mapping.
 */
package org.welnovel.messenger.qrcode.view;

public enum  Orientation {
    PORTRAIT,
    LANDSCAPE
}
