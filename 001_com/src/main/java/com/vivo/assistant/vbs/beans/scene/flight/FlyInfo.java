/*
 * Plain serializable holder of five string fields and one int stop count, without methods.
 */
package com.vivo.assistant.vbs.beans.scene.flight;

import java.io.Serializable;

public class FlyInfo
  implements Serializable
{
  public String arrAirport;
  public String depAirport;
  public String flightArr;
  public String flightDep;
  public String flyTime;
  public int stop;
}
