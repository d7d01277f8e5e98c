/*
 * Builds the JSON command string for a skill call. The init block fixes "cmd" to "skillExecute",
 * the setters put top-level fields, and the addParam overloads fill a separate params object that
 * build() attaches under "params". Every method returns the builder for chaining. Repeating a key
 * overwrites its earlier value.
 */
package com.vivo.ai.skillkit.client

import org.json.JSONArray
import org.json.JSONObject

/**
 * Skill 指令构造类
 *
 */
class SkillCmdBuilder {
    companion object {
        internal const val TAG = "SkillCmdJsonBuilder"

        internal const val KEY_CMD = "cmd"

        internal const val KEY_PARAMS = "params"

        internal const val VALUE_EXECUTE = "skillExecute"
    }
    /**
     * Top-level command object: cmd, operationId, pkgName, serviceId, version and, after build,
     * params.
     */
    private val dataJsonObj = JSONObject()
    /**
     * Skill arguments, kept apart until build nests them.
     */
    private val paramsJsonObj = JSONObject()

    fun addParam(key: String, value: Int): SkillCmdBuilder {
        paramsJsonObj.put(key, value)
        return this
    }

    /**
     * Can be called again; it re-puts the same params object, so later addParam calls appear in
     * later builds.
     */
    fun build(): String {
        dataJsonObj.put(KEY_PARAMS, paramsJsonObj)
        return dataJsonObj.toString()
    }

    /**
     * Runs after the property initializers above it, so dataJsonObj already exists.
     */
    init {
        dataJsonObj.put(KEY_CMD, VALUE_EXECUTE)
    }

    fun setOperationId(operationId: String): SkillCmdBuilder {
        dataJsonObj.put("operationId", operationId)
        return this
    }

    fun setPkgName(pkgName: String): SkillCmdBuilder {
        dataJsonObj.put("pkgName", pkgName)
        return this
    }

    fun setServiceId(serviceId: String): SkillCmdBuilder {
        dataJsonObj.put("serviceId", serviceId)
        return this
    }

    fun setVersion(version: Int): SkillCmdBuilder {
        dataJsonObj.put("version", version)
        return this
    }

    fun addParam(key: String, value: Long): SkillCmdBuilder {
        paramsJsonObj.put(key, value)
        return this
    }

    fun addParam(key: String, value: String): SkillCmdBuilder {
        paramsJsonObj.put(key, value)
        return this
    }

    fun addParam(key: String, value: Double): SkillCmdBuilder {
        // JSONObject.put throws JSONException for NaN or infinite doubles.
        paramsJsonObj.put(key, value)
        return this
    }

    fun addParam(key: String, value: Boolean): SkillCmdBuilder {
        paramsJsonObj.put(key, value)
        return this
    }

    fun addParam(key: String, value: JSONObject): SkillCmdBuilder {
        paramsJsonObj.put(key, value)
        return this
    }

    fun addParam(key: String, value: JSONArray): SkillCmdBuilder {
        paramsJsonObj.put(key, value)
        return this
    }
}
