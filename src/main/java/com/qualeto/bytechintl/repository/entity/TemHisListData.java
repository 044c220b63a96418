package com.qualeto.bytechintl.repository.entity;

import com.qualeto.bytechintl.repository.entity.base.BaseResponse;

import java.util.List;

/**
 * One page of temperature history: resultData.data, newest first by testDate. temperature is in
 * degrees Celsius; tempType 1 is ear, anything else forehead.
 */
public class TemHisListData extends BaseResponse {
    /**
     * Null when the reply has no resultData object.
     */
    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public static class ResultDataBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One reading. Nothing here sorts the list, so newest first is the order the list arrives
         * in.
         */
        public static class DataBean {
            public String id;
            public String testDate;
            /**
             * A float, so a reading such as 36.5 keeps its tenth.
             */
            public float temperature;
            public int tempType;

            public String getId() {
                return id;
            }

            public String getTestDate() {
                return testDate;
            }
        }
    }
}
