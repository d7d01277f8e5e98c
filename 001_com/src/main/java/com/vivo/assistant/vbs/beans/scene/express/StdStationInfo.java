package com.vivo.assistant.vbs.beans.scene.express;

import androidx.annotation.Keep;

/**
 * The pick-up point in one shape, filled by ExpressController from a StationInfo or a SiteInfo
 * and stored with the package. It holds the same fields as StationInfo.
 */
@Keep
public class StdStationInfo extends StationInfo {
}
