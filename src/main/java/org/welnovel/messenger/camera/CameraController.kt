// The app's camera registry: whether the device has a camera to open (android.hardware.Camera).
package org.welnovel.messenger.camera

import android.hardware.Camera

class CameraController private constructor() {

    @Volatile
    private var cameraInitialized = false

    fun initCamera() {
        cameraInitialized = Camera.getNumberOfCameras() > 0
    }

    fun isCameraInitialized(): Boolean = cameraInitialized

    companion object {
        private val instance = CameraController()

        @JvmStatic
        fun getInstance(): CameraController = instance
    }
}
