// Stand-in for a class of Google's User Messaging Platform SDK (consent_sdk), written from its callers.
package com.google.android.gms.internal.consent_sdk;

import org.json.JSONObject;

/** Kind 0: offers the action to each handler in turn until one takes it. */
public final class v_2 implements Runnable {
    private final String a;
    private final JSONObject b;
    private final l0_2[] c;
    private final int kind;

    public v_2(String a, JSONObject b, l0_2[] c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                for (l0_2 handler : c) {
                    if (handler.b(a, b)) {
                        return;
                    }
                }
                return;
        }
    }
}
