/*
 * Film card that, when its view is created, finds a shared container and a type label. It clips
 * the container to a rounded outline whose radius depends on the system fillet level. Each call to
 * setContentInfo stores the card info and shows its type text. onCreateView must run before any
 * content is set, because refreshType writes to the label that it finds.
 */
package app.film.card;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import app.donate.film.FilmBaseCard;
import app.donate.film.FilmNormalCard;
import app.log3.DensityUtils;
import app.log3.TypefaceUtils;

import com.torviria.core.utils.G2CornerUtil;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.film.R;
import com.vivo.assistant.vbs.beans.scene.film.FilmCardInfo;
import com.vivo.assistant.vbs.views.business.CardViewOptions;
import com.vivo.framework.themeicon.ThemeIconManager;

import java.util.HashMap;

public class FilmCardView extends FilmBaseCard {
    /**
     * The tag is the simple name of FilmNormalCard, not of this class, so log lines show that
     * name.
     */
    public static String TAG = FilmNormalCard.class.getSimpleName();
    public TextView typeView;
    public ViewGroup parentGroup;
    public RelativeLayout sharedView;
    public FilmCardInfo filmCard;

    public final HashMap<Integer, Integer> viewCache = new HashMap<>();

    public FilmCardView(Context context, View view, CardViewOptions options) {
        super(context, view, options);
    }

    @CallSuper
    @Override
    public void setContentInfo(FilmCardInfo filmCard) {
        super.setContentInfo(filmCard);
        this.filmCard = filmCard;
        refreshType();
    }

    /**
     * Needs a non-null filmCard and an existing typeView, which is first assigned in onCreateView.
     * Otherwise the setText call throws.
     */
    public void refreshType() {
        FilmCardInfo filmCardInfo = this.filmCard;
        typeView.setText(filmCardInfo.getType());
        NightModeSettings.setNightMode(typeView, 0);
    }

    @CallSuper
    @Override
    public void onCreateView() {
        View parentView = getParentView();
        // parentGroup is set only for a ViewGroup parent, but the lookups below run on parentView
        // either way.
        if (parentView instanceof ViewGroup) {
            parentGroup = (ViewGroup) parentView;
        }
        sharedView = (RelativeLayout) parentView.findViewById(R.id.shared_view);
        // Candidate corner radii in pixels. The fillet level picks the index, so that level must
        // be between 0 and 3, or the lookup throws.
        final int[] radius = {DensityUtils.dpToPx(mContext, 6.0f),
                DensityUtils.dpToPx(mContext, 17.0f),
                DensityUtils.dpToPx(mContext, 24.0f),
                DensityUtils.dpToPx(mContext, 34.0f)
        };
        sharedView.setClipToOutline(true);
        // The provider reads the fillet level each time the outline is computed, so a change in
        // that level shows up the next time the outline is updated, without a rebuild.
        sharedView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                G2CornerUtil.setOutLineG2RoundRect(
                        outline, 0, 0,
                        view.getWidth(), view.getHeight(), radius[ThemeIconManager.getInstance().getSystemFilletLevel()], view
                );
            }
        }
        );

        typeView = (TextView) parentView.findViewById(R.id.type);
        typeView.setTypeface(TypefaceUtils.getSystemTypeface(85));
    }
}
