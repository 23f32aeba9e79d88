package app.home2;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.solnero.videoedit.R;

import app.ui.base.BaseBindingFragment;
import app.ui.binding.FragmentWorkGuideBinding;
import e.f.a.c_2;

/**
 * 作品集引导
 */
@e.b.a.a.d.b.d_2(path = "/fragment/workGuide")
public class WorkGuideFragment extends BaseBindingFragment<FragmentWorkGuideBinding> {

    /**
     * Puts the two portfolio guide pictures on firstImage and secondImage.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        adjustStatusBar();

        c_2.a(binding.firstImage).a(getResources().getDrawable(R.drawable.pic_work_guide1)).a(binding.firstImage);
        c_2.a(binding.secondImage).a(getResources().getDrawable(R.drawable.pic_work_guide2)).a(binding.secondImage);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public String getPageName() {
        // The page name comes from a string resource, so it follows the app language.
        return getResources().getString(R.string.itn_str_work_room_guide);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_work_guide;
    }
}
