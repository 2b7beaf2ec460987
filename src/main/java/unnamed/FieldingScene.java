/*
 * Plays one fielding play frame by frame on a LayerManager view that follows the ball, steered by
 * the index and cell last set on the shared Diamond. reset must run before update each play: it
 * places the batsmen and ball, takes the first velocity toward targetPoints, and marks cell 6 as
 * lofted. update then moves through phases held in flags: the ball eases out while running, the
 * nearest fielder chases once it stops, a catch holds for 500 ms, and the ball eases back to its
 * start. The batsmen's run animation runs beside these phases. Callers read runs, finished and
 * isSafe, and set throwing to start further runs.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

/**
 * Screen that animates one fielding play: the ball leaves the batsmen's end, the batsmen run,
 * fielders chase, and a caught ball is sent back. update advances one frame, and finished is set
 * when the play ends or after 10 seconds.
 */
public final class FieldingScene extends Screen
{
    
    // === STATE FIELDS ===
    private int pathIndex;
    private Sprite background;
    private Sprite ball;
    private LayerManager layers;
    
    /**
     * Time of the catch; the ball starts back only once 500 ms have passed since it.
     */
    private long hitTime;
    private int viewY;
    private int viewX;
    private int moveX;
    private int moveY;
    /**
     * Fielder picked by the one-time nearest-fielder search; later frames keep stepping this one.
     */
    private int nearestIndex;
    private ChaseSprite currentFielder;
    
    /**
     * Public: setting it true lets update start another run, until runs reaches 4; each finished
     * run clears it.
     */
    public boolean throwing;   
    private Sprite lowerSprite;
    private Sprite upperSprite;
    /**
     * Runs this play; update sets it to 4 at the boundary and 6 at the end of a lofted path, which
     * blocks both run branches.
     */
    public int runs;  
    public boolean wicketDown;
    
    /**
     * -1 until a catch, then 1 when the catching fielder is nearer the lower end below centre and
     * 0 otherwise.
     */
    private int catchSide = -1;
    private int stepsX;
    private int stepsY;
    private int absDx;
    private int absDy;
    /**
     * Divisor for the first ball velocity in reset: a tenth of the gap per frame.
     */
    private int stepSize = 10;
    private int startX = 0;
    private int startY = 0;
    private int distance;
    
    private long startTime;
    /**
     * Set by reset from the playing side; when true the batsmen make one run without needing
     * throwing.
     */
    private boolean inPlay = false;

    // === CONSTANTS ===
    
    private int[][] fielderLayout = 
    {
      {80,116}, {41,187}, {60,260}, {130,320},
      {280,314}, {346,251}, {256,81}, {200,159},
      {196,255}, {283,234}, {353,112}
    };
    // === PITCH DATA ===
    
    private int[][][] pitchPaths = 
    {
      {
        {201,181},{186,172},{177,168},{170,165},{160,160},{151,156},
        {139,153},{126,149},{113,146},{99,144},{85,143},{71,143},
        {61,142},{48,143},{37,144},{26,144},{26,144}
      },
      {
        {201,181},{186,172},{177,168},{170,165},{160,160},{151,156},
        {139,153},{126,149},{113,146},{99,144},{85,143},{71,143},
        {61,142},{48,143},{37,144},{26,144},{26,144}
      },
      {
        {201,181},{211,176},{215,173},{218,170},{231,161},{238,154},
        {246,147},{252,142},{260,135},{269,120},{274,110},{278,102},
        {281,94},{285,83},{289,72},{293,62},{293,62}
      },
      {
        {201,181},{190,180},{183,180},{174,180},{164,179},{155,180},
        {146,180},{138,179},{128,180},{116,179},{128,180},{116,179},
        {103,180},{88,183},{73,187},{64,190},{50,198},{34,206},{17,214}
      },
      {
        {201,181},{186,172},{177,168},{170,165},{160,160},{151,156},
        {139,153},{126,149},{113,146},{99,144},{85,143},{71,143},
        {61,142},{48,143},{37,144},{26,144},{26,144}
      },
      {
        {200,178},{210,174},{221,168},{231,165},{244,161},{256,158},
        {268,155},{279,153},{292,151},{302,150},{316,148},{328,148},
        {347,151},{361,152},{375,154},{389,156},{399,163}
      },
      {
        {200,178},{187,180},{200,178},{187,180},{177,184},{163,190},
        {151,197},{138,205},{126,213},{117,221},{103,233},{95,242},
        {85,255},{71,270},{63,280},{54,292},{50,303}
      },
      {
        {201,181},{196,210},{194,224},{192,238},{190,250},{189,263},
        {189,273},{189,283},{190,294},{191,304},{193,313},{194,323},
        {194,329},{195,337},{197,350},{200,360},{200,360}
      },
      {
        {201,181},{207,197},{215,207},{228,223},{237,235},{246,244},
        {264,257},{274,268},{285,273},{298,280},{310,287},{321,293},
        {333,297},{342,302},{352,302},{352,302},{352,302}
      }      
    };
    
