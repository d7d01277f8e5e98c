package com.baidu.map.mecp.trip.listener;

import com.baidu.map.mecp.trip.model.Ticket;
import com.baidu.map.mecp.trip.model.TripState;

import java.util.List;

/**
 * Answers of ticket recognition and trip state queries; status 0 when a reply arrived.
 */
public interface OnGetTripResultListener {

    void onGetTicketResult(int status, Ticket ticket);

    void onGetTripStateResult(int status, List<TripState> tripStates);
}
