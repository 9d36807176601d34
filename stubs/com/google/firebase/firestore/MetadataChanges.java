/*
 * Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore, which no registry serves):
 * part of an in-memory document store of the running app, with only the members that the app and
 * FirebaseUI call.
 */
package com.google.firebase.firestore;

/** The store has no metadata of its own, so both give the same events. */
public enum MetadataChanges { INCLUDE, EXCLUDE }
