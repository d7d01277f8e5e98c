/*
 * Turns one SMS body and sender number into an SmsEntity that holds an optional card plus a list
 * of bubble entities with actions. A single shared engine first tries its card parsers in order
 * and keeps the first card that passes validation. It then collects bubble entities from the
 * before-parsers, from the card and from the after-parsers, hides or prunes overlapping ones, and
 * may build a card from the first bubble action when no card was kept. Public parse and init calls
 * run through one SmsParserSafeExecutor with a timeout, which is recreated before use and closed
 * afterwards under the safeExecutorFlag lock. Bit masks choose which bubble and card parsers are
 * registered.
 */
package com.calrorix.android.core;

import android.content.Context;
import android.text.TextUtils;

import com.calrorix.android.common.update.AssetsVersionCompare;
import com.calrorix.android.contacts.common.ComManager;
import com.calrorix.android.core.cardbaseaction.MeetingNoticeCardbaseActionParser;
import com.calrorix.android.core.timeparse.TimeReminderParser;
import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.data.SmsEntity;
import com.calrorix.android.data.bubbleAction.ActionBase;
import com.calrorix.android.safety.ContextMessageListener;
import com.calrorix.android.safety.SmsParserSafeExecutor;
import com.calrorix.android.smscard.CardBase;
import com.calrorix.android.smsconfig.CheckInHelper;
import com.calrorix.android.smsconfig.SmsConfig;
import com.calrorix.android.updatelist.AptzDicUpdate;
import com.calrorix.android.utils.SignUtils;
import com.calrorix.android.utils.TedSDKLog;
import com.calrorix.sdk.utils.MessageSignWhiteListDicHelper;
import com.calrorix.sdk.utils.TedAirportHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.Callable;

public class SmsParserEngine {
	
	private static final String TAG = SmsParserEngine.class.getSimpleName();
	public static final String VERSION_DATE = "2016-5-24";
	public static final int VERSION = 12;
	public static final boolean FILE_LOG = false;

	
	/**
	 * Single shared engine, created lazily by getInstance; every public entry point is an instance
	 * method on it.
	 */
	private static SmsParserEngine mInstance;
	/**
	 * When true and no valid card was kept, parseResult tries to build a card from the first
	 * bubble action.
	 */
	private boolean isConvertBubbleToCardbase = true;
	private Context mContext;
	private OnInitialiseListener listener;
	private FileUpdateHelper fileUpdateHelper;
	private boolean isPhoneCommon = false;
	/**
	 * Bit mask of CARD_* flags read by initCardbaseParsers; the default CARD_ALL enables all three
	 * card parsers.
	 */
	private int cardParserType = CARD_ALL;
	/**
	 * Guard checked only inside initSync's task; release clears it.
	 */
	private boolean isInitializing = false;
	private boolean isInitialed = false;
	/**
	 * Bit mask of bubble flags; it stays NONE until init calls setParseTypes(DEFAULT_TYPES) or a
	 * caller sets it.
	 */
	private int parseTypes = NONE;
	private boolean isParseCardbase = true;

	/**
	 * Entity order follows list order: beforeParsers, then the card's own entities, then
	 * afterParsers. initBubbleParses clears beforeParsers and adds only to afterParsers.
	 */
	private List<BubbleParser> afterParsers = Collections.synchronizedList(new ArrayList<BubbleParser>());
	private List<BubbleParser> beforeParsers = Collections.synchronizedList(new ArrayList<BubbleParser>());
	/**
	 * Tried in list order by parseCardbase, and the first non-null card wins, so insertion order
	 * in initCardbaseParsers is the priority.
	 */
	private List<CardBaseParserable> cardbaseParsers = Collections.synchronizedList(new ArrayList<CardBaseParserable>(3));
	private List<BubbleParser> parsersForOutboxMsg = new ArrayList<BubbleParser>();

