/*
 * Holds eighteen string constants whose values are model class names, listed in alphabetical order
 * of the constant names.
 */
package com.vivo.assistant.module.model;

public class ModelConstant {
    public static final String COLLECT_MODEL = "CollectModel";
    public static final String COMMON_MODEL = "CommonModel";
    public static final String COMMUTE_MODEL = "CommuteModel";
    public static final String DIGITAL_MODEL = "DigitalModel";
    public static final String DRINKWATER_MODEL = "DrinkWaterModel";
    /**
     * Values are the exact simple class names, for example DYNAMICMOVIE_MODEL is
     * "DynamicMovieModel", the class whose card key is "MOVIE".
     */
    public static final String DYNAMICMOVIE_MODEL = "DynamicMovieModel";
    public static final String EBUSINESS_MODEL = "EBusinessModel";
    public static final String FLIGHT_MODEL = "FlightModel";
    public static final String HOTEL_MODEL = "HotelModel";
    public static final String MATCH_MODEL = "MatchModel";
    public static final String MOVIE_MODEL = "MovieModel";
    public static final String NEARBY_MODEL = "NearbyModel";
    public static final String OVERTIME_MODEL = "OvertimeModel";
    public static final String SCHEDULE_MODEL = "ScheduleModel";
    public static final String SPORT_MODEL = "SportModel";
    public static final String TRAIN_MODEL = "TrainModel";
    public static final String WEATHER_MODEL = "WeatherModel";
    /**
     * Case follows the class name, "WhitenoiseModel" with a lowercase n, matching the
     * WhitenoiseModel class.
     */
    public static final String WHITENOISE_MODEL = "WhitenoiseModel";
}
