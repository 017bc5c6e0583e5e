/*
 * Holds one competitor's entry (group, gender, event, name and a comma-separated list of nandu
 * codes) together with every judge's marks, and turns those marks into printable scores. Each
 * judge slot has a Vector of marks, a type and a connected flag in three parallel arrays; the last
 * slot belongs to the head judge and stores Double values, while the other slots store point
 * objects. The B score is a trimmed mean of B judges' latest marks. The A score starts from 5.0
 * and subtracts the deduction groups that computeADeductions builds from A judges' marks, and the
 * C score checks each nandu movement against how many C judges passed it. calculateFinalScore
 * combines these by scoring system, and the Marshal/Unmarshal pairs move marks to and from
 * space-separated "(a,b,c)" text.
 */
import java.util.Collections;
import java.util.StringTokenizer;
import java.util.Vector;

public class athlete {
	private String group;

	private String gender;
	private String event;



	private String name;

	private String nandu; // comma-separated nandu codes
	
	private String reason;

	private int order; // This is the order in which the performances take
						// place.

	private Vector[] judgesData = new Vector[globalData.totalJudges];

	/**
	 * Indexed by judge slot like judgesData, so the same index selects a judge's marks, type and
	 * connection state.
	 */
	private judge.judgeType[] judgesType = new judge.judgeType[globalData.totalJudges];
	private boolean[] judgesConnected = new boolean[globalData.totalJudges];

	public athlete(String group_in, String gender_in, String event_in,
			String name_in) {
		// Every slot starts with an empty Vector (capacity grows by 10), type judgeB and not
		// connected, so the scoring methods can call size() on any slot without a null check.
		for (int i = 0; i < globalData.totalJudges; i++) {
			judgesData[i] = new Vector(0, 10);
			judgesType[i] = judge.judgeType.judgeB;
			judgesConnected[i] = false;
		}

		group = group_in;
		gender = gender_in;
		event = event_in;

		name = name_in;

	}

	public void setJudgeType(int judgeIndex, judge.judgeType type) {
		judgesType[judgeIndex] = type;
	}

	public void setJudgeConnected(int judgeIndex, boolean connected) {
		judgesConnected[judgeIndex] = connected;
	}

	public boolean getJudgeConnected(int judgeIndex) {
		return judgesConnected[judgeIndex];
	}

	public judge.judgeType getJudgeType(int judgeIndex) {
		return judgesType[judgeIndex];
	}

	/**
	 * Writes one digit and a space per slot (A=0, B=1, C=2); for three slots typed A, B, C the
	 * result is "0 1 2 ".
	 */
	public String getJudgeTypeString() {
		String judgeTypeString = new String();
		for (int i = 0; i < globalData.totalJudges; i++) {
			switch (judgesType[i]) {
			case judgeA:
				judgeTypeString += "0 ";
				break;
			case judgeB:
				judgeTypeString += "1 ";
				break;
			case judgeC:
				judgeTypeString += "2 ";
				break;
			}
		}

		return judgeTypeString;
	}

	public void setJudgeTypeString(String data) {
		if (data.length() == 0)
			return;
		int jIndex = 0;
		// Only tokens followed by a space are consumed, so the trailing space written by
		// getJudgeTypeString is required; for "0 2" only slot 0 is set. A number other than 0-2
		// leaves that slot unchanged but still advances jIndex, and a non-numeric token makes
		// Integer.valueOf throw NumberFormatException.
		while (data.indexOf(' ') != -1) {
			int index = data.indexOf(' ');
			String value = data.substring(0, index);
			data = data.substring(index + 1);

			int valueInt = (Integer.valueOf(value)).intValue();
			switch (valueInt) {
			case 0:
				judgesType[jIndex] = judge.judgeType.judgeA;
				break;
			case 1:
				judgesType[jIndex] = judge.judgeType.judgeB;
				break;
			case 2:
				judgesType[jIndex] = judge.judgeType.judgeC;
				break;
			}
			jIndex++;
		}

	}

	/**
	 * Writes "1 " for a connected slot and "0 " otherwise, in slot order, in the format
	 * setJudgeConnectedString reads back.
	 */
	public String getJudgeConnectedString() {
		String judgeConnectedString = new String();
		for (int i = 0; i < globalData.totalJudges; i++) {
			if (judgesConnected[i]) {
				judgeConnectedString += "1 ";
			} else {
				judgeConnectedString += "0 ";
			}
		}

		return judgeConnectedString;
	}

