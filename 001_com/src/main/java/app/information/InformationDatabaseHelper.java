/*
 * Opens the SQLCipher database information.db through a lazily built, process-wide helper and
 * keeps its schema at version 53. For a fresh install, onCreate runs a long list of create
 * statements. onUpgrade walks a version ladder in which each step calls one or more add or create
 * helpers and then raises oldVersion, so every step between the stored version and 53 runs once,
 * in order. Most helpers check each column with isColumnExist before an ALTER TABLE, and they wrap
 * their SQL in a try that logs and swallows errors, so a failed step does not stop later steps.
 * The ladder's end value must equal the requested version, or onUpgrade throws.
 */
package app.information;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.car.uri.CarBlueInfoTable;
import app.car.uri.MelneDorTable;
import app.car.uri.ParkingCarTable;
import app.brilaro.DbMigrateUtils;
import app.express.provider.AddressColumns;
import app.express.provider.AlarmBeanColumns;
import app.express.provider.CabinetColumns;
import app.express.provider.ExpressBaseColumns;
import app.express.provider.ExpressColumns;
import app.express.provider.ExpressHistoryColumns;
import app.express.provider.MailNoRegisterColumns;
import app.express.provider.PhoneRegisterColumns;
import app.log3.JoviLog;
import app.meeting.provider.MeetingAlertsContract;
import app.meeting.provider.MeetingContract;
import misc.provider.BaiduProfileContract;
import misc.provider.GeofenceContract;
import misc.provider.OrderTaskContract;
import misc.provider.RawRoutePlaneContract;
import misc.provider.RoutePlaneContract;
import app.parking.db.LocationContract;
import app.parking.db.MapUsageContract;
import app.parking.db.SpecPlaceContract;
import app.provider.FlightSubscribeContract;
import app.provider.HistoryFlightTable;
import app.provider.PolymericInfoTable;
import app.provider.TrainHistoryTable;
import app.provider.TravelTicketTable;
import app.sport.db2.SportContract;
import app.sport.db2.SportHistoryContract;
import app.sport.db2.SportReportContract;
import app.sport.db2.SportTodayContract;
import app.bravodex.TravelTicketSql;
import db.tables.FilmTable;
import db.tables.HistoryFilmTable;
import db.tables.HistoryHotelTable;
import db.tables.HistoryPerformanceTable;
import db.tables.HotelTable;
import db.tables.LuckyMoneyTable;
import db.tables.PerformanceTable;
import db.tables.RecognitionTable;
import geofence.store.GeofenceColumns;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * The SQLCipher SQLiteOpenHelper base class compares the version stored in the file with the
 * version given to the constructor, and calls onCreate, onUpgrade or onDowngrade to match.
 */
public class InformationDatabaseHelper extends SQLiteOpenHelper {
	private static final String TAG = "VivoAssistant.InformationDatabaseHelper";

	public static final String DATABASE_IFNORMATION_NAME = "information.db";

	/**
	 * 数据库版本，涉及表结构的改动，版本号要加1
	 */
	private static final int DATABASE_INFORMATION_VERSION = 53;

	/**
	 * Name of the film table, shared by createFilmTable and recreateFilmTable. It is
	 * package-private, so other classes in app.information can read it.
	 */
	static final String TABLE_FILM = "film";

	/**
	 * Table that addSportStepColumns alters; the name is joined into its ALTER statements by
	 * string concatenation.
	 */
	private static final String TABLE_SPORT_HISTORY = "sport_history_table";

	/**
	 * 封装的 Database Helper 实现
	 */
	public InformationDatabaseHelper(Context context) {
		// Opens information.db at version 53 with the hook from
		// DbMigrateUtils.createInformationDatabaseHook; getInstance builds its singleton with this
		// constructor.
		super(context, DATABASE_IFNORMATION_NAME, null,
				DATABASE_INFORMATION_VERSION,
				DbMigrateUtils.createInformationDatabaseHook(context));
	}

	/**
	 * Opens any named database at a caller-given version, with a hook built for that name and the
	 * fixed string "4.2.0". onUpgrade always climbs to 53 and then throws unless the requested
	 * version is 53, so an upgrade through this constructor succeeds only at version 53.
	 */
	public InformationDatabaseHelper(Context context, String databaseName,
			int version) {
		super(context, databaseName, null, version,
				DbMigrateUtils.createDatabaseHook(context, databaseName,
						"4.2.0"));
	}

	/**
	 * Schema work for the step to version 10. It creates the history hotel, ParkingCarTable,
	 * CarBlueInfoTable, sport, hotel and map usage tables, and adds columns to travel_ticket and
	 * Meeting. The two car statements are not wrapped in a try, so an error there propagates out
	 * of onUpgrade, while the wrapped helpers log and continue.
	 */
	private void createBaseTables(SQLiteDatabase db) {
		createHistoryHotelTable(db);

		// Car Bind Table
		db.execSQL(ParkingCarTable.createTableSql());
		db.execSQL(CarBlueInfoTable.createTableSql());

		// Needs travel_ticket to exist already. If it is absent, isColumnExist returns false, the
		// ALTER throws, and the helper's catch logs it and skips its remaining columns.
		addTravelTicketAirportColumns(db);

		// creates the sport table
		addRemarkColumn(db);

		createHotelInfoTable(db);

		createMapUsageInfoTable(db);

		MeetingContract.addRemarkColumn(db);
	}

	/**
	 * Adds the four cancellation columns to Meeting, each checked on its own, so a rerun adds only
	 * the ones still missing. There is no try here, so a failed ALTER propagates through onUpgrade
	 * and aborts the upgrade.
	 */
	private void addMeetingCancelColumns(SQLiteDatabase db) {
		if (!isColumnExist(db, "Meeting", "addressCanceled")) {
			final String sql = "ALTER TABLE Meeting ADD addressCanceled TEXT;";
			db.execSQL(sql);
		}
		if (!isColumnExist(db, "Meeting", "dtstartCanceled")) {
			final String sql = "ALTER TABLE Meeting ADD dtstartCanceled INTEGER;";
			db.execSQL(sql);
		}
		if (!isColumnExist(db, "Meeting", "dtendCanceled")) {
			final String sql = "ALTER TABLE Meeting ADD dtendCanceled INTEGER;";
			db.execSQL(sql);
		}
		if (!isColumnExist(db, "Meeting", "canceledTime")) {
			final String sql = "ALTER TABLE Meeting ADD canceledTime INTEGER;";
			db.execSQL(sql);
		}
	}

	/**
	 * Shared helper. It is volatile so that a thread reading it outside the lock sees a fully
	 * constructed object.
	 */
	public static volatile InformationDatabaseHelper instance;

