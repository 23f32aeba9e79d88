/*
 * Shows a fixed error page: a routed fragment that inflates the error layout and reports the
 * localized error string as its page name.
 */
package app.ui.base;

import com.solnero.videoedit.R;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/fragment/error")
public class ErrorFragment extends BaseFragment {

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_error;
    }

    @Override
    public String getPageName() {
        return getString(R.string.v280_error);
    }
}
