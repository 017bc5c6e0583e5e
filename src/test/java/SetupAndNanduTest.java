/*
 * Loads the fixture's setup.ini and nandu file through Fixture.initGlobalData and checks the port,
 * the group, event and scoring tables, and the nandu lookups.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** What readSetupFile and nanduData read from setup.ini and ../data/nandu.txt. */
class SetupAndNanduTest
{
  @Test
  void setupBuildsTheGroupsAndSplitsTheScoringLines() throws Exception
  {
    Fixture.initGlobalData();
    assertEquals(Fixture.PORT, globalData.setupInfo.getPortNum());
    // Index 0 of groupInfo, and of eventInfo below, is an empty entry, so real groups start at 1.
    assertArrayEquals(new String[] {"", "Junior/Novice/Female", "Junior/Novice/Male", "Junior/Expert/Female",
        "Junior/Expert/Male"}, globalData.groupInfo);
    assertArrayEquals(new String[] {"", "Taiji", "Gunshu", "Qiang"}, globalData.eventInfo);
    globalData.ScoringSystem scoring = globalData.scoringSystemInfo[2];
    assertEquals("Gunshu|Novice|TradionalN", scoring.eventName + "|" + scoring.level + "|" + scoring.scoringType);
  }

  @Test
  void nanduSkipsCommentedLinesAndFindsCodesWithoutTheirCommas() throws Exception
  {
    Fixture.initGlobalData();
    nanduData nandu = globalData.nanduList;
    assertEquals(3, nandu.totalNandu);
    assertNull(nandu.find("999"));
    nanduData.nandu jump = nandu.find("323A+3");
    assertEquals("Tornado kick", jump.description);
    assertEquals(2, jump.getTotalMovements());
    // Index 1 is the second movement: its 0.10 follows the 0.20 of movement 0 that the reports'
    // nandu page shows for this code.
    assertEquals(0.10, jump.getPoint(1), 1e-9);
    assertEquals(1, nandu.find("143A").getTotalMovements());
  }
}
