/*
 * Turns a selected place, given as either an input tip or a POI search result, into one
 * coordinate, name and address. The source object is kept alongside.
 */
package map.location;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;
import com.torviria.core.utils.VStringUtils;

import mapsdk.LatLonConverter;

public class VLocationInfo {


    public Object tagOrigin;
    public LatLng selectedLatLng;
    public String name;
    public String address;

    /**
     * Only Tip and PoiItem are accepted. Any other object, including null because instanceof is
     * false for null, throws IllegalArgumentException. The LatLonPoint is converted to a LatLng by
     * LatLonConverter.
     */
    public VLocationInfo(Object tag) {
        this.tagOrigin = tag;
        if (tag instanceof Tip) {
            Tip tip = (Tip) tag;
            this.selectedLatLng = LatLonConverter.toLatLng(tip.getPoint());
            this.name = tip.getName();
            this.address = tip.getAddress();
        } else if (tag instanceof PoiItem) {
            PoiItem item = ((PoiItem) tag);
            this.selectedLatLng = LatLonConverter.toLatLng(item.getLatLonPoint());
            // For a PoiItem, the title becomes the name and the snippet the address.
            this.name = item.getTitle();
            this.address = item.getSnippet();
        } else {
            throw new IllegalArgumentException("tagOrigin is not support");
        }
    }

    public String getName() {
        return name;
    }

    public LatLng getSelectedLatLng() {
        return selectedLatLng;
    }

    @Override
    public String toString() {
        return "VLocationInfo{" +
                "tagOrigin=" + VStringUtils.getObjectSimpleName(tagOrigin) +
                ", selectedLatLng=" + selectedLatLng +
                ", name='" + name + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
