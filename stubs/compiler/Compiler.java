/*
 * Replacement for the online compiler that the Try It Yourself editor posts to (an outside service
 * that can't be reached here). POST any path (compile_new.php, execute_new.php) with form fields
 * code and lang: the code is really compiled and run with this machine's toolchains, each step
 * bounded in time, and the answer is its output, compiler errors included, escaped into HTML.
 * A language whose toolchain this machine lacks answers so. Run: java Compiler.java [port] (default 8090).
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

public class Compiler {

    static final int SECONDS_PER_STEP = 10;

    /** lang -> source file name, then the steps that build and run it. */
    static final Map<String, Object[]> LANGUAGES = Map.of(
            "c", new Object[]{"main.c", List.of("gcc", "-o", "main", "main.c"), List.of("./main")},
            "cpp", new Object[]{"main.cpp", List.of("g++", "-o", "main", "main.cpp"), List.of("./main")},
            "java", new Object[]{"Main.java", List.of("java", "Main.java")},
            "python", new Object[]{"main.py", List.of("python3", "main.py")},
            "python3", new Object[]{"main.py", List.of("python3", "main.py")},
            "php", new Object[]{"main.php", List.of("php", "main.php")},
            "csharp", new Object[]{"main.cs", List.of("mcs", "-out:main.exe", "main.cs"), List.of("mono", "main.exe")});

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", Compiler::handle);
        server.start();
        System.out.println("compiler on http://localhost:" + port + "/");
    }

    static void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "POST code and lang");
            return;
        }
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String result;
        try {
            result = run(form.getOrDefault("lang", ""), form.getOrDefault("code", ""));
        } catch (InterruptedException e) {
            result = "interrupted";
        }
        send(exchange, 200, "<pre>" + escape(result) + "</pre>");
    }

    static String run(String lang, String code) throws IOException, InterruptedException {
        Object[] language = LANGUAGES.get(lang);
        if (language == null) {
            return "No toolchain for " + lang + " on this machine.";
        }
        Path dir = Files.createTempDirectory("tryit");
        try {
            Files.writeString(dir.resolve((String) language[0]), code);
            StringBuilder output = new StringBuilder();
            for (int i = 1; i < language.length; i++) {
                @SuppressWarnings("unchecked")
                List<String> command = (List<String>) language[i];
                File log = dir.resolve("output.log").toFile();
                Process process;
                try {
                    process = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true)
                            .redirectOutput(log).redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null"))).start();
                } catch (IOException e) {
                    return output + "No toolchain for " + lang + " on this machine (" + command.get(0) + " is missing).";
                }
                boolean finished = process.waitFor(SECONDS_PER_STEP, TimeUnit.SECONDS);
                if (!finished) {
                    process.destroyForcibly().waitFor();
                }
                output.append(new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8));
                if (!finished) {
                    return output + "\nStopped: the time limit of " + SECONDS_PER_STEP + " s was reached.";
                }
                if (process.exitValue() != 0 && i < language.length - 1) {
                    break; // the build failed: its messages are the result
                }
            }
            return output.toString();
        } finally {
            try (Stream<Path> files = Files.walk(dir)) {
                files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
    }

    /** Parses a form body, Volley's trailing '&' included. */
    static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
