/*
 * Runs the console's tcpServer against Fixture.Judge handsets and checks how their DATA and JTYPE
 * messages change globalData's judge slots and the current athlete's marks, plus semaphore
 * wake-ups and slot reuse. serve() comes first in a test: it resets the fixture's data, starts the
 * server and opens an athlete with athleteScorable set, the flag the closing test clears.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

/** serveClient and globalData as the console's server runs them. */
class ServeClientRulesTest
{
  /** Starts the console's server with an athlete open for scoring. */
  private static athlete serve() throws Exception
  {
    Fixture.initGlobalData();
    new tcpServer(new showOutput(null)).start();
    globalData.currentAthlete = new athlete("Novice", "Female", "Gunshu", "Ann Bo (1)");
    globalData.athleteScorable = true;
    return globalData.currentAthlete;
  }

  @Test
  void aJudgesMarksAreIgnoredOnceScoringHasClosed() throws Exception
  {
    serve();
    Fixture.Judge judge = new Fixture.Judge("judgeA");
    judge.send("DATA Mistake");
    // The Mistake lands in slot 0, the slot the first judgeA handset gets.
    assertEquals(1, globalData.currentAthlete.getJudgeVector(0).size());

    globalData.athleteScorable = false;
    judge.send("DATA Mistake", "DATA Codes 71");
    assertEquals(1, globalData.currentAthlete.getJudgeVector(0).size());
    // The first Mistake's y of -1 is unchanged, so neither message sent while closed touched it.
    assertEquals(-1, globalData.currentAthlete.getJudgeData(0, 0).y);
  }

  @Test
  void aHandsetWithoutASlotChangesNoJudge() throws Exception
  {
    serve();
    for (int i = 0; i < 3; i++)
    {
      new Fixture.Judge("judgeA");
    }
    Fixture.Judge extra = new Fixture.Judge("judgeA");
    assertEquals(List.of("JTYPE judgeC", "DATA Mistake"), extra.send("JTYPE judgeC", "DATA Mistake"));
    // The slotless handset's JTYPE leaves slot 0 as judgeA, and its Mistake adds no mark there.
    assertEquals(judge.judgeType.judgeA, globalData.judges[0].type);
    assertEquals(0, globalData.currentAthlete.getJudgeVector(0).size());
  }

  @Test
  void cMarksSkipCodesMissingFromTheNanduListAndAnUndoWithNoMark() throws Exception
  {
    serve().setNandu("555B,323A+3,143A");
    Fixture.Judge judge = new Fixture.Judge("judgeC");
    // The leading Undo has no mark to remove, so both Successes are kept as entries 0 and 1.
    judge.send("DATA Undo", "DATA Success", "DATA Success");
    assertEquals(2, globalData.currentAthlete.getJudgeVector(6).size());
    assertEquals(50, globalData.currentAthlete.getJudgeData(6, 0).x);
    assertEquals(100, globalData.currentAthlete.getJudgeData(6, 1).x);
  }

  @Test
  void aSemaphoreReleasedTwiceWakesTwoWaiters() throws Exception
  {
    semaphore lock = new semaphore(0);
    Thread[] waiters = {new Thread(lock::acquire), new Thread(lock::acquire)};
    for (Thread waiter : waiters)
    {
      waiter.start();
    }
    Fixture.await(() -> waiters[0].getState() == Thread.State.WAITING && waiters[1].getState() == Thread.State.WAITING);
    // Holding the lock's monitor across both releases keeps a waiter that synchronizes on it from
    // running between them, so the test checks that two back-to-back releases wake both waiters,
    // not one.
    synchronized (lock)
    {
      lock.release();
      lock.release();
    }
    for (Thread waiter : waiters)
    {
      // The two-second bound turns a missed wake-up into a failed assertion instead of a hung
      // test.
      waiter.join(2000);
      assertFalse(waiter.isAlive());
    }
  }

  @Test
  void aFreedSlotIsClaimedAgainButTheHeadJudgesSlotStays() throws Exception
  {
    Fixture.initGlobalData();
    // Right after initGlobalData no judgeC slot is taken, so claims start at 6 and go up by one.
    assertEquals(6, globalData.getFreeJudge(judge.judgeType.judgeC));
    assertEquals(7, globalData.getFreeJudge(judge.judgeType.judgeC));
    globalData.freeJudge(6);
    // The freed 6 is reused ahead of higher slots; 7 is still held, so the following claim gives
    // 8.
    assertEquals(6, globalData.getFreeJudge(judge.judgeType.judgeC));
    assertEquals(8, globalData.getFreeJudge(judge.judgeType.judgeC));
    globalData.freeJudge(9);
    assertTrue(globalData.isJudgeConnected(9));
  }
}