    /**
     * The 11 ChaseSprites in fielderLayout order, so element i starts at layout row i.
     */
    private Vector fielders;
    
    /**
     * Row chosen by pitch.getIndex() and point by pitch.getCell() - 1, so reset needs a cell of 1
     * to 6 and an index of 0 to 9 or the lookup throws.
     */
    private int[][][] targetPoints = 
    {
      {
        {150,169},{107,160},{60,152},{17,144},{17,144},{17,144}
      },
      {
        {230,140},{251,116},{271,188},{290,63},{290,63},{290,63}
      },
      {
        {250,150},{290,132},{325,113},{348,102},{348,102},{348,102}
      },
      {
        {140,190},{103,197},{48,207},{6,216},{6,216},{6,216}
      },
      {
        {140,190},{103,197},{48,207},{6,216},{6,216},{6,216}
      },
      {
        {250,171},{297,168},{341,167},{386,165},{386,165},{386,165}
      },
      {
        {152,214},{112,245},{82,276},{50,304},{50,304},{50,304}
      },
      {
        {200,253},{200,298},{194,341},{200,360},{200,360},{200,360}
      },
      {
        {245,217},{286,250},{322,280},{350,301},{350,301},{350,301}
      },
      {
        {245,217},{286,250},{322,280},{350,301},{350,301},{350,301}
      }
    };

    // === STATE VARIABLES ===
    
    public boolean ready = true;

    private int frameCount = 0;
    /**
     * Set by reset for cell 6; the ball then walks pitchPaths point by point and the fielders
     * never move.
     */
    private boolean lofted;
    private boolean caught;
    private boolean running;
    public boolean finished;
    /**
     * Set together with caught; once 500 ms have passed the ball eases back to its start point.
     */
    private boolean ballInFlight;
    private int velX; // pixels/frame
    private int velY;
    /**
     * Ball position held apart from the sprite, so update adds velocities here and moveBall then
     * applies them and checks for movement.
     */
    private int ballX;
    private int ballY;
    private boolean boundary;
    /**
     * Makes the nearest-fielder search run once per play; reset clears it.
     */
    private boolean fielderTargeted;
    /**
     * Shared Diamond whose getIndex and getCell, set before reset, choose the path, target and
     * shot type.
     */
    private Diamond pitch;
    private MatchInfo gameState;

