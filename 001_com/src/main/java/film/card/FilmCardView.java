/*
 * Renders a film ticket card in three stages. onCreateView finds the expand stub in the parent
 * view. inflate loads the film layout into that stub and captures the title, cinema and item-list
 * views through the inflate listener. setContentInfo then fills the title and cinema name and
 * rebuilds the detail row. The order is required: setContentInfo and refreshDetails dereference
 * views that exist only after inflate, and inflate needs the stub found in onCreateView.
 */
package film.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.assistant.film.R;
import com.vivo.assistant.vbs.beans.scene.film.FilmCardInfo;
import com.vivo.assistant.vbs.beans.scene.film.FilmParserData;
import com.vivo.assistant.vbs.views.business.CardViewOptions;

import app.donate.film.FilmNormalCard;

/**
 * @Description: 视图渲染
 */
public class FilmCardView extends FilmNormalCard {
    /**
     * Holds the last content so refreshDetails can read its parser data without a parameter.
     */
    FilmCardInfo cardInfo2;
    private LayoutInflater inflater;
    private ViewStub expandStub;
    private ViewGroup cardView;
    private TextView titleView;
    private TextView cinemaView;
    private LinearLayout itemLayout;
    private String movieTitle;
    private String cinemaName;

    public FilmCardView(Context context, View parent, CardViewOptions cardViewOptions) {
        super(context, parent, cardViewOptions);
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * These static setters let the anonymous inflate listener assign the private view fields of
     * the enclosing card.
     */
    private static void setCinemaView(FilmCardView view, TextView textView){
        view.cinemaView = textView;
    }
    private static void setTitleView(FilmCardView view, TextView textView){
        view.titleView = textView;
    }
    private static void setItemLayout(FilmCardView view, LinearLayout layout){
        view.itemLayout = layout;
    }

    @Override
    public void setContentInfo(FilmCardInfo content) {
        super.setContentInfo(content);
        cardInfo2 = content;
        movieTitle = content.getInfo().getmFilmParserData().getMovieTitle();
        titleView.setText(movieTitle);
        cinemaName = content.getInfo().getmFilmParserData().getmCinemaName();
        // A name ending in "--" loses its last two characters. For example, "Cinema A--" has
        // length 10, so k is 8 and the result is "Cinema A". A name of exactly "--" gives k 0 and
        // becomes empty.
        if (!TextUtils.isEmpty(cinemaName) && cinemaName.trim().endsWith("--")){
            int k = cinemaName.length() - 2;
            if (k > 0) {
                cinemaName = cinemaName.substring(0, k);
            } else if (k == 0) {
                cinemaName = "";
            }
        }
        cinemaView.setText(cinemaName);
        // Runs last because it needs cardInfo2, which is set above.
        refreshDetails();
    }

    @Override
    public void inflate() {
        super.inflate();
        // The layout and the listener must be set before the stub inflates. A ViewStub can be
        // inflated only once, so this method must run once per card.
        expandStub.setLayoutResource(R.layout.film_card_layout);
        expandStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflatedView) {
                // The cast requires film_card_layout to have a LinearLayout root.
                cardView = (LinearLayout) inflatedView;
                setItemLayout(FilmCardView.this, cardView.findViewById(R.id.film_item_layout));
                setTitleView(FilmCardView.this, cardView.findViewById(R.id.film_title));
                setCinemaView(FilmCardView.this, cardView.findViewById(R.id.cinema));
            }
        });
        expandStub.inflate();
    }

    private void refreshDetails()
    {
        FilmParserData filmCardInfo = cardInfo2.getInfo().getmFilmParserData();
        // With a null parent, the layout params declared on the row's root are not applied.
        LinearLayout fl = (LinearLayout) inflater.inflate(R.layout.film_card_details_item,null);
        // Clearing first means a repeated setContentInfo replaces the row instead of stacking a
        // second one.
        itemLayout.removeAllViews();
        // Only one row is shown, so the divider is hidden.
        fillDetailItem(fl, filmCardInfo, false);
        itemLayout.addView(fl);
    }
    /**
     * The divider is visible only when diver is true. The seat number is always set. The order
     * number and the verification code are each hidden together with their label when empty.
     */
    private void fillDetailItem(LinearLayout item, FilmParserData filmParserData, boolean diver)
    {
        TextView orderNumberLabel = (TextView)item.findViewById(R.id.order_number_label);
        TextView verificationCodeLabel = (TextView)item.findViewById(R.id.film_verification_code_label);
        TextView seatsLabel = (TextView)item.findViewById(R.id.film_seats_label);
        ImageView div_liner = (ImageView)item.findViewById(R.id.div_liner);
        div_liner.setImageResource(R.drawable.imaginary_line_view);
        if(diver)
            div_liner.setVisibility(View.VISIBLE);
        else
            div_liner.setVisibility(View.GONE);
        // The holder is local to this call and is not kept after it returns.
        DetailViews holder = new DetailViews();
        holder.seatsText = (TextView)item.findViewById(R.id.film_seats_text);
        holder.orderNumberText = (TextView)item.findViewById(R.id.order_number_text);
        holder.verificationCodeText = (TextView)item.findViewById(R.id.film_verification_code_text);
        holder.seatsText.setText(filmParserData.getmSeatNumber());
        orderNumberLabel.setTextColor(mContext.getResources().getColor(R.color.schedule_card_des_text_color));
        verificationCodeLabel.setTextColor(mContext.getResources().getColor(R.color.schedule_card_des_text_color));
        seatsLabel.setTextColor(mContext.getResources().getColor(R.color.schedule_card_des_text_color));
        holder.orderNumberText.setTextColor(mContext.getResources().getColor(R.color.bbk_text_color));
        holder.verificationCodeText.setTextColor(mContext.getResources().getColor(R.color.schedule_small_card_time_text_color));
        holder.seatsText.setTextColor(mContext.getResources().getColor(R.color.schedule_small_card_time_text_color));
        if(!TextUtils.isEmpty(filmParserData.getmCouponOrder()))
        {
            holder.orderNumberText.setVisibility(View.VISIBLE);
            orderNumberLabel.setVisibility(View.VISIBLE);
            holder.orderNumberText.setText(filmParserData.getmCouponOrder());
        }
        else
        {
            holder.orderNumberText.setVisibility(View.GONE);
            orderNumberLabel.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(filmParserData.getmCouponNumber()))
        {
            holder.verificationCodeText.setVisibility(View.VISIBLE);
            holder.verificationCodeText.setText(filmParserData.getmCouponNumber());
            verificationCodeLabel.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.verificationCodeText.setVisibility(View.GONE);
            verificationCodeLabel.setVisibility(View.GONE);
        }
        
    }

    @Override
    public void onCreateView() {
        super.onCreateView();
        // Must run before inflate, which dereferences expandStub.
        expandStub = (ViewStub) getParentView().findViewById(R.id.expand_content_view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cardView is set only by the inflate listener, so this relies on inflate having run.
        cardView.removeAllViews();
    }
    private static class DetailViews{
        private TextView seatsText;
        private TextView orderNumberText;
        private TextView verificationCodeText;

        private DetailViews(){
            super();
        }
    }
}
