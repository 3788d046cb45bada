package customtabs;

import android.os.IInterface;

/**
 * A browser's tabs service.
 */
public interface TabsService extends IInterface {
}
