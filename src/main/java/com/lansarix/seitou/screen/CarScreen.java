/*
 * Runs the car shop, where the player buys a first car or trades one in. putResource builds a grid
 * of three offer panels plus a memo area. Clicking a panel lists its costs in the memo and adds a
 * buy button. A successful purchase changes the shared UserManager money and car fields, shades
 * the owned panel, plays a timed animation, then returns to the main screen and disposes this
 * screen; too little money opens a dialog instead. grpDisable holds the single shaded overlay, and
 * whichCar passes the chosen car to that dialog.
 */
package com.lansarix.seitou.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.lansarix.seitou.BaseScreen;
import com.lansarix.seitou.GameManager;
import com.lansarix.seitou.TeiSuu;
import com.lansarix.seitou.UIManager;
import com.lansarix.seitou.UserManager;
import com.lansarix.seitou.components.CButton;
import com.lansarix.seitou.components.CLabel;
import com.lansarix.seitou.components.DiaLogWin;

import java.util.ArrayList;
import java.util.List;

public class CarScreen extends BaseScreen {
	Group grpContent;
	Group grpDisable;
	
	Group grpGuoChan;
	Group grpHeZi;
	Group grpJinKou;
	Group grpMemo;
	
	/**
	 * Three equal-width car pictures cut from one row: index 1 is used for GC, 0 for HZ and 2 for
	 * JK.
	 */
	TextureRegion[] regCars;
	
	/**
	 * Animation frames in three rows by four columns; showCarAnimation picks a row per car and
	 * uses the four columns as successive shots.
	 */
	TextureRegion[][] regsCarAnim;
	/**
	 * Set by the buy button just before a DollarNotEnough dialog is built; the dialog reads it to
	 * pick its price figures.
	 */
	int whichCar = 0;
	
	Click click;
	
	/**
	 * These ids match the values stored in UserManager.car and the panels' user objects.
	 */
	public final static int GC=1;
	public final static int HZ=2;
	public final static int JK=3;
	
	public static boolean gameOver = false;
	
	public CarScreen(Game game) {
		super(game);
	}

