/*
 * Checks the HTML pages Database builds from the fixture's global data, then the plain-text
 * athlete list it writes, all from one Database made after Fixture.initGlobalData. Midway the test
 * edits the shared Database.AthleteList records in place, so every page read after that sees the
 * changed nandu codes. The second test starts the results dialog through Summary.main and waits
 * for its window.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

/** The reports that Database makes, and the results dialog opened on its own. */
class ReportsTest
{
  @Test
  void reportsGiveSummariesScoresOrderNanduAndAthleteLists() throws Exception
  {
    Fixture.initGlobalData();
    Database database = new Database();

    String report = database.getReport();
    assertTrue(report.contains("Summary of Junior Novice Female Taiji"));
    // The three marks 8.50, 8.70 and 8.60 average to the 8.60 in the next cell.
    assertTrue(report.contains("<TD> 8.50 8.70 8.60  </TD><TD> 8.60 </TD>"));
    // Ranked on the mean of the best bare-hand and the best other score.
    assertTrue(report.contains("Athletes ranking of Junior Novice Female"));
    // Taiji's 8.60 and the empty other event's 0.00 give (8.60 + 0.00) / 2 = 4.30, ranked 1.
    assertTrue(report.contains("<TD> \tTaiji </TD><TD> 8.60 </TD><TD> \t </TD><TD> 0.00 </TD><TD> 4.30 </TD><TD> 1 </TD>"));

    String scores = database.getScore();
    assertTrue(scores.contains("<TD> Cy Do </TD>"));
    assertFalse(scores.contains("<TD> Ann Bo </TD>"));
    // The scores page has no ranking section, unlike getReport.
    assertFalse(scores.contains("ranking"));

    String order = database.getAthleteOrder();
    assertTrue(order.contains("Athletic order  Junior Expert Female Qiang"));
    assertTrue(order.contains("<TD> Gil Ho </TD>"));

    String nandu = database.getAthletesNandu();
    assertTrue(nandu.contains("<TD> 323A+3 </TD><TD> Tornado kick </TD><TD> 0.20,0.10 </TD>"));
    assertTrue(nandu.contains("<TD> Grand </TD><TD> Total </TD><TD> 0.50 </TD>"));
    assertFalse(nandu.contains("Taiji"));
    // A code missing from the nandu list is shown alone and adds nothing.
    for (Object record : Database.AthleteList)
    {
      Database.AthleteFileData ad = (Database.AthleteFileData) record;
      ad.Nandu = ad.Nandu.replace("143A", "555B,143A");
    }
    nandu = database.getAthletesNandu();
    // The unknown code's row ends right after its code cell, with no description or points.
    assertTrue(nandu.contains("<TD> 555B </TD></tr>"));
    assertTrue(nandu.contains("<TD> Grand </TD><TD> Total </TD><TD> 0.50 </TD>"));

    Path list = Paths.get("../data/list.txt");
    // Deleted first so that the file holds only the two writes below.
    Files.deleteIfExists(list);
    database.getAthletes("Junior", "Novice", "Female", "Taiji", list.toString());
    database.getAthletes("Junior", "Novice", "Female", "Taiji", list.toString());
    // The text appears twice, so each getAthletes call appends to the file rather than replacing
    // it.
    assertEquals("Novice Female\nTaiji\n------------------------\n(1) Ann Bo\n(2) Cy Do\n\n".repeat(2), Files.readString(list));
  }

  @Test
  void summaryOpensOnItsOwn() throws Exception
  {
    Summary.main(new String[0]);
    Fixture.waitWindow(Summary.class, null);
  }
}
