/*
 * Runs the car-plate lottery mini-game: putResource builds a column of labels filled from
 * UserManager, a start button, a content group grpCon and a hidden end bar grpEnd. Pressing start
 * calls start(), which adds a progress bar and raises the start flag that render polls every
 * frame. render fills the bar, fires throwBall at evenly spaced points and passes the outcome to
 * yaohaoOver. yaohaoOver bumps the shared UserManager counters and shows either the win animation
 * with an exit button, or the miss result with return and calculate buttons. adsuccess, posted to
 * the render thread by showADSuccess, simulates how many draws a win would take.
 */
package com.lansarix.seitou.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.lansarix.seitou.BaseScreen;
import com.lansarix.seitou.GameManager;
import com.lansarix.seitou.IWantCar;
import com.lansarix.seitou.UIManager;
import com.lansarix.seitou.UserManager;
import com.lansarix.seitou.components.BtnShared;
import com.lansarix.seitou.components.CButton;
import com.lansarix.seitou.components.CLabel;
import com.lansarix.seitou.components.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public class YaoHaoScreen extends BaseScreen {

	CLabel lblCode, lblZhiBiaoType, lblState, lbl1,lbl2, lbl3, lbl4, lblBaseCode;
	CButton btnStart, btnCalculate;
	Group grpCon, grpEnd;
	ProgressBar bar;
	ParticleEffect particleEffect;
	
	/**
	 * Set by start() and cleared by render once a draw ends; while it is true, each frame advances
	 * the bar.
	 */
	boolean start = false;	//开始摇号
	/**
	 * A 4-column by 2-row grid cut from yaohaoresource; row 0 columns 0 to 2 are the miss balls
	 * picked at random, and row 0 column 3 is the win image.
	 */
	TextureRegion[][] regions;
	/**
	 * Index of the next bar boundary; a draw fires once the bar passes throwBall times
	 * 2500/yaohaoBeishu.
	 */
	int throwBall = 1;		//第几次投球
	/**
	 * Raised for a single frame when a boundary is crossed and consumed at once, so render makes
	 * at most one draw per frame.
	 */
	boolean canThrow = false;
	
	public YaoHaoScreen(Game game) {
		super(game);
	}

	@Override
	protected void putResource(Group parent) {
		
		Texture texResource = assetManager.get("yaohaostage/yaohaoresource.png");
		regions = TextureRegion.split(texResource, texResource.getWidth() / 4, texResource.getHeight() / 2);
		
		particleEffect = new ParticleEffect();
		particleEffect.load(Gdx.files.internal("yaohaostage/win.p"),Gdx.files.internal("yaohaostage"));

		lblCode = new CLabel("[#2e8393]申请编码："+"[]  [RED]"+UserManager.code+"[]");
		lblCode.setSize(stage.getWidth() * 0.75f, UIManager.BUTTON_SIZE / 2);
		lblCode.setPosition(stage.getWidth() / 2, stage.getHeight() * 0.85f, Align.top);
		stage.addActor(lblCode);
		
		lblZhiBiaoType = new CLabel("[#2e8393]指标类型：[]  [RED]普通指标[]");
		lblZhiBiaoType.setSize(lblCode.getWidth(), lblCode.getHeight());
		// Aligning topLeft at the previous label's x and y, which is its bottom-left corner, puts
		// this label directly below it; every later label chains the same way.
		lblZhiBiaoType.setPosition(lblCode.getX(), lblCode.getY(), Align.topLeft);
		stage.addActor(lblZhiBiaoType);
		
		lblState = new CLabel("[#2e8393]申请状态：[]  [RED]审核通过取得摇号资格[]");
		lblState.setSize(lblCode.getWidth(), lblCode.getHeight());
		lblState.setPosition(lblZhiBiaoType.getX(), lblZhiBiaoType.getY(),Align.topLeft);
		stage.addActor(lblState);
		
		lblBaseCode = new CLabel("[#2e8393]摇号基数：[]  [RED]审核通过取得摇号资格[]");
		lblBaseCode.setSize(lblCode.getWidth(), lblCode.getHeight());
		lblBaseCode.setPosition(lblState.getX(), lblState.getY(), Align.topLeft);
		stage.addActor(lblBaseCode);
		
		
		lbl1 = new CLabel("[RED]截止到目前，您共参与小客车普通指标摇号 []"+"[#ffa500]"+UserManager.yaohaoCishu+ "[][RED] 次 ，下次普通[]");
		lbl1.setSize(lblCode.getWidth(), UIManager.BUTTON_SIZE * 0.4f);
		lbl1.setPosition(lblBaseCode.getX(), lblBaseCode.getY(), Align.topLeft);
		stage.addActor(lbl1);
		
		lbl2 = new CLabel("[RED]指标摇号中签率为当期基准中签率的[][#ffa500] 10 [][RED]倍[]");
		lbl2.setSize(lblCode.getWidth(), UIManager.BUTTON_SIZE * 0.4f);
		lbl2.setPosition(lbl1.getX(), lbl1.getY(), Align.topLeft);
		stage.addActor(lbl2);
		
		// Left empty here and filled with the multiplier text further down, once lbl1 to lbl3 are
		// rewritten.
		lbl3 = new CLabel("");
		lbl3.setSize(lblCode.getWidth(), UIManager.BUTTON_SIZE * 0.4f);
		lbl3.setPosition(lbl2.getX(), lbl2.getY(), Align.topLeft);
		stage.addActor(lbl3);
		
		lbl4 = new CLabel("[BLACK]*注：本游戏中签概率按[][RED]0.04%[][BLACK]计算[]");
		lbl4.setSize(lblCode.getWidth(), UIManager.BUTTON_SIZE * 0.4f);
		lbl4.setPosition(lbl3.getX(), lbl3.getY(), Align.topLeft);
		stage.addActor(lbl4);
		
		//开始摇号按钮和装摇号结果的面板
		btnStart = new CButton(new Image(UIManager.REGS_COMMON[0][3]), "开始", Color.WHITE){
			public void onClick(InputEvent event, float x, float y) {
				super.onClick(event, x, y);
				// Hiding the button first stops a second start() from stacking another bar while a
				// draw is running.
				setVisible(false);
				YaoHaoScreen.this.start();
			}
		};
		btnStart.setEnable(true);
		btnStart.setSize(stage.getWidth() * 0.2f, UIManager.LABEL_HEIGHT);
		btnStart.setPosition(stage.getWidth() / 2, UIManager.MARGIN, Align.bottom);
		stage.addActor(btnStart);
		
		grpCon = new Group();
		// The group's bottom sits on the start button's top edge, and its height is lbl3's bottom
		// y minus the button height.
		grpCon.setSize(stage.getWidth() * 0.75f, lbl3.getY() - btnStart.getHeight());
		grpCon.setPosition(stage.getWidth()/2, btnStart.getY(Align.top), Align.bottom);
		stage.addActor(grpCon);
		
		//结束后的，取消按钮区域
		grpEnd = new Group();
		// Spans the full stage width on the start button's row; it stays hidden until a missed
		// draw reveals the return button.
		grpEnd.setSize(stage.getWidth(), btnStart.getHeight());
		grpEnd.setPosition(0, btnStart.getY());
		stage.addActor(grpEnd);
		
		//返回按钮
		CButton btnReturn = new CButton(new Image(UIManager.REGS_COMMON[1][1]), 
				"返回", Color.WHITE){
			public void onClick(InputEvent event, float x, float y) {
				// firstShow is called after setScreen, and this screen then disposes itself, which
				// also releases the particle effect.
				YaoHaoScreen.this.game.setScreen(GameManager.mainScreen);
				((MainScreen)GameManager.mainScreen).firstShow();
				YaoHaoScreen.this.dispose();
			};
		};
		btnReturn.setEnable(true);
		btnReturn.setSize(grpEnd.getWidth() * 0.2f, grpEnd.getHeight());
		btnReturn.setPosition(grpEnd.getWidth() / 2, 0, Align.bottom);
		grpEnd.addActor(btnReturn);
			
		//计算按钮
		Image btnCalcBack = new Image(UIManager.REGS_COLORS[0][5]);
		btnCalculate = new CButton(btnCalcBack, "按照当前倍数，我多久能中？", Color.WHITE){
			public void onClick(InputEvent event, float x, float y) {
				super.onClick(event, x, y);
				IWantCar.busEvent.showAD(YaoHaoScreen.this, YaoHaoScreen.this);
			}
		};
		btnCalculate.setEnable(true);
		btnCalculate.setSize(grpCon.getWidth() * 0.85f, UIManager.LABEL_HEIGHT);
		btnCalculate.setPosition(grpCon.getWidth() / 2, grpCon.getHeight() * 0.15f, Align.center);
		btnCalculate.setVisible(false);
		
		// The group starts with only the calculate button; start() later adds the bar beside it.
		grpCon.clear();
		grpCon.addActor(btnCalculate);
		
		// The attempt count and multiplier are spread across three lines and read from UserManager
		// when the screen is built.
		lbl1.setText("[RED]截止到目前，您共参与小客车普通指标摇号 []");
		lbl2.setText("[#ffa500]"+UserManager.yaohaoCishu+"[][RED] 次 ，下次普通[][RED]指标摇号中签率为当期基[]");
		lbl3.setText("[RED]准中签率的[][#ffa500] "+UserManager.yaohaoBeishu+" [][RED]倍[]");
		lblBaseCode.setText("[#2e8393]摇号基数：[]  [RED]" + UserManager.baseCode + "[]");
		
		btnStart.setEnable(true);
		// Starts the boundary count over so that segment thresholds begin at the first segment.
		throwBall = 1;

		grpEnd.setVisible(false);
		btnStart.setVisible(true);
		btnCalculate.setEnable(true);
		btnCalculate.setVisible(false);

	}
	
	/**
	 * Runs only on the render thread, since it changes actors; showADSuccess arranges that.
	 */
	public void adsuccess(){
		btnCalculate.setEnable(false);
		btnCalculate.setVisible(false);
		
		grpCon.clear();
		
		//模拟摇号直到抽中用户基数
		int num = 1;
		float periods = 0;
		
		// Counts random draws from 1 to 2500 until one equals baseCode, so the loop ends only when
		// baseCode lies in that range.
		while(UserManager.baseCode != MathUtils.random(1, 2500)){
			num ++;
		}
		
		int zhongQian = UserManager.yaohaoBeishu;
		int count = num;
		
		// Each period spends the current multiplier and then raises it by one, as yaohaoOver does
		// per draw. With 20 draws and multiplier 5, num goes 20→15→9→2 with multipliers 6, 7, 8
		// over 3 periods.
		while(num - zhongQian> 0){
			num -= zhongQian;
			zhongQian ++;
			periods += 1;
		}
		
		// Counts the final period, in which the remainder is covered; the example above ends with
		// 4 periods.
		periods = periods + 1;

		
		// Treats each period as one sixth of a year, so 4 periods show as "0.7".
		String result = String.format("%.1f", 2 * periods / 12);
		CLabel lblResult = new CLabel("计算中...");
		lblResult.setColor(Color.GREEN);
		lblResult.setSize(grpCon.getWidth(), UIManager.LABEL_HEIGHT);
		lblResult.setPosition(grpCon.getWidth() / 2, grpCon.getHeight() * 0.66f, Align.bottom);
		// Three half-second fade cycles last 3 seconds, after which the placeholder removes itself
		// just as the first result line appears.
		lblResult.addAction(Actions.sequence(
				//闪烁3秒后出结果
				  Actions.repeat(3, Actions.sequence(Actions.fadeOut(0.5f), Actions.fadeIn(0.5f)))
				, Actions.removeActor()
				));
		grpCon.addActor(lblResult);
		
		//计算结果label
		String[] resultString = {"[BLACK]测试您在第[]"+"[RED]"+count+"[]"+"[BLACK]次时中签[]"
				,"[BLACK]那时的倍率是当期基准中签率的[]"+"[RED]"+zhongQian+"倍[]"
				,"[BLACK]那可能会发生在[]"+"[RED]"+(2018+(int)(2*periods/12) + 1) +"年[]"
				,"[BLACK]尚需[]"+"[RED]"+result+"[]"+"[BLACK]年[]，[BLACK]祝您一切顺利！[]"};
		for(int i = 0; i < resultString.length; i++){
			final CLabel lbl = new CLabel(resultString[i]);
			lbl.setVisible(false);
			lbl.setSize(grpCon.getWidth(), UIManager.LABEL_HEIGHT);
			lbl.setPosition(grpCon.getWidth()/2, grpCon.getHeight() * 0.66f  - i * lbl.getHeight(), Align.top);
			grpCon.addActor(lbl);
			
			// The lines appear at 3, 3.5, 4 and 4.5 seconds, each one a label height below the
			// last.
			lbl.addAction(Actions.sequence(
					Actions.delay(3 + i * 0.5f)	//前边延迟3秒才出结果
					, Actions.run(new Runnable() {
						
						@Override
						public void run() {
							lbl.setVisible(true);
							
						}
					})));
		}
		
		//分享按钮
		final BtnShared btnShared = new BtnShared();
		btnShared.setVisible(false);
		btnShared.setDuration(3);	//前边延迟3秒才出结果
		btnShared.setWhat(BtnShared.PREVIEW);
		btnShared.setSize(UIManager.BUTTON_SIZE, UIManager.BUTTON_SIZE);
		btnShared.setPosition(grpCon.getWidth(), 0 , Align.bottomRight);
		// 4.5 seconds matches the appearance of the last result line.
		btnShared.addAction(Actions.delay(4.5f,Actions.run(new Runnable() {
			
			@Override
			public void run() {
				btnShared.setVisible(true);
				
			}
		}))
				);
		grpCon.addActor(btnShared);
	}
	
	public void showADSuccess(){
		// postRunnable queues adsuccess for the render thread before the next frame, so this
		// method can be called from any thread.
		Gdx.app.postRunnable(new Runnable() {
			
			@Override
			public void run() {
				adsuccess();
			}
		});

	}
	
	@Override
	protected String setImageStageBackgroundPath() {
		return "yaohaostage/yaohaostage.png";
	}
	
	@Override
	protected void addStageBackground(Group grpBack) {
		super.addStageBackground(grpBack);
		setBackFill();
	}

	@Override
	protected List<String> setResourcePathList() {
		List<String> resourceList = new ArrayList<String>();
		 resourceList.add("yaohaostage/yaohaoresource.png");
		return resourceList;
	}
	
	@Override
	public void dispose() {
		super.dispose();
		// Runs after super.dispose; the effect was loaded in putResource, so putResource must have
		// run first.
		particleEffect.dispose();
	}
	
	
	@Override
	public void render(float delta) {
		super.render(delta);

		if(start){
			boolean zhongQian = false;
			// The bar gains 5 per frame, so it fills in 500 frames. With multiplier 10 each
			// segment is 250: draws fire after 255, 505, … 2255 (nine in all), and the else branch
			// adds a tenth. That makes as many draws as the multiplier.
			if(bar.getCurrentValue() < 2500){
				bar.setCurrentValue(bar.getCurrentValue() + 5);
				if(bar.getCurrentValue() / (2500f / UserManager.yaohaoBeishu) > throwBall){
					throwBall ++;
					canThrow = true;
				}
				
				if(canThrow){
					// The x fraction places the miss ball above the bar's current fill point.
					zhongQian = throwBall(bar.getCurrentValue()/2500);
					canThrow = false;
				}
				
			}else{
				start = false;
				// The final draw happens at the full bar; only a miss is closed here, so a win is
				// not handled twice.
				zhongQian = throwBall(1);
				//中签时由下面统一结束
				if(!zhongQian){
					yaohaoOver(zhongQian);
				}
			}
			
			// A win at any boundary ends the run early, so the bar is left partly filled.
			if(zhongQian){
				//结束
				start = false;
				yaohaoOver(zhongQian);
			}
		}
			
		// The win effect is drawn with the stage batch after the stage itself, so it appears on
		// top of every actor.
		if(particleEffect != null && !particleEffect.isComplete()){
					stage.getBatch().begin();
					particleEffect.draw(stage.getBatch(), Gdx.graphics.getDeltaTime());
					stage.getBatch().end();
		}
		
	}
	
	//展示当前摇号
	public void start(){
		 bar = new ProgressBar(grpCon.getWidth(), grpCon.getHeight() * 0.1f);
		 bar.setImgBack(new Image(UIManager.PROGRESSBAR_BACK));
		 bar.setImgFront(new Image(UIManager.REGS_COLORS[0][3]));
		 bar.setPosition(grpCon.getWidth()/2, grpCon.getHeight() * 0.3f, Align.center);
		 bar.setMaxValue(2500);
		 bar.setCurrentValue(0);
		 bar.setOrigin(Align.center);
		 // Collapsing x scale to zero and growing it back over 0.5 seconds makes the bar expand
		 // from its centre.
		 bar.setScale(0.0f, 1.0f);
		 bar.addAction(Actions.scaleTo(1.0f,1.0f,0.5f));
		 grpCon.addActor(bar);
		 // Set last, because render reads bar as soon as the flag is true.
		 start = true;
	}
	
	public void yaohaoOver(boolean zhongqian){
		// Both outcomes raise the count and the multiplier, so every finished draw makes the next
		// one more likely.
		UserManager.yaohaoCishu++;
		UserManager.yaohaoBeishu++;
		
		if(zhongqian){
			Image imgZhongQian = new Image(regions[0][3]);
			
			BtnShared btnShared = new BtnShared();
			btnShared.setVisible(true);
			grpCon.clear();
			imgZhongQian.setSize(UIManager.BUTTON_SIZE * 1.5f,UIManager.BUTTON_SIZE * 1.5f);
			imgZhongQian.setPosition(grpCon.getWidth() / 2, grpCon.getHeight() * 0.66f, Align.center);
			btnShared.setSize(UIManager.BUTTON_SIZE * 1.5f,UIManager.BUTTON_SIZE * 1.5f);
			btnShared.setPosition(grpCon.getWidth() / 2, grpCon.getHeight() * 0.66f, Align.center);
			
			grpCon.addActor(btnShared);
			grpCon.addActor(imgZhongQian);
			
			// The image and share button start stacked; after 2 seconds they slide apart by one
			// size each, over 2 seconds.
			imgZhongQian.addAction(Actions.delay(2, Actions.moveBy(-UIManager.BUTTON_SIZE * 1.5f, 0, 2)));
			btnShared.addAction(Actions.delay(2, Actions.moveBy(UIManager.BUTTON_SIZE * 1.5f, 0, 2)));
			
			btnShared.setWhat(BtnShared.WIN);
			
			Vector2 v2 = new Vector2();
			// Local (0,0) is the image's bottom-left corner; it is read before the slide, so the
			// effect centres on the starting spot.
			imgZhongQian.localToStageCoordinates(v2);
			particleEffect.setPosition(v2.x + imgZhongQian.getWidth()/2, v2.y + imgZhongQian.getHeight() / 2);
			particleEffect.start();
			btnStart.setVisible(false);
			CButton button = new CButton(new Image(UIManager.REGS_COMMON[0][3]), 
					"结束游戏", Color.WHITE){
				public void onClick(InputEvent event, float x, float y) {
					super.onClick(event, x, y);
					//初始化数据
					GameManager.userInit();
					GameManager.saveUserInfo();
					Gdx.app.exit();
				}
			};
			button.setEnable(true);
			button.setSize(btnStart.getWidth(), btnStart.getHeight());
			button.setPosition(btnStart.getX(), btnStart.getY());
			btnStart.getParent().addActor(button);
			
		}else {
			stage.addAction(Actions.delay(3));
			//恭喜您未中签
			CLabel lblResult = new CLabel("您本次的摇号结果是：", Align.center);
			lblResult.setColor(Color.BLACK);
			lblResult.setSize(grpCon.getWidth(), UIManager.LABEL_HEIGHT);
			lblResult.setPosition(grpCon.getWidth() / 2, grpCon.getHeight() * 0.66f, Align.bottom);
			grpCon.addActor(lblResult);
			
			
			CLabel lblFail = new CLabel("未中签", Align.center);
			lblFail.setColor(Color.GREEN);
			lblFail.setSize(grpCon.getWidth(), UIManager.LABEL_HEIGHT * 2);
			lblFail.setPosition(grpCon.getWidth() / 2, lblResult.getY() - UIManager.MARGIN, Align.top);
			grpCon.addActor(lblFail);
			
			btnStart.setVisible(false);
			grpEnd.setVisible(true);
			btnCalculate.setVisible(true);
			
			// Only the miss path saves here; it stores the counters just incremented above.
			GameManager.saveUserInfo();
		}
	}
	
	public boolean throwBall(float percent){
		//随机生成一个0-2500之间的数
		boolean flag = true;
		// The range is 0 to 2500 inclusive, so 2501 values are possible and a single match returns
		// true.
		int winCode = MathUtils.random(0, 2500);
		if(winCode == UserManager.baseCode){
			System.out.println("中签");
		}else{
			Group grpAni = new Group();
			grpAni.setSize(grpCon.getWidth() * 0.5f, grpCon.getWidth() * 0.5f);
			grpAni.setPosition(grpCon.getWidth() * percent, bar.getY(Align.top), Align.bottom);
			grpCon.addActor(grpAni);
			Image imgAni = new Image(regions[0][MathUtils.random(0, 2)]);
			imgAni.setFillParent(true);
			imgAni.setScaling(Scaling.fit);
			grpAni.addActor(imgAni);
			
			CLabel lblHao = new CLabel(String.valueOf(winCode), Align.center);
			lblHao.setSize(grpAni.getWidth(), grpAni.getHeight() * 0.3f);
			lblHao.setPosition(0, grpAni.getHeight() / 2, Align.bottomLeft);
			lblHao.setColor(Color.ROYAL);
			grpAni.addActor(lblHao);
			
			// The miss ball rises by its own height while fading over 2 seconds, then removes
			// itself from grpCon.
			grpAni.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(0, grpAni.getHeight(),2f), Actions.fadeOut(2f)) ,Actions.removeActor()));
			flag = false;
		}
		return flag;
	}
}
