/*
 * Condition that passes when the boolean looked up under firstPersonMode in the player's
 * persistent data is true; its serializer reads no JSON fields.
 */
package net.lanlemex.blazepack.condition;

import com.google.gson.JsonObject;

import net.minecraft.world.entity.player.Player;
import net.threetag.palladium.condition.Condition;
import net.threetag.palladium.condition.ConditionSerializer;
import net.threetag.palladium.util.context.DataContext;

public class FirstPersonCondition extends Condition {

    @Override
    public boolean active(DataContext context) {
        Player player = context.getPlayer();
        // No player in the context means false.
        if (player == null) return false;
        // The key is only read here, never written, and it is case-sensitive.
        return player.getPersistentData().m_128471_("firstPersonMode");
    }

    @Override
    public ConditionSerializer getSerializer() {
        return BlazepackConditions.FIRST_PERSON.get();
    }

    public static class Serializer extends ConditionSerializer {
        @Override
        public Condition make(JsonObject json) {
            return new FirstPersonCondition();
        }
        @Override
        public String getDocumentationDescription() {
            return "Returns true if the player is in first person mode.";
        }
    }
}
