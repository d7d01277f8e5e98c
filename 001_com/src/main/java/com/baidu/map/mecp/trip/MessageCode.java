package com.baidu.map.mecp.trip;

/**
 * what-codes of the messages TripApi's HTTP callbacks hand to its main-thread handler.
 */
final class MessageCode {

    static final int CALL_PARSER_TICKET = 1;
    static final int CALL_PARSER_TRIP = 2;
    static final int CALL_LocationSemantic = 3;
    static final int CALL_getNearestBusStation = 4;
    static final int CALL_GET_TAXI_INFO = 5;

    private MessageCode() {
    }
}
