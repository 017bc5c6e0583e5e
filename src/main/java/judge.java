/*
 * Records one judge's inputs for the current athlete. beginAthlete stores the athlete text, each
 * updateAthelete appends a value stamped with the current time, and endAthlete empties the list
 * for the next athlete. setType changes type, while defaultType keeps the constructor's type.
 */
import java.sql.Timestamp;
import java.util.ArrayList;

public class judge
{

  enum judgeType
  {

    judgeA,
    judgeB,
    judgeC
  };

  public class dataChunk
  {

    public Timestamp time;
    public String value;

    public dataChunk()
    {
    }

    public dataChunk(dataChunk data)
    {
      time = data.time;
      value = data.value;
    }

    public dataChunk(Timestamp time, String value)
    {
      this.time = time;
      this.value = value;
    }

    public String toString()
    {
      return time.toString() + " = " + value;
    }

    /**
     * Reads text in toString's form. The part before the first '=' is the timestamp, and index + 2
     * skips the '=' and the space after it.
     */
    public void valueOf(String text)
    {
      int index = text.indexOf('=');
      String timeStamp = text.substring(0, index);
      String value = text.substring(index + 2);

      this.time = Timestamp.valueOf(timeStamp);
      this.value = value;
    }
  };
  private ArrayList<dataChunk> dataList;
  private String sign;
  private String currentAthlete;
  public judgeType type;
  public judgeType defaultType;

  public judge(judgeType jType, String signature)
  {
    type = jType;
    defaultType = jType;
    sign = signature;
    dataList = new ArrayList<dataChunk>();
  }

  public void beginAthlete(String athleteData)
  {
    currentAthlete = athleteData;
  }

  public void updateAthelete(String value)
  {
    dataChunk data = new dataChunk(new Timestamp(System.currentTimeMillis()), value);
    dataList.add(data);
  }

  public void setType(judgeType jType)
  {
    type = jType;
  }

  public void endAthlete()
  {
    if (dataList != null)
    {
      dataList.clear();
    }
  }
}
