/*
 * Gives static reflective access to UserHandle members: the USER_ALL constant, the user-id lookup
 * and the int constructor.
 */
package calnevex;

import android.os.UserHandle;

public class UserHandleProxy {

    public static final ReflectTarget userHandleClass = ReflectTarget.wrap("android.os.UserHandle");

    /**
     * Read once when the class initializes; it is 0 if the field cannot be read.
     */
    public static final int userAll = userHandleClass.getStaticInt("USER_ALL");

    /**
     * Returns 0 when the reflective call fails, which looks the same as user 0.
     */
    public static int getUserId(int userId) {
        Object ret = userHandleClass.invokeStaticWithArgs("getUserId", new Class[] {int.class}, new Object[] {userId});
        if (ret != null) {
            return (int) ret;
        }
        return 0;
    }

    public static UserHandle createUserHandle(int userId){
        return (UserHandle) userHandleClass.newInstance(new Class[]{int.class}, new Object[]{userId});
    }
}
