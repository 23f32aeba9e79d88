/*
 * Abstract base that MediaGridFragment extends, adding no members to RecyclerFragment.
 */
package app.media.picker;

import app.ui.fragment.RecyclerFragment;

public abstract class PickerBaseFragment extends RecyclerFragment {
}
