/*
 * Stacks two full-size VButtons in one FrameLayout so a text change can be shown as a crossfade
 * from one to the other. The constructors create both buttons hidden, then style them from XML
 * attributes, and each style setter forwards the same value to both so either can take over.
 * setText decides whether to hide, show directly, update in place or crossfade. While a crossfade
 * runs it only records the latest text in pendingText, which the crossfade listener then applies.
 * Which button is current is read from visibility, primary first.
 */
package com.vivo.card.engine.sdk.tempcard.normal.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.text.AnimHelper;
import com.torviria.animation.google.ProgressAnimator;
import com.torviria.widget.button.VButton;
import com.vivo.card.engine.core.Util.VivoLog;
import com.vivo.card.engine.sdk.dynamiccard.R;
import com.vivo.card.engine.sdk.dynamiccard.resolver.ViewPropertyUtils;

public class MixButton extends FrameLayout {

    public Context context;
    public VButton primaryButton;
    public VButton secondaryButton;
    /**
     * True from the start of a crossfade until its listener runs; while set, setText stores into
     * pendingText instead of touching the buttons.
     */
    public boolean animating = false;
    /**
     * Latest text requested during a crossfade; later calls overwrite earlier ones, and null means
     * nothing is waiting.
     */
    public volatile CharSequence pendingText;

