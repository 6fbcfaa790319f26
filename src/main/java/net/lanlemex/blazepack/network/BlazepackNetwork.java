/*
 * Sets up a Forge SimpleChannel named blazepack:main that accepts a peer only when its protocol
 * string equals "1", and registers the first-person packet on it. Each call to register() takes
 * the next message index from the shared id counter.
 */
package net.lanlemex.blazepack.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class BlazepackNetwork {
    private static final String PROTOCOL = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("blazepack", "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );

    private static int id = 0;

    public static void register() {
        // The packet gets index 0 on the first call, and id is left at 1.
        CHANNEL.registerMessage(id++, FirstPersonPacket.class, FirstPersonPacket::encode, FirstPersonPacket::decode, FirstPersonPacket::handle);
    }
}