    /**
     * Builds every sprite once and places the fielders; the batsmen and ball are placed only in
     * reset, so reset must run before the first update.
     */
    public FieldingScene(ImageLoader assets,int width,int height,Diamond pitch,MatchInfo gameState)
    {
        this.width=width;
        this.height=height;
        this.assets=assets;
        this.pitch=pitch;
        this.gameState=gameState;

        layers = null;
        upperSprite = null;
        lowerSprite = null;
        background = null;
        fielders = null;
        ball = null;
        currentFielder = null;
  
        Image battingIcon = assets.getColorSwatch(
                gameState.getBatTeamIndex());
        Image fieldingIcon = assets.getColorSwatch(
                gameState.getBallTeamIndex());
  
        upperSprite = new Sprite(battingIcon);
        lowerSprite = new Sprite(battingIcon);
  
        background = new Sprite(
                assets.topMin, 
                assets.topMin.getWidth(), 
                assets.topMin.getHeight());
  
        fielders = new Vector();
  
        ball = new Sprite(
                assets.ball, 
                assets.ball.getWidth(), 
                assets.ball.getHeight());

        layers = new LayerManager();
        // Starts centred on the background; updateViewWindow later moves it to follow the ball.
        layers.setViewWindow(
                (background.getWidth() / 2) - (this.width / 2),
                (background.getHeight() / 2) - (this.height / 2), 
                this.width, 
                this.height);
        // LayerManager paints earlier layers on top, so the batsmen cover the fielders, which
        // cover the ball, and the background appended last sits underneath all of them.
        layers.append(upperSprite);
        layers.append(lowerSprite);
  
        for (int i = 0; i < 11; i++) 
        {
            currentFielder = new ChaseSprite(
                    new Sprite(
                    fieldingIcon,
                    fieldingIcon.getWidth(), 
                    fieldingIcon.getHeight()),
                    this.width, 
                    this.height);
            currentFielder.setPosition(fielderLayout[i][0], fielderLayout[i][1]);
            fielders.addElement(currentFielder);
            layers.append(currentFielder);
        }
  
        layers.append(ball);
        layers.append(background);
    }
    
    // === RESET SCENE ===
    
    public final void reset()
    {
        // A playing side of 0 leaves inPlay false, so the batsmen only run when throwing is set.
        if (gameState.getPlayingSide() == 0)
        {
          inPlay = false;
        }
        else
        {
          inPlay = true;
        }
      
        // Start of the 10-second cap checked in update.
        startTime = System.currentTimeMillis();
        runs = 0;
        running = true;
        ready = true;
        catchSide = -1;
        caught = false;
        pathIndex = 0;
        throwing = false;
        boundary = false;
        frameCount = 0;
        fielderTargeted = false;
        lofted = false;
        ballInFlight = false;
        
        // The batsmen stand 5 px either side of centre, the upper one's top 30 px above centre and
        // the lower one's bottom 30 px below it.
        upperSprite.setPosition(
                (background.getWidth() / 2) - 5,
                (background.getHeight() / 2) - 30);
        
        lowerSprite.setPosition(
                (background.getWidth() / 2) + 5,
                (background.getHeight() / 2) + 30 - lowerSprite.getHeight());
        
        // The ball starts 25 px above centre, the same point the return phase in update aims for
        // and the one distance is measured from.
        ball.setPosition(
                background.getWidth() / 2 - ball.getWidth(),
                (background.getHeight() / 2) - 25);
        
        startX = ball.getX();
        startY = ball.getY();
        
        // Overwritten every running frame in update. Here the target only feeds the initial
        // velocities below.
        distance = distance(
                ball.getX(),
                ball.getY(),
                targetPoints[pitch.getIndex()][pitch.getCell() - 1][0],
                targetPoints[pitch.getIndex()][pitch.getCell() - 1][1]);
        
        // Example: start x 190 and target x 150 give velX = -40 / 10 = -4 px per frame. For cell 4
        // this velocity is kept for the whole travel.
        velX = (targetPoints[pitch.getIndex()][pitch.getCell() - 1][0]
                - startX) / stepSize;
        
        velY = (targetPoints[pitch.getIndex()][pitch.getCell() - 1][1] 
                - startY) / stepSize;
        
        ballY = ball.getY();
        ballX = ball.getX();
  
        // Reset each fielder to their starting positions
        for (int i = 0; i < 11; i++) 
        {
            currentFielder = (ChaseSprite) fielders.elementAt(i);
            currentFielder.setPosition(
                    fielderLayout[i][0],
                    fielderLayout[i][1]);
            currentFielder.moving = true;
        }
        
        // Cell 6 is the lofted shot: update then follows pitchPaths and returns before any fielder
        // code.
        if (pitch.getCell() == 6) 
        {
            lofted = true;
        }
        updateViewWindow();
    }
    
