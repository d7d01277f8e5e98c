/*
 * Returns a GridRule delegate selected by an int argument.
 */
package drawable;

import gridrule.GridRule;

public interface DrawableDelegateProvider {
    GridRule getDelegate(int i);
}
