/*
 * Holds a single shared EMPTY value, meant to be compared by identity.
 */
package flow.context;

public final class ContextValues {
    /** The shared empty marker. */
    public static final ContextValue EMPTY = new ContextValue() {};
}
