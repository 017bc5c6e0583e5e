/**
 * Holds one event name, which stays null until setevent is called.
 */
public class event
{

  private String eventName;
  public event()
  {
  }

  public void setevent(String name)
  {
    eventName = name;
  }

  public String getevent()
  {
    return eventName;
  }
}
