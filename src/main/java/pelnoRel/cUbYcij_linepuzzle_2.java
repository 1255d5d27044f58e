package pelnoRel;

import mJFs5QG_linepuzzle.calroVo_2;

public class cUbYcij_linepuzzle_2 {

    private static cUbYcij_linepuzzle_2 INSTANCE = new cUbYcij_linepuzzle_2();

    public static cUbYcij_linepuzzle_2 lql4UQx_linepuzzle() {
        return INSTANCE;
    }

    private calroVo_2.Q9Y9QN3_linepuzzle_2 userInfo;

    public void SkpHOR4_linepuzzle(calroVo_2.Q9Y9QN3_linepuzzle_2 userInfo){
        this.userInfo = userInfo;
    }

    public calroVo_2.Q9Y9QN3_linepuzzle_2 eYIYW20_linepuzzle() {
        return userInfo;
    }

    public String getUid() {
        return eYIYW20_linepuzzle().uid;
    }

}
