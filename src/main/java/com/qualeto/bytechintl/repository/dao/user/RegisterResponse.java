package com.qualeto.bytechintl.repository.dao.user;

import com.qualeto.bytechintl.repository.entity.base.BaseResponse;

/**
 * Reply to user/register; only resultCode is read.
 */
public class RegisterResponse extends BaseResponse {
}
