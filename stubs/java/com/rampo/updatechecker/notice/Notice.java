/*
 * Replacement for the update-checker library's notice kinds (the library is not served): only the
 * one that the app asks for.
 */
package com.rampo.updatechecker.notice;

public enum Notice {
    NOTIFICATION
}
