/*
 * Colours the external texture in two lookup passes, using the base pass-through vertex shader. In
 * the first pass, each channel is remapped through a curve texture. In the second pass, each
 * channel is changed by a second texture, indexed by squared distance from the frame centre.
 * onInit, running after super, finds the two extra sampler uniforms and loads both textures.
 * onDrawArraysPre then binds them to units 3 and 4 on every draw, leaving unit 2 for the camera
 * texture.
 */
package org.welnovel.messenger.camera.filter

import android.content.Context
import android.opengl.GLES20
import org.welnovel.messenger.R

class LomofiFilter(context: Context) : BaseFilters(BaseFilters.NO_FILTER_VERTEX_SHADER,FRAGMENT_SHADER){

    /**
     * These stay -1 until onInit assigns the real locations.
     */
    private var uTextureSampler2Location = -1
    private var uTextureSampler3Location = -1
    private var textureId2 = -1
    private var textureId3 = -1

    /**
     * Must be set before onInit, because loading the textures needs the context.
     */
    init {
        this.context = context
    }

    override fun onInit() {
        super.onInit()
        uTextureSampler2Location = GLES20.glGetUniformLocation(shaderProgram, "uInputImageTexture2")
        uTextureSampler3Location = GLES20.glGetUniformLocation(shaderProgram, "uInputImageTexture3")
        // The ids are kept so onDrawArraysPre can rebind them on every frame.
        textureId2 = TextureHelper.loadTexture(context, R.drawable.lomo_map)
        textureId3 = TextureHelper.loadTexture(context, R.drawable.vignette_map)
    }

    /**
     * The unit numbers passed to glUniform1i must match the GL_TEXTUREn units that were activated
     * just before.
     */
    override fun onDrawArraysPre() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId2)
        GLES20.glUniform1i(uTextureSampler2Location, 3)

        GLES20.glActiveTexture(GLES20.GL_TEXTURE4)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId3)
        GLES20.glUniform1i(uTextureSampler3Location, 4)
    }

    companion object {
        /**
         * In the first pass, each channel value is the x coordinate into uInputImageTexture2, on
         * rows 0.16666, 0.5 and 0.83333 for R, G and B; for example, red 0.4 reads (0.4,
         * 0.16666).r. In the second pass, tc maps the 0 to 1 coordinates to -1 to 1, and d is the
         * squared distance from the centre: 0 at (0.5, 0.5) and 2 at a corner. Each channel then
         * reads uInputImageTexture3 at (d, channel value). Alpha is forced to 1.
         */
        val FRAGMENT_SHADER ="" +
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
                "}" +
                ""
    }
}
