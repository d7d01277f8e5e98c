/*
 * Draws icons as glyphs of a symbol font, found once in the system font folder and kept in static
 * fields shared by every caller. Callers fill a SymbolOptions with a code point, size, weight,
 * colour and fallback, then load or bindSymbol builds a SymbolDrawable from it and puts it in the
 * view. That drawable draws the glyph centred in its bounds, or the fallback drawable or default
 * resource when the font lacks the glyph. The returned drawable, or an ImageView holding one, is
 * the handle that setColor and the tint methods later resolve through asSymbol.
 */
package symbol;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * Draws icons as glyphs (code points) of the system symbol font. Where the font or the glyph is
 * missing, the icon falls back to the given drawable or default icon resource. Symbols are
 * tinted by color or color state list like other icons.
 */
public class SymbolManager {
    private static final String TAG = "SymbolManager";
    private static final String FONT_DIR = "/system/fonts";

    /**
     * The singleton is made lazily with double-checked locking; volatile makes a fully built
     * instance visible to threads that skip the lock.
     */
    private static volatile SymbolManager instance;
    private static volatile Typeface symbolTypeface;
    /**
     * Set to true only after the search ends, whether or not a font was found, so the folder is
     * listed at most once per process and a failed search is not retried.
     */
    private static volatile boolean fontLoaded;

    public static SymbolManager getInstance() {
        if (instance == null) {
            synchronized (SymbolManager.class) {
                if (instance == null) {
                    instance = new SymbolManager();
                }
            }
        }
        return instance;
    }

    /** The first symbol font in the system font folder, or null when there is none. */
    private static Typeface getSymbolTypeface() {
        // The unlocked check is the fast path. symbolTypeface is written before the volatile
        // fontLoaded, so a thread that reads fontLoaded as true also sees the typeface.
        if (!fontLoaded) {
            synchronized (SymbolManager.class) {
                if (!fontLoaded) {
                    File[] files = new File(FONT_DIR).listFiles();
                    if (files != null) {
                        for (File file : files) {
                            // The match is a case-sensitive substring test on the file name. The
                            // first matching file that loads wins. A file that throws is logged
                            // and the loop moves on to the next match, and listFiles gives no
                            // fixed order.
                            if (file.getName().contains("Symbol")) {
                                try {
                                    symbolTypeface = Typeface.createFromFile(file);
                                    break;
                                } catch (RuntimeException e) {
                                    Log.w(TAG, "cannot load " + file, e);
                                }
                            }
                        }
                    }
                    fontLoaded = true;
                }
            }
        }
        return symbolTypeface;
    }

    public static boolean isSymbolEngineEnabled() {
        return getSymbolTypeface() != null;
    }

    public static boolean isEnabled() {
        return isSymbolEngineEnabled();
    }

    /** Whether the symbol font has a glyph for the code point. */
    public static boolean isSymbolExist(int codePoint) {
        Typeface typeface = getSymbolTypeface();
        // Code point 0 and negative values count as missing, which also keeps negative values away
        // from Character.toChars.
        if (typeface == null || codePoint <= 0) {
            return false;
        }
        Paint paint = new Paint();
        paint.setTypeface(typeface);
        // Supplementary code points become a surrogate pair here, so 0x1F600 is tested as a
        // two-char string.
        return paint.hasGlyph(new String(Character.toChars(codePoint)));
    }

    /** Builds a symbol drawable for the options. */
    public Object createSymbol(Context context, SymbolOptions options) {
        return new SymbolDrawable(context, options);
    }

    /** Shows the symbol in the image view and returns the drawable as the handle for later tinting. */
    public Object load(ImageView imageView, SymbolOptions options) {
        // A null view or null options returns null, and the view is left unchanged.
        if (imageView == null || options == null) {
            return null;
        }
        SymbolDrawable drawable = new SymbolDrawable(imageView.getContext(), options);
        imageView.setImageDrawable(drawable);
        // The margin becomes equal padding on all four sides, and only when it is positive, so a
        // margin of 0 keeps the view's own padding.
        if (options.margin > 0) {
            imageView.setPadding(options.margin, options.margin, options.margin, options.margin);
        }
        // Both the flag and a positive duration are needed. The fade runs from 0 up to the
        // options' alpha.
        if (options.animated && options.duration > 0) {
            drawable.fadeIn(options.duration);
        }
        return drawable;
    }

    public void show(ImageView imageView, SymbolOptions options) {
        load(imageView, options);
    }

    public void applySymbol(ImageView imageView, SymbolOptions options) {
        load(imageView, options);
    }

    /** Like load; a view that is no ImageView gets the symbol as its background. */
    public Object bindSymbol(View view, SymbolOptions options) {
        // ImageViews go through load, so margin and fade apply to them. Any other view gets the
        // drawable as its background with neither.
        if (view instanceof ImageView) {
            return load((ImageView) view, options);
        }
        if (view == null || options == null) {
            return null;
        }
        SymbolDrawable drawable = new SymbolDrawable(view.getContext(), options);
        view.setBackground(drawable);
        return drawable;
    }

