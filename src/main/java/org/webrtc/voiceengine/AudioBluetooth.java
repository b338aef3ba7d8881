/*
 * Tracks a Bluetooth headset for voice calls and moves call audio onto or off its SCO link through
 * AudioManager. getInstance returns one shared instance. initBluetooth registers it as a receiver
 * for SCO, headset connection, headset audio and vendor-event broadcasts, then startBluetooth
 * requests a headset profile proxy, which arrives later in a listener. The receiver and the
 * listener set the flags that routeAudioToBluetooth, disableBluetoothSCO and the availability
 * checks read. Routing and unrouting issue the AudioManager calls once and, if the state has not
 * settled, retry on a background thread.
 */
package org.webrtc.voiceengine;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;

import com.yx.common.USDKGlobalDfineParam;

import java.util.List;

@SuppressLint("NewApi")
public class AudioBluetooth extends BroadcastReceiver {
	private static final String THIS_FILE = "AudioDeviceManager";
	private BluetoothAdapter mBluetoothAdapter;
	/**
	 * Listener for the current profile proxy request; while it is non-null, startBluetooth closes
	 * the old proxy before requesting a new one.
	 */
	private BluetoothProfile.ServiceListener mProfileListener;
	AudioManager mAudioManager;
	/**
	 * Device chosen by isBluetoothHeadsetAvailable; isUsingBluetoothAudioRoute asks the proxy
	 * about audio on this device, and stopBluetooth clears it.
	 */
	private BluetoothDevice mBluetoothDevice;
	public int PLANTRONICS_BUTTON_PRESS = 1;
	public int PLANTRONICS_BUTTON_LONG_PRESS = 2;
	public int PLANTRONICS_BUTTON_DOUBLE_PRESS = 5;
	public int PLANTRONICS_BUTTON_CALL = 2;
	public int PLANTRONICS_BUTTON_MUTE = 3;

	/**
	 * The holder's static field is built when the holder class is first initialized, on the first
	 * call here, so every call returns that same instance.
	 */
	public static AudioBluetooth getInstance() {
		return SingletonStaticInternalClass.instance;
	}

	private static class SingletonStaticInternalClass {
		static final AudioBluetooth instance = new AudioBluetooth();

		private SingletonStaticInternalClass() {
		}
	}

	private Context mContext = null;
	private Boolean isRegisterBroasdcast = false;

	/**
	 * Failure here is only logged; ensureInit is called again by later methods and fills whatever
	 * is still missing.
	 */
	public AudioBluetooth() {
		if (!ensureInit()) {
			Log.w(THIS_FILE, "Tried to init but not ready yet...");
		}
	}

	/**
	 * Fills only fields that are still null, so repeated calls are cheap. It returns false only
	 * when a RuntimeException is thrown; with no context available it still returns true and
	 * leaves mAudioManager null.
	 */
	private boolean ensureInit() {
		boolean ret = true;
		try {
			if (mBluetoothAdapter == null)
				mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			if(mContext == null)
				mContext = USDKGlobalDfineParam.getInstance().getContext();
			if (mContext != null && mAudioManager == null) {
				mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
			}
		} catch (RuntimeException e) {
			Log.w(THIS_FILE, "Cant get default bluetooth adapter ", e);
			ret = false;
		}
		return ret;
	}

	/**
	 * Headset object
	 */
	BluetoothHeadset mBluetoothHeadset;
	/**
	 * Set when the headset profile proxy connects, cleared when it disconnects or stopBluetooth
	 * runs; startBluetooth returns early while it is true.
	 */
	boolean isBluetoothProfileFoundHeadsetConnected = false;
	/**
	 * Follows the headset connection broadcasts handled in onReceive.
	 */
	private boolean isBluetoothHeadsetConnected = false;

	/**
	 * Follows SCO audio broadcasts; the routing and unrouting threads read it while they retry.
	 */
	boolean isScoConnected = false;

	/**
	 * Is called to know if bluetooth route is used for STREAM_VOICE_CALL
	 *
	 * @return True is voice call is routed to bluetooth
	 */
	final boolean isUsingBluetoothAudioRoute() {
		// All three must hold: a proxy exists, the proxy reports audio on the chosen device, and a
		// broadcast has reported SCO up.
		if (mBluetoothHeadset != null && mBluetoothHeadset.isAudioConnected(mBluetoothDevice) && isScoConnected) {
			return true;
		}

		return false;
	}

