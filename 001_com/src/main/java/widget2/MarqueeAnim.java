/*
 * Drives a TextView's built-in marquee scrolling using settings read from a Bundle, holding the
 * view only weakly. startMarquee puts the view into single-line marquee mode and selects it; when
 * a positive duration is set, it posts a delayed stop on the supplied handler. stopMarquee cancels
 * pending handler work, restores the configured ellipsize mode when one was given and deselects
 * the view.
 */
package widget2;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import com.vivo.card.engine.core.Util.VivoLog;

import java.lang.ref.WeakReference;

public class MarqueeAnim {
    public WeakReference<TextView> viewRef = null;
    /**
     * All three settings use -1 for unset; repeatCount goes straight to setMarqueeRepeatLimit,
     * where -1 repeats without end.
     */
    public int repeatCount = -1;
    public long duringTime = -1;
    public int ellipsizeType = -1;
    public Handler handler;

    public MarqueeAnim(TextView marqueeView, Bundle bundle, Handler mHandler) {
        handler = new Handler();
        handler = mHandler;
        // The view starts deselected because a TextView marquee scrolls only while selected.
        marqueeView.setSelected(false);
        viewRef = new WeakReference<TextView>(marqueeView);
        if (bundle != null) {
            this.repeatCount = bundle.getInt("widget_marquee_repeat_count", -1);
            this.duringTime = bundle.getLong("widget_marquee_during_time", -1);
            this.ellipsizeType = bundle.getInt("widget_marquee_ellipsize_type", -1);
            VivoLog.d("WidgetMarqueeAnim",
                    "repeatCount :" + repeatCount + " , duringTime :" + duringTime + " ,ellipsizeType :" + ellipsizeType);
        }
    }

    public static void stopAnimation(MarqueeAnim anim, TextView animView) {
        anim.stopMarquee(animView);
    }

    public final TextUtils.TruncateAt getTruncateAt() {
        TextUtils.TruncateAt at = TextUtils.TruncateAt.MARQUEE;
        // 1, 2 and 3 map to START, MIDDLE and END; any other value, including -1, keeps MARQUEE.
        switch (this.ellipsizeType) {
            case 1:
                at = TextUtils.TruncateAt.START;
                break;
            case 2:
                at = TextUtils.TruncateAt.MIDDLE;
                break;
            case 3:
                at = TextUtils.TruncateAt.END;
                break;
        }
        return at;
    }

    public void startMarquee() {
        if (viewRef == null) {
            VivoLog.d("WidgetMarqueeAnim", "startMarquee animViewWeak is null");
            return;
        }
        final TextView animView = viewRef.get();
        if (animView == null) {
            VivoLog.d("WidgetMarqueeAnim", "startMarquee animView is null");
            return;
        }
        animView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        animView.setMarqueeRepeatLimit(repeatCount);
        animView.setSingleLine(true);
        animView.setSelected(true);
        // A zero or negative duration leaves the marquee running until stopMarquee is called
        // directly.
        if (duringTime > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MarqueeAnim.stopAnimation(MarqueeAnim.this, animView);
                }
            }, duringTime);
        }
    }

    public final void stopMarquee(TextView animView) {
        if (animView != null) {
            // Removes every callback and message on this handler, including any posted by other
            // users of the same handler.
            handler.removeCallbacksAndMessages(null);
            // Ellipsize is restored only when the bundle set a type; otherwise the view keeps
            // marquee mode but stops scrolling once deselected.
            if (ellipsizeType != -1) {
                animView.setEllipsize(getTruncateAt());
            }
            animView.setSelected(false);
        }
    }

}
