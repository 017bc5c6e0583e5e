/*
 * Gives the tests a working console and the means to drive it. install lays out setup.ini and the
 * models in the working folder and the data files in ../data, all copied from test resources.
 * FormTest starts a fresh MainForm on the event thread before each test and disposes every window
 * after. The helpers reach private controls by field name through reflection, run Swing work on
 * the event thread, poll for what other threads do, and read athlete records back from the file.
 * Judge is a plain socket client on PORT that talks the handsets' line protocol.
 */
import static java.nio.file.StandardCopyOption.REPLACE_EXISTING;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Lays out the tests' own run folder (setup.ini, models/) and ../data, starts the console and
 * drives its controls and judges' connections.
 */
class Fixture
{
  /**
   * The port the console listens on for handsets.
   */
  static final int PORT = 5057;

  interface Action
  {
    void run() throws Exception;
  }

  static void install() throws IOException
  {
    Files.createDirectories(Paths.get("../data"));
    Files.createDirectories(Paths.get("models"));
    copy("setup.ini", Paths.get("setup.ini"));
    copy("nandu.txt", Paths.get("../data/nandu.txt"));
    copy("athletes.txt", Paths.get("../data/athletes.txt"));
    // The models come from the project's run folder through the basedir property. Without that
    // property Paths.get throws.
    Path models = Paths.get(System.getProperty("basedir"), "run", "models");
    for (String model : new String[] {"sphereMod.txt", "boxMod.txt", "crossMod.txt"})
    {
      Files.copy(models.resolve(model), Paths.get("models", model), REPLACE_EXISTING);
    }
  }

  private static void copy(String resource, Path target) throws IOException
  {
    // A resource missing under /fixture gives a null stream, and Files.copy then throws.
    try (InputStream in = Fixture.class.getResourceAsStream("/fixture/" + resource))
    {
      Files.copy(in, target, REPLACE_EXISTING);
    }
  }

  /** Installs the data and reads the setup as the console does at start. */
  static void initGlobalData() throws IOException
  {
    install();
    globalData.initGlobalData();
  }

  static MainForm start() throws Exception
  {
    install();
    MainForm[] form = new MainForm[1];
    // The array carries the form out of the lambda. MainForm is built and shown on the event
    // thread, as Swing requires.
    edt(() -> {
      form[0] = new MainForm();
      form[0].setVisible(true);
    });
    return form[0];
  }

  /** Each test gets a console of its own, closed after it. */
  abstract static class FormTest
  {
    MainForm form;

    @BeforeEach
    void start() throws Exception
    {
      form = Fixture.start();
    }

    @AfterEach
    void close() throws Exception
    {
      // Every window, leftover dialogs included, is disposed so that none carries into the next
      // test.
      edt(() -> {
        for (Window window : Window.getWindows())
        {
          window.dispose();
        }
      });
    }
  }

  static void edt(Action action) throws Exception
  {
    Exception[] failure = new Exception[1];
    // invokeAndWait waits for the action. An Exception the action throws is kept and rethrown on
    // the calling thread, so tests see the real failure. This must not be called from the event
    // thread itself, where invokeAndWait throws.
    SwingUtilities.invokeAndWait(() -> {
      try
      {
        action.run();
      }
      catch (Exception e)
      {
        failure[0] = e;
      }
    });
    if (failure[0] != null)
    {
      throw failure[0];
    }
  }

  @SuppressWarnings("unchecked")
  static <T> T get(Object owner, String name) throws Exception
  {
    // Only fields declared in the owner's own class are found, not inherited ones. The unchecked
    // cast fails at the caller if the type is wrong.
    Field field = owner.getClass().getDeclaredField(name);
    field.setAccessible(true);
    return (T) field.get(owner);
  }

  static void click(MainForm form, String button) throws Exception
  {
    AbstractButton b = get(form, button);
    // doClick runs the button's listeners before edt returns, so their effects can be checked at
    // once.
    edt(b::doClick);
  }

  /** Clicks a button whose action opens a modal dialog, without waiting for it to close. */
  static void clickLater(MainForm form, String button) throws Exception
  {
    AbstractButton b = get(form, button);
    SwingUtilities.invokeLater(b::doClick);
  }

  static boolean enabled(MainForm form, String component) throws Exception
  {
    return ((Component) get(form, component)).isEnabled();
  }

