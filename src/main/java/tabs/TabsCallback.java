package tabs;

import android.os.IInterface;

/**
 * The callback of a tabs session, sent along with its calls.
 */
public interface TabsCallback extends IInterface {
}
