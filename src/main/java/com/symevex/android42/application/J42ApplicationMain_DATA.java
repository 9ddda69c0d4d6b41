/*
 * Holds app-wide settings and usage data in two serializable records. D_00 paces hints, and D_01
 * holds typed key/value maps, counters and developer-message status. Small settings such as the
 * colour choice and hint flags are read and written one key at a time as J42Activity_Intent global
 * properties. The typed maps live only in memory in dataStore until saveState or putStringAndFlush
 * writes the whole D_01 back. The context constructor fills the remote-config defaults and then
 * calls restoreState, which loads each record or creates an empty one. Subclasses stream their own
 * fields, which are written before the two records.
 */
package com.symevex.android42.application;

import android.content.Context;

import androidx.annotation.Keep;

import app.anim.DeveloperMessagesInfo;

import app.log.Logger2;

import app.storage.J42Activity_Intent;

import app.sync.RemoteConfigKey;

import app.sync.ThreadGate;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@Keep
abstract public class J42ApplicationMain_DATA implements Externalizable {
	/**
	 * Stored as a single object under the key D_01, and every map starts out empty rather than
	 * null.
	 */
	@Keep
	static public class D_01 implements Serializable {
		private static final long serialVersionUID = 202205131112L;

		private int version = 0;

		/**
		 * Values must be Serializable, or writing the whole record will fail.
		 */
		public HashMap<String, Object> dataObject = new HashMap<>();
		public HashMap<String, Boolean> dataBoolean = new HashMap<>();
		public HashMap<String, Integer> dataInteger = new HashMap<>();
		public HashMap<String, Float> dataFloat = new HashMap<>();
		public HashMap<String, Long> dataLong = new HashMap<>();
		public HashMap<String, String> dataString = new HashMap<>();
		//
		public HashMap<String, Long> j42MetaDataCounters = new HashMap<>();
		public HashMap<String, Map<String, Long>> j42MetaDataStrings = new HashMap<>();
		public HashMap<String, Long> j42CommonDataCounters = new HashMap<>();
		public HashMap<String, Map<String, Long>> j42CommonDataStrings = new HashMap<>();
		public HashMap<String, Long> j42DebugDataCounters = new HashMap<>();
		public HashMap<String, Map<String, Long>> j42DebugDataStrings = new HashMap<>();
		//
		public Map<Long, Boolean> developmentMessageIds = new HashMap<>(); // boolean value is Viewed status
	}

	/**
	 * Hint pacing state. isHintNeeded keeps one record per key under HINT_ plus that key, and
	 * isDrawerHintNeeded uses the single record stored under D_00.
	 */
	@Keep
	static public class D_00 implements Serializable {
		private static final long serialVersionUID = 202205131112L;

		private int version = 0;

		private long dataId = System.currentTimeMillis();
		private int hintCount = 0; // number of hints shown
		private int hintCountAllTime = 0; // number of hints shown
		/**
		 * The cap most recently passed to isHintNeeded; a different cap resets the record's
		 * all-time count.
		 */
		private int maxAllTimeHints = 0;
		private long hintLastMS = 0;// date.getTime() - milliseconds, when was the last hint
		private long rateMS = 0;// minimum milliseconds between hints
		/**
		 * The per-interval limit most recently passed to isHintNeeded; a different value resets
		 * the record.
		 */
		private int count = 0;
		/**
		 * Holds a copy of the RESET_HINTS counter, so one call to resetHints makes every per-key
		 * record restart on its next check.
		 */
		private int refCount = 0; // number of hints Reset
	}

	/**
	 * The keys reach storage through name(). HINT_ is only a prefix that gets joined to a caller's
	 * key, and enum toString gives the same text as name().
	 */
	public enum PropertyKey {
		COLOR_INDEX, COLOR_STATE_CHANGE, D_00, D_01, HINT_, STOP_HINTS, RESET_HINTS, COLOR_IS_DARK_GRADIENT
	}

