/*
 * Stand-in for Google Sign-In (com.google.android.gms:play-services-auth), a sign-in service:
 * SuggestionActivity only declares a field of this type, so it has no members.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInClient {
}
