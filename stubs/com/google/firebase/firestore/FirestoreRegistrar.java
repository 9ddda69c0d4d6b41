// Stand-in for Cloud Firestore: com.google.firebase.firestore.FirestoreRegistrar (only its component factory; no Cloud Firestore API is used).
package com.google.firebase.firestore;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;

/** The registrar's component, bound to the app it is created for. */
public class FirestoreRegistrar {
  public final FirebaseApp app;

  private FirestoreRegistrar(FirebaseApp app) {
    this.app = app;
  }

  /** The registrar's component factory: builds the component for the container's app. */
  public static FirestoreRegistrar create(ComponentContainer container) {
    return new FirestoreRegistrar(container.get(FirebaseApp.class));
  }
}
