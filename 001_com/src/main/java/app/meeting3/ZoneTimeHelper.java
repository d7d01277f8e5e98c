package app.meeting3;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * A point in time together with the time zone it is shown in, as written to calendar events
 * (dtstart/dtend and their event time zones).
 */
public class ZoneTimeHelper {
  private TimeZone timeZone;
  private long millis;

  public ZoneTimeHelper(String timeZoneId) {
    this.timeZone = TimeZone.getTimeZone(timeZoneId);
  }

  public long getMillis() {
    return millis;
  }

  public void setTime(long millis) {
    this.millis = millis;
  }

  public void updateToNow() {
    this.millis = System.currentTimeMillis();
  }

  public TimeZone getTimeZone() {
    return timeZone;
  }

  /**
   * Moves to the airport's zone; the instant stays the same.
   */
  public void setAirportZone(String airportZoneId) {
    this.timeZone = TimeZone.getTimeZone(airportZoneId);
  }

  /**
   * The calendar year of the instant in this zone.
   */
  public int getYear() {
    Calendar calendar = Calendar.getInstance(timeZone);
    calendar.setTimeInMillis(millis);
    return calendar.get(Calendar.YEAR);
  }
}
