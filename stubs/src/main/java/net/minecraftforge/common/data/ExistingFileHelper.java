// Stand-in for Forge's ExistingFileHelper: tells data providers whether a resource exists in a known pack (the class path's).
package net.minecraftforge.common.data;

import net.minecraft.resources.ResourceLocation;

public class ExistingFileHelper {
    private final ClassLoader packs;

    public ExistingFileHelper(ClassLoader packs) {
        this.packs = packs;
    }

    /** Whether assets/<namespace>/<folder>/<path><suffix> is in a known pack. */
    public boolean exists(ResourceLocation loc, String folder, String suffix) {
        return packs.getResource("assets/" + loc.m_135827_() + "/" + folder + "/" + loc.getPath() + suffix) != null;
    }
}
