package provider;

/** A source of components, handed to a ComponentRegistry (its members are never called). */
public interface ComponentProvider {
}
