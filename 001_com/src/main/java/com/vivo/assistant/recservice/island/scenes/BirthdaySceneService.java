/*
 * Builds a birthday entry for the island surface. fill sets the texts from the service id: ids
 * 100042 and 100043 show the island_birthday_to_me text, and ids 100044 and 100045 show names
 * parsed from uiParams. convert turns those texts into a pinned island notification, so fill must
 * run first, because convert reads the icon, the content strings and mPersonList that fill sets.
 * click sends a blessing skill request for the other-people ids. click and cancelIsland share a
 * main-looper Handler and mLoadingTime to time a loading transition: it starts 1 s after the
 * click, a close is held until 1.8 s after the click, and it is forced 2 s into the transition.
 */
package com.vivo.assistant.recservice.island.scenes;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.notification.NotificationInfo;
import com.vivo.assistant.datachannel.skill.SkillKitHelper;
import com.vivo.assistant.recservice.island.bean.IslandServiceBean;
import com.vivo.assistant.recservice.island.distribute.IslandRecviceNtManager;
import com.vivo.assistant.recservice.island.utils.IslandUtils;
import com.vivo.assistant.recservice.island.utils.SkillRequestParamUtil;
import com.vivo.assistant.recservice.island.utils.SuggestIslandReport;
import com.vivo.assistant.recservice.suggestion.scenes.BirthdayRecvService;

import app.notification2.NotificationData;
import notify.model.CardItem;
import notify.model.NotifyInfo;
import notification3.NotificationItem;
import lunar.ChineseDateProvider;
import lunar.ChineseDateQuery;
import island.IslandBundleCreator;
import app.notification3.NotificationFactory;
import app.log3.JoviLog;
import app.notification.NotificationPayload;
import app.service2.SdkServiceRegistry;
import app.resource.ResourceUtils;
import app.util4.SymbolUtils;
import thread.MainThreadRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One instance holds one island service. fill and getNameString write the fields below, and
 * convert, click and getContent read them.
 */
public class BirthdaySceneService extends IslandServiceBean  {
    private static final String TAG = "BirthdaySceneService";
    /**
     * Application context taken from the SDK registry when the object is built; used for strings,
     * icons and island manager calls.
     */
    private Context mContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
    private Icon icon;
    /**
     * Stays null for ids 100042 and 100043, because fill only sets it for the other-people ids.
     */
    private String leftContent;
    private String dateContent;
    private String rightContent;
    /**
     * Birthday people parsed from uiParams. It is replaced only when getNameString parses a
     * non-empty othersList, so an empty or failed parse keeps the previous list.
     */
    private ArrayList<Person> mPersonList = new ArrayList<>();
    /**
     * True until LOADING_DELAY has started the loading state once; fill resets it so each fill
     * allows one transition.
     */
    private boolean isShowLoading = true;
    /**
     * Click time in ms. It is 0 before any click, which puts cancelIsland far outside its window,
     * so it closes at once.
     */
    private long mLoadingTime = 0;
    /**
     * releaseHandler leaves this null, so every path that sends a message calls initHandler first.
     */
    private volatile Handler mHandler = null;

    public BirthdaySceneService(String serviceId, String skillParams, String uiParams, String packageName, long uniqueId, int location, String progress, int sceneState, String requestId, String serviceTypeId, String extra, String iconurl, long validTime) {
        super(serviceId, skillParams, uiParams, packageName, uniqueId, location, progress, sceneState, requestId,serviceTypeId,extra,iconurl,validTime);
    }

    @Override
    public void fill(ServiceFillCallback callback) {
        JoviLog.debug(TAG,"fill skillParams : " + skillParams + "uiParams : " + uiParams);
        //固定图标
        icon = SymbolUtils.createSymbolIcon(mContext, 1049039, Color.parseColor("#FFA629"), 16, 500, R.drawable.island_birthday_icon, 20, 20, 1040164393);
        // Ids outside these four leave all three content strings null.
        switch (serviceId){
            case "100042":
            case "100043":
                rightContent = mContext.getString(R.string.island_birthday_to_me);
                dateContent = getToday();
                break;
            case "100044":
            case "100045":
                // getNameString also fills mPersonList, which click, convert and getContent rely
                // on. It yields at most two names, e.g. A, B, C gives "A、B".
                rightContent = getNameString();
                leftContent = mContext.getString(R.string.island_birthday_to_other);
                dateContent = getToday();
                break;
        }
        //抽离变量
        fillInit();

        if(callback != null){
            callback.callbackSuccess();
        }
    }

