package com.vivo.ai.gpt.kit.utils.thread

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Small pool of named single-thread executors: tasks given the same name run one after another
 * on that name's thread.
 */
class LiteTPool private constructor() {
    private val executors = ConcurrentHashMap<String, ExecutorService>()

    fun runSingle(task: () -> Unit, name: String) {
        executors.getOrPut(name) {
            Executors.newSingleThreadExecutor { r -> Thread(r, "LiteTPool-$name") }
        }.execute { task() }
    }

    companion object {
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LiteTPool() }

        @JvmStatic
        fun getInst(): LiteTPool = instance
    }
}
