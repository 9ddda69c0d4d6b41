// Stand-in for Firebase Realtime Database: com.google.firebase.database.DatabaseRegistrar (only its component factory; no Firebase Realtime Database API is used).
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;

/** The registrar's component, bound to the app it is created for. */
public class DatabaseRegistrar {
  public final FirebaseApp app;

  private DatabaseRegistrar(FirebaseApp app) {
    this.app = app;
  }

  /** The registrar's component factory: builds the component for the container's app. */
  public static DatabaseRegistrar create(ComponentContainer container) {
    return new DatabaseRegistrar(container.get(FirebaseApp.class));
  }
}
