/*
 * Turns a one-letter action code into the matching DBAction implementation.
 */
package com.calrorix.android.data.action;

public class DBActionFactory {

    public static final String ACTION_INSERT = "i";
    public static final String ACTION_DELETE = "d";
    public static final String ACTION_UPDATE = "u";

    /**
     * The constant is compared against the argument, so a null code needs no check; null or any
     * unknown code, such as "x", gets DefaultAction.
     */
    public static DBAction createDbAction(String actionName){
        if(ACTION_INSERT.equals(actionName))
            return new InsertAction();
        if(ACTION_DELETE.equals(actionName))
            return new DeleteAction();
        if(ACTION_UPDATE.equals(actionName))
            return new UpdateAction();
        return new DefaultAction();
    }
}
