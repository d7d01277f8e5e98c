package com.vivo.assistant.express.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * A new instance has retcode 0 and null in every reference field.
 */
@Keep
public class ExpressVersionUp implements Serializable {


    /**
     * retcode
     */
    private int retcode;

    /**
     * data
     */
    private Object data;

    /**
     * message
     */
    private String message;



    /**
     * upgrade
     */
    private Object upgrade;

    /**
     * redirect
     */
    private Object redirect;

    /**
     * toast
     */
    private Object toast;

    /**
     * Return retcode int.
     *
     * @return the int
     */
    public int getRetcode() {
        return retcode;
    }

    /**
     * Sets retcode.
     *
     * @param retcode the retcode
     */
    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }

    /**
     * Return data object.
     *
     * @return the object
     */
    public Object getData() {
        return data;
    }

    /**
     * Sets data.
     *
     * @param data the data
     */
    public void setData(Object data) {
        this.data = data;
    }

    /**
     * Return message string.
     *
     * @return the string
     */
    public String getMessage() {
        return message;
    }

    /**
     * Sets message.
     *
     * @param message the message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Return upgrade object.
     *
     * @return the object
     */
    public Object getUpgrade() {
        return upgrade;
    }

    /**
     * Sets upgrade.
     *
     * @param upgrade the upgrade
     */
    public void setUpgrade(Object upgrade) {
        this.upgrade = upgrade;
    }

    /**
     * Return redirect object.
     *
     * @return the object
     */
    public Object getRedirect() {
        return redirect;
    }

    /**
     * Sets redirect.
     *
     * @param redirect the redirect
     */
    public void setRedirect(Object redirect) {
        this.redirect = redirect;
    }

    /**
     * Return toast object.
     *
     * @return the object
     */
    public Object getToast() {
        return toast;
    }

    /**
     * Sets toast.
     *
     * @param toast the toast
     */
    public void setToast(Object toast) {
        this.toast = toast;
    }
}
