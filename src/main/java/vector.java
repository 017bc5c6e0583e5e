/**
 * Mutable holder for three float coordinates.
 */
class vector
{
	public float x;
	public float y;
	public float z;
}
