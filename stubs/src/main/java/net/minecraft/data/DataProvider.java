// Stand-in for Minecraft's DataProvider: one generator of data files.
package net.minecraft.data;

import java.io.IOException;

public interface DataProvider {
    void run() throws IOException;

    String getName();
}
