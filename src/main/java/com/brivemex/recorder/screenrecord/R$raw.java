package com.brivemex.recorder.screenrecord;

/**
 * This is the only raw resource, with type byte 0x0f and entry 0.
 */
public final class R$raw {
  public static final int zeus_keep_res_live = 0x7f0f0000;

  private R$raw() {}
}