	/**
	 * Calls the public constructor that matches parameterTypes. Any failure returns null after
	 * logging: no such constructor, an abstract class, a constructor that throws, or a class
	 * outside this hierarchy, which fails the cast inside the try.
	 */
	public static J42ApplicationMain_DATA createInstance(final Class<?> clazz, final Class<?>[] parameterTypes, final Object[] args) {
		final Class<J42ApplicationMain_DATA> j42Class = (Class<J42ApplicationMain_DATA>) clazz;
		J42ApplicationMain_DATA j42ApplicationMain_DATA = null;
		try {
			j42ApplicationMain_DATA = j42Class.getConstructor(parameterTypes).newInstance(args);
		} catch (final Exception e) {
			Logger2.error(e);
		}
		return j42ApplicationMain_DATA;
	}

	/**
	 * Works like createInstance for any type, and also returns null after logging on any failure.
	 */
	public static <T> T createInstance_OLD(final Class<T> clazz, final Class<?>[] parameterTypes, final Object[] args) {
		final Class<T> j42Class = clazz;
		T instance = null;
		try {
			instance = j42Class.getConstructor(parameterTypes).newInstance(args);
		} catch (final Exception e) {
			Logger2.error(e);
		}
		return instance;
	}

	/**
	 * Clears the stop flag and increments RESET_HINTS. A missing or non-Integer value counts as 0,
	 * so the first reset stores 1.
	 */
	public void resetHints(final Context context) {
		putProperty(context, PropertyKey.STOP_HINTS, Boolean.FALSE);
		final Object object = getProperty(context, PropertyKey.RESET_HINTS);
		int value = 0;
		if (object instanceof Integer) {
			value = ((Integer) object).intValue();
		}
		value++;
		putProperty(context, PropertyKey.RESET_HINTS, Integer.valueOf(value));
	}

	public void stopHints(final Context context) {
		putProperty(context, PropertyKey.STOP_HINTS, Boolean.TRUE);
	}

	/**
	 * These typed getters and setters touch only the in-memory dataStore, and nothing persists
	 * until saveState or putStringAndFlush runs. A missing key or a value of the wrong type
	 * returns the default.
	 */
	public boolean getBoolean(final String key, final boolean defaultValue) {
		final Object object = dataStore.dataBoolean.get(key);
		if (object instanceof Boolean) {
			return ((Boolean) object).booleanValue();
		}
		return defaultValue;
	}

	public float getFloat(final String key, final float defaultValue) {
		final Object object = dataStore.dataFloat.get(key);
		if (object instanceof Float) {
			return ((Float) object).floatValue();
		}
		return defaultValue;
	}

	public int getInteger(final String key, final int defaultValue) {
		final Object object = dataStore.dataInteger.get(key);
		if (object instanceof Integer) {
			return ((Integer) object).intValue();
		}
		return defaultValue;
	}

	public long getLong(final String key, final long defaultValue) {
		final Object object = dataStore.dataLong.get(key);
		if (object instanceof Long) {
			return ((Long) object).longValue();
		}
		return defaultValue;
	}

	/**
	 * The objects map is not one of the two records that writeExternal and saveState write, so
	 * these values last only as long as this instance.
	 */
	public Object getTemporaryObject(final String key) {
		return objects.get(key);
	}

	public String getString(final String key, final String defaultValue) {
		final Object object = dataStore.dataString.get(key);
		if (object instanceof String) {
			return (String) object;
		}
		return defaultValue;
	}

	public void putBoolean(final String key, final boolean value) {
		dataStore.dataBoolean.put(key, Boolean.valueOf(value));
	}

	public void putFloat(final String key, final float value) {
		dataStore.dataFloat.put(key, Float.valueOf(value));
	}

	public void putInteger(final String key, final int value) {
		dataStore.dataInteger.put(key, Integer.valueOf(value));
	}

	public void putLong(final String key, final long value) {
		dataStore.dataLong.put(key, Long.valueOf(value));
	}

