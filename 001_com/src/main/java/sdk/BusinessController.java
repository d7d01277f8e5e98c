package sdk;

import train.sdk.api.ScheduleController;

/**
 * What a train business wrapper asks of the screen that hosts it: the schedule controller's
 * state (favourites, font scale, train type, selected date, the simple mode).
 */
public interface BusinessController extends ScheduleController {
}
