/*
 * Takes a primary and a secondary ComponentProvider; construction wraps each in its own adapter
 * type and creates a HashMap, and the class declares no fields.
 */
package registrars;

import java.util.HashMap;

import adapters.ProviderAdapter;
import adapters.SecondaryProviderAdapter;
import provider.ComponentProvider;

public final class ComponentRegistry {
    
    public ComponentRegistry(ComponentProvider provider, ComponentProvider secondaryProvider) {
        new HashMap<>() ;
        new ProviderAdapter( provider ) ;
        new SecondaryProviderAdapter( secondaryProvider ) ;
        }
    }
