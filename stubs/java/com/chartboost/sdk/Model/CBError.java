/* Stand-in for the Chartboost ad service's errors (not rebuilt here). */
package com.chartboost.sdk.Model;

public final class CBError {
    public enum CBImpressionError {
        INTERNAL, NO_AD_FOUND, NETWORK_FAILURE, TOO_MANY_CONNECTIONS
    }

    public enum CBClickError {
        URI_INVALID, URI_UNRECOGNIZED, AGE_GATE_FAILURE, INTERNAL
    }
}