	private List<BaseBubbleParser> bubbleParsers = Collections.synchronizedList(new ArrayList<BaseBubbleParser>());
	/**
	 * Parsers that init initializes and registers with FileUpdateHelper, and that
	 * setOnUpdateListener reaches.
	 */
	private List<AbstractMessageParser> baseParsers = Collections.synchronizedList(new ArrayList<AbstractMessageParser>());

	/**
	 * Passed to the executor with each task; parse calls overwrite its message with the body being
	 * parsed.
	 */
	private ContextMessage cMessage = new ContextMessage();
	private SmsParserSafeExecutor safeExecutor = new SmsParserSafeExecutor("SmsParser",cMessage);

	/**
	 * Maps a card's formatted type to a button-text keyword; filled by initMap and read by
	 * removeBadEntity.
	 */
	private Map<String,String> excludeActionTypeMap = new HashMap<String,String>();
	private boolean isGetActionsFromCard = true;

	/**
	 * Distinct objects used only as monitors: one guards executor create and close, the other
	 * serializes parse calls.
	 */
	private String safeExecutorFlag = new String();
	private String parseLock = new String();

	/**
	 * With the 100 ms sleep in closeSafeExecutor, waiting for termination gives up after about 100
	 * × 100 ms = 10 s.
	 */
	private final int MAX_COUNT = 100;

	/**
	 * Milliseconds: 10 s for parseMessage and outbox parsing, 20 s for initSync.
	 */
	private static long DEFAULT_EXE_TIMEOUT = 10000L;
	private static long DEFAULT_INIT_TIMEOUT = 20000L;

	/**
	 * Flags for parseTypes. PHONE_COMMON is PHONE | VERIFICATION (0x41), so it also passes the
	 * PHONE test. Only TIME, PHONE and URL are checked in initBubbleParses.
	 */
	public static final int VERIFICATION = 0x1;
	public static final int EXPRESS = 0x2;
	public static final int DB = 0x4;
	public static final int MAP = 0x8;
	public static final int TIME = 0x10;
	public static final int QUICK_REPLAY = 0x20;
	public static final int PHONE = 0x40;
	public static final int PHONE_COMMON = 0x41;
	public static final int URL = 0x80;
	public static final int EMAIL = 0x100;
	public static final int TRAIN = 0x200;
	public static final int FLIGHT = 0x400;
	public static final int NONE = 0;
	public static final int DEFAULT_TYPES = 0xFFFF;
	
	/**
	 * Flags for cardParserType, tested by initCardbaseParsers.
	 */
	public static final int CARD_PATCH = 0x1;
	public static final int CARD_STANDARD = 0x2;
	public static final int CARD_PARSER = 0x4;
	public static final int BUBBLE_PATCH = 0x800;	
	public static final int CARD_ALL = 0xFFFF;
	
	public static final String TRAIN_UNKNOWN = "unknown";
	
	public interface OnUpdateListener {
		void onDataUpdated();
	}
	
	public interface OnInitialiseListener {
		void onCompleted();	
	}

	/**
	 * Carries the current message text to the executor through ContextMessageListener; parse calls
	 * replace the initial value with the SMS body.
	 */
	public static class ContextMessage implements ContextMessageListener {
		public String message = "exception_log";
		@Override
		public void clearMessage() {
			this.message = "";
		}

		@Override
		public String getMessage() {
			return this.message;
		}
	}

	/**
	 * Stores the context, fetches FileUpdateHelper and calls ComManager.loadSo; all parser setup
	 * waits for init.
	 */
	private SmsParserEngine(Context c) {
		TedSDKLog.begin(TAG);
		mContext = c;
		fileUpdateHelper = FileUpdateHelper.getInstance();
		ComManager.loadSo(mContext);
		TedSDKLog.end(TAG);
	}
	
