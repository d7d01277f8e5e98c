/*
 * Declares commute queries: whether a location is at home, at the office or at a place chosen by
 * two ints; commute times and type; the current place type; and the stored home and office
 * addresses and places.
 */
package com.vivo.assistant.services.aiecommute.api;

import com.vivo.assistant.location.model.AieLocation;
import com.vivo.assistant.services.lbs.specplace.model.AiePlace;

public interface IGaldeTixClient {
    boolean isAtHome(AieLocation aieLocation);

    boolean isAtOffice(AieLocation aieLocation);

    boolean isAtSpecPlace(AieLocation aieLocation, int i, int i2);

    long queryCommuteClosingTime();

    long queryCommuteGoToWorkTime();

    String queryCommuteType();

    int queryCurrentPlaceType(AieLocation aieLocation);

    String queryHomeAddress();

    AiePlace queryHomePlace();

    String queryOfficeAddress();

    AiePlace queryOfficePlace();
}
