/*
 * Shared view-type constants: each section's types start at a multiple of TYPE_MULTIPLIER, and the
 * values 995 to 999 mark header, default and status rows.
 */
package recyclerview.adapter;

public interface AdapterConstants {

    int TYPE_MULTIPLIER = 1000;
    /**
     * getTypeForItem 的最大取值
     */
    int MAX_VIEW_TYPE = 900;
    int RESERVED_TYPE_MID = 170;
    int RESERVED_TYPE_LOW = 299;

    int NO_TYPE = -1;
    int TYPE_NONE = 0;

    int TYPE_DEFAULT = 996;
    int TYPE_HEADER = 995;
    int TYPE_LOAD_MORE = 997;
    int TYPE_EMPTY = 998;
    int TYPE_FAILED = 999;
}
