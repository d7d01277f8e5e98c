/*
 * Estimates kilocalories as weight × ratio × distance / 1000. Weight comes from the account bean
 * when one exists and is 60 otherwise; for example, 60 × 1.036 × 5000 / 1000 = 310.8.
 */
package com.vivo.assistant.services.scene.sport.info;

import com.vivo.assistant.services.scene.sport.vivoaccount.AccountBean;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccountManager;

public class SportCalorieCounter {

    public static final double RUN_RATIO = 1.036;
    public static final double CIRCLE_RATIO = 0.6142;

    public double getCalorie(double totalDistance, double ratio){
        double weight = 60;
        AccountBean accountBean = VivoAccountManager.getInstance().getAccountBean();
        if(accountBean != null){
            weight = accountBean.getWeight();
        }
        double kcal = weight * ratio * totalDistance / 1000.0;
        return kcal;
    }

}
