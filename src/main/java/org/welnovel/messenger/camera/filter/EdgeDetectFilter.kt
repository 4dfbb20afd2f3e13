/*
 * Renders an external camera texture through an edge-detect shader pair built on GlFilter. The
 * vertex shader computes the eight neighbouring texel coordinates around each fragment, and the
 * fragment shader applies the Sobel kernels to the red channel of those neighbours. The output is
 * an inverted greyscale magnitude, so flat areas come out white and edges dark. The texel uniform
 * locations are looked up after the base class links the program, and onPreDraw refreshes their
 * values each frame from width and height, so those must be set before drawing.
 */
package org.welnovel.messenger.camera.filter

import android.content.Context
import android.opengl.GLES20

/**
 * The shader sources are passed to GlFilter, which compiles and links them lazily in
 * ensureInitialized rather than here.
 */
class EdgeDetectFilter(context: Context) : GlFilter(getEdgeVertexShader(), getEdgeFragmentShader()) {

    /**
     * Both locations stay -1 until initProgramHandles runs; a glUniform call with location -1 is
     * ignored by GL, so an early onPreDraw has no effect.
     */
    private var texelWidthLocation = -1
    private var texelHeightLocation = -1

    /**
     * The base class declares context as lateinit, so it must be assigned here or any read of it
     * throws.
     */
    init {
        this.context = context
    }

