/*
 * Drives a running MainForm from the test thread, setting its private controls through reflection,
 * and checks what the console does on each step of a performance. The steps are: choosing group,
 * event and athlete; starting and stopping the clock; collecting scores; the head judge's entry
 * and undo; editing scores in the Modify Score dialog; showing, saving, resetting and publishing;
 * and exiting. Fake handsets from Fixture.Judge listen for the messages the console sends to
 * judges. Checks on the stored result read back the athletes file, and dialogs are opened with
 * clickLater so the test thread can answer them.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.WindowEvent;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Permission;
import java.util.List;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/** The console's jobs, driven through a real MainForm's own controls. */
class ConsoleTest extends Fixture.FormTest
{
  /**
   * Reads a combo box's items in order, including any blank first entry.
   */
  private Vector<String> items(String combo) throws Exception
  {
    JComboBox box = Fixture.get(form, combo);
    Vector<String> items = new Vector<String>();
    for (int i = 0; i < box.getItemCount(); i++)
    {
      items.add((String) box.getItemAt(i));
    }
    return items;
  }

  /** Opens an athlete, starts and stops the performance and collects the scores. */
  private void collect(String group, String event, String athlete) throws Exception
  {
    Fixture.open(form, group, event, athlete);
    Fixture.click(form, "StartB");
    Fixture.click(form, "StopB");
    Fixture.click(form, "GetScoresB");
  }

  private void submitHeadJudge(String score, String deduction, String reason) throws Exception
  {
    Fixture.setText(form, "HeadScore", score);
    Fixture.setText(form, "HeadDeduction", deduction);
    Fixture.setText(form, "Reason", reason);
    Fixture.click(form, "HeadSubmitB");
  }

  /**
   * The head judge's vector, the last slot, holds the score and then the deduction once submitted.
   */
  private static Vector headJudge()
  {
    return globalData.currentAthlete.getJudgeVector(globalData.totalJudges - 1);
  }

  private static String text(Object owner, String label) throws Exception
  {
    return ((JLabel) Fixture.get(owner, label)).getText();
  }

  @Test
  void startShowsTheWindowScoreboardAndResultsAndListens() throws Exception
  {
    assertEquals("Wushu Judging", form.getTitle());
    assertTrue(form.isShowing());
    assertTrue(form.canvas.isShowing());
    assertTrue(form.finalSummary.isShowing());
    assertEquals(List.of("Junior/Novice/Female", "Junior/Expert/Female"), items("GroupGenderC"));
    // Connecting a socket proves the console is listening on the fixture port; it throws
    // otherwise.
    new Socket("localhost", Fixture.PORT).close();
  }

  @Test
  void choosingGroupAndEventListsEventsAndAthletesAndSendsTheScoringSystem() throws Exception
  {
    try (Fixture.Judge judge = new Fixture.Judge("judgeB"))
    {
      Fixture.select(form, "GroupGenderC", "Junior/Novice/Female");
      // The blank first entry lets no event be chosen.
      assertEquals(List.of("", "Taiji", "Gunshu"), items("EventC"));
      Fixture.select(form, "EventC", "Gunshu");
      // Choosing an event sends SCOR with that event's scoring system to every connected judge:
      // Taiji 0 and Gunshu 1 for Novice, Qiang 2 for Expert, as in the setup.
      assertEquals("SCOR 1", judge.waitFor("SCOR"));
      assertEquals(List.of("", "Ann Bo (1)", "Cy Do (2)"), items("AthleteC"));
      Fixture.select(form, "EventC", "Taiji");
      assertEquals("SCOR 0", judge.waitFor("SCOR"));
      Fixture.select(form, "GroupGenderC", "Junior/Expert/Female");
      Fixture.select(form, "EventC", "Qiang");
      assertEquals("SCOR 2", judge.waitFor("SCOR"));
      assertEquals(2, globalData.scoringSystem);
    }
  }

  @Test
  void openingAnAthleteLoadsTheStoredJudging() throws Exception
  {
    // Cy Do has a stored result, so Show and Reset are on and Start is off. For Ann Bo, who has
    // none, it is the reverse.
    Fixture.open(form, "Junior/Novice/Female", "Taiji", "Cy Do (2)");
    assertEquals("8.60", globalData.currentAthlete.getBScore());
    assertTrue(Fixture.enabled(form, "ShowB"));
    assertTrue(Fixture.enabled(form, "ResetB"));
    assertFalse(Fixture.enabled(form, "StartB"));

    Fixture.select(form, "AthleteC", "Ann Bo (1)");
    assertTrue(Fixture.enabled(form, "StartB"));
    assertFalse(Fixture.enabled(form, "ShowB"));
    assertFalse(Fixture.enabled(form, "ResetB"));
  }

