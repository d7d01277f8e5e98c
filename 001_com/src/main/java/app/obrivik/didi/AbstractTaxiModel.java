/*
 * Builds one TaxiObriVikData card from a scene code and a raw data string. buildData creates the
 * object and fills each field from one abstract builder, in a fixed order. Every builder except
 * buildExpireTime gets the same scene and data pair, so a subclass can parse the data separately
 * in each builder. Builders share no state through this class, and the order matters only if a
 * subclass's builders depend on each other.
 */
package app.obrivik.didi;

import com.vivo.assistant.component.utils.datareport.ObriVikReportParams;
import com.vivo.assistant.superxtaxi.model.ITaxiModel;
import com.vivo.assistant.superxtaxi.model.TaxiObriVikData;

/**
 * Turns one (scene, data) pair into a TaxiObriVikData. Each subclass supplies every field through
 * its own builder.
 */
public abstract class AbstractTaxiModel implements ITaxiModel {
    public abstract String buildArriveSubTitle(int scene, String data);

    public abstract boolean buildCapsuleSupport(int scene, String data);

    public abstract String buildCarColor(int scene, String data);

    public abstract String buildCarPlate(int scene, String data);

    public abstract String buildEta(int scene, String data);

    public abstract String buildEtd(int scene, String data);

    /**
     * Only the scene is passed here, so the expiry cannot depend on the data string.
     */
    public abstract long buildExpireTime(int scene);

    public abstract ObriVikReportParams buildReportParams(int scene, String data);

    public abstract int buildScene(int scene, String data);

    public abstract String buildSourcePackageName(int scene, String data);

    public abstract String buildSubScene(int scene, String data);

    public abstract String buildSubTitle(int scene, String data);

    public abstract String buildTitle(int scene, String data);

    public abstract String buildUri(int scene, String data);

    /**
     * Returns a new object on every call, and each setter takes the return value of its builder as
     * is. A null from a builder therefore reaches the card as null, and this method adds no
     * default.
     */
    public TaxiObriVikData buildData(int scene, String data) {
        TaxiObriVikData obriVikData = new TaxiObriVikData();
        obriVikData.setScene(buildScene(scene, data));
        obriVikData.setTitle(buildTitle(scene, data));
        obriVikData.setSubScene(buildSubScene(scene, data));
        obriVikData.setSubTitle(buildSubTitle(scene, data));
        obriVikData.setExpireTime(buildExpireTime(scene));
        obriVikData.setUri(buildUri(scene, data));
        obriVikData.setCarPlate(buildCarPlate(scene, data));
        obriVikData.setCarColor(buildCarColor(scene, data));
        obriVikData.setEta(buildEta(scene, data));
        obriVikData.setEtd(buildEtd(scene, data));
        obriVikData.setArriveSubTitle(buildArriveSubTitle(scene, data));
        obriVikData.setReportParams(buildReportParams(scene, data));
        obriVikData.setSourcePackageName(buildSourcePackageName(scene, data));
        obriVikData.setCapsuleSupport(buildCapsuleSupport(scene, data));
        return obriVikData;
    }
}
