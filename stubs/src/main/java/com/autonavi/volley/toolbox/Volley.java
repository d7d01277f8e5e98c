// Stand-in for the map vendor's bundled HTTP request-queue library (com.autonavi.volley, not served): makes a request queue.
package com.autonavi.volley.toolbox;

import android.content.Context;

import com.autonavi.volley.RequestQueue;

public final class Volley {

    private Volley() {
    }

    public static RequestQueue newRequestQueue(Context context) {
        RequestQueue queue = new RequestQueue(4);
        queue.start();
        return queue;
    }
}
