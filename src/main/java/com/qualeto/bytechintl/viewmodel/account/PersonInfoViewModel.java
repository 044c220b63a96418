/*
 * Wraps three account requests on the inherited RxHttpManager. Adding a sub user delivers into
 * addUserMutableLiveData, while updating profile info and deleting a user both deliver into the
 * same baseMutableLiveData.
 */
package com.qualeto.bytechintl.viewmodel.account;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.qualeto.bytechintl.repository.dao.user.AddChildrenRS;
import com.qualeto.bytechintl.viewmodel.base.BaseViewModel;

public class PersonInfoViewModel extends BaseViewModel {
    public PersonInfoViewModel() {
    }

    /**
     * Declared after the constructor, but Java runs field initializers before the constructor
     * body, so it is never null once construction ends.
     */
    public MutableLiveData<AddChildrenRS> addUserMutableLiveData = new MutableLiveData<>();

    public void addSubUser(Context context, long mainId, String nickName, String photo) {
        rxHttpManager.addSubUser(context, mainId, nickName, photo, addUserMutableLiveData);
    }

    public void updateInfo(Context context, long userId, String nickName, String headImg) {
        rxHttpManager.updateInfo(context, userId, nickName, headImg, baseMutableLiveData);
    }

    public void deleteUserById(Context context, long id) {
        rxHttpManager.deleteUserById(context, id, baseMutableLiveData);
    }
}
