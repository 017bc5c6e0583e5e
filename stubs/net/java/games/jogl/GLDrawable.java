// Stand-in for the old JOGL GLDrawable (net.java.games.jogl, no longer served): what the old listener
// is handed; its GL is the canvas's current GL2 and its mouse listeners go to the canvas.
package net.java.games.jogl;

import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class GLDrawable
{
  private final com.jogamp.opengl.awt.GLCanvas canvas;

  GLDrawable(com.jogamp.opengl.awt.GLCanvas canvas)
  {
    this.canvas = canvas;
  }

  public GL getGL()
  {
    return new GL(canvas.getGL().getGL2());
  }

  public void addMouseListener(MouseListener listener)
  {
    canvas.addMouseListener(listener);
  }

  public void addMouseMotionListener(MouseMotionListener listener)
  {
    canvas.addMouseMotionListener(listener);
  }
}
