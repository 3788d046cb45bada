/*
 * Leaves every AdLoaderInterface method abstract, so a subclass supplies all five.
 */
package ads.client;

public abstract class AdLoaderStub implements AdLoaderInterface {
}
