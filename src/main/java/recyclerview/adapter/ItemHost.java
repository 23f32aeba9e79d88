package recyclerview.adapter;

/**
 * The composite adapter that a BaseItemList keeps the sections for.
 */
public interface ItemHost {
}
