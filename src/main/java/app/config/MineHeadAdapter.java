/*
 * Binds a single header row from a User, showing a welcome subtitle, "ID:" followed by the uid,
 * and a center-cropped avatar that falls back to a default picture. setUser keeps the adapter at
 * one row by replacing rather than adding once a user is present.
 */
package app.config;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.setting.User;

import widget.adapter.BindingAdapter;
import app.ui.binding.MineHeadBinding;
import app.ui.kit.ImageUtils;

public class MineHeadAdapter extends BindingAdapter<User, MineHeadBinding> {
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_head_mine;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public void bindItem(MineHeadBinding binding, User user, int position, int payload) {
        binding.subtitleText.setText(context.getString(R.string.welcome));
        binding.nameText.setText("ID:" + user.getUid());
        ImageUtils.loadCenterCropped(binding.avatar, user.getHead_portrait(), R.drawable.pic_head_default);
    }

    public void setUser(User user) {
        // The first call adds the row; later calls replace index 0, so repeated updates never add
        // a second header.
        if (size() == 0) {
            addItem(user);
        } else {
            set(0, user);
        }
    }
}
