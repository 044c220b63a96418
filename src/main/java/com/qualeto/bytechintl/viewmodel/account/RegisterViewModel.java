/*
 * Handles registration. addHostUser sends nickname, email, code, password and photo and delivers
 * into registerMutableLiveData, while getEmailCode delivers into baseMutableLiveData.
 */
package com.qualeto.bytechintl.viewmodel.account;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.qualeto.bytechintl.repository.dao.user.RegisterResponse;
import com.qualeto.bytechintl.viewmodel.base.BaseViewModel;

public class RegisterViewModel extends BaseViewModel{
    public MutableLiveData<RegisterResponse> registerMutableLiveData=new MutableLiveData<>();;

    public void addHostUser(Context context, String nickName, String email,String code,String password,String photo){
        rxHttpManager.addHostUser(context,nickName,email,code,password,photo,registerMutableLiveData);
    }

    /**
     * Same request as in ForgetInfoViewModel, with the type value passed through unchanged.
     */
    public void getEmailCode(Context context, String email, int type) {
        rxHttpManager.getEmailCode(context, email,type, baseMutableLiveData);
    }
}
