// Stand-in for Minecraft's EntityGetter: finds entities by box.
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public interface EntityGetter {
    List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter);

    default List<Entity> m_45933_(Entity except, AABB box) {
        // Spectators are kept in this stub, unlike Minecraft, whose default filter here leaves
        // them out.
        return m_6249_(except, box, e -> true);
    }
}
