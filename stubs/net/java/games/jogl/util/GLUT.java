// Stand-in for the old JOGL GLUT (net.java.games.jogl.util, no longer served): JOGL 2's gl2 GLUT, with
// the old call that names the GL to draw the stroke text with.
package net.java.games.jogl.util;

import net.java.games.jogl.GL;

public class GLUT extends com.jogamp.opengl.util.gl2.GLUT
{
  public void glutStrokeString(GL gl, int font, String text)
  {
    // gl is ignored here. JOGL 2's GLUT draws with the current context's GL, not the one passed
    // in.
    glutStrokeString(font, text);
  }
}
