/*
 * Keeps every athlete-event record of a competition in memory, loads it from a line-based text
 * file, saves it back, and builds HTML report strings from it. The constructor fills the shared
 * static AthleteList by reading the file. Unmarshal copies a stored record into an athlete object.
 * Marshal or resetNSave update the matching record and then rewrite the whole file. Records are
 * matched by "First Last" name plus event, after stripping the " (n)" suffix that getAthletes adds
 * for display. The report builders walk the age group, level and gender lists in globalData,
 * filter AthleteList per group and event, sort by score or ID, and concatenate HTML tables.
 */
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.PrintWriter;
import java.lang.reflect.Array;
import java.util.HashSet;
import java.util.StringTokenizer;
import java.util.Vector;

public class Database {
    /**
     * Static, so every Database instance reads and writes the same list. Each constructor call
     * replaces it and reloads the file, so records loaded by an earlier instance are dropped from
     * memory. It holds AthleteFileData elements in file order, one per athlete per event.
     */
    public static Vector AthleteList; // List for all the athletes

    /**
     * One record of the data file: one athlete in one event. Fields are declared in the order
     * their lines appear in the file, and readInputTextFile and writeOutputFile must keep that
     * same order. Every value stays a String; Score, Time and AthleteID are parsed to numbers only
     * where a report or Unmarshal needs them. As a non-static inner class it can only be created
     * from a Database instance.
     */
    public class AthleteFileData {
        /**
         * Shared by all of one athlete's event records. getAthleteReport and getRanking group on
         * it, and getAthleteOrder and getAthletesNandu parse it as a number to sort.
         */
        public String AthleteID;
        public String FirstName;
        public String LastName;
        public String Email;
        public String Gender;
        public String College;
        public String School;
        /**
         * The level that reports match against globalData.LevelList entries and that
         * getScoringSystem receives as its level.
         */
        public String Experience;
        public String AgeGroup;
        /**
         * Matched exactly against globalData.eventInfo entries, and through athlete.isEvent when a
         * record is looked up for one athlete.
         */
        public String Event;

        /**
         * Loaded into an athlete by Unmarshal through setNandu. Neither Marshal nor resetNSave
         * changes it, so it survives a reset.
         */
        public String Nandu;
        public String JudgeTypes;
        public String JudgeConnected;
        public String JudgeARaw;
        public String JudgeAAgree;
        public String JudgeBRaw;
        public String JudgeCRaw;
        public String JudgeCAgree;

        /**
         * Whole-number text written by Marshal from globalData.diffTime, or empty after a reset.
         */
        public String Time;
        public String Deductions;
        public String Reason;
        /**
         * Parsed as a double for sorting and display. An empty string counts as 0.0 when sorting
         * and hides the record's row, while resetNSave stores "0.0".
         */
        public String Score;
    }

    /**
     * Gathers all records that share one AthleteID; filled by getAthleteReport and read by
     * getRanking.
     */
    public class AthleteReport {
        public String AthleteID;

        public Vector AthleteEvents; // vector list of AthleteFileData

        public AthleteReport() {
            AthleteEvents = new Vector();
        }
    }

    /**
     * Appends records to AthleteList, reading 22 field lines per record in field order and
     * discarding the separator line after each. A null AthleteID line, meaning end of file, is the
     * only exit. If the file ends inside a record, the remaining fields of that last record are
     * null and it is still added. The list is not cleared here, so calling this twice on one list
     * loads every record twice.
     */
    public void readInputTextFile(String filename) {
        // try-with-resources closes the reader both on normal end of file and when an exception
        // leaves the loop.
        try (BufferedReader inputScript = new BufferedReader( new FileReader(filename))) {
            AthleteFileData temp;

            while (true) {
                temp = new AthleteFileData();
                temp.AthleteID = inputScript.readLine();
                if (temp.AthleteID == null) break;

                temp.FirstName = inputScript.readLine();
                temp.LastName = inputScript.readLine();
                temp.Email = inputScript.readLine();
                temp.Gender = inputScript.readLine();
                temp.College = inputScript.readLine();
                temp.School = inputScript.readLine();
                temp.Experience = inputScript.readLine();
                temp.AgeGroup = inputScript.readLine();
                temp.Event = inputScript.readLine();
                temp.Nandu = inputScript.readLine();
                temp.JudgeTypes = inputScript.readLine();
                temp.JudgeConnected = inputScript.readLine();
                temp.JudgeARaw = inputScript.readLine();
                temp.JudgeAAgree = inputScript.readLine();
                temp.JudgeBRaw = inputScript.readLine();
                temp.JudgeCRaw = inputScript.readLine();
                temp.JudgeCAgree = inputScript.readLine();
                temp.Time = inputScript.readLine();
                temp.Deductions = inputScript.readLine();
                temp.Reason = inputScript.readLine();
                temp.Score = inputScript.readLine();
                // Consumes the separator line written by writeOutputFile; its content is not
                // checked, so any line in that position is skipped.
                inputScript.readLine();

                AthleteList.add(temp);

            }
        }
        catch (Exception e) {
            // Prints only the message, for example for a missing file. AthleteList keeps whatever
            // was read before the failure, and the constructor still completes.
            System.out.println(e.getMessage());
        }
    }

    /**
     * Rewrites the file from scratch with every record of AthleteList, in list order. Each record
     * becomes the same 22 lines followed by a dashed separator, so readInputTextFile can load the
     * result back. FileOutputStream without append truncates the existing file first. PrintWriter
     * prints a null field as the text "null", which is read back as that string.
     */
    public void writeOutputFile(String filename) {
        try {
            PrintWriter outFile = new PrintWriter(new FileOutputStream(filename));
            AthleteFileData temp;

            for (int i=0;i<AthleteList.size();i++) {
                temp = (AthleteFileData) AthleteList.get(i);

                outFile.println(temp.AthleteID);
                outFile.println(temp.FirstName);
                outFile.println(temp.LastName);
                outFile.println(temp.Email);
                outFile.println(temp.Gender);
                outFile.println(temp.College);
                outFile.println(temp.School);
                outFile.println(temp.Experience);
                outFile.println(temp.AgeGroup);
                outFile.println(temp.Event);
                outFile.println(temp.Nandu);
                outFile.println(temp.JudgeTypes);
                outFile.println(temp.JudgeConnected);
                outFile.println(temp.JudgeARaw);
                outFile.println(temp.JudgeAAgree);
                outFile.println(temp.JudgeBRaw);
                outFile.println(temp.JudgeCRaw);
                outFile.println(temp.JudgeCAgree);
                outFile.println(temp.Time);
                outFile.println(temp.Deductions);
                outFile.println(temp.Reason);
                outFile.println(temp.Score);
                outFile.println("--------------------------------------");
            }
            outFile.close();
        }
        catch (Exception e) {
            // Errors are only printed to standard output; callers such as Marshal get no signal
            // that the save failed.
            System.out.print("Error : " + e.toString());
         }
    }
    /**
     * Replaces the shared list and loads the data file. The relative path resolves against the
     * process working directory, so that directory must have a sibling directory named data.
     */
    public Database() {
        AthleteList = new Vector();
        readInputTextFile("../data/athletes.txt");
    }

