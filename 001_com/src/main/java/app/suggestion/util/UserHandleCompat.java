/*
 * Reads UserHandle.USER_ALL and calls UserHandle.getUserId through CompatTarget reflection;
 * USER_ALL falls back to 0 if the lookup fails.
 */
package app.suggestion.util;

public class UserHandleCompat {

    private static final CompatTarget USER_HANDLE =  CompatTarget.create("android.os.UserHandle");
    public static final int USER_ALL = USER_HANDLE.getStaticIntField("USER_ALL");

    public static int getUserId(int uid){
        return (int) USER_HANDLE.invokeStaticMethod("getUserId", new Class[]{int.class}, new Object[]{uid});
    }
}
