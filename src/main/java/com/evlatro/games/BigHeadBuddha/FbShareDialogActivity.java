/*
 * Shows a title-less yes/no dialog asking whether to share to Facebook and returns the answer to
 * the caller. Either button finishes with RESULT_OK and a boolean "isShareFb" extra; GameActivity
 * reads it under request code 101.
 */
package com.evlatro.games.BigHeadBuddha;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class FbShareDialogActivity extends Activity {

	private UserInfoSingleton mUserInfoSingleton ;
	private AdmobHandler      mAdmobHandler      = null ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.share_fb_dialog);

		// Preset so that leaving by the system back key, without pressing either button, returns
		// RESULT_CANCELED and no extra.
		setResult(RESULT_CANCELED);

		Button yes_btn = (Button) findViewById(R.id.yes_btn);

		yes_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				setResult(RESULT_OK);
				Intent return_intent = new Intent();
				return_intent.putExtra("isShareFb", true);
				// This call replaces the bare RESULT_OK set just above, so the extra travels with
				// the result.
				setResult(RESULT_OK, return_intent);

				FbShareDialogActivity.this.finish();
			}
		});

		Button no_btn = (Button) findViewById(R.id.no_btn);

		no_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				setResult(RESULT_OK);
				Intent return_intent = new Intent();
				return_intent.putExtra("isShareFb", false);
				setResult(RESULT_OK, return_intent);
				FbShareDialogActivity.this.finish();
			}
		});
	}
}
