/*
 * Runs a bound Android service that routes incoming skill calls, by reflection, to implementation
 * methods that subclasses register. In onCreate, registerSkills fills skillRegistry with
 * "serviceId/operationId/version" keys. Each value joins, with "#", the implementation class, the
 * method name, an async flag and a JSON array of parameter descriptors. For each binder call,
 * ServiceStub parses the JSON arg, looks up the record, finds the method by name and builds its
 * arguments with fillParameter. It then invokes the method on a new instance. Synchronous results
 * go straight to the callback as a string; asynchronous calls get the ResultReporter as their last
 * argument and return an IGptLinkRequest.
 */
package com.vivo.intentionkit.skill

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import com.google.gson.Gson
import com.vivo.ai.gptlinksdk.IGptLinkCallback
import com.vivo.ai.gptlinksdk.IGptLinkRequest
import com.vivo.ai.gptlinksdk.IGptLinkService
import com.sp.sdk.reflect.ReflectUtils
import app.util3.Logger
import report.ResultReporter
import com.vivo.ai.skillkit.client.StatusCode
import java.lang.reflect.Method
import org.json.JSONArray
import org.json.JSONObject

abstract class AbsSkillProviderService: Service() {
    companion object {
        //操作键（serviceId/operationId/version）各部分之间的分隔符
        const val SECTION_SIGN = "/"
        /**
         * Separates the four fields of a registry value; call splits on it and reads indices 0 to
         * 3 as class name, method name, async flag and parameter descriptor JSON.
         */
        const val SKILL_CLASS_SPLIT = "#"
    }
    /**
     * Lookups need an exact key match; with serviceId "svc", operationId "op" and no version in
     * the request, the key looked up is "svc/op/1".
     */
    private val skillRegistry = mutableMapOf<String, String>()
    //the map of {<serviceIdAndOperationIdAndVersion>, "<skillImplClassName>#<methodName>#<isAsyncCall>#<paramInfoOrigin>"}

    abstract fun registerSkills(skillClassMap: MutableMap<String, String>)

    override fun onCreate() {
        super.onCreate()
        // The live map is handed to the subclass, so every registration made here is visible to
        // ServiceStub, which reads skillRegistry on each call.
        registerSkills(skillRegistry)
        Logger.debug("SkillProviderService", "onCreate..")

        Logger.info("SkillProviderService","AbsSkillProviderService onCreate(),INTENT_KIT_VERSION_NAME=0.1.4.1,INTENT_KIT_VERSION_BUILD_ID=240710_79d992ca")
    }

    override fun onBind(intent: Intent): IBinder {
        // The same ServiceStub instance is returned for every bind.
        return binder
    }

    override fun onUnbind(intent: Intent?): Boolean {
        Logger.debug("SkillProviderService","onUnbind: intent=$intent, skillServiceMonitor=${null}")
        return super.onUnbind(intent)
    }

    private val binder = ServiceStub()

