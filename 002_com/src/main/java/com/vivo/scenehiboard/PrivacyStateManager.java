/*
 * Holds shared privacy and card-display state in one lazily created instance, and sends a keyguard
 * dismiss request through reflection. Card type keys are checked against two fixed lists built in
 * the constructor. registerAndRequest adds an observer, then builds a request object from the
 * class of the instance given to setRequestDismissApi, passes it the setRequestDismissListener
 * object, and calls its requestDismissKeyguard method. The result arrives later through
 * setDismissResult, which stores it in the nested observable and notifies every registered
 * observer. Both setters must run before registerAndRequest, or no request is sent.
 */
package com.vivo.scenehiboard;

import com.vivo.scenehiboard.utils.LogUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class PrivacyStateManager {
    private static final String TAG = PrivacyStateManager.class.getSimpleName();
    public static final int ENTER_FLAG_NORMAL = 1;
    public static final int ENTER_FLAG_LOCKER = 2;
    public static final int ENTER_FLAG_NOTIFICATION = 3;

    /**
     * Name of the no-argument method looked up on the object that callMethod builds; it must match
     * the declared method name exactly.
     */
    private static final String REQUEST_DISMISS_METHOD = "requestDismissKeyguard";
    public static final String ACTION_MOVE_TO_MIRAFEN = "action_move_to_launcher_mirafen";

    /**
     * The single instance returned by getInstance; it stays null until the first call.
     */
    private static PrivacyStateManager mPrivacyStateManager;
    /**
     * Starts true, so isPrivacySwitchOn reports on until setPrivacyFlag changes it.
     */
    private boolean mPrivacyFlag = true;
    private ArrayList<String> mPrivacyCards;
    private ArrayList<String> mScheduleCards;
    private int mEnterFlags = ENTER_FLAG_NORMAL;
    private String mPrivacyHintText;
    private String mPrivacyButtonText;
    private boolean mIsEnterSrcChanged = false;
    private boolean mIsCardVisibile = false;
    private boolean mKeyguradLocked = false;
    private String mExpandKey = null;
    private String mPrivacySmallTitleRightText;

    /**
     * Only its class is used, as the source of the constructor in callMethod; while it is null,
     * requestDismissKeyGuard does nothing.
     */
    private Object mRequestDismissApi = null;
    /**
     * Passed as the only constructor argument when the request object is built.
     */
    private Object mRequestDismissListener = null;
	
	/**
	 * Carries the latest dismiss result to observers; setDismissResult, registerObserver and
	 * unregisterObserver all share it.
	 */
	RequestDismissResultObservable observable = new RequestDismissResultObservable();
	
    private PrivacyStateManager() {
        initPrivacyCards();
        initScheduleCards();
    }

    /**
     * Creates the instance on first use; the second null check inside the lock stops two threads
     * that both passed the first check from building two instances.
     */
    public static PrivacyStateManager getInstance() {
        if (mPrivacyStateManager == null) {
            synchronized (PrivacyStateManager.class) {
                if (mPrivacyStateManager == null) {
                    mPrivacyStateManager = new PrivacyStateManager();
                }
            }
        }
        return mPrivacyStateManager;
    }

    /**
     * Type keys treated as privacy cards; lookups are exact and case-sensitive, so "hotel" would
     * not match.
     */
    private void initPrivacyCards() {
        mPrivacyCards = new ArrayList<>();
        mPrivacyCards.add("HOTEL");
        mPrivacyCards.add("FILM");
        mPrivacyCards.add("MEETING");
        mPrivacyCards.add("COMMUTE");
        mPrivacyCards.add("FLIGHT");
        mPrivacyCards.add("TRAIN");
        mPrivacyCards.add("EXPRESS_MAIN");
        mPrivacyCards.add("SCHEDULE");
    }

    /**
     * Every schedule key also appears in the privacy list, so a schedule card is always a privacy
     * card too.
     */
    private void initScheduleCards() {
        mScheduleCards = new ArrayList<>();

        mScheduleCards.add("FILM");
        mScheduleCards.add("HOTEL");
        mScheduleCards.add("TRAIN");
        mScheduleCards.add("FLIGHT");
        mScheduleCards.add("MEETING");
        mScheduleCards.add("SCHEDULE");
    }

    /**
     * Also returns false for a null key, since neither list holds null.
     */
    public boolean isPrivacyCard(String typeKey) {
        if (mPrivacyCards == null) {
            return false;
        }

        return mPrivacyCards.contains(typeKey);
    }

    public boolean isScheduleCard(String typeKey) {
        if (mScheduleCards == null) {
            return false;
        }

        return mScheduleCards.contains(typeKey);
    }

    public void setPrivacyFlag(boolean flag) {
        mPrivacyFlag = flag;
    }

    public boolean isPrivacySwitchOn() {
        return mPrivacyFlag;
    }

    public void setEnterFlags(int enterFlags) {
        mEnterFlags = enterFlags;
    }

    public int getEnterFlags() {
        LogUtils.d(TAG, "mEnterFlags: " + mEnterFlags);
        return mEnterFlags;
    }

    public void setPrivacyHintText(String privacyHintText) {
        mPrivacyHintText = privacyHintText;
        LogUtils.d(TAG, "mPrivacyHintText: " + mPrivacyHintText);
    }

    public String getPrivacyHintText() {
        return mPrivacyHintText;
    }

    public void setPrivacyButtonText(String privacyButtonText) {
        mPrivacyButtonText = privacyButtonText;
        LogUtils.d(TAG, "mPrivacyButtonText: " + mPrivacyButtonText);
    }

    public String getPrivacyButtonText() {
        return mPrivacyButtonText;
    }

    public void setPrivacySmallTitleRightText(String privacySmallTitleRightText) {
        mPrivacySmallTitleRightText = privacySmallTitleRightText;
        LogUtils.d(TAG, "mPrivacySmallTitleRightText: " + mPrivacySmallTitleRightText);
    }

    public String getPrivacySmallTitleRightText() {
        LogUtils.d(TAG, "mPrivacySmallTitleRightText: " + mPrivacySmallTitleRightText);
        return mPrivacySmallTitleRightText;
    }

    public boolean isEnterSrcChanged() {
        LogUtils.d(TAG, "mIsEnterSrcChanged: " + mIsEnterSrcChanged);
        return mIsEnterSrcChanged;
    }

    public void setIsEnterSrcChanged(boolean isEnterSrcChanged) {
        mIsEnterSrcChanged = isEnterSrcChanged;
    }

    public boolean isCardVisibile() {
        LogUtils.d(TAG, "mIsCardVisibile: " + mIsCardVisibile);
        return mIsCardVisibile;
    }

    public void setIsCardVisibile(boolean isCardVisibile) {
        mIsCardVisibile = isCardVisibile;
    }

    public boolean isKeyguardLocked() {
        return mKeyguradLocked;
    }

    public void setKeyguradLocked(boolean keyguradLocked) {
        mKeyguradLocked = keyguradLocked;
    }

    public void setExpandKey(String expandKey) {
        mExpandKey = expandKey;
        LogUtils.d(TAG, "mExpandKey: " + mExpandKey);
    }

    public String getExpandKey() {
        LogUtils.d(TAG, "mExpandKey: " + mExpandKey);
        return mExpandKey;
    }

    /**
     * Stores the result before notifying, so observers that call getRequestDismissResult inside
     * update see the new value.
     */
    public void setDismissResult(int dismissResult) {
		LogUtils.d(TAG, "dismissResult: " + dismissResult);
        observable.mDismissResult = dismissResult;
        observable.notifyDismissResultToObserver();
    }

    public void setRequestDismissApi(Object requestDismissApi) {
        mRequestDismissApi = requestDismissApi;
    }

    public void setRequestDismissListener(Object requestDismissListener) {
        mRequestDismissListener = requestDismissListener;
    }

    /**
     * Logs each declared method of the API class with its parameter types, then sends the request.
     * Any failure, including a missing constructor or method, is caught here and only logged, so
     * callers get no sign that the request failed.
     */
    private void requestDismissKeyGuard() {
        if (mRequestDismissApi != null) {
            try {

                Method[] methods = mRequestDismissApi.getClass().getDeclaredMethods();
                LogUtils.d(TAG, "methods size: " + methods.length);
                for (Method method : methods) {
                    LogUtils.d(TAG, "方法名：" + method.getName());
                    Class<?>[] getTypeParameters = method.getParameterTypes();
                    if (getTypeParameters.length == 0) {
                        LogUtils.d(TAG, "此方法无参数");
                    }
                    for (Class<?> c : getTypeParameters) {
                        String name = c.getName();
                        LogUtils.d(TAG, "参数类型：" + name);
                    }
                    LogUtils.d(TAG, "*********************");
                }

                callMethod(mRequestDismissApi, mRequestDismissListener, REQUEST_DISMISS_METHOD);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(TAG, "requestDismissKeyguard error: " + e);
            }
        }
    }

    /**
     * Builds a new object from entry 1 of classInstant's declared constructors, with arg as its
     * only argument, then invokes the no-argument method methodName on it and returns that
     * method's result, which requestDismissKeyGuard ignores. A class with fewer than two declared
     * constructors raises ArrayIndexOutOfBoundsException. Only methods declared on the new
     * object's own class are found, not inherited ones.
     */
    private static Object callMethod(Object classInstant, Object arg, String methodName) throws  NoSuchMethodException,
            SecurityException, IllegalAccessException, IllegalArgumentException,
            InvocationTargetException, InstantiationException {

        Class<? extends Object> clazz = classInstant.getClass();
        LogUtils.d(TAG, "class: " + clazz);

        // 通过第二个声明的构造方法创建实例，并传入监听对象
        Constructor<?> c = clazz.getDeclaredConstructors()[1];
        // Turns off access checks so a private constructor can be called.
        c.setAccessible(true);
        Object obj = c.newInstance(arg);
        LogUtils.d(TAG, "object: " + obj);

        Method method = obj.getClass().getDeclaredMethod(methodName);
        LogUtils.d(TAG, "targetMethod: " + method);

        return method.invoke(obj);
    }
	
	/**
	 * An inner class so it can use the outer TAG; it keeps the last result for observers to read,
	 * because notifyObservers() passes them a null argument.
	 */
	public class RequestDismissResultObservable extends Observable {
		private int mDismissResult;
		
		public int getRequestDismissResult(){
			return mDismissResult;
		}
		
		private void notifyDismissResultToObserver() {
			LogUtils.d(TAG, "notifyObservers");
			// Observable only notifies when its changed flag is set, so without this call no
			// observer would receive the result.
			setChanged();
			notifyObservers();
		}
	}
	
	/**
	 * A null observer is ignored, and Observable does not add the same observer twice.
	 */
	private void registerObserver(Observer observer) {
		if(observable != null && observer != null){
			observable.addObserver(observer);
			LogUtils.d(TAG, "addObserver");
		}
	}
	
	/**
	 * Registers first, so the observer is already in place when a result comes back through
	 * setDismissResult.
	 */
	public void registerAndRequest(Observer observer){
		LogUtils.d(TAG, "registerAndRequest");
		registerObserver(observer);
		requestDismissKeyGuard();
	}
	
	/**
	 * Removes every observer, not just the caller's, so all registered observers stop receiving
	 * results.
	 */
	public void unregisterObserver(){
		if(observable != null){
			observable.deleteObservers();
		}
	}
	
}
