/*
 * Checks the athlete scoring rules with no console running: each test builds an athlete with the
 * ten-slot judge layout, feeds it judge entries, and compares the agreed deductions, the A, B and
 * C scores, the final score and the judging strings with fixed values. The expected values are the
 * rules being pinned down, so a change to athlete's scoring shows up here first.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The scoring rules of athlete, on judging entered as the judges' handsets enter it. */
class AthleteRulesTest
{
  /**
   * Reading the setup once is enough here, because these tests write no files.
   */
  @BeforeAll
  static void setup() throws Exception
  {
    Fixture.initGlobalData();
  }

  /** An athlete judged by A judges 0-2, B judges 3-5 and C judges 6-8, of whom the marked ones are connected. */
  private static athlete judged(String nandu, String connected)
  {
    // The same arguments as the Qiang record in the fixture's athletes file, so the athlete's
    // nandu list is the one the tests set.
    athlete ath = new athlete("Expert", "Female", "Qiang", "Ed Fu (1)");
    ath.setNandu(nandu);
    // Ten slots of types 0, 1 and 2; the last, index 9, is the head judge, whose vector the tests
    // fill directly.
    ath.setJudgeTypeString("0 0 0 1 1 1 2 2 2 1 ");
    ath.setJudgeConnectedString(connected);
    return ath;
  }

  private static void mark(athlete ath, int judge, float... entries)
  {
    // Entries come in pairs: time and code for A judges, score and 0 for B judges, time and 1 or 0
    // (pass or fail) for C judges. An odd count throws on entries[i + 1].
    for (int i = 0; i < entries.length; i += 2)
    {
      ath.addJudgeData(judge, new point(entries[i], entries[i + 1]));
    }
  }

  @Test
  void aDeductionsNeedTwoJudgesWithinThreeHundredWithTheSameCode()
  {
    athlete ath = judged("", "1 1 0 0 0 0 0 0 0 1 ");
    mark(ath, 0, 100, 71, 1000, 72, 2000, 71, 2100, 71);
    mark(ath, 1, 400, 71, 1301, 72, 2000, 75, 2200, 71);
    // 100/400 agree; 1000/1301 are too far apart; 2000 differ in code; judge 0's second entry near
    // 2200 cannot join a group judge 0 is already in.
    assertEquals(2, ath.numMistakes());
    assertEquals("-0.2 -0.2 ", ath.MarshalAgreeA());
    // The two 0.2 deductions take 0.40 off, leaving 4.60.
    assertEquals("4.60", ath.getAScore());

    // With one connected A judge, each of that judge's marks counts on its own, even with no
    // second judge to agree.
    athlete alone = judged("", "1 0 0 0 0 0 0 0 0 1 ");
    mark(alone, 0, 100, 71, 5000, 72);
    assertEquals(2, alone.numMistakes());
  }

  @Test
  void aDeductionValuesFollowTheCodeAndTheScoreStopsAtZero()
  {
    athlete ath = judged("", "1 0 0 0 0 0 0 0 0 1 ");
    mark(ath, 0, 0, 71, 1000, 72, 2000, 74, 3000, 75, 4000, 73, 5000, 0);
    // The six codes together take 1.10 off, leaving 3.90.
    assertEquals("3.90", ath.getAScore());
    for (int t = 6000; t < 20000; t += 1000)
    {
      // Fourteen more 72 marks push the deductions past the rest of the score, and the test
      // expects 0.00, not a negative score.
      mark(ath, 0, t, 72);
    }
    assertEquals("0.00", ath.getAScore());
  }

  @Test
  void bScoreAveragesWithoutHighestAndLowestAboveTwoScoresCountingTheHeadJudge()
  {
    athlete ath = judged("", "0 0 0 1 1 1 0 0 0 1 ");
    mark(ath, 3, 8.0f, 0);
    mark(ath, 4, 9.0f, 0);
    // Two scores, 8 and 9, are averaged as they are: 8.5.
    assertEquals(8.5, ath.calculateBScore(2), 1e-6);
    // A head score of 0.0 adds no score, so the result stays 8.5.
    ath.getJudgeVector(9).add(0.0);
    assertEquals(8.5, ath.calculateBScore(2), 1e-6);
    ath.getJudgeVector(9).set(0, 9.5);
    // With 8, 9 and 9.5, the highest and lowest are dropped, leaving 9.0.
    assertEquals(9.0, ath.calculateBScore(2), 1e-6);
    mark(ath, 5, 7.0f, 0);
    // With 7, 8, 9 and 9.5, dropping 7 and 9.5 leaves (8 + 9) / 2 = 8.5.
    assertEquals(8.5, ath.calculateBScore(2), 1e-6);
  }

