/*
 * Learns a home, an office and up to eleven frequent places from stored location fixes, and saves
 * them with typical arrival and departure times. work() runs a fixed sequence. It prunes fixes
 * older than 30 days, may fill gaps, keeps the members of DBSCAN clusters and deletes the rest as
 * noise, then clusters what remains into places. The cluster with the most 00:00–07:59 fixes
 * becomes home, the one with the most 09:00–17:59 fixes on matching days becomes office, and the
 * others are saved by size as often places. Enter and leave times are grouped into logical days
 * from time-sorted fixes and reduced to a median of the latest ten days. Places go to PlaceDao,
 * Wi-Fi strings to SpecPlaceHelper, and the first home and office times to SharedPreferences.
 */
package com.vivo.assistant.services.lbs.specplace.cluster;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.assistant.db.dao.PlaceDao;
import com.vivo.assistant.db.dao.PositionDao;
import com.vivo.assistant.location.geo.GeoDistance;
import com.vivo.assistant.services.lbs.specplace.PositionFiller;
import com.vivo.assistant.services.lbs.specplace.SpecPlaceHelper;
import com.vivo.assistant.services.lbs.specplace.model.GpsDistanceMeasure;
import com.vivo.assistant.services.lbs.specplace.model.Place;
import com.vivo.assistant.services.lbs.specplace.model.Position;
import com.vivo.assistant.services.lbs.specplace.model.WorkingTime;
import com.vivo.assistant.utils.ActivityUtils;
import com.vivo.assistant.services.scene.sleep.scenesys.DateUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.util.OnDutyTimeUtils;
import com.vivo.assistant.utils.TimeCorrectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.math3.ml.clustering.Cluster;
import org.apache.commons.math3.ml.clustering.DBSCANClusterer;

/**
 * Keeps no location data between runs except the phase flag; fixes and places are read from and
 * written back to the DAOs on each work() call.
 */
public class LocationCluster
{
  /**
   * Used only to open the default SharedPreferences in saveEnterLeaveTimes.
   */
  private Context context = null;
  /**
   * True only while gaps are filled and noise is cancelled; it is set back to false before place
   * clustering starts, so isClustering() does not cover that last step.
   */
  private boolean clustering = false;
  
  public LocationCluster(Context context) {
	super();
	this.context = context;
  }
  
  public boolean isClustering() {
	return clustering;
  }

  private void cancelNoise()
  {
    LogUtils.debug("LocationCluster", "doCancelNoise.");
    
    // Noise cancelling runs only when the position returned first is at least one day old;
    // otherwise nothing is changed and finishNoiseCancel is not called.
    Position latestPosition = PositionDao.getFirstPosition();
    Calendar localCalendar = DateUtils.now();
    // Field 6 is DAY_OF_YEAR, so the cutoff is the same clock time on the previous day.
    localCalendar.add(6, -1);
    long oneDayTime = localCalendar.getTimeInMillis();
    if ((latestPosition != null) && (latestPosition.getLocateTime() <= oneDayTime)) {
      List positions = PositionDao.getPositionsForNoiseCheck();
      LogUtils.debug("LocationCluster", "position size:" + positions.size());
      // Fewer than 48 fixes leave the table untouched.
      if (positions.size() < 48) {
        LogUtils.info("LocationCluster", "doCancelNoise no positions or position not enough to cluster");
        return;
      }

      // Only the first 216 fixes, in DAO order, are clustered and later considered for deletion.
      if (positions.size() > 216) {
        positions = positions.subList(0, 216);
        LogUtils.debug("LocationCluster", "data too large.after cut:" + positions.size());
      }
      
      // This fix is marked as kept whenever at least one cluster exists, even when DBSCAN did not
      // place it in a cluster.
      Position anchorPosition = PositionDao.getLastPosition();
      
      List<Position> notNoisePositions = new ArrayList();
      
      // Eps 800 with at least 6 neighbours; DBSCAN returns only clusters, so a fix not reachable
      // from a dense region appears in no cluster and is treated as noise.
      List<Cluster<Position>> clusters = clusterPoints(positions, 800, 6);
      if ((clusters != null) && (clusters.size() > 0)) {
          for (Cluster<Position> localCluster : clusters) {
              List<Position> clusterPoints = localCluster.getPoints();
              LogUtils.debug("LocationCluster", "markNotNoise begin --> count: " + clusterPoints.size());
              for (Position point: clusterPoints) {
                  // noiseState 1 marks a kept fix; updatePositions writes the flag for the cluster
                  // members and the anchor.
                  point.noiseState = 1;
                  notNoisePositions.add(point);
              }
          }
          if (anchorPosition != null) {
              anchorPosition.noiseState = 1;
              notNoisePositions.add(anchorPosition);
          }

          PositionDao.updatePositions(notNoisePositions);
      }

      // Noise rows are deleted only when ActivityUtils.isEnabled(); otherwise they stay in the
      // table.
      if (ActivityUtils.isEnabled()) {
        try {
          LogUtils.debug("LocationCluster", "positions.size:"+positions.size());
          LogUtils.debug("LocationCluster", "notNoisePositions.size:"+notNoisePositions.size());
          // What remains after removing the kept fixes is the noise set; when no cluster was found
          // the kept list is empty, so the whole checked batch is deleted.
          positions.removeAll(notNoisePositions);
          LogUtils.debug("LocationCluster", "NoisePositions.size:" +positions.size());
          
          PositionDao.deletePositions(positions);
        }
        catch (Exception localException2) {
          LogUtils.error("LocationCluster", "doCancelNoise Error.", localException2);
        }
      }
      // Reached whether or not rows were deleted, once the one-day check passed and the batch held
      // at least 48 fixes.
      PositionDao.finishNoiseCancel();
      return;
    }
    LogUtils.debug("LocationCluster", "no position or no 1 day position.");
    return;
  }
  
