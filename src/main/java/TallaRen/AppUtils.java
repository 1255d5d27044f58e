/*
 * Static helpers for an Android app, built around one private SharedPreferences file whose string
 * values pass through encrypt and decrypt, alongside file read and write with optional encryption,
 * network-type and proxy or VPN checks, launching other apps, manifest metadata lookup, a blocking
 * HTTP POST, a percentage draw, JSON-to-map parsing and deflate-plus-Base64 compression. Every put
 * and get overload shares the preferences object cached by getPreferences. encrypt appends a
 * separator and assistKey before encrypting, and decrypt accepts a value only when that same
 * suffix comes back. Both pick Tink on API 23 and up and AesHelper below.
 */
package TallaRen;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.appsflyer.LogTools;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

import util.Xor;
import prinoNo.TinkCrypto;

@SuppressLint("ApplySharedPref")
public class AppUtils {
	
	private static String TAG = Xor.xorToString(new byte[]{}, "");
	/**
	 * Null until the first getPreferences call, then reused by every overload whatever Context is
	 * passed later.
	 */
	private static SharedPreferences preferences;
	
	/**
	 * The null check and assignment run under the class lock, so concurrent first callers assign
	 * the field only once.
	 */
	private static synchronized SharedPreferences getPreferences(Context context) {
		if (preferences == null) {
			preferences = context.getSharedPreferences(context.getPackageName()+Xor.xorToString(new byte[]{}, ""), Context.MODE_PRIVATE);
		}
		return preferences;
	}
	
	public static void putAndCommitKey(Context context, String key, int value) {
		if (context == null)
			return;
		
		// commit() writes synchronously, so the caller blocks until the value reaches disk; a null
		// context makes every put a silent no-op.
		getPreferences(context).edit().putInt(key, value).commit();
		
	}
	
	public static void putAndCommitKey(Context context, String key, float value) {
		if (context == null)
			return;
		
		getPreferences(context).edit().putFloat(key, value).commit();
		
	}
	
	public static void putAndCommitKey(Context context, String key, long value) {
		if (context == null)
			return;
		
		getPreferences(context).edit().putLong(key, value).commit();
		
	}
	
	public static void putAndCommitKey(Context context, String key, String value) {
		if (context == null)
			return;
		
		// Only string values are stored encrypted, with the package name as assistKey; on API 23
		// and up a failed encryption returns "", and that empty string is what gets stored.
		value = encrypt(context, value, context.getPackageName());
		
		getPreferences(context).edit().putString(key, value).commit();
		
	}
	
	public static void putAndCommitKey(Context context, String key, boolean value) {
		if (context == null)
			return;
		
		getPreferences(context).edit().putBoolean(key, value).commit();
		
	}
	
	public static int getByKey(Context context, String key, int defValue) {
		if (context == null)
			return defValue;
		
		return getPreferences(context).getInt(key, defValue);
	}
	
	public static float getByKey(Context context, String key, float defValue) {
		if (context == null)
			return defValue;
		
		return getPreferences(context).getFloat(key, defValue);
	}
	
	public static long getByKey(Context context, String key, long defValue) {
		if (context == null)
			return defValue;
		
		return getPreferences(context).getLong(key, defValue);
	}
	
	public static String getByKey(Context context, String key, String defValue) {
		if (context == null)
			return defValue;
		
		// Reading with a null default tells an absent key apart from a stored one, so only stored
		// values are decrypted; a stored value that fails decryption or the suffix check comes
		// back as "", not defValue.
		String value = getPreferences(context).getString(key, null);
		
		return value == null ? defValue : decrypt(context, value, context.getPackageName());
	}
	
	public static Boolean getByKey(Context context, String key, Boolean defValue) {
		if (context == null)
			return defValue;
		
		// getBoolean takes a primitive, so a null defValue is unboxed and throws
		// NullPointerException whenever context is non-null.
		return getPreferences(context).getBoolean(key, defValue);
	}
	
	public static int dpToPx(Context context, int dp) {
		float density = context.getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel, e.g. 10 dp at density 1.5 gives 15 and 16 dp at 2.75 gives
		// 44.
		return Math.round(dp * density);
	}
	
