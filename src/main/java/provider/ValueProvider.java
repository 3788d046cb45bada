/*
 * Lets callers ask for an Executor instead of holding one.
 */
package provider;

import java.util.concurrent.Executor;

/**
 * Provides an executor.
 */
public interface ValueProvider {
    Executor getExecutor();
}
