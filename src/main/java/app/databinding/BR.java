package app.databinding;

/**
 * Variable ids of the "rdapp" module layouts, the same numbers AppDataBinderMapper names.
 */
public class BR {
  public static final int _all = 0;

  public static final int click = 1;

  public static final int modeClick = 2;

  public static final int space = 3;
}
