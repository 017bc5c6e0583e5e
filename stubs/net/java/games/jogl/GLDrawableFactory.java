// Stand-in for the old JOGL GLDrawableFactory (net.java.games.jogl, no longer served): makes the canvas.
package net.java.games.jogl;

public class GLDrawableFactory
{
  private static final GLDrawableFactory factory = new GLDrawableFactory();

  public static GLDrawableFactory getFactory()
  {
    return factory;
  }

  public GLCanvas createGLCanvas(GLCapabilities capabilities)
  {
    return new GLCanvas(capabilities);
  }
}
