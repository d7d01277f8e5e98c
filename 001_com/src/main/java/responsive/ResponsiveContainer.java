package responsive;

import responsive.grid.ResponsiveDelegate;

/** A view whose layout a grid container (ResponsiveDelegate) drives. */
public interface ResponsiveContainer {
    ResponsiveDelegate getGridContainer();
}
