/*
 * Gives each subclass an androidx ViewModel that is also a LifecycleObserver, with its own
 * RxHttpManager and a general baseMutableLiveData for BaseResponse results.
 */
package com.qualeto.bytechintl.viewmodel.base;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.qualeto.bytechintl.repository.Rxhttp.RxHttpManager;
import com.qualeto.bytechintl.repository.entity.base.BaseResponse;

public abstract class BaseViewModel extends ViewModel implements LifecycleObserver {

    /**
     * 打印标志
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * 网络请求管理器
     */
    public final RxHttpManager rxHttpManager = new RxHttpManager();

    /**
     * 通用响应钵
     */
    public MutableLiveData<BaseResponse> baseMutableLiveData = new MutableLiveData<>();
}