	/**
	 * Builds the helper on the first call using double-checked locking, then returns that same
	 * instance; later calls ignore their context argument. A null context on the first call logs
	 * and throws IllegalArgumentException, and nothing is cached.
	 */
	public static InformationDatabaseHelper getInstance(Context context) {
		if (instance == null) {
			synchronized (InformationDatabaseHelper.class) {
				if (instance == null) {
					if (context == null) {
						IllegalArgumentException ex = new IllegalArgumentException(
								"context is null, can't created DatabaseHelper");
						JoviLog.errorWithThrowable(TAG, "invalid context", ex);

						throw ex;
					}
					// The application context is preferred, so the long-lived singleton does not
					// keep a shorter-lived context such as an Activity alive. When it is null, the
					// given context is used instead.
					Context applicationContext = context
							.getApplicationContext();
					if (applicationContext == null) {
						JoviLog.debug(TAG,
								"fallback to non-application context");
					} else {
						context = applicationContext;
					}
					instance = new InformationDatabaseHelper(context);
				}
			}
		}

		return instance;
	}

	/**
	 * Content URI, parsed once when the class loads.
	 */
	public static final Uri migrateUri = Uri
			.parse("content://com.vivo.assistant.legacy.InformationProvider/migrate");

	/**
	 * Tests for a column by selecting only that column from the table. The query throws when the
	 * column or table is missing, the empty catch swallows that, and false is returned. A null db,
	 * or a null or empty table or column name, returns false without running a query. Any other
	 * query failure also reads as "absent", so callers then try the ALTER and meet the error
	 * there.
	 */
	private boolean isColumnExist(SQLiteDatabase db, String table,
			String column) {
		boolean isExist = false;
		if (column == null || column.length() <= 0 || db == null || table == null
				|| table.length() <= 0)
			return isExist;

		Cursor cursor = null;
		try {
			cursor = db.query(table, new String[] { column }, null, null, null,
					null, null);// 尝试查询某列，Field not found时说明该列不存在。

			// Only the fact that the query compiled matters, so the cursor is closed at once
			// rather than left open.
			if (cursor != null) {
				cursor.close();
				isExist = true;
			}

		} catch (Exception e) {
		}

		JoviLog.debug(TAG, "isColumnExist: exist = " + isExist + ", cursor = "
				+ cursor + ", table = " + table + ", column = " + column);
		return isExist;
	}

	/*
	 * 更新hotel表内容
	 */
	public final void addHotelColumns37(SQLiteDatabase db) {
		// Adds city_name, the hotel coordinates and travel_ticket.city_recommend_remove in three
		// separate try blocks, so a failure in one group still lets the later groups run.
		JoviLog.debug(TAG, "updateHotelTableTo37");
		
		// hotel_city_name
		try {
			if (!isColumnExist(db, "hotel", "city_name")) {
				final String sql = "ALTER TABLE hotel ADD city_name TEXT ;";
				db.execSQL(sql);
			}
		} catch (Exception e1) {
			JoviLog.error(TAG, "updateHotelTableTo37 e1=" + e1);
		}

		// longitude
		try {
			if (!isColumnExist(db, "hotel", "hotel_longitude")) {
				// Existing rows get -1. SQLite accepts an added NOT NULL column only when it has a
				// non-null default, which is why a default is given.
				final String sql = "ALTER TABLE hotel ADD hotel_longitude DOUBLE NOT NULL DEFAULT -1;";
				db.execSQL(sql);
			}

			// latitude
			if (!isColumnExist(db, "hotel", "hotel_latitude")) {
				final String sql = "ALTER TABLE hotel ADD hotel_latitude DOUBLE  NOT NULL DEFAULT -1;";
				db.execSQL(sql);
			}

		} catch (Exception e2) {
			JoviLog.error(TAG, "updateHotelTableTo37 e2=" + e2);
		}

		// remove travel ticket city recommend
		try {
			if (!isColumnExist(db, "travel_ticket", "city_recommend_remove")) {
				final String sql = "ALTER TABLE travel_ticket ADD city_recommend_remove INTEGER DEFAULT 1 ;";
				db.execSQL(sql);

				// Existing rows are set to 0 right after the column is added with default 1, so
				// only rows inserted later without a value get 1. Because this sits inside the
				// existence check, it runs only in the call that adds the column.
				final String updateSql = "UPDATE travel_ticket SET city_recommend_remove =  0";
				db.execSQL(updateSql);

			}

		} catch (Exception e3) {
			JoviLog.error(TAG, "updateHotelTableTo37 e3=" + e3);
		}

	}

	/**
	 * Adds terminal, boarding-remind and end-city columns to travel_ticket. One try wraps all of
	 * them, so the first failing ALTER skips every later column until the next call, when the
	 * existence checks let it resume.
	 */
	public final void addTravelTicketAirportColumns(SQLiteDatabase db) {
		try {
			// airport terminal
			if (!isColumnExist(db, "travel_ticket", "airport_terminal")) {
				// The empty-string default satisfies NOT NULL for the rows already in the table.
				final String sql = "ALTER TABLE travel_ticket ADD airport_terminal TEXT NOT NULL DEFAULT \"\" ;";
				db.execSQL(sql);
			}

			if (!isColumnExist(db, "travel_ticket", "airport_h_terminal")) {

				final String sql = "ALTER TABLE travel_ticket ADD airport_h_terminal TEXT NOT NULL DEFAULT \"\" ;";
				db.execSQL(sql);
			}

			// for checkin remind
			if (!isColumnExist(db, "travel_ticket", "board_remind_times")) {

				final String sql = "ALTER TABLE travel_ticket ADD board_remind_times INTEGER NOT NULL DEFAULT 0 ;";
				db.execSQL(sql);
			}

			// for checkin remind
			if (!isColumnExist(db, "travel_ticket", "board_remind_timestamp")) {

				final String addSql = "ALTER TABLE travel_ticket ADD board_remind_timestamp INTEGER NOT NULL DEFAULT 0 ;";
				db.execSQL(addSql);

				// 拿ticket的start time来填充boardtime，提前90分钟
				final String updateSql = "UPDATE travel_ticket SET board_remind_timestamp =  start_time - 5400000";
				// This backfill runs only in the call that adds the column. start_time is in
				// milliseconds and 5400000 ms is 90 minutes, so a ticket with start_time
				// 1,000,000,000,000 gets 999,994,600,000.
				db.execSQL(updateSql);
			}
			
            if (!isColumnExist(db, "travel_ticket", "end_city_la")) {
                db.execSQL(TravelTicketSql.buildAddColumnSql(
                        "end_city_la", " TEXT "));
            }
            if (!isColumnExist(db, "travel_ticket", "end_city_lo")) {
                db.execSQL(TravelTicketSql.buildAddColumnSql(
                        "end_city_lo", " TEXT "));
            }

		} catch (Exception e) {
			JoviLog.errorDefault("updateTraverTicketDataBase4 fail for " + e);
		}
	}

