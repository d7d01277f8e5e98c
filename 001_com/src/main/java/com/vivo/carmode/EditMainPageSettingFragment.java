/*
 * Edits which cards appear on the car-mode main page and in what order. Two lists, the added cards
 * and the candidate cards, mirror a CarCardDataManager and are handed to EditMainPageCardAdapter,
 * whose drag, delete and add callbacks change them and the manager together. Each callback checks
 * its index first and, when it is invalid, reloads both lists from the manager instead of acting.
 * Deleting stops at two added cards, while adding and the add-more-app entry stop at six. The
 * manager is created in onCreatePreferences and loadCards runs on each onResume, so the lists are
 * rebuilt whenever the screen returns.
 */
package com.vivo.carmode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torviria.widget.recyclerview.VRecyclerView;
import com.vivo.carmode.activity.AddAppShortcutsActivity;
import com.vivo.carmode.adapter.EditMainPageCardAdapter;
import com.vivo.carmode.mode.AppCardInfo;
import com.vivo.carmode.mode.BaseCardInfo;
import com.vivo.carmode.preference.AddMoreAppPreference;
import com.vivo.carmode.preference.AddedCardDragListViewPreference;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.log3.JoviLog;

import app.callback.ChildClickListener;
import app.callback.CarModeItem;
import app.callback.CarCardDataManager;

import app.carcard.QuickWayCardDataFactory;
import app.resource.ResourceUtils;
import appusage.CarModeDataReportUtils;

import carmode.util.CarModeTags;
import carmode.util.ExtendUtils;

public class EditMainPageSettingFragment extends DrivePreferenceFragment {
    public static final String TAG = CarModeTags.prefixTag("EditMainPageSettingFragment");
    /**
     * Working lists the adapter receives through updateCardsData; loadCards refills both from the
     * manager.
     */
    public final List<CarModeItem> addedCards = new CopyOnWriteArrayList<>();
    public final List<CarModeItem> candidateCards = new CopyOnWriteArrayList<>();
    public AddMoreAppPreference addMorePreference;
    public EditMainPageCardAdapter cardAdapter;
    public CarCardDataManager cardManager;
    public Context context;
    /**
     * Time in ms of the last maximum-cards toast; starting at 0 lets the first one show at once.
     */
    public long lastToastTime = 0;

    public final AddedCardDragListViewPreference.DragListener dragListener = new AddedCardDragListViewPreference.DragListener() {
        @Override
        public void onDrag(int startIndex, int endIndex) {
            // If either index is out of range the move is skipped and both lists are reloaded from
            // the manager.
            if (ExtendUtils.isInvalidIndex(addedCards, startIndex) || ExtendUtils.isInvalidIndex(addedCards, endIndex)) {
                JoviLog.error(TAG, "mOnDragListener: index out of bounds");
                loadCards();
                return;
            }
            // Remove then insert at endIndex, counted in the shortened list: dragging 0 to 2 in
            // [A, B, C] gives [B, C, A]; the manager then gets the same indices.
            CarModeItem dragItem = addedCards.get(startIndex);
            addedCards.remove(startIndex);
            addedCards.add(endIndex, dragItem);
            cardManager.updateState(startIndex, endIndex);
        }
    };

    public final ChildClickListener deleteClickListener = new ChildClickListener() {
        @Override
        public boolean onChildClick(View view, int index2) {
            if (ExtendUtils.isInvalidIndex(addedCards, index2)) {
                JoviLog.error(TAG, "mDeleteClickListener: index out of bounds");
                loadCards();
                return false;
            }
            CarModeItem removeItem = addedCards.get(index2);
            BaseCardInfo removeCard = (BaseCardInfo) removeItem;
            // At two or fewer added cards the delete is refused with a toast and reported as
            // failed, so at least two cards always stay.
            if (addedCards.size() <= 2) {
                Toast.makeText(CarModeApplication.getAppContext(),
                        getString(R.string.carmode_edit_main_page_minimum_toast),
                        Toast.LENGTH_SHORT).show();
                CarModeDataReportUtils.reportEditCardDeleteResult(removeCard.matStr, false);
                return false;
            }
            CarModeDataReportUtils.reportEditCardDeleteResult(removeCard.matStr, true);
            // The card leaves the local list and the manager by its card type.
            addedCards.remove(index2);
            cardManager.remove(removeCard.cardType);
            // For cards other than app cards the candidate list is rebuilt from the manager's
            // cached list after the removal; app-card deletes leave the candidates untouched.
            if (!(removeItem instanceof AppCardInfo)) {
                candidateCards.clear();
                candidateCards.addAll(cardManager.getAllCached());
            }
            return true;
        }
    };

