/*
 * Source whose parts come from probe groups through toWirePart; loadWireParts drops earlier parts
 * and adds one per group, in order.
 */
package scene.mesh;

import app.model.ProbeGroup;

import java.util.ArrayList;

public class WireMeshSource extends MeshSource
{
    public WireMeshSource()
    {
    }

    public void loadWireParts(ArrayList<ProbeGroup> groups)
    {
        this.parts.clear();
        this.parts.ensureCapacity(groups.size());

        for (ProbeGroup probeGroup : groups)
            this.parts.add(probeGroup.toWirePart());
    }
}
