/*
 * Recolors camera frames in one fragment pass. First a per-channel curve is read from a map image,
 * then a 3x3 saturation matrix is applied, and finally a second lookup is taken whose x is the
 * pixel's luma. onInitialized resolves both sampler uniforms and loads both images. onPreDraw
 * binds them to units 3 and 4 on every draw, so initialization has to come first.
 */
package org.welnovel.messenger.camera.filter

import android.content.Context
import android.opengl.GLES20
import org.welnovel.messenger.R

class ValenciaFilter(context: Context) : GlFilter(GlFilter.getDefaultVertexShader(), fragmentShader) {
    /**
     * Texture name of the curve map.
     */
    private var mapTexture = 0
    /**
     * Texture name of the luma gradient map.
     */
    private var gradientTexture = 0
    /**
     * Sampler uniform locations. A location of -1 makes GL ignore glUniform1i, so a uniform name
     * that is not found fails without an error.
     */
    private var mapLocation = -1
    private var gradientLocation = -1

    /**
     * Only the uniform locations are reset here; the texture fields keep their initial 0 until
     * onInitialized loads them.
     */
    init {
        this.context = context
        mapLocation = -1
        gradientLocation = -1
    }

    override fun onPreDraw() {
        // Unit and uniform value stay paired: 3 for the curve map, 4 for the gradient map.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mapTexture)
        GLES20.glUniform1i(mapLocation, 3)

        GLES20.glActiveTexture(GLES20.GL_TEXTURE4)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gradientTexture)
        GLES20.glUniform1i(gradientLocation, 4)
    }

    /**
     * Both uniform names must match the declarations in fragmentShader, and the program must
     * already be linked when this runs.
     */
    override fun onInitialized() {
        super.onInitialized()
        mapLocation = GLES20.glGetUniformLocation(program, "uTextureSampler2")
        gradientLocation = GLES20.glGetUniformLocation(program, "uTextureSampler3")
        // Both images load through the context kept in init.
        mapTexture = TextureHelper.loadTexture(context, R.drawable.valencia_map)
        gradientTexture = TextureHelper.loadTexture(context, R.drawable.valencia_gradient_map)
    }

    companion object {
        /**
         * GLSL fills a mat3 column by column, so each group of three values is one column. The
         * matrix rows sum to 1.0, 1.0 and 0.9976, so a grey input (g,g,g) stays near grey as (g,
         * g, 0.9976g), while the negative off-diagonals push the channels apart. lumaCoeffs sum to
         * 1, so a white pixel gets a luma of 1. The last lookup reads the gradient map at x = luma
         * and y = the channel's value.
         */
        val fragmentShader =
                "#extension GL_OES_EGL_image_external : require\n" +
                        "\n" +
                        "precision mediump float;\n" +
                        "\n" +
                        "uniform samplerExternalOES uTextureSampler;\n" +
                        "uniform sampler2D uTextureSampler2; // map\n" +
                        "uniform sampler2D uTextureSampler3; // gradMap\n" +
                        "\n" +
                        "varying vec2 vTextureCoord;\n" +
                        "\n" +
                        " mat3 saturateMatrix = mat3(\n" +
                        "                    1.1402,\n" +
                        "                    -0.0598,\n" +
                        "                    -0.061,\n" +
                        "                    -0.1174,\n" +
                        "                    1.0826,\n" +
                        "                    -0.1186,\n" +
                        "                    -0.0228,\n" +
                        "                    -0.0228,\n" +
                        "                    1.1772);\n" +
                        " \n" +
                        " vec3 lumaCoeffs = vec3(.3, .59, .11);\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "     vec3 texel = texture2D(uTextureSampler, vTextureCoord).rgb;\n" +
                        "     \n" +
                        "     texel = vec3(\n" +
                        "          texture2D(uTextureSampler2, vec2(texel.r, .1666666)).r,\n" +
                        "          texture2D(uTextureSampler2, vec2(texel.g, .5)).g,\n" +
                        "          texture2D(uTextureSampler2, vec2(texel.b, .8333333)).b\n" +
                        "          );\n" +
                        "          \n" +
                        "     texel = saturateMatrix * texel;\n" +
                        "     float luma = dot(lumaCoeffs, texel);\n" +
                        "     texel = vec3(\n" +
                        "                  texture2D(uTextureSampler3, vec2(luma, texel.r)).r,\n" +
                        "                  texture2D(uTextureSampler3, vec2(luma, texel.g)).g,\n" +
                        "                  texture2D(uTextureSampler3, vec2(luma, texel.b)).b);\n" +
                        "     \n" +
                        "     gl_FragColor = vec4(texel, 1.0);\n" +
                        "}\n"
    }
}