	@Override
	protected void putResource(Group grpContent) {
		//分割出车
		Texture texCars = assetManager.get("carstage/cars.png");
		// Splitting into width/3 by full height gives a single row, so element [0] holds all three
		// cars.
		regCars = TextureRegion.split(texCars, texCars.getWidth() / 3,
				texCars.getHeight())[0];
		//创建车的动画
		Texture texCarAnim = assetManager.get("carstage/caranimation.png");
		regsCarAnim = TextureRegion.split(texCarAnim, texCarAnim.getWidth() / 4,
				texCarAnim.getHeight() / 3);
		//返回
		CButton btnReturn = new CButton(new Image(UIManager.REGS_COMMON[1][3])) {
			@Override
			public void onClick(InputEvent event, float x, float y) {
				// Switches to the main screen and refreshes it before disposing this one; the same
				// return sequence ends the purchase animation.
				CarScreen.this.game.setScreen(GameManager.mainScreen);
				((MainScreen) GameManager.mainScreen).firstShow();
				CarScreen.this.dispose();
			}
		};
		btnReturn.setSize(UIManager.BUTTON_SIZE / 3f, UIManager.BUTTON_SIZE / 3f);
		// Anchored by its bottom-right corner, one margin in from the right edge and at 91.2% of
		// stage height.
		btnReturn.setPosition(stage.getWidth() - UIManager.MARGIN,
				stage.getHeight() * 0.912f, Align.bottomRight);
		btnReturn.setEnable(true);
		stage.addActor(btnReturn);
		
		click=new Click();
		
		this.grpContent = new Group();
		// The content area takes the lower 82.5% of the stage, below the return button.
		this.grpContent.setSize(stage.getWidth(), stage.getHeight() * 0.825f);
		stage.addActor(this.grpContent);
		
		//国产
		grpGuoChan=new Group();
		// Each quadrant is half the content size shrunk to 90%, centred at the quarter points. For
		// an 800x660 area a panel is 360x297, centred at (200, 495) for this top-left one. HZ is
		// top-right, JK bottom-left, and the memo bottom-right.
		grpGuoChan.setSize(this.grpContent.getWidth() / 2 * 0.9f, this.grpContent.getHeight() / 2 * 0.9f);
		grpGuoChan.setPosition(this.grpContent.getWidth() * 0.25f, this.grpContent.getHeight() * 0.75f, Align.center);
		this.grpContent.addActor(grpGuoChan);

		Image imgBackGC = new Image(UIManager.REGS_COLORS[0][7]);
		imgBackGC.setFillParent(true);
		imgBackGC.setScaling(Scaling.stretch);
		grpGuoChan.addActor(imgBackGC);
		
		Image imgCarGC = new Image(regCars[1]);
		// A square half the panel's width, pinned to the top-right corner; its bottom edge sets
		// the height of the title label beside it.
		imgCarGC.setSize((grpGuoChan.getWidth()) / 2,
				(grpGuoChan.getWidth()) / 2);
		imgCarGC.setPosition(grpGuoChan.getWidth(),grpGuoChan.getHeight(),Align.topRight);
		grpGuoChan.addActor(imgCarGC);
		
		CLabel lblGC=new CLabel("大国产");
		lblGC.setSize(grpGuoChan.getWidth() - UIManager.MARGIN, UIManager.LABEL_HEIGHT);
		lblGC.setPosition(UIManager.MARGIN, imgCarGC.getY());
		grpGuoChan.addActor(lblGC);

		CLabel lblGYGC=new CLabel("便宜呀！",Align.center);
		lblGYGC.setSize(grpGuoChan.getWidth(), UIManager.LABEL_HEIGHT*2);
		// Centred vertically at half the title's y, so the slogan sits midway between the title
		// and the panel bottom.
		lblGYGC.setPosition(0, lblGC.getY()/2, Align.left);
		grpGuoChan.addActor(lblGYGC);
		
		// Click casts this user object to Integer to learn which panel was pressed, so any group
		// given the listener must carry one of the three ids.
		grpGuoChan.setUserObject(GC);
		
		//合资
		grpHeZi=new Group();
		grpHeZi.setSize(this.grpContent.getWidth() / 2 * 0.9f, this.grpContent.getHeight() / 2 * 0.9f);
		grpHeZi.setPosition(this.grpContent.getWidth() * 0.75f, this.grpContent.getHeight() * 0.75f, Align.center);
		this.grpContent.addActor(grpHeZi);
		
		Image imgBackHZ = new Image(UIManager.REGS_COLORS[0][7]);
		imgBackHZ.setFillParent(true);
		imgBackHZ.setScaling(Scaling.stretch);
		grpHeZi.addActor(imgBackHZ);
		
		Image imgCarHZ = new Image(regCars[0]);
		imgCarHZ.setSize((grpHeZi.getWidth()) / 2,
				(grpHeZi.getWidth()) / 2);
		imgCarHZ.setPosition(grpHeZi.getWidth(),grpHeZi.getHeight(),Align.topRight);
		grpHeZi.addActor(imgCarHZ);
		
		CLabel lblHZ=new CLabel("小合资");
		lblHZ.setSize(grpHeZi.getWidth() - UIManager.MARGIN, UIManager.LABEL_HEIGHT);
		lblHZ.setPosition(UIManager.MARGIN, imgCarHZ.getY());
		grpHeZi.addActor(lblHZ);
		
		String[] stringsHZ=new String[]{
				"跟世界知名品牌合资",
				"号称“开不坏”",
				"质量不错 价格适中",
				"-车到山前必有路",
				"-只要别过30度",
		};
		for (int i=0;i<stringsHZ.length;i++) {
			CLabel lbl=new CLabel(stringsHZ[i]);
			lbl.setSize(grpHeZi.getWidth()-UIManager.MARGIN, UIManager.LABEL_HEIGHT*0.8f);
			// Lines step down one 0.8-high row each from just under the title. Because each is
			// aligned by its top-left corner, line i's top sits MARGIN plus i rows below the
			// title's bottom.
			lbl.setPosition(UIManager.MARGIN, lblHZ.getY()-UIManager.MARGIN-lbl.getHeight()*i,Align.topLeft);
			grpHeZi.addActor(lbl);
		}
		
		grpHeZi.setUserObject(HZ);
		
		//进口
		grpJinKou=new Group();
		grpJinKou.setSize(this.grpContent.getWidth() / 2 * 0.9f, this.grpContent.getHeight() / 2 * 0.9f);
		grpJinKou.setPosition(this.grpContent.getWidth() * 0.25f, this.grpContent.getHeight() * 0.25f, Align.center);
		this.grpContent.addActor(grpJinKou);
		
		Image imgBackJK = new Image(UIManager.REGS_COLORS[0][7]);
		imgBackJK.setFillParent(true);
		imgBackJK.setScaling(Scaling.stretch);
		grpJinKou.addActor(imgBackJK);
		
		Image imgCarJK = new Image(regCars[2]);
		imgCarJK.setSize((grpJinKou.getWidth()) / 2,
				(grpJinKou.getWidth()) / 2);
		imgCarJK.setPosition(grpJinKou.getWidth(),grpJinKou.getHeight(),Align.topRight);
		grpJinKou.addActor(imgCarJK);
		
		CLabel lblJK=new CLabel("纯进口");
		lblJK.setSize(grpJinKou.getWidth() - UIManager.MARGIN, UIManager.LABEL_HEIGHT);
		lblJK.setPosition(UIManager.MARGIN, imgCarJK.getY());
		grpJinKou.addActor(lblJK);
		
		String[] stringsJK=new String[]{
			"小众品牌",
			"引擎和传动系统构造独特",
			"[YELLOW]疾如风[] [GREEN]徐如林[]",
			"[RED]提速如火[] [ORANGE]不动如山[]",
			"售价 保养 维修 皆巨贵！",
		};
		for (int i=0;i<stringsJK.length;i++) {
			CLabel lbl=new CLabel(stringsJK[i]);
			lbl.setSize(grpJinKou.getWidth()-UIManager.MARGIN, UIManager.LABEL_HEIGHT*0.8f);
			lbl.setPosition(UIManager.MARGIN*0.5f, lblJK.getY()-UIManager.MARGIN-lbl.getHeight()*i,Align.topLeft);
			grpJinKou.addActor(lbl);
		}
		
		grpJinKou.setUserObject(JK);
		
		//细节
		grpMemo=new Group();
		grpMemo.setSize(this.grpContent.getWidth() / 2 * 0.9f, this.grpContent.getHeight() / 2 * 0.9f);
		grpMemo.setPosition(this.grpContent.getWidth() * 0.75f, this.grpContent.getHeight() * 0.25f, Align.center);
		this.grpContent.addActor(grpMemo);
		
		// Listeners and the owned-car overlay are added last because both need the three panel
		// groups created above.
		addClick();
		firstShow();
	}
	
