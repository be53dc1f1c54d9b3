/*
 * Polls push amplify servers for pushes, gives each new one to the handler class named in the
 * manifest, and reports back the pushes that were received. getPushes drives the flow: it fetches
 * a JSON list, skips uniqids already recorded locally, and after a handler success calls
 * markReceived, which posts to the server and records the outcome. That record is a string set
 * kept in the "__pushamplify" preferences and shared by the helpers below. Entries still pending
 * are resent at the end of getPushes. initialize creates the device id the requests need and
 * schedules the job and alarm that trigger polling.
 */
package com.nordalia.targetact.client.pushamplify;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.Trigger;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper client for querying push notifications from push amplify servers
 */
public class PushAmplifyClient {

	/**
	 * Get pushes from PA servers
	 */
	public static void getPushes(Context context) throws ClassNotFoundException, IOException, JSONException, IllegalAccessException, InstantiationException {

		PushAmplifyUtils.logIfDevel(context, "PushAmplify", "getPushes");
		// init all required params
		String apikey = PushAmplifyUtils.getFromManifest(context, "PUSHAMPLIFY_APIKEY");
		// The named class is loaded by reflection and built with its no-argument constructor. If
		// it cannot be found, built or cast to PushAmplifyHandler, the exception ends getPushes
		// before pending marks are resent.
		String handler_name = PushAmplifyUtils.getFromManifest(context, "PUSHAMPLIFY_HANDLER");
		// This is null until initialize has stored an id. A null id, a missing api key or handler
		// name, or no network all skip polling and go straight to resending pending marks.
		String deviceid = getDeviceId(context);
		PushAmplifyUtils.logIfDevel(context, "PushAmplify", " required params: "+
				" apikey:" + apikey +
				", deviceid: " + deviceid +
				", handler : " + handler_name);
		// if any of the important params are not available, we can't query!
		if(apikey == null || handler_name == null || deviceid == null || !PushAmplifyUtils.isNetworkAvailable(context)) {
		} else {
			//Instantiate the handler
			PushAmplifyHandler handler = (PushAmplifyHandler) Class.forName(handler_name).newInstance();
			// make query and parse to JSON
			String manufacturer = URLEncoder.encode(Build.MANUFACTURER, "UTF-8");
			String model = URLEncoder.encode(Build.MODEL, "UTF-8");
			PushAmplifyUtils.logIfDevel(context, "PushAmplify", " host URL: "+getServer(context) + "get?apikey=" + apikey +
					"&deviceid=" + deviceid +
					"&mnfctr=" + manufacturer +
					"&model=" + model
					);

			String result = PushAmplifyUtils.doHttpGet(getServer(context) + "get?apikey=" + apikey +
					"&deviceid=" + deviceid +
					"&mnfctr=" + manufacturer +
					"&model=" + model
					);
			PushAmplifyUtils.logIfDevel(context, "PushAmplify", " result: "+result);
			// A body that is not JSON, or that lacks status, throws JSONException out of
			// getPushes. A status other than success simply ends polling.
			JSONObject respObject = new JSONObject(result);
			// check status - we proceed only if status = 'success'
			if(respObject.getString("status").equals("success")) {
				// Loaded once before the loop and keyed by uniqid. Any uniqid recorded locally,
				// whether its mark was sent or is still pending, counts as already shown.
				HashMap<String, String> pushesAlreadyRecvd = getPendingRecvMap(context);
				JSONArray pushesArray = respObject.getJSONArray("push_data");
				for(int i = 0; i < pushesArray.length(); i++) {
					JSONObject _push = pushesArray.getJSONObject(i);
					PushAmplifyUtils.logIfDevel(context, "PushAmplify", "got push with uniqid '"+_push.getString("__pa_uniqid")+"'");
					if(!pushesAlreadyRecvd.containsKey(_push.getString("__pa_uniqid"))) {
						// handler to process push
						Bundle bundle = JSONObjectToBundle(_push);
						boolean push_success = false;
						// Any Throwable from the handler, not only an Exception, leaves
						// push_success false. The push is then neither marked received nor
						// recorded locally.
						try {
							push_success = handler.onMessageReceived(context, bundle);
						} catch (Throwable e) {
						}
						// inform server only if push show was a success
						if(push_success) {
							// Marks the push under channel pa. A failed post still records the
							// uniqid as pending, so later polls skip it and a later getPushes
							// resends the mark.
							markReceivedByPA(context, _push.getString("__pa_uniqid"));
						}
					} else {
						PushAmplifyUtils.logIfDevel(context, "PushAmplify", "push with uniqid '"+_push.getString("__pa_uniqid")+"' already received hence not showing");
					}
				}
			}
		}
		// retry unsent recvs
		PushAmplifyUtils.logIfDevel(context, "PushAmplify", "sending pending recvs");
		sendPendingRecv(context);
	}

