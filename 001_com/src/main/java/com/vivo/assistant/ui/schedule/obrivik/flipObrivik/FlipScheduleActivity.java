/*
 * Full-screen detail page for one train, flight, schedule or meeting card opened from a
 * notification. launch packs the card key, entry source and a type param into the intent, and
 * onCreate reads them back through setIntentExtra. onCreate then shows a ready-made view from the
 * flight or train context interface when a matching provider card exists and that provider reports
 * itself enabled and bound; otherwise it inflates and binds a local layout through
 * inflateFlipView. The key, param and entry source stay in fields so that onStop can report a page
 * exposure for the same card.
 */
package com.vivo.assistant.ui.schedule.obrivik.flipObrivik;

import app.card.SecondPageExposureReporter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.flight2.FlightCardView;
import app.flight2.ScheduleMeetingCardView;
import app.flight2.BrasaVikView;

import com.vivo.assistant.R;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.busapi.flight.IFlightContextInterface;
import com.vivo.assistant.busapi.train.ITrainContextInterface;
import com.vivo.assistant.component.utils.BaseFixMemActivity;
import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.ui.MainActivity;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.ui.ICardBean;

import app.mirafen.UiUtils;

import app.log3.JoviLog;

import app.resource.ResourceUtils;

import telvavia.CardManagerImpl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FlipScheduleActivity extends BaseFixMemActivity {
    /**
     * Holds the view last built by inflateFlipView. It stays null until a recognised param has
     * been inflated.
     */
    public View flipView;
    public RelativeLayout headerContainer;
    public String mEnterFrom;
    /**
     * mKey, mEnterFrom and mParam are filled from the intent extras by setIntentExtra and read
     * again in onStop. Each one stays null when its extra is absent.
     */
    public String mKey;
    public String mParam;
    public RelativeLayout mainContainer;

    /**
     * findViewById finds these containers only after setContentView, so onCreate calls this after
     * setting the layout.
     */
    private void initViews() {
        this.headerContainer = (RelativeLayout) findViewById(R.id.header_container);
        this.mainContainer = (RelativeLayout) findViewById(R.id.main_container);
    }

    /**
     * A null intent leaves all three fields null, which sends onCreate to its null-param branch
     * and finishes the page.
     */
    private void setIntentExtra(Intent intent) {
        if (intent == null) {
            JoviLog.debug("Jovi-FlipScheduleActivity","setIntentExtra,intent is null,return");
            return;
        }
        this.mKey = intent.getStringExtra("ai_notification_key");
        this.mEnterFrom = intent.getStringExtra("enter_from");
        this.mParam = intent.getStringExtra("ai_notification_param");
        JoviLog.debug("Jovi-FlipScheduleActivity","setIntentExtra,mKey = " + this.mKey + ",mEnterFrom = " + this.mEnterFrom + ",mParam = " + this.mParam);
    }

    /**
     * The param extra is the push id when one is set, otherwise the part of the notification key
     * before its first underscore. With no push id and an empty key no param is sent, and onCreate
     * then finishes.
     */
    public static void launch(Context context, MainActivity.NotificationIntentData notificationIntentData) {
        Intent intent = new Intent(context, FlipScheduleActivity.class);
        intent.putExtra("ai_notification_key", notificationIntentData.notificationKey);
        intent.putExtra("enter_from", notificationIntentData.enterFrom);
        if (TextUtils.isEmpty(notificationIntentData.pushId)) {
            // Without an explicit param, the card type is the key's prefix
            if (!TextUtils.isEmpty(notificationIntentData.notificationKey)) {
                // For key TRAIN_42 this gives TRAIN, and a key without underscores is used whole.
                // A key made only of underscores splits to an empty array, because trailing empty
                // strings are dropped, hence the length check.
                String[] split = notificationIntentData.notificationKey.split("_");
                if (split.length > 0) {
                    intent.putExtra("ai_notification_param", split[0]);
                }
            }
        } else {
            intent.putExtra("ai_notification_param", notificationIntentData.pushId);
        }
        intent.addFlags(268468224);
        context.startActivity(intent);
    }

    /**
     * Returns the first NORSABEX card whose "norsabex_card_id" equals the intent key. Returns null
     * for a null intent, no match, or any exception thrown during the lookup.
     */
    public final ICardBean findNorsabexCard(Intent intent){
        if (intent == null) {
            JoviLog.debug("Jovi-FlipScheduleActivity", "getNorsabexHighKey intent is null");
            return null;
        }
        try {
            String stringExtra = intent.getStringExtra("ai_notification_key");
            // Only NORSABEX cards are scanned, in the order getCards returns them, and the first
            // match wins.
            List<ICardBean> iCardBeanList = CardManagerImpl.getInstance().getCards(1, 2, "NORSABEX");
            for (int i = 0; i < iCardBeanList.size(); i++) {
                // TextUtils.equals treats two nulls as equal, so a missing key extra matches a
                // card that has no norsabex_card_id.
                if (TextUtils.equals(stringExtra, iCardBeanList.get(i).getString("norsabex_card_id"))) {
                    return iCardBeanList.get(i);
                }
            }
        } catch (Exception e) {
            JoviLog.error("Jovi-FlipScheduleActivity", "getNorsabexHighKey:" + e.getMessage());
        }
        return null;
    }

    /**
     * Same lookup as findNorsabexCard, over RAILWAY cards and matched on "railway_card_id".
     */
    public final ICardBean findRailwayCard(Intent intent) {
        if (intent == null) {
            JoviLog.debug("Jovi-FlipScheduleActivity", "findRailwayCardId intent is null");
            return null;
        }
        try {
            String stringExtra = intent.getStringExtra("ai_notification_key");
            List iCardBeanList = CardManagerImpl.getInstance().getCards(1, 2, "RAILWAY");
            JoviLog.debug("Jovi-FlipScheduleActivity", "iCardBeanList.size() : " + iCardBeanList.size());
            for (int i = 0; i < iCardBeanList.size(); i++) {
                JoviLog.debug("Jovi-FlipScheduleActivity", "iCardBeanList.get(i).getString(RAILWAY_CARD_ID) : " + ((ICardBean) iCardBeanList.get(i)).getString("railway_card_id"));
                if (TextUtils.equals(stringExtra, ((ICardBean) iCardBeanList.get(i)).getString("railway_card_id"))) {
                    return (ICardBean) iCardBeanList.get(i);
                }
            }
        } catch (Exception e) {
            JoviLog.error("Jovi-FlipScheduleActivity", "findRailwayCardId:" + e.getMessage());
        }
        return null;
    }

    /**
     * Same lookup as findRailwayCard, but over CHINA_RAILWAY cards matched on
     * china_railway_card_id. It returns null on a null intent, on no match, or when an exception
     * is thrown.
     */
    public final ICardBean findSydeToCard(Intent intent) {
        if (intent == null) {
            JoviLog.debug("Jovi-FlipScheduleActivity", "findRailwayCardId intent is null");
            return null;
        }
        try {
            String stringExtra = intent.getStringExtra("ai_notification_key");
            List iCardBeanList = CardManagerImpl.getInstance().getCards(1, 2, "CHINA_RAILWAY");
            JoviLog.debug("Jovi-FlipScheduleActivity", "iCardBeanList.size() : " + iCardBeanList.size());
            for (int i = 0; i < iCardBeanList.size(); i++) {
                JoviLog.debug("Jovi-FlipScheduleActivity", "iCardBeanList.get(i).getString(RAILWAY_CARD_ID) : " + ((ICardBean) iCardBeanList.get(i)).getString("china_railway_card_id"));
                if (TextUtils.equals(stringExtra, ((ICardBean) iCardBeanList.get(i)).getString("china_railway_card_id"))) {
                    return (ICardBean) iCardBeanList.get(i);
                }
            }
        } catch (Exception e) {
            JoviLog.error("Jovi-FlipScheduleActivity", "findRailwayCardId:" + e.getMessage());
        }
        return null;
    }

    /**
     * A switch on a null string throws NullPointerException, so param must not be null; onCreate
     * calls this only after its null check.
     */
    public final View inflateFlipView(String param, String key) {
        switch (param) {
            case "TRAIN": {
                this.flipView = LayoutInflater.from(this).inflate(2130903768, null);
                ICardBean card = CardManagerImpl.getInstance().getCard(1, 2, key);
                // A missing card or missing info gives BrasaVikView a null ticket. Any non-null
                // info is cast to TrainTicket.
                TrainTicket trainTicket = (card == null || card.getCardInfoSerializable() == null) ? null : (TrainTicket) card.getCardInfoSerializable();
                new BrasaVikView(this.flipView, trainTicket);
                break;
            }
            case "SCHEDULE": {
                this.flipView = LayoutInflater.from(this).inflate(2130903253, null);
                ICardBean card = CardManagerImpl.getInstance().getCard(1, 2, key);
                // With no card, or with info that is not an AINotification, the layout is still
                // returned, just unbound.
                if (card != null) {
                    JoviLog.debug("Jovi-FlipScheduleActivity", key + card.getNotifyKey());
                    Serializable cardInfo = card.getCardInfoSerializable();
                    if (cardInfo instanceof AINotification) {
                        AINotification aINotification = (AINotification) cardInfo;
                        // The meeting view receives the key as well as the notification it binds.
                        ScheduleMeetingCardView scheduleMeetingCardView = new ScheduleMeetingCardView(this, this.flipView, key);
                        JoviLog.debug("Jovi-FlipScheduleActivity", "setContentInfo:" + aINotification.getContentInfo());
                        scheduleMeetingCardView.bindCard(aINotification);
                    }
                }
                break;
            }
            // Uses its own layout but the same BrasaVikView binding as TRAIN.
            case "CHINA_RAILWAY": {
                this.flipView = LayoutInflater.from(this).inflate(2130903769, null);
                ICardBean card = CardManagerImpl.getInstance().getCard(1, 2, key);
                TrainTicket trainTicket = (card == null || card.getCardInfoSerializable() == null) ? null : (TrainTicket) card.getCardInfoSerializable();
                new BrasaVikView(this.flipView, trainTicket);
                break;
            }
            case "FLIGHT": {
                this.flipView = LayoutInflater.from(this).inflate(2130903717, null);
                ICardBean card = CardManagerImpl.getInstance().getCard(1, 2, key);
                // FlightCardView is used through its shared instance, which binds into this
                // activity's inflated view; a null ticket is passed through when the card or its
                // info is missing.
                FlightTicket flightTicket = (card == null || card.getCardInfoSerializable() == null) ? null : (FlightTicket) card.getCardInfoSerializable();
                FlightCardView.getInstance().bindView(this.flipView, flightTicket);
                break;
            }
            // An unknown param leaves flipView as it was, which is null on a fresh activity, so
            // onCreate then adds nothing.
            default:
                break;
        }
        return this.flipView;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2130903081);
        UiUtils.setTransparentNavigationBar(getWindow());
        // Extras are read first because every branch below depends on mParam and mKey.
        setIntentExtra(getIntent());
        initViews();
        IFlightContextInterface flightContextInterface = ContextInterfaceManager.getInstance().getContextInterface(IFlightContextInterface.class);
        // All three provider cards are looked up in advance, whatever the param is, and each
        // lookup gives null when nothing matches.
        ICardBean findNorsabexCard = findNorsabexCard(getIntent());
        ITrainContextInterface trainContextInterface = ContextInterfaceManager.getInstance().getContextInterface(ITrainContextInterface.class);
        ICardBean findRailwayCard = findRailwayCard(getIntent());
        ICardBean findSydeToCard = findSydeToCard(getIntent());
        JoviLog.debug("Jovi-FlipScheduleActivity", "railwayCardBean : " + findRailwayCard + "----trainContextInterface.isRailwayAvaiableAndBind() : " + trainContextInterface.isRailwayAvaiableAndBind());
        // Branches are tried in this order: provider flight view, provider railway view, provider
        // china railway view, finish on a null param, then a locally inflated layout. For TRAIN
        // with no matching RAILWAY card but a matching CHINA_RAILWAY card whose provider is
        // enabled and bound, the third branch runs. For FLIGHT without a norsabex card, the last
        // branch inflates the FLIGHT layout.
        if (TextUtils.equals("FLIGHT", this.mParam) && findNorsabexCard != null && flightContextInterface.isNorsabexEnableAndBind()) {
            View norsabexFlipCardViewByKey = flightContextInterface.getNorsabexFlipCardViewByKey(findNorsabexCard.getString("norsabex_card_id"));
            // The provider's view may still be attached to another parent, and adding a view that
            // already has a parent throws IllegalStateException, so it is detached first.
            ViewGroup parent = (ViewGroup) norsabexFlipCardViewByKey.getParent();
            if (parent != null) {
                parent.removeView(norsabexFlipCardViewByKey);
            }
            // On this path the provider view stands in for the local layout, and inflateFlipView
            // is not called.
            this.mainContainer.addView(norsabexFlipCardViewByKey);
        } else if (TextUtils.equals("TRAIN", this.mParam) && findRailwayCard != null && trainContextInterface.isRailwayAvaiableAndBind()) {
            JoviLog.debug("Jovi-FlipScheduleActivity", "railwayCardBean.getString(RAILWAY_CARD_ID) : " + findRailwayCard.getString("railway_card_id"));
            View railwayFlipCardViewByKey = trainContextInterface.getRailwayFlipCardViewByKey(findRailwayCard.getString("railway_card_id"));
            ViewGroup parent = (ViewGroup) railwayFlipCardViewByKey.getParent();
            if (parent != null) {
                parent.removeView(railwayFlipCardViewByKey);
            }
            this.mainContainer.addView(railwayFlipCardViewByKey);
        } else if (TextUtils.equals("TRAIN", this.mParam) && findSydeToCard != null && trainContextInterface.isSydeToAvaiableAndBind()) {
            JoviLog.debug("Jovi-FlipScheduleActivity", "sydeToCardBean.getString(CHINA_RAILWAY_CARD_ID) : " + findSydeToCard.getString("china_railway_card_id"));
            View sydeToFlipCardViewByKey = trainContextInterface.getSydeToFlipCardViewByKey(findSydeToCard.getString("china_railway_card_id"));
            ViewGroup parent = (ViewGroup) sydeToFlipCardViewByKey.getParent();
            if (parent != null) {
                parent.removeView(sydeToFlipCardViewByKey);
            }
            this.mainContainer.addView(sydeToFlipCardViewByKey);
        } else if (this.mParam == null) {
            JoviLog.debug("Jovi-FlipScheduleActivity","onCreate mParam is null,return");
            finish();
        } else {
            JoviLog.debug("Jovi-FlipScheduleActivity", "onCreate is not norsabex version");
            View inflatedView = inflateFlipView(this.mParam, this.mKey);
            if (inflatedView != null) {
                this.mainContainer.addView(inflatedView);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs on every stop of the page, not only the first, so each visit that ends in a stop
        // reports again.
        ArrayList<ICardBean> arrayList = new ArrayList<>();
        String param = this.mParam;
        // Without a param nothing is reported. The check comes after super.onStop so that the
        // lifecycle call is never skipped.
        if (param == null) {
            return;
        }
        // Only TRAIN, MEETING and FLIGHT are reported, each with the card for mKey and its own
        // label string; SCHEDULE, CHINA_RAILWAY and any other param report nothing.
        switch (param) {
            case "TRAIN":
                arrayList.add(CardManagerImpl.getInstance().getCard(1, 2, this.mKey));
                SecondPageExposureReporter.reportSecondCardExposureDeduped("00063|053", arrayList, this.mEnterFrom, ResourceUtils.getString(2131234370), false);
                return;
            case "MEETING":
                arrayList.add(CardManagerImpl.getInstance().getCard(1, 2, this.mKey));
                SecondPageExposureReporter.reportSecondCardExposureDeduped("00063|053", arrayList, this.mEnterFrom, ResourceUtils.getString(2131234118), false);
                return;
            case "FLIGHT":
                arrayList.add(CardManagerImpl.getInstance().getCard(1, 2, this.mKey));
                SecondPageExposureReporter.reportSecondCardExposureDeduped("00063|053", arrayList, this.mEnterFrom, ResourceUtils.getString(2131234027), false);
                return;
            default:
                return;
        }
    }
}
