// Stand-in for the Facebook share service, which can't be had here: nothing goes over the network.
// What the game asks to post is kept where a run can see it: the photo as facebook_share.png in the
// app's files folder, the texts in the log.
package com.evlatro.games.BigHeadBuddha;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FacebookShareLib {
	private static final String TAG = "FacebookShareLib";
	private Activity mActivity;

	public FacebookShareLib(Activity activity) {
		mActivity = activity;
	}

	public void postPhoto(Bitmap photo) {
		File file = new File(mActivity.getFilesDir(), "facebook_share.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
			Log.i(TAG, "photo posted: " + file);
		} catch (IOException e) {
			Log.e(TAG, "photo not posted", e);
		}
	}

	public void postStatusUpdate(String title, String description, String link, String pictureUrl) {
		Log.i(TAG, "status posted: " + title + " | " + description + " | " + link + " | " + pictureUrl);
	}

	public void invite(String appLinkUrl, String previewImageUrl) {
		Log.i(TAG, "invite sent: " + appLinkUrl + " | " + previewImageUrl);
	}
}