  /**
   * Order matters: old rows are pruned first, and noise is deleted before clusterPositions reads
   * the table, so places are built only from fixes that survived noise cancelling.
   */
  public void work() {
    LogUtils.debug("LocationCluster", "doWork.");
    this.deleteOldPositions();
    clustering = true;
    this.fillMissingPositions();
    this.cancelNoise();
    clustering = false;
    this.clusterPositions();
  }
  
  private void fillMissingPositions()
  {
    LogUtils.debug("LocationCluster", "fill Miss Position.");
    // Gaps are filled only when OnDutyTimeUtils reports the most recent stored fix as on duty.
    Position localObject = PositionDao.getLastPosition();
    boolean onDuty = OnDutyTimeUtils.isOnDuty(localObject);
    if (onDuty) {
      LogUtils.debug("LocationCluster", "start fill data");
      PositionFiller.getInstance().fill();
    }
    
  }
  
  private void clusterPositions()
  {
    LogUtils.debug("LocationCluster", "doPositionCluster.");
    Position latestPosition = PositionDao.getFirstPosition();
    Calendar localCalendar = Calendar.getInstance();
    // Place clustering needs the first position's recordTime to be at least seven days old; this
    // check uses recordTime and Calendar.getInstance(), whereas the noise step uses locateTime and
    // DateUtils.now().
    localCalendar.add(6, -7);
    long sevenTimeDay = localCalendar.getTimeInMillis();
    if (latestPosition !=null)
      LogUtils.debug("LocationCluster", "timestamp " + latestPosition.recordTime);
    if ((latestPosition != null) && (latestPosition.recordTime <= sevenTimeDay)) {
      List<Position> positions = PositionDao.getPositionsForCluster();
      Iterator<Position> iterator = positions.iterator();
      // Keeps null entries and fixes for which DateUtils.matchesDayType(false, ...) holds, and
      // removes every other fix from the list in place.
      while (iterator.hasNext()) {
      Position position = iterator.next();
        if ((position == null) || (DateUtils.matchesDayType(false, position.getLocateTime()))) {
          continue;
        }
        LogUtils.debug("LocationCluster", "isWorkDay.");
        iterator.remove();
        LogUtils.debug("LocationCluster", "position removed.");
      } 
    
      // At least 60 fixes must survive the filter before any place is changed.
      if (positions.size() < 60) {
        LogUtils.info("LocationCluster", "position is <");
        return;
      } 
      // With neither a type 0 nor a type 1 place stored, places come only from clustering.
      // Otherwise the stored places are refreshed first unless SpecPlaceHelper says to skip them,
      // and clustering runs afterwards in both cases.
      if ((PlaceDao.getPlace(0) == null) && (PlaceDao.getPlace(1) == null)) {
        LogUtils.debug("LocationCluster", "anl 3");
        clusterAndSavePlaces(positions);
      } else {
        LogUtils.debug("LocationCluster", "anl 2");
        if (!SpecPlaceHelper.shouldSkipUserSetPlace()) {
          clusterByUserSetPlace(positions, 0);
          clusterByUserSetPlace(positions, 1);
        } 
        clusterAndSavePlaces(positions);
      } 
      return;
    } 
  }
  
  private void deleteOldPositions()
  {
    LogUtils.debug("LocationCluster", "delete position start");
    // 2592000000 ms is 30 days, so rows before now plus the correction offset minus 30 days are
    // deleted.
    PositionDao.deletePositionsBefore(System.currentTimeMillis() + TimeCorrectionUtils.getTimeOffset() - 2592000000L);
    LogUtils.debug("LocationCluster", "delete position end");
  }
  
