/*
 * Sends the email, new password and verification code through the inherited RxHttpManager, with
 * the response delivered to baseMutableLiveData.
 */
package com.qualeto.bytechintl.viewmodel.account;

import android.content.Context;

import com.qualeto.bytechintl.viewmodel.base.BaseViewModel;

public class NewPasswordViewModel extends BaseViewModel {
    public void setPswByEmail(Context context, String email, String newPsw, String code) {
        rxHttpManager.setPswByEmail(context, email, newPsw, code, baseMutableLiveData);
    }
}