	/**
	 * process JSONObject to Bundle
	 */
	private static Bundle JSONObjectToBundle(JSONObject json) throws JSONException {
		// Copies each top-level key according to its runtime type. Nested objects, arrays and
		// JSONObject.NULL fall through to putString with their text form; for example,
		// {"tags":[1,2]} stores tags as the string "[1,2]".
		Iterator iter = json.keys();
		Bundle bundle = new Bundle();
		while(iter.hasNext()){
			String key = (String)iter.next();
			Object val = json.get(key);
			if (val instanceof Integer)
				bundle.putInt(key, (int)val);
			else if (val instanceof Double)
				bundle.putDouble(key, (double)val);
			else if (val instanceof Float)
				bundle.putFloat(key, (float)val);
			else if (val instanceof Boolean)
				bundle.putBoolean(key, (boolean)val);
			else if (val instanceof Long)
				bundle.putLong(key, (long)val);
			else
				bundle.putString(key, val.toString());
		}
		return bundle;
	}

	// helper to fetch URL
	private static String getServer(Context context) {
		// A PUSHAMPLIFY_SERVER manifest value replaces the default base. Callers append paths such
		// as get or markrecved directly, so an override must end with a slash.
		String serverOverride = PushAmplifyUtils.getFromManifest(context, "PUSHAMPLIFY_SERVER");
		if(serverOverride == null) {
			return "https://api.push.example/";
		} else {
			return serverOverride;
		}
	}

	/**
	 * Add an uniqid to the pending recv set
	 */
	private static void addToPendingRecv(Context context, String pa_uniqid, String channel, String status) {
		// Entries are stored as "uniqid:channel:millis:status". Readers split on ":", so uniqid
		// and channel must not contain ":".
		PushAmplifyUtils.logIfDevel(context, "PushAmplify", "adding '"+pa_uniqid+"' to pending recv");
		// get set
		HashSet<String> pendingrecvs = getPendingRecv(context);
		// A received mark first removes every entry for the same uniqid and channel. For example,
		// "u1:pa:1000:pending" is removed before "u1:pa:2000:received" is added, and the trailing
		// colon in the prefix keeps u1 from matching u10. A pending mark only adds an entry.
		if("received".equals(status)) {
			Iterator<String> it = pendingrecvs.iterator();
			while(it.hasNext()) {
				if(it.next().startsWith(pa_uniqid + ":" + channel + ":")) {
					it.remove();
				}
			}
		}

		// append uniqid to set
		if(pendingrecvs.add(pa_uniqid + ":" + channel + ":" + System.currentTimeMillis() + ":" +  status)) {
			context.getSharedPreferences("__pushamplify", Context.MODE_PRIVATE).edit().putStringSet("pending_markrecved", pendingrecvs).apply();
		}
	}

	/**
	 * Returns the device id stored by initialize()
	 */
	public static String getDeviceId(Context context){
		return context.getSharedPreferences("__pushamplify", Context.MODE_PRIVATE).getString("device_id", null);
	}

