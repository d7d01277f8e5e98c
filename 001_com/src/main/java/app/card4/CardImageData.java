/*
 * Holds a card's image inputs: a list of Icons, a list of resource ids, a float array of scales, a
 * left and a right Icon, an int image type and an extras Bundle. Every accessor only reads or
 * assigns its field, so the lists and array are shared with the caller rather than copied, and
 * nothing checks that their lengths agree.
 */
package app.card4;

import android.graphics.drawable.Icon;
import android.os.Bundle;

import java.util.ArrayList;

public class CardImageData {
    public ArrayList<Icon> icons;
    public Bundle extras;
    public int imageType;
    public ArrayList<Integer> resIds;
    /**
     * Stored by reference on set and returned as is, so later writes to the array by the caller
     * show through here.
     */
    public float[] scales;
    public Icon leftIcon;
    public Icon rightIcon;

    public ArrayList<Integer> getResIds() {
        return resIds;
    }

    public ArrayList<Icon> getIcons() {
        return icons;
    }

    public float[] getScales() {
        return scales;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Icon getLeftIcon() {
        return leftIcon;
    }

    public Icon getRightIcon() {
        return rightIcon;
    }

    public int getImageType() {
        return imageType;
    }

    public void setResIds(ArrayList<Integer> resIds) {
        this.resIds = resIds;
    }

    public void setIcons(ArrayList<Icon> icons) {
        this.icons = icons;
    }

    public void setScales(float[] scales) {
        this.scales = scales;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public void setLeftIcon(Icon leftIcon) {
        this.leftIcon = leftIcon;
    }

    public void setRightIcon(Icon rightIcon) {
        this.rightIcon = rightIcon;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }
}
