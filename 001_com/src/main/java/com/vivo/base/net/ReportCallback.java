package com.vivo.base.net;

import com.vivo.report.net.JsonTransfer;

/**
 * A report exchange run by ReportRequester (the control-data request and its answer).
 */
public interface ReportCallback extends JsonTransfer {
}
