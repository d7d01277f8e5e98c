/*
 * Serves the "biz_hb_commuter" schema by passing each incoming request's string data to a
 * CommuterRequestHandler. The handler's CommuterResult is serialised to JSON as the reply. A null
 * request or a null result from the handler is answered with a serialised 513 result instead.
 */
package commuter;

import androidx.annotation.NonNull;

import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.vipc.commuter.bean.CommuterResult;
import com.vivo.vipc.databus.request.Param;
import com.vivo.vipc.databus.request.Response;

import log.AppLog;

import vipc.VipcServerBase;

/**
 * <p>
 * class for vipc server
 * Used to handle commuting card requests.
 * </p>
 */
public class CommuterVIPCServer extends VipcServerBase {

	private static final String TAG = "CommuterVIPCServer";
	private static final String SCHEMA = "biz_hb_commuter";
	private CommuterRequestHandler handler;

	public CommuterVIPCServer(CommuterRequestHandler handler) {
		this.handler = handler;

	}

	@Override
	@NonNull
	public String getSchema() {
		return SCHEMA;
	}


	@NonNull
	@Override
	public Response process(Param param) {
		// A null request never reaches the handler.
		if (param == null) {
			AppLog.debug(TAG, "commuter request param is null");
			return Response.obtainData(GsonTool.toJson(CommuterResult.obtainError(513)));
		}
		String clientParam = param.getStringData();
		// The handler runs synchronously, and its return value becomes the immediate reply;
		// CommuterControlCenter pushes its later data separately.
		CommuterResult data = handler.handleCommuterRequest(clientParam);
		return buildResponse(data);
	}


	/**
	 * build response.
	 *
	 * @param commuterResult result to send, may be null
	 * @return Response
	 */
	private Response buildResponse(CommuterResult commuterResult) {
		// A null handler result gets the same 513 reply as a null request.
		if (commuterResult == null) {
			AppLog.debug(TAG, "result is null");
			return Response.obtainData(GsonTool.toJson(CommuterResult.obtainError(
					513)));
		} else {
			AppLog.debug(TAG, "data:" + commuterResult.toString());
		}
		return Response.obtainData(GsonTool.toJson(commuterResult));
	}


}
