/*
 * Loads settings from setup.ini in the working directory and publishes most of them as static
 * fields of globalData. The constructor sorts key=value lines into lists and builds
 * age/level/gender group labels. It then copies each list into a globalData array; the group,
 * event and scoring arrays get an empty entry at index 0. Only the server address and port stay on
 * the instance, for the two getters. A missing or unreadable file, or an unresolvable host name,
 * ends the process with status 1.
 */
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Vector;

public class readSetupFile {
    private InetAddress serverAddress;
    private int portNum;
    private Vector GroupGenderList;
    private Vector EventNameList;
    private Vector ScoringSystemList;

    public readSetupFile()
    {
	Vector AgeGroup = new Vector();
	Vector Level = new Vector();
	Vector Gender = new Vector();
	GroupGenderList = new Vector();
	EventNameList = new Vector();
	ScoringSystemList = new Vector();
        // Replaced on every construction, so bare-hand event names from an earlier load are
        // dropped.
        globalData.BareHandEventName = new Vector();

	String fileContent;
	String attrib;
	String value;

	String fileName = "setup.ini";
	try (BufferedReader inputScript = new BufferedReader(new FileReader(fileName))) {
            while ((fileContent = inputScript.readLine()) != null ) {
		// The key is everything before the first '=' and is not trimmed, so later '=' signs stay
		// in the value; lines without '=' are skipped.
		int index = fileContent.indexOf('=');
		if ( index < 0 ) continue;
		attrib = fileContent.substring(0, index);
		value = fileContent.substring(index + 1).trim();

                // Keys match by substring and the first matching branch wins, so "Age Group
                // Gender" must be tested before the plain "Age" and "Gender" keys, which it
                // contains.
                if ( attrib.indexOf("Server Address") != -1 ) {
		    serverAddress = InetAddress.getByName( value );
                }
                else if ( attrib.indexOf("Server IP") != -1 ) {
		    serverAddress = InetAddress.getByName( value );
                }
                else if ( attrib.indexOf("Port No") != -1 ) {
		    // A non-numeric port throws NumberFormatException, which no catch here handles;
		    // without a port line portNum stays 0.
		    portNum = Integer.valueOf(value).intValue();
		}
		else if ( attrib.indexOf("Age Group Gender") != -1 ) {
                    GroupGenderList.addElement( value );
                }
                else if ( attrib.indexOf("Age") != -1 ) {
                    AgeGroup.addElement(value);
                }
                else if ( attrib.indexOf("Level") != -1 ) {
                    Level.addElement(value);
                }
                else if ( attrib.indexOf("Gender") != -1 ) {
                    Gender.addElement(value);
                }
                else if ( attrib.indexOf("Event Name") != -1 ) {
                    EventNameList.addElement( value );
                }
                else if ( attrib.indexOf("Scoring System") != -1 ) {
                    ScoringSystemList.addElement( value );
                }
                else if ( attrib.indexOf("Barehand Event") != -1 ) {
                    globalData.BareHandEventName.addElement( value );
                }
	    }
        }
	catch (FileNotFoundException e) {
            System.err.println("File \"" + fileName + "\" not found. ");
            System.exit(1);
	}
	catch( IOException e ) {
	    System.err.println( e.getMessage() );
	    System.exit(1);
	}

	String data;
	// Every age, level and gender combination is appended after the explicit group entries, ages
	// outermost: ages A1, A2, level L and genders M, F give A1/L/M, A1/L/F, A2/L/M, A2/L/F.
	for( int i = 0;i < AgeGroup.size(); i++ )
	    for ( int j = 0;j < Level.size(); j++ )
		for ( int k = 0;k < Gender.size(); k++ )
		{
		    String temp = "/";
		    data = (String)AgeGroup.elementAt(i) + temp + (String)Level.elementAt(j) + temp + 
			(String)Gender.elementAt(k) ;
		    GroupGenderList.addElement( data );
		}
	
	
	globalData.AgeGroupList = new String[AgeGroup.size()];
	for ( int i = 0;i < AgeGroup.size(); i++ ) {
	    data = (String)AgeGroup.elementAt(i);
	    globalData.AgeGroupList[i] = data;
	}

	globalData.LevelList = new String[Level.size()];
	for ( int i = 0;i < Level.size(); i++ ) {
	    data = (String)Level.elementAt(i);
	    globalData.LevelList[i] = data;
	}

	 globalData.GenderList = new String[Gender.size()];
	for ( int i = 0;i < Gender.size(); i++ ) {
	    data = (String)Gender.elementAt(i);
	    globalData.GenderList[i] = data;
	}

	// Index 0 is an empty string, so every group sits one slot above its list position.
	globalData.groupInfo = new String[GroupGenderList.size() + 1];
	globalData.groupInfo[0] = new String();
	for ( int i = 0;i < GroupGenderList.size(); i++ ) {
	    data = (String)GroupGenderList.elementAt(i);
	    globalData.groupInfo[i + 1] = data;
	}
 
	globalData.eventInfo = new String[EventNameList.size() + 1];
	globalData.eventInfo[0] = new String();
	for ( int i = 0;i < EventNameList.size(); i++ ) {
	    data = (String)EventNameList.elementAt(i);
	    globalData.eventInfo[i + 1] = data;
	}

	globalData.scoringSystemInfo = new globalData.ScoringSystem[ScoringSystemList.size() + 1];
        globalData.scoringSystemInfo[0] = new globalData.ScoringSystem("" ,"" ,"");

	for ( int i = 0; i < ScoringSystemList.size(); i++ ) {
	    data = (String)ScoringSystemList.elementAt(i);  
	    // Expects "event, level, type" with one character skipped after each comma: "Form, A,
	    // Total" gives event "Form", level "A", type "Total"; a value lacking either comma leaves
	    // its slot null.
	    int index = data.indexOf(',');
			    
	    if ( index >= 0 ) {
		String eventName = data.substring( 0,index );
		data = data.substring( index + 2 );
		index = data.indexOf(',');
		if ( index >= 0 ) {
		    String level = data.substring( 0,index );
		    String scoringType = data.substring( index + 2 );
                    globalData.scoringSystemInfo[i + 1] =
                        new globalData.ScoringSystem(eventName ,level, scoringType);
		}
	    }

	}

	// Emptied after copying, so the instance keeps only the address and port.
	GroupGenderList.clear();
	EventNameList.clear();
	ScoringSystemList.clear();
    }

    public InetAddress getServerName()
    {
	return( serverAddress );
    }

    public int getPortNum()
    {
	return( portNum );
    }
}
