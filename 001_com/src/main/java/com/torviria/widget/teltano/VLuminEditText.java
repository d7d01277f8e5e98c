/*
 * An edit text that paints two optional effect helpers, set through its public fields, underneath
 * its own text. Each draw runs the generate effect first, then the replace overlay, and only then
 * the normal text drawing, so the glyphs land on top of both. setPerTextEffectValidStart passes an
 * index to the generate helper's progress and does nothing while no helper is set.
 */
package com.torviria.widget.teltano;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import text.effect.GenerateTextEffectHelper;
import text.effect.ReplaceTextEffectHelper;

import com.torviria.widget.edittext.VEditText;

public class VLuminEditText extends VEditText {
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

    public VLuminEditText(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public VLuminEditText(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }
}