	/**
	 * Gets set of pending recv uniqids
	 */
	private static HashSet<String> getPendingRecv(Context context) {
		// A copy is returned because the set from getStringSet must not be modified. Callers edit
		// the copy and write it back whole.
		Set<String> stored = context.getSharedPreferences("__pushamplify", Context.MODE_PRIVATE).getStringSet("pending_markrecved", null);
		if(stored == null) {
			return new HashSet<String> ();
		} else {
			return new HashSet<String>(stored);
		}
	}

	/**
	 * Gets map of pending recv uniqids to their channel
	 */
	private static HashMap<String, String> getPendingRecvMap(Context context) {
		HashSet<String> mapped = getPendingRecv(context);
		HashMap<String, String> mapMap = new HashMap<String, String>();
		for(String map: mapped){
			// Keyed only on uniqid, so entries for one uniqid on different channels or with
			// different statuses collapse to one key. Callers use this map only to test whether a
			// uniqid is present.
			mapMap.put(map.split(":")[0], map.split(":")[1]);
		}
		return mapMap;
	}

	/**
	 * Gets map of pending recv uniqids with Received Flag
	 */
	private static HashMap<String, String> getPendingRecvMapWithReceivedFlag(Context context) {
		HashSet<String> mapped = getPendingRecv(context);
		HashMap<String, String> mapMap = new HashMap<String, String>();
		for(String map: mapped){
			String[] fmap = map.split(":");
			String uniqid = fmap[0];
			String channel = fmap[1];
			String st = "received";
			// Entries with fewer than four fields default to received, so sendPendingRecv never
			// resends them.
			if (fmap.length > 3) {
				st = fmap[3];
			}

			mapMap.put(uniqid + ":" + channel, st);
		}
		return mapMap;
	}

	/**
	 * Gets map of pending recv uniqids with Time Stamp to delete old pushes
	 */
	private static HashMap<String, Long> getPendingRecvMapWithTime(Context context) {
		HashSet<String> mapped = getPendingRecv(context);
		HashMap<String, Long> mapMap = new HashMap<String, Long>();
		for(String map: mapped){
			String[] fmap = map.split(":");
			String uniqid = fmap[0];
			String channel = fmap[1];
			Long created = System.currentTimeMillis();
			// An entry with no time field gets the current time. removeExpiredNotification then
			// rewrites it as fresh, and it lasts another week.
			if (fmap.length > 2) {
				created = Long.parseLong(fmap[2]);
			}

			mapMap.put(uniqid + ":" + channel, created);
		}
		return mapMap;
	}

	private final static Object createLock = new Object();
	/**
	 * Holds the thread that schedules the recurring job. initialize replaces it only when it is
	 * absent or finished, so a call made while it is still running schedules nothing new.
	 */
	private static Thread fbScheduler = null;
	/**
	 * init stuff
	 */
	public static String initialize(final Context ctx) {
		// start thread for scheduler
		if (fbScheduler == null || !fbScheduler.isAlive()) {
			fbScheduler = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						// Scheduling runs on this thread rather than on the caller's.
						// setReplaceCurrent with the fixed tag keeps a single job however often
						// initialize runs, and a scheduling failure is only printed.
						FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(ctx));
						dispatcher.mustSchedule(dispatcher.newJobBuilder()
								.setService(PushAmplifyFallbackService.class)
								.setTag("__pushamplifyjob")
								.setReplaceCurrent(true)
								.setLifetime(Lifetime.FOREVER)
								// every 0 to 4 hours
								.setTrigger(Trigger.executionWindow(0, 60 * 60 * 4))
								.setRecurring(true)
								.build()
						);
					} catch(Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
		// Only a freshly built thread is in state NEW, so a thread still running from an earlier
		// call is not started a second time, which would throw.
		if(fbScheduler != null && fbScheduler.getState() == Thread.State.NEW) {
			fbScheduler.start();
		}

		// set alarm
		setAlarm(ctx);

		SharedPreferences prefs;

		prefs = ctx.getSharedPreferences("__pushamplify", Context.MODE_PRIVATE);

		// get device id
		String deviceId = prefs.getString("device_id", null);
		// The UUID is created once and stored, so later calls and getDeviceId return this same
		// value unless the preferences are cleared.
		if(deviceId == null) {
			// create device_id and store into preferences
			deviceId = UUID.randomUUID().toString();
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("device_id", deviceId);
			editor.apply();
		}

		return deviceId;
	}

