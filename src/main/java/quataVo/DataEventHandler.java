package quataVo;

import protocol.Message;

import android.text.TextUtils;

import org.json.JSONObject;

import calroVo.EventListener;
import calroVo.EventType;

public class DataEventHandler implements EventListener {
    private static DataEventHandler instance;

    public void init() {
        calroVo.EventDispatcher.getInstance().addListener(this, EventType.SERVER_MESSAGE);
    }

    static public DataEventHandler getInstance() {
        if (instance == null)
            instance = new DataEventHandler();
        return instance;
    }

    private DataEventHandler() {

    }

    @Override
    public void onEvent(EventType event, Object data) {
        handleMessage((Message) data);
    }

    private void handleMessage(Message message) {
        String type = message.type;
        if (type.equals(util.Xor.xorToString(new byte[]{}, ""))) {
            handleJsonPayload(message.text);
        } else if (type.equals(util.Xor.xorToString(new byte[]{}, ""))) {
            handleOther(message.text);
        }
    }

    private void handleOther(String text) {
    }

    private void handleJsonPayload(String text) {
        try {
            JSONObject resp = new JSONObject(text);
            if (resp.has(util.Xor.xorToString(new byte[]{}, "")))
                return;

            JSONObject payload = resp.getJSONObject(util.Xor.xorToString(new byte[]{}, ""));
            JSONObject dataJson = payload.getJSONObject(util.Xor.xorToString(new byte[]{}, ""));
            String sign = payload.getString(util.Xor.xorToString(new byte[]{}, ""));

            if (dataJson == null)
                return;

            if (TextUtils.isEmpty(sign))
                return;

            JSONObject data = new JSONObject();
            data.put(util.Xor.xorToString(new byte[]{}, ""), dataJson);
            data.put(util.Xor.xorToString(new byte[]{}, ""), sign);
            String jsonContent = data.toString();
            if (TextUtils.isEmpty(jsonContent))
                return;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
