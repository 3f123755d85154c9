// Stand-in for the card server named in MyApi, FotosApi and MyConnect (not reachable here): answers
// their endpoints from the JSON files and images of a data folder (stubs/cardserver-data), on NanoHTTPD.
package com.dravanex.cardserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fi.iki.elonen.NanoHTTPD;

public class CardServer extends NanoHTTPD {
    static final Pattern LIST_FIELD = Pattern.compile("(\\w+)\\[(\\d+)\\]\\[(\\w+)\\]");
    static final List<String> INTS = Arrays.asList("width", "height", "size", "top", "center", "left", "right");
    static final List<String> FILES = Arrays.asList("image", "thumb", "image_front_demo", "image_behind_demo");
    static final List<String> LISTS = Arrays.asList("text_front", "text_behind", "logo_front", "logo_behind");
    final File dataDir;
    final File upDir = Files.createTempDirectory("cardserver").toFile();
    final JsonObject lenscard, fotos, versions;

    public CardServer(int port, File dataDir) throws IOException {
        super("127.0.0.1", port);
        this.dataDir = dataDir;
        lenscard = read("lenscard.json");
        fotos = read("fotos.json");
        versions = read("versions.json");
    }

    public static void main(String[] args) throws IOException {
        CardServer server = new CardServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                new File(args.length > 1 ? args[1] : "stubs/cardserver-data"));
        server.start(SOCKET_READ_TIMEOUT, false);
        System.out.println("Card server on -Dnicecard.api=http://127.0.0.1:" + server.getListeningPort() + "/");
    }

    JsonObject read(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Override
    public synchronized Response serve(IHTTPSession session) {
        try {
            String path = session.getUri().replaceAll("/+", "/");
            if (path.startsWith("/img/")) return image(path.substring(5));
            Map<String, String> q = session.getParms(), files = new HashMap<>();
            if (session.getMethod() == Method.POST) {
                // Retrofit sends each @PartMap value as its own part, the form values as JSON
                session.parseBody(files);
                q = new HashMap<>();
                for (Map.Entry<String, String> e : files.entrySet())
                    if (!e.getKey().startsWith("image_"))
                        q.put(e.getKey(), JsonParser.parseString(new String(Files.readAllBytes(new File(e.getValue()).toPath()), StandardCharsets.UTF_8)).getAsString());
            }
            String base = "http://" + session.getHeaders().get("host") + "/img/";
            JsonArray cards = lenscard.getAsJsonArray("cards");
            switch (path) {
                case "/instance/app/version":
                    JsonElement version = versions.get(String.valueOf(q.get("app")));
                    return version == null ? reply(1, "unknown app", new JsonArray(), 0) : reply(0, "ok", array(version), 1);
                case "/fotos/sticker":
                    return list(fotos.getAsJsonArray("stickers"), "category_id", q.get("category_id"), base);
                case "/fotos/background":
                    return list(fotos.getAsJsonArray("backgrounds"), null, null, base);
                case "/fotos/shape":
                    JsonArray shapes = fotos.getAsJsonArray("shapes"), page = new JsonArray();
                    int offset = Integer.parseInt(q.get("offset")), end = Math.min(shapes.size(), offset + Integer.parseInt(q.get("limit")));
                    for (int i = Math.max(offset, 0); i < end; i++) page.add(urls(shapes.get(i), base));
                    return reply(0, "ok", page, shapes.size());
                // the token is not checked: the app sends an empty one (Constant.TOKEN_KEY is never set)
                case "/lenscard/category/card":
                case "/lenscard/category/background":
                    boolean bg = path.endsWith("background");
                    JsonArray out = new JsonArray();
                    for (JsonElement c : lenscard.getAsJsonArray(bg ? "background_categories" : "card_categories")) {
                        JsonObject category = c.getAsJsonObject().deepCopy();
                        JsonArray items = new JsonArray();
                        for (JsonElement e : lenscard.getAsJsonArray(bg ? "backgrounds" : "cards")) {
                            JsonObject item = e.getAsJsonObject();
                            if (is(item, "categoryid", category.get("id").getAsString()) && is(item, "orientation", q.get("orientation")))
                                items.add(bg ? background(item, base) : cardSummary(item, base));
                        }
                        category.add(bg ? "backgrounds" : "cards", items);
                        out.add(category);
                    }
                    return reply(0, "ok", out, out.size());
                case "/lenscard/card/detail":
                    JsonObject card = find(cards, "id", q.get("id"));
                    if (card == null) return reply(1, "card not found", new JsonArray(), 0);
                    JsonObject detail = urls(card, base);
                    for (String side : new String[]{"front", "behind"})
                        detail.addProperty("background_" + side, base + find(lenscard.getAsJsonArray("backgrounds"), "id",
                                card.get("background_" + side + "_id").getAsString()).get("image").getAsString());
                    return reply(0, "ok", array(detail), 1);
                case "/lenscard/card/up":
                    return upload(q, files, cards);
            }
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found");
        } catch (Exception e) {
            return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, e.toString());
        }
    }

    /** Stores a posted card (a new one, or an update of the card named by "id") with its two demo images. */
    Response upload(Map<String, String> form, Map<String, String> files, JsonArray cards) throws IOException {
        if (find(lenscard.getAsJsonArray("card_categories"), "id", form.get("categoryid")) == null)
            return reply(2, "unknown category", new JsonArray(), 0);
        JsonObject old = find(cards, "id", form.get("id"));
        int next = 1;
        for (JsonElement c : cards) next = Math.max(next, c.getAsJsonObject().get("id").getAsInt() + 1);
        String id = old != null ? form.get("id") : String.valueOf(next);
        JsonObject card = new JsonObject();
        card.addProperty("id", id);
        card.addProperty("status", 0);
        Map<String, TreeMap<Integer, JsonObject>> lists = new HashMap<>();
        for (String name : LISTS) lists.put(name, new TreeMap<Integer, JsonObject>());
        for (Map.Entry<String, String> e : form.entrySet()) {
            Matcher m = LIST_FIELD.matcher(e.getKey());
            if (m.matches()) {
                TreeMap<Integer, JsonObject> list = lists.get(m.group(1));
                Integer index = Integer.valueOf(m.group(2));
                if (!list.containsKey(index)) list.put(index, new JsonObject());
                list.get(index).add(m.group(3), value(m.group(3), e.getValue()));
            } else if (!e.getKey().equals("token") && !e.getKey().equals("id"))
                card.add(e.getKey(), value(e.getKey(), e.getValue()));
        }
        for (String name : LISTS) {
            JsonArray list = new JsonArray();
            for (JsonObject o : lists.get(name).values()) list.add(o);
            card.add(name, list);
        }
        for (String side : new String[]{"front", "behind"}) {
            String bgKey = "background_" + side + "_id";
            if (old != null && (!card.has(bgKey) || card.get(bgKey).getAsInt() == 0)) card.add(bgKey, old.get(bgKey));
            if (!card.has(bgKey) || find(lenscard.getAsJsonArray("backgrounds"), "id", card.get(bgKey).getAsString()) == null)
                return reply(3, "unknown background", new JsonArray(), 0);
            String file = files.get("image_" + side), name = "c" + id + side + ".png";
            if (file != null) Files.copy(new File(file).toPath(), new File(upDir, name).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            card.addProperty("image_" + side + "_demo", file != null ? name : old.get("image_" + side + "_demo").getAsString());
        }
        if (old != null) cards.remove(old);
        cards.add(card);
        return reply(0, "ok", new JsonArray(), 0);
    }

    static JsonPrimitive value(String key, String raw) {
        if (INTS.contains(key)) return new JsonPrimitive(Math.round(Double.parseDouble(raw)));
        return key.startsWith("logo_") && !key.equals("logo_option") ? new JsonPrimitive(Double.parseDouble(raw)) : new JsonPrimitive(raw);
    }

    Response list(JsonArray records, String key, String value, String base) {
        JsonArray out = new JsonArray();
        for (JsonElement e : records) if (is(e.getAsJsonObject(), key, value)) out.add(urls(e, base));
        return reply(0, "ok", out, out.size());
    }

    static JsonObject cardSummary(JsonObject card, String base) {
        JsonObject o = new JsonObject();
        o.add("id", card.get("id"));
        o.add("status", card.get("status"));
        o.addProperty("image_front_demo", base + card.get("image_front_demo").getAsString());
        o.addProperty("image_behind_demo", base + card.get("image_behind_demo").getAsString());
        return o;
    }

    /** A background as the app's VersionInfo: versionCode is the background id. */
    static JsonObject background(JsonObject bg, String base) {
        JsonObject o = new JsonObject();
        o.add("versionCode", bg.get("id"));
        o.addProperty("url", base + bg.get("image").getAsString());
        o.add("name", bg.get("name"));
        return o;
    }

    static JsonObject urls(JsonElement record, String base) {
        JsonObject o = record.getAsJsonObject().deepCopy();
        for (String key : FILES) if (o.has(key)) o.addProperty(key, base + o.get(key).getAsString());
        return o;
    }

    static boolean is(JsonObject o, String key, String value) {
        return key == null || value == null || (o.has(key) && o.get(key).getAsString().equals(value));
    }

    static JsonObject find(JsonArray records, String key, String value) {
        for (JsonElement e : records) if (value != null && is(e.getAsJsonObject(), key, value)) return e.getAsJsonObject();
        return null;
    }

    static JsonArray array(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    /** One envelope for both clients: MyResponse reads status and msg, FotosResponse message and totalCount. */
    static Response reply(int status, String msg, JsonArray data, int total) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", status);
        o.addProperty("msg", msg);
        o.addProperty("totalCount", total);
        o.add("data", data);
        return newFixedLengthResponse(Response.Status.OK, "application/json", o.toString());
    }

    Response image(String name) throws IOException {
        File f = new File(upDir, name);
        if (!f.isFile()) f = new File(dataDir, "img/" + name);
        if (name.contains("..") || !f.isFile()) return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found");
        return newFixedLengthResponse(Response.Status.OK, name.endsWith(".svg") ? "image/svg+xml" : "image/png", new FileInputStream(f), f.length());
    }
}
