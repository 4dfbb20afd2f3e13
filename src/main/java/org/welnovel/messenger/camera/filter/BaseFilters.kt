/*
 * Compiles a vertex and fragment shader pair into a GL program and draws an external (OES) texture
 * onto a full-screen quad made of two triangles. Setup is lazy: isNeedInit runs onInit, which
 * builds the vertex buffer, links the program and looks up attribute and uniform locations, and
 * then runs onInitialized, once until destroy clears the flag. drawTexture binds the external
 * texture to unit 2, points both attributes into the shared interleaved buffer, and calls
 * onDrawArraysPre just before glDrawArrays so subclasses can bind extra textures. Subclasses that
 * override onInit call super first, so shaderProgram is linked before they query their own
 * uniforms.
 */
package org.welnovel.messenger.camera.filter

import android.content.Context
import android.opengl.GLES11Ext
import android.opengl.GLES20
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

open class BaseFilters(val vertexShader: String, val fragmentShader: String) {

    private val POSITION_ATTRIBUTE = "aPosition"
    private val TEXTURE_COORD_ATTRIBUTE = "aTextureCoordinate"
    private val TEXTURE_MATRIX_UNIFORM = "uTextureMatrix"
    private val TEXTURE_SAMPLER_UNIFORM = "uTextureSampler"

    /**
     * Each row is x, y position followed by u, v texture coordinate. Six rows make two triangles
     * that cover clip space from -1 to 1 and map to texture space from 0 to 1. A row is 4 floats,
     * or 16 bytes, which is the stride used in drawTexture.
     */
    protected val vertexData = floatArrayOf(
        1f, 1f, 1f, 1f,
        -1f, 1f, 0f, 1f,
        -1f, -1f, 0f, 0f,
        1f, 1f, 1f, 1f,
        -1f, -1f, 0f, 0f,
        1f, -1f, 1f, 0f
    )
    /**
     * This is 0 until onInit links the program. Subclasses read it to look up their own uniforms.
     */
    protected var shaderProgram : Int  = 0
        private set
    /**
     * Blocks a second init, and makes drawTexture return without drawing until init has run.
     * destroy resets it, so the next isNeedInit rebuilds everything.
     */
    private var isInitialized : Boolean = false

    protected lateinit var buffer: FloatBuffer
    private var aPositionLocation : Int = 0
    private var aTextureCoordLocation : Int = 0
    private var uTextureMatrixLocation : Int = 0
    private var uTextureSamplerLocation : Int =0

    /**
     * Never assigned here. Subclasses that load textures set it in their init block, which runs
     * before any onInit call.
     */
    lateinit protected var context : Context
    var outPutWidth : Int = 0
    var outPutHeight : Int = 0
    /**
     * With no arguments, the pass-through shaders from the companion object are used.
     */
    constructor():this(NO_FILTER_VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER)

    private fun init() {
        onInit()
        onInitialized()
    }