    /**
     * Copies the scored results held by ath into the first record whose full name and event match,
     * then saves the whole list. The name from getName must contain " (" before its index, as
     * getAthletes produces: for "First Last (3)" indexOf gives 11 and substring(0, 10) keeps
     * "First Last". A name with no parenthesis makes substring throw. ScoringSystem is only passed
     * on to MarshalRawB. The file is rewritten even when no record matched.
     */
    public void Marshal(athlete ath, int ScoringSystem) {
        String AthleteName  = ath.getName(); // Name field includes the list index
        AthleteName = AthleteName.substring(0, AthleteName.indexOf("(")-1); // Get the Name without the index

        for (int a=0; a<AthleteList.size(); a++) {
            AthleteFileData ad=(AthleteFileData) AthleteList.elementAt(a);
            // Full-name equality plus isEvent picks one athlete-event record. The break means that
            // when a name and event pair appears twice, only the first record is ever updated.
            if (AthleteName.equals(ad.FirstName + " " + ad.LastName) && ath.isEvent(ad.Event)) {
                ad.JudgeTypes = ath.getJudgeTypeString();
                ad.JudgeConnected = ath.getJudgeConnectedString();
                ad.JudgeARaw = ath.MarshalRawA();
                ad.JudgeBRaw = ath.MarshalRawB(ScoringSystem);
                ad.JudgeCRaw = ath.MarshalRawC();
                ad.JudgeAAgree = ath.MarshalAgreeA();
                ad.JudgeCAgree = ath.MarshalAgreeC();
                ad.Deductions = ath.MarshalDeductions();
                ad.Reason = ath.getReason();
                // Time comes from the shared clock value, not from ath, and is formatted as a
                // plain integer so Unmarshal can parse it with Integer.parseInt.
                ad.Time = String.format("%d", globalData.diffTime);
                ad.Score = ath.getFinalScore();
                break;
            }
        }
        writeOutputFile("../data/athletes.txt");
    }

    /**
     * Clears all judging fields of the matching record, sets Score to "0.0" and saves the file;
     * name handling and matching follow Marshal. Nandu and the identity fields are kept. Because
     * "0.0" is not empty, the record still gets a row showing 0.00 in the detailed summary, while
     * getScore leaves it out because it shows only scores above zero.
     */
    public void resetNSave(athlete ath) {
        String AthleteName  = ath.getName(); // Name field includes the list index
        AthleteName = AthleteName.substring(0, AthleteName.indexOf("(")-1); // Get the Name without the index

        for (int a=0; a<AthleteList.size(); a++) {
            AthleteFileData ad=(AthleteFileData) AthleteList.elementAt(a);
            if (AthleteName.equals(ad.FirstName + " " + ad.LastName) && ath.isEvent(ad.Event)) {
                ad.JudgeTypes = "";
                ad.JudgeConnected = "";
                ad.JudgeARaw = "";
                ad.JudgeBRaw = "";
                ad.JudgeCRaw = "";
                ad.JudgeAAgree = "";
                ad.JudgeCAgree = "";
                ad.Deductions = "";
                ad.Reason = "";
                ad.Time = "";
                ad.Score = "0.0";
                break;
            }
        }
        writeOutputFile("../data/athletes.txt");
    }

    /**
     * Loads the stored judging data of the first record matching ath's name and event into ath;
     * neither the file nor AthleteList changes. Unlike Marshal, a name without "(" is used as it
     * stands, which getAthletesNandu relies on after calling setName with a plain name. When no
     * record matches, ath is left untouched.
     */
    public void Unmarshal(athlete ath) {
        String AthleteName  = ath.getName(); // Name field may include the list index
        if ( AthleteName.indexOf("(") != -1)
            AthleteName = AthleteName.substring(0, AthleteName.indexOf("(")-1); // Get the Name without the index

        for (int a=0; a<AthleteList.size(); a++) {
            AthleteFileData ad=(AthleteFileData) AthleteList.elementAt(a);
            if (AthleteName.equals(ad.FirstName + " " + ad.LastName) && ath.isEvent(ad.Event)) {
                ath.setJudgeTypeString(ad.JudgeTypes);
                ath.setJudgeConnectedString(ad.JudgeConnected);
                ath.setNandu(ad.Nandu);

                ath.UnmarshalRawA(ad.JudgeARaw);
                ath.UnmarshalRawB(ad.JudgeBRaw);
                ath.UnmarshalRawC(ad.JudgeCRaw);
                ath.UnmarshalDeductions(ad.Deductions);
                // Only the current athlete's Time is loaded into globalData.diffTime, so the reports
                // leave the clock alone. An empty Time leaves globalData.diffTime as it was, so a
                // fresh record does not reset a running timer value. A non-numeric Time throws
                // NumberFormatException.
                if ( ad.Time.length() != 0 && ath == globalData.currentAthlete)
                    globalData.diffTime = Integer.parseInt(ad.Time);
                ath.setReason(ad.Reason);
                break;
            }
        }
    }

    /**
     * Returns each distinct AgeGroup/Experience/Gender combination present, joined with slashes.
     * For AgeGroup "A", Experience "B" and Gender "M" the entry is "A/B/M". The HashSet drops the
     * repeats produced by an athlete's several events, and its iteration order is not the file
     * order.
     */
    public HashSet getGroups() {
        AthleteFileData ad;
        HashSet groupList = new HashSet();

        for (int i=0;i<AthleteList.size();i++) {
            ad = (AthleteFileData) AthleteList.elementAt(i);
            String temp = "/";
            String data = ad.AgeGroup + temp + ad.Experience + temp + ad.Gender;
            groupList.add(data);
        }
        return groupList;
    }

    /**
     * Collects the distinct Event names of one group; note that Level is compared with the
     * Experience field. It always returns a set, possibly empty, and an empty set makes the report
     * builders emit no table for the group.
     */
    public HashSet getEvents(String AgeGroup, String Level, String Gender) {
        AthleteFileData ad;
        HashSet eventSet = new HashSet();

        for (int i=0;i<AthleteList.size();i++) {
            ad = (AthleteFileData) AthleteList.elementAt(i);
            if (ad.AgeGroup.equals(AgeGroup) &&
                ad.Gender.equals(Gender) &&
                ad.Experience.equals(Level)) {
                    eventSet.add(ad.Event);
            }
        }
        return eventSet;
    }