	public void setJudgeConnectedString(String data) {
		if (data.length() == 0)
			return;
		int jIndex = 0;
		// Same parsing as setJudgeTypeString: each space-terminated value sets the next slot, 1 to
		// connected and 0 to disconnected, and any other number skips that slot.
		while (data.indexOf(' ') != -1) {
			int index = data.indexOf(' ');
			String value = data.substring(0, index);
			data = data.substring(index + 1);

			int valueInt = (Integer.valueOf(value)).intValue();
			switch (valueInt) {
			case 0:
				judgesConnected[jIndex] = false;
				break;
			case 1:
				judgesConnected[jIndex] = true;
				break;
			}
			jIndex++;
		}

	}

	/**
	 * With ignoreHeadJudge true, the last slot keeps its values, so the head judge's score and
	 * deduction survive while the other judges' marks are emptied.
	 */
	public void clearJudgesVector(boolean ignoreHeadJudge) {
		int judgesCount = globalData.totalJudges;

		if (ignoreHeadJudge)
			judgesCount = globalData.totalJudges - 1;

		for (int i = 0; i < judgesCount; i++) {
			if (judgesData[i] != null)
				judgesData[i].clear();
		}
	}

	/**
	 * Stores the caller's Vector reference itself, so later changes the caller makes to that
	 * Vector also show up in this slot.
	 */
	public void setJudgeVector(int judgeIndex, Vector data) {
		judgesData[judgeIndex] = data;
	}

	public Vector getJudgeVector(int judgeIndex) {
		return judgesData[judgeIndex];
	}

	public void addJudgeData(int judgeIndex, point data) {
		judgesData[judgeIndex].addElement(data);
	}

	public point removeJudgeData(int judgeIndex, int removeIndex) {
		return (point) judgesData[judgeIndex].remove(removeIndex);
	}

	public point getJudgeData(int judgeIndex, int dataIndex) {
		return (point) judgesData[judgeIndex].elementAt(dataIndex);
	}

	/**
	 * Copies x and y into the point already stored at dataIndex rather than replacing it, so other
	 * holders of that point object see the new values; dataIndex must already exist.
	 */
	public void setJudgeData(int judgeIndex, int dataIndex, point data) {
		((point) judgesData[judgeIndex].elementAt(dataIndex)).x = data.x;
		((point) judgesData[judgeIndex].elementAt(dataIndex)).y = data.y;
	}

	// ///////////////////////////////////////////////////
	// Getters and Setters
	public void setName(String tName) {
		name = tName;
	}
	
	public void setNandu(String data) {
		nandu = data;
	}
	

	public void setReason(String data) {
		reason = data;
	}

	public void setOrder(int data) {
		order = data;
	}


	public String getName() {
		return name;
	}
	
	/**
	 * Checks every slot, the head judge's included, so a stored deduction alone is enough to count
	 * as competed.
	 */
	public boolean hasCompeted(){
		for(int i=0;i<globalData.totalJudges;i++){
			if(judgesData[i].size()>0)
				return true;
		}
		return false;
	}
	
	public String getNandu() {
		return nandu;
	}
	
	public String getReason() {
		return reason;
	}
	

	public boolean isEvent(String eventName) {
		return event.equals(eventName);
	}

	/**
	 * Walks the comma list and returns code i; for "A,B,C" and i=1 it returns "B". If i is past
	 * the end, the last code is returned ("C" for i=5), and an empty list gives "".
	 */
	public String getNandu(int i) {
		String tempNandu = new String(nandu);
		int count = 0;
		String value = "";
		while (tempNandu.length() != 0) {
			if (tempNandu.indexOf(",") == -1) {
				value = tempNandu;
				tempNandu = "";
			} else {
				value = tempNandu.substring(0, tempNandu.indexOf(","));
				tempNandu = tempNandu.substring(tempNandu.indexOf(",") + 1);
			}

			if (count == i)
				break;
			count++;
		}

		return value;
	}

