/*
 * Pops up a job board offering up to three random Work entries the player does not already hold.
 * Each entry gets a Job whose daily pay is drawn from the Work's range, and the board shows that
 * pay times 30 as a monthly salary. Clicking an entry closes the board and disables the job button
 * passed in as resource. It then shows the work position on the main screen, copies the job's id
 * and stats into UserManager and saves. Clicking the dimmed backdrop or the bottom button just
 * closes the board.
 */
package com.lansarix.seitou.components;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.lansarix.seitou.GameManager;
import com.lansarix.seitou.UIManager;
import com.lansarix.seitou.UserManager;
import com.lansarix.seitou.entity.Job;
import com.lansarix.seitou.screen.MainScreen;
import com.lansarix.seitou.teisuu.Work;

import java.util.HashSet;
import java.util.Set;

public class WinJob extends Group {

    Image imgBack;

    /**
     * Must be a BtnJob, because choosing a job casts it and disables it.
     */
    Actor resource;

    public WinJob(float width, float height, Actor resource) {
        setSize(width, height);
        this.resource = resource;
        init();
    }

    public void init() {

        clear();

        imgBack = new Image(UIManager.REGS_COLORS[0][0]);
        // Sized to the whole window, not the group; setStage later shifts it to the stage origin
        // so it covers the screen wherever the group sits.
        imgBack.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        imgBack.setScaling(Scaling.stretch);
        imgBack.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                remove();
            }
        });
        // With no duration the alpha becomes 0.7 on the next act, dimming what lies behind the
        // board.
        imgBack.addAction(Actions.alpha(0.7f));
        addActor(imgBack);

        Image imgBackTop = new Image(UIManager.WINJOB_TOP);
        imgBackTop.setSize(getWidth(),getHeight() * 0.1f);
        // The banner's top-left corner is at the group's top edge, so the banner fills the top
        // 10%.
        imgBackTop.setPosition(0,getHeight(),Align.topLeft);
        addActor(imgBackTop);

        CLabel lblTitle = new CLabel("今日招聘信息",Align.center);
        lblTitle.setColor(Color.WHITE);
        lblTitle.setSize(imgBackTop.getWidth(),imgBackTop.getHeight());
        lblTitle.setPosition(imgBackTop.getX(Align.center),imgBackTop.getY(Align.center),Align.center);
        addActor(lblTitle);

        Image imgBackCenter = new Image(UIManager.REGS_COLORS[0][1]);
        imgBackCenter.setSize(getWidth(),getHeight() * 0.9f);
        addActor(imgBackCenter);

        // The set drops duplicate draws, so three draws give one to three ids; removing the
        // player's current job can then leave none.
        Set<Integer> jobIdSet = new HashSet<>();

        int i = 0;
        while (i < 3){
            jobIdSet.add(MathUtils.random(0,Work.values().length - 1));
            i++;
        }

        if(jobIdSet.contains(UserManager.jobId)){
            jobIdSet.remove(UserManager.jobId);
        }

        if(jobIdSet.size() == 0){
            CLabel label = new CLabel("暂时没有招聘信息...",Align.center);
            label.setColor(Color.BLACK);
            label.setSize(getWidth() * 0.8f,UIManager.LABEL_HEIGHT);
            label.setPosition(getWidth() / 2,getHeight() / 2,Align.center);
            addActor(label);
        }else{
            i = 0;

            for (int jobId : jobIdSet) {
                final Job job = new Job();

                final Group grpItem = new Group();
                grpItem.setSize(getWidth() * 0.8f,getHeight() * 0.25f);
                // Items stack down from under the banner, each 25% of the height, with half-margin
                // gaps. With height 1000, banner 100 and MARGIN 20, tops fall at 890, 630 and 370.
                grpItem.setPosition(getWidth() / 2,getHeight() - imgBackTop.getHeight() - UIManager.MARGIN / 2.0f - i * (grpItem.getHeight() + UIManager.MARGIN / 2.0f),Align.top);
                addActor(grpItem);
                grpItem.addListener(new ClickListener() {

                    // Each item keeps its own flag, so a click on one entry does not block the
                    // others.
                    boolean enable = true;

                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        if(enable){
                            Work work = (Work) grpItem.getUserObject();
                            // The Work is read back from the item's user object, set below when
                            // the item is built, so the handler and the labels describe the same
                            // entry.
                            remove();
                            ((BtnJob)resource).setEnable(false);
                            ((MainScreen)GameManager.mainScreen).showWorkPosition(work,job);
                            UserManager.jobId = work.getId();
                            UserManager.jobDollar = job.getDollar();
                            UserManager.jobBlood = job.getBlood();
                            UserManager.jobSoul = job.getSoul();
                            // Each accepted job lowers UserManager.secondPerDay by one before the
                            // state is saved.
                            UserManager.secondPerDay -= 1;
                            GameManager.saveUserInfo();
                        }
                        // Any click, taken or not, locks this item for one second, so a double
                        // click cannot record the job twice.
                        enable = false;
                        grpItem.addAction(Actions.sequence(Actions.delay(1),Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                enable = true;
                            }
                        })));
                    }
                });

                Image imgItemBack = new Image(UIManager.REGS_COLORS[0][2]);
                imgItemBack.setFillParent(true);
                imgItemBack.setScaling(Scaling.stretch);
                grpItem.addActor(imgItemBack);

                Work work = Work.values()[jobId];
                grpItem.setUserObject(work);

                job.setId(work.getId());
                job.setName(work.getName());

                job.setBlood(work.getBlood());

                job.setSoul(work.getSoul());

                CLabel lblWorkName = new CLabel("[BLACK]" + work.getName() + "[]");
                lblWorkName.setSize(grpItem.getWidth(),grpItem.getHeight() * 0.25f);
                lblWorkName.setPosition(0,grpItem.getHeight(),Align.topLeft);
                grpItem.addActor(lblWorkName);

                // The random pay is stored once in the Job, so the label and UserManager.jobDollar
                // agree; a daily 150 shows as 4500.
                job.setDollar(MathUtils.random(work.getDollarMin(),work.getDollarMax()));

                CLabel lblBonus = new CLabel("[BLUE]月薪：" + job.getDollar() * 30 + "[]",Align.right);
                lblBonus.setSize(grpItem.getWidth() - UIManager.MARGIN,lblWorkName.getHeight() * 0.8f);
                lblBonus.setPosition(lblWorkName.getX(),lblWorkName.getY());
                grpItem.addActor(lblBonus);

                for (int j = 0; j < work.getMemos().length; j++) {
                    CLabel lblMemo = new CLabel(work.getMemos()[j]);
                    lblMemo.setSize(grpItem.getWidth(),lblBonus.getHeight());
                    // Memo lines hang from the salary label's bottom, one label height apart,
                    // indented by half a margin.
                    lblMemo.setPosition(UIManager.MARGIN / 2.0f,lblBonus.getY() - j * lblMemo.getHeight(),Align.topLeft);
                    grpItem.addActor(lblMemo);
                }

                i++;
            }
        }

        CButton button = new CButton(new Image(UIManager.DIALOG_BACK),"没好路子，下次再来",Color.WHITE){
            @Override
            public void onClick(InputEvent event, float x, float y) {
                WinJob.this.remove();
            }
        };

        button.setSize(getWidth() * 0.55f,getHeight() * 0.06f);
        button.setPosition(getWidth() / 2,UIManager.MARGIN / 2.0f, Align.bottom);
        button.setDuration(1);
        button.setEnable(true);
        addActor(button);

    }

    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        if (stage != null) {
            // Converts the stage origin into this group's local coordinates, so the backdrop's
            // corner lands on the screen corner even when the group is moved.
            imgBack.setPosition(stageToLocalCoordinates(new Vector2(0, 0)).x, stageToLocalCoordinates(new Vector2(0, 0)).y);
        }
    }
}
