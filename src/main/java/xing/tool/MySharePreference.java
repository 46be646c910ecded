/*
 * Static helpers that keep app state in Android SharedPreferences: the user record as JSON,
 * boolean flags, cached lists, four search histories, per-day usage counters, house-loan and
 * exchange rates, a device token and a per-version permission value. No field holds data. Every
 * method opens its preference file by name on each call, and every write ends with a synchronous
 * commit(), so a value is on disk when the setter returns. A getter and its setter meet only
 * through the same file name and key, so renaming either side quietly loses stored data. Lists
 * pass through Gson, Java serialization and Base64, while search histories are newline-joined
 * strings capped at MAX_LENGTH entries.
 */
package xing.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;

import app.App;

import been.LittleToolHouseRate;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import volley.entityparse.User;

public class MySharePreference {

	/**
	 * Preference file shared by the user record, the boolean flags and the cached lists. Some
	 * methods open it with MODE_PRIVATE and others with MODE_MULTI_PROCESS, but the same name
	 * opens the same file.
	 */
	public static final String name = "woo";
	/**
	 * This file and the next are only emptied by clear(); no other method here reads or writes
	 * them.
	 */
	public static final String name_friend = "woo_friend";
	public static final String name_udpdevice = "woo_udpdevice";

	/**
	 * One file holds all four search histories, each under its own key below, so cleaning one
	 * history leaves the other three intact.
	 */
	private static final String SEARCH_NAME = "search_cache";
	private static final String RELATION_CACHE = "relation_cache";
	private static final String PLATFORM_CACHE = "platform_cache";
	private static final String FINANCE_CACHE = "finance_cache";
	private static final String PERSON_CACHE = "person_cache";
	/**
	 * Separator between history entries in the stored string; a search term that itself contains a
	 * newline comes back from the getter as several entries.
	 */
	private static final String SEPARATOR = "\n";


	/**
	 * Upper bound on entries kept after an insert. With 20 stored entries the setter's loop runs i
	 * = 1..19 and keeps caches[0..18] behind the new term, so the oldest entry drops and 20
	 * remain.
	 */
	private static final int MAX_LENGTH = 20; // 搜索缓存最大数量


	/**
	 * Empties the three files named above with one commit each; the search, limit, rate, token and
	 * other files used further down are left as they are.
	 */
	public static void clear(Context context) {
		SharedPreferences mSharedPreferences = context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor mLocalEditor = mSharedPreferences.edit();
		mLocalEditor.clear();
		mLocalEditor.commit();

		SharedPreferences mSharedPreferences_friend = context.getSharedPreferences(name_friend, Context.MODE_MULTI_PROCESS);
		mLocalEditor = mSharedPreferences_friend.edit();
		mLocalEditor.clear();
		mLocalEditor.commit();

		SharedPreferences mSharedPreferences_udpdevice = context.getSharedPreferences(name_udpdevice, Context.MODE_MULTI_PROCESS);
		mLocalEditor = mSharedPreferences_udpdevice.edit();
		mLocalEditor.clear();
		mLocalEditor.commit();
	}

