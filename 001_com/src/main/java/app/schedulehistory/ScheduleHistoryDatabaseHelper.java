/*
 * Opens the SQLCipher-backed schedulehistory.db at version 1 through SecureDatabaseHelper, passing
 * a migration hook built by DbMigrateUtils. getInstance keeps one process-wide helper created from
 * the application context. On first creation, onCreate builds four tables (film, train, flight and
 * hotel), whose names and columns must match the URIs and keys used by the HistoryTable mappers.
 * Each table is created under IF NOT EXISTS and in its own try block, so a failure is logged and
 * the rest still run. onUpgrade only logs.
 */
package app.schedulehistory;

import android.content.Context;

import app.brilaro.DbMigrateUtils;
import app.db.base.SecureDatabaseHelper;
import app.log3.JoviLog;

import net.sqlcipher.database.SQLiteDatabase;

public class ScheduleHistoryDatabaseHelper extends SecureDatabaseHelper {
	/**
	 * volatile so that the unlocked read in getInstance sees a fully built helper.
	 */
	public static volatile ScheduleHistoryDatabaseHelper mInstance;

	/**
	 * The null-context check runs only before the first instance exists. Afterwards, any argument,
	 * even null, returns the cached helper.
	 */
	public static ScheduleHistoryDatabaseHelper getInstance(Context context) {
		if (mInstance == null) {
			synchronized (ScheduleHistoryDatabaseHelper.class) {
				if (mInstance == null) {
					if (context == null) {
						IllegalArgumentException error = new IllegalArgumentException("context is null, can't createModuleService DatabaseHelper");
						JoviLog.errorWithThrowable("ScheduleHistoryDatabaseHelper", "invalid context", error);
						throw error;
					}
					// Using the application context avoids pinning a short-lived context for the
					// life of the singleton; the given context is used only if it has no
					// application context.
					Context applicationContext = context.getApplicationContext();
					if (applicationContext == null) {
						JoviLog.debug("ScheduleHistoryDatabaseHelper","fallback to non-application context");
						applicationContext = context;
					}
					mInstance = new ScheduleHistoryDatabaseHelper(applicationContext);
				}
			}
		}
		return mInstance;
	}

	/**
	 * Fixes the file name and version 1. Raising the version triggers onUpgrade, which changes no
	 * table.
	 */
	public ScheduleHistoryDatabaseHelper(Context context) {
		this(context, "schedulehistory.db", 1);
	}

	public ScheduleHistoryDatabaseHelper(Context context, String name, int version) {
		super(context, name, null, version, DbMigrateUtils.createScheduleHistoryDatabaseHook(context));
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		JoviLog.debug("ScheduleHistoryDatabaseHelper", "db onCreate");
		//create table
		createFilmTable(db);
		createTrainTable(db);
		createFlightTable(db);
		createHotelTable(db);
	}

	/**
	 * history_hotel matches the path in HotelHistoryTable's URI. Unset card_id, state, start_time
	 * and end_time default to 0, -1, 0 and 0. The check-in and check-out times are INTEGER.
	 */
	public final void createHotelTable(SQLiteDatabase db) {
		try {
			db.execSQL("CREATE TABLE IF NOT EXISTS history_hotel ("
					+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ "card_id INTEGER default 0,"						//唯一索引
					+ "state INTEGER default -1,"							//状态
					+ "type TEXT,"											//gouout类型
					+ "content_title TEXT,"									//标题
					+ "start_time INTEGER default 0,"						//开始时间
					+ "end_time INTEGER default 0,"							//结束时间
					+ "description TEXT,"									//描述
					+ "content_text TEXT,"									//content
					+ "content_info TEXT,"									//一行文本
					+ "invalid_start_time TEXT,"								//开始时间
					+ "invalid_end_time TEXT,"								//结束时间
					+ "check_in_time INTEGER default 0,"										//入住时间
					+ "check_out_time INTEGER default 0,"												//退房时间
					+ "address TEXT,"								//酒店住所
					+ "phone TEXT,"							//联系电话
					+ "room_num TEXT,"										//房间号
					+ "room_type TEXT,"											//房间类型
					+ "price TEXT,"												//每晚单价
					+ "person_name TEXT"															//客人名字
					+");");
		} catch (Exception e) {
			JoviLog.errorWithThrowable("ScheduleHistoryDatabaseHelper", "createScheduleHistoryHotelTable", e);
		}
	}


