/*
 * Extends app.fennotix.MineFragment to hide its menu container and fade the header container as
 * the app bar collapses. onUserUpdated shows the ID text with the user's uid.
 */
package app.config;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.solnero.videoedit.common.data.setting.User;
import com.dordavia.R;

import app.ui.binding.MineFragmentBinding;
import app.ui.kit.ResourceHelper;

public class MineHeaderFragment extends app.fennotix.MineFragment {

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        binding.menuContainer.setVisibility(View.GONE);
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        view.getId();
    }

    @Override
    public void initData2() {
        float vh = ResourceHelper.getDimensionPixelSize(R.dimen.q390);

        binding.appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // verticalOffset is 0 when the app bar is fully expanded and grows negative as it
            // collapses. With vh = 300, an offset of -150 gives 1 - 0.5 = 0.5, and -300 gives 0.
            float alpha = 1f - verticalOffset / (0 - vh);
            binding.container.setAlpha(alpha);
        });
    }

    @Override
    public void onUserUpdated(User user) {
        binding.idText.setVisibility(View.VISIBLE);
        binding.idText.setText("ID:" + user.getUid());
    }
}
