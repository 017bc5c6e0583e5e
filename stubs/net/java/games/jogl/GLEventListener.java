// Stand-in for the old JOGL GLEventListener (net.java.games.jogl, no longer served). JOGL 2 has no
// display-mode change, so displayChanged is never called.
package net.java.games.jogl;

public interface GLEventListener
{
  void init(GLDrawable drawable);

  void display(GLDrawable drawable);

  void reshape(GLDrawable drawable, int x, int y, int width, int height);

  void displayChanged(GLDrawable drawable, boolean modeChanged, boolean deviceChanged);
}
