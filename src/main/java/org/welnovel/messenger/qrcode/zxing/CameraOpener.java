/*
 * Opens a legacy android.hardware.Camera and wraps it with its id, facing and orientation in a
 * CameraPosition. A negative id asks for the first back-facing camera, with camera 0 as the
 * fallback. A non-negative id opens exactly that camera. Null is returned when there are no
 * cameras, when the requested id is out of range, or when Camera.open fails; open failures are
 * sent to FileLog.
 */
package org.welnovel.messenger.qrcode.zxing;

import android.hardware.Camera;
import android.util.Log;

import org.welnovel.messenger.FileLog;

public final class CameraOpener {

    private static final String TAG = "org.welnovel.messenger.qrcode.zxing.f";

    public static final int NO_CAMERA = -1;

    private CameraOpener() {
    }

    public static CameraPosition open(int cameraId) {
        int numCameras = Camera.getNumberOfCameras();
        if (numCameras == 0) {
            Log.w(TAG, "No cameras!");
            return null;
        }
        // Any negative id, such as NO_CAMERA, triggers automatic selection.
        boolean explicitRequest = cameraId >= 0;

        Camera.CameraInfo cameraInfo = null;
        if (!explicitRequest) {
            // Select a camera if no explicit camera requested
            int index = 0;
            while (index < numCameras) {
                Camera.CameraInfo cameraInfo2 = new Camera.CameraInfo();
                Camera.getCameraInfo(index, cameraInfo2);
                if (CameraFacing.values()[cameraInfo2.facing] == CameraFacing.BACK) {
                    cameraInfo = cameraInfo2;
                    break;
                }
                index++;
            }
            // With no back camera found, index ends at numCameras, which routes to the camera 0
            // fallback below.
            cameraId = index;
        } else if (cameraId < numCameras) {
            cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, cameraInfo);
        }


        Camera camera = null;
        // Reached with a valid id, and with cameraInfo already filled for that id.
        if (cameraId < numCameras) {
            Log.i(TAG, "Opening camera #" + cameraId);
            try {
                camera = Camera.open(cameraId);
            } catch (Exception e) {
                FileLog.error(e);
            }
        } else {
            // An explicit id at or beyond numCameras is only logged; camera stays null, so null is
            // returned.
            if (!explicitRequest) {
                Log.i(TAG, "No camera facing " + CameraFacing.BACK + "; returning camera #0");
                try {
                    camera = Camera.open(0);
                } catch (Exception e) {
                    FileLog.error(e);
                }
                // Info is read for camera 0 even when opening it failed; the null check below
                // still discards that case.
                cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(0, cameraInfo);
            } else {
                Log.w(TAG, "Requested camera does not exist: " + cameraId);
            }
        }

        if (camera == null) {
            return null;
        }
        return new CameraPosition(cameraId,
                camera,
                CameraFacing.values()[cameraInfo.facing],
                cameraInfo.orientation);
    }
}
