/*
 * Stand-in for FirebaseUI Auth (com.firebaseui:firebase-ui-auth), a sign-in service: SuggestionActivity
 * only declares a field of AuthUI.IdpConfig, so neither has members.
 */
package com.firebase.ui.auth;

public class AuthUI {
    public static class IdpConfig {
    }
}