	/**
	 * Runs at most once successfully. The order is: exclusion map, bubble parsers, card parsers,
	 * then init and registration of baseParsers, then the helpers. Calling
	 * setParseTypes(DEFAULT_TYPES) here replaces any mask set before init.
	 */
	private void init() {
		if(isInitialed) {
			return;
		}
		initMap();
		TedSDKLog.begin(TAG);
		setParseTypes(SmsParserEngine.DEFAULT_TYPES);
		initCardbaseParsers();
		// Locked because baseParsers is iterated here while initCardbaseParsers can add to it.
		synchronized (baseParsers) {
			for(AbstractMessageParser parser : baseParsers) {
				parser.init(mContext);
				fileUpdateHelper.register(parser);
			}
			TedSDKLog.d(TAG, "Version of LibYellowBubble: "+AssetsVersionCompare.isNewVersion(mContext, 4));
			// When the asset check reports a newer version, updateVersion records it so the log
			// line fires once per change.
			if(AssetsVersionCompare.isNewVersion(mContext, 4)) {
				TedSDKLog.d(TAG, "Found New Version of LibYellowBubble");
				AssetsVersionCompare.updateVersion(mContext, 4);
			}
			SmsConfig.getInstance().init(mContext);
		}

		AptzDicUpdate.getInstance().init(mContext);
		CheckInHelper.getInstance().init(mContext);
		TedAirportHelper.getInstance().init(mContext);
		MessageSignWhiteListDicHelper.getInstance().init(mContext);

		// Set only after every step returns, so an exception leaves it false and a later init call
		// runs the whole sequence again.
		isInitialed = true;
		TedSDKLog.end(TAG);
	}
	
	private void initInWorkThread() {
		createSafeExecutor();
		Runnable task = new Runnable() {
			@Override
			public void run() {
				init();
				// The listener is read when the task runs, so the one stored by initialise just
				// before this call is the one notified.
				if (listener != null) {
					listener.onCompleted();
				}
			}
		};
		// Init runs off the caller's thread, and the listener fires after it. The executor is shut
		// down without waiting, and only if nothing is queued.
		safeExecutor.asyncExecute(task);
		// Shutdown is skipped if the init task is still queued; the next createSafeExecutor
		// replaces the executor only once it is shut down or cleared.
		synchronized(safeExecutorFlag) {
			if (null != safeExecutor && safeExecutor.isQueueEmpty()) {
				safeExecutor.shutDown();
			}
		}
	}

	/**
	 * Repeated calls just overwrite the same keys, so re-running init leaves the map unchanged.
	 */
	private void initMap() {
		excludeActionTypeMap.put("06FF3AFF","时刻表");
		excludeActionTypeMap.put("06FF3BFF","时刻表");
		excludeActionTypeMap.put("06FF3EFF","时刻表");
		excludeActionTypeMap.put("06FFA5FF","时刻表");
		excludeActionTypeMap.put("07FF36FF","航班动态");
		excludeActionTypeMap.put("07FF45FF","航班动态");
		excludeActionTypeMap.put("07FF46FF","航班动态");
		excludeActionTypeMap.put("070436FF","航班动态");
		excludeActionTypeMap.put("07FFA7FF","航班动态");
	}
	
	/**
	 * Reaches only the parsers already in baseParsers, so call it after init for the card parsers
	 * to receive the listener.
	 */
	public void setOnUpdateListener(OnUpdateListener listener) {
		for(AbstractMessageParser parser : baseParsers) {
			parser.setOnUpdateListener(listener);
		}

		CardStandaloneParserBlackList.getInstance(mContext).setOnUpdateListener(listener);;
	}

	public void setParerType(String type) {
		CardBaseStandaloneParser.getInstance(mContext).setParserType(type);
	}

	/**
	 * Rebuilds the bubble parser lists at once. For example, TIME | URL (0x90) registers
	 * TimeReminderParser then UrlParser, with no phone parser.
	 */
	public void setParseTypes(int types) {
		this.parseTypes = types;
		initBubbleParses();
	}


	public void enableConvertBubbleToCardbase(boolean isConvert) {
		this.isConvertBubbleToCardbase = isConvert;
	}

	public void enableCardBaseParse(boolean isParseCard) {
		isParseCardbase = isParseCard;
	}

