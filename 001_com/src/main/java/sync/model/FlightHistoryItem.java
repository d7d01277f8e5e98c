/*
 * Flight history record that adds public string fields to the shared record's fields: trip,
 * cities, times, airports, counter, gate, baggage, airline and data source. It holds no logic.
 */
package sync.model;

/**
 * @Description: 航班历史记录对象
 */
public class FlightHistoryItem extends BaseSyncRecord {
    public String tripNumber;
    public String startCity;
    public String startCityTimeZone;
    public String endCity;
    public String departureTime;
    public String invalidDepartureTime;
    public String departureAirport;
    public String arrivalTime;
    public String invalidArrivalTime;
    public String arrivalAirport;
    public String checkInCounter;
    public String boardingGate;
    public String invalidBoardingGate;
    public String baggage;
    public String airLineCompany;
    public String airlineCompany;
    public String dataSources;
}
