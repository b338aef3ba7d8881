/*
 * Owns the app's audio focus and output routing for calls, ringing and voice messages through one
 * lazily created instance. audioDeviceOccupy maps a use to a stream type and requests transient
 * focus; for calls and voice messages it then picks the output through updateAudioRoutingPolicy.
 * audioDeviceResume gives focus back and drops Bluetooth SCO if that was the route. The shared
 * fields audioDeviceOccupid, currentStreamType, currentOccupidfor and currentAudioRouting tie
 * these steps together and also gate the volume and ringing helpers. As a broadcast receiver
 * registered at construction, it forwards wired headset plug changes to the call layer as UI
 * events.
 */
package org.webrtc.voiceengine;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.util.Log;

import com.gl.softphone.UGoManager;
import com.yx.api.USDKApi;
import com.yx.common.USDKGlobalDfineParam;
import com.yx.ugo.USDKCallMaster;
import com.yx.utils.USDKCustomLog;

@TargetApi(11)
public final class AudioDeviceManager extends BroadcastReceiver {
	private static final String TAG = "AudioDeviceManager";
	/**
	 * Uses passed to audioDeviceOccupy and setupAudioRouting; any other value falls back to the
	 * music stream and leaves routing alone.
	 */
	public static final int USE_FOR_CALL = 0;
	public static final int USE_FOR_RING = 1;
	public static final int USE_FOR_VOICE_MSG = 2;
	
	/**
	 * Values stored in currentAudioRouting; only the Bluetooth value changes behaviour, in
	 * audioDeviceResume.
	 */
	public static final int ROUTE_TO_EARPIECE = 0;
	public static final int ROUTE_TO_SPEAKER = 1;
	public static final int ROUTE_TO_WIRED_HEADSET = 2;
	public static final int ROUTE_TO_BT_HEADSET = 3;
	
	private AudioManager mAudioManager = null;
	/**
	 * True while audio focus is held; set only after a granted request, and cleared on release or
	 * on a permanent focus loss.
	 */
	boolean audioDeviceOccupid = false;
	private AudioRinger ringer = null;
	private Context mContext = null;
	/**
	 * Stream type of the last granted focus request; the volume methods adjust this stream, and a
	 * request for a different type forces a release and a new request.
	 */
	int currentStreamType = AudioManager.STREAM_MUSIC;
	
	private static AudioDeviceManager mAudioDeviceManager;
	
	/**
	 * Both start at -1, which matches none of the USE_FOR or ROUTE_TO constants, until the first
	 * granted request or routing decision.
	 */
	private int currentOccupidfor;
	private int currentAudioRouting;
	
	/**
	 * Guards unregisterAudioBroadcast so the receiver is unregistered at most once; unregistering
	 * it a second time would throw.
	 */
	private boolean isRegisterBroastcast = false;
	
	public static synchronized AudioDeviceManager getInstance(){
		if(null == mAudioDeviceManager)
			mAudioDeviceManager = new AudioDeviceManager();
		return mAudioDeviceManager;
	}
	
	private AudioDeviceManager(){
		// The global context must already be set, because the ringer, the audio service and
		// receiver registration all depend on it.
		mContext = USDKGlobalDfineParam.getInstance().getContext();
		ringer = new AudioRinger(mContext);
		mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		AudioBluetooth.getInstance().initBluetooth();
		// Listens for the system's becoming-noisy broadcast and for wired headset plug changes;
		// both arrive in onReceive.
		IntentFilter intentfilter =  new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
		intentfilter.addAction("android.intent.action.HEADSET_PLUG");   
		mContext.registerReceiver(this,intentfilter);
		isRegisterBroastcast = true;
		currentOccupidfor = -1;
		currentAudioRouting = -1;
	
	}
	
