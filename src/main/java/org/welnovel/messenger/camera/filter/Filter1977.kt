/*
 * Recolors each camera frame by passing every channel of the external-texture sample through one
 * row of a lookup image, which gives each channel its own tone curve. onInitialized runs the
 * superclass setup, then finds the sampler uniform and loads the lookup image. onPreDraw binds
 * that image before every draw, so it relies on initialization having filled both fields first.
 */
package org.welnovel.messenger.camera.filter

import android.content.Context
import android.opengl.GLES20
import org.welnovel.messenger.R

class Filter1977(context: Context) : GlFilter(vertexShader, fragmentShader) {
    /**
     * Location of uTextureSampler2 in the linked program; stays 0 until onInitialized sets it.
     */
    private var samplerLocation = 0
    /**
     * GL texture name of the lookup image; 0 until onInitialized loads it.
     */
    private var mapTexture = 0

    init {
        this.context = context
    }

    override fun onPreDraw() {
        // Texture unit 3 and the value 3 given to glUniform1i must stay equal, or the shader
        // samples whatever is bound to some other unit.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mapTexture)
        GLES20.glUniform1i(samplerLocation, 3)
    }

    override fun onInitialized() {
        super.onInitialized()
        samplerLocation = GLES20.glGetUniformLocation(program, "uTextureSampler2")
        mapTexture = TextureHelper.loadTexture(context, R.drawable.map1977)
    }

    companion object {
        /**
         * Passes the vertex position through unchanged and multiplies the texture coordinate by
         * uTextureMatrix before handing its xy to the fragment stage.
         */
        val vertexShader =
                "attribute vec4 aPosition;\n" +
                        "attribute vec4 aTextureCoordinate;\n" +
                        "attribute vec4 aTextureCoordinate2;\n" +
                        "\n" +
                        "uniform mat4 uTextureMatrix;\n" +
                        "\n" +
                        "varying vec2 vTextureCoord;\n" +
                        "varying vec2 vTextureCoord2;\n" +
                        "\n" +
                        "void main()\n" +
                        "{\n" +
                        "\n" +
                        "    gl_Position = aPosition;\n" +
                        "            \n" +
                        "    vTextureCoord = (uTextureMatrix * aTextureCoordinate).xy;\n" +
                        "    vTextureCoord2 = (uTextureMatrix * aTextureCoordinate2).xy;\n" +
                        "}"

        /**
         * Each channel reads its own row of the lookup: red at y .16666, green at .5, blue at
         * .83333. For example, a red input of 0.4 becomes the red of the lookup pixel at (0.4,
         * .16666). Alpha is always written as 1.
         */
        val fragmentShader =
                "#extension GL_OES_EGL_image_external : require\n" +
                        "\n" +
                        "precision mediump float;\n" +
                        "\n" +
                        "uniform samplerExternalOES uTextureSampler;\n" +
                        "uniform sampler2D uTextureSampler2;\n" +
                        "\n" +
                        "varying vec2 vTextureCoord;\n" +
                        "\n" +
                        "void main()\n" +
                        "{\n" +
                        "     vec3 texel = texture2D(uTextureSampler, vTextureCoord).rgb;\n" +
                        "\n" +
                        "     texel = vec3(\n" +
                        "                  texture2D(uTextureSampler2, vec2(texel.r, .16666)).r,\n" +
                        "                  texture2D(uTextureSampler2, vec2(texel.g, .5)).g,\n" +
                        "                  texture2D(uTextureSampler2, vec2(texel.b, .83333)).b);\n" +
                        "\n" +
                        "     gl_FragColor = vec4(texel, 1.0);\n" +
                        "}"
    }
}
