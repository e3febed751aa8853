package com.belrenor.response;

/**
 * A parsed reply: its HTTP status and its body as text.
 */
public class Response {
    private final int status;
    private final String body;

    public Response(int status, String body) {
        this.status = status;
        this.body = body;
    }

    /**
     * Gives "status body", the form ResponseDispatcher writes. A null body prints as "null".
     */
    @Override
    public String toString() {
        return status + " " + body;
    }
}
