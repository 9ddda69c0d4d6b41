// Stand-in for Firebase Remote Config: com.google.firebase.remoteconfig.RemoteConfigRegistrar (only its component factory; no Firebase Remote Config API is used).
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;

/** The registrar's component, bound to the app it is created for. */
public class RemoteConfigRegistrar {
  public final FirebaseApp app;

  private RemoteConfigRegistrar(FirebaseApp app) {
    this.app = app;
  }

  /** The registrar's component factory: builds the component for the container's app. */
  public static RemoteConfigRegistrar create(ComponentContainer container) {
    // The SDK's registrar implements ComponentRegistrar; this stub returns a bare registrar
    // holding only the app.
    return new RemoteConfigRegistrar(container.get(FirebaseApp.class));
  }
}
