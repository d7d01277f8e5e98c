package com.vivo.assistant.settings;

/**
 * One callback serves both dialog buttons; the flag tells which one was pressed.
 */
public interface ISuggestAuthorityDialogClick {
  /**
     * callback:is agree
     * @param agree
     */
  void onButtonClick(boolean agree);
}
