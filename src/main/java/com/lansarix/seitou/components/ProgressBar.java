/*
 * Draws a horizontal bar whose fill image width follows currentValue/maxValue. The images and
 * label come in through setters and are assembled in init when the bar gets a parent. imgFront
 * must be set before either value setter, because both resize it at once.
 */
package com.lansarix.seitou.components;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

/**
 * <p>进度条组件<br>
 * 最大值 {@link ProgressBar#setMaxValue(float)}<br>
 * 当前值 {@link ProgressBar#setCurrentValue(float)}
 */
public class ProgressBar extends Group {

	// 背景图片
	private Image imgBack;
	// 前景图片
	private Image imgFront;
	// 文字标签
	private CLabel label;

	private float maxValue;
	private float currentValue;

	/** 是否达到最大值 */
	private boolean full = false;

	public ProgressBar(float width, float height) {
		setSize(width, height);
	}

	public void setMaxValue(float maxValue) {
		this.maxValue = maxValue;
		showProgress();
	}

	public void setCurrentValue(float currentValue) {
		this.currentValue = currentValue;
		showProgress();
		// full is sticky: lowering the value later never clears it.
		if (currentValue >= maxValue) {
			full = true;
		}
	}

	private void showProgress() {
		// Max 200, current 50 and width 300 give a fill width of 75; values beyond max are clamped
		// to the full width.
		imgFront.setWidth(MathUtils.clamp(currentValue / maxValue * getWidth(), 0, getWidth()));
	}

	public void init() {
		imgBack.setFillParent(true);
		imgBack.setScaling(Scaling.stretch);
		addActor(imgBack);
		imgFront.setHeight(getHeight());
		imgFront.setWidth(0);
		imgFront.setScaling(Scaling.stretch);
		addActor(imgFront);
		// toBack puts the fill beneath imgBack in draw order.
		imgFront.toBack();

		if (label != null) {
			label.setSize(getWidth(), getHeight());
			addActor(label);
		}
	}

	@Override
	protected void setParent(Group parent) {
		super.setParent(parent);
		// This runs on each attach, so the images must be set beforehand; the progress is
		// reapplied because init sets the fill width to zero.
		if (parent != null) {
			init();
			showProgress();
		}
	}

	public void setImgBack(Image imgBack) {
		this.imgBack = imgBack;
	}

	public void setImgFront(Image imgFront) {
		this.imgFront = imgFront;
	}

	/** 设置标签 */
	public void setLabel(CLabel label) {
		this.label = label;
	}

	/** 获取当前完成进度 */
	public float getCurrentValue() {
		return currentValue;
	}

	public boolean isFull() {
		return full;
	}

}