	/**
	 * check if notification for uniqid is already recv'd at push amplify
	 */
	public static boolean isReceived(Context ctx, String uniqid){
		String apikey = PushAmplifyUtils.getFromManifest(ctx, "PUSHAMPLIFY_APIKEY");
		String deviceid = getDeviceId(ctx);
		JSONObject req = new JSONObject();

		HashMap<String, String> recvedmap = getPendingRecvMap(ctx);
		// A uniqid in the local set answers true without any network call, whatever its status.
		if(recvedmap.containsKey(uniqid)){
			return true;
		}

		try {
			req.put("apikey", apikey);
			req.put("deviceid", deviceid);
			req.put("uniqid", uniqid);
		} catch (JSONException e) {
		}

		// Every other outcome answers false: no network, a status other than success, an IO
		// failure, or a malformed reply.
		try {
			if(PushAmplifyUtils.isNetworkAvailable(ctx)) {
				String result = PushAmplifyUtils.doHttpGet(getServer(ctx) + "isrecved?apikey=" + apikey +
						"&deviceid=" + deviceid +
						"&uniqid=" + uniqid
				);
				JSONObject resp = new JSONObject(result);
				if(resp.getString("status").equals("success")) {
					return resp.getBoolean("received");
				} else {
					return false;
				}
			} else {
				return false;
			}
		} catch (IOException | JSONException e) {
			return false;
		}
	}


	/**
	 * Marks the given pa_uniqid as received
	 */
	private static void markReceived(Context context, String pa_uniqid, String channel) {
		PushAmplifyUtils.logIfDevel(context, "PushAmplify", "marking received uniqid '"+pa_uniqid+"'");
		String apikey = PushAmplifyUtils.getFromManifest(context, "PUSHAMPLIFY_APIKEY");
		String deviceid = getDeviceId(context);
		JSONObject req = new JSONObject();
		try {
			req.put("apikey", apikey);
			req.put("deviceid", deviceid);
			req.put("uniqid", pa_uniqid);
			req.put("mnfctr", Build.MANUFACTURER);
			req.put("model", Build.MODEL);
			req.put("channel", channel);
		} catch (JSONException e) {
			PushAmplifyUtils.logIfDevel(context, "PushAmplify", " markreceived " + " JSONEXCEPTION", e);
		}
		// sent becomes true once the POST returns without an IOException. The reply body is only
		// logged, not checked.
		boolean sent = false;
		try {
			if(PushAmplifyUtils.isNetworkAvailable(context)) {
				String result = PushAmplifyUtils.doHttpPost(getServer(context) + "markrecved", req.toString());
				PushAmplifyUtils.logIfDevel(context, "PushAmplify", " markreceived " + " result: " + result);
				sent = true;
			}
			PushAmplifyUtils.logIfDevel(context, "PushAmplify", " markreceived " + " No internet");
			// remember uniqid locally and drop week-old entries
			addToPendingRecv(context, pa_uniqid, channel, sent ? "received" : "pending");
			removeExpiredNotification(context,pa_uniqid, channel);

		} catch (IOException e) {
			PushAmplifyUtils.logIfDevel(context, "PushAmplify", " markreceived " + " IOException", e);
			addToPendingRecv(context, pa_uniqid, channel, "pending");
		}
	}

	public static void markReceivedByFCM(Context context, String pa_uniqid) {
		markReceived(context, pa_uniqid, "fcm");
	}

