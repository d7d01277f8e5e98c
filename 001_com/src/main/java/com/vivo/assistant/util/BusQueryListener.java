/*
 * Callback that receives an untyped list of results when a bus query finishes.
 */
package com.vivo.assistant.util;

import java.util.List;

public interface BusQueryListener {
    public void onQueryFinished(List<Object> result);
}
