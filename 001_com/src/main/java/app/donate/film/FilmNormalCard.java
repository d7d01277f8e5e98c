/*
 * Binds a FilmCardInfo to a film-ticket card view. onCreateView looks up the child views in the
 * parent view and wires the shared layout to the click listener. setContentInfo then stores the
 * info, applies a fixed style and sets the title text, so onCreateView must run first or the view
 * fields are still null. A tap on the shared layout opens the film schedule screen through the
 * film context interface, using the card's key and type key. restoreTextColors walks the whole
 * view tree and puts back any text colors held in originalTextColors.
 */
package app.donate.film;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.busapi.film.IFilmContextInterface;
import com.vivo.assistant.film.R;
import com.vivo.assistant.vbs.beans.scene.film.FilmCardInfo;
import com.vivo.assistant.vbs.views.business.CardViewOptions;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * describe:电影票卡片
 */
public class FilmNormalCard extends FilmBaseCard {


    public FilmCardInfo cardInfo;
    public RelativeLayout sharedLayout;
    public ImageView iconView;
    public TextView typeView;

    public LinearLayout typeIconLayout;
    public View polymericLayoutBg;
    public String cardType;
    public ViewGroup parentGroup;
    /**
     * Maps a TextView's hashCode to a text color; restoreTextColors reads and clears it under a
     * lock on this map.
     */
    public final HashMap<Integer, Integer> originalTextColors = new HashMap();

    /**
     * A single listener instance, attached to sharedLayout in onCreateView; every tap routes to
     * jumpToSchedule on this card.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View v) {
            onItemClick(FilmNormalCard.this);
        }
    };

    public FilmNormalCard(Context context, View itemView, CardViewOptions displayCardViewOptions) {
        super(context, itemView, displayCardViewOptions);
    }

    public static void onItemClick(FilmNormalCard card) {

        card.jumpToSchedule();
    }

    @CallSuper
    @Override
    public void setContentInfo(FilmCardInfo notification) {
        super.setContentInfo(notification);
        // Kept in its own field because bindTitle and jumpToSchedule read cardInfo directly; a
        // null here makes bindTitle fail on getType.
        this.cardInfo = notification;
        applyStyle(cardInfo);
        bindTitle();
    }

    /**
     * Pre-order walk: the root comes first, then each child's subtree in child order. For example,
     * a group holding a TextView and an ImageView yields [group, text, image]. A view that is not
     * a ViewGroup yields a one-element list.
     */
    public ArrayList<View> collectViews(View root) {
        if (!(root instanceof ViewGroup)) {
            ArrayList<View> viewArrayList = new ArrayList<View>();
            viewArrayList.add(root);
            return viewArrayList;
        }

        ArrayList<View> result = new ArrayList<View>();
        ViewGroup viewGroup = (ViewGroup) root;

        result.add(root);
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            ArrayList<View> views = collectViews(viewGroup.getChildAt(i));
            result.addAll(views);
        }

        return result;
    }

    public final void jumpToSchedule() {
        IFilmContextInterface filmContextInterface = ContextInterfaceManager.getInstance().getContextInterface(IFilmContextInterface.class);
        // Needs a non-null cardInfo from setContentInfo; passes the card key, its type key and the
        // fixed tag "mp" to the schedule screen.
        filmContextInterface.jumpToFilmScheduleAllActivity(cardInfo.getKey(), cardInfo.getTypeKey(), "mp");
    }

    public void bindTitle() {
        FilmCardInfo cardInfo = this.cardInfo;
        typeView.setText(cardInfo.getType());
    }

    @CallSuper
    public void restoreTextColors() {
        // parentGroup is set only when onCreateView found a ViewGroup parent; without it there is
        // no tree to restore.
        if (parentGroup == null) {
            return;
        }

        synchronized (originalTextColors) {
            ArrayList<View> realChildren = collectViews(parentGroup);
            for (View tmp : realChildren) {
                if (tmp instanceof TextView) {
                    TextView textView = (TextView) tmp;
                    // TextViews with no stored entry keep their current color.
                    Integer originalColor = originalTextColors.get(textView.hashCode());
                    if (originalColor != null) {
                        textView.setTextColor(originalColor);
                    }
                }
            }
            // Cleared after restoring, so a later call does not reapply stale colors.
            originalTextColors.clear();
        }
    }

    @CallSuper
    @Override
    public void onCreateView() {
        View parentView = getParentView();
        if (parentView instanceof ViewGroup) {
            parentGroup = (ViewGroup) parentView;
        }

        sharedLayout = parentView.findViewById(R.id.shared_view);
        iconView = parentView.findViewById(R.id.icon);
        typeView = parentView.findViewById(R.id.type);
        typeIconLayout = parentView.findViewById(R.id.type_icon);
        polymericLayoutBg = parentView.findViewById(R.id.polymeric_layout_bg);

        final View viewById = parentView.findViewById(R.id.small_card);
        // Dropping the minimum height lets the small card shrink to its content.
        viewById.setMinimumHeight(0);

        sharedLayout.setOnClickListener(clickListener);
    }

    public void applyStyle(FilmCardInfo model) {
        // Saved colors are restored before the fixed styling below is applied.
        restoreTextColors();

        sharedLayout.setBackgroundResource(R.drawable.main_item_backgroud_bg);
        // Clearing the drawable leaves only the background color visible on the icon.
        iconView.setImageDrawable(null);
        iconView.setBackgroundColor(mContext.getColor(R.color.schedule_title_icon_bg_text_blue));
        typeView.setTextColor(mContext.getColor(R.color.schedule_card_title_text_color));

    }

    public void setDefaultColor(int color) {

    }

    public void setCardType(String type) {
        cardType = type;
    }

}
