// Stand-in for Firebase Components: com.google.firebase.components.ComponentContainer.
package com.google.firebase.components;

/** Gives a component factory the components it depends on. */
public interface ComponentContainer {
  <T> T get(Class<T> anInterface);
}
