package net.lanlemex.blazepack.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent by the client whenever its view switches between first and third person. The server keeps
 * the value under "firstPersonMode" in the sender's persistent data, where FirstPersonCondition
 * reads it.
 */
public class FirstPersonPacket {
    private final boolean firstPerson;

    public FirstPersonPacket(boolean firstPerson) {
        this.firstPerson = firstPerson;
    }

    public static void encode(FirstPersonPacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.firstPerson);
    }

    public static FirstPersonPacket decode(FriendlyByteBuf buf) {
        return new FirstPersonPacket(buf.readBoolean());
    }

    public static void handle(FirstPersonPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player != null) {
                player.getPersistentData().m_128379_("firstPersonMode", msg.firstPerson);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
