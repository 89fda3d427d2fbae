/*
 * Builds the scrollable closing page of the training sequence. A tall content group inside a
 * ScrollPane holds titled sections of help text, event icons with their stat effects, and the
 * acknowledge button at the bottom. Layout runs top-down, and each section is anchored to the y
 * returned by the step before it, so blocks stack in call order. The next button is hidden, and
 * attaching the group to a stage marks it as over.
 */
package com.lansarix.seitou.components;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Align;
import com.lansarix.seitou.UIManager;
import com.lansarix.seitou.screen.MainScreen;
import com.lansarix.seitou.teisuu.Event;

public class EndTrainingGroup extends BaseTrainingGroup {

	Group contentGroup;

	public EndTrainingGroup(MainScreen screen, float width, float height) {
		super(screen, width, height);
		// The page closes through btnKnow, which is placed in the scroll content, so the base
		// class's next button is hidden.
		btnNext.setVisible(false);
		createScroll();
	}

	private void createScroll() {

		/* 滑动框 */
		ScrollPane.ScrollPaneStyle style = new ScrollPane.ScrollPaneStyle();
		contentGroup = new Group();
		// The content height is fixed at 3.7 times the visible height rather than measured, so all
		// sections stacked down from the top must still clear btnKnow at the bottom; adding text
		// may need a larger factor.
		contentGroup.setSize(getWidth() * 0.9f, getHeight() * 3.7f);
		ScrollPane pane = new ScrollPane(contentGroup, style);
		pane.setSize(getWidth(), getHeight());
		addActor(pane);

		/* 知道按钮移到下方 */
		btnKnow.setPosition(contentGroup.getWidth() / 2f, UIManager.MARGIN, Align.bottom);
		contentGroup.addActor(btnKnow);

		/* 关于摇号 */
		CLabel lblTitleYao = new CLabel("关于摇号");
		setTitleLabel(lblTitleYao);
		// Scene2d y grows upward, so the first title hangs from the top of the content group and
		// each later block is placed lower.
		lblTitleYao.setPosition(UIManager.MARGIN, contentGroup.getHeight() - UIManager.MARGIN, Align.topLeft);
		contentGroup.addActor(lblTitleYao);
		String[] strYao = {
				"在游戏中，每隔60天将会出现摇号事件",
				"一个小火箭  击中小火箭进入摇号界面",
				"您的基础码是在随机生成的，无法更换",
				"每次摇号进度条的冒泡次数",
				"就是您当期的中签倍数",
				"[YELLOW]每次摇号结束，您都可以测试一下多久可以中签[]",
				"您也可以强制摇号，毕竟游戏的目的就是[RED]中签[]",
		};
		// The y returned by putStrings becomes the anchor for the next section title, one MARGIN
		// below it.
		float endY = putStrings(contentGroup, strYao, lblTitleYao.getX(), lblTitleYao.getY(), Align.topLeft);

		/* 关于职业 */
		CLabel lblAboutJob = new CLabel("关于职业");
		setTitleLabel(lblAboutJob);
		lblAboutJob.setPosition(UIManager.MARGIN, endY - UIManager.MARGIN, Align.topLeft);
		contentGroup.addActor(lblAboutJob);
		String[] strJob = {
				"您有多重职业可以选择",
				"每种职业有不同的薪水",
				"也会消耗不同的体力和心力",
				"选择职业之后您的财力会慢慢增加",
				"生活节奏也会加快" };
		endY = putStrings(contentGroup, strJob, lblAboutJob.getX(), lblAboutJob.getY(), Align.topLeft);

		/* 关于事件 */
		CLabel lblEvent = new CLabel("关于事件");
		setTitleLabel(lblEvent);
		lblEvent.setPosition(UIManager.MARGIN, endY - UIManager.MARGIN, Align.topLeft);
		contentGroup.addActor(lblEvent);
		// Events are picked by enum ordinal: BAO first, then ordinals 2 and 3 in the plain layout
		// and 4 to 6 in the car-only layout, so reordering Event changes which events appear here.
		endY = createEventTitleAndImage(Event.BAO, lblEvent.getX(), lblEvent.getY());
		for (int i = 2; i < 4; i++) {
			endY = createEventTitleAndImage(Event.values()[i], lblEvent.getX(), endY);
		}

		for (int i = 4; i < 7; i++) {
			endY = createEventCarTitleAndImage(Event.values()[i], lblEvent.getX(), endY);
		}

		/* 关于买车 */
		CLabel lblTitleCar = new CLabel("关于买车");
		setTitleLabel(lblTitleCar);
		lblTitleCar.setPosition(UIManager.MARGIN, endY - UIManager.MARGIN, Align.topLeft);
		contentGroup.addActor(lblTitleCar);
		String[] strCar = {
				"买车之后您的生活节奏会加快，花销也会变多",
				"需要处理的事件也会更多",
				"但体力消耗将明显减少",
				"如果您已经有车，则[YELLOW]可以置换[]" };
		endY = putStrings(contentGroup, strCar, lblTitleCar.getX(), lblTitleCar.getY(), Align.topLeft);

		/* 关于就医 */
		CLabel lblTitleDoctor = new CLabel("关于就医");
		setTitleLabel(lblTitleDoctor);
		lblTitleDoctor.setPosition(UIManager.MARGIN, endY - UIManager.MARGIN, Align.topLeft);
		contentGroup.addActor(lblTitleDoctor);
		String[] strDoctor = {
				"不怕群主把病害 就怕医院刀子快",
				"紧急情况时可选择就医",
				"体力心力都会回复至最佳状态",
				"然而...我就问您是[GREEN]要钱[]还是[RED]要命[]吧" };
		endY = putStrings(contentGroup, strDoctor, lblTitleDoctor.getX(), lblTitleDoctor.getY(), Align.topLeft);

		/* 祝福 */
		String[] strBonus = { "感谢您耐心看完本教程",
				"感谢您对此游戏的关注",
				"感谢您与开发者一起摇号，一起水深火热",
				"奉上资金5万 [YELLOW]祝君摇号成功！[]", };
		// These closing lines are the last block, so their end y is not needed.
		putStrings(contentGroup, strBonus, UIManager.MARGIN, endY - UIManager.MARGIN, Align.topLeft);

	}

