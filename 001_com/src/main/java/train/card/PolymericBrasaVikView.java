/*
 * Aggregated train card that, for non-history cards, fills a bottom button bar from the dock
 * action tags and hides the data source area for sub-type 4. Button presses reach btnBarListener,
 * which dispatches on the button id to TrainDataManager using the card and page name bound at that
 * moment.
 */
package train.card;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.vivo.assistant.train.business.logic.TrainDockButtonLogic;
import com.vivo.assistant.train.model.ActionTag;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.assistant.vbs.views.CardBtnInfo;
import com.vivo.assistant.vbs.views.CustomObriVikBottomBtnBar;
import com.vivo.ui.ICardBean;

import java.util.ArrayList;
import java.util.List;

import com.vivo.analytics.util.LogUtil;

import app.train.ticket.TrainDataManager;

/**
 * 功能说明：聚合卡片
 */
public class PolymericBrasaVikView extends BaseBrasaVikView {
    private static final String TAG = "TrainModule--PolymericBrasaVikView";
    /**
     * Reads cardData and pageName when a button is pressed, not when the listener is created, so
     * it acts on the most recently bound card.
     */
    public final CustomObriVikBottomBtnBar.BtnBarActionListener btnBarListener = (view, actionId, btnId, btnName) -> {
        TrainTicket trainTicket = (TrainTicket) cardData.getCardInfoSerializable();

        LogUtil.debug(TAG, "btnBarActionListener,cardKey = " + cardData.getNotifyKey() + ",mPageName = " + pageName + ",btnId = " + btnId + " btnName = " + btnName);
        switch (btnId) {
            // Ids 9, 37 and 0 map to the SMS-flow, action and bind handlers, and any other id is
            // ignored; only the action handler also receives the card position.
            case 9:
                TrainDataManager.getInstance().handleBrasaVikFromSmsFlow(trainTicket, pageName);
                break;
            case 37:
                TrainDataManager.getInstance().handleBrasaVikAction(trainTicket, pageName, cardData.getPosition());
                break;
            case 0:
                TrainDataManager.getInstance().handleBrasaVikBind(trainTicket, pageName, false);
                break;
            default:
                break;
        }
    };

    public PolymericBrasaVikView(Context context, View view, int cardType) {
        super(context, view, cardType);
    }


    @Override
    public void bindCard(@NonNull ICardBean cardData, boolean isHistory) {
        super.bindCard(cardData, isHistory);
        // History cards skip both steps, so their bar and data source layout keep the state the
        // base binding left.
        if (!isHistory) {
            setupBtnBar();
            hideUnusedView();
        }
    }

    /**
     * 功能：初始化按钮
     */
    public final void setupBtnBar() {
        ArrayList<ActionTag> actionTags = TrainDockButtonLogic.getTrainActionTags(context);
        int dockActionCount = actionTags.size();
        LogUtil.debug(TAG, "setBtnBarData,dockActionCount = " + dockActionCount);
        // The bar is shown and wired only when there is at least one action tag and the sub-type
        // is 4. Otherwise it is hidden, though its data is still set below.
        if (dockActionCount > 0 && subCardType == 4) {
            polymericBtnBar.setVisibility(View.VISIBLE);
            polymericBtnBar.setBtnBarActionListener(btnBarListener);
        } else {
            polymericBtnBar.setVisibility(View.GONE);
        }
        CardBtnInfo btnInfo = new CardBtnInfo();
        btnInfo.key = 5;
        List<CardBtnInfo.ButtonInfo> btnList = new ArrayList<>();
        // Each tag becomes one button in list order, with its dock action id as btnId and its text
        // as btnName; these ids are what btnBarListener switches on.
        for (ActionTag actionTag : actionTags) {
            CardBtnInfo.ButtonInfo buttonInfo = new CardBtnInfo.ButtonInfo();
            buttonInfo.btnId = actionTag.getDockActionID();
            buttonInfo.btnName = actionTag.getDockAction();
            btnList.add(buttonInfo);
        }
        btnInfo.btnList = btnList;
        //设置按钮数据
        polymericBtnBar.setBtnBarData(btnInfo);
    }

    /**
     * 功能：隐藏卡片无用的控件
     */
    public final void hideUnusedView() {
        if (subCardType == 4) {
            dataSourceLayout.setVisibility(View.GONE);
        }
    }
}
