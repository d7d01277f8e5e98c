package gridrule;

/** A view that lays itself out by a grid rule. */
public interface GridRuleOwner {
    GridRule getGridRule();
}
