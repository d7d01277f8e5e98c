/*
 * Holds a fixed table linking response keys to implementation class names, each entry written as
 * KEY=fully.qualified.ClassName.
 */
package com.vivo.assistant.annotation.profxy;

public class RemoteResponseMap {

    /**
     * Several keys match the model names the shown classes pass to ModuleController.getModel, such
     * as COLLECT, DRINK_WATER and DIGITAL_WELLBEING_SCREENUSE; CommonModel maps to CommonImpl,
     * which checks HOTEL and FLIGHT. Class names are plain strings, so a renamed or moved class
     * needs its entry edited by hand.
     */
    public static final String[] REMOTE_RESPONSE_SET = { "E_BUSINESS=com.vivo.assistant.controller.mirafen.impl.EBusinessResponseImpl",
            "SPORT=com.vivo.assistant.controller.mirafen.impl.SportResponseImpl",
            "COLLECT=com.vivo.assistant.controller.mirafen.impl.CollectImpl",
            "TO_DO=com.vivo.assistant.controller.mirafen.impl.ScheduleResponseImpl",
            "TRAIN=com.vivo.assistant.controller.mirafen.impl.TrainResponseImpl",
            "DRINK_WATER=com.vivo.assistant.controller.mirafen.impl.DrinkWaterImpl",
            "CommonModel=com.vivo.assistant.controller.mirafen.impl.CommonImpl",
            "HOTEL=com.vivo.assistant.controller.mirafen.impl.HotelImpl",
            "MOVIE=com.vivo.assistant.controller.mirafen.impl.MovieResponseImpl",
            "MOVIE_DEFAULT=com.vivo.assistant.controller.mirafen.impl.MovieDefaultImpl",
            "FLIGHT=com.vivo.assistant.controller.mirafen.impl.FlightResponseImpl",
            "SHORT_CUT=com.vivo.assistant.controller.mirafen.impl.ShortCutImpl",
            "DIGITAL_WELLBEING_SCREENUSE=com.vivo.assistant.controller.mirafen.impl.DigitalWellbeingImpl",
            "EMOTIONAL_WELLBEING=com.vivo.assistant.controller.mirafen.impl.WhiteNoiseImpl",
            "MATCH=com.vivo.assistant.controller.mirafen.impl.MatchResponseImpl"};

    public RemoteResponseMap() {

    }
}
