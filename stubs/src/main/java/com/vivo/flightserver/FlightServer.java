package com.vivo.flightserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.vivo.upgradeserver.UpgradeServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

/**
 * Stand-in for the travel server's flight lookup (the phone maker's, not available): answers the
 * app's flight request (POST /flightinfos, a form with flightNo and flightDate, yyyy-MM-dd) from
 * the flights it is given, each in the reply's own shape (flight_no, flight_date, company, and
 * airports with their names, cities, codes, depart_time/arrive_time "yyyy-MM-dd HH:mm:ss" and
 * arr_city_time_zone): the flight with that number and date is answered with retcode 0 and the
 * flight as data; any other with retcode 1 and no data. Listens on this machine's loopback; the
 * app finds it through the system property debug.flight.server.
 * Run: java com.vivo.flightserver.FlightServer &lt;port&gt; &lt;flights.json (an array)&gt;
 */
public final class FlightServer {
    private final JSONArray flights;
    private final HttpServer server;

    /** Serves flights on the loopback port given (0: any free port, see getPort). */
    public FlightServer(JSONArray flights, int port) throws IOException {
        this.flights = flights;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/flightinfos", this::flightInfos);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The address to set as debug.flight.server. */
    public String getUrl() {
        return "http://localhost:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void flightInfos(HttpExchange exchange) throws IOException {
        Map<String, String> form = UpgradeServer.parseQuery(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String number = form.get("flightNo");
        String date = form.get("flightDate");
        int code = 200;
        JSONObject answer = new JSONObject();
        try {
            if (number == null || date == null) {
                code = 400;
                answer.put("error", "flightNo and flightDate are needed");
            } else {
                JSONObject found = null;
                for (int i = 0; i < flights.length() && found == null; i++) {
                    JSONObject flight = flights.getJSONObject(i);
                    if (number.equalsIgnoreCase(flight.optString("flight_no")) && date.equals(flight.optString("flight_date"))) {
                        found = flight;
                    }
                }
                answer.put("retcode", found != null ? "0" : "1");
                if (found != null) {
                    answer.put("data", found);
                }
            }
        } catch (Exception e) {
            code = 400;
            answer = new JSONObject();
        }
        UpgradeServer.reply(exchange, code, answer);
    }

    public static void main(String[] args) throws Exception {
        JSONArray flights = new JSONArray(new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8));
        FlightServer server = new FlightServer(flights, Integer.parseInt(args[0]));
        System.out.println("flight server at " + server.getUrl());
    }
}