	public void putString(final String key, final String value) {
		dataStore.dataString.put(key, value);
	}

	public void putTemporaryObject(final String key, final Object object) {
		objects.put(key, object);
	}

	// DEVELOPER MESSAGES :-
	private Map<Long, Boolean> getDevelopmentMessageIds() {
		return dataStore.developmentMessageIds;
	}

	/**
	 * An id counts as new until it is marked either way. A deleted id is stored as false, so it is
	 * neither new nor viewed.
	 */
	public boolean _isDeveloperMessageNew(final Long id) {
		return !getDevelopmentMessageIds().containsKey(id);
	}

	/**
	 * An id that is missing reads as not viewed.
	 */
	public boolean _isDeveloperMessageViewed(final Long id) {
		final Boolean viewed = getDevelopmentMessageIds().get(id);
		return (viewed == null ? false : viewed.booleanValue());
	}

	public void _setDeveloperMessageDeleted(final Long id) {
		dataStore.developmentMessageIds.put(id, Boolean.FALSE);
	}

	public void _setDeveloperMessageViewed(final Long id) {
		dataStore.developmentMessageIds.put(id, Boolean.TRUE);
	}

	// SEQUENCE MANAGEMENT :-
	public int getSequenceCounter(final Class<?> clazz, final int version) {
		final String sequenceKey = clazz.getSimpleName() + version;
		final int value = getInteger(sequenceKey, 1);
		final int nextValue = value + 1;
		putInteger(sequenceKey, nextValue);
		Logger2.info("qaz " + sequenceKey + " " + nextValue);
		return (nextValue);
	}

	public static final boolean BUG001 = true;

	// OBJECT TYPED STORAGE :-
	private <T extends Serializable> T getProperty(final Context context, final PropertyKey propertyKey) {
		return (T) J42Activity_Intent.getGlobalProperty(context, configFileName, propertyKey.name());
	}

	private <T extends Serializable> void putProperty(final Context context, final PropertyKey propertyKey, final T value) {
		J42Activity_Intent.setGlobalProperty(context, configFileName, propertyKey.name(), value);
	}

	// OBJECT TYPED STORAGE :-
	public <T extends Serializable> T getProperty(final Context context, final String key) {
		return (T) J42Activity_Intent.getGlobalProperty(context, configFileName, key);
	}

	public <T extends Serializable> void putProperty(final Context context, final String key, final T value) {
		J42Activity_Intent.setGlobalProperty(context, configFileName, key, value);
	}

	/**
	 * Reads the persisted global property, unlike getBoolean, which reads the in-memory maps; a
	 * missing value or one of another type returns ifNotPresent.
	 */
	public boolean getPropertyBoolean(final Context context, final String key, final boolean ifNotPresent) {
		final Object object = getProperty(context, key);
		if (object instanceof Boolean) {
			return (((Boolean) object).booleanValue());
		}
		return (ifNotPresent);
	}

	public int getPropertyInteger(final Context context, final String key, final int ifNotPresent) {
		final Object object = getProperty(context, key);
		if (object instanceof Integer) {
			return (((Integer) object).intValue());
		}
		return (ifNotPresent);
	}

	public long getPropertyLong(final Context context, final String key, final long ifNotPresent) {
		final Object object = getProperty(context, key);
		if (object instanceof Long) {
			return (((Long) object).longValue());
		}
		return (ifNotPresent);
	}

	@Deprecated
	public boolean isHintNeeded(final Context context, final String key, final int count, final long rateMS, final int maxAllTimeHints) {
		return (isHintNeeded(context, false, key, count, rateMS, maxAllTimeHints));
	}