    /**
     * Builds the detailed summary of one group: one HTML table per event the group has, in
     * globalData.eventInfo order. Records are sorted by Score, highest first. Each row's judge
     * details are recomputed by loading the record into a fresh athlete, and the columns depend on
     * getScoringSystem for the level and event. Records with an empty Score get no row.
     */
    private String getReport(String AgeGroup, String Level, String Gender) {
        String report = new String();
        HashSet events;

        events = getEvents(AgeGroup, Level, Gender);
        if ( events != null) {
            // Walking eventInfo rather than the set gives the same event order in every group.
            for (int i=0; i<Array.getLength(globalData.eventInfo); i++) {
                if ( events.contains(globalData.eventInfo[i])) {
                    AthleteFileData ad;
                    Vector vec=new Vector();
                    Vector sortVec=new Vector();
                    int k;

                    // vec collects this group's records for one event, in AthleteList order.
                    for (k=0;k<AthleteList.size();k++) {
                        ad = (AthleteFileData) AthleteList.elementAt(k);
                        if (ad.AgeGroup.equals(AgeGroup) &&
                            ad.Gender.equals(Gender) &&
                            ad.Experience.equals(Level) &&
                            ad.Event.equals(globalData.eventInfo[i])) {
                            vec.add(ad);
                        }
                    }

                    // sortVec holds indices into vec, autoboxed to Integer; the sort below swaps
                    // these indices rather than the records.
                    for (k=0;k<vec.size();k++) sortVec.add(k);

                    // Exchange sort, highest first: each position j is compared with every later
                    // position k and swapped when the later score is higher. Scores 7.5, 9.0, 8.2
                    // start as [0,1,2]. At j=0, k=1 swaps to [1,0,2]; at j=1, 8.2 beats 7.5 and
                    // gives [1,2,0], which reads 9.0, 8.2, 7.5.
                    for (int j=0;j<vec.size();j++)
                        for (k=j+1;k<vec.size();k++) {
                            double valueA = 0.0, valueB = 0.0;
                            int x,y;

                            x = (Integer) sortVec.get(j);
                            y = (Integer) sortVec.get(k);

                            // An empty Score counts as 0.0, so unscored records sink below any
                            // positive score. A non-empty Score that is not a number throws
                            // NumberFormatException.
                            if (((AthleteFileData) vec.get(x)).Score.length() != 0)
                                valueA = Double.valueOf(((AthleteFileData) vec.get(x)).Score);
                            if (((AthleteFileData) vec.get(y)).Score.length() != 0)
                                valueB = Double.valueOf(((AthleteFileData) vec.get(y)).Score);
                            // Strict greater-than means two equal scores are never swapped with
                            // each other at this step.
                            if (valueB > valueA) {
                                sortVec.set(j, y);
                                sortVec.set(k, x);
                            }
                    }

                    report += "Summary of " + AgeGroup + " " + Level + " " + Gender + " " + globalData.eventInfo[i] + "\r\n";
                    report += "<TABLE border=\"2\" cellpadding=\"8\">";

                    // Scoring system 0, which is also the result when no scoring entry matches,
                    // shows one judge-B summary and its computed score.
                    if ( getScoringSystem(Level,globalData.eventInfo[i]) == 0) {
                        report += "<TD> Competitor Name </TD>";
                        report += "<TD> College </TD>";
                        report += "<TD> School </TD>";
                        report += "<TD> Gender </TD>";
                        report += "<TD> Skill Level </TD>";
                        report += "<TD> Event </TD>";
                        report += "<TD> Score Summary </TD>";
                        report += "<TD> Cumulative Score </TD>";
                        report += "<TD> Deductions </TD>";
                        report += "<TD> Reason </TD>";
                        report += "<TD> Final Score </TD>";
                        report += "<TD> Ranking </TD>";
                        for (k =0; k< vec.size(); k++) {
                            ad = (AthleteFileData) vec.get((Integer) sortVec.get(k));
                            // The " (0)" suffix has the same form as the names from getAthletes,
                            // so Unmarshal strips it back to the plain name. Unmarshal then fills
                            // the judge data the summary columns read. Level, gender and event go
                            // to the constructor.
                            athlete ath = new athlete(Level,Gender,globalData.eventInfo[i], ad.FirstName + " " + ad.LastName + " (0)");
                            Unmarshal(ath); // UnmarshalAll Data
                            if (ad.Score.length() != 0) {
                                report += "<TR>";
                                report += ("<TD> " + ad.FirstName + " " + ad.LastName + " </TD>" );
                                report += ("<TD> " + ad.College +" </TD>" );
                                report += ("<TD> " + ad.School +" </TD>" );
                                report += ("<TD> " + Gender + " </TD>" );
                                report += ("<TD> " + Level + " </TD>" );
                                report += ("<TD> " + globalData.eventInfo[i] + " </TD>");
                                report += ("<TD> " + ath.getSummaryJudgeB(0) + " </TD>");
                                report += ("<TD> " + String.format("%.2f", ath.calculateBScore(0)) + " </TD>");
                                report += ("<TD> " + ad.Deductions + " </TD>");
                                report += ("<TD> " + ad.Reason + " </TD>");
                                report += ("<TD> " + String.format("%.2f", Double.valueOf(ad.Score)) + " </TD>");
                                // The rank is the position in the sorted order, so records skipped
                                // for an empty Score still take up a position.
                                report += ("<TD> " + (k+1) + " </TD>");
                                report += "</TR>";
                            }
                        }
                    }
                    else if ( getScoringSystem(Level,globalData.eventInfo[i]) == 1) {
                        report += "<TD> Competitor Name </TD>";
                        report += "<TD> College </TD>";
                        report += "<TD> School </TD>";
                        report += "<TD> Gender </TD>";
                        report += "<TD> Skill Level </TD>";
                        report += "<TD> Event </TD>";
                        report += "<TD> Judge A Summary </TD>";
                        report += "<TD> Judge B Summary </TD>";
                        report += "<TD> Judge A Score </TD>";
                        report += "<TD> Judge B Score </TD>";
                        report += "<TD> Deductions </TD>";
                        report += "<TD> Reason </TD>";
                        report += "<TD> Final Score </TD>";
                        report += "<TD> Ranking </TD>";
                        for (k =0; k< vec.size(); k++) {
                            ad = (AthleteFileData) vec.get((Integer) sortVec.get(k));
                            athlete ath = new athlete(Level,Gender,globalData.eventInfo[i], ad.FirstName + " " + ad.LastName + " (0)");
                            Unmarshal(ath); // UnmarshalAll Data
                            if (ad.Score.length() != 0) {
                                report += "<TR>";
                                report += ("<TD> " + ad.FirstName + " " + ad.LastName + " </TD>" );
                                report += ("<TD> " + ad.College +" </TD>" );
                                report += ("<TD> " + ad.School +" </TD>" );
                                report += ("<TD> " + Gender + " </TD>" );
                                report += ("<TD> " + Level + " </TD>" );
                                report += ("<TD> " + globalData.eventInfo[i] + " </TD>");
                                report += ("<TD> " + ath.getSummaryJudgeA() + " </TD>");
                                report += ("<TD> " + ath.getSummaryJudgeB(2) + " </TD>");
                                report += ("<TD> " + String.format("%.2f",ath.calculateAScore()) + " </TD>");
                                report += ("<TD> " + String.format("%.2f",ath.calculateBScore(2))+ " </TD>");
                                report += ("<TD> " + ad.Deductions + " </TD>");
                                report += ("<TD> " + ad.Reason + " </TD>");
                                report += ("<TD> " + String.format("%.2f", Double.valueOf(ad.Score)) + " </TD>");
                                report += ("<TD> " + (k+1) + " </TD>");
                                report += "</TR>";
                            }
                        }
                    }
                    else {
                        report += "<TD> Competitor Name </TD>";
                        report += "<TD> College </TD>";
                        report += "<TD> School </TD>";
                        report += "<TD> Gender </TD>";
                        report += "<TD> Skill Level </TD>";
                        report += "<TD> Event </TD>";
                        report += "<TD> Judge A Summary </TD>";
                        report += "<TD> Nandu Summary </TD>";
                        report += "<TD> Judge B Summary </TD>";
                        report += "<TD> Nandu Score </TD>";
                        report += "<TD> Judge B Score </TD>";
                        report += "<TD> Deductions </TD>";
                        report += "<TD> Reason </TD>";
                        report += "<TD> Final Score </TD>";
                        report += "<TD> Ranking </TD>";
                        for (k =0; k< vec.size(); k++) {
                            ad = (AthleteFileData) vec.get((Integer) sortVec.get(k));
                            athlete ath = new athlete(Level,Gender,globalData.eventInfo[i], ad.FirstName + " " + ad.LastName + " (0)");
                            Unmarshal(ath); // UnmarshalAll Data
                            if (ad.Score.length() != 0) {
                                report += "<TR>";
                                report += ("<TD> " + ad.FirstName + " " + ad.LastName + " </TD>" );
                                report += ("<TD> " + ad.College +" </TD>" );
                                report += ("<TD> " + ad.School +" </TD>" );
                                report += ("<TD> " + Gender + " </TD>" );
                                report += ("<TD> " + Level + " </TD>" );
                                report += ("<TD> " + globalData.eventInfo[i] + " </TD>");
                                report += ("<TD> " + ath.getSummaryJudgeA() + " </TD>");
                                report += ("<TD> " + ath.getSummaryNandu() + " </TD>");
                                report += ("<TD> " + ath.getSummaryJudgeB(2) + " </TD>");
                                report += ("<TD> " + String.format("%.2f", ath.calculateCScore()) + " </TD>");
                                report += ("<TD> " + String.format("%.2f", ath.calculateBScore(2))+ " </TD>");
                                report += ("<TD> " + ad.Deductions + " </TD>");
                                report += ("<TD> " + ad.Reason + " </TD>");
                                report += ("<TD> " + String.format("%.2f", Double.valueOf(ad.Score)) + " </TD>");
                                report += ("<TD> " + (k+1) + " </TD>");
                                report += "</TR>";
                            }
                        }
                    }
                    report += "</TABLE>";
                    report += "\r\n\r\n\r\n";
                }
            }
        }
        return report;
    }

