/*
 * Feedback page at /fragment/feedBack: it only supplies the fragment_feed_back layout and a title
 * bar whose title is the page name from a string resource.
 */
package app.settings.account;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solnero.videoedit.R;

import app.ui.base.BaseBindingFragment;
import app.ui.binding.FeedBackBinding;
import app.ui.text.titlebar.TitleBarBuilder;

@Route(path = "/fragment/feedBack")
public class FeedBackFragment extends BaseBindingFragment<FeedBackBinding> {

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_feed_back;
    }

    @Override
    public TitleBarBuilder createTitleConfig() {
        return TitleBarBuilder.builder().title(getPageName()).build();
    }



    @Override
    public String getPageName() {
        return getString(R.string.setting_feed_back);
    }


}
