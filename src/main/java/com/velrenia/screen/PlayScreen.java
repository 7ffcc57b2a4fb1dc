/*
 * Runs one round of a tile-clearing puzzle as a libGDX screen: a 15 by 11 grid of bubble images,
 * each holding a random value from 0 to 3. The grid lives twice, once in the static `matrix` (-1
 * means empty) and once as `TestImage` actors whose i, j and value fields must always match it. A
 * touch gathers the connected same-valued region into `alobject`, and release clears it if it has
 * two or more tiles, adding n*(n-1) points. Actor callbacks then chain gravity (`isShifingHappen`
 * then `shifting`), then either column compaction for mode 0 or refilling for the other modes, and
 * finally a check for game over. Tile input stays disabled until the last animation in that chain
 * finishes.
 */
package com.velrenia.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.common.GameHundred;
import com.common.TestImage;

import java.util.ArrayList;

import static com.badlogic.gdx.graphics.Texture.TextureFilter.Linear;
import static com.badlogic.gdx.scenes.scene2d.Touchable.disabled;
import static com.badlogic.gdx.scenes.scene2d.Touchable.enabled;

/**
 * Implements `Screen` for its lifecycle and extends `InputAdapter` only so `keyDown` can catch the
 * back key; it is the second processor in the multiplexer set up in `show`.
 */
public class PlayScreen extends InputAdapter implements Screen {

    private Stage stage;
    private AssetManager manager;
    private Group group;
    private Group groupObject;
    /**
     * Mode flag. 0 removes cleared tiles for good and compacts empty columns; 1 and 2 hide cleared
     * tiles and drop them back in as new ones; 2 also counts down moves.
     */
    public final  int  LEVELTYPE;

    /**
     * Layout metrics set in `init` and used by every placement formula, so a cell's screen
     * position can be recomputed from its row and column alone.
     */
    public static float starty,startx,gap,block;
    public BitmapFont  font,fontPass;

   /**
    * Image file stems picked by tile value. Values come from `nextInt(4)`, so only the first four
    * entries are used.
    */
   public String[] strBubbleAr = {"10","11","12","13","14"};
   /**
    * Tiles of the region under the current touch, in the order the flood fill found them. In modes
    * 1 and 2 the same hidden actors are reused by `filling` as the new tiles.
    */
   public ArrayList<TestImage> alobject = new ArrayList<TestImage>();
   /**
    * Running count of cleared tiles per value, with one slot per value 0 to 3, reset by `init`.
    */
   public ArrayList<Integer> alobjectqty = new ArrayList<Integer>();

    Label labelScore,labelBest,labelDummy,labelMoves;
    /**
     * Static, so the score and moves persist between screen instances until `cleanEverything`
     * zeroes the score or `init` resets the moves.
     */
    public  static int score,moves,row,col;
    /**
     * Grid of tile values indexed [row][column], with row 0 at the top of the screen; -1 marks an
     * empty cell.
     */
    public  static int[][] matrix;
    /**
     * Scratch copy of `matrix`, created by `isShifingHappen` and reused by `shifting`, so
     * `shifting` must never run before the first `isShifingHappen` call.
     */
    int[][]tempmat;
    /**
     * `shiftingCounter` and `fillingCounter` are set by `isShifingHappen` and then consumed by
     * `shifting` and `filling` to know which animation is the last one.
     */
    int recursivecounter,shiftingCounter=0,fillingCounter=0;

    /**
     * Number of column-move animations started by `shiftFullCol` during one compaction pass.
     */
    int totalShiftingForFullColElement;
    /**
     * Number of those column-move animations that have finished; when it equals the total, the
     * board is settled.
     */
    int currentShiftingForFullColElement;
    private Group groupGameOver;

    /**
     * Set when the screen is leaving or the game is over, so repeated back presses cannot start a
     * second exit.
     */
    private boolean isBackPressed;

    public static  String[] strQuotes =
            {
                    " Life is 10% what happens to us and 90% how we react to it.  ",
                    "The quickest way to double your money is to fold it over and put it back in your pocket.",
                    "Even if you are on the right track, you will get run over if you just sit there.",
                    "Nurture your mind with great thoughts. To believe in the heroic makes heroes.",
                    "Change your thoughts and you change your world.",
                    " Keep your face always toward the sunshine and shadows will fall behind you.",
                    "If opportunity does not knock, build a door.",
                    "Perfection is not attainable, but if we chase perfection we can catch excellence.",
                    "We know what we are, but know not what we may be.",
                    "Someone is sitting in the shade today because someone planted a tree a long time ago.",
                    "Let us sacrifice our today so that our children can have a better tomorrow."
            };
    /**
     * Adds the background/HUD group before the tile group, so tiles draw above the header; the
     * game-over group is added later, so it draws above both.
     */
    public  PlayScreen(AssetManager _manager,Stage _stage,int _typeFlag)
    {
      stage=_stage;
        manager=_manager;
        LEVELTYPE=_typeFlag;

        group = new Group();
        stage.addActor(group);
        groupObject = new Group();
        stage.addActor(groupObject);
    }

