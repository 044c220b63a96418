/*
 * Adds a ViewModel layer to the base activity: it obtains the ViewModel of the class given by
 * viewModelClass() from ViewModelProvider and registers it as a lifecycle observer. Its hooks run
 * only after BaseActivity's own set-up, and the observer is removed in onDestroy.
 */
package com.qualeto.bytechintl.ui.activity.base;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.qualeto.bytechintl.viewmodel.base.BaseViewModel;

public abstract class BaseVmActivity<VB extends ViewBinding,VM extends BaseViewModel> extends BaseActivity<VB> {
    protected VM mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate, including initBaseView and initBaseData, runs before initViewModel,
        // so mViewModel is still null inside those hooks.
        super.onCreate(savedInstanceState);
        initViewModel();
        initBaseVmView();
        initBaseVmData();
        getObserveData();
    }

    protected abstract Class<VM> viewModelClass();

    protected void initBaseVmView() {

    }

    protected void initBaseVmData() {

    }

    protected void getObserveData() {

    }

    private void initViewModel() {
        mViewModel = new ViewModelProvider(this).get(viewModelClass());
        getLifecycle().addObserver(mViewModel);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        getLifecycle().removeObserver(mViewModel);
    }

}