	@Override
	protected void addStageBackground(Group grpBack) {
		super.addStageBackground(grpBack);
		setBackFill();
	}

	/**
	 * Shades the panel of the car already owned. Any other value of UserManager.car, such as -1
	 * for none, only removes an existing overlay. Also public so it can be re-run after the car
	 * changes.
	 */
	public void firstShow(){
		switch (UserManager.car) {
		case CarScreen.GC:
			buyDisable(grpGuoChan);
			break;
		case CarScreen.HZ:
			buyDisable(grpHeZi);
			break;
		case CarScreen.JK:
			buyDisable(grpJinKou);
			break;
		default:
			if (grpDisable!=null) {
				grpDisable.remove();
				grpDisable=null;
			}
			break;
		}
	}
	
	@Override
	protected String setImageStageBackgroundPath() {
		return "carstage/carstageback.png";
	}

	@Override
	protected List<String> setResourcePathList() {
		// putResource fetches exactly these two paths with assetManager.get, so a texture used
		// there has to be listed here.
		List<String> resourceList=new ArrayList<String>();
		resourceList.add("carstage/cars.png");
		resourceList.add("carstage/caranimation.png");
		return resourceList;
	}
	
	public void addClick(){
		grpGuoChan.addListener(click);
		grpHeZi.addListener(click);
		grpJinKou.addListener(click);
	}

