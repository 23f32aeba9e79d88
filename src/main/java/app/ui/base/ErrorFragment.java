package app.ui.base;

import com.solnero.videoedit.R;

import e.b.a.a.d.b.d_2;

@d_2(path = "/fragment/error")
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
