package com.brivemex.recorder.screenrecord.constants;

/**
 * Three fixed integer codes, numbered consecutively from 10001 so they stay distinct from one
 * another.
 */
public class ResultCodes {

  public static int firstCode = 10001;
  public static int secondCode = 10002;
  public static int thirdCode = 10003;
}
