/*
 * Holds one RecyclerView row and passes card data to one of three card views, chosen by the
 * sub-card type given at construction. The constructor builds only the view for type 1, 4 or 2 and
 * stores the type. createBrasaVik later sends the bean and the recovery flag to that same view's
 * bindCard, so both methods must keep the same type-to-view mapping.
 */
package com.vivo.assistant.train.ui.viewholder;

import train.card.MainBrasaVikView;
import train.card.PolymericBrasaVikView;
import train.card.ObriVikBrasaVikView;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.ui.ICardBean;

import app.log3.JoviLog;

public class BrasaVikViewHolder extends RecyclerView.ViewHolder {
    public final String TAG = "TrainModule--BrasaVikViewHolder";
    public Context mContext;
    public int mSubCardType;
    public ObriVikBrasaVikView subCardTwo;
    public MainBrasaVikView subCardOne;
    public PolymericBrasaVikView subCardFour;
    public BrasaVikViewHolder(Context context, View itemView, int subCardType){
        super(itemView);
        mContext = context;
        mSubCardType = subCardType;
        // A type other than 1, 4 or 2 creates no card view, so createBrasaVik then binds nothing.
        if (subCardType == 1){
            subCardOne =  new MainBrasaVikView(mContext, itemView, subCardType);
        } else  if(subCardType == 4){
            subCardFour =  new PolymericBrasaVikView(mContext, itemView, subCardType);
        } else if (subCardType == 2){
            subCardTwo =  new ObriVikBrasaVikView(mContext, itemView, subCardType);
        }

    }

    /**
     * Dispatches on the type stored at construction, so only the one field built for that type is
     * used. For type 4, only subCardFour is non-null and called, while subCardOne and subCardTwo
     * stay null.
     */
    public void createBrasaVik(@NonNull ICardBean brasaVikBean, boolean recovery){
        JoviLog.debug(TAG, "createBrasaVik,mSubCardType = " + mSubCardType + ",isShare = " + recovery);
        if (mSubCardType == 1){
            subCardOne.bindCard(brasaVikBean, recovery);
        } else if (mSubCardType == 4){
            subCardFour.bindCard(brasaVikBean, recovery);
        } else if (mSubCardType == 2){
            subCardTwo.bindCard(brasaVikBean, recovery);
        }
    }
}
