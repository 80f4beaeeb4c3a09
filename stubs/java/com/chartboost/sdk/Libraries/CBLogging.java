/* Stand-in for the Chartboost ad service's logging levels (not rebuilt here). */
package com.chartboost.sdk.Libraries;

public final class CBLogging {
    public enum Level {
        ALL
    }
}
