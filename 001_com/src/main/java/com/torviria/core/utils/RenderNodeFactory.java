package com.torviria.core.utils;

import android.graphics.RenderNode;

/**
 * Creates render nodes for the blur effect.
 */
public class RenderNodeFactory {

    private RenderNodeFactory() {
    }

    public static RenderNode create(String name) {
        return new RenderNode(name);
    }
}
