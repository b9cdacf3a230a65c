/*
 * Wraps one private SharedPreferences file in a process-wide singleton, with a typed getter and
 * setter pair for each stored key. Every setter writes at once through commit(), and every getter
 * returns a fixed default when its key is missing: an empty string for text, false for flags, 1
 * for the user type and 0 for the time value. The single instance must first be created through
 * initializeInstance(Context) or getInstance(Context); the no-argument getInstance() throws until
 * then. All accessors share the same mPref handle, so remove() and clear() affect the values read
 * by every getter.
 */
package com.priredor.tool;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesManager {

    /**
     * Name of the preferences file passed to getSharedPreferences. Changing it points every
     * accessor at a new, empty file, so values saved under the old name are no longer read.
     */
    private static final String PREF_NAME = "com.priredor";

    /**
     * Only the string value of each key is written to storage, not the constant's name. For
     * example, DRIVER_ID is saved under the text ending in "deviceId". Editing any of these
     * strings makes values stored under the old text unreachable, and they then fall back to their
     * defaults.
     */
    private final static String USER_ID = "com.priredor.userId";
    private final static String DRIVER_ID = "com.priredor.deviceId";
    private final static String MASTER_ID = "com.priredor.masterId";
    private final static String NAME = "com.priredor.name";
    private final static String VEHICLE_ID = "com.priredor.vehicleId";
    private final static String PHONE = "com.priredor.phone";
    private final static String SUPPORT = "com.priredor.support";
    private final static String PASSWORD = "com.priredor.password";
    private static final String AUTO_LOGIN = "com.priredor.autologin";
    private static final String CHK_REMEMBER_PWD = "com.priredor.chkrememberpwd";
    private final static String GPS_TIMER = "com.priredor.gps_timer";
    private final static String GPS_START_TIME = "com.priredor.gps_start_time";
    private final static String GPS_END_TIME = "com.priredor.gps_end_time";
    private final static String PLATE_NO = "com.priredor.plate_no";
    private static final String WORK_TYPE = "com.priredor.worktype";
    private static final String SERVER = "com.priredor.serverurl";
    private static final String USER_TYPE = "com.priredor.userType";
    private static final String WORKER_ID = "com.priredor.workerId";
    private static final String FID = "com.priredor.FID";
    private static final String OMS_MASTER_ID = "com.priredor.omsMasterId";
    private static final String VERSIONS = "com.priredor.version";
    private static final String LEADERID = "com.priredor.LeaderId";
    private static final String LEADERID_WORKID = "com.priredor.leaderId_WorkId";
    private static final String ORDER_INFO = "com.priredor.orderinfo";
    private static final String WORK_NO = "com.priredor.workNo";
    private static final String IS_SUBMIT_USERINFO = "com.priredor.isSubmitUserInfo";
    private static final String TIME = "com.priredor.time";
    private static final String IS_RUNNING = "com.priredor.isRunning";

    /**
     * Returns false both when the flag was stored as false and when it was never written.
     */
    public boolean getIsSubmitUserinfo() {
        return mPref.getBoolean(IS_SUBMIT_USERINFO, false);
    }

    public void setIsSubmitUserinfo(boolean state) {
        // commit() writes to disk synchronously on the calling thread and returns whether it
        // succeeded. That result is ignored here and in the other setters, so a failed write is
        // not reported.
        mPref.edit().putBoolean(IS_SUBMIT_USERINFO, state).commit();
    }

    public boolean getIsRunning() {
        return mPref.getBoolean(IS_RUNNING, false);
    }

    public void setIsRunning(boolean state) {
        mPref.edit().putBoolean(IS_RUNNING, state).commit();
    }


    /**
     * Set lazily by whichever static accessor runs first. Those accessors are synchronized on the
     * class, so concurrent first calls cannot create two instances.
     */
    private static PreferencesManager sInstance;

    /**
     * Assigned once in the constructor and used by every getter and setter; the class holds no
     * other per-instance state.
     */
    private final SharedPreferences mPref;

    private PreferencesManager(Context context) {

        // MODE_PRIVATE limits the file to this application.
        mPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

    }

    /**
     * After the first successful call, further calls do nothing, and the context passed to them is
     * ignored.
     */
    public static synchronized void initializeInstance(Context context) {

        if (sInstance == null) {

            sInstance = new PreferencesManager(context);

        }

    }

    /**
     * Same lazy creation as initializeInstance, but it also returns the instance. The context is
     * used only if no instance exists yet.
     */
    public static synchronized PreferencesManager getInstance(Context context) {

        if (sInstance == null) {

            sInstance = new PreferencesManager(context);

        }

        return sInstance;

    }

    /**
     * Precondition: one of the two context-taking methods above must already have run, or this
     * throws IllegalStateException.
     */
    public static synchronized PreferencesManager getInstance() {

        if (sInstance == null) {

            throw new IllegalStateException(PreferencesManager.class.getSimpleName() +

                    " is not initialized, call initializeInstance(..) method first.");

        }

        return sInstance;

    }


    /**
     * The key constants are private, so a caller must pass the full stored text, for example
     * "com.priredor.userId". After removal, that key's getter returns its default again.
     */
    public void remove(String key) {

        mPref.edit().remove(key).commit();

    }


    /**
     * Deletes every key in the file at once, including the login flags and the saved server value.
     * Returns the commit() result, unlike the setters.
     */
    public boolean clear() {

        return mPref.edit().clear().commit();

    }


    public String getUserId() {
        // The empty-string default means a caller cannot tell an unset value from one that was
        // explicitly stored as "".
        return mPref.getString(USER_ID, "");
    }

    public void setUserId(String userid) {
        mPref.edit().putString(USER_ID, userid).commit();
    }

    public String getDriverId() {
        return mPref.getString(DRIVER_ID, "");
    }

    public void setDriverId(String driverid) {
        mPref.edit().putString(DRIVER_ID, driverid).commit();
    }

    public String getMasterId() {
        return mPref.getString(MASTER_ID, "");
    }

    public void setMasterId(String masterid) {
        mPref.edit().putString(MASTER_ID, masterid).commit();
    }

    public String getName() {
        return mPref.getString(NAME, "");
    }

    public void setName(String name) {
        mPref.edit().putString(NAME, name).commit();
    }

    public String getVehicleId() {
        return mPref.getString(VEHICLE_ID, "");
    }

    public void setVehicleId(String vehicleid) {
        mPref.edit().putString(VEHICLE_ID, vehicleid).commit();
    }

    /**
     * Declared between methods, but it follows the same pattern as the keys above: a private key
     * string read and written by the pair below.
     */
    private final static String PLAT_FORM_ID = "com.priredor.platFormID";

    public String getPlatFormID() {
        return mPref.getString(PLAT_FORM_ID, "");
    }

    public void setPlatFormID(String platformid) {
        mPref.edit().putString(PLAT_FORM_ID, platformid).commit();
    }

    public String getPhone() {
        return mPref.getString(PHONE, "");
    }

    public void setPhone(String phone) {
        mPref.edit().putString(PHONE, phone).commit();
    }

    private final static String PLAT_FORM_NAME = "com.priredor.platFormName";

    public String getPlatFormName() {
        return mPref.getString(PLAT_FORM_NAME, "");
    }

    public void setPlatFormName(String platformname) {
        mPref.edit().putString(PLAT_FORM_NAME, platformname).commit();
    }

    public String getSupport() {
        return mPref.getString(SUPPORT, "");
    }

    public void setSupport(String support) {
        mPref.edit().putString(SUPPORT, support).commit();
    }

    public String getPassword() {
        return mPref.getString(PASSWORD, "");
    }

    public void setPassword(String password) {
        mPref.edit().putString(PASSWORD, password).commit();
    }

    /**
     * Reads the same kind of boolean flag as chkRememberPwd, under a separate key. The two are
     * stored independently, so either can be true while the other is false.
     */
    public boolean isAutoLogin() {
        return mPref.getBoolean(AUTO_LOGIN, false);
    }

    public void setAutoLogin(boolean autologin) {
        mPref.edit().putBoolean(AUTO_LOGIN, autologin).commit();
    }

    public boolean chkRememberPwd() {
        return mPref.getBoolean(CHK_REMEMBER_PWD, false);
    }

    public void setRememberPwd(boolean rememberpwd) {
        mPref.edit().putBoolean(CHK_REMEMBER_PWD, rememberpwd).commit();
    }

    public String getGpsTimer() {
        return mPref.getString(GPS_TIMER, "");
    }

    public void setGpsTimer(String gpsTimer) {
        mPref.edit().putString(GPS_TIMER, gpsTimer).commit();
    }

    public String getGpsStartTime() {
        return mPref.getString(GPS_START_TIME, "");
    }

    public void setGpsStartTime(String gpsStartTime) {
        mPref.edit().putString(GPS_START_TIME, gpsStartTime).commit();
    }

    public String getGpsEndTime() {
        return mPref.getString(GPS_END_TIME, "");
    }

    public void setGpsEndTime(String gpsEndTime) {
        mPref.edit().putString(GPS_END_TIME, gpsEndTime).commit();
    }

    public String getPlateNo() {
        return mPref.getString(PLATE_NO, "");
    }

    public void setPlateNo(String plateno) {
        mPref.edit().putString(PLATE_NO, plateno).commit();
    }

    public String getWorkType() {
        return mPref.getString(WORK_TYPE, "");
    }

    public void setWorkType(String workType) {
        mPref.edit().putString(WORK_TYPE, workType).commit();
    }

    public String getServer() {
        return mPref.getString(SERVER, "");
    }

    public void setServer(String serverurl) {
        mPref.edit().putString(SERVER, serverurl).commit();
    }

    /**
     * The default here is 1, not 0. A getter call made before setUserType therefore returns 1.
     */
    public int getUserType() {
        return mPref.getInt(USER_TYPE, 1);
    }

    public void setUserType(int userType) {
        mPref.edit().putInt(USER_TYPE, userType).commit();
    }

    public String getWorkerId() {
        return mPref.getString(WORKER_ID, "");
    }

    public void setWorkerId(String workerId) {
        mPref.edit().putString(WORKER_ID, workerId).commit();
    }

    public String getFID() {
        return mPref.getString(FID, "");
    }

    public void setFID(String fid) {
        mPref.edit().putString(FID, fid).commit();
    }

    public String getOMSMasterId() {
        return mPref.getString(OMS_MASTER_ID, "");
    }

    public void setOMSMasterId(String oms_master_id) {
        mPref.edit().putString(OMS_MASTER_ID, oms_master_id).commit();
    }

    public String getVersions() {
        return mPref.getString(VERSIONS, "");
    }

    public void setVersions(String versionName) {
        mPref.edit().putString(VERSIONS, versionName).commit();
    }

    public void setLeaderId(String LeaderId) {
        mPref.edit().putString(LEADERID, LeaderId).commit();
    }

    public String getLeaderId() {
        return mPref.getString(LEADERID, "");
    }

    public String getLeaderIdWorkId() {
        return mPref.getString(LEADERID_WORKID, "");
    }

    public void setLeaderIdWorkId(String LeaderId_WorKId) {
        mPref.edit().putString(LEADERID_WORKID, LeaderId_WorKId).commit();
    }

    public String getOrderInfo() {
        return mPref.getString(ORDER_INFO, "");
    }

    public void setOrderInfo(String orderInfo) {
        mPref.edit().putString(ORDER_INFO, orderInfo).commit();
    }

    public String getWorkNo() {
        return mPref.getString(WORK_NO, "");
    }

    public void setWorkNo(String workNo) {
        mPref.edit().putString(WORK_NO, workNo).commit();
    }

    /**
     * Returns 0 when setTimes has never been called or the key has been removed or cleared.
     */
    public long getTimes() {
        return mPref.getLong(TIME, 0);
    }

    /**
     * Stored as a long under the TIME key and read back by getTimes.
     */
    public void setTimes(long time) {
        mPref.edit().putLong(TIME, time).commit();
    }
}