    /**
     * Builds the HUD, starts a round through `init`, and only then installs input, with the stage
     * first so actor listeners see touches before `keyDown` sees keys.
     */
    public void show() {
        stage.addAction(Actions.alpha(1f));

        if(GameHundred.gameObj.adObj!=null) GameHundred.gameObj.adObj.showHideBannerAdMob(false,true);

        // Two fonts loaded from one file and scaled by screen width: the larger one for the mode
        // title and game-over text, the smaller one for the counters.
        fontPass = new BitmapFont(Gdx.files.internal(LoadingScreen.strPkg + "gill.fnt"));
        fontPass.getData().setScale(GameHundred.width * 0.0025f);
        fontPass.getRegion().getTexture().setFilter(Linear, Linear);

        font = new BitmapFont(Gdx.files.internal(LoadingScreen.strPkg + "gill.fnt"));
        font.getData().setScale(GameHundred.width * 0.0018f);
        font.getRegion().getTexture().setFilter(Linear, Linear);

        GetActors.getImage(group, LoadingScreen.strPkg + "bg3.png",GameHundred.width * 0.00f, GameHundred.height * 0.0f, GameHundred.width, GameHundred.height, 1f, true, disabled, "play", manager);

        GetActors.getImage(group, LoadingScreen.strPkg + "light.png",GameHundred.width * 0.00f, GameHundred.height * 0.0f, GameHundred.width, GameHundred.height, 1f, true, disabled, "play", manager);

        GetActors.getImage(group, LoadingScreen.strPkg + "panel.png",GameHundred.width * 0.00f, GameHundred.height * 0.92f, GameHundred.width, GameHundred.height*0.1f, 1f, true, disabled, "play", manager);

        GetActors.getLabel(group,"SCORE",font, Color.WHITE,GameHundred.width * 0.11f, GameHundred.height * 0.97f,GameHundred.width * 0.05f, Align.center, true,disabled);

        // `labelScore` and `labelBest` must exist before `init` runs, because `init` writes into
        // them.
        labelScore=GetActors.getLabel(group,""+score,font, Color.WHITE,GameHundred.width * 0.11f, GameHundred.height * 0.93f,GameHundred.width * 0.05f, Align.center, true,disabled);

       // Modes 0 and 1 show a title in the middle of the header; mode 2 shows a move counter there
       // instead, so `labelMoves` is only created, and only safe to use, in mode 2.
       if(LEVELTYPE<2){
           GetActors.getLabel(group,(LEVELTYPE==0)?"CASUAL":(LEVELTYPE==1)?"ENDLESS":"LIMIT",fontPass, Color.WHITE,GameHundred.width * 0.45f, GameHundred.height * 0.948f,GameHundred.width * 0.05f, Align.center, true,disabled);

       }else
       {
           GetActors.getLabel(group,"MOVES",font, Color.WHITE,GameHundred.width * 0.45f, GameHundred.height * 0.97f,GameHundred.width * 0.05f, Align.center, true,disabled);

           labelMoves=GetActors.getLabel(group,""+moves,font, Color.WHITE,GameHundred.width * 0.45f, GameHundred.height * 0.93f,GameHundred.width * 0.05f, Align.center, true,disabled);

       }
        GetActors.getLabel(group,"BEST",font, Color.WHITE,GameHundred.width * 0.85f, GameHundred.height * 0.97f,GameHundred.width * 0.05f, Align.center, true,disabled);

        // Starts with the casual best for every mode; `init` replaces it with the best for the
        // actual mode.
        labelBest=GetActors.getLabel(group,""+GameHundred.bestCasual,font, Color.WHITE,GameHundred.width * 0.85f, GameHundred.height * 0.93f,GameHundred.width * 0.05f, Align.center, true,disabled);

        init();

     // Empty label placed above the top of the screen; `filling` uses it only as a holder for the
     // delayed ad action, so "has pending actions" means a timer is already running.
     labelDummy=GetActors.getLabel(group,"",font, Color.WHITE,GameHundred.width * 0.11f, GameHundred.height *1.1f,GameHundred.width * 0.05f, Align.center, true,disabled);

        Gdx.input.setInputProcessor(new InputMultiplexer(stage, this));
        // Keeps the Android back key from closing the app, so `keyDown` receives it instead.
        Gdx.input.setCatchBackKey(true);
    }

    /**
     * Starts a fresh board: a new random matrix, a new actor per cell, and an entry slide that
     * enables touch once it ends. It is also called again after "continue", following
     * `cleanEverything`.
     */
    public void init()
    {
        row=15;col=11;

        matrix = new int[row][col];

        startx = GameHundred.width * 0.025f;//5% padding
        starty = GameHundred.height * 0.83f;

        // For example, with a width of 480: startx = 12, gap = 24 / 12 = 2, and block = (480 - 24
        // - 24) / 11 ≈ 39.27. Eleven blocks plus twelve gaps plus both paddings then fill the full
        // width exactly.
        gap=GameHundred.width*0.05f/(col+1);//5% of width split into col+1 gaps

        block = (GameHundred.width - (gap*(col+1)) - (startx*2)) / (col);

        labelScore.setText(""+score);

        // Picks the stored best for the mode; any value other than 0 or 1 falls through to the
        // limit best.
        labelBest.setText(""+((LEVELTYPE==0)?GameHundred.bestCasual:(LEVELTYPE==1)?GameHundred.bestEndless:GameHundred.bestLimit));

        if(LEVELTYPE==2)
        {
            // Mode 2 allows 20 moves per round, and each successful clear costs one of them.
            moves=20;
            labelMoves.setText(moves+"");
        }

        // Clears the per-value tallies and gives each value 0 to 3 one slot starting at zero.
        alobjectqty.clear();
        for(int i=0;i<4;i++)
        {
            alobjectqty.add(0);
        }

        // The board begins one screen height below its resting place and springs up to y 0 during
        // the entry animation.
        groupObject.setPosition(0,-GameHundred.height);
        for(int i=0;i<row;i++)
        {
            for(int j=0;j<col;j++)
            {
                matrix[i][j]=GameHundred.randoObj.nextInt(4);

                // Column j maps to x = startx + (j+1)*gap + j*block, and row i maps to y measured
                // down from starty. The same formula appears in `shifting`, `shiftFullCol` and
                // `filling`, and must stay in step across all of them.
                GetActors.getImage(groupObject, LoadingScreen.strPkg + strBubbleAr[matrix[i][j]] + ".png",i,j,matrix[i][j], startx + ((j+1) * gap)+(j*block),  starty  - ((i+1)*gap) -(i*block),  block, block, 1f, true, enabled, "" + i + j, manager);
            }
        }
        // The touch listener is attached only after the slide ends, so the grid cannot be played
        // while it is still moving.
        groupObject.addAction(Actions.sequence(Actions.moveTo(0,0,1f,Interpolation.elastic),Actions.run(new Runnable() {
            @Override
            public void run() {
                touchWork();

            }
        })));
    }

