/*
 * Supplies AMap info-window views for markers and destroys markers kept in an id-keyed
 * SparseArray. getInfoWindow returns null, so the map asks getInfoContents for content placed in
 * its default window frame. That content is a VMapInfoWindowFrameLayout built from the marker's
 * VInfoWindowInfo: clicks on it go to fragment.O(), and its close view calls destroyMarker with
 * the window id. destroyMarker, destroyAllMarkers and release all drain the same array.
 */
package infowindow;

import android.util.SparseArray;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.vmapview.gaode.VAMapFragment;
import com.torviria.vmapview.gaode.infowindow.VInfoWindowInfo;
import com.torviria.vmapview.gaode.view.VMapInfoWindowFrameLayout;

public class InfoWindowManager implements AMap.InfoWindowAdapter {


    public VAMapFragment fragment;
    public SparseArray<Marker> markers = new SparseArray<>();


    @Override
    public View getInfoContents(Marker marker) {
        VLogUtils.d("VInfoWindowMananger","getInfoWindow---");
        // The cast requires every marker shown through this adapter to carry a VInfoWindowInfo as
        // its object; any other type throws ClassCastException.
        final VInfoWindowInfo info = (VInfoWindowInfo) marker.getObject();
        VMapInfoWindowFrameLayout layout = new VMapInfoWindowFrameLayout(fragment.getContext(),info);
        // The title text is set only when the icon resource id is not usable.
        if (!VResUtils.isAvailableResId(info.getWindowIconSrc())) {
            layout.setText(info.getWindowTitle());
        }
        if (VResUtils.isAvailableResId(info.getWindowIconSrc())) {
            layout.setIconSrc(info.getWindowIconSrc());
        }else if(info.getIconDrawable() != null){
            layout.setIconSrc(info.getIconDrawable());
        }
        layout.setIconSrc(info.getWindowIconSrc());
        layout.setMaxCharacterCount(info.getMaxCharacterCount());
        layout.setTips(info.getWindowTips());
        layout.setContentDescription(info.getWindowTitle());
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are dropped while fragment.O() returns null.
                if(fragment.O() == null){
                    return;
                }
                fragment.O().i(marker,info);

            }
        });
        // The close view destroys whatever marker is stored under the window id; if none is stored
        // there, nothing happens.
        VViewUtils.setOnClickListener(layout.getCloseView(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                destroyMarker(info.getWindowId());
            }
        });
        return layout;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        VLogUtils.d("VInfoWindowMananger","getInfoWindow---");
        return null;
    }

    public InfoWindowManager(VAMapFragment fragment){
        this.fragment = fragment;

    }

    public final void removeMarker(int id) {
        markers.remove(id);
    }

    public final Marker getMarker(int id) {
        return markers.get(id);
    }

    /**
     * 销毁所有覆盖物
     */
    public void destroyAllMarkers() {
        // Walks from the last index down because destroyMarker removes entries, which would shift
        // the indexes a forward loop still has to visit.
        for(int i = markers.size() - 1; i >= 0; i--) {
            int key = markers.keyAt(i);
            destroyMarker(key);
        }
    }


    /**
     * 销毁指定的覆盖物
     * @param id 覆盖物ID
     */
    public void destroyMarker(int id) {
        Marker marker = getMarker(id);
        if(marker == null){
            return;
        }
        // When fragment.H() returns null the marker is neither destroyed nor removed, so it stays
        // in the array.
        if(fragment.H() == null){
            return;
        }
        marker.destroy();
        removeMarker(id);
    }


    /**
     * 手动释放资源
     */
    public void release() {
        destroyAllMarkers();
    }


}
