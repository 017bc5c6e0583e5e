/*
 * Serves one judging client on its own thread, turning its text lines into judge registration and
 * scoring marks on the shared globalData state. run reads lines until end of stream, passes each
 * through processPacket and writes any non-empty reply back, also echoing it to the showOutput. An
 * INIT line must come first: it claims a judge slot whose index keys every later JTYPE and DATA
 * line. DATA is routed by judge type to the A, B or C handler, which change the current athlete's
 * points.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.StringTokenizer;

public class serveClient extends Thread
{
    private Socket socket;
    private int judgeIndex;
    private showOutput output;
    private BufferedReader socketInput;
    private PrintWriter socketOutput;
    /**
     * Position given to recorded marks: judge A takes it from the clock, judge C steps it by 50 or
     * 100 per mark; INIT resets it to 0.
     */
    public int location;
    /**
     * Count of judge C Success and Fail marks currently recorded; an undo lowers it again.
     */
    public int individiualDifficultyJudged;

    public serveClient( Socket socket, showOutput output )
    {
        this.socket = socket;
        this.output = output;
	individiualDifficultyJudged = 0;
	// -1 means no judge slot is held; until INIT claims one, JTYPE and DATA lines are echoed back
	// unchanged.
	judgeIndex = -1;
    }

    /**
     * Only usable once run has created socketOutput.
     */
    public void sendMessage( String message )
    {
        System.err.println("Sending message: " + message);
        socketOutput.println( message );
	output.printLn( message );
    }
	
    public void run()
    {
        String inSocket;
        String outSocket;

        try {
            socketInput = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            socketOutput = new PrintWriter(socket.getOutputStream(), true);

            // read & respond, until no more input
            while ( ( inSocket = socketInput.readLine() ) != null ){
                // Any line containing "fff" gets an ATFN reply and is still processed as usual.
                if (inSocket.indexOf("fff") > -1) {
                    socketOutput.println("ATFN");
                }
                if ( ( outSocket = processPacket( inSocket )  ).length() != 0 ) {
                    socketOutput.println( outSocket );
                    output.printLn(outSocket);
                }
            }
	    // Reached only on a clean end of stream; an exception skips endAthlete, but the slot is
	    // freed below either way.
	    if ( judgeIndex != -1 ) globalData.judges[judgeIndex].endAthlete();
        } catch ( IOException | RuntimeException e ) {
	    output.error( e.toString() );
        }
	if ( judgeIndex != -1 ) globalData.freeJudge( judgeIndex );

        // no more input
	try {
            socket.close();
            output.printLn("Connection closed by client");
        } catch (IOException e) {
            output.error( e.toString() );
        }
    }

    private String processPacket( String packet )
    {
        String outputLine;
        System.err.println("packet: " + packet);
        if ( packet.startsWith( "INIT " ) ) {
            packet = packet.substring( 5 );
            // Expects "INIT <type> <sign>", e.g. "INIT judgeB J2" gives type judgeB and sign J2;
            // with no space, substring throws and the connection ends through the catch in run.
            String jTypeS = packet.substring( 0, packet.indexOf(' ') );
            String jSign = packet.substring( packet.indexOf(' ') + 1 );

	    output.printLn( jTypeS );
	    output.printLn( jSign );
	    judge.judgeType jType;

            // Any type other than judgeA or judgeB, case ignored, becomes judgeC.
            if( jTypeS.compareToIgnoreCase("judgeA") == 0 )
                jType = judge.judgeType.judgeA;
            else if( jTypeS.compareToIgnoreCase("judgeB") == 0 )
                jType = judge.judgeType.judgeB;
            else jType = judge.judgeType.judgeC;

	    int i = globalData.getFreeJudge( jType );
	    // No free slot: no reply is sent and judgeIndex stays -1.
	    if ( i == -1 ) return "";

            judgeIndex = i;
            globalData.clients[ judgeIndex ] = this;
	    System.out.println(packet);
            globalData.judges[ judgeIndex ] = new judge( jType,jSign );

            // A judge joining mid-performance starts on the current athlete and is sent its ATHL
            // line.
            if ( globalData.athleteActive ) {
                globalData.judges[ judgeIndex ].beginAthlete( globalData.currentAthlete.getName() );
                outputLine = "ATHL " + globalData.currentAthlete.toString();
            }
	    else outputLine = "";
	    individiualDifficultyJudged = 0;
            location = 0;
        } else if ( packet.startsWith( "JTYPE" ) && judgeIndex != -1 ) {
            packet = packet.substring( 6 );

	    String jTypeS = packet;
	    judge.judgeType jType;

            if( jTypeS.compareToIgnoreCase("judgeA") == 0 )
                jType =  judge.judgeType.judgeA;
            else if( jTypeS.compareToIgnoreCase("judgeB") == 0 )
                jType = judge.judgeType.judgeB;
            else jType = judge.judgeType.judgeC;


            globalData.judges[ judgeIndex ].setType( jType );
            outputLine = "";
        } else if ( packet.startsWith( "DATA" ) && judgeIndex != -1 ) {
            packet = packet.substring( 5 );

            globalData.judges[judgeIndex].updateAthelete( packet );
            if ( globalData.judges[judgeIndex].type == judge.judgeType.judgeC ) {
               processPacketForJudgeC( packet );
            } else if ( globalData.judges[judgeIndex].type == judge.judgeType.judgeB ) {
               processPacketForJudgeB( packet );
            } else if ( globalData.judges[judgeIndex].type == judge.judgeType.judgeA ) {
		processPacketForJudgeA( packet );
	    }
            outputLine = "";
        } else outputLine = packet;

        return( outputLine );
    }

    private void processPacketForJudgeA( String packet )
    {
	boolean found;

	// Marks are ignored unless the athlete is currently scorable.
	if ( globalData.athleteScorable ) {
	    if ( packet.indexOf("Mistake") != -1 ) {
		// Time scaled down by 10 and truncated: a time of 12345 gives location 1234; y stays -1
		// until a Codes line sets it.
		location = (int) (globalData.getTime() / 10);
		globalData.currentAthlete.addJudgeData( judgeIndex, new point(location, -1));
	    } else if ( packet.startsWith("Cancel") ) {
		if ( globalData.currentAthlete.getJudgeVector(judgeIndex).size() > 0 ) {
		    // The last mark is removed before the scan below, so it no longer counts as
		    // corroboration.
		    point p = globalData.currentAthlete.removeJudgeData(judgeIndex, 
									globalData.currentAthlete.getJudgeVector(judgeIndex).size() - 1);
		    // Only when the removed mark had code 1: each code-1 mark of a type-A judge within 300
		    // of it is reset to 0 unless another type-A judge has a mark within 300 of that mark.
		    // Cancelling x=1000 while judge 2 holds (1150, 1) and no other type-A mark lies within
		    // 300 of 1150 turns it into (1150, 0). Only the first totalJudges - 1 slots are
		    // scanned.
		    for ( int i = 0; i < globalData.totalJudges - 1 && p.y == 1.0; i++ ) {
			if ( globalData.judges[i].type == judge.judgeType.judgeA ) {
			    for ( int j = 0; j < globalData.currentAthlete.getJudgeVector(i).size(); j++ ) {
				if ( Math.abs( ((int) p.x - (int) globalData.currentAthlete.getJudgeData(i,j).x) ) < 300 && 
				     (int) globalData.currentAthlete.getJudgeData(i,j).y == 1 ) {
				    found = false;
				    for ( int k = 0; k < globalData.totalJudges - 1 && !found; k++ ) {
					if ( globalData.judges[k].type == judge.judgeType.judgeA &&
					     i != k ) {

					    for ( int l = 0; l < globalData.currentAthlete.getJudgeVector(k).size(); l++ )
						if ( Math.abs( ((int) globalData.currentAthlete.getJudgeData(k,l).x) -
							       (int) globalData.currentAthlete.getJudgeData(i,j).x ) < 300 ) {
						    found = true;
						    break;
						}
					}
				    }
				    if ( !found ) 
					globalData.currentAthlete.setJudgeData(i, j,
									       new point(globalData.currentAthlete.getJudgeData(i,j).x, 0));
				}
			    }
			}
		    }
		}
	    } else if ( packet.startsWith("Codes") ) {
                System.err.println("Got codes: " + packet);
		// Codes go in order onto this judge's marks from index 0: "Codes 1 0" sets mark 0's y to 1
		// and mark 1's to 0, keeping each x.
		StringTokenizer tokens = new StringTokenizer( packet );
		tokens.nextToken();
		int l = 0;
		while ( tokens.hasMoreTokens() ) {   
		    int code = Integer.parseInt( tokens.nextToken() );
		    globalData.currentAthlete.setJudgeData( judgeIndex, l, 
							    new point( 
									  globalData.currentAthlete.getJudgeData(judgeIndex,l).x,
									  code ) );
		    l++;
		}
	    }
	}
    }

    private void processPacketForJudgeB( String packet )
    {
	// The whole line is one score, e.g. "8.5" adds point (8.5, 0); a non-numeric line throws and
	// ends the connection.
	float f = Float.valueOf( packet.trim() ).floatValue();
        System.err.println("Received B Judge packet: " + packet);
	globalData.currentAthlete.addJudgeData( judgeIndex, new point( f, 0 ));
    }

    private void processPacketForJudgeC( String packet )
    {
        int nanduCount;
        String nanduCode;
        nanduData.nandu nanduDesc;
        boolean notConnected;

        // Before each mark except an undo, location moves 50, or 100 when the marks so far exactly
        // complete a nandu with another after it. With nandus of 2 and 3 movements, counts 0, 1,
        // 2, 3, 4 step 50, 50, 100, 50, 50. Codes missing from nanduList are skipped.
        if ( packet.indexOf("Undo") == -1 ) {
            nanduCount = globalData.currentAthlete.getNanduCount();
            int temp = 0;
	    notConnected = true;
            for ( int i = 0; i < nanduCount; i++ ) {
                nanduCode = globalData.currentAthlete.getNandu(i);
                nanduDesc = globalData.nanduList.find( nanduCode );
                if ( nanduDesc == null ) continue;
                temp = temp + nanduDesc.getTotalMovements();
                if ( individiualDifficultyJudged == temp ) {
                    if ( i + 1 < nanduCount ) notConnected = false;
                    break;
                }
                else if ( individiualDifficultyJudged < temp ) break;
            }
            if ( notConnected ) location += 50;
            else location += 100;
        }

        if ( packet.indexOf("Success") != -1 ) {
	    globalData.currentAthlete.addJudgeData( judgeIndex, new point( location, 1 ));
            individiualDifficultyJudged++;
	} else if ( packet.indexOf("Fail") != -1 ) { 
	    globalData.currentAthlete.addJudgeData( judgeIndex, new point( location, 0 ));
            individiualDifficultyJudged++;
        } else if ( individiualDifficultyJudged > 0 ) {
            if ( globalData.currentAthlete.getJudgeVector( judgeIndex ).size() > 0 )
                globalData.currentAthlete.removeJudgeData( judgeIndex,
                                         globalData.currentAthlete.getJudgeVector( judgeIndex ).size() - 1 );
            individiualDifficultyJudged--;
            nanduCount = globalData.currentAthlete.getNanduCount();
	    int temp = 0;
	    notConnected = true;
	    for ( int i = 0; i < nanduCount; i++ ) {
		nanduCode = globalData.currentAthlete.getNandu(i);
		nanduDesc = globalData.nanduList.find( nanduCode );
		if ( nanduDesc == null ) continue;
		temp = temp + nanduDesc.getTotalMovements();
		if ( individiualDifficultyJudged == temp ) {
		    if ( i + 1 < nanduCount ) notConnected = false;
		    break;
		}
		else if ( individiualDifficultyJudged < temp ) break;
	    }
            if ( notConnected ) location += -50;
            else location += -100;
	}
    }
}
