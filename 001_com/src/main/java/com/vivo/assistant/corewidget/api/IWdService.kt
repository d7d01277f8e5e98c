/*
 * Routes content to a target package by schema and returns a databus Response.
 */
package com.vivo.assistant.corewidget.api

import com.vivo.vipc.databus.request.Response

interface IWdService {
    fun dispatcherBySchema(schema: String, targetPkg: String, content: String): Response
}
