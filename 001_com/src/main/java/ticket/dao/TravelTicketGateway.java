/*
 * Creates one WeatherRemoteSource when constructed and passes weather data and weather URL calls
 * straight to it, returning its strings unchanged.
 */
package ticket.dao;

import app.weather.remote.WeatherRemoteSource;

public class TravelTicketGateway {
    public WeatherRemoteSource dao;

    public TravelTicketGateway() {
        dao = new WeatherRemoteSource();
    }

    public String getWeatherData(String response) {
        return dao.getWeatherData(response);
    }

    public String getWeatherUrl(String station, String city, String latitude, double locCityLat, double locCityLng) {
        return dao.getWeatherUrl(station, city, latitude, locCityLat, locCityLng);
    }
}
