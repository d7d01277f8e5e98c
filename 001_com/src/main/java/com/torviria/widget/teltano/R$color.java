/*
 * Holds integer resource identifiers for three color resources; the private constructor prevents
 * instances.
 */
package com.torviria.widget.teltano;

public final class R$color {
  public static final int loading_arc_color = 2131493396;
  public static final int loading_default_text_color = 2131493397;
  public static final int replace_arc_color = 2131494642;
  
  private R$color() {
  }
}