    /**
     * Uses the same grouping, sorting and per-event tables as the detailed summary, but each row
     * shows only identity columns, the final Score and the rank. Only scores above zero get a row,
     * which hides records cleared by resetNSave. All three scoring-system branches emit the same
     * columns.
     */
    private String getScore(String AgeGroup, String Level, String Gender) {
        String report = new String();
        HashSet events;

        events = getEvents(AgeGroup, Level, Gender);
        if ( events != null) {
            for (int i=0; i<Array.getLength(globalData.eventInfo); i++) {
                if ( events.contains(globalData.eventInfo[i])) {
                    AthleteFileData ad;
                    Vector vec=new Vector();
                    Vector sortVec=new Vector();
                    int k;

                    for (k=0;k<AthleteList.size();k++) {
                        ad = (AthleteFileData) AthleteList.elementAt(k);
                        if (ad.AgeGroup.equals(AgeGroup) &&
                                ad.Gender.equals(Gender) &&
                                ad.Experience.equals(Level) &&
                                ad.Event.equals(globalData.eventInfo[i])) {
                            vec.add(ad);
                        }
                    }

                    for (k=0;k<vec.size();k++) sortVec.add(k);

                    for (int j=0;j<vec.size();j++)
                        for (k=j+1;k<vec.size();k++) {
                            double valueA = 0.0, valueB = 0.0;
                            int x,y;

                            x = (Integer) sortVec.get(j);
                            y = (Integer) sortVec.get(k);

                            if (((AthleteFileData) vec.get(x)).Score.length() != 0)
                                valueA = Double.valueOf(((AthleteFileData) vec.get(x)).Score);
                            if (((AthleteFileData) vec.get(y)).Score.length() != 0)
                                valueB = Double.valueOf(((AthleteFileData) vec.get(y)).Score);
                            if (valueB > valueA) {
                                sortVec.set(j, y);
                                sortVec.set(k, x);
                            }
                        }

                    report += "Summary of " + AgeGroup + " " + Level + " " + Gender + " " + globalData.eventInfo[i] + "\r\n";
                    report += "<TABLE border=\"2\" cellpadding=\"8\">";

                    if ( getScoringSystem(Level,globalData.eventInfo[i]) == 0) {
                        report += "<TD> Competitor Name </TD>";
                        report += "<TD> College </TD>";
                        report += "<TD> School </TD>";
                        report += "<TD> Gender </TD>";
                        report += "<TD> Skill Level </TD>";
                        report += "<TD> Event </TD>";
                        report += "<TD> Final Score </TD>";
                        report += "<TD> Ranking </TD>";
                        for (k =0; k< vec.size(); k++) {
                            ad = (AthleteFileData) vec.get((Integer) sortVec.get(k));
                            athlete ath = new athlete(Level,Gender,globalData.eventInfo[i], ad.FirstName + " " + ad.LastName + " (0)");
                            Unmarshal(ath); // UnmarshalAll Data
                            // The empty check runs first, so Double.valueOf never sees an empty
                            // string; the rank still counts hidden records.
                            if (ad.Score.length() != 0 && Double.valueOf(ad.Score) > 0.0) {
                                report += "<TR>";
                                report += ("<TD> " + ad.FirstName + " " + ad.LastName + " </TD>" );
                                report += ("<TD> " + ad.College +" </TD>" );
                                report += ("<TD> " + ad.School +" </TD>" );
                                report += ("<TD> " + Gender + " </TD>" );
                                report += ("<TD> " + Level + " </TD>" );
                                report += ("<TD> " + globalData.eventInfo[i] + " </TD>");
                                report += ("<TD> " + String.format("%.2f", Double.valueOf(ad.Score)) + " </TD>");
                                report += ("<TD> " + (k+1) + " </TD>");
                                report += "</TR>";
                            }
                        }
                    }
                    else if ( getScoringSystem(Level,globalData.eventInfo[i]) == 1) {
                        report += "<TD> Competitor Name </TD>";
                        report += "<TD> College </TD>";
                        report += "<TD> School </TD>";
                        report += "<TD> Gender </TD>";
                        report += "<TD> Skill Level </TD>";
                        report += "<TD> Event </TD>";
                        report += "<TD> Final Score </TD>";
                        report += "<TD> Ranking </TD>";
                        for (k =0; k< vec.size(); k++) {
                            ad = (AthleteFileData) vec.get((Integer) sortVec.get(k));
                            athlete ath = new athlete(Level,Gender,globalData.eventInfo[i], ad.FirstName + " " + ad.LastName + " (0)");
                            Unmarshal(ath); // UnmarshalAll Data
                            if (ad.Score.length() != 0 && Double.valueOf(ad.Score) > 0.0) {
                                report += "<TR>";
                                report += ("<TD> " + ad.FirstName + " " + ad.LastName + " </TD>" );
                                report += ("<TD> " + ad.College +" </TD>" );
                                report += ("<TD> " + ad.School +" </TD>" );
                                report += ("<TD> " + Gender + " </TD>" );
                                report += ("<TD> " + Level + " </TD>" );
                                report += ("<TD> " + globalData.eventInfo[i] + " </TD>");
                                report += ("<TD> " + String.format("%.2f", Double.valueOf(ad.Score)) + " </TD>");
                                report += ("<TD> " + (k+1) + " </TD>");
                                report += "</TR>";
                            }
                        }
                    }
                    else {
                        report += "<TD> Competitor Name </TD>";
                        report += "<TD> College </TD>";
                        report += "<TD> School </TD>";
                        report += "<TD> Gender </TD>";
                        report += "<TD> Skill Level </TD>";
                        report += "<TD> Event </TD>";
                        report += "<TD> Final Score </TD>";
                        report += "<TD> Ranking </TD>";
                        for (k =0; k< vec.size(); k++) {
                            ad = (AthleteFileData) vec.get((Integer) sortVec.get(k));
                            athlete ath = new athlete(Level,Gender,globalData.eventInfo[i], ad.FirstName + " " + ad.LastName + " (0)");
                            Unmarshal(ath); // UnmarshalAll Data
                            if (ad.Score.length() != 0 && Double.valueOf(ad.Score) > 0.0) {
                                report += "<TR>";
                                report += ("<TD> " + ad.FirstName + " " + ad.LastName + " </TD>" );
                                report += ("<TD> " + ad.College +" </TD>" );
                                report += ("<TD> " + ad.School +" </TD>" );
                                report += ("<TD> " + Gender + " </TD>" );
                                report += ("<TD> " + Level + " </TD>" );
                                report += ("<TD> " + globalData.eventInfo[i] + " </TD>");
                                report += ("<TD> " + String.format("%.2f", Double.valueOf(ad.Score)) + " </TD>");
                                report += ("<TD> " + (k+1) + " </TD>");
                                report += "</TR>";
                            }
                        }
                    }
                    report += "</TABLE>";
                    report += "\r\n\r\n\r\n";
                }
            }
        }
        return report;
    }

