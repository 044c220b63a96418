/*
 * Holds the parsed login reply: an auth token and a list of account records, on top of the result
 * code and message that the toString reads from BaseResponse. LoginActivity.saveUserDatas stores
 * the token and turns each record into a local user row.
 */
package com.qualeto.bytechintl.repository.entity;

import com.qualeto.bytechintl.repository.entity.base.BaseResponse;

import java.util.List;

public class LoginResponseSubInfo extends BaseResponse {

    public String authToken;
    public List<ResultDataBean> resultData;
    /**
     * One record per account in the reply; a record with a positive userId and mainId 0 is saved
     * as the main account, and any other record as a sub-account tied to mainId.
     */
    public static class ResultDataBean {
        public long userId;//登录的账号ID
        public long mainId;//主账号ID
        public String nickName;//昵称、
        public String email;//注册的邮箱
        public String mobilePhone;
        public int height;

        /**
         * weight is saved locally as the user's current weight, and targetWeight as the target.
         */
        public float weight;
        public float targetWeight;

        public String birthday;
        public int sex;
        /**
         * profession is saved into the local user's athlete field.
         */
        public int profession;
        public int impedance;
        public String photo;
        public String createDate;//用户的创建时间
        public String updateDate;

        @Override
        public String toString() {
            return "ResultDataBean{" +
                    "userId=" + userId +
                    ", mainId=" + mainId +
                    ", nickName='" + nickName + '\'' +
                    ", email='" + email + '\'' +
                    ", mobilePhone='" + mobilePhone + '\'' +
                    ", height=" + height +
                    ", weight=" + weight +
                    ", birthday='" + birthday + '\'' +
                    ", sex=" + sex +
                    ", profession=" + profession +
                    ", impedance=" + impedance +
                    ", photo=" + photo +
                    ", createDate='" + createDate + '\'' +
                    ", updateDate='" + updateDate + '\'' +
                    ", targetWeight=" + targetWeight +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "LoginResponseSubInfo{" +
                "resultData=" + resultData +
                "authToken=" + authToken +
                ", resultCode=" + resultCode +
                ", resultMessage='" + resultMessage + '\'' +
                '}';
    }
}
