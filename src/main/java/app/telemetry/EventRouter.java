/*
 * Routes telemetry events to the task scheduler. Each instance is fixed to one kind of input at
 * construction, and onEvent casts the incoming object to that kind's type, turns it into a frame
 * or parameter object and schedules it, in most cases wrapped in a DeferredTask with a numeric
 * tag. Null inputs are dropped for the consent, error, report, session-info and snapshot kinds.
 * Uncaught errors bypass the scheduler and go to the storage crash sink. The snapshot kind reads
 * device state from Android services at call time: boot time, disk, carrier, memory and battery.
 */
package app.telemetry;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import consent.ConsentData;

import java.util.HashMap;
import java.util.List;

public final class EventRouter implements EventListener {

    /**
     * Picks the branch in onEvent and so the type obj must have: 0 SizeInfo, 1 ConsentData, 2
     * ErrorData, 3 UserIdentity, 4 LocationUpdate, 5 OriginEvent, 6 ReportInfo, 7 SessionInfoData,
     * 8 StateSnapshotRequest, and anything else a String. A mismatched object throws
     * ClassCastException.
     */
    public final int kind;

    @Override
    public final void onEvent(Object obj) {
        switch (this.kind) {
            case 0:
                SizeInfo sizeInfo = (SizeInfo) obj;
                // Only the value fields of the two size parts are carried over, as a Dimensions
                // pair.
                TaskScheduler.getInstance().schedule(new DeferredTask(new Dimensions(sizeInfo.first.value, sizeInfo.second.value), 7));
                return;
            case 1:
                ConsentData consentData = (ConsentData) obj;
                if (consentData == null) {
                    Logger.logMessage(2, "Consent is null, do not send the frame.");
                    return;
                }
                // The consent object only decides whether the frame is sent; the FrameEvent is
                // built without it.
                TaskScheduler.getInstance().schedule(new DeferredTask(new FrameEvent(), 9));
                return;
            case 2:
                ErrorData errorData = (ErrorData) obj;
                List list = null;
                if (errorData == null) {
                    Logger.logMessage(2, "Error is null, do not send the frame.");
                } else {
                    // Only errors whose type is exactly "uncaught" carry their breadcrumbs and
                    // take the crash-sink path below. The comparison is case-sensitive and also
                    // works when the type is null.
                    boolean equals = "uncaught".equals(errorData.type);
                    if (equals) {
                        list = errorData.breadcrumbs;
                    }
                    // Each frame takes the next value of a shared atomic counter, so ids stay
                    // distinct across threads.
                    int errorId = ErrorFrame.counter.incrementAndGet();
                    Throwable throwable = errorData.throwable;
                    String stackTrace;
                    if (throwable == null) {
                        stackTrace = "";
                    } else {
                        // Writes one stack element per line. For a cause, a blank line and "Caused
                        // by: " come before the cause's own elements, and deeper causes are not
                        // included. A null throwable gives an empty string.
                        StringBuilder builder = new StringBuilder();
                        for (StackTraceElement element : throwable.getStackTrace()) {
                            builder.append(element);
                            builder.append(Constants.LINE_SEPARATOR);
                        }
                        if (throwable.getCause() != null) {
                            builder.append(Constants.LINE_SEPARATOR);
                            builder.append("Caused by: ");
                            for (StackTraceElement element : throwable.getCause().getStackTrace()) {
                                builder.append(element);
                                builder.append(Constants.LINE_SEPARATOR);
                            }
                        }
                        stackTrace = builder.toString();
                    }
                    int errorType;
                    // Error type code: with a throwable it is 3 for "uncaught" and 2 otherwise;
                    // without one it is 3 for "native" and 1 otherwise. For example, a "native"
                    // error with no throwable gives 3, and any other type with a throwable gives
                    // 2.
                    if (errorData.throwable != null) {
                        errorType = "uncaught".equals(errorData.type) ? 3 : 2;
                    } else {
                        errorType = "native".equals(errorData.type) ? 3 : 1;
                    }
                    // 2 when a throwable is present, 0 when not.
                    int throwableFlag = errorData.throwable == null ? 0 : 2;
                    ErrorFrame errorFrame = new ErrorFrame(new ErrorFrameData(errorId, errorData.type, errorData.timestamp, errorData.threadName, errorData.message, stackTrace, errorType, throwableFlag, errorData.params, errorData.extras, list, "", ""));
                    if (equals) {
                        // Uncaught errors go straight to the crash sink instead of the scheduler.
                        FrameSink crashSink = TaskScheduler.getInstance().pipeline.storage.crashSink;
                        // With no crash sink set, the uncaught frame is dropped.
                        if (crashSink != null) {
                            crashSink.accept(errorFrame);
                        }
                    } else {
                        TaskScheduler.getInstance().schedule(errorFrame);
                    }
                }
                return;
            case 3:
                UserIdentity userIdentity = (UserIdentity) obj;
                String userId = userIdentity.userId;
                String userName = userIdentity.userName;
                // Scheduled when at least one of id and name is non-empty; for example, id "" with
                // name null schedules nothing.
                if ((userId != null && !userId.isEmpty()) || (userName != null && !userName.isEmpty())) {
                    TaskScheduler.getInstance().schedule(new DeferredTask(new PropertyUpdate(userId, userName), 2));
                    return;
                }
                return;
            case 4:
                LocationUpdate locationUpdate = (LocationUpdate) obj;
                boolean enabled = locationUpdate.enabled;
                boolean available = locationUpdate.available;
                Location location = locationUpdate.location;
                TaskScheduler.getInstance().schedule(new DeferredTask(new LocationEvent(enabled, available, location), 13));
                "LocationProvider".concat(String.valueOf(locationUpdate));
                return;
            case 5:
                ((OriginEvent) obj).getClass();
                // Works on a copy, so the event's own map stays unchanged. The version key is
                // added with a null value and counts toward the size.
                HashMap hashMap = new HashMap(((OriginEvent) obj).params);
                hashMap.put("fl.origin.attribute.version", null);
                int size = hashMap.size();
                // More than 10 entries, the added version key included, replaces the whole map
                // with one limit entry holding the count. For example, 10 origin params plus the
                // version key give size 11, leaving only fl.parameter.limit.exceeded=11.
                if (size > 10) {
                    Logger.logMessage(2, "MaxOriginParams exceeded: ".concat(String.valueOf(size)));
                    hashMap.clear();
                    hashMap.put("fl.parameter.limit.exceeded", String.valueOf(size));
                }
                TaskScheduler.getInstance().schedule(new DeferredTask(new OriginParams(hashMap), 15));
                return;
            case 6:
                ReportInfo reportInfo = (ReportInfo) obj;
                if (reportInfo != null) {
                    TaskScheduler.getInstance().schedule(new DeferredTask(new ReportRequest(reportInfo), 5));
                    return;
                }
                return;
            case 7:
                SessionInfoData sessionInfoData = (SessionInfoData) obj;
                if (sessionInfoData != null) {
                    SessionManager.getInstance();
                    ActivityRecord activityRecord = sessionInfoData.activity;
                    // Session type is 3 for an instant-app activity and 1 otherwise, including
                    // when there is no activity record.
                    int sessionType = (activityRecord != null && activityRecord.instantApp) ? 3 : 1;
                    TaskScheduler.getInstance().schedule(new SessionInfoEvent(new SessionInfoParams(sessionInfoData.sessionId, sessionType, sessionInfoData.isFirst, sessionInfoData.state)));
                }
                "SessionInfoData".concat(String.valueOf(sessionInfoData));
                return;
            case 8:
                StateSnapshotRequest stateSnapshotRequest = (StateSnapshotRequest) obj;
                if (stateSnapshotRequest != null) {
                    HashMap hashMap2 = new HashMap();
                    if (stateSnapshotRequest.isStart) {
                        // Wall-clock time minus time since boot gives the moment of boot in epoch
                        // milliseconds.
                        hashMap2.put("boot.time", SystemInfoEvent.valueMap(Long.toString(System.currentTimeMillis() - SystemClock.elapsedRealtime())));
                        StatFs statFs = new StatFs(Environment.getRootDirectory().getAbsolutePath());
                        // Disk figures are block counts from StatFs, not bytes.
                        hashMap2.put("disk.size.total.internal", SystemInfoEvent.valueMap(Long.toString(statFs.getBlockCountLong())));
                        hashMap2.put("disk.size.available.internal", SystemInfoEvent.valueMap(Long.toString(statFs.getAvailableBlocksLong())));
                        // External storage is read only for a known non-instant app. Any failure
                        // while reading it just leaves those two keys out.
                        if (stateSnapshotRequest.appInfo != null && !stateSnapshotRequest.appInfo.instantApp) {
                            try {
                                StatFs statFs2 = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
                                hashMap2.put("disk.size.total.external", SystemInfoEvent.valueMap(Long.toString(statFs2.getBlockCountLong())));
                                hashMap2.put("disk.size.available.external", SystemInfoEvent.valueMap(Long.toString(statFs2.getAvailableBlocksLong())));
                            } catch (Exception e) {
                                e.getMessage();
                            }
                        }
                        synchronized (Logger.class) {
                            if (Logger.instance == null) {
                                Logger.instance = new Logger();
                            }
                        }
                        TelephonyManager telephonyManager = (TelephonyManager) AppContext.context.getSystemService("phone");
                        // A missing TelephonyManager stores a null value instead of failing.
                        hashMap2.put("carrier.name", SystemInfoEvent.valueMap(telephonyManager == null ? null : telephonyManager.getNetworkOperatorName()));
                        synchronized (Logger.class) {
                            if (Logger.instance == null) {
                                Logger.instance = new Logger();
                            }
                        }
                        TelephonyManager telephonyManager2 = (TelephonyManager) AppContext.context.getSystemService("phone");
                        hashMap2.put("carrier.details", SystemInfoEvent.valueMap(telephonyManager2 == null ? null : telephonyManager2.getNetworkOperator()));
                    }
                    ActivityManager activityManager = (ActivityManager) AppContext.context.getSystemService("activity");
                    ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                    activityManager.getMemoryInfo(memoryInfo);
                    // Memory and battery keys get a .start or .end suffix, so start and end
                    // snapshots produce distinct keys. Boot, disk and carrier keys appear only in
                    // the start snapshot.
                    hashMap2.put("memory.available".concat(stateSnapshotRequest.isStart ? ".start" : ".end"), SystemInfoEvent.valueMap(Long.toString(memoryInfo.availMem)));
                    hashMap2.put("memory.total".concat(stateSnapshotRequest.isStart ? ".start" : ".end"), SystemInfoEvent.valueMap(Long.toString(memoryInfo.totalMem)));
                    boolean charging = false;
                    int level = -1;
                    int scale = -1;
                    try {
                        // A null receiver registers nothing and only returns the last sticky
                        // battery intent. A full battery counts as charging.
                        Intent registerReceiver = AppContext.context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
                        if (registerReceiver != null) {
                            int intExtra = registerReceiver.getIntExtra("status", -1);
                            charging = intExtra == BatteryManager.BATTERY_STATUS_CHARGING || intExtra == BatteryManager.BATTERY_STATUS_FULL;
                            level = registerReceiver.getIntExtra("level", -1);
                            scale = registerReceiver.getIntExtra("scale", -1);
                        }
                    } catch (Exception e2) {
                        "Error getting battery status: ".concat(String.valueOf(e2));
                    }
                    // Remaining charge is level over scale, so 45/100 gives 0.45. If the intent
                    // was missing or reading it failed, both values stay -1 and the result is 1.0.
                    float remaining = ((float) level) / ((float) scale);
                    hashMap2.put("battery.charging".concat(stateSnapshotRequest.isStart ? ".start" : ".end"), SystemInfoEvent.valueMap(Boolean.toString(charging)));
                    hashMap2.put("battery.remaining".concat(stateSnapshotRequest.isStart ? ".start" : ".end"), SystemInfoEvent.valueMap(Float.toString(remaining)));
                    // The instant-app name is added to both start and end snapshots.
                    if (stateSnapshotRequest.appInfo != null && stateSnapshotRequest.appInfo.instantApp) {
                        hashMap2.put("instantapp.name", SystemInfoEvent.valueMap(stateSnapshotRequest.appInfo.activityName));
                    }
                    TaskScheduler.getInstance().schedule(new SystemInfoEvent(new SystemInfoData(0, hashMap2)));
                    return;
                }
                return;
            default:
                // Any kind outside 0 to 8 treats obj as a String and schedules it as
                // SystemInfoData with tag 6.
                TaskScheduler.getInstance().schedule(new DeferredTask(new SystemInfoData((String) obj), 6));
                "TimeZoneProvider".concat(String.valueOf((String) obj));
                return;
        }
    }

    public EventRouter(int kind) {
        this.kind = kind;
    }
}
