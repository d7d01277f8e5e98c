/*
 * Lazily created singleton that holds the AccountBean shared across the process; VivoAccount
 * writes it with setAccountBean and its getters read it.
 */
package com.vivo.assistant.services.scene.sport.vivoaccount;

import android.content.Context;

import com.vivo.VivoAssistantApplication;

public class VivoAccountManager {
    /**
     * Public and mutable, but getInstance is the only writer in the shown code.
     */
    public static VivoAccountManager mInstance;
    private AccountBean mAccountBean = null;
    private Context mContext = VivoAssistantApplication.getInstance();
    private VivoAccount mVivoAccount;
    public static final String PACKAGE_NAME = "com.vivo.assistant";

    /**
     * Creating the manager also creates the VivoAccount singleton if it does not exist yet.
     */
    private VivoAccountManager(){
        mAccountBean = new AccountBean();
        mVivoAccount = VivoAccount.getInstance();
    }

    public static VivoAccountManager getInstance(){
        if(mInstance == null){
            synchronized (VivoAccountManager.class){
                if(mInstance == null){
                    mInstance = new VivoAccountManager();
                }
            }
        }
        return mInstance;
    }

    public AccountBean getAccountBean(){
        // Never returns null: after setAccountBean(null) a fresh empty bean is created here.
        if(mAccountBean == null){
            mAccountBean = new AccountBean();
        }
        return mAccountBean;
    }


    public String getOpenId(){
        if(mAccountBean == null){
            // Unlike getAccountBean, a null bean gives "" and no new bean is created.
            return "";
        }
        return mAccountBean.getOpenId();
    }

    public void setAccountBean(AccountBean bean){
        mAccountBean = bean;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
