/*
 * Renders camera frames as a pencil-sketch image: a Sobel edge detector whose edges come out dark
 * on a white background. The vertex shader works out the eight neighbouring texture coordinates,
 * each one texel away. The fragment shader samples the red channel at each neighbour to build
 * horizontal and vertical gradients. onInit looks up the two texel-size uniforms once, and
 * onDrawArraysPre sets them from the output size before every draw.
 */
package org.welnovel.messenger.camera.filter

import android.content.Context
import android.opengl.GLES20

class SketchFilter(context: Context) : BaseFilters(VERTEX_SHADER, FRAGMENT_SHADER) {

    /**
     * Both locations stay -1 until onInit runs, and GL ignores glUniform1f calls on location -1.
     */
    private var uTexelWidthLocation = -1
    private var uTexelHeightLocation = -1

    init {
        // The base constructor takes only the shader sources, so the context is assigned to the
        // inherited property here.
        super.context = context
    }

    override fun onInit() {
        super.onInit()
        // This lookup has to come after super.onInit, because it reads shaderProgram as it stands
        // once the base initialisation has finished.
        uTexelWidthLocation = GLES20.glGetUniformLocation(shaderProgram, "texelWidth")
        uTexelHeightLocation = GLES20.glGetUniformLocation(shaderProgram, "texelHeight")
    }

    override fun onDrawArraysPre() {
        super.onDrawArraysPre()
        // One texel in normalized coordinates is the reciprocal of the output size. For a height
        // of 1920 that is about 0.00052, so each neighbour sample sits one output pixel away.
        GLES20.glUniform1f(uTexelHeightLocation, (1.0 / outPutHeight).toFloat())
        GLES20.glUniform1f(uTexelWidthLocation, (1.0 / outPutWidth).toFloat())
    }

    companion object {
        /**
         * The offsets are added after uTextureMatrix transforms the coordinate, so each step is
         * measured in the transformed texture space. topRight uses +width and -height, and
         * bottomLeft uses the reverse.
         */
        val VERTEX_SHADER =
            """        attribute vec4 aPosition;
        attribute vec4 aTextureCoordinate;
        
        uniform mat4 uTextureMatrix;
        
        uniform float texelWidth;
        uniform float texelHeight; 
        
        varying vec2 vTextureCoord;
        varying vec2 leftTextureCoordinate;
        varying vec2 rightTextureCoordinate;
        
        varying vec2 topTextureCoordinate;
        varying vec2 topLeftTextureCoordinate;
        varying vec2 topRightTextureCoordinate;
        
        varying vec2 bottomTextureCoordinate;
        varying vec2 bottomLeftTextureCoordinate;
        varying vec2 bottomRightTextureCoordinate;
        
        void main()
        {
            gl_Position = aPosition;
        
            vec2 widthStep = vec2(texelWidth, 0.0);
            vec2 heightStep = vec2(0.0, texelHeight);
            vec2 widthHeightStep = vec2(texelWidth, texelHeight);
            vec2 widthNegativeHeightStep = vec2(texelWidth, -texelHeight);
        
            vTextureCoord = (uTextureMatrix * aTextureCoordinate).xy;
        
            leftTextureCoordinate = vTextureCoord.xy - widthStep;
            rightTextureCoordinate = vTextureCoord.xy + widthStep;
        
            topTextureCoordinate = vTextureCoord.xy - heightStep;
            topLeftTextureCoordinate = vTextureCoord.xy - widthHeightStep;
            topRightTextureCoordinate = vTextureCoord.xy + widthNegativeHeightStep;
        
            bottomTextureCoordinate = vTextureCoord.xy + heightStep;
            bottomLeftTextureCoordinate = vTextureCoord.xy - widthNegativeHeightStep;
            bottomRightTextureCoordinate = vTextureCoord.xy + widthHeightStep;
}"""

        /**
         * h compares the bottom row with the top, and v compares the right column with the left,
         * each weighted 1-2-1. mag is one minus the gradient length. A flat area gives h = v = 0,
         * so it comes out white. A top row of 1 over a bottom row of 0 gives h = -4 and mag = -3,
         * which a normalized colour buffer clamps to black.
         */
        val FRAGMENT_SHADER =
            """#extension GL_OES_EGL_image_external : require

precision mediump float;

uniform samplerExternalOES uTextureSampler;

varying vec2 vTextureCoord;
varying vec2 leftTextureCoordinate;
varying vec2 rightTextureCoordinate;

varying vec2 topTextureCoordinate;
varying vec2 topLeftTextureCoordinate;
varying vec2 topRightTextureCoordinate;

varying vec2 bottomTextureCoordinate;
varying vec2 bottomLeftTextureCoordinate;
varying vec2 bottomRightTextureCoordinate;

void main()
{
    float bottomLeftIntensity = texture2D(uTextureSampler, bottomLeftTextureCoordinate).r;
    float topRightIntensity = texture2D(uTextureSampler, topRightTextureCoordinate).r;
    float topLeftIntensity = texture2D(uTextureSampler, topLeftTextureCoordinate).r;
    float bottomRightIntensity = texture2D(uTextureSampler, bottomRightTextureCoordinate).r;
    float leftIntensity = texture2D(uTextureSampler, leftTextureCoordinate).r;
    float rightIntensity = texture2D(uTextureSampler, rightTextureCoordinate).r;
    float bottomIntensity = texture2D(uTextureSampler, bottomTextureCoordinate).r;
    float topIntensity = texture2D(uTextureSampler, topTextureCoordinate).r;
    float h = -topLeftIntensity - 2.0 * topIntensity - topRightIntensity + bottomLeftIntensity + 2.0 * bottomIntensity + bottomRightIntensity;
    float v = -bottomLeftIntensity - 2.0 * leftIntensity - topLeftIntensity + bottomRightIntensity + 2.0 * rightIntensity + topRightIntensity;

    float mag = 1.0 - (length(vec2(h, v)));

    gl_FragColor = vec4(vec3(mag), 1.0);
}"""
    }
}
