/*
 * Hosts a UnityPlayer as the activity's whole content view and forwards Android lifecycle, memory,
 * configuration, focus and input callbacks to it. It also reports create, start, resume, pause,
 * stop and destroy to the AppsFlyerPluginCore singleton. onCreate builds the player and hands it
 * to the plugin core, and most later callbacks check mUnityPlayer for null before using it. The
 * activity is also the player's lifecycle listener: when the player unloads, the task moves to the
 * back, and when it quits, the process is killed.
 */
package com.appsflyer.plugin.unity.v1903;

import util.Xor;

import NlrZEDv_linepuzzle.ActivityCallbacks;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.appsflyer.plugin.AppsFlyerPluginCore;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents
{
	/**
	 * Assigned in onCreate. It stays null when onCreate returns early, which is why most callbacks
	 * test it first.
	 */
	protected UnityPlayer mUnityPlayer;

	// Setup activity layout
	@Override protected void onCreate (Bundle savedInstanceState)
	{
		// Window features must be requested before any content is set, so this runs ahead of
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		// An activity that is not the task root but was brought to front by this flag logs and
		// finishes without creating a player, so mUnityPlayer stays null for the rest of its short
		// life.
		if (!isTaskRoot()
				&& (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {

			Log.e(Xor.xorToString(new byte[]{ }, ""), Xor.xorToString(new byte[]{ }, ""));
			finish();
			return;
		}

		// The string extra passes through updateUnityCommandLineArguments and is written back into
		// the intent before the player is constructed below.
		String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra(Xor.xorToString(new byte[]{ }, "")));
		getIntent().putExtra(Xor.xorToString(new byte[]{ }, ""), cmdLine);

		// The activity is both the player's context and its IUnityPlayerLifecycleEvents listener,
		// so the unload and quit callbacks below come from this player.
		mUnityPlayer = new UnityPlayer(this, this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();

		// init receives the player, so it has to follow construction, and onActivityCreated is
		// reported only after init.
		AppsFlyerPluginCore.getInstance().init(this, new ActivityCallbacks(), mUnityPlayer);
		AppsFlyerPluginCore.getInstance().onActivityCreated(this, savedInstanceState);
	}

	@Override
	public void onUnityPlayerUnloaded()
	{
		// Sends the whole task to the background instead of finishing the activity.
		moveTaskToBack(true);
	}

	@Override
	public void onUnityPlayerQuitted()
	{
		// Ends the whole process immediately, so no further lifecycle callbacks are delivered.
		Process.killProcess(Process.myPid());
	}

	@Override protected void onNewIntent(Intent intent)
	{
		// Replacing the stored intent makes later getIntent calls return the newest one; the
		// player is only told when it exists.
		setIntent(intent);
		if( null != mUnityPlayer )
			mUnityPlayer.newIntent(intent);
	}

	@Override protected void onDestroy ()
	{
		// The outer catch swallows any failure, including from super.onDestroy. If that throws,
		// onActivityDestroyed is skipped. If destroy throws, quit is tried instead, and its
		// failure is ignored too.
		try {
			if (mUnityPlayer != null) {
				try {
					mUnityPlayer.destroy();
				} catch (Exception ignored) {
					try {
						mUnityPlayer.quit();
					} catch (Exception ignored1) {}
				}
			}
			super.onDestroy();
			AppsFlyerPluginCore.getInstance().onActivityDestroyed(this);
		} catch (Exception ignored) {}
	}

	@Override protected void onPause()
	{
		super.onPause();
		// The player is paused after the framework's onPause, then the plugin core is notified.
		if( null != mUnityPlayer )
			mUnityPlayer.pause();
		AppsFlyerPluginCore.getInstance().onActivityPaused(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		AppsFlyerPluginCore.getInstance().onActivityStarted(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		AppsFlyerPluginCore.getInstance().onActivityStopped(this);
	}

	@Override protected void onResume()
	{
		super.onResume();
		// Mirrors onPause: framework first, then player resume, then the plugin core.
		if( null != mUnityPlayer )
			mUnityPlayer.resume();
		AppsFlyerPluginCore.getInstance().onActivityResumed(this);
	}

	@Override public void onLowMemory()
	{
		super.onLowMemory();
		if( null != mUnityPlayer )
			mUnityPlayer.lowMemory();
	}

	// Treat a critical trim-memory notification as low memory.
	@Override public void onTrimMemory(int level)
	{
		super.onTrimMemory(level);
		// Only the critical running level reaches the player; every other level is handled by
		// super alone.
		if (level == TRIM_MEMORY_RUNNING_CRITICAL)
		{
			if( null != mUnityPlayer )
				mUnityPlayer.lowMemory();
		}
	}

	@Override public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		if( null != mUnityPlayer )
			mUnityPlayer.configurationChanged(newConfig);
	}

	// Notify Unity of the focus change.
	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		if( null != mUnityPlayer )
			mUnityPlayer.windowFocusChanged(hasFocus);
	}

	// Force event injection by overriding dispatchKeyEvent().
	@Override public boolean dispatchKeyEvent(KeyEvent event)
	{
		// ACTION_MULTIPLE key events go straight to the player; all others take normal dispatch,
		// which can still reach onKeyDown or onKeyUp below.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE && null != mUnityPlayer)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}

	// Pass any events not handled by (unfocused) views straight to UnityPlayer
	@Override public boolean onKeyUp(int keyCode, KeyEvent event)     { return mUnityPlayer.injectEvent(event); }
	/**
	 * Each returns the player's injectEvent result as the handled flag.
	 */
	@Override public boolean onKeyDown(int keyCode, KeyEvent event)   { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onTouchEvent(MotionEvent event)          { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onGenericMotionEvent(MotionEvent event)  { return mUnityPlayer.injectEvent(event); }

	/**
	 * Hook for subclasses to rewrite the extra; here it returns the input unchanged, including
	 * null.
	 */
	protected String updateUnityCommandLineArguments(String cmdLine)
	{
		return cmdLine;
	}
}
