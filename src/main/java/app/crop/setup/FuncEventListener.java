/*
 * Receives a function's lifecycle: whether to intercept it, its creation, the step into export
 * with an ExportCallback to answer, its progress, and the finished result with output URL and
 * outturnBuy. Every call carries the FuncDes and optional Bundle args.
 */
package app.crop.setup;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnero.lansongfunc.ls.func.ExportResult;
import com.solnero.lansongfunc.ls.func.FuncDes;

/**
 * 一个 {@link FuncEventListener} 可接收功能的事件
 */
public interface FuncEventListener {

    /**
     * 判断功能是否需要拦截
     */
    boolean shouldInterceptFunc(@NonNull Activity activity, @NonNull FuncDes funcDes);

    /**
     * 功能创建
     */
    void onFuncCreated(@NonNull Activity activity, @NonNull FuncDes funcDes, @Nullable Bundle args);

    /**
     * 功能完成
     *
     * @param resultCode 结果代码
     * @param outturnUrl 输出结果
     */
    void onFuncFinished(@NonNull Activity activity,
                        @NonNull FuncDes funcDes,
                        @NonNull ExportResult resultCode,
                        @Nullable String outturnUrl,
                        long outturnBuy,
                        @Nullable Bundle args);

    /**
     * 准备执行导出
     */
    void onFuncExport(@NonNull Activity activity, @NonNull FuncDes funcDes, @NonNull ExportCallback exportCallback, @Nullable Bundle args);

    /**
     * Unlike the other callbacks, no Activity is passed here.
     */
    void onFuncProgress(@NonNull FuncDes funcDes, long progress, @Nullable Bundle args);



}