    /**
     * Converts the JSON value named name in incomeParamsJsonObj to the type paramClassArray[index]
     * and stores it in paramValueArray[index]. The branch is chosen by that class: primitives and
     * their boxes, String, arrays, Iterable types, then any other class via Gson. When required is
     * true, the get* calls throw JSONException if the field is missing; otherwise the opt* calls
     * return defaults (0, false, "" or null). Exceptions propagate to call, which reports a
     * failure for this parameter.
     */
    fun fillParameter(
        index: Int,
        name: String,
        componentTypeStr: String,
        required: Boolean,
        incomeParamsJsonObj: JSONObject,
        paramClassArray: Array<Class<*>>,
        paramValueArray: Array<Any?>
    ) {
        val gson = Gson()
        val paramClass = paramClassArray[index]
        if (paramClass == Byte::class.javaObjectType || paramClass == Byte::class.javaPrimitiveType) {//byte
            // The value is read as an int and narrowed, so 300 becomes the byte 44.
            val paramInt = if (required) incomeParamsJsonObj.getInt(name)
            else incomeParamsJsonObj.optInt(name)
            paramValueArray[index] = paramInt.toByte()
        } else if (paramClass == Short::class.javaObjectType || paramClass == Short::class.javaPrimitiveType) {//short
            val paramInt = if (required) incomeParamsJsonObj.getInt(name)
            else incomeParamsJsonObj.optInt(name)
            paramValueArray[index] = paramInt.toShort()
        } else if (paramClass == Int::class.javaObjectType || paramClass == Int::class.javaPrimitiveType) {//int
            paramValueArray[index] =
                if (required) incomeParamsJsonObj.getInt(name)
                else incomeParamsJsonObj.optInt(name)
        } else if (paramClass == Long::class.javaObjectType || paramClass == Long::class.javaPrimitiveType) {//long
            // Long values are read as strings and parsed, so both 42 and "42" give 42L; a missing
            // optional field gives "0", and non-numeric text throws NumberFormatException.
            paramValueArray[index] =
                if (required) incomeParamsJsonObj.getString(name).toLong()
                else incomeParamsJsonObj.optString(name, "0").toLong()
        } else if (paramClass == Boolean::class.javaObjectType || paramClass == Boolean::class.javaPrimitiveType) {//boolean
            paramValueArray[index] =
                if (required) incomeParamsJsonObj.getBoolean(name)
                else incomeParamsJsonObj.optBoolean(name)
        } else if (paramClass == Float::class.javaObjectType || paramClass == Float::class.javaPrimitiveType) {//float
            // Read as a double, then narrowed to float.
            val paramFloat = if (required) incomeParamsJsonObj.getDouble(name)
            else incomeParamsJsonObj.optDouble(name, 0.0)
            paramValueArray[index] = paramFloat.toFloat()
        } else if (paramClass == Double::class.javaObjectType || paramClass == Double::class.javaPrimitiveType) {//double
            paramValueArray[index] =
                if (required) incomeParamsJsonObj.getDouble(name)
                else incomeParamsJsonObj.optDouble(name, 0.0)
        } else if (paramClass == Char::class.javaObjectType || paramClass == Char::class.javaPrimitiveType) {//char
            val charStr = if (required) incomeParamsJsonObj.getString(name)
            else incomeParamsJsonObj.optString(name)
            // Only the first character is kept, so "abc" gives 'a'; an empty or missing optional
            // string gives a space.
            val charParam = if (charStr.isNotEmpty()) charStr[0]
            else ' '
            paramValueArray[index] = charParam
        } else if (paramClass == String::class.java) {//String
            // optString yields "" for a missing field.
            paramValueArray[index] = (if (required) incomeParamsJsonObj.getString(name)
            else incomeParamsJsonObj.optString(name))!!
        } else if (paramClass.isArray) {//array
            val jsonArray =
                (if (required) incomeParamsJsonObj.getJSONArray(name)
                else incomeParamsJsonObj.optJSONArray(name))
            if (null != jsonArray) {
                // Gson deserializes the JSON array directly into the array type, e.g. int[] from
                // [1,2,3].
                val javaTypeArray = gson.fromJson(jsonArray.toString(), paramClass)
                paramValueArray[index] = javaTypeArray
            } else {
                paramValueArray[index] = null
            }
        } else if (Iterable::class.java.isAssignableFrom(paramClass)) {//list、set 等
            val jsonArray =
                (if (required) incomeParamsJsonObj.getJSONArray(name)
                else incomeParamsJsonObj.optJSONArray(name))
            if (null != jsonArray) {
                // The declared collection class carries no element type at runtime, so
                // componentTypeStr supplies a fully qualified element class. Gson fills an array
                // of that class, e.g. String[], whose items are then copied into the collection.
                val componentClass = Class.forName(componentTypeStr)
                //创建一个组件类型的数组
                val componentTypeArray = java.lang.reflect.Array.newInstance(
                    componentClass,
                    jsonArray.length()
                )
                //填充该数组（序列化）
                val filledTypeArray = gson.fromJson(
                    jsonArray.toString(),
                    componentTypeArray.javaClass
                ) as Array<Any>
                //使用组件类型数组填充集合对象
                if (paramClass.isInterface) {//将组件类型数组转换成集合实例
                    // For interface types, Set yields an insertion-ordered LinkedHashSet that
                    // drops duplicates, and List yields a mutable list. Any other interface, such
                    // as Iterable itself, throws.
                    if (Set::class.java.isAssignableFrom(paramClass)) {//Set 及其子类
                        paramValueArray[index] = linkedSetOf(*filledTypeArray)
                    } else if (List::class.java.isAssignableFrom(paramClass)) {//List 及其子类
                        paramValueArray[index] = mutableListOf(*filledTypeArray)
                    } else {
                        throw RuntimeException("not support class $paramClass")
                    }
                } else {//参数类型为具体的类
                    // Concrete collection classes are created reflectively and need an accessible
                    // no-argument constructor.
                    val paramObj = paramClass.newInstance()
                    if (Set::class.java.isAssignableFrom(paramClass)) {//Set子类
                        val paramSet = paramObj as MutableSet<Any>
                        paramSet.addAll(filledTypeArray)
                        paramValueArray[index] = paramSet
                    } else if (List::class.java.isAssignableFrom(paramClass)) {//List子类
                        val paramList = paramObj as MutableList<Any>
                        paramList.addAll(filledTypeArray)
                        paramValueArray[index] = paramList
                    } else {
                        throw RuntimeException("not support class $paramClass")
                    }
                }
            } else {
                paramValueArray[index] = null
            }
        } else {//生成具体类型的参数实例
            // Any other type is treated as a JSON object and mapped by Gson; a missing optional
            // object leaves the slot null.
            val jsonObj =
                (if (required) incomeParamsJsonObj.getJSONObject(name)
                else incomeParamsJsonObj.optJSONObject(name))
            if (null != jsonObj) {
                paramValueArray[index] = gson.fromJson(jsonObj.toString(), paramClass)
            } else {
                paramValueArray[index] = null
            }
        }
    }

