/*
 * Stand-in for a Graph request (a sign-in service, not rebuilt here): it answers at once from the
 * signed-in account's Graph data, cut to the fields named in the "fields" param, or with an error
 * when there is no token or the account has no answer for the path.
 */
package com.facebook;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private final Bundle parameters;
    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters,
                        HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters;
        this.callback = callback;
    }

    public void executeAsync() {
        callback.onCompleted(execute());
    }

    private GraphResponse execute() {
        if (accessToken == null) {
            return new GraphResponse(null, new FacebookRequestError("An active access token must be used"));
        }
        JSONObject answer = accessToken.getAccount().optJSONObject(graphPath);
        if (answer == null) {
            return new GraphResponse(null, new FacebookRequestError("Unknown path components: /" + graphPath));
        }
        String fields = parameters == null ? null : parameters.getString("fields");
        if (fields == null) {
            return new GraphResponse(answer, null);
        }
        JSONObject cut = new JSONObject();
        try {
            for (String field : fields.split(",")) {
                String name = field.trim().split("[.(]")[0];
                if (answer.has(name)) {
                    cut.put(name, answer.get(name));
                }
            }
        } catch (JSONException e) {
            return new GraphResponse(null, new FacebookRequestError(e.getMessage()));
        }
        return new GraphResponse(cut, null);
    }
}