	/**
	 * Saves first, so callers must set the new car and balance before calling. The parameter
	 * shadows the whichCar field.
	 */
	private void showCarAnimation(int whichCar) {
		//保存游戏
		GameManager.saveUserInfo();
		//动画组
		final Group grpAnimation = new Group();
		grpAnimation.setSize(stage.getWidth(), stage.getHeight());
		stage.addActor(grpAnimation);
		//背景色
		Image imgAnimBack = new Image(UIManager.REGS_COLORS[0][7]);
		imgAnimBack.setFillParent(true);
		imgAnimBack.setScaling(Scaling.stretch);
		grpAnimation.addActor(imgAnimBack);
		//遮罩
		final Image imgAnimFront = new Image(UIManager.REGS_COLORS[0][2]);
		imgAnimFront.setFillParent(true);
		imgAnimFront.setScaling(Scaling.stretch);
		imgAnimFront.setColor(imgAnimFront.getColor().r,
				imgAnimFront.getColor().g, imgAnimFront.getColor().b, 0);
		grpAnimation.addActor(imgAnimFront);

		final Image[] imgCars = new Image[4];
		// Picks the frame row: GC row 2, HZ row 1, JK row 0. Any other id keeps row 0.
		int rowNum = 0;
		switch (whichCar) {
		case GC:
			rowNum = 2;
			break;
		case HZ:
			rowNum = 1;
			break;
		case JK:
			rowNum = 0;
			break;
		}
		for (int i = 0; i < imgCars.length; i++) {
			imgCars[i] = new Image(regsCarAnim[rowNum][i]);
			// Frames start invisible and fade in over one second once added.
			imgCars[i].setColor(imgCars[i].getColor().r,
					imgCars[i].getColor().g, imgCars[i].getColor().b, 0);
		}
		
		// The four sequences on this cover run side by side on one clock. Trace: fade in 0 to 1 s,
		// out to 1.5 s, first shot added. Cover again 2.3 to 2.8 s, second shot, clear by 3.3 s.
		// Then 4 to 4.5 s, third shot, clear by 5 s. Then 6 to 6.5 s, last shot, clear by 7.5 s.
		// So the delays must keep the fades from overlapping.
		imgAnimFront.addAction(Actions.sequence(
				Actions.fadeIn(1),
				Actions.fadeOut(0.5f),
				Actions.run(new Runnable() {
					
					@Override
					public void run() {
						imgCars[0].setSize(grpAnimation.getWidth()*0.618f, grpAnimation.getHeight()*0.2f);
						imgCars[0].setPosition(0, grpAnimation.getHeight()*0.75f, Align.left);
						// Starts at the left edge, centred at 75% height, and slides until its
						// bottom-right corner is at two-thirds of the width.
						imgCars[0].addAction(Actions.parallel(Actions.fadeIn(1),Actions.moveToAligned(grpAnimation.getWidth() * 2 / 3, imgCars[0].getY(),
								Align.bottomRight, 1.5f)));
						grpAnimation.addActor(imgCars[0]);
						// Raised again because addActor put the car above the cover.
						imgAnimFront.toFront();
					}
				})));
		
		imgAnimFront.addAction(Actions.sequence(
				Actions.delay(2.3f),
				Actions.fadeIn(0.5f),
				Actions.run(new Runnable() {
					
					@Override
					public void run() {
						imgCars[1].setSize(grpAnimation.getWidth()*0.618f, grpAnimation.getHeight()*0.2f);
						// Placed with its top 20% of the first shot's height above that shot's
						// bottom, starting flush with the right edge.
						imgCars[1].setPosition(grpAnimation.getWidth(), imgCars[0].getY()+imgCars[0].getHeight()*0.2f, Align.topRight);
						imgCars[1].addAction(Actions.parallel(Actions.fadeIn(1),Actions.moveToAligned(grpAnimation.getWidth() * 2 / 3, imgCars[1].getY(),
								Align.bottom, 1.5f)));
						grpAnimation.addActor(imgCars[1]);
						imgAnimFront.toFront();
						imgAnimFront.addAction(Actions.fadeOut(0.5f));
					}
				})));
		
		imgAnimFront.addAction(Actions.sequence(
				Actions.delay(4f),
				Actions.fadeIn(0.5f),
				Actions.run(new Runnable() {
					
					@Override
					public void run() {
						imgCars[2].setSize(grpAnimation.getWidth()*0.618f, grpAnimation.getHeight()*0.2f);
						imgCars[2].setPosition(grpAnimation.getWidth() / 2 - UIManager.MARGIN, grpAnimation.getHeight()/2, Align.center);
						imgCars[2].addAction(Actions.parallel(Actions.fadeIn(1),Actions.moveToAligned(grpAnimation.getWidth() / 2, imgCars[2].getY(),
								Align.bottom, 1.5f)));
						grpAnimation.addActor(imgCars[2]);
						imgAnimFront.toFront();
						imgAnimFront.addAction(Actions.fadeOut(0.5f));
					}
				})));
		
		imgAnimFront.addAction(Actions.sequence(
				Actions.delay(6f),
				Actions.fadeIn(0.5f),
				Actions.run(new Runnable() {
					
					@Override
					public void run() {
						imgCars[3].setSize(grpAnimation.getWidth()*0.8f, grpAnimation.getHeight()*0.3f);
						// Largest shot, entering from the bottom-right and moving to bottom
						// centre, one margin up.
						imgCars[3].setPosition(grpAnimation.getWidth(), 0, Align.bottomRight);
						imgCars[3].addAction(Actions.parallel(Actions.fadeIn(1),Actions.moveToAligned(grpAnimation.getWidth() / 2, UIManager.MARGIN,
								Align.bottom, 1.5f)));
						grpAnimation.addActor(imgCars[3]);
						imgAnimFront.toFront();
						imgAnimFront.addAction(Actions.fadeOut(1f));
					}
				})));
		
		// Starts fading the whole group at 8 s, after the last cover has cleared at 7.5 s;
		// teardown runs at 9.5 s.
		grpAnimation.addAction(Actions.sequence(
				Actions.delay(8f),
				Actions.sequence(
						Actions.fadeOut(1.5f),
						Actions.run(new Runnable() {
							
							@Override
							public void run() {
								grpAnimation.remove();
								// Empties the memo so the buy button and figures do not remain.
								grpMemo.clear();
								game.setScreen(GameManager.mainScreen);
								((MainScreen)GameManager.mainScreen).firstShow();
								dispose();
							}
						}))));
	}
	