	/**
	 * Relies on a stored D_00 record, which restoreState creates; if the read returns null, the
	 * method fails at the subtraction below.
	 */
	public boolean isDrawerHintNeeded(final Context context) {
		final PropertyKey propertyKey = PropertyKey.D_00;
		final D_00 hintState = this.getProperty(context, propertyKey);
		final long currentTime = System.currentTimeMillis();
		boolean hintNeeded = false;
		final long timeSinceLast = currentTime - hintState.hintLastMS;
		// 43,200,000 ms is 12 hours.
		if (timeSinceLast > 43200000L) {
			hintNeeded = true;
		}
		// This is updated on every call, shown or not, so the 12-hour gap counts from the most
		// recent request rather than from the last hint shown.
		hintState.hintLastMS = currentTime;
		// within the interval only the first two requests show the hint
		if (hintNeeded) {
			hintState.hintCount = 0;
		} else {
			// The increment comes after the test, so counts 0 and 1 pass. After a call that resets
			// the count, two more calls inside the gap still show the hint and the next one does
			// not.
			if (hintState.hintCount++ < 2) {
				hintNeeded = true; 
			}
		}
		this.putProperty(context, propertyKey, hintState);
		return (hintNeeded);
	}

	public boolean isHintNeeded(final Context context, final boolean override, final String key, final int count, final long rateMS, final int maxAllTimeHints) {
		{
			final Object stopHintsObject = getProperty(context, PropertyKey.STOP_HINTS);
			// When override is true the stop flag is ignored, and a missing or non-Boolean flag
			// counts as false.
			final boolean stopHints = stopHintsObject instanceof Boolean && override == false ? (Boolean) stopHintsObject : false;
			if (stopHints == true) {
				return (false);// stop hints if required :-
			}
		}
		int refCount = 0;
		{
			final Object resetHintsObject = getProperty(context, PropertyKey.RESET_HINTS);
			refCount = resetHintsObject instanceof Integer ? ((Integer) resetHintsObject).intValue() : 0;
		}
		// The key "menu", for example, becomes HINT_menu.
		final String propertyKey = PropertyKey.HINT_ + key;
		D_00 hintState = this.getProperty(context, propertyKey);
		// The first check for a key starts from a record whose fields are all zero apart from
		// dataId.
		if (hintState == null) {
			hintState = new D_00();
		}
		boolean hintNeeded = false;
		final boolean maxTimeChanged = hintState.maxAllTimeHints != maxAllTimeHints;
		final boolean rateMSChanged = hintState.rateMS != rateMS;
		final boolean countChanged = hintState.count != count;
		final boolean refCountChanged = hintState.refCount != refCount;
		// A change in any of the caller's limits, or a reset since the last check, restarts the
		// all-time count and sets hintLastMS to 0. The next gap is then the full current epoch
		// time, which exceeds any smaller rateMS.
		if (maxTimeChanged || rateMSChanged || countChanged || refCountChanged) {
			hintState.maxAllTimeHints = maxAllTimeHints;
			hintState.hintCountAllTime = 0;
			hintState.hintLastMS = 0;
			hintState.rateMS = rateMS;
			hintState.count = count;
			hintState.refCount = refCount;
		}
		final long currentTime = System.currentTimeMillis();
		final long timeSinceLast = currentTime - hintState.hintLastMS;
		// hintLastMS moves only on this branch, so each window runs from the hint that opened it.
		// With count 3, the opening call shows and the next two inside the window show (++ gives 1
		// and 2). The fourth call gives 3 < 3, which is false.
		if (timeSinceLast > rateMS) {
			hintState.hintCount = 0;
			hintState.hintCountAllTime++;
			hintState.hintLastMS = currentTime;
			hintNeeded = true;
		} else if (++hintState.hintCount < count) {
			hintState.hintCountAllTime++;
			hintNeeded = true;
		}
		// The all-time count increases only when a hint would show. With a cap of 5, the sixth
		// hint makes the count 6 and is suppressed, and a cap of 0 shows nothing.
		if (hintState.hintCountAllTime > hintState.maxAllTimeHints) {
			hintNeeded = false;
		}
		// The record is saved even when the hint is suppressed, because the counters above have
		// already moved.
		this.putProperty(context, propertyKey, hintState);
		return (hintNeeded);
	}

