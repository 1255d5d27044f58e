/*
 * Login packet whose payload nests device details, a result, a user record, flags, a version
 * string, tag and server lists, and session and channel ids. LoginData's constructor fills the
 * version and creates empty DeviceInfo and User objects, so those can be filled at once. The
 * result, the lists and the session and channel ids start null, and the counts and flags start at
 * zero or false. The outer constructor sets the packet type and creates that payload, while PREFIX
 * is a separate shared string.
 */
package packet;

import java.util.List;
import java.util.Map;

import protocol.Packet;

public class Login extends Packet<Login.LoginData> {
    public static class LoginData {
        @annotation.FieldName("")
        public DeviceInfo deviceInfo;
        @annotation.FieldName("")
        public Result result;
        @annotation.FieldName("")
        public User user;
        @annotation.FieldName("")
        public int retryCount;
        @annotation.FieldName("")
        public boolean d;
        @annotation.FieldName("")
        public boolean flagged;
        @annotation.FieldName("")
        public boolean autoLogin;
        @annotation.FieldName("")
        public String ver;
        @annotation.FieldName("")
        public List<String> tags;
        @annotation.FieldName("")
        public int code;
        @annotation.FieldName("")
        public List<String> servers;
        @annotation.FieldName("")
        public String sessionId;
        @annotation.FieldName("")
        public String channelId;

        public LoginData() {
            ver = util.Xor.xorToString(new byte[]{}, "");
            deviceInfo = new DeviceInfo();
            user = new User();
        }
    }

    /**
     * Device details sent in the login payload; screen size, density and battery are plain ints
     * with no range checks here.
     */
    public static class DeviceInfo {
        @annotation.FieldName("")
        public String model;
        @annotation.FieldName("")
        public int screenWidth;
        @annotation.FieldName("")
        public String osVersion;
        @annotation.FieldName("")
        public int screenHeight;
        @annotation.FieldName("")
        public String brand;
        @annotation.FieldName("")
        public String imei;
        @annotation.FieldName("")
        public int dpi;
        @annotation.FieldName("")
        public String androidId;
        @annotation.FieldName("")
        public String sdk;
        @annotation.FieldName("")
        public String channel;
        @annotation.FieldName("")
        public int battery;
        @annotation.FieldName("")
        public String language;
        @annotation.FieldName("")
        public String network;
        @annotation.FieldName("")
        public String ver;
    }

    public static class Result {
        @annotation.FieldName("")
        public boolean success;
        @annotation.FieldName("")
        public String message;
    }

    /**
     * User record; extras is a string-to-string map that stays null until assigned.
     */
    public static class User {
        @annotation.FieldName("")
        public String name;
        @annotation.FieldName("")
        public String avatar;
        @annotation.FieldName("")
        public String email;
        @annotation.FieldName("")
        public String uid;
        @annotation.FieldName("")
        public int level;
        @annotation.FieldName("")
        public String region;
        @annotation.FieldName("")
        public Map<String, String> extras;
    }

    /**
     * Static but not final, so any code can replace it, and the new value is then seen everywhere
     * Login.PREFIX is read.
     */
    public static String PREFIX = util.Xor.xorToString(new byte[]{}, "");

    public Login() {
        type = util.Xor.xorToString(new byte[]{}, "");
        data = new LoginData();
    }
}