	/**
	 * Stops bluetooth and unregisters the receiver. If stopping fails, the
	 * receiver stays registered.
	 */
	public void destroy() {
		try {
			stopBluetooth();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		try {
			unregisterBluetoothBroadcast();
			Log.d(THIS_FILE, "Bluetooth receiver stopped");
		} catch (Exception e) {
			// Silent fail
		}
	}

	/**
	 * Force disable sco if any
	 */
	public void disableBluetoothSCO() {
		if (mAudioManager == null) {
			return;
		}

		// Nothing is done when AudioManager already reports SCO off.
		if (mAudioManager.isBluetoothScoOn()) {
			Log.d(THIS_FILE, "disable sco ->");
			mAudioManager.stopBluetoothSco();
			mAudioManager.setBluetoothScoOn(false);

			// If broadcasts already report SCO down, no follow-up is needed.
			if (!isScoConnected) {
				Log.d(THIS_FILE, "disable sco: Bluetooth sco already disconnected!");
				return;
			} else {
				// Else wait till unrouted. Act if necessary again
				Thread t = new Thread(new Runnable() {

					@Override
					public void run() {
						int count = 0;
						int max = 5;
						// Up to 5 rounds, 200 ms apart, so about one second in total; it stops
						// early once a broadcast clears isScoConnected, and each round repeats the
						// stop only if SCO is still reported on.
						while (isScoConnected && count < max) {
							count++;
							try {
								Thread.sleep(200);
								if (mAudioManager != null && mAudioManager.isBluetoothScoOn()) {
									Log.d(THIS_FILE, "disable sco: do disconnect " + count + "time retry");
									mAudioManager.stopBluetoothSco();
									mAudioManager.setBluetoothScoOn(false);
								}
							} catch (InterruptedException e) {
							}
						}
					}
				});
				t.start();
			}

		}
	}

	/**
	 * Internal init to be called when we are sure that sdk api will find the
	 * right method. Assumed that android os handle bluetooth headset and SCO
	 * audio by itself
	 */
	public void initBluetooth() {
		// mContext is checked here because ensureInit can return true without a context.
		if (!ensureInit() || mContext == null) {
			Log.w(THIS_FILE, "Tried to init bluetooth but not ready yet...");
			return;
		}

		IntentFilter filter = new IntentFilter();
		filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
		filter.addAction(BluetoothHeadset.ACTION_VENDOR_SPECIFIC_HEADSET_EVENT);
		filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
		filter.addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED);
		// The flag records the registration so that unregisterBluetoothBroadcast unregisters only
		// once.
		mContext.registerReceiver(this, filter);
		isRegisterBroasdcast = true;
		Log.d(THIS_FILE, "Bluetooth receiver started");

		startBluetooth();
	}

	/**
	 * Check if there is a remote headset plugged
	 *
	 * @return True if there is a bluetooth headset plugged
	 */
	public boolean isBluetoothHeadsetAvailable() {
		boolean isAvailable = false;
		ensureInit();
		if (mBluetoothAdapter != null && mAudioManager != null) {
			// isBluetoothScoAvailableOffCall reports whether the platform supports SCO audio
			// outside a telephony call.
			if (mBluetoothAdapter.isEnabled() && mAudioManager.isBluetoothScoAvailableOffCall()) {

				if (mBluetoothHeadset != null) {
					List<BluetoothDevice> devs = mBluetoothHeadset.getConnectedDevices();
					// Cleared before the scan, so when no device is connected the field ends null
					// and false is returned; the first device in STATE_CONNECTED is kept.
					mBluetoothDevice = null;
					for (BluetoothDevice dev : devs) {
						if (mBluetoothHeadset.getConnectionState(dev) == BluetoothProfile.STATE_CONNECTED) {
							mBluetoothDevice = dev;
							isAvailable = true;
							break;
						}
					}
					Log.d(THIS_FILE, isAvailable ? "BT Headset avalible ? found!" : "BT Headset avalible ? Nothing");
				}

			}else{
				Log.d(THIS_FILE, "BT Headset avalible? BluetoothAdapter Off");
			}
		}
		return isAvailable;
	}

	/**
	 * Is this {@link AudioBluetooth} interface is ready to communicate with
	 * bluetooth hardware If true, we can presume that communication if
	 * available.
	 *
	 * @return True if android API is ok and if there is a remote bluetooth
	 *         headset plugged
	 */
	public boolean isConnectedAndAvalibleForSCO() {
		// Either connection flag is enough: the one set by broadcasts or the one set by the
		// profile listener.
		return mBluetoothHeadset != null && mAudioManager != null && mAudioManager.isBluetoothScoAvailableOffCall() && (isBluetoothHeadsetConnected || isBluetoothProfileFoundHeadsetConnected);
	}

