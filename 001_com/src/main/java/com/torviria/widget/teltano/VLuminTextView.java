/*
 * A plain text view with the same drawing order as the edit text variant: the generate effect,
 * then the replace overlay, and finally the normal text on top. Both helpers are optional public
 * fields that are skipped while null, and setPerTextEffectValidStart passes its index to the
 * generate helper only.
 */
package com.torviria.widget.teltano;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import text.effect.GenerateTextEffectHelper;
import text.effect.ReplaceTextEffectHelper;

public class VLuminTextView extends TextView {
    public GenerateTextEffectHelper textEffect;
    public ReplaceTextEffectHelper overlayEffect;

    @Override
    public void onDraw(Canvas canvas) {
        if (this.textEffect != null) {
            this.textEffect.drawEffect(canvas);
        }

        if (this.overlayEffect != null) {
            this.overlayEffect.onDraw(canvas);
        }

        super.onDraw(canvas);
    }

    public void setPerTextEffectValidStart(int index) {
        if (this.textEffect != null) {
            this.textEffect.updateProgress(index);
        }

    }

    public VLuminTextView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public VLuminTextView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }
}
