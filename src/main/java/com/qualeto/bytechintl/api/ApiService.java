/*
 * Holds the server base address and the relative request paths for account actions and for
 * uploading, paging and deleting blood oxygen and temperature records.
 */
package com.qualeto.bytechintl.api;

public class ApiService {
    /**
     * Unlike the final paths below, this field is not final, so other code can reassign it at run
     * time.
     */
    public static String BASE_URL = "https://api.service.example";

    public static final String loginUrl = "user/login2";
    public static final String getEmailValidateCodeUrl="user/send/validate/code";
    public static final String registerHostUserByEmailUrl="user/register";
    public static final String SetPswByEmail = "user/retrieve/password";

    public static final String addSubUser="user/addChild";
    public static final String deleteSubUser="user/deleteChildById";

    public static final String updateInfoUrl = "user/update/info";


    /**
     * Each data type has an upload path, a paged list path and a delete-by-id path under its own
     * prefix.
     */
    public static final String  uploadOxygenData= "bloodOxygen/upload";// 血氧上传
    public static final String  getOxygenHisDatas= "bloodOxygen/get/page/data";// 血氧数据列表
    public static final String  getOxygenDelDatass= "bloodOxygen/deleteById";// 血氧数据删除


    public static final String  upLoadTemDatas= "temperature/upload";// 温度数据上传
    public static final String  getTemHisDatas= "temperature/get/page/data";// 温度数据列表
    public static final String  getTemDelDatas= "temperature/deleteById";// 温度数据删除

}