    /**
     * Ranks each distinct athlete of one group by the mean of their best bare-hand score and their
     * best other score. An athlete with no scored event of one kind gets 0.0 for it: a best bare
     * hand of 8.50 with no other score gives (8.50 + 0.00) * 0.5 = 4.25. Returns an empty string
     * when the group has no athletes.
     */
    private String getRanking(String AgeGroup, String Level, String Gender) {
        String report = new String();
        HashSet events;

        events = getEvents(AgeGroup, Level, Gender);
        if ( events != null) {
            Vector list = new Vector();
            // Keeps the first record seen for each AthleteID, so an athlete entered in several
            // events of this group is listed once. The inner linear scan makes this quadratic in
            // the group size.
            for (int i=0; i<AthleteList.size();i++) { // this list only contains unique athlete
                AthleteFileData ad = (AthleteFileData) AthleteList.elementAt(i);
                if (ad.AgeGroup.equals(AgeGroup) &&
                        ad.Gender.equals(Gender) &&
                        ad.Experience.equals(Level)) {
                    boolean alreadyInTheList = false;
                    for (int j=0;j<list.size();j++) {
                        if (((AthleteFileData) list.get(j)).AthleteID.equals(ad.AthleteID)) {
                            alreadyInTheList = true;
                            break;
                        }
                    }
                    if ( alreadyInTheList == false) {
                        list.addElement( ad );
                    }
                }
            }

            Vector finalScoreList = new Vector();
            Vector indexList = new Vector();
            Vector reportList = new Vector();

            for (int i=0; i<list.size(); i++) {
                AthleteFileData ad = (AthleteFileData) list.get(i);

                // getAthleteReport gathers every record with this ID from the whole list, not only
                // this group's, so the best scores may come from events filed under another group.
                AthleteReport athleteReport = getAthleteReport(ad.AthleteID);
                boolean firstBareHand = true;
                boolean firstOther = true;
                double bareHandScore=0.0, otherScore=0.0;
                String bareHandEventName="";
                String otherEventName= "";

                String Output= new String();
                Output += "<TR> ";
                Output += "<TD> " + ad.FirstName + " " + ad.LastName + " </TD>";

                for (int j=0; j<athleteReport.AthleteEvents.size(); j++) {
                    AthleteFileData singleEvent = (AthleteFileData) athleteReport.AthleteEvents.get(j);
                    // Records without a Score are skipped. The first scored record of each kind
                    // sets the best value, and later ones replace it only when strictly higher, so
                    // on a tie the earlier event name is kept.
                    if ( singleEvent.Score.length() != 0) {
                        if (isBareHandEvent(singleEvent.Event) ) {
                            if ( firstBareHand ) {
                                bareHandScore = Double.valueOf(singleEvent.Score);
                                bareHandEventName = singleEvent.Event;
                                firstBareHand = false;
                            } else if ( bareHandScore < Double.valueOf(singleEvent.Score)) {
                                bareHandScore = Double.valueOf(singleEvent.Score);
                                bareHandEventName = singleEvent.Event;
                            }
                        } else {
                            if (firstOther) {
                                otherScore = Double.valueOf(singleEvent.Score);
                                otherEventName = singleEvent.Event;
                                firstOther = false;
                            } else if (otherScore < Double.valueOf(singleEvent.Score)) {
                                otherScore = Double.valueOf(singleEvent.Score);
                                otherEventName = singleEvent.Event;
                            }

                        }
                    }
                }

                // An athlete without a scored event of a kind shows an empty event name and 0.00
                // for that kind.
                Output += ( "<TD> \t" + bareHandEventName  + " </TD>");
                Output += ( "<TD> " + String.format("%.2f", Double.valueOf(bareHandScore))  + " </TD>");
                Output += ( "<TD> \t" + otherEventName + " </TD>");
                Output += ( "<TD> " + String.format("%.2f", Double.valueOf(otherScore))  + " </TD>");
                // The final score is the plain average of the two bests: 8.50 bare hand and 9.10
                // other give (8.50 + 9.10) * 0.5 = 8.80.
                Output += ( "<TD> " + String.format("%.2f", Double.valueOf(bareHandScore + otherScore)*0.5 )  + " </TD>");

                // finalScoreList and reportList are indexed by i, the athlete's position in list,
                // and indexList starts as 0 to n-1.
                finalScoreList.add(Double.valueOf((bareHandScore + otherScore)*0.5 ));
                indexList.add(Integer.valueOf(i));
                reportList.add(Output);            }

            // Uses the same exchange sort as the event tables, applied to indexList. x and y are
            // original positions, so finalScoreList.get(x) reads that athlete's own score.
            for (int k=0; k<finalScoreList.size(); k++) { // SORTING the list
                for ( int j=k+1; j<finalScoreList.size(); j++) {
                    double valueA,valueB;
                    int x, y;
                    valueA = valueB = 0.0;
                    x = (Integer) indexList.get(k);
                    y = (Integer) indexList.get(j);
                    valueA = (Double) finalScoreList.get(x);
                    valueB = (Double) finalScoreList.get(y);
                    if (valueB > valueA) {
                        indexList.set(k, y);
                        indexList.set(j, x);
                    }
                }
            }

            if ( indexList.size() == 0 )
                return report;

            report = "Athletes ranking of " + AgeGroup + " " + Level + " " + Gender + "\r\n";
            report += "<TABLE border=\"2\" cellpadding=\"8\">";
            report += "<TD> Name </TD>";
            report += "<TD> Bare Hand Event </TD>";
            report += "<TD> Bare Hand Score </TD>";
            report += "<TD> Other Event </TD>";
            report += "<TD> Other Score </TD>";
            report += "<TD> Final Score </TD>";
            report += "<TD> Rank </TD>";
            // Each stored row lacks its rank cell and closing tag; they are added here once the
            // sorted position k is known.
            for (int k=0; k<indexList.size(); k++) {  // Output the sorted list of athletes
                int x = (Integer) indexList.get(k);
                report += (String) reportList.get(x);
                report += ("<TD> " + (k+1) + " </TD>");
                report += " </TR>";
            }

            report += "</TABLE>";
            report += "\r\n\r\n\r\n";
        }
        return report;
    }

