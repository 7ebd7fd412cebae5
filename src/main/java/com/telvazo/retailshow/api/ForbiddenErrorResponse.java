/*
 * Gson target for 403 error bodies, which keeps its default message when nothing is parsed.
 */
package com.telvazo.retailshow.api;

public class ForbiddenErrorResponse {

	private String message = "Erro inesperado";

	public String getMessage() {
		return message;
	}

}