	/**
	 * Keeps at most one overlay by removing the previous one first. The new one copies the panel's
	 * position and size. It is added to grpContent after the panels, so it draws above the owned
	 * panel at 40% opacity.
	 */
	public void buyDisable(Group panelGroup){
		if (grpDisable!=null) {
			grpDisable.remove();
			grpDisable=null;
		}
		grpDisable=new Group();
		grpDisable.setSize(panelGroup.getWidth(), panelGroup.getHeight());
		grpDisable.setPosition(panelGroup.getX(), panelGroup.getY());
		grpContent.addActor(grpDisable);
		
		Image imgPanel=new Image(UIManager.REGS_COLORS[0][1]);
		imgPanel.setColor(imgPanel.getColor().r, imgPanel.getColor().g, 
				imgPanel.getColor().b,0.4f);
		imgPanel.setFillParent(true);
		imgPanel.setScaling(Scaling.stretch);
		grpDisable.addActor(imgPanel);
	}
	
	class Click extends ClickListener{

		@Override
		public void clicked(InputEvent event, float x, float y) {
			// Reads the car id from the panel that holds this listener, not from the child
			// actually hit.
			final int which=(Integer) event.getListenerActor().getUserObject();
			// The memo is rebuilt on every click, dropping the previous button and labels.
			grpMemo.clear();
			String btnTitle;
			// -1 marks no car, which gives the first-purchase title; any other value gives the
			// trade-in title.
			if (UserManager.car!=-1) {
				btnTitle="置换";
			}else {btnTitle="外地牌購入";}
			CButton btnBuy=new CButton(new Image(UIManager.REGS_COMMON[1][1]), btnTitle, Color.BLACK){

				@Override
				public void onClick(InputEvent event, float x, float y) {
					super.onClick(event, x, y);
					// Stays 0 when no car is owned, so the price is paid in full.
					int zhe=0;
					if (UserManager.car==GC) {
						zhe=70000;
					}else if (UserManager.car==HZ) {
						zhe=140000;
					}else if (UserManager.car==JK) {
						zhe=250000;
					}
					switch (which) {
					case GC:
						
						// Trade-in rule: zhe is the credit for the car already owned (1 → 70000, 2
						// → 140000, 3 → 250000, none → 0). The purchase goes through only when
						// dollar + zhe is strictly greater than the total price, and price minus
						// zhe is deducted. The totals 90000, 180000 and 310000 equal price + tax +
						// fees from the memo (80000+8000+2000 = 90000). Example: owning car 2 and
						// buying car 3 needs dollar > 170000 and deducts 170000. Trading down from
						// car 3 to car 1 adds 160000.
						if (UserManager.dollar+zhe>90000) {
							UserManager.dollar=UserManager.dollar-(90000-zhe);
							// Only a first car, when car is 0 or less, lowers secondPerDay by one;
							// trade-ins leave it unchanged.
							if (UserManager.car<=0) {UserManager.secondPerDay-=1;}
							UserManager.car=GC;
							// The car and balance are updated before showCarAnimation, which saves
							// user info as its first step.
							buyDisable(grpGuoChan);
							showCarAnimation(GC);
						}else {
							// DollarNotEnough.createContent reads whichCar to choose its figures,
							// so it is assigned before the dialog is built.
							whichCar=GC;
							DollarNotEnough msg=new DollarNotEnough(CarScreen.this.stage.getWidth()*0.8f, CarScreen.this.stage.getHeight()*0.5f);
							msg.setPosition(CarScreen.this.stage.getWidth()*0.5f, CarScreen.this.stage.getHeight()*0.5f, Align.center);
							CarScreen.this.stage.addActor(msg);
						}
						break;
					case HZ:
						if (UserManager.dollar+zhe>180000) {
							UserManager.dollar=UserManager.dollar-(180000-zhe);
							if (UserManager.car<=0) {UserManager.secondPerDay-=1;}
							UserManager.car=HZ;
							buyDisable(grpHeZi);
							showCarAnimation(HZ);
						}else {
							whichCar=HZ;
							DollarNotEnough msg=new DollarNotEnough(CarScreen.this.stage.getWidth()*0.8f, CarScreen.this.stage.getHeight()*0.5f);
							msg.setPosition(CarScreen.this.stage.getWidth()*0.5f, CarScreen.this.stage.getHeight()*0.5f, Align.center);
							CarScreen.this.stage.addActor(msg);
						}
						break;
					case JK:
						if (UserManager.dollar+zhe>310000) {
							UserManager.dollar=UserManager.dollar-(310000-zhe);
							if (UserManager.car<=0) {UserManager.secondPerDay-=1;}
							UserManager.car=JK;
							buyDisable(grpJinKou);
							showCarAnimation(JK);
						}else {
							whichCar=JK;
							DollarNotEnough msg=new DollarNotEnough(CarScreen.this.stage.getWidth()*0.8f, CarScreen.this.stage.getHeight()*0.5f);
							msg.setPosition(CarScreen.this.stage.getWidth()*0.5f, CarScreen.this.stage.getHeight()*0.5f, Align.center);
							CarScreen.this.stage.addActor(msg);
						}
						break;
					}
				}
			};
			btnBuy.setEnable(true);
			btnBuy.setSize(grpMemo.getWidth()*0.65f, UIManager.BUTTON_SIZE*0.5f);
			// Anchored by its bottom-right corner to the memo's bottom-right, 65% of the memo
			// width.
			btnBuy.setPosition(grpMemo.getWidth(), 0, Align.bottomRight);
			grpMemo.addActor(btnBuy);
			
			switch (which) {
			case GC:
				createMemo("国产车：", new String[] { "价格：80000", "税：8000",
						"杂费：2000", "日常开销：[RED]增加50%[]",
						"体能消耗：[GREEN]减少20%[]",
						"心力消耗：[GREEN]减少20%[]" });
				break;
			case HZ:
				createMemo("合资车：", new String[] { "价格：160000", "税：16000",
						"杂费：4000", "日常开销：[RED]增加60%[]",
						"体能消耗：[GREEN]减少60%[]",
						"心力消耗：[GREEN]减少50%[]" });
				break;
			case JK:
				// These figures add up to the 310000 threshold: 269800 + 27000 + 13200. The HZ
				// figures give 160000 + 16000 + 4000 = 180000.
				createMemo("进口车：", new String[] { "价格：269800", "税：27000",
						"杂费：13200", "日常开销：[RED]增加70%[]",
						"[YELLOW]体能永不消耗[]",
						"心力消耗：[GREEN]减少80%[]" });
				break;
			}
		}
		
