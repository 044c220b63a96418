/*
 * Base fragment that gets its view from a ViewBinding. The host context is cached as an
 * AppCompatActivity in onAttach. onCreateView builds the binding through getViewBing, and
 * onViewCreated then calls initBaseView followed by initBaseData. The binding is set to null in
 * onDestroyView, so mViewBinding can only be used between onCreateView and onDestroyView.
 */
package com.qualeto.bytechintl.ui.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * 界面不带ViewModel基类
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {
    /**
     * Non-null only while the view exists: set in onCreateView and cleared in onDestroyView.
     */
    protected VB mViewBinding;
    protected AppCompatActivity activity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not an AppCompatActivity.
        activity = (AppCompatActivity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflater and container passed in are not used; the subclass's getViewBing decides
        // how the layout is inflated.
        mViewBinding = getViewBing();
        return mViewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are set up before data, so initBaseData can use what initBaseView prepared.
        initBaseView();
        initBaseData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewBinding = null;
    }

    protected void initBaseView() {
    }

    protected void initBaseData() {
    }

    protected abstract VB getViewBing();
}