    /* Returns the full report: the per-event summaries followed by the athlete rankings */
    public String getReport() {
        String report = new String();
        report += "<font size=\"20\">Athletes Report\n\n</font>";
        // Groups are visited with age group outermost, then level, then gender; a combination with
        // no records adds nothing.
        for (int i=0; i<Array.getLength(globalData.AgeGroupList); i++)
            for (int j=0; j<Array.getLength(globalData.LevelList); j++)
                for (int k=0; k<Array.getLength(globalData.GenderList); k++) {
                    report += getReport( globalData.AgeGroupList[i],
                                         globalData.LevelList[j],
                                         globalData.GenderList[k]);
                }
        // The ranking section follows all summaries and walks the groups in the same order.
        report += "<font size=\"20\">Athletes Ranking\n\n</font>";
        for (int i=0; i<Array.getLength(globalData.AgeGroupList); i++)
            for (int j=0; j<Array.getLength(globalData.LevelList); j++)
                for (int k=0; k<Array.getLength(globalData.GenderList); k++) {
                    report += getRanking( globalData.AgeGroupList[i],
                            globalData.LevelList[j],
                            globalData.GenderList[k]);
                }

        return report;
    }

    /**
     * Builds the score sheet from the short per-event tables for every group, under the same
     * heading text as getReport, with no ranking section.
     */
    public String getScore() {
        String report = new String();
        report += "<font size=\"20\">Athletes Report\n\n</font>";
        for (int i=0; i<Array.getLength(globalData.AgeGroupList); i++)
            for (int j=0; j<Array.getLength(globalData.LevelList); j++)
                for (int k=0; k<Array.getLength(globalData.GenderList); k++) {
                    report += getScore( globalData.AgeGroupList[i],
                            globalData.LevelList[j],
                            globalData.GenderList[k]);
                }

        return report;
    }

