/*
 * Groups fixed string keys, unit symbols and result codes in nested interfaces, whose fields are
 * implicitly public static final constants.
 */
package com.qualeto.bytechintl.repository.constants;

public interface Constants {

    interface UNIT {

        String C = "°C";
        String F = "°F";
        String SP_TEM = "41";
    }


    interface DEVICES {
        //绑定的血氧手机mac地址
        String BIND_OXYGEN_ADDRESS = "37";
        //绑定的体温枪mac地址
        String BIND_TEM_ADDRESS = "31";
    }

    /**
     * Values are distinct within this group, but values such as "1" recur in other groups, so a
     * value alone doesn't tell which group it came from.
     */
    interface LIVEDATABUSCODE {
        String CMD_UPDATE_USER_INFO_SUCCESS = "1";
        String CMD_DELETE_SUB_INFO_SUCCESS = "2";

        String UPLOADSUCCESSFUL = "0";
        String NEWPASSWORD = "NEWPASSWORD";
        String LOGIN_EXPIRED = "LOGIN_EXPIRED";
        String ISSHOWMASK = "isShowMask";
    }

    /**
     * The two thermometer entries are different strings, so a match against one doesn't cover the
     * other.
     */
    interface BLE_KEYWORD {
        String oximeter = "Oximeter";
        String DX_thermometer = "DX Thermometer";
        String thermometer = "Belter_TP";

    }

    interface USER {
        //登陆用的用户名
        String LOGIN_NAME = "1";
        //登陆用的密码
        String LOGIN_PSW = "2";
        //此设备上一次使用的账号
        String LAST_USE_USERS_ID = "3";
        //用户登录的令牌
        String LOGIN_TOKEN = "LOGIN_TOKEN";
    }

    /**
     * 响应返回码
     */
    interface REPONSECODE {
        //处理成功
        int SUCCESSFUL_CODE = 0;
        //处理失败
        int FAILED_CODE = -1;
    }


}
