/*
 * Bundles the EventLogger and the Settings with their appKey into one object. instance is a plain
 * mutable static, so readers see null until something assigns it.
 */
package ads.client;

import analytics.EventLogger;

/**
 * The ad client's shared services; instance is set when the client starts.
 */
public final class ClientServices {
  public static ClientServices instance;

  public final EventLogger eventLogger;
  public final Settings settings;

  public ClientServices(EventLogger eventLogger, Settings settings) {
    this.eventLogger = eventLogger;
    this.settings = settings;
  }

  public static final class Settings {
    public final String appKey;

    public Settings(String appKey) {
      this.appKey = appKey;
    }
  }
}
