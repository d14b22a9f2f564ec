/*
 * Concrete Mesh adding nothing; its vertex and triangle lists start empty.
 */
package scene.mesh;

public class EmptyMesh extends Mesh
{
}
