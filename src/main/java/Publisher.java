import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * Publishes the score report of a Database as an HTML page, replacing the file each time.
 */
public class Publisher {
    private String fileName;

    public Publisher(String fileName) {
        this.fileName = fileName;
    }

    public void publishScores(Database database) {
        try {
            // FileOutputStream empties an existing file before the new report is written.
            PrintWriter outFile = new PrintWriter(new FileOutputStream(fileName));
            outFile.println("<HTML><BODY>");
            outFile.println(database.getScore());
            outFile.println("</BODY></HTML>");
            outFile.close();
        }
        catch (Exception e) {
            // Failures are only printed, so the caller is never told.
            System.out.print("Error : " + e.toString());
        }
    }
}
