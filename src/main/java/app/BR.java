package app;

/**
 * Variable ids of the frame module layouts (app.databinding2).
 */
public class BR {
  public static final int _all = 0;

  public static final int value = 1;
}
