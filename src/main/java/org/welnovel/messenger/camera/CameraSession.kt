// One opened camera of a CameraView (android.hardware.Camera): its facing, flash mode, colour
// filter and the screen rotation its preview started in.
package org.welnovel.messenger.camera

import android.hardware.Camera
import org.welnovel.messenger.FileLog

class CameraSession internal constructor(
    val camera: Camera,
    val cameraId: Int,
    val isFrontFace: Boolean,
    private val rotation: () -> Int
) {

    private val previewRotation = rotation()

    var currentFlashMode: String = Camera.Parameters.FLASH_MODE_OFF
        set(value) {
            field = value
            apply { it.flashMode = value }
        }

    /** The flash mode after the current one among off, auto and on, as the camera offers them. */
    val nextFlashMode: String
        get() {
            val supported = try {
                camera.parameters.supportedFlashModes
            } catch (e: Exception) {
                null
            } ?: return currentFlashMode
            val modes = FLASH_MODES.filter { supported.contains(it) }
            if (modes.isEmpty()) {
                return currentFlashMode
            }
            return modes[(modes.indexOf(currentFlashMode) + 1) % modes.size]
        }

    /** True while the screen keeps the rotation the preview started in. */
    fun isSameTakePictureOrientation(): Boolean = rotation() == previewRotation

    /** The colour effect for filter index: 0 is none, the others go round the effects the camera has. */
    fun setFilter(index: Int) {
        val supported = try {
            camera.parameters.supportedColorEffects
        } catch (e: Exception) {
            null
        } ?: return
        val effects = COLOR_EFFECTS.filter { supported.contains(it) }
        if (effects.size < 2) {
            return
        }
        val effect = if (index <= 0) Camera.Parameters.EFFECT_NONE else effects[1 + (index - 1) % (effects.size - 1)]
        apply { it.colorEffect = effect }
    }

    /** Rotation in degrees of the taken picture, for the screen rotation in degrees. */
    fun pictureRotation(screenDegrees: Int): Int {
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(cameraId, info)
        return if (isFrontFace) (info.orientation + screenDegrees) % 360 else (info.orientation - screenDegrees + 360) % 360
    }

    internal fun apply(change: (Camera.Parameters) -> Unit) {
        try {
            val params = camera.parameters
            change(params)
            camera.parameters = params
        } catch (e: Exception) {
            FileLog.e(e)
        }
    }

    companion object {
        private val FLASH_MODES = listOf(Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_AUTO, Camera.Parameters.FLASH_MODE_ON)
        private val COLOR_EFFECTS = listOf(
            Camera.Parameters.EFFECT_NONE, Camera.Parameters.EFFECT_SEPIA, Camera.Parameters.EFFECT_MONO,
            Camera.Parameters.EFFECT_AQUA, Camera.Parameters.EFFECT_SOLARIZE, Camera.Parameters.EFFECT_POSTERIZE,
            Camera.Parameters.EFFECT_NEGATIVE
        )
    }
}
