/*
 * Mesh source built from probe groups whose parts carry named materials, plus a registry of one
 * TokenPlacer per distinct material. loadMaterialParts rebuilds both the parts and the registry,
 * applyMaterials lays out each placer from a table of definitions, and TexturedMeshBuffers reads
 * the registry through getMaterials when it fills texture coordinates. The buffers copy
 * coordinates when they are built, so layouts applied afterwards do not reach buffers already
 * made.
 */
package scene.mesh;

import app.model.ProbeGroup;
import app.util.ErrorReporter;
import atlas.model.Token;
import atlas.model.TokenPlacer;

import java.util.ArrayList;
import java.util.HashMap;

public class MaterialMeshSource extends MeshSource
{
    // Distinct material names in first-seen order, and a layout per name.
    private final ArrayList<String> materialNames;
    private final HashMap<String, TokenPlacer> materials;

    public MaterialMeshSource()
    {
        this.materialNames = new ArrayList<>();
        this.materials = new HashMap<>();
    }

    public void loadMaterialParts(ArrayList<ProbeGroup> groups)
    {
        // Replaces rather than appends: earlier parts are dropped before the groups are converted
        // in order.
        this.parts.clear();
        this.parts.ensureCapacity(groups.size());

        for (ProbeGroup probeGroup : groups)
            this.parts.add(probeGroup.toMaterialPart());

        // The registry is rebuilt from scratch, so placers from a previous load are discarded
        // together with their layouts.
        this.materialNames.clear();
        this.materials.clear();

        // Collect each distinct material once.
        for (MeshPart part : this.parts)
        {
            ArrayList<Mesh> partMeshes = part.getMeshes();
            int meshCount = partMeshes.size();
            for (int j = 0; j < meshCount; ++j)
            {
                // Assumes toMaterialPart fills its part only with MaterialMesh instances.
                MaterialMesh mesh = (MaterialMesh) partMeshes.get(j);

                // Unseen material.
                if (!this.materials.containsKey(mesh.materialName))
                {
                    // A repeated name keeps its first placer and list position, so meshes sharing
                    // a material share one layout.
                    this.materialNames.add(mesh.materialName);
                    TokenPlacer materialLayout = new TokenPlacer();
                    this.materials.put(mesh.materialName, materialLayout);
                }
            }
        }
    }

    public HashMap<String, TokenPlacer> getMaterials()
    {
        // The live map is returned, so holders of it see layouts applied later.
        return this.materials;
    }

    public int writeMaterialTexCoords(float[] buffer, int cursor, HashMap<String, TokenPlacer> materials)
    {
        for (MeshPart part : this.parts)
        {
            MaterialMeshPart materialPart = (MaterialMeshPart) part;
            cursor = materialPart.writeMaterialTexCoords(buffer, cursor, materials);
        }

        return cursor;
    }

    public void applyMaterials(HashMap<String, Token> defines, double dpi)
    {
        int materialCount = this.materialNames.size();

        // The list and map are filled together in loadMaterialParts, so their sizes agree after
        // it.
        if (this.materials.size() != materialCount)
            ErrorReporter.fail();

        for (int i = 0; i < materialCount; ++i)
        {
            String name = this.materialNames.get(i);

            // Every collected material name must have a definition.
            if (!defines.containsKey(name))
                ErrorReporter.fail();

            TokenPlacer layout = this.materials.get(name);
            // Placers are laid out in first-seen order, each from its own definition.
            layout.layout(defines.get(name), dpi);
        }
    }
}
