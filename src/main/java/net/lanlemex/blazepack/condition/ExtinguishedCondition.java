/*
 * Condition that passes when the player's BLAZEFOOTFIRE property reads "off"; its serializer takes
 * no JSON fields.
 */
package net.lanlemex.blazepack.condition;

import com.google.gson.JsonObject;

import net.lanlemex.blazepack.property.BlazepackProperties;
import net.minecraft.world.entity.player.Player;
import net.threetag.palladium.condition.Condition;
import net.threetag.palladium.condition.ConditionSerializer;
import net.threetag.palladium.util.context.DataContext;

public class ExtinguishedCondition extends Condition {

    @Override
    public boolean active(DataContext context) {
        Player player = context.getPlayer();
        // With no player in the context the condition is false.
        if (player == null) return false;
        String state = BlazepackProperties.BLAZEFOOTFIRE.get(player);
        // Comparing from the literal side means a null property value gives false instead of
        // throwing, and any value other than exactly "off", case included, also gives false.
        return "off".equals(state);
    }

    @Override
    public ConditionSerializer getSerializer() {
        return BlazepackConditions.EXTINGUISHED.get();
    }

    public static class Serializer extends ConditionSerializer {

        @Override
        public Condition make(JsonObject json) {
            return new ExtinguishedCondition();
        }

        @Override
        public String getDocumentationDescription() {
            return "Returns true if the player's blazefoot fire property is set to 'off'.";
        }
    }
}
