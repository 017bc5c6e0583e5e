// Stand-in for the old JOGL GLCapabilities (net.java.games.jogl, no longer served): asks JOGL 2 for the
// GL2 profile, whose fixed pipeline (display lists, glBegin) the scoreboard draws with.
package net.java.games.jogl;

import com.jogamp.opengl.GLProfile;

public class GLCapabilities extends com.jogamp.opengl.GLCapabilities
{
  public GLCapabilities()
  {
    super(GLProfile.get(GLProfile.GL2));
  }
}
