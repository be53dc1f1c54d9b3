/*
 * Handles the WebView's browser-side requests for QuickRegActivity: geolocation prompts, page
 * permission requests and file uploads. It writes its state straight into the activity's
 * package-level fields. The geolocation callback and origin wait there for
 * onRequestPermissionsResult, and the upload callback and photo path wait for onActivityResult.
 * Uploads open a system chooser with request code 1 that offers a content picker and, when the
 * camera is enabled, a capture into a new image file.
 */
package com.elsavo.registration;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fiadvisor.R;
import com.elsavo.http.URLS;
import com.elsavo.registration.BO.SmartWebView;

import java.io.File;
import java.io.IOException;

class QuickRegChromeClient extends WebChromeClient {
	final QuickRegActivity activity;

	public QuickRegChromeClient(QuickRegActivity activity) {
		this.activity = activity;
	}


	public void onProgressChanged(WebView view, int progress) {
	}

	/*
	 * Grants location access when the permission is held, otherwise asks for it
	 */
	public void onGeolocationPermissionsShowPrompt(String origin,
	                                               GeolocationPermissions.Callback callback) {
		// If the permission is already granted, the prompt is answered at once. If no rationale
		// would be shown, as on a first ask, the permission is requested and the activity answers
		// later. After a denial the rationale is due, so the origin is refused immediately. Every
		// answer uses retain false.
		if(ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED){
			callback.invoke(origin, true, false);
		}
		else if(!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)){
			// The callback and origin are stored right after the request; the result arrives later
			// on the UI thread, so they are in place by then.
			ActivityCompat.requestPermissions(activity,
					new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST_CODE);
			activity.geolocationCallback = callback;
			activity.geolocationOrigin = origin;
		}
		else {
			callback.invoke(origin, false, false);
		}
	}

	/**
	 * Grants the resources requested by pages of the registration's own site (URLS.BASE_URL, over
	 * https); a request from any other origin is denied.
	 *
	 * @param request      Request
	 */
	@Override
	public void onPermissionRequest(final PermissionRequest request) {
		// A PermissionRequest must be answered on the UI thread, so the origin check is posted
		// there.
		activity.runOnUiThread(() -> grantPermissionRequest(request));
	}

	public static void grantPermissionRequest(PermissionRequest request) {
		Uri origin = request.getOrigin();
		String host = Uri.parse(URLS.BASE_URL).getHost();
		// A match needs the https scheme and the same host as BASE_URL, compared
		// case-insensitively. Port and path are ignored, so any https page on that host gets every
		// resource it asked for. A BASE_URL without a host denies all requests.
		if ("https".equalsIgnoreCase(origin.getScheme()) && host != null && host.equalsIgnoreCase(origin.getHost())) {
			request.grant(request.getResources());
		} else {
			request.deny();
		}
	}

	/*
	 * Keeps the upload callback; no chooser is started here
	 */
	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
		if(SmartWebView.MV_FUPLOAD) {
			activity.mFileMessage = uploadMsg;
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType(SmartWebView.MV_F_TYPE);
		}
	}

	public boolean onShowFileChooser(WebView webView,
	                                 ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {

		// Permission requests start here but are not awaited; the chooser below opens in the same
		// call.
		activity.get_file();

		if(SmartWebView.MV_FUPLOAD) {
			// A callback still pending is answered with null first, so it is resolved before being
			// replaced.
			if (activity.mFilePath != null) {
				activity.mFilePath.onReceiveValue(null);
			}
			activity.mFilePath = filePathCallback;

			// File Chooser
			Intent fileSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
			fileSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
			fileSelectionIntent.setType(SmartWebView.MV_F_TYPE);

			//Camera Capture
			Intent[] captureIntentArray;
			if (SmartWebView.MV_CAMUPLOAD) {
				Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// Ensure that there's a camera activity to handle the intent
				if (captureIntent.resolveActivity(activity.getPackageManager()) != null) {
					File photoFile = null;
					try {
						photoFile = activity.create_image();
					} catch (IOException ex) {
						// Camera capture is left out when the image file can't be created
					}
					// Continue if File was successfully created
					if (photoFile != null) {
						activity.mCamMessage = "file:" + photoFile.getAbsolutePath();
						captureIntent.putExtra("PhotoPath", activity.mCamMessage);
						captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
					} else {
						captureIntent = null;
					}
				}
				// captureIntent is null only when the image file could not be created. If no
				// camera app resolves, the intent is kept without an output file.
				captureIntentArray = captureIntent != null ? new Intent[]{captureIntent} : new Intent[0];
			} else {
				captureIntentArray = new Intent[0];
			}

			// Pick Chooser (File & Camera Capture)
			Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
			chooserIntent.putExtra(Intent.EXTRA_INTENT, fileSelectionIntent);
			chooserIntent.putExtra(Intent.EXTRA_TITLE, activity.getString(R.string.fl_chooser));
			chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, captureIntentArray);

			// On Select
			activity.startActivityForResult(chooserIntent, 1);
		}

		// Returning true tells WebView that this client has taken filePathCallback.
		return true;
	}

	/**
	 * Matched by the 1002 branch in QuickRegActivity.onRequestPermissionsResult.
	 */
	public static final int LOCATION_REQUEST_CODE =1002;

}
