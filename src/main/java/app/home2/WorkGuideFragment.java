package app.home2;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.solnero.videoedit.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;

import app.ui.base.BaseBindingFragment;
import app.ui.binding.FragmentWorkGuideBinding;

/**
 * 作品集引导
 */
@Route(path = "/fragment/workGuide")
public class WorkGuideFragment extends BaseBindingFragment<FragmentWorkGuideBinding> {

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        adjustStatusBar();

        // Glide.with(view) ties each request to the lifecycle of whatever hosts that view, and the
        // drawables are created through getResources before being handed to Glide.
        Glide.with(binding.firstImage).load(getResources().getDrawable(R.drawable.pic_work_guide1)).into(binding.firstImage);
        Glide.with(binding.secondImage).load(getResources().getDrawable(R.drawable.pic_work_guide2)).into(binding.secondImage);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public String getPageName() {
        // getResources() throws IllegalStateException when the fragment is not attached to a
        // context, so the page name is only available while attached.
        return getResources().getString(R.string.itn_str_work_room_guide);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_work_guide;
    }
}
