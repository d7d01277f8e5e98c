/*
 * Paces streamed chat chunks, given as JSON strings, out to the outPutFlow callback. processInput
 * either forwards a chunk at once or queues it, and it splits the text of listed subtypes into one
 * message per character. A coroutine on the default dispatcher then drains the shared queue,
 * emitting one entry every interTime milliseconds until the queue is empty. bufferPool is guarded
 * by synchronizing on itself, and isRunning marks whether a drain loop is active.
 */
package com.vivo.ai.gpt.kit.core.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.ArrayList

class ChatFlowSplice(private val outPutFlow: (String, Boolean) -> Unit) : IChatFlowSplice {
    companion object {
        const val TAG = "ChatFlowSplice"

        val SUBS_TYPE_RECOMMEND = "recommend"

        val DATA_KEY_SUBS_TYPE = "subs_type"
        val DATA_KEY_REQUEST_ID = "request_id"
        val MULTI_TASK_END = "multi_task_end"
        val DATA_KEY_S_ID = "sid"
        val DATA_KEY_TRACE_ID = "trace_id"
    }

    /**
     * Delay in milliseconds between queued emissions; each chunk with a positive stream_interval
     * overwrites it, and the running loop uses the new value on its next wait.
     */
    private var interTime = 30L
    private var isRunning = false
    private var coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Subtypes whose text is split per character; addFlowSubTypes appends to this list, duplicates
     * included.
     */
    private val subTypes = arrayListOf("writing", "talk", "web_search", "doc_summary")

    private val bufferPool = ArrayDeque<String>()

    /**
     * Latched to 1 once a chunk reports gpt_generate 1 and never reset here; it is stamped onto
     * every queued piece.
     */
    private var generated: Int = 0

    private fun convertStringToGptParams(result: String) {
        val jsonObject = JSONObject(result)
        // A missing is_last reads as false; the raw string is passed on unchanged.
        val isLast = jsonObject.optBoolean("is_last")
        outPutFlow.invoke(result, isLast)
    }

    // Splits the text of a streamed chunk into one message per character
    private fun processFlowData(result: String) {
        val jsonObject = JSONObject(result)
        val isLast = jsonObject.optBoolean("is_last")
        val data = jsonObject.optJSONObject("data")
        val dataText = data.optString("text")
        val gptGenerate = data.optInt("gpt_generate")

        // A second, separately parsed copy is mutated and serialized for each piece, so each
        // queued string is its own snapshot.
        val jObject = JSONObject(result)
        val jData = jObject.optJSONObject("data")

        if (isLast) {
            synchronized(bufferPool) {
                jData.put("gpt_generate", generated)
                jObject.put("data", jData)
                bufferPool.add(jObject.toString())
            }
        } else {
            // For text "ab" this queues two messages whose text is "a" and "b", with every other
            // field the same.
            for (index in dataText.indices) {
                jData.put("text", dataText[index])
                jData.put("gpt_generate", generated)
                synchronized(bufferPool) {
                    bufferPool.add(jObject.toString())
                }
            }
            // Updated only after the loop, so the chunk that first reports 1 still goes out with
            // the previous value; with generated at 0, that chunk's pieces carry 0 and later
            // chunks carry 1.
            if (gptGenerate == 1) {
                generated = gptGenerate
            }
        }
    }

    private fun runInputProcessing() {
        isRunning = true
        coroutineScope.launch {
            while (isRunning) {
                val input = synchronized(bufferPool) {
                    if (bufferPool.isEmpty()) {
                        // Clearing the flag while holding the lock ends this loop and lets the
                        // next processInput start a fresh one.
                        isRunning = false
                        null
                    } else {
                        bufferPool.removeAt(0)
                    }
                }
                input?.let {
                    convertStringToGptParams(it)
                    delay(interTime)
                }
            }
        }
    }

    override fun addFlowSubTypes(subTypes: ArrayList<String>) {
        if (subTypes.isNotEmpty()) {
            this.subTypes.addAll(subTypes)
        }
    }

    override fun processInput(result: String) {
        val jsonObject = JSONObject(result)
        val subsType = jsonObject.optString(DATA_KEY_SUBS_TYPE)
        // A zero or absent interval means no pacing: the chunk skips the queue and is emitted
        // right away, possibly ahead of entries still queued.
        val interTime = jsonObject.optLong("stream_interval")
        if (interTime > 0) {
            this.interTime = interTime
        } else {
            convertStringToGptParams(result)
            return
        }

        if (subTypes.contains(subsType)) {
            processFlowData(result)
        } else {
            synchronized(bufferPool) {
                bufferPool.add(result)
            }
        }
        if (!isRunning) {
            runInputProcessing()
        }
    }

    /**
     * Cancelling the scope stops the drain even during its delay, and the queued entries are
     * dropped unsent.
     */
    override fun stopInputProcessing() {
        isRunning = false
        coroutineScope.cancel()
        bufferPool.clear()
    }
}
