/*
 * Base for a background service that stages files into on-disk upload queues and then starts
 * uploading. onCreate puts two actions into the inherited _actionMap, keyed by the ActionName
 * strings: AddFolderToQueueAction and ContinueUploadAction. Those actions call back into this
 * class for the staging and queue directories, the enabled flag, connectivity checks and the
 * shared UploadInfo. Subclasses fill _uploadInfo and may override isEnabled.
 */
package com.veldenia.datalogging;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.veldenia.datalogging.actions.AddFolderToQueueAction;
import com.veldenia.datalogging.actions.ContinueUploadAction;
import com.veldenia.service.ActionService;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressLint("MissingPermission")
public abstract class AbstractDataLoggingService extends ActionService {

	public Logger logger2 = LoggerFactory.getLogger(getClass());
	/**
	 * Shared upload configuration, created empty here and filled by subclasses; canUpload reads it
	 * through getRequiredConnectivityTypes.
	 */
	public UploadInfo _uploadInfo = new UploadInfo();

	public enum ActionName {
		ContinueUpload,
		AddFolderToQueue
	}

	public enum IntentExtra {
		FilePaths,
		CompressFormat,
		UploadQueue,
		ToName,
		Move,
		Encryptor
	}

	public AbstractDataLoggingService() {
		super("DataLoggingService");
	}

	public static File getQueuesDir(Context context) {
		return new File(context.getCacheDir(), "DataLoggingServiceQueues");
	}

	public boolean canUpload() {
		ConnectivityManager connMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
		// With no active network nothing can upload, whatever types are required.
		if (activeInfo == null || !activeInfo.isConnectedOrConnecting())
			return false;
		
		int[] networkTypes = _uploadInfo.getRequiredConnectivityTypes();
		
		// An empty list means any connected network is enough.
		if (networkTypes.length == 0)
			return true;
		
		// At least one listed type must be connected; e.g. required {TYPE_WIFI} with only mobile
		// data up returns false.
		for (int type : networkTypes) {
			NetworkInfo netInfo = connMgr.getNetworkInfo(type);
			
			if (netInfo != null && netInfo.isConnectedOrConnecting())
				return true;
		}
		
		return false;
	}

	public void continueUpload() {
		// Targets getClass(), so the intent reaches the concrete subclass, which handles it
		// through the ContinueUpload entry added in onCreate.
		Intent intent = new Intent(this, getClass());
		intent.setAction(ActionName.ContinueUpload.toString());
		startService(intent);
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Keys are the enum names, the same strings that continueUpload and the queueing helpers
		// set as intent actions.
		_actionMap.put(ActionName.AddFolderToQueue.toString(), new AddFolderToQueueAction(this));
		_actionMap.put(ActionName.ContinueUpload.toString(), new ContinueUploadAction(this));
	}

	public File getQueuesDir() {
		return getQueuesDir(this);
	}

	@Override
	public Logger getLogger() {
		return logger2;
	}

	public File getStagingDir() {
		return new File(getCacheDir(), "DataLoggingServiceStaging");
	}

	public UploadInfo getUploadInfo () {
		return _uploadInfo;
	}
	
	public boolean isEnabled() {
		return true;
	}

	/**
	 * Sent through LocalBroadcastManager, so only receivers in this process see it; the extra
	 * carries the name of the dropped queue entry.
	 */
	public void onSessionIgnored(String sessionName) {
		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.veldenia.smma.logging.ignored")
				.putExtra("sessionName", sessionName));
	}

}
