package bar;

import android.text.TextUtils;

import brasavik.BrasaVikFilter;

import com.dorrelix.trainsdk.business.data.CrgecentTrainBean;

/**
 * Filter of the status bar island: every train that is in one of the reminder states, that is every bean
 * with a notification type.
 */
public class BarCardFilter implements BrasaVikFilter {

    @Override
    public boolean matches(CrgecentTrainBean trainBean) {
        return trainBean != null && !TextUtils.isEmpty(trainBean.notificationType);
    }
}
