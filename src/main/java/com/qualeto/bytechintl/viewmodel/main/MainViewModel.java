/*
 * Loads paged oxygen and temperature history for a user and deletes single history entries,
 * passing each request to RxHttpManager with a LiveData for its result.
 */
package com.qualeto.bytechintl.viewmodel.main;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.qualeto.bytechintl.repository.Rxhttp.RxHttpManager;
import com.qualeto.bytechintl.repository.entity.OxygenHisListData;
import com.qualeto.bytechintl.repository.entity.TemHisListData;
import com.qualeto.bytechintl.viewmodel.base.BaseViewModel;

public class MainViewModel extends BaseViewModel {

    /**
     * This field hides the inherited rxHttpManager, so MainViewModel's own methods use this second
     * instance, while code reading the field through a BaseViewModel reference gets the base one.
     */
    public final RxHttpManager rxHttpManager = new RxHttpManager();

    public MutableLiveData<OxygenHisListData> oxygenHisListDataLiveData = new MutableLiveData<>();

    public MutableLiveData<TemHisListData> temperatureHisListDataLiveData = new MutableLiveData<>();

    /**
     * Both history requests share this error holder, so its value alone does not show which list
     * failed.
     */
    public MutableLiveData<Boolean> httpErrorLiveData = new MutableLiveData<>();

    /**
     * The page number and page size are passed to the manager unchanged. The temperature request
     * below follows the same pattern.
     */
    public void getOxygenHisDatas(Context context, long userId, int pageNo, int pageSize) {
        rxHttpManager.getOxygenHisDatas(context, userId, pageNo, pageSize, oxygenHisListDataLiveData, httpErrorLiveData);
    }

    public void delOxygeHis(Context context, String hisId) {
        rxHttpManager.delOxygeHis(context, hisId, baseMutableLiveData);
    }

    public void getTemperatureHisDatas(Context context, long userId, int pageNo, int pageSize) {
        rxHttpManager.getTemperatureHisDatas(context, userId, pageNo, pageSize, temperatureHisListDataLiveData, httpErrorLiveData);
    }

    public void delTemHis(Context context, String hisId) {
        rxHttpManager.delTemHis(context, hisId, baseMutableLiveData);
    }
}
