/*
 * Calls AppProvider against a MockWebServer and checks the path each request sends, how bodies are
 * parsed, and how HTTP and network errors become a message and a code. It also checks that a
 * finished activity gets no callback. Result records whichever callback runs, and waitFor runs the
 * main looper until the code moves away from -1.
 */
package com.telvazo.retailshow;

import android.app.Activity;

import com.telvazo.retailshow.activities.SiteActivity;
import com.telvazo.retailshow.api.AppProvider;
import com.telvazo.retailshow.api.ResponseHandler;
import com.telvazo.retailshow.models.Evento;
import com.telvazo.retailshow.models.Expositor;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** The fair API layer as the screens call it, against a mock server. */
public class ApiTest extends AppTest {

    /**
     * code stays at -1 until a callback runs, which is what the tests wait on. A success records
     * 200 whatever status the server sent.
     */
    static class Result<T> implements ResponseHandler.OnResponse<T> {
        T body;
        String message;
        int code = -1;

        public void onResponseSuccess(T response) {
            body = response;
            code = 200;
        }

        public void onFailure(String message, int responseCode) {
            this.message = message;
            code = responseCode;
        }
    }

    MockWebServer server = new MockWebServer();
    /**
     * A real activity is needed because BaseProvider casts its context to Activity to build the
     * ResponseHandler.
     */
    Activity activity = Robolectric.buildActivity(SiteActivity.class).setup().get();

    Result<List<Expositor>> expositores(MockResponse response) throws Exception {
        server.enqueue(response);
        Result<List<Expositor>> result = new Result<>();
        new AppProvider(activity).expositoresRequest(result);
        waitFor(() -> result.code != -1);
        return result;
    }

    @Test
    public void requestsReachTheirEndpointsAndParse() throws Exception {
        // Overrides the address that AppTest set before this test, so these requests go to the
        // mock server.
        System.setProperty("feiras.api.url", server.url("/").toString());
        Result<List<Expositor>> result = expositores(new MockResponse().setBody("[{\"id\":\"7\",\"nome\":\"Alfa\",\"favorito\":true}]"));
        // The exhibitors request carries the device id that AppTest set, as udidi; the events
        // request below sends only the token.
        assertEquals("/feiras/expositores?token=YOUR_API_TOKEN&udidi=aparelho-1", server.takeRequest().getPath());
        assertEquals("Alfa", result.body.get(0).getNome());
        assertEquals(true, result.body.get(0).isFavorito());

        server.enqueue(new MockResponse().setBody("[{\"palestrante\":[{\"nome\":\"Carla\"}]}]"));
        Result<List<Evento>> eventos = new Result<>();
        new AppProvider(activity).eventosRequest(eventos);
        waitFor(() -> eventos.code != -1);
        assertEquals("/feiras/eventos?token=YOUR_API_TOKEN", server.takeRequest().getPath());
        assertEquals("Carla", eventos.body.get(0).getPalestrante().get(0).getNome());
    }

    @Test
    public void errorsGiveTheirMessages() throws Exception {
        System.setProperty("feiras.api.url", server.url("/").toString());
        // What these cases expect: a JSON message field in an error body becomes the message; a
        // 403 with no body or a non-JSON body gives the short generic text; a custom reason phrase
        // in the status line becomes the message, even when the body is JSON with no message
        // field.
        Result<?> result = expositores(new MockResponse().setResponseCode(403).setBody("{message:'Token inválido'}"));
        assertEquals("Token inválido 403", result.message + " " + result.code);
        result = expositores(new MockResponse().setResponseCode(403));
        assertEquals("Erro inesperado 403", result.message + " " + result.code);
        result = expositores(new MockResponse().setResponseCode(403).setBody("<html>Forbidden</html>"));
        assertEquals("Erro inesperado 403", result.message + " " + result.code);
        result = expositores(new MockResponse().setStatus("HTTP/1.1 401 Sem acesso"));
        assertEquals("Sem acesso 401", result.message + " " + result.code);
        result = expositores(new MockResponse().setStatus("HTTP/1.1 500 Falhou").setBody("[]"));
        assertEquals("Falhou 500", result.message + " " + result.code);

        // With the server shut down, the call fails before any response arrives, and is reported
        // with code 0 and the longer generic text.
        server.shutdown();
        result = expositores(new MockResponse());
        assertEquals("Erro inesperado, por favor tente novamente. 0", result.message + " " + result.code);
    }

    @Test
    public void finishingActivityGetsNothing() throws Exception {
        System.setProperty("feiras.api.url", server.url("/").toString());
        server.enqueue(new MockResponse().setBody("[]"));
        // The activity is finished before the response comes back; the request must still reach
        // the server, but the callback must not run.
        activity.finish();
        Result<List<Expositor>> result = new Result<>();
        new AppProvider(activity).expositoresRequest(result);
        server.takeRequest();
        // This uses a fixed wait instead of waitFor, because what is checked is that nothing
        // happens; the looper is then idled once to run anything that was posted.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals(-1, result.code);
    }
}
