package responsive.grid;

import android.content.Context;
import android.content.res.Configuration;

import gridrule.GridRule;

/**
 * What a grid container offers the view it lays out: its indent (the side space the grid gives
 * the view), the settings that shape it and the breakpoint checks of its grid rule.
 */
public interface ResponsiveDelegate {
    void resetIndent();

    boolean isSystemIndentSupport();

    void setGridIndentListener(GridIndentListener listener);

    boolean filterBreakPoint(int breakPointType, Configuration newConfig, ResponsiveConfig state, Object obj);

    ResponsiveHelper getBaseStateManager();

    void setCardStyle(boolean isCardStyle);

    void setCustomDefaultIndent(int customDefaultIndent);

    void setCustomResponsiveState(ResponsiveConfig state);

    void setFoldPageMargin(int foldPageMargin);

    void setFullColumn(boolean useFullColumn);

    void setGridIndent(boolean gridIndent);

    void setIndentStyle(int indentStyle);

    void setIndentType(int indentType);

    void setLeftSplitScreen(boolean isLeftSplitScreen);

    void setOffset(int offset);

    void setSplitScreen(boolean splitScreen);

    void setUseDisplayCutout(boolean useDisplayCutout);

    int getCalculateBarHeight();

    int getCustomDefaultIndent();

    int getFoldPageMargin();

    int getGridIndent();

    GridRule getGridRule();

    int getIndentType();

    boolean getIsDisplayCutout();

    int getOffset();

    Context getResponsiveContext();

    ResponsiveConfig getResponsiveState();
}
