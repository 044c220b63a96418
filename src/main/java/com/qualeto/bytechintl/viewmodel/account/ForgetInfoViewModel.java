/*
 * Sends an email-code request through the inherited RxHttpManager, passing baseMutableLiveData as
 * the place where the response is delivered.
 */
package com.qualeto.bytechintl.viewmodel.account;

import android.content.Context;

import com.qualeto.bytechintl.viewmodel.base.BaseViewModel;

public class ForgetInfoViewModel extends BaseViewModel {
    public void getEmailCode(Context context, String email, int type) {
        rxHttpManager.getEmailCode(context, email, type, baseMutableLiveData);
    }
}
