/*
 * Builds the first-run tutorial overlay on top of the main screen. A welcome page of text lines
 * shows first; its left button slides in a second page that points at the home and gear controls.
 * That page's button hands off to a chain of step groups, dollar, then blood, then soul, then an
 * end group. Either "我会玩" button on the two pages leaves the tutorial at once. Leaving removes the
 * group, clears UserManager.needTraining, unpauses the screen and calls showDaojishi.
 */
package com.lansarix.seitou.components;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.lansarix.seitou.UIManager;
import com.lansarix.seitou.UserManager;
import com.lansarix.seitou.screen.MainScreen;

import java.util.ArrayList;
import java.util.List;

public class TrainingGroup extends Group {

    /**
     * Taken from the screen in the constructor; its width sets the slide distance and the size of
     * the step groups.
     */
    Stage stage;
    MainScreen screen;

    /**
     * The size must be set before init runs, because every child is laid out from getWidth and
     * getHeight; the screen must already have a stage.
     */
    public TrainingGroup(float width,float height,MainScreen screen) {
        setSize(width, height);
        stage = screen.getStage();
        this.screen = screen;
        init();
    }

    public void init(){

        // Removes any earlier children, so calling init again rebuilds the overlay instead of
        // stacking a second copy.
        clear();

        Image imgTrainingBack = new Image(UIManager.REGS_COLORS[0][7]);
        imgTrainingBack.setFillParent(true);
        imgTrainingBack.setScaling(Scaling.stretch);
        // Keeps the region's own RGB and only sets alpha to 0.8, so the main screen stays faintly
        // visible behind the tutorial.
        imgTrainingBack.setColor(imgTrainingBack.getColor().r,imgTrainingBack.getColor().g,imgTrainingBack.getColor().b,0.8f);
        addActor(imgTrainingBack);

        List<String> stringList = new ArrayList<>();
        stringList.add("您好，欢迎您加入摇号大军...");
        stringList.add("本游戏唯一目的就是摇上号");
        stringList.add("但限制在535天内！");
        stringList.add("我们从2018年端午节前一天开始算");
        stringList.add("到2019年11月1日止(游戏世界中天按秒计)");
        stringList.add("在此期间您摇上号，恭喜您，您获胜了！");
        stringList.add("反之......您可以晒朋友圈儿...");

        List<String> juqingList = new ArrayList<>();
        juqingList.add("您现在住在北京大兴区亦庄一带");
        juqingList.add("妻儿老小一应俱全，存款20万");
        juqingList.add("点击[YELLOW]齿轮[]，您可以在菜单中选择要做的事");

        // The chain is built from its end backwards, so each group already exists when the group
        // before it names it as next.
        final EndTrainingGroup endGroup = new EndTrainingGroup(screen,screen.getStage().getWidth(),screen.getStage().getHeight());
        final BaseTrainingGroup soulGroup = new BaseTrainingGroup(screen,stage.getWidth(),stage.getHeight());
        String[] strSoul = new String[]{"[YELLOW]心力[]...","工作，生活，同样需要心力","心力为0，GameOver"
                ,"[YELLOW]在家呆着也耗心力[]","[YELLOW]带孩子去玩儿玩儿[]，跟[YELLOW]朋友[]聊聊，可以增加心力"};
        soulGroup.putStrings(soulGroup,strSoul,0,soulGroup.getHeight() * 0.85f,Align.right);
        soulGroup.setNextTrainingGroup(endGroup);

        final BaseTrainingGroup bloodGroup = new BaseTrainingGroup(screen,stage.getWidth(),stage.getHeight());
        String[] strBlood = new String[]{"[YELLOW]体力[]...","工作，生活，都需要体力","体力为0，GameOver"
                ,"[YELLOW]在家呆着也耗体力[]，只是不多而已","[RED]建议您先买个车[]","这个城市很大，没有车体力消耗无法承受","你当然可以不买"
                ,"死得快[YELLOW]别赖我[]"};
        bloodGroup.putStrings(bloodGroup,strBlood,0,bloodGroup.getHeight() * 0.85f,Align.center);
        bloodGroup.setNextTrainingGroup(soulGroup);

        final BaseTrainingGroup dollarGroup = new BaseTrainingGroup(screen,stage.getWidth(),stage.getHeight());
        String[] strDollar = new String[]{"[YELLOW]财力[]...购车，摇号，生活，全靠财力支撑","财力耗竭 GameOver","先[YELLOW]找个工作[]吧，这样可以增加收入","别当[YELLOW]护士[]呦!"};
        dollarGroup.putStrings(dollarGroup,strDollar, UIManager.MARGIN,dollarGroup.getHeight() * 0.85f,Align.left);
        dollarGroup.setNextTrainingGroup(bloodGroup);

        // The second page starts one full width to the right, off-screen, and stays hidden until
        // btnOK slides it to x = 0.
        final Group grpFirst = new Group();
        grpFirst.setSize(getWidth(),getHeight());
        grpFirst.setPosition(getWidth(),0);
        addActor(grpFirst);

        CLabel lblMenu = new CLabel(juqingList.get(2));
        lblMenu.setSize(getWidth(),UIManager.LABEL_HEIGHT);
        lblMenu.setPosition(0,0);
        grpFirst.addActor(lblMenu);

        CLabel lblHome1 = new CLabel("点击[YELLOW]房子[]，可以看到您目前的状态",Align.right);
        lblHome1.setSize(getWidth(),UIManager.LABEL_HEIGHT);
        // Puts the label's bottom-right corner on the home image's top-right corner.
        lblHome1.setPosition(screen.getBtnHome().getX(Align.right),screen.getBtnHome().getY(Align.top),Align.bottomRight);
        grpFirst.addActor(lblHome1);

        CLabel lblHome = new CLabel(juqingList.get(0),Align.right);
        lblHome.setSize(getWidth(),UIManager.LABEL_HEIGHT);
        // Stacks the first guide line directly above lblHome1, sharing its right edge, so the two
        // lines read top to bottom over the home control.
        lblHome.setPosition(lblHome1.getX(Align.right),lblHome1.getY(Align.top),Align.bottomRight);
        grpFirst.addActor(lblHome);

        CButton btnNext = new CButton(new Image(UIManager.REGS_COMMON[2][0]),"接着看", Color.WHITE){
            @Override
            public void onClick(InputEvent event,float x, float y){
                super.onClick(event,x,y);
                // Slides this page off to the left over 0.25 s and adds the dollar step as the
                // newest child, so it draws above both pages.
                grpFirst.addAction(Actions.sequence(Actions.moveTo(-TrainingGroup.this.stage.getWidth(),0,0.25f)));
                TrainingGroup.this.addActor(dollarGroup);
            }
        };
        btnNext.setEnable(true);
        // Each button is 40% of the page width (half of it times 0.8) and 1.5 label heights tall;
        // the other buttons use the same size.
        btnNext.setSize(grpFirst.getWidth() / 2.0f * 0.8f,UIManager.LABEL_HEIGHT * 1.5f);
        btnNext.setPosition(grpFirst.getWidth() / 2.0f,grpFirst.getHeight() * 0.6f,Align.center);
        grpFirst.addActor(btnNext);

        CButton btnFirstOK = new CButton(new Image(UIManager.REGS_COMMON[2][0]),"我会玩", Color.WHITE){
            @Override
            public void onClick(InputEvent event,float x, float y){
                super.onClick(event,x,y);
                // Same exit path as btnJump: the overlay detaches itself before the screen is
                // unpaused, so the tutorial never stays over running play.
                TrainingGroup.this.remove();
                UserManager.needTraining = false;
                TrainingGroup.this.screen.setPause(false);
                TrainingGroup.this.screen.showDaojishi();
            }
        };
        btnFirstOK.setEnable(true);
        btnFirstOK.setSize(grpFirst.getWidth() / 2.0f * 0.8f,UIManager.LABEL_HEIGHT * 1.5f);
        btnFirstOK.setPosition(grpFirst.getWidth() / 2.0f,grpFirst.getHeight() * 0.75f,Align.center);
        grpFirst.addActor(btnFirstOK);

        final Group grpWelcome = new Group();
        grpWelcome.setSize(getWidth(),getHeight());
        addActor(grpWelcome);

        for (int i = 0; i < stringList.size(); i++) {
            CLabel lbl = new CLabel(stringList.get(i));
            lbl.setColor(Color.WHITE);
            lbl.setSize(grpWelcome.getWidth() * 0.9f,UIManager.LABEL_HEIGHT);
            lbl.setPosition(grpWelcome.getWidth() / 2.0f,grpWelcome.getHeight() * 0.8f - i * lbl.getHeight(),Align.top);
            grpWelcome.addActor(lbl);
        }

        CButton btnOK = new CButton(new Image(UIManager.REGS_COMMON[2][0]),"接着看", Color.WHITE){
            @Override
            public void onClick(InputEvent event,float x, float y){
                super.onClick(event,x,y);
                // Both pages move together over 0.25 s: the second page slides in to x = 0 while
                // the welcome page slides out to minus the stage width.
                grpFirst.addAction(Actions.moveTo(0,0,0.25f));
                grpWelcome.addAction(Actions.moveTo(-getStage().getWidth(),0,0.25f));
            }
        };
        btnOK.setEnable(true);
        btnOK.setSize(grpWelcome.getWidth() / 2.0f * 0.8f,UIManager.LABEL_HEIGHT * 1.5f);
        // btnOK is centred at a quarter of the width and btnJump at three quarters, both hanging
        // from 40% of the height, so they sit side by side.
        btnOK.setPosition(grpWelcome.getWidth() / 4.0f,grpWelcome.getHeight() * 0.4f,Align.top);
        grpWelcome.addActor(btnOK);

        CButton btnJump = new CButton(new Image(UIManager.REGS_COMMON[2][0]),"我会玩", Color.WHITE){
            @Override
            public void onClick(InputEvent event,float x, float y){
                super.onClick(event,x,y);
                TrainingGroup.this.remove();
                UserManager.needTraining = false;
                TrainingGroup.this.screen.setPause(false);
                TrainingGroup.this.screen.showDaojishi();
            }
        };
        btnJump.setEnable(true);
        btnJump.setSize(grpWelcome.getWidth() / 2.0f * 0.8f,UIManager.LABEL_HEIGHT * 1.5f);
        btnJump.setPosition(grpWelcome.getWidth() / 4.0f * 3,grpWelcome.getHeight() * 0.4f,Align.top);
        grpWelcome.addActor(btnJump);
    }
}
