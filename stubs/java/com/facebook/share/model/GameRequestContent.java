/* Stand-in for Facebook's game request (a sign-in service, not rebuilt here). */
package com.facebook.share.model;

/**
 * Holds a game request's message, title, comma-separated recipient ids and action type from the
 * builder; getTo and toString are its only readers.
 */
public final class GameRequestContent {
    public enum ActionType {
        TURN
    }

    private final String message;
    private final String title;
    private final String to;
    private final ActionType actionType;

    private GameRequestContent(Builder builder) {
        message = builder.message;
        title = builder.title;
        to = builder.to;
        actionType = builder.actionType;
    }

    /** The recipients' ids, separated by commas. */
    public String getTo() {
        return to;
    }

    @Override
    public String toString() {
        return "title=" + title + ", message=" + message + ", to=" + to + ", action=" + actionType;
    }

    public static final class Builder {
        private String message;
        private String title;
        private String to;
        private ActionType actionType;

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTo(String to) {
            this.to = to;
            return this;
        }

        public Builder setActionType(ActionType actionType) {
            this.actionType = actionType;
            return this;
        }

        public GameRequestContent build() {
            return new GameRequestContent(this);
        }
    }
}
