/*
 * Shows a guide screen reached through its ARouter path. It inflates the work-guide layout, takes
 * a localized page title, and loads two guide pictures into the binding's two image views after
 * the base view setup and the status-bar adjustment.
 */
package app.home2;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.solnero.videoedit.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;

import app.ui.base.BaseBindingFragment;
import app.ui.binding.FragmentWorkGuideBinding;

@Route(path = "/fragment/audioguide")
public class AudioGuideFragment extends BaseBindingFragment<FragmentWorkGuideBinding> {
    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_work_guide;
    }

    @Override
    public String getPageName() {
        return getResources().getString(R.string.str_audio_lib_guide);
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        adjustStatusBar();

        // Glide.with(view) ties each load to the lifecycle that owns that view, and each drawable
        // goes into the view it is anchored to.
        Glide.with(binding.firstImage).load(getResources().getDrawable(R.drawable.pic_audio_lib_guide1)).into(binding.firstImage);
        Glide.with(binding.secondImage).load(getResources().getDrawable(R.drawable.pic_audio_lib_guide2)).into(binding.secondImage);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