	/**
	 * A missing value gives 0, and a stored value that is not an Integer throws ClassCastException
	 * here.
	 */
	public int getColorIndex(final Context context) {
		final Integer value = (Integer) J42Activity_Intent.getGlobalProperty(context, configFileName, PropertyKey.COLOR_INDEX.name());
		return (value == null ? 0 : value.intValue());
	}

	public void putColorIndex(final Context context, final int value) {
		J42Activity_Intent.setGlobalProperty(context, configFileName, PropertyKey.COLOR_INDEX.name(), Integer.valueOf(value));
	}

	public boolean getColorIsDarkGradient(final Context context) {
		final Boolean value = (Boolean) J42Activity_Intent.getGlobalProperty(context, configFileName, PropertyKey.COLOR_IS_DARK_GRADIENT.name());
		return (value == null ? false : value.booleanValue());
	}

	public void putColorIsDarkGradient(final Context context, final boolean value) {
		J42Activity_Intent.setGlobalProperty(context, configFileName, PropertyKey.COLOR_IS_DARK_GRADIENT.name(), Boolean.valueOf(value));
	}

	public boolean getColorChangeState(final Context context) {
		final Boolean value = (Boolean) J42Activity_Intent.getGlobalProperty(context, configFileName, PropertyKey.COLOR_STATE_CHANGE.name());
		return (value == null ? false : value.booleanValue());
	}

	public void putColorChangeState(final Context context, final boolean value) {
		J42Activity_Intent.setGlobalProperty(context, configFileName, PropertyKey.COLOR_STATE_CHANGE.name(), Boolean.valueOf(value));
	}

	// Data Management :-
	public HashMap<String, Long> getJ42MetaDataCounters() {
		return (dataStore.j42MetaDataCounters);
	}

	/**
	 * Replaces the map reference; when saveState is false the change stays in memory only.
	 */
	public void putJ42MetaDataCounters(final Context context, final HashMap<String, Long> j42MetaDataCounters, final boolean saveState) {
		dataStore.j42MetaDataCounters = j42MetaDataCounters;
		if (saveState) {
			saveState(context, "putJ42MetaDataCounters", "J42ApplicationMain_DATA");
		}
	}

	public HashMap<String, Map<String, Long>> getJ42MetaDataStrings() {
		return (dataStore.j42MetaDataStrings);
	}

	public void putJ42MetaDataStrings(final Context context, final HashMap<String, Map<String, Long>> map, final boolean saveState) {
		dataStore.j42MetaDataStrings = map;
		if (saveState) {
			saveState(context, "putJ42MetaDataStrings", "J42ApplicationMain_DATA");
		}
	}

	public HashMap<String, Long> getJ42CommonDataCounters() {
		return (dataStore.j42CommonDataCounters);
	}

	public void putJ42CommonDataCounters(final Context context, final HashMap<String, Long> j42CommonDataCounters, final boolean saveState) {
		dataStore.j42CommonDataCounters = j42CommonDataCounters;
		if (saveState) {
			saveState(context, "putJ42CommonDataCounters", "J42ApplicationMain_DATA");
		}
	}

	public HashMap<String, Map<String, Long>> getJ42CommonDataStrings() {
		return (dataStore.j42CommonDataStrings);
	}

	public void putJ42CommonDataStrings(final Context context, final HashMap<String, Map<String, Long>> map, final boolean saveState) {
		dataStore.j42CommonDataStrings = map;
		if (saveState) {
			saveState(context, "putJ42CommonDataStrings", "J42ApplicationMain_DATA");
		}
	}

	public HashMap<String, Long> getJ42DebugDataCounters() {
		return (dataStore.j42DebugDataCounters);
	}

	public void putJ42DebugDataCounters(final Context context, final HashMap<String, Long> j42DebugDataCounters, final boolean saveState) {
		dataStore.j42DebugDataCounters = j42DebugDataCounters;
		if (saveState) {
			saveState(context, "putJ42DebugDataCounters", "J42ApplicationMain_DATA");
		}
	}