	public void enableGetActionsFromCard(boolean isGetActions) {
		this.isGetActionsFromCard = isGetActions;
	}


	/**
	 * The context passed in matters only on the first call, and its application context is
	 * preferred when present. Later calls return the existing engine and ignore c.
	 */
	public static SmsParserEngine getInstance(Context c) {
		if (mInstance == null) {
			synchronized(SmsParserEngine.class) {
				if (mInstance == null) {					
					if (c.getApplicationContext() == null) {
						mInstance = new SmsParserEngine(c);
					} else {
						mInstance = new SmsParserEngine(c.getApplicationContext());
					}
					
				}
			}
		}
		
		return mInstance;
	}

	/**
	 * Both lists are cleared first, so a mask fully replaces the previous selection. Parsers are
	 * added in the fixed order TIME, PHONE, URL, which decides which entity survives the duplicate
	 * filter in parseResult.
	 */
	private void initBubbleParses() {
		beforeParsers.clear();
		afterParsers.clear();
		if (parseTypes == NONE) return;

		if ((parseTypes & TIME) == TIME) {
			afterParsers.add(TimeReminderParser.getInstance());
		}

		if ((parseTypes & PHONE) == PHONE) {
			afterParsers.add(PhoneNumberParser.getInstance());
		}

		if ((parseTypes & URL) == URL) {
			afterParsers.add(UrlParser.getInstance());
		}

	}

	/**
	 * Order PATCH, STANDARD, PARSER sets card priority. Only the patch and stable parsers also
	 * join baseParsers, so only they get init and update registration.
	 */
	private void initCardbaseParsers() {
		synchronized (cardbaseParsers) {
			cardbaseParsers.clear();

			if ((cardParserType & CARD_PATCH) == CARD_PATCH) {
				cardbaseParsers.add(PatchCardbaseParser.getInstance());
				baseParsers.add(PatchCardbaseParser.getInstance());
			}

			if ((cardParserType & CARD_STANDARD) == CARD_STANDARD) {
				cardbaseParsers.add(StableCardbaseParser.getInstance());
				baseParsers.add(StableCardbaseParser.getInstance());
			}

			if ((cardParserType & CARD_PARSER) == CARD_PARSER) {
				cardbaseParsers.add(CardBaseStandaloneParser.getInstance(mContext));
			}
		}
	}

	public void setCardParsersType(int type) {
		this.cardParserType = type;
		initCardbaseParsers();
	}

	/**
	 * Stores the listener before starting the background init, so onCompleted fires on the
	 * executor thread once init returns.
	 */
	public void initialise(Context c, OnInitialiseListener l) {
		TedSDKLog.begin(TAG);
		listener = l;
		if (c.getApplicationContext() == null) {
			getInstance(c);
		} else {
			getInstance(c.getApplicationContext());
		}
		
		initInWorkThread();
		TedSDKLog.end(TAG);
	}
	
	/**
	 * Only clears the initSync guard; executors and parsers are left as they are.
	 */
	public void release() {
		isInitializing = false;
	}

	/**
	 * A card needs more than one entry in getAllData. It then passes if it has a subtitle, or if
	 * getData is null or has more than one entry. Example: three entries in getAllData, no
	 * subtitle and a one-entry getData gives false.
	 */
	private boolean checkValidCardbase(CardBase cardBase) {
		if (cardBase == null) return false;
		if (cardBase.getAllData() == null || cardBase.getAllData().size() <=1 ) {
			return false;
		}

		if (cardBase.getSubTitle() != null) {
			return true;
		}

		Map<String, String> data = cardBase.getData();
		if (data == null || data.size() > 1) {
			return true;
		}

		return false;
	}