	/**
	 * Is current device compatible for automatic bluetooth handle
	 *
	 * @return True is bluetooth route management is supported by current
	 *         configuration
	 */
	public boolean isCurrentDeviceCompatible() {
		// API level 19 is Android 4.4.
		return Build.VERSION.SDK_INT >= 19;
	}

	/**
	 * Receive bluetooth intents from android
	 *
	 * @see android.content.BroadcastReceiver#onReceive(android.content.Context,
	 *      android.content.Intent)
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// EXTRA_SCO_AUDIO_STATE uses 1 for connected and 0 for disconnected; any other value, such
		// as -1 for a missing extra, leaves isScoConnected unchanged.
		if (action.equals(AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED) ||
				action.equals(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)) {
			int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
			if (state == 1) {
				Log.d(THIS_FILE, "AudioManager sco state changed : (" + state + ") connected");
				isScoConnected = true;
			} else if (state == 0) {
				Log.d(THIS_FILE, "AudioManager sco state changed : (" + state + ") disconnected");
				isScoConnected = false;
			}
		} else if (action.equals(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED)) {
			int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, -1);
			if (state == BluetoothHeadset.STATE_AUDIO_CONNECTED) {
				Log.d(THIS_FILE, "BluetoothHeadset sco state update => connected");
				isScoConnected = true;
			} else if (state == BluetoothHeadset.STATE_AUDIO_DISCONNECTED) {
				Log.d(THIS_FILE, "BluetoothHeadset sco state update => disconnected");
				isScoConnected = false;
			} else {
				Log.d(THIS_FILE, "BluetoothHeadset sco state => " + state);
			}
		} else if (action.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
			int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, -1);
			if (state == BluetoothHeadset.STATE_DISCONNECTED) {
				Log.d(THIS_FILE, "BluetoothHeadset state => disconnected");
				isBluetoothHeadsetConnected = false;
			} else if (state == BluetoothHeadset.STATE_CONNECTED) {
				Log.d(THIS_FILE, "BluetoothHeadset state => connected");
				isBluetoothHeadsetConnected = true;
				// If service was not bound, perform auto start again
				if (!isBluetoothProfileFoundHeadsetConnected) {
					startBluetooth();
				} 

			} else {
				Log.d(THIS_FILE, "BluetoothHeadset state => " + state);
			}
		} else if (action.equals(BluetoothHeadset.ACTION_VENDOR_SPECIFIC_HEADSET_EVENT)) {
			// Headset button events are reported as vendor-specific
			String command = intent.getExtras().getString(BluetoothHeadset.EXTRA_VENDOR_SPECIFIC_HEADSET_EVENT_CMD);
			Object[] args = (Object[]) intent.getExtras().get(BluetoothHeadset.EXTRA_VENDOR_SPECIFIC_HEADSET_EVENT_ARGS);
			// Vendor events without arguments are ignored.
			if (args == null || args.length == 0) {
				return;
			}

			String vendorId = (String) args[0];
			// For a BUTTON event, the second and third arguments are read as button id and value
			// and only logged; other vendor ids are ignored.
			if ("BUTTON".equals(vendorId) && args.length >= 3) {
				Integer buttonId = (Integer) args[1];
				Integer value = (Integer) args[2];

				Log.d(THIS_FILE, "Bluetooth event: " + command + " : " + vendorId + ", id = " + buttonId + " (" + value + ")");
			}
		} else {
			Log.d(THIS_FILE, "unknown " + action);
		}
	}

	/**
	 * Returns true only when the route is confirmed right after the start calls. False means
	 * either no headset was found or a retry thread was started, whose outcome is only logged.
	 */
	boolean routeAudioToBluetooth() {
		ensureInit();
		boolean worked = false;
		Log.d(THIS_FILE, "route sco ->");
		if (isBluetoothHeadsetAvailable()) {

			if (mAudioManager != null && !mAudioManager.isBluetoothScoOn()) {
				Log.d(THIS_FILE, "route sco off, let's start it");
				Log.d(THIS_FILE, "audiomanager mode " + mAudioManager.getMode());
				// Start calls are issued only while SCO is off, so a route that is already up is
				// not restarted.
				mAudioManager.setBluetoothScoOn(true);
				mAudioManager.startBluetoothSco();

			}

			worked = isUsingBluetoothAudioRoute();

			if (!worked) {
				// Else wait till fully routed. Act if necessary again
				Thread t = new Thread(new Runnable() {

					@Override
					public void run() {
						int count = 0;
						int max = 5;
						boolean routed = false;
						// Up to 5 attempts; each re-issues the start calls, waits 300 ms and
						// rechecks the route, so the thread gives up after about 1.5 seconds.
						while (!routed && count < max) {
							count++;
							try {
								Log.d(THIS_FILE, "route sco: isBluetoothScoOn=" + mAudioManager.isBluetoothScoOn());
								if (mAudioManager != null) {
									Log.d(THIS_FILE, "route sco: force act " + count + " times retry");
									mAudioManager.setBluetoothScoOn(true);
									mAudioManager.startBluetoothSco();
								}
								Thread.sleep(300);

								routed = isUsingBluetoothAudioRoute();
							} catch (InterruptedException e) {
							}
						}
						if (!routed) {
							Log.d(THIS_FILE, "route sco: still not ok...");
						}
					}
				});
				t.start();
			} else {
				Log.d(THIS_FILE, "route sco: success after one try");
			}
		}
		return worked;
	}

