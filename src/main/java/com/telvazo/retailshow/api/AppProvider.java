/*
 * Turns each backend request into a Retrofit call on ApiService and hands it, with the caller's
 * listener, to enqueueRequest inherited from BaseProvider. The ApiService proxy is created once in
 * the constructor and reused by every request method. Requests about exhibitors also read the
 * device's ANDROID_ID and send it as the udidi parameter.
 */
package com.telvazo.retailshow.api;

import android.content.Context;
import android.provider.Settings;

import com.telvazo.retailshow.models.Evento;
import com.telvazo.retailshow.models.Expositor;
import com.telvazo.retailshow.models.Palestrante;
import com.telvazo.retailshow.models.Planta;

import java.util.List;

import okhttp3.ResponseBody;

public class AppProvider extends BaseProvider {

	ApiService mApi;

	public AppProvider(Context context) {
		super(context);
		this.mContext = context;
		mApi = getApi();
	}

	public void plantaRequest(ResponseHandler.OnResponse<List<Planta>> mListener) {
		enqueueRequest(mApi.getPlantas( "YOUR_API_TOKEN"), mListener);
	}

	public void palestrantesRequest(ResponseHandler.OnResponse<List<Palestrante>> mListener) {
		enqueueRequest(mApi.getPalestrantes( "YOUR_API_TOKEN"), mListener);
	}

	public void eventosRequest(ResponseHandler.OnResponse<List<Evento>> mListener) {
		enqueueRequest(mApi.getEventos( "YOUR_API_TOKEN"), mListener);
	}

	public void eventosPalestranteRequest(String idPalestrante, ResponseHandler.OnResponse<List<Evento>> mListener) {
		enqueueRequest(mApi.getEventosPalestrante( "YOUR_API_TOKEN", idPalestrante), mListener);
	}

	/**
	 * ANDROID_ID is read from the secure settings on each call rather than cached, using the
	 * context kept in mContext.
	 */
	public void expositoresRequest(ResponseHandler.OnResponse<List<Expositor>> mListener) {
		String android_id = Settings.Secure.getString(mContext.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		enqueueRequest(mApi.getExpositores( "YOUR_API_TOKEN", android_id), mListener);
	}

	/**
	 * Only the exhibitor's id travels with the request, so expositor must not be null, and the
	 * reply body is passed through unparsed.
	 */
	public void favoritarRequest(Expositor expositor, ResponseHandler.OnResponse<ResponseBody> mListener) {
		String android_id = Settings.Secure.getString(mContext.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		enqueueRequest(mApi.favoritarExpositor( expositor.getId(), android_id), mListener);
	}

	public void visitarRequest(Expositor expositor, ResponseHandler.OnResponse<ResponseBody> mListener) {
		String android_id = Settings.Secure.getString(mContext.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		enqueueRequest(mApi.visitarExpositor( expositor.getId(), android_id), mListener);
	}

	/**
	 * Each call asks getRetrofit for a fresh proxy, and the constructor stores one in mApi so that
	 * all request methods share it.
	 */
	public ApiService getApi() {
		return getRetrofit().create(ApiService.class);
	}

	@Override
	public String getUrl() {
		// Base URL must end with a slash so the relative "feiras/..." paths resolve beneath it; the
		// feiras.api.url property points runs and tests at another server.
		return System.getProperty("feiras.api.url", "https://feiras-api.example/");
	}

}
