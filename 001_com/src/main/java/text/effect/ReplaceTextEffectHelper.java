/*
 * Starts one loading effect over a range of a TextView's text, but only after checking that the
 * range fits the current text.
 */
package text.effect;

import textlayout.TextBounds;

import android.graphics.Canvas;
import android.widget.TextView;

import com.torviria.core.utils.VLogUtils;

import app.teltano.LoadingEffectTask;

import effects.TextEffect;

public class ReplaceTextEffectHelper {

    public final TextView textView;
    public TextEffect effect;

    public ReplaceTextEffectHelper(TextView textView) {
        this.textView = textView;
    }

    public boolean hasEffect() {
        return effect != null;
    }

    // 不做额外绘制
    public void onDraw(Canvas canvas) {
    }

    public TextEffect startEffect(TextBounds textBounds) {
        // While an effect is held, calls return null and start nothing.
        if (hasEffect()) {
            return null;
        }

        // The range needs exactly two entries, an end not before its start, and an end inside the
        // text. For a 7-character text, [0,6] passes, while [0,7] and [4,3] return null.
        if (textBounds.getBounds().length != 2 || textBounds.getBounds()[1] - textBounds.getBounds()[0] < 0
                || textBounds.getBounds()[1] >= textView.getText().length()) {
            VLogUtils.e("ReplaceTextEffectHelper", "Loading config bounds is invalid! Do not really start task.");
            return null;
        }

        LoadingEffectTask task = new LoadingEffectTask(textBounds, textView);
        effect = new TextEffect() {
            public boolean finished = false;
        };
        // The task is started after effect is assigned, so hasEffect is already true by then.
        task.start();
        return effect;
    }
}
