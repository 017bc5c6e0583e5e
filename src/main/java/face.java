/**
 * One triangle of a model3d mesh; each field must be a valid index into that model's vertex and
 * normal arrays.
 */
class face
{

  // indices of the three vertices of each face
  public int f1;
  public int f2;
  public int f3;
  face()
  {
  }
}
