/*
 * Inflates a two-panel summary, one panel for calories and one for distance, each with an icon, a
 * total and a hint line. Generic setters accept several image and text types and route them
 * through two converters. These converters pick the matching ImageView or TextView call by runtime
 * type.
 */
package com.vivo.assistant.sport.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.assistant.sport.R;
import com.vivo.assistant.ui.util.ViewUtils;
import org.brivirel.card.sdk.utils.LogUtils;

public class GraphicalSummaryView extends FrameLayout {

    private RelativeLayout kcalContainer;
    private RelativeLayout distanceContainer;
    private ImageView kcalIcon;
    private ImageView distanceIcon;
    private TextView totalKcalText;
    private TextView totalDistanceText;
    private TextView kcalHintText;
    private TextView distanceHintText;

    public GraphicalSummaryView(Context context) {
        this(context, null);
    }

    public GraphicalSummaryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors chain here. The layout is inflated into this frame and its children
     * are looked up once, and later setters null-check them in case an id is absent.
     */
    public GraphicalSummaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_grahpic_summary, this);
        View mBgBtn = findViewById(R.id.bg);
        ViewUtils.adaptView(mBgBtn);
        kcalContainer = (RelativeLayout) findViewById(R.id.rl_kcal_container);
        kcalIcon = (ImageView) findViewById(R.id.iv_kcal);
        totalKcalText = (TextView) findViewById(R.id.tv_total_kcal);
        kcalHintText = (TextView) findViewById(R.id.tv_kcal_hint);

        distanceContainer = (RelativeLayout) findViewById(R.id.rl_distance_container);
        distanceIcon = (ImageView) findViewById(R.id.iv_distance);
        totalDistanceText = (TextView) findViewById(R.id.tv_total_distance);
        distanceHintText = (TextView) findViewById(R.id.tv_distance_hint);
        ViewUtils.adaptView(distanceContainer);
        ViewUtils.adaptView(kcalContainer);
    }

    public void setKcalVisible(int visibility) {
        if (null != kcalContainer) {
            kcalContainer.setVisibility(visibility);
        }
    }

    public void setKcaBackground(int resId) {
        if (null != kcalContainer) {
            kcalContainer.setBackgroundResource(resId);
        }
    }

    public void setDistanceVisible(int visibility) {
        if (null != distanceContainer) {
            distanceContainer.setVisibility(visibility);
        }
    }

    public void setDistanceBackground(int resId) {
        if (null != distanceContainer) {
            distanceContainer.setBackgroundResource(resId);
        }
    }

    /**
     * Accepts a Drawable, a Bitmap or an Integer drawable resource id; any other type only logs a
     * warning.
     */
    public <T> void setKcalImg(T viewImg) {
        setImage(kcalIcon, viewImg);
    }

    /**
     * Accepts a String, StringBuilder or SpannableString. Any other type, or null, becomes null,
     * which TextView shows as empty text.
     */
    public <T> void setKcalTotalKcal(T totalKcal) {
        if (null != totalKcalText) {
            totalKcalText.setText(toCharSequence(totalKcal));
        }
    }

    public <T> void setKcalHint(T kcalHint) {
        if (null != kcalHintText) {
            kcalHintText.setText(toCharSequence(kcalHint));
        }
    }

    public <T> void setDistanceImg(T viewImg) {
        setImage(distanceIcon, viewImg);
    }

    public <T> void setDistanceTotalDis(T totalDis) {
        if (null != totalDistanceText) {
            totalDistanceText.setText(toCharSequence(totalDis));
        }
    }

    public <T> void setDistanceHint(T distanceHint) {
        if (null != distanceHintText) {
            distanceHintText.setText(toCharSequence(distanceHint));
        }
    }

    /**
     * Only these three exact types pass through. Example: an Integer 5 or a SpannedString returns
     * null, and the text is cleared.
     */
    private <T> CharSequence toCharSequence(T t) {
        if (null != t) {
            if (t instanceof SpannableString) {
                return (SpannableString)t;
            } else if (t instanceof StringBuilder) {
                return (StringBuilder)t;
            } else if (t instanceof String) {
                return (String)t;
            }
        }
        return null;
    }

    /**
     * A missing ImageView is ignored. Any exception while setting the image is caught and logged,
     * so the caller goes on.
     */
    private <T> void setImage(ImageView view, T viewImg) {
        if (null == view) {
            return;
        }
        try {
            if (viewImg instanceof Drawable) {
                view.setImageDrawable((Drawable) viewImg);
            } else if (viewImg instanceof Bitmap) {
                view.setImageBitmap((Bitmap) viewImg);
            } else if (viewImg instanceof Integer) {
                view.setImageResource((Integer) viewImg);
            } else {
                LogUtils.warn("GraphicalSummaryView", "setViewImg params error");
            }
        } catch (Exception e) {
            LogUtils.info("GraphicalSummaryView", "setViewImg exception=" + e.getMessage());
        }
    }
}
