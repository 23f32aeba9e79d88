/*
 * Shared float scale limits: a maximum of 2.8 and a minimum of 0.2.
 */
package app.progress;

public class ProgressConstants {

    public static final float SCALE_MAX = 2.8F;

    public static final float SCALE_MIN = 0.2F;

}