  /**
   * Refreshes the stored place of the given type from fixes within 500 of it. It resets the place,
   * saves Wi-Fi strings, and rewrites enter and leave times when more than five day spans exist.
   */
  private void clusterByUserSetPlace(List<Position> paramList, int paramInt)
  {
    Place place = PlaceDao.getPlace(paramInt);
    if (null == place) {
      LogUtils.warn("LocationCluster", "clusterPointsByUserSetPlace but user not set place!");
      return;
    }
    
    // The reset happens before the day-count check, so a place with too few nearby days stays
    // reset and is not saved again.
    PlaceDao.resetPlace(paramInt, 0);
    List<Position> placePoints = filterPointsNearPlace(place, paramList);
    
    saveWifiInfo(placePoints, paramInt);
    
    boolean bool = false;
    // Type 1 uses the work grouping (days start at 04:00, morning arrivals, evening departures);
    // type 0 uses the home grouping.
    if (1 == paramInt) {
      bool = true;
    }
    
    List<DayTimeSpan> localList = buildDayTimeSpans(placePoints, bool);
    
    // More than five day spans are required, the same threshold analyzePlace uses.
    if (localList.size() <= 5) {
      LogUtils.info("LocationCluster", "time logs not enough to cluster!");
      return;
    }
    
    WorkingTime workingTime = computeWorkingTime(localList);
    // When neither median can be computed, the place is saved with the enter and leave times it
    // already had.
    if (null != workingTime)
    {
      place.enterTime = workingTime.getEnterTime();
      place.leaveTime = workingTime.getLeaveTime();
    }
    
    PlaceDao.savePlace(place);
  }
  
  /**
   * Returns a new list, in input order, of fixes whose GeoDistance.calculateDistance to the place
   * is at most 500; the input list is left as is.
   */
  private List<Position> filterPointsNearPlace(Place place, List<Position> paramList)
  {
    ArrayList<Position> localArrayList = new ArrayList();
    Iterator localIterator = paramList.iterator();
    while (localIterator.hasNext()) {
      Position locala = (Position)localIterator.next();
      double d = GeoDistance.calculateDistance(place.getLongitude(), place.getLatitude(), locala.getLongitude(), locala.getLatitude());
      if (d <= 500.0D) {
        localArrayList.add(locala);
      }
    }
    return localArrayList;
  }
  
  private void clusterAndSavePlaces(List<Position> paramList) {
    if ((paramList == null) || (paramList.isEmpty())) {
      return;
    }
    // Clustering is capped at the first 2160 fixes of the filtered list.
    int maxSize = 2160;
    if (paramList.size() > maxSize) {
      paramList = paramList.subList(0, maxSize);
    }
    
    // A place cluster needs at least 12 neighbours within eps 800, twice the 6 used for noise, so
    // only denser regions become places.
    List<Cluster<Position>> clusters = clusterPoints(paramList, 800, 12);     

    if (clusters == null) {
      LogUtils.warn("LocationCluster", "no clusters, return.");
      return;
    }
    
    // Fewer than two clusters leaves every stored place unchanged.
    if (clusters.size() < 2) {
      LogUtils.warn("LocationCluster", "no enough clusters.");
      return;
    }
    
    savePlaces(clusters);
  }
  
  /**
   * Runs commons-math DBSCAN with GpsDistanceMeasure. It returns clusters sorted by descending
   * point count, or null when none is found, so callers test for null rather than for an empty
   * list.
   */
  private List<Cluster<Position>>  clusterPoints(List<Position> list, int radius, int minPoints)
  {
    int i = radius;
    int j = minPoints;
    DBSCANClusterer localDBSCANClusterer = new DBSCANClusterer(i, j, new GpsDistanceMeasure());
    LogUtils.debug("LocationCluster", "cluster start size : " + list.size());
    List<Cluster<Position>> localList = localDBSCANClusterer.cluster(list);
    LogUtils.debug("LocationCluster", "cluster end !");
    if ((localList == null) || (localList.size() <= 0)) {
      LogUtils.warn("LocationCluster", "no cluster is found!");
      return null;
    }
    // This size order is the starting order for the stable sorts in savePlaces, so clusters tied
    // on night fixes stay largest first.
    Collections.sort(localList, new ClusterSizeComparator());
    return localList;
  }
  
  /**
   * Home is the cluster with the most night fixes and office the one with the most work-hour
   * fixes. If one cluster wins both, both places come from it, and only that one cluster is
   * removed before the rest are saved as often places.
   */
  private void savePlaces(List<Cluster<Position>> clusters) {
    sortClusters(clusters, 0);
    Cluster<Position> homeCluster = clusters.get(0);
    saveHomePlace(homeCluster.getPoints());
    
    sortClusters(clusters, 1);
    Cluster<Position> officeCluster = clusters.get(0);
    saveOfficePlace(officeCluster.getPoints());
    
    clusters.remove(homeCluster);
    clusters.remove(officeCluster);
    
    // The remaining clusters are saved largest first.
    sortClusters(clusters, 2);
    saveOftenPlaces(clusters);
  }
  