    /**
     * Only the stored size changes; the view window picks it up on the next updateViewWindow.
     */
    public final void onResize(int w, int h)
    {
        super.setSize(w,h); width=w; height=h; 
    }
    
    public final void paintExtra(Graphics g)
    {
        // Filled first so any area the view window leaves uncovered shows this colour.
        g.setColor(0x585672);
        g.fillRect(0, 0, width, height);
        layers.paint(g, 0, 0);
        // Anchor 20 is TOP | LEFT; the logo is drawn flush with the right edge.
        g.drawImage(assets.topBar,0,0,20);
        g.drawImage(assets.cricLogo,width-assets.cricLogo.getWidth(),0,20);        
    }
    
    // === UPDATE LOOP ===
      
    public final void update()
    {
        // Does not return, so the rest of this frame still runs.
        if (System.currentTimeMillis() - startTime >= 10000)
        {
            finished = true;
        }
      
        // One run: the batsmen slide 2 px per frame toward each other's end until the upper one
        // reaches 25 px below centre, then swap places and count it in runs. With inPlay only
        // one run happens (runs <= 0), while a throw allows up to four (runs <= 3). Setting
        // runs to 4 or 6 blocks both branches.
        if (inPlay && runs <= 0) 
        {
            // The run ends once the upper batsman's bottom reaches 25 px below centre; from a top
            // 30 px above centre that is 55 - height px at 2 px per frame.
            if (upperSprite.getY() < 
                    ((background.getHeight() / 2) + 25) 
                    - upperSprite.getHeight())
            {
                upperSprite.setPosition(
                        upperSprite.getX(),
                        upperSprite.getY() + 2);
                
                lowerSprite.setPosition(
                        lowerSprite.getX(),
                        lowerSprite.getY() - 2);
                // ready stays false mid-run, and isSafe reports it.
                ready = false;
            }
            else
            {
                // Runs are not counted on a lofted shot or once at the boundary.
                if (!lofted && !boundary)
                {
                    runs++;
                }
                // After the swap each sprite is back near its starting end, so the same downward
                // slide can run again for the next run.
                int tmpX = upperSprite.getX();
                int tmpY = upperSprite.getY();
                upperSprite.setPosition(lowerSprite.getX(), lowerSprite.getY());
                lowerSprite.setPosition(tmpX, tmpY);
                throwing = false;
                ready = true;
            }
        }
        else if (throwing && runs <= 3) 
        {
            // Same slide and count as the inPlay branch, entered when throwing is set; the last
            // counted run takes runs from 3 to 4.
            if (upperSprite.getY() < 
                    ((background.getHeight() / 2) + 25) 
                    - upperSprite.getHeight())
            {
                upperSprite.setPosition(
                        upperSprite.getX(),
                        upperSprite.getY() + 2);
                
                lowerSprite.setPosition(
                        lowerSprite.getX(),
                        lowerSprite.getY() - 2);
                ready = false;
            }
            else 
            {
                if (!lofted && !boundary)
                {
                    runs++;
                }
                int tmpX = upperSprite.getX();
                int tmpY = upperSprite.getY();
                upperSprite.setPosition(lowerSprite.getX(), lowerSprite.getY());
                lowerSprite.setPosition(tmpX, tmpY);
                throwing = false;
                ready = true;
            }
        }
              
        // Ball position before this frame's move, passed to each fielder's moveToward as the
        // previous point.
        int tx = ballX;
        int ty = ballY;
      
        // Wait before moving the ball
        if (ballInFlight && (System.currentTimeMillis() - hitTime >= 500))
        {    
            // Eases back by a tenth of the gap per axis; within 9 px the step is zero, so moveBall
            // clears running and the next frame sets finished.
            if (running)
            {
                velX = stepToward(ballX, background.getWidth() / 2);
                velY = stepTowardY(ballY, (background.getHeight() / 2) - 25);
                ballX += velX;
                ballY += velY;
                frameCount++;
                moveBall(ballX, ballY);
                updateViewWindow();
            }
            else
            {
                finished = true; 
            }
        }
        else if (caught){
            // Ball caught: nothing moves until the return delay has passed
        }
        else 
        {
            // ===== LOFTED SHOT ANIMATION =====
            if (lofted) 
            {
                // One point per frame. At the last point the play ends, and runs = 6 stops
                // further runs. Returning here skips the fielders entirely.
                ballX = pitchPaths[pitch.getIndex()][pathIndex][0];
                ballY = pitchPaths[pitch.getIndex()][pathIndex][1];
                moveBall(ballX, ballY);
                updateViewWindow();
                if (pathIndex < pitchPaths[pitch.getIndex()].length - 1) 
                {
                    pathIndex++;
                }
                else 
                {
                    // End of path reached
                    finished = true;
                    runs = 6;
                }
                return;
            }
            // ===== NORMAL BALL ANIMATION =====
            if (running) 
            { 
                // Measured from the start point before this frame's move, so the cell 4 boundary
                // test below uses last frame's position.
                distance = distance(
                        ball.getX(),
                        ball.getY(),
                        background.getWidth() / 2,
                        (background.getHeight() / 2) - 25);
                
                // Cell 4 keeps its initial straight-line velocity
                if (pitch.getCell() != 4) 
                {
                    // Eases toward the cell's target by a tenth of the gap. The ball stops within
                    // 9 px, moveBall then clears running, and the chase starts next frame.
                    velX = stepToward(ballX,
                            targetPoints[pitch.getIndex()][pitch.getCell() - 1][0]);
                    velY = stepTowardY(ballY,
                            targetPoints[pitch.getIndex()][pitch.getCell() - 1][1]);
                }
                // Update position
                ballX += velX;
                ballY += velY;
                frameCount++;
                moveBall(ballX, ballY);
                updateViewWindow();
                
                // Cell 4 keeps its reset velocity instead of easing. Once it is 180 px from the
                // start it is at the boundary, and runs 4 blocks both run branches.
                if (distance >= 180 && pitch.getCell() == 4) 
                {
                    boundary = true;
                    runs = 4;
                    running = false;
                }
            }
            else 
            {
                // Reached once moveBall saw no movement: at the boundary this ends the play,
                // otherwise the chase begins.
                if (boundary) 
                    finished = true;
                else 
                {
                    if (!fielderTargeted) 
                    {
                        // Nearest by truncated straight-line distance. Fielder 0 first sets the
                        // minimum and then matches it, so nearestIndex is always set, and with <=
                        // a tie goes to the later fielder.
                        int closestDistance = 0;
      
                        int ballPositionX = ball.getX(); 
                        int ballPositionY = ball.getY();

                        // Loop through all fielders and find the one closest to the ball
                        for (int i = 0; i < fielders.size(); i++) 
                        {
                            currentFielder = (ChaseSprite) fielders.elementAt(i);
                      
                            // If this is the first fielder, initialize the closest distance
                            if (i == 0) 
                            {
                                closestDistance = (int) Math.sqrt(
                                    ((currentFielder.getX() - ballPositionX)
                                    * (currentFielder.getX() - ballPositionX))
                                    + ((currentFielder.getY() - ballPositionY)
                                    * (currentFielder.getY() - ballPositionY))
                                );
                            }
                            // Calculate distance from current fielder to the ball
                            int distance = (int) Math.sqrt(
                                ((currentFielder.getX() - ballPositionX)
                                * (currentFielder.getX() - ballPositionX))
                                + ((currentFielder.getY() - ballPositionY)
                                * (currentFielder.getY() - ballPositionY))
                            );
                      
                            if (distance <= closestDistance) 
                            {
                                closestDistance = distance;
                                nearestIndex = i;
                            }
                        }

                        currentFielder = (ChaseSprite) fielders.elementAt(nearestIndex);
  
                        // Calculate horizontal and vertical distance between fielder and ball
                        absDx = Math.abs(currentFielder.getX() - ball.getX());
                        absDy = Math.abs(currentFielder.getY() - ball.getY());
                        stepsX = 0;
                        stepsY = 0;

                        // If horizontal distance is less than or equal to vertical distance
                        if (absDx <= absDy) 
                        {
                            stepsX = absDx / 2;
                            if (stepsX <= 0) 
                            {
                                stepsX = 1;
                            }
                            stepsY = absDy / stepsX;
                            moveX = 
                                    stepsX == 0 ? 0 
                                    : (ball.getX() 
                                    - currentFielder.getX()) / stepsX;
                 
                            if (currentFielder.getY() - ball.getY() <= 0) 
                            {
                                moveY = stepsY;  // Move down
                            }
                            else 
                            {
                                moveY = -stepsY; // Move up
                            }
                        }
                        else 
                        {
                            stepsY = absDy / 2;
                            if (stepsY <= 0) 
                            {
                                stepsY = 1;
                            }
                            stepsX = absDx / stepsY;

                            moveY = 
                                    stepsY == 0 ? 0 
                                    : (ball.getY() 
                                    - currentFielder.getY()) / stepsY;
                        
                            if (currentFielder.getX() - ball.getX() <= 0) 
                            {
                                moveX = stepsX;  // Move right
                            }
                            else 
                            {
                                moveX = -stepsX; // Move left
                            }
                        }
                        fielderTargeted = true;
                    }
                  
                    System.out.println("MOVE FIELDER TOWARDS BALL");
                    
                    int nearestFielder = nearestIndex;
                    ChaseSprite f = (ChaseSprite) fielders.elementAt(nearestFielder);
                    
                    // A catch is a pixel-level overlap or a gap of 15 px or less; the fielder
                    // still takes its step below on the same frame.
                    if (f.collidesWith(ball, true) ||
                        distance(ball.getX(), ball.getY(), f.getX(), f.getY()) <= 15) 
                    {
                        caught = true;
                        ballInFlight = true;
                        frameCount = 0;
                        running = true;
                        hitTime = System.currentTimeMillis();
                    
                        int leftX = background.getWidth() / 2;
                        int leftY = (background.getHeight() / 2) - 25;

                        int rightX = background.getWidth() / 2;
                        int rightY = (background.getHeight() / 2) + 25;

                        // catchSide becomes 1 when the fielder is nearer the point 25 px below
                        // centre, else 0; equal distances give 0.
                        int dLeft = distance(f.getX(), f.getY(), rightX, rightY);
                        int dRight = distance(f.getX(), f.getY(), leftX, leftY);

                        if (dLeft < dRight)
                        {
                            catchSide = 1; 
                        }
                        else
                        {
                            catchSide = 0; 
                        }
                        frameCount = 0;
                    }
                    frameCount++;
                    // The fielder closes a tenth of each gap per frame, e.g. 63 px gives 6, and
                    // stops on an axis within 9 px. With both gaps under 10 the distance is at
                    // most 12, inside the 15 px catch radius.
                    moveX = stepToward(f.getX(), ball.getX());
                    moveY = stepTowardY(f.getY(), ball.getY());
                    f.placeAt(f.getX() + moveX, 
                            f.getY() + moveY);
                }
            }
            // Runs on every non-lofted frame before the return, including while the ball is still
            // travelling, so any fielder that touches the ball catches it. The nearest fielder,
            // already stepped above, is moved here too.
            for (int i = 0; i < fielders.size(); i++) 
            {
                ChaseSprite f = (ChaseSprite) fielders.elementAt(i); 

                if (f.collidesWith(ball, true)) 
                {                    
                    hitTime = System.currentTimeMillis();
                    caught = true;
                    ballInFlight = true;
                    frameCount = 0;
                    running = true;
                
                    int upperX = background.getWidth() / 2;
                    int upperY = (background.getHeight() / 2) - 30;

                    int lowerX = background.getWidth() / 2;
                    int lowerY = (background.getHeight() / 2) + 30;

                    // Here the ends are 30 px either side of centre, with the same rule: 1 when
                    // nearer the lower end.
                    int distanceToUpper = distance(f.getX(), f.getY(), lowerX, lowerY);
                    int distanceToLower = distance(f.getX(), f.getY(), upperX, upperY);

                    int targetX, targetY;
                    if (distanceToUpper < distanceToLower)
                    {
                        targetX = lowerX; 
                        targetY = lowerY; 
                        catchSide = 1; 

                    }
                    else
                    {
                        targetX = upperX; 
                        targetY = upperY;
                        catchSide = 0;
                    }

                    // A tenth of the gap toward the chosen end, e.g. a gap of -85 gives -8.
                    velX = pitch.stepX(ball.getX(), targetX); 
                    velY = pitch.stepY(ball.getY(), targetY); 
        
                    frameCount = 0;
                    // Returning skips moveToward for the fielders after the catching one on this
                    // frame.
                    return;
                }
                // ChaseSprite receives the ball's current position and its position before this
                // frame's move.
                f.moveToward(ball.getX(), ball.getY(), tx, ty);
            }
        }
    }   
    