	/**
	 * Runs on the caller's thread with no timeout; parseMessage wraps it in the executor. The
	 * reminder parser gets the message date first so later time parsing can use it.
	 */
	public SmsEntity parseResult(final long msgId,final String body, final String number, final long date) {
		TedSDKLog.d(TAG, "parseMessage start");
		final SmsEntity results = new SmsEntity();
		results.setMsgId(msgId);
		results.setBody(body);
		results.setNumber(number);
		results.setDate(date);
		TimeReminderParser.getInstance().setDate(date);

		long start = System.currentTimeMillis();
		TedSDKLog.d(TAG, "Body: " + body);
		CardBase cardBase = parseCardbase(body, number);
		TedSDKLog.d(TAG, "cardBase spend time: "+(System.currentTimeMillis() - start));

		if (cardBase != null) {
			String title = getFirstKeyValue(cardBase.getTitle());
			// getFirstKeyValue returns "" for a null or empty title map, so the title is set only
			// when one exists.
			if (title.length() > 0) {
				results.setTitle(title);
			}
			cardBase.setMessage(body);

			cardBase.setSign(SignUtils.getMessageSign(body));
			cardBase.handleCard();
			cardBase.fillMissingFiledIfNeed();
			boolean valid = checkValidCardbase(cardBase);
			if (valid) {
				cardBase.sort(mContext);
				results.setCardBase(cardBase);
			} else {
				// Nulling here makes the bubble step and the conversion below treat a rejected
				// card as absent.
				cardBase = null;
			}

		}
		
		long bubbleTime = System.currentTimeMillis();
		List<BubbleEntity> entries = getAllBubbleEntities(body, number, cardBase);
		TedSDKLog.d(TAG, "bubble spend time: "+(bubbleTime - start));
		if (entries != null) {
			// keep only the first entity for each matched text
			List<BubbleEntity> filterEntities = new ArrayList<BubbleEntity>();
			List<String> keywords = new ArrayList<String>();
			filterEntities.clear();
			keywords.clear();
			for (BubbleEntity e :entries) {
				// Compared by equals, so a later entity with the same matched text, or a second
				// null text, is dropped and the earlier parser's entity wins.
				if (!keywords.contains(e.getMatchedWords())) {
					filterEntities.add(e);
					keywords.add(e.getMatchedWords());
				}
			}
			results.addBubbleEntities(filterEntities);
			results.updateBubbleParent();
		}

		// A standalone meeting-notice card is rebuilt from the date-reminder bubbles. Without any
		// card, the bubble-to-card conversion is tried instead.
		if (cardBase != null && "standalone".equals(cardBase.from)
				&& MeetingNoticeCardbaseActionParser.MEETING_NOTICE_TYPES[0].equals(cardBase.getFormattedType())) {
			CardBase card = BubbleToCardbaseConverter.getCardBaseFromDateReminder(results, cardBase);
			if (card != null) {
				results.setCardBase(card);
			}
		} else if (cardBase == null && isConvertBubbleToCardbase) {
			CardBase card = getCardBaseFromBubble(results, body);

			if (card != null) {
				results.setCardBase(card);
			}
		}
		return results;
	}

	/**
	 * Runs the outbox parsers and applies the same covered-span pruning; the result is null when
	 * no parser returned anything.
	 */
	private List<BubbleEntity> getEntitiesWithBaseRule(String body, String number) {
		List<BubbleEntity> entries = new ArrayList<BubbleEntity>();
		for (BubbleParser parser : parsersForOutboxMsg) {
			List<BubbleEntity> list = parser.parseMessage(body,number);
			if (list!=null && list.size() > 0) {
				entries.addAll(list);
			}
		}

		return removeCoveredBubble(entries);
	}

	/**
	 * The card contributes entities only when isGetActionsFromCard is set. Marking runs before
	 * pruning, and the pruning result is null when the list is empty.
	 */
	private List<BubbleEntity> getAllBubbleEntities(String body, String number, CardBase cardBase) {
		List<BubbleEntity> entries = new ArrayList<BubbleEntity>();
		for (BubbleParser parser : beforeParsers) {
			List<BubbleEntity> list = parser.parseMessage(body,number);
			if (list!=null && list.size() > 0) {
				entries.addAll(list);
			}
		}

		if(null != cardBase && isGetActionsFromCard) {
			List<BubbleEntity> list = cardBase.getAllBubbleEntity();
			if (list!=null && list.size() > 0) {
				entries.addAll(list);
			}
		}

		for (BubbleParser parser : afterParsers) {		
			List<BubbleEntity> list = parser.parseMessage(body,number);
			if (list!=null && list.size() > 0) {
				entries.addAll(list);
			}
		}
		removeBadEntity(cardBase,entries);
		return removeCoveredBubble(entries);
	}

