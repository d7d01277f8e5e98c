/*
 * Decides whether a train bean should produce a card for one display surface.
 */
package brasavik;

import com.dorrelix.trainsdk.business.data.CrgecentTrainBean;

public interface BrasaVikFilter {

    boolean matches(CrgecentTrainBean trainBean);

}
