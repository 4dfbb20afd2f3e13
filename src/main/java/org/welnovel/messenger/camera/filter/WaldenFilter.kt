/*
 * Tone-maps camera frames with a curve image and then shades them by distance from the frame
 * centre through a vignette image. The shader does the curve lookup first and feeds its result
 * into the vignette lookup. onInitialized resolves the two sampler uniforms and loads both images,
 * and onPreDraw binds them to units 3 and 4 each draw, so it only works after initialization.
 */
package org.welnovel.messenger.camera.filter

import android.content.Context
import android.opengl.GLES20
import org.welnovel.messenger.R

class WaldenFilter(context: Context) : GlFilter(GlFilter.getDefaultVertexShader(), fragmentShader) {
    /**
     * Location of uInputImageTexture2, the curve map.
     */
    private var texture2Location = -1
    /**
     * Location of uInputImageTexture3, the vignette map.
     */
    private var texture3Location = -1
    /**
     * GL texture names returned by TextureHelper.
     */
    private var mapTexture = -1
    private var vignetteTexture = -1

    /**
     * All four fields are reset after the context is kept, and only onInitialized gives them real
     * values.
     */
    init {
        this.context = context
        texture2Location = -1
        texture3Location = -1
        mapTexture = -1
        vignetteTexture = -1
    }

    override fun onPreDraw() {
        // The unit chosen here must equal the number sent to glUniform1i: 3 for the curve map, 4
        // for the vignette map.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mapTexture)
        GLES20.glUniform1i(texture2Location, 3)

        GLES20.glActiveTexture(GLES20.GL_TEXTURE4)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, vignetteTexture)
        GLES20.glUniform1i(texture3Location, 4)
    }

    override fun onInitialized() {
        super.onInitialized()
        // The uniform names must match fragmentShader exactly; if one is not found, -1 is stored
        // and that sampler is never set.
        texture2Location = GLES20.glGetUniformLocation(program, "uInputImageTexture2")
        texture3Location = GLES20.glGetUniformLocation(program, "uInputImageTexture3")
        // The curve image is walden_map, and the vignette image is vignette_map.
        mapTexture = TextureHelper.loadTexture(context, R.drawable.walden_map)
        vignetteTexture = TextureHelper.loadTexture(context, R.drawable.vignette_map)
    }

    companion object {
        /**
         * The curve rows are red .16666, green .5 and blue .83333. The vignette step then uses d,
         * the squared distance from the centre: 0 in the middle and 2 at a corner. For example, a
         * pixel at an edge midpoint (tc = (1,0), d = 1) with a curved green of 0.3 takes the
         * vignette map's green at (1, 0.3).
         */
        val fragmentShader =
                "#extension GL_OES_EGL_image_external : require\n" +
                        "\n" +
                        "precision mediump float;\n" +
                        "\n" +
                        "uniform samplerExternalOES uTextureSampler;\n" +
                        "uniform sampler2D uInputImageTexture2; //map\n" +
                        "uniform sampler2D uInputImageTexture3; //vigMap\n" +
                        "\n" +
                        "varying vec2 vTextureCoord;\n" +
                        "\n" +
                        "void main()\n" +
                        "{\n" +
                        "\n" +
                        "    vec3 texel = texture2D(uTextureSampler, vTextureCoord).rgb;\n" +
                        "\n" +
                        "    texel = vec3(\n" +
                        "    texture2D(uInputImageTexture2, vec2(texel.r, .16666)).r,\n" +
                        "    texture2D(uInputImageTexture2, vec2(texel.g, .5)).g,\n" +
                        "    texture2D(uInputImageTexture2, vec2(texel.b, .83333)).b);\n" +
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
                        "    gl_FragColor = vec4(texel, 1.0);\n" +
                        "}"
    }
}
