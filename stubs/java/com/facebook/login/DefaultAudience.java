/* Stand-in for Facebook's audience of published posts (a sign-in service, not rebuilt here). */
package com.facebook.login;

public enum DefaultAudience {
    FRIENDS
}
