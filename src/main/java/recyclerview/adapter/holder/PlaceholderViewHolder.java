/*
 * A status row backed by a bare View made from the parent's context, so it shows nothing and its
 * bind does nothing.
 */
package recyclerview.adapter.holder;

import android.view.View;
import android.view.ViewGroup;

/**
 * Empty status row.
 */
public class PlaceholderViewHolder extends StatusViewHolder {

    public PlaceholderViewHolder(ViewGroup parent) {
        super(new View(parent.getContext()));
    }
}
