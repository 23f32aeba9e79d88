/*
 * Null-tolerant equality: the same reference, or two nulls, is true; otherwise o.equals(o1)
 * decides.
 */
package app.util2;

public class ObjectUtils {
    public static boolean equalsSafe(Object o,Object o1) {
        if(o == o1) {
            return true;
        }
        if(o == null) {
            return false;
        }
        return o.equals(o1);
    }
}
