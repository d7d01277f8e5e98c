/*
 * Chains processors. process runs this processor's processReal first. When the resulting code is
 * negative and not DISABLE_CONTINUE_PROCESS, it offers the same request to each added child in
 * insertion order, and each child runs its own chain recursively.
 */
package com.vivo.assistant.recservice.multiterminal.processor

import com.vivo.assistant.recservice.multiterminal.dispatcher.TRequest
import com.vivo.assistant.recservice.multiterminal.dispatcher.TResponse
import app.log3.JoviLog

abstract class AbsProcessor(val name: String) {

    companion object {

        private const val TAG = "TerminalAbsProcessor"

        private const val DISABLE_CONTINUE_PROCESS = -100

    }

    private val processList: MutableList<AbsProcessor> = ArrayList()

    public fun addProcessor(processor: AbsProcessor){
        processList.add(processor)
    }

    public fun addProcessors(processors: List<AbsProcessor>){
        processList.addAll(processors)
    }

    /**
     * The first response with code 0 or above wins. If none does, the caller gets this processor's
     * own response, not a child's. Returning -100 from processReal skips the children entirely.
     */
    public fun <T,R> process(request: TRequest<T>): TResponse<R>{
        val realResponse = processReal<T,R>(request)
        if (realResponse.code >= 0){
            return realResponse
        }
        if (realResponse.code == DISABLE_CONTINUE_PROCESS){
            return realResponse
        }
        JoviLog.debug(TAG,"process list size = "+processList.size)
        processList.forEach {
            val processResponse = it.process<T,R>(request)
            if (processResponse.code>=0){
                return processResponse
            }
        }
        return realResponse
    }

    fun removeProcessor(processor: AbsProcessor){
        processList.remove(processor)
    }

    /**
     * Removes every child with an equal name, not just the first one.
     */
    fun removeProcessorByName(name: String){
        processList.removeIf {
            it.name.equals(name)
        }
    }

    abstract fun <T,R> processReal(request: TRequest<T>): TResponse<R>
}