	/**
	 * Initialize bluetooth by opening the headset profile proxy.
	 */
	public void startBluetooth() {
		// A connected proxy means startBluetooth already succeeded, so no new request is made.
		if (isBluetoothProfileFoundHeadsetConnected == true) {
			Log.e(THIS_FILE, "Bluetooth already started");
			return;
		}

		if (!mAudioManager.isBluetoothScoAvailableOffCall()) {
			Log.e(THIS_FILE, "No support for bluetooth SCO, exit");
			return;
		}

		try {
			mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		} catch (RuntimeException e) {
			Log.w(THIS_FILE, "Cant get default bluetooth adapter ", e);
		}

		if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {

			// The previous proxy is closed first, so only the newest listener owns
			// mBluetoothHeadset.
			if (mProfileListener != null) {
				Log.w(THIS_FILE, "Bluetooth headset profile was already opened, let's close it");
				mBluetoothAdapter.closeProfileProxy(BluetoothHeadset.HEADSET, mBluetoothHeadset);
			}
			// Callbacks arrive after this method returns; until onServiceConnected stores the
			// proxy, isBluetoothHeadsetAvailable finds no headset.
			mProfileListener = new BluetoothProfile.ServiceListener() {
				@Override
				public void onServiceConnected(int profile, BluetoothProfile proxy) {

					if (profile == BluetoothProfile.HEADSET) {
						Log.d(THIS_FILE, "BluetoothProfile headset connected");
						mBluetoothHeadset = (BluetoothHeadset) proxy;
						isBluetoothProfileFoundHeadsetConnected = true;
					}

				}

				@Override
				public void onServiceDisconnected(int profile) {
					if (profile == BluetoothProfile.HEADSET) {
						mBluetoothHeadset = null;
						isBluetoothProfileFoundHeadsetConnected = false;
						Log.d(THIS_FILE, "BluetoothProfile headset disconnected");
					}
				}
			};

			// A false result means the request was not made, and the listener will not be called.
			boolean res = mBluetoothAdapter.getProfileProxy(mContext, mProfileListener, BluetoothHeadset.HEADSET);
			if (!res) {
				Log.e(THIS_FILE, "Bluetooth getProfileProxy failed !");
			}

		} else {
			Log.w(THIS_FILE, "Bluetooth interface disabled on device");
		}
	}

	public void stopBluetooth() {
		Log.w(THIS_FILE, "Stopping bluetooth...");

		// The flags are cleared first, so a later startBluetooth can run again and
		// isConnectedAndAvalibleForSCO reports false.
		isBluetoothProfileFoundHeadsetConnected = false;
		isBluetoothHeadsetConnected = false;

		disableBluetoothSCO();
		// The listener is dropped only when a proxy was actually received; otherwise it stays set.
		if (mBluetoothAdapter != null && mProfileListener != null &&
				mBluetoothHeadset != null) {
			mBluetoothAdapter.closeProfileProxy(BluetoothHeadset.HEADSET, mBluetoothHeadset);
			mProfileListener = null;
		}
		mBluetoothDevice = null;
	}
	public void unregisterBluetoothBroadcast(){
			// Guarded by the flag because unregistering a receiver that is not registered throws
			// IllegalArgumentException.
			if (isRegisterBroasdcast) {
				mContext.unregisterReceiver(this);
				isRegisterBroasdcast = false;
			}
	}
}
