/*
 * Draws a vertical wheel picker over a list of strings: the selected row sits in the center band,
 * the wheel can wrap around, and rows can be tilted on a 3D curve. A finger drag changes
 * scrollOffsetY directly. On release a WheelScroller flings or settles, and run() is posted again
 * and again on mainHandler to copy the scroller position into scrollOffsetY and redraw. Once the
 * scroller finishes, updateSelectedItem turns the offset into an index and calls the listener.
 * computeTextSize feeds onMeasure, and onSizeChanged derives itemHeight, the centers and the fling
 * limits that onDraw and onTouchEvent depend on. Haptic and sound feedback run on a HandlerThread
 * created on attach and released on detach, with soundLock guarding the SoundPool that both
 * threads touch.
 */
package com.torviria.widget.timepicker;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.ContentObserver;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.DecelerateInterpolator;
import android.widget.SeekBar;

import com.torviria.core.utils.TorviRiaDebugUtils;
import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VFontSizeLimitUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VSystemPropertiesUtils;
import com.torviria.core.utils.VTextWeightUtils;
import com.torviria.core.utils.VThemeIconUtils;

import java.lang.reflect.Method;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import scroller.WheelScroller;
import sybenix.SystemPropertyUtil;

public class VScrollNumberPicker extends View implements Runnable {
    /**
     * Static, so setDebug switches logging for every picker in the process, not just this one.
     */
    public static boolean sDebug = VLogUtils.sIsDebugOn;
    /**
     * Read once when the class loads; only when the property equals "1" does playFeedback try the
     * reflective vibratorPro call.
     */
    public static final boolean SUPPORT_LRA = "1".equals(VSystemPropertiesUtils.get("persist.vivo.support.lra", "0"));
    /**
     * Always visibleItemCount + 2 after updateDrawnItemCount, so one extra row above and below is
     * drawn and rows scrolling in at the edges are not cut off.
     */
    public int drawnItemCount;
    /**
     * Text at boundaryIndex; onDraw fires onBoundaryReached when this text reaches the center
     * while scrolling up.
     */
    public String boundaryNextText;
    public int halfDrawnItemCount;
    /**
     * Text of the item just before boundaryIndex, wrapping to the last item; it is checked while
     * scrolling down.
     */
    public String boundaryPreviousText;
    /**
     * Width of "0" in the item paint. It sets the two-digit minimum width and the threshold
     * between the "--" and "----" placeholders.
     */
    public int digitWidth;
    /**
     * After computeTextSize this is the widest item text, at least two digits wide, plus two unit
     * gaps and the unit text width; onMeasure and the touch hit width use it.
     */
    public int textMaxWidth;
    public int textMaxHeight;
    /**
     * Raw step from the last computeOffsetStep call, kept only for logging.
     */
    public int checkStep;
    public int unitTextWidth;
    /**
     * Scroller Y seen on the previous run() frame; 0 means no earlier frame, which switches off
     * stall detection for that frame.
     */
    public int lastScrollerY;
    /**
     * Colors resolved by refreshItemColor from resources when no custom color is set.
     */
    public int defaultSelectedItemTextColor;
    public int defaultItemTextColor;
    public int defaultUnitTextColor;
    /**
     * Height of one row, set in onSizeChanged to drawnRect height / visibleItemCount and never
     * below density. It is 0 before the first layout, so several methods return early on 0.
     */
    public int itemHeight;
    /**
     * The custom colors hold 0 while unset; refreshItemColor treats 0 as "use the default".
     */
    public int customSelectedItemTextColor;
    public int halfItemHeight;
    public int customItemTextColor;
    public int halfWheelHeight;
    public int customUnitTextColor;
    /**
     * Index of the item now in the center; unlike selectedItemPosition it follows the scroll
     * offset.
     */
    public int currentItemPosition;
    /**
     * Fling bounds on scrollOffsetY from computeFlingLimits; they stay at the int extremes while
     * cyclic.
     */
    public int minFlingY;
    public int maxFlingY;
    public int wheelCenterX;
    public SoundPool soundPool;
    public int soundId;
    public int wheelCenterY;
    public boolean isTouchScrolling;
    public int drawnCenterX;
    public int drawnCenterY;
    /**
     * Pixel offset of the wheel. A positive value moves content down, so the centered index is
     * selectedItemPosition - scrollOffsetY / itemHeight.
     */
    public int scrollOffsetY;
    public boolean isScrollingUp;
    public int lastPointY;
    public int downPointY;
    public HandlerThread feedbackThread;
    public int downPointX;
    public Handler feedbackHandler;
    public Method vibratorProMethod;
    public NumberFormat numberFormat;
    public Locale locale;
    /**
     * Snapped end offset of the last spring fling; run() aborts the scroller once scrollOffsetY
     * equals it.
     */
    public int targetPosition;
    /**
     * Set when the list passed to setScrollableList is numeric; numberList then holds the
     * unformatted strings in the same order as data.
     */
    public boolean isNumFlag;
    public VelocityTracker velocityTracker;
    public OnIndexBoundaryListener onIndexBoundaryListener;
    /**
     * Set when a scroll is aborted, so run() does not commit a selection for the interrupted
     * motion.
     */
    public boolean isForceFinished;
    public OnSelectChangedListener onSelectChangedListener;
    /**
     * curtainOffset and alignOffset are fractions of four digit widths that move the X pivot of
     * the curved rotation in onDraw.
     */
    public int curtainOffset;
    public int alignOffset;
    /**
     * Length in ms of a scrollTurnPage animation; scrollTurnPage raises it to 300 on newer ROM
     * versions.
     */
    public int turnPageDuration = 200;
    public boolean isHapticEnabled = false;
    public boolean isSilentMode = false;
    /**
     * Text that was centered when feedback last fired; feedback is sent only when the centered
     * text differs from it.
     */
    public String lastFeedbackText = "";
    public final Handler mainHandler = new Handler();
    /**
     * Delay in ms between run() frames; on release or cancel it becomes 1000 / display refresh
     * rate, e.g. 1000 / 120 = 8 ms.
     */
    public int refreshInterval = 16;
    public int minFlingVelocity = 150;
    public int maxFlingVelocity = 6500;
    /**
     * Largest vertical travel in pixels between down and up for a release to be handled as a tap.
     */
    public int touchSlop = 1;
    /**
     * Feedback is queued in onDraw only while this is nonzero.
     */
    public int vibrateNumber = 0;
    public boolean isFling = false;
    public String unitText = "";
    /**
     * Index whose text becomes boundaryNextText; see updateBoundaryText.
     */
    public int boundaryIndex = 0;
    /**
     * Text that was within half a row of the center on the last drawn frame, so onBoundaryReached
     * fires once per crossing rather than on every frame.
     */
    public String lastCenterText = "";
    /**
     * True when the unit text is drawn once beside the center row; false when setWholeUnitText
     * appends it to each row instead.
     */
    public boolean hasUnitText = false;
    /**
     * Smallest text size relative to itemTextSize when rows shrink toward the edges, e.g. 36 *
     * 0.65 = 23.
     */
    public float textSizeMinRatio = 0.65f;
    public int streamId = 0;
    public long lastFeedbackTime = 0L;
    /**
     * Guards soundPool and streamId, which the feedback thread uses to play sound and to release
     * the pool.
     */
    public final Object soundLock = new Object();
    /**
     * Leftward shift of the rows and the unit text when the unit text would not fit in the width
     * on the right.
     */
    public int unitTextOffset = 0;
    /**
     * When true, run() updates the selection on every frame instead of only after the scroll ends.
     */
    public boolean scrollCallBack = false;
    /**
     * Placeholder drawn at an empty end; onDraw overwrites it with "--" or "----" and
     * updateSelectedItem reports it.
     */
    public String emptyText = "--";
    /**
     * With start or end empty status and a non-cyclic wheel, the first or last item is drawn and
     * reported as a dash placeholder.
     */
    public boolean startEmptyStatus = false;
    public boolean endEmptyStatus = false;
    public boolean wholeUnitText = false;
    /**
     * Original numeric strings in data order, used to report unformatted values when data holds
     * locale-formatted digits.
     */
    public List<String> numberList = new ArrayList<>();
    /**
     * Touch rectangles of the visible rows, keyed to each row's offset from the center (negative
     * above). onDraw rebuilds them while the wheel is idle and onTouchEvent reads them for
     * tap-to-scroll.
     */
    public ConcurrentHashMap<RectF, Integer> itemRects = new ConcurrentHashMap<>();
    /**
     * Cleared when a touch-down stops a running scroll, so that the release is not also taken as a
     * tap.
     */
    public boolean isClickAllowed = true;
    /**
     * Fades rows toward the edges: each row's alpha is scaled by this factor in the atmospheric
     * pass of onDraw.
     */
    public float atmosphericRatio = 0.55f;
    public int textSizeLimit = 4;
    public boolean followSystemColor = true;
    /**
     * Recomputes isSilentMode when the ringer setting changes; sound plays only while the setting
     * reads 2.
     */
    public ContentObserver ringerModeObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            // The default of 0 applies when the setting is absent, which counts as silent.
            VScrollNumberPicker.this.isSilentMode = Settings.Global.getInt(VScrollNumberPicker.this.context.getContentResolver(), "mode_ringer", 0) != 2;
        }
    };
    /**
     * Recomputes isHapticEnabled when the haptic setting changes; only a value of 0 turns
     * vibration off.
     */
    public ContentObserver hapticObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            VScrollNumberPicker.this.isHapticEnabled = Settings.System.getInt(VScrollNumberPicker.this.context.getContentResolver(), "haptic_feedback_enabled", 1) != 0;
        }
    };
    /**
     * Widest item text alone, set only by the measure-every-item branch of computeTextSize; it
     * places the right-aligned text and the rotation pivot.
     */
    public int tempTextMaxWidth = 0;
    public float alignRate = 0.1f;
    public float curtainRate = 0.4f;
    /**
     * Base index given to setScrollItemPositionByIndex; computeOffsetStep uses it when adjusting
     * fast flings.
     */
    public int indexBase = 0;
    /**
     * Set by run() when the spring scroller reports the same Y on two frames, after which the
     * offset is nudged one pixel per frame.
     */
    public boolean isScrollStalled = false;
    /**
     * True while a settle or page turn runs; stall detection is skipped then.
     */
    public boolean isSettling = false;
    public Context context;
    public float density;
    public float romVersion;
    public boolean isFontSizeLimit;
    public List<String> data;
    public int itemTextSize;
    public int unitTextSize;
    public int originalItemTextSize;
    public int originalUnitTextSize;
    public int itemTextSizeMin;
    public int visibleItemCount;
    /**
     * Index shown in the center when scrollOffsetY is 0; the fling limits and the on-screen
     * positions are measured from it.
     */
    public int selectedItemPosition;
    public boolean isSameWidth;
    /**
     * -1 or any out-of-range value means the width is not taken from a fixed item.
     */
    public int maximumWidthTextPosition;
    public String maximumWidthText;
    public int selectedItemTextColor;
    public int itemTextColor;
    public int unitTextColor;
    public int itemSpace;
    public boolean isCyclic;
    public boolean hasIndicator;
    public int indicatorColor;
    public int indicatorSize;
    public boolean hasCurtain;
    public int curtainColor;
    public boolean isAtmospheric;
    public boolean isCurved;
    public boolean isChangeTextSize;
    /**
     * Values 0 to 2 draw right-aligned text with its right edge at half the widest text past the
     * wheel center; any other value draws centered text.
     */
    public int itemAlign;
    public int unitTextGap;
    public int stringTextGap;
    public int stringTextSize;
    public boolean isDefaultGlobalColor;
    public Paint paint;
    public Paint unitPaint;
    public boolean useSpringScroller;
    /**
     * Created once in the constructor as a spring scroller or an interpolated one; fling, settle
     * and spring-back handling branch on useSpringScroller to match.
     */
    public final WheelScroller scroller;
    public Rect drawnRect;
    public Rect indicatorTopRect;
    public Rect indicatorBottomRect;
    public Rect curtainRect;
    /**
     * One Camera and two Matrices reused for every row in onDraw, so nothing is allocated per
     * frame for the 3D effect.
     */
    public Camera camera;
    public Matrix rotateMatrix;
    public Matrix depthMatrix;
    /**
     * Index reported as the old value on the next updateSelectedItem; also clamped there when data
     * shrinks.
     */
    public int lastItemPosition;
    public Vibrator vibrator;
    public boolean isGlobalTheme;
    /**
     * Last known uiMode; onConfigurationChanged does nothing when the new one is equal.
     */
    public int uiMode;
    /**
     * Enables tap-to-scroll on release.
     */
    public boolean isSlidePosition;

    public VScrollNumberPicker(Context context) {
        this(context, null);
    }

    public VScrollNumberPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VScrollNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr reaches obtainStyledAttributes below, not the View super constructor.
        super(context, attrs);
        this.context = context;
        this.density = context.getResources().getDisplayMetrics().density;
        this.romVersion = RomVersionHelper.getRomVersion(context);
        this.isFontSizeLimit = VRomVersionUtils.isGreaterThanVos6_0(this.context);
        // Style chosen by font-size limiting first, then overseas or ROM 14 and up, otherwise the
        // light style.
        int defStyleRes = this.isFontSizeLimit ? R.style.Minelin_Widget_VScrollNumberPicker_VOS7_0
                : VReflectionUtils.isOverSeas() || this.romVersion >= 14.0f ? R.style.Minelin_Widget_VScrollNumberPicker_ROM14_0
                : R.style.Minelin_Widget_VScrollNumberPicker_Light;
        updateAtmosphericRatio();
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.VScrollNumberPicker, defStyleAttr, defStyleRes);
        array.getResourceId(R.styleable.VScrollNumberPicker_scroll_data, 0);
        // data starts as the default string array, so computeTextSize and the position lookups
        // below have a non-empty list before any setter runs.
        this.data = Arrays.asList(getResources().getStringArray(R.array.VScrollArrayDefault));
        this.itemTextSize = array.getDimensionPixelSize(R.styleable.VScrollNumberPicker_selectedItemSize, 36);
        this.unitTextSize = array.getDimensionPixelSize(R.styleable.VScrollNumberPicker_scroll_unit_text_size, 42);
        // Keep the unscaled sizes, so setItemTextSizeLimit can later rescale from them rather than
        // from an already limited size.
        if (this.isFontSizeLimit) {
            this.originalItemTextSize = this.itemTextSize;
            this.originalUnitTextSize = this.unitTextSize;
            this.textSizeLimit = array.getInteger(R.styleable.VScrollNumberPicker_scroll_selected_item_text_size_limit, this.textSizeLimit);
            this.itemTextSize = (int) VFontSizeLimitUtils.resetFontsizeIfneeded(this.context, this.itemTextSize, this.textSizeLimit);
            this.unitTextSize = (int) VFontSizeLimitUtils.resetFontsizeIfneeded(this.context, this.unitTextSize, this.textSizeLimit);
        }
        // The minimum is derived from the limited size, e.g. 36 px gives (int) 23.4 = 23.
        this.itemTextSizeMin = (int) (this.itemTextSize * this.textSizeMinRatio);
        // Even counts are made odd by updateDrawnItemCount so that one row sits exactly at the
        // center.
        this.visibleItemCount = array.getInt(R.styleable.VScrollNumberPicker_scroll_visible_item_count, 5);
        this.selectedItemPosition = array.getInt(R.styleable.VScrollNumberPicker_scroll_selected_item_position, 0);
        this.isSameWidth = array.getBoolean(R.styleable.VScrollNumberPicker_scroll_same_width, false);
        this.maximumWidthTextPosition = array.getInt(R.styleable.VScrollNumberPicker_scroll_maximum_width_text_position, -1);
        this.maximumWidthText = array.getString(R.styleable.VScrollNumberPicker_scroll_maximum_width_text);
        this.selectedItemTextColor = array.getColor(R.styleable.VScrollNumberPicker_scroll_selected_item_text_color, -16776961);
        this.itemTextColor = array.getColor(R.styleable.VScrollNumberPicker_scroll_item_text_color, -7829368);
        this.unitTextColor = array.getColor(R.styleable.VScrollNumberPicker_scroll_unit_text_color, -12226561);
        this.itemSpace = array.getDimensionPixelSize(R.styleable.VScrollNumberPicker_scroll_item_space,
                getResources().getDimensionPixelSize(R.dimen.scroll_item_space));
        this.isCyclic = array.getBoolean(R.styleable.VScrollNumberPicker_scroll_cyclic, true);
        this.hasIndicator = array.getBoolean(R.styleable.VScrollNumberPicker_scroll_indicator, false);
        this.indicatorColor = array.getColor(R.styleable.VScrollNumberPicker_scroll_indicator_color, -1166541);
        this.indicatorSize = array.getDimensionPixelSize(R.styleable.VScrollNumberPicker_scroll_indicator_size,
                getResources().getDimensionPixelSize(R.dimen.scroll_indicator_size));
        this.hasCurtain = array.getBoolean(R.styleable.VScrollNumberPicker_scroll_curtain, false);
        this.curtainColor = array.getColor(R.styleable.VScrollNumberPicker_scroll_curtain_color, -1996488705);
        this.isAtmospheric = array.getBoolean(R.styleable.VScrollNumberPicker_scroll_atmospheric, false);
        this.isCurved = array.getBoolean(R.styleable.VScrollNumberPicker_scroll_curved, true);
        this.isChangeTextSize = array.getBoolean(R.styleable.VScrollNumberPicker_scroll_textSize_changed, false);
        this.itemAlign = array.getInt(R.styleable.VScrollNumberPicker_minelin_scroll_item_align, 0);
        this.unitTextGap = array.getDimensionPixelSize(R.styleable.VScrollNumberPicker_scroll_unit_text_gap,
                getResources().getDimensionPixelSize(R.dimen.scroll_unit_text_gap));
        this.stringTextGap = array.getDimensionPixelSize(R.styleable.VScrollNumberPicker_scroll_item_text_space,
                getResources().getDimensionPixelSize(R.dimen.scroll_item_text_space));
        this.stringTextSize = array.getDimensionPixelSize(R.styleable.VScrollNumberPicker_scroll_item_string_size, 18);
        this.isDefaultGlobalColor = array.getBoolean(R.styleable.VScrollNumberPicker_scroll_globaltheme_color, true);
        array.recycle();
        // Must run before layout; e.g. 5 visible gives 7 drawn and half 3, while 4 visible first
        // becomes 5.
        updateDrawnItemCount();
        this.paint = new Paint(69);
        this.paint.setTextSize(this.itemTextSize);
        this.unitPaint = new Paint(69);
        this.unitPaint.setColor(this.unitTextColor);
        this.unitPaint.setTextSize(this.unitTextSize);
        if (VReflectionUtils.isOverSeas()) {
            Typeface robotoTypeface = VTextWeightUtils.getRobotoTypeface(500);
            this.paint.setTypeface(robotoTypeface);
            this.unitPaint.setTypeface(robotoTypeface);
        } else if (this.romVersion >= 13.0f) {
            Typeface hanYiTypeface = VTextWeightUtils.getHanYiTypeface(70);
            this.paint.setTypeface(hanYiTypeface);
            this.unitPaint.setTypeface(hanYiTypeface);
        }
        // Text alignment is set before computeTextSize and computeDrawnCenter use the paint.
        updateTextAlign();
        computeTextSize();
        if (VReflectionUtils.isOverSeas()) {
            this.useSpringScroller = true;
        } else {
            this.useSpringScroller = this.romVersion >= 13.5f;
        }
        // The spring variant gets its bounds and snapping from springFling and springBack in
        // onTouchEvent; the other relies on fling plus setFinalY snapping.
        if (this.useSpringScroller) {
            this.scroller = new WheelScroller(2, context);
        } else {
            this.scroller = new WheelScroller(1, context, new DecelerateInterpolator(3.0f));
        }
        this.drawnRect = new Rect();
        this.indicatorTopRect = new Rect();
        this.indicatorBottomRect = new Rect();
        this.curtainRect = new Rect();
        this.camera = new Camera();
        this.rotateMatrix = new Matrix();
        this.depthMatrix = new Matrix();
        // The position is still 0 here, so the first reported old value is the first item.
        this.lastItemPosition = getCurrentItemPosition();
        this.vibrator = (Vibrator) context.getSystemService("vibrator");
        // Initial values; the observers registered in onAttachedToWindow keep them current
        // afterwards.
        this.isHapticEnabled = Settings.System.getInt(this.context.getContentResolver(), "haptic_feedback_enabled", 1) != 0;
        this.isSilentMode = Settings.Global.getInt(this.context.getContentResolver(), "mode_ringer", 0) != 2;
        updateBoundaryText();
        setFocusable(true);
        setLayerType(1, null);
        this.isGlobalTheme = VGlobalThemeUtils.isApplyGlobalTheme(context);
        // isGlobalTheme is set first because the default-color callback reads it.
        refreshItemColor();
        VLogUtils.d("VScrollNumberPicker", "vtimepicker_6.0.1.1 mRomVersion=" + this.romVersion);
        this.uiMode = context.getResources().getConfiguration().uiMode;
        TorviRiaDebugUtils.setTorviRiaDebugUtils(this, "6.0.1.1");
        // Tap-to-scroll and the fade follow the ROM version, but the last assignment below decides
        // isAtmospheric: it is true unless both the global-theme color attribute and a global
        // theme are active.
        if (VReflectionUtils.isOverSeas()) {
            this.isSlidePosition = this.romVersion > 6.0f;
            this.isAtmospheric = true;
        } else {
            this.isSlidePosition = this.romVersion >= 15.0f;
            this.isAtmospheric = this.romVersion != 15.0f;
        }
        this.isAtmospheric = !this.isDefaultGlobalColor || !this.isGlobalTheme;
    }

    public void setScrollCallBack(boolean scrollCallBack) {
        this.scrollCallBack = scrollCallBack;
    }

    public boolean getEndEmptyStatus() {
        return this.endEmptyStatus;
    }

    public void setEndEmptyStatus(boolean endEmptyStatus) {
        this.endEmptyStatus = endEmptyStatus;
    }

    public boolean getStartEmptyStatus() {
        return this.startEmptyStatus;
    }

    public void setStartEmptyStatus(boolean startEmptyStatus) {
        this.startEmptyStatus = startEmptyStatus;
    }

    /**
     * Sets the custom selected and unit colors; onDraw sets unitPaint's color from unitTextColor
     * on every frame anyway.
     */
    @Deprecated
    public void setPickerTextColor(int color) {
        setSelectedItemTextColor(color);
        this.unitPaint.setColor(color);
        invalidate();
    }

    @Deprecated
    public void setPickerTextLeftPadding(int padding) {
        setItemSpace(padding);
    }

    @Deprecated
    public void setListItemTextRightPadding(int padding) {
    }

    @Deprecated
    public void setPickerTextSize(int textSize) {
        // Goes through setItemTextSize, so font-size limiting still applies.
        setItemTextSize(textSize);
        log("object:" + this + "   setPickerTextSize:" + textSize);
    }

    @Deprecated
    public String getSelectItemText() {
        log("object:" + this + "   getSelectItemText:" + this.data.get(getCurrentItemPosition()).toString());
        // The text is taken from data, so for locale-formatted numbers it is the formatted form,
        // not the numberList value.
        return this.data.get(getCurrentItemPosition()).toString();
    }

    @Deprecated
    public int getSelectPosition() {
        log("object: " + this + "   getSelectPosition:" + getCurrentItemPosition());
        return getCurrentItemPosition();
    }

    @Deprecated
    public void setScrollItemPositionByIndex(int index) {
        // Clamps the index; setting lastItemPosition and indexBase as well means the next
        // updateSelectedItem does not report this jump as a change.
        setSelectedItemPosition(index);
        this.lastItemPosition = index;
        this.indexBase = index;
        log("object:" + this + "   setScrollItemPositionByIndex:" + index);
    }

    public void setScrollItemPositionByRange(int value) {
        log("object: " + this + "  setScrollItemPositionByRange:" + value);
        // Ignored while a scroll is running, so a programmatic jump cannot fight an animation.
        if (!this.scroller.isFinished()) {
            return;
        }
        boolean localNumChanged = isLocalNumChanged();
        int index = 0;
        // In locale-formatted mode the value is formatted the same way as data; if no item
        // matches, the last item is chosen.
        if (localNumChanged) {
            getCurrentNumberFormat();
            String format = this.numberFormat.format(value);
            if (!this.data.contains(format)) {
                List<String> list = this.data;
                format = list.get(list.size() - 1);
            }
            while (index < this.data.size() && !format.equals(this.data.get(index))) {
                index++;
            }
        } else {
            // Items are compared as integers, so value 5 matches "05". If nothing matches, index
            // ends at data.size() and setSelectedItemPosition clamps it to the last item.
            while (index < this.data.size() && value != Integer.valueOf(this.data.get(index)).intValue()) {
                index++;
            }
        }
        setScrollItemPositionByIndex(index);
    }

    public void setScrollItemPositionByRange(String name) {
        if (!this.scroller.isFinished()) {
            return;
        }
        int index = 0;
        // Exact string match; a name not in data leaves index at size, which is clamped to the
        // last item.
        while (index < this.data.size() && !this.data.get(index).equals(name)) {
            index++;
        }
        log("object:" + this + "   name:" + name + "  position:" + index);
        setScrollItemPositionByIndex(index);
    }

    @Deprecated
    public void setInitialOffset(int offset) {
    }

    @Deprecated
    public void setNumberText(String text) {
    }

    @Deprecated
    public void setLeftPadding(int padding) {
    }

    /**
     * The two unit-text modes exclude each other: per-row text turns off the single unit label.
     */
    public void setWholeUnitText(boolean wholeUnitText) {
        this.wholeUnitText = wholeUnitText;
        this.hasUnitText = !wholeUnitText;
        invalidate();
    }

    @Deprecated
    public void setScrollItemTextSize(float size) {
        setItemTextSize((int) size);
    }

    @Deprecated
    public void setSelectedItemTextSize(float size) {
        setItemTextSize((int) size);
    }

    @Deprecated
    public void setScrollItemTextColor(int color) {
        setItemTextColor(color);
    }

    @Deprecated
    public void setScrollItemBackground(int background) {
    }

    public void setScrollableListSize(int start, int end, int maxLines) {
        // Builds the inclusive range in either direction, e.g. start 3, end 1 gives size 3, step
        // -1 and "03", "02", "01"; only 1 to 9 get a leading zero, so 0 and negatives stay as they
        // are.
        int size = Math.abs(end - start) + 1;
        int step = 1;
        if (start >= end) {
            step = -1;
        }
        String[] numbers = new String[size];
        for (int index = 0; index < size; index++) {
            int value = index * step + start;
            if (value < 10 && value > 0) {
                numbers[index] = "0" + value;
            } else {
                numbers[index] = String.valueOf(value);
            }
        }
        log("object: " + this + "  setRange  start: " + start + "   end: " + end + "   maxLines:" + maxLines);
        // A negative first value such as "-2" fails isNumber, so such a list takes the non-numeric
        // branch of setScrollableList.
        setScrollableList(numbers, maxLines);
    }

    public void setScrollableList(String[] strings, int maxLines) {
        // Null or empty input is ignored and the current data is kept.
        if (strings == null || strings.length < 1) {
            return;
        }
        log("object:" + this + "   setRange  isNum:" + isNumber(strings[0]) + "  list0:" + strings[0] + "   isLocalNumChanged()" + isLocalNumChanged()
                + "  Locale.getDefault().getLanguage():" + Locale.getDefault().getLanguage() + " listSize:"
                + strings.length);
        // Only the first string is tested to decide whether the whole list is numeric.
        if (isNumber(strings[0])) {
            // numberList keeps the raw strings before they are formatted in place below; the
            // caller's array is rewritten with the formatted text.
            this.numberList.clear();
            for (int i = 0; i < strings.length; i++) {
                this.numberList.add(strings[i]);
            }
            this.isNumFlag = true;
            try {
                if (isLocalNumChanged()) {
                    getCurrentNumberFormat();
                    for (int i = 0; i < strings.length; i++) {
                        // Dash-only placeholders are kept as they are; any other parse failure is
                        // caught and leaves the remaining strings unformatted.
                        if (!strings[i].matches("[-]+")) {
                            strings[i] = this.numberFormat.format(Integer.parseInt(strings[i]));
                        }
                    }
                }
            } catch (Exception e) {
            }
        } else {
            // Non-numeric lists switch to the string text size and gap, which also re-measure and
            // request layout.
            setItemTextSize(this.stringTextSize);
            setItemSpace(this.stringTextGap);
        }
        // A list shorter than the visible rows cannot wrap, so cyclic mode is turned off.
        if (strings.length < maxLines) {
            setCyclic(false);
        }
        // setData runs before setVisibleItemCount; both request layout.
        setData(Arrays.asList(strings));
        setVisibleItemCount(maxLines);
    }

    /**
     * Creates the system locale and its NumberFormat once and reuses them; onConfigurationChanged
     * replaces them when the locale changes.
     */
    private void getCurrentNumberFormat() {
        if (this.locale == null) {
            this.locale = Resources.getSystem().getConfiguration().locale;
        }
        if (this.numberFormat == null) {
            this.numberFormat = NumberFormat.getInstance(this.locale);
        }
    }

    public final boolean isNumber(String str) {
        // Digits only or dashes only; "" fails because both patterns need at least one character,
        // and signed values such as "-3" fail too.
        return str != null && (str.matches("[0-9]+") || str.matches("[-]+"));
    }

    // Languages whose digits are shown with a locale-specific number format
    public final boolean isLocalNumChanged() {
        return "ar".equals(Locale.getDefault().getLanguage()) || "bn".equals(Locale.getDefault().getLanguage()) || "ne".equals(Locale.getDefault().getLanguage()) || "as".equals(Locale.getDefault().getLanguage()) || "mr".equals(Locale.getDefault().getLanguage()) || "my".equals(Locale.getDefault().getLanguage());
    }

    public final boolean isPositionInRange(int position) {
        // Fails for every position when data is empty.
        return position >= 0 && position < this.data.size();
    }

    public final void log(String msg) {
        if (sDebug) {
            VLogUtils.d("VScrollNumberPicker", msg);
        }
    }

    public void switchBetweenTwoItems() {
        // Only acts with exactly two items: from index 0 it turns down to 1, otherwise up to 0,
        // and only when no scroll is running.
        if (this.data.size() == 2) {
            boolean isDownPage = this.currentItemPosition == 0;
            if (isScrollFinished()) {
                scrollTurnPage(isDownPage, 1);
            }
        }
    }

    public void scrollTurnPage(boolean isDownPage, int turnSize) {
        int size = this.data.size();
        // Non-cyclic wheels whose list fits in view cannot pass the ends: turns past the ends are
        // dropped and turnSize is capped at the rows left in that direction.
        if (!this.isCyclic && size <= this.visibleItemCount) {
            int position = this.currentItemPosition;
            if ((position == 0 && !isDownPage) || (position == this.data.size() - 1 && isDownPage)) {
                return;
            }
            turnSize = Math.min(turnSize, Math.max(isDownPage ? size - 1 - this.currentItemPosition : this.currentItemPosition, 0));
        }
        // Needs a laid-out wheel: with itemHeight 0 nothing moves.
        if (turnSize > 0) {
            int itemHeight = this.itemHeight;
            if (itemHeight != 0) {
                this.isSettling = true;
                this.isFling = false;
                // Turning down lowers the offset, which raises the centered index. E.g. itemHeight
                // 100, offset 0, selectedItemPosition 3 and turnSize 2 down give delta -200 and
                // toPosition 200 / 100 + 3 = 5.
                int deltaItem = (isDownPage ? -itemHeight : itemHeight) * turnSize;
                if (this.romVersion >= 14.0f) {
                    this.turnPageDuration = 300;
                }
                int toPosition = -(this.scrollOffsetY + deltaItem) / itemHeight + this.selectedItemPosition;
                // A non-cyclic target outside the list cancels the turn before any animation
                // starts.
                if (!this.isCyclic && (toPosition < 0 || toPosition >= this.data.size())) {
                    return;
                }
                this.scroller.startScrollWithDuration(0, this.scrollOffsetY, 0, deltaItem, this.turnPageDuration);
                // The end is pinned to an exact multiple of the row height so that the turn lands
                // on a row.
                this.scroller.setFinalY(this.scrollOffsetY + deltaItem);
                if (this.useSpringScroller) {
                    int startY = this.scrollOffsetY;
                    // When the spring scroller starts beyond the fling limits it springs back into
                    // range instead.
                    if (startY > this.maxFlingY || startY < this.minFlingY) {
                        this.scroller.springBack(startY, this.minFlingY, this.maxFlingY);
                    }
                }
                // Starts the run() frame loop, which drives the animation.
                this.mainHandler.post(this);
            }
        }
    }

    public boolean isScrollFinished() {
        return this.scroller.isFinished();
    }

    @Deprecated
    public void scrollTurnOver() {
        // isForceFinished stops run() from committing a selection for the stopped motion.
        this.isForceFinished = true;
        this.scroller.abortAnimation();
        invalidate();
    }

    /**
     * Runs on the feedback thread. The time since the last sound chooses between three vibration
     * effects and two volumes, so fast scrolling gives a different feel from slow ticks.
     */
    public final void playFeedback() {
        long duration = System.currentTimeMillis() - this.lastFeedbackTime;
        if (this.vibrator == null) {
            this.vibrator = (Vibrator) this.context.getSystemService("vibrator");
        }
        Vibrator vibrator = this.vibrator;
        // Vibration needs a vibrator, haptics enabled and SUPPORT_LRA; the vibratorPro method is
        // looked up by reflection once, and any failure is swallowed so that the sound still
        // plays.
        if (vibrator != null && this.isHapticEnabled && SUPPORT_LRA) {
            try {
                if (this.vibratorProMethod == null) {
                    this.vibratorProMethod = vibrator.getClass().getDeclaredMethod("vibratorPro", int.class, long.class, int.class);
                }
                if (duration < 60L) {
                    this.vibratorProMethod.invoke(this.vibrator, 108, -1, -1);
                } else if (duration < 100L) {
                    this.vibratorProMethod.invoke(this.vibrator, 109, -1, -1);
                } else {
                    this.vibratorProMethod.invoke(this.vibrator, 110, -1, -1);
                }
            } catch (Exception e) {
            }
        }
        // While the finger is down every tick may play; during a fling ticks less than 15 ms apart
        // are dropped. lastFeedbackTime moves only when this branch runs.
        if (!this.isSilentMode && duration >= (this.isTouchScrolling ? 0 : 15)) {
            synchronized (this.soundLock) {
                SoundPool pool = this.soundPool;
                if (pool != null) {
                    // Ticks at most 60 ms apart play at full volume and slower ones at 0.8.
                    if (duration <= 60L) {
                        this.streamId = pool.play(this.soundId, 1.0f, 1.0f, 1, 0, 1.0f);
                    } else {
                        this.streamId = pool.play(this.soundId, 0.8f, 0.8f, 1, 0, 1.0f);
                    }
                }
            }
            this.lastFeedbackTime = System.currentTimeMillis();
        }
    }

    public final void initSoundPool() {
        // The pool is created once, but the sound is loaded again on every call.
        if (this.soundPool == null) {
            AudioAttributes attributes = new AudioAttributes.Builder().setUsage(5).build();
            this.soundPool = new SoundPool.Builder().setMaxStreams(10).setAudioAttributes(attributes).build();
        }
        this.soundId = this.soundPool.load("/system/media/audio/ui/scroll.ogg", 1);
    }

    public final void initFeedbackHandler() {
        // The thread is started once and reused; releaseFeedback clears it so that a later attach
        // starts a fresh one.
        if (this.feedbackThread == null) {
            HandlerThread handlerThread = new HandlerThread("vibrate");
            this.feedbackThread = handlerThread;
            handlerThread.start();
        }
        initSoundPool();
        if (this.feedbackHandler == null) {
            this.feedbackHandler = new Handler(this.feedbackThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // Message 0 plays one feedback tick; message 1 stops the last stream and
                    // releases the pool under soundLock, so that a tick still in progress never
                    // uses a released pool.
                    switch (msg.what) {
                        case 0:
                            VScrollNumberPicker.this.playFeedback();
                            return;
                        case 1:
                            synchronized (VScrollNumberPicker.this.soundLock) {
                                if (VScrollNumberPicker.this.soundPool != null) {
                                    VScrollNumberPicker.this.soundPool.stop(VScrollNumberPicker.this.streamId);
                                    VScrollNumberPicker.this.soundPool.release();
                                    VScrollNumberPicker.this.soundPool = null;
                                }
                            }
                            return;
                        default:
                            return;
                    }
                }
            };
        }
    }

    public final void releaseFeedback() {
        Handler handler = this.feedbackHandler;
        if (handler != null) {
            // The release is queued before quitSafely, so it runs after any feedback messages
            // already queued.
            handler.sendEmptyMessage(1);
            this.feedbackHandler = null;
        }
        HandlerThread handlerThread = this.feedbackThread;
        if (handlerThread != null) {
            // quitSafely lets queued messages, including the release above, finish before the
            // looper stops.
            handlerThread.quitSafely();
            this.feedbackThread = null;
        }
    }

    public final void updateSelectedItem() {
        int itemHeight = this.itemHeight;
        // Before layout the offset cannot be turned into an index.
        if (itemHeight == 0) {
            return;
        }
        // E.g. offset -250, itemHeight 100, selectedItemPosition 2, size 10: 250 / 100 + 2 = 4.
        // With offset 300 and selectedItemPosition 1 the sum is -2, which wraps to 8 below.
        int position = (-this.scrollOffsetY / itemHeight + this.selectedItemPosition) % this.data.size();
        if (position < 0) {
            position += this.data.size();
        }
        log(position + " :" + this.data.get(position) + " : " + this.scrollOffsetY);
        this.currentItemPosition = position;
        // Guards the old index after data was replaced by a shorter list.
        if (this.lastItemPosition >= this.data.size()) {
            this.lastItemPosition = this.data.size() - 1;
        }
        String newItem = this.data.get(position);
        String oldItem = this.data.get(this.lastItemPosition);
        // Empty-end positions are reported as the placeholder, so the listener sees the same
        // dashes that are drawn.
        refreshSelectItem(position,
                (this.startEmptyStatus && position == 0) || (this.endEmptyStatus && position == this.data.size() - 1) ? this.emptyText : newItem,
                (this.startEmptyStatus && this.lastItemPosition == 0) || (this.endEmptyStatus && this.lastItemPosition == this.data.size() - 1) ? this.emptyText : oldItem);
        this.lastItemPosition = position;
    }

    public void refreshSelectItem(int newItem, String selectItem, String oldSelectItem) {
        // Moving back to an item with the same text reports nothing.
        if (selectItem != null && oldSelectItem != null && selectItem.equals(oldSelectItem)) {
            return;
        }
        if (this.onSelectChangedListener != null) {
            String newStr = selectItem;
            String oldStr = oldSelectItem;
            // For locale-formatted numbers both values are mapped back through numberList by their
            // index in data. If the new one fails, neither changes; if only the old one fails, the
            // old value stays formatted.
            if (this.isNumFlag && isLocalNumChanged()) {
                try {
                    // report the original (not locale-formatted) values
                    String converted = this.numberList.get(this.data.indexOf(newStr));
                    try {
                        oldStr = this.numberList.get(this.data.indexOf(oldStr));
                    } catch (Exception e) {
                    }
                    newStr = converted;
                } catch (Exception e) {
                }
            }
            // Nothing is announced or reported when either value is null.
            if (newStr != null && oldStr != null) {
                log("onSelectChanged, isNumFlag:" + this.isNumFlag + " isLocalNumChanged:" + isLocalNumChanged() + " curStr:" + newStr + "  selectItem:" + oldStr + "   mItemTextSize:" + this.itemTextSize + "  mItemSpace:" + this.itemSpace + "  mItemHeight:" + this.itemHeight + "  stringTextSize:" + this.stringTextSize + "  mItemTextSizeMin:" + this.itemTextSizeMin + "  mTextMaxHeight:" + this.textMaxHeight + "  stringTextGap:" + this.stringTextGap);
                // The announcement uses the displayed text plus the unit, not the converted value.
                announceForAccessibility(this.data.get(this.currentItemPosition) + this.unitText);
                this.onSelectChangedListener.onItemChanged(oldStr, newStr);
            }
        }
    }

    public final void refreshItemColor() {
        // Passes three callbacks to VThemeIconUtils, which chooses the dynamic light, dynamic
        // night or default color set from followSystemColor and the system state.
        VThemeIconUtils.setSystemColorOS4(this.context, this.followSystemColor, new VThemeIconUtils.ISystemColorRom14() {
            @Override
            public void setMyDynamicColor() {
                VScrollNumberPicker picker = VScrollNumberPicker.this;
                // The selected row and the unit label share one color in both dynamic modes.
                picker.selectedItemTextColor = picker.unitTextColor = VThemeIconUtils.getMyDynamicColorByType(picker.context, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_10);
                picker.itemTextColor = VThemeIconUtils.getMyDynamicColorByType(picker.context, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_70);
            }

            @Override
            public void setMyDynamicColorNightMode() {
                VScrollNumberPicker picker = VScrollNumberPicker.this;
                picker.selectedItemTextColor = picker.unitTextColor = VThemeIconUtils.getMyDynamicColorByType(picker.context, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_90);
                picker.itemTextColor = VThemeIconUtils.getMyDynamicColorByType(picker.context, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_50);
            }

            @Override
            public void setViewDefaultColor() {
                VScrollNumberPicker picker = VScrollNumberPicker.this;
                Context context = picker.context;
                Resources res = context.getResources();
                // Global-theme colors are used only when the view allows them and a global theme
                // is applied; otherwise custom or default colors apply.
                boolean useGlobalColor = picker.isDefaultGlobalColor && picker.isGlobalTheme;
                if (VReflectionUtils.isOverSeas()) {
                    picker.defaultSelectedItemTextColor = VDeviceUtils.isRamLessScreen()
                            ? res.getColor(R.color.torviria_vtimepicker_selected_item_text_color_ramless_vos6_0)
                            : VRomVersionUtils.isGreaterThanVos6_0(context)
                            ? res.getColor(R.color.torviria_vtimepicker_selected_item_text_color_vos7_0)
                            : res.getColor(R.color.torviria_vtimepicker_selected_item_text_color_vos6_0);
                    picker.defaultItemTextColor = res.getColor(VRomVersionUtils.isGreaterThanVos6_0(context)
                            ? R.color.torviria_vtimepicker_item_text_color_vos7_0
                            : VRomVersionUtils.isGreaterThanVos5_0(context)
                            ? R.color.torviria_vtimepicker_item_text_color_vos6_0
                            : R.color.torviria_vtimepicker_item_text_color_vos5_0);
                    picker.defaultUnitTextColor = VDeviceUtils.isRamLessScreen()
                            ? res.getColor(R.color.torviria_vtimepicker_selected_item_text_color_ramless_vos6_0)
                            : VRomVersionUtils.isGreaterThanVos6_0(context)
                            ? res.getColor(R.color.torviria_vtimepicker_selected_item_text_color_vos7_0)
                            : res.getColor(R.color.torviria_vtimepicker_selected_item_text_color_vos6_0);
                    // In the overseas branch a nonzero custom color wins over the resource
                    // default.
                    picker.selectedItemTextColor = useGlobalColor
                            ? VResUtils.getColor(context, VGlobalThemeUtils.getGlobalIdentifier(context, "selected_item_color_light", "color", "vivo"))
                            : picker.customSelectedItemTextColor == 0 ? picker.defaultSelectedItemTextColor : picker.customSelectedItemTextColor;
                    picker.itemTextColor = useGlobalColor
                            ? VResUtils.getColor(context, VGlobalThemeUtils.getGlobalIdentifier(context, "scroll_item_color_light", "color", "vivo"))
                            : picker.customItemTextColor == 0 ? picker.defaultItemTextColor : picker.customItemTextColor;
                    picker.unitTextColor = useGlobalColor
                            ? VResUtils.getColor(context, VGlobalThemeUtils.getGlobalIdentifier(context, "picker_text_color_light", "color", "vivo"))
                            : picker.customUnitTextColor == 0 ? picker.defaultUnitTextColor : picker.customUnitTextColor;
                } else {
                    // In this branch custom colors are folded into the default fields themselves,
                    // so the defaults equal the custom colors once those are set.
                    picker.defaultSelectedItemTextColor = picker.customSelectedItemTextColor == 0
                            ? VRomVersionUtils.isDomesticStyle16(context)
                            ? res.getColor(R.color.torviria_vtimepicker_selected_item_text_color_rom16_0)
                            : res.getColor(R.color.torviria_vtimepicker_selected_item_text_color_rom13_5)
                            : picker.customSelectedItemTextColor;
                    int itemColor;
                    if (picker.customItemTextColor == 0) {
                        if (VRomVersionUtils.isDomesticStyle16(context)) {
                            itemColor = res.getColor(R.color.torviria_vtimepicker_item_text_color_rom16_0);
                        } else if (VRomVersionUtils.isDomesticStyle15(context)) {
                            itemColor = res.getColor(R.color.torviria_vtimepicker_item_text_color_rom15_0);
                        } else {
                            itemColor = res.getColor(R.color.torviria_vtimepicker_item_text_color_rom13_5);
                        }
                    } else {
                        itemColor = picker.customItemTextColor;
                    }
                    picker.defaultItemTextColor = itemColor;
                    picker.defaultUnitTextColor = picker.customUnitTextColor == 0
                            ? VRomVersionUtils.isDomesticStyle16(context)
                            ? res.getColor(R.color.torviria_vtimepicker_selected_item_text_color_rom16_0)
                            : res.getColor(R.color.torviria_vtimepicker_selected_item_text_color_rom13_5)
                            : picker.customUnitTextColor;
                    picker.selectedItemTextColor = useGlobalColor
                            ? VResUtils.getColor(context, VGlobalThemeUtils.getGlobalIdentifier(context, "selected_item_color_light", "color", "vivo"))
                            : picker.defaultSelectedItemTextColor;
                    picker.itemTextColor = useGlobalColor
                            ? VResUtils.getColor(context, VGlobalThemeUtils.getGlobalIdentifier(context, "scroll_item_color_light", "color", "vivo"))
                            : picker.defaultItemTextColor;
                    picker.unitTextColor = useGlobalColor
                            ? VResUtils.getColor(context, VGlobalThemeUtils.getGlobalIdentifier(context, "picker_text_color_light", "color", "vivo"))
                            : picker.defaultUnitTextColor;
                }
            }
        });
        // Only the color fields change here; callers invalidate afterwards.
        log("-->refreshItemColor(): mIsDefaultGlobalColor=" + this.isDefaultGlobalColor + " mIsGlobalTheme=" + this.isGlobalTheme + " mSelectedItemTextColor=" + Integer.toHexString(this.selectedItemTextColor) + " mItemTextColor=" + Integer.toHexString(this.itemTextColor) + " mUnitTextColor=" + Integer.toHexString(this.unitTextColor));
    }

    public final void updateAtmosphericRatio() {
        // Starts at 0.55 each time, so a later call that is no longer in the style-16 case resets
        // it.
        this.atmosphericRatio = 0.55f;
        if (VRomVersionUtils.isDomesticStyle16(this.context)) {
            // Style 16 uses 0.54 overseas or 0.52 otherwise, and 0.65 in night mode.
            this.atmosphericRatio = VReflectionUtils.isOverSeas() ? 0.54f : 0.52f;
            if (VThemeIconUtils.isNightMode(this.context)) {
                this.atmosphericRatio = 0.65f;
            }
        }
    }

    public void setOnIndexBoundaryListener(OnIndexBoundaryListener listener) {
        this.onIndexBoundaryListener = listener;
        updateBoundaryText();
    }

    public void setBoundaryIndex(int boundaryIndex) {
        this.boundaryIndex = boundaryIndex;
        updateBoundaryText();
    }

    public int getBoundaryIndex() {
        return this.boundaryIndex;
    }

    public final void updateBoundaryText() {
        List<String> list = this.data;
        // A null list or an index outside it leaves the previous boundary texts in place.
        if (list != null && this.boundaryIndex >= 0 && this.boundaryIndex < list.size()) {
            this.boundaryNextText = this.data.get(this.boundaryIndex);
            List<String> list2 = this.data;
            int index = this.boundaryIndex;
            // Wraps backwards: with boundaryIndex 0 and 60 items the previous text is the item at
            // 59.
            if (index - 1 < 0) {
                index = list2.size();
            }
            index--;
            this.boundaryPreviousText = list2.get(index);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The feedback thread and sound pool are created before any draw can queue feedback.
        initFeedbackHandler();
        try {
            // A SecurityException is swallowed, leaving the settings values read in the
            // constructor.
            this.context.getContentResolver().registerContentObserver(Settings.System.getUriFor("haptic_feedback_enabled"), false, this.hapticObserver);
            this.context.getContentResolver().registerContentObserver(Settings.Global.getUriFor("mode_ringer"), false, this.ringerModeObserver);
        } catch (SecurityException e) {
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            if (this.hapticObserver != null) {
                this.context.getContentResolver().unregisterContentObserver(this.hapticObserver);
            }
            if (this.ringerModeObserver != null) {
                this.context.getContentResolver().unregisterContentObserver(this.ringerModeObserver);
            }
        } catch (SecurityException e) {
        }
        // Observers are removed first, then the sound pool and thread are released; onDraw
        // recreates the handler if it is needed again.
        releaseFeedback();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int oldUiMode = this.uiMode;
        int newUiMode = newConfig.uiMode;
        // Because of this early return, the locale below is only compared when uiMode has also
        // changed.
        if (oldUiMode == newUiMode) {
            return;
        }
        this.uiMode = newUiMode;
        updateAtmosphericRatio();
        refreshItemColor();
        invalidate();
        Locale oldLocale = this.locale;
        Locale newLocale = newConfig.locale;
        // Compared by reference; a new NumberFormat is built for the new locale.
        if (oldLocale != newLocale) {
            this.locale = newLocale;
            this.numberFormat = NumberFormat.getInstance(newLocale);
        }
    }

    public String getmUnitText() {
        return this.unitText;
    }

    @Deprecated
    public void setWrapWheel(boolean wrapWheel) {
    }

    public void setDebug(boolean isDebug) {
        sDebug = isDebug;
    }

    public int getVisibleItemCount() {
        return this.visibleItemCount;
    }

    public void setVisibleItemCount(int count) {
        // Even values are bumped to the next odd count by updateDrawnItemCount.
        this.visibleItemCount = count;
        updateDrawnItemCount();
        requestLayout();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        // The fling limits depend on isCyclic, so they are recomputed right away.
        computeFlingLimits();
        invalidate();
    }

    /**
     * Accepts a listener but does nothing with it; the same holds for setOnWheelChangeListener.
     */
    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
    }

    public void setOnWheelChangeListener(OnWheelChangeListener onWheelChangeListener) {
    }

    public void setOnSelectChangedListener(OnSelectChangedListener onSelectChangedListener) {
        this.onSelectChangedListener = onSelectChangedListener;
    }

    public List getData() {
        return this.data;
    }

    /** The items to pick from, with the number of rows shown. */
    public void setRangeData(String[] items, int visibleCount) {
        // The visible count is set before the data, and a mutable copy of the array is used.
        setVisibleItemCount(visibleCount);
        setData(new ArrayList<>(Arrays.asList(items)));
    }

    /** The numbers from start to end (inclusive) as the items, with the number of rows shown. */
    public void setRange(int start, int end, int visibleCount) {
        // Math.max keeps the length at zero when end < start; e.g. 1 to 12 gives "1" to "12"
        // without the leading zeros that setScrollableListSize adds.
        String[] items = new String[Math.max(0, end - start + 1)];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(start + i);
        }
        setRangeData(items, visibleCount);
    }

    /** Same as setRangeData. */
    public void T(String[] items, int visibleCount) {
        setRangeData(items, visibleCount);
    }

    /** Moves a two-item wheel (such as am/pm) to its other item. */
    public void scrollTwoItems() {
        scrollTurnPage(this.currentItemPosition == 0, 1);
    }

    public void setData(List data) {
        // A running animation is aborted first so that it cannot write offsets meant for the old
        // list.
        if (!isScrollFinished()) {
            scrollTurnOver();
        }
        if (data == null) {
            throw new NullPointerException("ScrollNumberPicker's data can not be null!");
        }
        this.data = data;
        // The current index is kept when it still fits, otherwise both positions move to the last
        // item; e.g. current 7 with 5 new items gives 4.
        if (this.selectedItemPosition <= data.size() - 1 && this.currentItemPosition <= data.size() - 1) {
            this.selectedItemPosition = this.currentItemPosition;
        } else {
            this.selectedItemPosition = this.currentItemPosition = data.size() - 1;
        }
        // Seeding lastFeedbackText with the centered text keeps feedback from firing for the item
        // that is already shown.
        this.lastFeedbackText = this.data.get(this.currentItemPosition);
        if ((this.startEmptyStatus || this.endEmptyStatus) && !this.isCyclic) {
            if (this.currentItemPosition == 0 || this.currentItemPosition == this.data.size() - 1) {
                this.lastFeedbackText = this.tempTextMaxWidth > this.digitWidth * 2 ? "----" : "--";
            }
        }
        // With the offset reset, the current index becomes the new base position and the limits
        // and text sizes are recomputed for the new list.
        this.scrollOffsetY = 0;
        computeTextSize();
        computeFlingLimits();
        requestLayout();
        updateBoundaryText();
        invalidate();
    }

    public int getMaximumWidthTextPosition() {
        return this.maximumWidthTextPosition;
    }

    public void setMaximumWidthTextPosition(int position) {
        // Throws instead of clamping, unlike setSelectedItemPosition.
        if (!isPositionInRange(position)) {
            throw new ArrayIndexOutOfBoundsException("Maximum width text Position must in [0, " + this.data.size() + "), but current is " + position);
        }
        this.maximumWidthTextPosition = position;
        computeTextSize();
        requestLayout();
        invalidate();
    }

    public String getMaximumWidthText() {
        return this.maximumWidthText;
    }

    public void setMaximumWidthText(String maximumWidthText) {
        if (maximumWidthText == null) {
            throw new NullPointerException("Maximum width text can not be null!");
        }
        this.maximumWidthText = maximumWidthText;
        computeTextSize();
        requestLayout();
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        // Clamped into the list, e.g. 12 with 10 items becomes 9 and -3 becomes 0.
        int max = Math.max(Math.min(position, this.data.size() - 1), 0);
        this.selectedItemPosition = max;
        this.currentItemPosition = max;
        this.lastFeedbackText = this.data.get(max);
        if ((this.startEmptyStatus || this.endEmptyStatus) && !this.isCyclic) {
            if (this.currentItemPosition == 0 || this.currentItemPosition == this.data.size() - 1) {
                this.lastFeedbackText = this.tempTextMaxWidth > this.digitWidth * 2 ? "----" : "--";
            }
        }
        // Jumps without animation: the offset is reset and the limits are rebuilt around the new
        // base.
        this.scrollOffsetY = 0;
        computeFlingLimits();
        invalidate();
    }

    public int getCurrentItemPosition() {
        return this.currentItemPosition;
    }

    public int getSelectedItemPosition() {
        return this.selectedItemPosition;
    }

    public void setIndicator(boolean isIndicator) {
        this.hasIndicator = isIndicator;
        // The rect only changes while the indicator is on; computeIndicatorRect returns early
        // otherwise.
        computeIndicatorRect();
        invalidate();
    }

    public int getIndicatorColor() {
        return this.indicatorColor;
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public int getIndicatorSize() {
        return this.indicatorSize;
    }

    public void setIndicatorSize(int indicatorSize) {
        this.indicatorSize = indicatorSize;
        computeIndicatorRect();
        invalidate();
    }

    public int getCurtainColor() {
        return this.curtainColor;
    }

    public void setCurtainColor(int curtainColor) {
        this.curtainColor = curtainColor;
        invalidate();
    }

    public float getCurtainRate() {
        return this.curtainRate;
    }

    public void setCurtainRate(float curtainRate) {
        // Takes effect only at the next computeTextSize, where curtainOffset is derived from it.
        this.curtainRate = curtainRate;
    }

    public void setCurtain(boolean isCurtain) {
        this.hasCurtain = isCurtain;
        computeCurtainRect();
        invalidate();
    }

    public void setAtmospheric(boolean isAtmospheric) {
        // Unchanged values skip the redraw.
        if (isAtmospheric == this.isAtmospheric) {
            return;
        }
        this.isAtmospheric = isAtmospheric;
        invalidate();
    }

    public void setAtmosphericRatio(float atmosphericRatio) {
        this.atmosphericRatio = atmosphericRatio;
        invalidate();
    }

    public void setCurved(boolean isCurved) {
        this.isCurved = isCurved;
        requestLayout();
        invalidate();
    }

    @Deprecated
    public void setChangeTextSize(boolean isChangeTextSize) {
        this.isChangeTextSize = isChangeTextSize;
        invalidate();
    }

    public void setFollowSystemColor(boolean followSystemColor) {
        if (this.followSystemColor == followSystemColor) {
            return;
        }
        this.followSystemColor = followSystemColor;
        refreshItemColor();
    }

    public void setTypeface(Typeface tf) {
        // Only the item paint changes; the unit paint keeps its typeface.
        Paint paint = this.paint;
        if (paint != null) {
            paint.setTypeface(tf);
            computeTextSize();
            requestLayout();
            invalidate();
        }
    }

    public Typeface getTypeface() {
        Paint paint = this.paint;
        if (paint != null) {
            return paint.getTypeface();
        }
        return null;
    }

    public void setPaintFontVariationSettings(String settings) {
        Paint paint = this.paint;
        if (paint != null) {
            // Re-measures and requests layout without an explicit invalidate.
            paint.setFontVariationSettings(settings);
            computeTextSize();
            requestLayout();
        }
    }

    public void setUnitPaintFontVariationSettings(String settings) {
        Paint paint = this.unitPaint;
        if (paint != null) {
            paint.setFontVariationSettings(settings);
            invalidate();
        }
    }

    public Paint getPaint() {
        return this.paint;
    }

    public Paint getUnitPaint() {
        return this.unitPaint;
    }

    @Deprecated
    public void setItemWidth(int itemWidth) {
        // Replaced again by the next computeTextSize call.
        this.textMaxWidth = itemWidth;
        invalidate();
    }

    @Deprecated
    public void setItemHeight(int itemHeight) {
        log("object: " + this + "  setItemHeight: " + itemHeight);
        // Replaced again on the next onSizeChanged, which derives the height from the view size.
        this.itemHeight = itemHeight;
        invalidate();
    }

    public int getItemSpace() {
        return this.itemSpace;
    }

    public void setItemSpace(int itemSpace) {
        this.itemSpace = itemSpace;
        requestLayout();
        invalidate();
    }

    public int getItemTextSize() {
        return this.itemTextSize;
    }

    public void setItemTextSize(int itemTextSize) {
        // With limiting on, the requested size is kept as the original and the drawn size may be
        // smaller; the minimum size always follows the drawn size.
        if (this.isFontSizeLimit) {
            this.originalItemTextSize = itemTextSize;
            this.itemTextSize = (int) VFontSizeLimitUtils.resetFontsizeIfneeded(this.context, itemTextSize, this.textSizeLimit);
        } else {
            this.itemTextSize = itemTextSize;
        }
        this.itemTextSizeMin = (int) (this.itemTextSize * this.textSizeMinRatio);
        this.paint.setTextSize(this.itemTextSize);
        computeTextSize();
        requestLayout();
        invalidate();
    }

    public void setItemTextSizeLimit(int textSizeLimit) {
        // Does nothing unless limiting is on and the limit changes; both sizes are rescaled from
        // their unlimited originals.
        if (this.isFontSizeLimit && this.textSizeLimit != textSizeLimit) {
            this.textSizeLimit = textSizeLimit;
            this.itemTextSize = (int) VFontSizeLimitUtils.resetFontsizeIfneeded(this.context, this.originalItemTextSize, textSizeLimit);
            this.unitTextSize = (int) VFontSizeLimitUtils.resetFontsizeIfneeded(this.context, this.originalUnitTextSize, this.textSizeLimit);
            this.itemTextSizeMin = (int) (this.itemTextSize * this.textSizeMinRatio);
            this.paint.setTextSize(this.itemTextSize);
            this.unitPaint.setTextSize(this.unitTextSize);
            computeTextSize();
            requestLayout();
            invalidate();
        }
    }

    public void setStringTextSize(int textSize) {
        // Saves the size for later non-numeric lists and applies it now.
        this.stringTextSize = textSize;
        setItemTextSize(textSize);
    }

    public int getItemTextColor() {
        return this.itemTextColor;
    }

    public void setItemTextColor(int itemTextColor) {
        // The color is stored as custom and then resolved; see refreshItemColor for when a global
        // theme color wins over it.
        this.customItemTextColor = itemTextColor;
        refreshItemColor();
        invalidate();
        log("-->setItemTextColor(): mCusItemTextColor=" + Integer.toHexString(this.customItemTextColor));
    }

    public void setPickText(String unitText) {
        this.unitText = unitText;
        this.unitTextWidth = (int) this.unitPaint.measureText(unitText);
        String text = this.unitText;
        // A non-empty text turns the separate unit label on; an empty one does not turn it off.
        if (text != null && !text.equals("")) {
            this.hasUnitText = true;
        }
        computeTextSize();
        requestLayout();
        invalidate();
    }

    public int getUnitTextSize() {
        return this.unitTextSize;
    }

    public void setUnitTextSize(int textSize) {
        if (this.isFontSizeLimit) {
            this.originalUnitTextSize = textSize;
            this.unitTextSize = (int) VFontSizeLimitUtils.resetFontsizeIfneeded(this.context, textSize, this.textSizeLimit);
        } else {
            this.unitTextSize = textSize;
        }
        // textMaxWidth is not recomputed here, so the layout keeps the old unit width until the
        // next computeTextSize.
        this.unitPaint.setTextSize(this.unitTextSize);
        invalidate();
    }

    public int getUnitTextGap() {
        return this.unitTextGap;
    }

    public void setUnitTextGap(int unitTextGap) {
        this.unitTextGap = unitTextGap;
        invalidate();
    }

    public int getUnitTextColor() {
        return this.unitTextColor;
    }

    public void setUnitTextColor(int textColor) {
        this.customUnitTextColor = textColor;
        refreshItemColor();
        invalidate();
        log("-->setUnitTextColor(): mCusUnitTextColor=" + Integer.toHexString(this.customUnitTextColor));
    }

    public int getItemAlign() {
        return this.itemAlign;
    }

    public void setItemAlign(int align) {
        this.itemAlign = align;
        // Both the paint alignment and the X center depend on the alignment value.
        updateTextAlign();
        computeDrawnCenter();
        invalidate();
    }

    public int getSelectedItemTextColor() {
        return this.selectedItemTextColor;
    }

    public void setSelectedItemTextColor(int selectedItemColor) {
        this.customSelectedItemTextColor = selectedItemColor;
        // The unit label takes the selected color as well.
        this.customUnitTextColor = selectedItemColor;
        refreshItemColor();
        computeCurtainRect();
        invalidate();
        log("-->setSelectedItemTextColor(): mCusSelectedItemTextColor=" + Integer.toHexString(this.customSelectedItemTextColor));
    }

    public void setSameWidth(boolean isSameWidth) {
        this.isSameWidth = isSameWidth;
        computeTextSize();
        requestLayout();
        invalidate();
    }

    public void setSlidePosition(boolean slidePosition) {
        // Tap-to-scroll is turned on only on the supported ROM versions or on other devices; a
        // true request is ignored elsewhere.
        boolean supported = (!VReflectionUtils.isOverSeas() && this.romVersion >= 15.0f)
                || (VReflectionUtils.isOverSeas() && this.romVersion > 6.0f)
                || !VDeviceUtils.isVivoPhone();
        this.isSlidePosition = slidePosition && supported;
    }

    public void setVibrateNumber(int vibrateNumber) {
        this.vibrateNumber = vibrateNumber;
    }

    /**
     * Left empty: the animation is driven by the run() loop posted on mainHandler, not by the View
     * scroll callback.
     */
    @Override
    public void computeScroll() {
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int contentWidth = this.textMaxWidth;
        // Rows plus gaps; e.g. textMaxHeight 50, 5 rows and itemSpace 10 give 250 + 40 = 290,
        // reduced to (int) (290 / 1.3) = 223 when curved.
        int contentHeight = this.textMaxHeight * this.visibleItemCount + this.itemSpace * (this.visibleItemCount - 1);
        if (this.isCurved) {
            contentHeight = (int) (contentHeight / 1.3f);
        }
        log("Wheel's content size is (" + contentWidth + ":" + contentHeight + ")");
        int desiredWidth = contentWidth + (getPaddingLeft() + getPaddingRight());
        int desiredHeight = contentHeight + (getPaddingTop() + getPaddingBottom());
        log("Wheel's size is (" + desiredWidth + ":" + desiredHeight + ")");
        setMeasuredDimension(measureSize(widthMode, widthSize, desiredWidth), measureSize(heightMode, heightSize, desiredHeight));
    }

    public final int measureSize(int mode, int size, int desired) {
        // Mode 1073741824 keeps the given size, Integer.MIN_VALUE caps the desired size at it, and
        // any other mode uses the desired size.
        if (mode != 1073741824) {
            if (mode == Integer.MIN_VALUE) {
                size = Math.min(desired, size);
            } else {
                size = desired;
            }
        }
        return size;
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Everything the drawing and scrolling use is derived from the padded area here.
        this.drawnRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        log("Wheel's drawn rect size is (" + this.drawnRect.width() + ":" + this.drawnRect.height() + ") and location is (" + this.drawnRect.left + ":" + this.drawnRect.top + ")");
        this.wheelCenterX = this.drawnRect.centerX();
        this.wheelCenterY = this.drawnRect.centerY();
        computeDrawnCenter();
        this.halfWheelHeight = this.drawnRect.height() / 2;
        // E.g. a 350 px drawn height with 5 rows gives itemHeight 70 and halfItemHeight 35; on
        // style 16 in Burmese the half becomes (int) 45.5 = 45.
        int itemHeight = this.drawnRect.height() / this.visibleItemCount;
        this.itemHeight = itemHeight <= ((int) this.density) ? (int) this.density : itemHeight;
        if (VRomVersionUtils.isDomesticStyle16(getContext()) && VResUtils.isLanguageBurmese(getContext())) {
            this.halfItemHeight = (int) ((this.itemHeight / 2.0f) * 1.3f);
        } else {
            this.halfItemHeight = this.itemHeight / 2;
        }
        // The limits, indicator and curtain all depend on the new itemHeight and centers, so they
        // are recomputed last.
        computeFlingLimits();
        computeIndicatorRect();
        computeCurtainRect();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Rects are rebuilt only while idle, so those from the last idle frame stay in use until
        // the next one.
        if (this.scroller.isFinished()) {
            this.itemRects.clear();
        }
        // Index offset of the first drawn row; e.g. offset -150, itemHeight 100 and half 3 give 1
        // - 3 = -2, so the rows run from selectedItemPosition - 2 for drawnItemCount rows.
        int drawnDataStartPos = -this.scrollOffsetY / this.itemHeight - this.halfDrawnItemCount;
        int unitGap = this.hasUnitText ? this.unitTextGap : 0;
        int drawnDataPos = this.selectedItemPosition + drawnDataStartPos;
        int drawnOffsetPos = -this.halfDrawnItemCount;
        while (drawnDataPos < this.selectedItemPosition + drawnDataStartPos + this.drawnItemCount) {
            String drawnItemText;
            if (this.isCyclic) {
                // Wraps into the list, e.g. -1 with 10 items becomes 9.
                int actualPos = drawnDataPos % this.data.size();
                if (actualPos < 0) {
                    actualPos += this.data.size();
                }
                drawnItemText = String.valueOf(this.data.get(actualPos));
            } else {
                // Positions past a non-cyclic end draw as empty text.
                if (isPositionInRange(drawnDataPos)) {
                    drawnItemText = String.valueOf(this.data.get(drawnDataPos));
                } else {
                    drawnItemText = "";
                }
                // The placeholder is wide ("----") when the widest text is more than two digits
                // wide, and it is saved in emptyText for reporting.
                if ((this.startEmptyStatus && drawnDataPos == 0) || (this.endEmptyStatus && drawnDataPos == this.data.size() - 1)) {
                    if (this.tempTextMaxWidth > this.digitWidth * 2) {
                        drawnItemText = "----";
                    } else {
                        drawnItemText = "--";
                    }
                    this.emptyText = drawnItemText;
                }
            }
            this.paint.setColor(this.itemTextColor);
            this.paint.setStyle(Paint.Style.FILL);
            this.unitPaint.setColor(this.unitTextColor);
            log("data:" + drawnItemText + "  drawnDataStartPos:" + drawnDataStartPos + "  mScrollOffsetY:" + this.scrollOffsetY + "   mItemHeight:" + this.itemHeight + "  mHalfDrawnItemCount:" + this.halfDrawnItemCount + "  drawnDataPos+" + drawnDataPos + "   mSelectedItemPosition:" + this.selectedItemPosition + "   drawnOffsetPos:" + drawnOffsetPos + "   mDrawnItemCount:" + this.drawnItemCount);
            // Screen center of this row before curving; e.g. drawnOffsetPos -1, itemHeight 100,
            // drawnCenterY 300 and offset -150 give -100 + 300 - 50 = 150.
            int drawnItemCenterY = drawnOffsetPos * this.itemHeight + this.drawnCenterY + this.scrollOffsetY % this.itemHeight;
            float distanceToCenter;
            if (this.isCurved) {
                // The tilt grows linearly from 0 at the center to 90 degrees at the top edge. E.g.
                // a row at 150 with drawnCenterY 300 and top 0 is half way, giving 45 degrees;
                // rows above the center get positive angles.
                int offsetToTop = this.drawnCenterY - Math.abs(this.drawnCenterY - drawnItemCenterY);
                int top = this.drawnRect.top;
                float ratio = -(1.0f - (offsetToTop - top) * 1.0f / (this.drawnCenterY - top)) * 90.0f
                        * (drawnItemCenterY > this.drawnCenterY ? 1 : drawnItemCenterY < this.drawnCenterY ? -1 : 0);
                float degree = 90.0f;
                if (ratio < -90.0f) {
                    degree = -90.0f;
                } else if (!(ratio > 90.0f)) {
                    degree = ratio;
                }
                distanceToCenter = computeSpace(degree);
                int translateX = this.wheelCenterX;
                // The rotation pivot X follows the alignment; for values 1 and 2 it is moved by
                // curtainOffset in opposite directions.
                switch (this.itemAlign) {
                    case 0:
                        translateX = this.drawnCenterX - (this.tempTextMaxWidth + this.alignOffset) / 2 - unitGap;
                        break;
                    case 1:
                        translateX = this.drawnCenterX - (this.tempTextMaxWidth + this.curtainOffset) / 2 - unitGap;
                        break;
                    case 2:
                        translateX = this.drawnCenterX - (this.tempTextMaxWidth - this.curtainOffset) / 2 - unitGap;
                        break;
                    default:
                        break;
                }
                float translateY = this.wheelCenterY - distanceToCenter;
                // Rotates about the pivot, then pushes the row back by computeDepth, and combines
                // both into rotateMatrix for the canvas.
                this.camera.save();
                this.camera.rotateX(degree);
                this.camera.getMatrix(this.rotateMatrix);
                this.camera.restore();
                this.rotateMatrix.preTranslate(-translateX, -translateY);
                this.rotateMatrix.postTranslate(translateX, translateY);
                this.camera.save();
                this.camera.translate(0.0f, 0.0f, computeDepth(degree));
                this.camera.getMatrix(this.depthMatrix);
                this.camera.restore();
                this.depthMatrix.preTranslate(-translateX, -translateY);
                this.depthMatrix.postTranslate(translateX, translateY);
                this.rotateMatrix.postConcat(this.depthMatrix);
            } else {
                distanceToCenter = 0.0f;
            }
            if (this.isAtmospheric) {
                float alphaBase;
                // Alpha falls with distance from the center; e.g. on the ratio path with 0.55 the
                // center row gets 255 * 0.55 = 140, and rows at the edges go to 0.
                if (!VRomVersionUtils.isGreaterThanVos5_0(this.context) && !VRomVersionUtils.isDomesticStyle16(this.context)) {
                    alphaBase = (this.drawnCenterY - Math.abs(this.drawnCenterY - drawnItemCenterY)) * 1.0f;
                } else {
                    alphaBase = (this.drawnCenterY - Math.abs(this.drawnCenterY - drawnItemCenterY)) * this.atmosphericRatio;
                }
                int alpha = (int) (alphaBase / this.drawnCenterY * 255.0f);
                if (alpha < 0) {
                    alpha = 0;
                }
                this.paint.setAlpha(alpha);
            }
            // Curved rows are placed by sine projection instead of their linear position.
            int drawnCenterY = (int) (this.isCurved ? this.drawnCenterY - distanceToCenter : drawnItemCenterY);
            log("data: " + drawnItemText + "   =====drawnCenterY: " + drawnCenterY + "   mDrawnCenterY: " + this.drawnCenterY + "  distanceToCenter: " + distanceToCenter + "   mDrawnItemCenterY: " + drawnItemCenterY);
            // Only the row within half a row of the center triggers boundary and feedback
            // handling.
            if (Math.abs(drawnCenterY - this.drawnCenterY) < this.itemHeight / 2) {
                // Boundaries are checked only while the scroller runs or a finger is down, so
                // programmatic jumps do not fire them.
                if (this.onIndexBoundaryListener != null && (!this.scroller.isFinished() || this.velocityTracker != null)) {
                    if (this.isScrollingUp && drawnItemText.equals(this.boundaryNextText)) {
                        if (!this.lastCenterText.equals(this.boundaryNextText)) {
                            this.onIndexBoundaryListener.onBoundaryReached(this.isScrollingUp);
                        }
                    } else if (!this.isScrollingUp && drawnItemText.equals(this.boundaryPreviousText) && !this.lastCenterText.equals(this.boundaryPreviousText)) {
                        this.onIndexBoundaryListener.onBoundaryReached(this.isScrollingUp);
                    }
                }
                this.lastCenterText = drawnItemText;
                // Feedback fires once per newly centered non-empty text, recreating the handler if
                // detach released it.
                if (!drawnItemText.equals(this.lastFeedbackText) && !TextUtils.isEmpty(drawnItemText) && this.vibrateNumber != 0) {
                    this.lastFeedbackText = drawnItemText;
                    if (this.feedbackHandler == null || this.feedbackThread == null) {
                        initFeedbackHandler();
                    }
                    this.feedbackHandler.sendEmptyMessage(0);
                }
            }
            if (this.hasUnitText) {
                // shift the text left when the unit text would not fit on the right
                int unitSpace = getWidth() - (this.drawnCenterX - unitGap + (this.itemAlign == 3 ? this.tempTextMaxWidth / 2 : 0));
                if (unitSpace < this.unitTextGap + this.unitTextWidth) {
                    this.unitTextOffset = this.unitTextGap + this.unitTextWidth - unitSpace;
                } else {
                    this.unitTextOffset = 0;
                }
            }
            // Per-row unit text is not added to empty rows or dash placeholders.
            String drawText = drawnItemText + (this.wholeUnitText && !TextUtils.isEmpty(drawnItemText) && !drawnItemText.matches("[-]+") ? this.unitText : "");
            // Two passes: the text outside the curtain band in the item color, then the same text
            // clipped to the band in the selected color. setColor also resets the alpha, so the
            // centered text is drawn opaque.
            if (this.selectedItemTextColor != -1) {
                canvas.save();
                if (this.isCurved) {
                    canvas.concat(this.rotateMatrix);
                }
                canvas.clipRect(this.curtainRect, Region.Op.DIFFERENCE);
                if (this.isChangeTextSize) {
                    float textSize;
                    if (drawnCenterY <= this.drawnCenterY) {
                        // Linear scaling between min and full size; e.g. 36 and 23 with
                        // drawnCenterY 300 and a row at 150 give 23 + 13 * 0.5 = 29.
                        textSize = this.itemTextSizeMin + (this.itemTextSize - this.itemTextSizeMin) * ((float) Math.abs(Math.max(drawnCenterY, 0)) / this.drawnCenterY);
                    } else {
                        textSize = this.itemTextSize - (this.itemTextSize - this.itemTextSizeMin) * ((float) (drawnCenterY - this.drawnCenterY) / this.drawnCenterY);
                    }
                    this.paint.setTextSize((int) textSize);
                    log("dataA:" + drawnItemText + "  mDrawnCenterX:" + this.drawnCenterX + "  drawnCenterY: " + drawnCenterY + "   textSize:" + textSize + "  mHalfItemHeight:" + this.halfItemHeight + "  mItemTextSizeMin: " + this.itemTextSizeMin + "  mItemTextSize:" + this.itemTextSize);
                }
                float drawX = this.drawnCenterX - unitGap - this.unitTextOffset;
                float drawY = drawnCenterY;
                canvas.drawText(drawText, drawX, drawY, this.paint);
                // Rects are stored for every drawn row except the two outermost, which are mostly
                // off screen.
                if (this.scroller.isFinished() && Math.abs(drawnOffsetPos) != Math.abs(this.halfDrawnItemCount)) {
                    // remember the touch area of each visible item for click-to-scroll
                    Paint.FontMetrics fontMetrics = this.paint.getFontMetrics();
                    float top = fontMetrics.top + drawY;
                    float bottom = fontMetrics.bottom + drawY;
                    // Hit width is half the text plus a quarter of the spare width each side; e.g.
                    // textMaxWidth 100 in 300 px gives 100, covering x from center - 100 to center
                    // + 100.
                    int halfTouchWidth = this.textMaxWidth / 2 + (getWidth() - this.textMaxWidth) / 4;
                    int left = this.wheelCenterX - halfTouchWidth;
                    int right = this.wheelCenterX + halfTouchWidth;
                    if (this.isCurved) {
                        float[] topPoint = {left, top};
                        this.rotateMatrix.mapPoints(topPoint);
                        float[] bottomPoint = {right, bottom};
                        this.rotateMatrix.mapPoints(bottomPoint);
                        // The rows next to the outermost ones extend their rects to the view
                        // edges, so taps near the top and bottom still land.
                        if (drawnOffsetPos == -(this.halfDrawnItemCount - 1)) {
                            this.itemRects.put(new RectF(left, 0.0f, right, bottomPoint[1]), drawnOffsetPos);
                        } else if (drawnOffsetPos == this.halfDrawnItemCount - 1) {
                            this.itemRects.put(new RectF(left, topPoint[1], right, getHeight()), drawnOffsetPos);
                        } else {
                            this.itemRects.put(new RectF(left, topPoint[1], right, bottomPoint[1]), drawnOffsetPos);
                        }
                    } else {
                        this.itemRects.put(new RectF(left, top, right, bottom), drawnOffsetPos);
                    }
                }
                canvas.restore();
                this.paint.setColor(this.selectedItemTextColor);
                canvas.save();
                if (this.isCurved) {
                    canvas.concat(this.rotateMatrix);
                }
                canvas.clipRect(this.curtainRect);
                log("dataB:" + drawnItemText + "  mDrawnCenterX: " + this.drawnCenterX + "  drawnCenterY: " + drawnCenterY);
                canvas.drawText(drawText, this.drawnCenterX - unitGap - this.unitTextOffset, drawY, this.paint);
                canvas.restore();
            } else {
                canvas.save();
                canvas.clipRect(this.drawnRect);
                if (this.isCurved) {
                    canvas.concat(this.rotateMatrix);
                }
                canvas.drawText(drawText, this.drawnCenterX - unitGap - this.unitTextOffset, drawnCenterY, this.paint);
                canvas.restore();
            }
            drawnDataPos++;
            drawnOffsetPos++;
        }
        if (this.hasUnitText) {
            // The unit label is drawn once, level with the center row, right of the widest text.
            canvas.drawText(this.unitText, this.wheelCenterX + this.tempTextMaxWidth / 2 - this.unitTextOffset, this.drawnCenterY, this.unitPaint);
        }
        if (this.hasCurtain) {
            this.paint.setColor(this.curtainColor);
            this.paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(this.curtainRect, this.paint);
        }
        if (this.hasIndicator) {
            this.paint.setColor(this.indicatorColor);
            this.paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(this.indicatorTopRect, this.paint);
            canvas.drawRect(this.indicatorBottomRect, this.paint);
        }
        // Restores the size changed by per-row scaling before the next frame or measurement.
        this.paint.setTextSize(this.itemTextSize);
    }

    public final float computeSpace(float degree) {
        // Vertical lift of a tilted row; e.g. halfWheelHeight 175 at 30 degrees gives 87.5.
        return (float) (Math.sin(Math.toRadians(degree)) * this.halfWheelHeight);
    }

    public final float computeDepth(float degree) {
        // Depth push: 0 at 0 degrees, rising to halfWheelHeight at 90.
        return (float) (this.halfWheelHeight - Math.cos(Math.toRadians(degree)) * this.halfWheelHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Starts a gesture: it resets velocity tracking and refuses touches outside the text
            // hit width, which then do not receive the rest of the gesture.
            case 0: {
                VelocityTracker velocityTracker = this.velocityTracker;
                if (velocityTracker == null) {
                    this.velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                this.velocityTracker.addMovement(event);
                int halfTouchWidth = this.textMaxWidth / 2 + (getWidth() - this.textMaxWidth) / 4;
                if (event.getX() < this.wheelCenterX - halfTouchWidth || event.getX() > this.wheelCenterX + halfTouchWidth) {
                    return false;
                }
                this.isFling = false;
                this.isScrollingUp = false;
                // Seeds the old index and feedback text from the current row so that the drag
                // reports and ticks relative to it.
                int position = this.lastItemPosition = this.currentItemPosition;
                this.lastFeedbackText = this.data.get(position);
                if ((this.startEmptyStatus || this.endEmptyStatus) && !this.isCyclic) {
                    if (this.currentItemPosition == 0 || this.currentItemPosition == this.data.size() - 1) {
                        this.lastFeedbackText = this.tempTextMaxWidth > this.digitWidth * 2 ? "----" : "--";
                    }
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                this.isClickAllowed = true;
                // A touch during a fling stops it and marks it forced, and the release is then not
                // taken as a tap.
                if (!this.scroller.isFinished() && !this.isTouchScrolling) {
                    this.scroller.abortAnimation();
                    this.isForceFinished = true;
                    this.isClickAllowed = false;
                }
                this.downPointY = this.lastPointY = (int) event.getY();
                this.downPointX = (int) event.getX();
                break;
            }
            // Ends a gesture: it measures velocity in px/s capped at maxFlingVelocity, then
            // flings, handles a tap, or settles on the nearest row.
            case 1: {
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                this.isTouchScrolling = false;
                this.isScrollingUp = !(event.getY() > this.downPointY);
                if (this.velocityTracker == null) {
                    this.velocityTracker = VelocityTracker.obtain();
                }
                this.velocityTracker.addMovement(event);
                this.velocityTracker.computeCurrentVelocity(1000, this.maxFlingVelocity);
                this.isForceFinished = false;
                int velocityY = (int) this.velocityTracker.getYVelocity();
                this.refreshInterval = 1000 / SystemPropertyUtil.getRefreshRate(this.context);
                if (Math.abs(velocityY) > this.minFlingVelocity) {
                    this.isFling = true;
                    if (this.useSpringScroller) {
                        this.scroller.setSpringConfig(90.0f, 38.0f);
                        // The spring scroller predicts the fling end, snaps it to a row with
                        // computeDistanceToEndPoint, and gets the limits and row height for
                        // bouncing.
                        int flingY = this.scrollOffsetY + this.scroller.getFlingDistance(velocityY);
                        int finalPosition = flingY + computeDistanceToEndPoint(flingY % this.itemHeight, flingY / this.itemHeight, velocityY);
                        this.targetPosition = finalPosition;
                        this.lastScrollerY = 0;
                        this.isSettling = false;
                        this.isScrollingUp = this.scrollOffsetY > finalPosition;
                        VLogUtils.d("mScrollOffsetY=" + this.scrollOffsetY + ",finalPosition=" + finalPosition + ",mMinFlingY=" + this.minFlingY + ",mMaxFlingY=" + this.maxFlingY + ",mItemHeight=" + this.itemHeight);
                        this.scroller.springFling(this.scrollOffsetY, finalPosition, velocityY, this.minFlingY, this.maxFlingY, this.itemHeight);
                    } else {
                        this.scroller.fling(0, this.scrollOffsetY, 0, velocityY, 0, 0, this.minFlingY, this.maxFlingY);
                        // The non-spring fling moves its end onto a row boundary after the fact.
                        this.scroller.setFinalY(this.scroller.getFinalY() + computeDistanceToEndPoint(this.scroller.getFinalY() % this.itemHeight, this.scroller.getFinalY() / this.itemHeight, velocityY));
                    }
                } else {
                    // A release within touchSlop, on a gesture that did not stop a fling, with
                    // tap-to-scroll on, is a tap: a hit rect turns the wheel by its row offset. A
                    // miss still consumes the event without settling.
                    if ((int) Math.abs(event.getY() - this.downPointY) <= this.touchSlop && this.isClickAllowed && this.isSlidePosition) {
                        // a tap on a visible item scrolls it to the center
                        for (Map.Entry<RectF, Integer> entry : this.itemRects.entrySet()) {
                            if (entry.getKey().contains(event.getX(), event.getY())) {
                                int turnSize = entry.getValue().intValue();
                                scrollTurnPage(turnSize >= 0, Math.abs(turnSize));
                                return true;
                            }
                        }
                        return true;
                    }
                    if (this.useSpringScroller) {
                        if (!this.scroller.isOverScrolled()) {
                            this.isSettling = true;
                            // A start already aligned to a row gives 0 and no settle scroll.
                            if (computeDistanceToEndPoint(this.scrollOffsetY % this.itemHeight, 0, 0) != 0) {
                                this.scroller.startScroll(0, this.scrollOffsetY, 0, computeDistanceToEndPoint(this.scrollOffsetY % this.itemHeight, 0, 0));
                            }
                        }
                        // Non-cyclic wheels dragged past an end spring back into the fling limits.
                        if (!this.isCyclic) {
                            int startY = this.scrollOffsetY;
                            if (startY > this.maxFlingY || startY < this.minFlingY) {
                                this.scroller.springBack(startY, this.minFlingY, this.maxFlingY);
                            }
                        }
                    } else {
                        this.scroller.startScroll(0, this.scrollOffsetY, 0, computeDistanceToEndPoint(this.scrollOffsetY % this.itemHeight, 0, 0));
                    }
                }
                // Non-spring, non-cyclic ends are clamped into the fling limits.
                if (!this.useSpringScroller && !this.isCyclic) {
                    if (this.scroller.getFinalY() > this.maxFlingY) {
                        this.scroller.setFinalY(this.maxFlingY);
                    } else if (this.scroller.getFinalY() < this.minFlingY) {
                        this.scroller.setFinalY(this.minFlingY);
                    }
                }
                // The run() loop animates whatever was started above.
                this.mainHandler.post(this);
                VelocityTracker tracker = this.velocityTracker;
                if (tracker != null) {
                    tracker.recycle();
                    this.velocityTracker = null;
                }
                break;
            }
            // A drag moves the offset by the finger delta; moves under 1 px keep lastPointY, so
            // they add up until they pass 1 px.
            case 2: {
                if (this.velocityTracker == null) {
                    this.velocityTracker = VelocityTracker.obtain();
                }
                this.velocityTracker.addMovement(event);
                float move = event.getY() - this.lastPointY;
                this.isScrollingUp = !(event.getY() > this.lastPointY);
                if (!(Math.abs(move) < 1.0f)) {
                    this.scrollOffsetY = (int) (this.scrollOffsetY + move);
                    this.lastPointY = (int) event.getY();
                    invalidate();
                }
                break;
            }
            // Cancels like a release but never flings or taps; it only settles onto the nearest
            // row.
            case 3: {
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                this.isTouchScrolling = false;
                this.isScrollingUp = !(event.getY() > this.downPointY);
                this.isForceFinished = false;
                this.refreshInterval = 1000 / SystemPropertyUtil.getRefreshRate(this.context);
                if (this.useSpringScroller) {
                    if (!this.scroller.isOverScrolled()) {
                        this.isSettling = true;
                        this.scroller.startScroll(0, this.scrollOffsetY, 0, computeDistanceToEndPoint(this.scrollOffsetY % this.itemHeight, 0, 0));
                    }
                    if (!this.isCyclic) {
                        int startY = this.scrollOffsetY;
                        if (startY > this.maxFlingY || startY < this.minFlingY) {
                            this.scroller.springBack(startY, this.minFlingY, this.maxFlingY);
                        }
                    }
                } else {
                    this.scroller.startScroll(0, this.scrollOffsetY, 0, computeDistanceToEndPoint(this.scrollOffsetY % this.itemHeight, 0, 0));
                }
                if (!this.useSpringScroller && !this.isCyclic) {
                    if (this.scroller.getFinalY() > this.maxFlingY) {
                        this.scroller.setFinalY(this.maxFlingY);
                    } else if (this.scroller.getFinalY() < this.minFlingY) {
                        this.scroller.setFinalY(this.minFlingY);
                    }
                }
                this.mainHandler.post(this);
                VelocityTracker tracker = this.velocityTracker;
                if (tracker != null) {
                    tracker.recycle();
                    this.velocityTracker = null;
                }
                break;
            }
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // For action 8 events a negative axis value turns down one row and a positive or zero one
        // turns up; the turn is skipped while a scroll runs.
        if (event.getAction() == 8) {
            int axis;
            if (event.isFromSource(2)) {
                axis = 9;
            } else if (event.isFromSource(4194304)) {
                axis = 26;
            } else {
                axis = -1;
            }
            float scrollValue = axis == -1 ? 0.0f : event.getAxisValue(axis);
            if (isScrollFinished()) {
                scrollTurnPage(scrollValue < 0.0f, 1);
                return true;
            }
        }
        return super.onGenericMotionEvent(event);
    }

    @Override
    public void run() {
        List<String> data = this.data;
        // An empty list stops the loop before any index math.
        if (data == null || data.size() == 0) {
            return;
        }
        // Commits the selection once the scroller is done, unless it was aborted.
        if (this.scroller.isFinished() && !this.isForceFinished) {
            updateSelectedItem();
        }
        if (this.scroller.computeScrollOffset()) {
            // During a spring fling, a scroller that stops moving is treated as stalled and the
            // offset is nudged one pixel per frame in the scroll direction, until the scroller
            // jumps by more than 2 px and its value is taken again.
            if (this.lastScrollerY != 0 && !this.isSettling && !this.scroller.isOverScrolled()) {
                if (Math.abs(this.lastScrollerY - this.scroller.getCurrY()) == 0 && this.scroller.getCurrY() != 0 && this.useSpringScroller) {
                    this.isScrollStalled = true;
                }
                if (this.isScrollStalled) {
                    // keep moving by one pixel while the scroller reports no progress
                    if (this.isScrollingUp) {
                        this.scrollOffsetY--;
                    } else {
                        this.scrollOffsetY++;
                    }
                    if (Math.abs(this.lastScrollerY - this.scroller.getCurrY()) > 2) {
                        this.scrollOffsetY = this.scroller.getCurrY();
                    }
                } else {
                    this.scrollOffsetY = this.scroller.getCurrY();
                }
                this.lastScrollerY = this.scroller.getCurrY();
            } else {
                this.scrollOffsetY = this.lastScrollerY = this.scroller.getCurrY();
                this.isScrollStalled = false;
            }
            VLogUtils.d("mScrollOffsetY = " + this.scrollOffsetY + ",mScroller.getCurrY()=" + this.scroller.getCurrY() + ",mTargetPosition=" + this.targetPosition + ",mScroller.isOverScrolled()=" + this.scroller.isOverScrolled());
            // A spring fling that has reached its snapped target is stopped at once instead of
            // oscillating.
            if (this.useSpringScroller && this.scrollOffsetY == this.targetPosition && this.isFling) {
                this.scroller.abortAnimation();
            }
            if (this.scrollCallBack) {
                updateSelectedItem();
            }
            postInvalidate();
            // Reschedules itself only while the scroller reports progress, so the loop ends on its
            // own.
            this.mainHandler.postDelayed(this, this.refreshInterval);
        }
    }

    public final int computeDistanceToEndPoint(int remainder, int flingStep, int velocity) {
        // Snaps to the nearer row boundary, e.g. with itemHeight 100: 230 gives -30 to reach 200,
        // 270 gives +30 to reach 300, and -270 gives -30 to reach -300. The sign of scrollOffsetY,
        // not of the remainder, chooses the far direction.
        if (Math.abs(remainder) > this.halfItemHeight) {
            if (this.scrollOffsetY < 0) {
                // For 60-item lists flung faster than 2000 px/s, the landing is also moved by
                // computeOffsetStep rows.
                if (this.data.size() == 60 && this.isFling && Math.abs(velocity) > 2000) {
                    int step = computeOffsetStep(flingStep, -1);
                    log("@@@ flingStep:" + flingStep + "   checkStep:" + this.checkStep + "  offsetStep:" + step);
                    return -this.itemHeight - remainder + step * this.itemHeight;
                }
                return -this.itemHeight - remainder;
            } else if (this.data.size() == 60 && this.isFling && Math.abs(velocity) > 2000) {
                int step2 = computeOffsetStep(flingStep, 1);
                log("*** flingStep:" + flingStep + "   checkStep:" + this.checkStep + "  offsetStep:" + step2);
                return this.itemHeight - remainder + step2 * this.itemHeight;
            } else {
                return this.itemHeight - remainder;
            }
        } else if (this.data.size() == 60 && this.isFling && Math.abs(velocity) > 2000) {
            int step3 = computeOffsetStep(flingStep, 0);
            log("### flingStep:" + flingStep + "   checkStep:" + this.checkStep + "  offsetStep:" + step3);
            return -remainder + step3 * this.itemHeight;
        } else {
            return -remainder;
        }
    }

    public final int computeOffsetStep(int flingIndex, int direction) {
        // Reduces the landing index modulo 10 against indexBase to a step of 0 to 9; e.g.
        // flingIndex 23, direction 1 and indexBase 0 give |(4 - 10) % 10| = 6.
        int step = Math.abs(((flingIndex + direction) % 10 - (this.indexBase + 10)) % 10);
        this.checkStep = step;
        // The step becomes -2 to 2: 0 to 2 stay, 3 to 7 become step - 5 (6 gives 1), and 8 and 9
        // become -2 and -1.
        if (step < 8 && step > 2) {
            if (step >= 3 && step <= 7) {
                step -= 5;
            } else {
                step = 0;
            }
        } else if (step >= 8) {
            step -= 10;
        }
        return step;
    }

    public final void computeTextSize() {
        this.textMaxHeight = 0;
        this.textMaxWidth = 0;
        // Width comes from the first item, then a fixed item position, then a fixed text, and
        // otherwise from the widest of all items, which is the only branch that updates
        // tempTextMaxWidth.
        if (this.isSameWidth) {
            this.textMaxWidth = (int) this.paint.measureText(String.valueOf(this.data.get(0)));
        } else if (isPositionInRange(this.maximumWidthTextPosition)) {
            this.textMaxWidth = (int) this.paint.measureText(String.valueOf(this.data.get(this.maximumWidthTextPosition)));
        } else if (!TextUtils.isEmpty(this.maximumWidthText)) {
            this.textMaxWidth = (int) this.paint.measureText(this.maximumWidthText);
        } else {
            for (Object obj : this.data) {
                String txt = String.valueOf(obj);
                int textWidth = (int) this.paint.measureText(txt);
                this.textMaxWidth = Math.max(this.textMaxWidth, textWidth);
            }
            this.tempTextMaxWidth = this.textMaxWidth;
            log(this + "   tempTextMaxWidth: " + this.tempTextMaxWidth);
        }
        this.digitWidth = (int) this.paint.measureText(String.valueOf(0));
        float fourDigitsWidth = this.digitWidth * 4;
        // E.g. a digit width of 20 gives 80 for four digits, so curtainOffset 32 and alignOffset
        // 8.
        this.curtainOffset = (int) (this.curtainRate * fourDigitsWidth);
        this.alignOffset = (int) (fourDigitsWidth * this.alignRate);
        this.unitTextWidth = (int) this.unitPaint.measureText(this.unitText);
        // E.g. widest text 30, digit 20, gap 10 and no unit give max(30, 40) + 20 + 0 = 60.
        this.textMaxWidth = Math.max(this.textMaxWidth, this.digitWidth * 2) + this.unitTextGap * 2 + this.unitTextWidth;
        Paint.FontMetrics fontMetrics = this.paint.getFontMetrics();
        if (VRomVersionUtils.isDomesticStyle16(getContext()) && VResUtils.isLanguageBurmese(getContext())) {
            // Burmese on style 16 gets 10% more row height, matching the larger half row in
            // onSizeChanged.
            this.textMaxHeight = (int) ((fontMetrics.bottom - fontMetrics.top) * 1.1f);
        } else {
            this.textMaxHeight = (int) (fontMetrics.bottom - fontMetrics.top);
        }
    }

    public final void updateTextAlign() {
        switch (this.itemAlign) {
            // Values 0 to 2 draw text right-aligned at drawnCenterX; computeDrawnCenter moves that
            // point right by half the widest text.
            case 0:
            case 1:
            case 2:
                this.paint.setTextAlign(Paint.Align.RIGHT);
                return;
            default:
                this.paint.setTextAlign(Paint.Align.CENTER);
                return;
        }
    }

    public final void updateDrawnItemCount() {
        // Forces an odd row count so that one row is centered, e.g. 4 becomes 5, giving 7 drawn
        // rows and half 3.
        if (this.visibleItemCount % 2 == 0) {
            this.visibleItemCount++;
        }
        this.drawnItemCount = this.visibleItemCount + 2;
        this.halfDrawnItemCount = this.drawnItemCount / 2;
    }

    public final void computeFlingLimits() {
        // E.g. selectedItemPosition 2, itemHeight 100 and 10 items give min -700 (index 9) and max
        // 200 (index 0).
        int selectedOffset = this.selectedItemPosition * this.itemHeight;
        this.minFlingY = this.isCyclic ? Integer.MIN_VALUE : -this.itemHeight * (this.data.size() - 1) + selectedOffset;
        this.maxFlingY = this.isCyclic ? Integer.MAX_VALUE : selectedOffset;
    }

    public final void computeDrawnCenter() {
        switch (this.itemAlign) {
            case 0:
            case 1:
            case 2:
                this.drawnCenterX = this.wheelCenterX + (this.tempTextMaxWidth / 2);
                break;
            default:
                this.drawnCenterX = this.wheelCenterX;
                break;
        }
        // Baseline that centers the glyphs vertically: e.g. ascent -40 and descent 10 put the
        // baseline 15 px below the wheel center.
        this.drawnCenterY = (int) (this.wheelCenterY - ((this.paint.ascent() + this.paint.descent()) / 2.0f));
    }

    public final void computeIndicatorRect() {
        if (!this.hasIndicator) {
            return;
        }
        // The rect stored as top is centered on the line below the center row, and the bottom one
        // on the line above.
        int halfIndicatorSize = this.indicatorSize / 2;
        int topLineY = this.wheelCenterY + this.halfItemHeight;
        int bottomLineY = this.wheelCenterY - this.halfItemHeight;
        this.indicatorTopRect.set(this.drawnRect.left, topLineY - halfIndicatorSize, this.drawnRect.right, topLineY + halfIndicatorSize);
        this.indicatorBottomRect.set(this.drawnRect.left, bottomLineY - halfIndicatorSize, this.drawnRect.right, bottomLineY + halfIndicatorSize);
    }

    public final void computeCurtainRect() {
        // The band is also needed when the selected color differs from -1, because onDraw clips
        // the two text passes to it.
        if (this.hasCurtain || this.selectedItemTextColor != -1) {
            this.curtainRect.set(this.drawnRect.left, this.wheelCenterY - this.halfItemHeight, this.drawnRect.right, this.wheelCenterY + this.halfItemHeight);
        }
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        // Reported as a SeekBar so that accessibility services offer it as an adjustable control.
        return SeekBar.class.getName();
    }

    @Override
    public boolean performAccessibilityAction(int action, Bundle arguments) {
        if (super.performAccessibilityAction(action, arguments)) {
            return true;
        }
        if (!isEnabled()) {
            return false;
        }
        switch (action) {
            // Both scroll actions turn one row, forward toward higher indices; they are consumed
            // without moving while a scroll runs.
            case 4096:
                if (isScrollFinished()) {
                    scrollTurnPage(true, 1);
                }
                return true;
            case 8192:
                if (isScrollFinished()) {
                    scrollTurnPage(false, 1);
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        if (isEnabled()) {
            String seekBarState = (this.data.get(this.currentItemPosition) + this.unitText).toString().replace("\u3007", "0");
            CharSequence seekBarText = info.getText();
            if (TextUtils.isEmpty(seekBarText)) {
                info.setText(seekBarState);
            } else {
                info.setText(new StringBuilder().append(seekBarText).append(' ').append((CharSequence) seekBarState));
            }
            info.getExtras().putCharSequence("AccessibilityNodeInfo.roleDescription", this.context.getText(R.string.torviria_timepicker_classname));
            info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_BACKWARD);
            info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_FORWARD);
        }
    }

    public interface OnWheelChangeListener {
    }

    /**
     * Receives the scroll direction when boundaryNextText or boundaryPreviousText reaches the
     * center; see onDraw.
     */
    public interface OnIndexBoundaryListener {
        void onBoundaryReached(boolean isScrollingUp);
    }

    public interface OnItemSelectedListener {
    }

    @Deprecated
    public interface OnSelectChangedListener {
        /**
         * Receives the previous and new centered values; numeric values are unformatted when
         * locale digits are in use.
         */
        void onItemChanged(String oldValue, String newValue);
    }
}