	/**
	 * Only a permanent loss acts. The flag is cleared first so that audioDeviceOccupy takes its
	 * request branch and asks for focus again for the same use, without abandoning it. Transient
	 * losses are only logged.
	 */
	private AudioManager.OnAudioFocusChangeListener mFocusChangeListener = new AudioManager.OnAudioFocusChangeListener(){
		@Override
		public void onAudioFocusChange(int focusChange) {
			switch (focusChange) {
			case AudioManager.AUDIOFOCUS_GAIN:
				Log.d(TAG, "Focus aquaired");
				break;
			case AudioManager.AUDIOFOCUS_LOSS:
				Log.d(TAG, "Focus Loss AUDIOFOCUS_LOSS");
				if(audioDeviceOccupid){
					audioDeviceOccupid = false;
					audioDeviceOccupy(currentOccupidfor);
				}
				break;
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				Log.d(TAG, "Focus Loss AUDIOFOCUS_LOSS_TRANSIENT");
				break;
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
				Log.d(TAG, "Focus Loss AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * If focus is already held on the same stream type, nothing happens, not even an update of
	 * currentOccupidfor or of routing. If the type differs, focus is released and the method
	 * recurses once, now in the unheld state. For example, holding ring focus and then asking for
	 * a voice message switches from STREAM_RING to STREAM_VOICE_CALL.
	 */
	public void audioDeviceOccupy(int usefor){
		int streamType = AudioManager.STREAM_MUSIC;
		switch(usefor)
		{
		case USE_FOR_CALL:
			streamType = getConfigedStreamType();
			break;
		case USE_FOR_RING:
			streamType = AudioManager.STREAM_RING;
			break;
		case USE_FOR_VOICE_MSG:
			streamType = AudioManager.STREAM_VOICE_CALL;
			break;
		default:
			break;
		}
		
		if(!audioDeviceOccupid)
		{
			// 1 is the granted result of requestAudioFocus; state changes only on a grant, so a
			// refused request leaves the manager unheld.
			if(1==mAudioManager.requestAudioFocus(mFocusChangeListener,streamType, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)) {
				Log.d(TAG, "Focus Occupy " + Integer.toString(streamType));
				audioDeviceOccupid = true;
				currentStreamType = streamType;
				currentOccupidfor = usefor;
				setupAudioRouting(usefor);
			} else {
				Log.d(TAG, "Focus request " + Integer.toString(streamType) + " error");
			}
		} 
		else {
			if(currentStreamType != streamType){
				Log.d(TAG, "Focus change " + Integer.toString(currentStreamType) + " to " + Integer.toString(streamType));
				audioDeviceResume();
				audioDeviceOccupy(usefor);
			}
		}
	}
	
	public void audioDeviceResume(){
		if(audioDeviceOccupid){
			Log.d(TAG, "Focus release " + Integer.toString(currentStreamType));
			mAudioManager.abandonAudioFocus(mFocusChangeListener);
			audioDeviceOccupid = false;
			// currentAudioRouting is not reset here, so it still names the last route after
			// release.
			if(AudioDeviceManager.ROUTE_TO_BT_HEADSET == currentAudioRouting){
				AudioBluetooth.getInstance().disableBluetoothSCO();
			}
		}
	}
	
	private int getConfigedStreamType(){
		// Reads the configured play stream type; values other than 0 and 1 pass through unchanged,
		// so a configured 3 is returned as 3.
		int streamType = AudioDeviceParam.getInstance().getPlayStreamType();
		// configured values 0 and 1 are swapped into stream types
		switch(streamType)
		{
		case 0:
			streamType = 1;
			break;
		case 1:
			streamType = 0;
			break;
		default:
			break;
		}
		return streamType;
	}
	
	/**
	 * True only when a device is connected and usable for SCO and the current device also passes
	 * the compatibility check.
	 */
	public Boolean isBluetoothHeadsetOn() {
		return AudioBluetooth.getInstance().isConnectedAndAvalibleForSCO() && AudioBluetooth.getInstance().isCurrentDeviceCompatible();
	}

	public Boolean tryRouteAudioToBluetoothHeadset(){
		return AudioBluetooth.getInstance().routeAudioToBluetooth();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction(); 
		// The plug intent carries state 0 for unplugged and 1 for plugged; each is passed on as
		// its own numeric UI event.
		if (action.equals(Intent.ACTION_HEADSET_PLUG)) { 
			int state = intent.getIntExtra("state", -1);
			switch (state) {
	         case 0: {
	        	    USDKCustomLog.d("TAG_UGoManager", "耳机已拔出");
					USDKCallMaster.getInstance().distributeUiEvent(4112, null);	
	        	 	Log.d(TAG, "Headset is unplugged");
	        	 	break;
	         	}
	         case 1: {
	        	    USDKCustomLog.d("TAG_UGoManager", "耳机已插入");
					USDKCallMaster.getInstance().distributeUiEvent(4105, null);
	        	 	Log.d(TAG, "Headset is plugged, shut down louadspeak if need");
	        	 	break;
	         	}
	         default:{		          
	        		Log.d(TAG, "I have no idea what the headset state is");
	        	 	break;
	        	}
	        }
	       }
		
		// Noisy broadcasts are only logged; routing is not changed in response.
		if(AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action))
		{
			Log.d(TAG, "BecomeNoisy Happen");
		}
	}
	
	/**
	 * Both volume methods do nothing unless focus is held; each steps the focused stream by one
	 * with the system volume UI shown.
	 */
	public void turnDownVolumeScaled() {
		if (audioDeviceOccupid && mAudioManager != null)  {
			mAudioManager.adjustStreamVolume(currentStreamType, AudioManager.ADJUST_LOWER,  AudioManager.FLAG_SHOW_UI);
			Log.d(TAG, "Volume -");
		}
	}
	
	public void raiseUpVolumeScaled() {
		if (audioDeviceOccupid && mAudioManager != null) {
			mAudioManager.adjustStreamVolume(currentStreamType, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			Log.d(TAG, "Volume +");
		}
	}
	
	/**
	 * Ringing starts only when isSpeakerOn is true. The ringer is not restarted if it is already
	 * ringing, and it uses the audio and vibration settings read from USDKApi.
	 */
	public void startRing(boolean isSpeakerOn) {
		if (isSpeakerOn) {
			audioDeviceOccupy(USE_FOR_RING);
			if (null != ringer && ringer.isRinging() == false) {
				boolean audioSetting = USDKApi.getInstance().getAudioSetting();
				boolean vibratorSetting =USDKApi.getInstance().getVibratorSetting();
				ringer.ring(null,null,audioSetting,vibratorSetting);
			}
		}
	}
	
	/**
	 * Focus is released whatever isSpeakerOn is, but the ringer is stopped only when isSpeakerOn
	 * is true and it is ringing.
	 */
	public void stopRing(boolean isSpeakerOn) {
		audioDeviceResume();
		if (isSpeakerOn && null != ringer && ringer.isRinging()) {
			ringer.stopRing();
		}
	}
	
	public void unregisterAudioBroadcast(){
		if(isRegisterBroastcast)
		{
			isRegisterBroastcast = false;
			mContext.unregisterReceiver(this); 
		}
	}
	
	/**
	 * Ring use leaves routing untouched, while calls and voice messages are routed away from the
	 * speaker.
	 */
	public void setupAudioRouting(int usefor){
		switch(usefor)
		{
		case USE_FOR_CALL:
		case USE_FOR_VOICE_MSG: {
			updateAudioRoutingPolicy(false);
			break;
		}
		default:
			break;
		}
	}
	
	/**
	 * With isSpeakerNeeded, a route already on speaker is left as it is; otherwise SCO is stopped
	 * and hands-free is turned on. Without it, hands-free is switched off and the route is chosen
	 * in order: wired headset, then Bluetooth if it is available and routing to it succeeds, else
	 * earpiece. For example, a connected Bluetooth headset whose routing fails ends on earpiece.
	 */
	public void updateAudioRoutingPolicy(Boolean isSpeakerNeeded){
		boolean speakerOn = mAudioManager.isSpeakerphoneOn();
		if(isSpeakerNeeded) {
			if(!speakerOn) {
				if (mAudioManager.isBluetoothScoOn()) {
					mAudioManager.stopBluetoothSco();
					mAudioManager.setBluetoothScoOn(false);
					Log.d(TAG, "stop Bluetooth sco for speakerOn");
				}
				UGoManager.getInstance().setUGoSetSpeakerHandfree(true);
				currentAudioRouting = ROUTE_TO_SPEAKER;
				Log.d(TAG, "update_routing: to speaker");
			}
		} else {
			if(speakerOn) {
				UGoManager.getInstance().setUGoSetSpeakerHandfree(false);
			}
			if(mAudioManager.isWiredHeadsetOn()) {
				currentAudioRouting = ROUTE_TO_WIRED_HEADSET;
				Log.d(TAG, "update_routing: to wired headset");
			} else if(getInstance().isBluetoothHeadsetOn()){
				if(getInstance().tryRouteAudioToBluetoothHeadset()){
					 if(speakerOn){
						UGoManager.getInstance().setUGoSetSpeakerHandfree(false);
					}
					currentAudioRouting = ROUTE_TO_BT_HEADSET;
					Log.d(TAG, "update_routing: to bluetooth headset"+String.valueOf(mAudioManager.getMode()));
				} else {
					currentAudioRouting = ROUTE_TO_EARPIECE;
					Log.d(TAG, "update_routing: to earpiece");
				}
			} else {
				currentAudioRouting = ROUTE_TO_EARPIECE;
				Log.d(TAG, "update_routing: to earpiece");
			}
		}
		return;
	}
	
	public void startPlayAudioFile(){
		return;
	}
	
	public void stopPlayAudioFile(){
		return;
	}
}
