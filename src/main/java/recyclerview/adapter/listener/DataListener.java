package recyclerview.adapter.listener;

/**
 * Changes of a section's data, as BaseItemAdapter reports them.
 */
public interface DataListener {
    void onChanged();

    void onCountChanged(int count);

    void onPayloadChanged(int position, String payload);
}
