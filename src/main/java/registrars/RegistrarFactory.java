/*
 * One ComponentFactory class serves three registrars, chosen by an integer kind: 0 for the
 * database, 1 for Firestore, and Remote Config otherwise. The three shared instances cover these
 * kinds, and create hands the container to the matching registrar's static create method.
 */
package registrars;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.database.DatabaseRegistrar;
import com.google.firebase.firestore.FirestoreRegistrar;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

public final class RegistrarFactory implements ComponentFactory {
  public final int kind;

  public static final RegistrarFactory databaseRegistrar = new RegistrarFactory(0);

  public static final RegistrarFactory firestoreRegistrar = new RegistrarFactory(1);

  public static final RegistrarFactory remoteConfigRegistrar = new RegistrarFactory(2);

  public RegistrarFactory(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object create(ComponentContainer container) {
    switch (kind) {
      case 0:
        return DatabaseRegistrar.create(container);
      case 1:
        return FirestoreRegistrar.create(container);
      // Any kind other than 0 or 1, negatives included, falls through to Remote Config rather than
      // failing.
      default:
        return RemoteConfigRegistrar.create(container);
    }
  }
}
