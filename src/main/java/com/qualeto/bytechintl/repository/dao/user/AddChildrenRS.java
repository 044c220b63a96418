package com.qualeto.bytechintl.repository.dao.user;

import com.qualeto.bytechintl.repository.entity.LoginResponseSubInfo;
import com.qualeto.bytechintl.repository.entity.base.BaseResponse;

/**
 * Reply to user/addChild: resultData is the new sub-user, with the fields of a login reply's user
 * (its userId is the new member's id).
 */
public class AddChildrenRS extends BaseResponse {
    /**
     * The only field this reply adds to BaseResponse; its userId names the new member.
     */
    public LoginResponseSubInfo.ResultDataBean resultData;
}
