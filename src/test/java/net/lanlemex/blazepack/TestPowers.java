package net.lanlemex.blazepack;

import java.util.List;
import java.util.function.Supplier;

import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.threetag.palladium.power.PowerManager;
import net.threetag.palladium.power.SuperpowerUtil;
import net.threetag.palladium.util.property.PalladiumProperties;

/** Power JSON (lenient: single quotes, bare keys) loaded and given to an entity. */
public final class TestPowers {
    /** An enabling condition: the forward key, pressed with {@link #forward}. */
    public static final String ON_FORWARD = ",conditions:{enabling:[{type:'blazepack:forward'}]}";
    private static int count;

    public static ResourceLocation give(LivingEntity entity, String id, String json) {
        ResourceLocation power = new ResourceLocation(id);
        PowerManager.loadPower(power, JsonParser.parseString(json).getAsJsonObject());
        SuperpowerUtil.addSuperpower(entity, power);
        return power;
    }

    /** A new power with one ability "a" of the type; extra adds its properties or conditions. */
    public static ResourceLocation ability(LivingEntity entity, String type, String extra) {
        return give(entity, "test:power_" + count++, "{abilities:{a:{type:'" + type + "'" + extra + "}}}");
    }

    public static void forward(Player player, boolean down) {
        PalladiumProperties.FORWARD_KEY_DOWN.set(player, down);
    }

    /** The entity's blazepack powers, in the order added. */
    public static List<String> blazepackPowers(LivingEntity entity) {
        return SuperpowerUtil.getSuperpowerIds(entity).stream().filter(id -> id.m_135827_().equals("blazepack")).map(Object::toString).toList();
    }

    public static long played(Player player, Supplier<SoundEvent> sound) {
        return player.m_9236_().sounds.stream().filter(s -> s.sound() == sound.get()).count();
    }
}