	/**
	 * Adds ticket_changed with a NOT NULL default of 0, so every existing ticket reads 0.
	 */
	public final void addTicketChangedColumn(SQLiteDatabase db) {
		try {
			// ticket changed or not column
			if (!isColumnExist(db, "travel_ticket", "ticket_changed")) {
				final String sql = "ALTER TABLE travel_ticket ADD ticket_changed INTEGER NOT NULL DEFAULT 0 ;";
				db.execSQL(sql);
			}
		} catch (Exception e) {
			JoviLog.errorDefault("upgradeToVersion11 fail for " + e);
		}
	}

	/**
	 * Adds the flight status, notification, time zone, airport and real start/end columns through
	 * TravelTicketSql.buildAddColumnSql, then rewrites data. The data statements are gated only on
	 * a column being present, so they run again on every call, not only when a column is first
	 * added.
	 */
	public final void addTravelTicketFlightColumns(SQLiteDatabase db) {
		try {
			if (!isColumnExist(db, "travel_ticket", "flight_status")) {
				db.execSQL(TravelTicketSql.buildAddColumnSql(
						"flight_status", " TEXT "));
			}

			if (!isColumnExist(db, "travel_ticket", "flight_status_code")) {
				db.execSQL(TravelTicketSql.buildAddColumnSql(
						"flight_status_code", " TEXT "));
			}

			if (!isColumnExist(db, "travel_ticket", "operate_type")) {
				db.execSQL(TravelTicketSql
						.buildAddColumnSql(
								"operate_type",
								" INTEGER DEFAULT 0 "));
			}

			if (!isColumnExist(db, "travel_ticket", "flight_sub_status")) {
				db.execSQL(TravelTicketSql.buildAddColumnSql(
						"flight_sub_status", " TEXT "));
			}

			if (!isColumnExist(db, "travel_ticket", "notify_title")) {
				db.execSQL(TravelTicketSql.buildAddColumnSql(
						"notify_title", " TEXT "));
			}

			if (!isColumnExist(db, "travel_ticket", "notify_content")) {
				db.execSQL(TravelTicketSql.buildAddColumnSql(
						"notify_content", " TEXT "));
			}

			if (!isColumnExist(db, "travel_ticket", "end_city_time_zone")) {
				db.execSQL(TravelTicketSql.buildAddColumnSql(
						"end_city_time_zone", " TEXT "));
			}

			if (!isColumnExist(db, "travel_ticket", "elec_boarding_pass")) {
				db.execSQL(TravelTicketSql.buildAddColumnSql(
						"elec_boarding_pass", " TEXT "));
			}

			if (!isColumnExist(db, "travel_ticket", "trip_date")) {
				db.execSQL(TravelTicketSql.buildAddColumnSql(
						"trip_date", " TEXT "));
			}

			if (!isColumnExist(db, "travel_ticket", "baggage_no")) {
				db.execSQL(TravelTicketSql.buildAddColumnSql(
						"baggage_no", " TEXT "));
			}

			if (!isColumnExist(db, "travel_ticket", "start_airport_code")) {
				db.execSQL(TravelTicketSql.buildAddColumnSql(
						"start_airport_code", " TEXT "));
			}

			if (!isColumnExist(db, "travel_ticket", "end_airport_code")) {
				db.execSQL(TravelTicketSql.buildAddColumnSql(
						"end_airport_code", " TEXT "));
			}

			if (!isColumnExist(db, "travel_ticket", "arrive_gate")) {
				db.execSQL(TravelTicketSql.buildAddColumnSql(
						"arrive_gate", " TEXT "));
			}

			if (!isColumnExist(db, "travel_ticket", "sub_code")) {
				db.execSQL(TravelTicketSql.buildAddColumnSql(
						"sub_code", " TEXT "));
			}

			if (!isColumnExist(db, "travel_ticket", "fly_time")) {
				db.execSQL(TravelTicketSql.buildAddColumnSql(
						"fly_time", " TEXT "));
			}

			if (!isColumnExist(db, "travel_ticket", "start_city_time_zone")) {
				db.execSQL(TravelTicketSql.buildAddColumnSql(
						"start_city_time_zone", " TEXT "));
			}
			// step1 ：选择新增columns
			if (!isColumnExist(db, "travel_ticket", "real_start_time")) {
				// 新增 columns：REAL_START_TIME
				db.execSQL(TravelTicketSql.buildAddColumnSql(
						"real_start_time", " INTEGER DEFAULT 0 "));
			}

			if (!isColumnExist(db, "travel_ticket", "real_end_time")) {
				// 新增 columns;REAL_END_TIME
				db.execSQL(TravelTicketSql.buildAddColumnSql(
						"real_end_time", " INTEGER DEFAULT 0 "));
			}
			// step2：数据迁移
			// 将 timestamp 类型的数据数据，迁移成 date 的格式，存入 新增的列中.
			if (isColumnExist(db, "travel_ticket", "trip_date")) {
				// Recomputes trip_date for every row from start_time. Dividing milliseconds by
				// 1000 gives Unix seconds, and date(...,'unixepoch') formats that as YYYY-MM-DD in
				// UTC, so a start_time of 86,400,000 becomes 1970-01-02.
				db.execSQL("UPDATE travel_ticket SET trip_date = date(start_time/1000,'unixepoch')");
			}
			// ready_start_time,将ready_start_time数值更新为start_time的值
			// ready_end_time,将ready_end_time数值更新为end_time的值。
			if (isColumnExist(db, "travel_ticket", "ready_start_time")) {
				// This method does not add ready_start_time or ready_end_time. These copies
				// therefore run only on tables that already have those columns, and are skipped
				// otherwise.
				final String updateSql = "UPDATE travel_ticket SET ready_start_time = start_time";
				db.execSQL(updateSql);
			}
			
			if (isColumnExist(db, "travel_ticket", "ready_end_time")) {
				final String updateSql = "UPDATE travel_ticket SET ready_end_time = end_time";
				db.execSQL(updateSql);
			}
			
			// add data source
			if (!isColumnExist(db, "travel_ticket", "data_source")) {
				db.execSQL(TravelTicketSql.buildAddColumnSql(
						"data_source", " TEXT "));
			}
		} catch (Exception e) {
			JoviLog.errorDefault("updateTraverTicketDataBase33 fail for " + e);
		}
	}

