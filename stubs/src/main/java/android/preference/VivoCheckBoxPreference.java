// Stand-in for android.preference.VivoCheckBoxPreference: the phone maker's framework addition to android.* (not in the public Android API).
// The platform CheckBoxPreference does the work.
package android.preference;

import android.content.Context;
import android.util.AttributeSet;

public class VivoCheckBoxPreference extends CheckBoxPreference {

    public VivoCheckBoxPreference(Context context) {
        super(context);
    }

    public VivoCheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VivoCheckBoxPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