  private void saveOftenPlaces(List<Cluster<Position>> clusters)
  {
    if ((clusters == null) || (clusters.isEmpty())) {
      return;
    }
    
    // Called once, before the first often place is saved, and only when at least one candidate
    // cluster remains.
    PlaceDao.clearPlaces(-1, 2);
    
    int lastIndex = 0;
    Iterator<Cluster<Position>> iterator = clusters.iterator();
    while (iterator.hasNext())
    {
      Cluster<Position> cluster = iterator.next();
      lastIndex = saveOftenPlace(cluster.getPoints(), lastIndex);
      int max = 10;
      // lastIndex counts saved places from 0, and the loop stops once it passes 10. At most eleven
      // often places are saved, with userSetType 1000 to 1010; clusters rejected for too few days
      // do not advance the count.
      if (lastIndex > max) {
        break;
      }
    }
  }
  
  /**
   * Returns the next free index. It is unchanged when the points cover fewer than three calendar
   * days, and one higher after a place is saved.
   */
  private int saveOftenPlace(List<Position> points, int lastIndex)
  {
    List<DayTimeSpan> dayTimeSpans = buildDailySpans(points);
    
    if (dayTimeSpans.size() < 3) {
      LogUtils.info("LocationCluster", "not enough days to cluster often place!");
      return lastIndex;
    }
    
    // The place is centred on the mean coordinate of the cluster's points.
    Place place = buildPlaceFromCenter(points, 2);
    if (place != null)
    {
      // Often places use buildDailySpans, so their times are each calendar day's first and last
      // fix, with no hour window.
      WorkingTime workingTime = computeWorkingTime(dayTimeSpans);
      if (workingTime != null)
      {
        place.enterTime = workingTime.getEnterTime();
        place.leaveTime = workingTime.getLeaveTime();
      }
      
      // The slot number: 1000 for the first saved often place, 1001 for the next, and so on.
      place.userSetType = (1000 + lastIndex);
      lastIndex++;
      
      PlaceDao.savePlace(place);
    }
    
    return lastIndex;
  }
  
  private void saveOfficePlace(List<Position> points)
  {
    LogUtils.debug("LocationCluster", "saveOfficePlace:" + points.size());
    // The office uses type 1 and the work grouping.
    analyzePlace(points, 1, true);
  }
  
  /**
   * Turns the median enter and leave clock times into timestamps on today's date. It returns null
   * only when both medians are missing; otherwise a missing one leaves that field at WorkingTime's
   * default.
   */
  private WorkingTime computeWorkingTime(List<DayTimeSpan> dayTimeSpans)
  {
    WorkingTime workingTime = new WorkingTime();
    
    TimeOfDay typicalEnterTime = computeTypicalTime(true, dayTimeSpans);
    if (typicalEnterTime != null)
    {
      Calendar cal = Calendar.getInstance();
      // Fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND; the date and milliseconds stay
      // those of the current moment.
      cal.set(11, typicalEnterTime.getHour());
      cal.set(12, typicalEnterTime.getMinute());
      cal.set(13, 0);
      
      workingTime.setEnterTime(cal.getTimeInMillis());
    }
    
    TimeOfDay typicalLeaveTime = computeTypicalTime(false, dayTimeSpans);
    if (typicalLeaveTime != null)
    {
      Calendar cal = Calendar.getInstance();
      cal.set(11, typicalLeaveTime.getHour());
      cal.set(12, typicalLeaveTime.getMinute());
      cal.set(13, 0);
      
      workingTime.setLeaveTime(cal.getTimeInMillis());
    }
    
    if ((null == typicalEnterTime) && (null == typicalLeaveTime))
    {
      LogUtils.info("LocationCluster", "no enterTime or leaveTime, working time can not be clustered!");
      return null;
    }
    
    workingTime.setUpdateTime(Calendar.getInstance().getTimeInMillis());
    
    return workingTime;
  }
  
