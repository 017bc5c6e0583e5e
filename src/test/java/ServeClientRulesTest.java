import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** serveClient and globalData as the console's server runs them. */
class ServeClientRulesTest
{
  @Test
  void aJudgesMarksAreIgnoredOnceScoringHasClosed() throws Exception
  {
    Fixture.initGlobalData();
    new tcpServer(new showOutput(null)).start();
    globalData.currentAthlete = new athlete("Novice", "Female", "Gunshu", "Ann Bo (1)");
    globalData.athleteScorable = true;
    Fixture.Judge judge = new Fixture.Judge("judgeA");
    judge.send("DATA Mistake");
    assertEquals(1, globalData.currentAthlete.getJudgeVector(0).size());

    globalData.athleteScorable = false;
    judge.send("DATA Mistake", "DATA Codes 71");
    assertEquals(1, globalData.currentAthlete.getJudgeVector(0).size());
    assertEquals(-1, globalData.currentAthlete.getJudgeData(0, 0).y);
  }

  @Test
  void aFreedSlotIsClaimedAgainButTheHeadJudgesSlotStays() throws Exception
  {
    Fixture.initGlobalData();
    assertEquals(6, globalData.getFreeJudge(judge.judgeType.judgeC));
    assertEquals(7, globalData.getFreeJudge(judge.judgeType.judgeC));
    globalData.freeJudge(6);
    assertEquals(6, globalData.getFreeJudge(judge.judgeType.judgeC));
    assertEquals(8, globalData.getFreeJudge(judge.judgeType.judgeC));
    globalData.freeJudge(9);
    assertTrue(globalData.isJudgeConnected(9));
  }
}
