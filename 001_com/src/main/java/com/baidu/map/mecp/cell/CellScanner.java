/*
 * A lazily created singleton reads the serving cell from the platform telephony service. start
 * binds a TelephonyManager and registers a listener, and stop unregisters it and drops the
 * manager, after which getCurrentCell stops refreshing. When the held record is stale or invalid,
 * a refresh first tries the registered entry from getAllCellInfo and then falls back to
 * getCellLocation plus the operator string. remember replaces the held record only with a valid
 * record for a different cell. A copy of the last fully identified cell supplies missing mcc and
 * mnc for 'g' cells.
 */
package com.baidu.map.mecp.cell;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.baidu.map.mecp.util.MecpLogUtil;

import java.util.List;

@SuppressLint("NewApi")
public class CellScanner {

  /**
   * Set from getSimState in fromLocationWithFix; simError becomes 1 when reading the operator or
   * SIM state throws, and nothing here resets it.
   */
  public static int simState = TelephonyManager.SIM_STATE_UNKNOWN;
  public static int simError = 0;

  private static CellScanner instance = null;

  private TelephonyManager telephony = null;

  /**
   * Starts as a blank record with every id at -1, so it is invalid until a refresh succeeds.
   */
  private CellRecord current = new CellRecord();

  /**
   * Snapshot of the last current record whose four ids were all known.
   */
  private CellRecord cachedCell = null;

  private SignalListener listener = null;

  private boolean started = false;

  private CellScanner() {}

  // Integer.MAX_VALUE marks an unavailable value; map it to -1.
  private int sanitize( int value ) {
    return ( value == Integer.MAX_VALUE ) ? -1 : value;
  }

  private void refresh() {
    CellRecord cell = null;

    cell = queryCellInfo();
    if (cell != null)
      remember(cell);

    if (cell == null || !cell.isValid()) {
      cell = fromLocation(this.telephony.getCellLocation());

      // Both sources failed. A current record younger than five minutes is kept; an older one is
      // replaced by a blank record stamped now.
      if ( cell == null || !cell.isValid() )
        if (!this.current.isRecent()) {
          this.current = new CellRecord();
          this.current.cid = -1;
          this.current.lac = -1;
          this.current.mcc = -1;
          this.current.mnc = -1;
          this.current.type = '0';
          this.current.signal = -1;
          this.current.latitude = Integer.MAX_VALUE;
          this.current.longitude = Integer.MAX_VALUE;
          this.current.timestamp = System.currentTimeMillis();
        }
    }
  }

  @SuppressLint("NewApi")
  private CellRecord queryCellInfo() {
    CellRecord cell = null;
    try {
      // If the runtime lacks getAllCellInfo, the NoSuchMethodError is ignored and null is
      // returned.
      List<CellInfo> info = telephony.getAllCellInfo();
      if ( info != null && info.size() > 0 ) {
        for ( CellInfo cellInfo : info ) {
          if ( cellInfo.isRegistered() ) {
            cell = fromCellInfo(cellInfo);
            if (cell == null) continue;
            // Only the first registered entry that converts is used; if it is invalid, null is
            // returned without checking later entries.
            return ( cell.isValid() ) ? cell : null;
          }
        }
      }
    } catch ( NoSuchMethodError e ) {
      /* do nothing */
    } catch (Exception e) {
      MecpLogUtil.log("Cellman exception");
    }

    return cell;
  }

  public synchronized void stop() {
    if (!started) return;

    // A listen mask of 0 unregisters the listener.
    if ( this.listener != null && this.telephony != null )
      this.telephony.listen(this.listener, 0);

    this.listener = null;
    // With telephony null, getCurrentCell skips refreshing and fromLocationWithFix returns null.
    this.telephony = null;
    this.started = false;
  }