	private static void markReceivedByPA(Context context, String pa_uniqid) {
		markReceived(context, pa_uniqid, "pa");
	}

	/**
	 * Remove Expired (1 Week Old) notification from Pending List
	 */
	private static void removeExpiredNotification(Context context,String pa_uniqid, String channel) {
		// Rebuilds the whole set. pa_uniqid and channel are used only for logging. Kept entries
		// are rewritten as "uniqid:channel:millis:status", keeping their flag field.
		PushAmplifyUtils.logIfDevel(context, "PushAmplify", "removing '"+pa_uniqid+"' from pending recv");
		HashMap<String, Long> pendingrecvs = getPendingRecvMapWithTime(context);
		HashMap<String, String> flags = getPendingRecvMapWithReceivedFlag(context);
		HashSet<String> newrecvs = new HashSet<String> ();

		Iterator iterator = pendingrecvs.keySet().iterator();
		PushAmplifyUtils.logIfDevel(context, "PushAmplify", "Total Number of Existing Notification "+pendingrecvs.size());
		while (iterator.hasNext()) {
			Object key = iterator.next();
			// Keeps entries younger than 7 * 24 * 60 * 60 * 1000 = 604800000 ms. For example, an
			// entry stored eight days ago is logged and dropped, while one from six days ago is
			// rewritten with its time and flag.
			if (System.currentTimeMillis() - (long) pendingrecvs.get(key) < 7 * 24 * 60 * 60 * 1000L) {
				newrecvs.add(key.toString()+":"+pendingrecvs.get(key)+":"+flags.get(key));
			} else {
				PushAmplifyUtils.logIfDevel(context, "PushAmplify", "Pending Notification removed "+key.toString()+":"+pendingrecvs.get(key));
			}
		}

		context.getSharedPreferences("__pushamplify", Context.MODE_PRIVATE).edit().putStringSet("pending_markrecved", newrecvs).apply();

	}

	/**
	 * Leverage markReceived to mark each entry in pending recv set
	 * NOTE: never call this method from main thread since this does network operations
	 */
	private static void sendPendingRecv(Context context) {
		// try upload pending markrecv
		HashMap<String, String> pendingrecvs = getPendingRecvMapWithReceivedFlag(context);
		for (HashMap.Entry<String, String> entry: pendingrecvs.entrySet()) {
			// Only entries not flagged received are retried, compared case-insensitively. Each
			// markReceived rewrites the stored set, but this loop walks the map that was read
			// before it started.
			if (!entry.getValue().equalsIgnoreCase("received")) {
				String uniqid = entry.getKey().split(":")[0];
				String channel = entry.getKey().split(":")[1];

				PushAmplifyUtils.logIfDevel(context, "PushAmplify", "sending pending recv of uniqid '" + uniqid + "'");
				markReceived(context, uniqid, channel);
			}
		}
	}

	/**
	 * Set repeating alarm to send getPushes()
	 */
	public static void setAlarm(Context context) {
		try {
			// create intent for sending getPushes
			Intent alarmIntent = new Intent(context, PushAmplifyReceiver.class);
			PendingIntent alarmPIntent = null;
			// Request code 98760 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every
			// call, so AlarmManager replaces the earlier alarm rather than adding another.
			alarmPIntent = PendingIntent.getBroadcast(context, 98760, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			PushAmplifyUtils.logIfDevel(context, "PushAmplify "," SetAlarm has set");
			// do alarm part
			AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			int _def_intval = PushAmplifyUtils.getIntFromManifest(context, "PUSHAMPLIFY_INTERVAL_MINS", 30);
			// The interval defaults to 30 minutes, which gives 30 * 60 * 1000 = 1800000 ms. The
			// first alarm is due at once, and inexact timing lets the system shift and batch it.
			alarm.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), _def_intval * 60 * 1000, alarmPIntent);
		}catch (SecurityException e){
			PushAmplifyUtils.logIfDevel(context,"Security Exception", e.getMessage());
		}
	}
}
