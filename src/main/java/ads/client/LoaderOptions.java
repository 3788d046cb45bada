/*
 * Has no fields, so passing one to setLoaderOptions carries no values.
 */
package ads.client;

public final class LoaderOptions {
}
