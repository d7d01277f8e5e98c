/*
 * Holds integer identifiers for five raw resources whose names describe gradient and scan shaders;
 * each is marked as a raw resource ID, and the private constructor prevents instances.
 */
package com.torviria.widget.teltano;

public final class R$raw {
  /* @RawRes */
  public static final int generate_gradient_shader = 2131165227;
  /* @RawRes */
  public static final int loading_arc_gradient_shader = 2131165243;
  /* @RawRes */
  public static final int replace_arc_gradient_shader = 2131165253;
  /* @RawRes */
  public static final int snapshot_scan_horizontal = 2131165260;
  /* @RawRes */
  public static final int snapshot_scan_shader_vertical = 2131165261;
  
  private R$raw() {
  }
}
