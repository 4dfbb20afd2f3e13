/*
 * Remaps each colour channel of the external texture through a single lookup texture. onInit runs
 * after super, finds the uTextureSampler2 location and loads the drawable as a texture.
 * onDrawArraysPre binds that texture to unit 3 before each draw, which keeps it clear of unit 2,
 * where the base class puts the camera texture.
 */
package org.welnovel.messenger.camera.filter

import android.content.Context
import android.opengl.GLES20
import org.welnovel.messenger.R

class ONSSFilter (context: Context): BaseFilters(VERTEX_SHADER, FRAGMENT_SHADER){

    /**
     * Both stay 0 until onInit runs.
     */
    private var texture2Id = 0
    private var uTextureSampler2Location = 0

    /**
     * Set at construction, so it is ready when onInit loads the lookup texture.
     */
    init {
        this.context = context
    }

    override fun onInit() {
        super.onInit()
        uTextureSampler2Location = GLES20.glGetUniformLocation(shaderProgram, "uTextureSampler2")
        texture2Id = TextureHelper.loadTexture(context, R.drawable.map1977)
    }

    /**
     * Sampler value 3 matches GL_TEXTURE3, which is activated on the line above.
     */
    override fun onDrawArraysPre() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture2Id)
        GLES20.glUniform1i(uTextureSampler2Location, 3)
    }

    companion object {
        /**
         * Transforms texture coordinates by uTextureMatrix and passes the position through
         * unchanged.
         */
        val VERTEX_SHADER = "" +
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
                "}" +
                ""

        /**
         * Each channel value is the x coordinate into uTextureSampler2. The y values 0.16666, 0.5
         * and 0.83333 select the rows read for red, green and blue. For example, green 0.8 reads
         * (0.8, 0.5).g. Output alpha is fixed at 1.
         */
        val FRAGMENT_SHADER ="" +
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
                "}" +
                ""
    }
}