    /**
     * 一些变量的初始化
     */
    private void fillInit(){
        isShowLoading = true;
        mLoadingTime = 0;
        // Dropping the old Handler also drops any LOADING messages left from an earlier click, so
        // the next click starts a fresh timeline.
        releaseHandler();
        initHandler();
    }

    @Override
    public void click() {
        JoviLog.debug(TAG,"click serviceId=" + serviceId);
        // The handler is null after an earlier close released it.
        if (mHandler == null) {
            initHandler();
        }
        Message message = mHandler.obtainMessage();
        message.what = LOADING_DELAY;
        // If the island is still open 1 s after the click, LOADING_DELAY starts the loading state.
        // A close before then removes this message through releaseHandler.
        mHandler.sendMessageDelayed(message,1 * 1000L);
        // Start of the window that cancelIsland measures against.
        mLoadingTime = System.currentTimeMillis();

        BirthdayJumpParams params = new BirthdayJumpParams();
        ExtraData data = new ExtraData();
        data.setBirthday_bless_list(mPersonList);
        String names = getAllNameString(mPersonList);
        // Content depends on list size. One person uses birthday_bless_one with rightContent, that
        // person's name. Two or more use birthday_bless_more with every name joined. An empty list
        // leaves it null.
        params.setContent(mPersonList.size() == 1 ? mContext.getResources().getString(R.string.birthday_bless_one, rightContent):mPersonList.size()>1?mContext.getResources().getString(R.string.birthday_bless_more, names):null);
        params.setJumpId("001");
        params.setJumpType("card");
        params.setExtra_data(data);
        String dataString = SkillRequestParamUtil.getDataString(params);
        // Only the other-people ids invoke the skill. For 100042 and 100043 only the handler
        // closes the island: the loading state at 1 s, then LOADING_MAX 2 s later.
        switch (serviceId) {
            case "100044":
            case "100045":
                JoviLog.debug(TAG, "skillParams : " + skillParams);
                final String request = SkillRequestParamUtil.getSkillRequestDataParam(dataString, packageName, "dlBirthdayBless");
                JoviLog.debug(TAG, "click request=" + request);
                long startTime = System.currentTimeMillis();
                SkillKitHelper.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).invokeSkill(request, new Bundle(), new SkillKitHelper.SkillResponses() {
                    @Override
                    public void callFailure(int errorCode, String msg) {
                        JoviLog.debug(TAG, "click code=" + errorCode +" callFailure="+msg);
                        // Only error code 12 shows a toast, posted through MainThreadRunner. Every
                        // failure still closes the island, with isSendSuccess false.
                        if (errorCode == 12) {
                            MainThreadRunner.post(() -> Toast.makeText(mContext, mContext.getResources().getString(R.string.island_click_error_msg), Toast.LENGTH_LONG).show());
                        }
                        cancelIsland(false);
                    }

                    @Override
                    public void callSuccess(int responseCode, Bundle data) {
                        JoviLog.debug(TAG, "click callSuccess=" + responseCode);
                        String[] eventInfo = IslandUtils.getIslandContentAndStatus(BirthdaySceneService.this);
                        // Reports the island content and status with the time since the skill
                        // call, e.g. "click duration=850" for an 850 ms reply.
                        SuggestIslandReport.reportIslandOp(BirthdaySceneService.this, eventInfo[0], eventInfo[1], mContext.getString(R.string.skill_call), "click duration=" + (System.currentTimeMillis() - startTime));
                        cancelIsland(true);
                    }
                });
                break;
        }

    }

    /**
     * Request payload that click fills and passes to SkillRequestParamUtil.getDataString, with the
     * jump id fixed at "001" and the type at "card".
     */
    public static class BirthdayJumpParams {

        private String content;
        private String jump_id;
        private String jump_type;
        private ExtraData extra_data;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getJumpId() {
            return jump_id;
        }

        public void setJumpId(String jump_id) {
            this.jump_id = jump_id;
        }

        public String getJumpType() {
            return jump_type;
        }

        public void setJumpType(String jump_type) {
            this.jump_type = jump_type;
        }

        public ExtraData getExtra_data() {
            return extra_data;
        }

        public void setExtra_data(ExtraData extra_data) {
            this.extra_data = extra_data;
        }
    }

    /**
     * Carries the birthday people to the skill. click sets only the list, so isMe keeps its
     * default of false.
     */
    public static class ExtraData {

        private boolean isMe;
        private ArrayList<Person> birthday_bless_list;

        public void setIsMe(boolean isMe) {
            this.isMe = isMe;
        }

        public boolean getIsMe() {
            return isMe;
        }

        public ArrayList<Person> getBirthday_bless_list() {
            return birthday_bless_list;
        }

        public void setBirthday_bless_list(ArrayList<Person> birthday_bless_list) {
            this.birthday_bless_list = birthday_bless_list;
        }

    }


    /**
     * One entry of the uiParams othersList. getNameString copies its four fields as strings.
     */
    public static class Person{

        public String relation;
        public String age;
        public String name;
        public String birthday;

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRelation() {
            return relation;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }

    }

    /**
     * 取消卡片
     */
    private void cancelIsland(boolean isSendSuccess){
        JoviLog.debug(TAG,"cancelIsland");
        // Makes sure a handler exists before the main-thread task below may send to it.
        if(mHandler == null){
            initHandler();
        }
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                //转场动画耗时计算
                long animTime = (System.currentTimeMillis() - mLoadingTime) * 1000L;
                JoviLog.debug(TAG,"cancelIsland timeGap : " + animTime);

                // animTime is the elapsed ms times 1000, so this test means 1000 ms < elapsed <
                // 1800 ms: the loading state is showing but has not reached 1.8 s. E.g. a reply
                // 1200 ms after the click gives 1,200,000, which falls inside.
                if(animTime > 1000 * 1000 && animTime < 30*60*1000){
                    //在时间窗口内，允许延期关闭
                    if(mHandler == null){
                        initHandler();
                    }
                    Message message = mHandler.obtainMessage();
                    message.what = LOADING_MIN;
                    message.obj = isSendSuccess;
                    // The delay is 1800 minus the elapsed ms. For 1200 ms elapsed, (1,800,000 -
                    // 1,200,000) / 1000 = 600 ms, so the island closes 1.8 s after the click.
                    mHandler.sendMessageDelayed(message,(30*60*1000L - animTime) / 1000 );
                }else{
                    //否则直接取消卡片
                    IslandRecviceNtManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).cancelService();
                    releaseHandler();
                }
            }
        });
    }
    /**
     * Message codes. LOADING_DELAY starts the loading state 1 s after a click, LOADING_MIN closes
     * after the 1.8 s hold, and LOADING_MAX closes 2 s into the loading state.
     */
    private static final int LOADING_DELAY = 1;
    private static final int LOADING_MIN = 2;
    private static final int LOADING_MAX = 3;

    private void initHandler(){
        // Keeps an existing handler so its queued messages survive.
        if(mHandler != null){
            return;
        }
        // Bound to the main looper, so every message below is handled on the main thread.
        mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what){
                    case LOADING_DELAY:
                        JoviLog.debug(TAG,"Handler: LOADING_DELAY");
                        // isShowLoading makes the transition happen once per fill.
                        if(isShowLoading){
                            if(mHandler != null){
                                //1s未跳转开始转场切换
                                IslandRecviceNtManager.getInstance(mContext).sendService(BirthdaySceneService.this,2,1,null);
                                isShowLoading = false;

                                Message message = mHandler.obtainMessage();
                                message.what = LOADING_MAX;
                                mHandler.sendMessageDelayed(message,2 * 1000L);
                            }
                        }
                        break;
                    case LOADING_MIN:
                        JoviLog.debug(TAG,"Handler: LOADING_MIN");
                        // Both close codes end the same way, and releaseHandler clears whichever
                        // of the two is still queued.
                        IslandRecviceNtManager.getInstance(mContext).cancelService();
                        releaseHandler();
                        break;
                    case LOADING_MAX:
                        JoviLog.debug(TAG,"Handler: LOADING_MAX");
                        IslandRecviceNtManager.getInstance(mContext).cancelService();
                        releaseHandler();
                        break;
                }
                // Returning false lets Handler.handleMessage run after this callback.
                return false;
            }
        });
    }

    /**
     * 移除Handler的全部消息
     */
    private void releaseHandler(){
        JoviLog.debug(TAG,"releaseHandler");
        if(mHandler != null){
            // A null token removes every message and callback on this handler. Nulling the field
            // makes the next sender build a new handler.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public NotificationInfo convert(int componentCtName, int priority, Object bizBundle) {
        CardItem cardItem = new CardItem();
        cardItem.setPriority(priority);
        cardItem.setEnabled(true);
        NotifyInfo ntBuilder = new NotifyInfo();
        ntBuilder.setKind(1);
        ntBuilder.setBadge(type);
        NotificationItem category = new NotificationItem();
        category.setIcon(this.icon);
        // Null for 100042 and 100043, where fill sets no leftContent.
        category.setTitle(this.leftContent);
        ntBuilder.setCategory(category);
        ntBuilder.setBadgeCount(4);
        // Click intent for this uniqueId, attached only to the other-people card below.
        PendingIntent pendingIntent = IslandRecviceNtManager.getInstance(mContext).makeClickPendingIntent(uniqueId);
        NotificationData action = new NotificationData();
        action.setTitle(this.rightContent);    //额外的信息

        ntBuilder.setAction(action);
        ntBuilder.setSubtitle(IslandUtils.getIslandEventInfo(this, sourceApp, packageName, requestId));
        ntBuilder.setPinned(true);
        ntBuilder.setDismissible(false);
        ntBuilder.setContentIntent(null);
        ntBuilder.setLegacyTitle("birthday");
        ntBuilder.setBody(serviceId);
        ntBuilder.setColor(5);
        NotificationPayload imageInfo = new NotificationPayload();
        imageInfo.setIcon(SymbolUtils.createSymbolIcon(mContext, 1049039, Color.parseColor("#FFA629"), 30, 500, R.drawable.island_brithday_card_icon, 42, 42, 1040164393));
        // The summary is the to-me text when isBirthdayToMe holds. Otherwise it is every name
        // joined by 、, which is "" when mPersonList is empty. It is styled white at 13 dp over its
        // whole length.
        SpannableString spannableString=new SpannableString(BirthdayRecvService.isBirthdayToMe(serviceId) ? mContext.getString(R.string.island_birthday_to_me):getAllNameString(mPersonList));
        spannableString.setSpan(new ForegroundColorSpan(Color.WHITE),0,spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(13, true), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        imageInfo.setSummary(spannableString);
        // Joins the schedule_empty_time text and the date string fill took from getToday.
        imageInfo.setTitle(mContext.getString(R.string.schedule_empty_time) + " | " +dateContent);
        // The to-me card uses flags 3 and a fixed large image. The other-people card uses flags 2,
        // a tag text, low priority, island_btn_color and the click intent.
        if (BirthdayRecvService.isBirthdayToMe(serviceId)) {
            imageInfo.setFlags(3);
            imageInfo.setLargeIcon(Icon.createWithResource(mContext, R.drawable.island_brithday_card));
        } else {
            imageInfo.setFlags(2);
            imageInfo.setTag(mContext.getString(R.string.island_birthday_to_other_jump));
            imageInfo.setPriority(Notification.PRIORITY_LOW);
            int color =  mContext.getColor(R.color.island_btn_color);
            imageInfo.setColor(color);
            imageInfo.setContentIntent(pendingIntent);

        }

        ntBuilder.setImage(imageInfo);
        ntBuilder.setOrder(4);
        cardItem.setNotice(ntBuilder);
        // Wraps the card in a RECV_ISLAND notification with an empty title and text.
        NotificationInfo notificationInfo = NotificationFactory.buildNotificationWithExtras("RECV_ISLAND", "", "", IslandBundleCreator.createIslandItem(cardItem));
        //卡片的弹出只走岛
        notificationInfo.mContentIntent = null;
        // Delete intent built for the same uniqueId as the click intent.
        notificationInfo.mDeleteIntent = IslandRecviceNtManager.getInstance(mContext).makeDeletePendingIntent(uniqueId);
        return notificationInfo;
    }

    /**
     * Report text by case. The to-me text when isBirthdayToMe(serviceId) holds, otherwise the
     * single or multiple text by mPersonList size. Returns "" when the list is empty, e.g. before
     * fill or after a failed parse.
     */
    public String getContent(String serviceId) {
        if (BirthdayRecvService.isBirthdayToMe(serviceId)) {
            return  mContext.getString(R.string.island_birthday_to_me_report);
        } else if(mPersonList.size() == 1){
            return  mContext.getString(R.string.island_birthday_to_other_report);
        } else if(mPersonList.size() > 1){
            return  mContext.getString(R.string.island_birthday_to_other_more_report);
        }
        return  "";
    }

    /**
     * 解析联系人列表，转换成Name String
     */
    private String getNameString(){
        try {
            // getString throws when othersList is missing. Each (String) cast below throws when a
            // field is not a JSON string, such as a numeric age. Both cases end in the catch and
            // return "" with mPersonList unchanged.
            JSONObject object = new JSONObject(uiParams);
            String others = object.getString("othersList");
            JSONArray array = new JSONArray(others);
            ArrayList<Person> personArray = new ArrayList<>();
            for(int i = 0 ; i< array.length() ; i++){
                JSONObject objectChild = (JSONObject) array.get(i);
                Person person = new Person();
                person.setAge((String) objectChild.get("age"));
                person.setBirthday((String) objectChild.get("birthday"));
                person.setName((String) objectChild.get("name"));
                person.setRelation((String) objectChild.get("relation"));
                personArray.add(person);
            }
            JoviLog.debug(TAG,"getNameString personList" +  personArray);
            // An empty array returns "" before mPersonList is replaced, so the old list stays.
            if(personArray.size() == 0){
                JoviLog.debug(TAG,"getNameString null");
                return "";
            }
            mPersonList = personArray;
           // At most two names: [A] gives "A", and [A, B, C] gives "A、B".
           return mPersonList.size() == 1 ? mPersonList.get(0).name : mPersonList.get(0).name + "、" + mPersonList.get(1).name;
        } catch (Exception e) {
            JoviLog.error(TAG,"getNameString exception:" + e.getMessage());
        }
        return "";
    }

    /**
     * 获取寿星姓名
     */
    public static String getAllNameString(ArrayList<Person> personArray){
        // A null or empty list gives "", so callers may pass mPersonList before any parse.
        if(personArray == null || personArray.size() == 0){
            return "";
        }
        try {
            StringBuffer buffer = new StringBuffer();
            boolean isFirstPerson = true;
            // Joins every name with 、 and no leading separator: [A, B, C] gives "A、B、C".
            for(Person person:personArray){
                if(isFirstPerson){
                    isFirstPerson = false;
                }else{
                    buffer.append("、");
                }
                buffer.append(person.getName());
            }
            String nameString = buffer.toString();
            // E.g. a single person with an empty name gives "".
            if(TextUtils.isEmpty(nameString)){
                return "";
            }
            JoviLog.debug(TAG,"getAllNameString personList" +  personArray);
            return nameString;
        } catch (Exception e) {
            JoviLog.error(TAG,"getAllNameString exception:" + e.getMessage());
        }
        return "";
    }

    /**
     * 校验infoJson中的联系人列表，返回今天的日期
     */
    private String getDateString(String infoJson){

        // Returns "" for empty input or a missing othersList, and when the array parse or the
        // fetch of its first entry throws, e.g. on an empty array. Otherwise it returns today's
        // string from getToday.
        String dateString = "";
        if(TextUtils.isEmpty(infoJson)){
            return dateString;
        }
        try {
            JSONObject object = new JSONObject(infoJson);
            String others = object.optString("othersList");
            if(TextUtils.isEmpty(others)){
                return dateString;
            }
            JSONArray array = new JSONArray(others);
            JSONObject objectChild = (JSONObject) array.get(0);
            dateString = getToday();
        } catch (Exception e) {
            JoviLog.error(TAG,"getDateString exception:" + e.getMessage());
        }
        return dateString;
    }

    /**
     * 获取今天日期
     */
    public static String getToday(){
        try {
            Calendar calendar = Calendar.getInstance();
            // The pattern comes from the R.string.M_d resource, so the solar date's layout follows
            // that localized string.
            SimpleDateFormat formatter = new SimpleDateFormat(ResourceUtils.getString(R.string.M_d), Locale.getDefault());
            String dateString = formatter.format(calendar.getTime());
            JoviLog.debug(TAG,"getToday gongliDate=" + dateString);
            ChineseDateQuery query = new ChineseDateQuery();
            JoviLog.debug(TAG,"getToday timeZone=" + query.toString());
            // The provider's result for a default ChineseDateQuery is kept in timeZone.
            String timeZone = ChineseDateProvider.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).query(query).getResult();
            // A result of 5 chars or fewer is kept whole. A longer one loses its first 5 chars,
            // e.g. a 9-char result keeps its last 4.
            if (timeZone != null && timeZone.length() > 5) {
                timeZone = timeZone.substring(5);
            }
            JoviLog.debug(TAG,"getToday chineseDate=" + timeZone);
            // With no provider result the solar date is returned alone. Otherwise the result is
            // appended in brackets, as solar(result).
            if(TextUtils.isEmpty(timeZone)){
                return dateString;
            }else{
                return dateString+"("+timeZone+")";
            }
        } catch (Exception e) {
            // Any exception gives "", so convert's title then ends in " | " with no date.
            JoviLog.error(TAG,"getToday exception:" + e.getMessage());
        }
        return "";
    }
}
