// Stand-in for the fair's HTTP API, which cannot be reached here. It serves, on a loopback port,
// the seven GET endpoints that the app's ApiService calls, from feira.json beside this folder, and
// the images in img/. Favourites and visits are kept in memory for each device id (udidi).
package feiraapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class FeiraApi {

    private final File dir;
    private final JsonObject data;
    private final Map<String, Set<String>> favoritos = new HashMap<>();
    private final Map<String, Set<String>> visitas = new HashMap<>();
    private final HttpServer server;

    /** Serves the data of dir/feira.json on the given loopback port (0 takes a free one). */
    public FeiraApi(File dir, int port) throws IOException {
        this.dir = dir;
        try (FileReader reader = new FileReader(new File(dir, "feira.json"))) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        JsonElement json = null;
        switch (path) {
            case "/feiras/planta":
            case "/feiras/palestrantes":
                json = data.get(path.substring("/feiras/".length()));
                break;
            case "/feiras/eventos":
                json = eventos(null);
                break;
            case "/feiras/eventosPalestrante":
                json = eventos(query.get("id"));
                break;
            case "/feiras/expositores":
                json = expositores(query.get("udidi"));
                break;
            case "/feiras/fav":
                json = flip(favoritos, query);
                break;
            case "/feiras/visit":
                json = flip(visitas, query);
                break;
        }
        File image = new File(dir, path);
        if (json != null) {
            String text = json.toString().replace("\"/img/", "\"" + getUrl() + "img/");
            send(exchange, 200, "application/json; charset=utf-8", text.getBytes("UTF-8"));
        } else if (path.startsWith("/img/") && image.isFile()) {
            send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
        }
    }

    /** The events, each with its speakers in full; with an id, only the events that speaker is in. */
    private JsonArray eventos(String idPalestrante) {
        JsonArray eventos = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("eventos")) {
            JsonObject evento = copy(element.getAsJsonObject());
            JsonArray palestrantes = new JsonArray();
            boolean participa = idPalestrante == null;
            for (JsonElement id : evento.getAsJsonArray("palestrante")) {
                participa |= id.getAsString().equals(idPalestrante);
                for (JsonElement palestrante : data.getAsJsonArray("palestrantes")) {
                    if (palestrante.getAsJsonObject().get("id").equals(id)) {
                        palestrantes.add(palestrante);
                    }
                }
            }
            evento.add("palestrante", palestrantes);
            if (participa) {
                eventos.add(evento);
            }
        }
        return eventos;
    }

    /** The exhibitors with this device's favourites and visits. */
    private JsonArray expositores(String udidi) {
        JsonArray expositores = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("expositores")) {
            JsonObject expositor = copy(element.getAsJsonObject());
            String id = expositor.get("id").getAsString();
            expositor.addProperty("favorito", marcados(favoritos, udidi).contains(id));
            expositor.addProperty("visitado", marcados(visitas, udidi).contains(id));
            expositores.add(expositor);
        }
        return expositores;
    }

    /** Turns the exhibitor's flag on or off for the device and answers with its new state. */
    private JsonObject flip(Map<String, Set<String>> flags, Map<String, String> query) {
        Set<String> marcados = marcados(flags, query.get("udidi"));
        String id = query.get("id");
        if (!marcados.remove(id)) {
            marcados.add(id);
        }
        JsonObject resposta = new JsonObject();
        resposta.addProperty("id", id);
        resposta.addProperty("ativo", marcados.contains(id));
        return resposta;
    }

    private static Set<String> marcados(Map<String, Set<String>> flags, String udidi) {
        return flags.computeIfAbsent(String.valueOf(udidi), k -> new HashSet<>());
    }

    private static JsonObject copy(JsonObject object) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            copy.add(entry.getKey(), entry.getValue());
        }
        return copy;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], "UTF-8"),
                        parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
