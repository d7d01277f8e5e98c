/*
 * Keeps an ordered list of car-mode cards and supports loading, removing and clearing cards by
 * key. load rejects empty keys and passes the rest to insertCard, which subclasses override to
 * build the card and add it to cardList. remove finds the position with indexOfCard and drops only
 * that first match. cardList is public, and subclasses also add to it directly.
 */
package app.carcard;

import android.content.Context;
import android.text.TextUtils;

import app.callback.CarModeItem;
import app.callback.CarCardDataManager;
import app.log3.JoviLog;
import carmode.util.CarModeTags;

import com.vivo.carmode.mode.AppInfo;
import com.vivo.carmode.mode.BaseCardInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCardDataFactory implements CarCardDataManager {
    public static final String TAG = CarModeTags.prefixTag("CarDataBuildFactory");
    /**
     * Shared with subclasses, which append built cards here; remove and clear in this class work
     * on the same list.
     */
    public List<CarModeItem> cardList = new ArrayList<>();
    public Context context;

    public BaseCardDataFactory(Context context) {
        this.context = context;
    }

    @Override
    public void load(String pkName) {
        // An empty or null key is only logged, so nothing reaches insertCard.
        if (TextUtils.isEmpty(pkName)) {
            JoviLog.debug(TAG,"addCard failed, cardType is "+ pkName);
            return;
        }
        insertCard(pkName);
    }

    @Override
    public void remove(String cardType) {
        if (TextUtils.isEmpty(cardType)) {
            JoviLog.debug(TAG,"deleteIndexCard failed, cardType is "+ cardType);
            return;
        }
        int deleteIndex = indexOfCard(cardType);
        // -1 means no card matched, so the list is left as it is.
        if (deleteIndex != -1) {
            cardList.remove(deleteIndex);
        }
    }

    @Override
    public void updateState(int startPosition, int endPosition) {

    }

    @Override
    public void clear() {
        if (cardList != null) {
            cardList.clear();
        }
    }

    // Subclasses provide the actual insertion
    public void insertCard(String card) {
        throw null;
    }

    /**
     * Returns the index of the first item whose key equals pkName, or -1 if there is none. The key
     * is cardType for BaseCardInfo items and packName for AppInfo items, and pkName must be
     * non-null because equals is called on it.
     */
    public int indexOfCard(String pkName) {
        int index = -1;
        for (int i = 0; i < cardList.size(); i++) {
            CarModeItem card = cardList.get(i);
            if (card instanceof BaseCardInfo) {
                if (pkName.equals(((BaseCardInfo) card).cardType)) {
                    index = i;
                    break;
                }
            }
            if (card instanceof AppInfo) {
                if (pkName.equals(((AppInfo) card).packName)) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }
}
