/*
 * Stand-in for the Cocos2d-x engine's GL view (the engine is not rebuilt here): the last one made
 * is the one getInstance() returns, and as no renderer or GL thread runs, queueEvent runs the event
 * at once.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    private static Cocos2dxGLSurfaceView sInstance;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        sInstance = this;
    }

    public static Cocos2dxGLSurfaceView getInstance() {
        return sInstance;
    }

    @Override
    public void queueEvent(Runnable event) {
        event.run();
    }
}
