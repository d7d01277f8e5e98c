package bar;

import android.text.TextUtils;

import app.railway2.RailwayBeanFilter;

import com.vivo.railwaysdk.business.data.ChinaRailwayBean;

/**
 * Filter of the status bar island: every train that is in one of the reminder states, that is every bean
 * with a notification type.
 */
public class BarFilter implements RailwayBeanFilter {

    @Override
    public boolean accept(ChinaRailwayBean bean) {
        return bean != null && !TextUtils.isEmpty(bean.notificationType);
    }
}
