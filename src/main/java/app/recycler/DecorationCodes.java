/*
 * Integer code constants, shared by implementing or referencing this interface.
 */
package app.recycler;

public interface DecorationCodes {
    public static final int CODE_OTHER = 8888;
    /**
     * 空的代码
     */
    public static final int CODE_EMPTY = 10000;
}