		private void createMemo(String title, String[] properties) {
			CLabel lblTitle = new CLabel(title);
			lblTitle.setSize(grpMemo.getWidth(), UIManager.LABEL_HEIGHT);
			lblTitle.setPosition(0, grpMemo.getHeight(), Align.topLeft);
			grpMemo.addActor(lblTitle);
			for (int i = 0; i < properties.length; i++) {
				CLabel lbl = new CLabel(properties[i]);
				lbl.setSize(grpMemo.getWidth() * 0.9f,
						UIManager.LABEL_HEIGHT * 0.8f);
				lbl.setPosition(grpMemo.getWidth(), lblTitle.getY() - i
						* lbl.getHeight(), Align.topRight);
				grpMemo.addActor(lbl);
			}
		}
	}
	
	/**
	 * Dialog that explains a refused purchase from the whichCar field and current savings; it is
	 * set to remove itself through setAutoRemove.
	 */
	class DollarNotEnough extends DiaLogWin{
		public DollarNotEnough(float width, float height) {
			super(width, height, null);
			setAutoRemove(true);
		}

		@Override
		public Image setImgTopBack(Group parent) {
			Image imgBackTop = new Image(UIManager.REGS_COMMON[1][0]);
			imgBackTop.setSize(getWidth(), getHeight()*0.15f);
			imgBackTop.setPosition(0, getHeight(), Align.topLeft);
			imgBackTop.setScaling(Scaling.stretch);
			return imgBackTop;
		}

