/*
 * Defines a string-def annotation whose allowed values are the scene constants declared inside it.
 * Lint uses it to check that a String parameter or field marked with it receives one of these
 * constants. Because retention is SOURCE, it has no effect at run time and cannot be read by
 * reflection.
 */
package com.vivo.assistant.flight.util;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention drops the annotation after compilation, so only static checks see it.
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({
        // Every constant declared below must appear in this list, or lint flags uses of it. The
        // trailing comma is legal in a Java array initializer.
        FlightApiScene.PROCESS_START,
        FlightApiScene.TIME_CHANGE,
        FlightApiScene.AIE_CONFIDENCE_SURE,
        FlightApiScene.AIE_CONFIDENCE_MULTI_CARD,
        FlightApiScene.AIE_CONFIDENCE_NO_RESULT,
        FlightApiScene.SMS_CARD,
        FlightApiScene.MANUAL_CARD,
        FlightApiScene.FLIGHT_CARD_DETAIL,
        FlightApiScene.ARRIVE_DEPARTURE_AIRPORT,
        FlightApiScene.ARRIVE_DEST_AIRPORT,
        FlightApiScene.CHECK_IN_OVER,
        FlightApiScene.TRIGGER_12H,
        FlightApiScene.MAIN_CARD_DETAIL,
        FlightApiScene.MANUAL_CREATE_CARD,
        FlightApiScene.AGENDA_CREATE_CARD,
        FlightApiScene.SMS_CREATE_CARD,
        FlightApiScene.POLYMERIC_CARD_DETAIL,
        FlightApiScene.MOVE_MAIN,
        FlightApiScene.MOVE_MIRAFEN,
        FlightApiScene.PUSH_MSG,
        FlightApiScene.AGENDA_SAVE_CARD,

})
public @interface FlightApiScene {

    String PROCESS_START = "process_start";
    String TIME_CHANGE = "time_change";
    // The stored value can differ from the constant's name; here AIE_CONFIDENCE_SURE maps to
    // "confidence_sure". Compare scenes by constant, not by spelling.
    String AIE_CONFIDENCE_SURE = "confidence_sure";
    String AIE_CONFIDENCE_MULTI_CARD = "confidence_multi_card";
    String AIE_CONFIDENCE_NO_RESULT = "confidence_no_result";
    String SMS_CARD = "sms_card";
    String MANUAL_CARD = "manual_card";
    String FLIGHT_CARD_DETAIL = "flight_card_detail";
    String ARRIVE_DEPARTURE_AIRPORT = "arrive_departure_airport";
    String ARRIVE_DEST_AIRPORT = "arrive_dest_airport";
    String CHECK_IN_OVER = "check_in_over";
    String TRIGGER_12H = "trigger_12h";
    String MAIN_CARD_DETAIL = "main_card_detail";
    String MANUAL_CREATE_CARD = "manual_create_card";
    String AGENDA_CREATE_CARD = "agenda_create_card";
    String SMS_CREATE_CARD = "sms_create_card";
    String POLYMERIC_CARD_DETAIL = "polymeric_card_detail";
    String MOVE_MAIN = "move_main";
    String MOVE_MIRAFEN = "move_mirafen";
    String PUSH_MSG = "push_msg";
    // This value follows a different naming style from the others, so matching by the pattern of
    // the other values would miss it.
    String AGENDA_SAVE_CARD = "saveUmeTicketInfo";
}
