package com.telvazo.retailshow.api;

import android.app.Activity;
import android.content.Context;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit on the subclass's address and runs each call through a ResponseHandler for the
 * calling activity.
 */
public abstract class BaseProvider {

	protected Context mContext;

	public BaseProvider(Context context) {
		this.mContext = context;
	}

	public abstract String getUrl();

	public Retrofit getRetrofit() {
		// Built anew for each call. Retrofit requires getUrl() to end with "/".
		return new Retrofit.Builder()
				.baseUrl(getUrl())
				.addConverterFactory(GsonConverterFactory.create())
				.build();
	}

	public <T> void enqueueRequest(Call<T> call, ResponseHandler.OnResponse<T> listener) {
		// The context must be an Activity, or this cast throws ClassCastException.
		call.enqueue(new ResponseHandler<T>((Activity) mContext).retrofitCallback(listener));
	}
}
