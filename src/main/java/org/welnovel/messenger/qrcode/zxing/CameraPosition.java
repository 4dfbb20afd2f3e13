/*
 * Immutable holder that ties an opened Camera to its id, its facing and its orientation as read
 * from Camera.CameraInfo. toString renders these as, for example, "Camera #0 : BACK,90".
 */
package org.welnovel.messenger.qrcode.zxing;

import android.hardware.Camera;

public final class CameraPosition {

    private final int cameraId;
    private final Camera camera;
    private final CameraFacing facing;
    private final int orientation;

    public CameraPosition(int cameraId, Camera camera, CameraFacing facing, int orientation) {
        this.cameraId = cameraId;
        this.camera = camera;
        this.facing = facing;
        this.orientation = orientation;
    }

    public Camera getCamera() {
        return camera;
    }

    public CameraFacing getFacing() {
        return facing;
    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    public String toString() {
        return "Camera #" + cameraId + " : " + facing + ',' + orientation;
    }

}
