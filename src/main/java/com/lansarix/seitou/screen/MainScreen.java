/*
 * Runs the main play screen of a day-by-day life simulation in which money, blood and soul change
 * as days pass. putResource cuts the sprite sheets, builds the top status bar, the home button and
 * the menu, then calls firstShow to restore any saved job. After that, render advances a day
 * clock; each frame it moves the two bars toward the day's expected change, and at each day
 * boundary settleDay applies the real changes to the static UserManager fields. The static pause
 * flag stops all of this; game over, training, the back-key dialog and the screen's own setters
 * set it. Taking a job draws a marker and a path from home, and the job only takes effect once
 * that animation ends.
 */
package com.lansarix.seitou.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.lansarix.seitou.BaseScreen;
import com.lansarix.seitou.EventManager;
import com.lansarix.seitou.GameManager;
import com.lansarix.seitou.IWantCar;
import com.lansarix.seitou.TeiSuu;
import com.lansarix.seitou.UIManager;
import com.lansarix.seitou.UserManager;
import com.lansarix.seitou.components.BtnEvent;
import com.lansarix.seitou.components.BtnHome;
import com.lansarix.seitou.components.BtnJob;
import com.lansarix.seitou.components.BtnResign;
import com.lansarix.seitou.components.BtnYaohao;
import com.lansarix.seitou.components.CButton;
import com.lansarix.seitou.components.CLabel;
import com.lansarix.seitou.components.ChangeStageButton;
import com.lansarix.seitou.components.DiaLogQiangZhiYaoHao;
import com.lansarix.seitou.components.DialogReturnMessage;
import com.lansarix.seitou.components.MenuBar;
import com.lansarix.seitou.components.ProgressBar;
import com.lansarix.seitou.components.TrainingGroup;
import com.lansarix.seitou.entity.Coin;
import com.lansarix.seitou.entity.Job;
import com.lansarix.seitou.teisuu.Work;

import java.util.ArrayList;
import java.util.List;

public class MainScreen extends BaseScreen {
	/**
	 * Cells of mainstage.png indexed [row][column]; Work entries select their marker sprite from
	 * this grid by row and column index.
	 */
	TextureRegion[][] regions;
	MenuBar menuBar;
	TextureRegion regBtnShowMenu;
	TextureRegion regDollar;
	TextureRegion regBlood;
	TextureRegion regSoul;
	CButton btnHome;
	CButton btnShowMenu;
	Group topGroup;
	TextureRegion regMyHome;
	TextureRegion regMenuBack;
	ProgressBar barBlood;
	ProgressBar barSoul;
	Texture resource;
	/**
	 * Static, so every MainScreen instance and any other class share one pause state; isPause and
	 * setPause read and write this same field.
	 */
	public static boolean pause = false;
	CLabel lblDaojishi;
	CLabel lblKane;
	TextureRegion regJob;
	TextureRegion regYAOHAO;
	TextureRegion regDoctor;
	TextureRegion regGoHome;
	TextureRegion regBuyCar;
	Group doctorGroup;
	/**
	 * Seconds counted toward the current day; it is reset to zero when a day is settled.
	 */
	float elapsed;
	/**
	 * While true, the screen is in treatment mode: render spawns falling coins instead of moving
	 * the bars or firing events, and settleDay runs the treatment charges.
	 */
	boolean seeDoctor = false;
	EventManager eventManager = new EventManager(this);
	Image imgPath;
	Image imgGameOver;
	Image imgWork;
	/**
	 * Null means no job is active; showWorkPosition sets it only after the path animation
	 * finishes.
	 */
	Job currentJob;
	TextureRegion[] coins;
	/**
	 * Guards onPressBack so repeated back presses open only one return dialog; setExit clears it.
	 */
	boolean isExit=false;

	public MainScreen(Game game) {
		super(game);
	}