	// hides actions whose button text duplicates what the card of this type already offers
	private void removeBadEntity(CardBase cardBase, List<BubbleEntity> entries) {
		// Entities are only marked with showType 2, never removed. Example: a card whose formatted
		// type is a key in the map gets every action whose button text contains that key's keyword
		// marked, together with its entity.
		if (cardBase == null) return;
		if (entries.size() <= 0) return;

		if (excludeActionTypeMap.containsKey(cardBase.getFormattedType())) {
			String actionKeyWord = excludeActionTypeMap.get(cardBase.getFormattedType());
			for(BubbleEntity e : entries) {
				if (e.getActions().size() > 0) {
					for (ActionBase ab : e.getActions()) {
						if (!TextUtils.isEmpty(ab.buttonText) && ab.buttonText.contains(actionKeyWord)) {
							ab.showType = 2;
							e.setShowType(2);
						}
					}
				}
			}
		}


	}

	/**
	 * Looks only at the first action of the message and the first entity. Action codes 12 and 16
	 * go to the courier and verification converters; any other code, or no action, yields null.
	 */
	private CardBase getCardBaseFromBubble(SmsEntity smsEntity,String message) {

		List<BubbleEntity> entities = smsEntity.getAllEntities();
		CardBase base = null;
		if (entities == null || entities.size()<=0) return base;
		List<ActionBase> actions = smsEntity.getAllActions();

		if (actions != null && actions.size() >0) {
			ActionBase action = actions.get(0);
			BubbleEntity entity = entities.get(0);
			
			if (action.action == 12) {
				base = BubbleToCardbaseConverter.getCardBaseFromCourier(entity, action, message);
			} else if (action.action == 16) {
				base = BubbleToCardbaseConverter.getCardBaseFromVerification(entity, action, message);
			}
		}

		return base;

	}

	/**
	 * parseLock allows one parse at a time. The executor is created before and closed after each
	 * call, and a null result from syncExecute becomes an entity holding only the inputs.
	 */
	public SmsEntity parseMessageWithTimeOut(final long msgId,final String body, final String number, final long date, int timeOut) {
		SmsEntity result = null;
		synchronized(parseLock) {
			createSafeExecutor();
			cMessage.message = body;
			Callable<SmsEntity> task = new Callable<SmsEntity>() {
				@Override
				public SmsEntity call() {
					return parseResult(msgId, body, number, date);
				}
			};
			result = safeExecutor.syncExecute(task, timeOut, cMessage);
			closeSafeExecutor();
			if (null == result) {
				result = new SmsEntity();
				result.setMsgId(msgId);
				result.setBody(body);
				result.setNumber(number);
				result.setDate(date);
			}
		}

		return result;
	}

	/**
	 * Same flow as parseMessageWithTimeOut with the fixed DEFAULT_EXE_TIMEOUT of 10 s.
	 */
	public SmsEntity parseMessage(final long msgId,final String body, final String number, final long date) {
		SmsEntity result = null;
		synchronized(parseLock) {
			createSafeExecutor();
			cMessage.message = body;
			Callable<SmsEntity> task = new Callable<SmsEntity>() {
				@Override
				public SmsEntity call() {
					return parseResult(msgId, body, number, date);
				}
			};
			result = safeExecutor.syncExecute(task, DEFAULT_EXE_TIMEOUT, cMessage);
			closeSafeExecutor();
			if (null == result) {
				result = new SmsEntity();
				result.setMsgId(msgId);
				result.setBody(body);
				result.setNumber(number);
				result.setDate(date);
			}
		}

		return result;
	}

