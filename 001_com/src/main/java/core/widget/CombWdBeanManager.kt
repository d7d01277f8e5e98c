/*
 * Looks up the widget beans held by a business package's dispatcher and filters them by service
 * id. It works for one package, or for several packages whose results are joined in list order.
 */
package core.widget

import android.text.TextUtils
import log.AppLog
import com.vivo.assistant.corewidget.strategy.DispatcherFactory
import com.vivo.suggestion.component.widget.CombWdBean

object CombWdBeanManager {

    /**
     * 通过业务获得挂件List
     * @param pkg  业务pkg
     */
    fun getAllCombWdBeansByBusiness(pkg: String): List<CombWdBean> {
        val clientStrategy = DispatcherFactory.getDispatcher(pkg)
        AppLog.debug(
            "CombWdBeanManager",
            "getAllCombWdBeansByBusiness pkg :$pkg ,clientStrategy:${clientStrategy.combWdBeans}"
        )
        return clientStrategy.combWdBeans
    }

    /**
     * 通过业务和挂件类型获得挂件List
     * @param pkg        业务包名
     * @param serviceIds 挂件类型列表
     */
    fun getCombWdBeansByBusinessAndServiceId(
        pkg: String,
        serviceIds: List<String>
    ): MutableList<CombWdBean> {
        // Always a fresh list, so callers may modify it; an empty package result or an empty
        // serviceIds list both give an empty list.
        val tempList: MutableList<CombWdBean> = ArrayList()
        val allCombWdBeansByBusiness = getAllCombWdBeansByBusiness(pkg)
        if (allCombWdBeansByBusiness.isEmpty()) {
            AppLog.warn(
                "CombWdBeanManager",
                "getCombWdBeansByBusinessAndServiceId allCombWdBeansByBusiness isEmpty"
            )
            return tempList
        }
        for (bean in allCombWdBeansByBusiness) {
            // Beans with a null or empty uniqueId are skipped.
            if (!TextUtils.isEmpty(bean.uniqueId)) {
                for (id in serviceIds) {
                    // Matching is by substring: for example, a uniqueId "card_1003_a" matches
                    // service id "1003" and also "100". The break keeps a bean from being added
                    // twice when several ids match.
                    if (bean.uniqueId.contains(id)) {
                        tempList.add(bean)
                        break
                    }
                }
            }
        }
        AppLog.debug(
            "CombWdBeanManager",
            "getCombWdBeansByBusinessAndServiceId  pkg: $pkg  ,tempList:$tempList"
        )
        return tempList
    }

    /**
     * 通过业务和挂件类型获得挂件List
     * @param list       业务包名列表
     * @param serviceIds 挂件类型列表
     */
    fun getCombWdBeansByBusinessAndServiceIds(
        list: List<String>,
        serviceIds: List<String>
    ): MutableList<CombWdBean> {
        val tempList: MutableList<CombWdBean> = ArrayList()
        for (pkg in list) {
            // No de-duplication across packages: a bean returned for two packages appears twice.
            tempList.addAll(getCombWdBeansByBusinessAndServiceId(pkg, serviceIds))
        }
        return tempList
    }
}
