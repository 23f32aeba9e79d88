/*
 * Calls the fragment's onUserUpdated whenever a User arrives, but passes UserManager's stored user
 * and ignores the emitted value.
 */
package app.fennotix;

import com.solnero.videoedit.common.data.setting.User;

import app.util3.UserManager;

import io.reactivex.functions.Consumer;

/**
 * 用户信息获取后通知页面更新
 */
public class UserRefreshConsumer implements Consumer<User> {

    public final MineFragment fragment;

    public UserRefreshConsumer(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(User user) throws Exception {
        fragment.onUserUpdated(UserManager.getInstance().getUser());
    }
}