  /**
   * Takes the median of the latest ten non-null enter or leave times and needs at least five. The
   * spans arrive in time order, so the tail of the list holds the most recent days.
   */
  private TimeOfDay computeTypicalTime(boolean isComputeEnterTime, List<DayTimeSpan> dayTimeSpans)
  {
    List<TimeOfDay> timeList = new ArrayList();
    
    for (DayTimeSpan dayTimeSpan : dayTimeSpans)
    {
      TimeOfDay time;
      if (isComputeEnterTime) {
        time = dayTimeSpan.getEnterTime();
      } else {
        time = dayTimeSpan.getLeaveTime();
      }
      if (time != null) {
        timeList.add(time);
      }
    }
    
    if (timeList.size() < 5) {
      return null;
    }
    
    // Keeps only the last ten entries, which are the most recent days.
    if (timeList.size() > 10) {
      int size = timeList.size();
      try {
    	  timeList = timeList.subList(size - 10, size);
      }catch (IndexOutOfBoundsException e) {
          LogUtils.debug("LocationCluster", "size:"+size,  e);
      }
    }
    
    // Leave times just after midnight are moved past 24:00 so they sort after the evening ones
    if (!isComputeEnterTime) {
      // This changes the TimeOfDay objects held by the spans. Example: 23:00, 00:30, 01:00, 01:30,
      // 02:00 become 23:00, 24:30, 25:00, 25:30, 26:00, and the median 25:00 maps back to 01:00
      // below, where plain clock order would have picked 01:30.
      for (TimeOfDay time : timeList) {
        int hour = time.getHour();
        if ((hour >= 0) && (hour < 4)) {
          time.setHour(hour + 24);
        }
        
      }
    }
    

    Collections.sort(timeList, new SimpleTimeComparator());
    
    TimeOfDay middileTime = null;
    
    int size = timeList.size();
    if (size <= 0) {
      return null;
    }
    
    // An odd count takes the middle element. An even count takes the mean minute of the two middle
    // ones; for example, 08:10 (490) and 08:50 (530) give 510, which is 08:30.
    boolean isOddSize = size % 2 != 0;
    if (isOddSize)
    {
      middileTime = (TimeOfDay)timeList.get((size - 1) / 2);
    }
    else
    {
      int maxRightIndex = size / 2;
      TimeOfDay rightTime = (TimeOfDay)timeList.get(maxRightIndex);
      TimeOfDay leftTime = (TimeOfDay)timeList.get(maxRightIndex - 1);
      
      int middileMinuteOfDay = (rightTime.toMinutes() + leftTime.toMinutes()) / 2;
      middileTime = new TimeOfDay(middileMinuteOfDay);
    }
    
    if (!isComputeEnterTime)
    {
      // Undoes the midnight shift for medians that fell after 24:00.
      if ((null != middileTime) && (middileTime.getHour() > 24)) {
        int hour = middileTime.getHour();
        middileTime.setHour(hour - 24);
      }
    }
    return middileTime;
  }
  
  private void saveHomePlace(List<Position> points)
  {
    LogUtils.debug("LocationCluster", "Home Place save start"+ points.size());
    // Home uses type 0 and the home grouping (days start at 12:00, evening arrivals, morning
    // departures).
    analyzePlace(points, 0, false);
  }
  
  /**
   * Saves a home or office place when the points cover more than five logical days. It sets centre
   * and radius from the points, stores Wi-Fi strings, then adds enter and leave times; without a
   * valid working time the place is saved without them.
   */
  private void analyzePlace(List<Position> points, int placeType, boolean isOffice)
  {
    List<DayTimeSpan> dayTimeSpans = buildDayTimeSpans(points, isOffice);
    if (dayTimeSpans.size() <= 5) {
      LogUtils.info("LocationCluster", "not enough days to cluster place!");
      return;
    }
    
    Place place = buildPlaceFromCenter(points, placeType);
    if (place != null)
    {
      saveWifiInfo(points, placeType);
      // For the office, success positions from PositionDao are appended to the point list and the
      // spans rebuilt. Only the timing uses them, since centre, radius and Wi-Fi were already
      // taken from the cluster points.
      if ((ActivityUtils.isEnabled()) && (isOffice)) {
        try {
          List<Position> successList = PositionDao.getSuccessPositions();
          points.addAll(successList);
          dayTimeSpans = buildDayTimeSpans(points, isOffice);
        } catch (Exception e) {
          LogUtils.error("LocationCluster", "getTimeLogs Error.", e);
        } 
      }
      WorkingTime workingTime = computeWorkingTime(dayTimeSpans);
      if (workingTime != null)
      {
        place.enterTime = workingTime.getEnterTime();
        place.leaveTime = workingTime.getLeaveTime();
        // Only home and office results are recorded in preferences, and only the first time.
        saveEnterLeaveTimes(placeType, place.enterTime, place.leaveTime);
      }
      else
      {
        LogUtils.debug("LocationCluster", "working time not valid , insert place without working time");
      }
      
      PlaceDao.savePlace(place);
    }
  }
  
  /**
   * Records the first analysed enter and leave times for type 0 or 1. It writes nothing once both
   * keys for that type hold non-zero values, or while first_collect_location is still 0.
   */
  private void saveEnterLeaveTimes(int placeType, long enterTime, long leaveTime)
  {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    boolean hasAnalysisedBefore = false;
    if ((placeType == 0) || (placeType == 1))
    {
      boolean isHome = placeType == 0;
      String enterKey = isHome ? "anl_enter_home" : "anl_enter_office";
      long lastEnterTime = preferences.getLong(enterKey, 0L);
      String leaveKey = isHome ? "anl_leave_home" : "anl_leave_office";
      long lastLeaveTime = preferences.getLong(leaveKey, 0L);
      hasAnalysisedBefore = (lastEnterTime != 0L) && (lastLeaveTime != 0L);
      if (hasAnalysisedBefore)
      {
        LogUtils.debug("LocationCluster", "reportSuccessAnlResult ===> has analysis successfully!!");
        return;
      }
      
      long startCollect = preferences.getLong("first_collect_location", 0L);
      if (startCollect == 0L)
      {
        LogUtils.debug("LocationCluster", "reportSuccessAnlResult ===> startCollect = 0!!");
        return;
      }
      
      // Both keys are written in one edit; apply() commits asynchronously.
      preferences.edit().putLong(enterKey, enterTime).putLong(leaveKey, leaveTime).apply();
    }
  }
  