  @Test
  void stopHaltsTheClockAndScoresReceivedClosesScoringAndOpensTheHeadJudge() throws Exception
  {
    try (Fixture.Judge judge = new Fixture.Judge("judgeB"))
    {
      Fixture.open(form, "Junior/Novice/Female", "Taiji", "Ann Bo (1)");
      Fixture.click(form, "StartB");
      // Stop is clicked only once the clock has moved, so the test can see that the time then
      // stays fixed.
      Fixture.await(() -> globalData.diffTime > 0);
      Fixture.click(form, "StopB");
      assertFalse(Fixture.enabled(form, "StopB"));
      long time = globalData.diffTime;
      Thread.sleep(300);
      assertEquals(time, globalData.diffTime);

      // Getting scores sends ATST to the judges, closes scoring on the athlete and turns on the
      // head judge's controls.
      Fixture.click(form, "GetScoresB");
      assertEquals("ATST", judge.waitFor("ATST"));
      assertFalse(globalData.athleteScorable);
      assertTrue(Fixture.enabled(form, "HeadScore"));
      assertTrue(Fixture.enabled(form, "HeadSubmitB"));
      assertTrue(Fixture.enabled(form, "EnterScore"));
    }
  }

  @Test
  void headJudgeSubmitStoresScoreAndDeductionAndUndoReopens() throws Exception
  {
    collect("Junior/Novice/Female", "Taiji", "Ann Bo (1)");
    submitHeadJudge("9.1", "0.2", "costume");
    assertEquals(List.of(9.1, 0.2), headJudge());
    assertEquals("costume", globalData.currentAthlete.getReason());
    assertFalse(Fixture.enabled(form, "HeadScore"));

    Fixture.click(form, "HeadUndoB");
    assertTrue(headJudge().isEmpty());
    assertTrue(Fixture.enabled(form, "HeadScore"));
    assertTrue(Fixture.enabled(form, "HeadSubmitB"));
  }

  @Test
  void headJudgeRefusesOutOfRangeNegativeAndUnexplainedDeductionsAndText() throws Exception
  {
    // Nandu scoring takes head scores from 0 to 3.
    collect("Junior/Expert/Female", "Qiang", "Ed Fu (1)");
    // Three refusals: a score above 3, a negative deduction, and a deduction without a reason.
    // Each leaves nothing stored and Submit still enabled.
    for (String[] entry : new String[][] {{"3.5", "0", ""}, {"2", "-0.1", "fall"}, {"2", "0.1", ""}})
    {
      submitHeadJudge(entry[0], entry[1], entry[2]);
      assertTrue(headJudge().isEmpty());
      assertTrue(Fixture.enabled(form, "HeadSubmitB"));
    }

    Fixture.setText(form, "HeadScore", "two");
    // Submit opens a modal error dialog, which would block a waiting click; the test answers No
    // and nothing is stored.
    Fixture.clickLater(form, "HeadSubmitB");
    Fixture.press(Fixture.waitWindow(JDialog.class, "Error"), "No");
    assertTrue(headJudge().isEmpty());

    submitHeadJudge("3", "0.1", "fall");
    assertEquals(List.of(3.0, 0.1), headJudge());
  }

  @Test
  void modifyScoreReplacesTheJudgesScoresAndCancelChangesNothing() throws Exception
  {
    try (Fixture.Judge judge = new Fixture.Judge("judgeB"))
    {
      Fixture.open(form, "Junior/Novice/Female", "Taiji", "Ann Bo (1)");
      Fixture.click(form, "StartB");
      // The B handset holds slot 3, so its 8.2 shows in the fourth field.
      judge.send("DATA 8.2");
      Fixture.click(form, "StopB");
      Fixture.click(form, "GetScoresB");

      Fixture.clickLater(form, "EnterScore");
      ManualEntryForum dialog = Fixture.waitWindow(ManualEntryForum.class, "Modify Score");
      JTextField[] scores = Fixture.get(dialog, "scoreT");
      assertEquals("Junior Novice Female Taiji", text(dialog, "eventL"));
      assertEquals("Ann Bo", text(dialog, "nameL"));
      assertEquals("8.2", scores[3].getText());
      assertEquals("", scores[0].getText());
      // Field 0 gets 8.8, field 3 is emptied and field 4 gets 9. An empty field reads as 0 and is
      // skipped, so slot 3 ends up with no score.
      Fixture.edt(() -> {
        scores[0].setText("8.8");
        scores[3].setText("");
        scores[4].setText("9");
      });
      Fixture.press(dialog, "Save");
      // Saving is applied after the modal dialog returns on the event thread, so the test polls
      // for it.
      Fixture.await(() -> !globalData.currentAthlete.getJudgeVector(0).isEmpty());
      assertEquals(8.8f, globalData.currentAthlete.getJudgeData(0, 0).x);
      assertTrue(globalData.currentAthlete.getJudgeVector(3).isEmpty());
      // Under traditional scoring the two scores 8.8 and 9 average to 8.90.
      assertEquals("8.90", globalData.currentAthlete.getBScore());

      Fixture.clickLater(form, "EnterScore");
      ManualEntryForum again = Fixture.waitWindow(ManualEntryForum.class, "Modify Score");
      JTextField[] fields = Fixture.get(again, "scoreT");
      Fixture.edt(() -> fields[0].setText("1"));
      Fixture.press(again, "Cancel");
      Fixture.await(() -> !again.isShowing());
      // An empty event-thread job flushes anything queued after Cancel before the score is checked
      // again.
      Fixture.edt(() -> { });
      assertEquals("8.90", globalData.currentAthlete.getBScore());
    }
  }