	public final void addRemoveCardTimeColumn(SQLiteDatabase db) {
		try {
			if (!isColumnExist(db, "travel_ticket", "remove_card_time")) {
				db.execSQL(TravelTicketSql.buildAddColumnSql(
						"remove_card_time", " INTEGER DEFAULT 0 "));
			}
		} catch (Exception e) {
			JoviLog.errorDefault("updateTraverTicketDataBase34 fail for " + e);
		}
	}

	/**
	 * Step to version 15; creates the lucky money table.
	 */
	public final void upgradeLuckyMoneyTable(SQLiteDatabase db) {
		// 创建礼金提醒表
		createLuckyMoneyInfoTable(db);
	}

	/**
	 * Step to versions 16 and 31: creates the express tables, then drops and recreates geofence. A
	 * database older than 16 passes through both steps, so geofence is dropped and recreated twice
	 * in one upgrade.
	 */
	public final void upgradeGeofenceTables(SQLiteDatabase db) {
		createExpressTable(db);
		recreateGeofenceTable(db);
	}

	/**
	 * Step to version 33: creates the flight subscribe table, which is filled from existing
	 * tickets, then adds the flight columns to travel_ticket.
	 */
	public final void upgradeFlightTables(SQLiteDatabase db) {
		createFlightSubscribeTable(db);
		addTravelTicketFlightColumns(db);
	}

	public final void upgradeRemoveCardTime(SQLiteDatabase db) {
		addRemoveCardTimeColumn(db);
	}
	
	/**
	 * Step to version 35: adds refund_ticket and the two time zone text columns. All three have
	 * NOT NULL defaults, so existing rows get 0 or an empty string.
	 */
	public final void addRefundColumns(SQLiteDatabase db) {
		JoviLog.info(TAG, " upgradeToVersion35 ");
		try {
			if (!isColumnExist(db, "travel_ticket", "refund_ticket")) {
				final String sql = "ALTER TABLE travel_ticket ADD refund_ticket INTEGER NOT NULL DEFAULT 0 ;";
				db.execSQL(sql);
			}

			if(!isColumnExist(db, "travel_ticket", "timezone_start")){
                final String sql = "ALTER TABLE travel_ticket ADD timezone_start TEXT NOT NULL DEFAULT \"\" ;";
                db.execSQL(sql);
			}
            if(!isColumnExist(db, "travel_ticket", "timezone_end")){
                final String sql = "ALTER TABLE travel_ticket ADD timezone_end TEXT NOT NULL DEFAULT \"\" ;";
                db.execSQL(sql);
            }
		} catch (Exception e) {
			JoviLog.errorDefault("upgradeToVersion35 fail for " + e);
		}
	}

	/**
	 * add Hotel Latitude and Longitude
	 */
	public final void addHotelCoordinateColumns(SQLiteDatabase db) {
		// Step to version 36. addHotelColumns37, run in the step to 38, repeats these two ALTERs;
		// its existence checks then find both columns and skip them.
		JoviLog.info(TAG, "information db upgradeToVersion36 ");
		try {
			// longitude
			if (!isColumnExist(db, "hotel", "hotel_longitude")) {
				final String sql = "ALTER TABLE hotel ADD hotel_longitude DOUBLE NOT NULL DEFAULT -1;";
				db.execSQL(sql);
			}

			// latitude
			if (!isColumnExist(db, "hotel", "hotel_latitude")) {
				final String sql = "ALTER TABLE hotel ADD hotel_latitude DOUBLE  NOT NULL DEFAULT -1;";
				db.execSQL(sql);
			}

		} catch (Exception e) {
			JoviLog.errorDefault("upgradeToVersion36 fail for " + e);
		}
	}

	/**
	 * Step to version 37. checkin_user_click defaults to 0 but card_create_net_ok defaults to 1,
	 * so existing tickets read 1 for the second column.
	 */
	public final void addCheckinColumns(SQLiteDatabase db) {
		try {
			if (!isColumnExist(db, "travel_ticket", "checkin_user_click")) {
				db.execSQL(TravelTicketSql
						.buildAddColumnSql(
								"checkin_user_click",
								" INTEGER DEFAULT 0 "));
			}

			if (!isColumnExist(db, "travel_ticket", "card_create_net_ok")) {
				db.execSQL(TravelTicketSql
						.buildAddColumnSql(
								"card_create_net_ok",
								" INTEGER DEFAULT 1 "));
			}

		} catch (Exception e) {
			JoviLog.errorWithThrowable(TAG, "upgradeToVersion37", e);
		}
	}

	/**
	 * Step to version 38: adds start-city position, station time and flight_fly_time columns. The
	 * end-city position pair is added in addTravelTicketAirportColumns.
	 */
	public final void addStationColumns(SQLiteDatabase db) {
		try {
			// add ticket city position
			if (!isColumnExist(db, "travel_ticket", "start_city_la")) {
				db.execSQL(TravelTicketSql.buildAddColumnSql(
						"start_city_la", " TEXT "));
			}
			if (!isColumnExist(db, "travel_ticket", "start_city_lo")) {
				db.execSQL(TravelTicketSql.buildAddColumnSql(
						"start_city_lo", " TEXT "));
			}

			// add train ticket station time to - time
			if (!isColumnExist(db, "travel_ticket", "start_station_time")) {
				db.execSQL(TravelTicketSql.buildAddColumnSql(
						"start_station_time", " TEXT "));
			}
			if (!isColumnExist(db, "travel_ticket", "end_station_time")) {
				db.execSQL(TravelTicketSql.buildAddColumnSql(
						"end_station_time", " TEXT "));
			}

			// add flight station
			if (!isColumnExist(db, "travel_ticket", "flight_fly_time")) {
				db.execSQL(TravelTicketSql.buildAddColumnSql(
						"flight_fly_time", " TEXT "));
			}

		} catch (Exception e) {
			JoviLog.errorWithThrowable(TAG, "upgradeToVersion38", e);
		}
	}

	// add city info table
	public final void createPolymericInfoTable(SQLiteDatabase db) {
		// Catches Throwable rather than Exception, so Errors thrown by the create are also logged
		// and swallowed.
		JoviLog.debug(TAG, "createPolymericInfoTable");
		try {
			db.execSQL(PolymericInfoTable.getCreateTableSql());
		} catch (Throwable t) {
			JoviLog.errorWithThrowable(TAG, "createPolymericInfoTable, t = ", t);
		}
	}

