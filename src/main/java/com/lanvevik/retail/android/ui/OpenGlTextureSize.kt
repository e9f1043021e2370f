/*
 * GLSurfaceView that sets up an ES 2.0 context with MyGLRenderer rendering continuously, only to
 * learn the device's maximum texture size. On attach, if the size is still 0, a coroutine on the
 * IO dispatcher checks the renderer's array every 100 ms and copies the first non-zero value into
 * maxTextureSize. Detaching cancels that coroutine. Callers see 0 until the value arrives.
 */
package com.lanvevik.retail.android.ui

import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

class OpenGlTextureSize(context: Context, attrs: AttributeSet? = null) : GLSurfaceView(context, attrs) {
    var maxTextureSize : Int = 0

    private var mRenderer : MyGLRenderer

    private var pollJob : Job? = null

    init {
        Log.e("gl", "Max texture size 진입 #0 ")
        // Create an OpenGL ES 2.0 context.
        setEGLContextClientVersion(2)
        Log.e("gl", "Max texture size 진입 #1 ")

        // Set the Renderer for drawing on the GLSurfaceView
        mRenderer = MyGLRenderer()
        Log.e("gl", "Max texture size 진입 #2 ")
        setRenderer(mRenderer)

        // Render the view continuously
        renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY
        Log.e("gl", "Max texture size 진입 #3 ")

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Once the size is known, reattaching starts no new polling.
        if (maxTextureSize != 0) return
        // Poll until the renderer has queried the maximum texture size
        pollJob = GlobalScope.async(Dispatchers.IO) {
            // delay suspends and can be cancelled, so cancelling the job on detach ends this loop.
            while (mRenderer.maxTextureSize[0] == 0) delay (100)
            maxTextureSize = mRenderer.maxTextureSize[0]
            Log.e("gl", "Max texture size 진입 #4 - " + maxTextureSize)
        }
    }

    override fun onDetachedFromWindow() {
        // Polling stops before the base class tears down the GL thread.
        pollJob?.cancel()
        pollJob = null
        super.onDetachedFromWindow()
    }

    companion object
}