  @Test
  void showAndSaveShowsTheResultAndWritesTheRecord() throws Exception
  {
    collect("Junior/Novice/Female", "Taiji", "Ann Bo (1)");
    submitHeadJudge("9.2", "0.1", "late");
    Fixture.click(form, "ShowB");

    assertTrue(text(form.finalSummary, "groupGenderL").startsWith("Novice"));
    assertEquals("Taiji", text(form.finalSummary, "eventL"));
    assertEquals("Ann Bo", text(form.finalSummary, "nameL"));
    // Under scoring system 0 the head score 9.20 less the 0.10 deduction gives 9.10.
    assertEquals("Final Score \t: 9.10", text(form.finalSummary, "finalScoreL"));
    List<String> record = Fixture.record("Ann", "Taiji");
    // Tradional scoring makes every judge who is not connected a B judge.
    assertEquals("1 1 1 1 1 1 1 1 1 1 ", record.get(11));
    assertEquals("(9,9.20)", record.get(15));
    assertEquals(List.of("0.10", "late", "9.10"), record.subList(19, 22));
  }

  @Test
  void resetClearsTheRecordAndReopensTheAthleteReadyToStart() throws Exception
  {
    Fixture.open(form, "Junior/Novice/Female", "Taiji", "Cy Do (2)");
    List<String> stored = Fixture.record("Cy", "Taiji");
    // Closing the confirmation instead of answering it resets nothing.
    Fixture.clickLater(form, "ResetB");
    JDialog confirm = Fixture.waitWindow(JDialog.class, "Request Confirmation");
    // Closing the window gives no answer of Yes, and the record must stay the same.
    Fixture.edt(() -> confirm.dispatchEvent(new WindowEvent(confirm, WindowEvent.WINDOW_CLOSING)));
    Fixture.edt(() -> {});
    assertEquals(stored, Fixture.record("Cy", "Taiji"));
    assertTrue(Fixture.enabled(form, "ResetB"));

    Fixture.clickLater(form, "ResetB");
    Fixture.press(Fixture.waitWindow(JDialog.class, "Request Confirmation"), "Yes");
    // The reset runs on the event thread after the dialog, so the test waits for Start to come
    // back on.
    Fixture.await(() -> Fixture.enabled(form, "StartB"));

    List<String> record = Fixture.record("Cy", "Taiji");
    assertEquals("", record.get(15));
    assertEquals("0.0", record.get(21));
    assertFalse(globalData.currentAthlete.hasCompeted());
    assertFalse(Fixture.enabled(form, "ResetB"));
  }

  @Test
  void publishWritesTheScoreReport() throws Exception
  {
    // Publishing writes the page beside the data files; deleting it first proves this click wrote
    // it.
    Path page = Paths.get("../data/Scores.html");
    Files.deleteIfExists(page);
    Fixture.click(form, "PublishB");
    String html = Files.readString(page);
    assertTrue(html.startsWith("<HTML>"));
    assertTrue(html.contains("<TD> Cy Do </TD>"));
    assertTrue(html.contains("<TD> 8.60 </TD>"));
  }

  @Test
  void exitEndsTheProgram() throws Exception
  {
    int[] status = {-1};
    // The manager records the exit code and throws instead of letting System.exit end the test
    // JVM. An empty checkPermission allows every other action.
    System.setSecurityManager(new SecurityManager() {
      public void checkPermission(Permission permission)
      {
      }

      public void checkExit(int code)
      {
        status[0] = code;
        throw new SecurityException("exit");
      }
    });
    try
    {
      assertThrows(SecurityException.class, () -> Fixture.click(form, "ExitM"));
    }
    finally
    {
      // Removed in finally so that later tests run without it.
      System.setSecurityManager(null);
    }
    assertEquals(0, status[0]);
  }
}
