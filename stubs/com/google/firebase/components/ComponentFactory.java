// Stand-in for Firebase Components: com.google.firebase.components.ComponentFactory.
package com.google.firebase.components;

/** Creates a component from its dependencies. */
public interface ComponentFactory<T> {
  T create(ComponentContainer container);
}
