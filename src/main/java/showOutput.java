/*
 * Writes log lines to a Swing text area or, when none was given, to standard output; the methods
 * are synchronized so lines from client threads do not interleave.
 */
import javax.swing.JTextArea;

public class showOutput
{
    private JTextArea output;

    public showOutput(JTextArea output)
    {
	this.output = output;
    }

    public synchronized void printLn(String line)
    {
	if (output != null)
	    output.append(line + "\n");
	else
	    System.out.println(line);
    }

    public synchronized void print(String line)
    {
	if (output != null)
	    output.append(line);
	else
	    System.out.print(line);
    }

    public synchronized void error(String line)
    {
	if (output != null)
	    output.append("Error : " + line + "\n");
	else
	    System.out.println("Error : " + line);
    }
}
