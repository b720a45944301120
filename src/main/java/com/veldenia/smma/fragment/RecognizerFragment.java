/*
 * A base fragment that builds, starts and tears down a recognition session, then turns its outcome
 * into a result code, a result intent and a local broadcast. startRecognitionSession reads the
 * params from the arguments bundle and finds the camera view and overlay. It asks the subclass for
 * a session, registers this fragment, the overlay and the activity as listeners where they
 * implement the interfaces, sends an init broadcast and starts the session. On finish, the exit
 * reason decides whether to broadcast and finish or to show an error dialog offering retry, cancel
 * and, for permission failures, app settings. onPause aborts any session that is not waiting on
 * permissions.
 */
package com.veldenia.smma.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.veldenia.fragment.FinishableFragment;
import com.veldenia.smma.FaceRecognizerState;
import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.VoiceRecognizerState;
import com.veldenia.smma.param.SmmaParams;
import com.veldenia.smma.result.RecognizerSessionResult;
import com.veldenia.smma.session.ExitReason;
import com.veldenia.smma.session.RecognizerSession;
import com.veldenia.smma.session.state.GetPermissions;
import com.veldenia.smma.session.state.Stopped;
import com.veldenia.smma.view.RecognizerFragmentErrorDialog;
import com.veldenia.util.DataCache;
import com.veldenia.video.CameraPreview;
import com.veldenia.vvutils.R;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A fragment that contains all the logic for initializing and managing a recognizer.
 * Extend this class and override {@link #makeRecognitionSession(SmmaParams)} in order to make a
 * fragment that performs a recognition task.
 */
public abstract class RecognizerFragment<T extends MultiRecognizer, P extends SmmaParams<T>>
        extends FinishableFragment implements RecognizerSession.RecognitionSessionListener<T, P>,
		RecognizerSession.RecognitionStateListener
{
	/**
	 * Bundle keys for the result, written in onSaveInstanceState and read in onCreateView.
	 */
	public static final String RESULTCODE_FIELD = "resultCode";
	public static final String RESULTINTENT_FIELD = "resultIntent";

	@NonNull
	public Logger _logger = LoggerFactory.getLogger(this.getClass());

	@NonNull
	public ViewGroup _overlay;
	@NonNull
	public CameraPreview _cameraView;
	@Nullable
	public RecognizerSession _recognitionSession;

	public int _resultCode = Activity.RESULT_CANCELED; //canceled is default
	@NonNull
	public Intent _resultIntent = new Intent();

	/**
	 * Camera visibility, derived from the params' mode in startRecognitionSession.
	 */
	public int _faceVisibility;

	public ProgressDialog progressDialog;
	public AlertDialog errorDialog;

	/**
	 * Creates the bundle that setArguments and setParams write into. Without it, getArguments()
	 * would return null there.
	 */
	public RecognizerFragment()
	{
		setArguments(new Bundle());
	}

	/**
	 * Returns the full path of the first "voice-" asset it finds in the params assets
	 * If no voice model is found it returns an empty string
	 */
	@NonNull
	public static String getVoiceModelAsset(@NonNull SmmaParams params)
	{
		String[] assets = params.getModelAssets();
		for(String a : assets)
		{
			// Only the last path segment is matched, e.g. "models/voice-en.bin" gives
			// "voice-en.bin", which has the required prefix.
			String[] tmp = a.split(File.separator);
			String filename = tmp[tmp.length - 1];
			if (filename.startsWith("voice-"))
			{
				return a;
			}
		}
		return "";
	}


	//// Fragment events ////////////////////////////////////////////////////////

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state)
	{
		View view = inflater.inflate(getLayoutId(), container, false);

		progressDialog = null;

		if (state != null)
		{
			// Restores what onSaveInstanceState stored, so a recreated fragment keeps its pending
			// result.
			_resultCode = state.getInt(RESULTCODE_FIELD);
			_resultIntent = state.getParcelable(RESULTINTENT_FIELD);
		}

		return view;
	}

	@Override
	public void finish()
	{
		super.finish();
		// finish is always called right after sendBroadcast here, so the result is delivered
		// before the references are dropped and the intent is replaced.
		_overlay = null;
		_cameraView = null;
		_recognitionSession = null;

		_resultIntent = new Intent();
	}


	@Override
	public void onPause()
	{
		_logger.debug("onPause");

		super.onPause();

		// cancel() rather than dismiss(), so the retry dialog's OnCancelListener runs and
		// broadcasts before finishing.
		if (errorDialog != null && errorDialog.isShowing())
		{
			_logger.debug("cancelling error dialog");
			errorDialog.cancel();
		}

		if (progressDialog != null)
		{
			progressDialog.cancel();
			progressDialog = null;
		}

		_logger.debug("_recognitionSession {}", _recognitionSession);
		_logger.debug("getCurrentState {}", (_recognitionSession != null ? _recognitionSession.getCurrentState() : null));

		// A session in the GetPermissions state is left running, since the system permission
		// prompt itself pauses the fragment.
		if (_recognitionSession != null && !(_recognitionSession.getCurrentState() instanceof GetPermissions))
		{
			_logger.debug("abortRecognitionSession");
			abortRecognitionSession();
		}
	}

	@Override
	public void onRecognitionSessionFinished(ExitReason reason, T recognizer)
	{
		_logger.debug("onRecognitionSessionFinished {} {}", reason, recognizer);

		// Completed gives RESULT_OK, and every other reason gives RESULT_CANCELED.
		_resultCode = makeResultCode(reason, recognizer);
		// Skips the update when no session is set; the catch path in startRecognitionSession calls this
		// after makeRecognitionSession may have failed.
		if (_recognitionSession != null)
		{
			updateResultIntent(_resultIntent, _recognitionSession.getSessionResult());
		}

		if (isFinishableExitReason(reason))
		{
			_logger.debug("finishable exit reason");
			sendBroadcast();
			finish();
		}
		else
		{
			_logger.debug("showing error dialog");
			AlertDialog.Builder errorDialogBuilder = new RecognizerFragmentErrorDialog(getActivity(), getParams(), reason)
					.setOnCancelListener(new DialogInterface.OnCancelListener()
					{
						@Override
						public void onCancel(DialogInterface dialogInterface)
						{
							_logger.debug("onCancel");
							sendBroadcast();
							finish();
						}
					})
					.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialogInterface, int position)
						{
							_logger.debug("onClick (negative)");
							sendBroadcast();
							finish();
						}
					})
					.setPositiveButton(R.string.dialog_retry, new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialogInterface, int position)
						{
							_logger.debug("onClick (positive)");
							// Marks this broadcast as a retry. startRecognitionSession then
							// replaces _resultIntent, so the flag only appears in this one
							// broadcast.
							_resultIntent.putExtra("retry", true);
							sendBroadcast();
							startRecognitionSession();
						}
					});

			// Only permission failures get the button that opens app settings.
			if (reason == ExitReason.Perms)
			{
				errorDialogBuilder.setNeutralButton(R.string.app_settings, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialogInterface, int position)
					{
						openAppSettings();
						sendBroadcast();
						finish();
					}
				});
			}

			// Kept so onPause can cancel it and showMediaUnavailableDialog can detect it.
			errorDialog = errorDialogBuilder.show();
		}
	}


	@Override
	public void onRecognitionSessionInit(P params)
	{

	}

	@Override
	public void onRecognitionSessionLoaded(P params, T recognizer)
	{

	}

	@Override
	public void onRecognitionSessionStarted(P params, T recognizer)
	{
		// Closes the regeneration dialog opened by onRegeneration once the session is running.
		if (progressDialog != null)
		{
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void onRecognitionSessionPaused()
	{

	}

	@Override
	public void onRegeneration()
	{
		// Dialogs must be created on the UI thread, so the work is posted there.
		getActivity().runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				progressDialog = new ProgressDialog(getActivity(), R.style.VVDialogStyle);
				// ProgressDialog.show builds and shows its own dialog, which replaces the one
				// assigned on the previous line.
				progressDialog = ProgressDialog.show(getActivity(),
						getString(R.string.autoregeneration_title),
						getString(R.string.autoregeneration_msg),
						true);
			}
		});
	}

	@Override
	public void onVoiceStateUpdated(VoiceRecognizerState state)
	{

	}

	@Override
	public void onFaceStateUpdated(FaceRecognizerState state)
	{

	}

	@Override
	public void onVoiceUnavailable()
	{
		showMediaUnavailableDialog(R.string.audio_record_error);
	}


	@Override
	public void onFaceUnavailable()
	{
		// This error occurs if the camera is not available for some reason.
		showMediaUnavailableDialog(R.string.camera_error);
	}

	@Override
	public void onSaveInstanceState(Bundle args)
	{
		super.onSaveInstanceState(args);

		// Read back in onCreateView when the fragment is recreated.
		args.putInt(RESULTCODE_FIELD, _resultCode);
		args.putParcelable(RESULTINTENT_FIELD, _resultIntent);
	}

	@LayoutRes
	public abstract int getLayoutId();


	/**
	 * Create the {@link RecognizerSession} to run for the given {@link SmmaParams}.
	 *
	 * @param params the {@link SmmaParams} for which to make the session.
	 * @return the {@link RecognizerSession} you created.
	 */
	@NonNull
	public abstract RecognizerSession makeRecognitionSession(@NonNull P params);

	/**
	 * Puts the session result into the given result {@link Intent}.
	 * Override this to add data to the result Intent.
	 */
	public void updateResultIntent(Intent resultIntent, RecognizerSessionResult res)
	{
		// By default, only the session result is attached, under its own field name.
		resultIntent.putExtra(RecognizerSessionResult.FIELD_NAME, res);
	}

	public void startRecognitionSession()
	{
		P params = getParams();
		View view = getView();

		// mode 2 is the face mode, which needs the camera view
		_faceVisibility = params.usesMode(2) ? View.VISIBLE : View.GONE;

		// GONE when face mode is off, so the camera takes no layout space.
		_cameraView = view.findViewById(R.id.camera_view);
		_cameraView.setVisibility(_faceVisibility);

		_overlay = view.findViewById(R.id.overlay);

		// A fresh intent for each session, tagged with the broadcast action and the params, so a
		// broadcast never carries a previous run's extras.
		_resultIntent = new Intent();
		_resultIntent.setAction(params.getBroadcastName());
		_resultIntent.putExtra(SmmaParams.FIELD_NAME, params);

		try
		{
			_logger.debug("{}: {}", params.getClass().getSimpleName(), params);
			_recognitionSession = makeRecognitionSession(params);
			// Attached before start. onRecognitionSessionFinished later refreshes it through
			// updateResultIntent.
			_resultIntent.putExtra(RecognizerSessionResult.FIELD_NAME, _recognitionSession.getSessionResult());

			// This fragment registers first, then the overlay, then the activity, each only for
			// the interfaces it implements.
			_recognitionSession.addListener(this);
			_recognitionSession.addStateListener(this);
			if(_overlay instanceof RecognizerSession.RecognitionSessionListener)
			{
				_recognitionSession.addListener((RecognizerSession.RecognitionSessionListener) _overlay);
			}
			if(_overlay instanceof RecognizerSession.RecognitionStateListener)
			{
				_recognitionSession.addStateListener((RecognizerSession.RecognitionStateListener) _overlay);
			}
			Activity activity = getActivity();
			if (activity instanceof RecognizerSession.RecognitionSessionListener)
			{
				_recognitionSession.addListener((RecognizerSession.RecognitionSessionListener) activity);
			}
			if (activity instanceof RecognizerSession.RecognitionStateListener)
			{
				_recognitionSession.addStateListener((RecognizerSession.RecognitionStateListener) activity);
			}

			// The init broadcast hands the session out through DataCache before start() runs.
			sendInitBroadcast(params);

			_recognitionSession.start();
		}
		catch (Exception e)
		{
			_logger.error("{}", e);
			// The message is matched exactly. "no users enrolled" maps to NoEnrollments, and any
			// other failure maps to Error, which shows the retry dialog with a null recognizer.
			if (e.getMessage() != null && e.getMessage().equals("no users enrolled"))
			{
				onRecognitionSessionFinished(ExitReason.NoEnrollments, null);
			}
			else
			{
				onRecognitionSessionFinished(ExitReason.Error, null);
			}
		}
	}


	public P getParams()
	{
		// Rebuilt from the arguments bundle on every call rather than cached.
		return SmmaParams.fromBundle(getArguments(), getActivity());
	}

	public void setParams(P params)
	{
		getArguments().putParcelable(SmmaParams.FIELD_NAME, params);
	}

	public int getResultCode()
	{
		return _resultCode;
	}

	public Intent getResultIntent()
	{
		return _resultIntent;
	}

	public boolean isFinishableExitReason(ExitReason reason)
	{
		// Perms and Error show the error dialog, and every other reason finishes directly.
		return reason != ExitReason.Perms && reason != ExitReason.Error;
	}

	public int makeResultCode(ExitReason reason, T recognizer)
	{
		return reason == ExitReason.Completed ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
	}

	public RecognizerSession getRecognitionSession()
	{
		return _recognitionSession;
	}

	public void timeoutRecognitionSession()
	{
		if (_recognitionSession != null)
		{
			_recognitionSession.onTimeout();
			// Cleared after onTimeout, so a later finish callback finds no session and leaves the
			// result intent as it is.
			_recognitionSession = null;
		}
	}

	public void abortRecognitionSession()
	{
		if (_recognitionSession != null)
		{
			// Unlike timeout, the field is kept, so the finish callback can still read the session
			// result.
			_recognitionSession.abort();
		}
	}

	public void sendBroadcast()
	{
		_logger.debug("sending broadcast");
		// sendBroadcastSync delivers to local receivers before it returns, so the finish() that
		// follows runs after they have seen the result.
		LocalBroadcastManager.getInstance(getContext()).sendBroadcastSync(_resultIntent);
	}

	public void sendInitBroadcast(SmmaParams params)
	{
		_logger.debug("sending init broadcast");
		Intent resultIntent = new Intent(params.getInitBroadcastName());
		// The session goes through DataCache instead of being put in the intent as an extra.
		DataCache.putIntentExtra(resultIntent, "session", _recognitionSession);
		LocalBroadcastManager.getInstance(getContext()).sendBroadcastSync(resultIntent);
	}

	public void showMediaUnavailableDialog(int messageId)
	{
		// Only show error if we don't have one already
		if (errorDialog != null && errorDialog.isShowing())
		{
			// With a dialog already showing, its message switches to the combined camera-and-audio
			// text, so a second failure updates it instead of stacking a new dialog.
			errorDialog.setMessage(getString(R.string.camera_audio_error));
		}
		else
		{
			errorDialog = new AlertDialog.Builder(getActivity(), R.style.VVDialogStyle).setTitle(R.string.bad_error_title)
					.setMessage(messageId)
					.setCancelable(false)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialogInterface, int i)
						{
							// MediaUnavailable is finishable under the base
							// isFinishableExitReason, so in that case the fragment finishes after
							// broadcasting.
							_recognitionSession.abort(ExitReason.MediaUnavailable);
						}
					}).create();

			errorDialog.show();
		}
	}

	public void openAppSettings()
	{
		Context context = getContext();

		try
		{
			// Opens this app's details page in system settings.
			Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
			context.startActivity(intent);
		}
		catch (ActivityNotFoundException exception)
		{
			// When no activity handles the settings intent, the exception text is shown instead.
			new AlertDialog.Builder(context)
					.setTitle(context.getString(R.string.bad_error_title))
					.setMessage(exception.getLocalizedMessage())
					.setPositiveButton(android.R.string.ok, null)
					.show();
		}
	}

	/**
	 * Set the arguments for the given fragment.
	 *
	 * @param params SmmaParams to initialize the fragment.
	 *
	 * @param <P> Any implementation of {@link SmmaParams}.
	 * @return the {@link Fragment} with arguments set.
	 */
	public static <P extends SmmaParams> Fragment setArguments(Fragment fragment, @NonNull P params)
	{
		// The fragment must already have an arguments bundle, which the RecognizerFragment
		// constructor creates.
		fragment.getArguments().putParcelable(SmmaParams.FIELD_NAME, params);
		return fragment;
	}

}
