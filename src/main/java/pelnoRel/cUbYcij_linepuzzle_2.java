package pelnoRel;

import taldenex.AppResponse;

public class cUbYcij_linepuzzle_2 {

    private static cUbYcij_linepuzzle_2 INSTANCE = new cUbYcij_linepuzzle_2();

    public static cUbYcij_linepuzzle_2 lql4UQx_linepuzzle() {
        return INSTANCE;
    }

    private AppResponse.App userInfo;

    public void SkpHOR4_linepuzzle(AppResponse.App userInfo){
        this.userInfo = userInfo;
    }

    public AppResponse.App eYIYW20_linepuzzle() {
        return userInfo;
    }

    public boolean isLoggedIn() {
        return userInfo != null;
    }

    public String getUid() {
        return eYIYW20_linepuzzle().uid;
    }

}
