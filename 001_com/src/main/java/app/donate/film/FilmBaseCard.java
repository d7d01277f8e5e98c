/*
 * Base for film-ticket card views. setContentInfo keeps the FilmCardInfo in the inherited
 * mAINotification field, and every lifecycle and expand hook is left as a no-op unless a subclass
 * overrides it.
 */
package app.donate.film;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.vivo.assistant.vbs.beans.scene.film.FilmCardInfo;
import com.vivo.assistant.vbs.views.business.BaseCardView;
import com.vivo.assistant.vbs.views.business.CardViewOptions;

public abstract class FilmBaseCard extends BaseCardView<FilmCardInfo> {

    public FilmBaseCard(Context context, @NonNull View parent, CardViewOptions displayCardViewOptions) {
        super(context, parent, displayCardViewOptions);
    }

    @Override
    public void setExpanded(boolean expanded) {

    }

    /**
     * A null notification is ignored, so any info stored earlier stays in mAINotification.
     */
    public void setContentInfo(FilmCardInfo notification) {
        if (notification != null) {
            this.mAINotification = notification;
        }
    }

    @Override
    public void inflate() {

    }

    @Override
    public void onCardViewAttached() {

    }

    @Override
    public void onCardViewDetached() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onViewRecycled() {

    }
}