	/**
	 * Counts the pieces between commas: "A,B" gives 2, "" gives 0, "A,,B" gives 3, and a trailing
	 * comma adds nothing ("A," gives 1) because the loop stops once the remainder is empty.
	 */
	public int getNanduCount() {
		String tempNandu = new String(nandu);
		int count = 0;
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
	 * Codes not found in globalData.nanduList add no movements, so the result is the length of the
	 * combined movement sequence that the C-judge methods index into.
	 */
	public int getMovementsCount() {
		int count = 0;

		for (int i = getNanduCount() - 1; i >= 0; i--) {
			nanduData.nandu nd = globalData.nanduList.find(getNandu(i));
			if (nd == null)
				continue;
			count += nd.getTotalMovements();
		}

		return count;

	}

	@Override
	public String toString() {
		// The length prefix lets fromString cut out a name that contains ':'; name "Li:A" with
		// nandu "X,Y" gives "4:Li:A:X,Y".
		String str = Integer.toString(name.length()) + ":";
		str += name + ":";
		str += nandu;
		return str;
	}

	/**
	 * For "4:Li:A:X,Y": nameLength is 4, name becomes "Li:A", the colon after it is skipped, and
	 * nandu becomes "X,Y".
	 */
	public void fromString(String str) {
		int index = str.indexOf(':');
		int nameLength = Integer.valueOf(str.substring(0, index)).intValue();
		str = str.substring(index + 1);
		name = str.substring(0, nameLength);
		str = str.substring(nameLength + 1);
		nandu = str;
	}

	public String getJudgesData(int scoringSystem) {
		String data = new String();
		for (int i = 0; i < globalData.totalJudges - 1; i++) {
			// For each B slot other than the head judge's, only the latest mark (last element)
			// counts, and its x holds the score.
			if (judgesType[i] == judge.judgeType.judgeB && judgesData[i].size() > 0) {
				Double score = new Double(((point) judgesData[i]
						.lastElement()).x);
				data += String.format("%.2f", score) + " ";
			}
		}

		// The head judge's score is the first element of the last slot, read as a Double; a value
		// of exactly 0.0 is treated as no score and left out.
		if (judgesData[globalData.totalJudges - 1].size() > 0) {
			Double score = (Double) judgesData[globalData.totalJudges - 1]
					.firstElement();
			if (score.doubleValue() != 0.0)
				data += String.format("%.2f", score) + " ";
		}

		return data;
	}

	/**
	 * Gathers the same scores that getJudgesData prints, then averages them; with no scores the
	 * result stays 0.0.
	 */
	public double calculateBScore(int scoringSystem) {
		double BScore = 0.0;

		Vector BScores = new Vector();
		for (int i = 0; i < globalData.totalJudges - 1; i++) {
			if (judgesType[i] == judge.judgeType.judgeB && judgesData[i].size() > 0) {
				Double score = new Double(((point) judgesData[i]
						.lastElement()).x);
				BScores.addElement(score);
			}
		}

		if (judgesData[globalData.totalJudges - 1].size() > 0) {
			Double score = (Double) judgesData[globalData.totalJudges - 1]
					.firstElement();
			if (score.doubleValue() != 0.0)
				BScores.addElement(score);
		}

		if (BScores.size() > 0) {
			// With more than two scores, the highest and lowest are dropped after sorting, so 8.0,
			// 8.5, 9.0 and 7.5 become 8.0 and 8.5, which average to 8.25. With one or two scores,
			// all of them are averaged.
			if (BScores.size() > 2) {
				{
					Collections.sort(BScores);
					BScores.removeElementAt(BScores.size() - 1);
					BScores.removeElementAt(0);

				}
			}


			double BScore_sum = 0;
			for (int k = 0; k < BScores.size(); k++)
				BScore_sum += ((Double) BScores.elementAt(k)).doubleValue();

			BScore = (BScore_sum / BScores.size());
		}

		return BScore;
	}

	/**
	 * Pairs a judge slot index with that judge's marks Vector; numMistakes, MarshalRawA,
	 * MarshalAgreeA and calculateAScore pass judgesData[i] directly, so no copy is made.
	 */
	public static class Deduction {
		public int judgeIndex;
		public Vector judgeData;

		public Deduction(int index, Vector data) {
			this.judgeIndex = index;
			this.judgeData = data;
		}
	}

	/**
	 * One A-judge mark, with time taken from point.x and code from point.y, both truncated to int;
	 * marked is set by computeADeductions once the mark is placed in a group.
	 */
	public static class DeductPoint implements Comparable {
		public int judgeIndex;
		public int time;
		public int code;
		public boolean marked;

		public DeductPoint(int judgeIndex_in, int time_in, int code_in) {
			this.judgeIndex = judgeIndex_in;
			this.time = time_in;
			this.code = code_in;
			this.marked = false;
		}

		/**
		 * Orders by time, then judge slot, then code, so sorting puts marks in time order before
		 * grouping.
		 */
		@Override
		public int compareTo(Object o) {
			DeductPoint other = (DeductPoint) o;
			int time_diff = this.time - other.time;
			int judge_diff = this.judgeIndex - other.judgeIndex;
			int code_diff = this.code - other.code;

			if (time_diff != 0)
				return time_diff;
			if (judge_diff != 0)
				return judge_diff;
			return code_diff;
		}
	};

	/**
	 * Flattens all judges' marks into DeductPoints, sorts them, and returns a Vector of groups
	 * (each a Vector of DeductPoint). Each mark ends up in exactly one group, and each group
	 * starts with the earliest mark not yet taken.
	 */
	static public Vector computeADeductions(Vector raw_deductions) {
		Vector deductions = new Vector();
		Vector final_deductions = new Vector();

		for (int i = 0; i < raw_deductions.size(); i++) {
			for (int j = 0; j < ((Deduction) raw_deductions.elementAt(i)).judgeData
					.size(); j++) {
				int index = ((Deduction) raw_deductions.elementAt(i)).judgeIndex;
				point p = (point) ((Deduction) raw_deductions.elementAt(i)).judgeData
						.elementAt(j);
				DeductPoint new_point = new DeductPoint(index, (int) p.x,
						(int) p.y);
				deductions.addElement(new_point);
			}
		}

		Collections.sort(deductions);

		for (int k = 0; k < deductions.size(); k++) {
			DeductPoint temp = (DeductPoint) deductions.elementAt(k);
			if (temp.marked)
				continue;
			temp.marked = true;

			// Group this deduction with unmarked deductions of the same code
			// from other judges within 300 time units. Each judge can
			// contribute at most once per group, and every deduction is
			// marked once it has been placed in a group.
			Vector local_deduct = new Vector();
			local_deduct.addElement(temp);

			// Sized by totalJudges because judge indices are slot indices; this is what enforces
			// the one-mark-per-judge limit within a group.
			boolean localJudgeFound[] = new boolean[globalData.totalJudges];

			localJudgeFound[temp.judgeIndex] = true;

			// Because the list is sorted, candidates lie at or after temp's time. With judge 0
			// code 71 at 1000, judge 1 code 71 at 1200 and judge 2 code 71 at 1400, the first
			// group is {0@1000, 1@1200}, and judge 2's mark forms its own group since it is 400
			// after 1000.
			for (int subI = k + 1; subI < deductions.size(); subI++) {
				DeductPoint temp2 = (DeductPoint) deductions.elementAt(subI);
				if (temp.judgeIndex != temp2.judgeIndex) {
					if (temp.code == temp2.code) {
						if (Math.abs(temp.time - temp2.time) <= 300) {
							if (!temp2.marked) {
								if (!localJudgeFound[temp2.judgeIndex]) {
									temp2.marked = true;
									localJudgeFound[temp2.judgeIndex] = true;
									local_deduct.addElement(temp2);
								}
							}
						}
					}
				}
			}

			final_deductions.addElement(local_deduct);
		}

		return final_deductions;
	}

	/**
	 * Only A slots other than the head judge's are grouped, and numJudgeA counts those that are
	 * connected. With no A judge connected, only groups with marks from two or more judges count.
	 */
	public int numMistakes() {
		int num = 0;
		int numJudgeA = 0;
		Vector raw_deductions = new Vector();

		for (int i = 0; i < globalData.totalJudges - 1; i++) {
			if (judgesType[i] == judge.judgeType.judgeA) {
				raw_deductions.addElement(new Deduction(i, judgesData[i]));

				if (judgesConnected[i])
					numJudgeA++;
			}
		}

		Vector final_deductions = computeADeductions(raw_deductions);

		// count the matched deductions (all of them if only one A judge is
		// connected)
		for (int b = 0; b < final_deductions.size(); b++) {
			Vector bin = (Vector) final_deductions.elementAt(b);

			if (bin.size() > 1||numJudgeA==1)
				num++;
		}		

		return num;
	}

	// This will turn ALL the raw JudgeA data into a string....
	public String MarshalRawA() {
		// Lists marks group by group in the order computeADeductions returns them, as
		// "(judge,time,code) " triples that UnmarshalRawA parses.
		String result = "";

		Vector raw_deductions = new Vector();

		for (int i = 0; i < globalData.totalJudges - 1; i++) {
			if (judgesType[i] == judge.judgeType.judgeA) {
				raw_deductions.addElement(new Deduction(i, judgesData[i]));
			}
		}

		Vector final_deductions = computeADeductions(raw_deductions);

		for (int b = 0; b < final_deductions.size(); b++) {
			Vector bin = (Vector) final_deductions.elementAt(b);
			for (int c = 0; c < bin.size(); c++) {
				DeductPoint d = (DeductPoint) bin.get(c);
				result += "(";

				result += d.judgeIndex + "," + d.time + "," + d.code;

				result += ") ";
			}
		}

		return result;
	}

	/**
	 * Only slots already typed judgeA are reset, so judge types must be restored before this call;
	 * a triplet for any other slot is appended onto that slot's existing marks. "(2,1500,71)" adds
	 * point(1500,71) to slot 2.
	 */
	public void UnmarshalRawA(String raw) {
		StringTokenizer tok = new StringTokenizer(raw);

		for (int i = 0; i < globalData.totalJudges - 1; i++) {
			if (judgesType[i] == judge.judgeType.judgeA)
				judgesData[i] = new Vector();
		}

		while (tok.hasMoreTokens()) {

			String triplet = tok.nextToken();
			StringTokenizer subtok = new StringTokenizer(triplet, "(,)");

			int judgeIndex = Integer.parseInt(subtok.nextToken());
			point p = new point();
			p.x = Integer.parseInt(subtok.nextToken());
			p.y = Integer.parseInt(subtok.nextToken());
			judgesData[judgeIndex].add(p);
		}

	}

	// This will return deduction string for printing
	public String MarshalAgreeA() {
		// Counts groups with the same rule as numMistakes and prints each one using the code of
		// its first, earliest mark; code 0 prints nothing, and code 72 prints "-0.3 ".
		String result = "";

		Vector raw_deductions = new Vector();

		int numJudgeA = 0;
		for (int i = 0; i < globalData.totalJudges - 1; i++) {
			if (judgesType[i] == judge.judgeType.judgeA) {
				raw_deductions.addElement(new Deduction(i, judgesData[i]));

				if (judgesConnected[i])
					numJudgeA++;
			}
		}

		Vector final_deductions = computeADeductions(raw_deductions);

		// list the matched deductions
		for (int b = 0; b < final_deductions.size(); b++) {
			Vector bin = (Vector) final_deductions.elementAt(b);
			if (bin.size() > 1||numJudgeA==1) {
				int code = ((DeductPoint) bin.get(0)).code;
				if (code != 0) {
					double value = codeToPoint(code);
					result += "-" + value + " ";
				}
			}
		}
		

		return result;
	}

	
	public String getSummaryJudgeA(){
		return MarshalAgreeA();		
	}
	
	// Maps a deduction code to the points it deducts
	private double codeToPoint(int code) {
		// Codes 71 and 74 deduct 0.2, 72 and 75 deduct 0.3, 0 deducts nothing, and every other
		// code deducts 0.1.
		double deductValue = 0.0;
		switch (code) {
		case 0:
			deductValue = 0.0;
			break;
		case 71:
			deductValue = 0.2;
			break;
		case 72:
			deductValue = 0.3;
			break;
		case 75:
			deductValue = 0.3;
			break;
		case 74:
			deductValue = 0.2;
			break;
		default:
			deductValue = 0.1;
			break;
		}
		return deductValue;

	}

	/**
	 * Subtracts one deduction per counted group, read from the group's first mark; with counted
	 * groups of codes 72 and 10 the score is 5.0 - 0.3 - 0.1 = 4.6, and the result never goes
	 * below 0.0.
	 */
	public double calculateAScore() {
		double AScore = 5.0;

		if (globalData.scoringSystem == 1) {
			AScore = 5.0;
		}

		Vector raw_deductions = new Vector();

		int numJudgeA = 0;
		for (int i = 0; i < globalData.totalJudges - 1; i++) {
			if (judgesType[i] == judge.judgeType.judgeA) {
				raw_deductions.addElement(new Deduction(i, judgesData[i]));

				if (judgesConnected[i])
					numJudgeA++;
			}
		}

		Vector final_deductions = computeADeductions(raw_deductions);

		// subtract the matched deductions
		for (int b = 0; b < final_deductions.size(); b++) {
			Vector bin = (Vector) final_deductions.elementAt(b);
			if (bin.size() > 1||numJudgeA==1) {
				int code = ((DeductPoint) bin.get(0)).code;
				AScore -= codeToPoint(code);
			}
		}
		
		if (AScore < 0.0)
			AScore = 0.0;

		return AScore;
	}

	// This will turn ALL the C judge data into a string....
	public String MarshalRawC() {
		// Writes every mark of each C slot (other than the head judge's) as "(judge,x,y) ", with x
		// and y truncated to int.
		String result = "";

		for (int i = 0; i < globalData.totalJudges - 1; i++) {
			if (judgesType[i] == judge.judgeType.judgeC) {
				for (int j = 0; j < judgesData[i].size(); j++) {
					point p = ((point) judgesData[i].get(j));
					result += "(";

					result += i + "," + Integer.toString((int) (p.x)) + ","
							+ Integer.toString((int) (p.y));
					result += ") ";
				}
			}
		}
		return result;
	}

	/**
	 * As with UnmarshalRawA, only slots already typed judgeC are reset before the triplets are
	 * appended.
	 */
	public void UnmarshalRawC(String raw) {
		StringTokenizer tok = new StringTokenizer(raw);

		for (int i = 0; i < globalData.totalJudges - 1; i++) {
			if (judgesType[i] == judge.judgeType.judgeC)
				judgesData[i] = new Vector();
		}

		while (tok.hasMoreTokens()) {

			String triplet = tok.nextToken();
			StringTokenizer subtok = new StringTokenizer(triplet, "(,)");

			int judgeIndex = Integer.parseInt(subtok.nextToken());
			point p = new point();
			p.x = Integer.parseInt(subtok.nextToken());
			p.y = Integer.parseInt(subtok.nextToken());
			judgesData[judgeIndex].add(p);
		}
	}

	// This will return the pass/fail string of each nandu for printing
	public String MarshalAgreeC() {
		// judgeDataIndex runs through all nandus without restarting, so the n-th mark in a C
		// judge's Vector is the n-th movement of the whole routine. A movement passes (P) when at
		// least min(2, connected C judges) marks have y == 1, and those marks may come from any C
		// slot, connected or not. Output looks like "X:PF, Y:P", and a code not found in nanduList
		// prints "X:" and consumes no marks.
		String result = "";
		int judgeDataIndex = 0;
		int totalJudges = 0;
		int minJudgeCount = 2;
		for (int i = 0; i < globalData.totalJudges - 1; i++)
			if (judgesType[i] == judge.judgeType.judgeC && judgesConnected[i])
				totalJudges++;
		if (minJudgeCount > totalJudges)
			minJudgeCount = totalJudges;
		if (minJudgeCount > 0) {
			for (int j = 0; j < this.getNanduCount(); j++) {
				nanduData.nandu nanduDesc = globalData.nanduList.find(this.getNandu(j));
				if (j > 0) {
					result += ", ";
				}
				result += this.getNandu(j) + ":";
				for (int k = 0; nanduDesc != null && k < nanduDesc.getTotalMovements(); k++) {
					int count = 0;
					for (int i = 0; i < globalData.totalJudges - 1; i++) {
						if (judgesType[i] == judge.judgeType.judgeC
								&& judgeDataIndex < judgesData[i].size()) {
							point p = ((point) judgesData[i].get(judgeDataIndex));
							if (p.y == 1)
								count++;
						}
					}
					if (count >= minJudgeCount)
						result += "P";
					else
						result += "F";
					judgeDataIndex++;
				}
			}
		}
		return result;
	}

	/**
	 * Scores each movement the same pass/fail way as MarshalAgreeC; when no C judge is connected
	 * the loop is skipped and 0.0 is returned.
	 */
	public double calculateCScore() {
		double score = 0.0;

		double difficultyScore = 0.0;
		double transitionScore = 0.0;

		double failDifficultyScore = 0.0;
		double failTransitionScore = 0.0;

		double totalDifficultyScore = 0.0;
		double totalTransitionScore = 0.0;

		int totalJudges = 0;
		int minJudgeCount = 2;
		for (int i = 0; i < globalData.totalJudges - 1; i++)
			if (judgesType[i] == judge.judgeType.judgeC && judgesConnected[i])
				totalJudges++;
		if (minJudgeCount > totalJudges)
			minJudgeCount = totalJudges;
		if (minJudgeCount > 0) {
			for (int j = this.getMovementsCount() - 1; j >= 0; j--) {
				int count = 0;
				for (int i = 0; i < globalData.totalJudges - 1; i++) {
					if (judgesType[i] == judge.judgeType.judgeC
							&& j < judgesData[i].size()) {
						point p = ((point) judgesData[i].get(j));
						if (p.y == 1)
							count++;
					}
				}
				// Subtracts the movement counts of found nandus in list order until l is an offset
				// inside one nandu; even offsets add that movement's point to difficulty and odd
				// offsets add it to transition.
				int l = j;
				for (int k = 0; k < this.getNanduCount(); k++) {
					nanduData.nandu nanduDesc = globalData.nanduList.find(this
							.getNandu(k));
					if (nanduDesc == null)
						continue;
					if (l >= nanduDesc.getTotalMovements()) {
						l -= nanduDesc.getTotalMovements();
					} else {
						double currPoint = nanduDesc.getPoint(l);
						if ((l % 2) == 1) {
							if (count >= minJudgeCount)
								transitionScore += currPoint;
							else
								failTransitionScore += currPoint;
							totalTransitionScore += currPoint;
						} else {
							if (count >= minJudgeCount)
								difficultyScore += currPoint;
							else
								failDifficultyScore += currPoint;
							totalDifficultyScore += currPoint;
						}
						break;
					}

				}
			}

			// Totals are capped at 0.60 for transition and 1.40 for difficulty, failed sums are
			// capped the same way, and the score is each capped total minus its capped failures.
			// For one nandu with points 0.4, 0.2, 0.3 where offset 2 fails, difficulty is 0.7 -
			// 0.3 = 0.4, transition is 0.2, and the score is 0.6.
			if (totalTransitionScore > 0.60)
				totalTransitionScore = 0.60;


			if (totalDifficultyScore > 1.40)
				totalDifficultyScore = 1.40;

			if (failTransitionScore > 0.60)
				failTransitionScore = 0.60;
			if (failTransitionScore < 0.0)
				failTransitionScore = 0.0;
			
			transitionScore = totalTransitionScore - failTransitionScore;
			
			
			if (failDifficultyScore > 1.40)
				failDifficultyScore = 1.40;
			if (failDifficultyScore < 0.0)
				failDifficultyScore = 0.0;
			difficultyScore = totalDifficultyScore - failDifficultyScore;		

		}

		score = transitionScore + difficultyScore;

		return score;
	}

	// This will return the B scores string for printing
	public String getSummaryJudgeB(int scoringSystem) {
		// Lists the same scores calculateBScore uses, formatted to two decimals, before the
		// highest and lowest are dropped.
		String output = new String();

		for (int i = 0; i < globalData.totalJudges - 1; i++) {
			if (judgesType[i] == judge.judgeType.judgeB && judgesData[i].size() > 0) {
				output += String.format("%.2f",
						((point) judgesData[i].lastElement()).x)
						+ " ";
			}
		}

		if (judgesData[globalData.totalJudges - 1].size() > 0) {
			Double score = (Double) judgesData[globalData.totalJudges - 1]
					.firstElement();
			if (score.doubleValue() != 0.0)
				output += String.format("%.2f", score.doubleValue()) + " ";
		}

		return output;

	}

	// This will return the pass/fail string of each movement for printing
	public String getSummaryNandu() {
		// Writes " pass"/" fail" for the first movement of each nandu and "-pass"/"-fail" for the
		// rest, so a three-movement nandu that passes entirely gives " pass-pass-pass". The
		// threshold here is always two C marks with y == 1, regardless of how many judges are
		// connected.
		String output = new String();

		int totalMovement = getMovementsCount();

		
		for (int j = 0; j < totalMovement; j++) {
			int count = 0;
			for (int i = 0; i < globalData.totalJudges - 1; i++) {
				if (judgesType[i] == judge.judgeType.judgeC
						&& j < judgesData[i].size()) {
					point p = ((point) judgesData[i].get(j));
					if (p.y == 1)
						count++;
				}
			}
			int l = j;
			for (int k = 0; k < this.getNanduCount(); k++) {
				nanduData.nandu nanduDesc = globalData.nanduList.find(this.getNandu(k));
				if (nanduDesc == null)
					continue;
				if (l >= nanduDesc.getTotalMovements()) {
					l -= nanduDesc.getTotalMovements();
				} else {
					if (l == 0) {
						if (count >= 2)
							output += " pass";
						else
							output += " fail";
					} else {
						if (count >= 2)
							output += "-pass";
						else
							output += "-fail";
					}

					break;
				}

			}

		}

		return output;

	}

	/**
	 * The deduction is the last element of the head judge's slot, while calculateBScore reads the
	 * first element, so when the slot holds one value that value serves as both.
	 */
	public String MarshalDeductions() {

		if (judgesData[globalData.totalJudges - 1].size() > 0)
			return String
					.format("%.2f",
							((Double) judgesData[globalData.totalJudges - 1]
									.lastElement()).doubleValue());
		else
			return "0.0";
	}

	/**
	 * Appends rather than replaces, so calculateDeductions, which reads the last element, returns
	 * the newly parsed value; an empty string changes nothing.
	 */
	public void UnmarshalDeductions(String raw) {

		if (raw.length() != 0) {
			double deduct = Double.parseDouble(raw);

			judgesData[globalData.totalJudges - 1].add(deduct);
		}
	}

	public double calculateDeductions() {
		if (judgesData[globalData.totalJudges - 1].size() > 0)
			return ((Double) judgesData[globalData.totalJudges - 1]
					.lastElement()).doubleValue();
		else
			return 0.0;
	}

	/**
	 * Scoring system 0 uses only B minus deductions, and any other value adds A and C as well;
	 * with A 4.6, B 8.25, C 0.9 and deduction 0.1 the result is 13.65.
	 */
	public double calculateFinalScore(int scoringSystem) {
		double BScore = calculateBScore(scoringSystem);


		double Deductions = calculateDeductions();

		if (scoringSystem == 0) {
			return BScore - Deductions;
		} else {

				double AScore = calculateAScore();

				double CScore = calculateCScore();

				return AScore + BScore + CScore - Deductions;

		}
	}

	public String getDeductions() {
		return String.format("%.2f", calculateDeductions());
	}

	public String getFinalScore() {
		return String.format("%.2f", calculateFinalScore(globalData.scoringSystem));
	}

	public String getMistakeCount() {
		return Integer.toString(numMistakes());
	}

	public String getAScore()
	{
		return String.format("%.2f", calculateAScore());
		 
	}
	
	public String getBScore()
	{
		return String.format("%.2f", calculateBScore(globalData.scoringSystem));
	}	
	public String getCScore()
	{
		return String.format("%.2f", calculateCScore());
	}

	// This will turn the B judge scores into a string....
	public String MarshalRawB(int scoringSystem) {
		// Writes "(slot,score) " for each B slot with a mark, then the head judge's first value as
		// "(last slot,score)" without a trailing space, so UnmarshalRawB can rebuild the slots.
		String result = "";

		for (int i = 0; i < globalData.totalJudges - 1; i++) {
			if (judgesType[i] == judge.judgeType.judgeB && judgesData[i].size() > 0) {
				Double score = new Double(((point) judgesData[i]
						.lastElement()).x);
				result += "(" + i + "," + String.format("%.2f", score) + ") ";
			}
		}

		if (judgesData[globalData.totalJudges - 1].size() > 0) {
			Double score = (Double) judgesData[globalData.totalJudges - 1]
					.firstElement();
			result += "(" + (globalData.totalJudges - 1) + ","
					+ String.format("%.2f", score) + ")";
		}

		return result;
	}

	/**
	 * A B slot is replaced by a single point(score, 0) holding the score in x. The head judge's
	 * slot instead gets the value appended as a Double, so its earlier values remain and the first
	 * element is still what calculateBScore reads.
	 */
	public void UnmarshalRawB(String raw) {
		StringTokenizer tokens = new StringTokenizer(raw);

		while (tokens.hasMoreTokens()) {

			String pair = tokens.nextToken();
			StringTokenizer subtokens = new StringTokenizer(pair, "(,)");

			int judgeIndex = Integer.parseInt(subtokens.nextToken());
			// Parsing goes through float before widening, so the restored score carries float
			// precision rather than the double precision it was formatted from.
			float score = Float.parseFloat(subtokens.nextToken());
			double score_d = score;

			// the last slot belongs to the head judge and holds plain values
			if (judgeIndex != globalData.totalJudges - 1) {
				judgesData[judgeIndex] = new Vector();
				judgesData[judgeIndex].add(new point(score, 0.0F));
			} else {
				judgesData[judgeIndex].add(score_d);
			}
		}
	}

}
