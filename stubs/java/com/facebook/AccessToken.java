/*
 * Stand-in for Facebook's access token (a sign-in service, not rebuilt here): the granted
 * permissions and the signed-in account's Graph data, one JSON object from Graph path to answer.
 */
package com.facebook;

import org.json.JSONObject;

import java.util.Set;

public final class AccessToken {
    private static AccessToken current;
    private final Set<String> permissions;
    private final JSONObject account;

    public AccessToken(Set<String> permissions, JSONObject account) {
        this.permissions = permissions;
        this.account = account;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public Set<String> getPermissions() {
        return permissions;
    }

    public JSONObject getAccount() {
        return account;
    }

    @Override
    public String toString() {
        return "{AccessToken permissions:" + permissions + "}";
    }
}
