/*
 * Holds one progress card: current progress and max as ints, a color int, title, subtitle and
 * subtitle key, and an extras Bundle. Accessors only read or assign fields and nothing here
 * relates progress to max, so code that derives a ratio must itself handle a max of 0 or progress
 * outside 0..max.
 */
package app.card4;

import android.os.Bundle;

public class ProgressCardData {
    public int color;
    public Bundle extras;
    public int max;
    public int progress;
    public CharSequence subtitle;
    public String subtitleKey;
    public CharSequence title;

    public int getProgress() {
        return progress;
    }

    public int getColor() {
        return color;
    }

    public int getMax() {
        return max;
    }

    public Bundle getExtras() {
        return extras;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getSubtitle() {
        return subtitle;
    }

    public String getSubtitleKey() {
        return subtitleKey;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
    }

    public void setSubtitleKey(String subtitleKey) {
        this.subtitleKey = subtitleKey;
    }
}