    // === BALL REDRAW ===

    private void moveBall(int x, int y) 
    {
        // running follows whether the sprite actually moved, so a zero step on both axes ends the
        // ball's travel.
        int oldX = ball.getX();
        int oldY = ball.getY();
        ball.setPosition(x, y);
        // Compare after setting
        if (oldX == ball.getX() && ball.getY() == oldY) 
        {
            running = false;
        } 
        else 
        {
            running = true;
        }
    }
    
    // === PATH CALCULATOR ===
      
    private int stepToward(int cur,int tar)
    {
        // For a gap of 10 or more either way this returns a tenth, truncated toward zero (47 gives
        // 4, -47 gives -4). For a smaller gap dif % 10 / 10 is always 0, so the step is 0.
        int dif=tar-cur;
        return 0==dif/10 ? dif%10/10 : dif/10;
    }
    
    /**
     * Same arithmetic as stepToward, used for the y axis.
     */
    private int stepTowardY(int cur,int tar)
    {
        int dif=tar-cur;
        return 0==dif/10 ? dif%10/10 : dif/10;
    }
      
    /**
     * Truncated to int: (0,0) to (3,4) gives 5, and (0,0) to (1,1) gives 1. The squares are int,
     * so each gap must stay under 46341 px.
     */
    private static int distance(int x1,int y1,int x2,int y2)
    {
        return (int)Math.sqrt((x2-x1)*(x2-x1)+(y2-y1)*(y2-y1));
    }
    
