/*
 * Entry screen that turns on keep-screen-on and, on creation, launches LevelSelectActivity with
 * request code 1 through startOperationActivity. onActivityResult is empty, so this activity does
 * nothing when the level screen returns.
 */
package com.evlatro.games.BigHeadBuddha;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.evlatro.games.shoot.libs.DebugTool;

public class MainActivity extends Activity
{
	/**
	 * Used both to pick the activity to launch and as its request code.
	 */
	private final static int SCREEN_LEVEL_SELECT  = 1 ;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);		
	    setContentView(R.layout.main);
	    
	    //////////////////// debug tool /////////////////
	    DebugTool.CreateInstance(this) ;

		startOperationActivity(SCREEN_LEVEL_SELECT) ;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    // Start an activity based on the passed screen code.
    private boolean startOperationActivity(int screenCode) {
        Intent intent = null;
        switch (screenCode) {
            case SCREEN_LEVEL_SELECT:
                intent = new Intent(this, LevelSelectActivity.class);
                break;
        }
        if (intent != null) {
            startActivityForResult(intent, screenCode);
            return true;
        }
        return false;
    }
}