	/**
	 * Returns the stored user as a JSONObject. A missing or empty value becomes the placeholder
	 * {"uid":0}, so callers get an object in that case, while unparseable stored text is printed
	 * and yields null.
	 */
	public static JSONObject getUser(Context context) {
		SharedPreferences mSettings = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		String user = mSettings.getString("user", "");
		if (TextUtils.isEmpty(user)) {
			user = "{\"uid\":0}";
		}
		JSONObject temp = null;
		try {
			temp = new JSONObject(user);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return temp;
	}

	/**
	 * Reads the same "user" string as getUser but parses it with Gson into a User; with nothing
	 * stored the result is a User built from {"uid":0}. Parse errors are not caught here, unlike
	 * in getUser.
	 */
	public static User getUserClass(Context context) {
		SharedPreferences mSettings = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		String user = mSettings.getString("user", "");
		if (TextUtils.isEmpty(user)) {
			user = "{\"uid\":0}";
		}
		GsonBuilder builder = new GsonBuilder();
		Gson gson = builder.create();
		User userClass = gson.fromJson(user, new TypeToken<User>() {
		}.getType());
		return userClass;
	}

	/**
	 * Stores user.toString() under "user". Passing null writes a null string, which
	 * SharedPreferences treats as removing the key, so both getters fall back to the uid 0
	 * placeholder afterwards.
	 */
	public static void setUser(Context context, JSONObject user) {
		SharedPreferences mSettings = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		SharedPreferences.Editor mLocalEditor = mSettings.edit();
		if (user == null) {
			mLocalEditor.putString("user", null);
		} else {
			mLocalEditor.putString("user", user.toString());
		}
		mLocalEditor.commit();
	}

	/**
	 * Defaults to true when the flag was never set.
	 */
	public static boolean getOpenPush(Context context) {
		SharedPreferences mSettings = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		return mSettings.getBoolean("OpenPush", true);
	}

	public static void setOpenPush(Context context, boolean OpenPush) {
		SharedPreferences mSettings = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		SharedPreferences.Editor mLocalEditor = mSettings.edit();
		mLocalEditor.putBoolean("OpenPush", OpenPush);
		mLocalEditor.commit();
	}

	/**
	 * Unlike OpenPush, this flag defaults to false until its setter stores a value.
	 */
	public static boolean getOpenPushNum(Context context) {
		SharedPreferences mSettings = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		return mSettings.getBoolean("OpenPushNum", false);
	}

	public static void setOpenPushNum(Context context, boolean OpenPushNum) {
		SharedPreferences mSettings = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		SharedPreferences.Editor mLocalEditor = mSettings.edit();
		mLocalEditor.putBoolean("OpenPushNum", OpenPushNum);
		mLocalEditor.commit();
	}

	/**
	 * isReF and isplF both default to true until their setters store a value.
	 */
	public static boolean getisReF(Context context) {
		SharedPreferences mSettings = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		return mSettings.getBoolean("isReF", true);
	}

	public static void setisReF(Context context, boolean value) {
		SharedPreferences mSettings = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		SharedPreferences.Editor mLocalEditor = mSettings.edit();
		mLocalEditor.putBoolean("isReF", value);
		mLocalEditor.commit();
	}

	public static boolean getisplF(Context context) {
		SharedPreferences mSettings = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		return mSettings.getBoolean("isplF", true);
	}

	public static void setisplF(Context context, boolean value) {
		SharedPreferences mSettings = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		SharedPreferences.Editor mLocalEditor = mSettings.edit();
		mLocalEditor.putBoolean("isplF", value);
		mLocalEditor.commit();
	}

	/**
	 * Turns the list into a JSON string with Gson, wraps that String in Java object serialization,
	 * Base64-encodes the bytes and stores the text under "Hotkeywordlist"; getHotkeywordlist
	 * undoes these steps in reverse order. An IOException before the commit leaves the previous
	 * stored value in place.
	 */
	public static void saveHotkeywordlist(Context context, List<String> Hotkeywordlist) {
		SharedPreferences mPrefs = context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor ed = mPrefs.edit();
		GsonBuilder builder = new GsonBuilder();
		Gson g = builder.create();
		String json = g.toJson(Hotkeywordlist);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(json);
			String strList = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
			ed.putString("Hotkeywordlist", strList);
			ed.commit();
			oos.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				baos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns a new empty list when the key is missing or empty, and also when reading the
	 * serialized String throws StreamCorruptedException, another IOException or
	 * ClassNotFoundException.
	 */
	@SuppressWarnings("unchecked")
	public static List<String> getHotkeywordlist(Context context) {
		List<String> data = null;
		SharedPreferences mPrefs = context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
		String hotkeywordlist = mPrefs.getString("Hotkeywordlist", "");
		if (hotkeywordlist.equals("")) {
			data = new ArrayList<String>();
		} else {
			byte[] base64Bytes = Base64.decode(hotkeywordlist.getBytes(), Base64.DEFAULT);
			ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
			try {
				ObjectInputStream ois = new ObjectInputStream(bais);
				// The cast matches saveHotkeywordlist, which writes exactly one String object into
				// the stream.
				String json = (String) ois.readObject();
				ois.close();
				GsonBuilder builder = new GsonBuilder();
				Gson g = builder.create();
				L.e("jdoe", json);
				// The anonymous TypeToken subclass keeps the List<String> generic type available
				// to Gson at runtime.
				data = g.fromJson(json, new TypeToken<List<String>>() {
				}.getType());
			} catch (StreamCorruptedException e) {
				e.printStackTrace();
				data = new ArrayList<String>();
			} catch (IOException e) {
				e.printStackTrace();
				data = new ArrayList<String>();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				data = new ArrayList<String>();
			} finally {
				try {
					bais.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return data;
	}

	/**
	 * Same pipeline as saveHotkeywordlist, with JSONObject elements stored under "Platformlist".
	 * Gson has no built-in adapter for JSONObject, so it writes each element by reflection over
	 * its fields rather than through its own toString().
	 */
	public static void savePlatformlist(Context context, List<JSONObject> Platformlist) {
		SharedPreferences mPrefs = context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor ed = mPrefs.edit();
		GsonBuilder builder = new GsonBuilder();
		Gson g = builder.create();
		String json = g.toJson(Platformlist);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(json);
			String strList = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
			ed.putString("Platformlist", strList);
			ed.commit();
			oos.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				baos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reverses savePlatformlist; missing data or one of the caught read failures yields a new
	 * empty list.
	 */
	@SuppressWarnings("unchecked")
	public static ArrayList<JSONObject> getPlatformlist(Context context) {
		ArrayList<JSONObject> data = null;
		SharedPreferences mPrefs = context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
		String platformlist = mPrefs.getString("Platformlist", "");
		if (platformlist.equals("")) {
			data = new ArrayList<JSONObject>();
		} else {
			byte[] base64Bytes = Base64.decode(platformlist.getBytes(), Base64.DEFAULT);
			ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
			try {
				ObjectInputStream ois = new ObjectInputStream(bais);
				String json = (String) ois.readObject();
				ois.close();
				GsonBuilder builder = new GsonBuilder();
				Gson g = builder.create();
				L.e("jdoe", json);
				// Gson rebuilds each JSONObject reflectively from the fields written by
				// savePlatformlist, so the element type here has to match the saved one.
				data = g.fromJson(json, new TypeToken<ArrayList<JSONObject>>() {
				}.getType());
			} catch (StreamCorruptedException e) {
				e.printStackTrace();
				data = new ArrayList<JSONObject>();
			} catch (IOException e) {
				e.printStackTrace();
				data = new ArrayList<JSONObject>();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				data = new ArrayList<JSONObject>();
			} finally {
				try {
					bais.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return data;
	}

	/**
	 * Same encoding as savePlatformlist, stored under "Relationshiplist" in the same shared file.
	 */
	public static void saveRelationshiplist(Context context, List<JSONObject> Relationshiplist) {
		SharedPreferences mPrefs = context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor ed = mPrefs.edit();
		GsonBuilder builder = new GsonBuilder();
		Gson g = builder.create();
		String json = g.toJson(Relationshiplist);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(json);
			String strList = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
			ed.putString("Relationshiplist", strList);
			ed.commit();
			oos.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				baos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reads "Relationshiplist"; the local named platformlist holds this key's value, not the
	 * platform list.
	 */
	@SuppressWarnings("unchecked")
	public static ArrayList<JSONObject> getRelationshiplist(Context context) {
		ArrayList<JSONObject> data = null;
		SharedPreferences mPrefs = context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
		String platformlist = mPrefs.getString("Relationshiplist", "");
		if (platformlist.equals("")) {
			data = new ArrayList<JSONObject>();
		} else {
			byte[] base64Bytes = Base64.decode(platformlist.getBytes(), Base64.DEFAULT);
			ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
			try {
				ObjectInputStream ois = new ObjectInputStream(bais);
				String json = (String) ois.readObject();
				ois.close();
				GsonBuilder builder = new GsonBuilder();
				Gson g = builder.create();
				L.e("jdoe", json);
				data = g.fromJson(json, new TypeToken<ArrayList<JSONObject>>() {
				}.getType());
			} catch (StreamCorruptedException e) {
				e.printStackTrace();
				data = new ArrayList<JSONObject>();
			} catch (IOException e) {
				e.printStackTrace();
				data = new ArrayList<JSONObject>();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				data = new ArrayList<JSONObject>();
			} finally {
				try {
					bais.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return data;
	}

	/**
	 * 关系搜索记录
	 */

	public static void setSearchRelationCache(Context context, String search_name) {
		// Puts search_name at the front of the relation history, then appends the old entries in
		// order, skipping any equal to search_name, so a repeated search moves to the front
		// instead of appearing twice. Example: stored a,b,c and a search for b give length min(20,
		// 4) = 4; i = 1 appends a, i = 2 skips b, i = 3 appends c, storing "b\na\nc".
		SharedPreferences mSharedPreferences = context.getSharedPreferences(SEARCH_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor mLocalEditor = mSharedPreferences.edit();
		String joined = search_name;
		// Read before the put so the old history is merged in; a null result means nothing is
		// stored yet, and only the new term is written.
		String[] caches = getSearchRelationCache(context);
		if (caches != null) {
			// i = 0 does nothing and each step reads caches[i - 1], so at most MAX_LENGTH - 1 old
			// entries are considered. A skipped duplicate is not replaced by a later entry, so the
			// result holds one fewer.
			for (int i = 0, length = Math.min(MAX_LENGTH, caches.length + 1); i < length; i++) {
				if (i != 0) {
					if (!search_name.equals(caches[i - 1])) {
						joined += (SEPARATOR + caches[i - 1]);
					} else {
						continue;
					}
				}
			}
		}
		mLocalEditor.putString(RELATION_CACHE, joined);
		mLocalEditor.commit();
	}

	/**
	 * Splits the stored string on SEPARATOR; returns null, not an empty array, when nothing is
	 * stored or after the history was cleaned.
	 */
	public static String[] getSearchRelationCache(Context context) {
		SharedPreferences mSettings = context.getSharedPreferences(SEARCH_NAME, Context.MODE_PRIVATE);
		String code = mSettings.getString(RELATION_CACHE, "");
		return TextUtils.isEmpty(code) ? null : code.split(SEPARATOR);
	}

	/**
	 * Writes an empty string rather than removing the key; the getter treats it the same as a
	 * missing key and returns null.
	 */
	public static void cleanSearchRelationCache(Context context) {
		SharedPreferences mSharedPreferences = context.getSharedPreferences(SEARCH_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor mLocalEditor = mSharedPreferences.edit();
		mLocalEditor.putString(RELATION_CACHE, "");
		mLocalEditor.commit();
	}

	/**
	 * 网贷搜索记录
	 */

	public static void setSearchPlatformCache(Context context, String search_name) {
		// Same merge as the relation history, against PLATFORM_CACHE: newest term first, earlier
		// copies of it dropped, at most MAX_LENGTH entries.
		SharedPreferences mSharedPreferences = context.getSharedPreferences(SEARCH_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor mLocalEditor = mSharedPreferences.edit();
		String joined = search_name;
		String[] caches = getSearchPlatformCache(context);
		if (caches != null) {
			for (int i = 0, length = Math.min(MAX_LENGTH, caches.length + 1); i < length; i++) {
				if (i != 0) {
					if (!search_name.equals(caches[i - 1])) {
						joined += (SEPARATOR + caches[i - 1]);
					} else {
						continue;
					}
				}
			}
		}
		mLocalEditor.putString(PLATFORM_CACHE, joined);
		mLocalEditor.commit();
	}

	/**
	 * Returns null when PLATFORM_CACHE is empty or unset.
	 */
	public static String[] getSearchPlatformCache(Context context) {
		SharedPreferences mSettings = context.getSharedPreferences(SEARCH_NAME, Context.MODE_PRIVATE);
		String code = mSettings.getString(PLATFORM_CACHE, "");
		return TextUtils.isEmpty(code) ? null : code.split(SEPARATOR);
	}

	/**
	 * The empty string makes getSearchPlatformCache return null; the other three histories in the
	 * file are unchanged.
	 */
	public static void cleanSearchPlatformCache(Context context) {
		SharedPreferences mSharedPreferences = context.getSharedPreferences(SEARCH_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor mLocalEditor = mSharedPreferences.edit();
		mLocalEditor.putString(PLATFORM_CACHE, "");
		mLocalEditor.commit();
	}

	/**
	 * 金融搜索记录
	 */

	public static void setSearchFinanceCache(Context context, String search_name) {
		// The finance history follows the same merge and MAX_LENGTH cap as the relation history,
		// under FINANCE_CACHE.
		SharedPreferences mSharedPreferences = context.getSharedPreferences(SEARCH_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor mLocalEditor = mSharedPreferences.edit();
		String joined = search_name;
		String[] caches = getSearchFinanceCache(context);
		if (caches != null) {
			for (int i = 0, length = Math.min(MAX_LENGTH, caches.length + 1); i < length; i++) {
				if (i != 0) {
					if (!search_name.equals(caches[i - 1])) {
						joined += (SEPARATOR + caches[i - 1]);
					} else {
						continue;
					}
				}
			}
		}
		mLocalEditor.putString(FINANCE_CACHE, joined);
		mLocalEditor.commit();
	}

	public static String[] getSearchFinanceCache(Context context) {
		SharedPreferences mSettings = context.getSharedPreferences(SEARCH_NAME, Context.MODE_PRIVATE);
		String code = mSettings.getString(FINANCE_CACHE, "");
		return TextUtils.isEmpty(code) ? null : code.split(SEPARATOR);
	}

	public static void cleanSearchFinanceCache(Context context) {
		SharedPreferences mSharedPreferences = context.getSharedPreferences(SEARCH_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor mLocalEditor = mSharedPreferences.edit();
		mLocalEditor.putString(FINANCE_CACHE, "");
		mLocalEditor.commit();
	}

	/**
	 * 个人搜索记录
	 */

	public static void setSearchPersonCache(Context context, String search_name) {
		// The person history uses the same merge under PERSON_CACHE; its getter is marked
		// @Nullable, matching the null that all four history getters return when empty.
		SharedPreferences mSharedPreferences = context.getSharedPreferences(SEARCH_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor mLocalEditor = mSharedPreferences.edit();
		String joined = search_name;
		String[] caches = getSearchPersonCache(context);
		if (caches != null) {
			for (int i = 0, length = Math.min(MAX_LENGTH, caches.length + 1); i < length; i++) {
				if (i != 0) {
					if (!search_name.equals(caches[i - 1])) {
						joined += (SEPARATOR + caches[i - 1]);
					} else {
						continue;
					}
				}
			}
		}
		mLocalEditor.putString(PERSON_CACHE, joined);
		mLocalEditor.commit();
	}

	@Nullable
	public static String[] getSearchPersonCache(Context context) {
		SharedPreferences mSettings = context.getSharedPreferences(SEARCH_NAME, Context.MODE_PRIVATE);
		String code = mSettings.getString(PERSON_CACHE, "");
		return TextUtils.isEmpty(code) ? null : code.split(SEPARATOR);
	}

	public static void cleanSearchPersonCache(Context context) {
		SharedPreferences mSharedPreferences = context.getSharedPreferences(SEARCH_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor mLocalEditor = mSharedPreferences.edit();
		mLocalEditor.putString(PERSON_CACHE, "");
		mLocalEditor.commit();
	}

	/*NEWS MANAGER*/
	public static void setNewsDay(Context context, String cacheDay) {
		// Stores the caller's day string exactly as given; no format is checked here.
		SharedPreferences mSharedPreferences = context.getSharedPreferences("day_time", Context
				.MODE_PRIVATE);
		SharedPreferences.Editor mLocalEditor = mSharedPreferences.edit();
		mLocalEditor.putString("day_time", cacheDay);
		mLocalEditor.commit();
	}

	/**
	 * Returns an empty string until setNewsDay has stored a value.
	 */
	public static String getNewsDay(Context context) {
		SharedPreferences mSharedPreferences = context.getSharedPreferences("day_time", Context
				.MODE_PRIVATE);
		return mSharedPreferences.getString("day_time", "");
	}

	/**
	 * RangKing页面的显示逻辑
	 */
	public static void setRankingTeach(Context context) {
		// Stores the marker "has" under "ranking_teach"; getRankingTeach returns "" until then, so
		// comparing its result with "has" tells whether this setter has run.
		SharedPreferences mSharedPreferences = context.getSharedPreferences("teach", Context
				.MODE_PRIVATE);
		SharedPreferences.Editor mLocalEditor = mSharedPreferences.edit();
		mLocalEditor.putString("ranking_teach", "has");
		mLocalEditor.commit();
	}

	public static String getRankingTeach(Context context) {
		SharedPreferences mSharedPreferences = context.getSharedPreferences("teach", Context
				.MODE_PRIVATE);
		return mSharedPreferences.getString("ranking_teach", "");
	}

	/**
	 * 房贷的利率的缓存和获取
	 */
	public static void setHouseRate(Context context, LittleToolHouseRate littleToolHouseRate) {
		// Writes each of the eight rates as its String.valueOf text under a key named after its
		// getter, and getHouseRate reads the same keys back with Double.valueOf. All eight puts
		// land in one commit, so their order has no effect.
		SharedPreferences mSharedPreferences = context.getSharedPreferences("house_rate", Context
				.MODE_PRIVATE);
		SharedPreferences.Editor mLocalEditor = mSharedPreferences.edit();
		mLocalEditor.putString("provident1And3", String.valueOf(littleToolHouseRate
				.getProvident1And3()));
		mLocalEditor.putString("business1And3", String.valueOf(littleToolHouseRate
				.getBusiness1And3()));
		mLocalEditor.putString("providentless1", String.valueOf(littleToolHouseRate
				.getProvidentless1()));
		mLocalEditor.putString("businessless1", String.valueOf(littleToolHouseRate
				.getBusinessless1()));
		mLocalEditor.putString("business3And5", String.valueOf(littleToolHouseRate.getBusiness3And5
				()));
		mLocalEditor.putString("provident3And5", String.valueOf(littleToolHouseRate
				.getProvident3And5()));
		mLocalEditor.putString("providentMore5", String.valueOf(littleToolHouseRate
				.getProvidentMore5()));
		mLocalEditor.putString("businessMore5", String.valueOf(littleToolHouseRate.getBusinessMore5
				()));
		mLocalEditor.commit();
	}

	/**
	 * Missing keys fall back to the fixed default strings below, so a rate object with all eight
	 * fields set comes back even if setHouseRate never ran.
	 */
	public static LittleToolHouseRate getHouseRate(Context context) {
		SharedPreferences mSharedPreferences = context.getSharedPreferences("house_rate", Context
				.MODE_PRIVATE);
		String providentless1 = mSharedPreferences.getString("providentless1", "2.75");
		String provident1And3 = mSharedPreferences.getString("provident1And3", "2.75");
		String provident3And5 = mSharedPreferences.getString("provident3And5", "2.75");
		String providentMore5 = mSharedPreferences.getString("providentMore5", "3.25");
		String businessless1 = mSharedPreferences.getString("businessless1", "4.35");
		String business1And3 = mSharedPreferences.getString("business1And3", "4.75");
		String business3And5 = mSharedPreferences.getString("business3And5", "4.75");
		String businessMore5 = mSharedPreferences.getString("businessMore5", "4.90");
		LittleToolHouseRate littleRate = new LittleToolHouseRate();
		littleRate.setBusinessless1(Double.valueOf(businessless1));
		littleRate.setBusiness1And3(Double.valueOf(business1And3));
		littleRate.setBusiness3And5(Double.valueOf(business3And5));
		littleRate.setBusinessMore5(Double.valueOf(businessMore5));
		littleRate.setProvidentless1(Double.valueOf(providentless1));
		littleRate.setProvident1And3(Double.valueOf(provident1And3));
		littleRate.setProvident3And5(Double.valueOf(provident3And5));
		littleRate.setProvidentMore5(Double.valueOf(providentMore5));
		return littleRate;

	}

	/**
	 * 缓存汇率信息
	 */
	public static void setExchangeRate(Context context, String target, String rate) {
		// Each target is its own key in "exchange_rate" and holds the rate text exactly as passed
		// in.
		SharedPreferences mSharedPreferences = context.getSharedPreferences("exchange_rate", Context
				.MODE_PRIVATE);
		SharedPreferences.Editor mLocalEditor = mSharedPreferences.edit();
		mLocalEditor.putString(target, rate);
		mLocalEditor.commit();
	}

	public static String getExchangeRate(Context context, String target) {
		SharedPreferences mSharedPreferences = context.getSharedPreferences("exchange_rate", Context
				.MODE_PRIVATE);
		// A null default marks a missing rate; only the key "CNYUSD" has a fallback value, so any
		// other missing target returns null to the caller.
		String cache = mSharedPreferences.getString(target, null);
		if (cache == null && "CNYUSD".equals(target)) {
			cache = "15.18";
		}
		return cache;
	}

	/**关于每日3次独立接入网贷上限平台的相关事项**/
	public static void setThreePlatformLimit(Context context) {
		// Increments today's counter in "platform_limit", keyed by the local date as yyyy-MM-dd.
		// Example: the first call today reads 0, which also wipes older days' keys, then stores 1;
		// the next call reads 1 and stores 2.
		SharedPreferences mSharedPreferences = context.getSharedPreferences("platform_limit", Context
				.MODE_PRIVATE);
		SharedPreferences.Editor mLocalEditor = mSharedPreferences.edit();
		long time = System.currentTimeMillis();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String sTime = format.format(time);
		// Must run before the put: if today has no count yet, this call clears the whole file, and
		// the put below then recreates today's key. The clear goes through a separate editor, so
		// it does not undo the put made on the editor created above.
		int count = getThreePlatformLimit(context, sTime);
		count = count + 1;
		mLocalEditor.putInt(sTime, count);
		mLocalEditor.commit();
	}

	/**
	 * Returns the count stored for the given date string, or 0. A 0 result also clears the file,
	 * so counts for other dates vanish the first time a date with no entry is read, and this
	 * getter therefore writes to disk.
	 */
	public static int getThreePlatformLimit(Context context, String time) {
		SharedPreferences mSharedPreferences = context.getSharedPreferences("platform_limit", Context
				.MODE_PRIVATE);
		int count = mSharedPreferences.getInt(time, 0);
		if (count == 0) {
			SharedPreferences.Editor editor = mSharedPreferences.edit();
			editor.clear();
			editor.commit();
		}
		return count;
	}

	/**关于每日3次独立接入搜索的相关事项**/
	public static void setThreeSearchLimit(Context context) {
		// Same per-day counter as setThreePlatformLimit, kept in the separate "search_limit" file
		// so the two counts never mix.
		SharedPreferences mSharedPreferences = context.getSharedPreferences("search_limit", Context
				.MODE_PRIVATE);
		SharedPreferences.Editor mLocalEditor = mSharedPreferences.edit();
		long time = System.currentTimeMillis();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String sTime = format.format(time);
		int count = getThreeSearchLimit(context, sTime);
		count = count + 1;
		mLocalEditor.putInt(sTime, count);
		mLocalEditor.commit();
	}

	/**
	 * Same read-and-prune rule as getThreePlatformLimit: a 0 count for the given date empties
	 * "search_limit".
	 */
	public static int getThreeSearchLimit(Context context, String time) {
		SharedPreferences mSharedPreferences = context.getSharedPreferences("search_limit", Context
				.MODE_PRIVATE);
		int count = mSharedPreferences.getInt(time, 0);
		if (count == 0) {
			SharedPreferences.Editor editor = mSharedPreferences.edit();
			editor.clear();
			editor.commit();
		}
		return count;
	}

	/**
	 * 友盟的deviceToken
	 */
	public static void setUMDeviceToken(Context context, String deviceToken) {
		// Stores the device token string under "token"; getUmDeviceToken returns "" until this
		// runs.
		SharedPreferences shared = context.getSharedPreferences("device_token", Context
				.MODE_PRIVATE);
		SharedPreferences.Editor mLocalEditor = shared.edit();
		mLocalEditor.putString("token", deviceToken);
		mLocalEditor.commit();
	}

	public static String getUmDeviceToken(Context context) {
		SharedPreferences shared = context.getSharedPreferences("device_token", Context
				.MODE_PRIVATE);
		return shared.getString("token", "");
	}

	/**
	 * 本地时间
	 */

	public static void setActionTime(Context context) {
		// Records today's local date as yyyy-MM-dd, overwriting any earlier day.
		SharedPreferences actionTime = context.getSharedPreferences("action_time", Context
				.MODE_PRIVATE);
		SharedPreferences.Editor mLocalEditor = actionTime.edit();
		long time = System.currentTimeMillis();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String sTime = format.format(time);
		mLocalEditor.putString("time", sTime);
		mLocalEditor.commit();
	}

	/**
	 * True only when setActionTime ran on the same calendar day. SimpleDateFormat uses the default
	 * time zone, so the day boundary follows the device's clock and zone.
	 */
	public static boolean hasSameActionTime(Context context) {
		SharedPreferences actionTime = context.getSharedPreferences("action_time", Context
				.MODE_PRIVATE);
		String sTime = actionTime.getString("time", "");
		long time = System.currentTimeMillis();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String currentTime = format.format(time);
		return sTime.equals(currentTime);
	}

	/**
	 * Keyed by the app's version code, so a value stored under one version is not seen once the
	 * version code changes, and getProvincePermission returns -1 again. Takes its Context from the
	 * App singleton instead of a parameter.
	 */
	public static void setProvincePermission(int value) {
		SharedPreferences shared = App.getInstance().getSharedPreferences("province_permission", Context
				.MODE_PRIVATE);
		SharedPreferences.Editor mLocalEditor = shared.edit();
		mLocalEditor.putInt(App.getInstance().getVersionCode(), value);
		mLocalEditor.commit();
	}

	public static int getProvincePermission() {
		SharedPreferences shared = App.getInstance().getSharedPreferences("province_permission", Context
				.MODE_PRIVATE);
		return shared.getInt(App.getInstance().getVersionCode(), -1);
	}
}
