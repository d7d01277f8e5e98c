/*
 * Holds the kit's init parameters process-wide.
 */
package com.vivo.ai.gpt.kit.core

import java.util.HashMap

object KitConfig {

    var initParams = hashMapOf<String, String>()
        private set

    fun resetParams() {
        initParams.clear()
    }

    fun isInitParamsEmpty(): Boolean{
        return initParams.isEmpty()
    }

    fun updateInitParams(kitParams: HashMap<String, String>) {
        // Stores the caller's map by reference, so resetParams then also clears that map.
        initParams = kitParams
    }
}
