/*
 * Lists two map view kinds, each holding an int: GLSurfaceView 1, TextureView 2.
 */
package com.baidu.mapcomplatform.comapi.map;

/**
 * sdk地图View类型
 */
public enum RenderViewType {

    /**
     * GLSurfaceView
     */
    GLSurfaceView(1),

    /**
     * TextureView
     */
    TextureView(2);

    private final int value;

    RenderViewType(int value) {
        this.value = value;
    }
}