	// add city card report
	public final void addCityCardReportColumn(SQLiteDatabase db) {
		// Step to version 39: adds city_card_report with default 0.
		try {
			if (!isColumnExist(db, "travel_ticket", "city_card_report")) {
				db.execSQL(TravelTicketSql
						.buildAddColumnSql(
								"city_card_report",
								" INTEGER DEFAULT 0 "));
			}
		} catch (Exception e) {
			JoviLog.errorWithThrowable(TAG, "upgradeToVersion39", e);
		}
	}

	// sport db upgrade
	public final void upgradeSportTables(SQLiteDatabase db) {
		// Step to version 44. The same two creates run again in upgradeSportTablesV48.
		JoviLog.debug(TAG, "upgradeToVersion44");
		createSportHistoryTable(db);
		createSportReportListTable(db);
	}

	/**
	 * Used by the steps to 45 and 48. The existence check makes the second call skip the ALTER
	 * once the column is there.
	 */
	public final void addSportOpenIdColumn(SQLiteDatabase db) {
		try {
			// open id
			if (!isColumnExist(db, "sport", "open_id")) {
				final String sql = "ALTER TABLE sport ADD open_id TEXT ";
				db.execSQL(sql);
			}
		} catch (Exception e) {
			JoviLog.error(TAG, "upgradeToVersion45 e=" + e);
		}
	}

	// add step for sport report
	public final void addSportStepColumns(SQLiteDatabase db) {
		// Both step columns are NOT NULL DEFAULT 0, so history rows that existed before them read
		// 0 for both.
		JoviLog.debug(TAG, "upgradeToVersion46");
		try {
			// start step num
			if (!isColumnExist(db, TABLE_SPORT_HISTORY, "start_step_num")) {
				final String sql = "ALTER TABLE "
						+ TABLE_SPORT_HISTORY
						+ " ADD start_step_num LONG NOT NULL DEFAULT 0 ";
				db.execSQL(sql);
			}
			// end step num
			if (!isColumnExist(db, TABLE_SPORT_HISTORY, "end_step_num")) {
				final String sql = "ALTER TABLE "
						+ TABLE_SPORT_HISTORY
						+ " ADD end_step_num LONG NOT NULL DEFAULT 0 ";
				db.execSQL(sql);
			}
		} catch (Exception e) {
			JoviLog.error(TAG, "upgradeToVersion46 e=" + e);
		}
	}

	public final void upgradeOrderTask(SQLiteDatabase db) {
		createOrderTaskTable(db);
	}

	/**
	 * Step to version 48 repeats the work of the steps to 44, 45 and 46 in one call. The column
	 * helpers skip columns already present, and the create helpers log rather than throw.
	 */
	public final void upgradeSportTablesV48(SQLiteDatabase db) {
		JoviLog.debug(TAG, "upgradeToVersion48");
		createSportHistoryTable(db);
		createSportReportListTable(db);
		addSportOpenIdColumn(db);
		addSportStepColumns(db);
	}

	/**
	 * Adds cp_1 to cp_5 to order_task one at a time. A failure skips the rest until a later call,
	 * when the existence checks resume where it stopped.
	 */
	public final void addOrderTaskCpColumns(SQLiteDatabase db) {
		try {
			if (!isColumnExist(db, "order_task", "cp_1")) {
				final String sql = "ALTER TABLE order_task ADD cp_1 TEXT ";
				db.execSQL(sql);
			}
			if (!isColumnExist(db, "order_task", "cp_2")) {
				final String sql = "ALTER TABLE order_task ADD cp_2 TEXT ";
				db.execSQL(sql);
			}
			if (!isColumnExist(db, "order_task", "cp_3")) {
				final String sql = "ALTER TABLE order_task ADD cp_3 TEXT ";
				db.execSQL(sql);
			}
			if (!isColumnExist(db, "order_task", "cp_4")) {
				final String sql = "ALTER TABLE order_task ADD cp_4 TEXT ";
				db.execSQL(sql);
			}
			if (!isColumnExist(db, "order_task", "cp_5")) {
				final String sql = "ALTER TABLE order_task ADD cp_5 TEXT ";
				db.execSQL(sql);
			}
		} catch (Exception e) {
			JoviLog.error(TAG, "upgradeToVersion49 e=" + e);
		}
	}

	/**
	 * Step to version 50: adds start_notify with default 0.
	 */
	public final void addStartNotifyColumn(SQLiteDatabase db) {
		JoviLog.debug(TAG, "upgradeToVersion50");
		try {
			// start notify
			if (!isColumnExist(db, "travel_ticket", "start_notify")) {
				db.execSQL(TravelTicketSql
						.buildAddColumnSql(
								"start_notify",
								" INTEGER DEFAULT 0 "));
			}
		} catch (Exception e) {
			JoviLog.error(TAG, "upgradeToVersion50 e=" + e);
		}
	}

	/**
	 * Step to version 51: adds ticket source, order and train city columns to travel_ticket, then
	 * the hotel order columns.
	 */
	public final void addTicketSourceColumns(SQLiteDatabase db) {
		try {
			if (!isColumnExist(db, "travel_ticket", "ticket_source")) {
				db.execSQL(TravelTicketSql
						.buildAddColumnSql(
								"ticket_source",
								" INTEGER DEFAULT 0 "));
			}

			if (!isColumnExist(db, "travel_ticket", "deleted")) {
				db.execSQL(TravelTicketSql
						.buildAddColumnSql(
								"deleted",
								" INTEGER DEFAULT 0 "));
			}

			if (!isColumnExist(db, "travel_ticket", "order_id")) {
				db.execSQL(TravelTicketSql.buildAddColumnSql(
						"order_id", " TEXT "));
			}

			if (!isColumnExist(db, "travel_ticket", "order_ticket_sequence")) {
				db.execSQL(TravelTicketSql.buildAddColumnSql(
						"order_ticket_sequence", " TEXT "));
			}

			if (!isColumnExist(db, "travel_ticket", "order_change_type")) {
				db.execSQL(TravelTicketSql
						.buildAddColumnSql(
								"order_change_type",
								" INTEGER DEFAULT 0 "));
			}

			if (!isColumnExist(db, "travel_ticket", "train_start_city")) {
				db.execSQL(TravelTicketSql.buildAddColumnSql(
						"train_start_city", " TEXT "));
			}

			if (!isColumnExist(db, "travel_ticket", "train_end_city")) {
				db.execSQL(TravelTicketSql.buildAddColumnSql(
						"train_end_city", " TEXT "));
			}

			if (!isColumnExist(db, "travel_ticket", "gate")) {
				db.execSQL(TravelTicketSql.buildAddColumnSql(
						"gate", " TEXT "));
			}

			// Only openId is checked for the hotel group. When openId exists, none of the eight
			// ALTERs run; when it is missing, all eight run in sequence until one throws.
			if (!isColumnExist(db, "hotel", "openId")) {
				db.execSQL("ALTER TABLE hotel ADD openId TEXT ");
				db.execSQL("ALTER TABLE hotel ADD orderId TEXT ");
				db.execSQL("ALTER TABLE hotel ADD quantity INTEGER NOT NULL DEFAULT 1 ");
				db.execSQL("ALTER TABLE hotel ADD cardSource INTEGER NOT NULL DEFAULT 0 ");
				db.execSQL("ALTER TABLE hotel ADD deleteFlag INTEGER NOT NULL DEFAULT 0 ");
				db.execSQL("ALTER TABLE hotel ADD roomName TEXT ");
				db.execSQL("ALTER TABLE hotel ADD orderStatus TEXT ");
				db.execSQL("ALTER TABLE hotel ADD serverSource TEXT ");
			}
		} catch (Exception e) {
			JoviLog.errorWithThrowable(TAG, "upgradeToVersion51 error", e);
		}
	}

