/*
 * capacity only sizes the initial table; the set still grows without limit.
 */
package collection;

import java.util.LinkedHashSet;

/**
 * A set without duplicates, kept in the order elements were first added.
 */
public final class CompactSet<E> extends LinkedHashSet<E> {
    public CompactSet(int capacity) {
        super(capacity);
    }
}