    /**
     * Lists each event's competitors in one group with a running event ID and their order within
     * the event. Records are sorted by AthleteID parsed as a number, highest first. Only a record
     * with a non-empty Score has its ID parsed; an unscored record counts as 0.0 and sinks to the
     * end. A scored record whose AthleteID is not numeric throws NumberFormatException.
     */
    private String getAthleteOrder(String AgeGroup, String Level, String Gender, int [] eventID) {
        String report = new String();
        HashSet events;

        events = getEvents(AgeGroup, Level, Gender);
        if ( events != null) {
            for (int i=0; i<Array.getLength(globalData.eventInfo); i++) {
                if ( events.contains(globalData.eventInfo[i])) {
                    AthleteFileData ad;
                    Vector vec=new Vector();
                    Vector sortVec=new Vector();
                    int k;

                    for (k=0;k<AthleteList.size();k++) {
                        ad = (AthleteFileData) AthleteList.elementAt(k);
                        if (ad.AgeGroup.equals(AgeGroup) &&
                                ad.Gender.equals(Gender) &&
                                ad.Experience.equals(Level) &&
                                ad.Event.equals(globalData.eventInfo[i])) {
                            vec.add(ad);
                        }
                    }

                    for (k=0;k<vec.size();k++) sortVec.add(k);

                    for (int j=0;j<vec.size();j++)
                        for (k=j+1;k<vec.size();k++) {
                            double valueA = 0.0, valueB = 0.0;
                            int x,y;

                            x = (Integer) sortVec.get(j);
                            y = (Integer) sortVec.get(k);

                            if (((AthleteFileData) vec.get(x)).Score.length() != 0)
                                valueA = Double.valueOf(((AthleteFileData) vec.get(x)).AthleteID);
                            if (((AthleteFileData) vec.get(y)).Score.length() != 0)
                                valueB = Double.valueOf(((AthleteFileData) vec.get(y)).AthleteID);
                            if (valueB > valueA) {
                                sortVec.set(j, y);
                                sortVec.set(k, x);
                            }
                        }

                    report += "Athletic order  " + AgeGroup + " " + Level + " " + Gender + " " + globalData.eventInfo[i] + "\r\n";
                    report += "<TABLE border=\"2\" cellpadding=\"8\">";
                    report += "<TD> Event ID </TD>";
                    report += "<TD> Order </TD>";
                    report += "<TD> Competitor Name </TD>";
                    for (k =0; k< vec.size(); k++) {
                        ad = (AthleteFileData) vec.get((Integer)sortVec.get(k));
                        athlete ath = new athlete(Level,Gender,globalData.eventInfo[i], ad.FirstName + " " + ad.LastName + " (0)");
                        Unmarshal(ath); // UnmarshalAll Data

                        report += "<TR>";
                        // eventID is a one-element array, so the increment persists in the caller.
                        // If the first table has three rows they get IDs 0, 1 and 2, and the next
                        // table, even one for another group, starts at 3.
                        report += ("<TD> " + (eventID[0]++) + " </TD>" );
                        report += ("<TD> " + (k+1) + " </TD>" );
                        report += ("<TD> " + ad.FirstName + " " + ad.LastName + " </TD>" );
                        report += "</TR>";
                    }
                    report += "</TABLE>";
                    report += "\r\n\r\n\r\n";
                }
            }
        }
        return report;
    }
    /*
    This Function return the Athletic Order of the each events in the different Age Group, experience and gender
    */
    public String getAthleteOrder() {
        String report = new String();
        report += "<font size=\"20\">Athletic Order\n\n</font>";
        // Boxed counter shared by every call below, so event IDs keep counting across all groups.
        int [] eventID = new int[1];
        eventID[0] = 0;
        for (int i=0; i<Array.getLength(globalData.AgeGroupList); i++)
            for (int j=0; j<Array.getLength(globalData.LevelList); j++)
                for (int k=0; k<Array.getLength(globalData.GenderList); k++) {
                    report += getAthleteOrder( globalData.AgeGroupList[i],
                            globalData.LevelList[j],
                            globalData.GenderList[k], eventID);
                }
        return report;
    }


    /**
     * For each event of the group scored under system 2, shows every competitor's stored nandu
     * codes twice. The first table gives descriptions and a grand total of movement points. The
     * second is a row of cells splitting each code on plus signs, followed by an empty row of the
     * same width. Competitors are ordered by the same ID rule as getAthleteOrder.
     */
    private String getAthletesNandu(String AgeGroup, String Level, String Gender) {
        String report = new String();
        HashSet events;

        events = getEvents(AgeGroup, Level, Gender);
        if ( events != null) {
            for (int i=0; i<Array.getLength(globalData.eventInfo); i++) {
                if ( events.contains(globalData.eventInfo[i]) &&
                     getScoringSystem(Level, globalData.eventInfo[i]) == 2 ) {

                    AthleteFileData ad;
                    Vector vec=new Vector();
                    Vector sortVec=new Vector();
                    int k;

                    for (k=0;k<AthleteList.size();k++) {
                        ad = (AthleteFileData) AthleteList.elementAt(k);
                        if (ad.AgeGroup.equals(AgeGroup) &&
                                ad.Gender.equals(Gender) &&
                                ad.Experience.equals(Level) &&
                                ad.Event.equals(globalData.eventInfo[i])) {
                            vec.add(ad);
                        }
                    }

                    for (k=0;k<vec.size();k++) sortVec.add(k);

                    for (int j=0;j<vec.size();j++)
                        for (k=j+1;k<vec.size();k++) {
                            double valueA = 0.0, valueB = 0.0;
                            int x,y;

                            x = (Integer) sortVec.get(j);
                            y = (Integer) sortVec.get(k);

                            if (((AthleteFileData) vec.get(x)).Score.length() != 0)
                                valueA = Double.valueOf(((AthleteFileData) vec.get(x)).AthleteID);
                            if (((AthleteFileData) vec.get(y)).Score.length() != 0)
                                valueB = Double.valueOf(((AthleteFileData) vec.get(y)).AthleteID);
                            if (valueB > valueA) {
                                sortVec.set(j, y);
                                sortVec.set(k, x);
                            }
                        }

                    // The heading names level, gender and event but not the age group.
                    report += "Athletic order " + Level + " " + Gender + " " + globalData.eventInfo[i] + "\r\n";
                    for (k =0; k< vec.size(); k++) {
                        ad = (AthleteFileData) vec.get((Integer) sortVec.get(k));

                        // Only the event goes to the constructor. setName stores the plain full
                        // name without an index, so Unmarshal matches it as it stands and fills
                        // the nandu codes through setNandu.
                        athlete at = new athlete("","",globalData.eventInfo[i],"");
                        at.setName(ad.FirstName + " " + ad.LastName);
                        Unmarshal(at);

                        report += "<TABLE border=\"2\" cellpadding=\"8\">";
                        report += "<tr>";
                        report += ("<TD> " + ad.FirstName + " " + ad.LastName + " </TD>");
                        report += "<TD> Description </TD>";
                        report += "<TD> Points </TD>";
                        report += "</tr>";
                        double totalPoints = 0.0;
                        for (int ii=0;ii<at.getNanduCount(); ii++) {
                            report += "<tr>";
                            String nanduCode = at.getNandu(ii);
                            // Each stored code is looked up in globalData.nanduList; a code it
                            // lacks shows alone in its row and adds nothing. The total adds the
                            // point of every movement in the code, not the points field shown in
                            // the row.
                            nanduData.nandu nanduDesc = globalData.nanduList.find(nanduCode);
                            report += "<TD> " + nanduCode + " </TD>";
                            if (nanduDesc == null) {
                                report += "</tr>";
                                continue;
                            }
                            report += "<TD> " + nanduDesc.description + " </TD>";
                            report += "<TD> " + nanduDesc.points + " </TD>";
                            int totalMovements = nanduDesc.getTotalMovements();
                            for (int jj=0; jj<totalMovements; jj++)
                                totalPoints += nanduDesc.getPoint(jj);
                            report += "</tr>";
                        }
                        // Grand total row: two label cells, then the summed movement points to two
                        // decimals.
                        report += "<tr>";
                            report += "<TD> Grand </TD>";
                            report += "<TD> Total </TD>";
                            report += "<TD> "+ String.format("%.2f", Double.valueOf(totalPoints)) + " </TD>";
                        report += "</tr>";
                        report += "</TABLE>";
                        report += "\n\n";

                        report += "<TABLE border=\"2\" cellpadding=\"8\">";
                        report += "<tr>";
                        report += ("<TD> " + ad.FirstName + " " + ad.LastName + " </TD>");
                        // cellcount counts the cells after the name cell, so the blank row below
                        // can match the width.
                        int cellcount = 0;
                        for (int ii=0;ii<at.getNanduCount(); ii++) {
                            // Passing true returns each "+" as a token of its own, so the loop can
                            // see where the pluses were.
                            StringTokenizer tk = new StringTokenizer(at.getNandu(ii),"+",true);

                            // Declared inside the loop over codes, so a plus at the end of one
                            // code does not carry into the next.
                            boolean lastWasPlus = false;
                            // Tracing the code "AB+C+DE": the tokens are AB, +, C, +, DE, which
                            // give the cells AB, +C, + and DE, so cellcount grows by 4.
                            while ( tk.hasMoreTokens()) {
                                String temptoken = tk.nextToken();
                                if ( temptoken.equals("+") ) {
                                    lastWasPlus = true;
                                }
                                else {
                                    // Single-character tokens are shown with their leading plus in one cell
                                    if ( temptoken.length() == 1 ) {
                                        temptoken = "+" + temptoken;
                                    } else if ( lastWasPlus ) {
                                        report += "<td>+</td>";
                                        cellcount += 1;
                                    }

                                    report += "<td>" + temptoken +"</td>";
                                    lastWasPlus = false;
                                    cellcount += 1;
                                }
                            }
                        }
                        report += "</tr>";
                        report += "<tr>";
                        // This empty cell sits under the name cell, ahead of the cellcount blank
                        // cells.
                        report += "<td></td>";
                        for (int iii = 0; iii < cellcount; iii++) {
                            report += "<td>&nbsp;</td>";
                        }
                        report += "</tr>";
                        report += "</TABLE>";
                        report += "\r\n\r\n\r\n";
                    }
                }
            }
        }
        return report;
    }

