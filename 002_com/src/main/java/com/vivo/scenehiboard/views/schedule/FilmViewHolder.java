/*
 * Film ticket card built on the base schedule holder. The constructor adds the film expand layout
 * and keeps its name, cinema and list views. setViewInfo shows or hides the name and the cinema
 * with a null check, rebuilds the list with one inflated item per ticket entry, and sets the film
 * card background. addItemView fills each item's verify code, order number and seat rows, and it
 * hides a row when its value is null.
 */
package com.vivo.scenehiboard.views.schedule;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.assistant.ui.priberix.FilmHbInfo;
import com.vivo.assistant.ui.priberix.HbCardDetail;
import com.vivo.scenehiboard.R;
import com.vivo.scenehiboard.utils.AssistantResources;
import com.vivo.scenehiboard.utils.BtnClickCallback;

public class FilmViewHolder extends BaseScheduleViewHolder {
    private TextView mFilmName;
    private TextView mCinema;
    private LinearLayout listLayout;

    public FilmViewHolder(Context context, Resources res, BtnClickCallback btnCallBack) {
        super(context, res, btnCallBack);
        addExpandView(R.layout.film_expand);
        mFilmName = mExpandView.findViewById(R.id.filmName);
        mCinema = mExpandView.findViewById(R.id.cinema);
        listLayout = mExpandView.findViewById(R.id.list_layout);
    }

    @Override
    public void setViewInfo(HbCardDetail cardDetail) {
        super.setViewInfo(cardDetail);
        // The cast requires cardDetail.hbCardInfo to be a FilmHbInfo; any other info type throws
        // ClassCastException here.
        FilmHbInfo filmHbInfo = (FilmHbInfo) cardDetail.hbCardInfo;
        if (filmHbInfo.filmName != null) {
            mFilmName.setText(filmHbInfo.filmName);
            mFilmName.setVisibility(View.VISIBLE);
        } else {
            mFilmName.setVisibility(View.GONE);
        }
        if (filmHbInfo.cinema != null) {
            mCinema.setText(filmHbInfo.cinema);
            mCinema.setVisibility(View.VISIBLE);
        } else {
            mCinema.setVisibility(View.GONE);
        }
        // The old rows are removed only when the new list has entries; with a null or empty list,
        // the rows from the previous bind stay in place.
        if (filmHbInfo.itemList != null && filmHbInfo.itemList.size() > 0) {
            listLayout.removeAllViews();
            for (FilmHbInfo.FilmBean filmBean : filmHbInfo.itemList) {
               // The first entry is found by reference, and it is shown without the dashed
               // divider. With three tickets, dividers appear above the second and third rows. An
               // entry that is the same object as the first also gets no divider.
               if(filmBean == filmHbInfo.itemList.get(0)){
                   addItemView(filmBean,false);
               }else{
                   addItemView(filmBean,true);
               }
            }
        }
        mScheduleCardBg.setImageDrawable(mRes.getDrawable(R.drawable.film_card_bg));
    }

    /**
     * Inflates one ticket row, fills it from filmBean, and appends it to listLayout, so rows
     * appear in the order of the calls. isShowLinear only toggles the divider image.
     */
    private void addItemView(FilmHbInfo.FilmBean filmBean,boolean isShowLinear) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        ViewGroup itemView = (ViewGroup) AssistantResources.getLayout(layoutInflater, mRes, R.layout.film_item);
        TextView verifyCode = itemView.findViewById(R.id.verify_code);
        TextView orderNumber = itemView.findViewById(R.id.order_number);
        TextView seats = itemView.findViewById(R.id.seats);
        TextView verifyCodeString = itemView.findViewById(R.id.verify_code_string);
        TextView orderNumberString = itemView.findViewById(R.id.order_number_string);
        TextView seatsString = itemView.findViewById(R.id.seats_string);
        ImageView imageView = itemView.findViewById(R.id.divider_view);
        imageView.setImageDrawable(mRes.getDrawable(R.drawable.imaginary_line_view));
        if(isShowLinear){
            imageView.setVisibility(View.VISIBLE);
        }else{
            imageView.setVisibility(View.GONE);
        }
        // Each value hides or shows together with its label, and the label text is set from the
        // matching String field only when the value is non-null.
        if (filmBean.verifyCode != null) {
            verifyCode.setText(filmBean.verifyCode);
            verifyCodeString.setText(filmBean.verifyCodeString);
            verifyCode.setVisibility(View.VISIBLE);
            verifyCodeString.setVisibility(View.VISIBLE);
        } else {
            verifyCode.setVisibility(View.GONE);
            verifyCodeString.setVisibility(View.GONE);
        }
        if (filmBean.orderNumber != null) {
            orderNumber.setText(filmBean.orderNumber);
            orderNumberString.setText(filmBean.orderNumberString);
            orderNumber.setVisibility(View.VISIBLE);
            orderNumberString.setVisibility(View.VISIBLE);
        } else {
            orderNumber.setVisibility(View.GONE);
            orderNumberString.setVisibility(View.GONE);
        }
        if (filmBean.seats != null) {
            seats.setText(filmBean.seats);
            seatsString.setText(filmBean.seatsString);
            seats.setVisibility(View.VISIBLE);
            seatsString.setVisibility(View.VISIBLE);
        } else {
            seats.setVisibility(View.GONE);
            seatsString.setVisibility(View.GONE);
        }
        listLayout.addView(itemView);
    }
}
