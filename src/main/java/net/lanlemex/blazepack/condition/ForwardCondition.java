/*
 * Condition that follows Palladium's FORWARD_KEY_DOWN property for the player, so it is true while
 * that property says forward is held; the serializer takes no JSON fields.
 */
package net.lanlemex.blazepack.condition;

import com.google.gson.JsonObject;

import net.minecraft.world.entity.player.Player;
import net.threetag.palladium.condition.Condition;
import net.threetag.palladium.condition.ConditionSerializer;
import net.threetag.palladium.util.context.DataContext;
import net.threetag.palladium.util.property.PalladiumProperties;

public class ForwardCondition extends Condition {

    @Override
    public boolean active(DataContext context) {
        Player player = context.getPlayer();
        // Without a player there is no key state to read, so the result is false.
        if (player == null) return false;

        return PalladiumProperties.FORWARD_KEY_DOWN.get(player);
    }

    @Override
    public ConditionSerializer getSerializer() {
        return BlazepackConditions.FORWARD.get();
    }

    public static class Serializer extends ConditionSerializer {

        @Override
        public Condition make(JsonObject json) {
            // Every instance behaves the same, as there is nothing to configure.
            return new ForwardCondition();
        }

        @Override
        public String getDocumentationDescription() {
            return "Returns true when holding forward.";
        }
    }
}
