/*
 * Loads nandu entries from a colon-separated text file on construction and keeps them in
 * nanduList, where find looks them up by code. code and points may hold comma-separated lists.
 * getTotalMovements, getPoint and getCode walk these lists one item at a time.
 */
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

public class nanduData {

  public class nandu {

    public int id;
    public String type;
    public String description;
    public String code;
    public String points;
    public String validEvent;

    /**
     * id is the load position, which equals the entry's index in nanduList.
     */
    nandu(int id, String type, String description, String code, String points, String validEvent) {
      this.id = id;
      this.type = type;
      this.description = description;
      this.code = code;
      this.points = points;
      this.validEvent = validEvent;
    }

    public String toString() {
      return "Type : " + type + "\tCode : " + code + "\tPoints : " +
        points + "\nDetail : " + description;
    }

    /**
     * Cuts off one comma-separated item per pass. "0.2,0.3,0.4" gives 3, an empty string gives 0,
     * and "0.2," gives 1.
     */
    public int getTotalMovements() {
      int count = 0;
      String tempNandu = new String(points);

      while (tempNandu.length() != 0) {
        if (tempNandu.indexOf(",") == -1) {
          tempNandu = "";
        } else {
          tempNandu = tempNandu.substring(tempNandu.indexOf(",") + 1);
        }

        count++;
      }

      return count;
    }

    /**
     * Returns the zero-based item, so "0.2,0.3" at index 1 gives 0.3. An index past the end yields
     * the last item. Empty points leave value empty, which Double.valueOf rejects with
     * NumberFormatException.
     */
    public double getPoint(int index) {
      int count = 0;
      String tempNandu = new String(points);
      String value = "";

      while (tempNandu.length() != 0) {
        if (tempNandu.indexOf(",") == -1) {
          value = tempNandu;
          tempNandu = "";
        } else {
          value = tempNandu.substring(0, tempNandu.indexOf(","));
          tempNandu = tempNandu.substring(tempNandu.indexOf(",") + 1);
        }

        if (count == index) {
          break;
        }
        count++;
      }

      return Double.valueOf(value);
    }

    /**
     * Does the same walk over code but returns text; empty code gives "".
     */
    public String getCode(int index) {
      int count = 0;
      String tempNandu = new String(code);
      String value = "";

      while (tempNandu.length() != 0) {
        if (tempNandu.indexOf(",") == -1) {
          value = tempNandu;
          tempNandu = "";
        } else {
          value = tempNandu.substring(0, tempNandu.indexOf(","));
          tempNandu = tempNandu.substring(tempNandu.indexOf(",") + 1);
        }

        if (count == index) {
          break;
        }
        count++;
      }

      return value;
    }
  }
  public nandu[] nanduList;
  public int totalNandu;

  public nanduData() {

    Vector tempNanduList = new Vector();
    // The path is relative to the working directory.
    String fileName = "../data/nandu.txt";
    String fileContent;
    String type;
    String description;
    String points;
    String code;
    String validEvents;
    int index;
    int count = 0;

    try {
      BufferedReader inputScript = new BufferedReader(new FileReader(fileName));

      while ((fileContent = inputScript.readLine()) != null) {
        // A line containing "//" anywhere is skipped whole, as is a line without a colon.
        index = fileContent.indexOf("//");
        if (index >= 0) {
          continue;
        }

        index = fileContent.indexOf(":");
        if (index < 0) {
          continue;
        }

        // Fields run type:description:code:points:validEvents. A kept line needs at least four
        // colons, since a missing one makes indexOf return -1 and substring throw. Everything
        // after the fourth colon becomes validEvents.
        type = fileContent.substring(0, index);
        fileContent = fileContent.substring(index + 1);

        index = fileContent.indexOf(":");
        description = fileContent.substring(0, index);
        fileContent = fileContent.substring(index + 1);

        index = fileContent.indexOf(":");
        code = fileContent.substring(0, index);
        fileContent = fileContent.substring(index + 1);

        index = fileContent.indexOf(":");
        points = fileContent.substring(0, index);
        fileContent = fileContent.substring(index + 1);

        validEvents = fileContent;

        nandu data = new nandu(count, type.trim(), description.trim(), code.trim(), points.trim(), validEvents.trim());

        tempNanduList.addElement(data);
        count++;
      }

      inputScript.close();
    } catch (FileNotFoundException e) {
      System.err.println("File \"" + fileName + "\" not found. ");
      System.exit(1);
    } catch (IOException e) {
      System.err.println(e.getMessage());
      System.exit(1);
    }

    totalNandu = tempNanduList.size();
    nanduList = new nandu[totalNandu];

    for (int i = 0; i < totalNandu; i++) {
      nanduList[i] = (nandu) tempNanduList.elementAt(i);
    }
  }

  /**
   * Removes the commas from each stored code before comparing, so stored "A,B" matches "AB".
   * Returns the first match or null.
   */
  public nandu find(String code) {
    String tempCode;

    for (int i = 0; i < totalNandu; i++) {
      tempCode = nanduList[i].code.replace(",", "");
      if (tempCode.equals(code)) {
        return nanduList[i];
      }
    }

    return null;
  }
}
