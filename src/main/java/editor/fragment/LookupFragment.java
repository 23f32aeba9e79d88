/*
 * Lookup screen that reuses FilterSortFragment and only swaps in its own layout; create packs the
 * url and the hide-bottom-menu flag into arguments.
 */
package editor.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.dordavia.R;

public class LookupFragment extends FilterSortFragment {
    public static LookupFragment create(String url, boolean bGoneMenu) {
        LookupFragment fragment = new LookupFragment();
        Bundle bundle = new Bundle();
        // A null or empty url is stored as an empty string, otherwise it is trimmed, so " a "
        // becomes "a".
        bundle.putString("param_url", TextUtils.isEmpty(url) ? "" : url.trim());
        bundle.putBoolean("param_gone_bottom_menu", bGoneMenu);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lookup_base_layout;
    }
}