	/**
	 * schedule_history_flight matches the path of both FlightHistoryTable URIs. All
	 * flight-specific times are TEXT, so SQL comparisons on them are textual, not numeric.
	 */
	public final void createFlightTable(SQLiteDatabase db) {
		try {
			db.execSQL("CREATE TABLE IF NOT EXISTS schedule_history_flight ("
					+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ "card_id INTEGER default 0,"						//唯一索引
					+ "state INTEGER default -1,"							//状态
					+ "type TEXT,"											//gouout类型
					+ "content_title TEXT,"									//标题
					+ "start_time INTEGER default 0,"						//开始时间
					+ "end_time INTEGER default 0,"							//结束时间
					+ "description TEXT,"									//描述
					+ "content_text TEXT,"									//content
					+ "content_info TEXT,"									//一行文本
					+ "invalid_start_time TEXT,"								//开始时间
					+ "invalid_end_time TEXT,"								//结束时间
					+ "departure_time TEXT,"										//登机时间
					+ "invalid_departure_time TEXT,"												//离港时间
					+ "departure_airport TEXT,"								//起始机场
					+ "arrival_time TEXT,"							//到达时间
					+ "invalid_arrival_time TEXT,"
					+ "arrival_airport TEXT,"											//到达机场
					+ "check_in_counter TEXT,"												//值机柜台
					+ "boarding_gate TEXT,"															//登机口
					+ "baggage TEXT,"												//行李提取转盘
					+ "invalid_boarding_gate TEXT,"												//登机口
					+ "airline_company TEXT,"												//航空公司
					+ "dataSources TEXT,"															//数据源
					+ "trip_number TEXT,"												//航班号
					+ "start_city TEXT,"										//起飞城市
					+ "start_city_time_zone TEXT,"							//起飞城市时区
					+ "end_city TEXT" // 目的地城市
					+");");
		} catch (Exception e) {
			// Swallowed, so onCreate still goes on to create the hotel table after a flight-table
			// failure.
			JoviLog.errorWithThrowable("ScheduleHistoryDatabaseHelper", "createScheduleHistoryFlightTable", e);
		}
	}

	/**
	 * history_travel_train holds the shared columns plus station, destination, passenger, seat,
	 * data source and trip number, all as TEXT.
	 */
	public final void createTrainTable(SQLiteDatabase db) {
		try {
			db.execSQL("CREATE TABLE IF NOT EXISTS history_travel_train ("
					+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ "card_id INTEGER default 0,"						//唯一索引
					+ "state INTEGER default -1,"							//状态
					+ "type TEXT,"											//gouout类型
					+ "content_title TEXT,"									//标题
					+ "start_time INTEGER default 0,"						//开始时间
					+ "end_time INTEGER default 0,"							//结束时间
					+ "description TEXT,"									//描述
					+ "content_text TEXT,"									//content
					+ "content_info TEXT,"									//一行文本
					+ "invalid_start_time TEXT,"								//开始时间
					+ "invalid_end_time TEXT,"								//结束时间
					+ "departure_station TEXT,"										//出发站
					+ "destination TEXT,"									//目的地
					+ "passenger TEXT,"								//乘车人
					+ "seat TEXT,"							//座位
					+ "dataSources TEXT,"															//数据源
					+ "trip_number TEXT"												//车次
					+");");
		} catch (Exception e) {
			JoviLog.errorWithThrowable("ScheduleHistoryDatabaseHelper", "createScheduleHistoryTrainTable", e);
		}
	}

	/**
	 * schedule_history_film matches both FilmHistoryTable URIs. Its five film columns are TEXT and
	 * are read and written as strings.
	 */
	public final void createFilmTable(SQLiteDatabase db) {
		try {
			db.execSQL("CREATE TABLE IF NOT EXISTS schedule_history_film ("
					+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ "card_id INTEGER default 0,"						//唯一索引
					+ "state INTEGER default -1,"							//状态
					+ "type TEXT,"											//gouout类型
					+ "content_title TEXT,"									//标题
					+ "start_time INTEGER default 0,"						//开始时间
					+ "end_time INTEGER default 0,"							//结束时间
					+ "description TEXT,"									//描述
					+ "content_text TEXT,"									//content
					+ "content_info TEXT,"									//一行文本
					+ "invalid_start_time TEXT,"								//开始时间
					+ "invalid_end_time TEXT,"								//结束时间
					+ "ticket TEXT,"										//取票机
					+ "hall TEXT,"											//影厅
					+ "seats TEXT,"
					+ "order_number TEXT," //订单号
					+ "verification_code TEXT" //检票码
					+");");
		} catch (Exception e) {
			// A failure here is logged, and onCreate still creates the train, flight and hotel
			// tables.
			JoviLog.errorWithThrowable("ScheduleHistoryDatabaseHelper", "createScheduleHistoryFilmTable", e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only logs the versions; existing tables and their data stay as they are on any version
		// change.
		JoviLog.debug("ScheduleHistoryDatabaseHelper", "Upgrading schedulehistory.db, oldVersion = " + oldVersion + ", newVersion = " + newVersion);
	}
}