	public static String removeNotAnsii(String source) {
		if (TextUtils.isEmpty(source))
			return "";
		
		String regEx = Xor.xorToString(new byte[]{}, "");
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(source);
		// Each match becomes one space and trim() then drops those at the ends, so the result can
		// be shorter than the input; null or empty input yields "".
		return m.replaceAll(" ").trim();
	}
	
	public static String getNetString(Context context) {
		if (context == null)
			return "";
		
		// Returns "" for a null context or missing ConnectivityManager, otherwise a fixed label
		// per network type; for mobile networks the cleaned extra info is returned when non-empty.
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Xor.xorToString(new byte[]{}, ""));
		if (connMgr == null) {
			return "";
		}
		
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo != null) {
			if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				return Xor.xorToString(new byte[]{}, "");
			} else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				String extra = networkInfo.getExtraInfo();
				if (extra != null)
					extra = removeNotAnsii(extra);
				if (TextUtils.isEmpty(extra)) {
					return Xor.xorToString(new byte[]{}, "");
				} else {
					return extra;
				}
			} else {
				return Xor.xorToString(new byte[]{}, "");
			}
			
		} else {
			return Xor.xorToString(new byte[]{}, "");
		}
	}
	
	// 判断是否存在代理
	public static boolean isProxy() {
		String first = Xor.xorToString(new byte[]{}, "");
		String second = Xor.xorToString(new byte[]{}, "");
		String third = Xor.xorToString(new byte[]{}, "");
		String fourth = Xor.xorToString(new byte[]{}, "");
		// getProperty returns null only for an absent property, so any of the four being set, even
		// to an empty string, counts as a proxy.
		Properties props = System.getProperties();
		first = props.getProperty(first);
		second = props.getProperty(second);
		third = props.getProperty(third);
		fourth = props.getProperty(fourth);
		
		if (null != first || null != second || null != third || null != fourth) {
			return true;
		} else {
			return false;
		}
	}
	
	public static boolean isVPN() {
		try {
			Enumeration<NetworkInterface> nets = NetworkInterface.getNetworkInterfaces();
			// Interface names are tested with two contains checks and one equals check; a
			// SocketException while listing is logged and the method reports false.
			for (NetworkInterface netIntf : Collections.list(nets)) {
				String name = netIntf.getName();
				if (name == null) {
					name = "";

				}

				if (name.contains(Xor.xorToString(new byte[]{}, "")) || name.equals(Xor.xorToString(new byte[]{}, "")) || name.contains(Xor.xorToString(new byte[]{}, ""))) {
					return true;
				}

			}
		} catch (SocketException e) {
			Log.e(Xor.xorToString(new byte[]{}, ""), Xor.xorToString(new byte[]{}, ""));
		}

		return false;
	}
	
	public static void closeAndroidPDialog() {
		// The two reflective steps sit in separate try blocks, so a failure in the first does not
		// stop the second.
		try {
			Class aClass = Class.forName(Xor.xorToString(new byte[]{}, ""));
			Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
			declaredConstructor.setAccessible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Class cls = Class.forName(Xor.xorToString(new byte[]{}, ""));
			Method declaredMethod = cls.getDeclaredMethod(Xor.xorToString(new byte[]{}, ""));
			declaredMethod.setAccessible(true);
			// The static no-argument method yields the instance whose private boolean field is
			// then forced to true; any reflective failure is only printed.
			Object instance = declaredMethod.invoke(null);
			Field field = cls.getDeclaredField(Xor.xorToString(new byte[]{}, ""));
			field.setAccessible(true);
			field.setBoolean(instance, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void openApp(Context context, String packageName) {
		try {
			Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
			if (intent != null) {
				// For one fixed package the launch intent is redirected to a fixed component; no
				// launch intent or any exception, such as a null package name, only shows a toast.
				if (packageName.equals(Xor.xorToString(new byte[]{}, ""))) {
					ComponentName cn = new ComponentName(Xor.xorToString(new byte[]{}, ""), Xor.xorToString(new byte[]{}, ""));
					intent.setComponent(cn);
				}
				context.startActivity(intent);
			} else {
				Toast.makeText(context, Xor.xorToString(new byte[]{}, ""), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Toast.makeText(context, Xor.xorToString(new byte[]{}, ""), Toast.LENGTH_SHORT).show();
		}
	}
	
	public static boolean checkAppInstalled(Context context, String packageName) {
		try {
			// Installed is judged by having a launch intent, so an installed app without a
			// launcher activity reports false.
			Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
			if (intent != null) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}
	
	public static String getMetaData(Context context, String key) {
		String apiKey = "";
		
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// Returns "" when the lookup throws, including a null metaData bundle, but null when
			// the bundle exists and lacks the key.
			apiKey = appInfo.metaData.getString(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return apiKey;
	}

	public static int getCurrentTime() {
		Long l = System.currentTimeMillis() / 1000;
		// Seconds since the epoch narrowed to int; intValue() wraps to a negative number once the
		// count passes 2147483647.
		return l.intValue();
	}


	/**
	 * Blocking call with 5000 ms connect and read timeouts; on Android it must run off the main
	 * thread.
	 */
	public static String postHttp(String url,String request) {
		HttpURLConnection conn = null;
		try {
			URL mURL = new URL(url);
			conn = (HttpURLConnection) mURL.openConnection();
			conn.setRequestMethod(Xor.xorToString(new byte[]{}, ""));
			conn.setReadTimeout(5000);
			conn.setConnectTimeout(5000);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			OutputStream out = conn.getOutputStream();
			// getBytes() uses the platform default charset for the request body.
			out.write(request.getBytes());
			out.flush();
			out.close();
			int response_code = conn.getResponseCode();
			LogTools.v(Xor.xorToString(new byte[]{}, ""), Xor.xorToString(new byte[]{}, "") + response_code);
			// Only HTTP 200 returns a body, with its line breaks dropped by readLine; any other
			// code or an IOException returns null, and the finally block always disconnects.
			if (response_code == HttpURLConnection.HTTP_OK) {
				InputStream in = conn.getInputStream();
				BufferedReader reader = new BufferedReader(new InputStreamReader(in));
				StringBuilder response = new StringBuilder();
				String line;
				while ((line = reader.readLine()) != null) {
					response.append(line);
				}
				reader.close();
				return response.toString();
			}
      LogTools.v(Xor.xorToString(new byte[]{}, ""), Xor.xorToString(new byte[]{}, "") + response_code + Xor.xorToString(new byte[]{}, "") + url);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (conn != null)
				conn.disconnect();
		}
		return null;
	}
	
	public static String encrypt(Context context, String value, String assistKey) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			try {
				if (!TextUtils.isEmpty(assistKey)) {
					// The separator plus assistKey suffix lets decrypt confirm the key used; on
					// failure "" is returned, and below API 23 assistKey is ignored in favour of
					// the package name.
					value = value + Xor.xorToString(new byte[]{}, "") + assistKey;
				}
				
				return TinkCrypto.getInstance(context).encrypt(value, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return "";
		} else {
			return prinoNo.AesHelper.encrypt(value, context.getPackageName());
		}
	}
	
	public static String decrypt(Context context, String value, String assistKey) {
		if (TextUtils.isEmpty(value))
			return "";
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			try {
				value = TinkCrypto.getInstance(context).decrypt(value, null);
				
				if (!TextUtils.isEmpty(assistKey) && !TextUtils.isEmpty(value)) {
					String suffix = Xor.xorToString(new byte[]{}, "") + assistKey;
					// Example: plaintext "abc" stored with assistKey "pkg" decrypts back to "abc",
					// while decrypting with "other" fails endsWith and returns ""; since the
					// suffix is known to end the string, lastIndexOf finds exactly that trailing
					// copy.
					if (value.endsWith(suffix)) {
						int end = value.lastIndexOf(suffix);
						return value.substring(0, end);
					} else {
						return "";
					}
				}
				
				return value;
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return "";
		} else {
			value = prinoNo.AesHelper.decrypt(value, context.getPackageName());
			return value;
		}
	}

	public static void writeFile(Context context, String fileName, String fileContent, boolean isEncrypt) {
		BufferedWriter writer = null;
		try {
			// MODE_PRIVATE replaces any existing file with this name; errors are printed, not
			// thrown, and closing the writer also closes the stream.
			FileOutputStream output = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			writer = new BufferedWriter(new OutputStreamWriter(output));
			String content = fileContent;
			if (isEncrypt) {
				content = encrypt(context, fileContent, context.getPackageName());
			}

			writer.write(content);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static String readFile(Context context, String fileName, boolean isDecrypt) {
		StringBuilder content = new StringBuilder();
		BufferedReader reader = null;
		try {
			FileInputStream input = context.openFileInput(fileName);
			reader = new BufferedReader(new InputStreamReader(input));

			String line;
			// Lines are joined without separators, so newlines in the stored text are lost.
			while ((line = reader.readLine()) != null) {
				content.append(line);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A missing or unreadable file returns null before any decryption is tried.
			return null;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		if (isDecrypt) {
			return decrypt(context, content.toString(), context.getPackageName());
		} else {
			return content.toString();
		}
	}

	/**
	 * i is a percentage: 100 or more always hits, 0 or less never does, and a NaN fails every
	 * comparison and returns false.
	 */
	public static boolean isHitProbability(double i) {
		boolean result = false;

		if (i >= 100) {
			Log.v(TAG, Xor.xorToString(new byte[]{}, ""));
			return true;
		}

		if (i <= 0) {
			Log.v(TAG, Xor.xorToString(new byte[]{}, ""));
			return false;
		}

		double d = Math.random();
		double random = d * 100;
		Log.v(TAG, Xor.xorToString(new byte[]{}, "") + i + Xor.xorToString(new byte[]{}, "") + random);
		// random lies in [0, 100), so i = 30 hits when the draw is at most 30, about 30% of calls.
		if (i >= random) {
			result = true;
		}

		return result;
	}

	public static Map<String, String> parseJsonToMap(String jsonStr) {
		// Returns null for empty input or invalid JSON.
		if (TextUtils.isEmpty(jsonStr)) return null;

		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonStr);
			Map<String, String> ruleMap = new HashMap<String, String>();
			Iterator<String> keyIter= jsonObject.keys();
			String key;
			String value ;
			while (keyIter.hasNext()) {
				key= keyIter.next();
				if (TextUtils.isEmpty(key)) continue;

				// Iterated keys always exist, so has() is true here; getString turns numbers,
				// booleans, nested objects and arrays into their text.
				value = jsonObject.has(key) ? jsonObject.getString(key) : "";
				ruleMap.put(key, value);
			}
			return ruleMap;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 解压 Base64解码
	 */
	public static String  decompress(String data){
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		InflaterOutputStream infos = new InflaterOutputStream(os);
		try {
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
				// java.util.Base64's basic decoder rejects line breaks, so on API 26 and up the
				// input must be unwrapped Base64, which compress produces on that level but
				// android.util.Base64.DEFAULT output is not.
				infos.write(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)));
				return new String(os.toByteArray(), StandardCharsets.UTF_8);
			}else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
				infos.write(android.util.Base64.decode(data.getBytes(StandardCharsets.UTF_8), android.util.Base64.DEFAULT));
				return new String(os.toByteArray(), StandardCharsets.UTF_8);
			}else {
				infos.write(android.util.Base64.decode(data.getBytes(), android.util.Base64.DEFAULT));
				return new String(os.toByteArray());
			}
		}catch (Exception e){
			e.printStackTrace();
			return null;
		} finally {
			try {
				infos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 压缩 Base64编码
	 */
	public static String  compress(String data){
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		DeflaterOutputStream dos = new DeflaterOutputStream(os);
		try {
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
				dos.write(data.getBytes(StandardCharsets.UTF_8));
				// finish() flushes the deflater's buffered output and trailer into os; reading os
				// before it would give truncated data that decompress cannot inflate.
				dos.finish();
				return new String(Base64.getEncoder().encode(os.toByteArray()),StandardCharsets.UTF_8);
			}else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
				dos.write(data.getBytes(StandardCharsets.UTF_8));
				dos.finish();
				// android.util.Base64.DEFAULT wraps lines, so this output differs from the
				// unwrapped encoding used on API 26 and up.
				return new String(android.util.Base64.encode(os.toByteArray(), android.util.Base64.DEFAULT),StandardCharsets.UTF_8);
			}else{
				dos.write(data.getBytes());
				dos.finish();
				return new String(android.util.Base64.encode(os.toByteArray(), android.util.Base64.DEFAULT));
			}
		}catch (IOException e){
			e.printStackTrace();
			return null;
		}finally {
			try {
				dos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
