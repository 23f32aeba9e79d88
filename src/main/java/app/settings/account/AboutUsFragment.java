/*
 * Shows the About page: during setup it puts the version name from DeviceUtils into the binding.
 * It uses the fragment_about_us layout and takes its page name from a string resource.
 */
package app.settings.account;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solnero.videoedit.R;

import app.ui.base.BaseBindingFragment;
import app.ui.binding.AboutUsFragmentBinding;
import app.util3.DeviceUtils;

@Route(path = "/fragment/aboutUs")
public class AboutUsFragment extends BaseBindingFragment<AboutUsFragmentBinding> {

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        binding.setText(DeviceUtils.getVersionName());
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_about_us;
    }

    @Override
    public String getPageName() {
        return getString(R.string.itn_page_about_us);
    }


}
