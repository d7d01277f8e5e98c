/*
 * Contract for a handler that names its action through getAction and turns a string, a Context and
 * a list of method request data into a databus Response.
 */
package com.vivo.assistant.corewidget.api;

import android.content.Context;

import com.vivo.assistant.recservice.suggestion.data.MethodRequestData;
import com.vivo.vipc.databus.request.Response;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface IMethodDispatcher {

    Response dispatch(@NotNull String str, @NotNull Context context, List<MethodRequestData> methodRequestDataList);

    String getAction();
}
