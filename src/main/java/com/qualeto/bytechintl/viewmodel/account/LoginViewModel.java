/*
 * Sends the login email and password through the inherited RxHttpManager, handing it
 * loginMutableLiveData for the result.
 */
package com.qualeto.bytechintl.viewmodel.account;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.qualeto.bytechintl.repository.entity.LoginResponseSubInfo;
import com.qualeto.bytechintl.viewmodel.base.BaseViewModel;

public class LoginViewModel extends BaseViewModel {
    /**
     * Typed holder for the login response, separate from the inherited baseMutableLiveData.
     */
    public MutableLiveData<LoginResponseSubInfo> loginMutableLiveData = new MutableLiveData<>();

    public void login(Context context, String loginEmail, String password) {
        rxHttpManager.userLogin(context, loginEmail, password, loginMutableLiveData, null);
    }
}
