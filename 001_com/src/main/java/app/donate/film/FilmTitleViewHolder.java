/*
 * Title part of a film card that works through DelegatingCardView around a wrapped card view. Each
 * lifecycle override calls super before adding its own work. onCreateView finds the title views by
 * id, makes the title layouts visible, and shows or hides the expand icon based on isExpandable.
 * setContentInfo then writes the info's type into the type view. Any lookup may come back null, so
 * the visibility, text and listener calls check for null first.
 */
package app.donate.film;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import com.vivo.assistant.film.R;
import com.vivo.assistant.vbs.beans.scene.film.FilmCardInfo;
import com.vivo.assistant.vbs.views.business.BaseCardView;
import com.vivo.assistant.vbs.views.business.CardViewOptions;
import com.vivo.assistant.vbs.views.business.DelegatingCardView;

import log.AppLog;

public class FilmTitleViewHolder extends DelegatingCardView<FilmCardInfo> {
    public ViewGroup expandContent;
    public ImageView expandIcon;
    public RelativeLayout sharedView;
    public TextView typeView;
    public ViewStub customViewStub;
    public LinearLayout titleLayout;
    public LinearLayout expandTitleLayout;

    public FilmTitleViewHolder(Context context, View parentView, BaseCardView cardView, CardViewOptions displayCardViewOptions) {
        super(context, parentView, cardView, displayCardViewOptions);
    }

    @Override
    public void setContentInfo(FilmCardInfo notification) {
        super.setContentInfo(notification);

        // super still receives a null notification; only the title update is skipped.
        if (notification == null) {
            return;
        }

        AppLog.debug("SimpleBaseTitle-ViewHolder", "setContentInfo=" + notification.getType());

        // typeView is null before onCreateView or when the layout has no type view, and then the
        // text is left unset.
        if (typeView != null) {
            typeView.setText(notification.getType());
        }
    }

    @Override
    public void inflate() {
        super.inflate();
        AppLog.debug("SimpleBaseTitle-ViewHolder", "inflate");

    }

    @Override
    public void onCardViewAttached() {
        super.onCardViewAttached();
    }

    @Override
    public void onCardViewDetached() {
        super.onCardViewDetached();
    }

    @CallSuper
    @Override
    public void onCreateView() {
        super.onCreateView();
        AppLog.debug("SimpleBaseTitle-ViewHolder", "onCreateView");

        titleLayout = getParentView().findViewById(R.id.title_layout);
        expandTitleLayout = getParentView().findViewById(R.id.card_expand_title);

        // Either title layout may be absent from a given card layout, so each is made visible only
        // if found.
        if (titleLayout != null)
            titleLayout.setVisibility(View.VISIBLE);
        if (expandTitleLayout != null) {
            expandTitleLayout.setVisibility(View.VISIBLE);
        }
        expandIcon = getParentView().findViewById(R.id.expand);
        typeView = getParentView().findViewById(R.id.type);
        sharedView = getParentView().findViewById(R.id.shared_view);
        expandContent = getParentView().findViewById(R.id.expand_content_parent);
        customViewStub = getParentView().findViewById(R.id.card_title_custom_view);
        if (expandIcon != null) {
            // A non-expandable card gets GONE, which also removes the icon's space from the
            // layout.
            if (!displayCardViewOptions.isExpandable()) {
                expandIcon.setVisibility(View.GONE);
            } else {
                expandIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLog.debug("SimpleBaseTitle-ViewHolder", "onDestroy");
        if (expandIcon != null) {
            // Clearing the listener means the icon holds no click handler after the card is
            // destroyed.
            expandIcon.setOnClickListener(null);
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
    }

    /**
     * Expanding has no effect on this title view.
     */
    @Override
    public void setExpanded(boolean expanded) {

    }
}
