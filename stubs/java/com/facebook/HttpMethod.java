/* Stand-in for the Graph request's HTTP method (a sign-in service, not rebuilt here). */
package com.facebook;

public enum HttpMethod {
    GET
}
