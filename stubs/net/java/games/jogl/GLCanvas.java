// Stand-in for the old JOGL GLCanvas (net.java.games.jogl, no longer served): a JOGL 2 AWT canvas that
// takes the old-style GLEventListener and calls it with a GLDrawable.
package net.java.games.jogl;

import com.jogamp.opengl.GLAutoDrawable;

public class GLCanvas extends com.jogamp.opengl.awt.GLCanvas
{
  GLCanvas(GLCapabilities capabilities)
  {
    super(capabilities);
  }

  public void addGLEventListener(final GLEventListener listener)
  {
    final GLDrawable drawable = new GLDrawable(this);
    addGLEventListener(new com.jogamp.opengl.GLEventListener()
    {
      public void init(GLAutoDrawable d) { listener.init(drawable); }
      public void display(GLAutoDrawable d) { listener.display(drawable); }
      public void reshape(GLAutoDrawable d, int x, int y, int width, int height) { listener.reshape(drawable, x, y, width, height); }
      public void dispose(GLAutoDrawable d) { }
    });
  }
}
