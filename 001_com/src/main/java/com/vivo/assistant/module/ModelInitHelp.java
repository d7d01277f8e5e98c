/*
 * Registers a fixed list of card models with ModuleController by building one instance of each and
 * handing it over. ModuleController runs this from its static initializer, so the models exist
 * before any lookup goes through the controller.
 */
package com.vivo.assistant.module;

import com.vivo.assistant.module.model.CollectModel;
import com.vivo.assistant.module.model.CommuteModel;
import com.vivo.assistant.module.model.DigitalModel;
import com.vivo.assistant.module.model.DrinkWaterModel;
import com.vivo.assistant.module.model.DynamicMovieModel;
import com.vivo.assistant.module.model.EBusinessModel;
import com.vivo.assistant.module.model.FlightModel;
import com.vivo.assistant.module.model.HotelModel;
import com.vivo.assistant.module.model.MatchModel;
import com.vivo.assistant.module.model.MovieModel;
import com.vivo.assistant.module.model.NearbyModel;
import com.vivo.assistant.module.model.OvertimeModel;
import com.vivo.assistant.module.model.ScheduleModel;
import com.vivo.assistant.module.model.SportModel;
import com.vivo.assistant.module.model.TrainModel;
import com.vivo.assistant.module.model.WeatherModel;
import com.vivo.assistant.module.model.WhitenoiseModel;

public class ModelInitHelp {
    /**
     * Runs during ModuleController class initialization. Each model is stored under its getCardKey
     * value, so a model whose card key repeats an earlier one replaces it. Because the registry is
     * a HashMap, the order of these calls does not set the order in which lookups iterate the
     * models.
     */
    public static void init() {
        ModuleController.registerModel(new ScheduleModel());
        ModuleController.registerModel(new NearbyModel());
        ModuleController.registerModel(new WeatherModel());
        ModuleController.registerModel(new CommuteModel());
        ModuleController.registerModel(new OvertimeModel());
        ModuleController.registerModel(new HotelModel());
        ModuleController.registerModel(new SportModel());
        ModuleController.registerModel(new FlightModel());
        ModuleController.registerModel(new WhitenoiseModel());
        ModuleController.registerModel(new CollectModel());
        ModuleController.registerModel(new DigitalModel());
        ModuleController.registerModel(new DrinkWaterModel());
        ModuleController.registerModel(new EBusinessModel());
        ModuleController.registerModel(new TrainModel());
        ModuleController.registerModel(new MatchModel());
        ModuleController.registerModel(new DynamicMovieModel());
        ModuleController.registerModel(new MovieModel());
    }
}
