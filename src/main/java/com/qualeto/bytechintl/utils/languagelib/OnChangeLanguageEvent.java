/*
 * Wraps one int language code, set at construction and read through the public field.
 */
package com.qualeto.bytechintl.utils.languagelib;

public class OnChangeLanguageEvent {
    public int languageType;

    public OnChangeLanguageEvent(int languageType) {
        this.languageType = languageType;
    }
}