	/**
	 * Lays out one car-only event: a squeezed icon, a green title beside it, and three label rows
	 * stacked under the icon. It returns the bottom y of the last row for the next block.
	 */
	private float createEventCarTitleAndImage(Event event, float startX, float startY) {

		/* 事件图标 */
		Image imgEventBao = new Image(UIManager.REGS_EVENT[event.getRowIndex()][event.getColIndex()]);
		imgEventBao.setSize(UIManager.BUTTON_SIZE, UIManager.BUTTON_SIZE);
		imgEventBao.setPosition(startX, startY, Align.topLeft);
		imgEventBao.setOrigin(Align.center);
		// Scaling around the centre squeezes the icon horizontally in place, but getX(Align.right)
		// below still uses the unscaled width, so the title keeps the same offset as in the plain
		// layout.
		imgEventBao.setScaleX(.5f);
		contentGroup.addActor(imgEventBao);

		/* 事件名称 */
		CLabel lblEventTitle = new CLabel(event.getName() + " 拥有汽车才会有这种事件");
		lblEventTitle.setColor(Color.GREEN);
		lblEventTitle.setSize(contentGroup.getWidth() - imgEventBao.getX(Align.right) - UIManager.MARGIN,
				UIManager.LABEL_HEIGHT);
		// The title's bottom edge lines up with the icon's bottom, so it sits beside the icon
		// rather than above it.
		lblEventTitle.setPosition(imgEventBao.getX(Align.right) + UIManager.MARGIN, imgEventBao.getY(), Align.bottomLeft);
		contentGroup.addActor(lblEventTitle);

		/* 事件说明 */
		String[] strMemo = { "点击“" + event.getName() + "”气球，事件气球爆炸后没有影响", "但如果没有及时处理", "财力 " + event.getDollar(),
				"体力 " + event.getBlood(), "心力 " + event.getSoul() };
		CLabel lbl1 = new CLabel(strMemo[0]);
		lbl1.setSize(getWidth(), UIManager.LABEL_HEIGHT);
		// Each row's top is set to the bottom of the actor above it, because getY returns the
		// bottom edge; an icon bottom of 500 with LABEL_HEIGHT 30 puts the row bottoms at 470, 440
		// and 410.
		lbl1.setPosition(startX, imgEventBao.getY(), Align.topLeft);
		contentGroup.addActor(lbl1);

		CLabel lbl2 = new CLabel(strMemo[1]);
		lbl2.setSize(getWidth(), UIManager.LABEL_HEIGHT);
		lbl2.setPosition(startX, lbl1.getY(), Align.topLeft);
		contentGroup.addActor(lbl2);

		// The three stat strings share one row, two spaces apart.
		CLabel lbl3 = new CLabel(strMemo[2] + "  " + strMemo[3] + "  " + strMemo[4]);
		lbl3.setSize(getWidth(), UIManager.LABEL_HEIGHT);
		lbl3.setPosition(startX, lbl2.getY(), Align.topLeft);
		contentGroup.addActor(lbl3);

		return lbl3.getY();

	}

	/**
	 * Lays out one plain event: a full-size icon, a green title to its right, then the effect
	 * lines from putStrings, which start at the icon's bottom and are indented by MARGIN. It
	 * returns the y from putStrings.
	 */
	private float createEventTitleAndImage(Event event, float startX, float startY) {

		/* 事件图标 */
		Image imgEventBao = new Image(UIManager.REGS_EVENT[event.getRowIndex()][event.getColIndex()]);
		imgEventBao.setSize(UIManager.BUTTON_SIZE, UIManager.BUTTON_SIZE);
		imgEventBao.setPosition(startX, startY, Align.topLeft);
		contentGroup.addActor(imgEventBao);

		/* 事件名称 */
		CLabel lblEventTitle = new CLabel(event.getName());
		lblEventTitle.setColor(Color.GREEN);
		// The title starts one MARGIN right of the icon, and its width makes it end exactly at the
		// content group's right edge.
		lblEventTitle.setSize(contentGroup.getWidth() - imgEventBao.getX(Align.right) - UIManager.MARGIN,
				UIManager.LABEL_HEIGHT);
		lblEventTitle.setPosition(imgEventBao.getX(Align.right) + UIManager.MARGIN, imgEventBao.getY(), Align.bottomLeft);
		contentGroup.addActor(lblEventTitle);

		/* 事件说明 */

		String[] strMemo = { "点击“" + event.getName() + "”气球，事件气球爆炸后", "体力" + event.getBlood(), "心力+" + event.getSoul(),
				"财力" + event.getDollar(), "如果没有处理事件 心力" + event.getSunshi() };
		return putStrings(contentGroup, strMemo, imgEventBao.getX() + UIManager.MARGIN, imgEventBao.getY(), Align.topLeft);

	}

	/**
	 * Shared styling for section titles: yellow, 1.5 label heights tall and as wide as the page.
	 */
	private void setTitleLabel(CLabel titleLabel) {
		titleLabel.setColor(Color.YELLOW);
		titleLabel.setSize(getWidth(), UIManager.LABEL_HEIGHT * 1.5f);
	}

	@Override
	protected void setStage(Stage stage) {
		super.setStage(stage);
		if (stage != null) {
			isOver = true;
		}
	}
}
