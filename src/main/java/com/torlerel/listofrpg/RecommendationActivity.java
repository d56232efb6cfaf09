/*
 * Hands the recommendation display to the GameFeat SDK: onCreate creates the controller, shows it
 * over this activity and finishes, and onStart activates that same controller with three false
 * flags.
 */
package com.torlerel.listofrpg;

import android.app.Activity;
import android.os.Bundle;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;

public class RecommendationActivity extends Activity{
	GameFeatAppController gfAppController;
	getImageData getImageData;
	
	//オーバーライド　初期化処理
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		gfAppController = new GameFeatAppController();
		gfAppController.show(this);
		finish();
	}
	
	//オーバーライド
	@Override
	public void onStart(){
		super.onStart();
		gfAppController.activateGF(this, false, false, false);
	}
}
