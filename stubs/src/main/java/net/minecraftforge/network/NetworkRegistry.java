// Stand-in for Forge's NetworkRegistry: makes the mod's network channels.
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version,
                                                 Predicate<String> clientAccepts, Predicate<String> serverAccepts) {
        String v = version.get();
        // Forge checks version acceptance during the handshake; this stub tests the client
        // predicate here.
        if (!clientAccepts.test(v)) throw new IllegalStateException("Client refuses channel " + name + " version " + v);
        return new SimpleChannel(name, v, serverAccepts);
    }
}
