/*
 * Same shape as ProviderAdapter: a single ComponentProvider reference fixed at construction and
 * exposed as a public final field.
 */
package adapters;

import provider.ComponentProvider;

/** Wraps the secondary component provider of a ComponentRegistry. */
public final class SecondaryProviderAdapter {
  public final ComponentProvider provider;

  public SecondaryProviderAdapter(ComponentProvider provider) {
    this.provider = provider;
  }
}
