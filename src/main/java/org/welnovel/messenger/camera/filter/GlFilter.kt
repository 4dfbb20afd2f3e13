/*
 * Compiles a vertex and fragment shader into a GL program and draws an external OES texture, such
 * as a camera frame, onto a full-screen quad using a per-frame texture matrix. Setup runs as
 * ensureInitialized, then initialize, then initProgramHandles (vertex buffer, program, attribute
 * and uniform locations, initialized set to true), then onInitialized. Each frame, onDraw binds
 * that shared state, calls the onPreDraw hook and draws two triangles. Subclasses add uniforms by
 * overriding initProgramHandles (calling super first) and onPreDraw. destroy deletes the program
 * and clears the flag, so the next ensureInitialized rebuilds everything. All GL calls need a
 * current GL context on the calling thread.
 */
package org.welnovel.messenger.camera.filter

import android.content.Context
import android.opengl.GLES11Ext
import android.opengl.GLES20
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * Gl渲染的过滤器，实现美图效果
 */
open class GlFilter(val vertexShaderSource: String = DEFAULT_VERTEX_SHADER, val fragmentShaderSource: String = DEFAULT_FRAGMENT_SHADER) {
    /**
     * Holds the interleaved vertices and is created in initProgramHandles, so release checks
     * isInitialized before touching it.
     */
    protected lateinit var buffer: FloatBuffer
    private var positionAttribute = 0
    private var textureCoordAttribute = 0
    private var textureMatrixUniform = 0
    private var textureSamplerUniform = 0
    /**
     * Guards onDraw. It becomes true at the end of initProgramHandles and false in destroy.
     */
    private var initialized = false
    protected var program = 0
        private set
    private val positionAttributeName = "aPosition"
    private val textureCoordAttributeName = "aTextureCoordinate"
    private val textureMatrixName = "uTextureMatrix"
    private val textureSamplerName = "uTextureSampler"
    protected lateinit var context: Context
    var width: Int = 0
    var height: Int = 0
    /**
     * The array holds six vertices of four floats each (clip x, y, then texture s, t). The two
     * triangles cover clip space -1..1 with texture coordinates 0..1, which is why onDraw uses a
     * 16-byte stride.
     */
    protected val vertices = floatArrayOf(1.0f, 1.0f, 1f, 1f,
            -1f, 1f, 0f, 1f,
            -1f, -1f, 0f, 0f,
            1f, 1f, 1f, 1f,
            -1f, -1f, 0f, 0f,
            1f, -1f, 1f, 0f)

    companion object {
        private val DEFAULT_VERTEX_SHADER = "attribute vec4 aPosition;\n" +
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
                "}"

        private val DEFAULT_FRAGMENT_SHADER = "#extension GL_OES_EGL_image_external : require\n" +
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
                "}"

        fun getDefaultVertexShader(): String = DEFAULT_VERTEX_SHADER

        fun getDefaultFragmentShader(): String = DEFAULT_FRAGMENT_SHADER
    }

