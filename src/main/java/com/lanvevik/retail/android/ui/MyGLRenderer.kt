/*
 * OpenGL ES 2.0 renderer that clears each frame to opaque black and sets the viewport to the
 * surface size. When the surface is created on the GL thread, it reads GL_MAX_TEXTURE_SIZE into
 * maxTextureSize, which OpenGlTextureSize polls.
 */
package com.lanvevik.retail.android.ui

import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.util.Log
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

class MyGLRenderer : GLSurfaceView.Renderer {
    /**
     * A one-element array that stays 0 until onSurfaceCreated fills it, so a reader waits for a
     * non-zero value.
     */
    var maxTextureSize : IntArray = IntArray(1)
    override fun onDrawFrame(gl: GL10?) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        Log.e("gl", "onSurfaceChanged 진입 ")
        GLES20.glViewport(0, 0, width, height)
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        Log.e("gl", "onSurfaceCreated 진입 ")
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f)
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0)
        Log.e("gl", "onSurfaceCreated 진입 " + maxTextureSize[0])
    }

}
