package com.brivemex.recorder.screenrecord;

/**
 * This is the single plurals entry, with type byte 0x0e and index 0.
 */
public final class R$plurals {
  public static final int mtrl_badge_content_description = 0x7f0e0000;

  private R$plurals() {}
}
