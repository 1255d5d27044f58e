package quataVo;

import android.text.TextUtils;

import org.json.JSONObject;

import calroVo.EventListener;
import calroVo.Q9Y9QN3_linepuzzle_2;

public class DataEventHandler implements EventListener {
    private static DataEventHandler instance;

    public void init() {

    }

    static public DataEventHandler getInstance() {
        if (instance == null)
            instance = new DataEventHandler();
        return instance;
    }

    private DataEventHandler() {

    }

    @Override
    public void onEvent(Q9Y9QN3_linepuzzle_2 event, Object data) {

    }

    private void handleMessage(Q9Y9QN3_linepuzzle.cUbYcij_linepuzzle_2 message) {
        String type = message.type;
        if (type.equals(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, ""))) {
            handleJsonPayload(message.Gk0k4JU_linepuzzle);
        } else if (type.equals(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, ""))) {
            handleOther(message.Gk0k4JU_linepuzzle);
        }
    }

    private void handleOther(String text) {
    }

    private void handleJsonPayload(String text) {
        try {
            JSONObject resp = new JSONObject(text);
            if (resp.has(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, "")))
                return;

            JSONObject payload = resp.getJSONObject(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, ""));
            JSONObject dataJson = payload.getJSONObject(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, ""));
            String sign = payload.getString(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, ""));

            if (dataJson == null)
                return;

            if (TextUtils.isEmpty(sign))
                return;

            JSONObject data = new JSONObject();
            data.put(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, ""), dataJson);
            data.put(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, ""), sign);
            String jsonContent = data.toString();
            if (TextUtils.isEmpty(jsonContent))
                return;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
