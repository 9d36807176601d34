/*
 * Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore, which no registry serves):
 * part of an in-memory document store of the running app, with only the members that the app and
 * FirebaseUI call.
 */
package com.google.firebase.firestore;

/** The store keeps no metadata, so listeners get the same events whatever is asked. */
public enum MetadataChanges { EXCLUDE }