    public MixButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The buttons must exist before applyAttributes, which styles them only when both are
        // non-null.
        setContext(getContext());
        applyAttributes(context, attrs);
    }

    public MixButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setContext(getContext());
        applyAttributes(context, attrs);
    }

    /**
     * Each call creates and adds a new pair of buttons and points the fields at them.
     */
    public void setContext(Context ctx) {
        context = ctx;
        initButtons();
    }

    public final void initButtons() {
        VivoLog.i("MixButton", "MixButton initButton");
        // 初始化两个按钮并添加到布局
        primaryButton = new VButton(context);
        secondaryButton = new VButton(context);
        // Both children fill the parent, so the two buttons overlap exactly during the crossfade.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ViewGroup.LayoutParams lp2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        primaryButton.setLayoutParams(lp);
        secondaryButton.setLayoutParams(lp2);

        addView(primaryButton);
        addView(secondaryButton);
        // Both start hidden, so getCurrentButton returns null until setText shows one.
        primaryButton.setVisibility(GONE);
        secondaryButton.setVisibility(GONE);
    }

    /**
     * Crossfades only on API 31 (Android 12) and above. newButton is hidden and given the text
     * first, so the crossfade reveals it already filled.
     */
    public final void animateTextChange(CharSequence text, VButton oldButton, VButton newButton) {
        VivoLog.e("MixButton", "setButtonTextChangeWithAnim: old disappear and new appear vbutton:");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            animating = true;
            newButton.setVisibility(GONE);
            newButton.setText(text);
            AnimHelper.INSTANCE.crossfade(oldButton, newButton, new ProgressAnimator.OnFrameListener() {
                @Override
                public void onFrame(@Nullable ProgressAnimator animator, boolean isReverse, float progress, float playTimeSinceLastFrame) {
                    // 淡入消失、其他淡出新现的动画播放完成
                    animating = false;
                    oldButton.setText("");
                    // Only a non-empty pending text is applied, and it goes to newButton, the
                    // button that received the new text.
                    if (!TextUtils.isEmpty(pendingText)) {
                        // 还有待设置的动画文案
                        newButton.setText(pendingText);
                        pendingText = null;
                    }
                }
            });
        } else {
            // No animation below Android 12: the new text goes onto the old button, which stays
            // visible, and the other one is emptied and hidden.
            oldButton.setText(text);
            oldButton.setVisibility(VISIBLE);
            newButton.setText("");
            newButton.setVisibility(GONE);
        }
    }

    /**
     * 应用自定义属性设置按钮属性
     *
     * @param context
     * @param attrs
     */
    public final void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray array = null;
        try {
            // The array is recycled in finally even when reading an attribute throws; the
            // exception is only logged and can leave the buttons partly styled.
            array = context.obtainStyledAttributes(attrs, R.styleable.MixButton);

            boolean followColor = array.getBoolean(R.styleable.MixButton_followColor, false);

            //按钮模式
            int drawType = array.getInt(R.styleable.MixButton_drawButtonType, 3);
            //文字字重
            int textWeight = array.getInt(R.styleable.MixButton_fontWeight, 70);
            //填充颜色
            int fillColor = array.getColor(R.styleable.MixButton_fillColor, Color.WHITE);
            //按钮圆角
            float fillet = array.getDimension(R.styleable.MixButton_fillet, 6);
            //字号
            float textSize = array.getDimension(R.styleable.MixButton_textSize, 12);
            //文字颜色
            int textColor = array.getColor(R.styleable.MixButton_textColor, Color.BLACK);

            if (primaryButton != null && secondaryButton != null) {
                primaryButton.setFollowColor(followColor);
                secondaryButton.setFollowColor(followColor);

                //设置VButton按钮模式
                if (drawType == 1) {
                    primaryButton.setDrawType(1);
                    secondaryButton.setDrawType(1);
                } else if (drawType == 2) {
                    primaryButton.setDrawType(2);
                    secondaryButton.setDrawType(2);
                } else if (drawType == 3) {
                    primaryButton.setDrawType(3);
                    secondaryButton.setDrawType(3);
                }

                //设置字重
                primaryButton.setFontWeight(textWeight);
                //设置填充色
                primaryButton.setFillColor(fillColor);

                secondaryButton.setFontWeight(textWeight);
                secondaryButton.setFillColor(fillColor);

                //设置按钮圆弧
                primaryButton.setFillet((int) fillet);
                secondaryButton.setFillet((int) fillet);

                //设置字号
                primaryButton.setTextSize(ViewPropertyUtils.pxToDp((int) textSize));
                secondaryButton.setTextSize(ViewPropertyUtils.pxToDp((int) textSize));

                primaryButton.setTextColor(textColor);
                secondaryButton.setTextColor(textColor);
            }
        } catch (Exception e) {
            VivoLog.e("MixButton", "MixTextView setResource error: " + e.getMessage());
        } finally {
            if (array != null) {
                array.recycle();
            }
        }
    }

    /**
     * 获取当前显示按钮的文本
     *
     * @return
     */
    public CharSequence getText() {
        // Returns the text of the visible button, checking primary first; returns an empty string
        // when neither is visible or reading the text throws.
        try {
            if (primaryButton != null && primaryButton.getVisibility() == View.VISIBLE) {
                return primaryButton.getButtonTextView().getText();
            }

            if (secondaryButton != null && secondaryButton.getVisibility() == View.VISIBLE) {
                return secondaryButton.getButtonTextView().getText();
            }
        } catch (Exception e) {
            VivoLog.e("MixButton", "getText is error : " + e.getMessage());
        }
        return "";
    }

    /**
     * 获取当前的按钮
     */
    private VButton getCurrentButton() {
        // Visibility is the only record of which button is current: primary wins if both are
        // visible, and null means both are hidden.
        if (primaryButton.getVisibility() == View.VISIBLE) {
            return primaryButton;
        }
        if (secondaryButton.getVisibility() == View.VISIBLE) {
            return secondaryButton;
        }
        return null;
    }

    /**
     * 设置按钮模式
     *
     * @param drawType
     */
    public void setDrawType(int drawType) {
        // Each style setter applies the value to both buttons, so whichever one fades in next
        // looks the same.
        if (primaryButton != null) {
            primaryButton.setDrawType(drawType);
        }
        if (secondaryButton != null) {
            secondaryButton.setDrawType(drawType);
        }
    }

    /**
     * 设置VButton填充色
     *
     * @param color
     */
    public void setFillColor(int color) {
        if (primaryButton != null) {
            primaryButton.setFillColor(color);
        }

        if (secondaryButton != null) {
            secondaryButton.setFillColor(color);
        }
    }

    /**
     * 设置VButton圆角
     *
     * @param radius
     */
    public void setFillet(float radius) {
        if (primaryButton != null) {
            // radius is taken in dp, converted to pixels and truncated.
            primaryButton.setFillet((int) ViewPropertyUtils.dpToPx(radius));
        }
        if (secondaryButton != null) {
            secondaryButton.setFillet((int) ViewPropertyUtils.dpToPx(radius));
        }
    }

    /**
     * 设置VButton是否跟随颜色
     *
     * @param followColor
     */
    public void setFollowColor(boolean followColor) {
        if (primaryButton != null) {
            primaryButton.setFollowColor(followColor);
        }
        if (secondaryButton != null) {
            secondaryButton.setFollowColor(followColor);
        }
    }

    /**
     * 设置VButton跟随圆角变化
     *
     * @param followFillet
     */
    public void setFollowFillet(boolean followFillet) {
        if (primaryButton != null) {
            primaryButton.setFollowFillet(followFillet);
        }
        if (secondaryButton != null) {
            secondaryButton.setFollowFillet(followFillet);
        }
    }

    /**
     * 设置VButton字重
     *
     * @param fontWeight
     */
    public void setFontWeight(int fontWeight) {
        if (primaryButton != null) {
            primaryButton.setFontWeight(fontWeight);
        }
        if (secondaryButton != null) {
            secondaryButton.setFontWeight(fontWeight);
        }
    }

    /**
     * 设置VButton最大行数
     *
     * @param maxLine
     */
    public void setMaxLines(int maxLine) {
        if (primaryButton != null) {
            primaryButton.setMaxLines(maxLine);
        }
        if (secondaryButton != null) {
            secondaryButton.setMaxLines(maxLine);
        }

    }

    public void setText(CharSequence text) {
        try {
            // The animating check comes first, so during a crossfade even an empty text only
            // replaces pendingText.
            if (animating) {
                // 多次调用setText，后面的覆盖前面的将最后一个记录下来，等淡入淡出完成后再设置
                pendingText = text;
                return;
            } else {
                // Any pending text is cleared, because this call supersedes it.
                pendingText = null;
            }

            VivoLog.d("MixButton", "text：" + text);
            // Empty or null text hides both buttons without clearing their text.
            if (TextUtils.isEmpty(text)) {
                primaryButton.setVisibility(View.GONE);
                secondaryButton.setVisibility(View.GONE);
                return;
            }

            // Nothing is shown yet, so primary takes the text at once with no animation.
            if (getCurrentButton() == null) {
                primaryButton.setText(text);
                primaryButton.setVisibility(View.VISIBLE);
                secondaryButton.setVisibility(View.GONE);
                return;
            }

            // After the branch below, other holds the visible button's text: the primary's when
            // primary is shown, otherwise the secondary's.
            String current = primaryButton.getButtonTextView().getText().toString();
            String other = secondaryButton.getButtonTextView().getText().toString();

            VButton oldButton = null;
            VButton newButton = null;

            if (primaryButton.getVisibility() == View.VISIBLE) {
                oldButton = primaryButton;
                newButton = secondaryButton;
                other = current;
            } else if (secondaryButton.getVisibility() == View.VISIBLE) {
                oldButton = secondaryButton;
                newButton = primaryButton;
            } else {
                oldButton = null;
                newButton = null;
                other = "";
            }

            // Example: secondary shows "Open" and setText("Open") arrives, so the text is set
            // again in place; setText("Close") would instead crossfade from secondary to primary.
            if (TextUtils.equals(other, text)) {
                // 与当前显示的文本相同时不做淡入淡出
                getCurrentButton().setText(text);
                getCurrentButton().setVisibility(View.VISIBLE);
                return;
            }

            // The hidden button becomes newButton, so successive changes alternate between primary
            // and secondary.
            animateTextChange(text, oldButton, newButton);
        } catch (Exception e) {
            VivoLog.e("MixButton", "setButtonText method is error " + e.getMessage());
        }

    }

    /**
     * 设置VButton文本颜色
     *
     * @param color
     */
    public void setTextColor(int color) {
        if (primaryButton != null) {
            primaryButton.setTextColor(color);
        }
        if (secondaryButton != null) {
            secondaryButton.setTextColor(color);
        }
    }

    /**
     * 设置VButton字号
     *
     * @param size
     */
    public void setTextSize(int size) {
        if (primaryButton != null) {
            // size goes through dpToSp here, whereas the XML attribute path uses pxToDp.
            primaryButton.setTextSize(ViewPropertyUtils.dpToSp(size));
        }
        if (secondaryButton != null) {
            secondaryButton.setTextSize(ViewPropertyUtils.dpToSp(size));
        }
    }
}