  /**
   * Joins the distinct non-empty Wi-Fi strings of the points with no separator. The result is
   * stored under homeWifi for type 0 or officeWifi for type 1; other types are ignored.
   */
  private void saveWifiInfo(List<Position> points, int placeType)
  {
    LogUtils.debug("LocationCluster", "save WifiInfo start.");
    if ((points == null) || (points.isEmpty()))
    {
      LogUtils.warn("LocationCluster", "positions is null, can not get wifi info.");
      return;
    }
    
    StringBuilder allWifiInfos = new StringBuilder();
    for (Position point : points)
    {
      if (point != null)
      {
        String wifiInfo = point.wifiInfo;
        if (!TextUtils.isEmpty(wifiInfo))
        {
          // Duplicates are detected by substring search in the joined text, so a string already
          // contained in earlier text is also skipped.
          int index = allWifiInfos.indexOf(wifiInfo);
          if (index == -1)
          {
            allWifiInfos.append(wifiInfo);
          }
        }
      }
    }
    
    String key = null;
    if (placeType == 0)
    {
      key = "homeWifi";
    }
    else if (placeType == 1)
    {
      key = "officeWifi";
    }
    
    if (null != key) {
      SpecPlaceHelper.putString(key, allWifiInfos.toString());
    }
  }
  
  /**
   * Sorts the points by time in place, sets the centre to the plain mean of longitude and
   * latitude, and sets the radius to the largest GeoDistance.getDistance from that centre. Callers
   * check the day count first, so at least three points arrive.
   */
  private Place buildPlaceFromCenter(List<Position> points, int placeType)
  {
    sortPointsByTime(points);
    
    double sumLon = 0.0D;
    double sumLat = 0.0D;
    for (int i = 0; i < points.size(); i++)
    {
      Position point = (Position)points.get(i);
      sumLon += point.getLongitude();
      sumLat += point.getLatitude();
    }
    
    double centerLon = sumLon / points.size();
    double centerLat = sumLat / points.size();
    
    double maxDistance = 0.0D;
    for (int i = 0; i < points.size(); i++)
    {
      Position point = (Position)points.get(i);
      
      double distance = GeoDistance.getDistance(point.getLongitude(), point.getLatitude(), centerLon, centerLat);
      
      if (distance > maxDistance) {
        maxDistance = distance;
      }
    }
    
    Place place = new Place(centerLat, centerLon, placeType);
    place.radius = maxDistance;
    // Starts at 0; saveOftenPlace then overwrites it with the slot number.
    place.userSetType = 0;
    
    return place;
  }
  
  /**
   * Collections.sort is stable, so clusters tied on the chosen score keep their previous relative
   * order.
   */
  private void sortClusters(List<Cluster<Position>> paramList, int paramInt)
  {
    PlacePointsComparator localPlacePointsComparator = new PlacePointsComparator(paramInt);
    Collections.sort(paramList, localPlacePointsComparator);
  }
  
  private void sortPointsByTime(List<Position> points)
  {
    PointTimeComparator localPointTimeComparator = new PointTimeComparator();
    Collections.sort(points, localPointTimeComparator);
  }
  
  /**
   * Counts fixes whose hour is 9 to 17 inclusive (09:00–17:59) on days where
   * DateUtils.matchesDayType(true, ...) holds; field 11 is HOUR_OF_DAY.
   */
  private static int countWorkHourPoints(Cluster<Position> cluster)
  {
    int workHourCount = 0;
    for (Position point : cluster.getPoints())
    {
      long timeStamp = point.getLocateTime();
      
      Calendar calendar = DateUtils.toCalendar(timeStamp);
      int hour = calendar.get(11);
      if ((DateUtils.matchesDayType(true, timeStamp)) && (hour >= 9) && (hour <= 17))
      {
        workHourCount++;
      }
    }
    return workHourCount;
  }
  
  /**
   * Counts fixes from 00:00 to 07:59 on any day, with no day-type check.
   */
  private static int countNightPoints(Cluster<Position> cluster)
  {
    int nightPoints = 0;
    for (Position point : cluster.getPoints())
    {
      long timeStamp = point.getLocateTime();
      Calendar calendar = DateUtils.toCalendar(timeStamp);
      int hour = calendar.get(11);
      if ((hour >= 0) && (hour <= 7))
      {
        nightPoints++;
      }
    }
    
    return nightPoints;
  }
  
  /**
   * Returns 0 for a null cluster or a null point list.
   */
  private static int countPoints(Cluster<Position> cluster)
  {
    if ((cluster != null) && (cluster.getPoints() != null)) {
      return cluster.getPoints().size();
    }
    return 0;
  }
  