    public final ChildClickListener addClickListener = new ChildClickListener() {
        @Override
        public boolean onChildClick(View view, int index3) {
            if (ExtendUtils.isInvalidIndex(candidateCards, index3)) {
                JoviLog.error(TAG, "mAddClickListener: index out of bounds");
                loadCards();
                return false;
            }
            CarModeItem addItem = candidateCards.get(index3);
            BaseCardInfo addCard = (BaseCardInfo) addItem;
            // A full set refuses the add, reports it as failed and shows the throttled toast.
            if (isCardLimitReached()) {
                CarModeDataReportUtils.reportEditCardAddResult(addCard.matStr, false);
                return false;
            }
            CarModeDataReportUtils.reportEditCardAddResult(addCard.matStr, true);
            // The card goes to the end of the added list, leaves the candidates and is loaded into
            // the manager by card type.
            addedCards.add(addItem);
            candidateCards.remove(index3);
            cardManager.load(addCard.cardType);
            return true;
        }
    };

    public final Function1<Boolean, Unit> onEditModeChanged = new Function1<Boolean, Unit>() {
        @Override
        public Unit invoke(Boolean isEnabled) {
            // Called by the adapter when edit mode changes, to enable or disable the add-more-app
            // entry; null stands in for the Unit result.
            addMorePreference.setItemEnabled(isEnabled);
            return null;
        }
    };

    public boolean isCardLimitReached() {
        // At six or more cards the limit is reached; with five added, one more add still goes
        // through.
        boolean overLimit = addedCards.size() >= 6;
        if (overLimit) {
            long currentTimeMillis = System.currentTimeMillis();
            // throttle the toast so repeated taps don't stack it
            if (currentTimeMillis - this.lastToastTime > 2500) {
                this.lastToastTime = currentTimeMillis;
                Toast.makeText(CarModeApplication.getAppContext(), getString(R.string.carmode_edit_main_page_maximum_toast_append, 6), Toast.LENGTH_SHORT).show();
            }
        }
        return overLimit;
    }

    public void openAddAppShortcuts() {
        // Double taps are filtered, and the shortcuts screen opens only when the fragment's
        // context is an Activity.
        if (!ExtendUtils.isDoubleClick()) {
            Intent intent = new Intent(getContext(), AddAppShortcutsActivity.class);
            if (getContext() instanceof Activity) {
                getContext().startActivity(intent);
            }
        }
    }

    /**
     * Full resync from the manager: both lists are cleared, refilled from its current and cached
     * cards, then pushed to the adapter. It needs cardManager, so it works only after
     * onCreatePreferences.
     */
    public final void loadCards() {
        this.addedCards.clear();
        this.candidateCards.clear();
        this.addedCards.addAll(this.cardManager.getAll());
        this.candidateCards.addAll(this.cardManager.getAllCached());
        updateAdapter();
    }

    public void updateAdapter() {
        this.cardAdapter.updateCardsData(this.addedCards, this.candidateCards);
    }

    private void setupPreferences() {
        AddedCardDragListViewPreference addedListPreference =
                (AddedCardDragListViewPreference) findPreference("added_list");
        this.addMorePreference = (AddMoreAppPreference) findPreference("add_more_app");
        AddMoreAppPreference addMoreAppPreference = this.addMorePreference;
        if (addMoreAppPreference != null) {
            addMoreAppPreference.setClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    EditMainPageSettingFragment.this.onAddMoreAppClick(view);
                }
            });
        }
        // The adapter uses the context captured in onCreatePreferences, which is set just before
        // setupPreferences runs.
        this.cardAdapter = new EditMainPageCardAdapter(this.context, this.addClickListener, this.deleteClickListener, this.dragListener, this.onEditModeChanged);
        if (addedListPreference != null) {
            addedListPreference.setAdapter(this.cardAdapter);
        }
    }

    public void onAddMoreAppClick(View view) {
        JoviLog.debug(TAG, "onPreferenceClick--preference:" + this.addMorePreference);
        CarModeDataReportUtils.reportButtonClick(ResourceUtils.getString(R.string.notranslate_edit_main_page_card), ResourceUtils.getString(R.string.notranslate_add_more_app));
        // The add-more-app entry is blocked by the same six-card limit as adding a candidate.
        if (!isCardLimitReached()) {
            openAddAppShortcuts();
        }
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        setPreferencesFromResource(R.xml.carmode_fragment_edit_main_page, rootKey);
        this.context = getActivity();
        setupPreferences();
        // The manager is built after the preferences; the adapter gets no data until loadCards
        // runs in onResume.
        this.cardManager = new QuickWayCardDataFactory(this.context);
        this.cardManager.getActive();
    }

    @Override
    public void onDestroy() {
        // Null when onCreatePreferences never ran; the manager is cleared before the base
        // teardown.
        CarCardDataManager dataManager2 = this.cardManager;
        if (dataManager2 != null) {
            dataManager2.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        JoviLog.debug(TAG, "onResume");
        loadCards();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        VRecyclerView rv = getRecyclerViewFromList();
        if (rv != null) {
            rv.setGridIndent(false);
            rv.a();
        }
    }
}
