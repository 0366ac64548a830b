/*
 * Unchecked exception for a rejected token, carrying either a fixed default message or the
 * caller's own message.
 */
package com.garralin.landteam.onemap.model.exception;

public class TokenInvalidException extends RuntimeException {

	private static final long serialVersionUID = 3703237219831030417L;

	public TokenInvalidException() {
        super("无效token或token已过期");
    }

    public TokenInvalidException(String message) {
        super(message);
    }
}
