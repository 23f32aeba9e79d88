/*
 * Second stage of WeChat login: a failed login reply becomes an AppException, otherwise the
 * current user is fetched from the network. If that user isYouke, the WeChat account is bound to
 * it using the login reply's username, accounttype, nickname and head portrait, and after a
 * successful bind the user is fetched again. For any other user the original login reply is passed
 * on unchanged.
 */
package app.login;

import com.solnero.videoedit.common.data.setting.NetDataUser;
import com.solnero.videoedit.common.data.setting.User;
import com.telrolin.frame.exception.AppException;

import app.util3.UserManager;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

public class WeixinLoginMapper implements Function<NetDataUser, Publisher<NetDataUser>> {
    public final LoginPresenter presenter;

    public WeixinLoginMapper(LoginPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public Publisher<NetDataUser> apply(NetDataUser netData) throws Exception {
        if (!netData.isSuccess()) {
            throw new AppException(netData.getMessage(), netData.getCode());
        }
        User loginUser = netData.getUserinfo();
        return UserManager.fetchNetUser().flatMap(new Function<NetDataUser, Publisher<NetDataUser>>() {
            @Override
            public Publisher<NetDataUser> apply(NetDataUser netUser) throws Exception {
                User user = netUser.getUserinfo();
                if (user.isYouke()) {
                    // accounttype goes through Integer.parseInt, so a non-numeric value throws
                    // NumberFormatException and the chain ends in an error before any bind request
                    // is made.
                    return presenter.model.bindThirdAccount(user.getUsertoken(), loginUser.getUsername(),
                            Integer.parseInt(loginUser.getAccounttype()), loginUser.getNickname(),
                            loginUser.getHead_portrait())
                            .flatMap(new Function<NetDataUser, Publisher<NetDataUser>>() {
                                @Override
                                public Publisher<NetDataUser> apply(NetDataUser netData) throws Exception {
                                    if (!netData.isSuccess()) {
                                        throw new AppException(netData.getMessage(), netData.getCode());
                                    }
                                    return UserManager.fetchNetUser();
                                }
                            });
                } else {
                    return Flowable.just(netData);
                }
            }
        });
    }
}
