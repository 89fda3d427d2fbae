/*
 * A modal dialog that offers an extra draw outside the normal draw period. Confirming takes 5000
 * from UserManager.dollar, saves the user data, and asks IWantCar.busEvent to show an ad, passing
 * this dialog and the YaoHaoScreen class. showADSuccess then removes the dialog, toggles the menu
 * bar and opens a new YaoHaoScreen. The layout and the calls to the content hooks come from the
 * DiaLogWin constructor.
 */
package com.lansarix.seitou.components;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.lansarix.seitou.GameManager;
import com.lansarix.seitou.IWantCar;
import com.lansarix.seitou.UIManager;
import com.lansarix.seitou.UserManager;
import com.lansarix.seitou.screen.MainScreen;
import com.lansarix.seitou.screen.YaoHaoScreen;

public class DiaLogQiangZhiYaoHao extends DiaLogWin {

    /**
     * Assigned by createBottomGroup while the superclass constructor runs. Because this field has
     * no initializer, that value survives into this constructor.
     */
    private CButton btnOK;
    private CButton btnOKDisable;

    /**
     * Because of its initializer, this field is reset to false after the superclass constructor
     * has finished.
     */
    private boolean jumpYaohao = false;

    public DiaLogQiangZhiYaoHao(float width, float height, MainScreen screen) {
        super(width, height, screen);
        // Turning auto-remove off clears the listener that DiaLogWin put on the dim backdrop, so a
        // tap outside the dialog does not close it. Only the buttons close it.
        setAutoRemove(false);
        // btnOK is already non-null here, because init() called createBottomGroup from inside
        // super().
        keepBtnOKOnTop();
    }

    @Override
    public Image setImgTopBack(Group parent) {
        Image imgBackTop = new Image(UIManager.REGS_COMMON[1][0]);
        imgBackTop.setSize(getWidth(),Gdx.graphics.getHeight() * 0.09f);
        imgBackTop.setPosition(0,getHeight(),Align.topLeft);
        imgBackTop.setScaling(Scaling.stretch);
        return imgBackTop;
    }

    @Override
    public CLabel setTopLabel(Image imgBackTop) {
        CLabel lblTop = new CLabel("强制摇号");
        lblTop.setColor(Color.WHITE);
        lblTop.setSize(imgBackTop.getWidth() * 0.95f,imgBackTop.getHeight());
        // The label's right edge sits on the bar's right edge, so the 5% of width it does not use
        // is left as a margin on the left.
        lblTop.setPosition(imgBackTop.getWidth(),imgBackTop.getY(Align.center),Align.right);
        return lblTop;
    }

    @Override
    public Image setImgCenterBack() {
        return new Image(UIManager.REGS_COLORS[0][1]);
    }

    @Override
    public void createContent(Group grpContent) {
        String[] strings = new String[]{
                "[BLACK]您现在想在摇号时段之外追加摇号[]",
                "[BLACK]若如此，您需要[][RED]消耗5000财力[]",
                "[BLACK]另外，您需要点个广告[]",
                "[BLACK]1、请您确认[][RED]设备能连接到互联网[]",
                "[BLACK]2、如果是跳转广告[][RED]请您等待跳转之后[]",
                "[RED]再关闭广告[]",
                "[BLACK]3、如果是下载广告[][RED]请您下载并安装[]",
                "[BLACK]支持一下个人开发者，[]",
                "[BLACK]得不到您的支持，[][RED]以后就没有个人开发者了[]"};
        // Row i is top-aligned at content height minus MARGIN minus i label heights. For example,
        // row 2 starts two LABEL_HEIGHT steps below the first row. The [BLACK] and [RED] tags are
        // colour markup, which CLabel enables on its font.
        for (int i = 0; i < strings.length; i++){
            CLabel label = new CLabel(strings[i]);
            label.setSize(grpContent.getWidth() * 0.9f, UIManager.LABEL_HEIGHT);
            label.setPosition(grpContent.getWidth() / 2f, grpContent.getHeight() - UIManager.MARGIN - i * label.getHeight(), Align.top);
            grpContent.addActor(label);
        }
    }

    /**
     * The work is posted with Gdx.app.postRunnable, so it runs on the libGDX render thread, where
     * changes to actors and screens are made.
     */
    public void showADSuccess(){
        // 切到渲染线程执行
        Gdx.app.postRunnable(new Runnable()
        {
            @Override
            public void run()
            {
                getScreen().getMenuBar().toggle();
                remove();
                getScreen().getGame().setScreen(new YaoHaoScreen(getScreen().getGame()));
            }
        });
    }


    @Override
    public Group createBottomGroup() {
        Group grpBottom = new Group();
        grpBottom.setSize(getWidth(),UIManager.BUTTON_SIZE);

        // This button uses a different image and has no click override. It sits at the same spot
        // as btnOK and is added first, so btnOK is drawn over it.
        btnOKDisable = new CButton(new Image(UIManager.REGS_COMMON[1][2]),"摇！必须摇！！",Color.WHITE);
        btnOKDisable.setSize(grpBottom.getWidth() * 0.4f,UIManager.BUTTON_SIZE * 0.6f);
        btnOKDisable.setPosition(grpBottom.getWidth() * 0.25f,grpBottom.getHeight() / 2,Align.center);
        grpBottom.addActor(btnOKDisable);

        btnOK = new CButton(new Image(UIManager.REGS_COMMON[1][1]),"摇！必须摇！！",Color.WHITE){
            @Override
            public void onClick(InputEvent event, float x, float y) {
                super.onClick(event, x, y);
                // The cost is taken and saved before the ad request is made.
                UserManager.dollar = UserManager.dollar - 5000;
                GameManager.saveUserInfo();
                DiaLogQiangZhiYaoHao.this.showAD();
            }
        };
        btnOK.setEnable(true);
        btnOK.setSize(grpBottom.getWidth() * 0.4f,UIManager.BUTTON_SIZE * 0.6f);
        btnOK.setPosition(grpBottom.getWidth() * 0.25f,grpBottom.getHeight() / 2,Align.center);

        CButton btnCancel = new CButton(new Image(UIManager.REGS_COMMON[1][1]),"先不摇了",Color.WHITE){
            @Override
            public void onClick(InputEvent event, float x, float y) {
                DiaLogQiangZhiYaoHao.this.remove();
            }
        };
        btnCancel.setEnable(true);
        btnCancel.setSize(grpBottom.getWidth() * 0.4f,UIManager.BUTTON_SIZE * 0.6f);
        btnCancel.setPosition(grpBottom.getWidth() * 0.75f,grpBottom.getHeight() / 2,Align.center);
        grpBottom.addActor(btnOK);
        grpBottom.addActor(btnCancel);
        return grpBottom;
    }

    /**
     * This moves btnOK to the end of its parent's children, so it draws above btnOKDisable.
     */
    private void keepBtnOKOnTop() {
        btnOK.toFront();
    }

    private void showAD() {
        IWantCar.busEvent.showAD(this,YaoHaoScreen.class);
    }

}