    /**
     * Takes either the handle returned by load or an ImageView whose current drawable is a symbol.
     * A view carrying the symbol as its background is reached only through the returned drawable.
     */
    private static SymbolDrawable asSymbol(Object target) {
        if (target instanceof SymbolDrawable) {
            return (SymbolDrawable) target;
        }
        if (target instanceof ImageView && ((ImageView) target).getDrawable() instanceof SymbolDrawable) {
            return (SymbolDrawable) ((ImageView) target).getDrawable();
        }
        return null;
    }

    public boolean isSymbol(Object target) {
        return asSymbol(target) != null;
    }

    public boolean isSymbolDrawable(Drawable drawable) {
        return drawable instanceof SymbolDrawable;
    }

    /** Sets the color of a symbol layer; symbols have the one layer 0. */
    public void setColor(Object target, int layer, int color) {
        SymbolDrawable drawable = asSymbol(target);
        // Layers other than 0 are ignored. The colour is wrapped as a single-state list, which
        // also tints the fallback.
        if (drawable != null && layer == 0) {
            drawable.setTintList(ColorStateList.valueOf(color));
        }
    }

    public void applyColorStateList(Object target, int layer, ColorStateList colors) {
        SymbolDrawable drawable = asSymbol(target);
        // A null list is ignored, so these methods cannot clear an existing tint.
        if (drawable != null && layer == 0 && colors != null) {
            drawable.setTintList(colors);
        }
    }

    public void tintSymbol(Object target, int layer, ColorStateList colors) {
        applyColorStateList(target, layer, colors);
    }

    public void setSymbolTint(Object target, int layer, ColorStateList colors) {
        applyColorStateList(target, layer, colors);
    }

    /** Names the theme color token of the symbol. */
    public void setIdentifier(Object target, String identifier) {
        SymbolDrawable drawable = asSymbol(target);
        if (drawable != null) {
            drawable.identifier = identifier;
        }
    }

    public void setFlag(Object target, int flag) {
        SymbolDrawable drawable = asSymbol(target);
        if (drawable != null) {
            drawable.flag = flag;
        }
    }

    /** What to draw: the code point and how, and what to show without the glyph. */
    public static class SymbolOptions {
        /**
         * Zero means no glyph. In a SymbolDrawable it leads to the fallback.
         */
        int codePoint;
        /**
         * Zero or less draws at 48 pixels.
         */
        float size;
        int weight = 400;
        boolean bold;
        boolean antiAlias = true;
        int alpha = 255;
        Object type;
        /**
         * Null leaves the drawable untinted, and the glyph is then drawn opaque black.
         */
        Integer color;
        boolean tintEnabled;
        Drawable drawable;
        int defaultResId;
        boolean animated;
        long duration;
        int margin;

        public SymbolOptions setUnicode(int codePoint) {
            this.codePoint = codePoint;
            return this;
        }

        public SymbolOptions setSymbolCode(int codePoint) {
            return setUnicode(codePoint);
        }

        public SymbolOptions setSymbolCodePoint(int codePoint) {
            return setUnicode(codePoint);
        }

        public SymbolOptions setSymbolId(int codePoint) {
            return setUnicode(codePoint);
        }

        /** Glyph size in pixels. */
        public SymbolOptions setSize(float size) {
            this.size = size;
            return this;
        }

        public SymbolOptions setWeight(int weight) {
            this.weight = weight;
            return this;
        }

        public SymbolOptions setBold(boolean bold) {
            this.bold = bold;
            return this;
        }

        public SymbolOptions setAntiAlias(boolean antiAlias) {
            this.antiAlias = antiAlias;
            return this;
        }

        /** 0 to 255. */
        public SymbolOptions setAlpha(int alpha) {
            this.alpha = alpha;
            return this;
        }

        /** The style token of the place the symbol is shown in. */
        public SymbolOptions setSymbolType(Object type) {
            this.type = type;
            return this;
        }

        public SymbolOptions setType(Object type) {
            return setSymbolType(type);
        }

        /**
         * Only layer 0 is stored, and other layers return the options unchanged.
         */
        public SymbolOptions setColor(int layer, int color) {
            if (layer == 0) {
                this.color = color;
            }
            return this;
        }

        public SymbolOptions setTintEnabled(boolean tintEnabled) {
            this.tintEnabled = tintEnabled;
            return this;
        }

        public SymbolOptions setTinted(boolean tinted) {
            return setTintEnabled(tinted);
        }

        /** Shown when the glyph is missing. */
        public SymbolOptions setDrawable(Drawable drawable) {
            this.drawable = drawable;
            return this;
        }

        /** Shown when the glyph is missing and no drawable is given. */
        public SymbolOptions setDefaultRes(int resId) {
            this.defaultResId = resId;
            return this;
        }

        public SymbolOptions setIconResId(int resId) {
            return setDefaultRes(resId);
        }

        public SymbolOptions setDefaultIconRes(int resId) {
            return setDefaultRes(resId);
        }

