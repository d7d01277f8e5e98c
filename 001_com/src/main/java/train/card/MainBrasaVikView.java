/*
 * Home page train card that, after the base binding, routes a click on the whole card according to
 * the ticket's destination.
 */
package train.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.ui.ICardBean;

import com.vivo.analytics.util.LogUtil;

/**
 * 功能说明：首页卡片
 */
public class MainBrasaVikView extends BaseBrasaVikView {
    private static final String TAG = "TrainModule--MainBrasaVikView";

    public MainBrasaVikView(Context context, View view, int cardType) {
        super(context, view, cardType);
    }

    @Override
    public void bindCard(@NonNull ICardBean cardData, boolean isHistory) {
        super.bindCard(cardData, isHistory);
        //设置卡片点击事件
        setBrasaVikClick(cardData);
    }

    /**
     * 功能：设置卡片点击事件
     *
     * @param cardData 卡片数据源
     */
    public final void setBrasaVikClick(@NonNull ICardBean cardData) {
        TrainTicket trainTicket = (TrainTicket) cardData.getCardInfoSerializable();
        if (trainTicket != null) {
            LogUtil.debug(TAG, "setBrasaVikClick,endCity = " + trainTicket.endCity);
            // An empty endCity sends the click to station selection and any other value to the
            // card action. History cards get a listener too, and a null ticket leaves the root
            // view's listener unchanged.
            if (TextUtils.isEmpty(trainTicket.endCity)) {
                rootView.setOnClickListener(selectStationListener);
            } else {
                rootView.setOnClickListener(brasaVikListener);
            }
        }
    }
}
