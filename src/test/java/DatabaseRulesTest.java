/*
 * Checks Database against the fixture's athletes file and setup: a record written by Marshal reads
 * back through Unmarshal into an equal athlete, resetNSave empties a record, and the group, event
 * and scoring-system lookups that fill the console's lists return fixed values. Each test installs
 * fresh copies of the files, because these tests rewrite athletes.txt.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The record format of Database and what it looks up for the console's lists. */
class DatabaseRulesTest
{
  private Database database;

  @BeforeEach
  void setup() throws Exception
  {
    Fixture.initGlobalData();
    database = new Database();
  }

  private static athlete opened(Database database, String name)
  {
    athlete ath = new athlete("Expert", "Female", "Qiang", name);
    // Unmarshal fills the athlete from its stored record, if there is one.
    database.Unmarshal(ath);
    return ath;
  }

  @Test
  void savedRecordReadsBackIntoTheSameAthlete() throws Exception
  {
    athlete ath = opened(database, "Ed Fu (1)");
    ath.setJudgeTypeString("0 0 0 1 1 1 2 2 2 1 ");
    ath.setJudgeConnectedString("1 0 0 1 0 0 1 0 0 1 ");
    ath.addJudgeData(0, new point(120, 72));
    ath.addJudgeData(3, new point(2.4f, 0));
    ath.addJudgeData(6, new point(50, 1));
    ath.getJudgeVector(9).add(2.5);
    ath.getJudgeVector(9).add(0.1);
    ath.setReason("fall");
    globalData.diffTime = 61000;
    // Written under scoring system 2, the same number MarshalRawB is asked for below.
    database.Marshal(ath, 2);
    assertEquals(List.of("-0.3 ", "(3,2.40) (9,2.50)"), Fixture.record("Ed", "Qiang").subList(14, 16));

    // A fresh Database reads the file again, so this checks what was written rather than any state
    // kept in memory.
    athlete read = opened(new Database(), "Ed Fu (1)");
    assertEquals(ath.getJudgeTypeString(), read.getJudgeTypeString());
    assertEquals(ath.getJudgeConnectedString(), read.getJudgeConnectedString());
    assertEquals(ath.MarshalRawA(), read.MarshalRawA());
    assertEquals(ath.MarshalRawB(2), read.MarshalRawB(2));
    assertEquals(ath.MarshalRawC(), read.MarshalRawC());
    assertEquals(ath.getFinalScore(), read.getFinalScore());
    assertEquals("fall", read.getReason());
    assertEquals(61000, globalData.diffTime);
  }

  @Test
  void resetClearsTheRecord() throws Exception
  {
    athlete ath = new athlete("Novice", "Female", "Taiji", "Cy Do (2)");
    database.Unmarshal(ath);
    assertTrue(ath.hasCompeted());
    database.resetNSave(ath);

    List<String> record = Fixture.record("Cy", "Taiji");
    assertEquals(List.of("", "", "", "", "", "", "", "", "", "", "0.0"), record.subList(11, 22));
    athlete reopened = new athlete("Novice", "Female", "Taiji", "Cy Do (2)");
    new Database().Unmarshal(reopened);
    assertFalse(reopened.hasCompeted());
  }

  @Test
  void groupsEventsAndScoringSystemsComeFromTheFileAndTheSetup()
  {
    assertEquals(Set.of("Junior/Novice/Female", "Junior/Expert/Female"), database.getGroups());
    assertEquals(Set.of("Taiji", "Gunshu"), database.getEvents("Junior", "Novice", "Female"));
    // A group absent from the file gives an empty set, not null.
    assertEquals(Set.of(), database.getEvents("Junior", "Novice", "Male"));
    assertEquals(0, database.getScoringSystem("Novice", "Taiji"));
    assertEquals(1, database.getScoringSystem("Novice", "Gunshu"));
    assertEquals(2, database.getScoringSystem("Expert", "Qiang"));
    assertEquals(0, database.getScoringSystem("Expert", "Taiji"));
  }
}