	@Override
	protected void putResource(Group grpContent) {
		resource = assetManager.get("mainstage/mainstage.png");
		// Splits the sheet into a 5-column by 4-row grid, so regions[r][c] is the cell at row r
		// and column c.
		regions = TextureRegion.split(resource, resource.getWidth() / 5,
				resource.getHeight() / 4);
		regBtnShowMenu = regions[0][1];
		regDollar = regions[0][0];
		regBlood = regions[0][2];
		regSoul = regions[0][3];
		regMyHome = regions[1][0];
		regMenuBack = regions[2][3];
		regJob = regions[3][0];
		regDoctor = regions[3][1];
		regGoHome = regions[3][2];
		regBuyCar = regions[3][3];
		regYAOHAO = regions[3][4];
		Texture texCoins = assetManager.get("mainstage/coins.png");
		// Keeps only row 0 of a 4-by-1 split, giving the four coin frames that Coin receives.
		coins=TextureRegion.split(texCoins, texCoins.getWidth() / 4, texCoins
				.getHeight())[ 0];
		
		topGroup = new Group();
		topGroup.setSize(stage.getWidth(), UIManager.BUTTON_SIZE);
		// Align.topLeft at y = stage height pins the bar's top edge to the top of the stage.
		topGroup.setPosition(0, stage.getHeight(), Align.topLeft);
		Image imgTopGroupBack = new Image(regions[1][4]);
		imgTopGroupBack.setFillParent(true);

		topGroup.addActor(imgTopGroupBack);
		
		stage.addActor(topGroup);

		Group grpDollar = new Group();
		grpDollar.setSize(topGroup.getWidth() * 0.333f, topGroup.getHeight());
		Image imgDollarGroupBack = new Image(regions[0][4]);
		imgDollarGroupBack.setSize(grpDollar.getWidth() * 0.75f,
				grpDollar.getHeight() * 0.75f);
		imgDollarGroupBack.setPosition(grpDollar.getWidth() / 2,
				grpDollar.getHeight() / 2,Align.center);
		grpDollar.addActor(imgDollarGroupBack);
		topGroup.addActor(grpDollar);

		Image imgDollar = new Image(regDollar);
		imgDollar.setSize(UIManager.BUTTON_SIZE * 0.7f, UIManager.BUTTON_SIZE * 0.7f);
		imgDollar.setPosition(UIManager.MARGIN / 2, grpDollar.getHeight() / 2,
				Align.left);
		grpDollar.addActor(imgDollar);

		CLabel lblDollar =new CLabel("[BLACK]\u8d22\u529b[]");
		lblDollar.setSize(grpDollar.getWidth(), UIManager.LABEL_HEIGHT);
		lblDollar.setPosition(imgDollar.getX(Align.right), imgDollar.getY());
		grpDollar.addActor(lblDollar);

		Group grpBlood = new Group();
		grpBlood.setSize(topGroup.getWidth() * 0.333f, topGroup.getHeight());
		// The three groups each take a third of the bar: dollar at the default origin on the left,
		// blood centred here, and soul right-aligned below.
		grpBlood.setPosition(topGroup.getWidth() / 2f, 0, Align.bottom);
		topGroup.addActor(grpBlood);

		Image imgBloodGroupBack = new Image(regions[0][4]);
		imgBloodGroupBack.setSize(grpBlood.getWidth() * 0.75f,
				grpBlood.getHeight() * 0.75f);
		imgBloodGroupBack.setPosition(grpBlood.getWidth() / 2,
				grpBlood.getHeight() / 2, Align.center);
		grpBlood.addActor(imgBloodGroupBack);
		
		Image imgBlood = new Image(regBlood);
		imgBlood.setSize( UIManager.BUTTON_SIZE * 0.7f, UIManager.BUTTON_SIZE * 0.7f);
		imgBlood.setPosition(UIManager.MARGIN / 2, grpDollar.getHeight() / 2,
				Align.left);
		grpBlood.addActor(imgBlood);

		CLabel lblBlood = new CLabel("[BLACK]\u4f53\u529b[]");
		lblBlood.setSize(grpBlood.getWidth(),  UIManager.LABEL_HEIGHT);
		lblBlood.setPosition(imgBlood.getX(Align.right), imgBlood.getY());
		grpBlood.addActor(lblBlood);

		Group grpSoul = new Group();
		grpSoul.setSize(topGroup.getWidth() * 0.333f, topGroup.getHeight());
		grpSoul.setPosition(topGroup.getWidth(), 0, Align.bottomRight);
		topGroup.addActor(grpSoul);
		
		Image imgSoulGroupBack = new Image(regions[0][4]);
		imgSoulGroupBack.setSize(grpSoul.getWidth() * 0.75f,
				grpSoul.getHeight() * 0.75f);
		imgSoulGroupBack.setPosition(grpSoul.getWidth() / 2,
				grpSoul.getHeight() / 2, Align.center);
		grpSoul.addActor(imgSoulGroupBack);

		Image imgSoul=new Image(regSoul);
		imgSoul.setSize( UIManager.BUTTON_SIZE * 0.7f,  UIManager.BUTTON_SIZE * 0.7f);
		imgSoul.setPosition(UIManager.MARGIN / 2, grpDollar.getHeight() / 2,
				Align.left);
		grpSoul.addActor(imgSoul);

		CLabel lblSoul=new CLabel("[PURPLE]\u5fc3\u529b[]");
		lblSoul.setSize(grpSoul.getWidth(),  UIManager.LABEL_HEIGHT);
		lblSoul.setPosition(imgSoul.getX(Align.right), imgSoul.getY());
		grpSoul.addActor(lblSoul);

		// Shows the current money; updateBar and settleDay rewrite its text.
		lblKane = new CLabel(String.valueOf(UserManager.dollar), Align.center);
		lblKane.setSize(grpDollar.getWidth(), 0.8f * grpDollar.getHeight());
		lblKane.setPosition(0, 0, Align.topLeft);
		lblKane.setColor(Color.BLACK);
		grpDollar.addActor(lblKane);

		barBlood = new ProgressBar(grpBlood.getWidth(), 0.2f * grpBlood.getHeight());
		barBlood.setPosition(0, 0, Align.topLeft);
		barBlood.setImgBack(new Image(UIManager.PROGRESSBAR_BACK));
		barBlood.setImgFront(new Image(UIManager.REGS_COLORS[0][5]));
		// Bars use the same 0 to 1000 scale that settleDay's treatment branch clamps blood and
		// soul to.
		barBlood.setMaxValue(1000f);
		grpBlood.addActor(barBlood);

		barSoul = new ProgressBar(grpSoul.getWidth(), 0.2f * grpBlood.getHeight());
		barSoul.setPosition(0, 0, Align.topLeft);
		barSoul.setImgBack(new Image(UIManager.PROGRESSBAR_BACK));
		barSoul.setImgFront(new Image(UIManager.REGS_COLORS[0][9]));
		barSoul.setMaxValue(1000f);
		grpSoul.addActor(barSoul);
		
		// Days left are TeiSuu.OVER_DAYS minus the current day; render rewrites this text each
		// time a day ends.
		lblDaojishi = new CLabel("[BLACK]\u5012\u8ba1\u65f6:[][RED]"	+ (TeiSuu.OVER_DAYS-UserManager.currentDays) + "[]",Align.right);
		lblDaojishi.setSize(stage.getWidth(), UIManager.LABEL_HEIGHT);
		lblDaojishi.setPosition(barSoul.getX(Align.right), barSoul.getY(),Align.topRight);
		grpSoul.addActor(lblDaojishi);
		// Stays hidden until showDaojishi's large countdown has faded out.
		lblDaojishi.setVisible(false);

		
		btnHome = new BtnHome(new Image(regMyHome), this);
		btnHome.setSize(UIManager.BUTTON_SIZE * 1.5f, UIManager.BUTTON_SIZE * 1.5f);
		btnHome.setPosition(stage.getWidth() * 0.8f, stage.getHeight() * 0.2f,
				Align.center);

		btnHome.setOrigin(Align.bottom);
		// Starting at scale 0 with a bottom origin makes the button grow up from its base into the
		// elastic scale-in below.
		btnHome.setScale(0f);
		btnHome.setEnable(true);
		stage.addActor(btnHome);

		btnHome.addAction(Actions.scaleTo(1f, 1f, 1f, Interpolation.elastic));

		menuBar = new MenuBar(stage.getWidth(), UIManager.BUTTON_SIZE, this);
		menuBar.setPosition(0, UIManager.BUTTON_SIZE * 1.5f / 2,
				Align.right);
		Image imgMenuBack = new Image(regMenuBack);

		Image imgBtnShowMenu = new Image(regBtnShowMenu);
		menuBar.setImgBack(imgMenuBack);
		menuBar.setImgBtnShowMenu(imgBtnShowMenu);
		btnShowMenu = menuBar.getBtnShowMenu();

		stage.addActor(menuBar);

		Image imgYAOHAO = new Image(regYAOHAO);
		CButton btnYAOHAO = new CButton(imgYAOHAO) {
			@Override
			public void onClick(InputEvent event, float x, float y) {
				super.onClick(event, x, y);
				qiangZhiYaoHao();
			}
		};
		// The forced-draw item opens the dialog through qiangZhiYaoHao.
		menuBar.addMenuItem(btnYAOHAO, "\u6447\u53f7");

		Image imgJob = new Image(regJob);
		CButton btnJob = new BtnJob(imgJob, this);
		menuBar.addMenuItem(btnJob, "\u6c42\u804c");

		Image imgResign = new Image(regions[3][2]);
		CButton btnResign = new BtnResign(imgResign, this);
		btnResign.setEnable(true);
		menuBar.addResign(btnResign);

		Image imgDoctor = new Image(regDoctor);
		CButton btnDoctor = new CButton(imgDoctor) {
			@Override
			public void onClick(InputEvent event, float x, float y) {
				super.onClick(event, x, y);
				jiuyi();
			}
		};
		menuBar.addMenuItem(btnDoctor, "\u5c31\u533b");

		Image imgBuyCar = new Image(regBuyCar);
		ChangeStageButton btnBuyCar = new ChangeStageButton(imgBuyCar) {
			@Override
			public void onClick(InputEvent event, float x, float y) {
				// Goes through busEvent.showAD with the target screen class instead of switching
				// screens directly.
				IWantCar.busEvent.showAD(MainScreen.this, CarScreen.class);
			}
		};
		btnBuyCar.setEnable(true);
		menuBar.addMenuItem(btnBuyCar, "\u4e70\u8f66");

		// Any click on the content area collapses an open menu.
		grpContent.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (menuBar.isShowMenu())
					menuBar.toggle();
			}
		});
		
		// The countdown intro is skipped while training is needed.
		if(!UserManager.needTraining){
			showDaojishi();
		}
		firstShow();
	}

	public void changeScreenToCar() {
		// postRunnable defers setScreen to the start of the next frame, so the screen is not
		// replaced in the middle of input or action handling.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				game.setScreen(new CarScreen(game));
				if(menuBar.isShowMenu())
					menuBar.toggle();
			}
		});
		
		
	}

	@Override
	protected String setImageStageBackgroundPath() {
		return "mainstage/mainbackw.jpg";
	}

	@Override
	protected List<String> setResourcePathList() {
		List<String> resourceList=new ArrayList<String>();
		resourceList.add("mainstage/mainstage.png");
		resourceList.add("mainstage/coins.png");
		return resourceList;
	}

	public void firstShow(){
		// Called from putResource; it re-takes input and resets state after a game over before
		// restoring a saved job.
		Gdx.input.setInputProcessor(stage);
		if (gameOver) {
			gameOver = false;
			MainScreen.pause = false;
			imgGameOver.remove();
			currentJob = null;
			// Drops leftover event buttons from the finished run before resign clears the job.
			for(Actor actor: stage.getActors()){
				if(actor instanceof BtnEvent){
					actor.remove();
				}
			}
			resign();
		}
		if (UserManager.needTraining) {
			// Training pauses the day clock until the training overlay clears the flag.
			MainScreen.pause = true;
			TrainingGroup trainingGroup=new TrainingGroup(stage.getWidth(),stage.getHeight(),this);
			stage.addActor(trainingGroup);
		} 

		// Rebuilds the saved job from UserManager; jobId is used as the ordinal into
		// Work.values(), and -1 means no job.
		if (currentJob==null&&UserManager.jobId != -1) {
			currentJob = new Job();
			Work work = Work.values()[UserManager.jobId];
			currentJob.setId(UserManager.jobId);
			currentJob.setName(work.getName());
			currentJob.setDollar(UserManager.jobDollar);
			currentJob.setBlood(UserManager.jobBlood);
			currentJob.setSoul(UserManager.jobSoul);
			showWorkPosition(work, currentJob);
		}
		updateBar();
	}
	
	
	@Override
	protected void addStageBackground(Group grpBack) {
		super.addStageBackground(grpBack);
		setBackFill();
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		
		// Nothing advances while paused or before putResource has finished, so elapsed and day
		// settlement stop as well.
		if (!pause&&putResourceDone) {
			if(seeDoctor){
				Coin coin=new Coin(coins);
				coin.setSize(UIManager.BUTTON_SIZE*0.5f, UIManager.BUTTON_SIZE*0.5f);
				coin.setPosition(-coin.getWidth(), stage.getHeight()+coin.getHeight());
				// Each frame adds one coin that starts above the top-left corner and slides below
				// the stage to a random x between 0 and four times (width + coin width), taking 1,
				// 2 or 3 whole seconds.
				float x=MathUtils.random(0f, (stage.getWidth()+coin.getWidth())*4);
				float y=-coin.getHeight()*2f;
				coin.addAction(Actions.moveTo(x, y,MathUtils.random(1,3)));
				stage.addActor(coin);
			} else{
				// Per-frame drift spreads the day's net change over secondPerDay seconds. For cars
				// 1 to 3 the rate equals settleDay's scaled job gain plus expendDay's cost; for
				// example, car 1 with a job blood of 60 gives (60-20)*0.5 = 20 per day, which is
				// 60*0.5 - 10.
				if (currentJob != null) {
					float barBloodValue,barSoulValue;
					switch (UserManager.car) {
					case 1:
						// Example: with secondPerDay 10 and delta 0.1, a rate of 20 per day adds
						// 0.2 to the bar this frame.
						barBloodValue=barBlood.getCurrentValue() +(currentJob.getBlood() - 20) * 0.5F*delta/UserManager.secondPerDay;
						barSoulValue=barSoul.getCurrentValue() +(currentJob.getSoul() - 40) * 0.8F*delta/UserManager.secondPerDay;
						break;
					case 2:
						barBloodValue=barBlood.getCurrentValue() + (currentJob.getBlood() - 20) * 0.19999999F*delta/UserManager.secondPerDay;
						barSoulValue=barSoul.getCurrentValue()+ (currentJob.getSoul() - 40) * 0.5F*delta/UserManager.secondPerDay;
						break;
					case 3:
						barBloodValue=barBlood.getCurrentValue()+ (currentJob.getBlood() - 20) * 0.0F*delta/UserManager.secondPerDay;
						barSoulValue=barSoul.getCurrentValue()+ (currentJob.getSoul() - 40) * 0.19999999F*delta/UserManager.secondPerDay;
						break;
					default:
						barBloodValue=barBlood.getCurrentValue()+ (currentJob.getBlood() - 20)*delta/UserManager.secondPerDay;
						barSoulValue=barSoul.getCurrentValue()+ (currentJob.getSoul() - 40)*delta/UserManager.secondPerDay;
						break;
					}
					barBlood.setCurrentValue(barBloodValue);
					barSoul.setCurrentValue(barSoulValue);
				} else {
					// With no job the bars drift by expendDay's daily costs, which a car lowers. For
					// example, car 2 drains blood at 4 per day and soul at 20 per day.
					float barBloodValue,barSoulValue;
					switch (UserManager.car) {
					case 1:
						barBloodValue=barBlood.getCurrentValue() + (-20 + 10) * delta/UserManager.secondPerDay;
						barSoulValue=barSoul.getCurrentValue()  + (-40 + 8)  * delta/UserManager.secondPerDay;
						break;
					case 2:
						barBloodValue=barBlood.getCurrentValue()  + (-20 + 16) * delta/UserManager.secondPerDay;
						barSoulValue=barSoul.getCurrentValue()  + (-40 + 20) * delta/UserManager.secondPerDay;
						break;
					case 3:
						barBloodValue=barBlood.getCurrentValue()+ (-20 + 20) *delta/UserManager.secondPerDay;
						barSoulValue=barSoul.getCurrentValue()  + (-40 + 32) * delta/UserManager.secondPerDay;
						break;
					default:
						barBloodValue=barBlood.getCurrentValue()+ -20*delta/UserManager.secondPerDay;
						barSoulValue=barSoul.getCurrentValue()+ -40*delta/UserManager.secondPerDay;
						break;
					}
					barBlood.setCurrentValue(barBloodValue);
					barSoul.setCurrentValue(barSoulValue);
				}
				// The end checks and the random events run only outside treatment mode.
				gameOver();
				// Cars at -1 and below go to defaultEvent; 0 and above go to allEvent.
				if(UserManager.car>-1){
					eventManager.allEvent(stage);//car
				}else{
					eventManager.defaultEvent(stage);//not car
				}
			}
				
				
			// The frame that settles the day does not add its delta, and elapsed restarts from 0.
			if(elapsed<UserManager.secondPerDay){
				elapsed+=delta;
			}else{
				settleDay();
				UserManager.currentDays++;
				lblDaojishi.setText("[BLACK]\u5012\u8ba1\u65f6:[][RED]"+ (TeiSuu.OVER_DAYS-UserManager.currentDays)+"[]");
				elapsed=0;
				// Every 60th day spawns the rising draw button.
				if(UserManager.currentDays%60==0){
					yaohao();
				}
			}
		}
	}

	public void qiangZhiYaoHao() {
		// The dialog is 90% of the stage wide and 65% high, centred on the stage.
		DiaLogQiangZhiYaoHao diaLogQiangZhiYaoHao = new DiaLogQiangZhiYaoHao(stage.getWidth() * 0.9f,stage.getHeight()*0.65f, this);
		diaLogQiangZhiYaoHao.setPosition(stage.getWidth()/2, stage.getHeight()/2, Align.center);
		stage.addActor(diaLogQiangZhiYaoHao);
	}

	/**
	 * 更新画面
	 */
	public void updateBar(){
		// Copies the stored values back onto the bars and the money label, replacing any per-frame
		// drift.
		barBlood.setCurrentValue(UserManager.blood);
		barSoul.setCurrentValue(UserManager.soul);
		lblKane.setText(String.valueOf(UserManager.dollar));
	}
	
	private void jiuyi(){
		// Collapses the menu, then lays a full-screen tint whose alpha pulses between 0.3 and 0.6
		// every half second until seeDoctorStop removes it.
		menuBar.toggle();
		doctorGroup=new Group();
		doctorGroup.setSize(stage.getWidth(), stage.getHeight());
		stage.addActor(doctorGroup);
		Image imgBack = new Image(UIManager.REGS_COLORS[0][0]);
		imgBack.setFillParent(true);
		imgBack.setScaling(Scaling.stretch);
		imgBack.setColor(imgBack.getColor().r, imgBack.getColor().g,
				imgBack.getColor().b, 0.6f);
		doctorGroup.addActor(imgBack);
		imgBack.addAction(Actions.forever(Actions.sequence(Actions.alpha(0.3f, 0.5f), Actions.alpha(0.6f, 0.5f))));
		seeDoctor=true;
	}
	
	public void yaohao() {
		Image imgYaohao =new Image(UIManager.REGS_EVENT[0][0]);
		// The button's click starts the draw through the event manager.
		final BtnYaohao btnYaohao=new BtnYaohao(imgYaohao){
			@Override
			public void click() {
				eventManager.yaohao(stage);
			}
		};
		btnYaohao.setSize(UIManager.BUTTON_SIZE * 1.5f, UIManager.BUTTON_SIZE * 1.5f);
		// With Align.topLeft at y 0 the button starts just below the stage at a random x.
		btnYaohao.setPosition(MathUtils.random(0, stage.getWidth()-imgYaohao.getWidth()), 0, Align.topLeft);
		stage.addActor(btnYaohao);
		// Rises by the stage height plus the image height over 3 seconds, then removes itself.
		btnYaohao.addAction(Actions.sequence(Actions.moveBy(0, stage.getHeight()+imgYaohao.getHeight(), 3f,
								Interpolation.sineIn),
						Actions.run(new Runnable() {
							public void run() {
								btnYaohao.remove();
							}
						})));
	}
	
	/**
	 * Static end-of-run flag; firstShow tests it and resets it to false.
	 */
	public static boolean gameOver=false;
	/**
	 * Counts consecutive days with no money gain; it stops at 4 so the warning at 3 shows once per
	 * streak.
	 */
	int redMoji=0;

	private void settleDay() {
		// Treatment stops once money is 5000 or less, or when both stats are full. Otherwise each
		// day costs 2000 if blood is below 1000 and 3000 if soul is below 1000, and adds 100 to
		// each, clamped at 1000. Example: money 8000, blood 950, soul 1000 gives money 6000 and
		// blood 1000.
		if (seeDoctor) {
			if(UserManager.dollar<=5000){
				seeDoctorStop();
			}else if(UserManager.blood ==1000&&UserManager.soul ==1000){
				seeDoctorStop();
			}else{
				if(UserManager.blood <1000){
					UserManager.dollar -=2000;
				}
				if(UserManager.soul <1000){
					UserManager.dollar -=3000;
				}
				UserManager.blood =MathUtils.clamp(UserManager.blood +100, 0, 1000);
				UserManager.soul =MathUtils.clamp(UserManager.soul +100, 0, 1000);
				barBlood.setCurrentValue(UserManager.blood);
				barSoul.setCurrentValue(UserManager.soul);
				lblKane.setText(String.valueOf(UserManager.dollar));
			}
			
		} else {
			// Kept so the day's money change can be shown after settlement.
			int dollarBefore = UserManager.dollar;
			if (currentJob == null) {
				expendDay();
			} else {
				// A job with this name pays without the daily costs of expendDay.
				if(!"休假".equals(currentJob.getName())){
					expendDay();
				}
				UserManager.dollar += currentJob.getDollar();
				// A car lowers the job's blood and soul change. Example: car 2 keeps 20% of the
				// job's blood and 50% of its soul, so a job blood of 50 adds 10.
				switch (UserManager.car) {
				case 1:
					UserManager.blood += (currentJob.getBlood() + currentJob.getBlood() * -0.5f);
					UserManager.soul += (currentJob.getSoul() + currentJob.getSoul() * -0.2f);
					break;
				case 2:
					UserManager.blood += (currentJob.getBlood() + currentJob.getBlood() * -0.8f);
					UserManager.soul += (currentJob.getSoul() + currentJob.getSoul() * -0.5f);
					break;
				case 3:
					UserManager.blood += (currentJob.getBlood() + currentJob.getBlood() * -1f);
					UserManager.soul += (currentJob.getSoul() + currentJob.getSoul() * -0.8f);
					break;
				default:
					UserManager.blood += currentJob.getBlood();
					UserManager.soul += currentJob.getSoul();
					break;
				}
				
			}
			lblKane.setText(String.valueOf(UserManager.dollar));
			
			// 动画
			// The figure is the day's change in money, as settled above.
			int ani = UserManager.dollar - dollarBefore;
			
			CLabel lblAnimation = new CLabel(String.valueOf(ani), Align.center);
			if (ani > 0) {//统计连续负资产
				redMoji=0;
				lblAnimation.setColor(Color.RED);
			} else {
				// Zero counts as a loss day as well, because only a positive change resets the
				// streak.
				if(redMoji<4){
					redMoji++;
				}
				if(redMoji==3){
					CButton btn=new CButton(new Image(UIManager.REGS_COLORS[0][6]), "\u60a8\u6b63\u5904\u4e8e\u8d22\u653f\u8d64\u5b57\uff0c\u8bf7\u5c3d\u5feb\u627e\u65b0\u5de5\u4f5c", Color.WHITE);
					btn.setSize(stage.getWidth()*0.9f, UIManager.LABEL_HEIGHT);
					btn.setPosition(stage.getWidth()/2, stage.getHeight()*0.85f,Align.bottom);
					btn.addAction(Actions.sequence(Actions.delay(4f), Actions.fadeOut(1f),Actions.removeActor()));
					stage.addActor(btn);
				}
				lblAnimation.setColor(Color.BLACK);
				
			}
			lblAnimation.setSize(lblKane.getWidth(), lblKane.getHeight() * 0.8f);
			lblAnimation.setPosition(lblKane.getX(Align.center), lblKane.getY(),
					Align.top);
			// The figure drops by one button height while fading over one second, then removes
			// itself.
			lblAnimation
					.addAction(Actions.sequence(Actions.parallel(
							Actions.moveBy(0, -UIManager.BUTTON_SIZE, 1),
							Actions.fadeOut(1)), Actions.removeActor()));
			lblKane.getParent().addActor(lblAnimation);
		}
	}

	private void seeDoctorStop() {
		// Clears the overlay reference so a later jiuyi builds a new one.
		if(doctorGroup!=null){
			doctorGroup.remove();
			doctorGroup=null;
		}
		seeDoctor=false;
	}

	private void expendDay() {
		// Daily costs depend on the car; the float constants are narrowed back into the money
		// field by the compound assignment.
		switch (UserManager.car) {
		case 1:
			UserManager.dollar += -300.0F;
			UserManager.blood += -10.0F;
			UserManager.soul += -32.0F;
			break;
		case 2:
			UserManager.dollar += -320.0F;
			UserManager.blood += -3.9999998F;
			UserManager.soul += -20.0F;
			break;
		case 3:
			UserManager.dollar += -340.0F;
			UserManager.blood += -0.0F;
			UserManager.soul += -7.9999995F;
			break;
		default:
			UserManager.dollar += TeiSuu.EXPEND_DOLLAR;
			UserManager.blood += TeiSuu.EXPEND_BLOOD;
			UserManager.soul += TeiSuu.EXPEND_SOUL;
			break;
		}
	}

	public boolean isPause() {
		return pause;
	}

	public void setPause(boolean pause) {
		MainScreen.pause = pause;
	}

	public void showWorkPosition(final Work work, final Job job ) {
		// Replaces any earlier marker and path, so only one work position is shown at a time.
		if (imgWork != null) {
			imgWork.remove();
		}
		if (imgPath != null) {
			imgPath.remove();
		}
		// The menu button is turned off while the marker and path animate.
		btnShowMenu.setEnable(false);

		// Random position inside the work's rectangle, whose bounds are fractions of the stage
		// size.
		float x = MathUtils.random(stage.getWidth() * work.getPositionX(),
				stage.getWidth() * work.getPositionEndX());
		float y = MathUtils.random(stage.getHeight() * work.getPositionY(),
				stage.getHeight() * work.getPositionEndY());
		imgWork = new Image(regions[work.getRowIndex()][work.getColIndex()]);
		imgWork.setSize(UIManager.BUTTON_SIZE * 1.5f, UIManager.BUTTON_SIZE * 1.5f);
		imgWork.setPosition(x, y, Align.center);
		imgWork.setOrigin(Align.center);
		imgWork.setScale(0f);
		imgWork.addAction(Actions.sequence(
				Actions.scaleTo(1f, 1f, 1f, Interpolation.elastic),
				Actions.run(new Runnable() {
					public void run() {
						imgPath = new Image(regions[2][4]);
						// Path length is the straight-line distance from home to the marker.
						// Example: offsets of 30 and 40 give 50.
						float xiebian = calcPathLength(imgWork.getX(Align.center)
								- btnHome.getX(Align.center),
								imgWork.getY(Align.center)
										- btnHome.getY(Align.center));
						imgPath.setSize(stage.getWidth() * 0.03f, xiebian);
						imgPath.setPosition(btnHome.getX(Align.center), btnHome.getY(Align.center),Align.bottom);
						imgPath.setOrigin(Align.bottom);
						imgPath.setScaleY(0f);
						// Rotation is 90 minus acos(dx / length), with dx = home.x - marker.x. A
						// marker straight above gives 0, directly left gives 90 (anticlockwise)
						// and directly right gives -90.
						imgPath.setRotation(90f-calcDegree(btnHome.getX(Align.center)
								- imgWork.getX(Align.center), xiebian));
						// The path grows from home by scaling Y from 0 to 1 over one second.
						imgPath.addAction(Actions.sequence(Actions.scaleTo(1f, 1f, 1f),
								Actions.run(new Runnable() {
									public void run() {
										// The job becomes current only here, so it earns nothing
										// until the path has finished.
										changeBtnWorkToBtnResign(job);
										if(menuBar.isShowMenu())
											menuBar.toggle();
									}
								})));
						stage.addActor(imgPath);
						// Moves the path to the second slot of the stage's draw order, so most
						// other actors draw over it.
						imgPath.setZIndex(1);
					}
				})));
		stage.addActor(imgWork);

		// toFront only reorders the label within its parent group.
		lblKane.toFront();
	}

	public void changeBtnWorkToBtnResign(Job job) {
		currentJob=job;
		menuBar.changeBtnWorkToBtnResign();
	}
	
	private float calcPathLength(float a, float b) {
		// Hypotenuse of the two offsets.
		return (float) Math.sqrt(Math.pow(a, 2) + Math.pow(b, 2));
	}

	private float calcDegree(float linbian, float xiebian) {
		// Angle in degrees whose cosine is the ratio; for ratios in [-1, 1] acos gives 0 to 180.
		return (float) Math.toDegrees(Math.acos(linbian / xiebian));
	}

	public void resign() {
		// Clears the job on the screen and in UserManager, then saves, so a restart does not
		// restore it.
		currentJob=null;
		UserManager.jobId=-1;
		UserManager.jobDollar=0;
		UserManager.jobSoul=0;
		UserManager.jobBlood=0;
		GameManager.saveUserInfo();
		if(menuBar.isShowMenu()){
			menuBar.toggle();
		}
		// The path shrinks to zero height; the marker is shrunk and removed only when a path
		// exists.
		if (imgPath != null) {
			imgPath.addAction(Actions.sequence(Actions.scaleTo(1f, 0f, 1f),
					Actions.run(new Runnable() {
						public void run() {
							imgPath = null;
						}
					})));
			if (imgWork != null) {
				imgWork.addAction(Actions.sequence(
						Actions.scaleTo(0f, 0f, 1f), Actions.run(new Runnable() {
							public void run() {
								imgWork.remove();
								imgWork = null;
							}
						})));
			}
		}
	}

	public void gameOver() {
		// Any stat below zero, or the day count past TeiSuu.OVER_DAYS, pauses the game; equality
		// is still allowed.
		if (UserManager.soul < 0) {
			pause = true;
		} else if (UserManager.blood < 0) {
			pause = true;
		} else if (UserManager.dollar < 0) {
			pause = true;
		}else if (UserManager.currentDays >TeiSuu.OVER_DAYS) {
			pause = true;
		}
		
		// Because render calls this only while unpaused and pausing stops render's loop, a run
		// reaches this overlay once from render.
		if (pause) {
			if(!menuBar.isShowJob())
				menuBar.changeBtnWorkToBtnResign();
			
			imgGameOver =new Image(UIManager.REGS_COLORS[0][8]);
			imgGameOver.setFillParent(true);
			imgGameOver.setScaling(Scaling.stretch);
			imgGameOver.setColor(imgGameOver.getColor().r, imgGameOver.getColor().g,
					imgGameOver.getColor().b, 0f);
			// The overlay fades in over 3 seconds and then goes to the over screen through showAD.
			imgGameOver.addAction(Actions.sequence(Actions.fadeIn(3f),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							imgGameOver.remove();
							IWantCar.busEvent.showAD(MainScreen.this, OverScreen.class);
						}
					})));
			stage.addActor(imgGameOver);
		}
	}

	public void changeScreenToGameOver() {
		// Deferred to the next frame like changeScreenToCar.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				game.setScreen(new OverScreen(game));
			}
		});
		
		
	}

	public void fadePath(){
		// Adds the forever pulse, alpha 0.6 then back to 1 with one second per step, only the
		// first time.
		if(pathFadeAction==null){
			pathFadeAction=Actions.forever(Actions.sequence(Actions.alpha(0.6f, 1f),
					Actions.fadeIn(1f)));
			imgPath.addAction(pathFadeAction);
		}
	}
	
	public void showDaojishi() {
		// Large countdown that fades out over 3 seconds, then shows the small countdown label in
		// the top bar.
		final Group grpDaojishi=new Group();
		grpDaojishi.setSize(stage.getWidth(), stage.getHeight()*0.6f);
		grpDaojishi.setPosition(0, stage.getHeight()/2, Align.left);
		CLabel lblBigDaojishi = new CLabel("[RED]\u8ddd11\u67081\u65e5\uff0c\u8fd8\u6709[]",Align.center);
		lblBigDaojishi.setSize(grpDaojishi.getWidth(), grpDaojishi.getHeight()*0.2f);
		lblBigDaojishi.setPosition(0, grpDaojishi.getHeight(), Align.topLeft);
		grpDaojishi.addActor(lblBigDaojishi);
		CLabel lblDays=new CLabel(String.valueOf(TeiSuu.OVER_DAYS-UserManager.currentDays)+"天",Align.center);
		lblDays.setColor(Color.RED);
		lblDays.setSize(grpDaojishi.getWidth(), lblBigDaojishi.getHeight()*2);
		lblDays.setPosition(lblBigDaojishi.getX(), lblBigDaojishi.getY(),Align.topLeft);
		grpDaojishi.addActor(lblDays);
		
		stage.addActor(grpDaojishi);
		
		grpDaojishi.addAction(Actions.sequence(Actions.fadeOut(3f),Actions.run(new Runnable() {
			@Override
			public void run() {
				grpDaojishi.remove();
				lblDaojishi.setVisible(true);
			}
		})));
	}

	@Override
	public void onPressBack() {
		// Pauses the game and opens a return dialog sized 70% by 40% of the stage.
		if(!isExit){
			pause=true;
			isExit=true;
			DialogReturnMessage dialogReturnMessage=new DialogReturnMessage(stage.getWidth()*0.7f,stage.getHeight()*0.4f, this);
			dialogReturnMessage.setPosition(stage.getWidth()/2, stage.getHeight()/2, Align.center);
			stage.addActor(dialogReturnMessage);
		}
	}
	/**
	 * The pulse added by fadePath, kept so removeFadePath can take it off again.
	 */
	Action pathFadeAction;
	public void removeFadePath(){
		if(pathFadeAction!=null)
		imgPath.removeAction(pathFadeAction);
		// A zero-length fadeIn restores full opacity at once.
		imgPath.addAction(Actions.fadeIn(0f));
	}
	
	public void setCurrentJob(Job currentJob) {
		this.currentJob = currentJob;
	}

	public Job getCurrentJob() {
		return currentJob;
	}

	public MenuBar getMenuBar() {
		return menuBar;
	}

	public CButton getBtnHome() {
		return btnHome;
	}


	/**
	 * Lets the back key open the return dialog again.
	 */
	public void setExit(boolean exit) {
		isExit = exit;
	}

	
}