  /**
   * Sorts the points by time in place and splits them into logical days, one DayTimeSpan each.
   * Work places shift time back 4 hours and others 12, so a day runs from 04:00 or from 12:00.
   * Example for home: a fix at 02:00 shifts to 14:00 of the previous day and joins the span that
   * began with that evening's 20:00 arrival.
   */
  private List<DayTimeSpan> buildDayTimeSpans(List<Position> paramList, boolean isWorkHour)
  {
    sortPointsByTime(paramList);
    
    List<DayTimeSpan> dayTimeSpans = new ArrayList();
    int lastDayOfYear = -1;
    DayTimeSpan currentDayTimeSpan = null;
    
    int size = paramList.size();
    for (int i = 0; i < size; i++)
    {
      Position point = (Position)paramList.get(i);
      
      long timeStamp = point.getLocateTime();
      Calendar calendar = DateUtils.toCalendar(timeStamp);
      
      // Shift the clock so that a day starts at 04:00 for work places and at 12:00 otherwise
      if (!isWorkHour) {
        calendar.add(11, -12);
      } else {
        calendar.add(11, -4);
      }
      // Field 6 is DAY_OF_YEAR of the shifted time; a change marks the first fix of a new logical
      // day.
      int dayOfYear = calendar.get(6);
      if (dayOfYear != lastDayOfYear)
      {
        if (currentDayTimeSpan != null)
        {
          // The previous span's leave time comes from the previous fix's recordTime, not its
          // locateTime. It is set only when the hour fits the window and
          // DateUtils.matchesDayType(true, ...) holds.
          Calendar lastCalendar = DateUtils.toCalendar(((Position)paramList.get(i - 1)).recordTime);
          // Work departures count from 17:00 to 03:59, home departures from 06:00 to 09:59.
          if (isWorkHour)
          {
            if ((isNightHour(lastCalendar.get(11))) && (DateUtils.matchesDayType(true, lastCalendar))) {
              currentDayTimeSpan.setLeaveTime(new TimeOfDay(lastCalendar.get(11), lastCalendar.get(12)));
            }
          }
          else if ((isEarlyMorningHour(lastCalendar.get(11))) && (DateUtils.matchesDayType(true, lastCalendar))) {
            currentDayTimeSpan.setLeaveTime(new TimeOfDay(lastCalendar.get(11), lastCalendar.get(12)));
          }
        }
        

        lastDayOfYear = dayOfYear;
        
        // Every logical day gets a span, even if neither time is set, and callers count these
        // spans for their day thresholds.
        currentDayTimeSpan = new DayTimeSpan();
        dayTimeSpans.add(currentDayTimeSpan);
        if (isWorkHour)
        {
          // Adds the shift back to read the real clock hour. Work arrivals count from 06:00 to
          // 10:59, home arrivals from 17:00 to 23:59.
          calendar.add(11, 4);
          if ((isMorningHour(calendar.get(11))) && (DateUtils.matchesDayType(true, calendar))) {
            currentDayTimeSpan.setEnterTime(new TimeOfDay(calendar.get(11), calendar.get(12)));
          }
        }
        else
        {
          calendar.add(11, 12);
          if ((isEveningHour(calendar.get(11))) && (DateUtils.matchesDayType(true, calendar))) {
            currentDayTimeSpan.setEnterTime(new TimeOfDay(calendar.get(11), calendar.get(12)));
          }
        }
      }
    }
    
    // The last span never gets a leave time, because a leave time is set only when the next day
    // begins.
    return dayTimeSpans;
  }
  
  /**
   * Splits time-sorted points by calendar day, with no shift and no hour window. Enter is the
   * day's first fix and leave is the last fix's recordTime, set when the next day starts, so the
   * final span has no leave time.
   */
  private List<DayTimeSpan> buildDailySpans(List<Position> paramList)
  {
    sortPointsByTime(paramList);
    
    int lastDayOfYear = -1;
    DayTimeSpan currentDayTimeSpan = null;
    List<DayTimeSpan> dayTimeSpans = new ArrayList();
    
    int size = paramList.size();
    for (int i = 0; i < size; i++)
    {
      Position point = (Position)paramList.get(i);
      
      long timeStamp = point.getLocateTime();
      
      Calendar calendar = DateUtils.toCalendar(timeStamp);
      int dayOfYear = calendar.get(6);
      if (dayOfYear != lastDayOfYear)
      {
        if (currentDayTimeSpan != null)
        {
          Calendar lastCalendar = DateUtils.toCalendar(((Position)paramList.get(i - 1)).recordTime);
          currentDayTimeSpan.setLeaveTime(new TimeOfDay(lastCalendar.get(11), lastCalendar.get(12)));
        }
        
        lastDayOfYear = dayOfYear;
        
        currentDayTimeSpan = new DayTimeSpan();
        dayTimeSpans.add(currentDayTimeSpan);
        currentDayTimeSpan.setEnterTime(new TimeOfDay(calendar.get(11), calendar.get(12)));
      }
    }
    
    return dayTimeSpans;
  }
  
