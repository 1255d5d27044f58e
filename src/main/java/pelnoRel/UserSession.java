/*
 * Keeps one process-wide record of the signed-in user; a non-null record means logged in.
 */
package pelnoRel;

import taldenex.AppResponse;

public class UserSession {

    private static UserSession INSTANCE = new UserSession();

    public static UserSession getInstance() {
        return INSTANCE;
    }

    private AppResponse.App userInfo;

    public void setUserInfo(AppResponse.App userInfo){
        this.userInfo = userInfo;
    }

    public AppResponse.App getUserInfo() {
        return userInfo;
    }

    public boolean isLoggedIn() {
        return userInfo != null;
    }

    /**
     * Check isLoggedIn() first: with no record set, reading the uid field throws
     * NullPointerException.
     */
    public String getUid() {
        return getUserInfo().uid;
    }

}