	/**
	 * Unlike parseMessage, this takes no parseLock and neither creates nor closes the executor; it
	 * submits to whatever safeExecutor currently holds.
	 */
	public SmsEntity parseOutboxMsgWithBaseRule(final long msgId, final String body, final String number, final long date) {
		TedSDKLog.d(TAG, "parseOutboxMsgWithBaseRule start");
		final SmsEntity results = new SmsEntity();
		results.setMsgId(msgId);
		results.setBody(body);
		results.setNumber(number);

		Callable<List<BubbleEntity>> task = new Callable<List<BubbleEntity>>() {
			@Override
			public List<BubbleEntity> call() {
				return getEntitiesWithBaseRule(body, number);
			}
		};
		List<BubbleEntity> entities = safeExecutor.syncExecute(task, DEFAULT_EXE_TIMEOUT, cMessage);

		if(null != entities) {
			results.addBubbleEntities(entities);
		}

		return results;
	}

	/**
	 * Blocks the caller for up to 20 s. The isInitializing check runs inside the task, and init
	 * itself still returns early once isInitialed is set.
	 */
	public void initSync() {
		createSafeExecutor();
		Callable<Void> task = new Callable<Void>() {
			@Override
			public Void call() {
				if(!isInitializing) {
					isInitializing = true;
					init();
					isInitializing = false;
				}
				return null;
			}
		};
		safeExecutor.syncExecute(task, DEFAULT_INIT_TIMEOUT, cMessage);
		closeSafeExecutor();
	}

	/**
	 * Builds a new executor when it is missing, already shut down, or its service was cleared by
	 * closeSafeExecutor.
	 */
	public void createSafeExecutor() {
		synchronized(safeExecutorFlag) {
			if(null == safeExecutor || safeExecutor.isShutDown() || safeExecutor.isNullExeService()) {
				safeExecutor = new SmsParserSafeExecutor("SmsParser",cMessage);
			}
		}
	}

	/**
	 * Shuts down only when nothing is queued, then polls for termination and clears the service so
	 * the next createSafeExecutor builds a fresh one. The lock is held while waiting, which blocks
	 * createSafeExecutor. Exceptions, including an interrupted sleep, are logged and swallowed.
	 */
	public void closeSafeExecutor() {
		synchronized(safeExecutorFlag) {
			try {
				if (null != safeExecutor && safeExecutor.isQueueEmpty()) {
					safeExecutor.shutDown();
					// poll until the executor has terminated, giving up after MAX_COUNT tries
					final int WAITING_SHUTDOWN_TIME = 100;
					for(int i = 0; i < MAX_COUNT; i++) {
						if(safeExecutor.isTerminated()) {
							safeExecutor.setNullExeService();
							break;
						}
						Thread.sleep(WAITING_SHUTDOWN_TIME);
					}
				}
			}catch(Exception ex) {
				TedSDKLog.e(TAG, ex.getMessage());
			}
		}
	}

	public SmsParserSafeExecutor getSafeExecutor() {
		return safeExecutor;
	}

	private CardBase parseCardbase(String message, String number) {
		CardBase cardBase = null;
		for (CardBaseParserable parser : cardbaseParsers) {
			// Card parsers take the number first and the body second, the reverse of the bubble
			// parsers.
			cardBase = parser.parseMessage(number, message);
			if (cardBase != null) break;
		}
		return cardBase;
	}

	/**
	 * Joins value then key of the map's first entry in its iteration order; for example, key "K"
	 * with value "V" gives "VK".
	 */
	private String getFirstKeyValue(Map<String, String> map) {
		if (map != null && map.size() > 0) {

			Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
			if (iterator != null && iterator.hasNext()) {
				Map.Entry<String, String> firstEntry = iterator.next();
				return firstEntry.getValue() + firstEntry.getKey();
			}
		}
		return "";
	}

