/*
 * A GLSurfaceView that serves as its own renderer. On construction it passes itself to
 * CoreCache.osVersionMethod, asks for an OpenGL ES 3 context, registers itself as the renderer and
 * draws only when a redraw is requested.
 */
package com.vivo.fastrenderengine.glrender;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import renderdata.ExpressData;

import rendercore.CoreCache;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLRenderView extends GLSurfaceView implements GLSurfaceView.Renderer {
    public boolean debugMode = false;

    public GLRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        if (debugMode) {
            CoreCache.osVersionMethod(this);
        } else {
            CoreCache.osVersionMethod(this);
        }

        // The client version must be set before setRenderer, because GLSurfaceView rejects this
        // call once a renderer is attached.
        setEGLContextClientVersion(3);// 设置OpenGL ES版本
        setRenderer(this);
        // setRenderMode depends on the GL thread that setRenderer creates, so it has to come after
        // it.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);//按需绘制模式
        // With false, the EGL context may be released on pause, so GL resources have to be rebuilt
        // in onSurfaceCreated.
        setPreserveEGLContextOnPause(false);//是否在onPause时释放上下文
    }


    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {

    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {

    }

    @Override
    public void onDrawFrame(GL10 gl) {

    }

    public void setRender(ExpressData renderData) {

    }
}