    /**
     * Attaches the single listener that drives play. Each child of `groupObject` is cast to
     * `TestImage`, so the group must hold nothing else.
     */
    public void touchWork()
    {
        // With `childrenOnly`, hit tests return tiles and never the group itself.
        groupObject.setTouchable(Touchable.childrenOnly);
        groupObject.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Only the first finger plays; a second pointer is ignored in both `touchDown` and
                // `touchUp`.
                if (pointer == 0) {
                    System.out.println("touch down inside ");
                    // With the group's local coordinates, `hit` returns the tile under the finger,
                    // or null over a gap.
                    TestImage touchObj = (TestImage) groupObject.hit(x, y, true);
                    if (touchObj != null) {
                        if (touchObj instanceof TestImage) {
                            System.out.println(" touch down object " +touchObj.i+" "+touchObj.j+"  "+ touchObj.value);

                            // Blocks further touches while the region is being gathered and
                            // animated; each path that ends the move enables them again.
                            groupObject.setTouchable(Touchable.disabled);
                            alobject.add(touchObj);

                            // Breadth-first flood fill that uses `alobject` as its own queue: the
                            // loop reads `size()` each pass, so tiles added during the scan are
                            // expanded too. Neighbours are matched in `matrix`, then located by a
                            // linear search of the actors.
                            for (int size = 0; size < alobject.size(); size++) {
                                TestImage test = alobject.get(size);
                                if(test.j+1<col)
                                {
                                    if (matrix[test.i][test.j + 1] == test.value) {
                                        for (int i = 0; i < groupObject.getChildren().size; i++) {
                                            TestImage testObj = (TestImage) groupObject.getChildren().get(i);
                                            // The `contains` check keeps a tile from entering the
                                            // list twice, which would otherwise count it twice and
                                            // loop forever between two neighbours.
                                            if (testObj.i == test.i && testObj.j == test.j + 1 && testObj.value == test.value && !alobject.contains(testObj)) {
                                                alobject.add(testObj);
                                                break;
                                            }
                                        }
                                    }
                                }
                                if(test.j-1>=0)
                                {
                                    if (matrix[test.i][test.j - 1] == test.value)
                                    {
                                        for (int i = 0; i < groupObject.getChildren().size; i++)
                                        {
                                            TestImage testObj = (TestImage) groupObject.getChildren().get(i);
                                            if (testObj.i == test.i && testObj.j == test.j - 1 && testObj.value == test.value && !alobject.contains(testObj))
                                            {
                                                alobject.add(testObj);
                                                break;
                                            }
                                        }
                                    }
                                }
                                if(test.i+1<row)
                                {
                                    if (matrix[test.i+1][test.j] == test.value) {
                                        for (int i = 0; i < groupObject.getChildren().size; i++) {
                                            TestImage testObj = (TestImage) groupObject.getChildren().get(i);
                                            if (testObj.i == test.i+1 && testObj.j == test.j && testObj.value == test.value && !alobject.contains(testObj)) {
                                                alobject.add(testObj);
                                                break;
                                            }
                                        }
                                    }
                                }
                                if(test.i-1>=0)
                                {
                                    if (matrix[test.i-1][test.j] == test.value) {
                                        for (int i = 0; i < groupObject.getChildren().size; i++) {
                                            TestImage testObj = (TestImage) groupObject.getChildren().get(i);
                                            if (testObj.i == test.i-1 && testObj.j == test.j && testObj.value == test.value && !alobject.contains(testObj)) {
                                                alobject.add(testObj);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            if(alobject.size()>1 && !GameHundred.isSoundPause) GameHundred.soundObjectTouch.play();
                        }
                    }
                }
                // Returning true claims the touch, which is what makes this listener receive the
                // matching `touchUp`.
                return true;
            }
            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {
                // On release, a lone tile is just let go. A region of two or more is scored,
                // charged a move in mode 2, animated out and written as empty, and then the settle
                // chain starts.
                if (pointer == 0) {

                    if(alobject.size()<2)
                    {
                        alobject.clear();
                        groupObject.setTouchable(Touchable.enabled);
                    }else
                    {
                        recursivecounter=0;

                      // Quadratic reward: a 2-tile region scores 2 and a 5-tile region scores 5*4
                      // = 20.
                      increaseScoreOneByOne(alobject.size()*(alobject.size()-1));

                        if(LEVELTYPE>1)
                        {
                            moves=moves-1;
                            labelMoves.setText(moves+"");
                        }

                        // Every tile in the region shares the first tile's value, so its value
                        // picks the tally slot.
                        alobjectqty.set((alobject.get(0).value), alobjectqty.get(alobject.get(0).value) + alobject.size());

                        for(int i=0;i<alobject.size();i++)
                        {

                            // All tiles shrink together over the same time, so only the last one
                            // carries the callback that updates the board once the whole group has
                            // vanished.
                            if(i<alobject.size()-1)
                            {
                                alobject.get(i).addAction(Actions.sequence(Actions.scaleTo(0f,0f,0.51f,Interpolation.swing)));
                            }else
                            {
                                alobject.get(i).addAction(Actions.sequence(Actions.scaleTo(0f,0f,0.51f,Interpolation.swing),Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        for(int i=0;i<alobject.size();i++)
                                        {
                                            // Cells are cleared only here, after the shrink, so
                                            // gravity planning sees every removed cell at once.
                                            matrix[alobject.get(i).i][alobject.get(i).j]=-1;

                                            if(LEVELTYPE==0)
                                            {
                                                alobject.get(i).remove();
                                            }else
                                            {
                                                // Modes 1 and 2 keep the actors hidden in the group,
                                                // because `filling` reuses exactly these objects,
                                                // taken from `alobject`, as the new tiles.
                                                alobject.get(i).setVisible(false);
                                            }

                                        }

                                       // Also sets `fillingCounter` to the number of empty cells,
                                       // which `filling` relies on even when nothing needs to
                                       // fall.
                                       boolean isShifting= isShifingHappen();

                                       if(isShifting==true)
                                       {
                                           shifting();
                                       }else
                                       {
                                           System.out.println(" nothing for shifting  ready for touch");
                                           // Column compaction compares these two counters, so
                                           // they must start at zero before it runs.
                                           totalShiftingForFullColElement=0;
                                           currentShiftingForFullColElement=0;
                                           if(LEVELTYPE==0)
                                           {
                                               searchingForFullColumnEmpty();
                                           }else
                                           {
                                               System.out.println("nothing for shifting ready for filling ");
                                               filling();
                                           }

                                       }

                                    }
                                })));
                            }
                        }

                    }
                }
            }
        });
    }

    /**
     * Adds the points one per frame rather than all at once. Each repeat of the run action
     * completes within one `act` call, so a 20-point clear ticks the label up over 20 frames. The
     * best score for the mode follows along whenever the score reaches or passes it.
     */
    public void increaseScoreOneByOne(int tempscr)
    {
        labelScore.addAction(Actions.repeat(tempscr, Actions.sequence(Actions.run(new Runnable() {
            @Override
            public void run()
            {
                score++;
                labelScore.setText(""+score);
                if(LEVELTYPE==0 && score>=GameHundred.bestCasual)
                {
                    GameHundred.bestCasual=score;
                    labelBest.setText(""+GameHundred.bestCasual);
                }else if(LEVELTYPE==1 && score>=GameHundred.bestEndless)
                {
                    GameHundred.bestEndless=score;
                    labelBest.setText(""+GameHundred.bestEndless);
                }else  if(LEVELTYPE==2 && score>=GameHundred.bestLimit) {
                    GameHundred.bestLimit=score;
                    labelBest.setText("" + GameHundred.bestLimit);
                }
            }
        }))));


    }

    /**
     * Moves `last` onto `next`, removes it, and then recurses along `alobject` using
     * `recursivecounter` as the index, so the tiles slide into one another in list order. After
     * the final pair, the remaining tile is removed as well and the same settle steps as in
     * `touchUp` follow. `recursivecounter` must be zero when the chain starts.
     */
    public void  recursivemethod(final TestImage last, final TestImage next)
    {
         last.addAction(Actions.sequence(Actions.moveTo(next.getX(), next.getY(), 0.35f, Interpolation.swing), Actions.run(new Runnable() {
             @Override
             public void run() {

                 recursivecounter++;
                 last.remove();

                 matrix[last.i][last.j]=-1;

                 if(recursivecounter+1<alobject.size())
                 {
                     recursivemethod(alobject.get(recursivecounter),alobject.get(recursivecounter+1));
                 }else
                 {
                     next.remove();
                     matrix[next.i][next.j]=-1;

                     boolean isShifting= isShifingHappen();

                     if(isShifting==true)
                     {
                         shifting();
                     }else
                     {
                         System.out.println(" nothing for shifting  ready for touch");
                         totalShiftingForFullColElement=0;
                         currentShiftingForFullColElement=0;

                         if(LEVELTYPE==0)
                         {
                             searchingForFullColumnEmpty();
                             alobject.clear();
                             fillingCounter=0;
                             groupObject.setTouchable(Touchable.enabled);
                         }else {
                            filling();
                         }

                     }

                 }
             }
         })));
    }

    /**
     * Dry run of gravity on a copy, which reports whether any tile must fall and leaves
     * `fillingCounter` equal to the number of empty cells. Example for one 3-row column, top to
     * bottom 2, -1, -1: at row 2 the nearest tile above is row 0, so it is marked moved (shift 1,
     * fill 1). Row 1 finds nothing above (fill 2), and row 0 is now empty (fill 3). The result is
     * fill = 3 - 1 = 2, the original number of empties.
     */
    public boolean isShifingHappen()
    {
        shiftingCounter = 0;
        fillingCounter=0;
        tempmat = new int[row][col];
        for (int i = 0; i < row; i++) {
            for (int j = 0; j < col; j++) {
                tempmat[i][j] = matrix[i][j];
            }
        }
        int temp = 0;
        // Scans bottom-up, so a cell marked empty by a planned move always lies in a row that is
        // visited later and gets counted.
        for (int i = row-1; i >=0; i--) {

            for (int j = 0; j < col; j++) {

                if (tempmat[i][j] == -1) {
                    temp = i - 1;
                    while (temp >= 0) {
                        if (tempmat[temp][j] == -1) {
                            temp--;
                        } else {
                            break;
                        }
                    }
                    if (temp >= 0) {
                        if (tempmat[temp][j] >= 0) {
                            tempmat[temp][j] = -1;
                            shiftingCounter++;
                        }
                    }
                    fillingCounter++;
                }
            }
        }
        // Each planned move adds one extra empty cell higher up, so subtracting the moves leaves
        // the true count of holes to fill.
        fillingCounter = fillingCounter - shiftingCounter;
        System.out.println("total shifting " + shiftingCounter + "  filling  " + fillingCounter);

        if(shiftingCounter>0)
        {
            return true;
        }
        else
        {
            return false;
        }

    }
    /**
     * Performs the gravity that `isShifingHappen` planned, on the real matrix and actors, using
     * the same bottom-up scan so it makes exactly `shiftingCounter` moves. The move numbered
     * `shiftingCounter - 1` is the last, so only that one gets the completion callback.
     */
    public void shifting()
    {
        int count=0;
        printmat(matrix," inside shifting ");
        for (int i = 0; i < row; i++)
        {
            for (int j = 0; j < col; j++) {
                // `tempmat` is reused rather than reallocated, so `isShifingHappen` must have run
                // first in this move.
                tempmat[i][j] = matrix[i][j];
            }
        }
        int temp = 0;
        for (int i = row-1; i >=0; i--) {

            for (int j = 0; j < col; j++) {

                if (tempmat[i][j] == -1)
                {
                    temp = i - 1;
                    while (temp >=0) {
                        if (tempmat[temp][j] == -1) {
                            temp--;
                        } else {
                            break;
                        }
                    }
                    if (temp >=0) {
                        if (tempmat[temp][j] >=0) {

                            // The tile moves from row temp down to row i. Both cells in the copy
                            // are marked empty, so neither is picked as a source again, while the
                            // vacated source cell is still reached later in the scan and filled
                            // from further up.
                            matrix[i][j] = tempmat[temp][j];
                            tempmat[i][j] = -1;
                            tempmat[temp][j] = -1;
                            matrix[temp][j] = -1;
                                for (int k = 0; k < groupObject.getChildren().size; k++)
                                {
                                    TestImage obj = (TestImage) groupObject.getChildren().get(k);

                                    // Finds the actor still registered at the source cell and
                                    // retargets its coordinates before animating it. Every move
                                    // except the last just slides.
                                    if (obj.i == temp && obj.j == j && (count<(shiftingCounter-1)))
                                    {
                                        obj.i = i;
                                        obj.j = j;
                                        obj.value = matrix[i][j];
                                        count++;
                                        obj.addAction(Actions.sequence(Actions.moveTo(startx + ((j+1) * gap)+(j*block),  starty  - ((i+1)*gap) -(i*block),0.5f, Interpolation.swing)));
                                        break;

                                    } else if (obj.i == temp && obj.j == j && (count==(shiftingCounter-1)))
                                    {
                                        obj.i = i;
                                        obj.j = j;
                                        obj.value = matrix[i][j];
                                        obj.addAction(Actions.sequence(Actions.moveTo(startx + ((j+1) * gap)+(j*block),  starty  - ((i+1)*gap) -(i*block),0.5f, Interpolation.swing),Actions.run(new Runnable() {
                                            @Override
                                            public void run()
                                            {
                                                System.out.println("shifting has been completed ");

                                                printmat(matrix,"after shifting");

                                                // The column-move counters must be zero before
                                                // compaction, because it compares them to detect
                                                // completion.
                                                totalShiftingForFullColElement=0;
                                                currentShiftingForFullColElement=0;
                                          if(LEVELTYPE==0)
                                          {
                                              searchingForFullColumnEmpty();
                                          }
                                          else
                                          {
                                                System.out.println(" going for filling   "+fillingCounter+"   "+alobject.size());

                                                filling();
                                          }



                                            }
                                        })));
                                        break;
                                    }
                                }

                        }
                    }
                }
            }
        }
    }
    /**
     * Mode-0 compaction after gravity. Columns are scanned right to left, and each fully empty
     * column other than column 0 is filled from the nearest non-empty column to its left, so tiles
     * gather toward the right edge.
     */
    public void searchingForFullColumnEmpty()
    {
        boolean isFullColEmpty=false;
        for(int c= col-1;c>=0;c--)
        {
            isFullColEmpty=true;
            for(int r= row-1;r>=0;r--)
            {
                if(matrix[r][c]>=0)
                {
                    System.out.println(" not find empty full column  "+ matrix[r][c]+"   "+c+"  "+r);

                    isFullColEmpty=false;

                    break;
                }
            }
            // An empty column 0 has nothing to its left to pull from, so it is skipped.
            if(isFullColEmpty==true && c>0)
            {
                System.out.println(" found empty full column  "+c+"  ");

                shiftFullCol(c);
            }else if(isFullColEmpty==true && c==0)
            {
                isFullColEmpty=false;

                System.out.println("found empty full column but that is at 0 col nothing to do so isFullCOlEmpty=false ");
            }
        }
        // Both possible outcomes at column 0 leave the flag false, so this branch depends on
        // whether any column move was started. If none was, the board is settled here; otherwise
        // `shiftFullCol`'s callbacks finish the move.
        if(isFullColEmpty==false && totalShiftingForFullColElement==0)
        {
            System.out.println("nothing for column swapping so ready for touch ");

            if(!isMatchFound())
            {
                gameOverWork();
            }else
            {
                alobject.clear();
                groupObject.setTouchable(Touchable.childrenOnly);
            }
        }
    }

    /**
     * Gravity has already run, so a column is empty exactly when its bottom cell is. That is why
     * only the bottom row is read to find source column cc. For example, with c = 5 and columns 4
     * and 3 empty but column 2 not, cc ends at 2. If every column to the left is empty, cc passes
     * 0 and nothing moves.
     */
    public void shiftFullCol(int c)
    {
        boolean isColumnFilling=false;
        int cc=c;
        while(cc>=0)
        {
            if(matrix[row-1][cc]<0)
            {
                cc--;
                if(cc>=0) {
                    if (matrix[row - 1][cc] >= 0) {
                        isColumnFilling=true;
                        System.out.println(" found >=0  at column " + cc);
                        break;
                    } else
                    {
                        isColumnFilling=false;
                    }
                }
            }else
            {
                break;
            }
        }
        System.out.println("found for it  "+c+"   "+cc+"  "+isColumnFilling);

        if(isColumnFilling==true)
        {
            for (int aa = row-1; aa >= 0; aa--)
            {
                if (matrix[aa][cc] >= 0)
                {
                    // Each tile keeps its row and only changes column, so the moved column keeps
                    // its shape.
                    matrix[aa][c] = matrix[aa][cc];
                    matrix[aa][cc] = -1;
                    for (int ii = 0; ii < groupObject.getChildren().size; ii++)
                    {
                        TestImage obj = (TestImage) groupObject.getChildren().get(ii);

                        if (obj.i == aa && obj.j == cc)
                        {

                            System.out.println(" swap full col pos " + obj.i + " " + obj.j + "    " + obj.value );


                            obj.i = aa;
                            obj.j = c;
                            obj.value = matrix[aa][c];

                            // All increments happen synchronously inside the current scan, before
                            // any animation can finish, so the total is complete by the time the
                            // first callback compares it.
                            totalShiftingForFullColElement++;

                            obj.addAction(Actions.sequence(Actions.moveTo(startx + ((c+1) * gap)+(c*block),  starty  - ((obj.i+1)*gap) -(obj.i*block),1f, Interpolation.swing),Actions.run(new Runnable() {
                                @Override
                                public void run() {

                                    currentShiftingForFullColElement++;

                                    System.out.println("value of total and current "+totalShiftingForFullColElement+"  "+currentShiftingForFullColElement);

                                    // Only the last column move to finish checks for remaining
                                    // matches, and then either ends the game or reopens input.
                                    if(totalShiftingForFullColElement==currentShiftingForFullColElement)
                                    {
                                        System.out.println("column swapping has been finished ready for touch ");

                                        if(!isMatchFound())
                                        {
                                            gameOverWork();
                                        }else
                                        {
                                            alobject.clear();
                                            groupObject.setTouchable(Touchable.childrenOnly);
                                        }
                                    }
                                }
                            })));

                            break;

                        }
                    }
                }
            }
        }

    }

    /**
     * Returns true as soon as any tile has an orthogonal neighbour of the same value, which means
     * at least one region of two or more exists. Empty cells leave the counter at 0, so they never
     * count as a match.
     */
    public boolean isMatchFound()
    {
        for(int i=0;i<row;i++)
        {
            for(int j=0;j<col;j++)
            {
               int counter=0;
               if(matrix[i][j]>=0)
               {
                   counter++;

                  if(j+1<col)
                  {
                      if(matrix[i][j]==matrix[i][j+1])
                      {
                          counter++;
                      }
                  }
                   if(j-1>=0)
                   {
                       if(matrix[i][j]==matrix[i][j-1])
                       {
                           counter++;
                       }
                   }
                   if(i+1<row)
                   {
                       if(matrix[i][j]==matrix[i+1][j])
                       {
                           counter++;
                       }
                   }
                   if(i-1>=0)
                   {
                       if(matrix[i][j]==matrix[i-1][j])
                       {
                           counter++;
                       }
                   }
               }
               if(counter>1)
               {
                   System.out.println("match found so game is not over "+i+" "+j+"  "+matrix[i][j]);
                   printmat(matrix,"");
                   return true;
               }
            }
        }
        System.out.println("no match found so game over ");
        return false;
    }

    /**
     * Refill for modes 1 and 2. Empty cells are visited bottom-up and left to right, and each
     * takes a hidden actor from `alobject` at index `fillingCounter - 1`, counting down. Since
     * every cleared tile's actor was kept, the number of holes equals the list size. The actor
     * whose index is 0, taken when the counter is 1, carries the callback that ends the move.
     */
    public void filling()
    {
        for(int i=row-1;i>=0;i--)
        {
            for(int j=0;j<col;j++)
            {
                if(fillingCounter>=0 && matrix[i][j]==-1)
                {
                    final TestImage tobj=alobject.get(fillingCounter-1);

                    // Each actor starts just above the screen and drops into its cell; its scale
                    // is reset because `touchUp` shrank it to 0.
                    tobj.setPosition(startx + (gap*( j+1))+(block*j), GameHundred.height * 1.1f);
                    tobj.setScale(1f,1f);
                    tobj.setRotation(0);
                    tobj.setVisible(true);

                    tobj.i=i;tobj.j=j;
                    tobj.value=GameHundred.randoObj.nextInt(4);

                    matrix[i][j]=tobj.value;

                    // Swaps the texture to match the new random value, since the reused actor
                    // still shows its old image.
                    tobj.setDrawable(new SpriteDrawable(new Sprite(GetActors.getAssetTexture(LoadingScreen.strPkg + strBubbleAr[matrix[i][j]] + ".png", manager))));

                    if(fillingCounter>1)
                    {
                        tobj.addAction(Actions.sequence(Actions.moveTo(startx + (gap*(j+1))+(block*j), starty  - ((i+1)*gap) -(block*i),0.5f, Interpolation.swing)));
                        fillingCounter--;
                    }else if(fillingCounter==1)
                    {
                        tobj.addAction(Actions.sequence(Actions.moveTo(startx + (gap*(j+1))+(block*j), starty  - ((i+1)*gap) -(block*i),0.5f, Interpolation.swing), Actions.run(new Runnable() {
                            @Override
                            public void run() {

                                System.out.println("filling has been done and ready for touch ");

                                // In mode 1, starts a 120-second timer for an interstitial ad, but
                                // only when no timer is already pending on the holder label.
                                if(labelDummy!=null && labelDummy.getActions().size==0 && LEVELTYPE==1)
                                {
                                    labelDummy.addAction(Actions.sequence(Actions.delay(2*60,Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                           if(GameHundred.gameObj.adObj!=null) GameHundred.gameObj.adObj.showInterstitialAdMob();
                                        }
                                    }))));
                                }

                                // Mode 2 ends only once the moves are used up and the board has
                                // been refilled.
                                if(LEVELTYPE==2 && moves<=0)
                                {
                                    gameOverWork();
                                }else
                                {
                                    alobject.clear();
                                    fillingCounter=0;
                                    groupObject.setTouchable(Touchable.childrenOnly);
                                }
                            }
                        })));

                        fillingCounter--;
                    }
                }else if(fillingCounter<0)
                {
                    return;
                }
            }

        }
    }


    /**
     * Ends the round: blocks tile and back-key input, then slides a result panel down with a
     * random quote. Its two buttons are wired only after the panel lands. The null check makes
     * repeat calls do nothing while a panel is already showing.
     */
    public void  gameOverWork()
    {
        isBackPressed=true;

        groupObject.setTouchable(Touchable.disabled);

        if(groupGameOver==null){

            if(!GameHundred.isSoundPause) GameHundred.soundOver.play();

            groupGameOver=new Group();
            stage.addActor(groupGameOver);
            groupGameOver.setPosition(0,GameHundred.height);

            GetActors.getImage(groupGameOver, LoadingScreen.strPkg + "pop1.png",GameHundred.width * 0.02f, GameHundred.height * 0.26f, GameHundred.width * 0.96f, GameHundred.height * 0.5f, 1f, true, disabled, "play", manager);
            GetActors.getImage(groupGameOver, LoadingScreen.strPkg + "light.png",GameHundred.width * 0.00f, GameHundred.height * 0.0f, GameHundred.width, GameHundred.height, 1f, true, disabled, "play", manager);

            GetActors.getLabel(groupGameOver," GAME FINISHED ",fontPass, Color.WHITE,GameHundred.width * 0.475f, GameHundred.height * 0.7f,GameHundred.width * 0.05f, Align.center, true,disabled);

            GetActors.getLabel(groupGameOver,strQuotes[GameHundred.randoObj.nextInt(strQuotes.length)],fontPass, Color.WHITE,GameHundred.width * 0.07f, GameHundred.height * 0.275f,GameHundred.width * 0.86f, Align.center, true,disabled).setWrap(true);

            final Image imgHome=GetActors.getImage(groupGameOver, LoadingScreen.strPkg + "home.png", GameHundred.width * 0.1f, GameHundred.height * 0.31f, GameHundred.width * 0.3f, GameHundred.width * 0.12f, 1f, true, enabled, "play", manager);
            final Image imgNext=GetActors.getImage(groupGameOver, LoadingScreen.strPkg + "continue.png", GameHundred.width * 0.6f, GameHundred.height * 0.31f, GameHundred.width * 0.3f, GameHundred.width * 0.12f, 1f, true, enabled, "play", manager);

            groupGameOver.addAction(Actions.sequence(Actions.moveTo(0,0,1f,Interpolation.swing),Actions.run(new Runnable() {
                @Override
                public void run() {

                    imgNext.addListener(new InputListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            // "Continue" slides the panel away and drops the board off-screen,
                            // then clears all state and calls `init` for a new round on this same
                            // screen.
                            if (pointer == 0) {

                                groupGameOver.setTouchable(Touchable.disabled);
                                if(!GameHundred.isSoundPause) GameHundred.soundTouch.play();
                                if(GameHundred.gameObj.adObj!=null) GameHundred.gameObj.adObj.showInterstitialAdMob();

                                 imgNext.addAction(Actions.sequence(Actions.scaleTo(0.95f,0.95f,0.1f),Actions.scaleTo(1f,1f,0.1f),Actions.run(new Runnable() {
                                     @Override
                                     public void run() {

                                         groupGameOver.addAction(Actions.sequence(Actions.moveTo(0,GameHundred.height,1f,Interpolation.swing),Actions.run(new Runnable() {
                                             @Override
                                             public void run() {

                                                 groupGameOver.clear();
                                                 groupGameOver=null;

                                                 groupObject.addAction(Actions.sequence(Actions.moveTo(0,-GameHundred.height,1f,Interpolation.swing),Actions.run(new Runnable() {
                                                     @Override
                                                     public void run() {

                                                         cleanEverything();

                                                         init();

                                                     }
                                                 })));

                                             }
                                         })));
                                     }
                                 }))) ;

                            }
                            // Returns false, so the stage does not hold touch focus for these
                            // buttons; all work happens on touch-down.
                            return false;
                        }
                    });

                    imgHome.addListener(new InputListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            // "Home" fades the whole stage out, clears state, and switches to the
                            // main page. The stage itself is shared, which is why the trailing
                            // fade-in is queued after the switch.
                            if (pointer == 0) {

                                groupGameOver.setTouchable(Touchable.disabled);
                                if(!GameHundred.isSoundPause) GameHundred.soundTouch.play();
                                if(GameHundred.gameObj.adObj!=null) GameHundred.gameObj.adObj.showInterstitialAdMob();

                                imgHome.addAction(Actions.sequence(Actions.scaleTo(0.95f,0.95f,0.1f),Actions.scaleTo(1f,1f,0.1f),Actions.run(new Runnable() {
                                    @Override
                                    public void run() {

                                    stage.addAction(Actions.sequence(Actions.alpha(0, 1f), Actions.run(new Runnable() {
                                        @Override
                                        public void run() {

                                            groupGameOver.clear();
                                            groupGameOver=null;

                                           cleanEverything();

                                            GameHundred.gameObj.setScreen(new MainPageScreen(manager, stage));

                                        }
                                    }), Actions.alpha(1f, 1f)));

                                    }
                                })));
                            }
                            return false;
                        }
                    });
                }
            })));
        }
    }

    public void  printmat(int[][] mat,String msg)
    {
    }

    /**
     * ESCAPE or BACK leaves for the main page once. The flag blocks repeats during the fade, and
     * is already set while the game-over panel is showing.
     */
    public boolean keyDown(int keycode) {
        if ((Input.Keys.ESCAPE == keycode || Input.Keys.BACK == keycode) && !isBackPressed)
        {
            if(!GameHundred.isSoundPause) GameHundred.soundTouch.play();
            if(GameHundred.gameObj.adObj!=null) GameHundred.gameObj.adObj.showInterstitialAdMob();

            System.out.println("back pressed from main page");

            isBackPressed=true;

            stage.addAction(Actions.sequence(Actions.alpha(0, 1f), Actions.run(new Runnable() {
                @Override
                public void run() {

                    cleanEverything();

                    GameHundred.gameObj.setScreen(new MainPageScreen(manager,stage));

                }
            }), Actions.alpha(1f, 1f)));
        }

        // Returns false, so the key is not reported as consumed.
        return false;
    }


    public void resize(int width, int height) {
    }

    /**
     * The stage runs every animation and chained callback above, so all game progress after a
     * touch advances only through `act` here.
     */
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        stage.act();
        stage.draw();
    }

    public void pause() {
    }

    public void resume() {
    }

    /**
     * Leaving the screen both resets the round state and releases the HUD and fonts.
     */
    public void hide() {
        cleanEverything();
        dispose();
    }

    /**
     * Releases the HUD group, any game-over panel and both fonts. Null checks make a second call
     * harmless.
     */
    public void dispose() {

        if (group != null) {
            group.clear();
            group.remove();
            group = null;
        }

        if(groupGameOver!=null)
        {
            groupGameOver.clear();
            groupGameOver.remove();
            groupGameOver=null;
        }
        if(font!=null) font.dispose();
        if(fontPass!=null) fontPass.dispose();
        isBackPressed=false;

    }

    /**
     * Resets the round: empties the region list and tallies, drops every tile actor along with its
     * actions and the board listener, and zeroes the counters and score. `init` rebuilds all of
     * these before the next round.
     */
    public void cleanEverything()
    {
        alobject.clear();
        alobjectqty.clear();
        totalShiftingForFullColElement=0;
        currentShiftingForFullColElement=0;
        groupObject.clear();

        score=0;
        fillingCounter=0;

        // Score steps still pending from increaseScoreOneByOne() would count into the next round.
        if(labelScore!=null) labelScore.clearActions();
        if(labelScore!=null) labelScore.setText(""+score);

        // Shows 0 until `init` writes the stored best for the mode back into the label.
        if(labelBest!=null) labelBest.setText(""+score);

        isBackPressed=false;
    }
}