	private String replaceMatchedWords(String msg, List<BubbleEntity> entities) {
		String message = msg;
		if (entities !=null && entities.size() > 0) {
			for (BubbleEntity e : entities) {
				String word = e.getMatchedWords();
				if (TextUtils.isEmpty(word)) continue;
				message = message.replace(word, "▲▲▲▲");
			}
		}
		return message;
	}

	/**
	 * Returns the first action's button text, or null when the entity is null, has no actions, or
	 * its first action is null.
	 */
	private String getActionBtnText(BubbleEntity bubbleEntity){
		if (bubbleEntity == null) return null;
		List<ActionBase> actions = bubbleEntity.getActions();
		if (actions != null && !actions.isEmpty()) {
			ActionBase action = actions.get(0);
			if(action != null) {
				return action.buttonText;
			}
		}
		return null;
	}

	private boolean isTrainOrFlight(BubbleEntity entity) {
		List<ActionBase> actions = entity.getActions();
		if (actions == null || actions.size() == 0) {
			return false;
		} else {
			ActionBase actionBase = actions.get(0);
			return actionBase.buttonText.contains("时刻表") || actionBase.buttonText.contains("航班动态");
		}
	}

	// drops entities whose text span lies inside another entity with the same action button
	private List<BubbleEntity> removeCoveredBubble(List<BubbleEntity> entries) {
		// Returns null rather than an empty list for null or empty input, and callers check for
		// that.
		List<BubbleEntity> filteredEntries = null;
		if (entries == null || entries.size() == 0) {
			return filteredEntries;
		}

		filteredEntries = new ArrayList<BubbleEntity>(entries.size());
		filteredEntries.addAll(entries);
		// Walks backwards and removes through the iterator, so an entity already removed no longer
		// counts as covering others. With two identical spans that share a button, the later one
		// is dropped and the earlier one then has no covering peer and stays.
		ListIterator<BubbleEntity> lit = filteredEntries.listIterator(filteredEntries.size());
		while(lit.hasPrevious()) {
			BubbleEntity entity = lit.previous();
			if(null != entity && !TextUtils.isEmpty(entity.getMatchedWords()) && isCoveredByOthers(entity, filteredEntries)) {
				lit.remove();
			}
		}
		return filteredEntries;
	}

	/**
	 * Another entity covers this one when its text contains this text and its span encloses this
	 * span. The test is skipped when this entity's showType is 3 or the other's from is 3, and
	 * both first-action button texts must be non-empty and equal.
	 */
	private boolean isCoveredByOthers(BubbleEntity entity, List<BubbleEntity> entities) {
		boolean isCoveredByOthers = false;
		for(BubbleEntity other : entities) {
			if(null != other && other.getMatchedWords() != null && entity != null &&
					entity.getMatchedWords() != null && other != entity &&
					other.getMatchedWords().contains(entity.getMatchedWords()) && isCoveredByIndex(entity, other)) {
				if (entity.getShowType() == 3 || other.getFrom() == 3) {
					continue;
				}
				String entityActionBtnText = getActionBtnText(entity);
				String otherActionBtnText = getActionBtnText(other);
				if(TextUtils.isEmpty(entityActionBtnText) || TextUtils.isEmpty(otherActionBtnText)) {
					continue;
				}

				if (entityActionBtnText.equals(otherActionBtnText)) {
					isCoveredByOthers = true;
					break;

				}
			}
		}
		return isCoveredByOthers;
	}

	/**
	 * Spans are [index, index + text length). For example, an entity at 5 with length 3 spans
	 * [5,8), which an entity at 2 with length 10, spanning [2,12), covers.
	 */
	private boolean isCoveredByIndex(BubbleEntity entity, BubbleEntity other) {
		int start = entity.getIndex();
		int end = start + entity.getMatchedWords().length();
		int otherStart = other.getIndex();
		int otherEnd = otherStart + other.getMatchedWords().length();
		return otherStart <= start && otherEnd >= end;
	}
}
