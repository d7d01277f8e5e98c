/*
 * Presenter contract for raw data, cancellation and status report names.
 */
package com.vivo.assistant.superxtaxi.presenter;

public interface ITaxiPresenter {
    void onDealWithData(String data);

    void onCancelGalraDex();

    String getReportStatusName(int status);
}