  public CellRecord getCurrentCell() {
    // Refreshes when current is missing, older than 3 s, future-dated or invalid, and only while
    // started. A refresh failure is logged and the old record returned.
    if ( ( this.current == null ||
           !this.current.isFresh() || !this.current.isValid() ) &&
        this.telephony != null ) {
      try {
        refresh();
      } catch( Exception e ) {
        MecpLogUtil.log("Cellman exception!");
      }
    }
    if ( this.current != null && this.current.hasFullId() ) {
      cachedCell = null;
      // The copy gets a new timestamp and keeps ids, signal and type, but not coordinates.
      cachedCell = new CellRecord(this.current.lac, this.current.cid,
                                  this.current.mcc, this.current. mnc,
                                  this.current.signal, this.current.type);
    }

    // E.g. a 'g' current record with lac 10, cid 20 and mcc and mnc of -1, plus a cached 310/26,
    // gets 310/26 written into the held record itself.
    if ( this.current != null && this.current.hasNoNetworkCode() ) {
      if ( this.cachedCell != null ) {
        if ( this.current.type == 'g' ) {
          this.current.mnc = this.cachedCell.mnc;
          this.current.mcc = this.cachedCell.mcc;
        }
      }
    }

    return this.current;
  }

  @SuppressLint("NewApi")
  private CellRecord fromCellInfo( CellInfo info ) {
    // is_android_q is set when the GSM, CDMA or LTE branch matched, so the WCDMA branch only
    // handles other types.
    boolean is_android_q = false;
    CellRecord cell = new CellRecord();

    if ( info instanceof CellInfoGsm ) {
      CellIdentityGsm identityGsm = ((CellInfoGsm) info).getCellIdentity();
      cell.mcc = this.sanitize(identityGsm.getMcc());
      cell.mnc = this.sanitize(identityGsm.getMnc());
      cell.lac = this.sanitize(identityGsm.getLac());
      cell.cid = this.sanitize(identityGsm.getCid());
      cell.type = 'g';
      // GSM, LTE and WCDMA store an ASU level, while CDMA stores dBm, so signal units depend on
      // the type.
      cell.signal = ((CellInfoGsm) info).getCellSignalStrength().getAsuLevel();
      is_android_q = true;
    } else if ( info instanceof CellInfoCdma ) {
      CellIdentityCdma identityCdma = ((CellInfoCdma) info).getCellIdentity();
      cell.latitude = identityCdma.getLatitude();
      cell.longitude = identityCdma.getLongitude();
      // For CDMA, the system id fills mnc, the network id fills lac and the base-station id fills
      // cid. Coordinates are stored raw.
      cell.mnc = this.sanitize(identityCdma.getSystemId());
      cell.lac = this.sanitize(identityCdma.getNetworkId());
      cell.cid = this.sanitize(identityCdma.getBasestationId());
      cell.type = 'c';
      cell.signal = ((CellInfoCdma) info).getCellSignalStrength().getCdmaDbm();
      // The mcc is borrowed from current if positive, otherwise taken from the first three
      // operator digits, e.g. "31026" gives 310.
      if (this.current != null && this.current.mcc > 0)
        cell.mcc = this.current.mcc;
      else {
        int mcc = -1;
        try {
          String opCode = this.telephony.getNetworkOperator();
          if ( opCode != null && opCode.length() > 0 && opCode.length() >= 3 ) {
            mcc = Integer.valueOf(opCode.substring(0, 3));
            if ( mcc < 0 ) mcc = -1;
          }
        } catch (Exception e) {
          MecpLogUtil.log("Cellman exception");
        }
        if ( mcc > 0 ) cell.mcc = mcc;
      }
      is_android_q = true;
    } else if ( info instanceof CellInfoLte ) {
      CellIdentityLte identityLte = ((CellInfoLte) info).getCellIdentity();
      cell.mcc = this.sanitize(identityLte.getMcc());
      cell.mnc = this.sanitize(identityLte.getMnc());
      cell.lac = this.sanitize(identityLte.getTac());
      cell.cid = this.sanitize(identityLte.getCi());
      cell.type = 'g';
      cell.signal = ((CellInfoLte) info).getCellSignalStrength().getAsuLevel();
      is_android_q = true;
    }
    try {
      if ( !is_android_q && info instanceof CellInfoWcdma ) {
        CellIdentityWcdma identityWcdma = ((CellInfoWcdma) info).getCellIdentity();
        cell.mcc = this.sanitize(identityWcdma.getMcc());
        cell.mnc = this.sanitize(identityWcdma.getMnc());
        cell.lac = this.sanitize(identityWcdma.getLac());
        cell.cid = this.sanitize(identityWcdma.getCid());
        cell.type = 'g';
        cell.signal = ((CellInfoWcdma) info).getCellSignalStrength().getAsuLevel();
      }
    } catch (Exception e) {
      MecpLogUtil.log("Cellman exception");
    }
    try {
      // getTimeStamp is nanoseconds on the boot clock, so the age is converted to wall time. E.g.
      // an age of 5,000,000,000 ns gives now minus 5000 ms, which then fails isFresh. If the call
      // raises an Error, now is used.
      long elapsedNanos = SystemClock.elapsedRealtimeNanos() - info.getTimeStamp();
      long elapsedMillis = elapsedNanos / 1_000_000;
      cell.timestamp = System.currentTimeMillis() - elapsedMillis;
    } catch( Error e ) {
      cell.timestamp = System.currentTimeMillis();
    }

    return cell;
  }

