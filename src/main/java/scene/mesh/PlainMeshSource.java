/*
 * Source whose parts come from probe groups through toPlainPart; loadPlainParts drops earlier
 * parts and adds one per group, in order.
 */
package scene.mesh;

import app.model.ProbeGroup;

import java.util.ArrayList;

public class PlainMeshSource extends MeshSource
{
    public PlainMeshSource()
    {
    }

    public void loadPlainParts(ArrayList<ProbeGroup> groups)
    {
        this.parts.clear();
        this.parts.ensureCapacity(groups.size());

        for (ProbeGroup probeGroup : groups)
            this.parts.add(probeGroup.toPlainPart());
    }
}
