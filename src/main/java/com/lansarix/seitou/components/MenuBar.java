/*
 * A sliding menu bar: a toggle button on its right edge slides the whole group between x=0 on
 * screen and x=-width off screen. It pauses the screen while open and enables the item buttons
 * only after the slide. Items are laid out left to right in fixed slots; a resign button shares a
 * slot with the job item, and changeBtnWorkToBtnResign swaps which one shows by scale and z-order.
 * Setters need the size from the constructor, and toggle needs at least one menu item because
 * itemList is created lazily.
 */
package com.lansarix.seitou.components;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.lansarix.seitou.UIManager;
import com.lansarix.seitou.screen.MainScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜单栏
 * 
 */
public class MenuBar extends Group {

	// 背景图片
	private Image imgBack;
	// 展开按钮
	private Image imgBtnShowMenu;
	private CButton btnShowMenu;
	// 是否展开菜单
	private boolean showMenu = false;
	/**
	 * True while the job button, not the resign button, occupies the shared slot.
	 */
	private boolean showJob = true;

	private List<Actor> itemList;
	private BtnJob btnJob;
	private Group grpResign;
	private Group grpJob;

	private MainScreen screen;

	public MenuBar(float width, float height, MainScreen screen) {
		setSize(width, height);
		this.screen = screen;
	}

	public void toggle() {
		// showMenu flips at the end of this call, before the animations finish, so isShowMenu
		// reports the target state during the 0.7s slide.
		if (showMenu) {
			// 隐藏菜单
			screen.setPause(false);
			btnShowMenu.addAction(Actions.rotateTo(0, .7f));
			addAction(Actions.sequence(Actions.moveTo(-getWidth(), getY(), .7f), Actions.run(new Runnable() {
				@Override
				public void run() {
					// The cast holds because addMenuItem only ever adds CButton instances.
					for (Actor item : itemList) {
						((CButton) item).setEnable(false);
					}
					btnShowMenu.setEnable(true);
				}
			})));
		} else {
			// 显示菜单
			screen.setPause(true);
			btnShowMenu.setOrigin(Align.center);
			btnShowMenu.addAction(Actions.rotateTo(180, .7f));
			addAction(Actions.sequence(Actions.moveTo(0, getY(), .7f), Actions.run(new Runnable() {
				@Override
				public void run() {
					for (Actor item : itemList) {
						((CButton) item).setEnable(true);
					}
					btnShowMenu.setEnable(true);
				}
			})));
		}
		showMenu = !showMenu;
	}

	public void setImgBtnShowMenu(Image imgBtnShowMenu) {
		this.imgBtnShowMenu = imgBtnShowMenu;
		btnShowMenu = new CButton(this.imgBtnShowMenu) {
			@Override
			public void onClick(InputEvent event, float x, float y) {
				toggle();
			}
		};
		btnShowMenu.setEnable(false);
		btnShowMenu.setSize(UIManager.BUTTON_SIZE * 1.5f, UIManager.BUTTON_SIZE * 1.5f);
		// The button is centred on the bar's right edge, so half of it stays visible when the bar
		// is slid to -width.
		btnShowMenu.setPosition(getWidth(), 0, Align.bottom);

		btnShowMenu.setOrigin(Align.bottom);
		// The button starts rotated 90 degrees about its bottom and spins back to 0 over one
		// second, staying disabled until the spin ends.
		btnShowMenu.setRotation(90);

		btnShowMenu.setDuration(1f);
		btnShowMenu.addAction(Actions.sequence(Actions.rotateBy(-90, 1f), Actions.run(new Runnable() {

			@Override
			public void run() {
				btnShowMenu.setEnable(true);
			}
		})));

		addActor(btnShowMenu);
	}

	public void setImgBack(Image imgBack) {
		this.imgBack = imgBack;
		this.imgBack.setFillParent(true);
		this.imgBack.setScaling(Scaling.stretch);
		addActor(imgBack);
		// The background is sent behind any buttons already added.
		imgBack.toBack();
	}

	public void addMenuItem(CButton btnItem, String title) {
		if (null == itemList) {
			itemList = new ArrayList<Actor>();
		}
		Group grp = new Group();
		grp.setSize(UIManager.BUTTON_SIZE, UIManager.BUTTON_SIZE);
		// Slots are spaced one button plus one MARGIN apart: BUTTON_SIZE 60 and MARGIN 10 put the
		// third item (index 2) at x = 2*70+10 = 150, with its bottom at half the bar height.
		grp.setPosition(itemList.size() * (grp.getWidth() + UIManager.MARGIN) + UIManager.MARGIN, getHeight() / 2f);
		addActor(grp);

		itemList.add(btnItem);
		btnItem.setSize(grp.getWidth(), grp.getHeight());
		grp.addActor(btnItem);

		CLabel lblItemTitle = new CLabel(title, Align.center);
		// The caption is as tall as the group's y offset and hangs from the group's origin,
		// filling the space below the button down to the bar's bottom.
		lblItemTitle.setSize(grp.getWidth(), grp.getY());
		lblItemTitle.setPosition(0, 0, Align.topLeft);
		lblItemTitle.setColor(Color.WHITE);
		grp.addActor(lblItemTitle);
		btnItem.toFront();

		// The job item is remembered so changeBtnWorkToBtnResign can swap it.
		if(btnItem instanceof BtnJob){
			grpJob = grp;
			btnJob = (BtnJob) btnItem;
		}
	}

	public void addResign(CButton btnResign) {

		Group g = new Group();
		g.setSize(UIManager.BUTTON_SIZE, UIManager.BUTTON_SIZE);
		// x = BUTTON_SIZE + 2*MARGIN is the slot of item index 1; scale 0 and toBack below keep
		// the resign button hidden until it is swapped in.
		g.setPosition(g.getWidth() + UIManager.MARGIN * 2, getHeight() / 2f);
		addActor(g);

		btnResign.setSize(g.getWidth(), g.getHeight());
		g.addActor(btnResign);

		CLabel lbl = new CLabel("离职", Align.center);
		lbl.setSize(g.getWidth(), g.getY());
		lbl.setPosition(0, 0, Align.topLeft);
		lbl.setColor(Color.WHITE);
		g.addActor(lbl);
		btnResign.toFront();
		g.toBack();
		g.setScale(0);
		
		grpResign = g;
	}

	/**
	 * Requires both addResign and a BtnJob item; only the job button is re-enabled when it
	 * returns.
	 */
	public void changeBtnWorkToBtnResign() {
		showJob = !showJob;
		if (showJob) {
			grpJob.toFront();
			grpJob.setScale(1);
			grpResign.setScale(0);
			grpResign.toBack();
			btnJob.setEnable(true);
		} else {
			grpResign.setScale(1);
			grpResign.toFront();
			grpJob.toBack();
			grpJob.setScale(0);
		}
	}

	public boolean isShowMenu() {
		return showMenu;
	}

	public CButton getBtnShowMenu() {
		return btnShowMenu;
	}

	public boolean isShowJob() {
		return showJob;
	}
}
