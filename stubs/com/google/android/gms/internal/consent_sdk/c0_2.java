// Stand-in for a class of Google's User Messaging Platform SDK (consent_sdk), written from its callers.
package com.google.android.gms.internal.consent_sdk;

import java.util.List;

/** The server's answer to a consent request. */
public final class c0_2 {
    /** The form's content, or null when there is no form. */
    public String a;
    /** The form's base URL. */
    public String b;
    /** The server's message. */
    public String c;
    /** Stored info names. */
    public List<String> d;
    /** Storage actions. */
    public List<b0_2> e;
    /** The user identity. */
    public String f;
    /** The 1-based status. */
    public int g;
    /** The 1-based form type. */
    public int h;
}
