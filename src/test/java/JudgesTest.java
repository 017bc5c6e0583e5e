/*
 * Plays handsets against a running console and checks the judges' side of the protocol. The tests
 * cover slot claiming and release, type changes and replies, and the athlete information sent on
 * start. They also check that live A, B and C entries reach the current athlete's scores. Robot
 * then reads screen pixels to check the colours in which the scoreboard canvas draws the marks,
 * and that dragging the canvas pans it.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The judges' jobs: their handsets on the console's port, and the scoreboard that shows them. */
class JudgesTest extends Fixture.FormTest
{
  /**
   * Counts the connected slots, leaving out the last one, the head judge's.
   */
  private int connected()
  {
    int count = 0;
    for (int i = 0; i < globalData.totalJudges - 1; i++)
    {
      count += globalData.isJudgeConnected(i) ? 1 : 0;
    }
    return count;
  }

  @Test
  void judgesClaimSlotsChangeTypeAndAreAnswered() throws Exception
  {
    Fixture.Judge[] judges = {new Fixture.Judge("judgeA"), new Fixture.Judge("judgeA"), new Fixture.Judge("judgeA")};
    assertEquals(List.of(), judges[0].greeting);
    // A fourth A handset finds no free A slot, so the count stays at three.
    new Fixture.Judge("judgeA");
    assertEquals(3, connected());
    // A handset that hangs up gives its slot back.
    judges[0].close();
    Fixture.await(() -> connected() == 2);

    Fixture.Judge handset = new Fixture.Judge("judgeB");
    // The B handset takes slot 3, the first B slot in the default layout.
    assertTrue(globalData.isJudgeConnected(3));
    handset.send("JTYPE judgeC");
    assertEquals(judge.judgeType.judgeC, globalData.judges[3].type);
    // A line with text after hello is answered with ATFN and then sent back; plain hello is only
    // sent back.
    assertEquals(List.of("ATFN", "hello fff"), handset.send("hello fff"));
    assertEquals(List.of("hello"), handset.send("hello"));

    Fixture.open(form, "Junior/Expert/Female", "Qiang", "Ed Fu (1)");
    Fixture.click(form, "StartB");
    // A handset that connects after Start is greeted with the current athlete at once.
    assertEquals(List.of("ATHL 9:Ed Fu (1):323A+3,143A"), new Fixture.Judge("judgeC").greeting);
  }

  @Test
  void judgesScoreLiveAfterStart() throws Exception
  {
    Fixture.Judge a1 = new Fixture.Judge("judgeA");
    Fixture.Judge a2 = new Fixture.Judge("judgeA");
    Fixture.Judge b = new Fixture.Judge("judgeB");
    Fixture.Judge c = new Fixture.Judge("judgeC");
    Fixture.open(form, "Junior/Expert/Female", "Qiang", "Ed Fu (1)");
    Fixture.click(form, "StartB");
    assertEquals("ATHL 2 9:Ed Fu (1):323A+3,143A", c.waitFor("ATHL"));
    assertEquals("EVNT Expert Female Qiang", c.waitFor("EVNT"));

    // Each Mistake opens a mark and each Codes line codes that judge's marks in order. A1 codes 71
    // and 72, and A2 codes 71.
    a1.send("DATA Mistake", "DATA Mistake");
    a2.send("DATA Mistake");
    a1.send("DATA Codes 71 72");
    a2.send("DATA Codes 71");
    b.send("DATA 2.5");
    // Undo removes the last mark, so only the two successes are left in the raw C string.
    c.send("DATA Success", "DATA Fail", "DATA Undo", "DATA Success");

    athlete ath = globalData.currentAthlete;
    // 71 is agreed by both A judges, 72 by one of the two.
    assertEquals("-0.2 ", ath.MarshalAgreeA());
    assertEquals("2.50", ath.getBScore());
    assertEquals("(6,50,1) (6,100,1) ", ath.MarshalRawC());
    assertTrue(globalData.diffTime > 0);
  }

  private Color pixel(float x, float y) throws Exception
  {
    // The scoreboard draws on a 1024 x 768 plane stretched over the canvas.
    Point origin = form.canvas.getLocationOnScreen();
    // Plane units are scaled to screen pixels; with a canvas 512 wide, x 50 lands 25 pixels right
    // of the left edge.
    int px = origin.x + (int) (x * form.canvas.getWidth() / 1024);
    int py = origin.y + (int) (y * form.canvas.getHeight() / 768);
    return new Robot().getPixelColor(px, py);
  }

  private void assertColour(Color expected, float x, float y) throws Exception
  {
    // Just above the timeline that runs through the marks.
    Fixture.await(() -> pixel(x, y - 6).equals(expected));
  }

  @Test
  void scoreboardDrawsTheMarksInTheirColoursAndPansWhenDragged() throws Exception
  {
    Fixture.Judge a1 = new Fixture.Judge("judgeA");
    Fixture.Judge a2 = new Fixture.Judge("judgeA");
    Fixture.Judge c = new Fixture.Judge("judgeC");
    Fixture.open(form, "Junior/Expert/Female", "Qiang", "Ed Fu (1)");
    Fixture.click(form, "StartB");

    // A judges' timelines are at 150 and 200, the first C judge's at 400.
    a1.send("DATA Mistake");
    // A mark with no code yet is green. It turns blue once coded, and red when both A judges agree
    // on the code.
    assertColour(Color.GREEN, 50, 150);
    a1.send("DATA Codes 71");
    assertColour(Color.BLUE, 50, 150);
    a2.send("DATA Mistake");
    assertColour(Color.GREEN, 50, 200);
    a2.send("DATA Codes 71");
    assertColour(Color.RED, 50, 150);
    assertColour(Color.RED, 50, 200);
    c.send("DATA Success", "DATA Fail");
    assertColour(Color.GREEN, 50, 400);
    assertColour(Color.RED, 100, 400);

    Robot robot = new Robot();
    Point origin = form.canvas.getLocationOnScreen();
    robot.mouseMove(origin.x + 500, origin.y + 300);
    robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
    // The drag moves 30 screen pixels left in three steps. moved converts those pixels into plane
    // units, so each mark should show that far further left, and black where it was.
    for (int x = 490; x >= 470; x -= 10)
    {
      robot.mouseMove(origin.x + x, origin.y + 300);
    }
    robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
    float moved = 30 * 1024f / form.canvas.getWidth();
    assertColour(Color.GREEN, 50 - moved, 400);
    assertColour(Color.RED, 100 - moved, 400);
    assertColour(Color.BLACK, 50, 400);
  }
}