	/**
	 * Step to version 53, the last step on the ladder; its three INTEGER columns default to 0.
	 */
	public final void addTravelStatusColumns(SQLiteDatabase db) {
		try {
			if (!isColumnExist(db, "travel_ticket", "travel_status")) {
				db.execSQL(TravelTicketSql
						.buildAddColumnSql(
								"travel_status",
								" INTEGER DEFAULT 0 "));
			}

			if (!isColumnExist(db, "travel_ticket", "create_card_time")) {
				db.execSQL(TravelTicketSql
						.buildAddColumnSql(
								"create_card_time",
								" INTEGER DEFAULT 0 "));
			}

			if (!isColumnExist(db, "travel_ticket", "change_card_time")) {
				db.execSQL(TravelTicketSql
						.buildAddColumnSql(
								"change_card_time",
								" INTEGER DEFAULT 0 "));
			}
		} catch (Exception e) {
			JoviLog.errorWithThrowable(TAG, "upgradeToVersion53 error", e);
		}
	}

	// 创建影讯表
	public final void createFilmTable(SQLiteDatabase db, boolean ifNotExistsCreate) {
		// Builds the film table SQL with an optional IF NOT EXISTS. With it, an existing table is
		// left alone. Without it, the CREATE throws on an existing table, and the error is logged
		// rather than thrown.
		final String table = TABLE_FILM;

		String ifNotExistsPart = "";
		if (ifNotExistsCreate) {
			ifNotExistsPart = " IF NOT EXISTS ";
		}

		final String createTableSql = "CREATE TABLE " + ifNotExistsPart + table
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT,content TEXT,card_id INTEGER);";

