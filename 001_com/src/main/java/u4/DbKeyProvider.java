package u4;

import griditem.GridRuleItem;

/** Told when a grid view's breakpoint changes, with the grid rule item now in force. */
public interface DbKeyProvider {
    void onBreakPointChange(GridRuleItem item);
}
