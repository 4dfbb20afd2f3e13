/*
 * Gives camera frames a tone curve followed by a vignette, using two lookup images. The fragment
 * shader first remaps each channel through the curve map, then looks each result up again in the
 * vignette map, indexed by distance from the frame centre. onInitialized resolves both sampler
 * uniforms and loads both images, and onPreDraw binds them to units 3 and 4 before each draw.
 */
package org.welnovel.messenger.camera.filter

import android.content.Context
import android.opengl.GLES20
import org.welnovel.messenger.R

class LomoFilter(context: Context) : GlFilter(GlFilter.getDefaultVertexShader(), fragmentShader) {
    /**
     * Location of the curve-map sampler uniform.
     */
    private var texture2Location = -1
    /**
     * Location of the vignette-map sampler uniform.
     */
    private var texture3Location = -1
    /**
     * GL texture names of the curve and vignette images, filled by TextureHelper.
     */
    private var mapTexture = -1
    private var vignetteTexture = -1

    /**
     * The context is kept first; these four fields hold -1 until onInitialized, which runs when
     * ensureInitialized builds the program, assigns them.
     */
    init {
        this.context = context
        texture2Location = -1
        texture3Location = -1
        mapTexture = -1
        vignetteTexture = -1
    }

    override fun onPreDraw() {
        // Each glActiveTexture unit must match the number given to glUniform1i: 3 for the curve
        // map here, 4 for the vignette map below.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mapTexture)
        GLES20.glUniform1i(texture2Location, 3)

        GLES20.glActiveTexture(GLES20.GL_TEXTURE4)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, vignetteTexture)
        GLES20.glUniform1i(texture3Location, 4)
    }

    override fun onInitialized() {
        super.onInitialized()
        texture2Location = GLES20.glGetUniformLocation(program, "uInputImageTexture2")
        texture3Location = GLES20.glGetUniformLocation(program, "uInputImageTexture3")
        // Loading needs the context stored in init, so it can only happen after construction.
        mapTexture = TextureHelper.loadTexture(context, R.drawable.lomo_map)
        vignetteTexture = TextureHelper.loadTexture(context, R.drawable.vignette_map)
    }

    companion object {
        /**
         * tc maps the 0..1 coordinate to -1..1, so d is the squared distance from the centre: 0 in
         * the middle, 1 at an edge midpoint and 2 at a corner. Each channel is then looked up at x
         * = d and y = its curved value. For example, a curved red of 0.7 at a corner reads the
         * vignette map's red at (2, 0.7), and the texture's wrap setting decides what an x beyond
         * 1 returns.
         */
        val fragmentShader =
                "#extension GL_OES_EGL_image_external : require\n" +
                        "\n" +
                        "precision mediump float;\n" +
                        "\n" +
                        "uniform samplerExternalOES uTextureSampler;\n" +
                        "uniform sampler2D uInputImageTexture2;\n" +
                        "uniform sampler2D uInputImageTexture3;\n" +
                        "\n" +
                        "varying vec2 vTextureCoord;\n" +
                        "\n" +
                        "void main()\n" +
                        "{\n" +
                        "\n" +
                        "    vec3 texel = texture2D(uTextureSampler, vTextureCoord).rgb;\n" +
                        "\n" +
                        "    vec2 red = vec2(texel.r, 0.16666);\n" +
                        "    vec2 green = vec2(texel.g, 0.5);\n" +
                        "    vec2 blue = vec2(texel.b, 0.83333);\n" +
                        "\n" +
                        "    texel.rgb = vec3(\n" +
                        "    texture2D(uInputImageTexture2, red).r,\n" +
                        "    texture2D(uInputImageTexture2, green).g,\n" +
                        "    texture2D(uInputImageTexture2, blue).b);\n" +
                        "\n" +
                        "    vec2 tc = (2.0 * vTextureCoord) - 1.0;\n" +
                        "    float d = dot(tc, tc);\n" +
                        "    vec2 lookup = vec2(d, texel.r);\n" +
                        "    texel.r = texture2D(uInputImageTexture3, lookup).r;\n" +
                        "    lookup.y = texel.g;\n" +
                        "    texel.g = texture2D(uInputImageTexture3, lookup).g;\n" +
                        "    lookup.y = texel.b;\n" +
                        "    texel.b\t= texture2D(uInputImageTexture3, lookup).b;\n" +
                        "\n" +
                        "    gl_FragColor = vec4(texel,1.0);\n" +
                        "}"
    }
}