  /**
   * Covers 06:00 to 10:59.
   */
  private boolean isMorningHour(int hour)
  {
    return (hour >= 6) && (hour < 11);
  }
  
  /**
   * Covers 17:00 to 03:59 across midnight.
   */
  private boolean isNightHour(int hour)
  {
    return ((hour >= 17) && (hour < 24)) || ((hour >= 0) && (hour < 4));
  }
  
  private boolean isEveningHour(int hour)
  {
    return (hour >= 17) && (hour < 24);
  }
  
  /**
   * Covers 06:00 to 09:59.
   */
  private boolean isEarlyMorningHour(int hour)
  {
    return (hour >= 6) && (hour < 10);
  }
  
  /**
   * Orders by minutes since midnight, which can exceed 1439 for leave times shifted past 24:00.
   */
  private static class SimpleTimeComparator
    implements Serializable, Comparator<TimeOfDay>
  {
    private static final long serialVersionUID = 1457889907952227743L;
    
    @Override
    public int compare(TimeOfDay o1, TimeOfDay o2)
    {
      int v1 = o1.toMinutes();
      int v2 = o2.toMinutes();
      return v1 - v2;
    }
  }
  
  // Orders clusters by descending score for the given place type
  private static class PlacePointsComparator
    implements Serializable, Comparator<Cluster<Position>>
  {
    private static final long serialVersionUID = 7953868061018049453L;
    /**
     * Score to sort by: 0 for night fixes, 1 for work-hour fixes, 2 for total fixes; any other
     * value treats all clusters as equal.
     */
    private final int mType;
    
    public PlacePointsComparator(int paramInt)
    {
      this.mType = paramInt;
    }
    
    @Override
    public int compare(Cluster<Position> c1, Cluster<Position> c2)
    {
      switch (this.mType)
      {
      case 0: 
        int v1 = LocationCluster.countNightPoints(c1);
        int v2 = LocationCluster.countNightPoints(c2);
        return v2 - v1;
      case 1: 
        int v3 = LocationCluster.countWorkHourPoints(c1);
        int v4 = LocationCluster.countWorkHourPoints(c2);
        return v4 - v3;
      case 2: 
        int count1 = LocationCluster.countPoints(c1);
        int count2 = LocationCluster.countPoints(c2);
        return count2 - count1;
      }
      return 0;
    }
  }
  
  /**
   * Descending by point count; used by clusterPoints.
   */
  private static class ClusterSizeComparator
    implements Serializable, Comparator<Cluster<Position>>
  {
    private static final long serialVersionUID = -2210025078144880185L;
    
    public ClusterSizeComparator() {}
    
    @Override
    public int compare(Cluster<Position> c1, Cluster<Position> c2)
    {
      return c2.getPoints().size() - c1.getPoints().size();
    }
  }
  
  /**
   * Ascending by locateTime, compared as Long values so no subtraction can overflow.
   */
  private static class PointTimeComparator implements Serializable, Comparator<Position>
  {
    private static final long serialVersionUID = 8753887159808008407L;
    
    @Override
    public int compare(Position o1, Position o2)
    {
      long t1 = o1.getLocateTime();
      long t2 = o2.getLocateTime();
      return Long.valueOf(t1).compareTo(Long.valueOf(t2));
    }
  }
  
  /**
   * One logical day at a place; either time stays null when no fix fell in its window.
   */
  private static class DayTimeSpan
  {
    private LocationCluster.TimeOfDay enterTime;
    private LocationCluster.TimeOfDay leaveTime;
    
    public void setEnterTime(LocationCluster.TimeOfDay time)
    {
      enterTime = time;
    }
    
    public LocationCluster.TimeOfDay getEnterTime()
    {
      return enterTime;
    }
    
    public void setLeaveTime(LocationCluster.TimeOfDay time)
    {
      leaveTime = time;
    }
    
    public LocationCluster.TimeOfDay getLeaveTime()
    {
      return leaveTime;
    }
  }
  
  /**
   * A clock time whose hour may exceed 23 after the midnight shift in computeTypicalTime.
   */
  private static class TimeOfDay
  {
    private int hour = -1;
    private int minute = -1;
    
    /**
     * Splits minutes since midnight; for example, 1470 gives hour 24 and minute 30.
     */
    public TimeOfDay(int minutesOfDay)
    {
      hour = (minutesOfDay / 60);
      minute = (minutesOfDay % 60);
    }
    
    public TimeOfDay(int hour, int minute) {
      this.hour = hour;
      this.minute = minute;
    }
    
    public int getHour()
    {
      return hour;
    }
    
    public int getMinute()
    {
      return minute;
    }
    
    public int toMinutes()
    {
      return hour * 60 + minute;
    }
    
    public void setHour(int hour)
    {
      this.hour = hour;
    }
  }
}
