/*
 * Decodes standard Base64 text (A–Z, a–z, 0–9, '+', '/', with '=' padding) into bytes, skipping
 * spaces, tabs and line breaks. Static blocks fill a 128-entry reverse lookup with each
 * character's 6-bit value and -1 elsewhere, plus the matching 64-entry forward table. decode
 * strips whitespace in place and requires a multiple of four characters. It converts every full
 * group except the last, accepts padding only in the last group, and returns null for any
 * malformed input.
 */
package com.brivemex.recorder.screenrecord.utils;

public final class Base64Utils {

  /**
   * Base 64编码中使用的字符
   */
  private static final char[] ENCODE_TABLE = new char[64];
  /**
   * Base 64编码中使用的字符集
   */
  private static final byte[] DECODE_TABLE = new byte[128];


  static {
    for (int i = 0; i < 128; i++) {
      // -1 marks characters outside the alphabet; isValidBase64Char tests for it, and '=' stays -1
      // so padding is never read as data.
      DECODE_TABLE[i] = (byte) -1;
    }
    for (int i = (int) 'Z'; i >= (int) 'A'; i--) {
      DECODE_TABLE[i] = (byte) (i - (int) 'A');
    }
    for (int i = (int) 'z'; i >= (int) 'a'; i--) {
      DECODE_TABLE[i] = (byte) (i - (int) 'a' + 26);
    }
    for (int i = (int) '9'; i >= (int) '0'; i--) {
      DECODE_TABLE[i] = (byte) (i - (int) '0' + 52);
    }

    DECODE_TABLE[(int) '+'] = (byte) 62;
    DECODE_TABLE[(int) '/'] = (byte) 63;
  }

  static {
    for (int i = 0; i <= 25; i++) {
      ENCODE_TABLE[i] = (char) ('A' + i);
    }
    for (int i = 0, j = 26; i + j <= 51; i++) {
      ENCODE_TABLE[i + j] = (char) ('a' + i);
    }
    for (int i = 0, j = 52; i + j <= 61; i++) {
      ENCODE_TABLE[i + j] = (char) ('0' + i);
    }
    ENCODE_TABLE[62] = (char) '+';
    ENCODE_TABLE[63] = (char) '/';
  }

  public static byte[] decode(String s) {
    if (s == null)
      return null;

    char[] buf = s.toCharArray();
    // Whitespace is squeezed out of buf in place, and only the first sepCnt entries count
    // afterwards.
    int sepCnt = removeWhitespace(buf);

    // For example, five non-whitespace characters give null, while an empty or whitespace-only
    // string gives an empty array below.
    if (sepCnt % 4 != 0) {
      return null;
    }

    int groups = sepCnt / 4;
    if (groups == 0) {
      return new byte[0];
    }
    byte[] out = new byte[groups * 3];
    int sIx = 0;
    int oIx = 0;
    // The last group is handled on its own because it alone may hold padding.
    int cut = groups - 1;// Don't cut last 4 chars:
    for (int i = 0; i < cut; i++) {
      char i0 = buf[sIx++];
      char i1 = buf[sIx++];
      char i2 = buf[sIx++];
      char i3 = buf[sIx++];
      if (!isValidBase64Char(i0) || !isValidBase64Char(i1) || !isValidBase64Char(i2)
              || !isValidBase64Char(i3)) {
        return null;
      }
      byte b0 = DECODE_TABLE[(int) i0];
      byte b1 = DECODE_TABLE[(int) i1];
      byte b2 = DECODE_TABLE[(int) i2];
      byte b3 = DECODE_TABLE[(int) i3];
      // Four 6-bit values make three bytes: TWFu gives 19, 22, 5 and 46, and the three expressions
      // yield 77, 97 and 366, which the byte cast wraps to 110.
      out[oIx++] = (byte) (b0 << 2 | b1 >> 4);
      out[oIx++] = (byte) ((b1 & 0x000f) << 4 | (b2 >> 2 & 0x0f));
      out[oIx++] = (byte) (b2 << 6 | b3);
    }

    char i0 = buf[sIx++];
    char i1 = buf[sIx++];
    if (!isValidBase64Char(i0) || !isValidBase64Char(i1)) {
      return null;
    }

    byte b0 = DECODE_TABLE[(int) i0];
    byte b1 = DECODE_TABLE[(int) i1];

    char i2 = buf[sIx++];
    char i3 = buf[sIx++];

    if (isValidBase64Char(i2) && isValidBase64Char(i3)) {
      byte b2 = DECODE_TABLE[(int) i2];
      byte b3 = DECODE_TABLE[(int) i3];
      out[oIx++] = (byte) (b0 << 2 | b1 >> 4);
      out[oIx++] = (byte) ((b1 & 0x000f) << 4 | (b2 >> 2 & 0x0f));
      out[oIx++] = (byte) (b3 | b2 << 6);
      return out;
    }
    // Two '=' leave one byte, e.g. TQ== gives 19<<2 | 16>>4 = 77; the low 4 bits of the second
    // value must be zero, since they would carry no data.
    if (isPadding(i2) && isPadding(i3)) {
      if ((b1 & 0xF) != 0) {// 4 LSBs must be 0
        return null;
      }
      byte[] tmp = new byte[oIx + 1];
      System.arraycopy(out, 0, tmp, 0, oIx);
      tmp[oIx] = (byte) (b0 << 2 | b1 >> 4);
      return tmp;
    } else if (!isPadding(i2) && isPadding(i3)) {
      byte b2 = DECODE_TABLE[(int) i2];
      if ((b2 & 0x3) != 0) {// 2 LSBs must be 0
        return null;
      }
      byte[] tmp = new byte[oIx + 2];
      System.arraycopy(out, 0, tmp, 0, oIx);
      tmp[oIx++] = (byte) (b0 << 2 | b1 >> 4);
      tmp[oIx] = (byte) ((b1 & 0xf) << 4 | (b2 >> 2 & 0xf));
      return tmp;
    } else {
      // Any other mix, such as '=' followed by a letter in the last two places, is rejected.
      return null;
    }
  }

  private static boolean isPadding(char c) {
    return c == '=';
  }

  private static boolean isValidBase64Char(char c) {
    // The c < 128 test runs first, so a non-ASCII character never indexes past the table.
    return c < 128 && DECODE_TABLE[c] != -1;
  }

  private static boolean isWhitespace(char c) {
    return c == ' ' || c == '\r' || c == '\n' || c == '\t';
  }

  private static int removeWhitespace(char[] data) {
    if (data == null)
      return 0;

    // count characters that's not whitespace
    int newSize = 0;
    int len = data.length;
    for (int i = 0; i < len; i++) {
      if (!isWhitespace(data[i]))
        data[newSize++] = data[i];
    }
    return newSize;
  }

}
