/*
 * ObriVik train card that, after the base binding, sets the whole-card click by destination and
 * toggles the departure date for one sub-type.
 */
package train.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.ui.ICardBean;

import com.vivo.analytics.util.LogUtil;

import org.jetbrains.annotations.NotNull;

/**
 * 功能说明：SuperX火车卡片
 */
public class ObriVikBrasaVikView extends BaseBrasaVikView {
    private static final String TAG = "TrainModule--ObriVikBrasaVikView";

    public ObriVikBrasaVikView(Context context, View rootView, int cardType) {
        super(context, rootView, cardType);
    }

    @Override
    public void bindCard(@NonNull ICardBean cardData, boolean isHistory) {
        super.bindCard(cardData, isHistory);
        //设置卡片点击事件
        setBrasaVikClick(cardData);
        //更新底部区域显示策略
        updateFooterVisibility();
    }

    /**
     * 功能：更新底部区域显示策略
     */
    public final void updateFooterVisibility() {
        // Only sub-type 2 is changed: uiVersion 0 hides the departure date and any other version
        // shows it. Other sub-types keep whatever visibility the view already had.
        if (subCardType == 2) {
            if (uiVersion == 0) {
                departureDateText.setVisibility(View.GONE);
            } else {
                departureDateText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 功能：设置卡片点击事件
     */
    private void setBrasaVikClick(@NotNull ICardBean cardData) {
        // Reads the inherited isHistory field rather than a parameter, and history cards get no
        // click listener. Otherwise an empty endCity leads to station selection, as on the home
        // card.
        if (isHistory) {
            LogUtil.debug(TAG, "setBrasaVikClick,ticketId = " + cardData.getCardId() + " history card,return");
            return;
        }
        TrainTicket trainTicket = (TrainTicket) cardData.getCardInfoSerializable();
        if (trainTicket != null) {
            LogUtil.debug(TAG, "setBrasaVikClick,endCity = " + trainTicket.endCity);
            if (TextUtils.isEmpty(trainTicket.endCity)) {
                rootView.setOnClickListener(selectStationListener);
            } else {
                rootView.setOnClickListener(brasaVikListener);
            }
        }
    }
}