  static void select(MainForm form, String combo, String item) throws Exception
  {
    JComboBox box = get(form, combo);
    // setSelectedItem fires the combo's listeners, just as a user's choice does.
    edt(() -> box.setSelectedItem(item));
  }

  /** Chooses the group, event and athlete as a user does from the three lists. */
  static void open(MainForm form, String group, String event, String athlete) throws Exception
  {
    select(form, "GroupGenderC", group);
    select(form, "EventC", event);
    select(form, "AthleteC", athlete);
  }

  static void setText(MainForm form, String field, String text) throws Exception
  {
    javax.swing.text.JTextComponent f = get(form, field);
    edt(() -> f.setText(text));
  }

  interface Check
  {
    boolean holds() throws Exception;
  }

  /** Waits up to ten seconds for what another thread does. */
  static void await(Check check) throws Exception
  {
    // 200 checks 50 ms apart, about ten seconds. The check runs on the calling thread, not the
    // event thread.
    for (int i = 0; !check.holds(); i++)
    {
      if (i == 200)
      {
        throw new AssertionError("timed out");
      }
      Thread.sleep(50);
    }
  }

  static <T extends Window> T waitWindow(Class<T> type, String title) throws Exception
  {
    Window[] found = new Window[1];
    await(() -> {
      for (Window window : Window.getWindows())
      {
        // The title is read by casting to JDialog, so a title can be given only for dialogs. If
        // several windows match, the last one found is returned.
        if (type.isInstance(window) && window.isShowing()
            && (title == null || title.equals(((JDialog) window).getTitle())))
        {
          found[0] = window;
        }
      }
      return found[0] != null;
    });
    return type.cast(found[0]);
  }

  static void press(Container dialog, String text) throws Exception
  {
    AbstractButton button = find(dialog, text);
    edt(button::doClick);
  }

  private static AbstractButton find(Container container, String text)
  {
    // Depth-first search through nested containers. It returns null if no button has that text,
    // and press then throws.
    for (Component c : container.getComponents())
    {
      if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))
      {
        return (AbstractButton) c;
      }
      if (c instanceof Container)
      {
        AbstractButton found = find((Container) c, text);
        if (found != null)
        {
          return found;
        }
      }
    }
    return null;
  }

  /** The 23-line record of one athlete's event in ../data/athletes.txt. */
  static List<String> record(String first, String event) throws IOException
  {
    List<String> lines = Files.readAllLines(Paths.get("../data/athletes.txt"));
    // Records are 23 lines long, with the first name at offset 1 and the event at offset 9. The
    // loop bound stops before a partial record at the end.
    for (int i = 0; i + 22 < lines.size(); i += 23)
    {
      if (lines.get(i + 1).equals(first) && lines.get(i + 9).equals(event))
      {
        return lines.subList(i, i + 23);
      }
    }
    throw new AssertionError("no record " + first + " " + event);
  }

  /** A judge's handset on the console's port. */
  static class Judge implements Closeable
  {
    private Socket socket;
    private final BufferedReader in;
    private final PrintWriter out;
    /** What the console answered to INIT. */
    final List<String> greeting;

    Judge(String type) throws Exception
    {
      // The server thread may still be starting.
      for (int i = 0; socket == null; i++)
      {
        try
        {
          socket = new Socket("localhost", PORT);
        }
        catch (IOException e)
        {
          if (i == 50)
          {
            throw e;
          }
          Thread.sleep(100);
        }
      }
      // A read timeout makes a missing reply throw instead of hanging the test.
      socket.setSoTimeout(5000);
      in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
      out = new PrintWriter(socket.getOutputStream(), true);
      greeting = send("INIT " + type + " handset");
    }

    /** Sends lines, waits until the console has handled them and returns what it sent back. */
    List<String> send(String... lines) throws IOException
    {
      for (String line : lines)
      {
        out.println(line);
      }
      // The console sends back a line it does not know, as the hello lines in JudgesTest show, so
      // reading sync back marks that every earlier line was handled.
      out.println("sync");
      List<String> received = new java.util.ArrayList<String>();
      String line;
      // A closed connection makes readLine return null, which throws here.
      while (!(line = in.readLine()).equals("sync"))
      {
        received.add(line);
      }
      return received;
    }

    String waitFor(String start) throws IOException
    {
      String line;
      // Lines before the one wanted are dropped, so a later waitFor cannot see them.
      while (!(line = in.readLine()).startsWith(start))
      {
      }
      return line;
    }

    public void close() throws IOException
    {
      socket.close();
    }
  }
}