    /**
     * 创建顶点buffer
     */
    private fun createVertexBuffer(): FloatBuffer {
        // 24 floats times 4 bytes gives 96 bytes. GL reads the data through a native pointer, so
        // the buffer must be direct and in native byte order.
        val buf = ByteBuffer.allocateDirect(vertices.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
        buf.put(vertices, 0, vertices.size)
        // put advanced the position to the end; it is rewound so the first read starts at the
        // first float.
        buf.position(0)
        return buf
    }

    /**
     * 初始化信息
     */
    private fun initialize() {
        initProgramHandles()
        onInitialized()
    }

    /**
     * Throws if glCreateProgram returns 0, appending glGetError to the message.
     */
    private fun createProgram(verShader: Int, fragShader: Int): Int {
        val programHandle = GLES20.glCreateProgram()
        if (programHandle == 0) {
            throw RuntimeException("Create Program Failed!" + GLES20.glGetError())
        }
        GLES20.glAttachShader(programHandle, verShader)
        GLES20.glAttachShader(programHandle, fragShader)
        GLES20.glLinkProgram(programHandle)
        // Shaders deleted while attached are only flagged for deletion; GL frees them once the
        // program that holds them is deleted.
        GLES20.glDeleteShader(verShader)
        GLES20.glDeleteShader(fragShader)
        return programHandle
    }

    /**
     * Throws if glCreateShader returns 0; otherwise it returns the handle after compiling.
     */
    private fun createShader(type: Int, shaderSource: String): Int {
        val shader = GLES20.glCreateShader(type)
        if (shader == 0) {
            throw RuntimeException("Create Shader Failed! " + GLES20.glGetError())
        }
        GLES20.glShaderSource(shader, shaderSource)
        GLES20.glCompileShader(shader)
        return shader
    }

    fun destroy() {
        // The flag is cleared first so any onDraw after this returns early instead of using the
        // deleted program.
        initialized = false
        GLES20.glDeleteProgram(program)
        release()
    }

    /**
     * 处理图像信息
     */
    protected fun onDraw(textureId: Int, transformMatrix: FloatArray) {
        if (!initialized) return
        GLES20.glUseProgram(program)
        GLES20.glDisable(GLES20.GL_DEPTH_TEST)
        GLES20.glClearColor(0f, 0f, 0f, 0f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
        // The sampler uniform below is set to 2, and that value must match the texture unit chosen
        // here.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE2)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        GLES20.glUniform1i(textureSamplerUniform, 2)
        GLES20.glUniformMatrix4fv(textureMatrixUniform, 1, false, transformMatrix, 0)
        // With a client-side buffer, glVertexAttribPointer reads from the buffer's current
        // position. Position 0 therefore feeds x, y and position 2 feeds s, t, each taking 2
        // floats with a 16-byte stride.
        buffer.position(0)
        GLES20.glEnableVertexAttribArray(positionAttribute)
        GLES20.glVertexAttribPointer(positionAttribute, 2, GLES20.GL_FLOAT, false, 16, buffer)
        buffer.position(2)
        GLES20.glEnableVertexAttribArray(textureCoordAttribute)
        GLES20.glVertexAttribPointer(textureCoordAttribute, 2, GLES20.GL_FLOAT, false, 16, buffer)

        // The hook runs after glUseProgram and the attribute setup, so subclass uniforms apply to
        // this program just before the draw.
        onPreDraw()
        // Six vertices form the two triangles in the vertices array.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6)
        GLES20.glDisableVertexAttribArray(positionAttribute)
        GLES20.glDisableVertexAttribArray(textureCoordAttribute)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0)
    }

    /**
     * This is safe to call every frame; the work runs only while initialized is false.
     */
    fun ensureInitialized() {
        if (!initialized)
            initialize()
    }

    open fun release() {
        // Buffer.clear only resets the position and limit; the direct memory stays until the
        // buffer is collected.
        if (this::buffer.isInitialized) buffer.clear()
    }

    /**
     * 找到着色语言申明的变量，关联一下
     */
    open fun initProgramHandles() {
        // A fresh buffer and program are built on each call, so after destroy the filter can be
        // set up again.
        buffer = createVertexBuffer()
        program = createProgram(createShader(GLES20.GL_VERTEX_SHADER, vertexShaderSource),
                createShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderSource))
        positionAttribute = GLES20.glGetAttribLocation(program, positionAttributeName)
        textureCoordAttribute = GLES20.glGetAttribLocation(program, textureCoordAttributeName)
        textureMatrixUniform = GLES20.glGetUniformLocation(program, textureMatrixName)
        textureSamplerUniform = GLES20.glGetUniformLocation(program, textureSamplerName)
        initialized = true
    }

    /**
     * 处理图像之前
     */
    open fun onPreDraw() {}

    /**
     * 初始化之后
     */
    open fun onInitialized() {}
}
