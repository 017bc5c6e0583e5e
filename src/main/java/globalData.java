/*
 * Keeps the program's shared state in static fields filled by initGlobalData. That method must run
 * before the judge-slot methods, which use the mutex and the arrays it creates. Ten judge slots
 * are used: 0-2 take judge A, 3-5 judge B and 6-8 judge C. Slot 9 is marked connected at start and
 * is never handed out or freed. getFreeJudge, isJudgeConnected and freeJudge claim, test and
 * release slots while holding both the class lock and the semaphore.
 */
import java.sql.ResultSet;
import java.util.Vector;

import javax.swing.JComboBox;

public class globalData
{

  public static class ScoringSystem
  {

    public String eventName;
    public String level;
    public String scoringType;

    public ScoringSystem(String eventName, String level, String scoringType)
    {
      this.eventName = eventName;
      this.level = level;
      this.scoringType = scoringType;
    }
  }
  public static readSetupFile setupInfo;
  /**
   * Summary reads this to choose captions and maxima; initGlobalData sets it to 2.
   */
  public static int scoringSystem;
  public static JComboBox athleteList;
  public static int eventCount;
  public static String currentAge;
  public static String currentGroup;
  public static String currentGender;
  public static event currentEvent;
  public static ResultSet currentAthleteSQL;
  public static boolean judgesConnected[];
  public static judge judges[];
  public static serveClient clients[];
  public static long startTime;
  public static long endTime;
  public static long lastTime;
  public static long diffTime;
  public static boolean athleteActive;
  public static boolean athleteScorable;
  public static athlete currentAthlete;
  public static int totalJudges;
  public static semaphore mutex;
  public static nanduData nanduList;
  public static String[] groupInfo;
  public static String[] eventInfo;
  public static String[] AgeGroupList;
  public static String[] LevelList;
  public static String[] GenderList;
  public static ScoringSystem[] scoringSystemInfo;
  public static Vector BareHandEventName;

  public static void initGlobalData()
  {

    setupInfo = new readSetupFile();
    scoringSystem = 2;

    totalJudges = 10;
    judgesConnected = new boolean[totalJudges];
    nanduList = new nanduData();

    judges = new judge[totalJudges];
    clients = new serveClient[totalJudges];

    String jSign = new String();
    judges[0] = new judge(judge.judgeType.judgeA, jSign);
    judges[1] = new judge(judge.judgeType.judgeA, jSign);
    judges[2] = new judge(judge.judgeType.judgeA, jSign);
    judges[3] = new judge(judge.judgeType.judgeB, jSign);
    judges[4] = new judge(judge.judgeType.judgeB, jSign);
    judges[5] = new judge(judge.judgeType.judgeB, jSign);
    judges[6] = new judge(judge.judgeType.judgeC, jSign);
    judges[7] = new judge(judge.judgeType.judgeC, jSign);
    judges[8] = new judge(judge.judgeType.judgeC, jSign);
    // Slot 9 is typed judge B, but it is marked connected below, so getFreeJudge never returns it.
    judges[9] = new judge(judge.judgeType.judgeB, jSign);

    for (int i = 0; i < totalJudges - 1; i++)
    {
      judgesConnected[i] = false;
    }
    judgesConnected[totalJudges - 1] = true; // last slot is reserved and always connected

    eventCount = 0;
    currentGroup = "";
    currentGender = "";
    currentAge = "";
    athleteActive = false;
    athleteScorable = false;
    mutex = new semaphore(1);
  }

  /**
   * Adds the time since the previous call to diffTime and returns the running total. If lastTime
   * is before startTime, counting starts from startTime: with startTime 1000, lastTime 0 and the
   * clock at 1500, diffTime grows by 500. diffTime is not reset here.
   */
  public static long getTime()
  {
    long currTime = System.currentTimeMillis();
    long newdiff;

    if (lastTime < startTime)
    {
      lastTime = startTime;
    }

    newdiff = currTime - lastTime;

    diffTime += newdiff;

    lastTime = currTime;

    return diffTime;
  }

  /**
   * Marks the lowest free slot in the type's range as connected and returns its index. Returns -1
   * when the range is full or jType matches none of the types. Judge C searches only slots 6 to 8.
   */
  public static synchronized int getFreeJudge(judge.judgeType jType)
  {
    int retVal = -1;

    mutex.acquire();

    if (jType == judge.judgeType.judgeA)
    {
      for (int i = 0; i < 3; i++)
      {
        if (!judgesConnected[i])
        {
          judgesConnected[i] = true;
          retVal = i;
          break;
        }
      }
    }
    else if (jType == judge.judgeType.judgeB)
    {
      for (int i = 3; i < 6; i++)
      {
        if (!judgesConnected[i])
        {
          judgesConnected[i] = true;
          retVal = i;
          break;
        }
      }
    }
    else if (jType == judge.judgeType.judgeC)
    {
      for (int i = 6; i < totalJudges - 1; i++)
      {
        if (!judgesConnected[i])
        {
          judgesConnected[i] = true;
          retVal = i;
          break;
        }
      }
    }

    mutex.release();

    return retVal;
  }

  /**
   * index must be 0 to totalJudges - 1, or the array access throws.
   */
  public static synchronized boolean isJudgeConnected(int index)
  {
    boolean value;

    mutex.acquire();

    value = judgesConnected[index];

    mutex.release();

    return value;
  }

  public static synchronized void freeJudge(int index)
  {

    mutex.acquire();

    // Indices from totalJudges - 1 upward are ignored, so the reserved last slot stays connected.
    if (index < totalJudges - 1)
    {
      judgesConnected[index] = false;
    }

    mutex.release();
  }
}