  private CellRecord fromLocation( CellLocation location ) {
    return fromLocationWithFix(location, false);
  }

  /**
   * fix only sets the record's fixed flag; fromLocation always passes false.
   */
  private CellRecord fromLocationWithFix(CellLocation location, boolean fix) {
    if ( location == null ) return null;
    if ( this.telephony == null ) return null;
    CellRecord cellRecord = new CellRecord();
    if (fix) cellRecord.markFixed();
    cellRecord.timestamp = System.currentTimeMillis();
    try {
      String opCode = telephony.getNetworkOperator();
      if ( opCode != null && opCode.length() > 0 ) {
        int mcc = -1, mnc = -1;
        if (opCode.length() >= 3) {
          mcc = Integer.valueOf(opCode.substring(0, 3));
          // A non-numeric prefix makes valueOf throw. The catch then sets simError and skips
          // getSimState.
          if (mcc < 0) mcc = this.current.mcc;
          cellRecord.mcc = mcc;
        }
        // mnc is parsed from the leading digits after the first three characters, e.g. "310260x"
        // gives "260". An operator string shorter than 3 characters, or with no digit there,
        // throws into the catch.
        String operatorString = opCode.substring(3);
        if (operatorString != null) {
          char[] t = operatorString.toCharArray();
          int i;
          for (i = 0; i < t.length; i++)
            if (!Character.isDigit(t[i])) break;
          mnc = Integer.valueOf(operatorString.substring(0, i));
        }
        cellRecord.mnc = (mnc < 0) ? this.current.mnc : mnc;
      }
      simState = telephony.getSimState();
    } catch (Exception e) {
        simError = 1;
    }
    // Only a GSM location supplies lac and cid. A CDMA one leaves them at -1, so remember ignores
    // it.
    if (location instanceof android.telephony.gsm.GsmCellLocation) {
      android.telephony.gsm.GsmCellLocation loc = (android.telephony.gsm.GsmCellLocation) location;
      cellRecord.lac = loc.getLac();
      cellRecord.cid = loc.getCid();
      cellRecord.type = 'g';
    } else if (location instanceof android.telephony.cdma.CdmaCellLocation) {
      cellRecord.type = 'c';
    }
    // refresh never stores the returned record, so this call is what updates current from the
    // location path.
    remember(cellRecord);
    return cellRecord;
  }

  public static CellScanner getInstance() {
    if ( instance == null ) {
      instance = new CellScanner();
    }

    return instance;
  }

  public synchronized void start(Context context) {
    if ( this.started )
      return;

    this.telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    this.listener = new SignalListener();

    if (telephony != null) {
      try {
        // started becomes true even if listen throws, but stays false when no telephony service is
        // returned, so start can be retried.
        this.telephony.listen(this.listener, 0x110);
      } catch (Exception e) {
        MecpLogUtil.log("Cellman exception!");
      }
      this.started = true;
    }
  }

  /**
   * No callbacks are overridden, so the cell data comes only from polling in getCurrentCell.
   */
  public class SignalListener extends PhoneStateListener {
  }

  private void remember( CellRecord record ) {
    // Invalid records are dropped. A record for the same cell also leaves the held record, and its
    // older timestamp, unchanged.
    if ( record.isValid() ) {
      if ( this.current == null ||
           !this.current.isSameCellAs( record ) ) {
        this.current = record;
      }
    }
  }
}
