/*
 * Holds one AbstractGaldeTixClient and forwards each place and commute query to it unchanged, so
 * callers can swap the strategy at runtime through setStrategy. setStrategy must run before any
 * query, because strategy starts as null and every forwarding method dereferences it.
 */
package aie.commute;

import com.vivo.assistant.location.model.AieLocation;
import com.vivo.assistant.services.lbs.specplace.model.AiePlace;

import galdetix.AbstractGaldeTixClient;

public class CommuteHolder {
    public AbstractGaldeTixClient strategy;

    public void setStrategy(AbstractGaldeTixClient aieCommuteStrategy) {
        // A later call replaces the strategy for every following query.
        this.strategy = aieCommuteStrategy;
    }

    public boolean isAtHome(AieLocation location) {
        return strategy.isAtHome(location);
    }

    public boolean isAtOffice(AieLocation location) {
        return strategy.isAtOffice(location);
    }

    public int queryCurrentPlaceType(AieLocation location) {
        return strategy.queryCurrentPlaceType(location);
    }

    public boolean isAtSpecPlace(AieLocation location, int type, int allowOffset) {
        return strategy.isAtSpecPlace(location, type, allowOffset);
    }

    public AiePlace queryOfficePlace() {
        return strategy.queryOfficePlace();
    }

    public AiePlace queryHomePlace() {
        return strategy.queryHomePlace();
    }

    public long queryCommuteClosingTime() {
        return strategy.queryCommuteClosingTime();
    }

    public long queryCommuteGoToWorkTime() {
        return strategy.queryCommuteGoToWorkTime();
    }

    public String queryCommuteType() {
        return strategy.queryCommuteType();
    }
}
