/*
 * Routes card view clicks to the CardManagerImpl singleton: the two convenience overloads wrap
 * their arguments in a ViewClickBean, store the serializable under a fixed key and pass the bean
 * on to the bean overload, which stamps this listener's card type before delegating.
 */
package app.card3;

import android.os.Bundle;

import com.vivo.ui.ViewClickBean;
import com.vivo.ui.api.IViewClick;

import telvavia.CardManagerImpl;

import java.io.Serializable;

/**
 * 卡片点击事件
 */
public class ViewClickListener implements IViewClick {

    /**
     * Copied onto every clicked bean; it stays 0 until setCardType is called, so set it before
     * clicks arrive.
     */
    public int cardType;
    public void setCardType(int cardType){
        this.cardType = cardType;
    }

    @Override
    public boolean onClick(ViewClickBean viewClickBean) {
        // A null bean is rejected with false before the manager is reached.
        if(viewClickBean == null){
            return false;
        }

        viewClickBean.setCardType(cardType);

        return CardManagerImpl.getInstance().handleViewClick(viewClickBean);
    }

    @Override
    public boolean onClick(String clickKey, int pendingActivate, Serializable serializable) {
        ViewClickBean viewClickBean = new ViewClickBean(clickKey,pendingActivate);
        // Both overloads use this same key, so the manager side must read the payload under it.
        viewClickBean.putSerializable("key.click.serializable",serializable);
        return onClick(viewClickBean);
    }

    @Override
    public boolean onClick(String clickKey, int pendingActivate, Serializable serializable, Bundle bundle) {
        ViewClickBean viewClickBean = new ViewClickBean(clickKey,pendingActivate,bundle);
        viewClickBean.putSerializable("key.click.serializable",serializable);
        return onClick(viewClickBean);
    }
}
