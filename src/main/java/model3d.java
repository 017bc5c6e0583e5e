/*
 * Loads a triangle mesh from a text file and draws it with OpenGL through a display list. Calls go
 * in order: read fills vertices, faces and normals, and update compiles them while a GL context is
 * current. After that, show draws the mesh at any position as often as needed, and free deletes
 * the list.
 */
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import net.java.games.jogl.GL;

public class model3d
{

  int numVertices; // # of vertices in model
  int numFaces; // # of faces in model
  vector vertices[];
  vector normals[]; // one normal per vertex
  face faces[];
  int list = 0;

  /**
   * Expects one number per line: vertex count, face count, then x, y, z for each vertex, three
   * indices for each face, and x, y, z for each normal. For example, 3 vertices and 1 face take 2
   * + 9 + 3 + 9 = 23 lines. A missing file or a read error prints a message and exits with status
   * 1.
   */
  public void read(String fileName)
  {

    try (BufferedReader inputScript = new BufferedReader(new FileReader(fileName)))
    {

      String fileContent;
      fileContent = inputScript.readLine();
      numVertices = Integer.valueOf(fileContent);
      fileContent = inputScript.readLine();
      numFaces = Integer.valueOf(fileContent);

      int index;

      vertices = new vector[numVertices];
      faces = new face[numFaces];
      normals = new vector[numVertices];

      for (index = 0; index < numVertices; index++)
      {
        vertices[index] = new vector();

        fileContent = inputScript.readLine();
        vertices[index].x = Float.valueOf(fileContent).floatValue();
        fileContent = inputScript.readLine();
        vertices[index].y = Float.valueOf(fileContent).floatValue();
        fileContent = inputScript.readLine();
        vertices[index].z = Float.valueOf(fileContent).floatValue();
      }

      // Face indices are zero-based positions into both vertices and normals, so each must be
      // below numVertices.
      for (index = 0; index < numFaces; index++)
      {
        faces[index] = new face();

        fileContent = inputScript.readLine();
        faces[index].f1 = Integer.valueOf(fileContent).intValue();
        fileContent = inputScript.readLine();
        faces[index].f2 = Integer.valueOf(fileContent).intValue();
        fileContent = inputScript.readLine();
        faces[index].f3 = Integer.valueOf(fileContent).intValue();
      }

      for (index = 0; index < numVertices; index++)
      {
        normals[index] = new vector();

        fileContent = inputScript.readLine();
        normals[index].x = Float.valueOf(fileContent).floatValue();
        fileContent = inputScript.readLine();
        normals[index].y = Float.valueOf(fileContent).floatValue();
        fileContent = inputScript.readLine();
        normals[index].z = Float.valueOf(fileContent).floatValue();

      }


    }
    catch (FileNotFoundException e)
    {
      System.out.println("Error : File \"" + fileName + "\" not found. ");
      System.exit(1);
    }
    catch (IOException e)
    {
      System.out.println("Error : " + e.getMessage());
      System.exit(1);
    }



  }

  public void update(GL gl)
  {
    // Each call allocates a new list id and stores it in list; show and free use only the latest
    // id.
    list = gl.glGenLists(1);

    gl.glNewList(list, gl.GL_COMPILE);

    gl.glBegin(gl.GL_TRIANGLES);

    // glVertex3f takes the current normal, so each normal is set just before its vertex.
    for (int index = 0; index < numFaces; index++)
    {
      // Normal x, y, z which form triangle. (x,y,z) of n1.
      gl.glNormal3f(normals[faces[index].f1].x, normals[faces[index].f1].y, normals[faces[index].f1].z);
      // define one vertex.
      gl.glVertex3f(vertices[faces[index].f1].x, vertices[faces[index].f1].y, vertices[faces[index].f1].z);

      // Normal (x,y,z) of n2
      gl.glNormal3f(normals[faces[index].f2].x, normals[faces[index].f2].y, normals[faces[index].f2].z);
      // define second vertex.
      gl.glVertex3f(vertices[faces[index].f2].x, vertices[faces[index].f2].y, vertices[faces[index].f2].z);

      // Normal (x,y,z) of n3
      gl.glNormal3f(normals[faces[index].f3].x, normals[faces[index].f3].y, normals[faces[index].f3].z);
      // define third vertex.
      gl.glVertex3f(vertices[faces[index].f3].x, vertices[faces[index].f3].y, vertices[faces[index].f3].z);
    }

    gl.glEnd();

    gl.glEndList();

  }

  public void show(GL gl, float x, float y, float z)
  {
    // Push and pop limit the translation to this draw, leaving the caller's current matrix
    // unchanged.
    gl.glPushMatrix();
    gl.glTranslatef(x, y, z);
    gl.glCallList(list);
    gl.glPopMatrix();
  }

  public void free(GL gl)
  {
    gl.glDeleteLists(list, 1);
  }
}
