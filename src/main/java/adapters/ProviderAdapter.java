/*
 * Holds one ComponentProvider in a public final field that only the constructor sets; it has no
 * other behaviour.
 */
package adapters;

import provider.ComponentProvider;

/** Wraps the primary component provider of a ComponentRegistry. */
public final class ProviderAdapter {
  public final ComponentProvider provider;

  public ProviderAdapter(ComponentProvider provider) {
    this.provider = provider;
  }
}
