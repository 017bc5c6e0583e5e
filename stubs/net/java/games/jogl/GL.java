// Stand-in for the old JOGL GL interface (net.java.games.jogl, no longer served): the GL_ constants and
// gl calls that opengl and model3d use, each handed on to the current JOGL 2 GL2 context.
package net.java.games.jogl;

import com.jogamp.opengl.GL2;

/**
 * Old JOGL's GL was an interface the library implemented; here it is a class that holds one GL2
 * and passes each call straight to it, so it offers only the constants and calls written below.
 */
public class GL
{
  public static final int GL_AMBIENT_AND_DIFFUSE = GL2.GL_AMBIENT_AND_DIFFUSE;
  public static final int GL_COLOR_BUFFER_BIT = GL2.GL_COLOR_BUFFER_BIT;
  public static final int GL_COLOR_MATERIAL = GL2.GL_COLOR_MATERIAL;
  public static final int GL_COMPILE = GL2.GL_COMPILE;
  public static final int GL_DEPTH_BUFFER_BIT = GL2.GL_DEPTH_BUFFER_BIT;
  public static final int GL_DEPTH_TEST = GL2.GL_DEPTH_TEST;
  public static final int GL_FRONT = GL2.GL_FRONT;
  public static final int GL_LIGHT0 = GL2.GL_LIGHT0;
  public static final int GL_LIGHTING = GL2.GL_LIGHTING;
  public static final int GL_LINES = GL2.GL_LINES;
  public static final int GL_MODELVIEW = GL2.GL_MODELVIEW;
  public static final int GL_NORMALIZE = GL2.GL_NORMALIZE;
  public static final int GL_POLYGON = GL2.GL_POLYGON;
  public static final int GL_POSITION = GL2.GL_POSITION;
  public static final int GL_PROJECTION = GL2.GL_PROJECTION;
  public static final int GL_SMOOTH = GL2.GL_SMOOTH;
  public static final int GL_TRIANGLES = GL2.GL_TRIANGLES;

  private final GL2 gl2;

  GL(GL2 gl2)
  {
    this.gl2 = gl2;
  }

  public void glBegin(int mode) { gl2.glBegin(mode); }
  public void glCallList(int list) { gl2.glCallList(list); }
  public void glClear(int mask) { gl2.glClear(mask); }
  public void glClearColor(float r, float g, float b, float a) { gl2.glClearColor(r, g, b, a); }
  public void glColor3f(float r, float g, float b) { gl2.glColor3f(r, g, b); }
  public void glColorMaterial(int face, int mode) { gl2.glColorMaterial(face, mode); }
  public void glDeleteLists(int list, int range) { gl2.glDeleteLists(list, range); }
  public void glEnable(int cap) { gl2.glEnable(cap); }
  public void glEnd() { gl2.glEnd(); }
  public void glEndList() { gl2.glEndList(); }
  public void glFrustum(double l, double r, double b, double t, double n, double f) { gl2.glFrustum(l, r, b, t, n, f); }
  public int glGenLists(int range) { return gl2.glGenLists(range); }
  public void glLightfv(int light, int pname, float[] params) { gl2.glLightfv(light, pname, params, 0); }
  public void glLoadIdentity() { gl2.glLoadIdentity(); }
  public void glMatrixMode(int mode) { gl2.glMatrixMode(mode); }
  public void glNewList(int list, int mode) { gl2.glNewList(list, mode); }
  public void glNormal3f(float x, float y, float z) { gl2.glNormal3f(x, y, z); }
  public void glOrtho(double l, double r, double b, double t, double n, double f) { gl2.glOrtho(l, r, b, t, n, f); }
  public void glPopMatrix() { gl2.glPopMatrix(); }
  public void glPushMatrix() { gl2.glPushMatrix(); }
  public void glRasterPos2i(int x, int y) { gl2.glRasterPos2i(x, y); }
  public void glScaled(double x, double y, double z) { gl2.glScaled(x, y, z); }
  public void glShadeModel(int mode) { gl2.glShadeModel(mode); }
  public void glTranslatef(float x, float y, float z) { gl2.glTranslatef(x, y, z); }
  public void glVertex2f(float x, float y) { gl2.glVertex2f(x, y); }
  public void glVertex3f(float x, float y, float z) { gl2.glVertex3f(x, y, z); }
}
