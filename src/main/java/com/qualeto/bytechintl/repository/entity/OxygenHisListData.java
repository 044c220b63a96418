/*
 * Holds one page of oximeter history records from a server reply. Each record carries its id, its
 * test date, and the SaO2, pulse rate and perfusion index values.
 */
package com.qualeto.bytechintl.repository.entity;

import com.qualeto.bytechintl.repository.entity.base.BaseResponse;

import java.util.List;

/**
 * One page of oximeter history: resultData.data, newest first by testDate.
 */
public class OxygenHisListData extends BaseResponse {
    /**
     * No setter exists, so this stays null unless the reply object was filled with it.
     */
    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public static class ResultDataBean {
        /**
         * May be null or empty when the page holds no records; callers index it only after
         * checking.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            public String id;
            public String testDate;
            public int saO2;
            public int pulseRate;
            public float perfusionIndex;

            public String getId() {
                return id;
            }

            public String getTestDate() {
                return testDate;
            }

            public int getSaO2() {
                return saO2;
            }

            public int getPulseRate() {
                return pulseRate;
            }

            public float getPerfusionIndex() {
                return perfusionIndex;
            }
        }
    }
}
