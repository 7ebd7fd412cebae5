/*
 * Adapts Retrofit callbacks to the two-method OnResponse listener and ties delivery to an
 * Activity. retrofitCallback wraps a listener, and when a reply arrives handleResponse sorts it by
 * HTTP status into onResponseSuccess with the body or onFailure with a message and code. Nothing
 * is delivered once the activity is null or finishing.
 */
package com.telvazo.retailshow.api;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResponseHandler<T> {

	public static final int CODE_RESPONSE_SUCCESS = 200;
	public static final int CODE_RESPONSE_UNAUTHORIZED = 401;
	public static final int CODE_FORBIDDEN = 403;
	public static final int CODE_TIMEOUT = 0;
	public static final int CODE_CHAT_NOT_FOUND = 340;
	public static final int CODE_BAD_REQUEST = 400;

	public final String GENERAL_ERROR = "Erro inesperado, por favor tente novamente.";

	private Activity mActivity;

	public ResponseHandler(Activity activity) {
		this.mActivity = activity;
	}

	private void handleResponse(Response<T> response, OnResponse<T> mHandler) {
		// Success needs status 200 exactly, so a 201 or 204 reply goes to the final branch and
		// reaches onFailure with its status text.
		if (response.isSuccess() && response.code() == CODE_RESPONSE_SUCCESS) {
			mHandler.onResponseSuccess(response.body());
		} else if (response.code() == CODE_RESPONSE_UNAUTHORIZED) {
			mHandler.onFailure(response.message(), response.code());
		} else if (response.code() == CODE_FORBIDDEN) {
			// For 403 the error body is read as JSON for a message field, so a body of
			// {"message":"Sem acesso"} reports that text with code 403.
			Gson gson = new Gson();
			ForbiddenErrorResponse error = new ForbiddenErrorResponse();
			try {
				ForbiddenErrorResponse parsed = gson.fromJson(response.errorBody().string(), ForbiddenErrorResponse.class);
				// an empty body parses to null; keep the default message then
				if (parsed != null) {
					error = parsed;
				}
			} catch (IOException | JsonParseException e) {
				// If the body cannot be read or is not JSON, the default message from
				// ForbiddenErrorResponse is reported instead.
				e.printStackTrace();
			}
			mHandler.onFailure(error.getMessage(), response.code());
		} else {
			mHandler.onFailure(response.message(), response.code());
		}
	}

	public Callback<T> retrofitCallback(final OnResponse<T> mHandler) {
		return new Callback<T>() {
			@Override
			public void onResponse(Call<T> call, Response<T> response) {
				if (mActivity != null && !mActivity.isFinishing()) {
					handleResponse(response, mHandler);
				}
			}
			@Override
			public void onFailure(Call<T> call, Throwable t) {
				// Any transport failure, whatever its cause, reports GENERAL_ERROR with code 0,
				// which is CODE_TIMEOUT.
				if (mActivity != null && !mActivity.isFinishing()) {
					mHandler.onFailure(GENERAL_ERROR, CODE_TIMEOUT);
				}
			}
		};
	}

	public interface OnResponse<T> {
		void onResponseSuccess(T response);
		void onFailure(String message, int responseCode);
	}

}