  @Test
  void cMovementsPassByTwoJudgesOrAsManyAsAreConnected()
  {
    // 323A+3 is a difficulty of 0.20 and a connection of 0.10, 143A a difficulty of 0.20.
    String both = "0 0 0 0 0 0 1 1 0 1 ";
    athlete ath = judged("323A+3,143A", both);
    // Judge 7 fails the mark at time 100, so 323A+3 keeps its difficulty but loses its connection
    // (PF), and 143A passes: 0.20 + 0.20 = 0.40.
    mark(ath, 6, 50, 1, 100, 1, 200, 1);
    mark(ath, 7, 50, 1, 100, 0, 200, 1);
    assertEquals("0.40", ath.getCScore());
    assertEquals("323A+3:PF, 143A:P", ath.MarshalAgreeC());
    // A code missing from the nandu list has no movements.
    athlete unknown = judged("323A+3,555B,143A", both);
    mark(unknown, 6, 50, 1, 100, 1, 200, 1);
    mark(unknown, 7, 50, 1, 100, 0, 200, 1);
    assertEquals("0.40", unknown.getCScore());
    assertEquals("323A+3:PF, 555B:, 143A:P", unknown.MarshalAgreeC());
    assertEquals(" pass-fail pass", unknown.getSummaryNandu());

    // With judge 6 alone connected, its passes stand: 0.20 + 0.10 + 0.20 = 0.50.
    ath.setJudgeConnectedString("0 0 0 0 0 0 1 0 0 1 ");
    assertEquals("0.50", ath.getCScore());
    ath.setJudgeConnectedString("0 0 0 0 0 0 0 0 0 1 ");
    assertEquals("0.00", ath.getCScore());
    assertEquals("", ath.MarshalAgreeC());

    // Two double jumps: 1.80 of difficulty and 1.40 of connections, capped at 1.40 and 0.60.
    athlete big = judged("900+1,900+1", "0 0 0 0 0 0 1 0 0 1 ");
    mark(big, 6, 50, 1, 100, 1, 200, 1, 250, 1);
    assertEquals("2.00", big.getCScore());
    big.setJudgeData(6, 0, new point(50, 0));
    assertEquals("1.10", big.getCScore());
  }

  @Test
  void finalScoreFollowsTheScoringSystem()
  {
    athlete ath = judged("143A", "1 0 0 1 0 0 1 0 0 1 ");
    mark(ath, 0, 100, 71);
    mark(ath, 3, 2.5f, 0);
    mark(ath, 6, 50, 1);
    ath.getJudgeVector(9).add(0.0);
    ath.getJudgeVector(9).add(0.3);
    // System 0 takes the B score less the head deduction: 2.5 - 0.3 = 2.2. Systems 1 and 2 add A
    // and C as well.
    assertEquals(2.2, ath.calculateFinalScore(0), 1e-6);
    assertEquals(4.8 + 2.5 + 0.2 - 0.3, ath.calculateFinalScore(1), 1e-6);
    assertEquals(4.8 + 2.5 + 0.2 - 0.3, ath.calculateFinalScore(2), 1e-6);
  }

  @Test
  void judgingStringsReadBackAsWritten()
  {
    athlete ath = judged("323A+3", "1 1 0 1 0 0 1 0 0 1 ");
    mark(ath, 0, 100, 71);
    mark(ath, 1, 150, -1);
    mark(ath, 3, 8.25f, 0);
    mark(ath, 6, 50, 1, 100, 0);
    ath.getJudgeVector(9).add(9.5);

    // The copy gets the type and connection strings first, so its raw strings are read against the
    // same judge layout.
    athlete copy = new athlete("Expert", "Female", "Qiang", "Ed Fu (1)");
    copy.setJudgeTypeString(ath.getJudgeTypeString());
    copy.setJudgeConnectedString(ath.getJudgeConnectedString());
    copy.UnmarshalRawA(ath.MarshalRawA());
    copy.UnmarshalRawB(ath.MarshalRawB(2));
    copy.UnmarshalRawC(ath.MarshalRawC());
    assertEquals(ath.getJudgeTypeString(), copy.getJudgeTypeString());
    assertEquals(ath.getJudgeConnectedString(), copy.getJudgeConnectedString());
    assertEquals(ath.MarshalRawA(), copy.MarshalRawA());
    assertEquals(ath.MarshalRawB(2), copy.MarshalRawB(2));
    assertEquals(ath.MarshalRawC(), copy.MarshalRawC());
  }
}
