/*
 * Adjusts how views appear to accessibility services. It detects whether the TalkBack screen
 * reader is enabled, hides click actions or gives click and long-click actions custom labels, and
 * routes those actions to a view's click listener. The instance methods keep no state, so the
 * lazily created singleton only gives access to them. disableClick and setRoleDescription each
 * install an AccessibilityDelegateCompat, so a later call on the same view replaces the delegate
 * of an earlier one. The remaining methods work through ViewCompat.replaceAccessibilityAction.
 */
package app.log3;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

public class TalkBackUtil {
    public static String TAG = "TalkBackUtil";

    /**
     * The volatile field plus the second null check inside the lock make concurrent first callers
     * share one instance.
     */
    public static volatile TalkBackUtil instance;
    public static TalkBackUtil getInstance(){
        if (instance == null) {
            synchronized (TalkBackUtil.class) {
                if (instance == null) {
                    instance = new TalkBackUtil();
                }
            }
        }
        return instance;
    }

    public static boolean isTalkBackEnabled(Context context) {
        // The setting is a colon-separated list of enabled services; null or empty means none are
        // on.
        String enabledServicesSetting = Settings.Secure.getString(context.getContentResolver(), "enabled_accessibility_services");
        JoviLog.debug(TAG, "enabledServicesSetting:" + enabledServicesSetting);
        if (TextUtils.isEmpty(enabledServicesSetting)) {
            return false;
        }

        String talkbackComponent = "com.google.android.marvin.talkback/.TalkBackService";
        String talkbackService = "com.google.android.marvin.talkback.TalkBackService";
        // Either the fully qualified class name or the short package/.Class form counts, matched
        // as a substring anywhere in the list.
        return enabledServicesSetting.contains(talkbackService) || enabledServicesSetting.contains(talkbackComponent);
    }

    public void disableClick(View view) {
        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // Clearing clickable and removing ACTION_CLICK keeps screen readers from
                // announcing or performing a click, while touch clicks still reach the listener.
                info.setClickable(false);
                info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
            }
        });
    }

    public void replaceTwoActions(View view, final String installText, final String closeText) {
        // Relabels both the standard click and long-click actions, and both run callOnClick, so
        // either action fires the same OnClickListener.
        AccessibilityNodeInfoCompat.AccessibilityActionCompat installAction = new AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, installText);
        AccessibilityNodeInfoCompat.AccessibilityActionCompat closeAction = new AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_LONG_CLICK, closeText);
        ViewCompat.replaceAccessibilityAction(view, installAction, installText, new AccessibilityViewCommand() {
            @Override
            public boolean perform(@NonNull View view, @Nullable CommandArguments arguments) {
                view.callOnClick();
                // Returning true reports the action as performed.
                return true;
            }
        });
        ViewCompat.replaceAccessibilityAction(view, closeAction, closeText, new AccessibilityViewCommand() {
            @Override
            public boolean perform(@NonNull View view, @Nullable CommandArguments arguments) {
                view.callOnClick();
                return true;
            }
        });
    }

    public void setClickAction(View view, final String text) {
        // Relabels ACTION_CLICK with the given text; performing it calls the view's click listener
        // and reports success.
        AccessibilityNodeInfoCompat.AccessibilityActionCompat awakeAction = new AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, text);
        ViewCompat.replaceAccessibilityAction(view, awakeAction, text, new AccessibilityViewCommand() {
            @Override
            public boolean perform(@NonNull View view, @Nullable CommandArguments arguments) {
                view.callOnClick();
                return true;
            }
        });
    }

    public void setClickActionNoConsume(View view, final String text) {
        AccessibilityNodeInfoCompat.AccessibilityActionCompat awakeAction = new AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, text);
        ViewCompat.replaceAccessibilityAction(view, awakeAction, text, new AccessibilityViewCommand() {
            @Override
            public boolean perform(@NonNull View view, @Nullable CommandArguments arguments) {
                view.callOnClick();
                // Reports the action as not performed even though the click listener already ran;
                // this is the only difference from setClickAction.
                return false;
            }
        });
    }

    public void setRoleDescription(View view, final String text) {
        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                String str = text;
                // Puts the label in the node extras under the key screen readers speak as the
                // role. As in disableClick, the click action and clickable flag are then removed.
                info.getExtras().putCharSequence("AccessibilityNodeInfo.roleDescription", str);
                info.setClickable(false);
                info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
            }
        });
    }

    public void setActionToClick(View view, final String text) {
        // Relabels ACTION_LONG_CLICK; performing it runs the view's click listener, not a
        // long-click listener.
        AccessibilityNodeInfoCompat.AccessibilityActionCompat awakeAction = new AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_LONG_CLICK, text);
        ViewCompat.replaceAccessibilityAction(view, awakeAction, text, new AccessibilityViewCommand() {
            @Override
            public boolean perform(@NonNull View view, @Nullable CommandArguments arguments) {
                view.callOnClick();
                return true;
            }
        });
    }

    public void setActionNoConsume(View view, final String text) {
        AccessibilityNodeInfoCompat.AccessibilityActionCompat awakeAction = new AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_LONG_CLICK, text);
        ViewCompat.replaceAccessibilityAction(view, awakeAction, text, new AccessibilityViewCommand() {
            @Override
            public boolean perform(@NonNull View view, @Nullable CommandArguments arguments) {
                view.callOnClick();
                // Long-click counterpart of setClickActionNoConsume: runs callOnClick and reports
                // false.
                return false;
            }
        });
    }

    public void bindActionToView(View view, final View target, final String text) {
        AccessibilityNodeInfoCompat.AccessibilityActionCompat awakeAction = new AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, text);
        // The action is exposed on view, but performing it clicks target, for example a container
        // whose action presses a child button.
        ViewCompat.replaceAccessibilityAction(view, awakeAction, text, new AccessibilityViewCommand() {
            @Override
            public boolean perform(@NonNull View v, @Nullable CommandArguments arguments) {
                target.callOnClick();
                return true;
            }
        });
    }
}
