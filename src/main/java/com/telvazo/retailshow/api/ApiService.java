/*
 * Declares the Retrofit endpoints of the fair backend. Every one is a GET request, and its
 * arguments are sent as query parameters. The list endpoints take a token and map JSON arrays to
 * model lists, and AppProvider builds the implementation and calls each endpoint.
 */
package com.telvazo.retailshow.api;

import com.telvazo.retailshow.models.Evento;
import com.telvazo.retailshow.models.Expositor;
import com.telvazo.retailshow.models.Palestrante;
import com.telvazo.retailshow.models.Planta;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {
	@GET("feiras/planta")
	Call<List<Planta>> getPlantas( @Query("token") String token);

	@GET("feiras/palestrantes")
	Call<List<Palestrante>> getPalestrantes( @Query("token") String token);

	@GET("feiras/eventos")
	Call<List<Evento>> getEventos(@Query("token") String token);

	@GET("feiras/eventosPalestrante")
	Call<List<Evento>> getEventosPalestrante( @Query("token") String token,
											  @Query("id") String idPalestrante);

	@GET("feiras/expositores")
	Call<List<Expositor>> getExpositores( @Query("token") String token,
										  @Query("udidi") String udidi);

	/**
	 * Favouriting and visiting send only the exhibitor id and the device udidi, with no token, and
	 * return the raw ResponseBody.
	 */
	@GET("feiras/fav")
	Call<ResponseBody> favoritarExpositor( @Query("id") String id,
										   @Query("udidi") String udidi);

	@GET("feiras/visit")
	Call<ResponseBody> visitarExpositor( @Query("id") String id,
										 @Query("udidi") String udidi);

}