	public HashMap<String, Map<String, Long>> getJ42DebugDataStrings() {
		return (dataStore.j42DebugDataStrings);
	}

	public void putJ42DebugDataStrings(final Context context, final HashMap<String, Map<String, Long>> j42DebugDataStrings, final boolean saveState) {
		dataStore.j42DebugDataStrings = j42DebugDataStrings;
		if (saveState) {
			saveState(context, "putJ42DebugDataStrings", "J42ApplicationMain_DATA");
		}
	}

	/**
	 * Writes the entire D_01 record, so any other unsaved map changes are persisted along with
	 * this string.
	 */
	public void putStringAndFlush(final Context context, final String key, final String value) {
		putString(key, value);
		putProperty(context, PropertyKey.D_01, dataStore);
	}

	/**
	 * Logs the meta and common maps but not the debug maps. index numbers the entries within each
	 * map, restarts at 0 for every map, and follows HashMap order, which is unspecified.
	 */
	public void dumpMetaData(final String utility, final String method, final String extraSpecialDebugData) {
		final String module = utility + ":" + method + ":" + extraSpecialDebugData;
		int index=0;
		for (final Map.Entry<String, Long> metaDataCountersMapEntry : getJ42MetaDataCounters().entrySet()) {
			Logger2.info(module + " qaz " + index + " MetaData Counter Key:" + metaDataCountersMapEntry.getKey() + " Value:" + metaDataCountersMapEntry.getValue());
			index++;
		}
		index=0;
		for (final Map.Entry<String, Map<String, Long>> metaDataStringsEntry : getJ42MetaDataStrings().entrySet()) {
			Logger2.info(module + " qaz " + index + " MetaData Strings Key:" + metaDataStringsEntry.getKey());
			for (final Map.Entry<String, Long> metaDataStringsCountEntry : metaDataStringsEntry.getValue().entrySet()) {
				Logger2.info(module + "     qaz MetaData String Count Key:" + metaDataStringsCountEntry.getKey() + " Value:" + metaDataStringsCountEntry.getValue());
			}
			index++;
		}
		index=0;
		for (final Map.Entry<String, Long> commonDataCountersMapEntry : getJ42CommonDataCounters().entrySet()) {
			Logger2.info(module + " qaz " + index + " CommonData Counter Key:" + commonDataCountersMapEntry.getKey() + " Value:" + commonDataCountersMapEntry.getValue());
			index++;
		}
		index=0;
		for (final Map.Entry<String, Map<String, Long>> commonDataStringsEntry : getJ42CommonDataStrings().entrySet()) {
			Logger2.info(module + " qaz " + index + " CommonData Strings Key:" + commonDataStringsEntry.getKey());
			for (final Map.Entry<String, Long> commonDataStringsCountEntry : commonDataStringsEntry.getValue().entrySet()) {
				Logger2.info(module + "     qaz CommonData String Count Key:" + commonDataStringsCountEntry.getKey() + " Value:" + commonDataStringsCountEntry.getValue());
			}
			index++;
		}
	}

	/**
	 * utility and method are not used, and only D_01 is written, not the D_00 hint record.
	 */
	public void saveState(final Context context, final String utility, final String method) {
		putProperty(context, PropertyKey.D_01, dataStore);
	}

	/**
	 * Loads both records, and stores an empty record for any that is missing, so later reads such
	 * as isDrawerHintNeeded find one.
	 */
	public void restoreState(final Context context, final String utility, final String method) {
		{
			PropertyKey property = PropertyKey.D_00;
			D_00 object = (D_00) this.getProperty(context, property);
			if (object == null) {
				object = new D_00();
				putProperty(context, property, object);
			}
			this.hintState = object;
		}
		{
			PropertyKey property = PropertyKey.D_01;
			D_01 object = (D_01) this.getProperty(context, property);
			if (object == null) {
				object = new D_01();
				putProperty(context, property, object);
			}
			this.dataStore = object;
		}
	}

