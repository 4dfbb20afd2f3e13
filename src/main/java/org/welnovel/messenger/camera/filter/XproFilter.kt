/*
 * Shades camera frames by distance from the centre through a vignette image and then remaps each
 * channel through a curve image. This order is the reverse of the curve-then-vignette shaders, so
 * here the curve acts on the already shaded colour. onInitialized resolves both sampler uniforms
 * and loads both images, and onPreDraw binds them to units 3 and 4 before each draw, so it needs
 * initialization done first.
 */
package org.welnovel.messenger.camera.filter

import android.content.Context
import android.opengl.GLES20
import org.welnovel.messenger.R

class XproFilter(context: Context) : GlFilter(GlFilter.getDefaultVertexShader(), fragmentShader) {
    /**
     * Location of the curve-map sampler.
     */
    private var texture2Location = -1
    /**
     * Location of the vignette-map sampler.
     */
    private var texture3Location = -1
    /**
     * GL texture names of the curve and vignette images.
     */
    private var mapTexture = -1
    private var vignetteTexture = -1

    /**
     * These fields are set to -1 after the context is kept; onInitialized assigns the
     * real values.
     */
    init {
        this.context = context
        texture2Location = -1
        texture3Location = -1
        mapTexture = -1
        vignetteTexture = -1
    }

    override fun onPreDraw() {
        // glActiveTexture unit and the glUniform1i value must agree: 3 for the curve map, 4 for
        // the vignette map.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mapTexture)
        GLES20.glUniform1i(texture2Location, 3)

        GLES20.glActiveTexture(GLES20.GL_TEXTURE4)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, vignetteTexture)
        GLES20.glUniform1i(texture3Location, 4)
    }

    override fun onInitialized() {
        super.onInitialized()
        // Both names must match the uniforms declared in fragmentShader.
        texture2Location = GLES20.glGetUniformLocation(program, "uInputImageTexture2")
        texture3Location = GLES20.glGetUniformLocation(program, "uInputImageTexture3")
        // Uses xpro_map for the curve and vignette_map for the vignette.
        mapTexture = TextureHelper.loadTexture(context, R.drawable.xpro_map)
        vignetteTexture = TextureHelper.loadTexture(context, R.drawable.vignette_map)
    }

    companion object {
        /**
         * The vignette lookup uses the raw camera sample: x is d, the squared distance from the
         * centre (0 in the middle, 2 at a corner), and y is the channel's value. Each shaded
         * channel then reads its own curve row. For example, a shaded blue of 0.6 becomes the blue
         * of the curve map at (0.6, .83333). Alpha is always 1.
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
                        "    vec2 tc = (2.0 * vTextureCoord) - 1.0;\n" +
                        "    float d = dot(tc, tc);\n" +
                        "    vec2 lookup = vec2(d, texel.r);\n" +
                        "    texel.r = texture2D(uInputImageTexture3, lookup).r;\n" +
                        "    lookup.y = texel.g;\n" +
                        "    texel.g = texture2D(uInputImageTexture3, lookup).g;\n" +
                        "    lookup.y = texel.b;\n" +
                        "    texel.b\t= texture2D(uInputImageTexture3, lookup).b;\n" +
                        "\n" +
                        "    vec2 red = vec2(texel.r, 0.16666);\n" +
                        "    vec2 green = vec2(texel.g, 0.5);\n" +
                        "    vec2 blue = vec2(texel.b, .83333);\n" +
                        "    texel.r = texture2D(uInputImageTexture2, red).r;\n" +
                        "    texel.g = texture2D(uInputImageTexture2, green).g;\n" +
                        "    texel.b = texture2D(uInputImageTexture2, blue).b;\n" +
                        "\n" +
                        "    gl_FragColor = vec4(texel, 1.0);\n" +
                        "}"
    }
}
