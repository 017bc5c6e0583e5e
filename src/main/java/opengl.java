/*
 * Draws a judging scoreboard with JOGL, reading athlete, judge and timer data from shared state in
 * globalData on every frame. init registers this object for mouse events, sets up lighting, loads
 * three models and fills the per-judge screen positions. reshape installs a fixed 1024x768
 * orthographic space. display then draws the clock, the labels, the scores, the total, the
 * deductions and the final score. When scoringSystem is neither 0 nor 1, display also draws the
 * timelines and the deduction markers, shifted by translateX, which a horizontal mouse drag
 * changes. resetJudgingScreen does nothing until init has allocated the position arrays.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import net.java.games.jogl.GL;
import net.java.games.jogl.GLDrawable;
import net.java.games.jogl.GLEventListener;
import net.java.games.jogl.util.GLUT;

public class opengl implements GLEventListener, MouseListener, MouseMotionListener
{
  public double PI() { return 3.14159265359; }

  /**
   * Multiplies by PI()/180, so 180 degrees gives about 3.14159 radians; RAD2DEG applies the
   * inverse factor.
   */
  public double DEG2RAD(double val) { return (PI()/180.0) * val; }
  public double RAD2DEG(double val) { return (180.0/PI()) * val; }

  /**
   * Last pointer position, set on press and on each drag, so that a drag can move translateX by
   * the change in x.
   */
  private int prevMouseX;
  private int prevMouseY;
  private boolean mouseRButtonDown = false;

  private GLUT glut;

  /**
   * Offset applied before the timeline and the markers are drawn; mouseDragged keeps translateX at
   * or below 0, and translateZ also serves as the depth of the label text.
   */
  private float translateX = 0;
  private float translateY = 0;
  private float translateZ = -21.0f;

  // temp models

  private model3d box;
  /**
   * Model drawn for every deduction marker in display.
   */
  private model3d sphere;
  private model3d cross;

  /**
   * Fixed anchor in the 1024x768 space for the final score; the deduction total is drawn 300 units
   * to its left.
   */
  private float judgeTextX;
  private float judgeTextY;

  /**
   * Screen position per judge index, sized totalJudges; resetJudgingScreen writes indices up to 9,
   * so totalJudges must be at least 10.
   */
  private float[] judgeScreenPosX;
  private float[] judgeScreenPosY;

  @Override
  public void init(GLDrawable drawable)
  {
    // notify about it and provide instance we want to be notified about
    drawable.addMouseListener(this);
    // notify about it and provide instance we want to be notified
    drawable.addMouseMotionListener(this);

    glut = new GLUT();

    GL gl = drawable.getGL();

    gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
    gl.glShadeModel(GL.GL_SMOOTH);
    // Renormalizes normals, which the scaling in printText and the labels would otherwise distort
    // under lighting.
    gl.glEnable(GL.GL_NORMALIZE);

    // enable lighting
    float[] pos = {0.0f, 0.0f, 1.0f, 0.0f};
    // A w of 0 makes LIGHT0 a directional light shining along the z axis.
    gl.glLightfv(GL.GL_LIGHT0, GL.GL_POSITION, pos);
    gl.glEnable(GL.GL_LIGHTING);
    gl.glEnable(GL.GL_LIGHT0);
    gl.glEnable(GL.GL_DEPTH_TEST);
    // enable color tracking
    gl.glEnable(GL.GL_COLOR_MATERIAL);
    // set color attributes being influenced by glColor
    gl.glColorMaterial(GL.GL_FRONT, GL.GL_AMBIENT_AND_DIFFUSE);

    // Allocated here, so resetJudgingScreen returns early if called before init.
    judgeScreenPosX = new float[globalData.totalJudges];
    judgeScreenPosY = new float[globalData.totalJudges];

    box = new model3d();
    box.read("models/boxMod.txt");
    box.update(gl);

    sphere = new model3d();
    sphere.read("models/sphereMod.txt");
    sphere.update(gl);

    cross = new model3d();
    cross.read("models/crossMod.txt");
    cross.update(gl);

    // Coordinates in the 1024x768 orthographic space set by reshape.
    judgeTextX = 800; // fixed text location.
    judgeTextY = 725;

    resetJudgingScreen();
  }

  /**
   * Draws a stroke-font string at (x, y, z) at the given scale, inside its own matrix push/pop so
   * the caller's transform is left as it was.
   */
  void printText(GL gl, int font, String string, float x, float y, float z, float scale)
  {
    gl.glPushMatrix();
    gl.glTranslatef(x, y, z);
    gl.glNormal3f(0.0f, 0.0f, 1.0f);
    gl.glRasterPos2i(0, 0);
    // The y scale is negative because the orthographic projection puts y = 0 at the top, which
    // would otherwise draw glyphs upside down.
    gl.glScaled(scale, -scale, 1.0f);
    glut.glutStrokeString(gl, font, string);
    gl.glPopMatrix();
  }

  /**
   * Ignores width and height: it always maps x 0..1024 and y 0..768 with y growing downward, and
   * only eye depths from -1 to -100 pass the near and far planes.
   */
  void setOrthoProjection(GL gl, int width, int height)
  {
    gl.glMatrixMode(GL.GL_PROJECTION);
    gl.glLoadIdentity();

    gl.glOrtho(0.0, 1024, 768, 0, 1.0, 100.0);
    gl.glMatrixMode(GL.GL_MODELVIEW);
    gl.glLoadIdentity();
  }

  /**
   * Perspective frustum with the same top-down y orientation, spanning 0..width and height..0 at
   * the near plane of 1.
   */
  void setPresProjection(GL gl, int width, int height)
  {
    gl.glMatrixMode(GL.GL_PROJECTION);
    gl.glLoadIdentity();
    gl.glFrustum(0.0, width, height, 0.0, 1.0, 100.0);
    gl.glMatrixMode(GL.GL_MODELVIEW);
    gl.glLoadIdentity();
  }

  @Override
  public void reshape(GLDrawable drawable, int x, int y, int width, int height) {
    GL gl   = drawable.getGL();
    // Every window size gets the same 1024x768 virtual space, so all positions in this class stay
    // fixed in screen proportion.
    setOrthoProjection(gl, width, height);
  }

  /**
   * Chooses one of two layouts from globalData.scoringSystem; call it again after scoringSystem
   * changes.
   */
  public void resetJudgingScreen()
  {
    // fill scaled positions.
    if (judgeScreenPosX == null || judgeScreenPosY == null) return;

    // Systems 0 and 1 use a 3x3 grid: indices 0-2, 3-5 and 6-8 are rows at y 333, 466 and 600,
    // with columns at x 25, 450 and 800, and index 9 sits at (450, 200).
    if (globalData.scoringSystem == 0 || globalData.scoringSystem == 1)
    {
      // A x
      judgeScreenPosX[0] = 25;
      judgeScreenPosX[1] = 450;
      judgeScreenPosX[2] = 800;

      // B x
      judgeScreenPosX[3] = 25;
      judgeScreenPosX[4] = 450;
      judgeScreenPosX[5] = 800;

      // C x
      judgeScreenPosX[6] = 25;
      judgeScreenPosX[7] = 450;
      judgeScreenPosX[8] = 800;

      // D
      judgeScreenPosX[9] = 450;

      // A y
      judgeScreenPosY[0] = 333;
      judgeScreenPosY[1] = 333;
      judgeScreenPosY[2] = 333;

      // B y
      judgeScreenPosY[3] = 466;
      judgeScreenPosY[4] = 466;
      judgeScreenPosY[5] = 466;

      // C y
      judgeScreenPosY[6] = 600;
      judgeScreenPosY[7] = 600;
      judgeScreenPosY[8] = 600;

      // D
      judgeScreenPosY[9] = 200;
    } else {
      // Rows for indices 0-2 fall at y 150, 200 and 250, and rows for 6-8 at 400, 450 and 500;
      // only indices 3, 4, 5 and 9 get x values here (25, 275, 25, 275), while the other indices
      // keep their earlier x values, which are 0 if no earlier layout ran.
      float textOffset = 150.0f;

      judgeScreenPosY[0] = textOffset;
      judgeScreenPosY[1] = judgeScreenPosY[0] + 50;
      judgeScreenPosY[2] = judgeScreenPosY[0] + 100;

      judgeScreenPosY[6] = judgeScreenPosY[0] + 250;
      judgeScreenPosY[7] = judgeScreenPosY[6] + 50;
      judgeScreenPosY[8] = judgeScreenPosY[6] + 100;

      judgeScreenPosY[3] = 675;
      judgeScreenPosY[4] = 675;

      judgeScreenPosY[5] = 750;
      judgeScreenPosY[9] = 750;

      judgeScreenPosX[3] = 25;
      judgeScreenPosX[4] = judgeScreenPosX[3] + 250;

      judgeScreenPosX[5] = judgeScreenPosX[3];
      judgeScreenPosX[9] = judgeScreenPosX[3] + 250;
    }

  }

  /**
   * Draws blue section headings, positioned from the row values set by resetJudgingScreen.
   */
  private void showScreenInfo(GL gl)
  {
    // Display Mistakes, Nandu, Scores
    if (globalData.scoringSystem != 0 && globalData.scoringSystem != 1)
    {
      // Display labels | Center
      gl.glColor3f(0.0f, 0.0f, 1.0f);
      gl.glPushMatrix();
      gl.glNormal3f(0.0f, 0.0f, 1.0f);
      gl.glRasterPos2i(0, 0);
      // At scale 0.5 the drawn width is half the stroke length, so subtracting length/4 centers
      // the label on x 512; for a stroke length of 400 the label starts at 412, and it sits 50
      // units above row 0.
      gl.glTranslatef(512-(glut.glutStrokeLength(glut.STROKE_ROMAN, "MISTAKES")/4), judgeScreenPosY[0]-50, translateZ);
      gl.glScaled(0.5, -0.5, 1.0f);
      glut.glutStrokeString(gl, glut.STROKE_ROMAN, "MISTAKES");
      gl.glPopMatrix();

      gl.glColor3f(0.0f, 0.0f, 1.0f);
      gl.glPushMatrix();
      gl.glNormal3f(0.0f, 0.0f, 1.0f);
      gl.glRasterPos2i(0, 0);
      gl.glTranslatef(512-(glut.glutStrokeLength(glut.STROKE_ROMAN, "NANDU")/4), judgeScreenPosY[6]-50, translateZ);
      gl.glScaled(0.5, -0.5, 1.0f);
      glut.glutStrokeString(gl, glut.STROKE_ROMAN, "NANDU");
      gl.glPopMatrix();

      gl.glColor3f(0.0f, 0.0f, 1.0f);
      gl.glPushMatrix();
      gl.glNormal3f(0.0f, 0.0f, 1.0f);
      gl.glRasterPos2i(0, 0);
      // Placed 100 units below row 8: with the second layout that is y 600.
      gl.glTranslatef(512-(glut.glutStrokeLength(glut.STROKE_ROMAN, "SCORES")/4), judgeScreenPosY[8]+100, translateZ);
      gl.glScaled(0.5, -0.5, 1.0f);
      glut.glutStrokeString(gl, glut.STROKE_ROMAN, "SCORES");
      gl.glPopMatrix();
    } else {
      // Display label (Center)
      gl.glColor3f(0.0f, 0.0f, 1.0f);
      gl.glPushMatrix();
      gl.glNormal3f(0.0f, 0.0f, 1.0f);
      gl.glRasterPos2i(0, 0);
      gl.glTranslatef(512-(glut.glutStrokeLength(glut.STROKE_ROMAN, "SCORES")/4), 100, translateZ);
      gl.glScaled(0.5, -0.5, 1.0f);
      glut.glutStrokeString(gl, glut.STROKE_ROMAN, "SCORES");
      gl.glPopMatrix();
    }
  }

  /**
   * Draws a three-minute ruler at height y, at 100 units per second, so it spans 0..18000 and
   * reaches past the 1024-wide screen; this is why panning exists.
   */
  private void drawTimeLine(GL gl, float y)
  {
    int constMult = 100;
    int maxTime = 3; // maximum 3 minutes.
    gl.glBegin(GL.GL_LINES);
    // Horizontal line for time
    gl.glColor3f(0.5f, 0.5f, 0.5f);
    gl.glVertex2f(0, y);
    gl.glVertex2f(maxTime*60*constMult, y);
    // minutes
    for (int x = maxTime*60*constMult; x >= 0; x-=60*constMult)
    {
      gl.glVertex2f(x, y-15.0f);
      gl.glVertex2f(x, (y+15.0f)+1.0f);
    }
    // 30 seconds
    for (int x = maxTime*60*constMult; x >= 0; x-=30*constMult)
    {
      gl.glVertex2f(x, (y-10.0f));
      gl.glVertex2f(x, (y));
    }
    // 10 seconds
    for (int x = maxTime*60*constMult; x >= 0; x-=10*constMult)
    {
      gl.glVertex2f(x, (y-5.0f));
      gl.glVertex2f(x, (y));
    }
    gl.glEnd();
  }

  public static long getMinutes(long milliseconds)
  {
    // Whole minutes only: 125000 ms gives 2.
    return milliseconds / (60 * 1000);
  }

  public static long getSeconds(long milliseconds)
  {
    // Seconds left within the current minute: 125000 % 60000 = 5000, giving 5, so display shows "T
    // 2:05".
    return (milliseconds % (60 * 1000)) / 1000;
  }

  /**
   * Returns false as soon as any point has a negative y; an empty vector counts as finalized.
   */
  public boolean isFinalizedA(Vector data)
  {
    for (int i = 0; i < data.size(); i++)
    {
      point p = (point)data.elementAt(i);
      if (p.y < 0.0f) return false;
    }
    return true;
  }

  @Override
  public void display(GLDrawable drawable) {
    GL gl   = drawable.getGL();

    gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);
    // Resets the modelview each frame, so the pan translation applied later does not build up from
    // frame to frame.
    gl.glLoadIdentity();

    showScreenInfo(gl);

    // Total time Contest | center.
    if (globalData.athleteActive) globalData.getTime();

    gl.glColor3f(1.0f, 0.0f, 0.0f);
    // Seconds are zero-padded to two digits, while minutes are not padded.
    String time = "T " + getMinutes(globalData.diffTime) + ":" + String.format("%02d", (getSeconds(globalData.diffTime)));
    printText(gl, glut.STROKE_ROMAN, time, 800, 75, -1.0f, 0.5f);

    // check scoring system, make judge input/output accordingly.
    if (globalData.scoringSystem != 0 && globalData.scoringSystem != 1)
    {
      // print judge B scores on screen near the judge.
      gl.glColor3f(1.0f, 1.0f, 1.0f);
      // scores.
      for (int j = 0; globalData.currentAthlete != null && j < (globalData.totalJudges-1); j++)
      {
        if (globalData.currentAthlete.getJudgeType(j) == judge.judgeType.judgeB)
        {
          int i = globalData.currentAthlete.getJudgeVector(j).size() - 1;
          if (i < 0) continue;
          point p = (point)globalData.currentAthlete.getJudgeVector(j).elementAt(i); // scores
          printText(gl, glut.STROKE_ROMAN, String.format("%.2f", p.x), judgeScreenPosX[j], judgeScreenPosY[j], -1.0f, 0.5f);
        }
      }

      // Display Automatic Total (if both judges have posted score)
      int j = globalData.totalJudges-1;
      if (globalData.currentAthlete != null)
      {
        int i = globalData.currentAthlete.getJudgeVector(j).size();
        if (i >= 1)
        {
          Double score = (Double)globalData.currentAthlete.getJudgeVector(j).firstElement();
          printText(gl, glut.STROKE_ROMAN, String.format("%.2f", score), judgeScreenPosX[j], judgeScreenPosY[j], -1.0f, 0.5f);
        }

        // Display Deductions (if both judges have posted score)
        if (i >= 2)
        {
          Double deduction = globalData.currentAthlete.calculateDeductions();
          gl.glColor3f(1.0f, 0.0f, 0.0f);
          printText(gl, glut.STROKE_ROMAN, String.format("%.2f", deduction), judgeTextX-300, judgeTextY, -1.0f, 0.5f);
        }

        // Display Final score if athlete has competed
        if (globalData.currentAthlete.hasCompeted())
        {
          gl.glColor3f(0.2f, 1.0f, 0.2f);
          printText(gl, glut.STROKE_ROMAN, String.format("%.2f", globalData.currentAthlete.calculateFinalScore(globalData.scoringSystem)), judgeTextX, judgeTextY, -1.0f, 0.75f);
        }
        gl.glColor3f(1.0f, 1.0f, 1.0f);
      }

        // display point system.
        gl.glTranslatef(translateX, translateY, translateZ);

        for (int i = 0; i < globalData.totalJudges-1; i++) // all but refereeD.
        {
          if (globalData.currentAthlete != null && (globalData.currentAthlete.getJudgeType(i) == judge.judgeType.judgeA || globalData.currentAthlete.getJudgeType(i) == judge.judgeType.judgeC))
          {
            drawTimeLine(gl, judgeScreenPosY[i]);
          }
        }

        // Splits judge A data into finalized and unfinalized groups (using isFinalizedA), so the
        // two groups can be drawn differently.
        Vector unfinalizedA = new Vector();
        Vector finalizedA = new Vector();

        for (j = 0; globalData.currentAthlete != null && j < (globalData.totalJudges-1); j++) // all but refereeD
        {
          if (globalData.currentAthlete.getJudgeType(j) == judge.judgeType.judgeA)
          {
            Vector data = globalData.currentAthlete.getJudgeVector(j);
            // separate into finalized and unfinalized and renderer differently.
            if (!isFinalizedA(data)) unfinalizedA.addElement(new athlete.Deduction(j,data));
            else finalizedA.addElement(new athlete.Deduction(j,data));
          }
        }

        if (unfinalizedA.size() > 0)
        {
          // sort out overlapping data points.
          Vector unfinal_deductions = athlete.computeADeductions(unfinalizedA);
          // display unfinalized deductions slightly differently.
          for (int b = 0; b < unfinal_deductions.size(); b++)
          {
            Vector bin = (Vector)unfinal_deductions.elementAt(b);
            for (int ju = 0; ju < bin.size(); ju++)
            {
              // Bins are placed by their index, not by time: bin 0 at x 50 and bin 3 at 230.
              int new_x = 50 + (b*60); // just instead of x value.
              athlete.DeductPoint deduction = (athlete.DeductPoint)bin.elementAt(ju);
              gl.glColor3f(0,1,0);
              sphere.show(gl, new_x, judgeScreenPosY[deduction.judgeIndex], -1f);
            }
          }
        }

        if (finalizedA.size() > 0)
        {
          // sort out overlapping data points.
          Vector final_deductions = athlete.computeADeductions(finalizedA);
          // count connected A judges.
          int numJudgeA = 0;
          // This count of connected A judges decides the color of the finalized markers.
          for (int i = 0; i < globalData.totalJudges-1; i++)
          {
            if (globalData.currentAthlete.getJudgeType(i) == judge.judgeType.judgeA && globalData.currentAthlete.getJudgeConnected(i)) numJudgeA++;
          }

          for (int b = 0; b < final_deductions.size(); b++)
          {
            Vector bin = (Vector)final_deductions.elementAt(b);
            for (int ju = 0; ju < bin.size(); ju++)
            {
              int new_x = 50 + (b*60); // just instead of x value.
              athlete.DeductPoint deduction = (athlete.DeductPoint)bin.elementAt(ju);

              // Red when more than one deduction shares a bin or when exactly one A judge is
              // connected; blue otherwise.
              if (bin.size() > 1 || numJudgeA == 1) gl.glColor3f(1.0f, 0.0f, 0.0f);
              else gl.glColor3f(0,0,1);

              sphere.show(gl, new_x, judgeScreenPosY[deduction.judgeIndex], -1f);

              // Codes are padded to two digits, so 7 shows as "07".
              String value = String.format("%02d", deduction.code);
              gl.glColor3f(1.0f, 1.0f, 1.0f);
              // Subtracting the length of "00" divided by 8 centers the text at scale 0.25, and a
              // z of 20 plus the earlier -21 gives -1, inside the depth range.
              printText(gl, glut.STROKE_ROMAN, value, (new_x-glut.glutStrokeLength(glut.STROKE_ROMAN, "00")/8), judgeScreenPosY[deduction.judgeIndex]+15.0f, 20.0f, 0.25f);
            }
          }
        }

        for (j = 0; globalData.currentAthlete != null && j < (globalData.totalJudges-1); j++)
        {
          if (globalData.currentAthlete.getJudgeType(j) == judge.judgeType.judgeC)
          {
            Vector data = globalData.currentAthlete.getJudgeVector(j);
            for (int i = 0; i < data.size(); i++)
            {
              point p = (point)data.elementAt(i);
              // Each judge C point is drawn at its x on that judge's row: green when y equals 1,
              // red otherwise.
              if (p.y == 1.0f) gl.glColor3f(0, 1, 0);
              else gl.glColor3f(1, 0, 0);
              sphere.show(gl, p.x, judgeScreenPosY[j], 0.0f);
            }
          }
        }
    }else{
      // scores only: print each judge's latest score.
      gl.glColor3f(1.0f, 1.0f, 1.0f);
      if (globalData.currentAthlete != null)
      {
        int j;
        // The loop leaves j at totalJudges-1, and the code below reuses that value as the total
        // slot.
        for (j = 0; j < (globalData.totalJudges-1); j++)
        {
          int i = globalData.currentAthlete.getJudgeVector(j).size() - 1;
          if (i < 0) continue;
          point p = (point)globalData.currentAthlete.getJudgeVector(j).elementAt(i); // scores
          printText(gl, glut.STROKE_ROMAN, String.format("%.2f", p.x), judgeScreenPosX[j], judgeScreenPosY[j], -1.0f, 0.5f);
        }

        // Display Automatic Total
        int i = globalData.currentAthlete.getJudgeVector(j).size();
        if (i >= 1)
        {
          Double score = (Double)globalData.currentAthlete.getJudgeVector(j).firstElement();
          printText(gl, glut.STROKE_ROMAN, String.format("%.2f", score), judgeScreenPosX[j], judgeScreenPosY[j], -1.0f, 0.5f);
        }

        // Display Deductions
        if (i >= 2)
        {
          Double deduction = globalData.currentAthlete.calculateDeductions();
          gl.glColor3f(1.0f, 0.0f, 0.0f);
          printText(gl, glut.STROKE_ROMAN, String.format("%.2f", deduction), judgeTextX-300, judgeTextY, -1.0f, 0.5f);
        }

        // Display Final score if athlete has competed
        if (globalData.currentAthlete.hasCompeted())
        {
          gl.glColor3f(0.2f, 1.0f, 0.2f);
          printText(gl, glut.STROKE_ROMAN, String.format("%.2f", globalData.currentAthlete.calculateFinalScore(globalData.scoringSystem)), judgeTextX, judgeTextY, -1.0f, 0.75f);
        }
        gl.glColor3f(1.0f, 1.0f, 1.0f);
      }
    }
  }

  @Override
  public void displayChanged(GLDrawable drawable, boolean modeChanged, boolean deviceChanged) {
  }

  @Override
  public void mouseEntered(MouseEvent e)
  {
  }

  @Override
  public void mouseExited(MouseEvent e)
  {
  }

  @Override
  public void mousePressed(MouseEvent e)
  {
    prevMouseX = e.getX();
    prevMouseY = e.getY();

    // track right button state
    if((e.getModifiers() & java.awt.event.MouseEvent.BUTTON3_MASK) != 0)
    {
      this.mouseRButtonDown = true;
    }
  }

  @Override
  public void mouseReleased(MouseEvent e)
  {
    // track right button state
    if((e.getModifiers() & java.awt.event.MouseEvent.BUTTON3_MASK) != 0)
    {
      this.mouseRButtonDown = false;
    }
  }

  @Override
  public void mouseClicked(MouseEvent e)
  {
  }

  @Override
  public void mouseDragged(MouseEvent e) {
    int x = e.getX();
    int y = e.getY();

    // horizontal pan, never past the left edge
    translateX+= x-prevMouseX;
    if (translateX > 0) translateX = 0.0f;

    prevMouseX = x;
    prevMouseY = y;
  }

  @Override
  public void mouseMoved(MouseEvent e)
  {
  }

  /**
   * Flat 100x100 square centered on (x, y, z), facing +z.
   */
  public void drawSquare(GL gl, float x, float y, float z)
  {
    gl.glPushMatrix();
    gl.glTranslatef(x, y, z);
    gl.glBegin(gl.GL_POLYGON);
    gl.glNormal3f(0.0f, 0.0f, 1.0f);
    gl.glVertex3f(-50.0f, -50.0f, 0.0f);
    gl.glVertex3f(50.0f, -50.0f, 0.0f);
    gl.glVertex3f(50.0f, 50.0f, 0.0f);
    gl.glVertex3f(-50.0f, 50.0f, 0.0f);
    gl.glEnd();
    gl.glPopMatrix();
  }

  /**
   * Draws a drawSquare square at (x, y, z); radius is not read.
   */
  public void drawSphere(GL gl, float x, float y, float z, float radius)
  {
    gl.glPushMatrix();
    gl.glTranslatef(x, y, z);
    drawSquare(gl, 0, 0, 0);
    gl.glPopMatrix();
  }

}
