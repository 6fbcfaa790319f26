/*
 * Condition that passes while no armor stand tagged BlazePack.Projector is among the entities the
 * player's m_20197_() returns; the serializer takes no JSON fields.
 */
package net.lanlemex.blazepack.condition;

import com.google.gson.JsonObject;

import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.threetag.palladium.condition.Condition;
import net.threetag.palladium.condition.ConditionSerializer;
import net.threetag.palladium.util.context.DataContext;

public class NoProjectorCondition extends Condition {

    @Override
    public boolean active(DataContext context) {
        Player player = context.getPlayer();
        // No player in the context gives false, not true, even though no projector is found.
        if (player == null) return false;

        // anyMatch on an empty stream is false, so with no matching stands the negation makes the
        // condition true; the tag must equal BlazePack.Projector exactly.
        return !player.m_20197_().stream()
            .filter(entity -> entity instanceof ArmorStand)
            .map(entity -> (ArmorStand) entity)
            .anyMatch(stand -> stand.m_19880_().contains("BlazePack.Projector"));
    }

    @Override
    public ConditionSerializer getSerializer() {
        return BlazepackConditions.NO_PROJECTOR.get();
    }

    public static class Serializer extends ConditionSerializer {

        @Override
        public Condition make(JsonObject json) {
            return new NoProjectorCondition();
        }

        @Override
        public String getDocumentationDescription() {
            return "Returns true when a Flux user had their projector broken.";
        }

    }
}
