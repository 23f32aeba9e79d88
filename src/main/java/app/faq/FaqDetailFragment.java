/*
 * Shows a single FAQ question and answer read from its arguments, under the same title as the FAQ
 * list; it is reached through the route path in @Route.
 */
package app.faq;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.solnero.videoedit.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import app.ui.base.BaseBindingFragment;
import app.ui.binding.FragmentFaqDetailBinding;
import app.ui.text.titlebar.TitleBarBuilder;

@Route(path = "/fragment/faqdetail")
public class FaqDetailFragment extends BaseBindingFragment<FragmentFaqDetailBinding> {

    public String question;
    public String answer;

    @Override
    public void parseArguments(@NonNull Bundle arguments) {
        super.parseArguments(arguments);
        // Bundle.getString returns null for a missing key, and initView2 checks for that before
        // touching the views.
        question = arguments.getString("faq_q");
        answer = arguments.getString("faq_a");
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        // Reads the fields filled in parseArguments. A null value leaves that view's layout text
        // in place.
        if (question != null) {
            binding.contentView.setText(question);
        }
        if (answer != null) {
            binding.titleView.setText(answer);
        }

    }

    @Override
    public TitleBarBuilder createTitleConfig() {
        return TitleBarBuilder.create().setTitle(getPageName()).build();
    }

    @Override
    public String getPageName() {
        return getString(R.string.setting_faq);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_faq_detial;
    }
}