		try {
			db.execSQL(createTableSql);
		} catch (Exception e) {
			JoviLog.errorWithThrowable(TAG, "addFilmTable", e);
		}
	}

	/**
	 * 创建 Baidu profile 表
	 */
	public final void addSourceColumn(SQLiteDatabase db) {
		// Runs BaiduProfileContract's create statement. onCreate calls it for fresh installs.
		try {
			db.execSQL(BaiduProfileContract.createTable());
		} catch (Exception e) {
			JoviLog.error(TAG, "createBaiduProfileTable e=" + e);
		}
	}

	// creates the sport table
	public final void addRemarkColumn(SQLiteDatabase db) {
		// Runs SportContract's create statement. Both onCreate and createBaseTables, in the step
		// to 10, call it.
		try {
			db.execSQL(SportContract.createTableSql());
		} catch (Exception e) {
			JoviLog.error(TAG, "creatSportTable e=" + e);
		}
	}

	// Express table include：address、cabinet、express、history、phoneregister、alarm、mailno
	public final void createExpressTable(SQLiteDatabase db) {

		// Runs seven create statements in one try, so if one fails, the ones after it in this list
		// are skipped for this call.
		try {
			db.execSQL(AddressColumns.createTableSql());

			db.execSQL(CabinetColumns.createTableSql());

			db.execSQL(ExpressBaseColumns.createTableSql());

			db.execSQL(ExpressHistoryColumns.createTableSql());

			db.execSQL(PhoneRegisterColumns.createTableSql());

			db.execSQL(AlarmBeanColumns.createTableSql());

			db.execSQL(MailNoRegisterColumns.createTableSql());
		} catch (Exception e) {
			JoviLog.error(TAG, "createExpressTable e=" + e);
		}
	}

	public final void createFenceCenterTable(SQLiteDatabase db) {
		try {
			db.execSQL(GeofenceColumns.createTableSql());
		} catch (Exception e) {
			JoviLog.error(TAG, "createFenceCenterTable e=" + e);
		}
	}

	// create FlightSubscribe table
	public final void createFlightSubscribeTable(SQLiteDatabase db) {
		// Creates the subscribe table, then fills it with FlightSubscribeContract's
		// insert-from-ticket SQL. If the create throws, the insert is skipped.
		JoviLog.debug(TAG, "createFlightSubscribeTable");
		try {
			db.execSQL(FlightSubscribeContract.getCreateTableSql());
			db.execSQL(FlightSubscribeContract.getInsertFromTicketSql());
		} catch (Exception e) {
			JoviLog.error(TAG, "createFlightSubscribeTable e=" + e);
		}
	}

	// 创建历史影讯表
	public final void createHistoryFilmTable(SQLiteDatabase db) {
		try {
			db.execSQL(HistoryFilmTable.createTableSql());
		} catch (Exception e) {
			JoviLog.error(TAG, "createHistoryFilmTable e=" + e);
		}
	}

	// 创建历史酒店表
	public final void createHistoryHotelTable(SQLiteDatabase db) {
		try {
			db.execSQL(HistoryHotelTable.createTableSql());
		} catch (Exception e) {
			JoviLog.error(TAG, "createHistoryHotelTable e=" + e);
		}
	}

	// 创建历史演出表
	public final void createHistoryPerformanceTable(SQLiteDatabase db) {
		try {
			db.execSQL(HistoryPerformanceTable.createTableSql());
		} catch (Exception e) {
			JoviLog.error(TAG, "createHistoryPerformanceTable e=" + e);
		}
	}

	// 创建机票历史搜索表
	public final void createHistoryTravelFlightTable(SQLiteDatabase db) {
		try {
			db.execSQL(HistoryFlightTable.getCreateTableSql());
		} catch (Exception e) {
			JoviLog.error(TAG, "createHistoryTravelFlightTable e=" + e);
		}
	}

	// 创建火车票历史搜索表
	public final void createHistoryTravelTrainTable(SQLiteDatabase db) {
		try {
			db.execSQL(TrainHistoryTable.getCreateTableSql());
		} catch (Exception e) {
			JoviLog.error(TAG, "createHistoryTravelTrainTable e=" + e);
		}
	}

	public final void createHotelInfoTable(SQLiteDatabase db) {
		try {
			db.execSQL(HotelTable.createTableSql());
		} catch (Exception e) {
			JoviLog.error(TAG, "createHotelInfoTable e=" + e);
		}
	}

	// 创建礼金提醒表
	public final void createLuckyMoneyInfoTable(SQLiteDatabase db) {
		try {
			db.execSQL(LuckyMoneyTable.createTableSql());
		} catch (Exception e) {
			JoviLog.error(TAG, "createLuckyMoneyInfoTable e=" + e);
		}
	}

	public final void createMapUsageInfoTable(SQLiteDatabase db) {
		try {
			db.execSQL(MapUsageContract.createTableSql());
		} catch (Exception e) {
			JoviLog.error(TAG, "createMapUsageInfoTable e=" + e);
		}
	}

	public final void createMeetingAlertsTable(SQLiteDatabase db) {

		try {
			db.execSQL(MeetingAlertsContract.getCreateTableSql());

		} catch (Exception e) {
			JoviLog.error(TAG, "createMeetingAlertsTable e=" + e);
		}
	}

	/**
	 * Schema for a fresh install. Each table is created in its own try or wrapped helper, so one
	 * failing table does not stop the others.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		JoviLog.debug(TAG, "db oncreate");
		// create route plane table
		try {
			db.execSQL(RoutePlaneContract.createTable());
		} catch (Exception e) {
			JoviLog.error(TAG, "create RoutePlaneTable e=" + e);
		}

		// create raw route plane table
		try {
			db.execSQL(RawRoutePlaneContract.createTable());
		} catch (Exception e) {
			JoviLog.error(TAG, "create RawRoutePlaneTable e=" + e);
		}
		
		// meeting table
		createMeetingTable(db);
		createMeetingAlertsTable(db);
		// When a Meeting row is deleted, this trigger removes the MeetingAlerts rows whose
		// meeting_id equals its _id, so both tables are created just above. The statement is not
		// wrapped, so an error here propagates out of onCreate.
		db.execSQL("CREATE TRIGGER agendas_cleanup_delete DELETE ON Meeting BEGIN DELETE FROM MeetingAlerts WHERE meeting_id=old._id;END");

		try {
			db.execSQL(ExpressColumns.createTableSql());
		} catch (Exception e) {
			JoviLog.error(TAG, "create ExpressTable e=" + e);
		}

		createTravelTable(db);

		// create geofence table
		try {
			db.execSQL(GeofenceContract.createTable());
		} catch (Exception e) {
			JoviLog.error(TAG, "create GeoFenceTable e=" + e);
		}

		// 影讯表
		try {
			db.execSQL(FilmTable.createTableSql());
		} catch (Exception e) {
			JoviLog.error(TAG, "create FilmTable e=" + e);
		}
		// 识别表
		try {
			db.execSQL(RecognitionTable.createTableSql());
		} catch (Exception e) {
			JoviLog.error(TAG, "create RecognitionTable e=" + e);
		}
		// 创建地址表
		try {
			db.execSQL(LocationContract.createTableSql());
		} catch (Exception e) {
			JoviLog.error(TAG, "create LocationTable error: " + e);
		}

		// 创建演出表
		try {
			db.execSQL(PerformanceTable.createTableSql());
		} catch (Exception e) {
			JoviLog.error(TAG, "create PerformanceTable error: " + e);
		}

		// 创建特殊地址表
		try {
			db.execSQL(SpecPlaceContract.createTableSql());
		} catch (Exception e) {
			JoviLog.error(TAG, "create SpecPlaceInfoTable error: " + e);
		}

		// create park car table
		try {
			db.execSQL(ParkingCarTable.createTableSql());
		} catch (Exception e) {
			JoviLog.error(TAG, "create ParkingCarTable error: " + e);
		}

		// create bt table
		try {
			db.execSQL(CarBlueInfoTable.createTableSql());
		} catch (Exception e) {
			JoviLog.error(TAG, "create CarBlueInfoTable error: " + e);
		}

		addSourceColumn(db);

		try {
			// car bt table
			db.execSQL(MelneDorTable.createTableSql());

		} catch (Exception e) {
			JoviLog.error(TAG, "create CarBlueInfoTable error: " + e);
		}

		createHistoryFilmTable(db);

		createHistoryTravelTrainTable(db);

		createHistoryTravelFlightTable(db);

		createHistoryHotelTable(db);

		createHistoryPerformanceTable(db);

		// creates the sport table
		addRemarkColumn(db);

		createHotelInfoTable(db);

		createMapUsageInfoTable(db);

		createSportTodayTable(db);

		// 创建礼金提醒表
		createLuckyMoneyInfoTable(db);

		createExpressTable(db);

		createFenceCenterTable(db);

		createFlightSubscribeTable(db);

		// add city info table
		createPolymericInfoTable(db);

		createSportHistoryTable(db);
		createSportReportListTable(db);
		createOrderTaskTable(db);
	}

	/**
	 * Empty body: when the requested version is lower than the stored one, no schema change is
	 * made.
	 */
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
		JoviLog.debug(TAG, "onOpen " + db);
	}

	/**
	 * Version ladder. Each block runs when oldVersion is below its target, then raises oldVersion
	 * to it, so later blocks see the new value. For example, starting from 47, the steps to 48,
	 * 49, 50, 51 and 53 call their helpers, the step to 52 only bumps the number, and oldVersion
	 * ends at 53.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		JoviLog.debug(TAG, "Upgrading information.db, oldVersion = "
				+ oldVersion + ", newVersion = " + newVersion);

		// Versions below 2 are treated as 2, so the first block with work, the step to 10, still
		// runs for them.
		if (oldVersion < 2) {
			oldVersion = 2;
		}

		if (oldVersion < 10) {
			JoviLog.debug(TAG, "upgradeToVersion10");
			// Step to version 10: creates the base tables and rebuilds the film table, which
			// discards its rows.
			createBaseTables(db);
			// 重建Film表
			recreateFilmTable(db);
			oldVersion = 10;
		}

		if (oldVersion < 11) {
			addTicketChangedColumn(db);
			oldVersion = 11;
		}

		if (oldVersion < 12) {
			createSportTodayTable(db);
			oldVersion = 12;
		}

		if (oldVersion < 13) {
			oldVersion = 13;
		}

		if (oldVersion < 14) {
			addMeetingCancelColumns(db);
			oldVersion = 14;
		}

		// 创建礼金提醒表
		if (oldVersion < 15) {
			upgradeLuckyMoneyTable(db);
			oldVersion = 15;
		}

		if (oldVersion < 16) {
			upgradeGeofenceTables(db);
			oldVersion = 16;
		}

		if (oldVersion < 30) {
			oldVersion = 30;
		}

		if (oldVersion < 31) {
			upgradeGeofenceTables(db);
			oldVersion = 31;
		}

		if (oldVersion < 32) {
			oldVersion = 32;
		}

		if (oldVersion < 33) {
			upgradeFlightTables(db);
			oldVersion = 33;
		}

		if (oldVersion < 34) {
			upgradeRemoveCardTime(db);
			oldVersion = 34;
		}

		if (oldVersion < 35) {
			addRefundColumns(db);
			oldVersion = 35;
		}

		if (oldVersion < 36) {
			addHotelCoordinateColumns(db);
			oldVersion = 36;
		}

		if (oldVersion < 37) {
			addCheckinColumns(db);
			oldVersion = 37;
		}

		if (oldVersion < 38) {
			addStationColumns(db);
			createPolymericInfoTable(db);
			addHotelColumns37(db);
			oldVersion = 38;
		}

		if (oldVersion < 39) {
			addCityCardReportColumn(db);
			oldVersion = 39;
		}

		if (oldVersion < 40) {
			oldVersion = 40;
		}

		if (oldVersion < 41) {
			oldVersion = 41;
		}

		if (oldVersion < 42) {
			oldVersion = 42;
		}

		if (oldVersion < 43) {
			oldVersion = 43;
		}

		// sport db upgrade
		if (oldVersion < 44) {
			upgradeSportTables(db);
			oldVersion = 44;
		}

		if (oldVersion < 45) {
			addSportOpenIdColumn(db);
			oldVersion = 45;
		}

		if (oldVersion < 46) {
			addSportStepColumns(db);
			oldVersion = 46;
		}

		if (oldVersion < 47) {
			upgradeOrderTask(db);
			oldVersion = 47;
		}

		if (oldVersion < 48) {
			upgradeSportTablesV48(db);
			oldVersion = 48;
		}

		if (oldVersion < 49) {
			addOrderTaskCpColumns(db);
			oldVersion = 49;
		}

		if (oldVersion < 50) {
			addStartNotifyColumn(db);
			oldVersion = 50;
		}

		if (oldVersion < 51) {
			addTicketSourceColumns(db);
			oldVersion = 51;
		}

		if (oldVersion < 52) {
			oldVersion = 52;
		}

		if (oldVersion < 53) {
			addTravelStatusColumns(db);
			oldVersion = 53;
		}

		// The ladder always stops at 53, so any newVersion other than 53 ends here with
		// IllegalStateException. DATABASE_INFORMATION_VERSION and the last block must change
		// together.
		if (oldVersion != newVersion) {
			throw new IllegalStateException(
					"error upgrading the database to version " + newVersion);
		}
		JoviLog.info(TAG, "Upgrading to version " + newVersion + " end");
	}

	public final void createMeetingTable(SQLiteDatabase db) {
		try {
			db.execSQL(MeetingContract.getCreateTableSql());
		} catch (Exception e) {
			JoviLog.error(TAG, "createMeetingTable e=" + e);
		}
	}

	/**
	 * Catches Throwable, so Errors from the create are logged and swallowed like exceptions.
	 */
	public final void createOrderTaskTable(SQLiteDatabase db) {
		JoviLog.debug(TAG, "createOrderTaskTable");
		try {
			db.execSQL(OrderTaskContract.createTable());
		} catch (Throwable t) {
			JoviLog.errorWithThrowable(TAG, "createGameListTable, t = ", t);
		}
	}

	public final void createSportHistoryTable(SQLiteDatabase db) {
		JoviLog.debug(TAG, "createSportHistoryTable");
		try {
			db.execSQL(SportHistoryContract.createTableSql());
		} catch (Throwable t) {
			JoviLog.errorWithThrowable(TAG, "createSportHistoryTable, t = ", t);
		}
	}

	public final void createSportReportListTable(SQLiteDatabase db) {
		JoviLog.debug(TAG, "createSportReportListTable");
		try {
			db.execSQL(SportReportContract.createTableSql());
		} catch (Throwable t) {
			JoviLog.errorWithThrowable(TAG, "createSportReportListTable, t = ",
					t);
		}
	}

	/**
	 * create a table for today's sport data
	 * 
	 * @param db
	 */
	public final void createSportTodayTable(SQLiteDatabase db) {
		JoviLog.debug(TAG, "createSportTodayTable");
		try {
			db.execSQL(SportTodayContract.createTableSql());
		} catch (Exception e) {
			JoviLog.error(TAG, "createSportTodayTable e=" + e);
		}
	}

	// create TravelTicketTable
	public final void createTravelTable(SQLiteDatabase db) {
		JoviLog.debug(TAG, "createTravelTable");
		try {
			db.execSQL(TravelTicketTable.getCreateTableSql());
		} catch (Exception e) {
			JoviLog.error(TAG, "createTravelTable e=" + e);
		}
	}

	// recreate geofence table
	public void recreateGeofenceTable(SQLiteDatabase db) {
		// Drops any table named geofence and runs GeofenceColumns' create statement, so stored
		// rows are lost. If the create then fails, the dropped table is not restored.
		JoviLog.info(TAG, "recreate geofence table");
		try {
			db.execSQL("DROP TABLE IF EXISTS geofence;");
			db.execSQL(GeofenceColumns.createTableSql());
		} catch (Exception e) {
			JoviLog.errorWithThrowable(TAG, "recreateFenceCenterTable", e);
		}
	}

	/**
	 * Drops and recreates the film table in one transaction, and returns false when an exception
	 * reaches its catch. createFilmTable logs its own errors, so a failed create still commits the
	 * drop and returns true.
	 */
	public boolean recreateFilmTable(SQLiteDatabase db) {
		final String table = TABLE_FILM;
		db.beginTransaction();
		try {
			// 删除旧表
			String sql = "DROP TABLE IF EXISTS " + table;
			db.execSQL(sql);

			// 重建
			this.createFilmTable(db, true);

			// Without this mark, endTransaction rolls back. Reaching this line is what commits the
			// drop and create.
			db.setTransactionSuccessful();
		} catch (Exception e) {
			JoviLog.errorWithThrowable(TAG, "recreateFilmTable", e);
			return false;
		} finally {
			db.endTransaction();
		}

		return true;
	}

}
