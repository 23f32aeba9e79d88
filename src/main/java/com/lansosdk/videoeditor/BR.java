/*
 * Gives each data-binding variable name a fixed int id, from _all at 0 through vip at 17, in
 * alphabetical order. These are plain compile-time constants with no behaviour.
 */
package com.lansosdk.videoeditor;

public class BR {
  public static final int _all = 0;

  public static final int bit = 1;

  public static final int cacheSize = 2;

  public static final int changeClick = 3;

  public static final int click = 4;

  public static final int data = 5;

  public static final int data1 = 6;

  public static final int data2 = 7;

  public static final int data3 = 8;

  public static final int isAudio = 9;

  public static final int isLast = 10;

  public static final int modeClick = 11;

  public static final int onCheck = 12;

  public static final int payWayClick = 13;

  public static final int space = 14;

  public static final int user = 15;

  public static final int versionName = 16;

  public static final int vip = 17;
}
