/*
 * Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore, which no registry serves):
 * part of an in-memory document store of the running app, with only the members that the app and
 * FirebaseUI call.
 */
package com.google.firebase.firestore;

/** The error a listener gets; the in-memory store never fails, so nothing raises it. */
public class FirebaseFirestoreException extends Exception {
}