    // === RUN-OUT CHECK ===
    
    public final boolean isSafe()
    {
        // Always safe on a lofted shot or at the boundary. Otherwise it returns ready, which is
        // false only while the batsmen are mid-run.
        return(lofted||boundary)?true:ready;
    }

    
    /**
     * Puts the ball's top-left corner at the view's centre, clamped to the background; e.g.
     * background 400 wide, screen 240 and ball x 300 give 300 - 120 = 180, clamped to 160. If the
     * background is narrower, the offset is half the negative surplus, e.g. 200 against 240 gives
     * x -20 and width 220, which centres it.
     */
    private void updateViewWindow()
    {
        int centerX = ball.getX();
        int centerY = ball.getY();
        int maxViewX = background.getWidth() - width;
        int maxViewY = background.getHeight() - height;
        viewX = (maxViewX > 0) ? Math.max(Math.min(centerX - width / 2, maxViewX), 0) : maxViewX / 2;
        viewY = (maxViewY > 0) ? Math.max(Math.min(centerY - height / 2, maxViewY), 0) : maxViewY / 2;
        int viewWidth = (maxViewX > 0) ? width : background.getWidth() - viewX;
        int viewHeight = (maxViewY > 0) ? height : background.getHeight() - viewY;
        layers.setViewWindow(viewX, viewY, viewWidth, viewHeight);
    }

}
