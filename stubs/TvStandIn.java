// Stand-in for the TV, which can't be had here: a small HTTP server on 127.0.0.1 that answers
// POST /cgi-bin/bbii.cgi with 200 and prints each key it receives.
// Run: java stubs/TvStandIn.java [port]   (port 80 by default)
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class TvStandIn {
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/cgi-bin/bbii.cgi", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (exchange.getRequestMethod().equals("POST")) {
                String funcname = "", funcpara = "";
                for (String pair : body.split("&")) {
                    String[] keyValue = pair.split("=", 2);
                    String value = keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "";
                    if (keyValue[0].equals("funcname")) funcname = value;
                    if (keyValue[0].equals("funcpara")) funcpara = value;
                }
                System.out.println("funcname=" + funcname + " funcpara=" + funcpara);
            }
            exchange.sendResponseHeaders(exchange.getRequestMethod().equals("POST") ? 200 : 405, -1);
            exchange.close();
        });
        server.start();
        System.out.println("TV stand-in listening on 127.0.0.1:" + port);
    }
}
