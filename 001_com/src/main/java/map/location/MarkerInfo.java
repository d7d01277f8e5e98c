/*
 * Mutable record for one map marker: its type, texts, count, position, view and display flags,
 * with public fields also read through getters.
 */
package map.location;

import android.view.View;

import com.amap.api.maps.model.LatLng;

import java.util.UUID;

public class MarkerInfo {
    public int type;
    /**
     * Starts at -1 and is not set by the constructor, so it stays -1 until a caller assigns it.
     */
    public int index = -1;
    public boolean ready;
    public View view;
    public LatLng position;
    /**
     * Per-instance id: the hashCode of the current time in milliseconds joined to a random UUID
     * string, computed at construction.
     */
    public int uniqueId = (System.currentTimeMillis() + "-" + UUID.randomUUID()).hashCode();
    /**
     * The display flags default to visible, enabled, draggable and not selected; the constructor
     * leaves them as set here.
     */
    public boolean visible = true;
    public Object tag;
    public boolean enabled = true;
    public boolean selected = false;
    public boolean checked;
    public String title;
    public String subtitle;
    public String extra;
    public int count;
    public boolean draggable = true;

    /**
     * Marks the record ready; tag is left null and index stays -1.
     */
    public MarkerInfo(int type, String title, String subtitle, boolean checked, String extra, int count, LatLng pos, View view) {
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.checked = checked;
        this.extra = extra;
        this.count = count;
        this.view = view;
        this.ready = true;
        this.position = pos;
    }

    public int getType() {
        return type;
    }

    public Object getTag() {
        return tag;
    }

    public LatLng getPosition() {
        return position;
    }

    public int getIndex() {
        return index;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getExtra() {
        return extra;
    }

    public String getTitle() {
        return title;
    }

    public View getView() {
        return view;
    }

    public int getCount() {
        return count;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