    /**
     * Inner class so the binder can read the enclosing service's skillRegistry.
     */
    private inner class ServiceStub : IGptLinkService.Stub() {
        override fun call(
            method: String?,
            arg: String?,
            extras: Bundle?,
            callback: IGptLinkCallback?
        ): IGptLinkRequest? {
            Logger.debug("SkillProviderService","method:${method}, arg=${arg}, extra=${extras}")
            val resultReporter = ResultReporter(callback)
            // arg is an operation descriptor: a JSON object with serviceId, operationId, an
            // optional integer version (default 1) and a params object.
            if (!TextUtils.isEmpty(arg)) {//opDesc
                try {
                    val operationDescJson = JSONObject(arg!!)
                    val serviceId = operationDescJson.getString("serviceId")
                    val operationId = operationDescJson.getString("operationId")
                    val version = operationDescJson.optInt("version", 1)
                    //根据 module & operation 获取具体实现类
                    val operationKey =
                        "$serviceId$SECTION_SIGN$operationId$SECTION_SIGN$version"
                    val skillClassInfo = skillRegistry.get(operationKey)
                    if (null == skillClassInfo) {
                        val errInfo = "can not find the registry info corresponding to $operationKey"
                        Logger.error("SkillProviderService",errInfo, null)
                        resultReporter.reportResult(null,StatusCode.FAILED,Bundle().apply { putString("log",errInfo) })
                        return null
                    }
                    val mappedItems = skillRegistry[operationKey]?.split(SKILL_CLASS_SPLIT)
                    Logger.debug("SkillProviderService","mapped items: $mappedItems")
                    val skillImplClassName = mappedItems!![0]
                    val skillImplMethod = mappedItems[1]
                    // Only "true", in any letter case, marks the call as asynchronous; any other
                    // text means synchronous.
                    val isAsyncCall = mappedItems[2].toBoolean()//是否异步调用

                    val skillImplClass = Class.forName(skillImplClassName)
                    val types = skillImplClass.declaredMethods
                    var method: Method? = null
                    // The first declared method with a matching name is chosen, so overloads are
                    // not distinguished by parameters, and inherited methods are not searched.
                    for (index in types.indices) {
                        val innerMethod = types[index]
                        if (innerMethod.name == skillImplMethod) {
                            method = innerMethod
                            break
                        }
                    }
                    if (null == method) {
                        val errInfo =
                            "can not find the method corresponding to $skillImplMethod"
                        Logger.error("SkillProviderService",errInfo, null)
                        resultReporter.reportResult(null,StatusCode.FAILED,Bundle().apply { putString("log",errInfo) })
                        return null
                    }
                    // A new implementation instance is created for every call, so no state is kept
                    // between calls on the instance.
                    val skillImplIns = ReflectUtils.newInstance(skillImplClass)
                    val paramNameTypes =
                        JSONArray(
                            mappedItems[3]
                        )
                    val methodParamLen = method.parameterTypes.size
                    val paramClassArray = method.parameterTypes
                    //未填充的参数位默认为 Unit
                    val paramValueArray = Array<Any?>(methodParamLen) { Unit }
                    val incomeParamsJsonObj = operationDescJson.getJSONObject("params")
                    Logger.debug("SkillProviderService","methodParamLen=$methodParamLen, paramNameTypes.len=${paramNameTypes.length()}, paramNameTypes=$paramNameTypes, incomeParamValuesJsonObj=$incomeParamsJsonObj")
                    // Descriptor i fills method parameter i, so descriptors must follow parameter
                    // order. More descriptors than parameters throws an index error inside
                    // fillParameter, which is reported as a fill failure.
                    for (index in 0 until paramNameTypes.length()) {
                        val typeJsonObject =
                            paramNameTypes.getJSONObject(index)
                        val name = typeJsonObject.getString("jsonField")
                        val componentType = typeJsonObject.getString("componentType")
                        val required = typeJsonObject.getBoolean("required")
                        try {
                            fillParameter(
                                index,
                                name,
                                componentType,
                                required,
                                incomeParamsJsonObj,
                                paramClassArray,
                                paramValueArray
                            )
                        } catch (exception: Exception) {
                            val errInfo =
                                "failed to fill parameter value for $name"
                            Logger.error("SkillProviderService",errInfo, exception)
                            resultReporter.reportResult(null,StatusCode.FAILED,Bundle().apply { putString("log",errInfo) })
                            return null
                        }
                    }
                    // Async skills must declare the result reporter as their last parameter, after
                    // all JSON-filled ones. Invocation then passes a copy of paramValueArray with
                    // the same length, together with the method's parameter types.
                    if (isAsyncCall) {//通过 invoke 返回 IGptLinkRequest
                        Logger.debug("SkillProviderService","set for skill callback...")
                        paramValueArray[methodParamLen - 1] = resultReporter
                    }

                    //调用真正的 Skill 接口
                    val resultObj =
                        ReflectUtils.callObjectMethod(
                            skillImplIns,
                            skillImplMethod,
                            method.parameterTypes,
                            *paramValueArray.copyOf(methodParamLen)
                        )
                    Logger.debug("SkillProviderService","After call $skillImplMethod, result=$resultObj")
                    //非异步调用直接发给分发器 ${resultType} ：第三方智能体调用结果
                    val resultBundle = Bundle().apply {
                        // Success code and result type are fixed for every synchronous result;
                        // only output varies.
                        putInt("retCode",0)
                        putString("resultType","3rd_app_call")
                    }
                    if (!isAsyncCall) {//同步调用
                        // Synchronous skills must return a String; any other return type throws
                        // ClassCastException, which the outer catch reports as FAILED.
                        val resultStrResponse = resultObj as String
                        resultBundle.putString("output", resultStrResponse)//在resultBundle添加非异步调用结果
                        // With a null callback, the result is dropped and nothing is reported.
                        callback?.onResult(null,true,resultBundle)//同步调用，直接发送结果给分发器
                        return null//无需返回 IGptLinkRequest
                    } else {//是异步调用，等待onResult结果
                        // The async skill's returned request goes back to the binder caller; its
                        // result arrives later through the ResultReporter passed in as the last
                        // argument.
                        val gptLinkRequestInternal =
                            resultObj as IGptLinkRequest
                        return gptLinkRequestInternal
                    }
                } catch (exception: Exception) {
                    // The reflected Method variable is scoped to the try block, so here method
                    // refers to the binder call's method string parameter.
                    val errInfo = "failed to call $method, ${exception.message}"
                    Logger.error("SkillProviderService",errInfo, exception)
                    resultReporter.reportResult(null,StatusCode.FAILED,Bundle().apply { putString("log",errInfo) })
                    return null
                }
            } else {
                // Reached when arg is null or empty; no lookup is attempted and a failure is
                // reported at once.
                val errInfo = "The second param(arg) of call is empty!"
                Logger.error("SkillProviderService",errInfo, null)
                resultReporter.reportResult(null,StatusCode.FAILED,Bundle().apply { putString("log",errInfo) })
                return null
            }
        }
    }
}
