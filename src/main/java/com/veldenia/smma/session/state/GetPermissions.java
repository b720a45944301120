/*
 * Session state that makes sure the runtime permission for each data provider is granted before
 * the session moves on. On entry it maps provider modes to permissions and checks them. If all are
 * held it goes straight to the result callback; otherwise it asks PermissionsFragment, with this
 * state as the callback. When everything is granted it exits with the reason it was entered with,
 * and with Perms otherwise; results that arrive after the state's task has finished are ignored.
 */
package com.veldenia.smma.session.state;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.veldenia.perms.PermissionsFragment;
import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.param.SmmaParams;
import com.veldenia.smma.session.ExitReason;
import com.veldenia.smma.session.RecognizerSession;
import com.veldenia.smma.session.dataprovider.RecognizerDataProvider;

import java.util.ArrayList;
import java.util.List;

public class GetPermissions<T extends MultiRecognizer, P extends SmmaParams<T>, C extends RecognizerSession<T, P, ?, C>> extends RecognizerSessionState<T, P, C> implements PermissionsFragment.PermissionsCallback {
	public GetPermissions(C recognitionSession, List<RecognizerDataProvider> dataProviders) {
		super(recognitionSession, dataProviders);
	}

	@Override
	public void abortAuthentication(ExitReason reason) {
		_logger.debug("Aborted {}");
		exit(reason);
	}

	/**
	 * Counts the grants and compares the count with the length, so an empty result array counts as
	 * all granted and, with no providers, no request is made.
	 */
	public boolean allGranted(int[] results) {
		int granted = 0;
		for (int result : results) {
			if (result == PackageManager.PERMISSION_GRANTED) {
				++granted;
			}
		}
		return granted == results.length;
	}

	public int[] checkSelfPermission(Context context, String[] permissions) {
		int[] results = new int[permissions.length];
		for (int i = 0; i < permissions.length; ++i) {
			results[i] = ContextCompat.checkSelfPermission(context, permissions[i]);
		}
		return results;
	}

	@Override
	public void entered() {
		String[] permissions = getPermissions();
		int[] results = checkSelfPermission(_recognitionSession.getContext(), permissions);
		if (allGranted(results)) {
			// Request code 0 is passed here, but the handler does not read it.
			onRequestPermissionsResult(0, permissions, results);
		} else {
			// The session context must be a FragmentActivity here, otherwise the cast throws.
			PermissionsFragment.requestPermissions((FragmentActivity) _recognitionSession.getContext(), permissions, this);
		}
	}

	public String getPermissionFromMode(int mode) {
		switch (mode) {
			case 1:
				return Manifest.permission.RECORD_AUDIO;
			case 2:
				return Manifest.permission.CAMERA;
			default:
				// Any mode other than 1 (audio) or 2 (camera) throws out of entered.
				throw new IllegalArgumentException("Unknown mode " + mode);
		}
	}

	public String[] getPermissions() {
		ArrayList<String> permissions = new ArrayList<>();
		for (RecognizerDataProvider provider : _dataProviders) {
			// One entry is added per provider, so two providers of the same mode repeat the same
			// permission.
			permissions.add(getPermissionFromMode(provider.getMode()));
		}
		return permissions.toArray(new String[permissions.size()]);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (_task.isCancelled() || _task.isCompleted() || _task.isFaulted()) return;
		if (allGranted(grantResults)) {
			exit(_lastExitReason);
		} else {
			exit(ExitReason.Perms);
		}
	}
}
