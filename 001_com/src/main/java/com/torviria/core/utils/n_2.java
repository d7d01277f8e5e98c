package com.torviria.core.utils;

import android.graphics.RenderNode;

/**
 * Creates render nodes for the blur effect.
 */
public class n_2 {

    private n_2() {
    }

    public static RenderNode a(String name) {
        return new RenderNode(name);
    }
}