        public SymbolOptions setAnimated(boolean animated) {
            this.animated = animated;
            return this;
        }

        /** Fade-in time in milliseconds when animated. */
        public SymbolOptions setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        /** Space around the symbol in its view, in pixels. */
        public SymbolOptions setMargin(int margin) {
            this.margin = margin;
            return this;
        }
    }

    /** Draws the glyph centred, or the fallback drawable. */
    static class SymbolDrawable extends Drawable {
        final Paint paint = new Paint();
        final String glyph;
        final Drawable fallback;
        final int size;
        ColorStateList tint;
        String identifier;
        int flag;
        int alpha;

        SymbolDrawable(Context context, SymbolOptions options) {
            alpha = options.alpha;
            // Sizes of zero or less become 48. The intrinsic size is rounded while the text size
            // keeps the fraction, so 20.6 gives a 21-pixel drawable with 20.6-pixel text.
            size = Math.round(options.size > 0 ? options.size : 48f);
            paint.setAntiAlias(options.antiAlias);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(options.size > 0 ? options.size : 48f);
            Typeface typeface = getSymbolTypeface();
            if (typeface != null) {
                // Bold raises the weight to at least 700: weight 500 becomes 700, and 900 stays
                // 900. Before Android P the weight is not applied and the font's own face is used.
                int weight = options.bold ? Math.max(options.weight, 700) : options.weight;
                paint.setTypeface(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                        ? Typeface.create(typeface, weight, false) : typeface);
            }
            if (options.color != null) {
                tint = ColorStateList.valueOf(options.color);
            }
            // When the glyph exists the fallback is dropped, even if a drawable was given.
            boolean exists = isSymbolExist(options.codePoint);
            glyph = exists ? new String(Character.toChars(options.codePoint)) : null;
            Drawable other = options.drawable;
            // The default resource is loaded only when the glyph is missing and no drawable was
            // supplied.
            if (!exists && other == null && options.defaultResId != 0 && context != null) {
                other = context.getDrawable(options.defaultResId);
            }
            fallback = exists ? null : other;
            // At construction the fallback is tinted only when tinting is enabled and a colour is
            // set. setTintList later tints it regardless of tintEnabled.
            if (fallback != null && options.tintEnabled && tint != null) {
                fallback.setTintList(tint);
            }
        }

        void fadeIn(long duration) {
            // The end alpha is captured before the animation starts, because each frame's setAlpha
            // overwrites the alpha field. A setAlpha made during the fade is replaced by the
            // following frames.
            final int target = alpha;
            ValueAnimator animator = ValueAnimator.ofInt(0, target);
            animator.setDuration(duration);
            animator.addUpdateListener(animation -> setAlpha((Integer) animation.getAnimatedValue()));
            animator.start();
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            if (glyph == null) {
                if (fallback != null) {
                    fallback.setBounds(bounds);
                    fallback.draw(canvas);
                }
                return;
            }
            // Without a tint the glyph is opaque black. A state the list does not cover takes its
            // default colour.
            int color = tint == null ? 0xFF000000 : tint.getColorForState(getState(), tint.getDefaultColor());
            paint.setColor(color);
            // setColor also sets alpha, so the two alphas are combined after it. For example,
            // colour alpha 128 with drawable alpha 128 gives round(128 × 128 / 255) = 64.
            paint.setAlpha(Math.round(Color.alpha(color) * alpha / 255f));
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // Ascent is negative and descent positive, so subtracting their mean centres the glyph
            // vertically. For example, centre 24, ascent -40 and descent 10 give a baseline of 24
            // + 15 = 39.
            float baseline = bounds.exactCenterY() - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(glyph, bounds.exactCenterX(), baseline, paint);
        }

        @Override
        public void setTintList(ColorStateList tint) {
            this.tint = tint;
            if (fallback != null) {
                fallback.setTintList(tint);
            }
            invalidateSelf();
        }

        @Override
        public boolean isStateful() {
            return tint != null && tint.isStateful();
        }

        @Override
        protected boolean onStateChange(int[] state) {
            if (fallback != null) {
                fallback.setState(state);
            }
            invalidateSelf();
            // The redraw is requested even when the tint is not stateful, but the return value
            // then reports no change.
            return isStateful();
        }

        @Override
        public int getIntrinsicWidth() {
            // The fallback's size is used only when the glyph is missing and a fallback exists.
            // Otherwise the rounded option size is used, even when nothing is drawn.
            return glyph == null && fallback != null ? fallback.getIntrinsicWidth() : size;
        }

        @Override
        public int getIntrinsicHeight() {
            return glyph == null && fallback != null ? fallback.getIntrinsicHeight() : size;
        }

        @Override
        public void setAlpha(int alpha) {
            this.alpha = alpha;
            if (fallback != null) {
                fallback.setAlpha(alpha);
            }
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
            if (fallback != null) {
                fallback.setColorFilter(colorFilter);
            }
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the glyph covers only part of its bounds.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