    open fun onInit() {
        buffer = createBuffer()
        shaderProgram = linkProgram(
            loadShader(GLES20.GL_VERTEX_SHADER, vertexShader),
            loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader)
        )
        aPositionLocation = GLES20.glGetAttribLocation(shaderProgram, POSITION_ATTRIBUTE)
        aTextureCoordLocation = GLES20.glGetAttribLocation(shaderProgram, TEXTURE_COORD_ATTRIBUTE)
        uTextureMatrixLocation = GLES20.glGetUniformLocation(shaderProgram, TEXTURE_MATRIX_UNIFORM)
        uTextureSamplerLocation = GLES20.glGetUniformLocation(shaderProgram, TEXTURE_SAMPLER_UNIFORM)
        isInitialized = true

    }

    open fun onInitialized() {}

    /**
     * Call this with a current GL context before drawing. It does nothing once initialized.
     */
    fun isNeedInit(){
        if (!isInitialized) {
            init()
        }
    }

    fun destroy() {
        isInitialized = false
        GLES20.glDeleteProgram(shaderProgram)
        onDestroy()
    }

    open fun onDestroy() {
        // The guard lets destroy run even if onInit never created the buffer.
        if(::buffer.isInitialized){
            buffer.clear()
        }
    }

    /**
     * Allocates 4 bytes per float in a direct, native-order buffer that GL can read. Position is
     * reset to 0 so reads start at the first vertex.
     */
    private fun createBuffer() = ByteBuffer
        .allocateDirect(vertexData.size * 4)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer()
        .put(vertexData, 0, vertexData.size)
        .position(0) as FloatBuffer

    /**
     * Throws if glCreateShader returns 0, and the message carries the current GL error code.
     */
    private fun loadShader(type: Int, shaderSource: String): Int {
        val shader = GLES20.glCreateShader(type)
        if(shader !=0){
            GLES20.glShaderSource(shader, shaderSource)
            GLES20.glCompileShader(shader)
        } else{
            throw RuntimeException("Create Shader Failed! ${GLES20.glGetError()}")
        }
        return shader
    }

    /**
     * Both shaders are deleted right after linking. GL keeps them alive while they are attached,
     * so destroy only has to delete the program.
     */
    private fun linkProgram(verShader: Int, fragShader: Int): Int {
        return GLES20.glCreateProgram().apply {
            if (this != 0) {
                GLES20.glAttachShader(this, verShader)
                GLES20.glAttachShader(this, fragShader)
                GLES20.glLinkProgram(this)
                GLES20.glDeleteShader(verShader)
                GLES20.glDeleteShader(fragShader)
            } else {
                throw RuntimeException("Create Program Failed!" + GLES20.glGetError())
            }
        }
    }

    /**
     * Clears the colour and depth buffers to transparent black, then draws the quad with the given
     * transform applied to the texture coordinates.
     */
    protected fun drawTexture(textureId: Int, transformMatrix: FloatArray) {
        if(!isInitialized)  return
        GLES20.glUseProgram(shaderProgram)
        GLES20.glDisable(GLES20.GL_DEPTH_TEST)
        GLES20.glClearColor(0f, 0f, 0f, 0f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)

        // Sampler value 2 matches GL_TEXTURE2. Subclasses bind their extra textures to units 3 and
        // 4, so the units do not collide.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE2)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        GLES20.glUniform1i(uTextureSamplerLocation, 2)

        GLES20.glUniformMatrix4fv(uTextureMatrixLocation, 1, false, transformMatrix, 0)
        // Offset 0 feeds x, y and offset 2 feeds u, v, each with a 16-byte stride. For the fourth
        // vertex, both pairs are read from floats 12 and 14 and come out as (1,1) and (1,1).
        buffer.position(0)
        GLES20.glEnableVertexAttribArray(aPositionLocation)
        GLES20.glVertexAttribPointer(
            aPositionLocation, 2, GLES20.GL_FLOAT, false, 16, buffer
        )
        buffer.position(2)
        GLES20.glEnableVertexAttribArray(aTextureCoordLocation)
        GLES20.glVertexAttribPointer(
            aTextureCoordLocation, 2, GLES20.GL_FLOAT, false, 16, buffer
        )
        // Runs after attribute setup and before the draw, so any texture bindings made here take
        // effect for this draw call.
        onDrawArraysPre()
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6)
        GLES20.glDisableVertexAttribArray(aPositionLocation)
        GLES20.glDisableVertexAttribArray(aTextureCoordLocation)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0)
    }

    open fun onDrawArraysPre() {}

    companion object {
        /**
         * Passes the position through unchanged and multiplies the texture coordinate by
         * uTextureMatrix, keeping only xy.
         */
        val NO_FILTER_VERTEX_SHADER = "" +
                "attribute vec4 aPosition;\n" +
                "attribute vec4 aTextureCoordinate;\n" +
                "\n" +
                "uniform mat4 uTextureMatrix;\n" +
                "\n" +
                "varying vec2 vTextureCoord;\n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "  vTextureCoord = (uTextureMatrix * aTextureCoordinate).xy;\n" +
                "  gl_Position = aPosition;\n" +
                "}" +
                ""

        /**
         * Samples the external texture directly, with no change to colour.
         */
        val NO_FILTER_FRAGMENT_SHADER = "" +
                "#extension GL_OES_EGL_image_external : require\n" +
                "\n" +
                "precision mediump float;\n" +
                "\n" +
                "uniform samplerExternalOES uTextureSampler;\n" +
                "\n" +
                "varying vec2 vTextureCoord;\n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "    gl_FragColor = texture2D(uTextureSampler, vTextureCoord);\n" +
                "}" +
                ""
    }
}
