// Stand-in for the MoPub SDK start-up listener.
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
