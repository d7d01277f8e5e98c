/*
 * Gives callers one shared entry point for the express network requests. Each method fetches the
 * ExpressSceneService instance, forwards its arguments, and returns null when that instance is
 * unavailable. The type string "1" is passed by getBindCheckNum and unbindPhone, and "2" by
 * bindMailNumber and unbindMailNumber.
 */
package com.vivo.assistant.services.scene.express;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

public class NetModelPresenter {
    private static NetModelPresenter sInstance;
    private Context mContext;

    /**
     * Double-checked creation: the context from the first caller is kept for every later call, and
     * later contexts are ignored.
     */
    public static NetModelPresenter getInstance(Context context) {
        if (sInstance == null) {
            synchronized (UIPresenter.class) {
                if (sInstance == null) {
                    sInstance = new NetModelPresenter(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Stores the context exactly as given; no application context is taken here.
     */
    public NetModelPresenter (Context context){
        mContext = context;
    }

    public ExpressSubscribe getBindCheckNum(String mailNo, String expressComCode){
        // Every method asks for the service with a null second argument. When that returns null,
        // the method returns null, so callers must handle a null result.
        ExpressSceneService model = ExpressSceneService.getInstance(mContext, null);
        if(model != null){
            return model.SearchExpressSubscribeNet(mailNo,"1", expressComCode);
        }else {
            return null;
        }
    }

    /**
     * This form sends a captcha check with a null fourth argument, while the one-argument overload
     * below goes through bindByPhone instead.
     */
    public ExpressCaptcha bindPhone(String phoneNumber, String captcha, String captchaId){
        ExpressSceneService model = ExpressSceneService.getInstance(mContext, null);
        if(model != null){
            return model.SearchExpressCaptchaNet(phoneNumber,captcha,captchaId,null);
        }else {
            return null;
        }
    }

    public ExpressCaptcha bindPhone(String phoneNumber){
        ExpressSceneService model = ExpressSceneService.getInstance(mContext, null);
        if(model != null){
            return model.bindByPhone(phoneNumber);
        }else {
            return null;
        }
    }

    public ExpressSubscribe bindMailNumber(String mailNumber){
        ExpressSceneService model = ExpressSceneService.getInstance(mContext, null);
        if(model != null){
            return model.SearchExpressSubscribeNet(mailNumber,"2",null);
        }else {
            return null;
        }
    }

    public ExpressQuery queryMailNo(String mailNo){
        ExpressSceneService model = ExpressSceneService.getInstance(mContext, null);
        if(model != null){
            return model.queryExpress(mailNo);
        }else {
            return null;
        }
    }

    public ExpressSubscribe unbindPhone(String mailNo, String phoneNumber){
        ExpressSceneService model = ExpressSceneService.getInstance(mContext, null);
        if(model != null){
            return model.cancelSub(mailNo,phoneNumber,String.valueOf(1));
        }else {
            return null;
        }
    }

    public ExpressSubscribe unbindMailNumber(String mailNo, String emailAddress, String emailSuffix){
        ExpressSceneService model = ExpressSceneService.getInstance(mContext, null);
        if(model != null){
            // The address is rebuilt by joining emailAddress and emailSuffix with "@", then sent
            // with type "2".
            return model.cancelSub(mailNo,emailAddress + "@" + emailSuffix,String.valueOf(2));
        }else {
            return null;
        }
    }

    public ArrayList<ExpressInfo> pollQuery(String expName, String id, String expNo, HashMap<String, String> expRules){
        ExpressSceneService model = ExpressSceneService.getInstance(mContext, null);
        if(model != null){
            // Forwards all four arguments unchanged and returns the service's list, or null as
            // above.
            return model.pollExpress(expName,id,expNo,expRules);
        }else {
            return null;
        }
    }
}