		@Override
		public CLabel setTopLabel(Image imgBackTop) {
			CLabel lblTop=new CLabel("存款不足",Align.center);
			lblTop.setColor(Color.BLACK);
			lblTop.setSize(imgBackTop.getWidth()*0.9f, imgBackTop.getHeight());
			// Centred on the band's centre point, 90% of its width.
			lblTop.setPosition(imgBackTop.getX(Align.center), imgBackTop.getY(Align.center), Align.center);
			return lblTop;
		}

		@Override
		public Image setImgCenterBack() {
			Image imgCenterBack = new Image(UIManager.REGS_COLORS[0][2]);
			imgCenterBack.setScaling(Scaling.stretch);
			return imgCenterBack;
		}

		@Override
		public void createContent(Group grpContent) {
			int carDollar=0;
			int tax=0;
			int other=0;
			// Prices come from TeiSuu constants, not from the totals the buy button checks. If
			// whichCar held any other id, every figure would stay 0.
			switch (whichCar) {
			case GC:
				carDollar=TeiSuu.CAR_GC_DOLLAR;
				tax=TeiSuu.CAR_GC_TAX;
				other=TeiSuu.CAR_GC_OTHER;
				break;
			case HZ:
				carDollar=TeiSuu.CAR_HZ_DOLLAR;
				tax=TeiSuu.CAR_HZ_TAX;
				other=TeiSuu.CAR_HZ_OTHER;
				break;
			case JK:
				carDollar=TeiSuu.CAR_JK_DOLLAR;
				tax=TeiSuu.CAR_JK_TAX;
				other=TeiSuu.CAR_JK_OTHER;
				break;
			}
			String[] messages=new String[]{
				"无法购买此车",	
				"裸车："+carDollar,
				"车辆购置税："+tax,
				"杂费："+other,
			};
			for (int i=0;i<messages.length;i++) {
				String s=messages[i];
				CLabel lbl=new CLabel(s);
				lbl.setSize(grpContent.getWidth()*0.8f, UIManager.LABEL_HEIGHT*1.2f);
				// Rows step down one 1.2-label-high row from a margin below the top, at 20% of the
				// width. The four messages take rows 0 to 3, the total row 4 and the savings row
				// 5.
				lbl.setPosition(grpContent.getWidth()*0.2f, grpContent.getHeight()-UIManager.MARGIN-lbl.getHeight()*i, 
						Align.topLeft);
				lbl.setColor(Color.BLACK);
				grpContent.addActor(lbl);
			}
			// Total of the three shown figures; for GC these are TeiSuu.CAR_GC_DOLLAR, CAR_GC_TAX
			// and CAR_GC_OTHER.
			int sum=carDollar+tax+other;
			String s="[PURPLE]合计："+sum+"[]";
			CLabel lblSum=new CLabel(s);
			lblSum.setSize(grpContent.getWidth()*0.8f, UIManager.LABEL_HEIGHT*1.2f);
			lblSum.setPosition(grpContent.getWidth()*0.2f, grpContent.getHeight()-UIManager.MARGIN-
					lblSum.getHeight()*messages.length, 
					Align.topLeft);
			grpContent.addActor(lblSum);
			
			// Shows the balance at the time the dialog is built, without the trade-in credit.
			String s1="[RED]现有存款："+UserManager.dollar+"[]";
			CLabel lblDollar=new CLabel(s1);
			lblDollar.setSize(grpContent.getWidth()*0.8f, UIManager.LABEL_HEIGHT*1.2f);
			lblDollar.setPosition(grpContent.getWidth()*0.2f, grpContent.getHeight()-UIManager.MARGIN-
					lblDollar.getHeight()*(messages.length+1), 
					Align.topLeft);
			grpContent.addActor(lblDollar);
		}
	}
	
}
