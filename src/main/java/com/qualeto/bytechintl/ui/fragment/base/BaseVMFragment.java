/*
 * Extends BaseFragment with a ViewModel whose class each subclass supplies. onViewCreated first
 * runs the base hooks, then builds mViewModel, and only then calls initBaseVmView and
 * initBaseVmData. mViewModel is therefore still unset inside initBaseView and initBaseData. The
 * ViewModel is added as an observer of the fragment's lifecycle and removed again in
 * onDestroyView.
 */
package com.qualeto.bytechintl.ui.fragment.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.qualeto.bytechintl.viewmodel.base.BaseViewModel;

/**
 * 带ViewModel的界面
 */
public abstract class BaseVMFragment<VB extends ViewBinding,VM extends BaseViewModel> extends BaseFragment<VB> {

    protected VM mViewModel;
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must come after super.onViewCreated and before the Vm hooks, because those hooks
        // are the first ones that may use mViewModel.
        initViewModel();
        initBaseVmView();
        initBaseVmData();
    }

    private void initViewModel() {
        // Scoped to this fragment, so the provider gives back the same instance while the fragment
        // is kept, for example across a configuration change.
        mViewModel = new ViewModelProvider(this).get(viewModelClass());
        getLifecycle().addObserver(mViewModel);
    }

    protected void initBaseVmView() {
    }

    protected void initBaseVmData() {
    }

    protected abstract Class<VM> viewModelClass();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The observer is added each time the view is created, and this removal pairs each add
        // with the end of that view.
        getLifecycle().removeObserver(mViewModel);
    }
}