	/**
	 * Every global property call in this class passes this name, so they all share one store.
	 */
	private final String configFileName = "Default";

	/**
	 * Externalizable needs a public no-argument constructor on the concrete class. The fields hold
	 * their empty initial records until readExternal replaces them.
	 */
	public J42ApplicationMain_DATA() {
	}

	public J42ApplicationMain_DATA(final Context context,final String activityName) {
		// remote config defaults
		remoteConfigDefaults.put("dummyKey", "dummyValue");
		{
			// These entries are added after dummyKey, so a RemoteConfigKey with the same name
			// would overwrite it.
			for (final RemoteConfigKey key : RemoteConfigKey.values()) {
				remoteConfigDefaults.put(key.name(), key.defaultValue);
			}
		}
		// Runs after the field initializers, so the stored records replace the empty ones.
		restoreState(context, "CTOR", "CTOR");
	}

	/**
	 * Has to read exactly what app_writeExternal wrote, in the same order, because the two records
	 * follow in the stream.
	 */
	public abstract void app_readExternal(ObjectInput in) throws IOException, ClassNotFoundException;

	public abstract void app_writeExternal(ObjectOutput out) throws IOException;

	public abstract int getDebugValue();

	public Object getEndUserConsentHandler() {
		return endUserConsentHandler;
	}

	public boolean getIsConsentFormAvailable() {
		return isConsentFormAvailable;
	}

	public Map<String, Object> getRemoteConfigDefaults() {
		return remoteConfigDefaults;
	}

	public boolean isHomeFragment() {
		return isHomeFragment;
	}

	@Override
	public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
		// Reads in the same order writeExternal writes: subclass data, then D_00, then D_01. If
		// either record fails to read, it is replaced by an empty record with a printed stack
		// trace and is not rethrown.
		synchronized (J42ApplicationMain_DATA.monitor) {
			app_readExternal(in);
			{
				try {
					hintState = (D_00) in.readObject();
				} catch (final Exception e) {
					hintState = new D_00();
					e.printStackTrace();
				}
			}
			{
				try {
					dataStore = (D_01) in.readObject();
				} catch (final Exception e) {
					dataStore = new D_01();
					e.printStackTrace();
				}
			}
		}
	}

	public abstract void setDebugValue(int debugValue);

	public void setEndUserConsentHandler(final Object endUserConsentHandler) {
		this.endUserConsentHandler = endUserConsentHandler;
	}

	public void setHomeFragment(final boolean isHomeFragment) {
		this.isHomeFragment = isHomeFragment;
	}

	public void setIsConsentFormAvailable(final boolean isConsentFormAvailable) {
		this.isConsentFormAvailable = isConsentFormAvailable;
	}

	@Override
	public void writeExternal(final ObjectOutput out) throws IOException {
		synchronized (J42ApplicationMain_DATA.monitor) {
			app_writeExternal(out);
			out.writeObject(hintState);
			out.writeObject(dataStore);
		}
	}

	private static int instanceCounter = 0;

	/**
	 * Returned as the live map by getRemoteConfigDefaults.
	 */
	private Map<String, Object> remoteConfigDefaults = new HashMap<>();

	private D_00 hintState = new D_00();// no static qualifier
	private D_01 dataStore = new D_01();// no static qualifier

	private static final long serialVersionUID = 202205131112L;
	/**
	 * Static, so it is shared by every instance: only one read or write of any instance runs at a
	 * time.
	 */
	private final static Object monitor = new Object();
	//
	private boolean isConsentFormAvailable = false;
	private Object endUserConsentHandler = null;
	private Object preloadedAppOpenAd;
	//
	private Map<String, Object> objects = new HashMap<>();
	//
	private boolean isHomeFragment = false;
	//
	public DeveloperMessagesInfo developerMessagesInfo;
	public ThreadGate developerMessagesThreadGate = new ThreadGate();
}
