/*
 * Shows a film card on the shared base card view and sends taps on the card layout to the click
 * service registered under IViewClick. setContentInfo must run before any tap can be reported,
 * because it installs the listener. The listener also drops clicks while cardInfo is null. The
 * lifecycle overrides only pass through to the base class.
 */
package app.film;

import android.content.Context;
import android.view.View;

import com.vivo.assistant.film.R;
import com.vivo.assistant.film.card.BaseFilmCardView;
import com.vivo.assistant.vbs.beans.scene.film.FilmCardInfo;
import com.vivo.assistant.vbs.views.business.CardViewOptions;
import com.vivo.ui.api.IViewClick;

import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;

public class FilmCardView extends BaseFilmCardView {
    public FilmCardView(Context context, View view, CardViewOptions cardViewOptions) {
        super(context, view, cardViewOptions);
    }

    @Override
    public void setContentInfo(FilmCardInfo filmCardInfo) {
        super.setContentInfo(filmCardInfo);
        // Replaces whatever listener cardLayout held before, so from here on taps go to
        // clickListener2, using the card info just set.
        cardLayout.setOnClickListener(this.clickListener2);
        filmCardInfo.getPosition();
        cardLayout.setBackgroundResource(R.drawable.main_item_backgroud_film_bg);
    }
    public View.OnClickListener clickListener2 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Taps that arrive before any content is set are ignored, so nothing is reported
            // without card data.
            if(cardInfo == null) {
                return;
            }

            // Only taps on the card layout itself are reported; any other view given this listener
            // does nothing.
            if(view == cardLayout) {
                JoviLog.debug("ScheduleFilmHbCardView", "mClickListener:filmCard");
                SdkServiceRegistry.getService(IViewClick.class).onClick("com.vivo.assistant.film",
                        1,cardInfo,null);
            }
        }
    };

    @Override
    public void inflate() {
        super.inflate();
    }

    @Override
    public void onCreateView() {
        super.onCreateView();
    }

    @Override
    public void onCardViewAttached() {
        super.onCardViewAttached();
    }

    @Override
    public void onCardViewDetached() {
        super.onCardViewDetached();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