    /**
     * Nandu tables for every group, in the usual age group, level and gender order. Only the
     * overall heading is always present, since groups with no system-2 events add nothing.
     */
    public String getAthletesNandu() {
        String report = new String();
        report += "<font size=\"20\">Athletes Nandu\n\n</font>";
        for (int i=0; i<Array.getLength(globalData.AgeGroupList); i++)
            for (int j=0; j<Array.getLength(globalData.LevelList); j++)
                for (int k=0; k<Array.getLength(globalData.GenderList); k++) {
                    report += getAthletesNandu(globalData.AgeGroupList[i],
                            globalData.LevelList[j],
                            globalData.GenderList[k]);
                }
        return report;
    }

    /**
     * Returns display names "First Last (n)" for one group and event, numbered from 1 in
     * AthleteList order. Marshal and resetNSave strip this suffix before matching, so callers pass
     * these names back with only the index part being ignored.
     */
    public Vector getAthletes(String AgeGroup, String Level, String Gender, String ev) {
        Vector list = new Vector();
        int index = 0;

        for (int i=0; i<AthleteList.size(); i++) {
            AthleteFileData ad = (AthleteFileData) AthleteList.elementAt(i);
            if ( ad.AgeGroup.equals(AgeGroup) &&
                 ad.Gender.equals(Gender) &&
                 ad.Experience.equals(Level) &&
                 ad.Event.equals(ev)) {
                // The pre-increment makes the first matching record number 1.
                list.addElement(ad.FirstName + " " + ad.LastName+ " (" + (++index) + ")");
            }
        }
        return list;
    }

    /**
     * Appends a printable start list for one group and event to filename, creating the file if
     * needed. It writes a level and gender line, the event, a dashed rule, each name as "(n) First
     * Last", and a blank line. If the file cannot be opened, the exception is swallowed and
     * nothing is written.
     */
    public void getAthletes(String AgeGroup, String Level, String Gender, String ev, String filename) {
        Vector list = getAthletes(AgeGroup,Level,Gender,ev);
        try {
            PrintWriter f = new PrintWriter( new FileOutputStream(filename,true));
            f.println(Level + " " + Gender);
            f.println(ev);
            f.println("------------------------");
            for (int r=0;r<list.size(); r++) {
                String temp = (String) list.get(r);
                if ((temp != null) && (temp.length() != 0)) {
                    // lastIndexOf keeps a name that contains a parenthesis of its own intact. For
                    // "First Last (2)" the cut is at 11 - 1 = 10, leaving "First Last".
                    String name = temp.substring(0, temp.lastIndexOf('(')-1);
                    // r + 1 renumbers from the list position, which equals the index getAthletes
                    // assigned since every entry is non-empty.
                    f.println("("+ (r+1) + ") "+ name);
                }
            }
            f.println();
            f.close();
        }
        catch (FileNotFoundException e) {}
    }

    /**
     * Maps the first scoringSystemInfo entry that matches both event and level: type "Tradional"
     * gives 0, "TradionalN" gives 1, and any other type gives 2. The comparisons are exact and
     * case-sensitive. With no matching entry it returns 0, so such events use the system-0 layout
     * and are left out of the nandu report.
     */
    public int getScoringSystem(String level, String eventName) {

        for  (int i=0; i<globalData.scoringSystemInfo.length; i++) {
            if (globalData.scoringSystemInfo[i].eventName.equals(eventName) &&
                globalData.scoringSystemInfo[i].level.equals(level)) {
                if ( globalData.scoringSystemInfo[i].scoringType.equals("Tradional") ) {
                    return 0;
                } else if (globalData.scoringSystemInfo[i].scoringType.equals("TradionalN")) {
                    return 1;
                } else {
                    return 2;
                }
            }
        }
        return 0;
    }

    /**
     * Exact, case-sensitive membership test against globalData.BareHandEventName. getRanking uses
     * it to split an athlete's events into bare-hand and other.
     */
    public boolean isBareHandEvent( String eventName ) {
        for (int i=0; i<globalData.BareHandEventName.size(); i++) {
            if ( ((String)globalData.BareHandEventName.get(i)).equals(eventName) )
                return true;
        }
        return false;
    }

    /**
     * Collects every record with the given ID in AthleteList order, across all groups and events.
     * An unknown ID yields an empty report rather than null.
     */
    public AthleteReport getAthleteReport(String AthleteID) {
        AthleteReport ar = new AthleteReport();
        for (int i=0; i<AthleteList.size(); i++) {
            AthleteFileData ad = (AthleteFileData) AthleteList.elementAt(i);
            if (ad.AthleteID.equals(AthleteID) ) {
                ar.AthleteEvents.addElement(ad);
            }
        }
        return ar;
    }

}
