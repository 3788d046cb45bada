package flow.context;

/**
 * A value passed along a context flow.
 */
public interface ContextValue {
}
