package com.brivemex.recorder.screenrecord.constants;

/**
 * The codes of the app's events: the recording's elapsed time, a video saved to the video folder
 * and a screenshot saved; numbered consecutively from 10001 so they stay distinct.
 */
public class ResultCodes {

  public static int RECORD_TIME = 10001;
  public static int VIDEO_SAVED = 10002;
  public static int SCREENSHOT_SAVED = 10003;
}
