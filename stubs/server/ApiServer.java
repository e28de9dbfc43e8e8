/*
 * Stand-in for the app's API and file server (not to be had here): a small HTTP server on this
 * machine. GET /config answers the config built from its data folder; every other path, under
 * templates/, assets/, downloads/ or backgrounds/, names a file of the data folder, or a folder
 * of it with ".zip" added, which it zips on the fly.
 *
 * Data folder layout: background/<pack>/ and sticker/<pack>/ hold images; template/<category>/
 * holds thumb.png and one numbered folder a template (thumb.png, response.txt, its images and
 * fonts); moreapps.json is the more-apps list.
 *
 * Run: java server.ApiServer [port] [data folder] (defaults 8765 and stubs/data).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ApiServer {
    public static final String[] FILE_ROOTS = {"/templates/", "/assets/", "/downloads/", "/backgrounds/"};
    public final HttpServer server;
    public final File data;

    public ApiServer(int port, File data) throws IOException {
        this.data = data.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL the app's RetrofitClient.baseUrl is to be set to. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        if (path.equals("/config")) {
            body = config().toString().getBytes(StandardCharsets.UTF_8);
        } else {
            for (String root : FILE_ROOTS) {
                if (path.startsWith(root)) {
                    body = file(path.substring(root.length()));
                }
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    public JsonObject config() throws IOException {
        JsonObject content = new JsonObject();
        content.add("background", packs("background"));
        content.add("sticker", packs("sticker"));
        JsonArray categories = new JsonArray();
        File[] categoryDirs = folders(new File(data, "template"));
        for (int c = 0; c < categoryDirs.length; c++) {
            JsonObject category = new JsonObject();
            category.addProperty("id", c + 1);
            category.addProperty("name", categoryDirs[c].getName());
            category.addProperty("thumb", "template/" + categoryDirs[c].getName() + "/thumb.png");
            JsonArray templates = new JsonArray();
            for (File templateDir : folders(categoryDirs[c])) {
                String prefix = "template/" + categoryDirs[c].getName() + "/" + templateDir.getName();
                JsonObject template = new JsonObject();
                template.addProperty("id", Integer.parseInt(templateDir.getName()));
                template.addProperty("card_id", c + 1);
                template.addProperty("thumb", prefix + "/thumb.png");
                template.addProperty("zip", prefix + ".zip");
                templates.add(template);
            }
            category.add("template", templates);
            categories.add(category);
        }
        content.add("CardCategory", categories);
        File moreApps = new File(data, "moreapps.json");
        content.add("moreapps", moreApps.exists()
                ? JsonParser.parseString(new String(Files.readAllBytes(moreApps.toPath()), StandardCharsets.UTF_8))
                : new JsonArray());
        JsonObject config = new JsonObject();
        config.add("data", content);
        return config;
    }

    public JsonArray packs(String kind) {
        JsonArray packs = new JsonArray();
        for (File dir : folders(new File(data, kind))) {
            JsonObject pack = new JsonObject();
            pack.addProperty("name", dir.getName());
            pack.addProperty("zip", kind + "/" + dir.getName() + ".zip");
            packs.add(pack);
        }
        return packs;
    }

    public static File[] folders(File dir) {
        File[] dirs = dir.listFiles(File::isDirectory);
        if (dirs == null) {
            return new File[0];
        }
        Arrays.sort(dirs);
        return dirs;
    }

    /** The file at the relative path, or the zip of the folder it names less ".zip"; null if neither. */
    public byte[] file(String relative) throws IOException {
        File file = new File(data, relative).getCanonicalFile();
        if (!file.getPath().startsWith(data.getPath() + File.separator)) {
            return null;
        }
        if (file.isFile()) {
            return Files.readAllBytes(file.toPath());
        }
        File folder = new File(file.getPath().replaceAll("\\.zip$", ""));
        if (!relative.endsWith(".zip") || !folder.isDirectory()) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            File[] files = folder.listFiles(File::isFile);
            Arrays.sort(files);
            for (File entry : files) {
                zip.putNextEntry(new ZipEntry(entry.getName()));
                zip.write(Files.readAllBytes(entry.toPath()));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        File data = new File(args.length > 1 ? args[1] : "stubs/data");
        System.out.println("API server stand-in at " + new ApiServer(port, data).baseUrl());
    }
}
