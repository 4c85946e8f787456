// Stand-in for the Google ads SDK's request configuration parcel.
package com.google.android.gms.internal.ads;

import c.d.b.a.a.o;

public class zzzw {

    public final o config;

    public zzzw(o config) {
        this.config = config;
    }
}