    companion object {

        /**
         * With h built from the row weights -1 -2 -1 / 1 2 1 and v from the matching column
         * weights, a uniform patch gives h = v = 0 and mag = 1 (white). At a step edge with the
         * left and centre columns at 0 and the right column at 1, h = 0 and v = 1 + 2 + 1 = 4, so
         * mag = 1 - 4 = -3, which a normalized colour buffer stores as black.
         */
        private val fragmentSource = "#extension GL_OES_EGL_image_external : require\n" +
                "\n" +
                "precision mediump float;\n" +
                "\n" +
                "uniform samplerExternalOES uTextureSampler;\n" +
                "\n" +
                "varying vec2 vTextureCoord;\n" +
                "varying vec2 leftTextureCoordinate;\n" +
                "varying vec2 rightTextureCoordinate;\n" +
                "\n" +
                "varying vec2 topTextureCoordinate;\n" +
                "varying vec2 topLeftTextureCoordinate;\n" +
                "varying vec2 topRightTextureCoordinate;\n" +
                "\n" +
                "varying vec2 bottomTextureCoordinate;\n" +
                "varying vec2 bottomLeftTextureCoordinate;\n" +
                "varying vec2 bottomRightTextureCoordinate;\n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "    float bottomLeftIntensity = texture2D(uTextureSampler, bottomLeftTextureCoordinate).r;\n" +
                "    float topRightIntensity = texture2D(uTextureSampler, topRightTextureCoordinate).r;\n" +
                "    float topLeftIntensity = texture2D(uTextureSampler, topLeftTextureCoordinate).r;\n" +
                "    float bottomRightIntensity = texture2D(uTextureSampler, bottomRightTextureCoordinate).r;\n" +
                "    float leftIntensity = texture2D(uTextureSampler, leftTextureCoordinate).r;\n" +
                "    float rightIntensity = texture2D(uTextureSampler, rightTextureCoordinate).r;\n" +
                "    float bottomIntensity = texture2D(uTextureSampler, bottomTextureCoordinate).r;\n" +
                "    float topIntensity = texture2D(uTextureSampler, topTextureCoordinate).r;\n" +
                "    float h = -topLeftIntensity - 2.0 * topIntensity - topRightIntensity + bottomLeftIntensity + 2.0 * bottomIntensity + bottomRightIntensity;\n" +
                "    float v = -bottomLeftIntensity - 2.0 * leftIntensity - topLeftIntensity + bottomRightIntensity + 2.0 * rightIntensity + topRightIntensity;\n" +
                "\n" +
                "    float mag = 1.0 - (length(vec2(h, v)));\n" +
                "\n" +
                "    gl_FragColor = vec4(vec3(mag), 1.0);\n" +
                "}"
        /**
         * Called in the superclass constructor call, so it must be reachable from the companion
         * rather than the instance.
         */
        fun getEdgeFragmentShader() = fragmentSource

        /**
         * The eight neighbour coordinates are derived from vTextureCoord after uTextureMatrix is
         * applied, so the offsets are in transformed texture space. topRight adds (texelWidth,
         * -texelHeight) and bottomLeft subtracts it, giving the two opposite diagonals.
         */
        private val vertexSource = "        attribute vec4 aPosition;\n" +
                "        attribute vec4 aTextureCoordinate;\n" +
                "        \n" +
                "        uniform mat4 uTextureMatrix;\n" +
                "        \n" +
                "        uniform float texelWidth;\n" +
                "        uniform float texelHeight; \n" +
                "        \n" +
                "        varying vec2 vTextureCoord;\n" +
                "        varying vec2 leftTextureCoordinate;\n" +
                "        varying vec2 rightTextureCoordinate;\n" +
                "        \n" +
                "        varying vec2 topTextureCoordinate;\n" +
                "        varying vec2 topLeftTextureCoordinate;\n" +
                "        varying vec2 topRightTextureCoordinate;\n" +
                "        \n" +
                "        varying vec2 bottomTextureCoordinate;\n" +
                "        varying vec2 bottomLeftTextureCoordinate;\n" +
                "        varying vec2 bottomRightTextureCoordinate;\n" +
                "        \n" +
                "        void main()\n" +
                "        {\n" +
                "            gl_Position = aPosition;\n" +
                "        \n" +
                "            vec2 widthStep = vec2(texelWidth, 0.0);\n" +
                "            vec2 heightStep = vec2(0.0, texelHeight);\n" +
                "            vec2 widthHeightStep = vec2(texelWidth, texelHeight);\n" +
                "            vec2 widthNegativeHeightStep = vec2(texelWidth, -texelHeight);\n" +
                "        \n" +
                "            vTextureCoord = (uTextureMatrix * aTextureCoordinate).xy;\n" +
                "        \n" +
                "            leftTextureCoordinate = vTextureCoord.xy - widthStep;\n" +
                "            rightTextureCoordinate = vTextureCoord.xy + widthStep;\n" +
                "        \n" +
                "            topTextureCoordinate = vTextureCoord.xy - heightStep;\n" +
                "            topLeftTextureCoordinate = vTextureCoord.xy - widthHeightStep;\n" +
                "            topRightTextureCoordinate = vTextureCoord.xy + widthNegativeHeightStep;\n" +
                "        \n" +
                "            bottomTextureCoordinate = vTextureCoord.xy + heightStep;\n" +
                "            bottomLeftTextureCoordinate = vTextureCoord.xy - widthNegativeHeightStep;\n" +
                "            bottomRightTextureCoordinate = vTextureCoord.xy + widthHeightStep;\n" +
                "}"

        /**
         * This is also passed to the superclass constructor, like the fragment source.
         */
        fun getEdgeVertexShader() = vertexSource
    }

    /**
     * This runs inside onDraw after glUseProgram, so these uniforms land on this filter's program.
     * The reciprocal is one pixel's step in 0..1 texture coordinates: a size of 1080 gives about
     * 0.000926. A size still at its default of 0 yields an infinite step.
     */
    override fun onPreDraw() {
        super.onPreDraw()
        GLES20.glUniform1f(texelHeightLocation, (1.0 / width).toFloat())
        GLES20.glUniform1f(texelWidthLocation, (1.0 / height).toFloat())
    }

    /**
     * super must run first because it creates and links program, which the two location lookups
     * below need.
     */
    override fun initProgramHandles() {
        super.initProgramHandles()
        texelWidthLocation = GLES20.glGetUniformLocation(program, "texelWidth")
        texelHeightLocation = GLES20.glGetUniformLocation(program, "texelHeight")
    }
}
