/*
 * True only for non-null text that matches Android's e-mail pattern as a whole.
 */
package com.qualeto.bytechintl.utils;

import android.util.Patterns;

public class VerifyUtils {

    public static boolean emailFormat(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
