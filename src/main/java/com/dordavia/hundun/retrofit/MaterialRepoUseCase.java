/*
 * Fetches the material type list and the material list in parallel, merges them into one
 * MaterialResult on an IO thread, and reports start, success or failure to a CallBack on the
 * Android main thread. setCallBack must be called before getMaterials, because every path
 * dereferences callBack. Each request's subscription goes into a CompositeDisposable so cancel can
 * drop pending results. The use case stays reusable after cancel, because clear, unlike dispose,
 * still accepts new subscriptions.
 */
package com.dordavia.hundun.retrofit;

import android.text.TextUtils;

import com.rd.AppSdkUtil;
import com.rd.IRdIntercept;
import com.dordavia.hundun.retrofit.data.MaterialListBean;
import com.dordavia.hundun.retrofit.data.MaterialResult;
import com.dordavia.hundun.retrofit.data.MaterialTypeListBean;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class MaterialRepoUseCase {
    /**
     * Null until setCallBack is called; getMaterials throws NullPointerException without it.
     */
    public CallBack callBack;

    /**
     * Created with the use case, from a MaterialService proxy made by RetrofitBuilder.
     */
    public MaterialRepoImpl materialRepo = new MaterialRepoImpl(RetrofitBuilder.newInstance().create(MaterialService.class));

    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Disposes pending requests so none of their callbacks fire afterwards; later getMaterials
     * calls still work.
     */
    public void cancel() {
        compositeDisposable.clear();
    }


    /**
     * The caller's type string is sent as the "type" field of both requests; both URLs come from
     * the menu intercept.
     */
    public void getMaterials(String type) {
        IRdIntercept rdIntercept = AppSdkUtil.getInstance().getMenuIntercept();
        // With no intercept there are no URLs to call, so onFailed is reported synchronously and
        // onStart never fires.
        if (null == rdIntercept) {
            callBack.onFailed();
            return;
        }
        callBack.onStart();
        // zip waits for both responses and pairs them. If either request errors, the pipeline ends
        // in the error consumer instead.
        compositeDisposable.add(Flowable.zip(materialRepo.getMaterialTypeList(rdIntercept.getVersionTypeUrl(),
                type),
                materialRepo.getMaterialList(rdIntercept.getVersionAppData(), type),
                new BiFunction<MaterialTypeListBean, MaterialListBean, MaterialResult>() {
                    @Override
                    public MaterialResult apply(MaterialTypeListBean typeBean,
                                                MaterialListBean materialListBean) throws Exception {
                        MaterialResult result = new MaterialResult();
                        // Either response not ok, or either data list null or empty, yields an
                        // empty result whose ok() is false; the subscriber turns that into
                        // onFailed.
                        if (!(typeBean.ok() && null != typeBean.getData() && !typeBean.getData().isEmpty()
                                && materialListBean.ok()
                                && null != materialListBean.getData() && !materialListBean.getData().isEmpty())) {
                            return result;
                        }
                        // Drops types whose count is exactly the string "0". This mutates
                        // typeBean's own list, which is then both stored in the result and used to
                        // order the groups below.
                        Iterator<MaterialTypeListBean.DataBean> iterator = typeBean.getData().iterator();
                        while (iterator.hasNext()) {
                            if (TextUtils.equals(iterator.next().getCount(), "0")) {
                                iterator.remove();
                            }
                        }
                        result.setTypeList(typeBean.getData());

                        LinkedHashMap<String, List<MaterialListBean.DataBean>> masterMap = new LinkedHashMap<>();
                        // map groups materials by categoryname in first-seen order; masterMap then
                        // reorders those groups to follow the filtered type list.
                        LinkedHashMap<String, List<MaterialListBean.DataBean>> map = new LinkedHashMap<>();
                        for (MaterialListBean.DataBean dataBean : materialListBean.getData()) {
                            String category = dataBean.getCategoryname();
                            // A missing key and a key mapped to null both start a new list. A null
                            // categoryname is a valid LinkedHashMap key, so such items group under
                            // null.
                            if (map.containsKey(category)) {
                                List<MaterialListBean.DataBean> dataBeans = map.get(category);
                                if (null != dataBeans) {
                                    dataBeans.add(dataBean);
                                } else {
                                    List<MaterialListBean.DataBean> dataBeanList = new ArrayList<>();
                                    dataBeanList.add(dataBean);
                                    map.put(category, dataBeanList);
                                }
                            } else {
                                List<MaterialListBean.DataBean> dataBeanList = new ArrayList<>();
                                dataBeanList.add(dataBean);
                                map.put(category, dataBeanList);
                            }
                        }
                        // Materials with no matching type name are left out, and types with no
                        // materials get no entry. Example: types A, B (count "0") and C, with
                        // materials in C, A and D, give keys A then C; B was removed and D has no
                        // type.
                        if (map.size() > 0) {
                            for (MaterialTypeListBean.DataBean dataBean : typeBean.getData()) {
                                if (map.containsKey(dataBean.getName())) {
                                    masterMap.put(dataBean.getName(), map.get(dataBean.getName()));
                                }
                            }
                            result.setMaterialList(masterMap);
                        }
                        return result;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MaterialResult>() {
                    // Runs on the main thread because of observeOn. A result counts as success
                    // only if MaterialResult.ok() holds.
                    @Override
                    public void accept(MaterialResult s) throws Exception {
                        if (s.ok()) {
                            callBack.onSuccess(s);
                        } else {
                            callBack.onFailed();
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Network, parsing and merge exceptions all arrive here and are reported as a
                    // failure with no detail.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onFailed();
                    }
                }));
    }


    /**
     * The field is read when each callback fires, so replacing it during a request redirects the
     * later callbacks.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * getMaterials calls onStart synchronously, then onSuccess or onFailed on the main thread,
     * unless cancel disposes the request first.
     */
    public interface CallBack {
        void onStart();

        void onSuccess(MaterialResult stickerListBean);

        void onFailed();
    }
}
