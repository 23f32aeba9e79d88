/*
 * ViewHolder for blank rows, made by MultiTypeAdapter for view type -1; it inflates a fixed layout
 * unattached and binds nothing.
 */
package app.recycler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telrolin.frame.R;

public class SpaceHolder extends BaseViewHolder {

    public SpaceHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.spcae_viewmodel, parent, false));
    }

    @Override
    public void bind(Object item, int sunPos, int type) {

    }
}
