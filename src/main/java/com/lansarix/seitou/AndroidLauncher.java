/*
 * Starts the game on Android and wires a spot-ad SDK into it. onCreate hands IWantCar a
 * BusEventImpl bound to this activity, and the lifecycle callbacks pass pause, stop and exit on to
 * the SpotManager singleton. When game code asks for an ad, BusEventImpl shows a spot. Once the ad
 * is clicked or fails with a non-zero code, it calls back into the screen or component that asked
 * for it.
 */
package com.lansarix.seitou;

import android.os.Bundle;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.lansarix.seitou.components.BtnJob;
import com.lansarix.seitou.components.DiaLogQiangZhiYaoHao;
import com.lansarix.seitou.screen.CarScreen;
import com.lansarix.seitou.screen.MainScreen;
import com.lansarix.seitou.screen.OverScreen;
import com.lansarix.seitou.screen.YaoHaoScreen;

import ad.core.sdk.nm.sp.SpotListener;
import ad.core.sdk.nm.sp.SpotManager;

public class AndroidLauncher extends AndroidApplication {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// The BusEventImpl keeps this activity so that ad calls can reach SpotManager and show
		// toasts on it.
		initialize(new IWantCar(new BusEventImpl(this)), config);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		SpotManager.getInstance(this).onAppExit();
	}
	@Override
	protected void onPause() {
		super.onPause();
		SpotManager.getInstance(this).onPause();
	}
	@Override
	protected void onStop() {
		super.onStop();
		SpotManager.getInstance(this).onStop();
	}


	/**
	 * Android side of BusEvent: it shows a spot ad and, when the ad is clicked or fails with a
	 * non-zero code, resumes the action the ad was holding back.
	 */
	static class BusEventImpl extends BusEvent {
		private AndroidLauncher androidLauncher;

		public BusEventImpl(AndroidLauncher androidLauncher) {
			this.androidLauncher = androidLauncher;
		}

		@Override
		public void pay(float dollars, Group pop) {
		}

		@Override
		public void showAD(final Object src, final Object target) {
			SpotManager.getInstance(androidLauncher).showSpot(androidLauncher, new SpotListener() {
				@Override
				public void onShowSuccess() {

				}

				@Override
				public void onShowFailed(int errorCode) {
					switch (errorCode) {
						case 0:
							Toast.makeText(androidLauncher, "您的网络无法使用，请您调整网络再试。", Toast.LENGTH_LONG).show();
							break;
						default:
							// Any non-zero failure code still lets the player go on, so the
							// held-back action runs as if the ad had been seen.
							onAdOver(src,target);
							break;
					}
				}

				@Override
				public void onSpotClosed() {
					// The spot is hidden only while the SDK still reports it as showing.
					if(SpotManager.getInstance(androidLauncher).isSpotShowing()){
						SpotManager.getInstance(androidLauncher).hideSpot();
					}
				}

				@Override
				public void onSpotClicked(boolean b) {
					onAdOver(src, target);
				}
			});
		}

		/**
		 * Dispatches on the runtime type of src. For a MainScreen, the target class picks the car
		 * screen or the game-over screen. A src of any other type, or a MainScreen with any other
		 * target, does nothing.
		 */
		private void onAdOver(Object src, Object target) {
			if(src instanceof DiaLogQiangZhiYaoHao){
				((DiaLogQiangZhiYaoHao)src).showADSuccess();
			}else if(src instanceof YaoHaoScreen){
				((YaoHaoScreen)src).showADSuccess();
			}else if(src instanceof MainScreen){
				if(target == CarScreen.class){
					((MainScreen)src).changeScreenToCar();
				}else if(target == OverScreen.class){
					((MainScreen)src).changeScreenToGameOver();
				}
			}else if (src instanceof BtnJob){
				((BtnJob)src).showJob();
			}else if(src instanceof OverScreen){
				((OverScreen) src).restartGame();
			}
		}

		@Override
		public void checkAdReceive(Stage stage) {
		}
	}

}
